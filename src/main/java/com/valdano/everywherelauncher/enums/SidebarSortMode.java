/*
 * Chooses how sidebar entries are ordered: manually, alphabetically, or alphabetically with
 * folders first. Each mode pairs a stable id with a label resource and exposes them through
 * IEnumWithId and IEnumWithName, which lets the static lookups hand the array to EnumUtil instead
 * of looping here. EnumHelper still maps spinner positions to ids directly over values() in
 * declaration order. Ids equal positions now (0 to 2).
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.interfaces.IEnumWithId;
import com.valdano.everywherelauncher.interfaces.IEnumWithName;
import com.valdano.everywherelauncher.utils.EnumUtil;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarSortMode implements IEnumWithId, IEnumWithName {
    /**
     * Ids must stay unique, since every lookup matches on them.
     */
    Manual(0, R.string.sidebar_sort_mode_manually),
    Alphabetically(1, R.string.sidebar_sort_mode_alphabetically),
    AlphabeticallyFoldersFirst(2, R.string.sidebar_sort_mode_alphabetically_folders_first);

    // -----------------------
    // STATIC
    // -----------------------

    public static List<String> getAllNames() {
        // Passes values() in declaration order, so labels line up with getByIndex positions.
        return EnumUtil.getAllNames(values());
    }

    public static SidebarSortMode getById(int id) {
        // The id is matched against getId of each constant.
        return EnumUtil.getById(values(), id);
    }

    public static SidebarSortMode getByIndex(int index) {
        // Index is a position in declaration order, not an id.
        return EnumUtil.getByIndex(values(), index);
    }

    public static int getIndex(int id) {
        return EnumUtil.getIndex(values(), id);
    }

    // -----------------------
    // MEMBERS
    // -----------------------

    private int mId;
    private int mNameRes;

    // -----------------------
    // FUNCTIONS
    // -----------------------

    SidebarSortMode(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public int getNameRes() {
        return mNameRes;
    }

    @Override
    public String toString() {
        // Prints the id, e.g. "2" for AlphabeticallyFoldersFirst.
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
            // Same ordering as getListId, so the two convert back and forth.
            return Util.indexOf(values(), o -> o.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            // Titles follow values() order, matching getListId positions.
            return Util.convertList(values(), o -> MainApp.get().getString(o.getNameRes()));
        }
    }
}
