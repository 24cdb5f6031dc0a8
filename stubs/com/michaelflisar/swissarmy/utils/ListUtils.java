// Stand-in for the maker's swissarmy library: converting lists and removing nulls.
package com.michaelflisar.swissarmy.utils;

import com.michaelflisar.swissarmy.interfaces.IConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** {@code convertList}/{@code convert}/{@code a}: each item converted, in order; {@code removeNulls}/{@code b}: nulls removed. */
public final class ListUtils {

    private ListUtils() {
    }

    public static <F, T> ArrayList<T> convertList(Collection<F> items, IConverter<? super F, ? extends T> converter) {
        ArrayList<T> result = new ArrayList<>();
        if (items == null)
            return result;
        for (F item : items)
            result.add(converter.convert(item));
        return result;
    }

    public static <F, T> ArrayList<T> convert(Collection<F> items, IConverter<? super F, ? extends T> converter) {
        return convertList(items, converter);
    }

    public static <F, T> ArrayList<T> a(Collection<F> items, IConverter<? super F, ? extends T> converter) {
        return convertList(items, converter);
    }

    /**
     * The items without nulls. With inPlace the given list itself is cleaned (and returned when it is an
     * ArrayList); otherwise a new list is returned and the given one stays as it is.
     */
    public static <T> ArrayList<T> removeNulls(List<T> items, boolean inPlace) {
        if (items == null)
            return new ArrayList<>();
        if (inPlace) {
            Iterator<T> it = items.iterator();
            while (it.hasNext()) {
                if (it.next() == null)
                    it.remove();
            }
            return items instanceof ArrayList ? (ArrayList<T>) items : new ArrayList<>(items);
        }
        ArrayList<T> result = new ArrayList<>(items.size());
        for (T item : items) {
            if (item != null)
                result.add(item);
        }
        return result;
    }

    public static <T> ArrayList<T> b(List<T> items, boolean inPlace) {
        return removeNulls(items, inPlace);
    }
}
