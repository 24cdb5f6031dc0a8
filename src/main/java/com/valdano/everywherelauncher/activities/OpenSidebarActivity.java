/*
 * Converts a launch intent into a bus event: reads a handle position and trigger id from the
 * extras, posts the id of the stored handle at that position with the trigger, then closes.
 */
package com.valdano.everywherelauncher.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.events.HandleEvent;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.enums.HandleTrigger;
import com.michaelflisar.lumberjack.L;

import java.util.List;

public class OpenSidebarActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper);

        // A missing extra defaults to -1, which fails the range check below, so nothing is posted.
        int handleIndex = getIntent().getIntExtra("handleIndex", -1);
        HandleTrigger trigger = HandleTrigger.fromId(getIntent().getIntExtra("trigger", -1));
        L.b("Shortcut: %d | %s", handleIndex, getString(trigger.getTitleResId()));

        List<Handle> handles = DBManager.getHandles();
        if (handleIndex >= 0 && handleIndex < handles.size())
            BusProvider.getBus().post(new HandleEvent(handles.get(handleIndex).getId(), trigger));
        // Runs whether or not an event was posted, so the activity never stays open.
        finish();
    }
}
