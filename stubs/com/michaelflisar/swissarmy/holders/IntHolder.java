// Stand-in for the maker's swissarmy library: a mutable int that lambdas and listeners can share.
package com.michaelflisar.swissarmy.holders;

public class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }

    /** Adds one and returns the new value. */
    public int inc() {
        return ++value;
    }
}
