/*
 * Tests drive the Meep plug-in by console lines and check three things: what the server printed,
 * the config.yml read back from the temporary folder, and balances read through MeepAPI. Each test
 * writes a config and enables the plug-in with start, then feeds lines through run in the forms
 * "join <name> <permissions...>", "quit <name>" and "<name> /<command> <args>". A line that starts
 * with the command itself comes from the console. The restart test calls server() again partway
 * through to act as a new process over the same folder.
 */
package net.braveto.meep;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.braveto.meep.resources.MeepAPI;
import net.milkbowl.vault.economy.Economy;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test runs the plug-in in the stand-in server, as the console start does.
 */
class MeepTest {
	/**
	 * The default prefix '&6&lMeep:&r ' with each & turned into the section sign, followed by the
	 * grey code §7, which starts every expected player message.
	 */
	static final String PREFIX = "\u00a76\u00a7lMeep:\u00a7r \u00a77";
	@TempDir
	File dir;
	/**
	 * Every [name] or [console] line lands here; run resets it so that each call returns only the
	 * output of its own lines.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;
	
	// A new server process starts with the static state empty
	@BeforeEach
	void server() throws Exception {
		MeepAPI.account.clear();
		Meep.economy = null;
		// Autoflush and UTF-8 let the section signs come back intact through
		// out.toString("UTF-8").
		server = new StandInServer(dir, new PrintStream(out, true, "UTF-8"));
	}
	
	void start(String yaml) throws Exception {
		// Files.write creates no parent folders, and the file must exist before enable so that the
		// plug-in reads these values.
		new File(dir, "plugins/Meep").mkdirs();
		Files.write(config(), yaml.getBytes("UTF-8"));
		server.enable();
	}
	
	Path config() {
		return new File(dir, "plugins/Meep/config.yml").toPath();
	}
	
	String saved() throws Exception {
		return new String(Files.readAllBytes(config()), "UTF-8");
	}
	
	// Runs the console lines and gives what the server printed
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}
	
	String uuid(String name) {
		// Works only while the player is online, since getPlayer gives null for anyone else.
		return server.getPlayer(name).getUniqueId().toString();
	}
	
	@Test
	void enableWritesDefaultsKeepsValuesAndLogs() throws Exception {
		List<String> logged = new ArrayList<String>();
		// ArrayList.add always returns true, so the filter records each message and blocks it from
		// printing.
		Logger.getLogger("Minecraft").setFilter(record -> !logged.add(record.getMessage()));
		start("amount: 100.0\n");
		// The given amount is kept, and the other keys are filled with defaults in this order.
		assertEquals("prefix: '&6&lMeep:&r '\ncurrency: $\namount: 100.0\nfirst-load: true\nvault-mode: false\naccounts: {}\n", saved());
		assertTrue(logged.contains("[Meep] Welcome to"));
		server.disable();
		assertEquals("[Meep] Unloaded...", logged.get(logged.size() - 1));
		// The Minecraft logger is shared, so the filter must be removed or later tests would lose
		// their log output.
		Logger.getLogger("Minecraft").setFilter(null);
	}
	
	@Test
	void joinGivesStartingAmountOnce() throws Exception {
		start("amount: 100\n");
		run("join Alice");
		assertTrue(saved().contains(uuid("Alice") + ": 100.0"));
		MeepAPI.setBalance(uuid("Alice"), 30.0);
		// A second join must not reset the balance back to 100.
		run("join Alice");
		assertEquals(30.0, MeepAPI.getBalance(uuid("Alice")));
	}
	
	@Test
	void joinClearsFirstLoad() throws Exception {
		start("");
		run("join Alice");
		assertTrue(saved().contains("first-load: false"));
	}
	
	@Test
	void versionNoticeNeedsMeepSee() throws Exception {
		start("");
		// Bob lacks meep.see, so only Alice receives the notice.
		String printed = run("join Alice meep.see", "join Bob");
		assertEquals("[Alice] " + PREFIX + "The current version is \u00a76v0.4\u00a77!\n", printed);
	}
	
	@Test
	void balanceShowsBalance() throws Exception {
		start("amount: 100.0\n");
		assertEquals("[Alice] " + PREFIX + "You have $100.0!\n", run("join Alice meep.balance", "Alice /balance"));
	}
	
	@Test
	void payAsksForConfirm() throws Exception {
		start("amount: 100.0\n");
		assertEquals("[Alice] " + PREFIX + "/pay confirm to finish the transaction!\n", run("join Alice meep.pay", "join Bob", "Alice /pay Bob 25"));
		assertEquals(100.0, MeepAPI.getBalance(uuid("Alice")));
	}
	
	@Test
	void confirmMovesAndSavesMoney() throws Exception {
		start("amount: 100.0\n");
		String printed = run("join Alice meep.pay", "join Bob", "Alice /pay Bob 25", "Alice /pay confirm");
		assertTrue(printed.endsWith("[Alice] " + PREFIX + "$25.0 has been sent to Bob!\n[Bob] " + PREFIX + "$25.0 has been recieved from Alice!\n"));
		// Alice goes from 100 to 75 and Bob from 100 to 125.
		assertTrue(saved().contains(uuid("Alice") + ": 75.0\n  " + uuid("Bob") + ": 125.0"));
		// A receiver who went offline still gets the money
		assertTrue(run("Alice /pay Bob 5", "quit Bob", "Alice /pay confirm").endsWith("\n[Alice] " + PREFIX + "$5.0 has been sent to Bob!\n"));
		// Bob goes from 125 to 130 through the file although he is offline; Alice goes to 70.
		assertTrue(saved().contains(": 130.0"));
	}
	
	@Test
	void restartLoadsAccountsAfterFirstLoadOutsideVaultMode() throws Exception {
		start("accounts:\n  a: 75.0\n");
		// On a first load the accounts in the file are not read into memory.
		assertNull(MeepAPI.getBalance("a"));
		// This clears the static state and builds a new server over the same temporary folder.
		server();
		start(saved().replace("first-load: true", "first-load: false"));
		assertEquals(75.0, MeepAPI.getBalance("a"));
		server();
		// In vault mode the saved accounts are skipped again.
		start(saved().replace("vault-mode: false", "vault-mode: true"));
		assertNull(MeepAPI.getBalance("a"));
	}
	
	@Test
	void registeredEconomyIsHooked() throws Exception {
		Economy economy = new Economy() {
		};
		// The registration must come before start, because the hook is looked up while the plug-in
		// is enabled.
		server.register(Economy.class, economy);
		start("");
		assertSame(economy, Meep.economy);
	}
	
	@Test
	void commandsRefuseConsoleAndMissingPermission() throws Exception {
		start("");
		run("join Bob");
		for (String command : new String[] { "/balance", "/pay Bob 5" }) {
			assertEquals("[console] " + PREFIX + "ERROR: You are not a player!\n", run(command));
			assertEquals("[Bob] " + PREFIX + "ERROR: You do not have enough permission!\n", run("Bob " + command));
		}
	}
	
	@Test
	void payRejectsBadArgumentsAndSpentPayments() throws Exception {
		start("amount: 100.0\n");
		run("join Alice meep.pay", "join Bob");
		assertTrue(run("Alice /pay").endsWith("ERROR: /pay <user> <amount>\n"));
		assertTrue(run("Alice /pay Carol 5").endsWith("ERROR: User isn't online!\n"));
		assertTrue(run("Alice /pay Bob abc").endsWith("ERROR: Invalid Amount!\n"));
		// -5 leaves nothing pending, so the confirm after it answers with the usage message.
		assertTrue(run("Alice /pay Bob -5", "Alice /pay confirm").endsWith("ERROR: /pay <user> <amount>\n"));
		run("Alice /pay Bob 25", "Alice /pay confirm");
		// A payment can be confirmed only once, so Alice ends at 75 rather than 50.
		assertTrue(run("Alice /pay confirm").endsWith("ERROR: /pay <user> <amount>\n"));
		assertEquals(75.0, MeepAPI.getBalance(uuid("Alice")));
	}
	
	@Test
	void confirmNeedsEnoughMoney() throws Exception {
		start("amount: 100.0\n");
		run("join Alice meep.pay", "join Bob", "Alice /pay Bob 500");
		assertTrue(run("Alice /pay confirm").endsWith("ERROR: You do not have enough money!\n"));
		// 500 exceeds the 100 on hand, so neither balance changes.
		assertEquals(100.0, MeepAPI.getBalance(uuid("Alice")));
		assertEquals(100.0, MeepAPI.getBalance(uuid("Bob")));
	}
}
