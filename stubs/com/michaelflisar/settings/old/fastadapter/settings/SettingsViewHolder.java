// Stand-in for the maker's settings library: view holder of a settings row; the value layout of its setting sits beside the title (compact) or below it.
package com.michaelflisar.settings.old.fastadapter.settings;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.databinding.SettingsItemBinding;
import com.michaelflisar.settings.enums.SettingType;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;

@SuppressWarnings("rawtypes")
public class SettingsViewHolder extends RecyclerView.ViewHolder implements ISettingsViewHolder {

    public final CheckBox cbCustom;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSummary;
    public final TextView tvHint;
    public final FrameLayout flValueRight;
    public final FrameLayout flValueBottom;
    public final ImageView ivInfo;
    /** the inflated value layout of the setting, or null */
    public final View valueView;
    /** true: the value layout sits below the title (full width) */
    public final boolean fullWidth;

    /** the colours and background of the layout, for rows that set none */
    public final ColorStateList defaultTitleColors;
    public final ColorStateList defaultSummaryColors;
    public final ColorStateList defaultHintColors;
    public final Drawable defaultBackground;

    private final SettingsItemBinding binding;
    private final SettingsItemBinding fullWidthBinding;

    public SettingsViewHolder(View view, BaseSetting<?, ?, ?> setting, boolean compact) {
        super(view);
        cbCustom = view.findViewById(R.id.settingslib_cbCustom);
        ivIcon = view.findViewById(R.id.settingslib_ivIcon);
        tvTitle = view.findViewById(R.id.settingslib_tvTitle);
        tvSummary = view.findViewById(R.id.settingslib_tvSummary);
        tvHint = view.findViewById(R.id.settingslib_tvHint);
        flValueRight = view.findViewById(R.id.settingslib_flValueRight);
        flValueBottom = view.findViewById(R.id.settingslib_flValueBottom);
        ivInfo = view.findViewById(R.id.settingslib_ivInfo);
        defaultTitleColors = tvTitle.getTextColors();
        defaultSummaryColors = tvSummary.getTextColors();
        defaultHintColors = tvHint.getTextColors();
        defaultBackground = view.getBackground();

        fullWidth = !setting.isValueBesideTitle(compact);
        ViewGroup container = fullWidth ? flValueBottom : flValueRight;
        valueView = setting.getSettingType() == SettingType.Info ? null : setting.createValueView(container, compact);
        if (valueView != null) {
            container.addView(valueView);
        }
        flValueRight.setVisibility(!fullWidth && valueView != null ? View.VISIBLE : View.GONE);
        flValueBottom.setVisibility(fullWidth && valueView != null ? View.VISIBLE : View.GONE);

        binding = new SettingsItemBinding(view, ivInfo);
        fullWidthBinding = new SettingsItemBinding(flValueBottom, ivInfo);
    }

    @Override
    public ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public ViewDataBinding getFullWidthBinding() {
        return fullWidthBinding;
    }

    @Override
    public SettingsItemBinding c() {
        return binding;
    }
}
