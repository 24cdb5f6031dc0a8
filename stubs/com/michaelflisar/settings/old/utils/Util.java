// Stand-in for the maker's settings library: small helpers (a predicate for dependencies).
package com.michaelflisar.settings.old.utils;

public final class Util {

    private Util() {
    }

    public interface IPredicate<T> {
        boolean a(T value);
    }
}
