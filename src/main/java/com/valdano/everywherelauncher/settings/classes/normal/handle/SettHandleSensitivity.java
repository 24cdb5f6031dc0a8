/*
 * Edits a handle's sensitivity as a number stored either as a global default in MainApp
 * preferences or on the Handle row. A per-row flag chooses which store applies. BaseNumberSetting
 * drives the control, and these overrides only route reads and writes to the right store.
 * addMultiSettingForIds posts an UpdateHandleEvent keyed by the handle id.
 */
package com.valdano.everywherelauncher.settings.classes.normal.handle;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettHandleSensitivity extends BaseNumberSetting<Handle> {
    /**
     * The numbers 100, 300 and 5, the percent format string and false go to BaseNumberSetting. The
     * width setting passes 5, 100, 1, a dp string and true in the same positions.
     */
    public SettHandleSensitivity() {
        super(Handle.class, R.id.vHandleSensitivity, R.id.setHandleSensitivityDefault,
                R.id.setHandleSensitivityCustom, R.id.setHandleSensitivityUseCustom,
                R.string.settings_handle_sensitivity, null,  100, 300, 5, R.string.number1_percent, false);
    }

    @Override
    public Integer readValue(Handle rowData, boolean useDefault) {
        // useDefault selects the preference value, boxed with Integer.valueOf. With false, the
        // row's sensitivity is returned whatever its use-custom flag says.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().handleSensitivity()) : rowData.getSensitivity();
    }

    @Override
    public void writeValue(Handle rowData, boolean isDefault, Integer value) {
        // A default write changes the shared preference that later default reads return; a custom
        // write touches only this row.
        if (isDefault)
            MainApp.getPrefs().handleSensitivity(value);
        else
            rowData.setSensitivity(value);
    }

    @Override
    public boolean isUseCustom(Handle rowData) {
        return rowData.getUseCustomSensitivity();
    }

    @Override
    public void setUseCustom(Handle rowData, boolean value) {
        rowData.setUseCustomSensitivity(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Sends an UpdateHandleEvent for handleId; the remaining arguments play no part.
        BusProvider.getInstance().post(new UpdateHandleEvent(handleId));
    }
}
