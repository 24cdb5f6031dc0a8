/*
 * Shows one YouTube video as a list row with its thumbnail, title, description and an unseen
 * marker, all read from the YoutubeData passed to the constructor. bindView fills the row's data
 * binding from that data, and unbindView releases the binding when the row is recycled.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.YoutubeData;
import com.valdano.everywherelauncher.databinding.RowYoutubeBinding;
import com.valdano.everywherelauncher.images.ImageManager;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class YoutubeItem extends AbstractItem
{
    public YoutubeData data;

    public YoutubeItem(YoutubeData data)
    {
        super();
        this.data = data;
    }

    @Override
    public final int getType()
    {
        return R.id.id_adapter_youtube_item;
    }

    @Override
    public final int getLayoutRes()
    {
        return R.layout.row_youtube;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View v)
    {
        return new ViewHolder(v);
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads)
    {
        // call super so the selection is already taken care of
        super.bindView(holder, payloads);

        ViewHolder viewHolder = (ViewHolder) holder;

        // load the video thumbnail
        ImageView image = viewHolder.binding.ivImage;
        ImageManager manager = ImageManager.getInstance();
        // The thumbnail address is built by inserting data.videoId into a fixed image path.
        String url = "http://img.youtube.com/vi/" + data.videoId + "/default.jpg";
        // The thumbnail is loaded through the shared ImageManager, with options from createOptions
        // that are given the loading drawable.
        manager.loadInto(manager.loader.b().a(url).a(ImageManager.createOptions(null, false, null, null).a(R.drawable.loading)), image);

        viewHolder.binding.tvText.setText(data.title);
        viewHolder.binding.tvDescription.setText(data.description);
        // The unseen marker is shown only while data.seen is false.
        viewHolder.binding.vUnseen.setVisibility(data.seen ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void unbindView(RecyclerView.ViewHolder holder)
    {
        super.unbindView(holder);

        ViewHolder viewHolder = (ViewHolder) holder;
        // Releases the binding state tied to this holder before it is reused for another row.
        viewHolder.binding.e();
    }

    //The viewHolder used for this item. This viewHolder is always reused by the RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected RowYoutubeBinding binding;

        public ViewHolder(View view)
        {
            super(view);
            // The binding is looked up once per holder and reused for every later bind.
            this.binding = (RowYoutubeBinding) DataBindingUtil.a(view);
        }
    }
}
