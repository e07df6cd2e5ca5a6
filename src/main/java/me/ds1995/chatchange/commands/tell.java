package me.ds1995.chatchange.commands;

/**
 * Handles /tell PLAYER WORDS: /msg with the "Tell sender" and "Tell target" templates.
 */
public class tell extends msg {

    public tell() {
	key = "Tell";
    }
}
