package com.michaelflisar.everywherelauncher.service.views.base;

import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.OverlayService;
import com.michaelflisar.everywherelauncher.service.R;
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.utils.Tools;

/**
 * Overlay view added straight to the WindowManager by a Service; subclasses supply binding, state
 * clearing, setup updates and view setup.
 */
public abstract class BaseOverlayView extends RelativeLayout {

    private Point screenSize;
    private Point screenOverride;

    private boolean starting = false; // TODO ist das noch sinnvoll/nötig?
    private OverlaySetup overlaySetup = OverlaySetup.Companion.createDefault();

    /**
     * BehaviorRelay keeps the latest screen and replays it to each new subscriber.
     */
    protected Relay<Point> screenRelay = BehaviorRelay.<Point>create();

    public BaseOverlayView(Service service, int contentViewLayoutId, Point screenOverride) {
        // The theme wrapper styles inflated views; getOverlayService unwraps it to reach the
        // service again.
        super(new ContextThemeWrapper(service, R.style.AppTheme), null, 0);

        this.screenOverride = screenOverride;

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a root given, the layout is attached to this view and the returned view is this
        // view itself.
        View contentView = inflater.inflate(contentViewLayoutId, this);
        // Runs inside the constructor, before subclass field initializers, so subclasses cannot
        // rely on their own initialized fields here.
        bindContentView(contentView);

        setScreen(Tools.o(getContext(), false));
        // setScreen clears the override, so it is set again
        this.screenOverride = screenOverride;
        if (screenOverride != null)
            screenRelay.accept(screenOverride);
    }

    /**
     * initializes all views, when the inflated root layout is ready
     *
     * @param content the currently inflated content view
     */
    protected abstract void bindContentView(View content);

    /**
     * (optionally) clears the state of the view before it is (re)started
     */
    protected abstract void clearState();

    /**
     * (optionally) updates the overlay setup when the view is started/reconfigured
     *
     * @param overlaySetup the current overlay setup of the view
     * @return the original or updated setup
     */
    protected abstract OverlaySetup updateSetup(OverlaySetup overlaySetup);

    /**
     * (re)sets up views when the view is started/reconfigured
     *
     * @param generateData if true the view should generate new data
     */
    protected abstract void setupViews(boolean generateData);

    public void onRefresh2() {
        throw new RuntimeException("Not implemented!");
    }

    // ----------------------------
    // Helper
    // ----------------------------
    //region Helper
    public OverlayService getOverlayService() {
        // Works only because the constructor wrapped the service; a service that is not an
        // OverlayService throws ClassCastException.
        return (OverlayService) ((ContextThemeWrapper) getContext()).getBaseContext();
    }

    protected final boolean isStarted() {
        return starting;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void addToWindow() {
        if (isStarted()) {
            return;
        }

        WindowManager.LayoutParams params = overlaySetup.toLayoutParams();
        try {
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).addView(this, params);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // View already added, update layout settings instead
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
        }
    }

    private void removeFromWindow() {
        // Removing a view that is not attached throws IllegalArgumentException; swallowing it lets
        // destroy run more than once.
        try {
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
        } catch (IllegalArgumentException e) {
            // view not added
        }
    }
    //endregion

    // ----------------------------
    // Life Cycle
    // ----------------------------
    //region Life Cycle

    /**
     * @param resetState the state of the view will be cleared
     * @param adjustSetup the setup will be adjusted and the window layout updated
     * @param setupViews the views will be set up again
     * @param generateData passed on to the view setup
     */
    protected void reconfigure(boolean resetState, boolean adjustSetup, boolean setupViews, boolean generateData) {
        // Order matters: state is cleared, setup updated and views rebuilt before the new layout
        // params reach the window.
        if (resetState) {
            clearState();
        }
        if (adjustSetup) {
            overlaySetup = updateSetup(overlaySetup);
        }

        if (setupViews) {
            setupViews(generateData);
        }

        // apply the adjusted setup to the window
        if (adjustSetup) {
            // updateViewLayout throws for a view not yet in the window, so adjustSetup needs a
            // started view.
            WindowManager.LayoutParams params = overlaySetup.toLayoutParams();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
        }
    }


    /**
     * starts the overlay view with the current overlay setup
     */
    protected void start2(boolean needsToBeShown) {
        L2.a("start");

        // 1) prepare layout
        clearState();
        // Views are prepared without generating data; updateSetup then sees the prepared views.
        setupViews(false);

        // 2) update overlay setup
        overlaySetup = updateSetup(overlaySetup);

        // 3) make invisible, add to window and show again if necessary / instantly start it
        if (!needsToBeShown) {
            // Hidden before being added so it never shows for a frame; show or showWithFade
            // reveals it later.
            setVisibilityInstantly(View.GONE);
        }
        addToWindow();
    }

    /**
     * starts the overlay view hidden; it is shown when it is needed (e.g. on a handle event)
     */
    public void start() {
        start2(false);
    }

    public void destroy() {
        RxDisposableManager.g(this);
        removeFromWindow();
    }

    public final void setVisibilityInstantly(int visibility) {
        // Goes to the RelativeLayout implementation directly, skipping any override; final so
        // subclasses cannot intercept it.
        super.setVisibility(visibility);
    }

    protected abstract String getLogBaseInfo();

    public abstract Long getRowId();

    public void show() {
        showWithFade(false, 0);
    }

    public void showWithFade(boolean withFade, int duration) {
        starting = false;
        setVisibilityInstantly(VISIBLE);
        if (withFade) {
            // Cancels any running animation first. Alpha is not reset to 0 here, so the fade is
            // visible only if alpha was lowered earlier.
            animate().cancel();
            ViewPropertyAnimator animation = animate().alpha(1.0f);
            // A duration of 0 keeps the animator's default duration rather than making the fade
            // instant.
            if (duration != 0)
                animation.setDuration(duration);
            animation.start();
        }
    }

    public abstract void refresh();

    // todo: muss dieser Event getriggered werden?
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // todo: trigger visibilityChanged??
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The screen size is read again on each configuration change such as rotation, which also
        // drops any override.
        super.onConfigurationChanged(newConfig);
        // TODO: orientationChanged - reposition/refresh view
        setScreen(Tools.o(getContext(), false));
    }

    //endregion

    // ----------------------------
    // Key Event
    // ----------------------------
    //region Key Event
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L2.b("Key - Down: %d", event.getKeyCode());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        L2.b("Key - Dispatched: %d", event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }
    //endregion

    //region screen
    protected Point getScreen() {
        // An override wins over the measured size.
        return screenOverride != null ? screenOverride : screenSize;
    }

    protected void setScreen(Point screen) {
        // Clearing the override first means each call leaves getScreen returning the new size;
        // the constructor sets its override again afterwards.
        screenOverride = null;
        screenSize = screen;
        Point finalScreen = getScreen();
        if (PrefManager.INSTANCE.getPreferenceManager().advancedDebugging()) {
            L2.b("Screen size: %s", finalScreen);
        }
        // Publishes on every call, even when the size is unchanged.
        screenRelay.accept(finalScreen);
    }
    //endregion
}
