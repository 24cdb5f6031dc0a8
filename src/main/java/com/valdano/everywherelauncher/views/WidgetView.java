/*
 * Shows one app widget as a floating overlay window tied to a sidebar and handle, and lets the
 * user move, resize and pin it. prepare builds the sidebar and widget calculators, and applySetup
 * copies their size and position into the window setup. setContentView binds the child views;
 * setInteractive then builds the widget host view and attaches drag, resize, click and long-click
 * listeners to it and to the handles. A shared BooleanHolder links the long-click popup with its
 * item and dismiss callbacks so that only one menu is open at a time. Handle changes,
 * configuration changes and sidebar close events arrive through an observer and a bus subscription
 * set up in the constructor; destroy unregisters the bus.
 */
package com.valdano.everywherelauncher.views;

import android.app.Service;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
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
import com.valdano.everywherelauncher.mvi.base.OverlaySetup;
import com.valdano.everywherelauncher.popup.alwaysOnTop.PopupMenuAlwaysOnTop;
import com.valdano.everywherelauncher.utils.BackgroundUtil;
import com.valdano.everywherelauncher.utils.WidgetTouchUtil;
import com.valdano.everywherelauncher.views.base.BaseOverlayView;
import com.valdano.everywherelauncher.views.others.DragWidgetBackgroundView;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.WidgetStickyChangedEvent;
import com.michaelflisar.everywherelauncher.db.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IWidgetCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.CalculatorProvider;
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.db.utils.AppWidgetManagerImpl;
import com.michaelflisar.everywherelauncher.db.widgets.LauncherAppWidgetHostView;
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.BusProvider;
import com.michaelflisar.everywherelauncher.ui.OLD.events.WidgetEditEvent;
import com.michaelflisar.everywherelauncher.ui.utils.WidgetUtil;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.swissarmy.holders.BooleanHolder;
import com.michaelflisar.swissarmy.holders.IntHolder;
import com.michaelflisar.swissarmy.holders.LongHolder;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.squareup.otto.Subscribe;

public class WidgetView extends BaseOverlayView
{
	// Views
	private RelativeLayout widgetLayout;
	/**
	 * Rebuilt on every setInteractive call. It stays null when WidgetUtil cannot create a host
	 * view, and addToWindow treats that as the error state.
	 */
	private LauncherAppWidgetHostView widgetHostView;
	private View overlayView;
	private TextView errorText;
	private DragWidgetBackgroundView dragBackground;

	private ImageView resizeTopLeft;
	private View resizeTopRight;
	private View resizeBottomLeft;
	private View resizeBottomRight;

	// Data values
	private IDBHandle dbHandle;
	private IDBSidebar sidebar;
	private IDBWidget widget;

	/**
	 * Read from AppWidgetManagerImpl in the constructor. When false, the error text is shown
	 * instead of the widget.
	 */
	private boolean hasAppWidget = false;

	// minimum size of the widget while resizing
	private Rect minSizeRect;

	// recalculated when the screen configuration changes
	private ISidebarCalculator sidebarCalculator;
	/**
	 * Takes sidebarCalculator as input, so both are created together in prepare and updated
	 * together in onConfigurationChanged.
	 */
	private IWidgetCalculator widgetCalculator;

	public WidgetView(Service service, IDBHandle dbHandle, IDBSidebar sidebar, IDBWidget widget, Point screen)
	{
		super(service, R.layout.view_widget, screen);

		// Gives the smallest size handleResize may shrink to, 10 dp square. For example, at
		// density 3 this is 30 x 30 px.
		int minWidthHeight = Tools.dpToPx(10.0f, getContext());
		minSizeRect = new Rect(0, 0, minWidthHeight, minWidthHeight);

		this.dbHandle = dbHandle;
		this.sidebar = sidebar;
		this.widget = widget;

		start(true);

		// Registration lets onSidebarCloseEvent receive events from this bus. destroy undoes it.
		BusProvider.getBus().register(this);
		// Every change to this handle in the database leads to reloadOverlay and a refresh of the
		// overlay.
		RxDBDataManagerImpl.INSTANCE.getHandleManager().observe(this.dbHandle.getId(), this, this::onHandleChanged);

		hasAppWidget = AppWidgetManagerImpl.INSTANCE.isReady();

		// Reads hasAppWidget, so it must run after the line above. It also uses errorText, which
		// setContentView assigns. It only sets up the error text and does not detach the view.
		removeFromWindow();
	}

