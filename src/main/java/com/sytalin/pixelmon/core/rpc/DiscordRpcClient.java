/*
 * Talks to the Discord client over its local IPC: the named pipe \\?\pipe\discord-ipc-N on
 * Windows, otherwise the unix socket discord-ipc-N in the first set of XDG_RUNTIME_DIR, TMPDIR,
 * TMP and TEMP (else /tmp), taking the first N from 0 to 9 that connects. connect sends the
 * handshake with the application id and starts a daemon thread that reads frames: a READY dispatch
 * goes to RpcState.handler.onUser, an ERROR event or a CLOSE frame to onError with the event, and a
 * read failure to onError with the exception unless disconnect caused it. Frames are RpcPackets.
 */
package com.sytalin.pixelmon.core.rpc;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.newsclub.net.unix.AFUNIXSocket;
import org.newsclub.net.unix.AFUNIXSocketAddress;

public final class DiscordRpcClient {
	private static final Gson GSON = new Gson();
	private static final boolean WINDOWS = System.getProperty("os.name", "").startsWith("Windows");

	private final boolean debug;
	private final String applicationId;

	public volatile boolean connected = false;
	private volatile boolean disconnecting = false;

	private Closeable channel;
	/**
	 * Set only on Windows, where a blocking read would also hold up writes on the same pipe, so
	 * the reader waits for data first.
	 */
	private RandomAccessFile pipe;
	private DataInput in;
	private DataOutput out;

	public DiscordRpcClient(boolean debug, String applicationId) {
		this.debug = debug;
		this.applicationId = applicationId;
	}

	public void connect() throws IOException {
		open();
		disconnecting = false;

		JsonObject handshake = new JsonObject();
		handshake.addProperty("v", 1);
		handshake.addProperty("client_id", applicationId);
		write(new RpcPacket(OpCode.HANDSHAKE, handshake));
		connected = true;

		Thread reader = new Thread(this::readFrames, "Discord IPC reader");
		reader.setDaemon(true);
		reader.start();
	}

	private void open() throws IOException {
		IOException last = null;

		for (int i = 0; i < 10; i++) {
			try {
				if (WINDOWS) {
					pipe = new RandomAccessFile("\\\\?\\pipe\\discord-ipc-" + i, "rw");
					channel = pipe;
					in = pipe;
					out = pipe;
				} else {
					AFUNIXSocket socket = AFUNIXSocket.connectTo(AFUNIXSocketAddress.of(new File(socketDirectory(), "discord-ipc-" + i)));
					channel = socket;
					in = new DataInputStream(socket.getInputStream());
					out = new DataOutputStream(socket.getOutputStream());
				}
				return;
			} catch (IOException e) {
				last = e;
			}
		}

		throw new IOException("No Discord IPC endpoint found", last);
	}

	private static String socketDirectory() {
		for (String name : new String[] { "XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP" }) {
			String value = System.getenv(name);

			if (value != null) {
				return value;
			}
		}

		return "/tmp";
	}

	public void sendActivity(RichPresence presence) throws IOException {
		JsonObject args = new JsonObject();
		args.addProperty("pid", Long.parseLong(ManagementFactory.getRuntimeMXBean().getName().split("@")[0]));
		args.add("activity", GSON.toJsonTree(presence));

		JsonObject frame = new JsonObject();
		frame.addProperty("cmd", "SET_ACTIVITY");
		frame.add("args", args);
		frame.addProperty("nonce", UUID.randomUUID().toString());
		write(new RpcPacket(OpCode.FRAME, frame));
	}

	public void disconnect() throws IOException {
		disconnecting = true;
		connected = false;

		try {
			write(new RpcPacket(OpCode.CLOSE, new JsonObject()));
		} finally {
			channel.close();
		}
	}

	private synchronized void write(RpcPacket packet) throws IOException {
		if (out == null) {
			throw new IOException("Not connected to Discord");
		}
		if (debug) {
			System.out.println("Discord IPC sent " + packet.getOpCode() + " " + packet.getJson());
		}

		out.write(packet.toBytes());
	}

	private void readFrames() {
		try {
			while (true) {
				while (pipe != null && pipe.length() == 0 && !disconnecting) {
					Thread.sleep(50L);
				}

				OpCode opCode = OpCode.values()[Integer.reverseBytes(in.readInt())];
				byte[] body = new byte[Integer.reverseBytes(in.readInt())];
				in.readFully(body);
				JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);

				if (debug) {
					System.out.println("Discord IPC received " + opCode + " " + json);
				}

				if (opCode == OpCode.CLOSE) {
					connected = false;
					channel.close();
					RpcState.handler.onError(null, GSON.fromJson(json, ErrorEvent.class));
					return;
				} else if (opCode == OpCode.PING) {
					write(new RpcPacket(OpCode.PONG, json));
				} else if (opCode == OpCode.FRAME) {
					String evt = text(json.get("evt"));

					if ("ERROR".equals(evt)) {
						RpcState.handler.onError(null, GSON.fromJson(json.get("data"), ErrorEvent.class));
					} else if ("READY".equals(evt) && "DISPATCH".equals(text(json.get("cmd")))) {
						RpcState.handler.onUser(GSON.fromJson(json.getAsJsonObject("data").get("user"), User.class));
					}
				}
			}
		} catch (IOException e) {
			connected = false;

			if (!disconnecting) {
				RpcState.handler.onError(e, null);
			}
		} catch (InterruptedException e) {
		}
	}

	private static String text(JsonElement element) {
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}
}
