// Stand-in for the maker's swissarmy library: a mutable long that lambdas and listeners can share.
package com.michaelflisar.swissarmy.holders;

public class LongHolder {

    private long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
