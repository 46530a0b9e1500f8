/*
 * Each lookup reads the plug-in's loaded config again, under messages.key or max-homes, so nothing
 * is cached here; one message form replaces every occurrence of a placeholder with a value, and
 * another puts the prefix message in front.
 */
package de.obsafen.simpleteleport;

/**
 * Reads the messages and the home limit from the plug-in's config.yml.
 */
public class ConfigManager {

    private final SimpleTeleport plugin;

    public ConfigManager(SimpleTeleport plugin) {
        this.plugin = plugin;
    }

    public String getMessage(String key) {
        return plugin.getConfig().getString("messages." + key);
    }

    public String getMessage(String key, String placeholder, String value) {
        return getMessage(key).replace(placeholder, value);
    }

    public String getMessageWithPrefix(String key) {
        return getMessage("prefix") + getMessage(key);
    }

    public int getMaxHomes() {
        return plugin.getConfig().getInt("max-homes");
    }
}
