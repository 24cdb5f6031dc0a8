// Stand-in for the maker's rxbus2 library: an owner whose bus events are held back while it is paused.
package com.michaelflisar.rxbus2.interfaces;

import org.reactivestreams.Publisher;

/**
 * A subscription made with {@code withQueuing(queue)} delivers events only while {@link #isBusResumed()}
 * is true and keeps the others until {@link #getResumeObservable()} emits true.
 * <p>
 * Implementors write the pair under one of the two names the program uses: {@code isBusResumed/getResumeObservable}
 * or the compiled {@code G/q}. Each default hands on to the other name, so whichever pair a class overrides
 * answers for both.
 */
public interface IRxBusQueue {

    default boolean isBusResumed() {
        return G();
    }

    default boolean G() {
        return isBusResumed();
    }

    default Publisher<Boolean> getResumeObservable() {
        return q();
    }

    default Publisher<Boolean> q() {
        return getResumeObservable();
    }
}
