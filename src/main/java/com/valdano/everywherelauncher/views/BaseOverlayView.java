/*
 * Base for views that are either added directly to the window manager as overlays from a service
 * or placed inside an ordinary parent. The constructor inflates the layout and calls
 * onViewsInjected. start then runs prepareData, onUpdateViews and prepareSetup in that order
 * before attaching, and update reruns any chosen subset and pushes fresh window params. Subclasses
 * describe size, position and flags by filling the shared OverlaySetup, from which both window and
 * margin layout params are built. show and hide switch visibility with an optional alpha fade and
 * record the hidden state that attachViews checks.
 */
package com.valdano.everywherelauncher.views;

import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.valdano.everywherelauncher.enums.OverlayMode;
import com.valdano.everywherelauncher.services.OverlayService;
import com.valdano.everywherelauncher.utils.Util;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.utils.Tools;

public abstract class BaseOverlayView extends RelativeLayout {

    //region Variables

    private Point mScreen;
    /**
     * A screen size supplied by the caller; while it is set, it overrides the measured size in
     * getScreen.
     */
    private Point mCustomScreen;
    /**
     * Set by hide and cleared by show; attachViews skips adding the window while it is true.
     */
    private boolean mHidden = false;

    /**
     * One setup object is reused across prepareSetup calls, so values from earlier calls stay
     * unless the subclass overwrites them.
     */
    private OverlaySetup mSetup = new OverlaySetup();

    protected boolean isShownAsOverlay = false;

    //endregion

    //region Constructor / Start - Update - End

