/*
 * Runs when a created shortcut is launched and performs its action. That action is either posting
 * a HandleEvent for a handle and trigger, or pausing, resuming or toggling the sidebar service.
 * The action is chosen from the launching intent's extras, checked in that order. Every branch
 * finishes the activity, but the handle case does so only after the handles have loaded
 * asynchronously.
 */
package com.valdano.everywherelauncher.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.ui.OLD.events.HandleEvent;
import com.michaelflisar.lumberjack.L2;

import java.util.List;

public class HandleShortcutActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper);

        Bundle extras = getIntent().getExtras();

        // Missing extras map to -1, so a handle shortcut needs both keys; a pause or toggle intent
        // leaves both at -1 and falls through to the later branches.
        final int handleIndex = extras != null && extras.containsKey("handleIndex") ? extras.getInt("handleIndex", -1) : -1;
        final int triggerIndex = extras != null && extras.containsKey("trigger") ? extras.getInt("trigger", -1) : -1;

        // The Boolean stays null when the key is missing, which separates "not a pause shortcut"
        // from pause set to false, meaning resume.
        Boolean pause = extras != null && extras.containsKey("pause") ? extras.getBoolean("pause", false) : null;
        Boolean toggle = extras != null && extras.containsKey("toggle") ? extras.getBoolean("toggle", false) : null;

        if (handleIndex != -1 && triggerIndex != -1)
        {
            HandleTrigger trigger = EnumUtil.INSTANCE.getById(HandleTrigger.values(), triggerIndex);
            L2.a("Shortcut: %d | %s", handleIndex, getString(trigger.getTitleRes()));
            RxDBDataManagerImpl.INSTANCE.getHandles().load(null, handles -> sendHandleEvent(handleIndex, trigger, handles));
        }
        else if (pause != null)
        {
            if (pause)
            {
                SidebarManagerProvider.INSTANCE.get().pauseSidebarService();
            }
            else
            {
                SidebarManagerProvider.INSTANCE.get().resumeSidebarService();
            }
            finish();
        }
        else if (toggle != null)
        {
            // Toggle reads the current paused preference and calls the opposite service method.
            if (PrefManager.INSTANCE.get().sidebarServicePaused())
                SidebarManagerProvider.INSTANCE.get().resumeSidebarService();
            else
                SidebarManagerProvider.INSTANCE.get().pauseSidebarService();

            finish();
        }
        else
        {
            finish();
        }
    }

    private void sendHandleEvent(int handleIndex, HandleTrigger trigger, List handles)
    {
        // A stale shortcut whose index is past the end, e.g. index 3 with only two handles, posts
        // nothing but still finishes.
        if (handleIndex < handles.size())
        {
            BusManager.post(new HandleEvent(((IDBHandle) handles.get(handleIndex)).getId(), trigger));
        }
        finish();
    }
}
