// Stand-in for the maker's settings library: the text input dialog of a text setting; returns the text with SettingsManager.h(...).
package com.michaelflisar.settings.old.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.SettingsManager;

public class TextSettingDialog extends DialogFragment {

    private static final String ARG_ID = "id";
    private static final String ARG_GLOBAL = "global";
    private static final String ARG_TITLE = "title";
    private static final String ARG_VALUE = "value";
    private static final String ARG_MULTILINE = "multiline";

    public static TextSettingDialog create(int settingId, boolean global, String title, String value, boolean multiline) {
        TextSettingDialog dialog = new TextSettingDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, settingId);
        args.putBoolean(ARG_GLOBAL, global);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_VALUE, value);
        args.putBoolean(ARG_MULTILINE, multiline);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        View view = getLayoutInflater().inflate(R.layout.settingslib_dialog_text, null);
        final EditText editText = view.findViewById(R.id.settingslib_etText);
        if (args.getBoolean(ARG_MULTILINE)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setMinLines(2);
        }
        if (savedInstanceState == null) {
            String value = args.getString(ARG_VALUE);
            editText.setText(value);
            editText.setSelection(value != null ? value.length() : 0);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setView(view)
                .setPositiveButton(R.string.settingslib_ok, (d, which) ->
                        SettingsManager.k().h(args.getInt(ARG_ID), getActivity(), editText.getText().toString(), args.getBoolean(ARG_GLOBAL)))
                .setNegativeButton(R.string.settingslib_cancel, null)
                .create();
    }
}
