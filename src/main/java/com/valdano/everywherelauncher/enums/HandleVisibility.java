/*
 * Lists when a handle is shown: always, landscape only or portrait only. Each choice has a stored
 * id and a name resource. The static methods map between ids, declaration indexes and localized
 * names, and load reads the default choice from the app preferences.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum HandleVisibility {
    /**
     * Ids equal the declaration indexes 0 to 2.
     */
    Always(0, R.string.handle_visibility_always),
    LandscapeOnly(1, R.string.handle_visibility_landscape_only),
    PortraitOnly(2, R.string.handle_visibility_portrait_only);

    private int mId;
    private int mNameRes;

    HandleVisibility(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    public static List<String> getAllNames() {
        List<String> toReturn = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            toReturn.add(MainApp.get().getString(values()[i].getNameRes()));
        }
        return toReturn;
    }

    /**
     * Throws a RuntimeException when no constant has the id.
     */
    public static HandleVisibility getById(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static HandleVisibility getByIndex(int index) {
        return values()[index];
    }

    public static int getIndex(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return i;
        }
        throw new RuntimeException("ID not found!");
    }

    /**
     * Reads the stored default id on every call; a stored value outside 0 to 2 makes getById
     * throw, so nothing falls back to Always.
     */
    public static HandleVisibility load() {
        return HandleVisibility.getById(MainApp.getPrefs().handleDefaultVisibilityId());
    }

    public int getId() {
        return mId;
    }

    public int getNameRes() {
        return mNameRes;
    }

    @Override
    public String toString() {
        return String.valueOf(mId);
    }

    /**
     * Spinner adapter: positions are declaration indexes, and getListId turns them into ids.
     */
    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int index) {
            return HandleVisibility.values()[index].getId();
        }

        @Override
        public int getListIndex(int nr) {
            return Util.indexOf(HandleVisibility.values(), v -> v.getId() == nr);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(HandleVisibility.values(), v -> MainApp.get().getString(v.getNameRes()));
        }
    }
}
