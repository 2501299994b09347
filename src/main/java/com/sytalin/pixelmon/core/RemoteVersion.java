/*
 * Turns the fetched response into comparable parts by keeping only its digits and dots, so
 * {"version":"1.5.0"} becomes {1, 5, 0}. versionText keeps the raw response, which the update log
 * messages print.
 */
package com.sytalin.pixelmon.core;

final class RemoteVersion {
    public String versionText;
    public int[] versionParts;


    private RemoteVersion(String versionText, int[] versionParts) {
        this.versionText = versionText;
        this.versionParts = versionParts;
    }

    public static RemoteVersion parse(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) return null;

        String cleanVersion = ResourcePackUpdater.cleanVersion(jsonString);
        int[] parts = ResourcePackUpdater.parseVersion(cleanVersion);
        if (parts == null) return null;

        return new RemoteVersion(jsonString, parts);

    }
}
