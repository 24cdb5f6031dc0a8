/*
 * Defines the sidebar gradient switch as a boolean setting. Its global value is the
 * sidebarUseGradient preference. DBSettingsUtil maps the per-sidebar value and its enabled flag
 * onto Sidebar.USE_GRADIENT and Sidebar.USE_GRADIENT_ENABLED. Toggling the switch notifies the
 * database update manager with the item derived from the old data.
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

public class SettSidebarUseGradient<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>
        extends MySettData<Boolean, SettData, VH>
{
    public SettSidebarUseGradient()
    {

        initBool(R.string.sidebarUseGradient, R.string.settings_sidebar_use_gradient, null,
                (code, activity, restart, oldData) ->
                        RxDBUpdateManagerImpl.INSTANCE.notifyChanged(getDBItem(oldData))
        );

        setGlobalGetterSetter(() -> readUseGradient(),
                (useGradient) -> saveUseGradient(useGradient));

        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this,
                (myData) -> myData.getSidebar(),
                Sidebar.USE_GRADIENT,
                Sidebar.USE_GRADIENT_ENABLED);
    }

    /**
     * Returns the preference value boxed as Boolean, matching the setting's generic value type.
     */
    private static Boolean readUseGradient()
    {
        return PrefManager.INSTANCE.getPrefs().sidebarUseGradient();
    }

    private static boolean saveUseGradient(Boolean useGradient)
    {
        // booleanValue() unboxes the argument, so a null passed here throws NullPointerException
        // before the preferences are touched.
        return PrefManager.INSTANCE.getPrefs().sidebarUseGradient(useGradient.booleanValue());
    }
}
