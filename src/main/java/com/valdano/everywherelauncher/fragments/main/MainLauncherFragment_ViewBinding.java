/*
 * Attaches the btEnableFunction view of a MainLauncherFragment layout to its onClick through a
 * debouncing click listener, and removes it again in unbind. unbind may run only once; a second
 * call throws because target is already null.
 */
package com.valdano.everywherelauncher.fragments.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class MainLauncherFragment_ViewBinding implements Unbinder
{
  private MainLauncherFragment target;

  private View view2131230768;

  public MainLauncherFragment_ViewBinding(final MainLauncherFragment target, View source)
  {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btEnableFunction, "method 'onClick'");
    view2131230768 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the view reference is dropped, so the button no longer calls
    // into the released fragment.
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
