// Stand-in for the loader class net.neoforged.fml.loading.FMLPaths; the game folder comes from the system property game.dir.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR(Path.of(System.getProperty("game.dir", "run")).toAbsolutePath()),
	CONFIGDIR(GAMEDIR.path.resolve("config"));

	private final Path path;

	FMLPaths(Path path) {
		this.path = path;
	}

	public Path get() {
		return path;
	}
}
