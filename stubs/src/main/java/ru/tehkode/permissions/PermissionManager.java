// Stand-in for PermissionsEx's permission manager: finds users in permissions.yml.
package ru.tehkode.permissions;

import org.bspfsystems.yamlconfiguration.configuration.Configuration;

public class PermissionManager {

    private final Configuration permissions;

    public PermissionManager(final Configuration permissions) {
	this.permissions = permissions;
    }

    public PermissionUser getUser(final String name) {
	return new PermissionUser(permissions, name);
    }
}
