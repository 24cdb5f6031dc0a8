// Stand-in for the maker's swissarmy library: turns one item into another (used by ListUtils).
package com.michaelflisar.swissarmy.interfaces;

public interface IConverter<F, T> {
    T convert(F from);
}
