/*
 * Spinner setting for how contact icons are drawn, storing a ContactIconMode id in either the
 * global contactIconModeId preference or the Sidebar row, chosen by the default flag. Spinner
 * index and stored id are translated through the enum ordinal and getByPosition. Its change event
 * posts withReload(true, false), unlike the (false, true) of the color and animation settings. The
 * contact sort mode setting uses the same arguments.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactIconMode;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarContactIconType extends BaseSpinnerSetting<Sidebar>
{
    public SettSidebarContactIconType()
    {
        super(Sidebar.class, R.id.vContactIconType, R.id.setContactIconModeDefault, R.id.setContactIconModeCustom, R.id.setContactIconModeUseCustom, R.string.settings_contact_icon_type, ContactIconMode.getSpinnerItems());
    }

    /**
     * Returns the ordinal of the constant whose id matches, so the spinner list from
     * ContactIconMode.getSpinnerItems() and the enum order have to stay aligned when constants are
     * added or reordered.
     */
    @Override
    public int getPositionForValue(int value)
    {
        return ContactIconMode.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos)
    {
        return ContactIconMode.getByPosition(pos).getId();
    }

    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().contactIconModeId();
        else
            return value.getContactIconModeId();
    }

    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().contactIconModeId(valueToSet);
        else
            value.setContactIconModeId(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isContactIconModeUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setContactIconModeUseCustom(useCustom);
    }

    /**
     * The event carries oldSettId rather than newSettId, naming the settings record that was in
     * use before the change.
     */
    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(true, false));
    }
}
