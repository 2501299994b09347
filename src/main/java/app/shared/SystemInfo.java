/*
 * Cached by ModInfo.getInstance; nothing reads anything from it, so it holds nothing.
 */
package app.shared;

public final class SystemInfo {
}
