/*
 * Holds the color used for a contact's default image as an Integer. It is kept either in the
 * global contactDefaultImageColor preference or on the Sidebar row, depending on the returnDefault
 * and setDefault flags. isUseCustom and setUseCustom manage the row flag saying whether the row's
 * own color applies. A change posts an UpdateSidebarEvent for the old settings id with
 * withReload(false, true), the same as the image-text-color setting.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseColorSetting;

public class SettSidebarContactImageColor extends BaseColorSetting<Sidebar>
{
    public SettSidebarContactImageColor()
    {
        super(Sidebar.class, R.id.vContactDefaultImageColor, R.id.setContactDefaultImageColorDefault, R.id.setContactDefaultImageColorCustom, R.id.setContactDefaultImageColorUseCustom, R.string.settings_contact_image_color);
    }

    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().contactDefaultImageColor();
        else
            return value.getContactDefaultImageColor();
    }

    /**
     * Only one of the two stores changes per call, and the use-custom flag stays as it was.
     */
    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().contactDefaultImageColor(valueToSet);
        else
            value.setContactDefaultImageColor(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isContactDefaultImageColorUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setContactDefaultImageColorUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(false, true));
    }
}
