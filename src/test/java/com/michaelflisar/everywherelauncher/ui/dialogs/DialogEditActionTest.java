/*
 * Covers DialogEditAction and the ActionSetupView it embeds, against data built through the
 * providers. One test edits an action sidebar holding Home, picks Back through the picker and
 * checks that the saved item holds Back. Four tests build setup views directly through the action
 * manager and check the default selection for a group of fixed actions, for a list of apps, and
 * for an activity item that is no longer listed. They also check that a failed activity list hides
 * the progress bar without raising Rx errors. The last test checks that an all-apps mode picked
 * before the activity is recreated is the one saved. The public pickAction helper drives the
 * picker and is shared with DialogAddSidebarTest.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.michaelflisar.everywherelauncher.actions.Action;
import com.michaelflisar.everywherelauncher.actions.ActionGroup;
import com.michaelflisar.everywherelauncher.actions.views.ActionSetupView;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.helpers.SidebarMenuHelper;
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem;
import com.michaelflisar.everywherelauncher.ui.classes.ActivityItem;
import com.michaelflisar.everywherelauncher.item.classes.PosData;
import com.mikepenz.fastadapter.IItem;
import com.valdano.everywherelauncher.R;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Editing the action of an action sidebar (the handles tab's edit entry opens DialogEditAction). */
@RunWith(RobolectricTestRunner.class)
public class DialogEditActionTest {

    @Test
    public void editShowsTheActionAndSaveKeepsThePickedAction() throws Exception {
        // The sidebar gets one custom item for Action.Home, created by the item manager and cast
        // to IDBBase for the insert.
        IDBSidebar sidebar = newSidebar(SidebarType.SidebarAction);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem((IDBBase) ItemManagerProvider.INSTANCE.getInstance()
                .createItem(Action.Home, sidebar.getId(), ParentType.Sidebar, null, null, null));
        sidebarItems(sidebar, l -> l.size() == 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // For an action sidebar the same menu call shows a MaterialDialog instead of starting a
        // page, so the latest dialog is read right after.
        SidebarMenuHelper.INSTANCE.editSidebar(main, main.getBinding(), new View(main), sidebar, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        List<String> shown = texts(dialog.getWindow().getDecorView());
        // The edit-action title must show, and the no-action-found error must not, which means the
        // stored Home item was found and loaded into the dialog.
        assertTrue(shown.contains(main.getString(R.string.menu_edit_action)));
        assertFalse(shown.contains(main.getString(R.string.error_no_action_found)));

        // the action's field opens the picker; Back is picked
        pickAction(main, dialog.findViewById(R.id.spAction), Action.Back);
        // Closing the picker must leave the edit dialog open, with the Back label now shown in its
        // field.
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(Action.Back.getLabel()));

        // The positive button saves; the dialog closing confirms that saving went through.
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // saving stores the picked action in place of the old item (which may leave its row id to it)
        sidebarItems(sidebar, l -> l.size() == 1 && ((IDBCustomItem) l.get(0)).getActionEnum() == Action.Back);
    }

    /** a setup view opened on a group of fixed actions with no action yet shows the group's first action */
    @Test
    public void setupViewWithoutActionShowsTheGroupsFirstAction() {
        // This test and the next two only need a running activity as context for the setup view;
        // no sidebar rows are created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The setup view is created with no item and no action, so its selection comes only from
        // the AddVolumeAction group.
        ActionSetupView view = (ActionSetupView) ActionManagerProvider.INSTANCE.getActionManager()
                .createSetupView(main, () -> { }, null, ActionGroup.AddVolumeAction, null, null, ParentType.Handle);
        // The cast to Selected.Action fails if the view picked an index-style selection; the
        // action must be ShowSystemRingerSetup.
        assertEquals(Action.ShowSystemRingerSetup, ((ActionSetupView.Selected.Action) view.getSelectedAction()).getActionEnum());
    }

    /** a setup view opened on a group of listed items with no item yet shows the list's first item */
    @Test
    public void setupViewWithoutItemShowsTheListsFirstItem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // For AddApp the view lists installed apps, which it fills in later, so the list starts
        // out null.
        ActionSetupView view = (ActionSetupView) ActionManagerProvider.INSTANCE.getActionManager()
                .createSetupView(main, () -> { }, null, ActionGroup.AddApp, null, null, ParentType.Handle);
        // The loop polls for up to 60 seconds, idling the main thread on each pass; if the list
        // never loads, getActionsList stays null and the next line throws.
        long end = System.currentTimeMillis() + 60000;
        while (view.getActionsList() == null && System.currentTimeMillis() < end)
            idle();
        assertFalse("no installed app listed", view.getActionsList().isEmpty());
        // A listed group selects by index; with no item given, index 0 is the first app.
        assertEquals(0, ((ActionSetupView.Selected.Index) view.getSelectedAction()).getIndex());
    }

