/*
 * Defines the background animation setting, pairing each constant with a stored numeric id and a
 * string resource for its title. The static lookups convert between that id, the position in
 * values() and the localized names, and EnumHelper gives a settings spinner the same mapping
 * between list position and stored id.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum BackgroundAnim {
    None(0, R.string.none),
    FadeInOut(1, R.string.fade_in_out);

    /**
     * Persisted value; here each id equals the constant's position (None 0, FadeInOut 1), yet
     * lookups still treat id and index as separate.
     */
    private int mId;
    private int mNameRes;

    BackgroundAnim(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    /**
     * Linear scan of values(); an id no constant carries, such as 2, throws RuntimeException
     * instead of returning a sentinel.
     */
    public static int getIndex(int id) {
        for (int i = 0; i < BackgroundAnim.values().length; i++)
            if (BackgroundAnim.values()[i].getId() == id)
                return i;
        throw new RuntimeException("ID not found!");
    }

    public static BackgroundAnim getById(int id) {
        for (int i = 0; i < BackgroundAnim.values().length; i++)
            if (BackgroundAnim.values()[i].getId() == id)
                return BackgroundAnim.values()[i];
        throw new RuntimeException("ID not found!");
    }

    /**
     * No bounds check, so an index outside 0..1 raises ArrayIndexOutOfBoundsException.
     */
    public static BackgroundAnim getByIndex(int index) {
        return BackgroundAnim.values()[index];
    }

    /**
     * Titles are resolved through MainApp.get() in declaration order, so entry i names
     * getByIndex(i).
     */
    public static List<String> getAllNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < BackgroundAnim.values().length; i++)
            names.add(MainApp.get().getString(BackgroundAnim.values()[i].getNameRes()));
        return names;
    }

    public int getId() {
        return mId;
    }

    public int getNameRes() {
        return mNameRes;
    }

    /**
     * Yields the id, e.g. "1" for FadeInOut, not the constant name.
     */
    @Override
    public String toString() {
        return String.valueOf(mId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int position) {
            return BackgroundAnim.values()[position].getId();
        }

        @Override
        public int getListIndex(int id) {
            return Util.indexOf(BackgroundAnim.values(), e -> e.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(BackgroundAnim.values(), e -> MainApp.get().getString(e.getNameRes()));
        }
    }
}
