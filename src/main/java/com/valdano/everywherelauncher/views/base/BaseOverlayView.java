/*
 * Draws a themed view that a service adds to the WindowManager as an overlay window and tracks the
 * screen size for it. The constructor inflates the layout into the view, hands the result to the
 * subclass and publishes the screen size through screenRelay. start2 runs the subclass hooks
 * prepare, setInteractive and applySetup, then adds the view to the window. refresh re-runs any
 * chosen subset of those hooks and pushes new layout params to the window. showAnimated reveals
 * the view, and destroy removes it from the window.
 */
package com.valdano.everywherelauncher.views.base;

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

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.mvi.base.OverlaySetup;
import com.valdano.everywherelauncher.services.OverlayService;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.utils.Tools;

public abstract class BaseOverlayView extends RelativeLayout {

    // ----------
    // screen
    // ----------

    private Point screen;
    private Point forcedScreen;
    /**
     * A BehaviorRelay replays its latest point to each new subscriber, so listeners that attach
     * late still get the current screen size.
     */
    protected Relay<Point> screenRelay = BehaviorRelay.create();


    // ----------
    // Layout Params
    // ----------

    private OverlaySetup setup = OverlaySetup.Companion.defaultSetup();
    /**
     * While true, addToWindow returns without adding the view; showAnimated sets it back to false.
     */
    private boolean hidden = false;


    // ----------
    // Base
    // ----------

    protected abstract void prepare();
    /**
     * Receives the current setup and must return the one to keep, since both start2 and refresh
     * store the result.
     */
    protected abstract OverlaySetup applySetup(OverlaySetup setup);
    protected abstract void setContentView(View view);
    abstract protected void setInteractive(boolean interactive);
    protected abstract String getLogBaseInfo();

    // ----------
    // Constructors
    // ----------

    public BaseOverlayView(@NonNull Service service, @LayoutRes int layout, @Nullable Point forceScreen) {
        // getOverlayService unwraps this ContextThemeWrapper to reach the service, so the context
        // passed to super must stay this wrapper around the service.
        super(new ContextThemeWrapper(service, R.style.AppTheme), null, 0);
        forcedScreen = forceScreen;
        // inflate with a non-null root attaches the layout to this view and returns the root, so
        // setContentView receives this view; it runs inside the super constructor chain, before
        // subclass field initializers.
        setContentView(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, this));
        this.setScreen(Tools.a(getContext(),false));
        // setScreen clears forcedScreen, so it is assigned again here; the relay then emits the
        // measured size first and the forced point last.
        forcedScreen = forceScreen;
        if (forceScreen != null)
            screenRelay.accept(forceScreen);
    }

    // ----------
    // Screen
    // ----------

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setScreen clears any forced size, so after a configuration change only the freshly
        // measured size is used.
        setScreen(Tools.a(getContext(), false));
    }

    public OverlayService getOverlayService()
    {
        // The cast succeeds only if the wrapped service is an OverlayService.
        return (OverlayService) (((ContextThemeWrapper)getContext()).getBaseContext());
    }

    protected Point getScreen() { return forcedScreen != null ? forcedScreen : screen; }

    protected void setScreen(Point screen) {
        // With the forced value cleared, getScreen returns the point just stored.
        forcedScreen = null;
        this.screen = screen;
        Point s = getScreen();
        if (PrefManager.Companion.getPrefs().advancedDebugging())
            L2.a("Screen size: %s", s);
        screenRelay.accept(s);
    }

    // ----------
    // init / destroy / start stuff
    // ----------

    protected void start2(boolean visiblePersistent)
    {
        L2.a("start");
        // prepare runs first, the view is made non-interactive, and the setup is applied, all
        // before the view joins the window; unless visiblePersistent is set it is GONE when added.
        prepare();
        setInteractive(false);
        setup = applySetup(setup);

        if (!visiblePersistent)
            setVisibilityInstantly(GONE);

        addToWindow();
    }

    /**
     * Each flag selects one step; interactive is applied only when persistent is true, and
     * updateViewLayout needs the view to already be attached.
     */
    protected void refresh(boolean prepare2, boolean layout, boolean persistent, boolean interactive) {
        if (prepare2) {
            prepare();
        }
        if (layout) {
            setup = applySetup(setup);
        }
        if (persistent) {
            setInteractive(interactive);
        }
        if (layout) {
            WindowManager.LayoutParams params = setup.createLayoutParams();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.updateViewLayout(this, params);
        }
    }

    // ----------
    // show / hide
    // ----------

    private void addToWindow() {
        if (isHidden())
            return;
        WindowManager.LayoutParams params = setup.createLayoutParams();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.addView(this, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void removeFromWindow() {
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // removeView throws IllegalArgumentException when this view is not attached; it is
            // swallowed so destroy works on a view never added or already removed.
            wm.removeView(this);
        } catch(IllegalArgumentException e) {
        }
    }

    public void destroy() {
        RxDisposableManager.a(this);
        removeFromWindow();
    }

    public void init()
    {
        throw new RuntimeException("Not implemented!");
    }

    // ----------
    // Key handling
    // ----------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        L2.a("Key - Down: %d", event.getKeyCode());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        L2.a("Key - Dispatched: %d", event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }

    // ----------
    // base implementation to show / hide / etc views
    // ----------

    protected final boolean isHidden() {
        return hidden;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Final and calling super directly, so it skips any subclass override of setVisibility.
     */
    public final void setVisibilityInstantly(int visibility) {
        super.setVisibility(visibility);
    }

    public void show2() {
        // Shows without animation, leaving alpha as it is.
        showAnimated(false, 0);
    }

    public void showAnimated(boolean animated, int duration) {
        hidden = false;
        setVisibilityInstantly(VISIBLE);

        if (animated) {
            // A running animation is cancelled so the fade to full alpha replaces it; a duration
            // of 0 keeps the animator's default duration.
            animate().cancel();
            ViewPropertyAnimator animator = animate().alpha(1f);
            if (duration != 0)
                animator.setDuration(duration);
            animator.start();
        }
    }
}
