/*
 * Selects whether the sidebar spans full length or wraps its content, each mode pairing a stable
 * id with a label resource. Lookups translate between an id and a position in declaration order,
 * and EnumHelper gives a settings spinner the same mapping. Ids equal positions now (0 and 1), yet
 * the code always searches by id, so lookups stay correct if constants are reordered. Labels
 * require MainApp.get().
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum SidebarLengthMode {
    /**
     * Ids must stay unique and unchanged, because lookups match on them.
     */
    Full(0, R.string.sidebar_length_mode_full_height),
    WrapContent(1, R.string.sidebar_length_mode_wrap_content);

    // -----------------------
    // STATIC
    // -----------------------

    public static List<String> getAllNames() {
        List<String> list = new ArrayList<>();
        // Labels are built in declaration order, pairing position i with getByIndex(i).
        for (int i = 0; i < values().length; i++) {
            list.add(MainApp.get().getString(values()[i].getNameRes()));
        }
        return list;
    }

    public static SidebarLengthMode getById(int id) {
        // Unknown ids, e.g. 2, fall through to the RuntimeException.
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static SidebarLengthMode getByIndex(int index) {
        // Takes a position, not an id; only 0 and 1 are valid, anything else throws
        // ArrayIndexOutOfBoundsException.
        return values()[index];
    }

    public static int getIndex(int id) {
        // Position of the id; throws when no mode carries it.
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id) {
                return i;
            }
        }
        throw new RuntimeException("ID not found!");
    }

    // -----------------------
    // MEMBERS
    // -----------------------

    private int mId;
    private int mNameRes;

    // -----------------------
    // FUNCTIONS
    // -----------------------

    SidebarLengthMode(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    public int getId() {
        return mId;
    }

    public int getNameRes() {
        return mNameRes;
    }

    @Override
    public String toString() {
        // Id as text, so WrapContent prints as "1".
        return String.valueOf(mId);
    }

    /**
     * A helper class for a settings spinner
     */
    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int index) {
            return values()[index].getId();
        }

        @Override
        public int getListIndex(int id) {
            // Inverse of getListId over the same ordering.
            return Util.indexOf(values(), o -> o.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            // Titles align with the positions getListId reads.
            return Util.convertList(SidebarLengthMode.values(), o -> MainApp.get().getString(o.getNameRes()));
        }
    }
}
