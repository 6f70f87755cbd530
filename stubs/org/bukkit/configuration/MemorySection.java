// Stand-in for the Bukkit server API's MemorySection: that API is not served here.
// A section is a map of its values; a nested section is a nested map.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map;
	
	public MemorySection(Map<String, Object> map) {
		this.map = map;
	}
	
	public Object get(String path) {
		return map.get(path);
	}
	
	public void set(String path, Object value) {
		map.put(path, value);
	}
	
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}
	
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new MemorySection((Map<String, Object>) value) : null;
	}
	
	public ConfigurationSection createSection(String path) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		map.put(path, section);
		return new MemorySection(section);
	}
}
