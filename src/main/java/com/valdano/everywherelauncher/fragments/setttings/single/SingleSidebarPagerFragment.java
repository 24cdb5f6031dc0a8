/*
 * Edits one sidebar or sidepage in a two-page pager: the first page manages the items, and the
 * second shows the style settings for the sidebar's kind. onViewInjected reads the sidebar type
 * from the database. That type picks a separate item page for all-apps and recent sidebars and
 * sets the style page title. createItem looks the sidebar up again to choose between the sidepage
 * and sidebar setting groups. Only the sidebar id is kept in the arguments. The title and the
 * settings data are rebuilt from the database on each call.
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
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar.SingleAllOrRecentAppsSidebarItemFragment;
import com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar.SingleSidebarItemFragment;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettings;
import com.valdano.everywherelauncher.settings.MySetup;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.defaults.Setup;
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter;

public class SingleSidebarPagerFragment extends BaseSinglePagerFragment
{
    /**
     * Keeping the id in the arguments lets it survive fragment recreation. Every other method
     * reads it back from there.
     */
    public static SingleSidebarPagerFragment create(long sidebarId)
    {
        SingleSidebarPagerFragment fragment = new SingleSidebarPagerFragment();
        Bundle args = new Bundle();
        args.putLong("sidebarId", sidebarId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Title getActivityTitle()
    {
        Sidebar sidebar = DBManager.getSidebar(getArguments().getLong("sidebarId"));
        int handleIndex = DBManager.getHandleIndex(sidebar.getInternalFKHandle());
        HandleTrigger trigger = sidebar.getTrigger();

        String name = MainApp.get().getString(sidebar.getType().isPage() ? R.string.menu_edit_sidepage : R.string.menu_edit_sidebar);
        // For handle index 0 the subtitle reads "<handle> 1 - <trigger> | <apps>". With -1 only
        // the apps text remains, whereas the folder screen shows nothing in that case.
        String subTitle = (handleIndex == -1 ? "" : MainApp.get().getString(R.string.handle) + " " + (handleIndex + 1) + " - " + MainApp.get().getString(trigger.getNameRes()) + " | ") + MainApp.get().getString(R.string.apps);
        return new Title(name, subTitle);
    }

    // -----------------------------
    // Settings Fragment
    // -----------------------------

    @Override
    public Object getCustomSettingsObject()
    {
        long sidebarId = getArguments().getLong("sidebarId");
        Sidebar sidebar = DBManager.getSidebar(sidebarId);
        // Only the sidebar is set here, and the folder slot stays null, unlike the folder screen,
        // which passes its folder and index.
        MyData myData = new MyData(null, sidebar, null);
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

        Sidebar sidebar = DBManager.getSidebar(sidebarId);
        // All-apps and recent sidebars get their own item-management page. The choice is made once
        // here and passed to the adapter.
        boolean useAllOrRecentAppSidebarType = sidebar.getType().isAllApps() || sidebar.getType().isRecent();

        // The adapter must be assigned before setupViewPager hands it to the pager.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), sidebar.getType(), sidebarId, useAllOrRecentAppSidebarType);
        setupViewPager();
    }

    // -----------------------------
    // Pager Adapter
    // -----------------------------

    public static class MyPagerAdapter extends AdvancedFragmentStatePagerAdapter
    {
        /**
         * Used only for the style page title. createItem reloads the sidebar instead of reading
         * this field.
         */
        private SidebarType mType;
        private long mSidebarId;
        private boolean mIsAllOrRecentAppsSidebar;

        public MyPagerAdapter(FragmentManager fm, SidebarType sidebarType, long sidebarId, boolean useAllOrRecentAppSidebarType)
        {
            super(fm);
            mType = sidebarType;
            mSidebarId = sidebarId;
            mIsAllOrRecentAppsSidebar = useAllOrRecentAppSidebarType;
        }

        // -----------------------------
        // Fragment Creation
        // -----------------------------

        @Override
        public Fragment createItem(int position)
        {
            Fragment fragment = null;
            switch (position)
            {
                case 0:
                    // The flag fixed at construction decides which item fragment is created for
                    // the sidebar id.
                    fragment = mIsAllOrRecentAppsSidebar ? SingleAllOrRecentAppsSidebarItemFragment.create(mSidebarId) : SingleSidebarItemFragment.create(mSidebarId);
                    break;
                case 1:
                    // The sidebar is read again when the page is created. isPage picks the
                    // sidepage groups for sidepages and the sidebar groups otherwise.
                    Sidebar sidebar = DBManager.getSidebar(mSidebarId);
                    fragment = SettingsFragment.create(
                            new MySetup()
                                    .setSettingsStyle(Setup.SettingsStyle.List),
                            false, sidebar.getType().isPage() ? MySettings.SETUP.SIDEPAGE_GROUPS : MySettings.SETUP.SIDEBAR_GROUPS);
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
                    title = MainApp.get().getString(mType.isPage() ? R.string.customize_style_sidepage : R.string.customize_style_sidebar);
                    break;
            }
            return title;
        }
    }
}
