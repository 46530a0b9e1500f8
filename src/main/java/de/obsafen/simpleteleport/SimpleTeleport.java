/*
 * On enable, writes the bundled config.yml if none exists, builds the ConfigManager and
 * DataManager that the getters hand out, and then binds each of the nine commands to a new
 * executor, with the /home executor also completing tab input.
 */
package de.obsafen.simpleteleport;

import de.obsafen.simpleteleport.commands.BackCommand;
import de.obsafen.simpleteleport.commands.DelHomeCommand;
import de.obsafen.simpleteleport.commands.DelWarpCommand;
import de.obsafen.simpleteleport.commands.HomeCommand;
import de.obsafen.simpleteleport.commands.HomesCommand;
import de.obsafen.simpleteleport.commands.SetHomeCommand;
import de.obsafen.simpleteleport.commands.SetWarpCommand;
import de.obsafen.simpleteleport.commands.WarpCommand;
import de.obsafen.simpleteleport.commands.WarpsCommand;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: loads the settings and the stored homes and warps, and registers the
 * commands.
 */
public class SimpleTeleport extends JavaPlugin {

    private ConfigManager configManager;
    private DataManager dataManager;

    @Override
    public void onEnable() {
        // Writes config.yml only when it is absent, so edited values such as max-homes are kept
        // across restarts.
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        dataManager = new DataManager(this);

        HomeCommand homeCommand = new HomeCommand(this);
        // getCommand gives null for a name that plugin.yml does not declare, so every name here
        // must be listed there.
        getCommand("home").setExecutor(homeCommand);
        getCommand("home").setTabCompleter(homeCommand);
        getCommand("homes").setExecutor(new HomesCommand(this));
        getCommand("sethome").setExecutor(new SetHomeCommand(this));
        getCommand("delhome").setExecutor(new DelHomeCommand(this));
        getCommand("warp").setExecutor(new WarpCommand(this));
        getCommand("warps").setExecutor(new WarpsCommand(this));
        getCommand("setwarp").setExecutor(new SetWarpCommand(this));
        getCommand("delwarp").setExecutor(new DelWarpCommand(this));
        getCommand("back").setExecutor(new BackCommand(this));
    }

    /**
     * Both getters return null until onEnable has run.
     */
    public ConfigManager getConfigManager() {
        return configManager;
    }

    public DataManager getDataManager() {
        return dataManager;
    }
}
