/*
 * Drives a settings row whose value is chosen from one of two spinners and stored in a BaseSetting
 * as an integer. The item builds a SpinnerViewHolder over the generated spinner binding and blocks
 * touches on the bottom spinner. Two event hooks post an item-selected listener onto the top or
 * bottom spinner; each selection becomes a dispatchClick, and the hook's onClick passes the
 * selected position to applySpinnerValue with a top or bottom flag. applySpinnerValue converts the
 * position through the BaseSpinnerSetting and writes it for the fragment's handle, sidebar and
 * folder. unbindView empties both spinners' adapters before the base unbind.
 */
package com.valdano.everywherelauncher.settings.fastadapter.settings;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdano.everywherelauncher.classes.SimpleSpinnerListener;
import com.valdano.everywherelauncher.databinding.AdapterSettingItemSpinnerBinding;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;
import com.valdano.everywherelauncher.settings.fastadapter.BaseSettingViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.hooks.BaseCustomEventHook;
import com.valdano.everywherelauncher.views.others.FixedSwitch;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

public class SpinnerSettingItem<Parent extends IItem & IExpandable, T> extends BaseSettingsItem<BaseSettingsItem, Parent, SpinnerSettingItem.SpinnerViewHolder<Integer, T>> {

    public SpinnerSettingItem(boolean global, BaseSetting setting, BaseSettingsManagerFragment fragment, boolean enabled) {
        super(global, setting, fragment, enabled);
    }

