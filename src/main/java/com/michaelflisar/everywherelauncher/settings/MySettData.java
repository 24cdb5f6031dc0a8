/*
 * Describes one settings row and turns it into a concrete setting object of the settings library.
 * An addX method first fixes the kind, preference key, title, icon and change listener. Chained
 * setters then attach value, enabled and global accessors plus optional texts, and buildSetting
 * creates the setting for that kind and copies the shared fields onto it with applyTo. This object
 * is passed to the setting as its data source, so reads and writes from the UI come back through
 * getValue, setValue, isEnabled and setEnabled, which cast the data to MyData and forward it to
 * the stored accessors. Value and enabled accessors must be set after the addX call, because
 * initialize overwrites them with null.
 */
package com.michaelflisar.everywherelauncher.settings;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.GetGlobalValue;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.GetValue;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.IMySettData;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.IsEnabled;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.SetEnabled;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.SetGlobalValue;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.SetValue;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.enums.SettingType;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.BooleanSetting;
import com.michaelflisar.settings.old.settings.ColorSetting;
import com.michaelflisar.settings.old.settings.NumberSetting;
import com.michaelflisar.settings.old.settings.SpinnerSetting;
import com.michaelflisar.settings.old.settings.TextDialogSetting;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

import de.devland.esperandro.UnsafeActions;

public class MySettData<Value, SettData extends ISettData<Value, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, SettData, VH>> implements ISettData<Value, SettData, VH>, ISettData.IValueChangedListener, IMySettData {

    public enum Type {
        Boolean,
        Number,
        List,
        Text,
        Color
    }

    /**
     * Receives each change forwarded by onValueChanged, with the setting id, the activity and the
     * realUI flag passed through unchanged.
     */
    public interface ValueChanged<MyData> {
        void onValueChanged(int settingId, Activity activity, boolean realUI, MyData data);
    }

    private Type type;
    /**
     * Preference key that useGlobalValue hands to GlobalValueManager; that is the only place it is
     * read.
     */
    private int prefKey;
    public int titleRes;
    public IIcon icon;

    private IsEnabled isEnabled;
    private SetEnabled enabledSetter;

    private GetValue<Value> valueGetter;
    private SetValue<Value> valueSetter;

    private GetGlobalValue<Value> globalGetter;
    private SetGlobalValue<Value> globalSetter;

    private ValueChanged<MyData> valueChangedListener;

    /**
     * Bounds, step and default for Number rows. Only addNumber sets them; for other kinds they
     * stay null, and buildSetting does not read them.
     */
    private Integer minValue;
    private Integer maxValue;
    private Integer stepValue;
    private Integer defaultValue;
    protected NumberSetting.Mode numberMode = NumberSetting.Mode.DialogSeekbar;

    /**
     * Index passed to SpinnerSetting.setSpinnerSelection. addList sets 0 when
     * useNoneEntryAutomatic is true and 1 otherwise.
     */
    protected int spinnerSelection;
    protected ISettingsSpinnerEnumHelper spinnerHelper;

    /**
     * -1 means no summary. applyTo uses the same sentinel for hintRes, while the Integer fields
     * use null instead.
     */
    public int summaryRes = -1;

    /**
     * Defaults to 0, which applyTo still passes on; only -1 skips setGroupId.
     */
    public int groupId = 0;
    public Integer infoRes = null;
    public Integer secondaryRes = null;
    public Integer tertiaryRes = null;
    public int hintRes = -1;
    public boolean hintFlag = false;

    public SupportType supportType = SupportType.Normal;
    public SettingType settingType = SettingType.Normal;

    private boolean multiline = false;

    //region Interaction
    public MySettData setInfoRes(int infoRes) {
        this.infoRes = infoRes;
        return this;
    }

    public MySettData setHint(int hintRes, boolean persistent) {
        this.hintRes = hintRes;
        this.hintFlag = persistent;
        return this;
    }

    public MySettData<Value, SettData, VH> setSettingType(SettingType type) {
        this.settingType = type;
        return this;
    }

    public MySettData setSummaryRes(int summaryRes) {
        this.summaryRes = summaryRes;
        return this;
    }

    public MySettData<Value, SettData, VH> setSupportType(SupportType supportType) {
        this.supportType = supportType;
        return this;
    }

    public MySettData setTertiaryRes(int titlePreviewRes) {
        this.tertiaryRes = titlePreviewRes;
        return this;
    }

    public MySettData setSecondaryRes(int preview) {
        this.secondaryRes = preview;
        return this;
    }

    //endregion

    @Override
    public void onValueChanged(int id, Activity activity, boolean realUI, Object data) {
        // Without a listener, the change is dropped silently.
        if (valueChangedListener != null) {
            valueChangedListener.onValueChanged(id, activity, realUI, (MyData) data);
        }
    }

