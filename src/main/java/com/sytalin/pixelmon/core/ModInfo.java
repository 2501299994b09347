/*
 * A mod descriptor with chained setters that serializes to a compact JSON object, plus static
 * helpers used elsewhere. The helpers pass screen-init events to the hooks that ComplexClient
 * registered, find or extract a bundled Java runtime, and read and write strings on a packet
 * buffer as a gzip flag followed by bytes. Others return the session UUID, map locations into the
 * citresewn_model_path namespace and trim whitespace by code point.
 */
package com.sytalin.pixelmon.core;

import app.shared.ModListCache;
import app.shared.ResourceExtractor;
import app.shared.ScreenHook;
import app.shared.SystemInfo;

import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;
import com.mojang.util.UUIDTypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;
import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public class ModInfo {

    private String name;
    private int hash;
    private String file;
    private String type = "MOD";
    private boolean standalone = false;
    private String description = null;
    private String version = null;

    /**
     * Joins every code point the processor visits and ignores style and index, so formatting is
     * lost.
     */
    public static String getPlainText(IReorderingProcessor reorderingProcessor) {
        final StringBuilder builder = new StringBuilder();
        reorderingProcessor.accept((index, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return builder.toString();
    }

    /**
     * Does nothing for screens with no registered hooks; otherwise runs each hook in the order it
     * was registered.
     */
    public static void onInitGui(GuiScreenEvent.InitGuiEvent.Post post) {
        List<ScreenHook> modifiers = ComplexClient.REGISTERED_MODIFIERS.get(post.getGui().getClass());
        if (modifiers == null)
            return;

        for (ScreenHook hook : modifiers) {
            hook.onGuiInit(post);
        }
    }

    /**
     * Paths are relative to the working directory; when java.exe is missing the bundled zip is
     * extracted into complex-java/, and if the file still does not exist afterward
     * FileNotFoundException is thrown.
     */
    public static Path getBundledJavaPath() throws FileNotFoundException {
        File f = new File("complex-java/bin/java.exe");
        if (!f.exists()) {
            File dir = new File("complex-java/");

            dir.mkdir();

            ResourceExtractor.extractZip(dir.toPath(), true);
        }

        if (f.exists()) return f.toPath();

        throw new FileNotFoundException("Could not find bundled Java");
    }

    /**
     * Single-letter keys keep the JSON small; h and s are always written, while null name, file,
     * type, description or version are left out. Example: new ModInfo("a", 5, null) gives
     * {"n":"a","h":5,"t":"MOD","s":false}.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (this.name != null) json.addProperty("n", this.name);
        json.addProperty("h", this.hash);
        if (this.file != null) json.addProperty("f", this.file);
        if (this.type != null) json.addProperty("t", this.type);
        json.addProperty("s", this.standalone);
        if (this.description != null) json.addProperty("d", this.description);
        if (this.version != null) json.addProperty("v", this.version);
        return json;
    }

    public ModInfo(String name, int hash, String file) {
        this.name = name;
        this.hash = hash;
        this.file = file;
    }

    public ModInfo setType(String type) {
        this.type = type;
        return this;
    }

    public ModInfo setStandalone(boolean standalone) {
        this.standalone = standalone;
        return this;
    }

    /**
     * A null description keeps the current value instead of clearing it.
     */
    public ModInfo setDescription(String desc) {
        if (desc != null) this.description = desc;
        return this;
    }

    public ModInfo setVersion(ArtifactVersion ver) {
        if (ver != null)
            this.version = ver.getMajorVersion() + "." + ver.getMinorVersion() + "." + ver.getIncrementalVersion() + "." + ver.getBuildNumber();
        return this;
    }

    /**
     * Writes the compression flag from gzipCompress before the bytes; readString reads the two in
     * the same order.
     */
    public static void writeCompressed(PacketBuffer buffer, byte[] data) {
        Tuple<Boolean, byte[]> comp = ModListCache.gzipCompress(data);

        buffer.writeBoolean(comp.func_76341_a());
        buffer.func_179250_a(comp.func_76340_b());
    }

    public static void writeString(PacketBuffer buffer, String str) {
        writeCompressed(buffer, str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The leading boolean chooses whether the following byte array is gunzipped before UTF-8
     * decoding.
     */
    public static String readString(PacketBuffer buffer) {
        byte[] data = null;

        if (buffer.readBoolean()) {
            data = gunzip(buffer.func_179251_a());
        } else {
            data = buffer.func_179251_a();
        }

        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * A corrupt gzip stream gives an empty array, so readString returns "" instead of failing.
     */
    private static byte[] gunzip(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            copyStream(new GZIPInputStream(new ByteArrayInputStream(bytes)), out);
        } catch (IOException e) {
            return new byte[0];
        }

        return out.toByteArray();
    }

    /**
     * SneakyThrows lets IOException from read or write escape undeclared; the loop copies in
     * 4096-byte chunks until read returns -1, returns the byte count and closes neither stream.
     */
    @SneakyThrows
    private static long copyStream(InputStream from, OutputStream to) {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        byte[] buf = new byte[4096];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    private static SystemInfo cachedInstance;

    /**
     * Created on the first call and reused for every later call.
     */
    public static SystemInfo getInstance() {
        if (cachedInstance == null) cachedInstance = new SystemInfo();

        return cachedInstance;
    }

    /**
     * Any failure while reading or parsing the session id gives null.
     */
    public static UUID getSessionUuid() {
        try {
            return UUIDTypeAdapter.fromString(Minecraft.func_71410_x().func_110432_I().func_148255_b());
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * A location with func_110624_b "minecraft" and func_110623_a "item/stick" becomes path
     * "minecraft/item/stick" in the citresewn_model_path namespace; isModelPath recognizes these
     * by that namespace.
     */
    public static ResourceLocation toModelPath(ResourceLocation location) {
        return new ResourceLocation("citresewn_model_path", location.func_110624_b() + '/' + location.func_110623_a());
    }

    public static boolean isModelPath(ResourceLocation location) {
        return location.func_110624_b().equals("citresewn_model_path");
    }

    /**
     * Null and "" come back unchanged; whitespace is stepped over by code point, so "  ab "
     * becomes "ab ".
     */
    public static String trimLeading(String value) {
        if (value == null || value.isEmpty()) return value;

        int start = 0, len = value.length();
        int c;

        // skip leading whitespace code points
        while (start < len && Character.isWhitespace(c = value.codePointAt(start))) {
            start += Character.charCount(c);
        }
        return value.substring(start);
    }

    /**
     * Walks back from the end by code point, so "  ab " becomes "  ab"; null and "" come back
     * unchanged.
     */
    public static String trimTrailing(String value) {
        if (value == null || value.isEmpty()) return value;

        int end = value.length();
        int c;

        // skip trailing whitespace code points
        while (end > 0 && Character.isWhitespace(c = value.codePointBefore(end))) {
            end -= Character.charCount(c);
        }
        return value.substring(0, end);
    }

}
