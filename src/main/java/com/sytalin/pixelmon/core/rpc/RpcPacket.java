/*
 * Pairs an OpCode with a JSON body and frames them as bytes: an eight-byte header, then the
 * payload.
 */
package com.sytalin.pixelmon.core.rpc;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class RpcPacket {
	@SerializedName("opCode")
	private final OpCode opCode;
	@SerializedName("json")
	private final JsonObject json;

	public RpcPacket(OpCode opCode, JsonObject json) {
		this.opCode = opCode;
		this.json = json;
	}

	public final OpCode getOpCode() {
		return this.opCode;
	}

	public final JsonObject getJson() {
		return this.json;
	}

	// Little-endian opcode and length header followed by the UTF-8 JSON payload
	public final byte[] toBytes() {
		// The length counts UTF-8 bytes, not characters. For example, {"a":"é"} gives 10, and the
		// buffer is that plus 8.
		byte[] jsonBytes = this.json.toString().getBytes(StandardCharsets.UTF_8);
		int length = jsonBytes.length;
		ByteBuffer buffer = ByteBuffer.allocate(length + 8);
		// ByteBuffer writes big-endian by default, so reverseBytes makes each int little-endian;
		// ordinal 1 becomes 01 00 00 00. Reordering the OpCode constants changes the value sent.
		buffer.putInt(Integer.reverseBytes(opCode.ordinal())).putInt(Integer.reverseBytes(length)).put(jsonBytes);

		return buffer.array();
	}
}
