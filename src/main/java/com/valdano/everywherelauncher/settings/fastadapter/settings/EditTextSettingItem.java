/*
 * Drives a settings row whose value is typed into one of two edit fields and written into a
 * BaseSetting on every text change. The item builds an EditTextViewHolder over the generated
 * edit-text binding. Two event hooks, one per field, attach a TextWatcher that turns each change
 * into dispatchClick. The hook's onClick then passes the current text to applyEditedValue, with a
 * flag saying whether it came from the top or the bottom field. applyEditedValue reads the handle,
 * sidebar and folder from the owning fragment to choose which stored value to compare and replace.
 */
package com.valdano.everywherelauncher.settings.fastadapter.settings;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.databinding.AdapterSettingItemEdittextBinding;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.BaseSettingViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.hooks.BaseCustomEventHook;
import com.valdano.everywherelauncher.views.others.FixedSwitch;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

/**
 * Within this class String is a type parameter, not java.lang.String, so the edited value's type
 * is whatever the caller instantiates.
 */
public class EditTextSettingItem<Parent extends IItem & IExpandable, String, T> extends BaseSettingsItem<BaseSettingsItem, Parent, EditTextSettingItem.EditTextViewHolder<String, T>> {

    public EditTextSettingItem(boolean global, BaseSetting setting, BaseSettingsManagerFragment fragment, boolean enabled) {
        super(global, setting, fragment, enabled);
    }

    @Override
    public EditTextViewHolder<String, T> getViewHolder(View v) {
        return new EditTextViewHolder<>(v, global);
    }

    /**
     * Writes value only when it differs from what is stored, and calls addMultiSettingFor only
     * when setValue reports success.
     */
    protected void applyEditedValue(EditTextViewHolder<String, T> holder, String value, boolean top) {
        // Bottom-field edits on a global item are dropped; every other combination of global and
        // top writes something.
        if (!global || top) {//try to set value to our setting
            // Equivalent to global || !top. A global item with the top field writes the global
            // value, a non-global item with the top field writes the non-global value, and a
            // non-global item with the bottom field writes the global value.
            boolean isGlobal = !(!global && top);
            // Each keystroke reaches this point; when the text equals the stored value, both the
            // write and the addMultiSettingFor call are skipped.
            if (!setting.getValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), isGlobal).equals(value)) {
                if (setting.setValue(fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), isGlobal, value)) {
                    // Passes the summary resource for a global write or the icon resource
                    // otherwise, along with the holder's activity and the fragment's handle,
                    // sidebar and folder.
                    setting.addMultiSettingFor(isGlobal ? setting.getSummaryRes() : setting.getIconRes(), holder.getActivity(), fragment.getHandle(), fragment.getSidebar(), fragment.getFolder());
                }
            }
        }
    }


    /**
     * Maps each abstract view getter of the base holder onto a field of the edit-text binding; the
     * top and bottom rows are the two EditText fields the event hooks watch.
     */
    public static class EditTextViewHolder<String, T> extends BaseSettingViewHolder<AdapterSettingItemEdittextBinding, String, T> {
        public EditTextViewHolder(View view, boolean global) {
            super(view, global);
        }

        @Override
        public ViewDataBinding getDataBinding() {
            return getBinding();
        }

        public AdapterSettingItemEdittextBinding getBinding() {
            // Casts the inherited binding field to the edit-text binding type so its generated
            // fields can be reached.
            return (AdapterSettingItemEdittextBinding) binding;
        }

        @Override
        public FixedSwitch getSwitch() {
            return getBinding().enableSwitch;
        }

        @Override
        public TextView getTitleView() {
            return getBinding().title;
        }

        @Override
        public TextView getSubtitleView() {
            return getBinding().subTitle;
        }

        @Override
        public LinearLayout getContentLayout() {
            return getBinding().customValueContainer;
        }

        @Override
        public TextView getValueView() {
            return getBinding().isUsingDefault;
        }

        @Override
        public ImageView getIconView() {
            return getBinding().icon;
        }

        @Override
        public View getDividerView() {
            return getBinding().infoButton;
        }

        @Override
        public View getTopRowView() {
            return getBinding().valueTopEdit;
        }

        @Override
        public View getBottomRowView() {
            return getBinding().valueBottomEdit;
        }

        @Override
        public View getBackgroundView() {
            return getBinding().dividerRow;
        }

        @Override
        public View getFooterView() {
            return getBinding().row2;
        }
    }

    /**
     * Hooks the top EditText: every text change becomes a dispatchClick, and onClick writes the
     * field's text with top set to true.
     */
    public static class SettingsEditTextTopEvent extends BaseCustomEventHook<IItem> {
        /**
         * Holds the watcher this hook created most recently, so the next attachListener can detach
         * it from the given view before adding a new one; this keeps repeated binds of that
         * EditText from stacking watchers that would each apply the value.
         */
        private TextWatcher textWatcher = null;

        @Override
        public View getEventView(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof EditTextViewHolder) {
                return ((EditTextViewHolder) viewHolder).getBinding().valueTopEdit;
            }
            return null;
        }

        /**
         * this will be used to attach a listener to the view
         */
        @Override
        public void attachListener(final View view, final RecyclerView.ViewHolder viewHolder, final FastAdapter<IItem> fastAdapter) {

            //remove the old watcher
            if (textWatcher != null) {
                ((EditText) view).removeTextChangedListener(textWatcher);
            }

            //create new watcher
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Fires once per text change, so the setting is updated while the user types
                // rather than when editing ends.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //dispatch our click to our onClick method
                    dispatchClick(view, viewHolder, fastAdapter);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            //bind the listener
            ((EditText) view).addTextChangedListener(textWatcher);
        }

        /**
         * applies the text of the top edit field to the item's setting
         */
        @Override
        public void onClick(View v, final int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder) {
            ((EditTextSettingItem) item).applyEditedValue((EditTextViewHolder) viewHolder, ((EditText) v).getText().toString(), true);
        }
    }

    /**
     * Mirror of the top hook for the bottom EditText; its onClick passes top as false, which
     * writes the global value for a non-global item and writes nothing for a global item.
     */
    public static class SettingsEditTextBottomEvent extends BaseCustomEventHook<IItem> {
        /**
         * Kept apart from the top hook's watcher, so the two fields' watchers are tracked and
         * replaced independently.
         */
        private TextWatcher textWatcher = null;

        @Override
        public View getEventView(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof EditTextViewHolder) {
                return ((EditTextViewHolder) viewHolder).getBinding().valueBottomEdit;
            }
            return null;
        }

        /**
         * this will be used to attach a listener to the view
         */
        @Override
        public void attachListener(final View view, final RecyclerView.ViewHolder viewHolder, final FastAdapter<IItem> fastAdapter) {
            //remove the old watcher
            if (textWatcher != null) {
                ((EditText) view).removeTextChangedListener(textWatcher);
            }

            //create new watcher
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //dispatch our click to our onClick method
                    dispatchClick(view, viewHolder, fastAdapter);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            //bind the listener
            ((EditText) view).addTextChangedListener(textWatcher);
        }

        /**
         * applies the text of the bottom edit field to the item's setting
         */
        @Override
        public void onClick(View v, final int position, FastAdapter<IItem> fastAdapter, IItem item, RecyclerView.ViewHolder viewHolder) {
            ((EditTextSettingItem) item).applyEditedValue((EditTextViewHolder) viewHolder, ((EditText) v).getText().toString(), false);
        }
    }

}
