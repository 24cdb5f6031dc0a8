/*
 * Defines the sidebar text size as a number setting with an Integer value. Its global value is the
 * sidebarTextSize preference. DBSettingsUtil maps the per-sidebar value and its enabled flag onto
 * Sidebar.TEXT_SIZE and Sidebar.TEXT_SIZE_ENABLED. Editing the value notifies the database update
 * manager with the item derived from the old data.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarTextSize<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH>
{
    public SettSidebarTextSize()
    {
        // Same call shape as the text lines setting, but with 0, 100 and 1 as the number arguments
        // and the number1_dp unit string in place of number1.
        initNumber(R.string.sidebarTextSize, R.string.settings_sidebar_text_size, null,
                (code, activity, restart, oldData) ->
                        RxDBUpdateManagerImpl.INSTANCE.notifyChanged(getDBItem(oldData))
                , 0, 100, 1, R.string.number1_dp);
        setGlobalGetterSetter(() -> readTextSize(),
                (textSize) -> saveTextSize(textSize));

        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this,
                (myData) -> myData.getSidebar(),
                Sidebar.TEXT_SIZE,
                Sidebar.TEXT_SIZE_ENABLED);
    }

    private static Integer readTextSize()
    {
        return PrefManager.INSTANCE.getPrefs().sidebarTextSize();
    }

    private static boolean saveTextSize(Integer textSize)
    {
        // Passes the boxed Integer to the preference setter and returns its result unchanged.
        return PrefManager.INSTANCE.getPrefs().sidebarTextSize(textSize);
    }
}
