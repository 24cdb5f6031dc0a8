/*
 * Defines the sidebar animation choices, each pairing a stable integer id with a string resource
 * for its label. Spinner positions follow declaration order, while the id identifies a choice, so
 * the static lookups and the nested EnumHelper translate between position and id. Here ids do not
 * follow declaration order: the four slide-in-from-edge entries carry ids 6 to 9 but sit at
 * positions 2 to 5, so a position must never be used as an id. Labels are resolved through
 * MainApp.get(), which must be available whenever names or titles are requested.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum SidebarAnim {
    /**
     * Reordering these constants changes list positions but not ids; changing an id makes getById
     * and getIndex throw for the old value.
     */
    None(0, R.string.none),
    SlideInOutFromHandle(1, R.string.slide_from_handle),
    SlideInFromBottom(6, R.string.slide_from_bottom),
    SlideInFromTop(7, R.string.slide_from_top),
    SlideInFromLeft(8, R.string.slide_from_left),
    SlideInFromRight(9, R.string.slide_from_right),
    ScaleFromHandle(2, R.string.scale_from_handle),
    ScaleFromCenter(3, R.string.scale_from_center),
    ScaleFromCenterHorizontal(4, R.string.scale_from_center_x),
    ScaleFromCenterVertical(5, R.string.scale_from_center_y),
    CircularReveal(10, R.string.circular_reveal);

    // -----------------------
    // STATIC
    // -----------------------

    public static List<String> getAllNames() {
        // Labels come out in declaration order, so the label at position i belongs to
        // getByIndex(i).
        List<String> list = new ArrayList<>();
        for (int i = 0; i < SidebarAnim.values().length; i++) {
            list.add(MainApp.get().getString(SidebarAnim.values()[i].getNameRes()));
        }
        return list;
    }

    public static SidebarAnim getById(int id) {
        // Linear search by id; the first match wins and an unknown id falls through to the
        // exception below instead of returning null.
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static SidebarAnim getByIndex(int index) {
        // Index is a position, not an id: getByIndex(2) gives SlideInFromBottom, whose id is 6; an
        // out-of-range index throws ArrayIndexOutOfBoundsException.
        return values()[index];
    }

    public static int getIndex(int id) {
        // Maps an id to its position, e.g. getIndex(2) finds ScaleFromHandle at position 6.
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

    SidebarAnim(int id, int nameRes) {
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
        // Yields the id as text, e.g. "6" for SlideInFromBottom, not the constant name.
        return String.valueOf(mId);
    }

    /**
     * A helper class for a settings spinner
     */
    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int index) {
            // Converts a spinner position to the id, so position 2 yields 6.
            return values()[index].getId();
        }

        @Override
        public int getListIndex(int id) {
            return Util.indexOf(values(), o -> o.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            // Titles follow values() order, matching the positions getListId expects.
            return Util.convertList(values(), o -> MainApp.get().getString(o.getNameRes()));
        }
    }
}
