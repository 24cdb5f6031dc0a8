/*
 * Robolectric tests that take a widget from the add screen to its own overlay window. The first
 * test installs a provider with a configure activity in the shadow AppWidgetManager and taps the
 * add screen's two lists. It returns the bind and configure results by hand, then posts a handle
 * event that opens the sidebar, and that sidebar's row opens the widget. Three later tests rerun
 * the first test as their setup, then drag, reopen or close windows and read positions from the
 * windows' layout params. The last two tests call the resize code directly on a bare window of
 * known size.
 */
package com.michaelflisar.everywherelauncher.service;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.actions.ActionGroup;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.enums.WidgetItemType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.add.AddItemFragment;
import com.michaelflisar.everywherelauncher.ui.widget.LauncherAppWidgetHostView;
import com.michaelflisar.everywherelauncher.ui.widget.WidgetTouchUtil;
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem;
import com.mikepenz.fastadapter.FastAdapter;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.views.WidgetView_v1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A widget added on the add screen is listed in its sidebar and opens in its own window. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final ServiceTestSupport s = new ServiceTestSupport();

    /**
     * Runs after every test, including those that rerun the first test inside themselves, so the
     * state that test builds is torn down once per test method.
     */
    @After
    public void tearDown() {
        s.stop();
    }

    /** taps the row of the list's first entry whose addable item fits (any when null), once it is listed */
    static void tapEntry(Activity page, int listId, Object addable) {
        RecyclerView rv = page.findViewById(listId);
        // Polls for up to 60 seconds of wall time and runs the main looper between passes, because
        // the list may fill later; a pass with no match simply goes round again.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; idle()) {
            FastAdapter<?> adapter = (FastAdapter<?>) rv.getAdapter();
            // The null check on the adapter keeps the loop waiting while the list has no adapter
            // set yet, instead of failing on the first pass.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                Object item = adapter.getItem(i);
                // With a null addable the first AddableItem of any kind matches; otherwise equals
                // on the wrapped addable decides, and rows that are not AddableItem are skipped.
                if (item instanceof AddableItem && (addable == null || addable.equals(((AddableItem) item).getAddableItem()))) {
                    // Measuring and laying out the list at a fixed 600 by 6000 px gives it view
                    // holders to click; without a layout pass findViewHolderForAdapterPosition
                    // would find no holder.
                    rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
                    rv.layout(0, 0, 600, 6000);
                    rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                    // Runs the looper once more so work posted by the click happens before the
                    // caller inspects the screen.
                    idle();
                    return;
                }
            }
        }
        // Reached only when the 60 second deadline passes without a matching row.
        fail("not listed: " + addable);
    }

    @Test
    public void widgetAddedOnTheAddScreenOpensWithTheProvidersView() throws Exception {
        // the host's part: an installed widget provider with a configure activity
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(s.app, "com.example.ClockWidget");
        // The configure component is what the test later expects the add flow to start once the
        // widget id is bound.
        info.configure = new ComponentName(s.app, "com.example.ClockSetup");
        // A framework layout holding a text1 view, so the RemoteViews update at the end of the
        // test can set text on it.
        info.initialLayout = android.R.layout.simple_list_item_1;
        // The width of 180 is what the widget window's width is later checked against.
        info.minWidth = 180;
        info.minHeight = 110;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = s.app.getPackageName();
        info.providerInfo.name = info.provider.getClassName();
        info.providerInfo.applicationInfo = s.app.getApplicationInfo();
        // The label "Clock" is the name the sidebar row is later expected to show.
        info.providerInfo.nonLocalizedLabel = "Clock";
        ShadowAppWidgetManager widgetManager = shadowOf(AppWidgetManager.getInstance(s.app));
        widgetManager.addInstalledProvider(info);
        IDBHandle handle = s.addHandle(true);
        // The SwipeRight trigger matches the HandleEvent posted below, which is what opens this
        // sidebar.
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        // the start's load of the phone data (MainApp ran before the provider was installed)
        ((MainApp) s.app).loadApps();
        // Blocks until the observed phone data lists exactly one app widget, the provider just
        // installed, and fails after 60 s; the add screen's widget list depends on this data.
        RxDataManagerProvider.INSTANCE.getInstance().observePhoneData(false).filter(d -> d.getAppWidgets().size() == 1)
                .timeout(60, TimeUnit.SECONDS).blockingFirst();

        // Starts the add screen for the sidebar from a set-up MainActivity; startedActivity then
        // builds the activity from the intent that was started.
        AddItemFragment.WrapperActivity.Companion.startForSidebar(Robolectric.buildActivity(MainActivity.class).setup().get(), sidebar, 0, 0, 0);
        AddItemFragment.WrapperActivity page = startedActivity(AddItemFragment.WrapperActivity.class);
        // The level 0 list holds action groups; tapping AddWidget fills the level 1 list, where
        // the first addable entry is the one installed widget.
        tapEntry(page, R.id.rvItemsLvl0, ActionGroup.AddWidget);
        tapEntry(page, R.id.rvItemsLvl1, null);

        // the host's bind dialog: the user allows the widget, then its configure activity reports it set up
        Intent bind = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        int widgetId = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Playing the system: the id is bound in the shadow manager before RESULT_OK is returned
        // with the same id.
        widgetManager.bindAppWidgetId(widgetId, info.provider);
        shadowOf(page).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // After the bind result the flow starts the provider's configure activity, and its OK
        // result with the id completes the add.
        Intent setup = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(info.configure, setup.getComponent());
        shadowOf(page).receiveResult(setup, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // Waits until the sidebar holds exactly one item, so the widget is stored before the
        // service starts.
        sidebarItems(sidebar, l -> l.size() == 1);
        s.startService();

        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(20);
        View window = SidebarTest.sidebarWindow(s, sidebar.getId());
        assertEquals(Collections.singletonList("Clock"), SidebarTest.shownNames(window));
        // The sidebar's only row is the widget, and tapping it opens the widget's window.
        SidebarTest.tap(find(window, RecyclerView.class).getChildAt(0));

        List<View> widgets = s.windows(WidgetView_v1.class);
        assertEquals("the widget opens in its own window", 1, widgets.size());
        assertEquals(View.VISIBLE, widgets.get(0).getVisibility());
        // The expected 180 is the provider's minWidth set above.
        assertEquals("next to the sidebar, at the provider's size", 180, widgets.get(0).getWidth());
        LauncherAppWidgetHostView hostView = find(widgets.get(0), LauncherAppWidgetHostView.class);
        assertEquals("the host view shows the bound widget", widgetId, hostView.getAppWidgetId());
        // the host's part: the provider's views reach the listening host
        RemoteViews views = new RemoteViews(s.app.getPackageName(), info.initialLayout);
        views.setTextViewText(android.R.id.text1, "12:00");
        hostView.updateAppWidget(views);
        assertEquals(Collections.singletonList("12:00"), texts(hostView));
    }

    @Test
    public void movedWidgetOpensAgainWhereItWasDropped() throws Exception {
        // the widget added and opened as in the test above
        widgetAddedOnTheAddScreenOpensWithTheProvidersView();
        // The handle and sidebar are read back from the store because the first test keeps them in
        // locals; get(0) works because it made exactly one of each.
        IDBHandle handle = RxDBDataManagerProvider.INSTANCE.get().observeHandles(false).blockingFirst().get(0);
        IDBSidebar sidebar = RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false).blockingFirst().get(0);
        View widget = s.windows(WidgetView_v1.class).get(0);
        // The window's y before the drag, the base for both checks below.
        int y = ((WindowManager.LayoutParams) widget.getLayoutParams()).y;

        // the user drags it down by 100 px (portrait), in steps of 20 px beyond the touch slop
        View drag = widget.findViewById(R.id.vDrag);
        long t = SystemClock.uptimeMillis();
        // Down at (50, 50), six moves of 20 px down to y 170, then up at 170: the finger travels
        // 120 px while the check expects the window to move 100 px.
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 6; i++)
            drag.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 50 + i * 20, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 50, 170, 0));
        ServiceTestSupport.idle(20);
        assertEquals(y + 100, ((WindowManager.LayoutParams) widget.getLayoutParams()).y);

        // opened again from its sidebar, it shows where it was dropped
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(20);
        SidebarTest.tap(find(SidebarTest.sidebarWindow(s, sidebar.getId()), RecyclerView.class).getChildAt(0));
        List<View> widgets = s.windows(WidgetView_v1.class);
        // The newest WidgetView_v1 window, the one the tap just opened, is expected at the dropped
        // y + 100.
        assertEquals(y + 100, ((WindowManager.LayoutParams) widgets.get(widgets.size() - 1).getLayoutParams()).y);
    }

    @Test
    public void closingTheSidebarClosesTheNonStickyWidgetOpenedFromIt() throws Exception {
        // the widget added and opened as in the first test
        widgetAddedOnTheAddScreenOpensWithTheProvidersView();
        // Read back from the store because the first test keeps the sidebar in a local.
        IDBSidebar sidebar = RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false).blockingFirst().get(0);

        // the user closes the sidebar with back
        SidebarTest.back(SidebarTest.sidebarWindow(s, sidebar.getId()));
        ServiceTestSupport.idle(20);
        assertEquals("the widget's window closes with its sidebar", 0, s.windows(WidgetView_v1.class).size());
    }

    @Test
    public void closingAnotherSidebarLeavesTheWidgetOpen() throws Exception {
        // the widget added and opened as in the first test, its sidebar still open
        widgetAddedOnTheAddScreenOpensWithTheProvidersView();
        IDBHandle handle = RxDBDataManagerProvider.INSTANCE.get().observeHandles(false).blockingFirst().get(0);
        // A second sidebar on the same handle with the SwipeLeft trigger, so a SwipeLeft event
        // opens it and leaves the SwipeRight sidebar alone.
        IDBSidebar other = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeLeft);
        ServiceTestSupport.idle(20);

        // the user opens a second sidebar of the handle and closes it with back
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeLeft));
        ServiceTestSupport.idle(20);
        // Closing only the second sidebar must leave the window of the widget opened from the
        // first.
        SidebarTest.back(SidebarTest.sidebarWindow(s, other.getId()));
        ServiceTestSupport.idle(20);
        assertEquals("the widget of the sidebar still open stays", 1, s.windows(WidgetView_v1.class).size());
    }

    /** Dragging the widget window's top left resize handle 30 px down moves its top edge down: the window shrinks from the top. */
    @Test
    public void draggingTheTopResizeHandleDownShrinksTheWidgetFromTheTop() {
        // Moving from (60, 110) to (60, 140) is 30 px down: the top goes from 100 to 130 and the
        // height from 200 to 170, so the bottom stays at 300.
        WindowManager.LayoutParams lp = dragTopLeftResizeHandle(60, 140, null);
        assertEquals(130, lp.y);
        assertEquals(170, lp.height);
    }

    /** Dragging the top left resize handle 250 px right stops the window at its minimum width, its right edge in place. */
    @Test
    public void leftResizeStoppedAtTheMinimumWidthKeepsTheRightEdge() {
        // Moving from x 60 to 310 asks for 250 px less width, which would leave 50; the 100 px
        // wide minimum holds the width at 100, and x becomes 350 − 100 = 250, where 350 is 50 +
        // 300.
        WindowManager.LayoutParams lp = dragTopLeftResizeHandle(310, 110, new Rect(0, 0, 100, 100));
        assertEquals(100, lp.width);
        assertEquals("the right edge stays at 350", 250, lp.x);
    }

    /** Drags the top left resize handle of a 300x200 widget window at (50, 100) from (60, 110) to (toX, toY). */
    private WindowManager.LayoutParams dragTopLeftResizeHandle(int toX, int toY, Rect minimum) {
        View window = new View(s.app);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = 300;
        lp.height = 200;
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = 50;
        lp.y = 100;
        ((WindowManager) s.app.getSystemService(Context.WINDOW_SERVICE)).addView(window, lp);
        // A widget record with zero sizes and positions, built here but never inserted into the
        // store.
        IDBWidget widget = DBManagerProvider.INSTANCE.getInstance().createWidget(1, 0, 0, 0, 0, 0, 0, ParentType.Sidebar,
                s.app.getPackageName(), null, "Clock", WidgetItemType.Openable);
        // Resize enabled with the top left point chosen makes the calls below take the top left
        // resize path.
        WidgetTouchUtil.TouchInfo info = new WidgetTouchUtil.TouchInfo();
        info.resizeEnabled = true;
        info.resizePoint = WidgetTouchUtil.TouchResizePoint.TopLeft;
        AppWidgetHostView host = new AppWidgetHostView(s.app);
        long t = SystemClock.uptimeMillis();
        // DOWN and then MOVE follow a real gesture's order, and both calls get the same minimum;
        // null means no minimum is given.
        WidgetTouchUtil.resizeWidget(window, widget, host, info, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 110, 0), minimum);
        WidgetTouchUtil.resizeWidget(window, widget, host, info, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0), minimum);
        return lp;
    }
}
