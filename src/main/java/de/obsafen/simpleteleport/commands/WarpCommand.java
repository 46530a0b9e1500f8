/*
 * Teleports a player to a named warp; it needs the warp permission and exactly one argument. A
 * null result from getWarp means the name is unknown and ends with warp-not-found. Otherwise the
 * current position is saved as the last location for /back before teleporting, and the
 * confirmation names the warp.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor {

    private final SimpleTeleport plugin;

    public WarpCommand(SimpleTeleport plugin) {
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
        if (!player.hasPermission("SimpleTeleport.warp")) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
            return true;
        }

        // Usage check
        if (args.length != 1) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("usage-warp"));
            return true;
        }

        // The name is passed as typed, so whether "Spawn" and "spawn" are the same warp is decided
        // by the data manager.
        String warpName = args[0];

        // Get warp location
        Location warp = plugin.getDataManager().getWarp(warpName);

        if (warp == null) {
            String message = plugin.getConfigManager().getMessage("warp-not-found",
                    "{warp}", warpName);
            player.sendMessage(plugin.getConfigManager().getMessage("prefix") + message);
            return true;
        }

        // Save last location
        plugin.getDataManager().setLastLocation(player.getUniqueId(), player.getLocation());

        // Teleport player
        player.teleport(warp);

        String message = plugin.getConfigManager().getMessage("warp-teleport",
                "{warp}", warpName);
        player.sendMessage(plugin.getConfigManager().getMessage("prefix") + message);

        return true;
    }
}
