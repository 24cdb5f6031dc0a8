/*
 * Connects SingleFolderFragment's layout to its fields and sends clicks on the four add buttons to
 * the fragment's onClick. inject fills the fields and installs the listeners, and reset clears the
 * fields again.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdano.everywherelauncher.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class SingleFolderFragment$$ViewInjector {
  /**
   * Each id is looked up in source with findRequiredView. The quoted description names the field
   * or method that needs the view, for use when the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final SingleFolderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvSidebar, "field 'rvSidebar'");
    target.rvSidebar = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.famMenu, "field 'famMenu'");
    target.famMenu = (FloatingActionMenu) view;
    view = finder.findRequiredView(source, R.id.fabAddContactToFolder, "field 'fabAddContactToFolder' and method 'onClick'");
    target.fabAddContactToFolder = (FloatingActionButton) view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls onClick
    // once. target is final so these anonymous listeners can reach it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The app, shortcut and widget buttons get only a click listener and no field, because the
    // fragment declares fields for just three views.
    view = finder.findRequiredView(source, R.id.fabAddAppToFolder, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fabAddShortcutToFolder, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fabAddWidgetToFolder, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the three field-bound views are nulled; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(SingleFolderFragment target) {
    target.rvSidebar = null;
    target.famMenu = null;
    target.fabAddContactToFolder = null;
  }
}
