/*
 * Lists the two display modes for an action folder's icon, each pairing a stable numeric id with a
 * label string resource. The static lookups convert between id, position in values() and constant,
 * and throw RuntimeException for an unknown id. EnumHelper gives a settings spinner the same
 * mapping, using positions as list indices and ids as stored values.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum ActionFolderIconMode {
    Icon(0, R.string.action_folder_icon_mode_icon),
    Hidden(1, R.string.action_folder_icon_mode_hidden);


    private int mId;
    private int mNameRes;


    ActionFolderIconMode(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;


    }

    /**
     * Labels come in declaration order, so entry i matches getByIndex(i). Resolving the strings
     * needs the MainApp instance.
     */
    public static List<String> getAllNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < values().length; i++)
            names.add(MainApp.get().getString(values()[i].getNameRes()));
        return names;
    }

    public static ActionFolderIconMode getById(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static ActionFolderIconMode getByIndex(int index) {
        // There is no range check: an index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return values()[index];
    }

    /**
     * Returns the position of the constant with this id by comparing ids, not by assuming that
     * position equals id.
     */
    public static int getIndex(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return i;
        }
        throw new RuntimeException("ID not found!");
    }

    public int getId() {
        return mId;
    }

    public int getNameRes() {
        return mNameRes;
    }

    @Override
    public String toString() {
        // Yields the id, not the constant name: for example "1" for Hidden.
        return String.valueOf(mId);
    }

    // -------------------------
    // helper class for settings spinner
    // -------------------------

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int index) {
            return values()[index].getId();
        }

        @Override
        public int getListIndex(int id) {
            // Same lookup as getIndex, but done with Util.indexOf instead of the throwing loop.
            int index = Util.indexOf(ActionFolderIconMode.values(), value -> value.getId() == id);
            return index;
        }

        @Override
        public List<String> getTitles() {
            // Titles in declaration order, so title i lines up with getListId(i).
            return Util.convertList(ActionFolderIconMode.values(), value -> MainApp.get().getString(value.getNameRes()));
        }
    }
}
