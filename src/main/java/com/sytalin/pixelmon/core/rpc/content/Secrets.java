/*
 * Join, spectate and match secrets of a rich presence activity, serialized by Gson under Discord's
 * names; each is stored as given, null included.
 */
package com.sytalin.pixelmon.core.rpc.content;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class Secrets {
    @SerializedName("join")
    private String join;

    @SerializedName("spectate")
    private String spectate;

    @SerializedName("match")
    private String match;

    public Secrets(@Nullable String join, @Nullable String spectate, @Nullable String match) {
        this.join = join;
        this.spectate = spectate;
        this.match = match;
    }
}
