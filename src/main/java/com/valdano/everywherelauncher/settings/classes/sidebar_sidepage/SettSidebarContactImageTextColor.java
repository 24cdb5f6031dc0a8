/*
 * Builds a color setting whose global value is read and written in the shared preferences through
 * two static accessors, and whose per-sidebar value and enabled flag come from Sidebar columns of
 * the sidebar held by the settings data; each save hands the matching item to the database update
 * manager.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarContactImageTextColor<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarContactImageTextColor()
    {
        super();

        // The save lambda forwards its four arguments (value, activity, user-triggered flag and
        // settings data) unchanged to saveContactImageTextColor; the null third argument leaves
        // that initColor slot empty.
        initColor(R.string.contactDefaultImageTextColor, R.string.settings_contact_image_text_color, null, (i, a, k, d) -> saveContactImageTextColor(i, a, k, d));
        setGlobalAccessors(SettSidebarContactImageTextColor::getContactDefaultImageTextColor, SettSidebarContactImageTextColor::setContactDefaultImageTextColor);

        // Binds the sidebar-level pair, the custom color column and its enabled column, reached
        // from MyData through getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarContactImageTextColor::getDbSidebar, Sidebar.CUSTOM_CONTACT_DEFAULT_IMAGE_TEXT_COLOR, Sidebar.CUSTOM_CONTACT_DEFAULT_IMAGE_TEXT_COLOR_ENABLED);
    }

    private void saveContactImageTextColor(int value, Activity activity, boolean userTriggered, MyData data) {
        // The chosen color is not read here; the whole item from getItem(data) goes to the update
        // manager.
        RxDBUpdateManagerImpl.Companion.update(getItem(data));
    }

    private static Integer getContactDefaultImageTextColor() {
        return PrefManager.Companion.getPrefs().contactDefaultImageTextColor();
    }

    private static boolean setContactDefaultImageTextColor(Integer value) {
        return PrefManager.Companion.getPrefs().contactDefaultImageTextColor(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
