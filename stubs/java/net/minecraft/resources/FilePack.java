/* Stand-in for Minecraft 1.16.5's FilePack: a pack read from a zip file. */
package net.minecraft.resources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FilePack extends ResourcePack {
    public FilePack(File zip) { super(zip); }

    @Override
    protected List<String> files() {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(field_195771_a)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                if (!entry.isDirectory()) names.add(entry.getName());
            }
        } catch (IOException e) {
            return Collections.emptyList();
        }
        return names;
    }

    @Override
    protected InputStream func_195766_a(String path) throws IOException {
        // A path with no entry passes null to getInputStream, which throws NullPointerException;
        // the game's zip pack throws a FileNotFoundException subclass.
        try (ZipFile zip = new ZipFile(field_195771_a); InputStream in = zip.getInputStream(zip.getEntry(path))) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return new ByteArrayInputStream(out.toByteArray());
        }
    }
}
