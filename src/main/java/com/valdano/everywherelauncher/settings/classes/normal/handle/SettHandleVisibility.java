/*
 * Lets the user pick a handle's visibility from a spinner filled with
 * HandleVisibility.getTitles(). The value itself lives as a HandleVisibility id, either in MainApp
 * preferences as the default or on the Handle row. The selection-index methods convert between
 * that id and the list position. A per-row flag says whether the row's own id is in use, and an
 * UpdateHandleEvent for the handle is posted through BusProvider.
 */
package com.valdano.everywherelauncher.settings.classes.normal.handle;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.enums.HandleVisibility;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettHandleVisibility extends BaseSpinnerSetting<Handle> {

    public SettHandleVisibility() {
        // The titles array fixes the spinner's entries; the null argument is forwarded untouched
        // to BaseSpinnerSetting.
        super(Handle.class, R.id.vHandleVisibility, R.id.setHandleVisibilityDefault, R.id.setHandleVisibilityCustom,
                R.id.setHandleVisibilityUseCustom, R.string.handle_visibility, null, HandleVisibility.getTitles());
    }

    @Override
    public Integer readValue(Handle rowData, boolean useDefault) {
        // The result is a visibility id from the preference or the row, never a list position; the
        // use-custom flag is not consulted here.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().handleDefaultVisibilityId()) : rowData.getVisibilityId();
    }

    @Override
    public void writeValue(Handle rowData, boolean isDefault, Integer value) {
        // Only the chosen store changes: the default branch leaves the row alone, and the custom
        // branch leaves the preference alone.
        if (isDefault)
            MainApp.getPrefs().handleDefaultVisibilityId(value);
        else
            rowData.setVisibilityId(value);
    }

    @Override
    public boolean isUseCustom(Handle rowData) {
        return rowData.getUseCustomVisibility();
    }

    @Override
    public void setUseCustom(Handle rowData, boolean value) {
        rowData.setUseCustomVisibility(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Notifies listeners about this handle only, using handleId alone.
        BusProvider.getInstance().post(new UpdateHandleEvent(handleId));
    }

    @Override
    public int toSelectionIndex(int dbValue) {
        // A stored id is mapped to its HandleVisibility constant, and the constant's ordinal
        // becomes the spinner index.
        return HandleVisibility.getById(dbValue).ordinal();
    }

    @Override
    public int fromSelectionIndex(int selectionIndex) {
        // Maps a spinner index back to the constant at that position and returns its id for
        // storage.
        return HandleVisibility.getByIndex(selectionIndex).getId();
    }
}
