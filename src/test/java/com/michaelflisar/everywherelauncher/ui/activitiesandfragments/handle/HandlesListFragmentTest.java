/*
 * Robolectric tests of the main screen's handles tab. openHandlesTab moves the main pager to the
 * tab and returns the handles fragment's view. rows reads the handle rows laid out in its list,
 * handleOf maps each row back to its handle, and stored reads the handle again from the database
 * so a test can check what a click saved. Changes are checked with await, which idles until a
 * condition holds, and row menus are driven through menu. The tests cover the switch, the colour
 * mark, rename and delete from the menu, opening the setup screen and the free version's refusal
 * to enable a second handle.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.michaelflisar.everywherelauncher.db.DBManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleHeaderItem;
import com.mikepenz.fastadapter.FastAdapter;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's second tab: the handles with their sidebars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // tall enough to lay out the row of every handle the tests add
public class HandlesListFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private View openHandlesTab(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof HandlesListFragment)
                return f.getView();
        throw new AssertionError("no handles page");
    }

    /**
     * depth first: the view itself, then every descendant, each view with the id added in tree
     * order
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id)
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** the handle rows the page's list shows */
    private static List<HandleHeaderItem.ViewHolder> rows(View page) {
        RecyclerView rv = page.findViewById(R.id.rvItems);
        List<HandleHeaderItem.ViewHolder> out = new ArrayList<>();
        // only attached children are read, so rows not laid out on screen would be missed; the
        // tall h1000dp screen keeps every added handle laid out
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildViewHolder(rv.getChildAt(i)) instanceof HandleHeaderItem.ViewHolder)
                out.add((HandleHeaderItem.ViewHolder) rv.getChildViewHolder(rv.getChildAt(i)));
        return out;
    }

    private static IDBHandle handleOf(HandleHeaderItem.ViewHolder row) {
        // the row's holder is mapped back to its adapter item, which carries the handle
        return ((HandleHeaderItem) FastAdapter.getHolderAdapterItem(row)).getHandle();
    }

    /** the handle as the database holds it, null once deleted */
    private static IDBHandle stored(long id) {
        // read from the database on each call rather than from the row, so it reflects what a
        // click stored
        for (IDBHandle h : DBManagerImpl.INSTANCE.getAllHandleSpecs())
            if (h.getId() == id)
                return h;
        return null;
    }

    private static void await(BooleanSupplier done) {
        // at most 100 idle rounds; the final assertion fails when the condition never held
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
            idle();
        assertTrue(done.getAsBoolean());
    }

    /** clicks the entry of the row's menu that shows this label */
    private void menu(HandleHeaderItem.ViewHolder row, int label) {
        assertEquals(View.VISIBLE, row.getBinding().ivMenu.getVisibility());
        row.getBinding().ivMenu.performClick();
        idle();
        // the popup's entry is found by its label text in the latest popup window's content
        View entry = find(shadowOf(app).getLatestPopupWindow().getContentView(),
                v -> v instanceof TextView && app.getString(label).contentEquals(((TextView) v).getText()));
        ((View) entry.getParent()).performClick();
        idle();
    }


    @Test
    public void eachRowShowsItsSwitchInTheHandlesStateAndItsMenu() {
        addHandles(2);
        View page = openHandlesTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        List<HandleHeaderItem.ViewHolder> rows = rows(page);
        assertEquals(handles().size(), rows.size());
        HandleHeaderItem.ViewHolder on = null;
        for (HandleHeaderItem.ViewHolder row : rows) {
            assertEquals(View.VISIBLE, row.getBinding().swEnabled.getVisibility());
            assertEquals(View.VISIBLE, row.getBinding().ivMenu.getVisibility());
            // each switch's checked state must match its handle's enabled flag; the last enabled
            // row is kept for the click below
            assertEquals(handleOf(row).isEnabled(), row.getBinding().swEnabled.isChecked());
            if (handleOf(row).isEnabled())
                on = row;
        }
        assertNotNull("an enabled handle is listed", on);
        long id = handleOf(on).getId();
        on.getBinding().swEnabled.performClick();
        // the switch's effect is checked in the database, polled until that handle reads as
        // disabled
        await(() -> !stored(id).isEnabled());
    }

    @Test
    public void eachRowsColourMarkShowsItsHandlesColour() {
        addHandles(2); // new handles take the global handle colour
        List<HandleHeaderItem.ViewHolder> rows = rows(openHandlesTab(Robolectric.buildActivity(MainActivity.class).setup().get()));
        // a non-empty list is required so the loop below checks at least one row
        assertFalse(rows.isEmpty());
        for (HandleHeaderItem.ViewHolder row : rows)
            assertEquals(PrefManager.INSTANCE.getPreferenceManager().handleColor(), ((ColorDrawable) row.getBinding().colorMark.getBackground()).getColor());
    }

    @Test
    public void theRowsMenuRenamesAndDeletesItsHandle() {
        addHandles(2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openHandlesTab(activity);
        // the second row's id is kept so the checks follow that handle even as rows are rebuilt
        long id = openRenameOfSecondRow(page);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        enterName(dialog, "Left edge");
        await(() -> "Left edge".equals(stored(id).getHandleLabel()));

        // the row is looked up again after the rename, not reused from before
        menu(rows(page).get(1), R.string.menu_delete);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // after the confirm, the handle must disappear from the database
        await(() -> stored(id) == null);
    }

    @Test
    public void listsTheHandlesAndOpensTheirSetup() {
        addHandles(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openHandlesTab(activity);
        List<String> texts = texts(page);
        boolean listed = false;
        for (String t : texts)
            listed |= t.startsWith(app.getString(R.string.handle) + " 1");
        assertTrue(texts.toString(), listed);

        // the queue is emptied so the next started activity is the one the setup button opens
        shadowOf(app).clearNextStartedActivities();
        List<View> buttons = new ArrayList<>();
        collect(page, R.id.btSetupHandles, buttons);
        // the first setup button found in the tree is clicked
        buttons.get(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HandleSetupDragDropActivity.class.getName(), started.getComponent().getClassName());
        // the started screen is built from that intent and taken through its whole lifecycle
        Robolectric.buildActivity(HandleSetupDragDropActivity.class, started).setup().pause().stop().destroy();
        idle();
    }

    @Test
    public void freeVersionRefusesToEnableASecondHandle() {
        // only this test's handles, all of them on the screen (the start seeds two)
        for (IDBHandle h : handles())
            RxDBUpdateManagerProvider.INSTANCE.get().deleteItem(h);
        // the existing handles are deleted above, so only these two are listed and each has its
        // switch on screen
        List<IDBHandle> handles = addHandles(2);
        int enabled = HandleSetupDragDropActivityTest.enabledCount(handles);
        assertTrue(enabled >= 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openHandlesTab(activity);
        List<View> switches = new ArrayList<>();
        collect(page, R.id.swEnabled, switches);
        assertEquals(handles.size(), switches.size());
        CompoundButton off = null;
        for (View v : switches)
            if (!((CompoundButton) v).isChecked())
                off = (CompoundButton) v;
        assertNotNull("a disabled handle is listed", off);
        // clicking a disabled handle's switch must be refused: it stays off, the enabled count in
        // the database stays the same and a dialog shows the free version message
        off.performClick();
        idle();
        assertFalse(off.isChecked());
        assertEquals(enabled, HandleSetupDragDropActivityTest.enabledCount(handles()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.error_not_allowed_in_free_version_multiple_handles)));
    }

    @Test
    public void renameGoesToItsHandleWhenTheListChangesMeanwhile() {
        addHandles(2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openHandlesTab(activity);
        long id = openRenameOfSecondRow(page);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // meanwhile the row above opens its sidebars, so the renamed row moves down the list
        rows(page).get(0).itemView.performClick();
        idle();
        // the name is confirmed only after the list has changed, and the check goes by the kept
        // id, so a rename aimed at the row's old position would fail it
        enterName(dialog, "Left edge");
        await(() -> "Left edge".equals(stored(id).getHandleLabel()));
    }

    /** opens the rename dialog of the list's second handle and returns that handle's id */
    private long openRenameOfSecondRow(View page) {
        // index 1 is the list's second handle row; its id is read before the menu opens
        HandleHeaderItem.ViewHolder row = rows(page).get(1);
        long id = handleOf(row).getId();
        menu(row, R.string.menu_rename);
        return id;
    }

    /** types the name into the rename dialog and confirms it */
    private static void enterName(MaterialDialog dialog, String name) {
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }
}
