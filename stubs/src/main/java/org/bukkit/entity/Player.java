// Stand-in for the Bukkit API, written for the plug-in's calls only.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * An online player.
 */
public interface Player extends OfflinePlayer, CommandSender {

    Location getLocation();

    boolean teleport(Location location);

    Spigot spigot();

    /**
     * Sends chat components.
     */
    abstract class Spigot {

        public abstract void sendMessage(BaseComponent component);
    }
}
