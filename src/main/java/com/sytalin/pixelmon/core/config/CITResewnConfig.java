/*
 * The custom item texture settings, read with Gson from config/citresewn.json in the game
 * directory; a missing or unreadable file gives the defaults. broken_paths lets resource paths with
 * characters the game refuses load while the rules load.
 */
package com.sytalin.pixelmon.core.config;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.google.gson.Gson;

public class CITResewnConfig {

    public boolean broken_paths = false;

    public static CITResewnConfig read() {
        try (Reader reader = Files.newBufferedReader(Paths.get("config", "citresewn.json"), StandardCharsets.UTF_8)) {
            CITResewnConfig config = new Gson().fromJson(reader, CITResewnConfig.class);
            return config != null ? config : new CITResewnConfig();
        } catch (Exception e) {
            return new CITResewnConfig();
        }
    }

}
