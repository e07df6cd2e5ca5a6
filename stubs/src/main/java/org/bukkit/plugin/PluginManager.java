// Stand-in for Bukkit's plugin manager: the enabled plug-ins by name and the listeners that events reach.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    public final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public JavaPlugin getPlugin(final String name) {
	return plugins.get(name);
    }

    public void registerEvents(final Listener listener, final JavaPlugin plugin) {
	listeners.add(listener);
    }

    /**
     * Unlike Bukkit, exceptions from handlers propagate here instead of being logged, and handler
     * priorities and ignoreCancelled are not honoured.
     */
    public void callEvent(final Object event) throws ReflectiveOperationException {
	for (final Listener listener : listeners) {
	    for (final Method method : listener.getClass().getMethods()) {
		if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
		    method.invoke(listener, event);
		}
	    }
	}
    }
}
