/*
 * Base for integer-valued settings shown as a Spinner, where subclasses map stored values to
 * spinner positions and back. updateView posts a Runnable that fills the adapter from entries if
 * it is empty and sets the selection while the item-selected listener is detached. It remembers
 * one Runnable for the primary view and one for the secondary view. bind cancels those Runnables
 * and clears both adapters, so the next updateView rebuilds them for the setting now bound.
 * createSettingItem wraps the setting in a SpinnerSettingItem.
 */
package com.valdano.everywherelauncher.settings.base.custom;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.settings.SpinnerSettingItem;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSpinnerSetting<D> extends BaseSetting<Integer, D> {

    /**
     * Labels added to the adapter in this order, so position i shows entries.get(i), and selection
     * indexes from subclasses must fall inside this list.
     */
    List<String> entries;
    /**
     * Last Runnable posted by updateView for each view, kept so it can be cancelled before it runs
     * against a holder that has since been rebound.
     */
    private Runnable primaryRunnable = null, secondaryRunnable = null;

    public BaseSpinnerSetting(Class<D> type, int primaryId, int typeId, int iconRes, int titleRes, int summaryRes,
                              IIcon primaryIcon, List<String> entries) {
        super(type, primaryId, typeId, iconRes, titleRes, summaryRes, primaryIcon);
        this.entries = entries;
    }

    @Override
    public void bind(ISettingsViewHolder holder) {
        // A reused holder may still have pending updates from its previous setting, so they are
        // cancelled and both adapters dropped; updateView then recreates the adapters with this
        // setting's entries.
        if (primaryRunnable != null)
            holder.getTopRowView().removeCallbacks(primaryRunnable);
        if (secondaryRunnable != null)
            holder.getBottomRowView().removeCallbacks(secondaryRunnable);

        ((Spinner) holder.getTopRowView()).setAdapter(null);
        ((Spinner) holder.getBottomRowView()).setAdapter(null);

        primaryRunnable = null;
        secondaryRunnable = null;
    }

    /**
     * Clicks the top spinner programmatically, which opens its dropdown.
     */
    @Override
    public void bindSettingView(ISettingsViewHolder holder, SettingsManager settingsManager, FragmentActivity context, ViewDataBinding dataBinding, Handle handle, Sidebar sidebar, int accentColor, Folder folder, boolean darkTheme) {
        ((Spinner) holder.getTopRowView()).performClick();
    }

    @Override
    public void updateView(boolean bPrimary, View view, Handle handle, Sidebar sidebar, Folder folder, boolean darkTheme) {
        // Only the pending Runnable for the same row is cancelled, so an update to the primary row
        // leaves a pending secondary update in place.
        Runnable previousRunnable = bPrimary ? primaryRunnable : secondaryRunnable;
        if (previousRunnable != null)
            view.removeCallbacks(previousRunnable);

        Runnable runnable = () -> {
            // The listener is taken off while the adapter and selection change, so this
            // programmatic update is not reported as a user pick, and it is put back at the end.
            AdapterView.OnItemSelectedListener listener = ((Spinner) view).getOnItemSelectedListener();
            ((Spinner) view).setOnItemSelectedListener(null);
            if (((Spinner) view).getAdapter() == null) {
                // Bottom-row spinners use the non-bold item layout.
                int layoutRes = view.getId() == R.id.spValueBottom ? R.layout.spinner_main_view_not_bold : R.layout.spinner_main_view;
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(view.getContext(), layoutRes, new ArrayList<>());
                adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                adapter.addAll(entries);
                ((Spinner) view).setAdapter(adapter);
            }

            // For example, if a subclass maps the value 10 to index 2, the spinner shows
            // entries.get(2), and passing false skips the animation.
            int value = getValue(handle, sidebar, folder, darkTheme);
            int selectionIndex = toSelectionIndex(value);
            ((Spinner) view).setSelection(selectionIndex, false);

            ((Spinner) view).setOnItemSelectedListener(listener);
        };

        // Posted rather than run at once, so the work runs later from the view's message queue.
        view.post(runnable);

        if (bPrimary)
            primaryRunnable = runnable;
        else
            secondaryRunnable = runnable;
    }

    /**
     * calculates the spinner selection index of a setting value
     */
    public abstract int toSelectionIndex(int value);

    /**
     * Inverse of toSelectionIndex: turns a spinner position back into the stored setting value.
     */
    public abstract int fromSelectionIndex(int selectionIndex);

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_setting_item_spinner;
    }

    @Override
    public final int getItemViewId() {
        return R.id.id_adapter_setting_spinner_item;
    }

    @Override
    public <P extends IItem & IExpandable> BaseSettingsItem<P, Integer, D, ?> createSettingItem(boolean firstMainSetting,
                                                                                               BaseSettingsManagerFragment sm, boolean darkTheme) {
        return new SpinnerSettingItem<>(firstMainSetting, BaseSpinnerSetting.this, sm, darkTheme);
    }
}
