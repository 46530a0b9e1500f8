/*
 * Stores each home at homes.UUID.name and each warp at warps.name in data.yml, as a section of
 * world name, x, y, z, yaw and pitch, and rebuilds that section into a new Location on every read.
 * Every change goes through setLocation, which edits the YAML in memory and then saves the whole
 * file. The /back spots live only in a map, so they are lost when the plug-in is enabled again.
 */
package de.obsafen.simpleteleport;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps homes per player and server-wide warps in data.yml, written on each change, and the /back
 * spot per player in memory.
 */
public class DataManager {

    private final File file;
    private final YamlConfiguration data;
    private final Map<UUID, Location> lastLocations = new HashMap<>();

    public DataManager(SimpleTeleport plugin) {
        file = new File(plugin.getDataFolder(), "data.yml");
        // A missing data.yml loads as an empty configuration, and the file is first written by the
        // first set or delete.
        data = YamlConfiguration.loadConfiguration(file);
    }

    public Location getHome(UUID uuid, String name) {
        return getLocation("homes." + uuid + "." + name);
    }

    public Set<String> getHomeNames(UUID uuid) {
        return getKeys("homes." + uuid);
    }

    /** False only when the name is new and the player already holds maxHomes homes. */
    public boolean setHome(UUID uuid, String name, Location location, int maxHomes) {
        Set<String> names = getHomeNames(uuid);
        // Example with maxHomes 3 and homes a, b and c: setting d returns false, while setting b
        // again passes and overwrites b.
        if (!names.contains(name) && names.size() >= maxHomes) {
            return false;
        }
        setLocation("homes." + uuid + "." + name, location);
        return true;
    }

    public void deleteHome(UUID uuid, String name) {
        setLocation("homes." + uuid + "." + name, null);
    }

    public Location getWarp(String name) {
        return getLocation("warps." + name);
    }

    public boolean warpExists(String name) {
        // Only a missing section gives null, so a warp counts as existing even when its world
        // cannot be found.
        return getWarp(name) != null;
    }

    public void setWarp(String name, Location location) {
        setLocation("warps." + name, location);
    }

    public void deleteWarp(String name) {
        setLocation("warps." + name, null);
    }

    public Set<String> getWarpNames() {
        return getKeys("warps");
    }

    public Location getLastLocation(UUID uuid) {
        return lastLocations.get(uuid);
    }

    public void setLastLocation(UUID uuid, Location location) {
        lastLocations.put(uuid, location);
    }

    private Set<String> getKeys(String path) {
        ConfigurationSection section = data.getConfigurationSection(path);
        // With false only the direct children come back, which are the home or warp names, not
        // their coordinate keys.
        return section == null ? new HashSet<>() : section.getKeys(false);
    }

    private Location getLocation(String path) {
        ConfigurationSection section = data.getConfigurationSection(path);
        if (section == null) {
            return null;
        }
        // Yaw and pitch are saved as doubles and narrowed back to float, and a missing number
        // reads as 0.
        return new Location(Bukkit.getWorld(section.getString("world")), section.getDouble("x"),
                section.getDouble("y"), section.getDouble("z"), (float) section.getDouble("yaw"),
                (float) section.getDouble("pitch"));
    }

    /** Stores the location under the path, or removes it when null, and writes the file. */
    private void setLocation(String path, Location location) {
        // Clearing the path first drops every old key, so a null location leaves nothing behind.
        data.set(path, null);
        if (location != null) {
            data.set(path + ".world", location.getWorld().getName());
            data.set(path + ".x", location.getX());
            data.set(path + ".y", location.getY());
            data.set(path + ".z", location.getZ());
            data.set(path + ".yaw", location.getYaw());
            data.set(path + ".pitch", location.getPitch());
        }
        try {
            data.save(file);
        } catch (IOException e) {
            // If saving fails, the change stays in memory but not on disk until a later save
            // succeeds.
            throw new UncheckedIOException(e);
        }
    }
}
