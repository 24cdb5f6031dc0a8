package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

/**
 * Boolean sidebar setting. The value lives either in the global prefs or on a single Sidebar row,
 * and the per-row use-custom flag is stored on that row.
 */
public class SettSidebarInvertOrder extends BaseBooleanSetting<Sidebar> {
    public SettSidebarInvertOrder() {
        super(Sidebar.class, R.id.vInvertListOrder, R.id.setInvertListOrderDefault, R.id.setInvertListOrderCustom, R.id.setInvertListOrderUseCustom, R.string.setting_invert_list_order, null);
    }

    /**
     * Reads the global or item (depending on what should be read) value
     *
     * @param item     The item, which holds the value OR which the value is read from
     * @param readGlob If the global value should be read
     * @return The value that was read
     */
    @Override
    public Boolean readValue(final Sidebar item, final boolean readGlob) {
        // The global branch never reads item, so item may be null when readGlob is true. The item
        // branch dereferences it.
        if (readGlob) return MainApp.getPrefs().sidebarInvertOrder();
        else return item.getInvertOrder();
    }

    /**
     * Writes the global or item (depending on what should be written) value
     *
     * @param item      The item, which holds the value OR which the value is written to
     * @param writeGlob If the global value should be written
     * @param value     The value to write
     */
    @Override
    public void writeValue(final Sidebar item, final boolean writeGlob, final Boolean value) {
        // Only the item branch needs a non-null item. The global branch ignores it.
        if (writeGlob) MainApp.getPrefs().sidebarInvertOrder(value);
        else item.setInvertOrder(value);
    }

    /**
     * Whether customization is enabled for the item
     *
     * @param item The item, which information is asked for
     * @return {@code true} if customization is used
     */
    @Override
    public boolean isUseCustom(final Sidebar item) {
        return item.getInvertOrderUseCustom();
    }

    /**
     * Sets whether customization is used or not
     *
     * @param item       The item to set the customization for
     * @param useCustom If customization should be used
     */
    @Override
    public void setUseCustom(final Sidebar item, final boolean useCustom) {
        item.setInvertOrderUseCustom(useCustom);
    }

    /**
     * Posts an {@link UpdateSidebarEvent} for the id given in {@code id2}
     **/
    @Override
    public void addMultiSettingForIds(final int which, final FragmentActivity act, final long pref1, final long id2, final long id3) {
        // Only id2 is used; which, act, pref1 and id3 are ignored. Flags (true, false) without
        // setRecreate() match the sort-mode and text-size settings.
        BusProvider.getInstance().c(new UpdateSidebarEvent(id2).setUpdateFlags(true, false));
    }
}
