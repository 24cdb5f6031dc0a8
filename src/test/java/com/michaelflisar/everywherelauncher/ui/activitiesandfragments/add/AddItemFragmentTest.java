/*
 * Robolectric tests of the add screen, which opens from the main screen for a sidebar or for a
 * folder. entry looks up an addable entry in one level's list and tap clicks its row, so a test
 * walks from the group list (level 0) to that group's own list (level 1). The test then checks
 * what the database holds for the sidebar. One test adds the installed app. The other adds a
 * folder through the name dialog and then opens the folder's own add screen to check that no
 * folder group is offered there.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.add;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.michaelflisar.everywherelauncher.actions.ActionGroup;
import com.michaelflisar.everywherelauncher.core.interfaces.IApp;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;

/** Adding an item: the add screen lists the groups, a group lists the phone's entries, a tap adds one to the sidebar. */
@RunWith(RobolectricTestRunner.class)
public class AddItemFragmentTest {

    /** the list entry of the open level whose addable item fits (any when null), null when none */
    static AddableItem entry(AddItemFragment.WrapperActivity page, int listId, Object addable) {
        // a list with no adapter yields null, as the loop's adapter check ends it at once
        FastAdapter<?> adapter = (FastAdapter<?>) ((RecyclerView) page.findViewById(listId)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            IItem<?> item = adapter.getItem(i);
            // with addable null the first addable entry matches; otherwise the entry's addable
            // item must equal it
            if (item instanceof AddableItem && (addable == null || addable.equals(((AddableItem) item).getAddableItem())))
                return (AddableItem) item;
        }
        return null;
    }

    /** taps the entry's row in the list */
    static void tap(AddItemFragment.WrapperActivity page, int listId, AddableItem entry) {
        RecyclerView rv = page.findViewById(listId);
        // a fixed 600 by 6000 pixel measure and layout makes the list bind its rows; without a
        // layout findViewHolderForAdapterPosition would find no holder to click
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 6000);
        // the row is found by the entry's identifier, so its position need not be known in advance
        int position = ((FastAdapter<?>) rv.getAdapter()).getPosition(entry.getIdentifier());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void appsGroupAddsAnInstalledApp() throws Exception {
        IDBSidebar sidebar = newSidebar(SidebarType.SidebarNormal);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AddItemFragment.WrapperActivity.Companion.startForSidebar(main, sidebar, 0, 0, 0);
        AddItemFragment.WrapperActivity page = startedActivity(AddItemFragment.WrapperActivity.class);

        tap(page, R.id.rvItemsLvl0, entry(page, R.id.rvItemsLvl0, ActionGroup.AddApp));
        // the second level may still be empty right after the tap, so the list is polled until an
        // entry shows or 60 000 ms of wall-clock time pass
        long end = System.currentTimeMillis() + 60000;
        AddableItem app = null;
        while (app == null && System.currentTimeMillis() < end) {
            idle();
            app = entry(page, R.id.rvItemsLvl1, null);
        }
        assertNotNull("no installed app listed", app);
        // the phone's one launcher app under Robolectric is this program itself
        assertEquals(page.getString(R.string.app_name), app.getAddableItem().getLabel());
        tap(page, R.id.rvItemsLvl1, app);

        List<ISidebarItem> items = sidebarItems(sidebar, l -> l.size() == 1);
        assertEquals(page.getPackageName(), ((IApp) items.get(0)).getPackageName());
    }

    @Test
    public void folderGroupAsksForANameAndAddsTheFolder() throws Exception {
        // the new folder takes the global grid: 2 columns, 5 rows
        int cols = PrefManager.INSTANCE.getPreferenceManager().folderCols();
        int rows = PrefManager.INSTANCE.getPreferenceManager().folderRows();
        // the current grid is saved above and restored in finally, so other tests in this JVM see
        // the old values even when an assertion fails
        PrefManager.INSTANCE.getPreferenceManager().folderCols(2);
        PrefManager.INSTANCE.getPreferenceManager().folderRows(5);
        try {
            addFolderOnTheAddScreen();
        } finally {
            PrefManager.INSTANCE.getPreferenceManager().folderCols(cols);
            PrefManager.INSTANCE.getPreferenceManager().folderRows(rows);
        }
    }

    /**
     * builds the add screen for a fresh sidebar, then adds a folder through the name dialog; the
     * caller sets the folder grid preferences first
     */
    private void addFolderOnTheAddScreen() throws Exception {
        IDBSidebar sidebar = newSidebar(SidebarType.SidebarNormal);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AddItemFragment.WrapperActivity.Companion.startForSidebar(main, sidebar, 0, 0, 0);
        AddItemFragment.WrapperActivity page = startedActivity(AddItemFragment.WrapperActivity.class);

        tap(page, R.id.rvItemsLvl0, entry(page, R.id.rvItemsLvl0, ActionGroup.AddFolder));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText name = dialog.findViewById(1);
        name.setText("");
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();
        // an empty name is refused: the dialog stays and nothing is added
        assertTrue(dialog.isShowing());
        assertNotNull(name.getError());
        assertTrue(sidebarItems(sidebar, l -> true).isEmpty());
        // the same dialog stays open, and a valid name confirmed on it adds the folder
        name.setText("Tools");
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();

        // the items must now hold just the folder, so index 0 is cast to the folder type
        List<ISidebarItem> items = sidebarItems(sidebar, l -> l.size() == 1);
        IDBFolder folder = (IDBFolder) items.get(0);
        assertEquals("Tools", folder.getName());
        assertEquals("columns", Integer.valueOf(2), folder.getColumnCount());
        assertEquals("rows", Integer.valueOf(5), folder.getRowCount());

        // a folder's own add screen offers no folder
        AddItemFragment.WrapperActivity.Companion.startForFolder(main, folder, 0);
        AddItemFragment.WrapperActivity folderPage = startedActivity(AddItemFragment.WrapperActivity.class);
        // the app group is checked as well, so the missing folder entry cannot come from an empty
        // list
        assertNotNull(entry(folderPage, R.id.rvItemsLvl0, ActionGroup.AddApp));
        assertNull(entry(folderPage, R.id.rvItemsLvl0, ActionGroup.AddFolder));
    }
}
