/*
 * Settings screen for a single sidebar or sidepage of the all-apps or recent-apps kind, loaded
 * from the database by the id given to newInstance. onCreate fetches the Sidebar row.
 * onViewCreated picks the title and info text from its type and, for the all kinds only, fills a
 * spinner with every AllAppsContactsDataMode and selects the stored one. A spinner choice is saved
 * at once, or, when the mode needs contacts and READ_CONTACTS is not held, only after that
 * permission is granted; a denial restores the stored selection. Each save persists the row and
 * posts an UpdateSidebarEvent.
 */
package com.valdano.everywherelauncher.fragments.settings.single.sub.sidebar;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.afollestad.assent.Assent;
import com.afollestad.assent.PermissionResultSet;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.core.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarAllOrRecentAppsBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.interfaces.IBackPressHandlingFragment;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.lumberjack.L;

import java.util.ArrayList;

public class SingleAllOrRecentAppsSidebarItemFragment extends BaseDataBindingFragment<FragmentSingleSidebarAllOrRecentAppsBinding> implements AdapterView.OnItemSelectedListener, IBackPressHandlingFragment
{
    /**
     * Row being edited: loaded in onCreate, changed and persisted by applyDataMode, and read again
     * to restore the spinner after a denied permission.
     */
    private Sidebar sidebar;

    /**
     * The id goes into the arguments bundle under "sidebarId", which onCreate reads back, so it is
     * kept when the system recreates the fragment.
     */
    public static SingleAllOrRecentAppsSidebarItemFragment newInstance(long sidebarId)
    {
        SingleAllOrRecentAppsSidebarItemFragment f = new SingleAllOrRecentAppsSidebarItemFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("sidebarId", sidebarId);
        f.setArguments(bundle);
        return f;
    }

    // ----------------------
    // Base methods
    // ----------------------

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_single_sidebar_all_or_recent_apps;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Relies on the bundle set by newInstance; a fragment created without arguments fails here
        // with a NullPointerException.
        long id = getArguments().getLong("sidebarId");
        sidebar = DBManager.getSidebar(id);
    }

    @Override
    public final boolean handleBackPress()
    {
        // Returning false leaves the back press unconsumed, so normal back navigation goes ahead.
        return false;
    }

    /**
     * Any type other than the three checked by name falls to the last title branch and is titled
     * as a recent-apps sidepage. The data mode row is hidden for every type whose isAll() is
     * false, so only all-kind screens can reach onItemSelected.
     */
    @Override
    public final void onViewCreated(View view, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // 1) set Title
        if (SidebarEntrySpec.type(sidebar) == SidebarType.SidebarAll)
            binding.tvTitle.setText(R.string.sidebar_type_all_apps_contacts);
        else if (SidebarEntrySpec.type(sidebar) == SidebarType.SidepageAll)
            binding.tvTitle.setText(R.string.sidepage_type_all_apps_contacts);
        else if (SidebarEntrySpec.type(sidebar) == SidebarType.SidebarRecent)
            binding.tvTitle.setText(R.string.sidebar_type_recent_apps);
        else
            binding.tvTitle.setText(R.string.sidepage_type_recent_apps);

        // 2) prepare data mode spinner
        if (SidebarEntrySpec.type(sidebar).isAll())
        {
            // Entries are added in values() order, so a spinner position equals the mode's
            // ordinal, which onItemSelected relies on when it maps the position back with
            // fromOrdinal.
            TextImageAdapter adapter = new TextImageAdapter(layoutInflater.getContext(), new ArrayList<>());
            for (int i = 0; i < AllAppsContactsDataMode.values().length; i++)
                adapter.add(AllAppsContactsDataMode.values()[i]);
            binding.spContent.setAdapter(adapter);
            // positionOfId receives the ordinal of the stored mode. The stored mode is selected
            // without animation before this fragment is registered as listener on the next line.
            binding.spContent.setSelection(AllAppsContactsDataMode.positionOfId(SidebarEntrySpec.allAppsDataMode(sidebar).ordinal()), false);
            ListenerUtil.setOnItemSelectedListenerSafely(binding.spContent, this);
        } else
            binding.llAllAppsContacts.setVisibility(View.GONE);

        // 3) set info text
        if (SidebarEntrySpec.type(sidebar) == SidebarType.SidebarAll || SidebarEntrySpec.type(sidebar) == SidebarType.SidepageAll)
        {
            // The info text gets the word sidepage or sidebar inserted according to isPage(); the
            // recent-apps text in the else branch is built the same way.
            binding.tvText.setText(MainApp.getAppContext().getString(R.string.info_all_apps_edit_apps, MainApp.getAppContext().getString(SidebarEntrySpec.type(sidebar).isPage() ? R.string.sidepage : R.string.sidebar)));
        } else
        {
            binding.tvText.setText(MainApp.getAppContext().getString(R.string.info_recent_apps_edit_apps, MainApp.getAppContext().getString(SidebarEntrySpec.type(sidebar).isPage() ? R.string.sidepage : R.string.sidebar)));
        }
    }

    // ----------------------
    // Listener + Permissions handling
    // ----------------------

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Only the data mode spinner is handled; selections from any other view id are ignored.
        switch (parent.getId())
        {
            case R.id.spContent:
                final AllAppsContactsDataMode mode = AllAppsContactsDataMode.fromOrdinal(position);
                // Modes without contacts are saved directly, and contact modes are saved directly
                // only if READ_CONTACTS is already held. Otherwise the request (code 90) runs
                // asynchronously, and the chosen mode is captured in the callback so it can be
                // saved once the result arrives.
                if (!mode.hasContacts() || PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS))
                {
                    applyDataMode(mode);
                } else
                    Assent.requestPermissions(permissionResultSet -> onPermissionResult(mode, permissionResultSet), 90, Manifest.permission.READ_CONTACTS);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    /**
     * Callback for the READ_CONTACTS request; mode is the spinner choice that started it.
     */
    final void onPermissionResult(final AllAppsContactsDataMode mode, PermissionResultSet permissionResultSet)
    {
        L.a("PERMISSION GRANTED!");
        // On a denial the spinner goes back to the mode still stored in the row, which is
        // unchanged because applyDataMode was not called.
        if (permissionResultSet.allPermissionsGranted())
        {
            applyDataMode(mode);
        } else
        {
            // permission denied => revert selection
            binding.spContent.setSelection(AllAppsContactsDataMode.positionOfId(SidebarEntrySpec.allAppsDataMode(sidebar).ordinal()), false);
        }

    }

    // ----------------------
    // Helper methods
    // ----------------------

    private void applyDataMode(final AllAppsContactsDataMode mode)
    {
        // The mode is written to the row and the row persisted before the event with this
        // sidebar's id is posted, so anything that loads the row from the database in response
        // finds the new mode.
        SidebarEntrySpec.setAllAppsDataMode(sidebar, mode);
        MainApp.getDatabase().persist(sidebar);
        BusManager.post(new UpdateSidebarEvent(sidebar.getId()).setShowFlags(true, false));
    }
}
