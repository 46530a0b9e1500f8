/*
 * Removes a stored home only after checking that the name is in the owner's home-name set. With
 * two arguments it targets another player, found by name among offline players who have joined
 * before, and it needs the delhome.others permission. With zero or one argument it acts on the
 * sender's own homes, and no argument means the home named "default". A missing home gets a
 * message that fills {name} with the looked-up name, and nothing is deleted.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Deletes a home of the sender or, with two arguments, the named home of another player.
 */
public class DelHomeCommand implements CommandExecutor {

    private final SimpleTeleport plugin;

    public DelHomeCommand(SimpleTeleport plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.getConfigManager().getMessageWithPrefix("player-only"));
            return true;
        }

        Player player = (Player) sender;

        // Check if deleting another player's home
        if (args.length == 2) {
            // Check permission for other players
            if (!player.hasPermission("SimpleTeleport.delhome.others")) {
                player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
                return true;
            }

            String targetName = args[0];
            OfflinePlayer target = Bukkit.getOfflinePlayer(targetName);

            // Bukkit's getOfflinePlayer(String) returns an object even for names that never
            // joined, so the hasPlayedBefore() test is what rejects unknown names.
            if (target == null || !target.hasPlayedBefore()) {
                player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-player-not-found"));
                return true;
            }

            UUID targetUUID = target.getUniqueId();
            // SetHomeCommand stores names lowercased, so "Base" here deletes "base".
            String homeName = args[1].toLowerCase();

            // Check if home exists
            Set<String> homeNames = plugin.getDataManager().getHomeNames(targetUUID);
            // Existence is checked against the name set before deleting, so a missing home
            // produces the not-set message with the lowercased name filled in.
            if (!homeNames.contains(homeName)) {
                String msg = plugin.getConfigManager().getMessage("home-name-not-set",
                        "{name}", homeName);
                player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);
                return true;
            }

            // Delete home
            plugin.getDataManager().deleteHome(targetUUID, homeName);

            // The confirmation fills {player} with the name exactly as typed in args[0].
            String msg = plugin.getConfigManager().getMessage("home-deleted-other",
                    "{player}", targetName);
            player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);

            return true;
        }

        // Delete own home
        if (args.length != 0 && args.length != 1) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("usage-delhome"));
            return true;
        }

        // Permission check
        if (!player.hasPermission("SimpleTeleport.delhome")) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
            return true;
        }

        // Get home name
        String homeName = args.length == 1 ? args[0].toLowerCase() : "default";

        // Check if home exists
        Set<String> homeNames = plugin.getDataManager().getHomeNames(player.getUniqueId());
        if (!homeNames.contains(homeName)) {
            String msg = plugin.getConfigManager().getMessage("home-name-not-set", "{name}", homeName);
            player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);
            return true;
        }

        // Delete home
        plugin.getDataManager().deleteHome(player.getUniqueId(), homeName);

        // Unlike the other-player branch, this confirmation fills in no placeholder.
        player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-deleted"));

        return true;
    }
}
