/*
 * Gson-mapped pair of start and end values; boxed Longs let either be null, and Gson leaves null
 * fields out of its output by default.
 */
package com.sytalin.pixelmon.core.rpc.content;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class Timestamps {
    @SerializedName("start")
    private Long start;

    @SerializedName("end")
    private Long end;

    public Timestamps(@Nullable Long start, @Nullable Long end) {
        this.start = start;
        this.end = end;
    }
}
