/*
 * Checks the JSON that RichPresenceBuilder produces, read back through Gson, and the byte layout
 * of an RpcPacket. Each test starts from an empty builder, since JUnit creates a new instance for
 * each test method.
 */
package com.sytalin.pixelmon.core.rpc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sytalin.pixelmon.core.rpc.content.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class RpcRulesTest {
	private final RichPresenceBuilder builder = new RichPresenceBuilder();

	/**
	 * Serialises whatever the builder holds right now, so each assertion sees the fields set just
	 * before it.
	 */
	private JsonObject built() {
		return new Gson().toJsonTree(builder.build()).getAsJsonObject();
	}

	@Test
	void assetsNeedAKeyAndItsText() {
		builder.largeImageKey = "main";
		// A key without its text is not enough, and then no assets object is written at all.
		assertFalse(built().has("assets"));

		builder.largeImageText = "text";
		assertEquals("{\"large_image\":\"main\",\"large_text\":\"text\"}", built().get("assets").toString());
	}

	@Test
	void emptyImageStringsThrow() {
		// An empty key is rejected outright rather than dropped like a missing one.
		builder.largeImageKey = "";
		builder.largeImageText = "text";
		assertThrows(IllegalArgumentException.class, builder::build);
	}

	@Test
	void joinButtonOnlyWithFewerThanTwoButtons() {
		builder.firstButton = new Button("one", "https://one.example");
		// With one button set, a second button labelled for joining the Discord is appended; once
		// two are set, nothing is added.
		assertEquals(Arrays.asList("one", "Click to Join the Discord!"), labels());

		builder.secondButton = new Button("two", "https://two.example");
		assertEquals(Arrays.asList("one", "two"), labels());
	}

	private List<String> labels() {
		List<String> labels = new ArrayList<>();
		built().getAsJsonArray("buttons").forEach(b -> labels.add(b.getAsJsonObject().get("label").getAsString()));
		return labels;
	}

	@Test
	void partyOnlyWithAnId() {
		// Without a party id the sizes are dropped and no party object is written.
		builder.setParty(null, 3, 8);
		assertFalse(built().has("party"));

		builder.setParty("id", 3, 8);
		assertEquals("[3,8]", built().getAsJsonObject("party").get("size").toString());
	}

	@Test
	void packetHeaderIsLittleEndianOpAndUtf8Length() {
		JsonObject json = new JsonObject();
		json.addProperty("a", "é");
		byte[] bytes = new RpcPacket(OpCode.FRAME, json).toBytes();

		// The JSON {"a":"é"} is nine characters but ten UTF-8 bytes, since é takes two. The header
		// is op code 1 followed by the length 10, each as four little-endian bytes, and 8 plus 10
		// gives the 18-byte total.
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 10, 0, 0, 0 }, Arrays.copyOf(bytes, 8));
		assertEquals(18, bytes.length);
	}
}