    @Override
    public boolean isEnabled(Object data) {
        // With no enabled accessor the row reports disabled, so an addX call alone gives a
        // disabled row until withEnabled, setEnabledAccessors or enableAlways is called.
        if (isEnabled == null) {
            return false;
        }
        return isEnabled.isEnabled((MyData) data);

    }

    @Override
    public boolean setValue(Object data, boolean modifyGlobalValue, Value value) {
        // The global path needs useGlobalValue or setGlobalAccessors to have been called first,
        // and the per-data path needs value accessors from withValue or setValueAccessors.
        if (modifyGlobalValue)
            globalSetter.setValue(value);
        else
            valueSetter.setValueFor((MyData) data, value);
        return true;
    }

    @Override
    public Value getValue(Object data, boolean modifyGlobalValue) {
        // Reads through the same pair of accessors that setValue writes through, so both must be
        // set for the chosen path.
        if (modifyGlobalValue)
            return globalGetter.getValue();
        else
            return valueGetter.getValueFor((MyData) data);
    }

    @Override
    public void setEnabled(Object data, boolean enabled) {
        // With no enabled setter, this does nothing.
        if (enabledSetter != null) {
            enabledSetter.setEnabled((MyData) data, enabled);
        }
    }

    //region Interface
    @Override
    public IMySettData withEnabled(IsEnabled isEnabled, SetEnabled enabledSetter) {
        setEnabledAccessors(isEnabled, enabledSetter);
        return this;
    }

    @Override
    public IMySettData withValue(GetValue getValue, SetValue setValue) {
        setValueAccessors(getValue, setValue);
        return this;
    }
    //endregion

    //region Shortcut Adder

    public void addBoolean(int prefKey, int titleRes, IIcon icon, ValueChanged<MyData> changed) {
        // Every addX passes null accessors, so any value or enabled accessors attached before this
        // call are lost.
        initialize(Type.Boolean, prefKey, titleRes, icon, null, null, null, null, changed);
    }

    public void addNumber(int prefKey, int titleRes, IIcon icon, ValueChanged<MyData> changed, int minValue, int maxValue, int stepValue, Integer defaultValue) {
        initialize(Type.Number, prefKey, titleRes, icon, null, null, null, null, changed);
        // For example, addNumber(key, title, icon, l, 0, 100, 5, null) gives a Number row whose
        // default stays null and whose min 0, max 100 and step 5 go to NumberSetting.
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.defaultValue = defaultValue;
    }

    public void addText(int prefKey, int titleRes, IIcon icon, ValueChanged<MyData> changed) {
        initialize(Type.Text, prefKey, titleRes, icon, null, null, null, null, changed);
    }

    public void addList(int prefKey, int titleRes, IIcon icon, ValueChanged<MyData> changed, ISettingsSpinnerEnumHelper spinnerHelper, boolean useNoneEntryAutomatic) {
        initialize(Type.List, prefKey, titleRes, icon, null, null, null, null, changed);
        this.spinnerHelper = spinnerHelper;
        this.spinnerSelection = !useNoneEntryAutomatic ? 1 : 0;
    }

    public void addColor(int prefKey, int titleRes, IIcon icon, ValueChanged<MyData> changed) {
        initialize(Type.Color, prefKey, titleRes, icon, null, null, null, null, changed);
    }

    //endregion

    //region Create Setting
    public final BaseSetting createSetting() {
        // Builds with no id callback.
        return buildSetting(null);
    }

    public BaseSetting buildSetting(IIDSetCallback idCallback) {
        BaseSetting setting;
        // Each kind gets its own setting class. List and Text settings also receive the spinner
        // selection and the multiline flag stored on this object.
        switch (type) {
            case Boolean:
                setting = new BooleanSetting(this, titleRes, icon, idCallback);
                break;
            case Number:
                setting = new NumberSetting(this, titleRes, icon, numberMode, minValue, maxValue, stepValue, defaultValue, idCallback);
                break;
            case List:
                setting = new SpinnerSetting(this, titleRes, icon, spinnerHelper, idCallback);
                ((SpinnerSetting) setting).setSpinnerSelection(spinnerSelection);
                break;
            case Text:
                setting = new TextDialogSetting(this, titleRes, icon, idCallback);
                ((TextDialogSetting) setting).setMultiline(multiline);
                break;
            case Color:
                setting = new ColorSetting(this, titleRes, icon, idCallback);
                break;
            default:
                throw new TypeNotHandledException();
        }

        // The shared fields are applied after the kind-specific setup, so they are set the same
        // way whatever the type.
        applyTo(setting);
        return setting;
    }


