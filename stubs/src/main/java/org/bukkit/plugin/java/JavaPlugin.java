// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private Server server;
	private String name;
	private File dataFolder;
	private Configuration config;

	public final void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public Command getCommand(String name) {
		// Returns any server command, unlike Bukkit, which gives null for commands owned by
		// another plugin.
		return server.getCommand(name);
	}

	public Configuration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			try (InputStream resource = resource();
					InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
				config = new Configuration(new Yaml().load(in), new Configuration(new Yaml().load(resource), null));
			} catch (IOException exp) {
				throw new UncheckedIOException(exp);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream resource = resource()) {
				Files.createDirectories(dataFolder.toPath());
				Files.copy(resource, file.toPath());
			} catch (IOException exp) {
				throw new UncheckedIOException(exp);
			}
		}
	}

	private InputStream resource() {
		return getClass().getClassLoader().getResourceAsStream("config.yml");
	}
}
