/*
 * Image keys and their texts for the large and small images of a rich presence activity, written
 * by Gson under Discord's snake_case asset names; the constructor stores each of the four as
 * given, null included.
 */
package com.sytalin.pixelmon.core.rpc.content;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class Assets {
    @SerializedName("large_image")
    private String largeImage;

    @SerializedName("large_text")
    private String largeText;

    @SerializedName("small_image")
    private String smallImage;

    @SerializedName("small_text")
    private String smallText;

    public Assets(@Nullable String largeImage, @Nullable String largeText, @Nullable String smallImage, @Nullable String smallText) {
        this.largeImage = largeImage;
        this.largeText = largeText;
        this.smallImage = smallImage;
        this.smallText = smallText;
    }
}
