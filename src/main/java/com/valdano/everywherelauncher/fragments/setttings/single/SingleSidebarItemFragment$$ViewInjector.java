/*
 * Binds the views of a SingleSidebarItemFragment layout to its fields and sends clicks from five
 * add buttons to the fragment's onClick. inject needs the layout to exist already, since it looks
 * up every id in source. reset later clears the four view fields it set, but leaves the click
 * listeners on the views.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdano.everywherelauncher.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class SingleSidebarItemFragment$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted description when the
     * id is not in source. So every id here must be present in the inflated layout, or binding
     * stops at that id.
     */
    public static void inject(ButterKnife.Finder finder, final SingleSidebarItemFragment target, Object source)
    {
        target.rvSidebar = (RecyclerView) finder.findRequiredView(source, R.id.rvSidebar, "field 'rvSidebar'");
        target.glSidebar = (GridLayout) finder.findRequiredView(source, R.id.glSidebar, "field 'glSidebar'");
        target.famMenu = (FloatingActionMenu) finder.findRequiredView(source, R.id.famMenu, "field 'famMenu'");
        View view;
        // fabAddContact is both stored in a field and wired for clicks. The other four buttons
        // below only get a listener, so the reused view variable holds each one in turn.
        view = finder.findRequiredView(source, R.id.fabAddContact, "field 'fabAddContact' and method 'onClick'");
        target.fabAddContact = (FloatingActionButton) view;
        // Every listener forwards to the same target.onClick, which tells the buttons apart by
        // view id. DebouncingOnClickListener filters repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View v
            )
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fabAddApp, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View v
            )
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fabAddShortcut, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View v
            )
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fabAddFolder, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View v
            )
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fabAddWidget, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View v
            )
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears only the four fields that inject assigned. The listeners set on the views still hold
     * a reference to target.
     */
    public static void reset(SingleSidebarItemFragment target)
    {
        target.rvSidebar = null;
        target.glSidebar = null;
        target.famMenu = null;
        target.fabAddContact = null;
    }
}
