/*
 * The kinds of Discord IPC frame; a constant's ordinal is its value on the wire.
 */
package com.sytalin.pixelmon.core.rpc;

public enum OpCode {
	HANDSHAKE,
	FRAME,
	CLOSE,
	PING,
	PONG
}
