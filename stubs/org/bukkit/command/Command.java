// Plain stand-in for the Bukkit API, which no reachable registry serves: only what gamemodehop uses.
package org.bukkit.command;

/**
 * Has no name, label or usage, unlike Bukkit's Command.
 */
public class Command {
}
