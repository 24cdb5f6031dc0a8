// Stand-in for the maker's rxswissarmy library: shortcuts for bus subscriptions bound to an owner and for schedulers.
package com.michaelflisar.rxswissarmy;

import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue;
import com.michaelflisar.rxbus2.rx.RxBusMode;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Bus subscriptions for an owner (activity, fragment, view, service): bound to the owner (ended by
 * {@code RxDisposableManager.unsubscribe(owner)}), delivered on the main thread and - where the owner is an
 * {@link IRxBusQueue} - held back while the owner is paused.
 */
public final class RxUtil {

    private RxUtil() {
    }

    /** Bound, main thread, queued by the owner when it is a queue. Subscribe with {@code subscribe}/{@code h}, filtered with {@code subscribeFiltered}/{@code i}. */
    public static <T> RxBusBuilder<T> busEvents(Class<T> eventClass, Object owner) {
        RxBusBuilder<T> builder = RxBusBuilder.create(eventClass)
                .withBound(owner)
                .withMode(RxBusMode.Main);
        if (owner instanceof IRxBusQueue)
            builder.withQueuing((IRxBusQueue) owner);
        return builder;
    }

    public static <T> RxBusBuilder<T> observeEvent(Class<T> eventClass, Object owner) {
        return busEvents(eventClass, owner);
    }

    public static <T> RxBusBuilder<T> h(Class<T> eventClass, Object owner) {
        return busEvents(eventClass, owner);
    }

    /** Like {@link #busEvents}; the events are taken as a Flowable with {@code a()}. */
    public static <T> RxBusBuilder<T> a(Class<T> eventClass, Object owner) {
        return busEvents(eventClass, owner);
    }

    /** Bound and on the main thread, delivered at once even while the owner is paused. */
    public static <T> RxBusBuilder<T> g(Class<T> eventClass, Object owner) {
        return RxBusBuilder.create(eventClass)
                .withBound(owner)
                .withMode(RxBusMode.Main);
    }

    /**
     * Subscribes the consumer to the event class, bound to the owner; on the main thread if mainThread is set,
     * queued by the given queue if one is given.
     */
    public static <T> Disposable f(boolean mainThread, Class<T> eventClass, IRxBusQueue queue, Object owner, Consumer<T> onNext) {
        RxBusBuilder<T> builder = RxBusBuilder.create(eventClass).withBound(owner);
        if (mainThread)
            builder.withMode(RxBusMode.Main);
        if (queue != null)
            builder.withQueuing(queue);
        return builder.subscribe(onNext);
    }

    /** Runs the single's work on the io scheduler and delivers its result on the main thread. */
    public static <T> Single<T> d(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
