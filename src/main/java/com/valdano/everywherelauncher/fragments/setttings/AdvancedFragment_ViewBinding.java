/*
 * Connects the four reset rows of an AdvancedFragment layout to the fragment's onClick, and later
 * detaches them. The constructor looks up each row in source, wraps onClick in a
 * DebouncingOnClickListener that filters rapid repeat clicks, and keeps each view in a field.
 * unbind clears the listeners and the fields. It may run only once, because a second call throws
 * IllegalStateException.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class AdvancedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so it doubles as the bound flag.
   */
  private AdvancedFragment target;

  private View viewResetTutorials;

  private View viewResetInfoCards;

  private View viewResetImages;

  private View viewResetKnownAppNames;

  public AdvancedFragment_ViewBinding(final AdvancedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the method the
    // missing view was needed for in that error.
    view = Utils.findRequiredView(source, R.id.llResetTutorials, "method 'onClick'");
    viewResetTutorials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResetInfoCards, "method 'onClick'");
    viewResetInfoCards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResetImages, "method 'onClick'");
    viewResetImages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResetKnownAppNames, "method 'onClick'");
    viewResetKnownAppNames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, so the rows no longer reference the
    // fragment after unbind.
    viewResetTutorials.setOnClickListener(null);
    viewResetTutorials = null;
    viewResetInfoCards.setOnClickListener(null);
    viewResetInfoCards = null;
    viewResetImages.setOnClickListener(null);
    viewResetImages = null;
    viewResetKnownAppNames.setOnClickListener(null);
    viewResetKnownAppNames = null;
  }
}
