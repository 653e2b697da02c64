package app.alarm.edit;

import io.reactivex.functions.Consumer;

// Ignores the result of the temporary track cleanup.
final class EmptyVoidConsumer<T> implements Consumer<Void> {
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
