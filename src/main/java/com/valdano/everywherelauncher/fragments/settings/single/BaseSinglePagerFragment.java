/*
 * Shared base for paged settings screens that show a ViewPager with tabs. A subclass assigns
 * pagerAdapter while creating its view and then calls setupViewPager. After that, the page
 * listener, back handling, menu actions and dialog routing all reach a page through pagerAdapter
 * and vp. Back presses go only to page 0, the compact toggle only to page 1, and help and dialog
 * events to the current page. pagerAdapter is cleared in onDestroyView, so each of those paths
 * checks it and vp for null first.
 */
package com.valdano.everywherelauncher.fragments.settings.single;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;

import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;
import com.valdano.everywherelauncher.interfaces.IBackPressHandlingFragment;
import com.valdano.everywherelauncher.interfaces.IPagerFragment;
import com.valdano.everywherelauncher.managers.TutorialManager;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.dialogs.utils.DialogUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsFragmentParent;
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;

public abstract class BaseSinglePagerFragment extends BaseFragment implements ITitleProvider, IBackPressHandlingFragment, IPagerFragment, DialogFragmentCallback, ISettingsFragmentParent
{
    /**
     * Filled and cleared by BaseSinglePagerFragment_ViewBinding, like tabs below.
     */
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Set by a subclass before setupViewPager and nulled in onDestroyView, so every reader must
     * check it for null.
     */
    AdvancedFragmentStatePagerAdapter pagerAdapter = null;

    // -------------------------
    // ViewPager + Adapter
    // -------------------------

    protected final void setupViewPager()
    {
        // Order matters: the adapter is attached before the tabs are linked to vp, so the tabs are
        // built from this adapter's pages and titles.
        vp.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(vp);
        ViewUtil.setupTabLayout(tabs);

        vp.a(new ViewPager.OnPageChangeListener()
        {
            @Override
            public final void onPageSelected(int position)
            {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // positionOffset is 0 when position rests fully in view, so the tutorial check
                // runs for a settled page and not for every frame of a swipe; onPageSelected stays
                // empty.
                if (positionOffset == 0)
                {
                    L.a("Selected page: %d", position);
                    Fragment f = pagerAdapter.e(position);
                    // The host activity is cast to BaseActivity, so this fragment must be shown
                    // inside one; the help menu item calls the same method with true instead of
                    // false.
                    TutorialManager.checkAndShowTutorial(false, null, (BaseActivity) getActivity(), f);
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    @Override
    public final Fragment getPageFragment()
    {
        // Gives null between onDestroyView and the next adapter, so callers must handle a missing
        // page.
        return (pagerAdapter != null && vp != null) ? pagerAdapter.e(vp.getCurrentItem()) : null;
    }

    // -------------------------
    // Back Press handling via page fragment
    // -------------------------

    @Override
    public final boolean handleBackPress()
    {
        if (pagerAdapter != null && vp != null)
        {
            // Only page 0 gets the back press. On any other page, or with no fragment at 0, false
            // is returned so the caller handles back itself.
            if (vp.getCurrentItem() == 0)
            {
                // The page-0 fragment is cast to IBackPressHandlingFragment, so whatever an
                // adapter puts at position 0 must implement it.
                Fragment f = pagerAdapter.e(0);
                if (f != null)
                    return ((IBackPressHandlingFragment)f).handleBackPress();
            }
        }
        return false;
    }

    // -------------------------
    // Other
    // -------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below would not be called
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        IconicsMenuInflaterUtil.inflate(inflater, getActivity(), R.menu.menu_setting_list, menu);
        // The check mark mirrors the stored compact preference each time the menu is built.
        menu.findItem(R.id.menu_compact).setChecked(MainApp.getPrefs().useCompactSettings());

        // In simple mode the compact toggle is hidden, but it still exists in the menu.
        if (MainApp.getPrefs().simpleMode())
            menu.findItem(R.id.menu_compact).setVisible(false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Dropping the adapter makes the null checks in the other methods skip their work until
        // onViewCreated builds a new one.
        pagerAdapter = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        if (item.getItemId() == R.id.menu_compact)
        {
            // Flips the stored flag; the page and the check mark below then read the new value
            // back.
            MainApp.getPrefs().useCompactSettings(!MainApp.getPrefs().useCompactSettings());

            if (pagerAdapter != null && vp != null)
            {
                // Position 1 holds the settings page in both subclasses. It is updated only if it
                // exists and is a SettingsFragment.
                Fragment f = pagerAdapter.e(1);
                if (f != null)
                {
                    if (f instanceof SettingsFragment)
                        ((SettingsFragment) f).a(MainApp.getPrefs().useCompactSettings());
                }
            }

            item.setChecked(MainApp.getPrefs().useCompactSettings());
        }
        else
        {
            // the help item shows the tutorial but is still reported as not handled
            if (item.getItemId() == R.id.menu_help)
            {
                if (pagerAdapter != null && vp != null)
                {
                    Fragment f = pagerAdapter.e(vp.getCurrentItem());
                    TutorialManager.checkAndShowTutorial(true, null, (BaseActivity) getActivity(), f);
                }
            }
            // Every item other than the compact toggle, help included, returns false.
            handled = false;
        }
        return handled;
    }

    @Override
    public final void a(BaseDialogEvent event)
    {
        // Passes the event, together with the current page's fragment, to DialogUtil.a; events
        // arriving while the adapter is gone are dropped.
        if (pagerAdapter != null && vp != null)
            DialogUtil.a(event, pagerAdapter.e(vp.getCurrentItem()));
    }

    // -------------------------
    // Interface implementations
    // -------------------------

    @Override
    public Title getTitle()
    {
        // Requires a sidebarId argument; both subclasses override this method.
        Sidebar sidebar = DBManager.getSidebar(getArguments().getLong("sidebarId"));
        int handleIndex = DBManager.indexOfHandle(sidebar.getFkHandle());
        HandleTrigger trigger = SidebarEntrySpec.handleTrigger(sidebar);

        String title = MainApp.get().getString( SidebarEntrySpec.type(sidebar).isPage() ? R.string.menu_edit_sidepage : R.string.menu_edit_sidebar);
        // A handleIndex of -1 leaves only the apps label. Otherwise the index is shown 1-based,
        // e.g. index 0 gives the handle label, " 1 - ", the trigger label, " | ", then the apps
        // label.
        String subtitle = (handleIndex == - 1 ? "" : MainApp.get().getString(R.string.handle) + " " + (handleIndex + 1) + " - " + MainApp.get().getString(trigger.labelResId) + " | ") + MainApp.get().getString(R.string.apps);
        return new Title(title, subtitle);
    }
}
