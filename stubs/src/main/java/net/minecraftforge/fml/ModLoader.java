// Stand-in for Forge, written from the mod's calls.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/** Loads a mod from its jar or class folder: creates its @Mod class and registers each @Mod.EventBusSubscriber. */
public class ModLoader {
	private static boolean loaded;

	/** The bus is one per JVM, so only the first call loads. */
	public static synchronized void load(Path mod) throws IOException, ReflectiveOperationException {
		if (loaded) {
			return;
		}
		loaded = true;
		List<String> files;
		if (Files.isDirectory(mod)) {
			try (Stream<Path> walk = Files.walk(mod)) {
				files = walk.map(file -> mod.relativize(file).toString()).toList();
			}
		} else {
			try (JarFile jar = new JarFile(mod.toFile())) {
				files = jar.stream().map(ZipEntry::getName).toList();
			}
		}
		ClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, ModLoader.class.getClassLoader());
		for (String file : files) {
			if (!file.endsWith(".class")) {
				continue;
			}
			Class<?> type = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader);
			if (type.isAnnotationPresent(Mod.class)) {
				type.getConstructor().newInstance();
			}
			if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
				MinecraftForge.EVENT_BUS.register(type);
			}
		}
	}
}
