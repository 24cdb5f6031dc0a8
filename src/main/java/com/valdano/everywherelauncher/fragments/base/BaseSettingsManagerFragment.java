/*
 * Base for settings fragments that resolve their target sidebar, handle or folder from the
 * database by an ID that subclasses supply. An ID of -1 means no such target, so the getters
 * return null, or -1 for the sidebar position. Each instance owns one SettingsManager. It is
 * attached in setupViews through initSettings and detached in onDestroyView. Dialog events are
 * passed on to that manager together with the host activity.
 */
package com.valdano.everywherelauncher.fragments.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

public abstract class BaseSettingsManagerFragment<T extends ViewDataBinding> extends BaseDataBindingFragment<T> implements DialogFragmentCallback
{
    /**
     * Subclasses return -1 when the fragment has no sidebar, and the same convention holds for the
     * handle and folder IDs below.
     */
    public abstract int getSidebarId();
    public abstract int getHandleId();
    public abstract int getFolderId();

    public Handle getHandle()
    {
        // The int ID is widened to a Long for the DBManager lookup. For -1 no query is made and
        // null is returned.
        return getHandleId() == -1 ? null : DBManager.getHandle(Long.valueOf(getHandleId()));
    }

    public Sidebar getSidebar()
    {
        return getSidebarId() == -1 ? null : DBManager.getSidebar(Long.valueOf(getSidebarId()));
    }

    public int getSidebarPosition()
    {
        // Returns -1 without any database call when there is no sidebar.
        return getSidebarId() == -1 ? -1 : DBManager.getSidebarPosition(getSidebarId());
    }

    public Folder getFolder()
    {
        return getFolderId() == -1 ? null : DBManager.getFolder(Long.valueOf(getFolderId()));
    }

    protected SettingsManager settingsManager = new SettingsManager();
    /**
     * The base class never assigns this field, so getAdapter returns null until a subclass sets
     * it.
     */
    public FastItemAdapter adapter = null;

    public SettingsManager getSettingsManager()
    {
        return settingsManager;
    }

    public FastItemAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void a(BaseDialogEvent event)
    {
        // Hands the event to the settings manager together with the current activity.
        settingsManager.onDialogEvent(event, getActivity());
    }

    @Override
    public void setupViews(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        initSettings(view);
    }

    @Override
    public void onDestroyView()
    {
        // Detaches before the superclass tears down the view.
        settingsManager.detach();
        super.onDestroyView();
    }

    /**
     * This is the only place the manager is attached. An override that skips super leaves it
     * unattached.
     */
    protected void initSettings(View mainView)
    {
        settingsManager.attach(this);
    }
}
