/*
 * An abstract filterable adapter that passes a null item list to its superclass. Its holder type
 * injects its annotated views through ButterKnife and keeps the item view's original background
 * drawable in a private field.
 */
package com.valdano.everywherelauncher.adapters;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.OLD.FilterableRecyclerViewAdapter;

public abstract class BaseDragDropAdapter <T> extends FilterableRecyclerViewAdapter <BaseDragDropAdapter.BaseDragDropViewHolder, T>
{
  protected BaseDragDropAdapter()
  {
    super(null);
  }

  abstract static class BaseDragDropViewHolder extends RecyclerView.ViewHolder
  {
    private Drawable background;

    public BaseDragDropViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.inject(this, itemView);
      background = itemView.getBackground();
    }
  }
}
