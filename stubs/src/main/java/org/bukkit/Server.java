// Stand-in for a Bukkit server: loads plug-ins and plays the console, players, world and ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Shulker;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE");
	final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<BooleanSupplier> tasks = new ArrayList<>();
	private final File pluginsFolder;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	@SuppressWarnings("unchecked")
	public void enable(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, command) ->
				commands.put(name, new Command(String.valueOf(command.getOrDefault("usage", "")))));
		((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((name, permission) ->
				permissionDefaults.put(name, String.valueOf(permission.get("default"))));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disable() {
		// Clears every task, not only those of the disabled plug-in as Bukkit does.
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
		tasks.clear();
	}

	public Player join(String name, boolean op) {
		// Every player stands at 0 64 0 for good; Bukkit uses the saved or spawn location.
		Player player = new Player(name, op, new Location(world, 0, 64, 0), permissionDefaults);
		players.put(name.toLowerCase(), player);
		return player;
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void interact(Player player, Action action, Location block, BlockFace face) {
		pluginManager.callEvent(new PlayerInteractEvent(player, action, new Block(block), face));
	}

	public void kill(LivingEntity entity, Player killer) {
		entity.setKiller(killer);
		List<ItemStack> drops = new ArrayList<>();
		// A shulker with a loot table always drops one shell and other entities drop nothing,
		// where the game rolls loot. Listeners may edit the list before the entity is removed, and
		// what remains is dropped at its spot.
		if (entity instanceof Shulker shulker && shulker.getLootTable() != null) {
			drops.add(new ItemStack(Material.SHULKER_SHELL, 1));
		}
		pluginManager.callEvent(new EntityDeathEvent(entity, drops));
		entity.remove();
		drops.forEach(drop -> world.dropItem(entity.getLocation(), drop));
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Each task runs once per tick until it returns false, and the copy lets tasks add
			// others mid-tick; Bukkit's scheduler works with delays and periods instead.
			for (BooleanSupplier task : new ArrayList<>(tasks)) {
				if (!task.getAsBoolean()) {
					tasks.remove(task);
				}
			}
		}
	}

	public void schedule(BooleanSupplier task) {
		tasks.add(task);
	}

	public World getWorld() {
		return world;
	}

	public CommandSender getConsole() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (String jar : args) {
			server.enable(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
			try {
				server.act(line.trim());
			} catch (RuntimeException exp) {
				System.out.println("Cannot do that: " + exp);
			}
		}
		server.disable();
	}

	public void act(String line) {
		String[] words = line.split("\\s+");
		switch (words[0]) {
			case "join" -> {
				Player player = join(words[1], words.length > 2 && words[2].equals("op"));
				for (String word : Arrays.copyOfRange(words, 2, words.length)) {
					if (!word.equals("op")) {
						player.setPermission(word.replaceFirst("^-", ""), !word.startsWith("-"));
					}
				}
			}
			case "as" -> dispatch(player(words[1]), line.split("\\s+", 3)[2]);
			case "fill" -> {
				PlayerInventory inventory = player(words[1]).getInventory();
				for (int slot = inventory.firstEmpty(); slot >= 0; slot = inventory.firstEmpty()) {
					inventory.setItem(slot, new ItemStack(Material.valueOf(words[2].toUpperCase()), 1));
				}
			}
			case "click" -> interact(player(words[1]), Action.valueOf(words[2].toUpperCase()),
					location(words, 3), BlockFace.valueOf(words[6].toUpperCase()));
			case "spawn" -> world.spawnEntity(location(words, 1), EntityType.SHULKER);
			case "kill" -> kill((LivingEntity) entity(words[1]), words.length > 2 ? player(words[2]) : null);
			case "tick" -> tick(Integer.parseInt(words[1]));
			case "list" -> world.getEntities().forEach(System.out::println);
			case "inv" -> {
				PlayerInventory inventory = player(words[1]).getInventory();
				for (int slot = 0; slot < inventory.getSize(); slot++) {
					if (inventory.getItem(slot) != null) {
						System.out.println(slot + " " + inventory.getItem(slot));
					}
				}
			}
			default -> dispatch(console, line);
		}
	}

	private Player player(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	private Entity entity(String id) {
		int wanted = Integer.parseInt(id);
		return world.getEntities().stream().filter(entity -> entity.getEntityId() == wanted).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no entity " + id));
	}

	private Location location(String[] words, int from) {
		return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]),
				Double.parseDouble(words[from + 2]));
	}
}
