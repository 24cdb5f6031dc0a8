/*
 * Provides a themed, data-bound base activity that subclasses extend by supplying a layout id and
 * a light and dark theme pair. onCreate runs a fixed sequence: theme from preferences, the
 * onPreCreate hook, platform creation, Icepick restore, onPreBind, the data-binding content view,
 * ButterKnife binding of its root, then onPostBind. onResume and onPause keep resumedProcessor in
 * step with the resumed state, and the IRxBusQueue methods expose it. onDestroy releases the
 * binding, the ButterKnife unbinder, the optional EventQueue and the RxDisposableManager
 * registration.
 */
package com.valdano.everywherelauncher.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.managers.ExportImportManager;
import com.valdano.everywherelauncher.managers.ImageSelectorManager;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.classes.EventQueue;
import com.mikepenz.iconics.context.IconicsContextWrapper;

import icepick.Icepick;

import io.reactivex.processors.BehaviorProcessor;

import org.reactivestreams.Publisher;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements IRxBusQueue
{
    protected abstract int getLayoutId();

    /**
     * Runs once when the class loads, before any subclass instance exists, so the AppCompat vector
     * setting covers all these activities.
     */
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // -------------
    // Members
    // -------------

    private final BehaviorProcessor<Boolean> resumedProcessor = BehaviorProcessor.createDefault(false);

    /**
     * Null until initBinding runs inside onCreate, so it is still null during onPreBind, and null
     * again after onDestroy.
     */
    protected T binding;

    /**
     * Theme resources from the subclass constructor; applyTheme picks one of the pair on each
     * onCreate.
     */
    private final int lightThemeRes;
    private final int darkThemeRes;
    /**
     * Keeps the result of bindButterKnife so onDestroy can undo that binding.
     */
    private Unbinder unbinder = null;

    // true while the activity is paused
    private boolean paused = true;
    /**
     * Stays null unless a subclass calls setEventQueue, and every lifecycle use checks for null
     * first.
     */
    private EventQueue eventQueue = null;

    // -------------------------
    // Constructor
    // -------------------------

    public BaseActivity(int lightThemeRes, int darkThemeRes)
    {
        this.lightThemeRes = lightThemeRes;
        this.darkThemeRes = darkThemeRes;
    }

    // -------------------------
    // Init
    // -------------------------

    private final void initBinding()
    {
        // Inflates getLayoutId() as the content view and keeps its binding; onCreate calls this
        // only after super.onCreate.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    protected void applyTheme()
    {
        // Read on every onCreate, so a changed preference applies the next time the activity is
        // created.
        final boolean darkTheme = MainApp.getPrefs().darkTheme();
        setTheme(darkTheme ? darkThemeRes : lightThemeRes);
    }

    /**
     * Runs after the theme is set but before super.onCreate, so Icepick fields are not restored
     * yet here.
     */
    protected void onPreCreate(Bundle savedInstanceState)
    {
        // do nothing here
    }

    // -------------------------
    // Title
    // -------------------------
    
    public void updateTitle(Fragment fragment)
    {
        L.b("updateTitle: %s", fragment);

        // Falls back to the app name and description when fragment is null, is not an
        // ITitleProvider, or returns a null title.
        Title title = null;

        if (fragment != null && fragment instanceof ITitleProvider)
            title = ((ITitleProvider) fragment).getTitle();

        if (title == null)
        {
            getSupportActionBar().setTitle(R.string.derived_app_name);
            getSupportActionBar().setSubtitle(R.string.app_description);
        }
        else
        {
            getSupportActionBar().setTitle(title.getTitle());
            getSupportActionBar().setSubtitle(title.getSubtitle());
        }
    }

    // -------------------------
    // ButterKnife bindings
    // -------------------------

    protected void bindButterKnife(View rootView)
    {
        // Binds against the data-binding root view; the returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
    }

    // -------------------------
    // Event queue
    // -------------------------

    protected void setEventQueue(EventQueue eventQueue)
    {
        // Lifecycle calls reach only the queue set at that moment; passing null makes the later
        // null checks skip it.
        this.eventQueue = eventQueue;
    }

    // -------------------------
    // Iconics
    // -------------------------

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Every base context is wrapped with IconicsContextWrapper before AppCompat receives it.
        super.attachBaseContext(IconicsContextWrapper.wrap(newBase));
    }

    // -------------------------
    // Getter Methods
    // -------------------------

    public final T getBinding()
    {
        return binding;
    }

    /**
     * Runs after the Icepick restore and before the layout is inflated, so binding is still null
     * here.
     */
    protected void onPreBind(Bundle savedInstanceState)
    {
        // nothing here
    }

    protected AppCompatActivity getCompatActivity()
    {
        return this;
    }

    /**
     * Runs once the binding and ButterKnife views are set; this is the first hook where
     * getBinding() is non-null.
     */
    protected void onPostBind(Bundle savedInstanceState)
    {
        // nothing here
    }



    // -------------
    // Interface: IRxBusQueue
    // -------------

    // resumed state of the activity
    @Override
    public boolean e()
    {
        // Returns the latest value held by resumedProcessor: false from creation until the first
        // onResume, then set by onResume and onPause.
        return resumedProcessor.getValue();
    }

    @Override
    public Publisher<Boolean> f()
    {
        // Exposes the processor itself; as a BehaviorProcessor it gives each new subscriber the
        // current resumed flag first.
        return resumedProcessor;
    }


    // -------------
    // Activity methods
    // -------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The platform handler runs first, then each helper below receives the same request code,
        // result code and intent in this fixed order.
        super.onActivityResult(requestCode, resultCode, data);

        // forward the result to the helpers
        WidgetUtil.onActivityResult(this, requestCode, resultCode, data);
        ShortcutUtil.onActivityResult(this, requestCode, resultCode, data);
        ImageSelectorManager.onActivityResult(this, requestCode, resultCode, data);
        ExportImportManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme has to be set before super.onCreate and before inflation so that the views are
        // created with it.
        applyTheme();

        onPreCreate(savedInstanceState);

        super.onCreate(savedInstanceState);

        // Restores after the platform restore and before onPreBind, so every later subclass hook
        // already sees the restored fields.
        Icepick.restoreInstanceState(this, savedInstanceState);


        onPreBind(savedInstanceState);

        initBinding();

        // ButterKnife needs the inflated root, so this must follow initBinding.
        bindButterKnife(binding.getRoot());

        onPostBind(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        // Each resource is released and nulled only if it exists, so the guards skip anything that
        // was never created or was already cleared.
        if (binding != null)
        {
            binding.d();
            binding = null;
        }

        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }

        if (eventQueue != null)
            eventQueue.c();
        RxDisposableManager.a(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        // home/up navigates back
        if (item.getItemId() == android.R.id.home)
        {
            // Returns true so the home item is treated as handled and not passed on to super.
            onBackPressed();
            handled = true;
        }
        else
            handled = super.onOptionsItemSelected(item);

        return handled;
    }

    @Override
    protected void onPause()
    {
        if (eventQueue != null)
            eventQueue.b();

        // The flag drops before super.onPause, while onResume raises it only after super.onResume.
        // e() therefore reads true only between those two points.
        resumedProcessor.a_(false);
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        resumedProcessor.a_(true);
        if (eventQueue != null)
            eventQueue.a();
        paused = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Icepick writes into the same bundle that onCreate later passes to
        // Icepick.restoreInstanceState.
        Icepick.saveInstanceState(this, outState);
    }
}
