/*
 * Pairs a pack entry with the version read from the second line of its description. It also orders
 * two such versions part by part, so the updater can pick the newest tagged pack.
 */
package com.sytalin.pixelmon.core;

import net.minecraft.resources.ResourcePackInfo;

final class ResourcePackVersion {
    public ResourcePackInfo packInfo;
    public String versionText;
    public int[] versionParts;

    private ResourcePackVersion(ResourcePackInfo packInfo, String versionText, int[] versionParts) {
        this.packInfo = packInfo;
        this.versionText = versionText;
        this.versionParts = versionParts;
    }

    /**
     * Returns null when the pack is null, its description has fewer than two lines, or parsing
     * fails; callers skip such packs.
     */
    public static ResourcePackVersion fromPackInfo(ResourcePackInfo packInfo) {
        if (packInfo == null) return null;

        String version = ResourcePackUpdater.getVersionLine(packInfo.func_195795_c().getString());
        if (version == null) return null;

        int[] parts = ResourcePackUpdater.parseVersion(version);
        if (parts == null) return null;

        return new ResourcePackVersion(packInfo, version, parts);
    }

    /**
     * Compares the shared leading parts first and, if all match, lets the longer array win: 1.2.1
     * is newer than 1.2. 1.2 against 1.2 gives false, so a tie keeps the pack found first.
     */
    public boolean isNewerThan(ResourcePackVersion other) {
        if (other == null) return true;

        int len = Math.min(this.versionParts.length, other.versionParts.length);
        for (int i = 0; i < len; i++) {
            if (this.versionParts[i] > other.versionParts[i]) {
                return true;
            } else if (this.versionParts[i] < other.versionParts[i]) {
                return false;
            }
        }

        return this.versionParts.length > other.versionParts.length;
    }
}
