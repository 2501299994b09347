/*
 * Stands in for the Discord client's local IPC endpoint (the unix socket discord-ipc-N in the
 * first set of XDG_RUNTIME_DIR, TMPDIR, TMP and TEMP, else /tmp; N is the first free number). It
 * serves one connection at a time with Discord's framing (little-endian op and length, then UTF-8
 * JSON), answers the handshake with a READY dispatch holding its user, records every frame it
 * receives, can send an ERROR event, and ends a connection when the client sends CLOSE.
 */
package standin.discord;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.newsclub.net.unix.AFUNIXServerSocket;

public final class IpcServer implements Closeable {
    public static final int HANDSHAKE = 0, FRAME = 1, CLOSE = 2;

    public static final class Frame {
        public final int op;
        public final JsonObject json;

        Frame(int op, JsonObject json) {
            this.op = op;
            this.json = json;
        }
    }

    private static final Gson GSON = new Gson();

    private final JsonObject user = new JsonObject();
    private final List<Frame> frames = new ArrayList<>();
    private final File socketFile;
    private final AFUNIXServerSocket server;
    private volatile Socket client;
    private volatile boolean closed;

    public IpcServer(String id, String username, String discriminator) throws IOException {
        user.addProperty("id", id);
        user.addProperty("username", username);
        user.addProperty("discriminator", discriminator);

        File file = null;
        for (int i = 0; i < 10 && (file == null || file.exists()); i++) {
            file = new File(socketDirectory(), "discord-ipc-" + i);
        }
        if (file.exists()) {
            throw new IOException("No free Discord IPC socket name");
        }
        socketFile = file;
        server = AFUNIXServerSocket.bindOn(socketFile, true);

        Thread thread = new Thread(this::serve, "Discord IPC stand-in");
        thread.setDaemon(true);
        thread.start();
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

    private void serve() {
        while (!closed) {
            try (Socket socket = server.accept()) {
                client = socket;
                DataInputStream in = new DataInputStream(socket.getInputStream());

                while (true) {
                    int op = Integer.reverseBytes(in.readInt());
                    byte[] body = new byte[Integer.reverseBytes(in.readInt())];
                    in.readFully(body);
                    JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);

                    synchronized (frames) {
                        frames.add(new Frame(op, json));
                    }

                    if (op == HANDSHAKE) {
                        JsonObject data = new JsonObject();
                        data.addProperty("v", 1);
                        data.add("user", user);
                        dispatch("READY", data);
                    } else if (op == CLOSE) {
                        break;
                    }
                }
            } catch (IOException e) {
                // The client went away or the server closed; wait for the next client.
            } finally {
                client = null;
            }
        }
    }

    /** Sends an ERROR event with the code and message to the connected client. */
    public void sendError(int code, String message) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("message", message);
        dispatch("ERROR", data);
    }

    private void dispatch(String event, JsonObject data) throws IOException {
        JsonObject frame = new JsonObject();
        frame.addProperty("cmd", "DISPATCH");
        frame.addProperty("evt", event);
        frame.add("data", data);
        send(FRAME, frame);
    }

    private synchronized void send(int op, JsonObject json) throws IOException {
        Socket socket = client;
        if (socket == null) {
            throw new IOException("No client connected");
        }
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(op).putInt(body.length).put(body).array());
        out.flush();
    }

    /** Every frame received so far. */
    public List<Frame> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    @Override
    public void close() throws IOException {
        closed = true;
        try {
            Socket socket = client;
            if (socket != null) {
                socket.close();
            }
            server.close();
        } finally {
            socketFile.delete();
        }
    }
}
