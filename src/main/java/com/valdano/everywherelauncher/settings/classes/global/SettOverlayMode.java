/*
 * Spinner setting for the overlay mode. Spinner positions are mapped to OverlayMode ids through
 * the enum, and the chosen id is stored in MainApp's preferences. After a change, all sidebars are
 * reloaded through SidebarUtil. The row sorts by a short text and is given a long text as its
 * parent index, initially expanded.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.enums.OverlayMode;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlySpinnerSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettOverlayMode extends BaseGlobalOnlySpinnerSetting
{
    public SettOverlayMode()
    {
        super(R.string.overlay_mode_title, R.string.overlay_mode_title, GoogleMaterial.Icon.gmd_phonelink_setup, OverlayMode.getItems());
        setSortIndex(R.string.overlay_mode_text_short);
        setParentIndexAndExpanded(R.string.overlay_mode_text_long, true);
    }

    @Override
    public int toSelectionIndex(int value)
    {
        // Maps a stored id to its spinner position through the enum ordinal, so positions follow
        // OverlayMode's declaration order.
        return OverlayMode.fromId(value).ordinal();
    }

    @Override
    public int fromSelectionIndex(int index)
    {
        // Inverse of toSelectionIndex: position to enum constant to id.
        return OverlayMode.fromIndex(index).getId();
    }

    @Override
    protected Integer getGlobalValue()
    {
        // Like SettLanguage, this yields the spinner position, not the stored id.
        return OverlayMode.fromId(MainApp.getPrefs().overlayModeId()).ordinal();
    }

    @Override
    protected void storeGlobalValue(Integer value)
    {
        MainApp.getPrefs().overlayModeId(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {
        // Sidebars are reloaded after every change so they run with the newly stored mode.
        SidebarUtil.reloadSidebars(activity);
    }

    @Override
    protected void bindViewHolder(ISettingsViewHolder holder, SettingsManager manager, FragmentActivity activity, ViewDataBinding binding)
    {

    }
}
