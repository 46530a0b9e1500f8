// Stand-in for the Bukkit API, written for the plug-in's calls only.
package org.bukkit.command;

/**
 * A command by its name.
 */
public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
