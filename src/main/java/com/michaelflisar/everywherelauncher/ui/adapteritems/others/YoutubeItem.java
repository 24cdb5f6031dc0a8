/*
 * Shows one video entry in a list. YoutubeData holds the video id, two string resource ids and a
 * hidden flag, and the item binds these to a data-bound row. bindView loads the thumbnail from an
 * address built from the video id, sets both texts and shows the unseen marker only while the
 * entry is not hidden. Tapping is not handled here: a caller uses openInBrowser with an Activity.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.others;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemYoutubeBinding;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class YoutubeItem extends AbstractItem<YoutubeItem.ViewHolder> {

    public static class YoutubeData {

        private boolean hidden;
        private String videoId;
        /**
         * Both texts are string resource ids, passed to setText(int), not literal strings.
         */
        private int primaryText;
        private int secondaryText;
        public YoutubeData(boolean isHidden, String videoId, int primaryText, int secondaryText) {
            this.hidden = isHidden;
            this.videoId = videoId;
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
        }

        public int getPrimaryText() {
            return primaryText;
        }

        public int getSecondaryText() {
            return secondaryText;
        }

        public boolean isHidden() {
            return hidden;
        }

        /**
         * The hidden flag only goes one way, because nothing sets it back to false. The row's
         * marker changes only on the next bind.
         */
        public void hide() {
            hidden = true;
        }

        public void loadThumbnail(ImageView imageView) {
            ImageManagerProvider.INSTANCE.get().loadImage(getThumbnailUrl(), imageView);
        }

        /**
         * The image name is fixed, so every video uses the same thumbnail variant. The address is
         * built from the video id alone.
         */
        public String getThumbnailUrl() {
            return "http://img.youtube.com/vi/" + videoId + "/" + "default" + ".jpg";
        }

        public void openInBrowser(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
            // Throws ActivityNotFoundException if no installed app can handle the view intent.
            activity.startActivity(intent);
        }
    }

    public YoutubeData data;

    public YoutubeItem(YoutubeData data) {
        this.data = data;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id to tell this row type apart from the others in a shared list.
        return R.id.fast_adapter_youtube_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_youtube;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        data.loadThumbnail(holder.binding.imageView);
        holder.binding.textView.setText(data.getPrimaryText());
        holder.binding.descriptionView.setText(data.getSecondaryText());
        // Hidden entries drop the marker completely (GONE), so it also takes up no space.
        holder.binding.unseenView.setVisibility(data.isHidden() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Releases the binding when the row is recycled. The next bind uses the holder's binding
        // again.
        holder.binding.unbind();

    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemYoutubeBinding binding;

        public ViewHolder(View view) {
            super(view);
            // Binds the already inflated view, so the binding fields point at the views of this
            // row.
            this.binding = DataBindingUtil.bind(view);
        }
    }
}
