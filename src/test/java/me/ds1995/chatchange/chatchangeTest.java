/*
 * Runs the plugin end to end in a separate JVM. Each test writes YAML files into a fresh temporary
 * folder and starts stubs.server there, with the built classes and the stubs jar on its classpath.
 * It then feeds console lines to the server's input and compares the lines printed to standard
 * output. Standard error is discarded, so stack traces for failing lines never reach the
 * assertions and show up only as missing lines.
 */
package me.ds1995.chatchange;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the stand-in server with the real plugin.yml and classes in a scratch folder.
 */
class chatchangeTest {

    /**
     * Alice has a prefix only through group admin, while Bob has a prefix of his own plus the
     * suffix of group vip; the expected lines show the & codes turned into § codes.
     */
    private static final String PERMISSIONS = "groups:\n  admin:\n    prefix: '&c[Admin] '\n  vip:\n    suffix: ' &6*'\n"
	    + "users:\n  Alice:\n    groups: [admin]\n  Bob:\n    prefix: '&a'\n    groups: [vip]\n";

    @TempDir
    Path dir;

    private void write(final String path, final String text) throws IOException {
	// Files.writeString fails when the folder is missing, so the parent folders are made first.
	Files.createDirectories(dir.resolve(path).getParent());
	Files.writeString(dir.resolve(path), text);
    }

    /** The server is killed after 30 seconds. */
    private Process start() throws IOException {
	// Relative paths would resolve against the build's working folder rather than dir, so they are
	// made absolute before the server starts inside dir.
	final String classpath = Paths.get("target/classes").toAbsolutePath() + File.pathSeparator
		+ Paths.get("stubs/target/stubs.jar").toAbsolutePath();
	final Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
		"-Dfile.encoding=UTF-8", "-cp", classpath, "stubs.server").directory(dir.toFile())
		.redirectError(ProcessBuilder.Redirect.DISCARD).start();
	// Without this, a server that never leaves its input loop would block the reading of its
	// output for good.
	CompletableFuture.runAsync(server::destroy, CompletableFuture.delayedExecutor(30, TimeUnit.SECONDS));
	return server;
    }

    private List<String> play(final String... lines) throws IOException {
	final Process server = start();
	// Closing the writer ends the server's standard input, so its read loop gets null and the
	// process exits, which is what lets lines() reach the end of the output.
	try (PrintWriter in = new PrintWriter(server.getOutputStream(), true, UTF_8)) {
	    for (final String line : lines) {
		in.println(line);
	    }
	}
	return new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8)).lines().collect(Collectors.toList());
    }

    @Test
    void enableWritesTheDefaultTemplatesAndKeepsAnEditedOne() throws IOException {
	// The default Join text contains "join the game", so its absence afterwards shows that the
	// edited template was kept while every other key was added.
	write("plugins/ChatChange/Configuration.yml", "Join: Hi {player}\n");
	assertEquals(List.of("Hi Carol"), play("join Carol"));
	final String config = Files.readString(dir.resolve("plugins/ChatChange/Configuration.yml"));
	for (final String key : List.of("Global chat", "Msg sender", "Msg target", "Tell sender", "Tell target", "Say", "Join", "Quit", "Me")) {
	    assertTrue(config.contains(key + ": "), key);
	}
	assertFalse(config.contains("join the game"));
    }

    @Test
    void chatJoinAndQuitTakeWorldNamesPrefixesAndSuffixesFromPermissionsEx() throws IOException {
	write("plugins/PermissionsEx/permissions.yml", PERMISSIONS);
	write("plugins/ChatChange/Configuration.yml", "worlds:\n  world_nether: Nether\n");
	// Alice joins in world_nether, which the worlds section maps to Nether; {prefix} typed in chat
	// stays literal because only templates are filled.
	assertEquals(List.of("§c[Admin] Alice join the game", "§aBob §6* join the game", "Nether §c[Admin] Alice: hello {prefix}",
		"§aBob §6* leaved the game"), play("join Alice world_nether", "join Bob", "chat Alice hello {prefix}", "quit Bob"));
    }

    @Test
    void chatSayAndMeWorkWithoutPermissionsEx() throws IOException {
	// The fifth and seventh lines show that /say and /me with no words return false, so the server
	// sends their usage.
	assertEquals(List.of("Carol join the game", "world Carol: hi {suffix}", "ATTENTION! Carol: hello {prefix}", "ATTENTION! CONSOLE: all",
		"[to Carol] /say <message>", "Carol waves", "[to CONSOLE] /me <message>"), play("join Carol", "chat Carol hi {suffix}",
			"cmd Carol say hello {prefix}", "cmd console say all", "cmd Carol say", "cmd Carol me waves", "cmd console me"));
    }

    @Test
    void msgAndTellSendTheirTemplatesToSenderAndTarget() throws IOException {
	write("plugins/PermissionsEx/permissions.yml", PERMISSIONS);
	write("plugins/ChatChange/Configuration.yml", "Tell target: '{player} tells you: {message}'\n");
	// Only Tell target is edited here; Zed never joined, and /msg with a single word gives the
	// usage.
	assertEquals(List.of("§c[Admin] Alice join the game", "§aBob §6* join the game", "[to Alice] To §aBob §6*: psst now",
		"[to Bob] From §c[Admin] Alice: psst now", "[to Bob] To §c[Admin] Alice: ok", "[to Alice] Bob tells you: ok",
		"[to CONSOLE] Zed is not online.", "[to Alice] /msg <player> <message>"), play("join Alice", "join Bob",
			"cmd Alice msg Bob psst now", "cmd Bob tell Alice ok", "cmd console msg Zed hi", "cmd Alice msg Bob"));
    }

    @Test
    void anEditOfTheConfigurationShowsInTheNextChatLine() throws IOException {
	final Process server = start();
	final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
	try (PrintWriter in = new PrintWriter(server.getOutputStream(), true, UTF_8)) {
	    in.println("join Carol");
	    in.println("chat Carol one");
	    // Each readLine blocks until the server answers, so the first chat line has been handled
	    // before the file is rewritten.
	    assertEquals("Carol join the game", out.readLine());
	    assertEquals("world Carol: one", out.readLine());
	    write("plugins/ChatChange/Configuration.yml", "Global chat: '{player} says {message}'\n");
	    in.println("chat Carol two");
	    assertEquals("Carol says two", out.readLine());
	}
    }
}
