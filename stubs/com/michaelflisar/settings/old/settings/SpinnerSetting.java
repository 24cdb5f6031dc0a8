// Stand-in for the maker's settings library: a setting with a list of choices (an enum of the program) shown as spinner; the helper maps spinner positions to the stored ids.
package com.michaelflisar.settings.old.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.SettingsManager;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsRow;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsViewHolder;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

public class SpinnerSetting<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends BaseSetting<Integer, SettData, VH> {

    private final ISettingsSpinnerEnumHelper helper;
    private int spinnerMode = Spinner.MODE_DROPDOWN;

    public SpinnerSetting(ISettData<?, ?, ?> settData, int titleRes, IIcon icon, ISettingsSpinnerEnumHelper helper, IIDSetCallback callback) {
        super(settData, titleRes, icon, callback);
        this.helper = helper;
    }

    /**
     * How the choices open: Spinner.MODE_DROPDOWN (1) or Spinner.MODE_DIALOG (0).
     */
    public SpinnerSetting<SettData, VH> setSpinnerSelection(int spinnerMode) {
        this.spinnerMode = spinnerMode;
        return this;
    }

    @Override
    public int getRowType() {
        return R.id.settingslib_type_spinner;
    }

    @Override
    public int getValueLayout(boolean compact) {
        return 0;
    }

    @Override
    public View createValueView(ViewGroup parent, boolean compact) {
        AppCompatSpinner spinner = new AppCompatSpinner(parent.getContext(), spinnerMode);
        spinner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return spinner;
    }

    private ArrayAdapter<String> createAdapter(Spinner spinner) {
        if (helper instanceof ISettingsSpinnerEnumHelper.SpinnerLayoutProvider) {
            final ISettingsSpinnerEnumHelper.SpinnerLayoutProvider provider = (ISettingsSpinnerEnumHelper.SpinnerLayoutProvider) helper;
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(spinner.getContext(), provider.getSpinnerShownLayout(false, false), provider.getSpinnerDropdownTextViewId(false, false), helper.getTitles()) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    View updated = provider.updateSpinnerView(false, position, view, false, false);
                    return updated != null ? updated : view;
                }

                @Override
                public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    View updated = provider.updateSpinnerView(false, position, view, false, false);
                    return updated != null ? updated : view;
                }
            };
            return adapter;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, helper.getTitles());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @Override
    public void bindValue(SettingsViewHolder vh, final SettingsRow row) {
        final Spinner spinner = (Spinner) vh.valueView;
        spinner.setOnItemSelectedListener(null);
        // rows of all list settings share their view holders: the entries are this setting's
        if (spinner.getTag() != this) {
            spinner.setAdapter(createAdapter(spinner));
            spinner.setTag(this);
        }
        Integer value = getCurrentValue(row.data, row.valueIsGlobal);
        final int position = value == null ? -1 : helper.idToValue(value);
        if (position >= 0 && position < spinner.getCount()) {
            spinner.setSelection(position, false);
        }
        spinner.setEnabled(row.editable);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Integer current = getCurrentValue(row.data, row.valueIsGlobal);
                int newValue = helper.valueToId(pos);
                if (row.editable && (current == null || current != newValue)) {
                    SettingsManager.k().setCurrentFragment(row.fragment);
                    applyValue(row.fragment.getActivity(), row.data, row.valueIsGlobal, newValue);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected String a(SettData settData, boolean global, Object data) {
        Integer value = getCurrentValue(data, global);
        int position = value == null ? -1 : helper.idToValue(value);
        return position >= 0 && position < helper.getTitles().size() ? helper.getTitles().get(position) : "";
    }

    @Override
    public void onRowClicked(Activity activity, SettingsViewHolder vh, SettingsRow row) {
        vh.valueView.performClick();
    }
}
