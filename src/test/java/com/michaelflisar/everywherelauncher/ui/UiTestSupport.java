package com.michaelflisar.everywherelauncher.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandleSetupDragDropActivity;
import com.valdano.everywherelauncher.R;

import android.content.Intent;

import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;

import io.reactivex.functions.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers the ui tests share: run the main looper, read what a screen shows. */
public final class UiTestSupport {

    private UiTestSupport() {
    }

    /** runs what is posted to the main thread, after a short wait for the program's background threads */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** adds handles the way the user does: the handle setup screen's add button, then back */
    public static List<IDBHandle> addHandles(int count) {
        ActivityController<HandleSetupDragDropActivity> c = Robolectric.buildActivity(HandleSetupDragDropActivity.class).setup();
        idle();
        for (int i = 0; i < count; i++) {
            c.get().findViewById(R.id.btAdd).performClick();
            idle();
        }
        c.get().onBackPressed();
        c.pause().stop().destroy();
        idle();
        return handles();
    }

    /** picks entry position of the level-th spinner of the external entry points' list (ExternalActivityHelper) */
    public static void choose(Activity activity, int level, int position) {
        idle();
        List<android.widget.Spinner> spinners = new ArrayList<>();
        collectSpinners(activity.findViewById(R.id.rvItems), spinners);
        spinners.get(level).setSelection(position);
        idle();
    }

    private static void collectSpinners(View v, List<android.widget.Spinner> out) {
        if (v instanceof android.widget.Spinner)
            out.add((android.widget.Spinner) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectSpinners(((ViewGroup) v).getChildAt(i), out);
    }

    /** a new sidebar of this type on the first handle (a handle is added first when none exists), stored as the add-sidebar dialog stores it */
    public static IDBSidebar newSidebar(SidebarType type) {
        List<IDBHandle> hs = handles();
        IDBHandle handle = hs.isEmpty() ? addHandles(1).get(0) : hs.get(0);
        IDBSidebar sidebar = DBManagerProvider.INSTANCE.getInstance().createSidebar(handle.getId(), type, HandleTrigger.SwipeLeft, AllAppsContactsDataMode.All);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(sidebar);
        RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false).filter(l -> l.contains(sidebar) && sidebar.getId() > 0)
                .timeout(60, TimeUnit.SECONDS).blockingFirst();
        return sidebar;
    }

    /** the sidebar's items once they fit */
    public static List<ISidebarItem> sidebarItems(IDBSidebar sidebar, Predicate<List<ISidebarItem>> fits) throws Exception {
        return RxDBDataManagerProvider.INSTANCE.get().observeSidebarItems(sidebar, SidebarSorter.INSTANCE, false)
                .filter(fits).timeout(60, TimeUnit.SECONDS).blockingFirst();
    }

    /** builds the activity the program started last, as the system would */
    public static <T extends Activity> T startedActivity(Class<T> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null || !type.getName().equals(started.getComponent().getClassName()))
            throw new AssertionError(type.getSimpleName() + " not started: " + started);
        T activity = Robolectric.buildActivity(type, started).setup().get();
        idle();
        return activity;
    }

    /** the handles as the program's store holds them */
    public static List<IDBHandle> handles() {
        return RxDBDataManagerImpl.INSTANCE.getHandlesManager().getList();
    }

    /** the first view that fits, root or below it, depth first */
    public static View find(View v, java.util.function.Predicate<View> fits) {
        if (fits.test(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), fits);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** the first view of the type, root or below it */
    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** the texts of all visible text views below root */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), out);
        }
    }
}
