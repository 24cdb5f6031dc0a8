// Stand-in for the maker's swissarmy library: a test on one item (used by SearchUtil).
package com.michaelflisar.swissarmy.interfaces;

public interface IPredicate<T> {
    boolean a(T item);
}
