/*
 * Two-page editor for one folder. newInstance stores the sidebar id, folder id and folder index as
 * arguments. onViewCreated reads them back into a MyPagerAdapter and calls setupViewPager from the
 * base, and d packs the same values into a MyData. Page 0 edits the folder's items and page 1
 * shows the folder group of the shared settings list.
 */
package com.valdano.everywherelauncher.fragments.settings.single;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.settings.single.sub.folder.SingleFolderFragment;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettings;
import com.valdano.everywherelauncher.settings.MySetup;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.defaults.Setup;
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter;

public class SingleFolderPagerFragment extends BaseSinglePagerFragment
{
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        // Both subclasses inflate this layout; it must contain the R.id.vp and R.id.tabs views
        // that the binding requires.
        return inflater.inflate(R.layout.fragment_single_viewpager, container, false);
    }

    /**
     * The values go into the arguments bundle so they survive fragment re-creation and can be read
     * again by onViewCreated and d.
     */
    public static SingleFolderPagerFragment newInstance(long sidebarId, long folderId, int folderIndex)
    {
        SingleFolderPagerFragment f = new SingleFolderPagerFragment();
        Bundle args = new Bundle();
        args.putLong("sidebarId", sidebarId);
        args.putLong("folderId", folderId);
        args.putInt("index", folderIndex);
        f.setArguments(args);
        return f;
    }

    // -------------------------
    // Interface implementations
    // -------------------------

    @Override
    public final Title getTitle()
    {
        // Finds the sidebar through the folder, so unlike d this does not read the sidebarId
        // argument.
        Sidebar sidebar = DBManager.getSidebarForFolder(DBManager.getFolder(getArguments().getLong("folderId")));
        int handleIndex = DBManager.indexOfHandle(sidebar.getFkHandle());
        HandleTrigger trigger = SidebarEntrySpec.handleTrigger(sidebar);

        String title = MainApp.get().getString( R.string.menu_edit_folder);
        // There is no apps suffix here. With handleIndex -1 the subtitle is empty; index 2 shows
        // as handle 3 followed by " - " and the trigger label.
        String subtitle = (handleIndex == - 1 ? "" : MainApp.get().getString(R.string.handle) + " " + (handleIndex + 1) + " - " + MainApp.get().getString(trigger.labelResId));
        return new Title(title, subtitle);
    }

    @Override
    public final void onViewCreated(View view, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        long sidebarId = getArguments().getLong("sidebarId");
        long folderId = getArguments().getLong("folderId");
        int index = getArguments().getInt("index");
        // A new adapter is built on each view creation with the child fragment manager, so the
        // pages belong to this fragment. It must exist before setupViewPager runs.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), sidebarId, folderId, index);
        setupViewPager();
    }

    // -------------------------
    // Interface implementations
    // -------------------------

    @Override
    public final Object d()
    {
        long sidebarId = getArguments().getLong("sidebarId");
        long folderId = getArguments().getLong("folderId");
        int index = getArguments().getInt("index");
        // The first constructor argument is null here; folderIndex is set after construction from
        // the stored index.
        MyData data = new MyData(null, DBManager.getSidebar(sidebarId), DBManager.getFolder(folderId));
        data.folderIndex = index;
        return data;
    }

    /**
     * Fixed two-page adapter; any position other than 0 or 1 gives a null title and a null
     * fragment.
     */
    public static class MyPagerAdapter extends AdvancedFragmentStatePagerAdapter
    {
        private long sidebarId;
        private long folderId;
        private int index;

        public MyPagerAdapter(FragmentManager fm, long sidebarId, long folderId, int index)
        {
            super(fm);
            this.sidebarId = sidebarId;
            this.folderId = folderId;
            this.index = index;
        }

        @Override
        public final int getCount()
        {
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position)
        {
            String title = null;
            switch (position)
            {
                case 0:
                    title = MainApp.get().getString( R.string.edit_items);
                    break;
                case 1:
                    title = MainApp.get().getString( R.string.customize_style_folder);
                    break;
            }
            return title;
        }

        @Override
        public final Fragment getItem(int position)
        {
            Fragment fragment = null;
            switch (position)
            {
                case 0:
                    // The item editor only needs the folder id.
                    fragment = SingleFolderFragment.newInstance(folderId);
                    break;
                case 1:
                    // Each call builds a new list-style MySetup over the shared settings and
                    // passes it to SettingsFragment.a with the folder group.
                    MySetup setup = new MySetup().setSettingsStyle(Setup.SettingsStyle.List);
                    setup.settings = MySettings.getSettings();
                    fragment = SettingsFragment.a(setup, false, MySettings.Groups.folder);
                    break;
            }
            return fragment;
        }
    }
}
