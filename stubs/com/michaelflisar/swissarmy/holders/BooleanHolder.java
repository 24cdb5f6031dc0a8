// Stand-in for the maker's swissarmy library: a mutable boolean that lambdas and listeners can share.
package com.michaelflisar.swissarmy.holders;

/** {@code d()} reads and {@code e(value)} writes the value. */
public class BooleanHolder {

    private boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public Boolean d() {
        return value;
    }

    public void e(boolean value) {
        this.value = value;
    }
}
