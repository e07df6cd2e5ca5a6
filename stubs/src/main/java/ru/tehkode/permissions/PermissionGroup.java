// Stand-in for a PermissionsEx group (and the base of a user): the prefix and suffix of its section in permissions.yml, "" when not set.
package ru.tehkode.permissions;

import org.bspfsystems.yamlconfiguration.configuration.Configuration;

public class PermissionGroup {

    private final Configuration permissions;
    private final String path;

    PermissionGroup(final Configuration permissions, final String path) {
	this.permissions = permissions;
	this.path = path;
    }

    public String getPrefix() {
	return permissions.getString(path + ".prefix", "");
    }

    public String getSuffix() {
	return permissions.getString(path + ".suffix", "");
    }
}
