package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

/**
 * Boolean setting for vibrating when the sidebar opens. The value comes from either the global
 * prefs or one Sidebar row.
 */
public class SettSidebarVibrateOnOpen extends BaseBooleanSetting<Sidebar> {
    public SettSidebarVibrateOnOpen() {
        super(Sidebar.class, R.id.vVibrateOnOpen, R.id.setSidebarVibrateOnOpenDefault, R.id.setSidebarVibrateOnOpenCustom, R.id.setSidebarVibrateOnOpenUseCustom, R.string.setting_vibrate_on_sidebar_open, null);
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
        // The global preference here is vibrateOnOpen, without the sidebar prefix most other
        // settings use. The global branch ignores item, so item may be null there.
        if (readGlob) return MainApp.getPrefs().vibrateOnOpen();
        else return item.getVibrateOnOpen();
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
        // Only the item branch needs a non-null item. The global branch writes vibrateOnOpen and
        // ignores item.
        if (writeGlob) MainApp.getPrefs().vibrateOnOpen(value);
        else item.setVibrateOnOpen(value);
    }

    /**
     * Whether customization is enabled for the item
     *
     * @param item The item, which information is asked for
     * @return {@code true} if customization is used
     */
    @Override
    public boolean isUseCustom(final Sidebar item) {
        return item.getVibrateOnOpenUseCustom();
    }

    /**
     * Sets whether customization is used or not
     *
     * @param item       The item to set the customization for
     * @param useCustom If customization should be used
     */
    @Override
    public void setUseCustom(final Sidebar item, final boolean useCustom) {
        // The use-custom flag exists only on the item, so item must not be null here.
        item.setVibrateOnOpenUseCustom(useCustom);
    }

    /**
     * Posts an {@link UpdateSidebarEvent} for the id given in {@code id2}
     **/
    @Override
    public void addMultiSettingForIds(final int which, final FragmentActivity act, final long pref1, final long id2, final long id3) {
        // Only id2 is used. Flags (false, false) without setRecreate(), the same as the vibrate
        // duration.
        BusProvider.getInstance().c(new UpdateSidebarEvent(id2).setUpdateFlags(false, false));
    }
}
