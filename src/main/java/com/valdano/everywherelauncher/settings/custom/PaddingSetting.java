/*
 * Describes a padding value with four sides and a min/max range, and a dialog-based setting that
 * shows it as text and edits it in a padding dialog. The constructor forwards metadata from a
 * MySettData to the base class. The label method formats the Data that a(obj, globalSettings)
 * returns with formatLabel. The click method takes Data from settData.b, packs it with
 * PaddingDialogFragmentBundleBuilder and shows a PaddingDialogFragment with those arguments.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.dialogs.PaddingDialogFragment;
import com.valdano.everywherelauncher.settings.dialogs.PaddingDialogFragmentBundleBuilder;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.BaseDialogSetting;

public class PaddingSetting {

    /**
     * Mutable holder for one padding value: a size per side, plus the min and max that are handed
     * on to the dialog.
     */
    public static class Data {
        public int top;
        public int right;
        public int bottom;
        public int left;
        public int min;
        public int max;

        public Data(int top, int right, int bottom, int left, int min, int max) {
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.left = left;
            this.min = min;
            this.max = max;
        }

        /**
         * Collapses to one number when all four sides match: 8,8,8,8 gives number1_dp with 8.
         * Otherwise it lists all four in top, right, bottom, left order, so 4,8,4,8 gives
         * number4_dp with those four. It needs the application context from MainApp.
         */
        public String formatLabel() {
            if (left == top && left == right && left == bottom) {
                return MainApp.Companion.getContext().getString(R.string.number1_dp, left);
            } else {
                return MainApp.Companion.getContext().getString(R.string.number4_dp, top, right, bottom, left);
            }
        }
    }

    public static class Setting<CLASS, SettData extends ISettData<Data, CLASS, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, CLASS, SettData, VH>> extends BaseDialogSetting<CLASS, Data, SettData, VH> {

        public Setting(MySettData data) {
            super(data.getClass(), data, data.title, data.icon);
            // -1 marks that no info resource was given, so a is called only with a real resource
            // id.
            if (data.infoRes != -1) {
                a(data.infoRes);
            }
            a(data.dependency, data.dependencyValue);
        }

        @Override
        protected String a(SettData settData, boolean globalSettings, CLASS obj) {
            return a(obj, globalSettings).formatLabel();
        }

        @Override
        protected void a(VH holder, Activity activity, ViewDataBinding binding, SettData settData, boolean globalSettings, CLASS obj) {
            Data data = settData.b(obj, globalSettings);
            // The builder takes the sides in top, bottom, left, right order, not Data's top,
            // right, bottom, left, so each side is passed by field name.
            Bundle args = new PaddingDialogFragmentBundleBuilder(
                    d(), // id
                    globalSettings, // global

                    data.top, // top
                    data.bottom, // bottom
                    data.left, // left
                    data.right, // right

                    data.min, // min
                    data.max, // max
                    j().a() // title

            ).toBundle();

            PaddingDialogFragment fragment = new PaddingDialogFragment();
            fragment.setArguments(args);
            // Throws ClassCastException unless the hosting activity is a FragmentActivity; the
            // dialog is shown without a tag.
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
        }
    }
}
