/*
 * Runs the ShulkerRefresh plug-in end to end on an in-process Server. start writes an optional
 * config.yml, enables the plug-in from plugin.yml and joins Steve, and each test then feeds it act
 * lines, ticks and kills. The helpers read back three things: configured messages with & codes
 * translated, the byte tags the plug-in stores under its namespace, and world entities filtered by
 * class. Calling start again in one test gives a new server, world and data folder.
 */
package me.sollarex.shulkerrefresh;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.sollarex.shulkerrefresh.main.ShulkerRefresh;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The plug-in as the stand-in server loads it, acted on with the lines that its start reads.
class ShulkerRefreshTest {

	/**
	 * The tests step it as 1 tick to show 3, then 20 ticks each to show 2 and 1, and 20 more to
	 * restore, 61 ticks in all.
	 */
	private static final String SHORT_REGENERATION = "functionality: {regen-iteration-number: 3, regen-iteration-time: 1}";
	/**
	 * Right-clicks the top of the block at 0 64 0, and the placed shulker appears one block up, at
	 * 0 65 0.
	 */
	private static final String PLACE = "click Steve RIGHT_CLICK_BLOCK 0 64 0 UP";

	@TempDir
	Path temp;
	private Server server;
	private Player steve;

	// Writes config.yml, unless it is null, into the data folder as a user would, then enables.
	private Path start(String config) throws Exception {
		Path plugins = Files.createTempDirectory(temp, "plugins");
		Path dataFolder = Files.createDirectories(plugins.resolve("ShulkerRefresh"));
		if (config != null) {
			Files.writeString(dataFolder.resolve("config.yml"), config);
		}
		// The static list outlives a server, so without this reset the empty-list check after
		// restoration could see shulkers of an earlier start.
		ShulkerRefresh.setShulkers(new ArrayList<>());
		server = new Server(plugins.toFile());
		server.enable(getClass().getClassLoader());
		// Steve is no op, so a permission whose plugin.yml default is op stays false for him until
		// setPermission grants it.
		steve = server.join("Steve", false);
		return dataFolder;
	}

	private void act(String... lines) {
		for (String line : lines) {
			server.act(line);
		}
	}

	private String text(String path) {
		return ChatColor.translateAlternateColorCodes('&', ShulkerRefresh.getInstance().getConfig().getString(path));
	}

	private boolean tagged(PersistentDataContainer data, String key) {
		// True only for the byte 1 under the plug-in's lower-cased name as namespace; a missing
		// key or any other value gives false.
		return Byte.valueOf((byte) 1).equals(data.get(new NamespacedKey(ShulkerRefresh.getInstance(), key), PersistentDataType.BYTE));
	}

	private <T> List<T> entities(Class<T> type) {
		return server.getWorld().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
	}

	/**
	 * Kills the shulker spawned at 3 64 3 and counts all tagged shells in the world, so shells
	 * from earlier kills in the same start still count.
	 */
	private long shellsAfterKill(Player killer) {
		act("spawn 3 64 3");
		server.kill(entities(Shulker.class).get(0), killer);
		return entities(Item.class).stream().filter(item ->
				tagged(item.getItemStack().getItemMeta().getPersistentDataContainer(), "shulkerrefresh-is_shell")).count();
	}

	@Test
	void enablingWritesDefaultConfig() throws Exception {
		assertTrue(Files.exists(start(null).resolve("config.yml")));
	}

	@Test
	void giveCommandGivesShellsOrRefusesOrDropsWhenInventoryIsFull() throws Exception {
		start(null);
		act("srgive 3 steve");
		ItemStack held = steve.getInventory().getItem(0);
		assertEquals(3, held.getAmount());
		assertEquals(text("item.name"), held.getItemMeta().getDisplayName());
		assertEquals(ChatColor.translateAlternateColorCodes('&', "&7Place it on top of a block"), held.getItemMeta().getLore().get(0));
		assertTrue(tagged(held.getItemMeta().getPersistentDataContainer(), "shulkerrefresh-is_shell"));

		// Steve lacks the give permission; the console then tries a non-numeric amount, offline
		// Alex, no arguments and no player name.
		act("as Steve srgive", "srgive x Steve", "srgive 2 Alex", "srgive", "srgive 2");
		assertEquals(List.of(text("command.no-permission")), steve.getMessages());
		List<String> answers = new ArrayList<>(List.of(text("command.success")));
		for (String error : List.of("bad-number", "player-offline", "player-offline", "player-offline")) {
			// Each failure yields usage, its error line and the plugin.yml usage that Command
			// appends when the executor returns false.
			answers.addAll(List.of(text("command.usage"), text("command.error-" + error), "/srgive [amount] [player]"));
		}
		assertEquals(answers, server.getConsole().getMessages());
		assertEquals(1, steve.getInventory().firstEmpty());

		act("join Alex op", "fill Alex stone", "as Alex srgive 2");
		assertEquals(2, entities(Item.class).get(0).getItemStack().getAmount());
		assertEquals(steve.getLocation().toString(), entities(Item.class).get(0).getLocation().toString());
	}

