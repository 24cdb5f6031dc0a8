/*
 * Chooses where the sidebar list scrolls when it opens: start, end or the last remembered
 * position. Each choice pairs a stable id with a label resource, and the static lookups convert
 * between that id and the position in declaration order. EnumHelper offers the same conversion to
 * a settings spinner. Ids currently match positions (0 to 2), but lookups search by id, so
 * reordering constants does not change which id means which choice.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum SidebarOpenPosition {
    /**
     * A new choice needs an id unused here; lookups stop at the first match.
     */
    ScrollToStart(0, R.string.setting_sidebar_scroll_position_on_open_start),
    ScrollToEnd(1, R.string.setting_sidebar_scroll_position_on_open_end),
    RememberLastPosition(2, R.string.setting_sidebar_scroll_position_on_open_remember);

    // -----------------------
    // STATIC
    // -----------------------

    public static List<String> getAllNames() {
        List<String> list = new ArrayList<>();
        // Label i corresponds to getByIndex(i), since both follow values() order.
        for (int i = 0; i < values().length; i++) {
            list.add(MainApp.get().getString(values()[i].getNameRes()));
        }
        return list;
    }

    public static SidebarOpenPosition getById(int id) {
        // Linear search; an id with no choice, e.g. 5, throws RuntimeException instead of
        // returning null.
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static SidebarOpenPosition getByIndex(int index) {
        // Index must be a position from 0 to 2; anything else throws
        // ArrayIndexOutOfBoundsException.
        return values()[index];
    }

    public static int getIndex(int id) {
        // Returns the position holding the id, e.g. getIndex(2) is 2 for RememberLastPosition.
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

    SidebarOpenPosition(int id, int nameRes) {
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
        // Returns the id as text, e.g. "1" for ScrollToEnd.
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
            // Searches the same order getListId indexes, so the two are inverses.
            return Util.indexOf(values(), o -> o.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            // Titles follow values() order to line up with getListId.
            return Util.convertList(SidebarOpenPosition.values(), o -> MainApp.get().getString(o.getNameRes()));
        }
    }
}
