/*
 * Lists the gestures a handle reacts to, each with a stored id, two drawable resources and a name
 * resource. getHandleTriggerItems compares these constants with the triggers already set on
 * sidebars loaded through DBManager, marking each gesture as current, used or free. EnumHelper
 * maps ids, indexes and names for a settings spinner.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.TriggerItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;
import com.michaelflisar.swissarmy.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public enum HandleTrigger {
    SlideLeft(0, R.drawable.swipe_left, R.drawable.shortcut_swipe_left, R.string.swipe_left),
    SlideRight(1, R.drawable.swipe_right, R.drawable.shortcut_swipe_right, R.string.swipe_right),
    SlideUp(2, R.drawable.swipe_up, R.drawable.shortcut_swipe_up, R.string.swipe_up),
    SlideDown(3, R.drawable.swipe_down, R.drawable.shortcut_swipe_down, R.string.swipe_down),
    LongPress(4, R.drawable.long_press, R.drawable.shortcut_long_press, R.string.long_press),
    /**
     * Click has id 6 and DoubleClick has id 5, the reverse of their order, so getIndex(6) returns
     * 5 and getIndex(5) returns 6.
     */
    Click(6, R.drawable.click, R.drawable.shortcut_click, R.string.click),
    DoubleClick(5, R.drawable.double_click, R.drawable.shortcut_double_click, R.string.double_click),;

    private int mId;
    private int mImageRes;
    private int mImageShortcutRes;
    private int mNameRes;

    HandleTrigger(int id, int imageRes, int shortcutRes, int nameRes) {
        mId = id;
        mImageRes = imageRes;
        mImageShortcutRes = shortcutRes;
        mNameRes = nameRes;
    }

    /**
     * Linear search; an id that no constant holds throws a RuntimeException.
     */
    public static HandleTrigger getById(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    /**
     * Builds one TriggerItem per constant, in declaration order. Current wins when the trigger
     * equals current; otherwise the item is Used if any listed sidebar has that trigger, else
     * Free. A null current marks no item Current. Example: with current SlideUp and another
     * sidebar also on SlideUp, SlideUp is still Current.
     */
    public static ArrayList<TriggerItem> getHandleTriggerItems(Long itemToIgnoreId, HandleTrigger current) {
        // Collects the trigger of each sidebar that DBManager returns for itemToIgnoreId;
        // duplicates do no harm because the list is only checked with contains.
        List<HandleTrigger> list = ListUtils.convertList(DBManager.getSidebars(itemToIgnoreId), sb -> sb.getTrigger());
        ArrayList<TriggerItem> triggerList = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            HandleTrigger trigger = values()[i];
            triggerList.add(new TriggerItem(trigger.getId(), current != null && current == trigger ? TriggerItem.State.Current : list.contains(trigger) ? TriggerItem.State.Used : TriggerItem.State.Free));
        }
        return triggerList;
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

    public int getImageRes() {
        return mImageRes;
    }

    public int getImageShortcutRes() {
        return mImageShortcutRes;
    }

    public int getNameRes() {
        return mNameRes;
    }

    /**
     * Returns the id as text, for example "6" for Click.
     */
    @Override
    public String toString() {
        return String.valueOf(mId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper {

        @Override
        public int getListId(int index) {
            return HandleTrigger.values()[index].getId();
        }

        @Override
        public int getListIndex(int nr) {
            return Util.indexOf(HandleTrigger.values(), t -> t.getId() == nr);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(HandleTrigger.values(), t -> MainApp.get().getString(t.getNameRes()));
        }
    }
}
