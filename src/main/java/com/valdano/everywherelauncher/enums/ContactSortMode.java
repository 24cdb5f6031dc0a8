/*
 * Defines how contacts are ordered against apps, giving each constant a stored id and a title
 * resource. The static lookups convert between that id, the position in values() and localized
 * names, and EnumHelper hands a settings spinner the same position-to-id mapping through the
 * library interface.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum ContactSortMode {
    AppsBeforeContacts(0, R.string.contact_sort_apps_before_contacts),
    ContactsBeforeApps(1, R.string.contact_sort_contacts_before_apps),
    /**
     * Ids 0, 1 and 2 follow declaration order, so each id here equals its index.
     */
    Normal(2, R.string.contact_sort_normally);

    private int mId;
    private int mNameRes;

    ContactSortMode(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    /**
     * Linear scan over values(); an id outside 0..2, such as 3, throws RuntimeException.
     */
    public static int getIndex(int id) {
        for (int i = 0; i < ContactSortMode.values().length; i++)
            if (ContactSortMode.values()[i].getId() == id)
                return i;
        throw new RuntimeException("ID not found!");
    }

    public static ContactSortMode getById(int id) {
        for (int i = 0; i < ContactSortMode.values().length; i++)
            if (ContactSortMode.values()[i].getId() == id)
                return ContactSortMode.values()[i];
        throw new RuntimeException("ID not found!");
    }

    /**
     * No bounds check: an index outside 0..2 raises ArrayIndexOutOfBoundsException.
     */
    public static ContactSortMode getByIndex(int index) {
        return ContactSortMode.values()[index];
    }

    /**
     * Titles come from MainApp.get() in declaration order, so list entry i names getByIndex(i).
     */
    public static List<String> getAllNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ContactSortMode.values().length; i++)
            names.add(MainApp.get().getString(ContactSortMode.values()[i].getNameRes()));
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
        // Returns the id as text, e.g. "2" for Normal, not the constant name.
        return String.valueOf(mId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int position) {
            return ContactSortMode.values()[position].getId();
        }

        @Override
        public int getListIndex(int id) {
            // The lookup runs through the library's Util with an id predicate, separate from the
            // local getIndex.
            return Util.indexOf(ContactSortMode.values(), e -> e.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(ContactSortMode.values(), e -> MainApp.get().getString(e.getNameRes()));
        }
    }
}
