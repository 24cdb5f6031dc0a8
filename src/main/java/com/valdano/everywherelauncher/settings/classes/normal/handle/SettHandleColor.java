/*
 * Binds a handle's color to a setting that can come from either of two stores: a global default in
 * MainApp preferences or the Handle row's own color. The boolean argument of readValue and
 * writeValue picks the store. The row's use-custom flag records which one applies.
 * addMultiSettingForIds posts an UpdateHandleEvent for the handle on the shared bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.handle;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.settings.base.custom.BaseColorSetting;

public class SettHandleColor extends BaseColorSetting<Handle> {
    /**
     * Gives BaseColorSetting the Handle row type, the view ids and the title string it works with;
     * the trailing null is forwarded as is.
     */
    public SettHandleColor() {
        super(Handle.class, R.id.vHandleColor, R.id.setHandleColorDefault, R.id.setHandleColorCustom,
                R.id.setHandleColorUseCustom,
                R.string.settings_color, null);
    }

    @Override
    public Integer readValue(Handle rowData, boolean useDefault) {
        // With useDefault true, the preference value is boxed with Integer.valueOf and returned
        // even if the row holds its own color. With false, the row's color is returned without
        // looking at its use-custom flag.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().handleColor()) : rowData.getColor();
    }

    @Override
    public void writeValue(Handle rowData, boolean isDefault, Integer value) {
        // isDefault true overwrites the shared preference; false changes only the given row
        // object.
        if (isDefault)
            MainApp.getPrefs().handleColor(value);
        else
            rowData.setColor(value);
    }

    @Override
    public boolean isUseCustom(Handle rowData) {
        return rowData.getUseCustomColor();
    }

    @Override
    public void setUseCustom(Handle rowData, boolean value) {
        rowData.setUseCustomColor(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // The event carries only handleId; ids, the activity, sidebarId and itemId are not read.
        BusProvider.getInstance().post(new UpdateHandleEvent(handleId));
    }
}
