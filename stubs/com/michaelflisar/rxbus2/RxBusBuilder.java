// Stand-in for the maker's rxbus2 library: builds a subscription to one event class of the RxBus.
package com.michaelflisar.rxbus2;

import com.michaelflisar.rxbus2.interfaces.IRxBusQueue;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * {@code RxBusBuilder.create(Event.class).withBound(owner).withQueuing(queue).withMode(RxBusMode.Main).subscribe(consumer)}
 * (compiled names: {@code d(..).k(..).n(..).m(..).h(..)}).
 * <ul>
 * <li>bound: the disposable is kept in {@link RxDisposableManager} under the owner, so {@code RxDisposableManager.unsubscribe(owner)} ends it;</li>
 * <li>queue: while the queue is paused events are kept and delivered in order once it resumes;</li>
 * <li>mode: {@link RxBusMode#Main} delivers on the main thread, no mode on the sender's thread.</li>
 * </ul>
 */
public class RxBusBuilder<T> {

    private final Class<T> eventClass;
    private Object boundObject = null;
    private RxBusMode mode = null;
    private IRxBusQueue queue = null;

    private RxBusBuilder(Class<T> eventClass) {
        this.eventClass = eventClass;
    }

    public static <T> RxBusBuilder<T> create(Class<T> eventClass) {
        return new RxBusBuilder<>(eventClass);
    }

    public static <T> RxBusBuilder<T> d(Class<T> eventClass) {
        return create(eventClass);
    }

    public RxBusBuilder<T> withBound(Object boundObject) {
        this.boundObject = boundObject;
        return this;
    }

    public RxBusBuilder<T> k(Object boundObject) {
        return withBound(boundObject);
    }

    public RxBusBuilder<T> withMode(RxBusMode mode) {
        this.mode = mode;
        return this;
    }

    public RxBusBuilder<T> m(RxBusMode mode) {
        return withMode(mode);
    }

    public RxBusBuilder<T> withQueuing(IRxBusQueue queue) {
        this.queue = queue;
        return this;
    }

    public RxBusBuilder<T> n(IRxBusQueue queue) {
        return withQueuing(queue);
    }

    /** The events as a Flowable, with queuing and mode applied (not bound: the caller owns the subscription). */
    public Flowable<T> build() {
        Flowable<T> flowable = RxBus.get().observe(eventClass);
        if (queue != null)
            flowable = queued(flowable, queue);
        if (mode == RxBusMode.Main)
            flowable = flowable.observeOn(AndroidSchedulers.mainThread());
        return flowable;
    }

    public Flowable<T> a() {
        return build();
    }

    public Disposable subscribe(Consumer<T> onNext) {
        return bind(build().subscribe(onNext));
    }

    public Disposable h(Consumer<T> onNext) {
        return subscribe(onNext);
    }

    /** Like {@link #subscribe(Consumer)}, with the transformer (e.g. a filter) applied to the events first. */
    public Disposable subscribeFiltered(Consumer<T> onNext, FlowableTransformer<T, T> transformer) {
        return bind(build().compose(transformer).subscribe(onNext));
    }

    public Disposable subscribe(Consumer<T> onNext, FlowableTransformer<T, T> transformer) {
        return subscribeFiltered(onNext, transformer);
    }

    public Disposable i(Consumer<T> onNext, FlowableTransformer<T, T> transformer) {
        return subscribeFiltered(onNext, transformer);
    }

    private Disposable bind(Disposable disposable) {
        if (boundObject != null)
            RxDisposableManager.addDisposable(boundObject, disposable);
        return disposable;
    }

    /** Passes events on while the queue is resumed; keeps them while it is paused and flushes them, in order, when it resumes. */
    private static <T> Flowable<T> queued(Flowable<T> events, IRxBusQueue queue) {
        return Flowable.create(emitter -> {
            final List<T> pending = new ArrayList<>();
            final Object lock = new Object();
            final Consumer<Boolean> drain = resumed -> {
                synchronized (lock) {
                    while (resumed != null && resumed && !pending.isEmpty()) {
                        List<T> flush = new ArrayList<>(pending);
                        pending.clear();
                        for (T event : flush)
                            emitter.onNext(event);
                    }
                }
            };
            Disposable resumes = Flowable.fromPublisher(queue.getResumeObservable())
                    .subscribe(drain, emitter::onError);
            Disposable deliveries = events.subscribe(event -> {
                synchronized (lock) {
                    pending.add(event);
                    drain.accept(queue.isBusResumed());
                }
            }, emitter::onError);
            emitter.setCancellable(() -> {
                resumes.dispose();
                deliveries.dispose();
            });
        }, BackpressureStrategy.BUFFER);
    }
}
