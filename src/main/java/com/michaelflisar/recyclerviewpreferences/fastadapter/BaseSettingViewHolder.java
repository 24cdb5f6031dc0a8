/*
 * Provides the shared base for a settings row in a RecyclerView: it binds the item view with data
 * binding, draws the setting's icon and lays out a top part and a bottom part split by a divider.
 * Binding work is handed back to the BaseSetting, which gets this holder through onBindViewHolder,
 * bindValueView and onUnbindViewHolder, while the holder changes its views through accessors such
 * as getTopValueView, getBottomRow and getUseCustomCheckBox. The bottom part and divider are
 * hidden when the whole row is hidden or only its lower part is, and a disabled row's halves
 * follow the custom checkbox.
 */
package com.michaelflisar.recyclerviewpreferences.fastadapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.michaelflisar.recyclerviewpreferences.R;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettCallback;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.utils.Util;
import com.michaelflisar.recyclerviewpreferences.views.SettingsRootView;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Generic over the binding type DB and the setting's value, class, data and holder types; VH must
 * be both a RecyclerView.ViewHolder and an ISettingsViewHolder so settings can address concrete
 * holders.
 */
public abstract class BaseSettingViewHolder<DB extends ViewDataBinding, Value, CLASS, SettData extends ISettData<Value, CLASS, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, CLASS, SettData, VH>> extends RecyclerView.ViewHolder implements ISettingsViewHolder<Value, CLASS, SettData, VH> {

    /**
     * Assigned once in the constructor from the item view passed to super.
     */
    protected DB binding;

    /**
     * isHidden takes precedence over lowerPartHidden: applyVisibility does nothing for a hidden
     * row, so the hidden case is handled in the block below.
     */
    public BaseSettingViewHolder(View view, boolean isHidden, boolean lowerPartHidden) {
        super(view);
        binding = DataBindingUtil.bind(view);
        applyVisibility(isHidden, lowerPartHidden);

        // A hidden row also loses the custom checkbox, which applyVisibility never touches.
        if (isHidden) {
            getUseCustomCheckBox().setVisibility(View.GONE);
            getDivider().setVisibility(View.GONE);
            getBottomRow().setVisibility(View.GONE);
        }
    }

    /**
     * Casts a view context to Activity, so it throws ClassCastException if the row was inflated
     * with a context that is not an Activity.
     */
    public final Activity getActivity() {
        return (Activity) getBinding().b.getContext();
    }

    /**
     * The raw BaseSetting cast lets this holder be passed where the setting expects its VH type;
     * the setting drives the actual binding.
     */
    @Override
    public final void bindViewHolder(BaseSetting<Value, CLASS, SettData, VH> baseSetting) {
        ((BaseSetting) baseSetting).onBindViewHolder(this);
    }

    /**
     * Refreshes the icon on every call, but recomputes the divider margin and bottom-row padding
     * only when updateOnlyValues is false; both depend only on whether an icon exists.
     */
    @Override
    public final void updateView(BaseSetting<Value, CLASS, SettData, VH> baseSetting, boolean updateOnlyValues) {
        IIcon icon = baseSetting.icon;
        // A setting without an icon hides the icon view with GONE, so it takes no space.
        if (icon != null) {
            getIconView().setVisibility(View.VISIBLE);
            IconicsImageView imgIcon = (IconicsImageView) getIconView();
            IconicsDrawable drawable = new IconicsDrawable(imgIcon.getContext(), icon);
            drawable.d(baseSetting.iconPadding);
            // Without a per-setting colour the icon falls back to the shared default from Util.
            if (baseSetting.iconColor != null) {
                drawable.a(baseSetting.iconColor);
            } else {
                drawable.a(Util.getDefaultIconColor());
            }
            imgIcon.setIcon(drawable);
        } else {
            getIconView().setVisibility(View.GONE);
        }

        // Picks the dimension pair by icon presence, e.g. with an icon the divider uses
        // divider_left_margin_with_image and the bottom row row2_left_padding_with_image.
        if (!updateOnlyValues) {
            final int leftPaddingLower, dividerLeftMargin;
            if (icon != null) {
                dividerLeftMargin = (int) getDivider().getContext().getResources().getDimension(R.dimen.divider_left_margin_with_image);
                leftPaddingLower = (int) getDivider().getContext().getResources().getDimension(R.dimen.row2_left_padding_with_image);
            } else {
                dividerLeftMargin = (int) getDivider().getContext().getResources().getDimension(R.dimen.divider_left_margin_no_image);
                leftPaddingLower = (int) getDivider().getContext().getResources().getDimension(R.dimen.row2_left_padding_no_image);
            }
            ((ViewGroup.MarginLayoutParams) getDivider().getLayoutParams()).leftMargin = dividerLeftMargin;
            // Only the left padding changes; top, right and bottom padding are read back and kept.
            getBottomRow().setPadding(leftPaddingLower, getBottomRow().getPaddingTop(), getBottomRow().getPaddingRight(), getBottomRow().getPaddingBottom());
        }
    }

