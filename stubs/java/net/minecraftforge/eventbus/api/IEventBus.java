/* Stand-in for Forge's IEventBus and its bus: listeners by event type and priority, called in priority order on post. A listener given without its type gets the events its own parameter type accepts. */
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    boolean post(Event event);

    static IEventBus create() {
        return new IEventBus() {
            final class Listener {
                final EventPriority priority;
                final Class<?> type;
                final Consumer<Event> consumer;

                Listener(EventPriority priority, Class<?> type, Consumer<Event> consumer) { this.priority = priority; this.type = type; this.consumer = consumer; }
            }

            private final List<Listener> listeners = new ArrayList<>();

            @Override
            public void register(Object target) {
                // A Class passed here is read as an object, so its static listeners are not found,
                // unlike Forge.
                for (Method method : target.getClass().getMethods()) {
                    SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                    // Methods with other than one parameter are skipped here, while Forge throws.
                    if (subscribe == null || method.getParameterCount() != 1) continue;
                    add(subscribe.priority(), method.getParameterTypes()[0], event -> {
                        try {
                            method.invoke(target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
                // Forge resolves the event type from the consumer's generics when it is added;
                // here a listener is tried on each post.
                add(priority, null, (Consumer<Event>) consumer);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
                add(priority, eventType, (Consumer<Event>) consumer);
            }

            private synchronized void add(EventPriority priority, Class<?> type, Consumer<Event> consumer) {
                listeners.add(new Listener(priority, type, consumer));
                listeners.sort(Comparator.comparing(l -> l.priority));
            }

            @Override
            public boolean post(Event event) {
                List<Listener> current;
                synchronized (this) {
                    current = new ArrayList<>(listeners);
                }
                for (Listener listener : current) {
                    if (listener.type != null) {
                        if (listener.type.isInstance(event)) listener.consumer.accept(event);
                        continue;
                    }
                    try {
                        listener.consumer.accept(event);
                    } catch (ClassCastException e) {
                        // A listener added without its type takes its parameter type from the method
                        // it refers to: the cast at the lambda's own boundary refuses other events.
                        StackTraceElement top = e.getStackTrace().length == 0 ? null : e.getStackTrace()[0];
                        if (top != null && !top.getClassName().contains("$$Lambda") && !top.getMethodName().equals("post")) throw e;
                    }
                }
                // Always false here; Forge returns whether the event was cancelled.
                return false;
            }
        };
    }
}
