// Stand-in for the PermissionsEx plug-in: on enable it reads plugins/PermissionsEx/permissions.yml.
package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {

    private static PermissionManager manager;

    @Override
    public void onEnable() {
	// Always reads this fixed file, whereas real PermissionsEx chooses its backend from
	// configuration.
	manager = new PermissionManager(YamlConfiguration.loadConfiguration(new File("plugins/PermissionsEx/permissions.yml")));
    }

    public static PermissionManager getPermissionManager() {
	return manager;
    }
}
