/*
 * A non-interactive MaterialDrawer entry that shows a progress bar with a title. setName stores a
 * string resource that bindView applies to the title view. The row is made unclickable and
 * disabled, and the item reports itself as neither enabled nor selectable. The bindView and
 * failedToRecycle overrides that take a plain RecyclerView.ViewHolder cast it to this item's
 * ViewHolder and delegate to the typed overloads.
 */
package com.michaelflisar.everywherelauncher.ui.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.ui.R;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import java.util.List;

public class ProgressDrawerItem extends AbstractDrawerItem {

    private StringHolder name;

    /**
     * Returns this for chaining. Until this is called, getName returns null.
     */
    public ProgressDrawerItem setName(int stringRes) {
        this.name = new StringHolder(stringRes);
        return this;
    }

    /**
     * get the type id from the ProgressDrawerItem
     */
    @Override
    public int getType() {
        return R.id.id_progress_drawer_item;
    }

    /**
     * get the layout from the ProgressDrawerItem
     */
    @Override
    public int getLayoutRes() {
        return R.layout.drawer_progress_item;
    }

    /**
     * our method to overwrite to provide the current viewHolder for the ProgressDrawerItem
     */
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * binds the data of this item onto the viewHolder
     */
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        //get the context
        Context ctx = holder.itemView.getContext();
        // Uses the drawer identifier as the row's view id. The cast from long keeps only the low
        // 32 bits.
        holder.itemView.setId((int) getIdentifier());

        //bind the basic view parts
        StringHolder.Companion.applyTo(getName(), holder.title);
        holder.itemView.setClickable(false);
        holder.itemView.setEnabled(false);
        // Setting the minimum height to 1 after inflation replaces any larger minimum from the
        // layout, so the row can shrink to its content.
        holder.itemView.setMinimumHeight(1);

        // Runs last, so the post-bind hook sees the row after all of the settings above.
        onPostBindView(this, holder.itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        bindView((ViewHolder) holder, payloads);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public boolean failedToRecycle(ViewHolder holder) {
        return false;
    }

    @Override
    public boolean failedToRecycle(RecyclerView.ViewHolder holder) {
        return failedToRecycle((ViewHolder) holder);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public Typeface getTypeface() {
        return null;
    }

    /**
     * our ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        /**
         * The constructor is private, so holders are created only through this item's
         * getViewHolder.
         */
        private ViewHolder(View view) {
            super(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            this.title = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

    public StringHolder getName() {
        return name;
    }
}
