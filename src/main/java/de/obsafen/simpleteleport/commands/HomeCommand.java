/*
 * Teleports a player to a stored home and tab-completes their own home names. onCommand picks a
 * form by argument count: three arguments starting with "other" visit an online player's home, one
 * argument visits a named own home, and none visits the home called "default". Anything else
 * prints the usage message. Each successful form first records the current position as the last
 * location, which BackCommand reads, and then teleports. The base home permission gates every
 * form, and the "other" form also needs home.other.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class HomeCommand implements CommandExecutor, TabCompleter {

    private final SimpleTeleport plugin;

    public HomeCommand(SimpleTeleport plugin) {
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
        if (!player.hasPermission("SimpleTeleport.home")) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
            return true;
        }

        // Teleport to another player's home: /home other <player> <name>
        if (args.length == 3 && args[0].equalsIgnoreCase("other")) {

            if (!player.hasPermission("SimpleTeleport.home.other")) {
                player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-no-permission-others"));
                return true;
            }

            // Bukkit.getPlayer only finds online players, so an offline player's homes cannot be
            // visited this way. DelHomeCommand, by contrast, uses an offline lookup.
            Player target = Bukkit.getPlayer(args[1]);
            if (target == null) {
                player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-player-not-found"));
                return true;
            }

            String homeName = args[2].toLowerCase();
            Location home = plugin.getDataManager().getHome(target.getUniqueId(), homeName);

            if (home == null) {
                String msg = plugin.getConfigManager().getMessage("home-name-not-set", "{name}", homeName);
                player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);
                return true;
            }

            // Save last location before teleporting
            plugin.getDataManager().setLastLocation(player.getUniqueId(), player.getLocation());

            player.teleport(home);

            // Two placeholders are filled: {player} through getMessage and {name} through a plain
            // replace on the result. For example, target Steve and home "base" put both names into
            // the one message.
            String msg = plugin.getConfigManager().getMessage("home-other-teleport-success", "{player}", target.getName());
            msg = msg.replace("{name}", homeName);
            player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);
            return true;
        }

        // Teleport to a named home: /home <name>
        if (args.length == 1) {

            // The name is lowercased to match how SetHomeCommand stores names, so /home Base finds
            // "base".
            String homeName = args[0].toLowerCase();
            Location home = plugin.getDataManager().getHome(player.getUniqueId(), homeName);

            if (home == null) {
                String msg = plugin.getConfigManager().getMessage("home-name-not-set", "{name}", homeName);
                player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);
                return true;
            }

            // Save last location before teleporting
            plugin.getDataManager().setLastLocation(player.getUniqueId(), player.getLocation());

            player.teleport(home);

            String msg = plugin.getConfigManager().getMessage("home-teleport-success", "{name}", homeName);
            player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);

            return true;
        }

        // Teleport to default home: /home
        if (args.length == 0) {

            Location home = plugin.getDataManager().getHome(player.getUniqueId(), "default");

            if (home == null) {
                player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-not-set"));
                return true;
            }

            // Save last location before teleporting
            plugin.getDataManager().setLastLocation(player.getUniqueId(), player.getLocation());

            player.teleport(home);

            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-teleport"));
            return true;
        }

        player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("usage-home"));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        if (!(sender instanceof Player)) {
            return Collections.emptyList();
        }

        Player player = (Player) sender;

        // Only the first argument is completed, using the sender's own home names copied into a
        // new list. The list is not filtered by what has been typed, and the "other" form gets no
        // suggestions.
        if (args.length == 1) {
            Set<String> homeNames = plugin.getDataManager().getHomeNames(player.getUniqueId());
            return new ArrayList<>(homeNames);
        }

        return Collections.emptyList();
    }
}
