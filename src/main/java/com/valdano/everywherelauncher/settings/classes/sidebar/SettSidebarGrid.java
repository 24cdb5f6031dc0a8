/*
 * Two-number setting for the sidebar grid's columns and rows. The values exist as a global pair in
 * prefs and as an optional per-sidebar pair on the sidebar record. Unlike the other sidebar
 * settings, it skips DBSettingsUtil and registers its own global accessors, custom value accessors
 * and custom-enabled accessors, and createSetting supplies a TwoNumberSetting row to edit them.
 * Every read builds a fresh TwoNumberSetting.Data holding the pair plus shared bounds and label
 * resources. Every write maps value1 to columns and value2 to rows.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.custom.TwoNumberSetting;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarGrid<SettData extends ISettData<TwoNumberSetting.Data, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<TwoNumberSetting.Data, MyData, SettData, VH>> extends MySettData<TwoNumberSetting.Data, SettData, VH>
{
	/**
	 * Both numbers share the same bounds and step, which are copied into each Data built here, so
	 * both pairs carry 1..20 in steps of 1.
	 */
	private int minValue = 1, maxValue = 20, stepSize = 1;
	/**
	 * Label resources passed into every Data; both getters pass them in the same order, so the
	 * global and per-sidebar rows show the same labels.
	 */
	private int resIdNum1 = R.string.number1, resIdNum2 = R.string.number2, resIdTitle1 = R.string.settings_sidebar_columns, resIdTitle2 = R.string.settings_sidebar_rows;
	
	public SettSidebarGrid()
	{
		// Uses the generic init with Type.Text, -1 and nulls for the optional arguments, because
		// the editing UI comes from createSetting rather than a built-in widget.
		this.init(Type.Text, -1, R.string.settings_sidebar_columns_or_rows, null, null, null, null, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress));

		// Global pair: the read builds a Data from prefs, and the write splits it back into the
		// two pref entries.
		withGlobalValue(() -> getGridSize(), (data) -> setGridSize(data));
		// Per-sidebar pair: it reads from and saves to the sidebar inside MyData.
		withCustomValue((data) -> getGridSizeOf(data), (data, value) -> saveGridSize(data, value));
		withCustomEnabled(SettSidebarGrid::isGridEnabled, SettSidebarGrid::setGridEnabled);
	}

	// MODEL HANDLING

	private TwoNumberSetting.Data getGridSize()
	{
		// Example: prefs holding 4 columns and 6 rows give value1 = 4 and value2 = 6, with bounds
		// 1..20 and step 1.
		return new TwoNumberSetting.Data(PrefManager.INSTANCE.getPrefs().sidebarCols(), PrefManager.INSTANCE.getPrefs().sidebarRows(), minValue, maxValue, stepSize, resIdNum2, resIdNum1, resIdTitle1, resIdTitle2);
	}
	
	private static boolean setGridSize(TwoNumberSetting.Data data)
	{
		PrefManager.INSTANCE.getPrefs().sidebarCols(data.value1);
		PrefManager.INSTANCE.getPrefs().sidebarRows(data.value2);
		// Always reports success, because the two prefs writes above return nothing that is
		// checked.
		return true;
	}

	private TwoNumberSetting.Data getGridSizeOf(MyData data)
	{
		return new TwoNumberSetting.Data(data.getSidebar().getColumns(), data.getSidebar().getRows(), minValue, maxValue, stepSize, resIdNum2, resIdNum1, resIdTitle1, resIdTitle2);
	}

	private static void saveGridSize(MyData data, TwoNumberSetting.Data value)
	{
		// Both fields are set on the in-memory sidebar before the single save below, so columns
		// and rows are persisted together.
		data.getSidebar().setColumns(value.value1);
		data.getSidebar().setRows(value.value2);

		// PersistMode.Persist asks the update manager to store the sidebar rather than only update
		// it in memory.
		RxDBUpdateManagerImpl.INSTANCE.updateSidebar(data.getSidebar(), BaseAction.PersistMode.Persist);
	}

	private static boolean isGridEnabled(MyData data)
	{
		return data.getSidebar().useCustomGrid();
	}

	private static void setGridEnabled(MyData data, boolean value)
	{
		data.getSidebar().setUseCustomGrid(value);
		// The flag is saved right away and on its own, apart from any grid value save.
		RxDBUpdateManagerImpl.INSTANCE.updateSidebar(data.getSidebar(), BaseAction.PersistMode.Persist);
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// Saves the item that getDBItem derives from data; the other arguments are ignored.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}

	@Override
	public BaseSetting createSetting()
	{
		// Replaces the default row with a TwoNumberSetting row bound to this object, which edits
		// the Data pair.
		return new TwoNumberSetting.Setting<>(this);
	}
}
