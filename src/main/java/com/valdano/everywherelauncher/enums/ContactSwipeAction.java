/*
 * Defines the action taken when a contact is swiped, giving each constant a stored id and a title
 * resource. Ids are not in declaration order, so the static lookups and EnumHelper must translate
 * between stored id and position in values() rather than use one for the other.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.List;

public enum ContactSwipeAction {
    Nothing(0, R.string.contact_action_nothing),
    /**
     * ShowContact is declared second but holds id 3, so index 1 maps to id 3, and CallPrmiary with
     * id 1 sits at index 2.
     */
    ShowContact(3, R.string.contact_action_show_contact),
    CallPrmiary(1, R.string.contact_action_call),
    WritePrimary(2, R.string.contact_action_sms),
    /**
     * Email has id 6 at index 4 and DialogSimple id 4 at index 5; no constant carries id 5, so
     * getById(5) throws.
     */
    Email(6, R.string.menu_email),
    DialogSimple(4, R.string.contact_action_ask);

    private int mId;
    private int mNameRes;

    ContactSwipeAction(int id, int nameRes) {
        mId = id;
        mNameRes = nameRes;
    }

    /**
     * Returns the position, not the id: getIndex(6) yields 4 for Email.
     */
    public static int getIndex(int id) {
        for (int i = 0; i < ContactSwipeAction.values().length; i++)
            if (ContactSwipeAction.values()[i].getId() == id)
                return i;
        throw new RuntimeException("ID not found!");
    }

    public static ContactSwipeAction getById(int id) {
        for (int i = 0; i < ContactSwipeAction.values().length; i++)
            if (ContactSwipeAction.values()[i].getId() == id)
                return ContactSwipeAction.values()[i];
        throw new RuntimeException("ID not found!");
    }

    /**
     * Valid indices are 0..5; anything else raises ArrayIndexOutOfBoundsException.
     */
    public static ContactSwipeAction getByIndex(int index) {
        return ContactSwipeAction.values()[index];
    }

    public static List<String> getAllNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ContactSwipeAction.values().length; i++)
            names.add(MainApp.get().getString(ContactSwipeAction.values()[i].getNameRes()));
        return names;
    }

    public int getId() {
        return mId;
    }

    public int getNameRes() {
        return mNameRes;
    }

    @Override
    public String toString() {
        // Returns the id as text, e.g. "6" for Email.
        return String.valueOf(mId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int position) {
            // Spinner position 1 stores id 3, ShowContact, because positions follow declaration
            // order.
            return ContactSwipeAction.values()[position].getId();
        }

        @Override
        public int getListIndex(int id) {
            return Util.indexOf(ContactSwipeAction.values(), e -> e.getId() == id);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(ContactSwipeAction.values(), e -> MainApp.get().getString(e.getNameRes()));
        }
    }
}