    /**
     * With allowCallback true only the top value view is bound, with callbacks allowed; otherwise
     * the top view is bound with callbacks disallowed and the bottom view with them allowed.
     */
    @Override
    public final void bindWithCallback(BaseSetting<Value, CLASS, SettData, VH> baseSetting, boolean allowCallback, ISettCallback callback) {
        if (allowCallback) {
            ((BaseSetting) baseSetting).bindValueView(true, this, getTopValueView(), allowCallback, callback);
        } else {
            ((BaseSetting) baseSetting).bindValueView(true, this, getTopValueView(), false, callback);
            // the bottom value view is only bound if the setting is not restricted to custom values
            if (baseSetting.supportType != BaseSetting.SupportType.CustomOnly) {
                ((BaseSetting) baseSetting).bindValueView(false, this, getBottomValueView(), true, callback);
            }
        }
    }

    @Override
    public void setEnabledState(boolean isEnabled) {
        // Enabling touches only the top title and value views; the bottom views keep whatever
        // state an earlier disabled call gave them.
        if (isEnabled) {
            getTopValueView().setEnabled(true);
            getTopTitleView().setEnabled(true);
        } else {
            // When disabled, the checkbox decides which half stays usable: checked enables the top
            // value view and disables the bottom title, value and row; unchecked does the reverse.
            // The top title stays enabled either way.
            final boolean checked = getUseCustomCheckBox().isChecked();
            getBottomTitleView().setEnabled(!checked);
            getTopValueView().setEnabled(checked);
            getBottomValueView().setEnabled(!checked);
            getTopTitleView().setEnabled(true);
            getBottomRow().setEnabled(!checked);
        }
    }

    /**
     * Note the parameter order, bottomSplit before topSplit; the cast fails unless the root view
     * is a SettingsRootView, and invalidate makes it redraw with the new flags.
     */
    @Override
    public final void setRootFlags(boolean bottomSplit, boolean topSplit) {
        SettingsRootView v = (SettingsRootView) getBinding().b;
        v.topSplit = topSplit;
        v.bottomSplit = bottomSplit;
        v.invalidate();
    }

    /**
     * The setting's unbind hook runs before the binding call that follows.
     */
    @Override
    public void unbindViewHolder(BaseSetting<Value, CLASS, SettData, VH> baseSetting) {
        ((BaseSetting) baseSetting).onUnbindViewHolder(this);
        getBinding().e();
    }

    /**
     * Changes nothing for a hidden row; otherwise shows or hides the divider and bottom row
     * together.
     */
    @Override
    public final void applyVisibility(boolean isHidden, boolean lowerPartHidden) {
        if (!isHidden) {
            if (lowerPartHidden) {
                getDivider().setVisibility(View.GONE);
                getBottomRow().setVisibility(View.GONE);
            } else {
                getDivider().setVisibility(View.VISIBLE);
                getBottomRow().setVisibility(View.VISIBLE);
            }
        }
    }
}
