/*
 * Shared base for settings screens that show two tabbed pages in a ViewPager. It holds the adapter
 * a subclass builds and routes back presses, dialog results, action-mode closing and menu actions
 * to the shown page. A subclass assigns mAdapter after its views are bound and then calls
 * setupViewPager. onDestroyView drops the adapter, so each route first checks mAdapter and vp for
 * null and does nothing without them. The menu toggles compact settings, stored in the app
 * preferences and pushed to the second page, and offers a help item that shows the tutorial for
 * the current page.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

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
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.HandleTrigger;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;
import com.valdano.everywherelauncher.interfaces.IActionModeFragment;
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

public abstract class BaseSinglePagerFragment extends BaseFragment implements ITitleProvider, IBackPressHandlingFragment, DialogFragmentCallback, IPagerFragment, IActionModeFragment, ISettingsFragmentParent
{
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Assigned by subclasses in onViewInjected and cleared in onDestroyView. While it is null, no
     * page can be reached.
     */
    AdvancedFragmentStatePagerAdapter mAdapter = null;

    @Override
    public Fragment getCurrentPage()
    {
        // Returns null when there is no view, or when the adapter holds no fragment for the
        // current position.
        if (mAdapter != null && vp != null)
            return mAdapter.getFragmentAt(vp.getCurrentItem());
        else
            return null;
    }

    @Override
    public void closeActionMode()
    {
        Fragment currentPage = getCurrentPage();
        // Only pages that implement IActionModeFragment have an action mode to close. Any other
        // page is left alone.
        if (currentPage != null && currentPage instanceof IActionModeFragment)
        {
            ((IActionModeFragment)currentPage).closeActionMode();
        }
    }

    @Override
    public Title getActivityTitle()
    {
        Sidebar sidebar = DBManager.getSidebar(getArguments().getLong("sidebarId"));
        int handleIndex = DBManager.getHandleIndex(sidebar.getInternalFKHandle());
        HandleTrigger trigger = sidebar.getTrigger();

        String name = MainApp.get().getString(sidebar.getType().isPage() ? R.string.menu_edit_sidepage : R.string.menu_edit_sidebar);
        // Adding 1 turns the zero-based handle index into the number shown, so index 0 gives
        // "<handle> 1 - <trigger> | <apps>". An index of -1 drops the whole handle part and leaves
        // only the apps text.
        String subTitle = (handleIndex == -1 ? "" : MainApp.get().getString(R.string.handle) + " " + (handleIndex + 1) + " - " + MainApp.get().getString(trigger.getNameRes()) + " | ") + MainApp.get().getString(R.string.apps);
        return new Title(name, subTitle);
    }

    @Override
    public boolean onBackPressed()
    {
        boolean handled = false;
        // Only the first page receives the back press, and only while it is the page shown. On any
        // other page, or with no view, false is returned so the caller handles the press itself.
        if (mAdapter != null && vp != null && vp.getCurrentItem() == 0) {
            Fragment page = mAdapter.getFragmentAt(0);
            if (page != null) {
                handled = ((IBackPressHandlingFragment) page).onBackPressed();
            }
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this call the fragment's options-menu callbacks are not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        IconicsMenuInflaterUtil.inflate(inflater, getActivity(), R.menu.menu_setting_list, menu);

        // The check mark is synced with the stored preference each time the menu is built.
        menu.findItem(R.id.menu_compact).setChecked(MainApp.getPrefs().useCompactSettings());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mAdapter = null;
    }

    @Override
    public void onDialogResultAvailable(BaseDialogEvent event)
    {
        if (mAdapter != null && vp != null) {
            // The result is delivered to the page currently shown rather than to this fragment.
            DialogUtil.trySendResult(event, mAdapter.getFragmentAt(vp.getCurrentItem()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        if (item.getItemId() == R.id.menu_compact)
        {
            // The preference is flipped first and then read back for both the style page and the
            // check mark, so all three stay in agreement.
            MainApp.getPrefs().useCompactSettings(!MainApp.getPrefs().useCompactSettings());
            if (mAdapter != null && vp != null) {
                // Position 1 is the style page in both subclasses. It is updated only if that
                // fragment exists and is a SettingsFragment.
                Fragment page = mAdapter.getFragmentAt(1);
                if (page != null && page instanceof SettingsFragment) {
                    ((SettingsFragment) page).setUseCompactSettings(MainApp.getPrefs().useCompactSettings());
                }
            }

            item.setChecked(MainApp.getPrefs().useCompactSettings());
        }
        else
        {
            // the help item shows the tutorial but is still reported as not handled
            if (item.getItemId() == R.id.menu_help && mAdapter != null && vp != null) {
                Fragment page = mAdapter.getFragmentAt(vp.getCurrentItem());
                TutorialManager.checkTutorial(true, null, getParent(), page, null);
            }
            handled = false;
        }
        return handled;
    }

    /**
     * Must run after mAdapter is assigned and the tabs and pager views are bound. The tabs take
     * their titles from the adapter.
     */
    protected final void setupViewPager()
    {
        vp.setAdapter(mAdapter);
        tabs.setupWithViewPager(vp);
        ViewUtil.addDividerToTabLayout(tabs);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // An offset of zero means the pager rests exactly on a page, so the tutorial check
                // runs for that page.
                if (positionOffset == 0)
                {
                    L.d("Selected page: %d", position);
                    Fragment fragment = mAdapter.getFragmentAt(position);
                    TutorialManager.checkTutorial(false, null, (BaseActivity) getActivity(), fragment, null);
                }
            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }
}
