// Stand-in for a PermissionsEx user: the section users.NAME of permissions.yml, with its groups in file order.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

import org.bspfsystems.yamlconfiguration.configuration.Configuration;

public class PermissionUser extends PermissionGroup {

    private final List<PermissionGroup> groups = new ArrayList<>();

    PermissionUser(final Configuration permissions, final String name) {
	super(permissions, "users." + name);
	for (final String group : permissions.getStringList("users." + name + ".groups")) {
	    groups.add(new PermissionGroup(permissions, "groups." + group));
	}
    }

    public List<PermissionGroup> getGroups() {
	return groups;
    }
}
