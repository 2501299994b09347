/*
 * Runs the client's rich presence with the OS name set to Mac OS X, so it talks to IpcServer over
 * the macOS socket; the server records each frame and answers as user 42, ash#0001. Tests read
 * activities in two ways: activities polls the frames the server received, while built serializes
 * with Gson what the presence builder holds now, which needs no round trip. All tests share one
 * game, one server and one presence, started once in startOnMacOs and closed in stop.
 */
package com.sytalin.pixelmon.core.rpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.shared.ModpackState;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.richpresence.PixelmonRichPresence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.overlay.PlayerTabOverlayGui;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.util.text.StringTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.discord.IpcServer;
import standin.game.Game;

/** Windows and macOS: rich presence goes over Discord's local IPC, here on the macOS socket. */
class IpcRichPresenceTest {
	private static final String VERSION = Pixelmon.getVersion();
	private static IpcServer discord;
	private static Minecraft minecraft;
	private static PixelmonRichPresence presence;

	@BeforeAll
	static void startOnMacOs() throws Exception {
		discord = new IpcServer("42", "ash", "0001");
		// Set before Game.start so the client takes the macOS IPC path when it starts.
		System.setProperty("standin.osName", "Mac OS X");
		minecraft = Game.start();
		presence = ClientProxy.getRichPresence();
		// init sends "Loading Game", and so does the ready event once it arrives.
		activities("Loading Game (" + VERSION + ")", 2);
	}

	@AfterAll
	static void stop() throws IOException {
		discord.close();
	}

	/** The activities sent with the state, after waiting up to 5 s for count of them. */
	private static List<JsonObject> activities(String state, int count) throws InterruptedException {
		// 250 polls of 20 ms make the 5 s limit; found is rebuilt from all frames on each pass,
		// and on timeout it is returned with fewer than count entries.
		List<JsonObject> found = new ArrayList<>();
		for (int i = 0; i < 250 && found.size() < count; i++) {
			Thread.sleep(20);
			found.clear();
			for (IpcServer.Frame frame : discord.frames()) {
				// Frames without args or an activity, such as the handshake, are skipped.
				JsonObject args = frame.json.getAsJsonObject("args");
				JsonObject activity = args == null ? null : args.getAsJsonObject("activity");
				if (activity != null && activity.has("state") && state.equals(activity.get("state").getAsString())) {
					found.add(activity);
				}
			}
		}
		return found;
	}

	private static List<String> labels(JsonObject activity) {
		List<String> labels = new ArrayList<>();
		for (JsonElement button : activity.getAsJsonArray("buttons")) {
			labels.add(button.getAsJsonObject().get("label").getAsString());
		}
		return labels;
	}

	private static JsonObject built() {
		return new Gson().toJsonTree(RpcState.presence.build()).getAsJsonObject();
	}

