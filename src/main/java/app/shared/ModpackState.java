/*
 * Two static strings filled when rich presence becomes ready: the Discord user id and the user's
 * name.
 */
package app.shared;

public final class ModpackState {
	public static String discordUserId;
	public static String discordUserName;
}
