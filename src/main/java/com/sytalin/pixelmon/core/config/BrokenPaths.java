/*
 * Holds one global static flag, false until other code sets it.
 */
package com.sytalin.pixelmon.core.config;

public class BrokenPaths {
    public static boolean processingBrokenPaths = false;
}
