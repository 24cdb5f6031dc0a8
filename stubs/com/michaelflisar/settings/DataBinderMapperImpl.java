// Stand-in for the maker's settings library: the data binding mapper of the library's layouts (its rows bind views only, no variables).
package com.michaelflisar.settings;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.settings.databinding.SettingsItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String TAG_ITEM = "layout/settingslib_item_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Binds without checking the view's tag, unlike the generated mapper, which throws when
        // the tag is missing or does not match.
        if (layoutId == R.layout.settingslib_item) {
            return new SettingsItemBinding(view, view.findViewById(R.id.settingslib_ivInfo));
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_ITEM.equals(tag) ? R.layout.settingslib_item : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
