// Stand-in for the maker's swissarmy library: an event queue that delivers while resumed and keeps events while paused.
package com.michaelflisar.swissarmy.classes;

import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * Events reach {@link #onEventDeliveration(Object)} on the main thread while the queue is resumed; while it is
 * paused (it starts paused) they are kept and delivered in order on {@link #resume()}. Created with
 * {@code register = true} the queue receives every event sent over the RxBus ({@link #register(boolean)};
 * subclasses may register elsewhere). {@code d()} resumes, {@code c()} pauses, {@code a()} destroys.
 */
public abstract class EventQueue {

    private final ArrayList<Object> pending = new ArrayList<>();
    private boolean paused = true;
    private boolean destroyed = false;
    private boolean registered = false;
    private Disposable busSubscription = null;

    public EventQueue(boolean register) {
        if (register) {
            registered = true;
            register(true);
        }
    }

    /** Connects the queue to (true) or disconnects it from (false) the RxBus. */
    public void register(boolean register) {
        if (register) {
            if (busSubscription == null)
                busSubscription = RxBusBuilder.create(Object.class).withMode(RxBusMode.Main).subscribe(this::onEvent);
        } else if (busSubscription != null) {
            busSubscription.dispose();
            busSubscription = null;
        }
    }

    public abstract void onEventDeliveration(Object event);

    public void onPauseChanged(boolean paused) {
    }

    /** Called on the main thread for every event that reaches the queue. */
    private void onEvent(Object event) {
        if (destroyed)
            return;
        if (paused)
            pending.add(event);
        else
            onEventDeliveration(event);
    }

    public void resume() {
        if (destroyed || !paused)
            return;
        paused = false;
        onPauseChanged(false);
        while (!paused && !pending.isEmpty())
            onEventDeliveration(pending.remove(0));
    }

    public void pause() {
        if (destroyed || paused)
            return;
        paused = true;
        onPauseChanged(true);
    }

    public void destroy() {
        if (destroyed)
            return;
        destroyed = true;
        pending.clear();
        if (registered) {
            registered = false;
            register(false);
        }
    }

    public void d() {
        resume();
    }

    public void c() {
        pause();
    }

    public void a() {
        destroy();
    }
}
