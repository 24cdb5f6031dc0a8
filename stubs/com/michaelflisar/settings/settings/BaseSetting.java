// Stand-in for the maker's settings library: base of every setting - id, texts, icon, support/setting type, group, dependencies; reads and writes its value through the program's ISettData and shows it in a row of the settings list.
package com.michaelflisar.settings.settings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.enums.SettingType;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.SettingsManager;
import com.michaelflisar.settings.old.classes.Dependency;
import com.michaelflisar.settings.old.classes.SettingsId;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsRow;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsViewHolder;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISetting;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses show their value either as text (getSummary / K / a(data, global, data)) or with an
 * own layout, and react to a click on the row (showDialog / showPicker / L / a(vh, ...)). Each of
 * these chains ends in the obfuscated name; a subclass overrides one name of a chain.
 */
public abstract class BaseSetting<Value, SettData extends ISettData<Value, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, SettData, VH>> implements ISetting<Value, SettData, VH> {

    protected final SettData settData;
    private final SettingsId id;
    private final SettingsText title;
    private final IIcon icon;

    private SettingsText summary = null;
    private SettingsText hint = null;
    private boolean hintFlag = false;
    private Integer infoRes = null;
    private Integer secondaryRes = null;
    private Integer tertiaryRes = null;
    private int groupId = 0;
    private SupportType supportType = SupportType.Normal;
    private SettingType settingType = SettingType.Normal;
    private final List<Dependency> dependencies = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public BaseSetting(ISettData<?, ?, ?> settData, int titleRes, IIcon icon, IIDSetCallback callback) {
        this.settData = (SettData) settData;
        this.title = new SettingsText(titleRes);
        this.icon = icon;
        this.id = new SettingsId(SettingsManager.k().register(this));
        if (callback != null) {
            callback.onIdSet(id.getId());
        }
    }

    // ---------------------
    // id, texts, types
    // ---------------------

    public SettingsId getId() {
        return id;
    }

    public SettingsId c() {
        return id;
    }

    public SettingsId getSettingId() {
        return id;
    }

    public SettingsId getSettingData() {
        return id;
    }

    public SettingsText getTitle() {
        return title;
    }

    public SettingsText e() {
        return title;
    }

    public SettingsText getIdSet() {
        return title;
    }

    public IIcon getIcon() {
        return icon;
    }

    public SettingsText getSummaryText() {
        return summary;
    }

    public BaseSetting<Value, SettData, VH> setSummary(SettingsText summary) {
        this.summary = summary;
        return this;
    }

    public BaseSetting<Value, SettData, VH> a(SettingsText summary) {
        return setSummary(summary);
    }

    public BaseSetting<Value, SettData, VH> E(SettingsText summary) {
        return setSummary(summary);
    }

    public BaseSetting<Value, SettData, VH> setInfo(SettingsText summary) {
        return setSummary(summary);
    }

    public SettingsText getHint() {
        return hint;
    }

    public SettingsText k() {
        return hint;
    }

    public BaseSetting<Value, SettData, VH> setHint(SettingsText hint) {
        this.hint = hint;
        return this;
    }

    public BaseSetting<Value, SettData, VH> b(SettingsText hint) {
        return setHint(hint);
    }

    /**
     * true: the hint is shown below the summary, false: it is shown on a click on the info icon
     */
    public boolean getHintFlag() {
        return hintFlag;
    }

    public BaseSetting<Value, SettData, VH> setHintFlag(boolean hintFlag) {
        this.hintFlag = hintFlag;
        return this;
    }

    public BaseSetting<Value, SettData, VH> c(boolean hintFlag) {
        return setHintFlag(hintFlag);
    }

    /**
     * colour of the title (info rows: of the title and the icon)
     */
    public Integer getInfoRes() {
        return infoRes;
    }

    public BaseSetting<Value, SettData, VH> setInfoRes(Integer infoRes) {
        this.infoRes = infoRes;
        return this;
    }

    public BaseSetting<Value, SettData, VH> a(Integer infoRes) {
        return setInfoRes(infoRes);
    }

    public BaseSetting<Value, SettData, VH> y(Integer infoRes) {
        return setInfoRes(infoRes);
    }

    public BaseSetting<Value, SettData, VH> setOptions(Integer infoRes) {
        return setInfoRes(infoRes);
    }

    /**
     * colour of the summary
     */
    public Integer getSecondaryRes() {
        return secondaryRes;
    }

    public BaseSetting<Value, SettData, VH> setSecondaryRes(Integer secondaryRes) {
        this.secondaryRes = secondaryRes;
        return this;
    }

    public BaseSetting<Value, SettData, VH> b(Integer secondaryRes) {
        return setSecondaryRes(secondaryRes);
    }

    /**
     * colour of the hint
     */
    public Integer getTertiaryRes() {
        return tertiaryRes;
    }

    public BaseSetting<Value, SettData, VH> setTertiaryRes(Integer tertiaryRes) {
        this.tertiaryRes = tertiaryRes;
        return this;
    }

    public BaseSetting<Value, SettData, VH> c(Integer tertiaryRes) {
        return setTertiaryRes(tertiaryRes);
    }

    public int getGroupId() {
        return groupId;
    }

    public BaseSetting<Value, SettData, VH> setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public BaseSetting<Value, SettData, VH> d(int groupId) {
        return setGroupId(groupId);
    }

    public BaseSetting<Value, SettData, VH> z(int groupId) {
        return setGroupId(groupId);
    }

    public BaseSetting<Value, SettData, VH> setDisplayType(int groupId) {
        return setGroupId(groupId);
    }

