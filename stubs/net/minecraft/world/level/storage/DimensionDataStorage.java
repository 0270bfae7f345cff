// Stand-in for the game class net.minecraft.world.level.storage.DimensionDataStorage: one file per saved data in data/.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Path dataFolder;
	private final HolderLookup.Provider registries;
	private final Map<String, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(Path dataFolder, HolderLookup.Provider registries) {
		this.dataFolder = dataFolder;
		this.registries = registries;
	}

	private Path file(String name) {
		return dataFolder.resolve(name + ".dat");
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, key -> {
			try {
				return Files.exists(file(key)) ? factory.deserializer().apply(NbtIo.read(file(key)), registries)
						: factory.constructor().get();
			} catch (IOException e) {
				// A file that cannot be read throws here, while the game logs the error and starts
				// over with the factory's constructor.
				throw new UncheckedIOException(e);
			}
		});
	}

	/** Writes every saved data that is dirty. */
	public void save() throws IOException {
		for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
			if (entry.getValue().isDirty()) {
				NbtIo.write(entry.getValue().save(new CompoundTag(), registries), file(entry.getKey()));
				entry.getValue().setDirty(false);
			}
		}
	}
}
