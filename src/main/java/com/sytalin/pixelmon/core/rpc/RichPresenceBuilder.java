/*
 * Collects rich presence fields in mutable form and turns them into a RichPresence in build.
 * Timestamps are always created. Assets, party and secrets are created only when their fields are
 * filled, and are otherwise passed as null. The buttons are the two optional public ones, topped
 * up with a fixed join button when fewer than two are set. The setters return this for chaining.
 */
package com.sytalin.pixelmon.core.rpc;

import com.sytalin.pixelmon.core.rpc.content.Assets;
import com.sytalin.pixelmon.core.rpc.content.Button;
import com.sytalin.pixelmon.core.rpc.content.Party;
import com.sytalin.pixelmon.core.rpc.content.Secrets;
import com.sytalin.pixelmon.core.rpc.content.Timestamps;

import java.util.ArrayList;

import javax.annotation.Nullable;

public final class RichPresenceBuilder {
	public String details = null;
	public String state = null;

	private Long startTime = null;
	private Long endTime = null;

	public String largeImageKey = null;
	public String largeImageText = null;
	public String smallImageKey = null;
	public String smallImageText = null;

	private String partyId = null;
	private Integer partySize = null;
	private Integer partyMax = null;

	private String joinSecret = null;
	private String spectateSecret = null;
	private String matchSecret = null;

	public Button firstButton = null;
	public Button secondButton = null;
	/**
	 * Fixed button that build appends when fewer than two custom buttons are set.
	 */
	private final Button joinButton = new Button("Click to Join the Discord!", "https://chat.example/invite");

	public boolean instance = false;

	public final RichPresenceBuilder setTimestamps(@Nullable Long start, @Nullable Long end) {
		// A start below 1000, such as 0, is replaced with the current time in epoch seconds. Null
		// stays null, and larger values are kept as given.
		this.startTime = (start != null && start < 1000L) ? Long.valueOf(System.currentTimeMillis() / 1000L) : start;
		this.endTime   = end;

		return this;
	}

	/**
	 * The sizes are boxed here, so after this call the party depends only on id being non-null.
	 */
	public final RichPresenceBuilder setParty(@Nullable String id, int currentSize, int maxSize) {
		this.partyId   = id;
		this.partySize = currentSize;
		this.partyMax  = maxSize;

		return this;
	}

	public final RichPresence build() {
		Timestamps timestamps = new Timestamps(this.startTime, this.endTime);
		Assets assets = null;

		// No assets are built when neither image has both a key and text. Otherwise every non-null
		// key and its text must be non-null and non-empty, or build throws IllegalArgumentException.
		if ((this.largeImageKey == null || this.largeImageText == null) &&
			(this.smallImageKey == null || this.smallImageText == null)) {
		} else {
			if ((this.largeImageKey != null && (this.largeImageKey.isEmpty() || this.largeImageText == null || this.largeImageText.isEmpty())) ||
				(this.smallImageKey != null && (this.smallImageKey.isEmpty() || this.smallImageText == null || this.smallImageText.isEmpty()))) {
				throw new IllegalArgumentException("RichPresence must not be built with empty image strings");
			}

			assets = new Assets(this.largeImageKey, this.largeImageText, this.smallImageKey, this.smallImageText);
		}

		Party party = null;

		if (this.partyId != null && this.partySize != null && this.partyMax != null) {
			// Sizes go as a two-element array, current then max: 3 of 8 gives [3, 8].
			party   = new Party(this.partyId, new int[]{this.partySize, this.partyMax});
		}

		Secrets secrets = null;

		if (this.joinSecret != null || this.spectateSecret != null || this.matchSecret != null) {
			secrets = new Secrets(this.joinSecret, this.spectateSecret, this.matchSecret);
		}

		ArrayList<Button> buttons = new ArrayList<>();

		if (firstButton != null) {
			buttons.add(firstButton);
		}
		if (secondButton != null) {
			buttons.add(secondButton);
		}

		// With no custom buttons only the join button is sent. With one, the custom button comes
		// first and then join. With two, join is left out.
		if (buttons.size() < 2) {
			buttons.add(joinButton);
		}

		// buttons always holds at least the join button by now, so finalButtons is never null.
		ArrayList<Button> finalButtons = buttons.isEmpty() ? null : buttons;

		return new RichPresence(this.details, this.state, timestamps, assets, party, secrets, finalButtons);
	}
}
