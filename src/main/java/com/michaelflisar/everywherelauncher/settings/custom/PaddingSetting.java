package com.michaelflisar.everywherelauncher.settings.custom;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.dialogs.PaddingDialogFragment;
import com.michaelflisar.everywherelauncher.settings.dialogs.PaddingDialogFragmentBundleBuilder;
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.BaseDialogSetting;

/**
 * Padding setting. Its value holds four side paddings plus a horizontal and a vertical inset.
 */
public class PaddingSetting
{
    public static class Data
    {
        /**
         * The insets are passed to the dialog but are not part of describe.
         */
        public int left, top, right, bottom, horizontalInset, verticalInset;

        public Data(int left, int top, int right, int bottom, int horizontalInset, int verticalInset)
        {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.horizontalInset = horizontalInset;
            this.verticalInset = verticalInset;
        }

        public String describe()
        {
            // Equal sides show one number: 8,8,8,8 gives 8. Otherwise four numbers in left, top,
            // right, bottom order: 8,4,8,4.
            if (bottom == left && bottom == top && bottom == right)
                return AppProvider.INSTANCE.getApp().getContext().getString(R.string.number1_dp, bottom);
            else
                return AppProvider.INSTANCE.getApp().getContext().getString(R.string.number4_dp, left, top, right, bottom);
        }
    }

    public static class Setting<SettData extends ISettData<Data, SettData, VH>,  VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, SettData, VH>> extends BaseDialogSetting<Data, SettData, VH>
    {
        public Setting(MySettData data, IIDSetCallback callback)
        {
            super(data, data.title, data.icon, callback);

            if (data.infoRes != -1)
                setInfo(new SettingsText(data.infoRes));
            setDisplayType(data.displayType);
            setOptions(data.options);
        }

        @Override
        protected String getSummary(SettData setData, boolean disabled, Object mapInfos)
        {
            return ((Data)getCurrentValue(mapInfos, disabled)).describe();
        }

        @Override
        protected void showDialog(VH viewHolder, Activity activity, ViewDataBinding binding, SettData setData, boolean disabled, Object mapInfos)
        {
            // Reads the value from setData, not through getCurrentValue as getSummary does.
            Data data = setData.getValue(mapInfos, disabled);
            // The builder takes left, right, bottom, top in that order, not the field order.
            // Swapping arguments would mix up the sides in the dialog.
            Bundle bundle = new PaddingDialogFragmentBundleBuilder(getSettingId().getId(), disabled, data.left, data.right, data.bottom, data.top, data.horizontalInset, data.verticalInset, getIdSet().getValue()).build();
            PaddingDialogFragment fragment = new PaddingDialogFragment();
            fragment.setArguments(bundle);
            // The activity must be a FragmentActivity. The dialog is shown without a tag.
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
        }
    }
}
