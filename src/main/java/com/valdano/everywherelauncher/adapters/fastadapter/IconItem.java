/*
 * Builds one row for an icon from an icon pack: ImageManager loads the image into ivIcon, and two
 * labels show the icon pack name's label and activity. The data must carry a non-null
 * iconPackName, since both labels read from it without a check.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.AbstractIconItemData;
import com.valdano.everywherelauncher.databinding.RowIconBinding;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class IconItem extends AbstractItem
{
    public IconItem(AbstractIconItemData data)
    {
        super();
        this.data = data;
    }

    public AbstractIconItemData data;

    @Override
    public final int a()
    {
        return R.id.id_adapter_icon_item;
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
        AbstractIconItemData iconData = this.data;
        ImageView iconView = viewHolder.binding.ivIcon;
        ImageManager.getInstance().loadIconItem(iconData, null, iconView);

        final IconPackManager.IconPackName iconPackName = data.iconPackName;
        // Null values are written as empty text rather than skipped, so a recycled row never keeps
        // a label from the icon it showed before.
        if (iconPackName.label != null)
            viewHolder.binding.tvLabel.setText(iconPackName.label);
        else
            viewHolder.binding.tvLabel.setText("");


        if (iconPackName.activity != null)
        {

            viewHolder.binding.tvLabel2.setText(iconPackName.activity);
        }
        else
            viewHolder.binding.tvLabel2.setText("");
    }

    @Override
    public final int b()
    {
        return R.layout.row_icon;
    }

    @Override
    public final void a(RecyclerView.ViewHolder holder)
    {
        ViewHolder vh = (ViewHolder) holder;
        super.a(vh);
        // Only the base cleanup and the binding's cleanup run here; no image clearing is requested
        // for this row.
        vh.binding.e();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected RowIconBinding binding;

        public ViewHolder(View view)
        {
            super(view);
            this.binding = (RowIconBinding) DataBindingUtil.a(view);
        }
    }
}
