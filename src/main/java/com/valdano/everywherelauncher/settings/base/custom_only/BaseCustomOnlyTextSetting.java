/*
 * String setting whose value is kept outside the database. loadValue and applyValue read and write
 * it on the supplied data object, isPersisted is always false and saveValue is a no-op.
 * getDataValue and setValue cast their arguments and delegate through readValue and writeValue.
 * Adding the setting calls onActivityClick to open an activity.
 */
package com.valdano.everywherelauncher.settings.base.custom_only;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.custom.BaseTextSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseCustomOnlyTextSetting<D> extends BaseTextSetting {

    public BaseCustomOnlyTextSetting(Class<D> type, int titleRes, IIcon primaryIcon) {
        // Only titleRes and the icon are passed through; the remaining ids and resources are -1.
        super(type, -1, -1, -1, -1, titleRes, primaryIcon);
    }

    protected abstract void onActivityClick(FragmentActivity context);

    protected abstract String loadValue(D data);

    protected abstract void applyValue(D data, String value);

    /**
     * Not final here, so subclasses may replace this click handling.
     */
    @Override
    public void addMultiSettingForIds(int typeId, FragmentActivity context, long handleId, long folderId, long sidebarId) {
        onActivityClick(context);
    }

    /**
     * Primary and secondary share one value because the flag is not forwarded.
     */
    protected final String readValue(D data, boolean primary) {
        return loadValue(data);
    }

    protected final void writeValue(D data, boolean primary, String value) {
        applyValue(data, value);
    }

    @Override
    protected Object getDataValue(Object data, boolean primary) {
        return readValue(((D) data), primary);
    }

    @Override
    protected void setValue(Object data, boolean primary, Object value) {
        writeValue(((D) data), primary, ((String) value));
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
        // Whatever flag the caller passes, true is forwarded to the inherited factory.
        return super.createSettingItem(true, sm, darkTheme);
    }
}