    /**
     * Hands the shared row data (group, info, summary, hint, colours, support and setting type) to
     * a setting; buildSetting and the custom settings built from this data use it alike.
     */
    public void applyTo(BaseSetting<?, ?, ?> setting) {
        if (groupId != -1) {
            setting.setGroupId(groupId);
        }
        if (infoRes != null) {
            setting.setInfoRes(infoRes);
        }
        if (summaryRes != -1) {
            setting.setSummary(new SettingsText(summaryRes));
        }
        if (hintRes != -1) {
            setting.setHint(new SettingsText(hintRes));
            setting.setHintFlag(hintFlag);
        }
        if (secondaryRes != null) {
            setting.setSecondaryRes(secondaryRes);
        }
        if (tertiaryRes != null) {
            setting.setTertiaryRes(tertiaryRes);
        }
        setting.setSupportType(supportType);
        setting.setSettingType(settingType);
    }

    //endregion

    //region Getter and Setter stuff
    protected long getPrimaryId(MyData data) {
        // Returns -1 when the data or its handle is null, so callers get one sentinel for both
        // cases. getSecondaryId does the same with the sidebar.
        return data != null && data.getHandle() != null ? data.getHandle().getId() : -1l;
    }

    protected long getSecondaryId(MyData data) {
        return data != null && data.getSidebar() != null ? data.getSidebar().getId() : -1l;
    }

    protected void initialize(Type type, int prefKey, int titleRes, IIcon icon, IsEnabled isEnabled, SetEnabled enabledSetter, GetValue<Value> valueGetter, SetValue<Value> valueSetter, ValueChanged<MyData> valueChangedListener) {
        this.type = type;
        this.prefKey = prefKey;
        this.titleRes = titleRes;
        this.icon = icon;

        this.isEnabled = isEnabled;
        this.enabledSetter = enabledSetter;

        this.valueGetter = valueGetter;
        this.valueSetter = valueSetter;

        this.valueChangedListener = valueChangedListener;
    }

    public MySettData setMultiline(boolean multiline) {
        this.multiline = multiline;
        return this;
    }

    public MySettData<Value, SettData, VH> setValueAccessors(GetValue<Value> getter, SetValue<Value> setter) {
        this.valueGetter = getter;
        this.valueSetter = setter;
        return this;
    }

    public MySettData<Value, SettData, VH> enableAlways() {
        // Replaces both enabled accessors: the row always reads as enabled, and setEnabled calls
        // are ignored.
        this.isEnabled = data -> true;
        this.enabledSetter = (data, enabled) -> {};

        return this;
    }

    public MySettData<Value, SettData, VH> setEnabledAccessors(IsEnabled isEnabled, SetEnabled enabledSetter) {
        this.isEnabled = isEnabled;
        this.enabledSetter = enabledSetter;
        return this;
    }

    public MySettData<Value, SettData, VH> useGlobalValue() {
        // One manager serves as both getter and setter for the preference named by prefKey, so
        // this call must come after an addX call has set the key.
        GlobalValueManager<Value> manager = new GlobalValueManager<>(prefKey);
        this.globalGetter = manager;
        this.globalSetter = manager;
        return this;
    }

    public MySettData<Value, SettData, VH> setGlobalAccessors(GetGlobalValue<Value> getter, SetGlobalValue<Value> setter) {
        this.globalGetter = getter;
        this.globalSetter = setter;
        return this;
    }

    /**
     * Reads and writes one preference through PrefManager, using the app context from AppProvider.
     */
    public static class GlobalValueManager<Value> implements GetGlobalValue<Value>, SetGlobalValue<Value> {

        private final int prefKey;

        public GlobalValueManager(int prefKey) {
            this.prefKey = prefKey;
        }

        @Override
        public Value getValue() {
            try {
                // An unknown key is logged and returned as null instead of being thrown. The cast
                // to Value is unchecked, so a stored value of another type fails only where the
                // caller uses it.
                return (Value) PrefManager.INSTANCE.getPreferenceManager().getValue(AppProvider.INSTANCE.getApp().getContext(), prefKey);
            } catch (UnsafeActions.UnknownKeyException e) {
                L2.e(e);
            }
            return null;
        }

        @Override
        public boolean setValue(Value value) {
            try {
                // Returns true only when the write did not throw; an unknown key is logged and
                // gives false.
                PrefManager.INSTANCE.getPreferenceManager().setValue(AppProvider.INSTANCE.getApp().getContext(), prefKey, value);
                return true;
            } catch (UnsafeActions.UnknownKeyException e) {
                L2.e(e);
            }
            return false;
        }
    }
    //endregion

    public MySettData setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }
}
