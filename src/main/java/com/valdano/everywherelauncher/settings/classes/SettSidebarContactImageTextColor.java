/*
 * Applies the same color-setting pattern to the text color drawn on a contact's default image.
 * getValue and setValue read or write the global contactDefaultImageTextColor preference when the
 * flag is true and the Sidebar row otherwise. The row's own flag, kept through isUseCustom and
 * setUseCustom, decides whether the row value overrides the preference. Edits are followed by an
 * UpdateSidebarEvent for the old settings id with withReload(false, true).
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseColorSetting;

public class SettSidebarContactImageTextColor extends BaseColorSetting<Sidebar>
{
    public SettSidebarContactImageTextColor()
    {
        super(Sidebar.class, R.id.vContactDefaultImageTextColor, R.id.setContactDefaultImageTextColorDefault, R.id.setContactDefaultImageTextColorCustom, R.id.setContactDefaultImageTextColorUseCustom, R.string.settings_contact_image_text_color);
    }

    /**
     * The Sidebar argument is dereferenced only on the row branch, so reads of the default do not
     * touch it.
     */
    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().contactDefaultImageTextColor();
        else
            return value.getContactDefaultImageTextColor();
    }

    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().contactDefaultImageTextColor(valueToSet);
        else
            value.setContactDefaultImageTextColor(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isContactDefaultImageTextColorUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setContactDefaultImageTextColorUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(false, true));
    }
}
