/*
 * Maps the default contact action setting to stored ids and title resources, and passes the id,
 * index and name lookups to EnumUtil through IEnumWithId and IEnumWithName. EnumHelper gives a
 * settings spinner the same mapping between list position and stored id.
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

public enum ContactDefaultAction implements IEnumWithId, IEnumWithName {
    ShowContact(0, R.string.contact_action_show_contact),
    Call(1, R.string.contact_action_call),
    SMS(2, R.string.contact_action_sms),
    /**
     * Email is declared before DialogSimple, so from here on ids and positions differ: Email has
     * id 4 at index 3, and DialogSimple has id 3 at index 4.
     */
    Email(4, R.string.menu_email),
    DialogSimple(3, R.string.contact_action_ask);

    private int mId;
    private int mNameRes;

    ContactDefaultAction(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    /**
     * Returns the position in values(), not the id, so getIndex(4) must yield 3 for Email.
     */
    public static int getIndex(int id) {
        return EnumUtil.getIndex(values(), id);
    }

    public static ContactDefaultAction getById(int id) {
        return EnumUtil.<ContactDefaultAction>getById(values(), id);
    }

    public static ContactDefaultAction getByIndex(int index) {
        return EnumUtil.<ContactDefaultAction>getByIndex(values(), index);
    }

    public static List<String> getAllNames() {
        return EnumUtil.getAllNames(values());
    }

    public int getId() {
        return mId;
    }

    public int getNameRes() {
        return mNameRes;
    }

    /**
     * Returns the id as text, e.g. "4" for Email.
     */
    @Override
    public String toString() {
        return String.valueOf(mId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int position) {
            // Spinner positions follow declaration order, so position 3 stores id 4, Email, not 3.
            return ContactDefaultAction.values()[position].getId();
        }

        @Override
        public int getListIndex(int id) {
            return Util.indexOf(ContactDefaultAction.values(), e -> e.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(ContactDefaultAction.values(), e -> MainApp.get().getString(e.getNameRes()));
        }
    }
}