    @Override
    public SpinnerViewHolder<Integer, T> getViewHolder(View v) {
        SpinnerViewHolder<Integer, T> holder = new SpinnerViewHolder<>(v, global);
        //prevent any action on our bottom row
        holder.getBottomRowView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the bottom spinner cannot be opened or
                // changed by touch; its selection listener can still fire if the selection is set
                // from code.
                return true;
            }
        });

        return holder;
    }

    /**
     * Chooses its target as the edit-text item does: the top spinner on any item, or the bottom
     * spinner on a non-global item, writes; the bottom spinner on a global item does nothing.
     * isGlobal equals global || !top.
     */
    protected void applySpinnerValue(SpinnerViewHolder<Integer, T> holder, Integer position, boolean top) {
        if (!global || top) {//try to set value to our setting
            boolean isGlobal = !(!global && top);
            int currentValue = setting.getValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), isGlobal);
            // currentPosition is the setting value that fromSelectionIndex gives for the selected
            // index; that value, not the raw index, is compared with the stored int and saved.
            int currentPosition = ((BaseSpinnerSetting) setting).fromSelectionIndex(position);
            // Selecting the entry already stored skips the write, which also covers the selection
            // callback a spinner can fire when its selection is set without user input.
            if (currentValue != currentPosition) {
                if (setting.setValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), isGlobal, currentPosition)) {
                    // After a successful write, registers it with the summary resource for a
                    // global target or the icon resource otherwise.
                    setting.addMultiSettingFor(isGlobal ? setting.getSummaryRes() : setting.getIconRes(), holder.getActivity(), fragment.getHandle(), fragment.getSidebar(), fragment.getFolder());
                }
            }
        }
    }

    /**
     * Empties both spinners before the base unbind, so a recycled holder does not keep the
     * previous setting's entries.
     */
    @Override
    public void unbindView(SpinnerViewHolder<Integer, T> holder) {
        ArrayAdapter adapter = (ArrayAdapter) ((Spinner) holder.getTopRowView()).getAdapter();
        if (adapter != null) {
            // clear() on an ArrayAdapter notifies its observers by default; assigning the same
            // adapter again also resets the spinner's selection state for the emptied list.
            adapter.clear();
            ((Spinner) holder.getTopRowView()).setAdapter(adapter);
        }
        adapter = (ArrayAdapter) ((Spinner) holder.getBottomRowView()).getAdapter();
        if (adapter != null) {
            adapter.clear();
            ((Spinner) holder.getBottomRowView()).setAdapter(adapter);
        }
        super.unbindView(holder);
    }

    /**
     * Reads binding fields directly through the generic binding type, unlike the edit-text
     * holder's cast; the top and bottom rows are the two spinners.
     */
    public static class SpinnerViewHolder<Data, T> extends BaseSettingViewHolder<AdapterSettingItemSpinnerBinding, Data, T> {
        public SpinnerViewHolder(View view, boolean global) {
            super(view, global);
        }

        /**
         * After the base handling, the top spinner stays clickable when enabled; when disabled,
         * its clickability follows the switch's checked state, so a checked switch still leaves it
         * usable.
         */
        @Override
        public void setEnabledState(boolean enabled) {
            super.setEnabledState(enabled);

            if (enabled) {
                getTopRowView().setClickable(true);
            } else {
                boolean global = getSwitch().isChecked();
                getTopRowView().setClickable(global);
            }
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
            return binding.title;
        }

        @Override
        public TextView getSubtitleView() {
            return binding.subTitle;
        }

        @Override
        public LinearLayout getContentLayout() {
            return binding.customValueContainer;
        }

        @Override
        public TextView getValueView() {
            return binding.isUsingDefault;
        }

        @Override
        public ImageView getIconView() {
            return binding.icon;
        }

        @Override
        public View getDividerView() {
            return binding.infoButton;
        }

        @Override
        public View getTopRowView() {
            return binding.valueTopSpinner;
        }

        @Override
        public View getBottomRowView() {
            return binding.valueBottomSpinner;
        }

        @Override
        public View getBackgroundView() {
            return binding.dividerRow;
        }

        @Override
        public View getFooterView() {
            return binding.row2;
        }
    }

    /**
     * Hooks the top spinner: a selection calls dispatchClick with the spinner itself, and onClick
     * reads its selected position and applies it with top set to true.
     */
    public static class SettingsSpinnerTopEvent extends BaseCustomEventHook<IItem> {

        @Override
        public View getEventView(RecyclerView.ViewHolder viewHolder) {
            // A holder that is not a SpinnerViewHolder yields null, so the hook has no view on it.
            if (viewHolder instanceof SpinnerViewHolder) {
                return ((AdapterSettingItemSpinnerBinding) ((SpinnerViewHolder) viewHolder).getDataBinding()).valueTopSpinner;
            }
            return null;
        }

        /**
         * this will be used to attach a listener to the view
         */
        @Override
        public void attachListener(final View view, final RecyclerView.ViewHolder viewHolder, final FastAdapter<IItem> fastAdapter) {
            // The listener is set from a posted runnable, on a later pass of the UI thread rather
            // than during attachListener; setOnItemSelectedListener replaces any earlier listener,
            // so attaching again does not stack callbacks.
            view.post(() -> {
                SimpleSpinnerListener onSpinnerItemSelectedListener = new SimpleSpinnerListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        //dispatch our click to our onClick method
                        dispatchClick(adapterView, viewHolder, fastAdapter);
                    }
                };

                ((Spinner) view).setOnItemSelectedListener(onSpinnerItemSelectedListener);
            });
        }

        /**
         * applies the selection of the top spinner to the item's setting
         */
        @Override
        public void onClick(View v, final int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder) {
            ((SpinnerSettingItem) item).applySpinnerValue((SpinnerViewHolder) viewHolder, ((Spinner) v).getSelectedItemPosition(), true);
        }
    }

    /**
     * Mirror of the top hook for the bottom spinner; top false makes a non-global item write the
     * global value and makes a global item ignore the selection.
     */
    public static class SettingsSpinnerBottomEvent extends BaseCustomEventHook<IItem> {

        @Override
        public View getEventView(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof SpinnerViewHolder) {
                return ((AdapterSettingItemSpinnerBinding) ((SpinnerViewHolder) viewHolder).getDataBinding()).valueBottomSpinner;
            }
            return null;
        }

        /**
         * this will be used to attach a listener to the view
         */
        @Override
        public void attachListener(final View view, final RecyclerView.ViewHolder viewHolder, final FastAdapter<IItem> fastAdapter) {
            view.post(() -> {
                SimpleSpinnerListener onSpinnerItemSelectedListener = new SimpleSpinnerListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        //dispatch our click to our onClick method
                        dispatchClick(adapterView, viewHolder, fastAdapter);
                    }
                };

                ((Spinner) view).setOnItemSelectedListener(onSpinnerItemSelectedListener);
            });
        }

        /**
         * applies the selection of the bottom spinner to the item's setting
         */
        @Override
        public void onClick(View v, final int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder) {
            ((SpinnerSettingItem) item).applySpinnerValue((SpinnerViewHolder) viewHolder, ((Spinner) v).getSelectedItemPosition(), false);
        }
    }
}
