/*
 * Stands in for the Discord RPC library's event handler set: only the ready handler, set through
 * the Builder.
 */
package net.arikia.dev.drpc;

public final class DiscordEventHandlers {
    public final ReadyCallback ready;

    private DiscordEventHandlers(ReadyCallback ready) {
        this.ready = ready;
    }

    public interface ReadyCallback {
        void apply(DiscordUser user);
    }

    public static final class Builder {
        private ReadyCallback ready;

        public Builder setReadyEventHandler(ReadyCallback ready) {
            this.ready = ready;
            return this;
        }

        public DiscordEventHandlers build() {
            return new DiscordEventHandlers(ready);
        }
    }
}
