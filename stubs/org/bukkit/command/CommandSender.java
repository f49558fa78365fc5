// Plain stand-in for the Bukkit API, which no reachable registry serves: only what gamemodehop uses.
// A message is printed on the stand-in server's output as "[NAME] message".
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final String name;
	private final PrintStream out;

	public CommandSender(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
