/*
 * Shows step-by-step spotlight tutorials with the FancyShowCase library for whichever screen is on
 * view. showTutorial picks a branch from the activity type or, failing that, from the current
 * fragment's type. It finds the views to highlight from binding fields, toolbar children or the
 * visible rows of a RecyclerView, and queues one showcase per step built by buildShowcase. When
 * the tutorial isn't forced, each showcase gets a key made of page and step; resetAll clears
 * stored showcase state. Screens without a tutorial answer only a forced request, with a snackbar.
 */
package com.valdano.everywherelauncher.managers;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.HandleSetupActivity;
import com.valdano.everywherelauncher.activities.MainActivity;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.databinding.ActivityHandleSetupBinding;
import com.valdano.everywherelauncher.databinding.ActivityMainBinding;
import com.valdano.everywherelauncher.databinding.FragmentHandlesBinding;
import com.valdano.everywherelauncher.databinding.FragmentMainBinding;
import com.valdano.everywherelauncher.databinding.FragmentSidebarsBinding;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarAppsBinding;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarFolderBinding;
import com.valdano.everywherelauncher.fragments.MainFragment;
import com.valdano.everywherelauncher.fragments.settings.HandlesFragment;
import com.valdano.everywherelauncher.fragments.settings.SidebarsFragment;
import com.valdano.everywherelauncher.fragments.settings.single.sub.folder.SingleFolderFragment;
import com.valdano.everywherelauncher.fragments.settings.single.sub.sidebar.SingleSidebarItemFragment;
import com.valdano.everywherelauncher.settings.MySettings;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.fastadapter.settings.BaseSettingsItem;
import com.michaelflisar.recyclerviewpreferences.utils.SettingsId;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.FastAdapter;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

/**
 * Holds only static members and no state; each call works solely on the activity and fragment
 * passed in.
 */
public class TutorialManager
{
  // ------------------------------
  // enums
  // ------------------------------

  enum Page
  {
    /**
     * The ordinal of each constant forms the first half of a showcase key, so inserting or
     * reordering constants changes every key built after that constant.
     */
    Home,
    Sidebars,
    Handle,
    HandleSetup,
    SingleSidebarItems,
    SingleFolder,
    SettingsFragment,
  }

  // ------------------------------
  // static base methods
  // ------------------------------

  private static FancyShowCaseView buildShowcase(boolean fadeOnTouch, boolean allowReshow,
                                                 boolean rounded,
                                                 Activity activity,
                                                 Page page, int uniqueId,
                                                 View focusExpand, final int resId)
  {

    // Builds one tutorial step: focusExpand is the view to spotlight, and callers pass null for
    // plain text steps or when the target view wasn't found; rounded picks a circle instead of a
    // rounded rectangle as focus shape.
    FancyShowCaseView.Builder build = new FancyShowCaseView.Builder(activity);
    build.b = focusExpand;
    // The string resource is read through the application instance and parsed as HTML, so tutorial
    // texts may carry markup.
    build.e = Html.fromHtml(MainApp.getInstance().getString(resId));
    build.d = null;
    build.i = 19;
    build.j = 16;
    build.k = 2;
    build.t = rounded ? FocusShape.CIRCLE : FocusShape.ROUNDED_RECTANGLE;
    build.h = 0;
    build.v = Tools.a(2.0F, activity);
    build.n = Tools.a(8.0F, activity);
    build.s = fadeOnTouch;
    build.C = true;
    build.D = Tools.a(16.0F, activity);
    // unique id per page and step, used to remember already shown showcases
    if (allowReshow)
      build.c = page.ordinal() + "|" + uniqueId;
    // showTutorial passes !onlyIfForced as allowReshow, so only automatic runs get a key; for
    // example Page.Sidebars (ordinal 1) step 2 gives "1|2".
    return new FancyShowCaseView(build.a, build.b, build.c, build.d, build.e, build.i, build.l,
        build.j, build.k, build.f, build.g, build.h, build.v, build.m, build.o, build.p,
        build.q, build.r, build.s, build.t, build.u, build.n, build.w, build.x, build.y,
        build.z, build.A, build.B, build.C, build.D, (byte) 0);
  }

