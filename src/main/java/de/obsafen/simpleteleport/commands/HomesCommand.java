/*
 * Lists homes as clickable chat lines. Each name becomes a TextComponent whose hover shows the
 * saved world, coordinates and rotation, and whose click runs the matching /home command. With one
 * argument it lists an online player's homes for holders of homes.other; otherwise it lists the
 * sender's own homes. Each name is looked up again with getHome to build its hover text, and an
 * empty set gets the matching empty-list message instead.
 */
package de.obsafen.simpleteleport.commands;

import de.obsafen.simpleteleport.SimpleTeleport;

import java.util.Set;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomesCommand implements CommandExecutor {

    private final SimpleTeleport plugin;

    public HomesCommand(SimpleTeleport plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.getConfigManager().getMessageWithPrefix("player-only"));
            return true;
        }
        Player player = (Player) sender;

        // Admin: list another player's homes
        if (args.length == 1) {
            if (!player.hasPermission("SimpleTeleport.homes.other")) {
                player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("no-permission"));
                return true;
            }
            // Only online players are found, so an offline player's homes cannot be listed with
            // this form.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-player-not-found"));
                return true;
            }
            Set<String> homes = plugin.getDataManager().getHomeNames(target.getUniqueId());
            if (homes.isEmpty()) {
                String msg = plugin.getConfigManager().getMessage("home-list-other-empty", "{player}", target.getName());
                player.sendMessage(plugin.getConfigManager().getMessage("prefix") + msg);
                return true;
            }
            String header = plugin.getConfigManager().getMessage("home-list-other-header", "{player}", target.getName());
            player.sendMessage(plugin.getConfigManager().getMessage("prefix") + header);
            for (String name : homes) {
                Location loc = plugin.getDataManager().getHome(target.getUniqueId(), name);
                // Newlines put each value on its own hover line. Coordinates are rounded to two
                // decimals and yaw and pitch to one, so X 12.3456 shows as 12.35. A null location
                // shows "No data".
                String coords = loc == null ? "No data" : String.format(
                    "World: %s\nX: %.2f\nY: %.2f\nZ: %.2f\nYaw: %.1f\nPitch: %.1f",
                    loc.getWorld().getName(), loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
                // The § codes color the line: a yellow dash followed by the name in gold.
                TextComponent comp = new TextComponent(plugin.getConfigManager().getMessage("prefix") + "§e- §6" + name);
                comp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(coords).create()));
                // The click uses the three-argument "other" form that HomeCommand parses, so
                // clicking also needs home.other there.
                comp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/home other " + target.getName() + " " + name));
                player.spigot().sendMessage(comp);
            }
            return true;
        }

        // Player: list own homes
        Set<String> homes = plugin.getDataManager().getHomeNames(player.getUniqueId());
        if (homes.isEmpty()) {
            player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-list-empty"));
            return true;
        }
        player.sendMessage(plugin.getConfigManager().getMessageWithPrefix("home-list-header"));
        for (String name : homes) {
            Location loc = plugin.getDataManager().getHome(player.getUniqueId(), name);
            String coords = loc == null ? "No data" : String.format(
                "World: %s\nX: %.2f\nY: %.2f\nZ: %.2f\nYaw: %.1f\nPitch: %.1f",
                loc.getWorld().getName(), loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
            TextComponent comp = new TextComponent(plugin.getConfigManager().getMessage("prefix") + "§e- §6" + name);
            comp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(coords).create()));
            // The click reruns HomeCommand's one-argument form for this stored name.
            comp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/home " + name));
            player.spigot().sendMessage(comp);
        }
        return true;
    }
}
