/*
 * Looks up enum constants by the integer id or the position they expose, and turns an array of
 * named constants into localized display strings.
 */
package com.valdano.everywherelauncher.utils;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.interfaces.IEnumWithId;
import com.valdano.everywherelauncher.interfaces.IEnumWithName;

import java.util.ArrayList;
import java.util.List;

public class EnumUtil {

    /**
     * Keeps array order, with one string per element, so an empty array gives an empty list.
     */
    public static <T extends IEnumWithName> List<String> getAllNames(T[] elements) {
        List<String> names = new ArrayList<>();

        for (int i = 0; i < elements.length; i++) {
            names.add(MainApp.get().getString(elements[i].getNameRes()));
        }

        return names;
    }

    /**
     * Linear scan that returns the first element with a matching id, so the earliest one wins when
     * ids repeat; no match throws RuntimeException rather than returning null.
     */
    public static <T extends IEnumWithId> T getById(T[] elements, int id) {
        for (int i = 0; i < elements.length; i++) {
            if (elements[i].getId() == id)
                return elements[i];
        }

        throw new RuntimeException("ID not found!");
    }

    /**
     * There is no bounds check, so an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static <T extends Enum> T getByIndex(T[] elements, int index) {
        return elements[index];
    }

    /**
     * Same scan as getById but returns the position: ids {5, 7, 9} with id 7 give 1.
     */
    public static <T extends IEnumWithId> int getIndex(T[] elements, int id) {
        for (int i = 0; i < elements.length; i++) {
            if (elements[i].getId() == id)
                return i;
        }

        throw new RuntimeException("ID not found!");
    }
}
