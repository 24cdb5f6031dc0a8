/*
 * Two-page editor for one sidebar, identified only by the sidebarId argument. onViewCreated loads
 * the sidebar once to get its type and whether it shows all or recent apps. It passes both, with
 * the id, to MyPagerAdapter and then calls setupViewPager from the base. Page 0 is the item
 * editor, which is a separate fragment for all-apps or recent-apps sidebars. Page 1 shows the
 * sidebar or side-page group of the shared settings, and d packs the sidebar into a MyData with no
 * folder.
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
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.settings.single.sub.sidebar.SingleAllOrRecentAppsSidebarItemFragment;
import com.valdano.everywherelauncher.fragments.settings.single.sub.sidebar.SingleSidebarItemFragment;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettings;
import com.valdano.everywherelauncher.settings.MySetup;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.defaults.Setup;
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter;

public class SingleSidebarPagerFragment extends BaseSinglePagerFragment
{
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_single_viewpager, container, false);
    }

    public static SingleSidebarPagerFragment newInstance(long sidebarId)
    {
        SingleSidebarPagerFragment f = new SingleSidebarPagerFragment();
        Bundle args = new Bundle();
        // Only the id is stored; the sidebar is loaded from DBManager each time it is needed.
        args.putLong("sidebarId", sidebarId);
        f.setArguments(args);
        return f;
    }

    @Override
    public final Title getTitle()
    {
        Sidebar sidebar = DBManager.getSidebar(getArguments().getLong("sidebarId"));
        int handleIndex = DBManager.indexOfHandle(sidebar.getFkHandle());
        HandleTrigger trigger = SidebarEntrySpec.handleTrigger(sidebar);

        String title = MainApp.get().getString( SidebarEntrySpec.type(sidebar).isPage() ? R.string.menu_edit_sidepage : R.string.menu_edit_sidebar);
        // Same subtitle rule as the base: with handleIndex -1 only the apps label remains,
        // otherwise e.g. index 1 is shown as handle 2, then the trigger label and " | ".
        String subtitle = (handleIndex == - 1 ? "" : MainApp.get().getString(R.string.handle) + " " + (handleIndex + 1) + " - " + MainApp.get().getString(trigger.labelResId) + " | ") + MainApp.get().getString(R.string.apps);
        return new Title(title, subtitle);
    }

    @Override
    public final void onViewCreated(View view, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        long sidebarId = getArguments().getLong("sidebarId");
        Sidebar sidebar = DBManager.getSidebar(sidebarId);
        // The type is read once when the view is created, so the page titles and the page-0 choice
        // keep that type until the view is rebuilt.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), SidebarEntrySpec.type(sidebar), sidebarId, SidebarEntrySpec.type(sidebar).isAll() || SidebarEntrySpec.type(sidebar).isRecent());
        setupViewPager();
    }

    // -------------------------
    // Interface implementations
    // -------------------------

    @Override
    public final Object d()
    {
        long sidebarId = getArguments().getLong("sidebarId");
        // The folder slot is null because this screen edits a whole sidebar.
        return new MyData(null, DBManager.getSidebar(sidebarId), null);
    }

    public static class MyPagerAdapter extends AdvancedFragmentStatePagerAdapter
    {
        private SidebarType sidebarType;
        private long sidebarId;
        /**
         * True for all-apps and recent-apps sidebars; it decides which item editor page 0 uses.
         */
        private boolean allOrRecentApps;

        public MyPagerAdapter(FragmentManager fm, SidebarType sidebarType, long sidebarId, boolean allOrRecentApps)
        {
            super(fm);
            this.sidebarType = sidebarType;
            this.sidebarId = sidebarId;
            this.allOrRecentApps = allOrRecentApps;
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
                    // isPage selects the wording, e.g. a page type gives customize_style_sidepage
                    // and any other type gives customize_style_sidebar.
                    title = MainApp.get().getString( sidebarType.isPage() ? R.string.customize_style_sidepage : R.string.customize_style_sidebar);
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
                    // now we need to distinguish between a normal or recent / all sidebarItem Fragment...
                    if (allOrRecentApps)
                        fragment = SingleAllOrRecentAppsSidebarItemFragment.newInstance(sidebarId);
                    else
                        fragment = SingleSidebarItemFragment.newInstance(sidebarId);
                    break;
                case 1:
                    // Page 1 reloads the sidebar from DBManager on each call instead of using the
                    // stored sidebarType.
                    Sidebar sidebar = DBManager.getSidebar(sidebarId);
                    MySetup setup = new MySetup().setSettingsStyle(Setup.SettingsStyle.List);
                    setup.settings = MySettings.getSettings();
                    // The settings group follows isPage in the same way as the tab title, so the
                    // sidepage group matches the sidepage wording.
                    fragment = SettingsFragment.a(setup, false, SidebarEntrySpec.type(sidebar).isPage() ? MySettings.Groups.sidepage : MySettings.Groups.sidebar);
                    break;
            }
            return fragment;
        }
    }
}
