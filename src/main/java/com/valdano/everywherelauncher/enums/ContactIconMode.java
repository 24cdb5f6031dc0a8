/*
 * Defines how contact icons are shaped, giving each constant a stored id and a title resource. The
 * static methods convert between id, position in values() and localized names, and EnumHelper maps
 * spinner positions to stored ids for the settings list.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum ContactIconMode {
    Square(0, R.string.contact_icon_type_square),
    Circle(1, R.string.contact_icon_type_circle);

    /**
     * Stored setting value; Square is 0 and Circle 1, matching their positions in values().
     */
    private int mId;
    private int mNameRes;

    ContactIconMode(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    /**
     * Scans values() for a matching id and throws RuntimeException when none matches, e.g. id 2.
     */
    public static int getIndex(int id) {
        for (int i = 0; i < ContactIconMode.values().length; i++)
            if (ContactIconMode.values()[i].getId() == id)
                return i;
        throw new RuntimeException("ID not found!");
    }

    public static ContactIconMode getById(int id) {
        for (int i = 0; i < ContactIconMode.values().length; i++)
            if (ContactIconMode.values()[i].getId() == id)
                return ContactIconMode.values()[i];
        throw new RuntimeException("ID not found!");
    }

    /**
     * Indexes values() directly, so a position below 0 or above 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ContactIconMode getByIndex(int index) {
        return ContactIconMode.values()[index];
    }

    /**
     * Builds titles in declaration order through MainApp.get(), so position i of this list names
     * getByIndex(i).
     */
    public static List<String> getAllNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ContactIconMode.values().length; i++)
            names.add(MainApp.get().getString(ContactIconMode.values()[i].getNameRes()));
        return names;
    }

    public int getId() {
        return mId;
    }

    public int getNameRes() {
        return mNameRes;
    }

    @Override
    public String toString() {
        // Returns the id as text, e.g. "1" for Circle.
        return String.valueOf(mId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int position) {
            return ContactIconMode.values()[position].getId();
        }

        @Override
        public int getListIndex(int id) {
            // The search over values() uses the library's Util with an id predicate instead of the
            // local getIndex.
            return Util.indexOf(ContactIconMode.values(), e -> e.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(ContactIconMode.values(), e -> MainApp.get().getString(e.getNameRes()));
        }
    }
}
