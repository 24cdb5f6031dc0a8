// Stand-in for the maker's settings library: the FastAdapter item of one setting row - texts, icon, custom value switch, dependencies, value and click handling.
package com.michaelflisar.settings.old.fastadapter.settings;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.enums.SettingType;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.SettingsFragment;
import com.michaelflisar.settings.old.SettingsManager;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * The type parameters are those of the setting (value, settings data, view holder, setting).
 */
public class BaseSettingsItem<Value, SettData, VH, Setting> extends AbstractItem<SettingsViewHolder> {

    private final BaseSetting<?, ?, ?> setting;
    private final SettingsFragment fragment;
    private final boolean compact;

    public BaseSettingsItem(BaseSetting<?, ?, ?> setting, SettingsFragment fragment, boolean compact) {
        this.setting = setting;
        this.fragment = fragment;
        this.compact = compact;
        setIdentifier(setting.getId().getId());
    }

    public BaseSetting<?, ?, ?> getSetting() {
        return setting;
    }

    public BaseSetting<?, ?, ?> O() {
        return setting;
    }

    @Override
    public int getType() {
        return setting.getSettingType() == SettingType.Info ? R.id.settingslib_type_info : setting.getRowType();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.settingslib_item;
    }

    @NonNull
    @Override
    public SettingsViewHolder getViewHolder(@NonNull View v) {
        return new SettingsViewHolder(v, setting, compact);
    }

    /**
     * The row as the list shows it now: which value is shown and whether it can be changed.
     */
    public SettingsRow createRow() {
        Object data = fragment.getData();
        boolean globalList = fragment.isGlobal();
        boolean info = setting.getSettingType() == SettingType.Info;
        boolean valueIsGlobal = info || !setting.usesCustomValue(data, globalList);
        boolean editable = !info && (globalList || !valueIsGlobal) && setting.isDependencyFulfilled(data, globalList);
        return new SettingsRow(fragment, data, globalList, valueIsGlobal, editable, compact);
    }

    @Override
    public void bindView(@NonNull SettingsViewHolder vh, @NonNull List<Object> payloads) {
        super.bindView(vh, payloads);
        final SettingsRow row = createRow();
        final boolean info = setting.getSettingType() == SettingType.Info;

        // icon
        if (setting.getIcon() != null) {
            Integer iconColor = info ? setting.getTertiaryRes() : null;
            IconicsDrawable icon = new IconicsDrawable(vh.itemView.getContext(), setting.getIcon())
                    .size(IconicsSize.dp(24))
                    .color(IconicsColor.colorInt(iconColor != null ? iconColor : vh.defaultTitleColors.getDefaultColor()));
            vh.ivIcon.setImageDrawable(icon);
            vh.ivIcon.setVisibility(View.VISIBLE);
        } else {
            vh.ivIcon.setImageDrawable(null);
            vh.ivIcon.setVisibility(View.INVISIBLE);
        }

        // texts
        vh.tvTitle.setText(setting.getTitle().get(vh.itemView.getContext()));
        setTextColor(vh.tvTitle, setting.getInfoRes(), vh.defaultTitleColors);
        String summary = setting.getSummaryText() != null ? setting.getSummaryText().get(vh.itemView.getContext()) : null;
        boolean showSummary = summary != null && summary.length() > 0 && (!compact || info);
        vh.tvSummary.setVisibility(showSummary ? View.VISIBLE : View.GONE);
        vh.tvSummary.setText(showSummary ? summary : null);
        setTextColor(vh.tvSummary, setting.getSecondaryRes(), vh.defaultSummaryColors);
        String hint = setting.getHint() != null ? setting.getHint().get(vh.itemView.getContext()) : null;
        boolean hasHint = hint != null && hint.length() > 0;
        vh.tvHint.setVisibility(hasHint && setting.getHintFlag() ? View.VISIBLE : View.GONE);
        vh.tvHint.setText(hasHint && setting.getHintFlag() ? hint : null);
        setTextColor(vh.tvHint, setting.getTertiaryRes(), vh.defaultHintColors);

        // info icon: the hint on request
        if (hasHint && !setting.getHintFlag()) {
            vh.ivInfo.setVisibility(View.VISIBLE);
            vh.ivInfo.setImageDrawable(new IconicsDrawable(vh.itemView.getContext(), GoogleMaterial.Icon.gmd_info_outline)
                    .size(IconicsSize.dp(24))
                    .color(IconicsColor.colorInt(vh.defaultTitleColors.getDefaultColor())));
            vh.ivInfo.setOnClickListener(v -> SettingsManager.k().showInfo(setting, vh));
        } else {
            vh.ivInfo.setVisibility(View.GONE);
            vh.ivInfo.setOnClickListener(null);
        }

        // custom value switch of a custom list
        vh.cbCustom.setOnCheckedChangeListener(null);
        boolean showCustomSwitch = !row.globalList && !info && setting.getSupportType() == SupportType.Normal;
        vh.cbCustom.setVisibility(showCustomSwitch ? View.VISIBLE : View.GONE);
        if (showCustomSwitch) {
            vh.cbCustom.setChecked(!row.valueIsGlobal);
            vh.cbCustom.setEnabled(setting.isDependencyFulfilled(row.data, false));
            vh.cbCustom.setOnCheckedChangeListener((button, checked) -> {
                Activity activity = fragment.getActivity();
                SettingsManager.k().setCurrentFragment(fragment);
                setting.applyCustomEnabled(activity, row.data, checked);
            });
        }

        // highlight rows that use their custom value
        boolean highlight = !row.globalList && !info && !row.valueIsGlobal && fragment.getSetup().w2();
        if (highlight) {
            vh.itemView.setBackgroundColor(Color.argb(32, 255, 152, 0));
        } else {
            vh.itemView.setBackground(vh.defaultBackground);
        }

        // value
        if (!info) {
            setting.bindValue(vh, row);
        }
        float alpha = row.editable || info ? 1f : 0.5f;
        vh.flValueRight.setAlpha(alpha);
        vh.flValueBottom.setAlpha(alpha);
        vh.tvTitle.setAlpha(info || setting.isDependencyFulfilled(row.data, row.globalList) ? 1f : 0.5f);

        // click
        if (row.editable) {
            vh.itemView.setOnClickListener(v -> {
                SettingsManager.k().setCurrentFragment(fragment);
                setting.onRowClicked(fragment.getActivity(), vh, createRow());
            });
        } else if (info && hasHint && !setting.getHintFlag()) {
            vh.itemView.setOnClickListener(v -> SettingsManager.k().showInfo(setting, vh));
        } else {
            vh.itemView.setOnClickListener(null);
            vh.itemView.setClickable(false);
        }
    }

    @Override
    public void unbindView(@NonNull SettingsViewHolder vh) {
        super.unbindView(vh);
        vh.cbCustom.setOnCheckedChangeListener(null);
        vh.itemView.setOnClickListener(null);
        vh.ivInfo.setOnClickListener(null);
    }

    private static void setTextColor(TextView tv, Integer color, ColorStateList defaultColors) {
        if (color != null) {
            tv.setTextColor(color);
        } else {
            tv.setTextColor(defaultColors);
        }
    }
}
