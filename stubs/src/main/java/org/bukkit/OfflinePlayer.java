// Stand-in for the Bukkit API, written for the plug-in's calls only.
package org.bukkit;

import java.util.UUID;

/**
 * A player known by name, online or not.
 */
public interface OfflinePlayer {

    String getName();

    UUID getUniqueId();

    boolean hasPlayedBefore();
}
