// Stand-in for the maker's rxbus2 library: keeps the subscriptions of each owner so they can be disposed together.
package com.michaelflisar.rxbus2.rx;

import java.util.IdentityHashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Disposables grouped by owner (an activity, fragment, view, service, ...; compared by identity).
 * {@code addDisposable}/{@code a} add one, {@code f} forgets one without disposing it, {@code unsubscribe}/{@code g}
 * dispose all of an owner's disposables and forget the owner.
 */
public final class RxDisposableManager {

    private static final IdentityHashMap<Object, CompositeDisposable> DISPOSABLES = new IdentityHashMap<>();

    private RxDisposableManager() {
    }

    public static void addDisposable(Object owner, Disposable disposable) {
        if (disposable == null)
            return;
        synchronized (DISPOSABLES) {
            CompositeDisposable composite = DISPOSABLES.get(owner);
            if (composite == null) {
                composite = new CompositeDisposable();
                DISPOSABLES.put(owner, composite);
            }
            composite.add(disposable);
        }
    }

    public static void a(Object owner, Disposable disposable) {
        addDisposable(owner, disposable);
    }

    /** Removes the disposable from the owner's list; the caller disposes it itself. */
    public static void f(Object owner, Disposable disposable) {
        if (disposable == null)
            return;
        synchronized (DISPOSABLES) {
            CompositeDisposable composite = DISPOSABLES.get(owner);
            if (composite != null)
                composite.delete(disposable);
        }
    }

    public static void unsubscribe(Object owner) {
        CompositeDisposable composite;
        synchronized (DISPOSABLES) {
            composite = DISPOSABLES.remove(owner);
        }
        if (composite != null)
            composite.dispose();
    }

    public static void g(Object owner) {
        unsubscribe(owner);
    }
}
