/*
 * Prints every warp name, one chat line each, to players with the warps permission, or sends
 * warp-list-empty when none exist. Lines follow the iteration order of the set that getWarpNames
 * returns.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpsCommand implements CommandExecutor {

    private final SimpleTeleport plugin;

    public WarpsCommand(SimpleTeleport plugin) {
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
        if (!player.hasPermission("SimpleTeleport.warps")) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
            return true;
        }

        // Get all warp names
        Set<String> warpNames = plugin.getDataManager().getWarpNames();

        if (warpNames.isEmpty()) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("warp-list-empty"));
            return true;
        }

        // Display warps
        player.sendMessage(plugin.getConfigManager().getMessage("warp-list-header"));
        for (String warpName : warpNames) {
            String message = plugin.getConfigManager().getMessage("warp-list-item",
                    "{warp}", warpName);
            player.sendMessage(message);
        }

        return true;
    }
}
