// Stand-in for the maker's rxbus2 library: the process-wide event bus (RxJava 2 processor).
package com.michaelflisar.rxbus2;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * One bus for the whole process. {@link #send(Object)} (also {@code a(Object)}) hands an event to every
 * subscription made through {@link RxBusBuilder} for the event's class; {@code get()}, {@code a()} and
 * {@code b()} all return the bus.
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    public static RxBus a() {
        return INSTANCE;
    }

    public static RxBus b() {
        return INSTANCE;
    }

    public void send(Object event) {
        if (event != null)
            processor.onNext(event);
    }

    public void a(Object event) {
        send(event);
    }

    /** Events of the given class (and its subclasses), buffered so slow subscribers lose nothing. */
    <T> Flowable<T> observe(Class<T> eventClass) {
        return processor.ofType(eventClass).onBackpressureBuffer();
    }
}
