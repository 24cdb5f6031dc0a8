/*
 * Edits a single folder in a two-page pager: the first page manages the folder's items, and the
 * second shows the folder style settings. The create factory stores the sidebar id, folder id and
 * index in the arguments. The other methods read these values back from there. onViewInjected
 * builds the adapter from them and then calls setupViewPager. getCustomSettingsObject supplies the
 * sidebar, folder and index being edited.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.HandleTrigger;
import com.valdano.everywherelauncher.fragments.setttings.single.sub.folder.SingleFolderFragment;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettings;
import com.valdano.everywherelauncher.settings.MySetup;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.defaults.Setup;
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter;

public class SingleFolderPagerFragment extends BaseSinglePagerFragment
{

    /**
     * Keeping the values in the fragment arguments lets them survive when the system recreates the
     * fragment.
     */
    public static SingleFolderPagerFragment create(long sidebarId, long folderId, int index)
    {
        SingleFolderPagerFragment fragment = new SingleFolderPagerFragment();
        Bundle args = new Bundle();
        args.putLong("sidebarId", sidebarId);
        args.putLong("folderId", folderId);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Title getActivityTitle()
    {
        // The sidebar is taken from the folder's parent, not from the sidebarId argument.
        Sidebar sidebar = DBManager.getParentSidebar(DBManager.getFolder(getArguments().getLong("folderId")));
        int handleIndex = DBManager.getHandleIndex(sidebar.getInternalFKHandle());
        HandleTrigger trigger = sidebar.getTrigger();

        String name = MainApp.get().getString(R.string.menu_edit_folder);
        // Unlike the sidebar screen, no apps suffix is added. An index of -1 leaves the subtitle
        // empty, and index 2 shows as 3.
        String subTitle = handleIndex == -1 ? "" : MainApp.get().getString(R.string.handle) + " " + (handleIndex + 1) + " - " + MainApp.get().getString(trigger.getNameRes());
        return new Title(name, subTitle);
    }

    // -----------------------------
    // Settings Fragment
    // -----------------------------

    @Override
    public Object getCustomSettingsObject()
    {
        long sidebarId = getArguments().getLong("sidebarId");
        long folderId = getArguments().getLong("folderId");
        int folderIndex = getArguments().getInt("index");

        Sidebar sidebar = DBManager.getSidebar(sidebarId);

        // A new MyData is built on each call from the stored ids, and the folder index is attached
        // through withIndex.
        MyData myData = new MyData(null, sidebar, DBManager.getFolder(folderId)).withIndex(folderIndex);
        return myData;
    }

    // -----------------------------
    // view
    // -----------------------------

    @Override
    public View onCreateViewHandler(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_single_viewpager, container, false);
    }

    @Override
    public void onViewInjected(View v, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        long sidebarId = getArguments().getLong("sidebarId");
        long folderId = getArguments().getLong("folderId");
        int index = getArguments().getInt("index");

        // The child fragment manager is used because the pages live inside this fragment. mAdapter
        // must be set before setupViewPager runs.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), sidebarId, folderId, index);
        setupViewPager();
    }

    // -----------------------------
    // Pager Adapter
    // -----------------------------

    public static class MyPagerAdapter extends AdvancedFragmentStatePagerAdapter
    {
        /**
         * These values are copied from the arguments so createItem can build pages later without
         * reaching back into the fragment.
         */
        private long mSidebarId;
        private long mFolderId;
        private int mIndex;

        public MyPagerAdapter(FragmentManager fm, long sidebarId, long folderId, int index)
        {
            super(fm);
            mSidebarId = sidebarId;
            mFolderId = folderId;
            mIndex = index;
        }

        // -----------------------------
        // Fragment Creation
        // -----------------------------

        @Override
        public Fragment createItem(int position)
        {
            Fragment fragment = null;
            // Any position other than 0 or 1 returns null. getCount keeps the pager within that
            // range.
            switch (position)
            {
                case 0:
                    fragment = SingleFolderFragment.create(mFolderId);
                    break;
                case 1:
                    // The style page is a list-style settings page built from the folder setting
                    // groups.
                    fragment = SettingsFragment.create(
                            new MySetup()
                                    .setSettingsStyle(Setup.SettingsStyle.List),
                            false, MySettings.SETUP.FOLDER_GROUPS);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            // we have two views:
            // - item management view
            // - item style view
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            String title = null;
            // we have two views:
            // - item management view
            // - item style view
            switch (position)
            {
                case 0:
                    title = MainApp.get().getString(R.string.edit_items);
                    break;
                case 1:
                    title = MainApp.get().getString(R.string.customize_style_folder);
                    break;
            }
            return title;
        }
    }
}