    public SupportType getSupportType() {
        return supportType;
    }

    public SupportType g() {
        return supportType;
    }

    public BaseSetting<Value, SettData, VH> setSupportType(SupportType supportType) {
        this.supportType = supportType;
        return this;
    }

    public BaseSetting<Value, SettData, VH> a(SupportType supportType) {
        return setSupportType(supportType);
    }

    public SettingType getSettingType() {
        return settingType;
    }

    public BaseSetting<Value, SettData, VH> setSettingType(SettingType settingType) {
        this.settingType = settingType;
        return this;
    }

    public BaseSetting<Value, SettData, VH> a(SettingType settingType) {
        return setSettingType(settingType);
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    public List<Dependency> j() {
        return dependencies;
    }

    // ---------------------
    // values
    // ---------------------

    /**
     * @param data   the item of the list (null in the global list)
     * @param global true: the global value, false: the custom value of data
     */
    public Value getCurrentValue(Object data, boolean global) {
        return settData.getValue(data, global);
    }

    public Value a(Object data, boolean global) {
        return getCurrentValue(data, global);
    }

    public Value d(Object data, boolean global) {
        return getCurrentValue(data, global);
    }

    /**
     * @return true if the row of a custom list shows and edits the custom value of data
     */
    public boolean usesCustomValue(Object data, boolean globalList) {
        if (globalList) {
            return false;
        }
        return supportType == SupportType.CustomOnly || settData.isEnabled(data);
    }

    /**
     * The value a list shows: the global value in the global list, else the custom value if data
     * uses it and the global value if not.
     */
    public Value getShownValue(Object data, boolean globalList) {
        return getCurrentValue(data, !usesCustomValue(data, globalList));
    }

    /**
     * Writes a new value, tells the program's listener and refreshes the shown settings lists.
     */
    @SuppressWarnings("unchecked")
    public boolean applyValue(Activity activity, Object data, boolean global, Object value) {
        boolean stored = settData.setValue(data, global, (Value) value);
        notifyValueChanged(activity, data, global);
        return stored;
    }

    /**
     * Switches a custom list's row between the custom value of data and the global value.
     */
    public void applyCustomEnabled(Activity activity, Object data, boolean enabled) {
        settData.setEnabled(data, enabled);
        notifyValueChanged(activity, data, false);
    }

    protected void notifyValueChanged(Activity activity, Object data, boolean global) {
        if (settData instanceof ISettData.IValueChangedListener) {
            ((ISettData.IValueChangedListener) settData).onValueChanged(id.getId(), activity, global, data);
        }
        SettingsManager.k().notifySettingChanged(this);
    }

    public boolean isDependencyFulfilled(Object data, boolean globalList) {
        for (Dependency dependency : dependencies) {
            if (!dependency.isFulfilled(data, globalList)) {
                return false;
            }
        }
        return true;
    }

    // ---------------------
    // texts of the value and click handling of dialog based settings
    // ---------------------

    protected String getSummary(SettData settData, boolean global, Object data) {
        return K(settData, global, data);
    }

    protected String K(SettData settData, boolean global, Object data) {
        return a(settData, global, data);
    }

    protected String a(SettData settData, boolean global, Object data) {
        Value value = getCurrentValue(data, global);
        return value == null ? "" : String.valueOf(value);
    }

    protected void showDialog(VH vh, Activity activity, ViewDataBinding binding, SettData settData, boolean global, Object data) {
        showPicker(vh, activity, binding, settData, global, data);
    }

    protected void showPicker(VH vh, Activity activity, ViewDataBinding binding, SettData settData, boolean global, Object data) {
        L(vh, activity, binding, settData, global, data);
    }

    protected void L(VH vh, Activity activity, ViewDataBinding binding, SettData settData, boolean global, Object data) {
        a(vh, activity, binding, settData, global, data);
    }

    /**
     * Settings that open nothing on a click keep this.
     */
    protected void a(VH vh, Activity activity, ViewDataBinding binding, SettData settData, boolean global, Object data) {
    }

    // ---------------------
    // events of the dialogs a setting opened
    // ---------------------

    @Override
    public void onDialogEvent(int requestCode, Activity activity, boolean global, Object data, Object event) {
        handleEvent(requestCode, activity, global, data, event);
    }

    protected void handleEvent(int requestCode, Activity activity, boolean global, Object data, Object event) {
        a(requestCode, activity, global, data, event);
    }

    // ---------------------
    // the row of the settings list
    // ---------------------

    /**
     * The view type of the row.
     */
    public abstract int getRowType();

    /**
     * The layout of the value of the row (0: none).
     */
    public abstract int getValueLayout(boolean compact);

    /**
     * Creates the value view of a row (default: inflates getValueLayout).
     */
    public View createValueView(ViewGroup parent, boolean compact) {
        int layout = getValueLayout(compact);
        return layout == 0 ? null : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * true: the value is shown beside the title, false: below it.
     */
    public boolean isValueBesideTitle(boolean compact) {
        return compact;
    }

    /**
     * Fills the value views of the row.
     */
    public abstract void bindValue(SettingsViewHolder vh, SettingsRow row);

    /**
     * A click on an editable row.
     */
    @SuppressWarnings("unchecked")
    public void onRowClicked(Activity activity, SettingsViewHolder vh, SettingsRow row) {
        showDialog((VH) (RecyclerView.ViewHolder) vh, activity, vh.getBinding(), settData, row.valueIsGlobal, row.data);
    }

    /**
     * The text of the value for rows that show it as text.
     */
    public String getValueText(SettingsRow row) {
        return getSummary(settData, row.valueIsGlobal, row.data);
    }
}
