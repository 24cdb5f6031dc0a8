/*
 * A settings list row whose value is edited with two switches, a top and a bottom one, taken from
 * AdapterSettingItemSwitchBinding. createViewHolder builds a SwitchViewHolder and makes the bottom
 * switch swallow touches. Two static event hooks listen for checked changes on the top and bottom
 * switch and pass each change to dispatchClick. Their onItemEvent calls applyChecked with the
 * switch's state and a flag for which switch fired. applyChecked reads the stored value for the
 * fragment's handle, sidebar and folder, writes the new value if it differs, and on a successful
 * write records a multi-setting entry.
 */
package com.valdano.everywherelauncher.settings.fastadapter.settings;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.databinding.AdapterSettingItemSwitchBinding;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.BaseSettingViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.hooks.BaseCustomEventHook;
import com.valdano.everywherelauncher.views.others.FixedSwitch;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

@SuppressWarnings("rawtypes,unused,unchecked")
public class SwitchSettingItem<Parent extends IItem & IExpandable, Data, T> extends BaseSettingsItem {

    public SwitchSettingItem(boolean global, BaseSetting setting, BaseSettingsManagerFragment fragment, boolean enabled) {
        super(global, setting, fragment, enabled);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return createSwitchViewHolder(v);
    }

    public SwitchViewHolder<Data, T> createSwitchViewHolder(View v) {
        final SwitchViewHolder<Data, T> holder = new SwitchViewHolder<Data, T>(v, global);
        // The listener returns true for every event, so taps on the bottom switch are used up here
        // and never reach the switch's own touch handling. Its checked state can still change from
        // code, and the bottom hook's listener then fires.
        holder.getBottomRowView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return holder;
    }

    /**
     * The gate and isGlobal pick the scope to write. A global item on the top switch writes
     * global. A global item on the bottom switch does nothing. A non-global item on the top switch
     * writes non-global (false || !true). A non-global item on the bottom switch writes global
     * (false || !false).
     */
    protected void applyChecked(SwitchViewHolder viewHolder, Data newValue, boolean stateIsGlobal) {
        if (!this.global || stateIsGlobal) {
            boolean isGlobal = this.global || !stateIsGlobal;
            Object oldValue = this.setting.getValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), isGlobal);
            // setValue is called only when the value really changes, and addMultiSettingFor runs
            // only when setValue reports success. It gets the summary resource for a global write
            // and the icon resource otherwise.
            if (!oldValue.equals(newValue) && setting.setValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), isGlobal, newValue))
                setting.addMultiSettingFor(isGlobal ? setting.getSummaryRes() : setting.getIconRes(), viewHolder.getActivity(), fragment.getHandle(), fragment.getSidebar(), fragment.getFolder());
        }
    }

    /**
     * Hook for the bottom switch; it reports its changes with stateIsGlobal false.
     */
    public static class SettingsSwitchBottomEvent extends BaseCustomEventHook<IItem> {
        @Override
        public View getEventView(RecyclerView.ViewHolder viewHolder) {
            // Returns null for any holder that is not a SwitchViewHolder, so only switch rows
            // yield a view to listen on.
            return viewHolder instanceof SwitchViewHolder ? ((AdapterSettingItemSwitchBinding) ((SwitchViewHolder) viewHolder).getDataBinding()).valueBottomSwitch : null;
        }

        /**
         * A switch holds a single checked-change listener, so this replaces any earlier one.
         * Changes made from code are dispatched just like user taps.
         */
        @Override
        public void attachListener(View view, RecyclerView.ViewHolder viewHolder, FastAdapter<IItem> fastAdapter) {
            ((FixedSwitch) view).setOnCheckedChangeListener((buttonView, isChecked) -> dispatchClick(buttonView, viewHolder, fastAdapter));
        }

        /**
         * The view is the switch returned by getEventView, so its current isChecked() is the new
         * value. The item is assumed to be a SwitchSettingItem.
         */
        @Override
        public void onItemEvent(View view, int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder) {
            ((SwitchSettingItem) item).applyChecked((SwitchViewHolder) viewHolder, ((FixedSwitch) view).isChecked(), false);
        }
    }

    /**
     * Hook for the top switch; it reports its changes with stateIsGlobal true.
     */
    public static class SettingsSwitchTopEvent extends BaseCustomEventHook<IItem> {
        @Override
        public View getEventView(RecyclerView.ViewHolder viewHolder) {
            return viewHolder instanceof SwitchViewHolder ? ((AdapterSettingItemSwitchBinding) ((SwitchViewHolder) viewHolder).getDataBinding()).valueTopSwitch : null;
        }

        @Override
        public void attachListener(View view, RecyclerView.ViewHolder viewHolder, FastAdapter<IItem> fastAdapter) {
            ((FixedSwitch) view).setOnCheckedChangeListener((buttonView, isChecked) -> dispatchClick(buttonView, viewHolder, fastAdapter));
        }

        @Override
        public void onItemEvent(View view, int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder) {
            ((SwitchSettingItem) item).applyChecked((SwitchViewHolder) viewHolder, ((FixedSwitch) view).isChecked(), true);
        }
    }

    /**
     * Maps each accessor of BaseSettingViewHolder to a field of the switch binding. The names do
     * not always match: getValueView returns usingDefaultText, getDividerView returns infoButton
     * and getBackgroundView returns dividerView.
     */
    public static class SwitchViewHolder<Data, T> extends BaseSettingViewHolder<AdapterSettingItemSwitchBinding, Data, T> {
        public SwitchViewHolder(View view, boolean global) {
            super(view, global);
        }

        @Override
        public ViewDataBinding getDataBinding() {
            return binding;
        }

        @Override
        public FixedSwitch getSwitch() {
            return binding.enableSwitch;
        }

        @Override
        public TextView getTitleView() {
            return binding.titleText;
        }

        @Override
        public TextView getSubtitleView() {
            return binding.subTitleText;
        }

        @Override
        public LinearLayout getContentLayout() {
            return binding.customValueContainer;
        }

        @Override
        public TextView getValueView() {
            return binding.usingDefaultText;
        }

        @Override
        public ImageView getIconView() {
            return binding.iconView;
        }

        @Override
        public View getDividerView() {
            return binding.infoButton;
        }

        /**
         * The top and bottom row views are the two switches that the event hooks listen to.
         */
        @Override
        public View getTopRowView() {
            return binding.valueTopSwitch;
        }

        @Override
        public View getBottomRowView() {
            return binding.valueBottomSwitch;
        }

        @Override
        public View getBackgroundView() {
            return binding.dividerView;
        }

        @Override
        public View getFooterView() {
            return binding.row2;
        }
    }
}
