/*
 * Base for data-bound activities. A subclass names its layout through getLayoutId and its two
 * theme resources through the constructor; onCreate then applies the theme chosen in preferences
 * and sets up the binding, the ButterKnife views and the saved state before onBindingCreated runs.
 * Activity results are handed on to four helpers, and onDestroy releases the binding, the unbinder
 * and the event queue. Pause and resume drive the optional event queue and the visibility
 * processor that b() and b_() read.
 */
package com.valdano.everywherelauncher.activities.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.managers.ExportImportManager;
import com.valdano.everywherelauncher.managers.ImageSelectorManager;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.evernote.android.state.StateSaver;
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.classes.EventQueue;
import com.mikepenz.iconics.context.IconicsContextWrapper;

import io.reactivex.processors.BehaviorProcessor;

import org.reactivestreams.Publisher;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements IRxBusQueue
{

    private final BehaviorProcessor<Boolean> visibilityProcessor = BehaviorProcessor.createDefault(false);

    @Override
    public final boolean b_()
    {
        return visibilityProcessor.getValue().booleanValue();
    }

    @Override
    public final Publisher<Boolean> b()
    {
        return visibilityProcessor;
    }

    static {
        // Runs once when the class is loaded, before any subclass instance exists, so AppCompat
        // can use vector drawables from resources for every activity built on this base.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public T binding;
    private Unbinder unbinder = null;
    private boolean isPaused = true;

    /**
     * Null unless a subclass assigns it; every use below checks for null first.
     */
    protected EventQueue eventQueue = null;

    private final int lightThemeRes;
    private final int darkThemeRes;

    public BaseActivity(int lightThemeRes, int darkThemeRes)
    {
        this.lightThemeRes = lightThemeRes;
        this.darkThemeRes = darkThemeRes;
    }

    public abstract int getLayoutId();

    public void onBindingCreated(Bundle savedInstanceState)
    {

    }

    public void applyTheme()
    {
        // Chooses darkThemeRes or lightThemeRes; it must run before super.onCreate for the theme
        // to take effect, and onCreate calls it first.
        setTheme(MainApp.getPrefs().darkTheme() ? darkThemeRes : lightThemeRes);
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(IconicsContextWrapper.a(newBase));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Runs after super so StateSaver writes into the same bundle the framework filled;
        // onCreate restores it right after super.onCreate.
        StateSaver.saveInstanceState(this, outState);
    }

    public final T getBinding()
    {
        return binding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all four helpers in this order with the same arguments, whatever
        // the requestCode.
        WidgetUtil.onActivityResult(this, requestCode, resultCode, data);
        ShortcutUtil.onActivityResult(this, requestCode, resultCode, data);
        ImageSelectorManager.onActivityResult(this, requestCode, resultCode, data);
        ExportImportManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        applyTheme();
        super.onCreate(savedInstanceState);
        StateSaver.restoreInstanceState(this, savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        unbinder = ButterKnife.bind(this, binding.b);
        // Runs last, so an override can rely on the binding and the ButterKnife views already
        // being set.
        onBindingCreated(savedInstanceState);

    }

    @Override
    public void onDestroy()
    {
        if (binding != null)
        {
            binding.e();
            // The fields are cleared after release, so getBinding returns null once the activity
            // has been destroyed.
            binding = null;
        }
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
        if (eventQueue != null)
            eventQueue.b();
        RxDisposableManager.a(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        if (eventQueue != null)
            eventQueue.b = true;

        visibilityProcessor.c_(false);
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        visibilityProcessor.c_(true);
        if (eventQueue != null)
            eventQueue.a();
        isPaused = false;
    }
}