    public BaseOverlayView(Context context, int layout, boolean isOverlay, Point customScreen) {
        // Wraps the context in the app theme so inflated views get its styles; getBaseContext and
        // getOverlayService rely on this wrapper to reach the original context.
        super(new ContextThemeWrapper(context, R.style.AppTheme), null, 0);

        // Overlays must be created from a Service context; any other context with isOverlay true
        // throws at once.
        if (isOverlay && !(context instanceof Service)) {
            throw new RuntimeException("ShowAsOverlay geht nur mit einem Service als Context!");
        }
        mCustomScreen = customScreen;
        isShownAsOverlay = isOverlay;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layout, this);
        // This runs before the subclass's field initializers and constructor body, so
        // onViewsInjected cannot rely on subclass fields set there.
        onViewsInjected(view);
        if (isOverlay) {
            // setScreen clears mCustomScreen, so for overlays the measured size replaces the size
            // supplied a few lines above.
            setScreen(Tools.getScreenSize(getContext(), false));
        }
    }

    private void attachViews() {
        // A view hidden before start is not added to the window manager, and a non-overlay view is
        // never added here at all.
        if (!isHidden()) {
            if (isShownAsOverlay) {
                WindowManager.LayoutParams params = mSetup.createLayoutParams();
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.addView(this, params);
            }
        }
    }

    /**
     * Overlays are removed from the window manager and other views from their parent; catching
     * IllegalArgumentException lets destroy proceed when nothing was attached.
     */
    private void detachViews() {
        try {
            if (isShownAsOverlay) {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(this);
            } else {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (IllegalArgumentException e) {
            // the view was not attached
        }
    }

    public void destroy() {
        // Drops the Rx subscriptions registered under this view before removing it.
        RxDisposableManager.unsubscribe(this);
        detachViews();
    }

    public void destroyAnimated() {
        throw new RuntimeException("Not implemented!");
    }

    /**
     * Bypasses any subclass override of setVisibility; show and hide change visibility only
     * through this.
     */
    public final void setVisibilityInstantly(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void show() {
        show(false, 0);
    }

    public void show(boolean animated, int duration) {
        mHidden = false;

        setVisibilityInstantly(View.VISIBLE);

        // Without animation, any running fade is cancelled and alpha reset to 1, so an unfinished
        // hide cannot leave the view transparent.
        if (!animated) {
            animate().cancel();
            setAlpha(1f);
            return;
        }

        animate().cancel();
        ViewPropertyAnimator anim = animate().alpha(1f);

        // A duration of 0 keeps the animator's default duration; it does not mean an instant
        // change.
        if (duration != 0) {
            anim.setDuration(duration);
        }
        anim.start();
    }

    public void hide() {
        hide(false, 0);
    }

    public void hide(boolean animated, int duration) {
        mHidden = true;

        if (animated) {
            animate().cancel();
            final ViewPropertyAnimator anim = animate().alpha(0f);

            if (duration != 0) {
                anim.setDuration(duration);
            }
            // GONE is applied only when the fade ends. The end action does not run on cancel, so a
            // show during the fade keeps the view visible.
            anim.withEndAction(() -> setVisibilityInstantly(GONE))
                    .start();
        } else {
            setVisibilityInstantly(GONE);
        }
    }

    protected final boolean isHidden() {
        return mHidden;
    }

    /**
     * Order matters: data is prepared before views are rendered, and the setup is filled before
     * attachViews turns it into window params.
     */
    protected void start(boolean isFromOnAttachedToWindow) {
        L.d("start");

        prepareData();
        onUpdateViews(false);
        prepareSetup(mSetup);

        // When not started from onAttachedToWindow, an overlay is added as GONE and stays
        // invisible until show is called.
        if (!isFromOnAttachedToWindow) {
            if (isShownAsOverlay) {
                setVisibilityInstantly(GONE);
            }
        }
        attachViews();
    }

    /**
     * For example, update(true, true, false, true) refreshes data and window position but leaves
     * the views as they are.
     */
    protected void update(boolean updateData, boolean updateLayoutParams, boolean updateViews, boolean animateUpdate) {
        if (updateData) {
            prepareData();
        }
        if (updateLayoutParams) {
            prepareSetup(mSetup);
        }
        if (updateViews) {
            onUpdateViews(animateUpdate);
        }

        // updateViewLayout needs a view already added to the window manager; otherwise it throws
        // IllegalArgumentException, so this flag fits attached overlays only.
        if (updateLayoutParams) {
            WindowManager.LayoutParams params = mSetup.createLayoutParams();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.updateViewLayout(this, params);
        }
    }

    //endregion

    //region Setter / Getter

    public Context getBaseContext() {
        // Both getters assume the context is still the ContextThemeWrapper from the constructor;
        // getOverlayService also needs that wrapper's base to be an OverlayService, or the cast
        // throws.
        ContextThemeWrapper context = (ContextThemeWrapper)getContext();
        Context base = context.getBaseContext();
        return base;
    }

    public OverlayService getOverlayService() {
        ContextThemeWrapper context = (ContextThemeWrapper)getContext();
        return (OverlayService)context.getBaseContext();
    }

    protected Point getScreen() {
        // The custom size wins while it is set; otherwise the measured size is used, which stays
        // null until setScreen runs.
        return mCustomScreen != null ? mCustomScreen : mScreen;
    }

    protected void setScreen(Point screen) {
        mCustomScreen = null;
        mScreen = screen;

        Point s = getScreen();
        // Logs only when the advanced-debugging preference is on.
        L.onlyIf(MainApp.getPrefs().advancedDebugging()).d("Screen size: %s", s);
    }

    public ViewGroup.LayoutParams createMarginLayoutParams() {
        return mSetup.createMarginLayoutParams();
    }

    //endregion

    //region User Events

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        L.d("Key - Dispatched: %d", event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-measures after a rotation or other configuration change, so later setups use the new
        // screen dimensions.
        if (isShownAsOverlay) {
            setScreen(Tools.getScreenSize(getContext(), false));
        }
    }

    @Override
    public void onCloseSystemDialogs(String reason) {
        L.d("Reason: %s", reason);
        // Pressing home or opening recent apps posts a SidebarCloseEvent on the bus.
        if ("homekey".equals(reason) ||
                "recentapps".equals(reason)) {
            BusManager.post(new SidebarCloseEvent(null, null, false, true));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L.d("Key - Down: %d", event.getKeyCode());
        return super.onKeyDown(keyCode, event);
    }

    //endregion

    //region Callbacks

    protected abstract String getLogBaseInfo();

    /**
     * prepares all data needed to render / update the views later
     */
    protected abstract void prepareData();

    /**
     * prepares / updates setup
     */
    protected abstract OverlaySetup prepareSetup(OverlaySetup setup);

    /**
     * updates a (prepared) view
     */
    protected abstract void onUpdateViews(boolean animate);

    /**
     * Called from the constructor right after inflation with the inflated root, so child views can
     * be looked up.
     */
    protected abstract void onViewsInjected(View view);

    //endregion

    //region OverlaySetup

    public static class OverlaySetup {
        /**
         * Defaults: anchored top-left, wrap-content size, not modal to outside touches, laid out
         * across the full screen and notified of outside touches.
         */
        protected int gravity = Gravity.LEFT | Gravity.TOP;
        protected int y = 0;
        protected int x = 0;
        protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        protected int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        protected int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        /**
         * The window type is read from the stored overlay mode when the setup object is created.
         */
        protected int type = OverlayMode.load().getType();
        /**
         * Null leaves the window's default soft input mode untouched.
         */
        protected Integer softInputMethod = null;

        protected WindowManager.LayoutParams createLayoutParams() {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);

            // Window animations are switched off before position and gravity are applied.
            Util.disableWindowParamsAnimation(params);

            params.gravity = gravity;
            params.x = x;
            params.y = y;
            if (softInputMethod != null) {
                params.softInputMode = softInputMethod;
            }
            return params;
        }

        protected ViewGroup.MarginLayoutParams createMarginLayoutParams() {
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(width, height);
            // Only the left and top margins are set, taking the place of the window's x and y
            // offsets.
            p.setMargins(x, y, 0, 0);
            return p;
        }

        protected void removeAlwaysHideKeyboard() {
            flags &= ~WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            flags &= ~WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }

        protected void removeNotFocusable() {
            flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        protected void setAlwaysHideKeyboard() {
            flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }

        /**
         * Focus is expressed through FLAG_NOT_FOCUSABLE, so true clears the flag and false sets
         * it.
         */
        protected void setFocusable(boolean value) {
            if (value)
                removeNotFocusable();
            else
                setNotFocusable();
        }

        protected void setMatchParent() {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        protected void setNotFocusable() {
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        protected void setSoftInputMethodAdjustNothing() {
            softInputMethod = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        }

        protected void setWidthHeight(int width, int height) {
            this.width = width;
            this.height = height;
        }

        protected void setXY(int x, int y) {
            this.x = x;
            this.y = y;
        }

        protected void setXY(Point p) {
            x = p.x;
            y = p.y;
        }
    }

    //endregion
}
