/*
 * Base pieces for settings whose value is picked from a DialogList and shown as text plus an
 * ImageView. A subclass supplies getDataFromEvent, to turn a list event into a value, and
 * onEventSelected, to react to the choice. onDialogEvent is final and only unwraps list events
 * before calling onEventSelected. DialogHandler first converts the event with getDataFromEvent,
 * then calls onDialogEvent, and finally returns DialogUtil.handleValue for the converted value.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.interfaces.IDialogHandler;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.CustomSetting;
import com.michaelflisar.recyclerviewpreferences.utils.DialogUtil;

@SuppressWarnings("WeakerAccess")
public abstract class DialogListSetting<Data>
{
    public static abstract class Setting<CLASS, SETT extends ISettData<Data, CLASS, SETT, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, CLASS, SETT, VH>, Data extends BaseData> extends CustomSetting<CLASS, Data, SETT, VH>
    {
        public Setting(MySettData data)
        {
            super(data.getClass(), data, data.title, data.icon);
            setInfo(data.info);
            setDependency(data.dependency, data.dependencyValue);
        }

        /**
         * Receives the unwrapped list event with code as position; subclasses apply the chosen
         * item here.
         */
        protected abstract void onEventSelected(int position, Activity activity, boolean inherited, CLASS clazz, DialogList.DialogListEvent event);

        /**
         * Turns a list event into the value object; called by DialogHandler before onDialogEvent.
         */
        protected abstract Data getDataFromEvent(DialogList.DialogListEvent event);

        /**
         * Final, so subclasses react only through onEventSelected. Events that are not
         * DialogListEvent are ignored.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void onDialogEvent(int code, Activity context, boolean inherited, CLASS clazz, Object event)
        {
            if (event instanceof DialogList.DialogListEvent)
            {
                // The inner event from getEvent is cast to DialogListEvent before it is handed on.
                DialogList.DialogListEvent e = (DialogList.DialogListEvent) ((DialogList.DialogListEvent) event).getEvent();
                onEventSelected(code, context, inherited, clazz, e);
            }
        }

        @Override
        protected void bindValueView(boolean useDefaultLayout, VH vh, View layout, SETT setting, boolean inherited, CLASS clazz)
        {
            BaseData data = (BaseData) getValue(clazz, inherited);
            // The default or the custom binding root is chosen; either must contain tvText and
            // ivImage from setting_image_view.
            final View meta = useDefaultLayout ? vh.getDefaultBinding().getRoot() : vh.getCustomBinding().getRoot();
            final TextView tvText = meta.findViewById(R.id.tvText);
            final ImageView ivIcon = meta.findViewById(R.id.ivImage);
            // Unlike the icon-view variant, there is no text hook: the display text is always
            // used.
            tvText.setText(data.getDisplayText());
            data.bindIcon(ivIcon);
        }

        @Override
        protected int getValueLayout(boolean useDefaultLayout)
        {
            return R.layout.setting_image_view;
        }

        @Override
        public int getLayoutTypeId()
        {
            return R.id.id_adapter_setting_list_with_imageview;
        }
    }

    /**
     * Handler for DialogListEvent; getEventClass declares the accepted type.
     */
    public static class DialogHandler implements IDialogHandler<DialogList.DialogListEvent>
    {
        @Override
        public Class<DialogList.DialogListEvent> getEventClass()
        {
            return DialogList.DialogListEvent.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <CLASS, SETT extends ISettData<DialogList.DialogListEvent, CLASS, SETT, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<DialogList.DialogListEvent, CLASS, SETT, VH>> boolean handleDialogEvent(SettingsFragment fragment, ISetting setting, int pos, Activity activity, DialogList.DialogListEvent event, boolean inherited, CLASS clazz)
        {
            // The unchecked cast assumes every setting routed here is a DialogListSetting.Setting;
            // any other type throws ClassCastException.
            Setting _setting = (Setting) setting;
            BaseData data = _setting.getDataFromEvent(event);
            // Order matters: the value is built from the event first, then the setting reacts,
            // then handleValue gets the value and its result is returned.
            setting.onDialogEvent(pos, activity, inherited, clazz, event);
            return DialogUtil.handleValue(fragment, setting, pos, activity, data, inherited, clazz);
        }
    }

    /**
     * Contract every value meets: a text for the row and a way to draw itself into an ImageView.
     */
    protected interface BaseData
    {
        CharSequence getDisplayText();

        void bindIcon(ImageView imageView);
    }
}
