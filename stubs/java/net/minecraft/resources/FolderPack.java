/* Stand-in for Minecraft 1.16.5's FolderPack: a pack read from a folder. */
package net.minecraft.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FolderPack extends ResourcePack {
    public FolderPack(File folder) { super(folder); }

    @Override
    protected List<String> files() {
        Path root = field_195771_a.toPath();
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).collect(Collectors.toList());
        } catch (IOException e) {
            return java.util.Collections.emptyList();
        }
    }

    @Override
    protected InputStream func_195766_a(String path) throws IOException {
        // A missing file throws NoSuchFileException here, where the game's folder pack throws a
        // FileNotFoundException subclass.
        return Files.newInputStream(field_195771_a.toPath().resolve(path));
    }
}
