/*
 * Stores the player's current position as a home, named by the first argument or "default" when
 * none is given. A given name is lowercased and must be 1 to 16 letters, digits, underscores or
 * dashes. The configured maximum is passed to setHome, and a false result is reported as the home
 * limit being reached. Arguments after the first are ignored.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHomeCommand implements CommandExecutor {

    private final SimpleTeleport plugin;

    public SetHomeCommand(SimpleTeleport plugin) {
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
        if (!player.hasPermission("SimpleTeleport.sethome")) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
            return true;
        }

        // Get home name (default if not specified)
        String homeName = "default";
        if (args.length > 0) {
            homeName = args[0].toLowerCase();
            // Validate home name: only alphanumeric, dash, underscore, max 16 chars
            if (!homeName.matches("^[a-zA-Z0-9_-]{1,16}$")) {
                player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-name-invalid"));
                return true;
            }
        }
        int maxHomes = plugin.getConfigManager().getMaxHomes();
        Location location = player.getLocation();
        // Only the boolean result is used; how existing names count toward maxHomes is decided
        // inside setHome.
        boolean success = plugin.getDataManager().setHome(player.getUniqueId(), homeName, location, maxHomes);
        if (!success) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-limit-reached"));
            return true;
        }

        String msg = plugin.getConfigManager().getMessage("home-set-success","{name}", homeName);
        player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);

        return true;
    }
}
