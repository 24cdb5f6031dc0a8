/*
 * Binds the header row holder's tvHeader field to the view with id tvHeader inside the given
 * source, which ButterKnife requires to exist, and reset nulls that field again.
 */
package com.valdano.everywherelauncher.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;

public class ColorAdapter$ColorHeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ColorAdapter.ColorHeaderViewHolder target, Object source) {
    target.tvHeader = (TextView) finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
  }

  public static void reset(ColorAdapter.ColorHeaderViewHolder target) {
    target.tvHeader = null;
  }
}
