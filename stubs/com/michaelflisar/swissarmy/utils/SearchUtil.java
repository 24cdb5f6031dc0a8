// Stand-in for the maker's swissarmy library: searching collections with an IPredicate.
package com.michaelflisar.swissarmy.utils;

import com.michaelflisar.swissarmy.interfaces.IPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * {@code c} first match (or null), {@code a}/{@code contains} any match, {@code e}/{@code indexOfFirst} index of the
 * first match (or -1), {@code d}/{@code findAll} all matches in order.
 */
public final class SearchUtil {

    private SearchUtil() {
    }

    public static <T> T c(Collection<T> items, IPredicate<? super T> predicate) {
        if (items == null)
            return null;
        for (T item : items) {
            if (predicate.a(item))
                return item;
        }
        return null;
    }

    public static <T> boolean contains(Collection<T> items, IPredicate<? super T> predicate) {
        return indexOfFirst(items, predicate) != -1;
    }

    public static <T> boolean a(Collection<T> items, IPredicate<? super T> predicate) {
        return contains(items, predicate);
    }

    public static <T> int indexOfFirst(Collection<T> items, IPredicate<? super T> predicate) {
        if (items == null)
            return -1;
        int index = 0;
        for (T item : items) {
            if (predicate.a(item))
                return index;
            index++;
        }
        return -1;
    }

    public static <T> int e(Collection<T> items, IPredicate<? super T> predicate) {
        return indexOfFirst(items, predicate);
    }

    public static <T> ArrayList<T> findAll(Collection<T> items, IPredicate<? super T> predicate) {
        ArrayList<T> result = new ArrayList<>();
        if (items == null)
            return result;
        for (T item : items) {
            if (predicate.a(item))
                result.add(item);
        }
        return result;
    }

    public static <T> ArrayList<T> d(Collection<T> items, IPredicate<? super T> predicate) {
        return findAll(items, predicate);
    }
}
