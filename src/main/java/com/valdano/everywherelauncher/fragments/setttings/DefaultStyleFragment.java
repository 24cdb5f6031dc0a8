/*
 * Shows the default look-and-feel settings as five swipeable tabs, each a global StyleSettingsPage
 * limited to one settings group type. initViews builds the pager adapter, links it to the tab
 * strip and binds the visible page's settings handler, both once after the first layout and again
 * on every page change. Dialog results arriving through the callback go only to the page currently
 * on screen, found through the adapter's registered fragments. The pagerAdapter field is shared by
 * the callback, the page listener and the posted runnable, so it must be set in initViews before
 * any of them can do anything.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AdvancedFragmentStatePagerAdapter;
import com.valdano.everywherelauncher.databinding.FragmentDefaultStyleBinding;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.fragments.setttings.single.StyleSettingsPage;
import com.valdano.everywherelauncher.fragments.setttings.single.StyleSettingsPageBundleBuilder;
import com.valdano.everywherelauncher.settings.SettingsDefinitions;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;

public class DefaultStyleFragment extends BaseDataBindingFragment<FragmentDefaultStyleBinding> implements ITitleProvider, DialogFragmentCallback
{
  /**
   * Null until initViews runs; the dialog callback checks it, so events that arrive earlier are
   * dropped.
   */
  ViewPagerAdapter pagerAdapter;

  // -----------------
  // dialog callback
  // -----------------

  @Override
  public void a(BaseDialogEvent event)
  {
    // Only the page currently on screen receives the event; the other tabs never see it.
    if (pagerAdapter != null)
    {
      // The adapter lookup is null-checked before use, so an event for a page that is not
      // registered is ignored.
      StyleSettingsPage cur = (StyleSettingsPage) pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
      if (cur != null)
      {
        cur.a(event);
      }
    }
  }

  // ------------------------
  // Fragment implementation
  // ------------------------

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_default_style;
  }

  @Override
  public void initViews(View mainView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.initViews(mainView, inflater, container, savedInstanceState);

    pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
    // A limit equal to the page count (5) keeps every tab's fragment alive, so switching tabs does
    // not destroy pages and lookups by position keep finding them.
    binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    binding.viewPager.setAdapter(pagerAdapter);
    binding.tabs.setViewPager(binding.viewPager);

    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {

      }

      // Uses the pager's current item rather than the position argument; once a page is selected
      // both give the same index.
      @Override
      public void onPageSelected(int position)
      {
        StyleSettingsPage cur = (StyleSettingsPage) pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if (cur != null)
        {
          // The handler is reset before it is bound again, so the newly shown page starts from a
          // fresh binding.
          cur.getSettingsHandler().reset();
          cur.getSettingsHandler().bind(cur);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state)
      {

      }
    });

    // ViewPager does not call onPageSelected for the first page at setup, so the initial page is
    // bound here, after the first layout pass has registered it.
    binding.viewPager.post(() ->
    {
      // Guards against the view having been torn down before the posted runnable runs.
      if (pagerAdapter != null && binding != null && binding.viewPager != null)
      {
        StyleSettingsPage cur = (StyleSettingsPage) pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        cur.getSettingsHandler().bind(cur);
      }
    });

    binding.tabs.setIndicatorColor(Tools.a(inflater.getContext(), R.attr.colorPrimary));
    binding.tabs.setDividerWidth(Tools.a(1f, inflater.getContext()));
    binding.tabs.setDividerPadding(Tools.a(16f, inflater.getContext()));
    binding.tabs.setIndicatorHeight(Tools.a(8, inflater.getContext()));
  }

  @Override
  public Title getTitle()
  {
    return new Title(MainApp.get(), R.string.app_name, R.string.page_look_and_feel);
  }

  // --------------------
  // ViewPagerAdapter
  // --------------------

  class ViewPagerAdapter extends AdvancedFragmentStatePagerAdapter
  {
    public ViewPagerAdapter(FragmentManager fm)
    {
      super(fm);
    }

    /**
     * Positions 0 to 4 each build a global page for exactly one group type; any other position
     * returns null. The order must match getPageTitle.
     */
    @Override
    public Fragment getItem(int position)
    {
      Fragment f = null;
      switch (position)
      {
        case 0:
          f = StyleSettingsPage.create(new StyleSettingsPageBundleBuilder()
              .global(true)
              .groupTypes(new ArrayList<>(Arrays.asList(SettingsDefinitions.SettingsGroupType.Handle)))
          );
          break;
        case 1:
          f = StyleSettingsPage.create(new StyleSettingsPageBundleBuilder()
              .global(true)
              .groupTypes(new ArrayList<>(Arrays.asList(SettingsDefinitions.SettingsGroupType.SidebarAndSidepage)))
          );
          break;
        case 2:
          f = StyleSettingsPage.create(new StyleSettingsPageBundleBuilder()
              .global(true)
              .groupTypes(new ArrayList<>(Arrays.asList(SettingsDefinitions.SettingsGroupType.Sidebar)))
          );
          break;
        case 3:
          f = StyleSettingsPage.create(new StyleSettingsPageBundleBuilder()
              .global(true)
              .groupTypes(new ArrayList<>(Arrays.asList(SettingsDefinitions.SettingsGroupType.Sidepage)))
          );
          break;
        case 4:
          f = StyleSettingsPage.create(new StyleSettingsPageBundleBuilder()
              .global(true)
              .groupTypes(new ArrayList<>(Arrays.asList(SettingsDefinitions.SettingsGroupType.Folder)))
          );
          break;
      }
      return f;
    }

    /**
     * Must equal the number of cases in getItem and getPageTitle; it also sets the offscreen page
     * limit.
     */
    @Override
    public int getCount()
    {
      return 5;
    }

    /**
     * Titles are read from the application context, so they do not depend on the fragment being
     * attached; positions outside 0 to 4 give null.
     */
    @Override
    public CharSequence getPageTitle(int position)
    {
      String title = null;
      switch (position)
      {
        case 0:
          title = MainApp.get().getString(R.string.settings_group_handle);
          break;
        case 1:
          title = MainApp.get().getString(R.string.settings_group_sidebar_and_sidepage);
          break;
        case 2:
          title = MainApp.get().getString(R.string.settings_group_sidebar);
          break;
        case 3:
          title = MainApp.get().getString(R.string.settings_group_sidepage);
          break;
        case 4:
          title = MainApp.get().getString(R.string.settings_group_folders);
          break;
      }
      return title;
    }
  }
}