  public static void resetAll()
  {
    // Uses the application instance rather than an activity, so it needs no screen to be open.
    FancyShowCaseView.resetAllShowOnce(MainApp.getInstance());
  }

  private static void showNoTutorialSnackbar(boolean onlyIfForced, ViewDataBinding binding)
  {
    // The snackbar appears only for a forced request, so an automatic start on a screen without a
    // tutorial stays silent.
    if (onlyIfForced)
      SnackbarUtil.showSnackbar(binding, R.string.tut_no_tut_exists);
  }

  // ------------------------------
  // tutorials
  // ------------------------------

  public static <A extends ViewDataBinding, T extends ViewDataBinding> void showTutorial(boolean onlyIfForced, Bundle state, BaseActivity<A> activity, Fragment currentFragment)
  {
    // Unless forced, a tutorial runs only on a fresh creation: a non-null saved state means the
    // screen is being restored, and the call returns at once.
    if (!onlyIfForced && state != null)
      return;

    // Each branch casts bindings, adapters and layout managers to specific types; any exception
    // from these casts or lookups is caught below instead of reaching the caller.
    try
    {
      // The activity check comes first, so on this screen the fragment is ignored; the fourth step
      // has no target view.
      if (activity instanceof HandleSetupActivity)
      {
        ActivityHandleSetupBinding binding = (ActivityHandleSetupBinding) activity.getBinding();

        new FancyShowCaseQueue()
            .add(buildShowcase(true, !onlyIfForced, false, activity, Page.HandleSetup, 0, binding.spHandle, R.string.tut_handle_setup_1))
            .add(buildShowcase(true, !onlyIfForced, false, activity, Page.HandleSetup, 1, binding.btAdd, R.string.tut_handle_setup_2))
            .add(buildShowcase(true, !onlyIfForced, false, activity, Page.HandleSetup, 2, binding.btDelete, R.string.tut_handle_setup_3))
            .add(buildShowcase(true, !onlyIfForced, false, activity, Page.HandleSetup, 3, null, R.string.tut_handle_setup_4))
            .show();
      }
      else if (currentFragment != null) {
        // The else-if chain is ordered, so a fragment matching several checks takes the first
        // matching branch.
        if (currentFragment instanceof MainFragment)
        {
          ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
          FragmentMainBinding fBinding = (FragmentMainBinding) ((MainFragment) currentFragment).getBinding();
          // findViewById returns null when no such view exists, in which case the second step gets
          // no target.
          final View help = activity.findViewById(R.id.menu_help);
          ImageButton menu = null;
          // The navigation button is taken as the first ImageButton child of the toolbar; if there
          // is none, the third step highlights the whole toolbar instead.
          for (int i = 0; i < binding.toolbarLayout.getChildCount(); i++)
          {
            View child = binding.toolbarLayout.getChildAt(i);
            if (child instanceof ImageButton)
            {
              menu = (ImageButton) child;
              break;
            }
          }

          new FancyShowCaseQueue()
              .add(buildShowcase(true, !onlyIfForced, false, activity, Page.Home, 0, fBinding.swEnableSidebarService, R.string.tut_home_1))
              .add(buildShowcase(true, !onlyIfForced, true, activity, Page.Home, 1, help, R.string.tut_home_2))
              .add(buildShowcase(true, !onlyIfForced, true, activity, Page.Home, 2, menu != null ? menu : binding.toolbarLayout, R.string.tut_home_3))
              .show();
        }
        else if (currentFragment instanceof SidebarsFragment)
        {
          activity.getBinding();
          FragmentSidebarsBinding fBinding = (FragmentSidebarsBinding) ((SidebarsFragment) currentFragment).getBinding();

          // get first handle and sidebar view
          View vHandle = null;
          View vSidebar = null;

          // Only rows currently laid out are searched, from the first to the last visible
          // position, so off-screen rows are never highlighted.
          FastAdapter adapter = (FastAdapter) fBinding.rvHandles.getAdapter();
          LinearLayoutManager lm = ((LinearLayoutManager) fBinding.rvHandles.getLayoutManager());
          int first = lm.findFirstVisibleItemPosition();
          int last = lm.findLastVisibleItemPosition();
          for (int i = first; i <= last; i++)
          {
            // -1 marks a row whose type lookup threw; the exception is caught per row so the scan
            // goes on with the next one.
            int type = -1;
            try
            {
              type = adapter.getItemViewType(i);
            } catch (Exception e)
            {
              L.b("TUT ERROR");
              L.b(e);
            }
            if (type != -1)
            {
              // Position 0 is never taken as the handle row, even if its type is a handle item,
              // while the first sidebar row found anywhere in range is kept.
              if (i != 0 && type == R.id.id_adapter_handle_item)
              {
                if (vHandle == null)
                  vHandle = lm.findViewByPosition(i);
              } else
              {
                if (type == R.id.id_adapter_sidebar_item)
                {
                  if (vSidebar == null)
                    vSidebar = lm.findViewByPosition(i);
                }
              }
            }
            // Stops once both views are found; if either stays null, the steps that depend on it
            // get a null target.
            if (vHandle != null && vSidebar != null)
              break;
          }

          // Steps 2 and 3 point to the rlMenu and llTrigger views inside the first visible sidebar
          // row, step 4 to the handle row.
          new FancyShowCaseQueue()
              .add(buildShowcase(true, !onlyIfForced, false, activity, Page.Sidebars, 0, null, R.string.tut_sidebar_1))
              .add(buildShowcase(true, !onlyIfForced, true, activity, Page.Sidebars, 1, fBinding.fabAddSidebar, R.string.tut_sidebar_2))
              .add(buildShowcase(true, !onlyIfForced, true, activity, Page.Sidebars, 2, vSidebar != null ? vSidebar.findViewById(R.id.rlMenu) : null, R.string.tut_sidebar_3))
              .add(buildShowcase(true, !onlyIfForced, true, activity, Page.Sidebars, 3, vSidebar != null ? vSidebar.findViewById(R.id.llTrigger) : null, R.string.tut_sidebar_4))
              .add(buildShowcase(true, !onlyIfForced, false, activity, Page.Sidebars, 4, vHandle != null ? vHandle : null, R.string.tut_sidebar_5))
              .show();
        }
        else if (currentFragment instanceof HandlesFragment)
        {
          FragmentHandlesBinding binding = (FragmentHandlesBinding) ((HandlesFragment) currentFragment).getBinding();
          // If the nested settings fragment or its list is absent, nothing is shown, not even the
          // snackbar.
          SettingsFragment fragment = ((HandlesFragment) currentFragment).settingsFragment;
          if (fragment != null) {
            RecyclerView rv = fragment.f();

            if (rv != null) {
              FastAdapter adapter = (FastAdapter) rv.getAdapter();
              LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
              // The row to highlight is the first visible one whose item id equals field a of the
              // handle setting's SettingsId plus one; view stays null if no visible row matches.
              int id = new SettingsId(MySettings.settings.handleSetting.get()).a + 1;
              View view = null;
              int first = lm.findFirstVisibleItemPosition();
              int last = lm.findLastVisibleItemPosition();
              for (int i = first; i <= last; i++) {
                long itemId = adapter.c(i).d();
                if (itemId == id && view == null)
                  view = lm.findViewByPosition(i);
                if (view != null)
                  break;
              }
              new FancyShowCaseQueue()
                  .add(buildShowcase(true, !onlyIfForced, false, activity, Page.Handle, 0, binding.llHandles, R.string.tut_handles_1))
                  .add(buildShowcase(true, !onlyIfForced, true, activity, Page.Handle, 1, binding.btAddHandle, R.string.tut_handles_2))
                  .add(buildShowcase(true, !onlyIfForced, false, activity, Page.Handle, 2, view, R.string.tut_handles_3))
                  .show();
            }
          }
        }
        else if (currentFragment instanceof SingleSidebarItemFragment)
        {
          FragmentSingleSidebarAppsBinding fBinding = (FragmentSingleSidebarAppsBinding) ((SingleSidebarItemFragment) currentFragment).getBinding();
          LinearLayoutManager lm = (LinearLayoutManager) fBinding.rvSidebar.getLayoutManager();
          View v = null;
          int first = lm.findFirstVisibleItemPosition();
          int last = lm.findLastVisibleItemPosition();
          // The loop always breaks after its first pass, so v is the view at the first visible
          // position.
          for (int i = first; i <= last; i++)
          {
            v = lm.findViewByPosition(i);
            break;
          }
          View vDrag = null;
          if (v != null)
            vDrag = v.findViewById(R.id.vDrag);
          // fadeOnTouch is false for these steps; steps 1 to 3 all focus the same first row, step
          // 4 its vDrag view, or the row itself if it has none.
          new FancyShowCaseQueue()
              .add(buildShowcase(false, !onlyIfForced, true, activity, Page.SingleSidebarItems, 0, fBinding.fab, R.string.tut_sidebar_items_1))
              .add(buildShowcase(false, !onlyIfForced, false, activity, Page.SingleSidebarItems, 1, v, R.string.tut_sidebar_items_2))
              .add(buildShowcase(false, !onlyIfForced, false, activity, Page.SingleSidebarItems, 2, v, R.string.tut_sidebar_items_3))
              .add(buildShowcase(false, !onlyIfForced, false, activity, Page.SingleSidebarItems, 3, v, R.string.tut_sidebar_items_4))
              .add(buildShowcase(false, !onlyIfForced, false, activity, Page.SingleSidebarItems, 4, vDrag != null ? vDrag : v, R.string.tut_sidebar_items_5))
              .show();
        }
        else if (currentFragment instanceof SettingsFragment && !(activity instanceof MainActivity))
        {
          // Reached for a SettingsFragment only outside MainActivity; inside MainActivity such a
          // fragment falls through to the snackbar branch.
          RecyclerView rv = ((SettingsFragment) currentFragment).f();

          if (rv != null) {
            FastAdapter adapter = (FastAdapter) rv.getAdapter();
            LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
            View view = null;
            int first = lm.findFirstVisibleItemPosition();
            int last = lm.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
              // Skips rows whose adapter item isn't a BaseSettingsItem and takes the first one
              // that is; view stays null if no visible row qualifies.
              if (adapter.c(i) instanceof BaseSettingsItem) {
                view = lm.findViewByPosition(i);
                break;
              }
            }

            // let's use the first preference in this case
            new FancyShowCaseQueue()
                .add(buildShowcase(false, !onlyIfForced, false, activity, Page.SettingsFragment, 0, view, R.string.tut_sidebar_items_style_1))
                .show();
          }
        }
        else if (currentFragment instanceof SingleFolderFragment)
        {
          FragmentSingleSidebarFolderBinding fBinding = (FragmentSingleSidebarFolderBinding) ((SingleFolderFragment) currentFragment).getBinding();
          // A single step pointing at the folder screen's fab.
          new FancyShowCaseQueue()
              .add(buildShowcase(false, !onlyIfForced, true, activity, Page.SingleFolder, 0, fBinding.fab, R.string.tut_folder_items_1))
              .show();
        }
        else
        {
          // A fragment type without a tutorial, so only a forced request gets feedback.
          showNoTutorialSnackbar(onlyIfForced, activity.getBinding());
        }
      } else
      {
        // No fragment is given and the activity isn't the handle setup screen.
        showNoTutorialSnackbar(onlyIfForced, activity.getBinding());
      }
    } catch (Exception e)
    {
      // Since show() is the last call of every queue, a failure while building one means none of
      // its steps appears.
      L.b("TUT ERROR");
      L.b(e);
    }
  }
}
