// Stand-in for the Bukkit API, written for the plug-in's calls only.
package org.bukkit.configuration;

import java.util.Set;

/**
 * Settings under a path whose parts are joined by dots.
 */
public interface ConfigurationSection {

    /** The keys directly under this section. */
    Set<String> getKeys(boolean deep);

    ConfigurationSection getConfigurationSection(String path);

    String getString(String path);

    int getInt(String path);

    double getDouble(String path);

    /** Stores the value, creating sections on the way; null removes the path. */
    void set(String path, Object value);
}
