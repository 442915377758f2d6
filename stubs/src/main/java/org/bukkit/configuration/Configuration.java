// Stand-in for Bukkit.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Configuration {

	private final Map<?, ?> values;
	private final Configuration defaults;

	public Configuration(Map<?, ?> values, Configuration defaults) {
		this.values = values == null ? Map.of() : values;
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = values;
		for (String part : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public int getInt(String path) {
		return (int) getLong(path);
	}

	public long getLong(String path) {
		// A value that is not a number gives 0 here; Bukkit falls back to the default's number.
		return get(path) instanceof Number number ? number.longValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}
}
