// Stand-in for the maker's rxbus2 library: the thread an event subscription receives its events on.
package com.michaelflisar.rxbus2.rx;

/** Main: events arrive on the Android main thread. Without a mode they arrive on the sender's thread. */
public enum RxBusMode {
    Main
}
