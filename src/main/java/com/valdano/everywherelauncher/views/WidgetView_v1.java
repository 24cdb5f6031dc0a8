/*
 * Hosts an Android app widget in a floating overlay window tied to a sidebar and handle, and lets
 * the user move, resize and pin it. The constructor stores the models, registers a sidebar-close
 * listener and a handle-change subscription, and acquires the shared widget host, which destroy
 * releases again. The overridden hooks share state. clearState builds the calculators that
 * updateSetup and onConfigurationChanged read for position and size. setupViews rebuilds the host
 * view and binds the touch, resize and long-press listeners. A long press opens an edit menu that
 * can show drag and resize handles or toggle the widget's sticky flag, which decides whether a
 * sidebar close also closes the widget.
 */
package com.valdano.everywherelauncher.views;

import android.app.Service;
import android.appwidget.AppWidgetHostView;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.events.WidgetStickyChangedEvent;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IWidgetCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.CalculatorProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider;
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil;
import com.michaelflisar.everywherelauncher.item.widget.WidgetUtil;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.rx.RxTransformers;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup;
import com.michaelflisar.everywherelauncher.service.views.base.BaseOverlayView;
import com.michaelflisar.everywherelauncher.ui.OLD.events.WidgetEditEvent;
import com.michaelflisar.everywherelauncher.ui.popup.alwaysOnTop.PopupMenuAlwaysOnTop;
import com.michaelflisar.everywherelauncher.ui.providers.BackgroundUtilProvider;
import com.michaelflisar.everywherelauncher.ui.views.DragWidgetBackgroundView;
import com.michaelflisar.everywherelauncher.ui.widget.AppWidgetManagerImpl;
import com.michaelflisar.everywherelauncher.ui.widget.WidgetTouchUtil;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.rxswissarmy.RxUtil;
import com.michaelflisar.swissarmy.holders.BooleanHolder;
import com.michaelflisar.swissarmy.holders.IntHolder;
import com.michaelflisar.swissarmy.holders.LongHolder;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class WidgetView_v1 extends BaseOverlayView
{
    // ------------
    // db
    // ------------

    private boolean appWidgetAvailable = false;
    /**
     * Its id selects the handle record whose changes are observed, and it is passed to both
     * calculators.
     */
    private IDBHandle dbHandle;
    private IDBSidebar sidebar;
    /**
     * Changed in place by the edit menu's sticky items and then persisted. A sticky value of null
     * counts as not sticky everywhere here.
     */
    private IDBWidget widget;

    // ------------
    // calculators
    // ------------

    private ISidebarCalculator sidebarCalculator;
    /**
     * Built from sidebarCalculator in clearState. It must exist before updateSetup or
     * onConfigurationChanged runs, because both read it directly.
     */
    private IWidgetCalculator widgetCalculator;

    // ------------
    // views
    // ------------

    private RelativeLayout widgetContainer;
    /**
     * Replaced on each setupViews call. It stays null when WidgetUtil cannot create a host view
     * for the widget, and isErrorState then reports an error.
     */
    private AppWidgetHostView appWidgetView;

    /**
     * Shown together with resizeBottomRight and dragBackground only in edit mode. A click on it
     * leaves edit mode rather than resizing.
     */
    private ImageView resizeTopLeft;
    /**
     * Only this corner gets resizeTouchListener, so it is the one handle that actually resizes the
     * window.
     */
    private View resizeBottomRight;
    private DragWidgetBackgroundView dragBackground;

    private TextView errorText;

    /**
     * A square with side px10db at the origin, handed to WidgetTouchUtil.resizeWidget on every
     * resize event.
     */
    private Rect touchBounds;

    // ---------------
    // constructor etc.
    // ---------------

    public WidgetView_v1(Service service, IDBHandle dbHandle, IDBSidebar sidebar, IDBWidget widget, Point screen)
    {
        super(service, R.layout.view_widget, screen);

        int px10db = (int) Tools.a(10f, getContext());
        touchBounds = new Rect(0, 0, px10db, px10db);

        this.dbHandle = dbHandle;
        this.sidebar = sidebar;
        this.widget = widget;

        start2(true);

        // Non-sticky widgets are closed when their own sidebar (or every sidebar) is closed.
        // Sticky ones are left unchanged.
        RxUtil.f(true, SidebarCloseEvent.class, null, this, (e) -> {
            // A null sidebar id in the event applies to every sidebar. Any other id only matters
            // when it equals this widget's sidebar.
            if (e.getSidebarId() != null && e.getSidebarId() != sidebar.getId())
                return;
            // Closing here means destroying the whole overlay through onRefresh2. A sticky widget
            // survives so it can stay on screen after its sidebar is gone.
            if (!Boolean.TRUE.equals(widget.getSticky())) {
                onRefresh2();
            }
        });

        // Every emission for this handle's id, whatever field changed, runs onDataChanged on the
        // threads chosen by onObserveThreads.
        RxDisposableManager.a(this, RxDBDataManagerImpl.INSTANCE.getHandlesManager().observeById(this.dbHandle.getId(), false)
                .compose(RxTransformers.INSTANCE.onObserveThreads()).subscribe(this::onDataChanged));

        // Paired with releaseHost in destroy. A false result keeps the view in its error state no
        // matter what host view is created later.
        this.appWidgetAvailable = AppWidgetManagerImpl.INSTANCE.acquireHost();
        // Runs after the base class has bound errorText. The error text is only evaluated here,
        // not after each rebuild in setupViews.
        updateErrorView();
    }

    /**
     * Registers a one-shot listener that, after the next layout pass, tells the hosted widget its
     * size from the window's layout params. setupViews calls it once for each new host view.
     */
    private void observeLayoutSize()
    {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                // The window's width and height, each passed through Tools.b, are given as both
                // the minimum and maximum size, so the widget sees one fixed size. The options
                // bundle is null.
                appWidgetView.updateAppWidgetSize(null, (int) Tools.b(params.width, getContext()), (int) Tools.b(params.height, getContext()), (int) Tools.b(params.width, getContext()), (int) Tools.b(params.height, getContext()));

                // Removing the listener inside its own callback keeps it one-shot. Otherwise every
                // later layout pass would resend the size and log again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                L2.b("[%s] GLOBAL LAYOUT: w = %d | h = %d", getLogBaseInfo(), params.width, params.height);
            }
        });
    }

    // ---------------
    // Event Handlers
    // ---------------

    private void showEditMenu(BooleanHolder holder)
    {
        // While widgets are locked, the method only shows a toast and never touches the holder, so
        // no edit event is posted.
        boolean locked = PrefManager.INSTANCE.getPreferenceManager().lockWidgets();
        if (locked) {
            Toast.makeText(getContext(), R.string.info_widget_locked, Toast.LENGTH_SHORT).show();
            return;
        }

        L2.b("[%s] onLongClick: %d | %s", getLogBaseInfo(), widget.getId(), holder.d() != null ? holder.d().toString() : "NULL");
        // The holder, created in setupViews, guards against building a second menu while one is
        // open. Repeated long presses on an open menu end here.
        if (holder.d()) {
            return;
        } else {
            // Announces the start of editing with a third argument of true. The dismiss listener
            // posts the same event with false to close the pair.
            BusManager.postEvent(new WidgetEditEvent(sidebar.getId(), false, true));
            holder.e(true);

            final PopupMenuAlwaysOnTop popupMenu = new PopupMenuAlwaysOnTop(getContext(), appWidgetView, false);
            popupMenu.getMenu().add(Menu.NONE, R.string.move_and_resize, 0, getContext().getString(R.string.move_and_resize));
            // Only widgets whose parent is a sidebar get a sticky entry, and it is the one that
            // flips the current value. Every other widget sees only move and resize.
            if (widget.getParentType() == ParentType.Sidebar) {
                if (Boolean.TRUE.equals(widget.getSticky())) {
                    popupMenu.getMenu().add(Menu.NONE, R.string.unset_sticky, 0, getContext().getString(R.string.unset_sticky));
                } else {
                    popupMenu.getMenu().add(Menu.NONE, R.string.set_sticky, 0, getContext().getString(R.string.set_sticky));
                }
            }
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                // The menu item ids reuse the string resource ids passed to add, which is why the
                // cases switch on R.string values.
                switch (item.getItemId()) {

                    case R.string.move_and_resize:
                        setResizeHandlesVisible(true);
                        break;

                    case R.string.set_sticky:
                        // In a non-pro version, the sticky flag stays unchanged. The version info
                        // is shown and this widget's sidebar is closed, which destroys the widget
                        // too, since it is still not sticky.
                        if (!VersionManagerProvider.INSTANCE.get().isProVersion(getContext())) {
                            VersionManagerProvider.INSTANCE.get().showVersionInfo(getContext());
                            SidebarCloseEvent event = new SidebarCloseEvent(sidebar.getId(), false, false);
                            BusManager.postEvent(event);
                            break;
                        }
                        // The model is changed before it is saved and before the event is posted,
                        // so both the database update and event listeners see the new sticky
                        // value.
                        widget.setSticky(true);
                        RxDBUpdateManagerProvider.INSTANCE.get().updateItem(widget, true, null);
                        WidgetStickyChangedEvent changedEvent = new WidgetStickyChangedEvent(widget);
                        BusManager.postEvent(changedEvent);
                        break;

                    case R.string.unset_sticky:
                        widget.setSticky(false);
                        RxDBUpdateManagerProvider.INSTANCE.get().updateItem(widget, true, null);
                        WidgetStickyChangedEvent changedEvent2 = new WidgetStickyChangedEvent(widget);
                        BusManager.postEvent(changedEvent2);
                        break;
                }
                // Runs after every item, including move and resize, so a later long press can open
                // the menu again.
                holder.e(false);
                return true;
            });
            // A dismissal without a choice also resets the holder and ends the edit session that
            // was announced when the menu opened.
            popupMenu.setOnDismissListener((PopupMenu menu) -> {
                holder.e(false);
                BusManager.postEvent(new WidgetEditEvent(sidebar.getId(), false, false));
            });
            popupMenu.show();

        }
    }

    // -------------
    // View related
    // -------------

    private boolean isErrorState()
    {
        // An error is reported when the host could not be acquired or no host view exists, for
        // example after createHostView returned null.
        return !appWidgetAvailable || appWidgetView == null;
    }

    private void onDataChanged(IDBHandle handle)
    {
        reconfigure(true, true, true, false); // update position etc.
    }

    /**
     * Toggles edit mode for the drag background and the two handles kept in fields. The top-right
     * and bottom-left views are never changed here. It also posts a WidgetEditEvent carrying the
     * new visibility.
     */
    private void setResizeHandlesVisible(boolean visible)
    {
        dragBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
        resizeTopLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        resizeBottomRight.setVisibility(visible ? View.VISIBLE : View.GONE);

        BusManager.postEvent(new WidgetEditEvent(sidebar.getId(), visible, false));
    }

    private void updateErrorView()
    {
        boolean isErrorState = isErrorState();
        errorText.setVisibility(isErrorState ? View.VISIBLE : View.GONE);
        if (isErrorState) {
            // Example: host acquired, no host view, debug logging off. The widget is then not
            // restorable, so widget_errors is shown and any earlier click listener is cleared.
            boolean isWidgetRestorable = appWidgetAvailable && SetupImpl.INSTANCE.isDebugLogging();
            errorText.setText(isWidgetRestorable ? R.string.widget_restore : R.string.widget_errors);
            if (isWidgetRestorable) {
                errorText.setOnClickListener((v) -> Toast.makeText(v.getContext(), "TODO", Toast.LENGTH_SHORT).show());
            } else {
                errorText.setOnClickListener(null);
            }
        }
    }

    @Override
    public Long getRowId()
    {
        // The overlay's row id is the widget's id, not the handle's or the sidebar's.
        return widget.getId();
    }

    public IDBWidget getWidget()
    {
        return widget;
    }

    @Override
    public void destroy()
    {
        // Releases the host acquired in the constructor before the base class tears the view down.
        AppWidgetManagerImpl.INSTANCE.releaseHost();

        super.destroy();
        boolean hide = PrefManager.INSTANCE.getPreferenceManager().hideSidebarOnWidgetClose();
        // This also runs when destroy comes from onRefresh2 after a sidebar close, so the
        // preference can post a further close event for the same sidebar.
        if (hide) {
            BusManager.postEvent(new SidebarCloseEvent(sidebar.getId(), false, true));
        }
    }

    @Override
    protected void bindContentView(View parent)
    {
        widgetContainer = (RelativeLayout) findViewById(R.id.rlWidget);
        findViewById(R.id.vOverlay);
        errorText = (TextView) findViewById(R.id.tvErrorOverlay);

        dragBackground = (DragWidgetBackgroundView) findViewById(R.id.vDrag);

        resizeTopLeft = (ImageView) findViewById(R.id.vResizeTopLeft);
        findViewById(R.id.vResizeTopRight);
        findViewById(R.id.vResizeBottomLeft);
        resizeBottomRight = findViewById(R.id.vResizeBottomRight);

        final boolean isDarkTheme = PrefManager.INSTANCE.getPreferenceManager().darkTheme();

        // The bottom-right handle gets a white background that follows the dark-theme preference.
        // The top-left one uses the resize colour with a white clear icon, matching its role of
        // leaving edit mode.
        BackgroundUtilProvider.Companion.getInstance().updateBackground(resizeBottomRight, Color.WHITE, false, isDarkTheme);
        BackgroundUtilProvider.Companion.getInstance().updateBackground(resizeTopLeft, ContextCompat.getColor(getContext(), R.color.widget_resize_background), true, true);
        IconicsDrawable icon = IconicsUtil.INSTANCE.createIconDrawable(GoogleMaterial.Icon.gmd_clear);
        icon.color(IconicsColor.colorInt(Color.WHITE));
        resizeTopLeft.setImageDrawable(icon);

        dragBackground.enableClipCircle();
    }

    @Override
    protected void clearState()
    {
        // The sidebar calculator is built first because the widget calculator takes it as an
        // argument. Both use the current screen size.
        sidebarCalculator = CalculatorProvider.INSTANCE.getInstance().createSidebarCalculator(sidebar, dbHandle, this, getScreen(), null);
        widgetCalculator = CalculatorProvider.INSTANCE.getInstance().createWidgetCalculator(sidebarCalculator, widget, dbHandle, sidebar, this, getScreen(), Tools.u(getContext()));
        widgetCalculator.debug("prepareData");
    }

    @Override
    protected void setupViews(boolean updatePosOnly)
    {
        // Removing the previous host view before adding a new one keeps repeated rebuilds from
        // stacking widgets in the container.
        if (appWidgetView != null) {
            widgetContainer.removeView(appWidgetView);
        }

        // Every rebuild starts outside edit mode, which also posts a WidgetEditEvent with false.
        setResizeHandlesVisible(false);

        appWidgetView = WidgetUtil.INSTANCE.createHostView(getContext(), widget);
        // Without a host view, no listeners are bound and the handles stay hidden. The error text
        // is not re-evaluated here.
        if (appWidgetView == null) {
            return;
        }
        observeLayoutSize();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the widget below the container's other children, so the handles and the
        // error overlay are drawn on top of it.
        widgetContainer.addView(appWidgetView, 0, params);

        // BINDING ACTIONS
        final BooleanHolder holder = new BooleanHolder(false); // set while the context menu is open -> don't show a 2nd context menu

        final View.OnTouchListener touchListener = new View.OnTouchListener()
        {
            // Created on the first touch only and reused for all later events. Its first and last
            // values start as the window geometry at that first touch.
            WidgetTouchUtil.TouchInfo touchInfo = null;
            LongHolder tapTime = new LongHolder(0l);
            IntHolder tapCount = new IntHolder(0);

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (touchInfo == null) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                    touchInfo = new WidgetTouchUtil.TouchInfo();
                    touchInfo.firstX = touchInfo.lastX = params.x;
                    touchInfo.firstY = touchInfo.lastY = params.y;
                    touchInfo.firstWidth = params.width;
                    touchInfo.firstHeight = params.height;
                    touchInfo.moveEnabled = true;
                    touchInfo.resizeEnabled = true;
                }

                // check double tap
                if (WidgetTouchUtil.handleDoubleTap(tapTime, tapCount, 1000, event)) {
                    setResizeHandlesVisible(false);
                    return true;
                }

                return WidgetTouchUtil.moveWidget(WidgetView_v1.this, widget, touchInfo, event);
            }
        };

        final View.OnTouchListener resizeTouchListener = new View.OnTouchListener()
        {
            WidgetTouchUtil.TouchInfo touchInfo = null;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (touchInfo == null) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                    touchInfo = new WidgetTouchUtil.TouchInfo();
                    touchInfo.firstX = touchInfo.lastX = params.x;
                    touchInfo.firstY = touchInfo.lastY = params.y;
                    touchInfo.firstWidth = params.width;
                    touchInfo.firstHeight = params.height;
                    touchInfo.moveEnabled = true;
                    touchInfo.resizeEnabled = true;
                }

                // The corner is set again on every event from the touched view's id. Only the
                // bottom-right view is bound here, so the other cases go unused.
                switch (v.getId()) {

                    case R.id.vResizeTopLeft:
                        touchInfo.resizePoint = WidgetTouchUtil.TouchResizePoint.TopLeft;
                        break;

                    case R.id.vResizeTopRight:
                        touchInfo.resizePoint = WidgetTouchUtil.TouchResizePoint.TopRight;
                        break;

                    case R.id.vResizeBottomLeft:
                        touchInfo.resizePoint = WidgetTouchUtil.TouchResizePoint.BottomLeft;
                        break;

                    case R.id.vResizeBottomRight:
                        touchInfo.resizePoint = WidgetTouchUtil.TouchResizePoint.BottomRight;
                        break;
                }
                // touchBounds is the same square for every corner.
                return WidgetTouchUtil.resizeWidget(WidgetView_v1.this, widget, appWidgetView, touchInfo, event, touchBounds);
            }
        };

        final OnLongClickListener longClickListener = new OnLongClickListener()
        {

            @Override
            public boolean onLongClick(View view)
            {
                // Always consumes the long press, even when the menu is refused because widgets
                // are locked.
                showEditMenu(holder);
                return true;
            }
        };

        // Dragging works only on the drag background, which is visible just in edit mode. The
        // widget itself only gets the long-press listener.
        dragBackground.setOnTouchListener(touchListener);
        resizeBottomRight.setOnTouchListener(resizeTouchListener);
        resizeTopLeft.setOnClickListener((v) -> {
            setResizeHandlesVisible(false);
        });
        appWidgetView.setOnLongClickListener(longClickListener);

    }

    @Override
    public void refresh()
    {
    }

    // ---------------
    // Configuration
    // ---------------

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The sidebar calculator gets the new screen first, because the widget calculator that
        // depends on it recalculates right after.
        sidebarCalculator.setScreen(getScreen());
        widgetCalculator.calculate(getScreen());
        reconfigure(true, true, false, true);
    }

    @Override
    public void onRefresh2()
    {
        // Used by the sidebar-close listener, so closing a non-sticky widget is a full destroy,
        // including releasing the host.
        destroy();
    }

    @Override
    protected OverlaySetup updateSetup(OverlaySetup overlaySetup)
    {
        // Only position and size come from widgetCalculator, anchored with Gravity.TOP. Flags,
        // type, soft-input mode and format are copied unchanged, and the window is then made
        // non-focusable.
        overlaySetup = overlaySetup.copy(widgetCalculator.getX(), widgetCalculator.getY(), widgetCalculator.getWidth(), widgetCalculator.getHeight(), Gravity.TOP, overlaySetup.getFlags(), overlaySetup.getType(), overlaySetup.getSoftInputMethod(), overlaySetup.getFormat());
        overlaySetup = overlaySetup.withFocusable(false);
        return overlaySetup;
    }

    @Override
    public void setVisibility(int visibility)
    {
        L2.b("[%s] setVisibility: %d", getLogBaseInfo(), visibility);
        // Both branches apply the visibility at once. Hiding also ends edit mode, so the handles
        // are never left showing on a hidden widget.
        if (visibility == View.VISIBLE) {
            setVisibilityInstantly(visibility);
        } else {
            // stopResizeMode
            setVisibilityInstantly(visibility);
            setResizeHandlesVisible(false);
        }
    }

    @Override
    protected String getLogBaseInfo()
    {
        // A fixed tag for log lines, so every instance logs under the same name.
        return "WidgetView";
    }
}
