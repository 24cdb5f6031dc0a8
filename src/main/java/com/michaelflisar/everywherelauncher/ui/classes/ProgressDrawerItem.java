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

/**
 * Drawer entry that shows a title next to a progress bar. It is never enabled and never
 * selectable.
 */
public class ProgressDrawerItem extends AbstractDrawerItem {

    private StringHolder name;

    /**
     * Only a resource id is stored; getName() returns null until this has been called.
     */
    public ProgressDrawerItem setName(int stringRes) {
        this.name = new StringHolder(stringRes);
        return this;
    }

    /**
     * get the type id from the ProgressDrawerItem
     */
    @Override
    public int c() {
        return R.id.id_progress_drawer_item;
    }

    /**
     * get the layout from the ProgressDrawerItem
     */
    @Override
    public int f() {
        return R.layout.drawer_progress_item;
    }

    /**
     * our method to overwrite to provide the current viewHolder for the ProgressDrawerItem
     */
    @Override
    public ViewHolder s(View v) {
        return new ViewHolder(v);
    }

    /**
     * binds the data of this item onto the viewHolder
     */
    public void K(ViewHolder holder, List<Object> payloads) {
        super.K(holder, payloads);
        //get the context
        Context ctx = holder.c.getContext();
        holder.c.setId((int) k());

        //bind the basic view parts
        com.mikepenz.materialize.holder.StringHolder.b(getName(), holder.title);
        // Not clickable and not enabled, so the row only displays progress and cannot be
        // activated.
        holder.c.setClickable(false);
        holder.c.setEnabled(false);
        holder.c.setMinimumHeight(1);

        u(this, holder.c);
    }

    @Override
    public void K(RecyclerView.ViewHolder holder, List payloads) {
        // The untyped override forwards to the typed binder, so both signatures bind the same way.
        K((ViewHolder) holder, payloads);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public boolean G(ViewHolder holder) {
        return false;
    }

    @Override
    public boolean G(RecyclerView.ViewHolder holder) {
        // Forwards to the typed overload, which always returns false.
        return G((ViewHolder) holder);
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public Typeface r() {
        return null;
    }

    /**
     * our ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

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
