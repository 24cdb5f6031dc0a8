/*
 * Shows an Integer setting as a dropdown whose positions map to stored values through the abstract
 * getPositionForValue and getValueForPosition. One setting drives two spinners, the main value
 * view and the bottom value view, chosen by the bind flag. bindValue posts the adapter setup and
 * the selection to the view's message queue, and keeps the posted runnable in pendingUpdate or
 * pendingUpdateAlt so that a later bind or unbind can cancel it before it runs. unbind cancels
 * both runnables, clears both adapters and forgets the runnables.
 */
package com.valdano.everywherelauncher.settings.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.settings.SpinnerSettingItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSpinnerSetting<D> extends BaseSetting<Integer, D> {

    /**
     * Labels in display order; a dropdown position is an index into this list.
     */
    List<String> entries;
    private Runnable pendingUpdate = null;
    /**
     * Queued update for the bottom spinner, paired with pendingUpdate for the main one; unbind
     * cancels each on its own view.
     */
    private Runnable pendingUpdateAlt = null;

    public BaseSpinnerSetting(Class<D> dataClassHandler,
                              @StringRes int title, @StringRes int summary, @DrawableRes int icon,
                              @StringRes int helpText1, @StringRes int helpText2, List<String> entries) {
        super(dataClassHandler, title, summary, icon, helpText1, helpText2);

        this.entries = entries;
    }

    @Override
    public void bindValue(boolean bind, @NonNull final View targetView, @Nullable final Handle h, @Nullable final Sidebar sb,
                          @Nullable final Folder f, final boolean forHandle) {
        // A new bind cancels the still-queued update for the same spinner, so only the latest
        // value is applied when two binds arrive before the queue runs.
        if (bind) {
            if (pendingUpdate != null)
                targetView.removeCallbacks(pendingUpdate);
        } else if (pendingUpdateAlt != null)
            targetView.removeCallbacks(pendingUpdateAlt);


        Runnable update = () -> {
            // detach the listener so that restoring the selection does not count as a user choice
            final AdapterView.OnItemSelectedListener tmpListener = ((Spinner) targetView).getOnItemSelectedListener();

            ((Spinner) targetView).setOnItemSelectedListener(null);

            // The adapter is built once per spinner. unbind sets it back to null, and that is what
            // makes the next bind rebuild it. The bottom spinner uses the non-bold text layout.
            if (((Spinner) targetView).getAdapter() == null) {
                int layoutTextViewId = R.layout.spinner_main_view;

                if (targetView.getId() == R.id.spValueBottom)
                    layoutTextViewId = R.layout.spinner_main_view_not_bold;

                // The adapter starts from its own empty list and copies entries in, so changes
                // made through the adapter do not touch entries.
                ArrayAdapter<String> adp = new ArrayAdapter<String>(targetView.getContext(),
                                                                    layoutTextViewId, new ArrayList<>());
                adp.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                adp.addAll(entries);
                ((Spinner) targetView).setAdapter(adp);
            }

            // If getPositionForValue maps a stored value of 2 to position 1, the spinner shows
            // entries.get(1) without animating.
            int val = get(h, sb, f, forHandle);
            int pos = getPositionForValue(val);
            ((Spinner) targetView).setSelection(pos, false);
            ((Spinner) targetView).setOnItemSelectedListener(tmpListener);
        };

        // Posting defers the work until the view processes its queue, after this bind returns.
        targetView.post(update);

        if (bind)
            pendingUpdate = update;
        else
            pendingUpdateAlt = update;
    }

    @Override
    public void unbind(@NonNull ISettingsViewHolder holder) {
        if (pendingUpdate != null)
            holder.getValueView().removeCallbacks(pendingUpdate);
        if (pendingUpdateAlt != null)
            holder.getBottomValueView().removeCallbacks(pendingUpdateAlt);

        ((Spinner) holder.getValueView()).setAdapter(null);
        ((Spinner) holder.getBottomValueView()).setAdapter(null);

        // Clearing both fields keeps a later bind from removing runnables that belonged to an
        // earlier view.
        pendingUpdate = null;
        pendingUpdateAlt = null;
    }

    @Override
    public void onItemClick(@NonNull final ISettingsViewHolder holder, @NonNull final SettingsManager mgr, FragmentActivity fa,
                            @Nullable final Handle h, @Nullable final Sidebar sb, int pos, @Nullable final Folder f, final boolean forHandle) {
        ((Spinner) holder.getValueView()).performClick();
    }

    //final implementation for BaseSpinnerSettings
    @Override
    final public int getViewId() {
        return R.id.id_adapter_setting_spinner_item;
    }

    @Override
    final public int getLayoutId() {
        return R.layout.adapter_setting_item_spinner;
    }

    /**
     * Maps a stored value to an index into entries; getValueForPosition is its inverse.
     */
    public abstract int getPositionForValue(int val);

    public abstract int getValueForPosition(int pos);

    @Override
    public BaseSettingsItem<Integer, D, ?> createSettingItem(boolean isFirstRow, @NonNull BaseSettingsManagerFragment fragment,
                                                             boolean forHandle) {
        return new SpinnerSettingItem<>(isFirstRow, this, fragment, forHandle);
    }
}
