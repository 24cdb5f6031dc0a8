package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarStickMode;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

/**
 * Spinner setting whose stored value is an id of SidebarStickMode, while the spinner itself works
 * with positions.
 */
public class SettSidebarStickMode extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarStickMode() {
        super(Sidebar.class, R.id.vStickMode, R.id.setStickModeDefault, R.id.setStickModeCustom, R.id.setStickModeUseCustom, R.string.sidebar_stick_mode, null, SidebarStickMode.getSpinnerItems());
    }

    /**
     * Converts a stored id to the ordinal of the matching enum value
     *
     * @param selectionIndex The stored id
     * @return The ordinal of the matching enum value
     */
    @Override
    public int toSelectionIndex(int selectionIndex) {
        // The enum ordinal is used as the spinner position, so getSpinnerItems() must list its
        // entries in declaration order. This method and fromSelectionIndex must stay inverse so a
        // stored id survives a round trip.
        return SidebarStickMode.getById(selectionIndex).ordinal();
    }

    /**
     * Converts an index to the id of the matching enum value
     *
     * @param selectionResult The index of the enum value
     * @return The id of the matching enum value
     */
    @Override
    public int fromSelectionIndex(int selectionResult) {
        // Returns an id rather than a position, because ids are what readValue and writeValue
        // hold.
        return SidebarStickMode.getByIndex(selectionResult).getId();
    }

    /**
     * Reads the global or item (depending on what should be read) value
     *
     * @param item     The item, which holds the value OR which the value is read from
     * @param readGlob If the global value should be read
     * @return The value that was read
     */
    @Override
    public Integer readValue(Sidebar item, boolean readGlob) {
        // Both branches yield a stick-mode id. The global branch ignores item, so item may be null
        // there.
        if (readGlob) return MainApp.getPrefs().sidebarStickModeId();
        else return item.getStickModeId();
    }

    /**
     * Writes the global or item (depending on what should be written) value
     *
     * @param item      The item, which holds the value OR which the value is written to
     * @param writeGlob If the global value should be written
     * @param value     The value to write
     */
    @Override
    public void writeValue(Sidebar item, boolean writeGlob, Integer value) {
        if (writeGlob) MainApp.getPrefs().sidebarStickModeId(value);
        else item.setStickModeId(value);
    }

    /**
     * Whether customization is enabled for the item
     *
     * @param item The item, which information is asked for
     * @return {@code true} if customization is used
     */
    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.getStickModeUseCustom();
    }

    /**
     * Sets whether customization is used or not
     *
     * @param item       The item to set the customization for
     * @param useCustom If customization should be used
     */
    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setStickModeUseCustom(useCustom);
    }

    /**
     * Posts an {@link UpdateSidebarEvent} for the id given in {@code id2}
     **/
    @Override
    public void addMultiSettingForIds(final int which, final FragmentActivity act, final long pref1, final long id2, final long id3) {
        // Only id2 is used. Unlike the other spinner settings, this one also calls setRecreate(),
        // as text lines and gradient do, and it sets flags (false, true).
        BusProvider.getInstance().c(new UpdateSidebarEvent(id2).setRecreate().setUpdateFlags(false, true));
    }

}
