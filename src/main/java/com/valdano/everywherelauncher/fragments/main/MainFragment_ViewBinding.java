/*
 * Connects the views of a MainFragment layout to its listener methods and detaches them again. The
 * constructor looks up each required view in source by id, keeps it in a field, and installs a
 * listener that forwards to the fragment. The two switches go to onCheckedChanged, and the three
 * buttons go to onClick through butterknife's debouncing click listener. unbind may be called at
 * most once after construction; it drops the fragment and removes every listener.
 */
package com.valdano.everywherelauncher.fragments.main;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class MainFragment_ViewBinding implements Unbinder
{
  /**
   * Set to null in unbind, and that null marks the bindings as released.
   */
  private MainFragment target;

  private View view2131230769;

  private View view2131230771;

  private View view2131230772;

  private View view2131231487;

  private View view2131231488;

  public MainFragment_ViewBinding(final MainFragment target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the method the view
    // was meant for, for use in that error.
    view = Utils.findRequiredView(source, R.id.swEnableSidebarService, "method 'onCheckedChanged'");
    // Kept so that unbind can remove this same listener later.
    view2131231488 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1)
      {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.swEnableLauncherFunction, "method 'onCheckedChanged'");
    view2131231487 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1)
      {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btHideInfoSidebar, "method 'onClick'");
    view2131230772 = view;
    // The debouncing listener calls doClick, which passes the clicked view on so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btHideInfoLauncher, "method 'onClick'");
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFullSetup, "method 'onClick'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) view2131231488).setOnCheckedChangeListener(null);
    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // released fragment.
    view2131231488 = null;
    ((CompoundButton) view2131231487).setOnCheckedChangeListener(null);
    view2131231487 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
