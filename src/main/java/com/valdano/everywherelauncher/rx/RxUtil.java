/*
 * Extends the RxBus2 RxUtil helpers with an operator that shares one Single result and two
 * builders that preset event-bus subscriptions for activities and fragments. The builders return
 * an unsubscribed RxBusBuilder; the caller still adds its handler and subscribes.
 */
package com.valdano.everywherelauncher.rx;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue;
import com.michaelflisar.rxbus2.rx.RxBusMode;

import io.reactivex.Single;

public class RxUtil extends com.michaelflisar.rxbus2.rx.RxUtil
{
    /**
     * cache() runs the source once and replays its result, replay().refCount() shares that one
     * upstream between concurrent subscribers, and singleOrError() turns it back into a Single.
     */
    public static <T> Single<T> cacheAndShare(Single<T> single)
    {
        return single
                .cache()
                .toObservable()
                .replay()
                .refCount()
                .singleOrError();
    }

    /**
     * The intersection bound forces the argument to be both an Activity and an IRxBusQueue, since
     * the same object goes to withBound and withQueuing; events are delivered in RxBusMode.Main.
     */
    public static <T, A extends Activity & IRxBusQueue> RxBusBuilder<T> subscribeToBusInActivity(Class<T> busClass, A activity) {
        return RxBusBuilder
                .create(busClass)
                .withBound(activity)
                .withQueuing(activity)
                .withMode(RxBusMode.Main);
    }

    public static <T, F extends Fragment & IRxBusQueue> RxBusBuilder<T> subscribeToBusInFragment(Class<T> busClass, F fragment) {
        return RxBusBuilder
                .create(busClass)
                .withBound(fragment)
                .withQueuing(fragment)
                .withMode(RxBusMode.Main);
    }
}