    /** a setup view opened on an activity item whose activity is no longer listed shows no entry */
    @Test
    public void setupViewOfAnItemNoLongerListedPicksNoEntry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The activity is named under the app's own package but is never registered with the
        // package manager, so it cannot appear in the listed activities.
        ActivityInfo gone = new ActivityInfo();
        gone.packageName = main.getPackageName();
        gone.name = "com.example.GoneActivity";
        gone.nonLocalizedLabel = "Gone";
        // The item is created from that activity with parent id 1 under ParentType.Sidebar and is
        // not inserted into the database.
        IDBBase item = (IDBBase) ItemManagerProvider.INSTANCE.getInstance()
                .createItem(new ActivityItem("App", gone), 1, ParentType.Sidebar, null, null, null);
        // a failure in the list's callback reaches Rx's error handler (on a phone it ends the app)
        List<Throwable> errors = new ArrayList<>();
        // The handler is global RxJava state: with it set, errors routed to the plugin's handler
        // are collected in the list instead of taking the default path.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // This time an existing item and Action.Activity are passed, with the item itself as
            // the action parent, so the view has to look that activity up in the list it loads.
            ActionSetupView view = (ActionSetupView) ActionManagerProvider.INSTANCE.getActionManager()
                    .createSetupView(main, () -> { }, item, ActionGroup.AddActivityAction, Action.Activity, (IActionParent) item, ParentType.Sidebar);
            long end = System.currentTimeMillis() + 60000;
            while (view.getActionsList() == null && System.currentTimeMillis() < end)
                idle();
            assertFalse("no activity listed", view.getActionsList().isEmpty());
            // Comparing with an empty list makes a failure print the collected errors.
            assertEquals(new ArrayList<Throwable>(), errors);
            // An index of -1 means no list entry is selected, because the item's activity was not
            // found.
            assertEquals(-1, ((ActionSetupView.Selected.Index) view.getSelectedAction()).getIndex());
            // saving it reports that nothing is picked
            assertFalse(view.onItemCreated(view.createItem(1, ParentType.Sidebar, PosData.Companion.create(0, 0)), main, main.getBinding(), true));
        } finally {
            // The handler is reset in finally so later tests run with RxJava's default error
            // handling even if an assertion failed.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** an app removed after the phone data was loaded makes the activity list fail; the view stops loading */
    @Test
    public void failedListLoadEndsTheLoading() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // the host's part: an app of the loaded phone data is uninstalled
        shadowOf(main.getPackageManager()).removePackage(main.getPackageName());
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActionSetupView view = (ActionSetupView) ActionManagerProvider.INSTANCE.getActionManager()
                    .createSetupView(main, () -> { }, null, ActionGroup.AddActivityAction, null, null, ParentType.Handle);
            long end = System.currentTimeMillis() + 60000;
            // The wait ends when the progress bar is no longer visible, when an Rx error is
            // recorded, or after 60 seconds, whichever comes first.
            while (view.getBindingSpinnerActionType().pbAction.getVisibility() == View.VISIBLE && errors.isEmpty() && System.currentTimeMillis() < end)
                idle();
            assertEquals(new ArrayList<Throwable>(), errors);
            // GONE, not just invisible, is required once loading ends.
            assertEquals(View.GONE, view.getBindingSpinnerActionType().pbAction.getVisibility());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** taps the action field, then the action's row in the picker that opens */
    public static void pickAction(FragmentActivity activity, View field, IActionEnum action) {
        // An ACTION_UP event with zero times, zero coordinates and zero meta state is dispatched
        // straight to the field, which opens the picker on that event.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // If several pickers are attached the last one is used; if none is, picker stays null and
        // the next line throws.
        DialogSelectAction picker = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DialogSelectAction)
                picker = (DialogSelectAction) f;
        RecyclerView rv = picker.getRecyclerView();
        // The picker's list is laid out 20000 pixels tall so that even far-down rows get view
        // holders; a matching row without one would make the click below throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 20000);
        // Rows are matched by identity of their addable item with the wanted action, and every
        // matching row is clicked.
        List<IItem<?>> rows = picker.getItemAdapter().getAdapterItems();
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i) instanceof AddableItem && ((AddableItem) rows.get(i)).getAddableItem() == action)
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
        // The picker must be detached after the click, which shows that the pick was accepted and
        // the picker closed.
        assertFalse(picker.isAdded());
    }

    @Test
    public void allAppsModePickedBeforeTheScreenTurnsIsSaved() throws Exception {
        // An all-apps sidebar starts with the All mode, which the final check treats as not yet
        // saved.
        IDBSidebar sidebar = newSidebar(SidebarType.SidebarAll);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        DialogEditAllAppsContactsSidebar.Companion.newInstance(sidebar.getId()).r2(c.get());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spContent)).setSelection(AllAppsContactsDataMode.AppsOnly.ordinal(), false);
        // The decor view is measured and laid out so the spinner reports its new selection; the
        // dialog's mode id is checked only after that.
        dialog.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        dialog.getWindow().getDecorView().layout(0, 0, 600, 2000);
        idle();
        // Before recreation the dialog fragment, found by its class-name tag, must already hold
        // the AppsOnly id as its picked mode.
        assertEquals(AllAppsContactsDataMode.AppsOnly.getId(), ((DialogEditAllAppsContactsSidebar) c.get().getSupportFragmentManager()
                .findFragmentByTag(DialogEditAllAppsContactsSidebar.class.getName())).getMModeId());

        // the screen turns before Save: the picked mode, not the stored one, is saved
        c.recreate();
        idle();
        // The dialog shown after recreation is a new instance, so it is fetched again before Save
        // is pressed.
        dialog = ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();
        // The stream waits up to 10 seconds for this sidebar's mode to leave All; on timeout it
        // yields All, so the assertion fails with a plain value mismatch instead of a timeout
        // exception.
        assertEquals(AllAppsContactsDataMode.AppsOnly, RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false)
                .map(l -> l.stream().filter(s -> s.getId() == sidebar.getId()).findFirst().get().getAllAppsContactsMode())
                .filter(m -> m != AllAppsContactsDataMode.All).timeout(10, TimeUnit.SECONDS)
                .onErrorReturnItem(AllAppsContactsDataMode.All).blockingFirst());
    }
}
