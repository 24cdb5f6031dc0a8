/*
 * Defines a number setting for the handle double-click delay, labelled with a millisecond unit
 * string. The value is held in two places: a global value read and written through
 * MainApp.getPrefs(), and the DOUBLE_CLICK_DELAY and USE_GLOBAL_DOUBLE_CLICK_DELAY columns on the
 * table model that each MyData carries. Its lambda posts an UpdateHandleEvent for the handle taken
 * from that data.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.yahoo.squidb.android.AndroidTableModel;

public class SettHandleDoubleClickDelay<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{

    public SettHandleDoubleClickDelay()
    {
        // The data argument is cast to MyData so that getHandleId can read it, and the posted
        // event names just that one handle.
        addNumberSetting(R.string.doubleClickHandleDelay, R.string.settings_handle_double_click_delay, GoogleMaterial.Icon.gmd_warning, (activity, data) -> BusManager.post(new UpdateHandleEvent(getHandleId((MyData) data))), 10, 1000, 10, R.string.number1_ms);
        iconColor = Color.RED;
        subtitleResId = R.string.settings_handle_double_click_delay_info;

        setGlobalValueAccessors(() -> getDoubleClickDelay(), (Integer value) -> setDoubleClickDelay(value));
        bindProperties((MyData data) -> getTableModel(data), Handle.DOUBLE_CLICK_DELAY, Handle.USE_GLOBAL_DOUBLE_CLICK_DELAY);
    }

    static final boolean setDoubleClickDelay(Integer value)
    {
        return MainApp.getPrefs().doubleClickHandleDelay(value);
    }

    /**
     * The field is returned as is, so a null data argument throws NullPointerException here.
     */
    static final AndroidTableModel getTableModel(MyData data)
    {
        return data.tableModel;
    }

    static final Integer getDoubleClickDelay()
    {
        return MainApp.getPrefs().doubleClickHandleDelay();
    }
}
