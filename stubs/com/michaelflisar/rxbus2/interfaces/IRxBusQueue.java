// Stand-in for the maker's rxbus2 library: an owner whose bus events are held back while it is paused.
package com.michaelflisar.rxbus2.interfaces;

import org.reactivestreams.Publisher;

/**
 * A subscription made with {@code withQueuing(queue)} delivers events only while {@link #isBusResumed()}
 * is true and keeps the others until {@link #getResumeObservable()} emits true.
 * <p>
 * Implementors write the pair under one of the names the program uses: {@code isBusResumed/getResumeObservable},
 * {@code G/q}, {@code e/f} or {@code b_/b}. Each default hands on to the next name of its ring, so whichever
 * pair a class overrides answers for all of them.
 */
public interface IRxBusQueue {

    default boolean isBusResumed() {
        return G();
    }

    default boolean G() {
        return e();
    }

    default boolean e() {
        return b_();
    }

    default boolean b_() {
        return isBusResumed();
    }

    default Publisher<Boolean> getResumeObservable() {
        return q();
    }

    default Publisher<Boolean> q() {
        return f();
    }

    default Publisher<Boolean> f() {
        return b();
    }

    default Publisher<Boolean> b() {
        return getResumeObservable();
    }
}
