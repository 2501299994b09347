/*
 * Gson-mapped party holding an id and a size array, written under the keys id and size; the array
 * reference is stored as passed.
 */
package com.sytalin.pixelmon.core.rpc.content;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnull;

public class Party {
    @SerializedName("id")
    private String id;

    @SerializedName("size")
    private int[] size;

    public Party(@Nonnull String id, int[] size) {
        this.id = id;
        this.size = size;
    }
}
