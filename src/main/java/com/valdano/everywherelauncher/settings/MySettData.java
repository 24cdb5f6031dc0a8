/*
 * Describes one settings row and also serves as its data source. An add*Setting call picks the
 * kind, key, title, icon and change listener; bind*, set*Accessors and withGlobalValueStorage then
 * attach how the value and enabled flag are read and written; createSetting builds the matching
 * library setting and hands this object in. Per-item values go through a MyData holder, and global
 * values go through the app preferences by key. Property bindings read a column from the table
 * model a callback picks and persist that model at once on each write.
 */
package com.valdano.everywherelauncher.settings;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.base.SettingsText;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.BooleanSetting;
import com.michaelflisar.recyclerviewpreferences.settings.ColorSetting;
import com.michaelflisar.recyclerviewpreferences.settings.NumberSetting;
import com.michaelflisar.recyclerviewpreferences.settings.SpinnerSetting;
import com.michaelflisar.recyclerviewpreferences.settings.TextDialogSetting;
import com.mikepenz.iconics.typeface.IIcon;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.sql.Property;

import de.devland.esperandro.UnsafeActions;

public class MySettData<Value, SettData extends ISettData<Value, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, MyData, SettData, VH>> implements ISettData, ISettData.IValueChangedListener
{
    /**
     * Yields -1 when either the holder or its handle is missing, so a null MyData and a MyData
     * built with a null handle give the same id.
     */
    public static long getHandleId(MyData data)
    {
        if (data == null || data.handle == null)
            return -1;
        else
            return data.handle.getId();
    }

    /**
     * Same rule as getHandleId, applied to the sidebar row.
     */
    public static long getSidebarId(MyData data)
    {
        if (data == null || data.sidebar == null)
            return -1;
        else
            return data.sidebar.getId();
    }

    // Reads and writes the global value from the app preferences by its key
    public static class GlobalValueManager<Value> implements GetGlobalValue<Value>, SetGlobalValue<Value>
    {
        private final int globalKey;

        public GlobalValueManager(int globalKey)
        {
            this.globalKey = globalKey;
        }

        /**
         * A key the preferences do not know is logged and reported as false instead of thrown, so
         * callers must check the result.
         */
        @Override
        public final boolean setValue(Value value)
        {
            try
            {
                MainApp.getPrefs().setValue(MainApp.getContext(), this.globalKey, value);
                return true;
            } catch (UnsafeActions.UnknownKeyException e)
            {
                L.b(e);
            }
            return false;
        }

        /**
         * An unknown key is logged and gives null, the same result as a stored null value.
         */
        @Override
        @SuppressWarnings("unchecked")
        public final Value getValue()
        {
            try
            {
                return (Value) MainApp.getPrefs().getValue(MainApp.getContext(), this.globalKey);
            } catch (UnsafeActions.UnknownKeyException e)
            {
                L.b(e);
            }
            return null;
        }
    }

    public interface GetGlobalValue<Value>
    {
        Value getValue();
    }

    public interface SetGlobalValue<Value>
    {
        boolean setValue(Value value);
    }

    /**
     * Per-item accessors; the MyData passed in chooses which rows the value belongs to.
     */
    public interface GetValue<Value>
    {
        Value getValue(MyData data);
    }

    public interface SetValue<Value>
    {
        void setValue(MyData data, Value value);
    }

    public interface SetEnabled
    {
        void setEnabled(MyData data, boolean z);
    }

    public interface IsEnabled
    {
        boolean isEnabled(MyData data);
    }

    /**
     * Picks the table model, such as the handle or sidebar row, that a bound property is read from
     * and written to.
     */
    public interface GetTableModel
    {
        AndroidTableModel getModel(MyData data);
    }

    public interface ValueChanged<MyData>
    {
        void onValueChanged(Activity activity, MyData data);
    }

    /**
     * Each constant is matched by one case in createSetting to a library setting class.
     */
    public enum Type
    {
        Boolean,
        Number,
        List,
        Text,
        Color
    }

    /**
     * Stays null until an add*Setting call runs configure, so createSetting needs one of those
     * first.
     */
    private Type type;

    public int titleResId;
    /**
     * -1 means no subtitle; createSetting skips it.
     */
    public int subtitleResId = -1;

    public IIcon icon;

    /**
     * createSetting turns -1 into 0 before passing it on.
     */
    public int limit = 0;
    public Integer secondaryLimit = null;

    /**
     * -1 leaves the setting's text untouched; withTextResource replaces it and raises the flag.
     */
    private int textResId = -1;
    private boolean textFlag = false;

    public BaseSetting.SupportType supportType = BaseSetting.SupportType.Normal;

    /**
     * Read by withGlobalValueStorage at the moment it is called, so configure must have stored the
     * key before then.
     */
    private int globalKey;
    private GetGlobalValue<Value> globalValueGetter;
    private SetGlobalValue<Value> globalValueSetter;

