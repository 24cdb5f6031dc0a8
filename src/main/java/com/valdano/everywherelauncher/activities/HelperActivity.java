/*
 * A blank helper activity tied to the sidebar. It listens on the Otto bus from onCreate until
 * onDestroy and closes itself when a SidebarCloseEvent arrives. When paused while the screen is
 * interactive, it posts a SidebarCloseEvent itself, unless it is finishing because of such an
 * event.
 */
package com.valdano.everywherelauncher.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.utils.ScreenUtil;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.BusProvider;
import com.michaelflisar.lumberjack.L2;
import com.squareup.otto.Subscribe;

public class HelperActivity extends AppCompatActivity
{
    private boolean closeOnPause = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        BusProvider.getBus().register(this);
        setContentView(R.layout.activity_helper);

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("sidebarId"))
        {
            long sidebarId = getIntent().getExtras().getLong("sidebarId");
        }

        // log every flag that is set on the launching intent
        int flags = getIntent().getFlags();
        // All 32 bits of the int are tested; for i = 31 the mask is negative but the equality
        // check still holds, and e.g. flags 0x10000000 log mask 268435456 at bit 28.
        for (int i = 0; i < 32; i++)
        {
            int mask = 1 << i;
            boolean isSet = (flags & mask) == mask;
            if (isSet)
                L2.a("onCreate: FLAG SET: %d | %d", mask, i);
        }
        // When relaunched from the recents history, the activity closes at once.
        boolean launchedFromHistory = (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
        if (launchedFromHistory)
            finish();
    }

    @Override
    public void onDestroy()
    {
        L2.a("onDestroy");
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event)
    {
        L2.a("onSidebarCloseEvent");
        // Cleared first so the onPause that follows finish does not post another close event.
        closeOnPause = false;
        finish();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (!closeOnPause)
            return;

        // With the screen off, pausing posts nothing.
        if (ScreenUtil.isScreenInteractive())
        {
            L2.a("NEW TOP");
            BusManager.post(new SidebarCloseEvent(null, true, false));
        }
    }
}