	@Test
	void killedShulkerDropsShellByChancePermissionAndNaturalDeathSetting() throws Exception {
		start("item: {drop-chance: 100}");
		assertEquals(1, shellsAfterKill(steve));
		assertEquals("3.0 64.0 3.0", entities(Item.class).get(0).getLocation().toString());
		// Still 1, from the first kill: a death with no killer adds no shell while config.yml
		// leaves no-natural-death out.
		assertEquals(1, shellsAfterKill(null));
		steve.setPermission("shulkerrefresh.item_drop", false);
		assertEquals(1, shellsAfterKill(steve));
		start("item: {drop-chance: 0}");
		assertEquals(0, shellsAfterKill(steve));
		start("item: {drop-chance: 100}\nfunctionality: {no-natural-death: false}");
		assertEquals(1, shellsAfterKill(null));
	}

	@Test
	void shellPlacesFrozenShulkerOnlyByRightClickOnTopOfFreeBlockWithPermission() throws Exception {
		start(null);
		act("srgive 2 Steve", PLACE);
		Shulker shulker = entities(Shulker.class).get(0);
		ArmorStand stand = entities(ArmorStand.class).get(0);
		assertFalse(shulker.hasAI());
		assertEquals(text("shulker-color"), shulker.getColor().name());
		assertEquals("0.0 65.0 0.0 / 0.0 65.25 0.0", shulker.getLocation() + " / " + stand.getLocation());
		assertTrue(stand.isSmall() && stand.isInvisible());
		assertEquals(1, steve.getInventory().getItem(0).getAmount());

		// None of these place anything: 0 64 0 is taken, one is a left click and one hits a side
		// face.
		act(PLACE, "click Steve LEFT_CLICK_BLOCK 5 64 0 UP", "click Steve RIGHT_CLICK_BLOCK 5 64 0 NORTH");
		steve.setPermission("shulkerrefresh.use-item", false);
		act("click Steve RIGHT_CLICK_BLOCK 5 64 0 UP");
		assertEquals(2, server.getWorld().getEntities().size());
		steve.setPermission("shulkerrefresh.use-item", true);
		act("click Steve RIGHT_CLICK_BLOCK 5 64 0 UP");
		// The second shell is used up, and PlayerInventory reads a stack at amount zero as null.
		assertNull(steve.getInventory().getItem(0));
		// Slot 0 now holds stone, so nothing is placed and the world keeps two shulkers and two
		// stands.
		act("fill Steve stone", "click Steve RIGHT_CLICK_BLOCK 9 64 0 UP");
		assertEquals(4, server.getWorld().getEntities().size());
	}

	@Test
	void frozenShulkerCountsDownAndIsRestored() throws Exception {
		start(SHORT_REGENERATION);
		act("srgive 1 Steve", PLACE);
		Shulker shulker = entities(Shulker.class).get(0);
		ArmorStand stand = entities(ArmorStand.class).get(0);
		for (String count : List.of("3", "2", "1")) {
			server.tick(count.equals("3") ? 1 : 20);
			assertEquals(text("shulker-name").replace("{ITERATION}", count), stand.getCustomName());
		}
		server.tick(20);
		assertTrue(shulker.hasAI());
		assertEquals(text("regenerated-shulker-color"), shulker.getColor().name());
		assertTrue(tagged(shulker.getPersistentDataContainer(), "shulkerrefresh-is_regenerable"));
		assertNotNull(shulker.getLootTable());
		assertFalse(server.getWorld().getEntities().contains(stand));
		assertTrue(ShulkerRefresh.getShulkers().isEmpty());
	}

	@Test
	void frozenShulkerKilledLeavesNothing() throws Exception {
		start("item: {drop-chance: 100}");
		act("srgive 1 Steve", PLACE, "kill 1 Steve");
		assertEquals(List.of(), server.getWorld().getEntities());
	}

	@Test
	void restoredShulkerKilledStartsOverFrozen() throws Exception {
		start(SHORT_REGENERATION);
		// 61 ticks cover the whole countdown of SHORT_REGENERATION, so the kill comes after
		// restoration.
		act("srgive 1 Steve", PLACE, "tick 61", "kill 1 Steve");
		assertFalse(entities(Shulker.class).get(0).hasAI());
		assertEquals("0.0 65.0 0.0", entities(Shulker.class).get(0).getLocation().toString());
		assertEquals(1, entities(ArmorStand.class).size());
	}

	@Test
	void disablingRestoresEveryFrozenShulker() throws Exception {
		start(null);
		act("srgive 2 Steve", PLACE, "click Steve RIGHT_CLICK_BLOCK 5 64 0 UP");
		// disable runs onDisable and then clears every scheduled task, so only the plug-in's
		// disable path can give AI back.
		server.disable();
		assertTrue(entities(Shulker.class).stream().allMatch(Shulker::hasAI));
		assertEquals(List.of(), entities(ArmorStand.class));
	}
}
