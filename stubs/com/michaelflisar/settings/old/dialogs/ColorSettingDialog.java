// Stand-in for the maker's settings library: the colour dialog of a colour setting (palette plus #AARRGGBB input); returns the colour with SettingsManager.h(...).
package com.michaelflisar.settings.old.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.SettingsManager;
import com.michaelflisar.settings.old.settings.ColorSetting;

public class ColorSettingDialog extends DialogFragment {

    private static final String ARG_ID = "id";
    private static final String ARG_GLOBAL = "global";
    private static final String ARG_TITLE = "title";
    private static final String ARG_COLOR = "color";
    private static final String STATE_COLOR = "currentColor";
    private static final int COLUMNS = 5;

    private static final int[] PALETTE = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
            0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800,
            0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFF000000,
            0xFFFFFFFF, 0x80000000, 0x80FFFFFF, 0x00000000, 0xFF212121
    };

    public static ColorSettingDialog create(int settingId, boolean global, String title, int color) {
        ColorSettingDialog dialog = new ColorSettingDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, settingId);
        args.putBoolean(ARG_GLOBAL, global);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_COLOR, color);
        dialog.setArguments(args);
        return dialog;
    }

    private int currentColor;
    private View preview;
    private EditText input;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        currentColor = savedInstanceState != null ? savedInstanceState.getInt(STATE_COLOR) : args.getInt(ARG_COLOR);
        View view = getLayoutInflater().inflate(R.layout.settingslib_dialog_color, null);
        preview = view.findViewById(R.id.settingslib_vColorPreview);
        input = view.findViewById(R.id.settingslib_etColor);
        LinearLayout palette = view.findViewById(R.id.settingslib_llPalette);
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(40 * density);
        int margin = Math.round(4 * density);
        LinearLayout row = null;
        for (int i = 0; i < PALETTE.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(requireContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                palette.addView(row);
            }
            final int color = PALETTE[i];
            View swatch = new View(requireContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(lp);
            swatch.setBackground(ColorSetting.swatch(color, density));
            swatch.setContentDescription(format(color));
            swatch.setOnClickListener(v -> {
                setColor(color);
                input.setText(format(color));
            });
            row.addView(swatch);
        }
        setColor(currentColor);
        input.setText(format(currentColor));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    setColor(Color.parseColor(s.toString().trim()));
                    input.setError(null);
                } catch (IllegalArgumentException e) {
                    input.setError(getString(R.string.settingslib_color_invalid, s.toString()));
                }
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setView(view)
                .setPositiveButton(R.string.settingslib_ok, (d, which) ->
                        SettingsManager.k().h(args.getInt(ARG_ID), getActivity(), currentColor, args.getBoolean(ARG_GLOBAL)))
                .setNegativeButton(R.string.settingslib_cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_COLOR, currentColor);
    }

    private void setColor(int color) {
        currentColor = color;
        preview.setBackground(ColorSetting.swatch(color, getResources().getDisplayMetrics().density));
    }

    private static String format(int color) {
        return String.format("#%08X", color);
    }
}
