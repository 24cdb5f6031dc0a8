// Stand-in for the maker's settings library: the binding of a settings row (or of a part of it); the library's layouts bind no variables, only views.
package com.michaelflisar.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SettingsItemBinding extends ViewDataBinding {

    private final View infoView;

    public SettingsItemBinding(View root, View infoView) {
        super((Object) null, root, 0);
        this.infoView = infoView;
        setRootTag(root);
    }

    /**
     * The view a tooltip about the setting points at.
     */
    public View a() {
        return infoView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