	private void onHandleChanged(IDBHandle dbHandle)
	{
		reloadOverlay(dbHandle);
	}

	public IDBWidget getWidget()
	{
		return widget;
	}

	// ------------------
	// Base Overlay View Implementation starts from here on...
	// ------------------

	@Override
	protected void prepare()
	{
		// Created before the widget calculator because that calculator takes it as an argument.
		sidebarCalculator = CalculatorProvider.INSTANCE.get().createSidebarCalculator(sidebar, dbHandle, this, getScreen(), null);

		widgetCalculator = CalculatorProvider.INSTANCE.get().createWidgetCalculator(sidebarCalculator, widget, dbHandle, sidebar, this, getScreen(), Tools.getStatusBarHeight(getContext()));
		widgetCalculator.log("prepareData");
	}

	@Override
	protected OverlaySetup applySetup(OverlaySetup setup)
	{
		// Keeps the gravity, flags, type and format of the given setup, but replaces the size and
		// position with the calculator's values and passes Gravity.TOP. The result is made
		// focusable.
		return setup.copy(widgetCalculator.getWidth(),
				widgetCalculator.getHeight(),
				widgetCalculator.getX(),
				widgetCalculator.getY(),
				setup.getGravity(),
				setup.getFlags(),
				setup.getType(),
				Gravity.TOP,
				setup.getFormat()
		).setNotFocusable(false);
	}

	@Override
	protected void setContentView(View view)
	{
		widgetLayout = (RelativeLayout) findViewById(R.id.rlWidget);
		overlayView = (View) findViewById(R.id.vOverlay);
		errorText = (TextView) findViewById(R.id.tvErrorOverlay);
		dragBackground = findViewById(R.id.vDrag);

		resizeTopLeft = (ImageView) findViewById(R.id.vResizeTopLeft);
		resizeTopRight = (View) findViewById(R.id.vResizeTopRight);
		resizeBottomLeft = (View) findViewById(R.id.vResizeBottomLeft);
		resizeBottomRight = (View) findViewById(R.id.vResizeBottomRight);
		// Only the bottom-right and top-left handles get backgrounds. Those two, plus the drag
		// background, are the handles that setHandlesVisible toggles.
		BackgroundUtil.instance.applyCircleBackground(resizeBottomRight, Color.WHITE, false);
		BackgroundUtil.instance.applyCircleBackgroundWithOptions(resizeTopLeft, ContextCompat.getColor(getContext(), R.color.widget_resize_background), true, true);
		// The top-left handle shows a clear icon, and its click listener only hides the handles.
		resizeTopLeft.setImageDrawable(IconicsUtil.INSTANCE.getIcon(GoogleMaterial.Icon.gmd_clear).color(Color.WHITE));

		dragBackground.enableCircle();
	}

