/*
 * Gson-mapped button with a label and a URL, written under the JSON keys label and url; the label
 * can be replaced after construction, the URL cannot.
 */
package com.sytalin.pixelmon.core.rpc.content;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnull;

public class Button {
    @SerializedName("label")
    private String label;

    @SerializedName("url")
    private String url;

    public final void setLabel(String label) {
        this.label = label;
    }

    public Button(@Nonnull String label, @Nonnull String url) {
        this.label = label;
        this.url = url;
    }
}
