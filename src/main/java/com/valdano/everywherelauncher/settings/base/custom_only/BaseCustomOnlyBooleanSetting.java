/*
 * Boolean setting whose value is kept outside the database. Reads and writes go through loadValue
 * and applyValue on the supplied data object, isPersisted reports false and saveValue does
 * nothing. The generic getDataValue and setValue cast their arguments and route through readValue
 * and writeValue. Adding the setting opens an activity through onActivityClick instead of creating
 * entries.
 */
package com.valdano.everywherelauncher.settings.base.custom_only;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseCustomOnlyBooleanSetting<D> extends BaseBooleanSetting {

    public BaseCustomOnlyBooleanSetting(Class<D> type, int titleRes, IIcon primaryIcon) {
        // Only titleRes and the icon come from the caller; every other id and resource argument is
        // -1.
        super(type, -1, -1, -1, -1, titleRes, primaryIcon);
    }

    protected abstract void onActivityClick(FragmentActivity context);

    protected abstract Boolean loadValue(D data);

    protected abstract void applyValue(D data, Boolean value);

    @Override
    public final void addMultiSettingForIds(int typeId, FragmentActivity context, long handleId, long folderId, long sidebarId) {
        onActivityClick(context);
    }

    /**
     * The primary flag is ignored, so primary and secondary reads return the same value.
     */
    protected final Boolean readValue(D data, boolean primary) {
        return loadValue(data);
    }

    protected final void writeValue(D data, boolean primary, Boolean value) {
        applyValue(data, value);
    }


    @Override
    protected Object getDataValue(Object data, boolean primary) {
        return readValue(((D) data), primary);
    }

    @Override
    protected void setValue(Object data, boolean primary, Object value) {
        writeValue(((D) data), primary, ((Boolean) value));
    }

    @Override
    public final boolean isPersisted(Object data) {
        return false;
    }

    @Override
    public final void saveValue(Object data, boolean primary) {
        //dont save anything here
    }

    @Override
    public final BaseSettingsItem createSettingItem(boolean useSwitch, BaseSettingsManagerFragment sm, boolean darkTheme) {
        // The incoming flag is discarded and true is always passed on.
        return super.createSettingItem(true, sm, darkTheme);
    }
}
