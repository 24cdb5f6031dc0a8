/*
 * A settings screen for one sidebar or sidepage whose type is all apps or recent apps. onCreate
 * loads the Sidebar row using the id that create put into the arguments. onViewInjected picks the
 * title and info text from the sidebar type. For all-apps types it also fills a spinner with every
 * data mode and preselects the stored one. Picking a mode saves it to the database and posts an
 * update event. Modes that include contacts first need READ_CONTACTS, and a refusal puts the
 * spinner back to the stored mode. Every step reads the shared mSidebar, so onCreate must run
 * before the view is set up.
 */
package com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.afollestad.assent.Assent;
import com.afollestad.assent.AssentCallback;
import com.afollestad.assent.PermissionResultSet;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarAllOrRecentAppsBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.interfaces.IBackPressHandlingFragment;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.lumberjack.L;

import java.util.ArrayList;

public class SingleAllOrRecentAppsSidebarItemFragment extends BaseDataBindingFragment<FragmentSingleSidebarAllOrRecentAppsBinding> implements IBackPressHandlingFragment, AdapterView.OnItemSelectedListener
{
    /**
     * Loaded once in onCreate, then changed and persisted by updateAllAppsMode.
     */
    private Sidebar mSidebar;

    /**
     * Stores the id under "sidebarId", the key onCreate reads back. A fragment built with the bare
     * constructor has no arguments bundle for onCreate to read.
     */
    public static SingleAllOrRecentAppsSidebarItemFragment create(long id)
    {
        SingleAllOrRecentAppsSidebarItemFragment f = new SingleAllOrRecentAppsSidebarItemFragment();
        Bundle args = new Bundle();
        args.putLong("sidebarId", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_single_sidebar_all_or_recent_apps;
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Every later method dereferences mSidebar, so this lookup must return a row for the given
        // id.
        mSidebar = DBManager.getSidebar(getArguments().getLong("sidebarId"));
    }

    @Override
    public void onViewInjected(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Three types are matched explicitly, and any other type falls through to the recent-apps
        // sidepage title.
        if (mSidebar.getType() == SidebarType.SidebarAll)
            binding.tvTitle.setText(R.string.sidebar_type_all_apps_contacts);
        else if (mSidebar.getType() == SidebarType.SidepageAll)
            binding.tvTitle.setText(R.string.sidepage_type_all_apps_contacts);
        else if (mSidebar.getType() == SidebarType.SidebarRecent)
            binding.tvTitle.setText(R.string.sidebar_type_recent_apps);
        else
            binding.tvTitle.setText(R.string.sidepage_type_recent_apps);

        if (mSidebar.getType().isAllApps())
        {
            // The adapter starts empty and gets every AllAppsContactsDataMode constant in values()
            // order, so spinner position i holds values()[i].
            TextImageAdapter<AllAppsContactsDataMode> adapter = new TextImageAdapter<>(inflater.getContext(), new ArrayList<>(), true);
            for (int i = 0; i < AllAppsContactsDataMode.values().length; i++)
                adapter.add(AllAppsContactsDataMode.values()[i]);
            binding.spContent.setAdapter(adapter);
            // The stored mode's ordinal goes through getIndex to find its spinner position.
            // Passing false selects it without animation.
            int sel = AllAppsContactsDataMode.getIndex(mSidebar.getAllAppsDataMode().ordinal());
            binding.spContent.setSelection(sel, false);
            // The selection listener is attached only after the initial selection has been set.
            ListenerUtil.postSpinnerListenerRegistration(savedInstanceState, binding.spContent, this);
        } else
            binding.llAllAppsContacts.setVisibility(View.GONE);

        // Both info strings take a placeholder, filled with the word "sidepage" when the type is a
        // page and "sidebar" otherwise.
        if (mSidebar.getType() == SidebarType.SidebarAll || mSidebar.getType() == SidebarType.SidepageAll)
            binding.tvText.setText(MainApp.get().getString(R.string.info_all_apps_edit_apps, mSidebar.getType().isPage() ? MainApp.get().getString(R.string.sidepage) : MainApp.get().getString(R.string.sidebar)));
        else
        {
            binding.tvText.setText(MainApp.get().getString(R.string.info_recent_apps_edit_apps, mSidebar.getType().isPage() ? MainApp.get().getString(R.string.sidepage) : MainApp.get().getString(R.string.sidebar)));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Only spContent is handled; a selection from any other view id does nothing.
        switch (parent.getId())
        {
            case R.id.spContent:
            {
                final AllAppsContactsDataMode mode = AllAppsContactsDataMode.getByIndex(position);
                // Modes without contacts are saved at once, while modes with contacts are saved
                // only once READ_CONTACTS is granted.
                if (mode.hasContacts())
                {
                    if (PermissionManager.isPermissionGranted(android.Manifest.permission.READ_CONTACTS))
                        updateAllAppsMode(mode);
                    else
                    {
                        // The request is asynchronous and mode is final so the callback can
                        // capture it. The request code comes from BaseDef.READ_CONTACTS_REQ_CODE.
                        Assent.requestPermissions(new AssentCallback() {
                            @Override
                            public void onPermissionResult(PermissionResultSet result) {
                                L.d("PERMISSION GRANTED!");
                                if (result.allPermissionsGranted())
                                    updateAllAppsMode(mode);
                                else
                                {
                                    // On refusal mSidebar still holds the last saved mode, so the
                                    // spinner snaps back to it without animation.
                                    int sel = AllAppsContactsDataMode.getIndex(mSidebar.getAllAppsDataMode().ordinal());
                                    binding.spContent.setSelection(sel, false);
                                }
                            }
                        }, BaseDef.READ_CONTACTS_REQ_CODE, android.Manifest.permission.READ_CONTACTS);
                    }
                } else
                    updateAllAppsMode(mode);
                break;
            }
        }
    }

    /**
     * Updates the in-memory sidebar, writes it to the database, then posts an UpdateSidebarEvent
     * for its row id. The event is therefore posted only after the row has been saved.
     */
    private void updateAllAppsMode(AllAppsContactsDataMode mode)
    {
        mSidebar.setAllAppsDataMode(mode);
        MainApp.getDB().persist(mSidebar);
        BusManager.post(new UpdateSidebarEvent(mSidebar.getRowId()).setup(true, false));
    }

    /**
     * Clearing the selection leaves the stored mode unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
