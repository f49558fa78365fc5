/*
 * Lets a player change game mode with one command. With no arguments it steps their own mode
 * forward; with one argument it sets their own mode or shows help; with two it sets the mode of
 * the online player named in the second argument. A mode may be a case-insensitive name or a
 * number from 0 to 3, mapped to survival, creative, adventure and spectator. Each change first
 * checks four permission nodes: "*", "gamemodehop.*", a "self" or "other" group node, and a node
 * for that one mode. If the sender has none of them, they only get a refusal. No state is kept
 * between calls, so each command is handled from its own arguments.
 */
package pl.melbetec.gamemodehop;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Has no fields, so every call to onCommand depends only on its arguments and on the server's
 * player list and permissions.
 */
public class gamemodehop extends JavaPlugin {
	/**
	 * Left empty because nothing needs setting up before commands arrive.
	 */
	@Override
	public void onEnable() {
		
	}
	
	@Override
	public void onDisable() {
		
	}
	
	/**
	 * Deprecation warnings are suppressed for GameMode.getValue, which the no-argument cycle
	 * reads.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The Player cast below and every setGameMode call depend on this check, so other senders
		// are turned away.
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 2) {
				// In the two-argument form the mode comes first and the target's name second, as
				// in "/gm 2 ExamplePlayer".
				Player targetPlayer = getServer().getPlayerExact(args[1]);
				// A null result means no online player has that name, so nothing is changed.
				if (targetPlayer != null) {
					// This starting 0 is only used if the parse below succeeds and overwrites it.
					int targetGameMode = 0;
					try {
						// Numeric text such as "1" or "01" parses to 1 and goes on to the switch.
						// Text such as "creative" throws, and the catch matches it by name
						// instead.
						targetGameMode = Integer.valueOf(args[0]);
					} catch(Exception e) {
						if (args[0].equalsIgnoreCase("survival")) {
							// Changing someone else's mode checks the "other" nodes even if the
							// named target is the sender.
							if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.other.*") || player.hasPermission("gamemodehop.other.survival")) {
								targetPlayer.setGameMode(GameMode.SURVIVAL);
								// The target is told who made the change, while the sender's
								// confirmation repeats the name exactly as typed in args[1].
								targetPlayer.sendMessage("Gamemode set to SURVIVAL by " + player.getName());
								player.sendMessage(args[1] + "'s Gamemode set to SURVIVAL");
							} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");	
						} else
						if (args[0].equalsIgnoreCase("creative")) {
							if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.other.*") || player.hasPermission("gamemodehop.other.creative")) {
								targetPlayer.setGameMode(GameMode.CREATIVE);
								targetPlayer.sendMessage("Gamemode set to CREATIVE by " + player.getName());
								player.sendMessage(args[1] + "'s Gamemode set to CREATIVE");
							} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
						} else
						if (args[0].equalsIgnoreCase("adventure")) {
							if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.other.*") || player.hasPermission("gamemodehop.other.adventure")) {
								targetPlayer.setGameMode(GameMode.ADVENTURE);
								targetPlayer.sendMessage("Gamemode set to ADVENTURE by " + player.getName());
								player.sendMessage(args[1] + "'s Gamemode set to ADVENTURE");
							} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
						} else
						if (args[0].equalsIgnoreCase("spectator")) {
							if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.other.*") || player.hasPermission("gamemodehop.other.spectator")) {
								targetPlayer.setGameMode(GameMode.SPECTATOR);
								targetPlayer.sendMessage("Gamemode set to SPECTATOR by " + player.getName());
								player.sendMessage(args[1] + "'s Gamemode set to SPECTATOR");
							} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
						} else {
							// Unknown mode names and the word "help" end up here, because help is
							// only offered in the one-argument form.
							player.sendMessage(ChatColor.RED + "Syntax Error, type /gm help for usage help");
						}	
						// Returning here is required. Without it, a failed parse would fall into
						// the switch with targetGameMode still 0 and set survival mode.
						return true;
					}
					// Reached only when args[0] was a whole number.
					switch(targetGameMode) {
					case 0:
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.other.*") || player.hasPermission("gamemodehop.other.survival")) {
							targetPlayer.setGameMode(GameMode.SURVIVAL);
							targetPlayer.sendMessage("Gamemode set to SURVIVAL by " + player.getName());
							player.sendMessage(args[1] + "'s Gamemode set to SURVIVAL");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
						break;
					case 1: 
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.other.*") || player.hasPermission("gamemodehop.other.creative")) {
							targetPlayer.setGameMode(GameMode.CREATIVE);
							targetPlayer.sendMessage("Gamemode set to CREATIVE by " + player.getName());
							player.sendMessage(args[1] + "'s Gamemode set to CREATIVE");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
						break;
					case 2:
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.other.*") || player.hasPermission("gamemodehop.other.adventure")) {
							targetPlayer.setGameMode(GameMode.ADVENTURE);
							targetPlayer.sendMessage("Gamemode set to ADVENTURE by " + player.getName());
							player.sendMessage(args[1] + "'s Gamemode set to ADVENTURE");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
						break;
					case 3:
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.other.*") || player.hasPermission("gamemodehop.other.spectator")) {
							targetPlayer.setGameMode(GameMode.SPECTATOR);
							targetPlayer.sendMessage("Gamemode set to SPECTATOR by " + player.getName());
							player.sendMessage(args[1] + "'s Gamemode set to SPECTATOR");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
						break;
					// Any other integer, for example 4 or -1, is rejected without changing
					// anything.
					default:
						player.sendMessage(ChatColor.RED + "Syntax Error, type /gm help for usage help");
					}
				} else player.sendMessage(args[1] + " is not online or you made a syntax error, /gm help.");
			} else
			if (args.length == 1) {
				// The one-argument form uses the same parse-then-name-match pattern as above, but
				// it acts on the sender and checks the "self" nodes.
				int targetGameMode = 0;
				try {
					targetGameMode = Integer.valueOf(args[0]);
				} catch(Exception e) {
					if (args[0].equalsIgnoreCase("survival")) {
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.survival")) {
							player.setGameMode(GameMode.SURVIVAL);
							player.sendMessage("Gamemode set to SURVIVAL");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");	
					} else
					if (args[0].equalsIgnoreCase("creative")) {
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.creative")) {
							player.setGameMode(GameMode.CREATIVE);
							player.sendMessage("Gamemode set to CREATIVE");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
					} else
					if (args[0].equalsIgnoreCase("adventure")) {
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.adventure")) {
							player.setGameMode(GameMode.ADVENTURE);
							player.sendMessage("Gamemode set to ADVENTURE");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
					} else
					if (args[0].equalsIgnoreCase("spectator")) {
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.spectator")) {
							player.setGameMode(GameMode.SPECTATOR);
							player.sendMessage("Gamemode set to SPECTATOR");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
					} else
					if (args[0].equalsIgnoreCase("help")) { 
						// Help has its own permission node and is not tied to any game mode, so
						// the "self" group node does not grant it.
						if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.help")) {
							player.sendMessage("/gm help");
							player.sendMessage(ChatColor.GOLD + "Usage:  " + ChatColor.WHITE + "/gm <gamemode> <username>");
							player.sendMessage(ChatColor.GOLD + "Examle: "+ ChatColor.WHITE + "/gm creative" + ChatColor.GOLD + "    or: "+ ChatColor.WHITE + "/gm 2 ExamplePlayer");
						} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
					} else {
						player.sendMessage(ChatColor.RED + "Syntax Error, type /gm help for usage help");
					}	
					// As in the two-argument branch, this return stops a failed parse from
					// reaching the numeric checks below with a value of 0.
					return true;
				}
				// Reaching this line means the parse in the try block succeeded, so this one
				// yields the same number and does not throw.
				targetGameMode = Integer.valueOf(args[0]);
				if(targetGameMode == 0) {
					if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.survival")) {
						player.setGameMode(GameMode.SURVIVAL);
						player.sendMessage("Gamemode set to SURVIVAL");
					} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				} else
				if(targetGameMode == 1) {
					if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.creative")) {
						player.setGameMode(GameMode.CREATIVE);
						player.sendMessage("Gamemode set to CREATIVE");
					} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				} else
				if(targetGameMode == 2) {
					if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.adventure")) {
						player.setGameMode(GameMode.ADVENTURE);
						player.sendMessage("Gamemode set to ADVENTURE");
					} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				}else
				if(targetGameMode == 3) {
					if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.spectator")) {
						player.setGameMode(GameMode.SPECTATOR);
						player.sendMessage("Gamemode set to SPECTATOR");
					} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				} else {
					// Integers outside 0 to 3 arrive here, for example "/gm 7".
					player.sendMessage(ChatColor.RED + "Syntax Error, type /gm help for usage help");
				}	
			} else
			if (args.length == 0) {
				// No arguments: switch to the next game mode in turn
				if(player.getGameMode().getValue() == 0) {
					// The cycle checks the permission for the mode being entered, not the mode
					// being left. Without it, the player stays in their current mode and the cycle
					// does not skip ahead.
					if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.creative")) {
						player.setGameMode(GameMode.CREATIVE);
						player.sendMessage("Gamemode set to CREATIVE");
					} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				} else 
				if(player.getGameMode().getValue() == 1) {
					// From creative (value 1) the next step is adventure, so a player in creative
					// needs an adventure permission to move on.
					if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.adventure")) {
						player.setGameMode(GameMode.ADVENTURE);
						player.sendMessage("Gamemode set to ADVENTURE");
					} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				} else 
				if(player.getGameMode().getValue() == 2) {
					// From adventure (value 2) the cycle moves to spectator.
					if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.spectator")) {
						player.setGameMode(GameMode.SPECTATOR);
						player.sendMessage("Gamemode set to SPECTATOR");
					} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				} else {
					// This branch catches spectator (value 3) and any other value, and sends the
					// player back to survival. The full loop is 0 → 1 → 2 → 3 → 0.
					if(player.hasPermission("*") || player.hasPermission("gamemodehop.*") || player.hasPermission("gamemodehop.self.*") || player.hasPermission("gamemodehop.self.survival")) {
						player.setGameMode(GameMode.SURVIVAL);
						player.sendMessage("Gamemode set to SURVIVAL");
					} else player.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				}	
			} else {
				// More than two arguments is always treated as a syntax error.
				player.sendMessage(ChatColor.RED + "Syntax Error, type /gm help for usage help");
			}	
		} else {
			// Senders that are not players, such as the console, only get this message.
			sender.sendMessage("This command must be run in-game.");
		}
		// Every path ends with true, including syntax and permission errors. The server therefore
		// never prints the command's registered usage text, and the plugin's own messages are the
		// only feedback.
		return true;
	}
}
