/*
 * Swaps a player with their saved last location. The stored point is read from the data manager,
 * the player is teleported there, and the position they just left becomes the new stored point, so
 * repeated use bounces between two places. A non-player sender, a missing permission or an empty
 * record each ends with its own message.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BackCommand implements CommandExecutor {

    private final SimpleTeleport plugin;

    public BackCommand(SimpleTeleport plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.getConfigManager().getMessageWithPrefix("player-only"));
            return true;
        }

        Player player = (Player) sender;

        // Permission check
        if (!player.hasPermission("SimpleTeleport.back")) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
            return true;
        }

        // Get last location
        Location lastLocation = plugin.getDataManager().getLastLocation(player.getUniqueId());

        if (lastLocation == null) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("back-no-location"));
            return true;
        }

        // Store current location as new last location
        Location currentLocation = player.getLocation();

        // Teleport player
        player.teleport(lastLocation);
        player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("back-teleport"));

        // Update last location to where they came from
        plugin.getDataManager().setLastLocation(player.getUniqueId(), currentLocation);

        // The method always returns true, so Bukkit never prints the command's usage text. Every
        // failure path sends its own message instead.
        return true;
    }
}
