/*
 * Creates a warp at the player's current position. It needs the setwarp permission and exactly one
 * argument. An existing name is refused with warp-already-exists rather than overwritten, so
 * moving a warp takes /delwarp and then /setwarp. Replies fill {warp} with the typed name, and the
 * prefix is prepended by hand.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetWarpCommand implements CommandExecutor {

    private final SimpleTeleport plugin;

    public SetWarpCommand(SimpleTeleport plugin) {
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
        if (!player.hasPermission("SimpleTeleport.setwarp")) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
            return true;
        }

        // Usage check
        if (args.length != 1) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("usage-setwarp"));
            return true;
        }

        // Unlike home names, warp names are neither lowercased nor checked against a pattern;
        // warpExists and setWarp receive the name exactly as typed.
        String warpName = args[0];

        // Check if warp already exists
        if (plugin.getDataManager().warpExists(warpName)) {
            String message = plugin.getConfigManager().getMessage("warp-already-exists",
                    "{warp}", warpName);
            player.sendMessage(plugin.getConfigManager().getMessage("prefix") + message);
            return true;
        }

        // Set warp location
        Location location = player.getLocation();
        plugin.getDataManager().setWarp(warpName, location);

        String message = plugin.getConfigManager().getMessage("warp-set",
                "{warp}", warpName);
        player.sendMessage(plugin.getConfigManager().getMessage("prefix") + message);

        return true;
    }
}
