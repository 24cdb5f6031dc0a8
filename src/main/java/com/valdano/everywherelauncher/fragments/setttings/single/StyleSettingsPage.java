/*
 * Shows one list of style settings for the global flag, the settings group ids and the optional
 * handle, sidebar and folder ids read from the fragment arguments. onCreate injects the arguments
 * and then loads each entity whose id is not -1 from DBManager, and the page's getters serve those
 * ids and entities. setupViews turns the group ids into items, puts them in a new FastItemAdapter
 * and shows them in a vertical RecyclerView. getTitle can run before onCreate and then reads the
 * group ids straight from the arguments.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.databinding.FragmentDefaultStylePageBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsDefinitions;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class StyleSettingsPage extends BaseSettingsManagerFragment<FragmentDefaultStylePageBinding> implements ITitleProvider {
    boolean global;
    private boolean argsLoaded = false;
    ArrayList<Integer> settingsGroupIds = new ArrayList<>();
    /**
     * -1 means no handle; it stays -1 when the arguments carry no handleId, and the same holds for
     * sidebarId and folderId.
     */
    long handleId = -1;
    long sidebarId = -1;
    long folderId = -1;

    private Handle handle = null;
    private Sidebar sidebar = null;
    private Folder folder = null;

    @Override
    public int getHandleId() {
        // The stored long is narrowed to int; -1 stays -1, which onCreate tests for.
        return (int) handleId;
    }

    @Override
    public int getSidebarId() {
        return (int) sidebarId;
    }

    @Override
    public int getFolderId() {
        return (int) folderId;
    }

    @Override
    public Handle getHandle() {
        return handle;
    }

    @Override
    public Sidebar getSidebar() {
        return sidebar;
    }

    @Override
    public Folder getFolder() {
        return folder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a RuntimeException when the arguments are null or lack global; absent optional
        // keys leave their fields at their defaults.
        StyleSettingsPageBundleBuilder.injectArguments(getArguments(), this);
        // Set before the lookups so that getTitle from now on uses the injected group ids instead
        // of reading the arguments again.
        argsLoaded = true;
        onArgumentsLoaded();
        // The lookups must follow injection, because before it every id is still -1: for example a
        // handleId of 7 loads handle 7, while an absent handleId leaves handle null.
        handle = getHandleId() == -1 ? null : DBManager.getHandle((long) getHandleId());
        sidebar = getSidebarId() == -1 ? null : DBManager.getSidebar((long) getSidebarId());
        folder = getFolderId() == -1 ? null : DBManager.getFolder((long) getFolderId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_style_page;
    }

    @Override
    public void setupViews(View rootView, LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

        // The group ids are copied into an Integer array; settingsGroupIds must not be null here,
        // and without the key it keeps its empty initial list.
        List<IItem> items = SettingsDefinitions.createSettingsItemsForGroups(global, this, settingsGroupIds.toArray(new Integer[settingsGroupIds.size()]));

        adapter = new FastItemAdapter<>();
        SettingsDefinitions.setupAdapter(adapter, items);

        // The adapter field is assigned before the base setup runs, and the recycler view is
        // configured only after it.
        super.setupViews(rootView, inflater, container, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        SettingsDefinitions.addSpacingDecoration(binding.recyclerView);
    }

    public void refreshList() {
        // Does nothing until setupViews has created the adapter.
        if (adapter != null) {
            adapter.i();
        }
    }

    @Override
    public Title getTitle() {

        // the title may be requested before onCreate has injected the arguments
        if (!argsLoaded)
            settingsGroupIds = StyleSettingsPageBundleBuilder.resolveSettingsGroupIds(
                    this,
                    getArguments());

        Title title = null;
        // A title is made only for exactly one group id: the list [5] gives a Title built from the
        // sort index of group 5's root group, while a null, empty or longer list returns null.
        if (settingsGroupIds != null && settingsGroupIds.size() == 1) {
            int rootId = SettingsDefinitions.findRootGroup(settingsGroupIds.get(0)).getSortIndex();
            title = new Title(MainApp.getAppContext(), R.string.app_name, rootId);
        }
        return title;
    }

}
