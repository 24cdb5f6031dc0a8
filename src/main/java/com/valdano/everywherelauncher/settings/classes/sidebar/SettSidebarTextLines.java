/*
 * Defines the sidebar text line count as a number setting with an Integer value. Its global value
 * is the sidebarTextLines preference. DBSettingsUtil maps the per-sidebar value and its enabled
 * flag onto Sidebar.TEXT_LINES and Sidebar.TEXT_LINES_ENABLED. Editing the value notifies the
 * database update manager with the item derived from the old data.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarTextLines<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH>
{
    public SettSidebarTextLines()
    {
        // The numeric arguments 0, 2 and 1 and the plain number1 unit string configure the number
        // editor. The text size setting uses the same call shape with 0, 100, 1 and a dp unit
        // string.
        initNumber(R.string.sidebarTextLines, R.string.settings_sidebar_text_lines, null,
                (code, activity, restart, oldData) ->
                        RxDBUpdateManagerImpl.INSTANCE.notifyChanged(getDBItem(oldData))
                , 0, 2, 1, R.string.number1);
        setGlobalGetterSetter(() -> readTextLines(),
                (textLines) -> saveTextLines(textLines));

        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this,
                (myData) -> myData.getSidebar(),
                Sidebar.TEXT_LINES,
                Sidebar.TEXT_LINES_ENABLED);
    }

    private static Integer readTextLines()
    {
        return PrefManager.INSTANCE.getPrefs().sidebarTextLines();
    }

    private static boolean saveTextLines(Integer textLines)
    {
        // Passes the boxed Integer to the preference setter and returns its success flag
        // unchanged.
        return PrefManager.INSTANCE.getPrefs().sidebarTextLines(textLines);
    }
}
