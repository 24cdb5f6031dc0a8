/*
 * Lists the handle shapes, each with a stored id and a string resource for its name. The static
 * methods and EnumHelper convert between ids, declaration indexes and localized names for a
 * settings spinner.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum HandleStyle {
    /**
     * Ids equal the declaration indexes 0 to 3, so getIndex(id) returns id for every defined id.
     */
    Rectangle(0, R.string.rectangle),
    HalfCircle(1, R.string.half_circle),
    Triangle(2, R.string.triangle),
    RoundRectangle(3, R.string.round_rectangle);

    private int mId;
    private int mNameRes;

    HandleStyle(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    /**
     * Resolves each name through the app context in declaration order, so each list index matches
     * getByIndex.
     */
    public static List<String> getAllNames() {
        List<String> toReturn = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            toReturn.add(MainApp.get().getString(values()[i].getNameRes()));
        }
        return toReturn;
    }

    /**
     * Throws a RuntimeException for an id that no constant holds, for example 4.
     */
    public static HandleStyle getById(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static HandleStyle getByIndex(int index) {
        return values()[index];
    }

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

    /**
     * Returns the id as text, for example "1" for HalfCircle.
     */
    @Override
    public String toString() {
        return String.valueOf(mId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int index) {
            return HandleStyle.values()[index].getId();
        }

        @Override
        public int getListIndex(int nr) {
            return Util.indexOf(HandleStyle.values(), h -> h.getId() == nr);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(HandleStyle.values(), h -> MainApp.get().getString(h.getNameRes()));
        }
    }
}
