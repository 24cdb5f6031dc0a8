/*
 * List item that shows one BaseSetting either as a global default or for the handle, sidebar and
 * folder of the owning fragment, passing those three to each setting call. bindView fills the
 * title, subtitle, switch and info button from the setting and delegates the value rows to the
 * holder. Three nested hooks route input: the info button opens an info dialog, the content area
 * opens the setting's editor, and the enable switch stores whether the custom value is used.
 * parent links the item to the expandable item it sits under.
 */
package com.valdano.everywherelauncher.settings.fastadapter.settings;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.BaseActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.interfaces.ISettingsItem;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.base.ISetting;
import com.valdano.everywherelauncher.settings.fastadapter.BaseSettingViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.hooks.BaseCustomEventHook;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.TextUtil;
import com.valdano.everywherelauncher.views.others.FixedSwitch;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public abstract class BaseSettingsItem<Parent extends IItem & IExpandable, Data, T, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, T>> extends AbstractItem<BaseSettingsItem, VH> implements ISettingsItem, ISubItem
{
    @Override
    public Object withParent(IItem item)
    {
        // Unchecked cast: the adapter must only attach this item under a Parent.
        return setParent((Parent) item);
    }

    private Parent parent;

    protected BaseSetting<Data, T> setting;
    protected BaseSettingsManagerFragment fragment;
    /**
     * When true the row edits the app-wide value: it has no enable switch, and a click always
     * opens the editor.
     */
    protected boolean global;
    protected boolean enabled;

    public BaseSettingsItem(boolean global, BaseSetting<Data, T> setting, BaseSettingsManagerFragment fragment, boolean enabled)
    {
        super();
        this.global = global;
        this.setting = setting;
        this.fragment = fragment;
        this.enabled = enabled;
        b(setting.getSummaryRes());
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public ISetting getSetting()
    {
        return setting;
    }

    @Override
    public int c()
    {
        return setting.getItemViewId();
    }

    @Override
    public int d()
    {
        return setting.getLayoutRes();
    }

    @Override
    public void bindView(VH holder, List<Object> list)
    {
        super.bindView(holder, list);

        // Visibility is reset on every bind because holders are recycled between settings and
        // modes.
        holder.setCheckedState(global);
        holder.bindSettingState(setting, global);

        if (!global)
        {
            TextUtil.setTextAppearance(holder.getTitleView(), MainApp.getPrefs().useCompactSettings() ? R.style.SettTitleCompactTextAppearance : R.style.SettTitleTextAppearance);
            holder.getSwitch().setVisibility(View.VISIBLE);
            // The switch mirrors whether the setting has a value for the current handle, sidebar
            // and folder.
            boolean value = setting.hasValidValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder());
            holder.getSwitch().setChecked(value);
            // global is false here, so the holder enables its rows according to the switch just
            // set.
            holder.setEnabledState(global);
        } else
        {
            TextUtil.setTextAppearance(holder.getTitleView(), R.style.SettTitleGlobalTextAppearance);
            holder.getSwitch().setVisibility(View.GONE);
        }

        holder.getTitleView().setText(setting.getDescRes());
        // getSortIndex holds a string resource id, or -1 for no subtitle. The text is also cleared
        // so a recycled holder shows no stale subtitle.
        if (setting.getSortIndex() != -1)
        {
            holder.getSubtitleView().setVisibility(View.VISIBLE);
            holder.getSubtitleView().setText(MainApp.getContext().getString(setting.getSortIndex()));
        } else
        {
            holder.getSubtitleView().setVisibility(View.GONE);
            holder.getSubtitleView().setText("");
        }

        holder.bindSettingToFragment(setting, global, fragment);
        // The info button appears only when getParentIndex() is positive, the same test showInfo
        // uses.
        holder.getDividerView().setVisibility(setting.getParentIndex() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onSwitchChanged(ISettingsViewHolder<Data, T> holder)
    {
        // Global rows have a hidden switch, so switch changes are ignored.
        if (!global)
        {
            boolean checked = holder.getSwitch().isChecked();
            // Acts only when the switch differs from the stored state, so a setChecked in bindView
            // that just mirrors hasValidValue causes no second persist.
            if (checked != setting.hasValidValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder()))
            {
                setting.persist(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), checked);
                // After persisting, the setting is asked to propagate the change; for the side
                // page settings this posts a sidebar update event. The rows are then re-enabled to
                // match.
                setting.addMultiSettingFor(setting.getColorRes(), (FragmentActivity) holder.getDataBinding().getRoot().getContext(), fragment.getHandle(), fragment.getSidebar(), fragment.getFolder());
                holder.setEnabledState(global);
            }
        }
    }

    private void onSettingsClicked(ISettingsViewHolder<Data, T> holder)
    {
        // Without a stored value a non-global row is read-only: instead of the editor, a snackbar
        // asks to enable the setting first. The content layout's context must be a BaseActivity.
        if (global || setting.hasValidValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder()))
            setting.bindSettingView(holder, fragment.getSettingsManager(), fragment.getActivity(), fragment.getSettingsData(), fragment.getHandle(), fragment.getSidebar(), fragment.getSidebarPosition(), fragment.getFolder(), global);
        else
            SnackbarUtil.show(((BaseActivity) holder.getContentLayout().getContext()).getSnackbarView(), R.string.info_enable_setting_to_change_it);
    }

    private void showInfo(ISettingsViewHolder<Data, T> holder)
    {
        // Does nothing unless getParentIndex() is positive; that value, the expanded flag and the
        // dark theme pref go into the dialog.
        if (setting.getParentIndex() > 0)
        {
            DialogInfo.a(-1,
                    MainApp.getPrefs().darkTheme(),
                    R.string.info,
                    setting.getParentIndex(),
                    R.string.ok,
                    null,
                    null,
                    setting.isExpanded(),
                    null)
                    .a(fragment.getActivity());
        }
    }

    @Override
    public void a(VH holder)
    {
        super.a(holder);
        holder.bindSetting(setting);
    }

    @Override
    public Parent getParent()
    {
        return parent;
    }

    public BaseSettingsItem<Parent, Data, T, VH> setParent(Parent parent)
    {
        this.parent = parent;
        return this;
    }

    /**
     * Hooks the info button view of BaseSettingViewHolder rows and forwards clicks to showInfo.
     * Other holder types get no listener because onBind returns null for them.
     */
    public static class ShowInfoEvent extends BaseCustomEventHook<IItem>
    {
        @Override
        public View onBind(RecyclerView.ViewHolder viewHolder)
        {
            if (viewHolder instanceof BaseSettingViewHolder)
                return ((ISettingsViewHolder) viewHolder).getDividerView();
            return null;
        }

        @Override
        public void onClickItem(View v, int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder)
        {
            ((BaseSettingsItem) item).showInfo((ISettingsViewHolder) viewHolder);
        }

        @Override
        public void attachListener(View view, RecyclerView.ViewHolder holder, FastAdapter<IItem> adapter)
        {
            view.setOnClickListener((v) -> dispatchClick(v, holder, adapter));
        }
    }

    /**
     * Hooks the content layout and forwards clicks to onSettingsClicked.
     */
    public static class ShowSettingsEvent extends BaseCustomEventHook<IItem>
    {
        @Override
        public View onBind(RecyclerView.ViewHolder viewHolder)
        {
            if (viewHolder instanceof BaseSettingViewHolder)
                return ((ISettingsViewHolder) viewHolder).getContentLayout();
            return null;
        }

        @Override
        public void onClickItem(View v, int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder)
        {
            ((BaseSettingsItem) item).onSettingsClicked((ISettingsViewHolder)viewHolder);
        }

        @Override
        public void attachListener(View view, RecyclerView.ViewHolder holder, FastAdapter<IItem> adapter)
        {
            view.setOnClickListener((v) -> dispatchClick(v, holder, adapter));
        }
    }

    /**
     * A checked-change listener, not a click listener, drives onSwitchChanged, which skips changes
     * that match the stored state.
     */
    public static class EnableSettingsSwitchEvent extends BaseCustomEventHook<IItem>
    {
        @Override
        public View onBind(RecyclerView.ViewHolder viewHolder)
        {
            if (viewHolder instanceof ISettingsViewHolder)
                return ((ISettingsViewHolder) viewHolder).getSwitch();
            return null;
        }

        @Override
        public void onClickItem(View v, int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder)
        {
            ((BaseSettingsItem) item).onSwitchChanged((ISettingsViewHolder) viewHolder);
        }

        @Override
        public void attachListener(View view, RecyclerView.ViewHolder holder, FastAdapter<IItem> adapter)
        {
            ((FixedSwitch)view).setOnCheckedChangeListener((v, isChecked) -> dispatchClick(v, holder, adapter));
        }
    }
}