	@Test
	void ipcPathConnectsReportsANetworkAndDisconnects() throws Exception {
		// The first frame the server got is the handshake, with the application id sent as
		// client_id.
		IpcServer.Frame handshake = discord.frames().get(0);
		assertEquals(IpcServer.HANDSHAKE, handshake.op);
		assertEquals(RpcState.applicationId, handshake.json.get("client_id").getAsString());
		assertTrue(presence.available && presence.active && !presence.initing);
		assertEquals("42", ModpackState.discordUserId);
		assertEquals("ash#0001", ModpackState.discordUserName);

		minecraft.joinServer(new ServerData("Network", "play.server-one.example", false), "play.server-one.example");
		PlayerTabOverlayGui tab = minecraft.field_71456_v.func_175181_h();
		// From the header "connected to: Alpha extra" and the footer lines "Online Here: 42
		// players" and "Dim - Overworld", the expected activity has details Exploring the
		// Overworld and buttons naming Pixelmon-Alpha and 42 online, so only the first word after
		// the colon names the server.
		tab.func_175244_b(new StringTextComponent("You are currently connected to: Alpha extra"));
		tab.func_175248_a(new StringTextComponent("x\nOnline Here: 42 players\nDim - Overworld"));
		// The tests clear the acknowledged flag before each tick so that the tick rebuilds the
		// presence for the server now joined.
		presence.setAcknowledgedServer(false);
		Game.tick();

		JsonObject activity = activities("Playing on Example-Pixelmon!", 1).get(0);
		assertEquals("Exploring the Overworld", activity.get("details").getAsString());
		assertEquals(Arrays.asList("Playing on Pixelmon-Alpha", "Alpha has 42 Online!"), labels(activity));
		// On this network the player count goes into a button, and no party is sent.
		assertFalse(activity.has("party"));
		assertEquals("main", activity.getAsJsonObject("assets").get("large_image").getAsString());
		assertTrue(activity.getAsJsonObject("timestamps").has("start"));

		// A header naming Hub-1 and a footer with 57 Online switch the buttons to the hub labels
		// with that count.
		tab.func_175244_b(new StringTextComponent("Currently Connected to Hub-1"));
		tab.func_175248_a(new StringTextComponent("Welcome\n57 Online"));
		presence.setAcknowledgedServer(false);
		Game.tick();
		assertEquals(Arrays.asList("Chilling in the Hubs", "Chilling with 57 Other Players"), labels(built()));

		// System.out is swapped for a buffer to catch the client's log of the error frame, and it
		// is restored in finally even if the wait fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			discord.sendError(4000, "Invalid payload");
			for (int i = 0; i < 250 && !printed.toString().contains("Got error on 4000 Invalid payload"); i++) {
				Thread.sleep(20);
			}
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Got error on 4000 Invalid payload"));

		// Destruct must leave CLOSE as the last frame received and the client marked disconnected.
		presence.destruct();
		for (int i = 0; i < 250 && discord.frames().stream().noneMatch(frame -> frame.op == IpcServer.CLOSE); i++) {
			Thread.sleep(20);
		}
		List<IpcServer.Frame> frames = discord.frames();
		assertEquals(IpcServer.CLOSE, frames.get(frames.size() - 1).op);
		assertFalse(RpcState.discordClient.connected);
	}

	@Test
	void aLanGameGetsItsStateWithoutButtons() {
		minecraft.launchIntegratedServer();
		minecraft.func_71401_C().openToLan();
		try {
			presence.setAcknowledgedServer(false);
			Game.tick();
			// In a LAN game the state carries only the Discord join button.
			JsonObject local = built();
			assertEquals("Local Multiplayer (" + VERSION + ")", local.get("state").getAsString());
			assertEquals(Arrays.asList("Click to Join the Discord!"), labels(local));
		} finally {
			minecraft.func_213254_o();
		}
	}

	@Test
	void otherServerCountsTheValidTabListNamesOutOf100() {
		minecraft.joinServer(new ServerData("Friends", "friends.example", false), "friends.example");
		// Only Ash and Misty_1 count: the empty name and the 17-character one are left out, giving
		// party size 2 of a fixed 100.
		for (String name : new String[] { "Ash", "Misty_1", "", "SeventeenCharsXYZ" }) {
			minecraft.func_147114_u().addPlayerInfo(new NetworkPlayerInfo(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name)));
		}
		presence.setAcknowledgedServer(false);
		Game.tick();

		JsonObject activity = built();
		assertEquals("Playing on Friends", activity.get("details").getAsString());
		assertEquals("Multiplayer (" + VERSION + ")", activity.get("state").getAsString());
		assertEquals("[2,100]", activity.getAsJsonObject("party").get("size").toString());
	}

	@Test
	void sixthNonStartUpdateInARowClearsTheTimestamps() {
		// The true argument starts the timestamp; the five calls that follow without it keep the
		// same start, and the sixth clears it.
		presence.setState("Counting", true);
		JsonElement start = built().getAsJsonObject("timestamps").get("start");
		for (int i = 1; i <= 5; i++) {
			presence.setState("Counting");
			assertEquals(start, built().getAsJsonObject("timestamps").get("start"), "non-start update " + i);
		}

		presence.setState("Counting");
		assertFalse(built().getAsJsonObject("timestamps").has("start"));
	}
}
