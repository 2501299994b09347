/*
 * Keeps a server resource pack current on the client. checkForUpdates starts a one-shot background
 * task that picks the newest installed pack whose description carries the "[CG]" tag, compares its
 * version with one fetched remotely, and writes a newer zip into the resourcepacks folder. On the
 * first connect to a matching server, onServerConnect makes sure that pack is selected and
 * resources reloaded, either when the download completes or at once if it already finished. Static
 * flags shared by the background thread and the caller track these steps, so checkForUpdates is
 * expected to run before onServerConnect.
 */
package com.sytalin.pixelmon.core;

import app.shared.MessageHolder;

import com.sytalin.pixelmon.core.modpack.network.data.server.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourcePackInfo;
import net.minecraft.resources.ResourcePackList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public final class ResourcePackUpdater {

    /**
     * Set by the background task after a new zip is written, and cleared just before a reload is
     * requested.
     */
    private static boolean reloadingPacks = false;
    /**
     * Makes checkForUpdates one-shot.
     */
    private static boolean fetchStarted = false;
    /**
     * Limits onServerConnect to the first qualifying connect.
     */
    private static boolean connectChecked = false;
    /**
     * Ensures only one completion callback is attached to downloadFuture.
     */
    private static boolean reloadCallbackSet = false;
    /**
     * Stays null until checkForUpdates runs; onServerConnect attaches its reload callback here.
     */
    private static CompletableFuture downloadFuture = null;
    private static boolean reloadInProgress = false;

    /**
     * Shows a status only when the object held in that Minecraft field is a MessageHolder; passing
     * null picks the downloading or reloading text from getDownloadStatusText. Callers run off the
     * main thread, so the screen is looked up and changed there, once the game has shown it.
     */
    private static void setLoadingMessage(ITextComponent status)
    {
        ITextComponent message = status == null ? getDownloadStatusText() : status;
        Minecraft.func_71410_x().execute(() -> {
            if (Minecraft.func_71410_x().field_71462_r instanceof MessageHolder)
            {
                ((MessageHolder)Minecraft.func_71410_x().field_71462_r).setMessage(message);
            }
        });
    }

    /**
     * Reports downloading only while the future exists and is still running. Otherwise it reports
     * reloading, including inside the future's own completion callback, because the future is
     * already done by then.
     */
    private static ITextComponent getDownloadStatusText()
    {
        if (downloadFuture != null && !downloadFuture.isDone())
        {
            return new StringTextComponent("Downloading Latest Resource Pack... This may take a few moments.");
        }
        return new StringTextComponent("Reloading Resource Packs...");
    }

    /**
     * Makes the newest tagged pack part of the selected packs, or the pack registered as "file/"
     * plus packFileName when none is found. It then rebuilds the saved pack lists and reloads
     * resources, blocking the calling thread until the reload finishes. The download callback and
     * the connect thread may both call it: they take turns, so the second sees the flag.
     */
    private static synchronized void reloadResourcePacks(ResourcePackList resourcePackList) {
        // The flag is set below and left set, so only the first call does any work and later calls
        // return at once.
        if (reloadInProgress)
        {
            return;
        }
        reloadInProgress = true;
        try {
            // Rescans first, so a zip just written by updateIfNewer is known before it is looked
            // up by name.
            resourcePackList.func_198983_a();
            ArrayList<String> list;
            ResourcePackVersion rpv = findInstalledPack();
            if(rpv == null)
            {
                rpv = ResourcePackVersion.fromPackInfo(resourcePackList.func_198981_a("file/" + packFileName));
            }
            // If neither lookup produced a version, the raw id "file/" + packFileName is used
            // instead, so a pack written under a numbered name like complexpixelmon2.zip is still
            // selected by that name.
            if (!resourcePackList.func_232621_d_().contains(rpv == null ? ("file/" + packFileName) : rpv.packInfo.func_195790_f()))
            {
                ComplexClient.Log("Injecting " + (rpv == null ? (packFileName) : rpv.packInfo.func_195790_f()) + " into selected packs!");
                //Inject our pack
                list = new ArrayList<>(Minecraft.func_71410_x().func_195548_H().func_232621_d_());
                // Appends the pack after those already selected. The copy comes from the same pack
                // list object that both callers pass in as resourcePackList.
                list.add(rpv == null ? ("file/" + packFileName) : rpv.packInfo.func_195790_f());
                if(rpv == null)
                {
                    rpv = ResourcePackVersion.fromPackInfo(resourcePackList.func_198981_a("file/" + packFileName));
                }
                resourcePackList.func_198985_a(list);
            }

            //Rebuild the saved pack lists from the enabled packs.
            Minecraft.func_71410_x().field_71474_y.field_151453_l.clear();
            Minecraft.func_71410_x().field_71474_y.field_183018_l.clear();

            for (ResourcePackInfo rPack : resourcePackList.func_198980_d())
            {
                // Packs reporting this flag are left out of both saved lists. Of the rest, every
                // name goes in the first list, and only those failing the second check also go in
                // the second list.
                if (rPack.func_195798_h())
                {
                    continue;
                }

                Minecraft.func_71410_x().field_71474_y.field_151453_l.add(rPack.func_195790_f());
                if (!rPack.func_195791_d().func_198968_a())
                {
                    Minecraft.func_71410_x().field_71474_y.field_183018_l.add(rPack.func_195790_f());
                }
            }

            // The saved list holds names without the "file/" prefix, so the prefix is stripped
            // before the test. For example, "file/complexpixelmon1.zip" is checked as
            // "complexpixelmon1.zip". This keeps the pack saved even if the loop above skipped it.
            if (!Minecraft.func_71410_x().field_71474_y.field_151453_l.contains(rpv == null ? (packFileName) : rpv.packInfo.func_195790_f().replace("file/", "")))
            {
                Minecraft.func_71410_x().field_71474_y.field_151453_l.add(rpv == null ? (packFileName) : rpv.packInfo.func_195790_f().replace("file/", ""));
            }

            Minecraft.func_71410_x().field_71474_y.func_74303_b();
            //Reload resources and wait for it to finish
            Minecraft.func_71410_x().func_213237_g().join();
        } catch (Throwable t) {
            // Every failure, including one from the blocking reload, ends here, so callers never
            // see an exception.
            ComplexClient.Log("Failed to reload resource packs", t);
        }
    }

    public static void onServerConnect(String serverIP) {
        try {
            // A null, empty or non-matching address returns before connectChecked is set, so a
            // later matching connect is still handled. The keyword test ignores case.
            if (serverIP == null || serverIP.isEmpty() || !serverIP.toLowerCase().contains("complex")) return;
            if (connectChecked) return;
            connectChecked = true;
            // The task in checkForUpdates catches every Throwable, so the future always completes
            // normally. The callback therefore reloads whether or not a new pack was written. Both
            // branches attach the same callback; the first one returns early, skipping the
            // synchronous check below.
            if (downloadFuture != null)
            {
                if (findInstalledPack() != null)
                {
                    if (!reloadCallbackSet)
                    {
                        reloadCallbackSet = true;
                        downloadFuture.thenAccept(aVoid ->
                        {
                            setLoadingMessage(null);
                            reloadingPacks = false;
                            ComplexClient.Log("Finished downloading resource pack, sending reload request");
                            reloadResourcePacks(Minecraft.func_71410_x().func_195548_H());
                        });
                    }
                    return;
                }

                if (!reloadCallbackSet)
                {
                    reloadCallbackSet = true;
                    // If the future has already completed, thenAccept runs this callback right
                    // away on the calling thread. reloadingPacks is then already false when the
                    // check below runs, so the reload is not repeated.
                    downloadFuture.thenAccept(aVoid ->
                    {
                        setLoadingMessage(null);
                        reloadingPacks = false;
                        ComplexClient.Log("Finished downloading resource pack, sending reload request");
                        reloadResourcePacks(Minecraft.func_71410_x().func_195548_H());
                    });
                }
            }

            // Handles a written but not yet reloaded pack that the callback has not already dealt
            // with. The screen's current message is saved before the blocking reload and put back
            // afterwards.
            if (reloadingPacks)
            {
                ComplexClient.Log("Waiting for resource pack reload to finish before connecting");
                // Falls back to the standard connecting text when the screen holds no message.
                ITextComponent previousMessage=new TranslationTextComponent("connect.connecting");
                if ((Minecraft.func_71410_x().field_71462_r instanceof MessageHolder) && ((MessageHolder)Minecraft.func_71410_x().field_71462_r).getMessage() != null)
                {
                    previousMessage = ((MessageHolder)Minecraft.func_71410_x().field_71462_r).getMessage();
                }
                setLoadingMessage(null);
                reloadingPacks = false;
                ComplexClient.Log("Pack was updated but not reloaded, sending reload request");
                reloadResourcePacks(Minecraft.func_71410_x().func_195548_H());
                setLoadingMessage(previousMessage);
            }
        } catch (Throwable t) {
            ComplexClient.Log("Failed to update/set resource pack", t);
        }
    }

    /**
     * Only the first call starts work. The scan, fetch and download run on CompletableFuture's
     * default async executor, and the future is kept for onServerConnect. packMap is read later
     * from that thread, not copied here.
     */
    public static void checkForUpdates(Map<String, ResourcePackInfo> packMap) {
        if (fetchStarted) {
            return;
        }
        fetchStarted = true;
        downloadFuture = CompletableFuture.runAsync(() -> {
            try {
                // Find the newest installed pack version
                ResourcePackVersion installedPack = null;
                for (ResourcePackInfo pack : packMap.values()) {
                    // Skips packs without description text. Only descriptions containing "[CG]"
                    // after formatting removal count, and among those with a readable version line
                    // the highest wins; for example, 1.4 beats 1.3.9.
                    if (pack == null || pack.func_195795_c() == null || pack.func_195795_c().getString() == null || pack.func_195795_c().getString().isEmpty())
                        continue;
                    String description = stripFormatting(pack.func_195795_c().getString());
                    if (description.contains("[CG]")) {
                        ResourcePackVersion version = ResourcePackVersion.fromPackInfo(pack);
                        if (version == null) continue;

                        if (installedPack == null)
                        {
                            installedPack = version;
                        } else if (version.isNewerThan(installedPack))
                        {
                            installedPack = version;
                        }
                    }
                }

                // update if newer
                if (updateIfNewer(installedPack)) {
                    if (installedPack == null) {
                        //first time? rescan the pack folders so the new pack is found.
                        Minecraft.func_71410_x().func_195548_H().func_198983_a();
                    }
                    // Tells onServerConnect that a pack was written but resources are not yet
                    // reloaded.
                    reloadingPacks = true;
                }
            } catch (Throwable t) {
                ComplexClient.Log("Failed to update/set resource pack", t);
            }
        });
    }

    /**
     * Starts as the default zip name and is changed by updateIfNewer when it writes a numbered
     * file. reloadResourcePacks prefixes it with "file/" to find the pack when no tagged pack is
     * found.
     */
    private static String packFileName = "complexpixelmon.zip";

    /**
     * Returns true only when the remote version is newer and its bytes were downloaded and
     * written; a failed fetch, an empty download or a write error all give false. With nothing
     * installed, any parsed remote version counts as newer.
     */
    private static boolean updateIfNewer(ResourcePackVersion installedPack) {
        RemoteVersion remoteVersion = fetchRemoteVersion();
        if (remoteVersion == null) {
            ComplexClient.Log("Failed to fetch remote resource pack version, skipping pack update");
            return false;
        }

        boolean updateRequired = true;
        if (installedPack != null)
        {
            // If all shared parts are equal, a longer remote version is newer
            updateRequired = remoteVersion.versionParts.length > installedPack.versionParts.length;
            // Example: remote 1.2.3 against installed 1.2 starts true and the loop finds no
            // difference, so it updates. Remote 1.3 against 1.2.9 breaks at index 1 with 3 > 2.
            // Equal versions stay false.
            int len = Math.min(remoteVersion.versionParts.length, installedPack.versionParts.length);
            for (int i = 0; i < len; i++) {
                if (remoteVersion.versionParts[i] > installedPack.versionParts[i]) {
                    updateRequired = true;
                    break;
                } else if (remoteVersion.versionParts[i] < installedPack.versionParts[i]) {
                    updateRequired = false;
                    break;
                }
            }
        }

        if (updateRequired) {
            ComplexClient.Log("Detected ResourcePack remote version " + remoteVersion.versionText + " is newer than local version " + (installedPack == null ? "Not-Yet-Downloaded" : installedPack.versionText) + " attempting to update!");

            byte[] packBytes = downloadPackBytes();
            if (packBytes == null || packBytes.length == 0) {
                return false;
            }

            try {
                // Existing zips are never overwritten. Each taken name is marked for deletion at
                // JVM exit and the next index is tried, so with complexpixelmon.zip and
                // complexpixelmon1.zip present the pack goes to complexpixelmon2.zip, and
                // packFileName follows. The path is relative to the working directory.
                File packFile = new File("resourcepacks/complexpixelmon.zip");
                int i = 0;
                while (packFile.exists())
                {
                    packFile.deleteOnExit();
                    i++;
                    packFile = new File("resourcepacks/complexpixelmon"+i+".zip");
                    packFileName = "complexpixelmon"+i+".zip";
                }

                // On a write failure the stream is closed, any close error is attached as
                // suppressed, and the original is rethrown to the outer catch, which logs it and
                // returns false.
                FileOutputStream fos = new FileOutputStream(packFile);
                try {
                    fos.write(packBytes);
                } catch (Throwable t) {
                    try {
                        fos.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    throw t;
                }

                fos.close();

                ComplexClient.Log("Successfully updated resource pack to version " + remoteVersion.versionText + "!");

                return true;
            } catch (Throwable t) {
                ComplexClient.Log("Failed to update resource pack", t);
            }
        }

        return false;
    }

    /**
     * Runs the same newest-tagged-pack scan as checkForUpdates, but over the packs Minecraft's
     * pack list returns at call time. Returns null when no description has both the tag and a
     * parsable second line.
     */
    private static ResourcePackVersion findInstalledPack() {
        ResourcePackVersion installedPack = null;
        for (ResourcePackInfo pack : Minecraft.func_71410_x().func_195548_H().func_198978_b())
        {
            if (pack == null || pack.func_195795_c() == null || pack.func_195795_c().getString() == null || pack.func_195795_c().getString().isEmpty())
            {
                continue;
            }

            String description = stripFormatting(pack.func_195795_c().getString());
            if (description.contains("[CG]"))
            {
                ResourcePackVersion version = ResourcePackVersion.fromPackInfo(pack);
                if (version == null)
                {
                    continue;
                }

                if (installedPack == null)
                {
                    installedPack = version;
                }
                else if (version.isNewerThan(installedPack))
                {
                    installedPack = version;
                }
            }
        }
        return installedPack;
    }

    /**
     * Example: "§aVersion 1.2.3" becomes "1.2.3" and then {1, 2, 3}. Pieces that fail to parse,
     * such as the empty one in "1..2" or numbers too large for an int, are dropped, so "1..2"
     * gives {1, 2}. Text with no digits yields an empty array; null comes only from null or empty
     * input or an unexpected error.
     */
    static int[] parseVersion(String version) {
        try {
            if (version == null || version.isEmpty()) return null;
            String numericPart = extractVersionDigits(version);
            String[] parts = numericPart.split("\\.");
            List<Integer> nums = new ArrayList<>();
            for (String p : parts) {
                try {
                    nums.add(Integer.parseInt(p));
                } catch (Throwable ignored) {
                }
            }
            return nums.stream().mapToInt(i -> i).toArray();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Removes only the section-sign codes listed in the pattern; uppercase code letters stay.
     */
    private static String stripFormatting(String text) {
        if (text == null) return null;
        return text.replaceAll("§[0-9a-fklmnor]", "");
    }

    /**
     * Keeps digits and dots in order, so separate numbers merge: "v2 build 1.5" becomes "21.5".
     */
    private static String extractVersionDigits(String value) {
        if (value == null) return null;
        String withoutFormatting = stripFormatting(value);
        // Remove anything except digits and dots
        return withoutFormatting.replaceAll("[^0-9.]", "");
    }

    /**
     * Reads the whole response as text for RemoteVersion.parse. Any network or parse error is
     * logged and yields null, which makes updateIfNewer skip the update.
     */
    private static RemoteVersion fetchRemoteVersion() {
        try {
            String url = System.getProperty("complexclient.packVersionUrl", "https://raw.githubusercontent.com/example-org/modpack-servers/refs/heads/main/resourcepack.json");
            URLConnection connection = new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
            String jsonString = Config.readStream(connection.getInputStream());
            return RemoteVersion.parse(jsonString);
        } catch (Throwable t) {
            ComplexClient.Log("Failed to fetch remote resource pack version", t);
            return null;
        }
    }

    /**
     * Buffers the whole file in memory in 4096-byte reads. Failures while opening or reading the
     * stream are logged and return null, as are errors while setting up the connection.
     */
    private static byte[] downloadPackBytes() {
        try {
            String url = System.getProperty("complexclient.packUrl", "https://cdn.modpack.example/pack.zip");
            URLConnection connection = new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
            InputStream inputStream;
            try {
                inputStream = connection.getInputStream();
                try {
                    byte[] buffer = new byte[4096];
                    int read;

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        while ((read = inputStream.read(buffer)) != -1) {
                            baos.write(buffer, 0, read);
                        }

                        byte[] packBytes = baos.toByteArray();
                        baos.close();
                        inputStream.close();
                        return packBytes;
                    } catch (Throwable t) {
                        try {
                            baos.close();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                        throw t;
                    }
                } catch (Throwable t) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                    }
                    throw t;
                }
            } catch (Throwable t) {
                ComplexClient.Log("Failed to download resource pack", t);
                return null;
            }
        } catch (Throwable t) {
            ComplexClient.Log("Failed to fetch remote resource pack version", t);
            return null;
        }
    }

    /**
     * Example: "[CG] Pack\nVersion 1.4.2" gives "1.4.2". Only "\n" splits lines, and single-line
     * descriptions yield null, so such packs never count as installed.
     */
    static String getVersionLine(String desc) {
        if (desc == null || desc.isEmpty()) return null;
        String[] linesArray = desc.split("\n");
        if (linesArray.length < 2) return null;
        String versionLine = linesArray[1];
        return extractVersionDigits(versionLine);
    }

    /**
     * Applies the same digit-and-dot filter, here to the whole remote response.
     */
    static String cleanVersion(String v) {
        return extractVersionDigits(v);
    }
}
