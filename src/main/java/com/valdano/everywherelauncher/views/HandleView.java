/*
 * Shows one stored Handle as an overlay strip whose position, length and visibility follow the
 * handle's settings and the screen orientation. After start it registers on the event bus. It
 * blinks on highlight, fades out when a sidebar opens and back in when one closes, and reloads
 * itself when its database row changes. Touches go to a listener built by HandleUtil, whose events
 * are reposted on the bus.
 */
package com.valdano.everywherelauncher.views;

import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.HighlightHandleEvent;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.valdano.everywherelauncher.bus.events.SidebarOpenEvent;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.enums.HandleVisibility;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.services.BaseOverlayService;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;
import com.squareup.otto.Subscribe;

public class HandleView extends BaseOverlayView {

    //region Variables

    private View.OnTouchListener mTouchListenerDefault;

    /**
     * This handle's position among all handles, read once in the constructor and used only in log
     * tags.
     */
    private int mHandleIndex;
    /**
     * Prevents a second start from registering on the bus twice, and tells destroy whether there
     * is anything to unregister.
     */
    private boolean mStarted = false;

    private Handle mHandle;

    private TextView tvHandle;

    //endregion

    //region Constructor / Start - Update - End

    public HandleView(BaseOverlayService overlayService, Handle handle, boolean isShownAsOverlay, Point customScreen) {
        super(overlayService, R.layout.view_handle, isShownAsOverlay, customScreen);
        mHandle = handle;
        // mHandle is assigned only after super returns, so onViewsInjected, which the base
        // constructor calls, must not use it.
        mHandleIndex = DBManager.getHandleIndex(mHandle.getRowId());
    }

    public void start() {
        // only start once
        if (mStarted)
            return;

        mStarted = true;
        start(false);
        // Bus registration comes after start(false), so no event arrives before data, views and
        // setup exist.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();

        // only unregister if registered in start()
        if (mStarted)
            BusProvider.getInstance().unregister(this);
        // Resetting the flag lets a later start attach and register again.
        mStarted = false;
    }

    //region Setter / Getter

    public Handle getHandle() {
        return mHandle;
    }

    @Override
    protected String getLogBaseInfo() {
        return "HandleIndex=" + mHandleIndex;
    }

    // region OK

    public boolean isShowWhenPaused() {
        return mHandle.isShowWhenPaused();
    }

    private boolean isHandleVisible() {
        boolean isLandscape = Tools.isScreenLandscape(getContext());
        HandleVisibility av = mHandle.calcVisibility();
        // For example, a PortraitOnly handle in landscape counts as not visible, and prepareSetup
        // then gives it zero length.
        return
                av == HandleVisibility.Always ||
                        (av == HandleVisibility.LandscapeOnly && isLandscape) ||
                        (av == HandleVisibility.PortraitOnly && !isLandscape);
    }

    //endregion

    //endregion

    //region User Events

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes data and window params for the new orientation without redrawing the views.
        update(true, true, false, true);

        L.d("[%s] onConfigurationChanged", getLogBaseInfo());
    }

    //endregion

    // region OK

    @Subscribe
    public void onHighlightHandleEvent(HighlightHandleEvent event) {
        if (event.handle.getRowId() == mHandle.getRowId()) {
            ViewUtil.blink(tvHandle);
        }
    }

    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event) {
        // Fades back in after a sidebar closes, unless the sidebar service is paused and this
        // handle is not set to show while paused. The fade uses the sidebar's animation duration,
        // or the default when no sidebar is given.
        if (!MainApp.getPrefs().sidebarServicePaused() || isShowWhenPaused()) {
            show(true, event.sidebar != null ? event.sidebar.calcAnimationDuration() : 0);
        }
    }

    @Subscribe
    public void onSidebarOpenEvent(SidebarOpenEvent event) {
        // Fades out whenever a sidebar opens, with no pause check.
        hide(true, event.sidebar != null ? event.sidebar.calcAnimationDuration() : 0);
    }

    @Subscribe
    public void onUpdateHandleEvent(UpdateHandleEvent event) {
        if (event.check(mHandle.getRowId())) {
            // Reloads the row from the database before a full update, so every derived value uses
            // the new settings.
            mHandle = DBManager.getHandle(mHandle.getRowId());
            update(true, true, true, false);
        }
    }

    @Override
    protected void onUpdateViews(boolean animate) {
        mHandle.setBackgroundOfView(tvHandle, false);
        // The listener built in prepareData is reattached on each view update.
        tvHandle.setOnTouchListener(mTouchListenerDefault);
    }

    @Override
    protected void onViewsInjected(View view) {
        tvHandle = (TextView) findViewById(R.id.tvHandle);
    }

    //endregion

    //region Callbacks

    @Override
    protected void prepareData() {
        mTouchListenerDefault = HandleUtil.createHandleTouchListener(getContext(), mHandle, getLogBaseInfo(), event -> {
            // Events from the touch listener are forwarded unchanged to the bus.
            BusManager.post(event);
        });
    }

    @Override
    protected OverlaySetup prepareSetup(OverlaySetup setup) {
        boolean isLandscape = Tools.isScreenLandscape(getContext());

        setup.setXY(mHandle.calcX(getContext(), getScreen(), isLandscape), mHandle.calcY(getContext(), getScreen(), isLandscape));
        // gapBetweenMultipleHandles is the handle's thickness across its edge, and length runs
        // along the edge.
        int gapBetweenMultipleHandles = mHandle.calcWidth(getContext(), true);
        int length = isHandleVisible() ? mHandle.calcLength(getContext(), isLandscape) : 0;
        // Left and right handles run vertically, so their length becomes the height, and any other
        // side swaps the two. For example, a Right handle with thickness 20 and length 300 gets a
        // 20 by 300 window.
        boolean isVertical = mHandle.getSide() == BaseDef.HandleSide.Left || mHandle.getSide() == BaseDef.HandleSide.Right;
        int width = isVertical ? gapBetweenMultipleHandles : length;
        int height = isVertical ? length : gapBetweenMultipleHandles;
        setup.setWidthHeight(width, height);

        // Non-focusable, so the handle never takes key input focus.
        setup.setNotFocusable();

        L.d("[%s] isLandscape: %b | gravity: %d | x: %d | y: %d", getLogBaseInfo(), isLandscape, setup.gravity, setup.x, setup.y);

        return setup;
    }

    //endregion
}
