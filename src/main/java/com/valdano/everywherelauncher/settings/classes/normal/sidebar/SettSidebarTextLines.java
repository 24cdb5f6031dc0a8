package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

/**
 * Number setting for the sidebar text lines. The value comes from either the global prefs or one
 * Sidebar row.
 */
public class SettSidebarTextLines extends BaseNumberSetting<Sidebar> {

	public SettSidebarTextLines() {
		super(Sidebar.class, R.id.vSidebarTextLines, R.id.setSidebarTextLinesDefault, R.id.setSidebarTextLinesCustom, R.id.setSidebarTextLinesUseCustom, R.string.settings_sidebar_text_lines, null, 0, 2, 1, R.string.number1, false);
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
		// The global branch never reads item, so item may be null when readGlob is true. The item
		// branch dereferences it.
		if (readGlob) return MainApp.getPrefs().sidebarTextLines();
		else return item.getTextLines();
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
		// Only the item branch needs a non-null item. The global branch ignores it.
		if (writeGlob) MainApp.getPrefs().sidebarTextLines(value);
		else item.setTextLines(value);
	}

	/**
	 * Whether customization is enabled for the item
	 *
	 * @param item The item, which information is asked for
	 * @return {@code true} if customization is used
	 */
	@Override
	public boolean isUseCustom(Sidebar item) {
		return item.getTextLinesUseCustom();
	}

	/**
	 * Sets whether customization is used or not
	 *
	 * @param item       The item to set the customization for
	 * @param useCustom If customization should be used
	 */
	@Override
	public void setUseCustom(Sidebar item, boolean useCustom) {
		item.setTextLinesUseCustom(useCustom);
	}

	/**
	 * Posts an {@link UpdateSidebarEvent} for the id given in {@code id2}
	 **/
	@Override
	public void addMultiSettingForIds(final int which, final FragmentActivity act, final long pref1, final long id2, final long id3) {
		// Only id2 is used. setRecreate() is called, unlike text size, with flags (false, true) as
		// for stick mode and gradient.
		BusProvider.getInstance().c(new UpdateSidebarEvent(id2).setRecreate().setUpdateFlags(false, true));
	}

}
