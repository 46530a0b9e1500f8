// Stand-in for a Minecraft server: the host's part that loads the plug-in and runs its commands,
// and no more. Players are names typed on standard input; what they receive is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A console server that loads the plug-in that plugin.yml names and runs input lines: join, quit,
 * move, tab, and commands typed by a player or the console.
 */
public class Server {

    final Map<String, Player> online = new HashMap<>();
    private final Map<String, StandInPlayer> joined = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> grantedToAll = new HashSet<>();
    private final File folder;
    private final PrintStream out;
    private JavaPlugin plugin;

    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "console";
        }

        public void sendMessage(String message) {
            out.println("console: " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** A server whose plug-ins keep their data under folder/plugins. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.out.println("error: " + e);
            }
        }
        server.disable();
    }

    /** Reads plugin.yml, creates the class that it names as main and enables it. */
    @SuppressWarnings("unchecked")
    public void enable() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
        // Without a permission plug-in, players who are not op hold what plugin.yml grants by default.
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()))
                .forEach((name, entry) -> {
                    if (Boolean.TRUE.equals(entry.get("default"))) {
                        grantedToAll.add(name.toLowerCase());
                    }
                });
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, getClass().getClassLoader())
                .getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** Runs one input line. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> {
                StandInPlayer player = joined.computeIfAbsent(words[1].toLowerCase(), key -> new StandInPlayer(words[1]));
                player.op = words.length > 2 && words[2].equals("op");
                online.put(words[1].toLowerCase(), player);
            }
            case "quit" -> online.remove(words[1].toLowerCase());
            case "move" -> ((StandInPlayer) online.get(words[1].toLowerCase())).location = new Location(
                    Bukkit.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                    Double.parseDouble(words[5]), words.length > 7 ? Float.parseFloat(words[6]) : 0,
                    words.length > 7 ? Float.parseFloat(words[7]) : 0);
            default -> command(line, words);
        }
    }

    private void command(String line, String[] words) {
        int at = words[0].equals("tab") ? 1 : 0;
        CommandSender sender = words[at].equals("console") ? console : online.get(words[at].toLowerCase());
        if (sender == null || words.length <= at + 1 || !words[at + 1].startsWith("/")) {
            out.println("not understood (is the player online?): " + line);
            return;
        }
        String label = words[at + 1].substring(1);
        PluginCommand command = commands.get(label.toLowerCase());
        String[] args = Arrays.copyOfRange(words, at + 2, words.length);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (at == 0) {
            // The executor's result is ignored and no command permission is checked here, whereas
            // Bukkit tests the command's permission first and sends the usage text from plugin.yml
            // when the executor returns false.
            command.getExecutor().onCommand(sender, command, label, args);
        } else {
            // The last argument is the word being completed; with none typed it is empty.
            TabCompleter completer = command.getTabCompleter();
            // With no tab completer this gives an empty list, whereas Bukkit falls back to the
            // executor if it completes, and then to the names of online players.
            out.println(sender.getName() + " completes: " + (completer == null ? List.of()
                    : completer.onTabComplete(sender, command, label, args.length == 0 ? new String[] {""} : args)));
        }
    }

    OfflinePlayer offlinePlayer(String name) {
        return joined.getOrDefault(name.toLowerCase(), new StandInPlayer(name));
    }

    /**
     * A player by name, who has played before once joined; ops hold every permission.
     */
    private class StandInPlayer implements Player {

        private final String name;
        private boolean op;
        private Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0);

        StandInPlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The id that an offline-mode server derives from the name. */
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        public boolean hasPlayedBefore() {
            return joined.containsKey(name.toLowerCase());
        }

        public void sendMessage(String message) {
            out.println(name + ": " + message);
        }

        public boolean hasPermission(String permission) {
            // Here ops hold every permission, even those that plugin.yml marks default false,
            // which Bukkit withholds from ops; other players hold only the permissions marked
            // default true.
            return op || grantedToAll.contains(permission.toLowerCase());
        }

        public Location getLocation() {
            return location;
        }

        public boolean teleport(Location target) {
            location = target;
            out.println(name + " is now at " + location.getWorld().getName() + " " + location.getX() + " "
                    + location.getY() + " " + location.getZ() + ", yaw " + location.getYaw() + ", pitch "
                    + location.getPitch());
            // The teleport always succeeds and takes effect at once; on a real server a teleport
            // can be refused, and it then returns false.
            return true;
        }

        public Spigot spigot() {
            return new Spigot() {
                public void sendMessage(BaseComponent component) {
                    StringBuilder text = new StringBuilder(component.toPlainText());
                    if (component.getHoverEvent() != null) {
                        for (Content content : component.getHoverEvent().getContents()) {
                            Object value = ((Text) content).getValue();
                            text.append(" [hover: ").append(value instanceof BaseComponent[] parts
                                    ? BaseComponent.toPlainText(parts) : value).append(']');
                        }
                    }
                    if (component.getClickEvent() != null) {
                        text.append(" [click: ").append(component.getClickEvent().getValue()).append(']');
                    }
                    StandInPlayer.this.sendMessage(text.toString().replace("\n", ", "));
                }
            };
        }
    }
}
