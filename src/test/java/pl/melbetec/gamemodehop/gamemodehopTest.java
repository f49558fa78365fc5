/*
 * Checks the /gm command end to end by feeding scripted join and command lines to a Server and
 * comparing every message it prints. Each call to run builds a fresh Server writing into a byte
 * buffer. The server field then holds that latest run, so mode can read a player's game mode
 * afterwards; mode is only valid after run. Expected text is built with out, one line per message.
 */
package pl.melbetec.gamemodehop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

// Each test types lines into the stand-in server, which loads the plugin from plugin.yml.
class gamemodehopTest {
	/**
	 * ChatColor renders as the section sign plus a code letter, so these constants hold the
	 * coloured text exactly as the plugin sends it.
	 */
	private static final String DENIED = ChatColor.RED + "You don't have permission to use this command";
	private static final String SYNTAX = ChatColor.RED + "Syntax Error, type /gm help for usage help";

	private Server server;

	/**
	 * The buffer is decoded as UTF-8, matching the PrintStream's encoding, so the section sign in
	 * colour codes survives the round trip.
	 */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		server = new Server(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return bytes.toString(StandardCharsets.UTF_8);
	}

	private GameMode mode(String name) {
		return server.getPlayerExact(name).getGameMode();
	}

	private static String out(String... lines) {
		return String.join("\n", lines) + "\n";
	}

	@Test
	void noArgumentCyclesThroughTheModes() throws Exception {
		assertEquals(out("[A] Gamemode set to CREATIVE", "[A] Gamemode set to ADVENTURE", "[A] Gamemode set to SPECTATOR", "[A] Gamemode set to SURVIVAL"),
				run("join A gamemodehop.self.creative gamemodehop.self.adventure gamemodehop.self.spectator gamemodehop.self.survival", "A /gm", "A /gm", "A /gm", "A /gm"));
		assertEquals(GameMode.SURVIVAL, mode("A"));
	}

	@Test
	void noArgumentNeedsTheNextModesNode() throws Exception {
		// A lacks the adventure node. The first /gm moves SURVIVAL to CREATIVE, and the second
		// needs the node of the mode after CREATIVE, so it is denied and the mode stays CREATIVE.
		assertEquals(out("[A] Gamemode set to CREATIVE", "[A] " + DENIED), run("join A gamemodehop.self.creative gamemodehop.self.spectator", "A /gm", "A /gm"));
		assertEquals(GameMode.CREATIVE, mode("A"));
	}

	@Test
	void oneArgumentSetsOwnModeByWordOrNumber() throws Exception {
		assertEquals(out("[A] Gamemode set to ADVENTURE", "[A] Gamemode set to SPECTATOR"),
				run("join A gamemodehop.self.adventure gamemodehop.self.spectator", "A /gm AdVeNtUrE", "A /gm 3"));
		assertEquals(GameMode.SPECTATOR, mode("A"));
	}

	@Test
	void oneArgumentRejectsMissingNodeAndBadInput() throws Exception {
		// Number 0 is SURVIVAL, so both 0 and survival need gamemodehop.self.survival; the
		// other.survival node does not count for oneself. Unknown names, 4, and three arguments
		// are all syntax errors.
		assertEquals(out("[A] " + DENIED, "[A] " + DENIED, "[A] " + SYNTAX, "[A] " + SYNTAX, "[A] " + SYNTAX),
				run("join A gamemodehop.self.creative gamemodehop.other.survival", "A /gm 0", "A /gm survival", "A /gm hardcore", "A /gm 4", "A /gm creative A A"));
		assertEquals(GameMode.SURVIVAL, mode("A"));
	}

	@Test
	void twoArgumentsSetAnotherPlayersMode() throws Exception {
		assertEquals(out("[B] Gamemode set to CREATIVE by A", "[A] B's Gamemode set to CREATIVE", "[B] Gamemode set to SPECTATOR by A", "[A] B's Gamemode set to SPECTATOR"),
				run("join A gamemodehop.other.creative gamemodehop.other.spectator", "join B", "A /gm Creative B", "A /gm 3 B"));
		assertEquals(GameMode.SPECTATOR, mode("B"));
	}

	@Test
	void twoArgumentsRejectMissingNodeAbsentPlayerAndBadMode() throws Exception {
		// self.* does not reach other players. A name nobody joined with gets the not-online
		// message, while help or -1 in mode position is a syntax error.
		assertEquals(out("[A] " + DENIED, "[A] " + DENIED, "[A] Bo is not online or you made a syntax error, /gm help.", "[A] " + SYNTAX, "[A] " + SYNTAX),
				run("join A gamemodehop.self.* gamemodehop.other.creative", "join Bob", "A /gm adventure Bob", "A /gm 0 Bob", "A /gm creative Bo", "A /gm help Bob", "A /gm -1 Bob"));
		assertEquals(GameMode.SURVIVAL, mode("Bob"));
	}

	@Test
	void helpShowsUsageToHoldersOfItsNode() throws Exception {
		assertEquals(out("[A] /gm help",
				"[A] " + ChatColor.GOLD + "Usage:  " + ChatColor.WHITE + "/gm <gamemode> <username>",
				"[A] " + ChatColor.GOLD + "Examle: " + ChatColor.WHITE + "/gm creative" + ChatColor.GOLD + "    or: " + ChatColor.WHITE + "/gm 2 ExamplePlayer",
				"[B] " + DENIED),
				run("join A gamemodehop.help", "join B gamemodehop.self.*", "A /gm help", "B /gm help"));
	}

	@Test
	void consoleIsTurnedAway() throws Exception {
		// A line that starts with a slash is typed by the console.
		assertEquals(out("[console] This command must be run in-game."), run("/gm creative"));
	}

	@Test
	void wildcardNodesGrantWhatTheCodeSays() throws Exception {
		// The pattern drops the sender's lines that begin with the gold colour code, so only the
		// first help line is compared. A literal * node grants every action.
		assertEquals(out("[S] Gamemode set to CREATIVE", "[B] Gamemode set to CREATIVE by S", "[S] B's Gamemode set to CREATIVE", "[S] /gm help"),
				run("join S *", "join B", "S /gm", "S /gm 1 B", "S /gm help").replaceAll("(?m)^\\[S\\] \u00A76.*\n", ""));
		assertEquals(out("[G] Gamemode set to SPECTATOR", "[B] Gamemode set to ADVENTURE by G", "[G] B's Gamemode set to ADVENTURE", "[G] /gm help"),
				run("join G gamemodehop.*", "join B", "G /gm spectator", "G /gm adventure B", "G /gm help").replaceAll("(?m)^\\[G\\] \u00A76.*\n", ""));
		// self.* covers only one's own modes, not other players or help.
		assertEquals(out("[M] Gamemode set to ADVENTURE", "[M] " + DENIED, "[M] " + DENIED),
				run("join M gamemodehop.self.*", "join B", "M /gm 2", "M /gm 1 B", "M /gm help"));
		assertEquals(out("[B] Gamemode set to SPECTATOR by O", "[O] B's Gamemode set to SPECTATOR", "[O] " + DENIED),
				run("join O gamemodehop.other.*", "join B", "O /gm spectator B", "O /gm spectator"));
	}
}
