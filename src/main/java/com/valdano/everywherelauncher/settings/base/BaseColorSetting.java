/*
 * Shows an Integer setting as a colour swatch: bindValue reads the stored value through get and
 * paints it onto the target view with ViewUtils.applyColor. Tapping the row does not change the
 * value directly. It opens the shared setting dialog from SettingsManager, titled for a handle or
 * a sidebar depending on forHandle. The view id, layout and ColorSettingItem row are fixed for all
 * subclasses.
 */
package com.valdano.everywherelauncher.settings.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ColorSettingItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.utils.ViewUtils;

public abstract class BaseColorSetting<D> extends BaseSetting<Integer, D> {

    public BaseColorSetting(Class<D> dataClassHandler, @StringRes int title, @StringRes int summary, @DrawableRes int icon,
                            @StringRes int helpText1, @StringRes int helpText2) {
        super(dataClassHandler, title, summary, icon, helpText1, helpText2);
    }

    /**
     * Reads the value again on every bind, so the swatch shows whatever is stored at that moment
     * rather than a cached colour.
     */
    @Override
    public void bindValue(boolean bind, @NonNull View targetView, @Nullable Handle h, @Nullable Sidebar sb, @Nullable Folder f, boolean forHandle) {
        ViewUtils.applyColor(targetView, get(h, sb, f, forHandle), true);
    }

    /**
     * No listeners or callbacks are registered on bind, so recycling needs no cleanup.
     */
    @Override
    public void unbind(@NonNull ISettingsViewHolder holder) {

    }

    /**
     * The title is the handle title when forHandle is true and the sidebar title otherwise. The
     * handle, sidebar, position and folder are passed on to the dialog unchanged.
     */
    @Override
    public void onItemClick(@NonNull ISettingsViewHolder holder, @NonNull final SettingsManager mgr, FragmentActivity fa,
                            @Nullable Handle h, @Nullable Sidebar sb, int pos, @Nullable Folder f, boolean forHandle) {
        SettingsManager.showSettingDialog(forHandle, this, forHandle ? getHandleTitle() : getSidebarTitle(), fa, h, sb, pos, f);
    }

    //final implementation for BaseColorSettings
    @Override
    final public int getViewId() {
        return R.id.id_adapter_setting_color_item;
    }

    @Override
    final public int getLayoutId() {
        return R.layout.adapter_setting_item_color;
    }

    /**
     * ColorSettingItem pairs with the colour layout returned by getLayoutId.
     */
    @Override
    public BaseSettingsItem<Integer, D, ?> createSettingItem(boolean isFirstRow, @NonNull BaseSettingsManagerFragment fragment,
                                                             boolean forHandle) {
        return new ColorSettingItem<>(isFirstRow, this, fragment, forHandle);
    }
}
