/*
 * Provides a settings row that shows a value as text beside an ImageView, together with the dialog
 * handler for rows whose dialog reports a DialogListEvent. A subclass of Setting converts that
 * event into row data in toData and reacts to a choice in onDialogItemSelected. DialogHandler
 * converts the event with toData and passes the event to the setting, whose final onDialogEvent
 * forwards it to onDialogItemSelected. It then hands the converted data to DialogUtil.
 * bindViewHolder draws the current value by taking its text and letting it load its own image.
 */
package com.michaelflisar.everywherelauncher.settings.custom;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.dialogs.events.DialogListEvent;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.old.SettingsFragment;
import com.michaelflisar.settings.old.interfaces.IDialogHandler;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISetting;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.CustomSetting;
import com.michaelflisar.settings.utils.DialogUtil;

public abstract class DialogListSetting<Data>
{
    /**
     * This is the contract the row relies on: getText gives the label, and loadImage fills the
     * ImageView found as ivImage.
     */
    protected interface BaseData
    {
        CharSequence getText();
        void loadImage(ImageView iconView);
    }

    // ---------------
    // DialogHandler
    // ---------------

    public static class DialogHandler implements IDialogHandler<DialogListEvent>
    {
        @Override
        public <SD extends ISettData<DialogListEvent, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<DialogListEvent, SD, VH>> boolean showDialog(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, DialogListEvent value, boolean disabled, Object optBundle)
        {

            // Precondition: setting must be a DialogListSetting.Setting, because the cast has no
            // type check and toData is only reachable through that class.
            Setting<?, ?, ?> s = (Setting<?, ?, ?>)setting;
            BaseData data = s.toData(value);
            // This runs the subclass's onDialogItemSelected before DialogUtil gets the converted
            // data.
            setting.onDialogEvent(requestCode, activity, disabled, optBundle, value);
            return DialogUtil.INSTANCE.showDialog(fragment, setting, requestCode, activity, data, disabled, optBundle);
        }

        /**
         * Matches the DialogListEvent type argument of IDialogHandler.
         */
        @Override
        public Class<DialogListEvent> getEventClass()
        {
            return DialogListEvent.class;
        }
    }

    // ---------------
    // Setting
    // ---------------

    public static abstract class Setting<SettData extends ISettData<Data, SettData, VH>,  VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, SettData, VH>, Data extends BaseData> extends CustomSetting<Data, SettData, VH>
    {
        /**
         * DialogHandler calls this to turn the dialog's event into the data handed to DialogUtil.
         */
        protected abstract Data toData(DialogListEvent event);
        /**
         * Receives what onDialogEvent extracts with getEvent from a DialogListEvent; other event
         * types never reach it.
         */
        protected abstract void onDialogItemSelected(int requestCode, Activity activity, boolean disabled, Object mapInfos, DialogListEvent value);

        public Setting(MySettData data, IIDSetCallback callback)
        {
            super(data, data.titleRes, data.icon, callback);

            // group, info, summary, hint and types as for the settings MySettData builds itself
            data.applyTo(this);
        }

        @Override
        protected int getLayoutId(boolean fullWidth)
        {
            return R.layout.setting_image_view;
        }

        @Override
        public int getViewTypeId()
        {
            return R.id.id_adapter_setting_list_with_imageview;
        }

        @Override
        protected void bindViewHolder(boolean fullWidth, VH viewHolder, View extra, SettData data, boolean initialValue, Object mapInfos)
        {
            BaseData setData = getCurrentValue(mapInfos, initialValue);
            // The roots of both bindings must hold tvText and ivImage, as they are looked up by
            // id. There is no hook for custom text here, so the label always comes from getText.
            View view = fullWidth ? viewHolder.getFullWidthBinding().getRoot() : viewHolder.getBinding().getRoot();
            TextView tvText = (TextView) view.findViewById(R.id.tvText);
            ImageView iconView = (ImageView) view.findViewById(R.id.ivImage);
            tvText.setText(setData.getText());
            setData.loadImage(iconView);
        }

        /**
         * Declared final so that subclasses handle choices only through onDialogItemSelected;
         * events that are not a DialogListEvent are ignored.
         */
        @Override
        public final void onDialogEvent(int requestCode, Activity activity, boolean disabled, Object optBundle, Object event)
        {
            if (event instanceof DialogListEvent)
            {
                DialogListEvent dE = (DialogListEvent)event;
                onDialogItemSelected(requestCode, activity, disabled, optBundle, dE.getEvent());
            }
        }
    }
}
