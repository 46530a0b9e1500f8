/*
 * Each test gets a fresh temporary folder and a new console Server that prints every message and
 * teleport to a captured stream, and start enables the plug-in and joins alice without op and
 * admin as op. run clears the capture, feeds each line to the server in order and returns what was
 * printed, and expect asserts that a text appears in it. The tests rely on the default config
 * having the prefix [SimpleTeleport] and max-homes 3.
 */
package de.obsafen.simpleteleport;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the jobs through the plug-in as the stand-in server loads it, with alice a player and admin
 * an op, and reads what they are told and where they stand.
 */
class SimpleTeleportTest {

    /**
     * JUnit makes a new folder for each test, so config.yml and data.yml start absent each time.
     */
    @TempDir
    File folder;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.enable();
        run("join alice", "join admin op");
    }

    private String run(String... lines) {
        // Clearing first means each call returns only the output of its own lines.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Runs the lines and checks that they print the expected text. */
    private void expect(String expected, String... lines) {
        String printed = run(lines);
        // This checks containment, not equality: other lines may come before or after, but a
        // multi-line expectation must appear exactly in that order.
        assertTrue(printed.contains(expected), () -> "expected:\n" + expected + "\nin:\n" + printed);
    }

    @Test
    void startWritesConfigAndRegistersEveryCommand() {
        assertTrue(new File(folder, "plugins/SimpleTeleport/config.yml").isFile());
        for (String command : new String[] {"home", "homes", "sethome", "delhome", "warp", "warps", "setwarp",
                "delwarp", "back"}) {
            // The console holds every permission, yet each command still refuses it for not being
            // a player.
            expect("console: [SimpleTeleport] Only players can use this command.", "console /" + command);
        }
    }

    @Test
    void setHomeStoresPositionAndFacingUnderLowercasedName() {
        // Base is confirmed as base, and the later /home from the nether restores yaw 90 and pitch
        // 45 as well as the position.
        expect("alice: [SimpleTeleport] Home base set.", "move alice world 1 2 3 90 45", "alice /sethome Base");
        expect("alice is now at world 1.0 2.0 3.0, yaw 90.0, pitch 45.0", "move alice nether 0 0 0",
                "alice /home base");
    }

    @Test
    void setHomeChecksNameAndLimit() {
        expect("alice: [SimpleTeleport] Home names are 1 to 16 letters, digits, - or _.", "alice /sethome a.b");
        // With the default limit of 3, homes a, b and c fill the slots and d is refused.
        expect("alice: [SimpleTeleport] You have reached your home limit.",
                "alice /sethome a", "alice /sethome b", "alice /sethome c", "alice /sethome d");
        // An existing name still passes at the limit and overwrites that home.
        expect("alice: [SimpleTeleport] Home a set.", "alice /sethome a");
    }

    @Test
    void homeTeleportsAndSavesSpotForBack() {
        expect("alice: [SimpleTeleport] You have no home set. Use /sethome first.", "alice /home");
        expect("alice: [SimpleTeleport] There is no home named x.", "alice /home x");
        expect("alice: [SimpleTeleport] Usage: /home [name] or /home other <player> <name>", "alice /home a b");
        // A nameless /sethome stores alice's starting spot 0 64 0; after she moves, /home returns
        // her there and keeps 5 6 7 for /back.
        expect("alice is now at world 0.0 64.0 0.0, yaw 0.0, pitch 0.0\nalice: [SimpleTeleport] Teleported home.",
                "alice /sethome", "move alice world 5 6 7", "alice /home");
        expect("alice is now at world 5.0 6.0 7.0", "alice /back");
    }

    @Test
    void homeOfOtherPlayerNeedsPermissionAndOnlineOwner() {
        expect("admin is now at world 8.0 9.0 10.0, yaw 0.0, pitch 0.0\n"
                + "admin: [SimpleTeleport] Teleported to alice's home base.",
                "move alice world 8 9 10", "alice /sethome base", "admin /home other alice base");
        expect("alice: [SimpleTeleport] You don't have permission to use other players' homes.",
                "alice /home other admin base");
        expect("admin: [SimpleTeleport] There is no home named x.", "admin /home other alice x");
        // Once alice quits, her homes can no longer be reached with /home other, unlike /delhome,
        // which also works for a player who is offline.
        expect("admin: [SimpleTeleport] That player was not found.", "quit alice", "admin /home other alice base");
    }

    @Test
    void tabCompletesOwnHomeNames() {
        // Only alice's names are offered and admin's home c is not; with no word typed, both of
        // hers come back.
        expect("alice completes: [a, b]", "alice /sethome a", "alice /sethome b", "admin /sethome c", "tab alice /home");
    }

    @Test
    void homesListsClickableLines() {
        expect("alice: [SimpleTeleport] You have no homes.", "alice /homes");
        // The hover text shows coordinates with two decimals and yaw and pitch with one, and a
        // click runs /home with the name.
        expect("alice: [SimpleTeleport] Your homes:\nalice: [SimpleTeleport] §e- §6base [hover: World: world, "
                + "X: 1.50, Y: 2.00, Z: 3.00, Yaw: 4.0, Pitch: 5.0] [click: /home base]",
                "move alice world 1.5 2 3 4 5", "alice /sethome base", "alice /homes");
    }

    @Test
    void homesOfOtherPlayerNeedsPermissionAndOnlineOwner() {
        expect("admin: [SimpleTeleport] alice has no homes.", "admin /homes alice");
        expect("admin: [SimpleTeleport] Homes of alice:\nadmin: [SimpleTeleport] §e- §6base [hover: World: world, "
                + "X: 0.00, Y: 64.00, Z: 0.00, Yaw: 0.0, Pitch: 0.0] [click: /home other alice base]",
                "alice /sethome base", "admin /homes alice");
        expect("alice: [SimpleTeleport] You don't have permission to do that.", "alice /homes admin");
        expect("admin: [SimpleTeleport] That player was not found.", "admin /homes ghost");
    }

    @Test
    void delHomeDeletesOwnHome() {
        expect("alice: [SimpleTeleport] Home deleted.", "alice /sethome base", "alice /delhome base");
        expect("alice: [SimpleTeleport] Home deleted.", "alice /sethome", "alice /delhome");
        expect("alice: [SimpleTeleport] There is no home named nothere.", "alice /delhome nothere");
        expect("alice: [SimpleTeleport] Usage: /delhome [name] or /delhome <player> <name>", "alice /delhome a b c");
        expect("alice: [SimpleTeleport] You have no homes.", "alice /homes");
    }

    @Test
    void delHomeOfOtherPlayerOnlineOrGone() {
        // alice is offline but has played before, so her home can still be deleted by name.
        expect("admin: [SimpleTeleport] Deleted alice's home.", "alice /sethome base", "quit alice",
                "admin /delhome alice base");
        expect("admin: [SimpleTeleport] There is no home named base.", "admin /delhome alice base");
        expect("admin: [SimpleTeleport] That player was not found.", "admin /delhome ghost base");
        expect("alice: [SimpleTeleport] You don't have permission to do that.", "join alice",
                "alice /delhome admin base");
    }

    @Test
    void setWarpNeverOverwrites() {
        expect("admin: [SimpleTeleport] Warp Spawn set.", "admin /setwarp Spawn");
        // A second /setwarp with the same name is refused, even for an op.
        expect("admin: [SimpleTeleport] Warp Spawn already exists.", "admin /setwarp Spawn");
        expect("alice: [SimpleTeleport] You don't have permission to do that.", "alice /setwarp x");
    }

    @Test
    void warpTeleportsAndSavesSpotForBack() {
        expect("alice is now at world 1.0 2.0 3.0, yaw 4.0, pitch 5.0\n"
                + "alice: [SimpleTeleport] Teleported to warp Spawn.",
                "move admin world 1 2 3 4 5", "admin /setwarp Spawn", "alice /warp Spawn");
        // Warp names keep their case, unlike home names: spawn does not find Spawn.
        expect("alice: [SimpleTeleport] There is no warp named spawn.", "alice /warp spawn");
        // /back returns alice to 0 64 0, where she stood before warping.
        expect("alice is now at world 0.0 64.0 0.0", "alice /back");
    }

    @Test
    void warpsListsHeaderAndLines() {
        expect("alice: [SimpleTeleport] There are no warps.", "alice /warps");
        // The warp list lines are sent without the prefix, one per warp, in the order a, b.
        expect("alice: Warps:\nalice: - a\nalice: - b", "admin /setwarp a", "admin /setwarp b", "alice /warps");
    }

    @Test
    void delWarpRemovesKnownWarp() {
        expect("admin: [SimpleTeleport] Warp a deleted.", "admin /setwarp a", "admin /delwarp a");
        expect("admin: [SimpleTeleport] There is no warp named a.", "admin /delwarp a");
        expect("alice: [SimpleTeleport] You don't have permission to do that.", "alice /delwarp a");
    }

    @Test
    void backSwapsBetweenTwoSpots() {
        expect("alice: [SimpleTeleport] There is no location to go back to.", "alice /back");
        // This is only setup: warp w is admin's spot 0 64 0, and alice warps there from 1 1 1.
        run("admin /setwarp w", "move alice world 1 1 1", "alice /warp w");
        expect("alice is now at world 1.0 1.0 1.0", "alice /back");
        // Each /back saves the spot it leaves, so a second one returns to the warp.
        expect("alice is now at world 0.0 64.0 0.0", "alice /back");
    }

    @Test
    void homesAndWarpsSurviveRestartAndLimitIsReadFromConfig() throws Exception {
        run("move alice world 1 2 3 90 45", "alice /sethome base", "admin /setwarp w");
        // Disabling and then calling start again reloads both files from the same folder with a
        // new server.
        server.disable();
        Path config = folder.toPath().resolve("plugins/SimpleTeleport/config.yml");
        // This lowers the limit to 1 on disk, and the next enable keeps the edited config.
        Files.writeString(config, Files.readString(config).replace("max-homes: 3", "max-homes: 1"));
        start();
        expect("alice is now at world 1.0 2.0 3.0, yaw 90.0, pitch 45.0", "alice /home base");
        expect("alice is now at world 0.0 64.0 0.0, yaw 0.0, pitch 0.0", "alice /warp w");
        // alice already holds base, so with limit 1 any new name is refused.
        expect("alice: [SimpleTeleport] You have reached your home limit.", "alice /sethome second");
    }
}