    private ValueChanged<MyData> valueChangedListener;
    private GetValue<Value> valueGetter;
    private SetValue<Value> valueSetter;
    /**
     * When null, the row is reported as not enabled and enabled writes are dropped.
     */
    protected IsEnabled enabledChecker;
    protected SetEnabled enabledSetter;

    protected NumberSetting.Mode numberMode = NumberSetting.Mode.DialogSeekbar;
    private Integer numberMin;
    private Integer numberMax;
    private Integer numberStep;
    private Integer numberDefault;

    /**
     * addListSetting sets this to 1; createSetting copies it into the spinner setting.
     */
    protected int spinnerStyle;
    protected ISettingsSpinnerEnumHelper spinnerEnumHelper;

    protected boolean multiline = false;

    /**
     * The manager copies globalKey now; calling this before an add*Setting call would bind it to
     * the default key 0.
     */
    public final MySettData<Value, SettData, VH> withGlobalValueStorage()
    {
        GlobalValueManager<Value> manager = new GlobalValueManager<>(this.globalKey);
        this.globalValueGetter = manager;
        this.globalValueSetter = manager;
        return this;
    }

    /**
     * Any value other than -1 raises the flag in createSetting, and only a positive id also sets
     * the text.
     */
    public final MySettData withTextResource(int textResource)
    {
        this.textResId = textResource;
        this.textFlag = true;
        return this;
    }

    public final MySettData<Value, SettData, VH> setGlobalValueAccessors(GetGlobalValue<Value> globalValueGetter, SetGlobalValue<Value> globalValueSetter)
    {
        this.globalValueGetter = globalValueGetter;
        this.globalValueSetter = globalValueSetter;
        return this;
    }

    /**
     * Both callbacks resolve the model through the given GetTableModel on each call, so the row is
     * looked up fresh for every MyData; the value is cast unchecked to Value, so the column type
     * must match.
     */
    public final MySettData<Value, SettData, VH> bindProperty(final GetTableModel model, final Property prop)
    {
        return setValueAccessors(new GetValue<Value>()
        {
            @SuppressWarnings("unchecked")
            public Value getValue(MyData data)
            {
                return (Value) getPropertyValue(model, prop, data);
            }

        },new SetValue<Value>()
        {
            @SuppressWarnings("unchecked")
            public void setValue(MyData data, Value value)
            {
                setPropertyValue(model, prop, data, value);
            }

        });
    }

    /**
     * Like bindProperty but for a Boolean column that holds the row's enabled state.
     */
    public final MySettData<Value, SettData, VH> bindEnabledProperty(final GetTableModel model, final Property prop) {
        return setEnabledAccessors(new IsEnabled() {
            public boolean isEnabled(MyData data) {
                return getPropertyBoolean(model, prop, data);
            }
        }, new SetEnabled() {
            public void setEnabled(MyData data, boolean enabled) {
                setPropertyBoolean(model, prop, data, enabled);
            }
        });
    }

    /**
     * Binds the value and the enabled flag to two columns of the same table model.
     */
    public final MySettData<Value, SettData, VH> bindProperties(GetTableModel model, Property prop, Property enabledProperty) {
        bindProperty(model, prop);
        bindEnabledProperty(model, enabledProperty);
        return this;
    }

    public final MySettData<Value, SettData, VH> setValueAccessors(GetValue<Value> valueGetter, SetValue<Value> valueSetter)
    {
        this.valueGetter = valueGetter;
        this.valueSetter = valueSetter;
        return this;
    }

    public final MySettData<Value, SettData, VH> setEnabledAccessors(IsEnabled enabledChecker, SetEnabled enabledSetter)
    {
        this.enabledChecker = enabledChecker;
        this.enabledSetter = enabledSetter;
        return this;
    }

    /**
     * Color rows get no icon.
     */
    public final void addColorSetting(int globalKey, int titleResId, ValueChanged<MyData> valueChangedListener)
    {
        configure(Type.Color, globalKey, titleResId, null, valueChangedListener);
    }

    public final void addBooleanSetting(int globalKey, int titleResId, IIcon icon, ValueChanged<MyData> valueChangedListener)
    {
        configure(Type.Boolean, globalKey, titleResId, icon, valueChangedListener);
    }

    /**
     * The range, step and default are stored only here and used when createSetting builds the
     * number setting.
     */
    public final void addNumberSetting(int globalKey, int titleResId, IIcon icon, ValueChanged<MyData> valueChangedListener, int minimum, int maximum, int step, Integer defaultValue)
    {
        configure(Type.Number, globalKey, titleResId, icon, valueChangedListener);
        this.numberMin = minimum;
        this.numberMax = maximum;
        this.numberStep = step;
        this.numberDefault = defaultValue;
    }

    public final void addTextSetting(int globalKey, int titleResId, IIcon icon, ValueChanged<MyData> valueChangedListener)
    {
        configure(Type.Text, globalKey, titleResId, icon, valueChangedListener);
    }

