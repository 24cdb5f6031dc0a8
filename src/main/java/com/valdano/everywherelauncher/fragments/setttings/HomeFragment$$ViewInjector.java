/*
 * Wires four clickable views of a HomeFragment layout (icon pack, notification, export and import
 * rows) to the fragment's single onClick handler. Each view is fetched as required, and each click
 * goes through a debouncing listener before it reaches the target.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdano.everywherelauncher.R;

public class HomeFragment$$ViewInjector
{
  /**
   * The description string passed to findRequiredView is used in the library's error when a view
   * with that id is missing from the source.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdano.everywherelauncher.fragments.setttings.HomeFragment target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.llIconPack, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llDisableNotification, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llExport, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llImport, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Empty because inject keeps no references on the target, so there is nothing to clear.
   */
  public static void reset(com.valdano.everywherelauncher.fragments.setttings.HomeFragment target)
  {
  }
}
