// Plain stand-in for a Minecraft server running Bukkit, which no reachable registry serves. It does the
// host's part and no more: it reads plugin.yml from the classpath, creates and enables the plugin, keeps
// the online players and hands each command that plugin.yml declares to the plugin's onCommand.
// Lines read until the input ends:
//   join NAME [PERMISSION ...]   player NAME comes online in SURVIVAL holding exactly those nodes
//   NAME /COMMAND [ARG ...]      that online player types the command
//   /COMMAND [ARG ...]           the server console types it
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final PrintStream out;

	public Server(PrintStream out) {
		this.out = out;
	}

	/**
	 * Matches case-sensitively, unlike Bukkit, whose getPlayerExact ignores case.
	 */
	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	public void run(BufferedReader in) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
		CommandSender console = new CommandSender("console", out);
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank()) continue;
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join") && words.length > 1) {
				players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)), out));
				continue;
			}
			CommandSender sender = words[0].startsWith("/") ? console : players.get(words[0]);
			int at = sender == console ? 0 : 1;
			if (sender == null || words.length <= at || !words[at].startsWith("/")) {
				console.sendMessage("Unreadable line: " + line);
				continue;
			}
			String label = words[at].substring(1);
			if (commands.containsKey(label)) {
				// A false result is ignored; Bukkit would then send the command's usage.
				plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, at + 1, words.length));
			} else sender.sendMessage("Unknown command");
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		new Server(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
