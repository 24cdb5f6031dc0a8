/*
 * Spinner setting for the order in which contacts are sorted, holding a ContactSortMode id either
 * in the global contactSortModeId preference or on a Sidebar row. getPositionForValue and
 * getValueForPosition move between spinner index and id through the enum. The row's use-custom
 * flag selects which stored id applies. Changes post an UpdateSidebarEvent for the old settings id
 * with withReload(true, false), as the contact icon type does, rather than the (false, true) used
 * by the color settings.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactSortMode;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarContactSortMode extends BaseSpinnerSetting<Sidebar>
{
    public SettSidebarContactSortMode()
    {
        super(Sidebar.class, R.id.vContactSortMode, R.id.setContactSortModeDefault, R.id.setContactSortModeCustom, R.id.setContactSortModeUseCustom, R.string.settings_contact_sort_mode, ContactSortMode.getSpinnerItems());
    }

    /**
     * Example: an id whose constant is declared first maps to position 0, and
     * getValueForPosition(0) has to return that id again for the spinner to keep its selection.
     */
    @Override
    public int getPositionForValue(int value)
    {
        return ContactSortMode.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos)
    {
        return ContactSortMode.getByPosition(pos).getId();
    }

    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().contactSortModeId();
        else
            return value.getContactSortModeId();
    }

    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().contactSortModeId(valueToSet);
        else
            value.setContactSortModeId(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isContactSortModeUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setContactSortModeUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(true, false));
    }
}
