/*
 * Lets a single folder reverse the order in which its items are listed, as a Boolean kept only on
 * the folder. No global preference or default is registered: the setting is custom-only and reads
 * and writes the folder's invertListOrder field. The enabled state is fixed at true and attempts
 * to change it are dropped. Every change persists the folder and posts a sidebar refresh whose
 * third flag is true.
 */
package com.valdano.everywherelauncher.settings.classes.folder;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettFolderInvertListOrder<SettData extends ISettData<Boolean, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
    public SettFolderInvertListOrder()
    {
        // -1 stands where the other settings pass a preference key resource, because this value
        // exists only per folder.
        initBool(-1, R.string.setting_invert_list_order, null, this::onSettingChanged);
        // Custom-only support means the value shown always comes from withCustomValue below.
        setSupportType(BaseSetting.SupportType.CustomOnly);
        withCustomValue(SettFolderInvertListOrder::getInvertOrder, SettFolderInvertListOrder::setInvertOrder);
        // The enabled state is always true and the setter does nothing, so this setting cannot be
        // switched off for a folder.
        withEnabledState(SettFolderInvertListOrder::isEnabledFor, SettFolderInvertListOrder::ignoreEnabledChange);
    }

    private void onSettingChanged(int resId, Activity activity, boolean isActive, MyData data)
    {
        // The third flag is true here, as in the sort mode setting, both of which change item
        // order; the appearance settings pass false.
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, true));
    }

    private static Boolean getInvertOrder(MyData data)
    {
        return data.getFolder().getInvertListOrder();
    }

    private static void setInvertOrder(MyData data, Boolean invert)
    {
        data.getFolder().setInvertListOrder(invert);
        // The folder is changed first and then persisted so the stored row carries the new order.
        RxDBUpdateManagerImpl.INSTANCE.update(data.getFolder(), BaseAction.PersistMode.Persist);
    }

    /**
     * Discards the change on purpose; together with isEnabledFor this keeps the setting enabled.
     */
    private static void ignoreEnabledChange(MyData data, boolean isActive)
    {

    }

    private static boolean isEnabledFor(MyData data)
    {
        return true;
    }
}
