/*
 * An activity as SET_ACTIVITY sends it, under Discord's JSON names; null parts are left out.
 */
package com.sytalin.pixelmon.core.rpc;

import com.google.gson.annotations.SerializedName;
import com.sytalin.pixelmon.core.rpc.content.Assets;
import com.sytalin.pixelmon.core.rpc.content.Button;
import com.sytalin.pixelmon.core.rpc.content.Party;
import com.sytalin.pixelmon.core.rpc.content.Secrets;
import com.sytalin.pixelmon.core.rpc.content.Timestamps;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Every field is final and set only in the constructor, so an instance never changes once built;
 * Gson reads the fields directly under their SerializedName keys.
 */
public final class RichPresence {
	@SerializedName("details")
	private final String details;
	@SerializedName("state")
	private final String state;
	@SerializedName("timestamps")
	private final Timestamps timestamps;
	@SerializedName("assets")
	private final Assets assets;
	@SerializedName("party")
	private final Party party;
	@SerializedName("secrets")
	private final Secrets secrets;
	/**
	 * The list passed in is stored itself, not copied, so later changes the caller makes to it
	 * show up when the presence is serialized.
	 */
	@SerializedName("buttons")
	private final List<Button> buttons;

	/**
	 * Each argument is stored as given, with no check or default, so a null argument stays null in
	 * its field.
	 */
	public RichPresence(@Nullable String details, @Nullable String state, @Nullable Timestamps timestamps, @Nullable Assets assets,
						@Nullable Party party, @Nullable Secrets secrets, @Nullable List<Button> buttons) {
		this.details = details;
		this.state = state;
		this.timestamps = timestamps;
		this.assets = assets;
		this.party = party;
		this.secrets = secrets;
		this.buttons = buttons;
	}
}
