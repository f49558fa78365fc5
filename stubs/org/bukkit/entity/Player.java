// Plain stand-in for the Bukkit API, which no reachable registry serves: only what gamemodehop uses.
// A player holds exactly the permission nodes it joined with; no wildcard is expanded here.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Set<String> permissions;
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Set<String> permissions, PrintStream out) {
		super(name, out);
		this.permissions = permissions;
	}

	/**
	 * Ignores plugin.yml permission defaults, which Bukkit applies to nodes not set.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}
}