	@Override
	protected void setInteractive(boolean isInteractive)
	{
		// Shared by the long-click, menu-item and dismiss callbacks created below. While it is
		// true, further long clicks do not open a second popup.
		final BooleanHolder isClicked = new BooleanHolder(false);

		// doit zuerst den alten if vorhanden war, dann raushauen
		if (widgetHostView != null)
			widgetLayout.removeView(widgetHostView);

		// Each rebuild starts with the handles hidden. Hiding them also posts a WidgetEditEvent
		// with editing off.
		setHandlesVisible(false);

		widgetHostView = WidgetUtil.INSTANCE.createHostView(getContext(), widget);
		// With no host view, no listeners are attached, so the overlay cannot be dragged, resized
		// or long-clicked.
		if (widgetHostView == null)
			return;

		// pass the size to the widget once the layout is done
		registerLayoutListener();

		// das widget zu den Daten hinzufügen
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Index 0 places the widget first among the layout's children, so the overlay, error text
		// and handles declared in the layout draw above it.
		widgetLayout.addView(widgetHostView, 0, lp);

		// nun die TouchListener definieren und dann auch anfügen
		View.OnTouchListener dragListener = new View.OnTouchListener()
		{
			// Filled on the first touch from the window's current layout params, and then reused
			// by this listener instance for later touches.
			WidgetTouchUtil.TouchInfo touchInfo = null;

			LongHolder touchTime = new LongHolder(0L); //touch time holder
			// Together with touchTime, this holds the double-tap state between events.
			IntHolder touchCount = new IntHolder(0);

			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				if (touchInfo == null)
				{
					WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) getLayoutParams();
					touchInfo = new WidgetTouchUtil.TouchInfo();
					touchInfo.initialX = touchInfo.lastX = windowLayoutParams.x;
					touchInfo.initialY = touchInfo.lastY = windowLayoutParams.y;
					touchInfo.width = windowLayoutParams.width;
					touchInfo.height = windowLayoutParams.height;
					touchInfo.horizontalEnabled = true;
					touchInfo.verticalEnabled = true;
				}
				// A double tap inside 1000 ms hides the handles and consumes the event, so it
				// never reaches handleMove.
				if (WidgetTouchUtil.isDoubleTap(touchTime, touchCount, 1000, event))
				{
					setHandlesVisible(false);
					return true;
				}
				// Any other event moves the window through WidgetTouchUtil, starting from the
				// position captured in touchInfo.
				return WidgetTouchUtil.handleMove(WidgetView.this, widget, touchInfo, event);
			}
		};

		View.OnTouchListener resizeListener = new View.OnTouchListener()
		{
			WidgetTouchUtil.TouchInfo touchInfo = null;

			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				if (touchInfo == null)
				{
					WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) getLayoutParams();
					touchInfo = new WidgetTouchUtil.TouchInfo();
					touchInfo.initialX = touchInfo.lastX = windowLayoutParams.x;
					touchInfo.initialY = touchInfo.lastY = windowLayoutParams.y;
					touchInfo.width = windowLayoutParams.width;
					touchInfo.height = windowLayoutParams.height;
					touchInfo.horizontalEnabled = true;
					touchInfo.verticalEnabled = true;
				}

				// Picks the corner to resize from based on the touched view. Only
				// resizeBottomRight gets this listener here, so BottomRight is the case that is
				// reached.
				switch (view.getId())
				{
					case R.id.vResizeBottomLeft:
						touchInfo.resizePoint = WidgetTouchUtil.TouchResizePoint.BottomLeft;
						break;
					case R.id.vResizeBottomRight:
						touchInfo.resizePoint = WidgetTouchUtil.TouchResizePoint.BottomRight;
						break;
					case R.id.vResizeTopLeft:
						touchInfo.resizePoint = WidgetTouchUtil.TouchResizePoint.TopLeft;
						break;
					case R.id.vResizeTopRight:
						touchInfo.resizePoint = WidgetTouchUtil.TouchResizePoint.TopRight;
						break;
				}

				// Passes the host view as well as the window so that WidgetTouchUtil can resize
				// both, never going below minSizeRect.
				return WidgetTouchUtil.handleResize(WidgetView.this, widget, widgetHostView, touchInfo, event, minSizeRect);
			}
		};

		// The long click is always consumed. showPopupMenu decides whether a menu actually
		// appears.
		OnLongClickListener longClickListener = v -> {

			showPopupMenu(isClicked);
			return true;
		};

		dragBackground.setOnTouchListener(dragListener);
		resizeBottomRight.setOnTouchListener(resizeListener);
		resizeTopLeft.setOnClickListener(this::onResizeClick);
		widgetHostView.setOnLongClickListener(longClickListener);
	}


	private void onResizeClick(View v)
	{
		setHandlesVisible(false);
	}

	private boolean addToWindow()
	{
		// True means the error state: either the app widget manager was not ready or no host view
		// could be created.
		return !hasAppWidget || widgetHostView == null;
	}

	private void removeFromWindow()
	{
		boolean addToWindow = addToWindow();

		errorText.setVisibility(addToWindow ? View.VISIBLE : View.GONE);
		if (addToWindow)
		{
			// Restoring is offered only when the manager is ready and SetupImpl allows it. In that
			// case, tapping the text shows a toast. Otherwise the click listener is cleared.
			boolean isRestorable = hasAppWidget && SetupImpl.INSTANCE.canRestoreWidgets();
			errorText.setText(isRestorable ? R.string.widget_restore : R.string.widget_errors);
			if (isRestorable)
			{
				errorText.setOnClickListener(v -> showTodoToast(v));
			} else
			{
				errorText.setOnClickListener(null);
			}
		}
	}

	private static void showTodoToast(View v)
	{
		Toast.makeText(v.getContext(), "TODO", Toast.LENGTH_SHORT).show();
	}

	private void setHandlesVisible(boolean visible)
	{
		dragBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
		resizeTopLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
		resizeBottomRight.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Every change posts a WidgetEditEvent for this sidebar carrying the new edit state.
		BusManager.post(new WidgetEditEvent(sidebar.getId(), visible, false));
	}

	private void showPopupMenu(final BooleanHolder isClicked)
	{
		// Locked widgets never show the menu. A popup that is already open blocks another one
		// through isClicked.
		if (PrefManager.INSTANCE.getPrefs().lockWidgets())
			return;
		L2.d("[%s] onLongClick: %d | %%", getLogBaseInfo(), widget.getId(), isClicked.get() != null ? isClicked.get().toString() : "NULL");
		if (isClicked.get())
			return;

		// Posted before the popup opens. The third argument is true here, and the dismiss callback
		// posts it back as false.
		BusManager.post(new WidgetEditEvent(sidebar.getId(), false, true));

		isClicked.set(true);

		PopupMenuAlwaysOnTop popup = new PopupMenuAlwaysOnTop(getContext(), widgetHostView, false);
		// String resource IDs double as menu item IDs so that onMenuItemClick can switch on them.
		popup.getMenu().add(0, R.string.move_and_resize, 0, getContext().getString(R.string.move_and_resize));
		// The sticky options appear only for widgets whose parent is a sidebar. The menu shows
		// either set or unset, depending on the current flag.
		if (widget.getParentType() == ParentType.Sidebar)
		{
			if (widget.isSticky())
			{
				popup.getMenu().add(0, R.string.unset_sticky, 0, getContext().getString(R.string.unset_sticky));
			} else
			{
				popup.getMenu().add(0, R.string.set_sticky, 0, getContext().getString(R.string.set_sticky));
			}
		}
		popup.setOnMenuItemClickListener(item -> onMenuItemClick(isClicked, item));
		popup.setOnDismissListener(menu -> onMenuDismiss(isClicked, menu));
		popup.show();
	}

	private boolean onMenuItemClick(BooleanHolder isClicked, MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.string.move_and_resize:
				setHandlesVisible(true);
				break;
			case R.string.set_sticky:
				// Setting sticky requires the pro version. Without it, the pro info is shown and
				// the sidebar is closed.
				if (VersionManagerProvider.INSTANCE.get().hasProVersion(getContext()))
				{
					widget.setSticky(true);
					// The flag is persisted first, then a change event is posted so that listeners
					// see the stored state.
					RxDBUpdateManagerImpl.INSTANCE.update(widget, BaseAction.PersistMode.Persist);
					BusManager.post(new WidgetStickyChangedEvent(widget));
				} else
				{
					VersionManagerProvider.INSTANCE.get().showProVersionInfo(getContext());
					BusManager.post(new SidebarCloseEvent(sidebar.getId(), false, false)); // no sticky mode => close the sidebar
				}
				break;
			case R.string.unset_sticky:
				widget.setSticky(false);
				RxDBUpdateManagerImpl.INSTANCE.update(widget, BaseAction.PersistMode.Persist);
				BusManager.post(new WidgetStickyChangedEvent(widget));
				break;
		}

		// Cleared after any item, including unknown ones, so that the next long click can open the
		// menu again.
		isClicked.set(false);

		return true;
	}

	private void onMenuDismiss(BooleanHolder isClicked, PopupMenu menu)
	{
		isClicked.set(false);
		// Ends the menu-open edit state posted in showPopupMenu.
		BusManager.post(new WidgetEditEvent(sidebar.getId(), false, false));
	}

	/**
	 * Tears the view down right away through destroy.
	 */
	@Override
	public void init()
	{
		// TODO - improve

		destroy();
	}

	private void registerLayoutListener()
	{
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// pass the new size to the widget host view, then stop listening

				WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
				// Converts the window size from px to dp and passes it as both the minimum and the
				// maximum size. For example, a 300 x 200 px window at density 2 reports 150 x 100
				// dp.
				widgetHostView.updateAppWidgetSize(null, (int) Tools.pxToDp(params.width, getContext()), (int) Tools.pxToDp(params.height, getContext()), (int) Tools.pxToDp(params.width, getContext()), (int) Tools.pxToDp(params.height, getContext()));
				ViewTreeObserver obs = getViewTreeObserver();
				// Removing the listener makes the size report happen once per registration, not on
				// every layout pass.
				obs.removeOnGlobalLayoutListener(this);
				L2.d("[%s] GLOBAL LAYOUT: w = %d | h = %d", getLogBaseInfo(), params.width, params.height);
			}
		});
	}

	@Override
	public void setVisibility(int visibility)
	{
		L2.d("[%s] setVisibility: %d", getLogBaseInfo(), visibility);
		// Both branches set the visibility at once. Hiding the view also hides the handles, which
		// ends the edit mode.
		if (visibility == View.VISIBLE)
			setVisibilityInstantly(visibility);
		else
		{
			setVisibilityInstantly(visibility);
			setHandlesVisible(false);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// recalculate values
		sidebarCalculator.updateScreen(getScreen());
		// Both calculators need the new screen size before refresh recomputes the window from
		// them.
		widgetCalculator.updateScreen(getScreen());
		refresh(true, true, false, true);
	}

	@Override
	public void destroy()
	{
		// The widget manager is released before the base teardown.
		AppWidgetManagerImpl.INSTANCE.release();
		super.destroy();
		// When the preference is set, closing the widget also asks its sidebar to close.
		if (PrefManager.INSTANCE.getPrefs().hideSidebarOnWidgetClose())
			BusManager.post(new SidebarCloseEvent(sidebar.getId(), false, true));
		BusProvider.getBus().unregister(this);
	}

	/**
	 * A null sidebar id means every sidebar is closing. Sticky widgets stay visible in both cases.
	 */
	@Subscribe
	public void onSidebarCloseEvent(SidebarCloseEvent event)
	{
		// we should only close non sticky widgets if their sidebar (or every sidebar) is closed
		if (!widget.isSticky() && (event.getSidebarId() == null || event.getSidebarId() == sidebar.getId()))
			hideOverlay();
	}

	// ------------------------------------------------
	// REACTIVE TEST
	// ------------------------------------------------

	private void reloadOverlay(IDBHandle dbHandle)
	{
		// Runs for every handle change. The handle passed in is not read; refresh works from the
		// stored state.
		refresh(true, true, true, false);
	}

	@Override
	protected String getLogBaseInfo()
	{
		// Used as the prefix in this class's log messages.
		return "WidgetView";
	}
}
