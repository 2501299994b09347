/*
 * Stands in for Pixelmon's main mod class: its logger and its version.
 */
package com.pixelmonmod.pixelmon;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Pixelmon {
    public static final String VERSION = "9.1.0";
    public static final Logger LOGGER = LogManager.getLogger("Pixelmon");

    public static String getVersion() {
        return VERSION;
    }
}
