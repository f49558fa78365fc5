// Plain stand-in for the Bukkit API, which no reachable registry serves: only what gamemodehop uses.
package org.bukkit;

public enum GameMode {
	/**
	 * Keep this order: getValue returns the ordinal, giving SURVIVAL 0 to SPECTATOR 3.
	 */
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	@Deprecated
	public int getValue() {
		return ordinal();
	}
}
