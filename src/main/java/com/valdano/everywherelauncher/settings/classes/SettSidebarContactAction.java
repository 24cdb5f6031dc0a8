/*
 * Maps the default action for a contact entry, a ContactDefaultAction id, onto a spinner setting.
 * The value lives either in the global contactDefaultActionId preference or on a Sidebar row, and
 * the use-custom flag on the row selects which stored value applies. Positions and ids are
 * converted through the enum's ordinal and getByPosition. Like the swipe-action setting, it posts
 * its UpdateSidebarEvent with both reload arguments false.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactDefaultAction;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarContactAction extends BaseSpinnerSetting<Sidebar>
{
    public SettSidebarContactAction()
    {
        super(Sidebar.class, R.id.vContactDefaultAction, R.id.setContactDefaultActionDefault, R.id.setContactDefaultActionCustom, R.id.setContactDefaultActionUseCustom, R.string.settings_contact_default_action, ContactDefaultAction.getSpinnerItems());
    }

    /**
     * Round trip example: an id whose ContactDefaultAction constant has ordinal 1 yields position
     * 1, and getValueForPosition(1) has to give back that id, which holds when getByPosition
     * indexes constants in declaration order.
     */
    @Override
    public int getPositionForValue(int value)
    {
        return ContactDefaultAction.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos)
    {
        return ContactDefaultAction.getByPosition(pos).getId();
    }

    /**
     * With returnDefault true the row is ignored and the preference value is returned.
     */
    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().contactDefaultActionId();
        else
            return value.getContactDefaultActionId();
    }

    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().contactDefaultActionId(valueToSet);
        else
            value.setContactDefaultActionId(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isContactDefaultActionUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setContactDefaultActionUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(false, false));
    }
}
