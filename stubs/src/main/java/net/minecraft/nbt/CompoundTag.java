// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** Int, boolean and string values; a missing key reads 0, false or "". */
public class CompoundTag {
	private final Map<String, Object> values = new TreeMap<>();

	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	public int m_128451_(String key) {
		return values.get(key) instanceof Integer value ? value : 0;
	}

	public boolean m_128471_(String key) {
		return values.get(key) instanceof Boolean value && value;
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof String value ? value : "";
	}

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public void m_128379_(String key, boolean value) {
		values.put(key, value);
	}

	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	@Override
	public String toString() {
		return values.toString();
	}

	/** The stand-in's own file format: a properties file whose values start with their type, i, b or s. */
	public void write(Path file) throws IOException {
		Properties properties = new Properties();
		values.forEach((key, value) -> properties.setProperty(key,
				(value instanceof Integer ? "i" : value instanceof Boolean ? "b" : "s") + value));
		Files.createDirectories(file.getParent());
		try (Writer writer = Files.newBufferedWriter(file)) {
			properties.store(writer, null);
		}
	}

	/**
	 * Minecraft saves NBT through NbtIo, not this; here an i or b prefix is parsed back to int or
	 * boolean, and any other prefix leaves a string.
	 */
	public static CompoundTag read(Path file) throws IOException {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(file)) {
			properties.load(reader);
		}
		CompoundTag tag = new CompoundTag();
		for (String key : properties.stringPropertyNames()) {
			String value = properties.getProperty(key);
			String text = value.substring(1);
			tag.values.put(key, switch (value.charAt(0)) {
				case 'i' -> Integer.parseInt(text);
				case 'b' -> Boolean.parseBoolean(text);
				default -> text;
			});
		}
		return tag;
	}
}
