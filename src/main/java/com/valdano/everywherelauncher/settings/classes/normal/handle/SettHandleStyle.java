/*
 * Presents a handle's style as a spinner whose entries come from HandleStyle.getTitles(). The
 * stored value is a HandleStyle id, taken from either the global default in MainApp preferences or
 * the row's own style id. toSelectionIndex and fromSelectionIndex translate between that id and
 * the spinner position. The row's use-custom flag records which store applies, and an
 * UpdateHandleEvent for the handle goes out on the shared bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.handle;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.enums.HandleStyle;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettHandleStyle extends BaseSpinnerSetting<Handle> {
    public SettHandleStyle() {
        super(Handle.class, R.id.vHandleStyle, R.id.setHandleStyleDefault, R.id.setHandleStyleCustom,
                R.id.setHandleStyleUseCustom, R.string.settings_handle_style, null, HandleStyle.getTitles());
    }

    @Override
    public Integer readValue(Handle rowData, boolean useDefault) {
        // Returns a stored style id, not a spinner position; toSelectionIndex turns it into one.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().handleDefaultStyleId()) : rowData.getStyleId();
    }

    @Override
    public void writeValue(Handle rowData, boolean isDefault, Integer value) {
        // Both branches store value unchanged, so it has to be a style id, such as the result of
        // fromSelectionIndex, not a raw position.
        if (isDefault)
            MainApp.getPrefs().handleDefaultStyleId(value);
        else
            rowData.setStyleId(value);
    }

    @Override
    public boolean isUseCustom(Handle rowData) {
        return rowData.getUseCustomStyle();
    }

    @Override
    public void setUseCustom(Handle rowData, boolean value) {
        rowData.setUseCustomStyle(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        BusProvider.getInstance().post(new UpdateHandleEvent(handleId));
    }

    @Override
    public int toSelectionIndex(int dbValue) {
        // Looks the id up with getById and returns the constant's ordinal. The spinner position
        // therefore follows the enum's declaration order, not the numeric id.
        return HandleStyle.getById(dbValue).ordinal();
    }

    @Override
    public int fromSelectionIndex(int selectionIndex) {
        // Reverse step: getByIndex picks the constant at the spinner position, and its id is what
        // writeValue receives for storing.
        return HandleStyle.getByIndex(selectionIndex).getId();
    }
}
