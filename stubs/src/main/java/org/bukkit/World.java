// Stand-in for the Bukkit API, written for the plug-in's calls only: a world is no more than its name.
package org.bukkit;

/**
 * A world of the server.
 */
public interface World {

    String getName();
}
