/*
 * Gives activities a fixed creation sequence with hooks around it. onCreate calls
 * onBeforeSuperCreate, the platform onCreate, onAfterSuperCreate, initContentView (which loads the
 * layout from getLayoutId), optional ButterKnife injection, and then onAfterInject. onDestroy
 * resets ButterKnife if it is enabled. An optional EventQueue, set through setEventQueue, is
 * called on resume, pause and destroy. The toolbar's home item is routed to the back action.
 */
package com.valdano.everywherelauncher.OLD;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.michaelflisar.swissarmy.classes.EventQueue;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * Read in both onCreate and onDestroy, so set it before onCreate runs (as a field value or in
     * onBeforeSuperCreate) and leave it unchanged, so that injection and reset match.
     */
    protected boolean butterKnifeEnabled = true;
    private boolean paused = true;
    /**
     * Stays null unless setEventQueue is called; every lifecycle call checks for null first.
     */
    private EventQueue eventQueue = null;

    protected void onBeforeSuperCreate(Bundle savedInstanceState) {}
    protected void onAfterSuperCreate(Bundle savedInstanceState) {}
    protected abstract int getLayoutId();
    protected void onAfterInject(Bundle savedInstanceState) {}
    /**
     * Runs before injection, so the views ButterKnife binds already exist. An override that sets
     * no content leaves nothing to inject.
     */
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    protected void setEventQueue(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }

    protected AppCompatActivity getActivity()
    {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs before the platform onCreate, so the window and content are not ready here.
        onBeforeSuperCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        onAfterSuperCreate(savedInstanceState);
        initContentView();

        if (butterKnifeEnabled)
            ButterKnife.inject(this);

        onAfterInject(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        if (butterKnifeEnabled)
            ButterKnife.reset(this);
        // Runs before super.onDestroy while the activity is still valid.
        if (eventQueue != null)
            eventQueue.c();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item acts as a back press and is reported as handled; any other item
                // goes to the default handling.
                BaseActivity.this.onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onPause() {
        // In onPause the queue is called before super.onPause. In onResume it is called after
        // super.onResume.
        if (eventQueue != null)
            eventQueue.b();
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (eventQueue != null)
            eventQueue.a();
        paused = false;
    }
}
