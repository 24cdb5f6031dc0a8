/*
 * Lists how the sidebar fades while a folder is open, each mode pairing a stable id with a label
 * resource. The static lookups convert between an id and its position in declaration order, and
 * EnumHelper exposes the same mapping to a settings spinner. Ids currently equal positions (0, 1,
 * 2), but every lookup searches by id, so reordering constants keeps ids valid. Labels are read
 * through MainApp.get().
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum SidebarFadeWithOpenedFolderMode {
    /**
     * Each new mode needs a unique id; lookups return the first match, so a duplicate would hide
     * the later constant.
     */
    Always(0, R.string.sidebar_fade_with_opened_folder_mode_always),
    Never(1, R.string.sidebar_fade_with_opened_folder_mode_never),
    OverlapOnly(2, R.string.sidebar_fade_with_opened_folder_mode_overlap_only);

    // -----------------------
    // STATIC
    // -----------------------

    public static List<String> getAllNames() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < SidebarFadeWithOpenedFolderMode.values().length; i++) {
            // Label at list position i belongs to getByIndex(i).
            list.add(MainApp.get().getString(SidebarFadeWithOpenedFolderMode.values()[i].getNameRes()));
        }
        return list;
    }

    public static SidebarFadeWithOpenedFolderMode getById(int id) {
        // An id with no mode, such as 3, ends in the RuntimeException below.
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static SidebarFadeWithOpenedFolderMode getByIndex(int index) {
        // Position-based; indexes outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        return values()[index];
    }

    public static int getIndex(int id) {
        // Returns the position of the id; it equals the id only while ids match declaration order.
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

    SidebarFadeWithOpenedFolderMode(int id, int nameRes) {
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
        // Shows the id as text, e.g. "2" for OverlapOnly, not the constant name.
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
            // Searches the same array that getListId indexes, so getListIndex(getListId(i)) gives
            // back i.
            return Util.indexOf(SidebarFadeWithOpenedFolderMode.values(), o -> o.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            // Title order matches the positions used by getListId.
            return Util.convertList(SidebarFadeWithOpenedFolderMode.values(), o -> MainApp.get().getString(o.getNameRes()));
        }
    }
}
