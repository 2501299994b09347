/* Stand-in for Forge's NetworkEvent.Context: what a message handler is handed. */
package net.minecraftforge.fml.network;

public class NetworkEvent {
    public static class Context {
    }
}
