/*
 * Registers the mod list report on the complex:modpack channel: message 0, a string written with
 * ModInfo.writeString. getInstance returns the sender.
 */
package app.shared;

import com.sytalin.pixelmon.core.ComplexClient;
import com.sytalin.pixelmon.core.ModInfo;

import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkRegistrar {
	private static NetworkRegistrar instance;
	private final SimpleChannel channel;

	private NetworkRegistrar(SimpleChannel channel) {
		this.channel = channel;
	}

	public static void registerMessages(ComplexClient client) {
		client.modpackChannel.registerMessage(0, String.class, (report, buffer) -> ModInfo.writeString(buffer, report), ModInfo::readString, (report, context) -> {});
		instance = new NetworkRegistrar(client.modpackChannel);
	}

	public static NetworkRegistrar getInstance() {
		return instance;
	}

	public void send(String report) {
		channel.sendToServer(report);
	}
}