    /**
     * Also fixes the spinner style, so the style has to be changed after this call, not before.
     */
    public final void addListSetting(int globalKey, int titleResId, IIcon icon, ValueChanged<MyData> valueChangedListener, ISettingsSpinnerEnumHelper spinnerEnumHelper)
    {
        configure(Type.List, globalKey, titleResId, icon, valueChangedListener);
        this.spinnerEnumHelper = spinnerEnumHelper;
        this.spinnerStyle = 1;
    }

    /**
     * Clears the per-item value and enabled accessors, so bindProperty, bindEnabledProperty or the
     * set*Accessors calls must follow this, or their callbacks are lost; the global accessors are
     * kept.
     */
    protected final void configure(Type type, int globalKey, int titleResId, IIcon icon, ValueChanged<MyData> valueChangedListener)
    {
        this.type = type;
        this.globalKey = globalKey;
        this.titleResId = titleResId;
        this.icon = icon;
        this.enabledChecker = null;
        this.enabledSetter = null;
        this.valueGetter = null;
        this.valueSetter = null;
        this.valueChangedListener = valueChangedListener;
    }

    /**
     * Chooses between the global store and the per-item getter; the one chosen must have been set.
     */
    @Override
    public final Object b(Object item, boolean isGlobalValue)
    {
        return isGlobalValue ? this.globalValueGetter.getValue() : this.valueGetter.getValue((MyData) item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean a(Object item, boolean isGlobalValue, Object value)
    {
        if (isGlobalValue)
            this.globalValueSetter.setValue((Value) value);
        else
            this.valueSetter.setValue((MyData) item, (Value) value);
        return true;
    }

    /**
     * With no checker attached the row counts as disabled.
     */
    @Override
    public final boolean a(Object item)
    {
        return this.enabledChecker == null ? false : this.enabledChecker.isEnabled((MyData) item);
    }

    /**
     * Without an enabled setter the new state is silently dropped.
     */
    @Override
    public final void a(Object item, boolean enabled)
    {
        MyData data = (MyData) item;
        if (this.enabledSetter != null)
            this.enabledSetter.setEnabled(data, enabled);
    }

    /**
     * Calls the listener only if one was given to configure; a null listener makes this a no-op.
     */
    @Override
    public final void a(Activity activity, Object item)
    {
        if (this.valueChangedListener != null)
        {
            this.valueChangedListener.onValueChanged(activity, (MyData) item);
        }
    }

    /**
     * Builds a fresh library setting on each call from the current field values. Example: a List
     * row with limit -1 and subtitleResId -1 gets a SpinnerSetting with style 1, a limit of 0 and
     * no subtitle.
     */
    public BaseSetting createSetting()
    {
        BaseSetting setting;
        switch (this.type)
        {
            case Boolean:
                setting = new BooleanSetting(MySettData.class, this, this.titleResId, this.icon);
                break;

            case Number:
                setting = new NumberSetting(MySettData.class, this, this.titleResId, this.icon, this.numberMode, this.numberMin, this.numberMax, this.numberStep, this.numberDefault);
                break;

            case List:
                setting = new SpinnerSetting(MySettData.class, this, this.titleResId, this.icon, this.spinnerEnumHelper);
                ((SpinnerSetting) setting).n = this.spinnerStyle;
                break;

            case Color:
                setting = new ColorSetting(MySettData.class, this, this.titleResId, this.icon);
                break;

            case Text:
                setting = new TextDialogSetting(MySettData.class, this, this.titleResId, this.icon);
                ((TextDialogSetting) setting).l = this.multiline;
                break;

            default:
                throw new TypeNotHandledException();
        }

        // Example: limit -1 goes in as 0 and limit 3 goes in as 3; secondaryLimit is passed as is,
        // null included.
        setting.a(limit != -1 ? limit : 0, secondaryLimit);
        if (subtitleResId != -1)
            setting.a(subtitleResId);
        // Example: withTextResource(0) raises the text flag but sets no text, since only ids above
        // zero build a SettingsText.
        if (textResId != -1)
        {
            if (textResId > 0)
                setting.i = new SettingsText(textResId);
            setting.j = textFlag;
        }
        setting.k = supportType;

        return setting;
    }

    /**
     * Writes the column and persists the whole model right away, so every change reaches the
     * database by itself.
     */
    private static void setPropertyValue(GetTableModel model, Property prop, MyData data, Object value) {
        AndroidTableModel m = model.getModel(data);
        m.set(prop, value);
        MainApp.getDB().persist(m);
    }

    private static void setPropertyBoolean(GetTableModel model, Property prop, MyData data, boolean value) {
        AndroidTableModel m = model.getModel(data);
        m.set(prop, Boolean.valueOf(value));
        MainApp.getDB().persist(m);
    }

    /**
     * Unboxes the stored value, so the column must hold a non-null Boolean or a
     * NullPointerException is thrown.
     */
    private static boolean getPropertyBoolean(GetTableModel model, Property prop, MyData data) {
        Boolean b = (Boolean) model.getModel(data).get(prop);
        return b;
    }

    private static Object getPropertyValue(GetTableModel model, Property prop, MyData data) {
        return model.getModel(data).get(prop);
    }
}
