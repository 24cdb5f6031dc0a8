/*
 * Builds one list row for a sidebar item that is either an installed app or a phone contact,
 * showing its name, how often it is displayed and its image. The adapter gets the holder from
 * a(View) and fills it in a(holder, payloads); a(holder) passes the image to ImageUtil.clearImage
 * and then cleans up the binding.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AbstractPhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.databinding.RowAdapterAppBinding;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class AddAppOrContactItem extends AbstractItem
{
    public ISidebarItem item;
    public int displayedCount;

    public AddAppOrContactItem(ISidebarItem item, int displayedCount)
    {
        super();
        this.item = item;
        this.displayedCount = displayedCount;
    }

    @Override
    public final int a()
    {
        return R.id.id_adapter_app;
    }

    @Override
    public final RecyclerView.ViewHolder a(View v)
    {
        return new ViewHolder(v);
    }

    @Override
    public final void a(RecyclerView.ViewHolder holder, List payloads)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.a(viewHolder, payloads);

        // bind your data to the view elements
        viewHolder.binding.text.setText(item.getName());

        // A count of 0 leaves the info text empty; otherwise the count fills
        // displayed_count_number, so a count of 3 gives that string formatted with 3.
        final String displayedInfo = displayedCount == 0 ? "" : MainApp.getContext().getString(R.string.displayed_count_number, displayedCount);
        viewHolder.binding.info.setText(displayedInfo);

        // Any other ISidebarItem type starts no image load, so the image view keeps whatever state
        // a(holder) last left it in.
        if (item instanceof AbstractPhoneAppItem)
            ImageManager.getInstance().loadApp((AbstractPhoneAppItem) item, null, null, viewHolder.binding.image);
        else if (item instanceof PhoneContact)
            ImageManager.getInstance().loadPhoneContact((PhoneContact) item, null, viewHolder.binding.image);
    }

    @Override
    public final int b()
    {
        return R.layout.row_adapter_app;
    }

    @Override
    public final void a(RecyclerView.ViewHolder holder)
    {
        ViewHolder vh = (ViewHolder) holder;
        super.a(vh);
        ImageUtil.clearImage(vh.binding.image);
        vh.binding.e();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected RowAdapterAppBinding binding;

        public ViewHolder(View view)
        {
            super(view);
            // The binding is taken from the view passed in, so that view must be inflated from the
            // layout b() returns.
            this.binding = (RowAdapterAppBinding) DataBindingUtil.a(view);
        }
    }
}
