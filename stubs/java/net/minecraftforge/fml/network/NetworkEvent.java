/* Stand-in for Forge's NetworkEvent.Context: which way a message went. */
package net.minecraftforge.fml.network;

public class NetworkEvent {
    public static class Context {
        private final boolean toServer;

        public Context(boolean toServer) { this.toServer = toServer; }

        public boolean isToServer() { return toServer; }
    }
}
