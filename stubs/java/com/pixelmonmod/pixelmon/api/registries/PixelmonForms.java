/* Stand-in for Pixelmon's PixelmonForms: the name of the base form. */
package com.pixelmonmod.pixelmon.api.registries;

public class PixelmonForms {
    public static final String NONE = "";
}
