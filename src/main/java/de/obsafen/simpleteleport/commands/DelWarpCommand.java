/*
 * Deletes a server-wide warp by name for players with the delwarp permission, and takes exactly
 * one argument. warpExists is checked before deleteWarp, so an unknown name gets warp-not-found
 * instead of a delete. Both replies fill {warp} with the typed name, and the prefix is prepended
 * by hand to the substituted text.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelWarpCommand implements CommandExecutor {

    private final SimpleTeleport plugin;

    public DelWarpCommand(SimpleTeleport plugin) {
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
        if (!player.hasPermission("SimpleTeleport.delwarp")) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
            return true;
        }

        // Usage check
        if (args.length != 1) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("usage-delwarp"));
            return true;
        }

        // Unlike home names, warp names are not lowercased, so the name reaches the data manager
        // exactly as typed.
        String warpName = args[0];

        // Check if warp exists
        if (!plugin.getDataManager().warpExists(warpName)) {
            String message = plugin.getConfigManager().getMessage("warp-not-found",
                    "{warp}", warpName);
            player.sendMessage(plugin.getConfigManager().getMessage("prefix") + message);
            return true;
        }

        // Delete warp
        plugin.getDataManager().deleteWarp(warpName);

        String message = plugin.getConfigManager().getMessage("warp-deleted",
                "{warp}", warpName);
        player.sendMessage(plugin.getConfigManager().getMessage("prefix") + message);

        return true;
    }
}
