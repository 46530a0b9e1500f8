// Stand-in for the Bukkit API, written for the plug-in's calls only; it asks the stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;

/**
 * Static access to the running server.
 */
public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    /** The online player of that name, or null. */
    public static Player getPlayer(String name) {
        return server.online.get(name.toLowerCase());
    }

    /** Never null; hasPlayedBefore() tells whether the name has joined. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.offlinePlayer(name);
    }

    public static World getWorld(String name) {
        return () -> name;
    }
}
