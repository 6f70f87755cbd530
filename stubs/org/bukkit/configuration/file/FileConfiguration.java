// Stand-in for the Bukkit server API's FileConfiguration: that API is not served here.
// Values and defaults are read from and written to a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends MemorySection {
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	
	public FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}
	
	// A missing value falls back on its default
	public Object get(String path) {
		return map.containsKey(path) ? map.get(path) : defaults.get(path);
	}
	
	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}
	
	public FileConfigurationOptions options() {
		return options;
	}
	
	public void load(File file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) {
				map.putAll(loaded);
			}
		}
	}
	
	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (options.copyDefaults) {
			out.putAll(defaults);
		}
		out.putAll(map);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(dumper).dump(out, writer);
		}
	}
}
