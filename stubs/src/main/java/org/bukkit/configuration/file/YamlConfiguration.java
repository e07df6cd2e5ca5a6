// Stand-in for Bukkit's YamlConfiguration; org.bspfsystems:yamlconfiguration does the work.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bspfsystems.yamlconfiguration.file.FileConfiguration;

public class YamlConfiguration {

    private final FileConfiguration yaml;

    /**
     * Private here, so only loadConfiguration builds one; Bukkit's YamlConfiguration has a public
     * no-argument constructor.
     */
    private YamlConfiguration(final FileConfiguration yaml) {
	this.yaml = yaml;
    }

    public static YamlConfiguration loadConfiguration(final File file) {
	return new YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file));
    }

    public boolean contains(final String path) {
	return yaml.contains(path);
    }

    public String getString(final String path) {
	return yaml.getString(path);
    }

    public void set(final String path, final Object value) {
	yaml.set(path, value);
    }

    public void save(final File file) throws IOException {
	yaml.save(file);
    }
}
