/*
 * Binds the color row holder's tvColor field to the view with id tvColor inside the given source,
 * which ButterKnife requires to exist, and reset nulls that field again.
 */
package com.valdano.everywherelauncher.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;

public class ColorAdapter$ColorViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ColorAdapter.ColorViewHolder target, Object source) {
    target.tvColor = (TextView) finder.findRequiredView(source, R.id.tvColor, "field 'tvColor'");
  }

  public static void reset(ColorAdapter.ColorViewHolder target) {
    target.tvColor = null;
  }
}
