/*
 * Integer picker dialog whose rows each show a SizeView previewing that row's value, using the
 * layouts, values and change events the superclass drives through these hooks.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.views.others.SizeView;
import com.michaelflisar.dialogs.fragments.DialogNumberIntegerPicker;

import java.util.ArrayList;
import java.util.List;

public class DialogSize extends DialogNumberIntegerPicker {

    /**
     * Filled by updateRowView in call order; onValueChanged treats position i as the view for
     * value i.
     */
    private List<SizeView> mSizeViews;

    /**
     * All settings go into the superclass's argument Bundle, so the picker reads them from there.
     */
    public static DialogSize create(int delta, Object minValue, Object maxValue, Object defaultValue, Object selectedValue, int id) {
        DialogSize dlg = new DialogSize();
        dlg.setArguments(makeBundle(delta, minValue, maxValue, defaultValue, selectedValue, id));
        return dlg;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_size;
    }

    @Override
    protected int getRowNumberLayoutId() {
        return R.layout.row_size_dialog;
    }

    @Override
    protected void onValueChanged() {
        // Pushes every current value to its SizeView; this relies on updateRowView having already
        // created the list.
        for (int i = 0; i < mSizeViews.size(); i++) {
            mSizeViews.get(i).setSize(getValue(i));
        }
    }

    @Override
    protected void updateRowView(int index, View view) {
        // The list is created on the first call, and each call appends one SizeView.
        if (mSizeViews == null) {
            mSizeViews = new ArrayList<>();
        }
        mSizeViews.add((SizeView) view.findViewById(R.id.sizeView));
    }
}
