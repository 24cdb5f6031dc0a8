/*
 * Looks up a constant by its numeric id in an array of IEnumWithId values.
 */
package com.valdano.everywherelauncher.core.utils;

import com.valdano.everywherelauncher.core.interfaces.IEnumWithId;

public class EnumUtil {
    public static <T extends IEnumWithId> T findById(T[] values, int id) {

        // Scans in array order, so with duplicate ids the first match wins; an empty array or an
        // unknown id ends in the RuntimeException.
        for (int i = 0; i < values.length; i++) {
            if (values[i].getId() == id)
                return values[i];
        }

        throw new RuntimeException("ID not found!");
    }
}
