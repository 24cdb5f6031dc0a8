/*
 * Holds a handle's width as a number, read from and written to either the global preference in
 * MainApp or the Handle row. The per-row use-custom flag marks which store applies.
 * BaseNumberSetting supplies the control, while these overrides pick the store.
 * addMultiSettingForIds posts an UpdateHandleEvent for the handle.
 */
package com.valdano.everywherelauncher.settings.classes.normal.handle;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettHandleWidth extends BaseNumberSetting<Handle> {
    public SettHandleWidth() {
        // Forwards 5, 100 and 1 with the dp format string and true; this trailing boolean is true
        // here but false for sensitivity.
        super(Handle.class, R.id.vHandleWidth, R.id.setHandleWidthDefault, R.id.setHandleWidthCustom, R.id.setHandleWidthUseCustom,
                R.string.settings_handle_width, null, 5, 100, 1, R.string.number1_dp, true);
    }

    @Override
    public Integer readValue(Handle rowData, boolean useDefault) {
        // Default reads box the preference value; custom reads return the row's width regardless
        // of the use-custom flag.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().handleWidth()) : rowData.getWidth();
    }

    @Override
    public void writeValue(Handle rowData, boolean isDefault, Integer value) {
        // isDefault true rewrites the shared default width; false writes only to this row.
        if (isDefault)
            MainApp.getPrefs().handleWidth(value);
        else
            rowData.setWidth(value);
    }

    @Override
    public boolean isUseCustom(Handle rowData) {
        return rowData.getUseCustomWidth();
    }

    @Override
    public void setUseCustom(Handle rowData, boolean value) {
        rowData.setUseCustomWidth(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Posts an UpdateHandleEvent with handleId; the other arguments are not used.
        BusProvider.getInstance().post(new UpdateHandleEvent(handleId));
    }
}
