package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseColorSetting;

/**
 * Color setting for highlighted text, held as an Integer. The value comes from either the global
 * prefs or one Sidebar row.
 */
public class SettSidebarTextHighlightColor extends BaseColorSetting<Sidebar> {
    public SettSidebarTextHighlightColor() {
        super(Sidebar.class, R.id.vSidebarTextHighlightColor, R.id.setSidebarTextHighlightColorDefault, R.id.setSidebarTextHighlightColorCustom, R.id.setSidebarTextHighlightColorUseCustom, R.string.settings_sidebar_text_highlight_color, null);
    }

    /**
     * Reads the global or item (depending on what should be read) value
     *
     * @param item     The item, which holds the value OR which the value is read from
     * @param readGlob If the global value should be read
     * @return The value that was read
     */
    @Override
    public Integer readValue(final Sidebar item, final boolean readGlob) {
        // The global branch never reads item, so item may be null when readGlob is true. The item
        // branch dereferences it.
        if (readGlob) return MainApp.getPrefs().sidebarTextHighlightColor();
        else return item.getTextHighlightColor();
    }

    /**
     * Writes the global or item (depending on what should be written) value
     *
     * @param item      The item, which holds the value OR which the value is written to
     * @param writeGlob If the global value should be written
     * @param value     The value to write
     */
    @Override
    public void writeValue(final Sidebar item, final boolean writeGlob, final Integer value) {
        // Only the item branch needs a non-null item. The global branch ignores it.
        if (writeGlob) MainApp.getPrefs().sidebarTextHighlightColor(value);
        else item.setTextHighlightColor(value);
    }

    /**
     * Whether customization is enabled for the item
     *
     * @param item The item, which information is asked for
     * @return {@code true} if customization is used
     */
    @Override
    public boolean isUseCustom(final Sidebar item) {
        // The use-custom flag exists only on the item, so item must not be null here.
        return item.getTextHighlightColorUseCustom();
    }

    /**
     * Sets whether customization is used or not
     *
     * @param item       The item to set the customization for
     * @param useCustom If customization should be used
     */
    @Override
    public void setUseCustom(final Sidebar item, final boolean useCustom) {
        item.setTextHighlightColorUseCustom(useCustom);
    }

    /**
     * Posts an {@link UpdateSidebarEvent} for the id given in {@code id2}
     **/
    @Override
    public void addMultiSettingForIds(final int which, final FragmentActivity act, final long pref1, final long id2, final long id3) {
        // Only id2 is used. Flags (false, true) match the plain text color, and setRecreate() is
        // not called.
        BusProvider.getInstance().c(new UpdateSidebarEvent(id2).setUpdateFlags(false, true));
    }
}
