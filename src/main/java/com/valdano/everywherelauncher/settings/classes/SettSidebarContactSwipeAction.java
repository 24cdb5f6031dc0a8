/*
 * Binds the default swipe action for a contact entry to a spinner. A ContactSwipeAction id is kept
 * either in the global contactDefaultSwipeActionId preference or on the Sidebar row, according to
 * the default flag. The enum converts spinner positions to stored ids through getByPosition and
 * ids back to positions through their ordinal. As with the contact default action, the change
 * event is posted with withReload(false, false) and without recreate().
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactSwipeAction;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarContactSwipeAction extends BaseSpinnerSetting<Sidebar>
{
    public SettSidebarContactSwipeAction()
    {
        super(Sidebar.class, R.id.vContactDefaultSwipeAction, R.id.setContactDefaultSwipeActionDefault, R.id.setContactDefaultSwipeActionCustom, R.id.setContactDefaultSwipeActionUseCustom, R.string.settings_contact_default_swipe_action, ContactSwipeAction.getSpinnerItems());
    }

    /**
     * Position comes from ordinal() while the reverse uses getByPosition, so both have to agree on
     * the same ordering of ContactSwipeAction constants for a value to survive a save and reload
     * of the spinner.
     */
    @Override
    public int getPositionForValue(int value)
    {
        return ContactSwipeAction.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos)
    {
        return ContactSwipeAction.getByPosition(pos).getId();
    }

    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().contactDefaultSwipeActionId();
        else
            return value.getContactDefaultSwipeActionId();
    }

    /**
     * When setDefault is false the id is written to the row only, and the row's use-custom flag is
     * not changed here.
     */
    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().contactDefaultSwipeActionId(valueToSet);
        else
            value.setContactDefaultSwipeActionId(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isContactDefaultSwipeActionUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setContactDefaultSwipeActionUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(false, false));
    }
}
