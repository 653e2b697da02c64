package app.alarm.edit;

import g.c.a0.g_2;

// Ignores the result of the temporary track cleanup.
final class EmptyVoidConsumer<T> implements g_2<Void> {
    /**
     * Stateless, so one shared raw instance serves every subscriber.
     */
    public static final EmptyVoidConsumer INSTANCE = new EmptyVoidConsumer();

    EmptyVoidConsumer() {
    }

    @Override
    public final void accept(Void it) {
    }
}
