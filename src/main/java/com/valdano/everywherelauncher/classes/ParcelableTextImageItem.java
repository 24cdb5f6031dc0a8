/*
 * Holds a list row's title, subtitle, icon name, index and optional image resource, shows its
 * image in an ImageView for a TextImageAdapter, and travels in a Parcel. The companion
 * ParcelablePlease class writes and reads the five plain fields. The image loader is left out of
 * the parcel, and CREATOR rebuilds it from the icon name after reading.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.utils.IconicsUtil;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.hannesdorfmann.parcelableplease.annotation.ParcelableNoThanks;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;

@ParcelablePlease
public class ParcelableTextImageItem implements TextImageAdapter.ITextImageProvider, Parcelable {

    /**
     * The loader lambda is recreated here because mImageLoader is never written. It captures item,
     * so it reads iicon at load time, and after unparcelling hasImage reports true unless the
     * loader is later cleared.
     */
    public static final Creator<ParcelableTextImageItem> CREATOR = new Creator<ParcelableTextImageItem>() {
        @Override
        public ParcelableTextImageItem createFromParcel(Parcel source) {
            ParcelableTextImageItem item = new ParcelableTextImageItem();
            ParcelableTextImageItemParcelablePlease.readFromParcel(item, source);
            item.setImageLoader(imageView -> ImageManager.loadImage(IconicsUtil.getIconFromString(item.iicon), ThemeUtil.getTextColor(), 0, null, imageView, null, null));
            return item;
        }

        @Override
        public ParcelableTextImageItem[] newArray(int size) {
            return new ParcelableTextImageItem[size];
        }
    };
    String title;
    String subTitle;
    String iicon;
    int index;
    int imageId;
    /**
     * Excluded from parcelling by the annotation, so both CREATOR and the four-argument
     * constructor install a loader themselves.
     */
    @ParcelableNoThanks
    TextImageAdapter.IImageLoaded mImageLoader;

    public ParcelableTextImageItem() {
    }

    public ParcelableTextImageItem(String iicon, int index, String title, String subTitle) {
        // -1 fails the imageId > 0 test, so hasImage and loadImage fall through to the icon
        // loader. The no-argument constructor leaves 0, which has the same effect.
        imageId = -1;
        // Resolves the icon name through IconicsUtil and tints it with the theme's text color each
        // time the image is loaded.
        mImageLoader = imageView -> ImageManager.loadImage(IconicsUtil.getIconFromString(iicon), ThemeUtil.getTextColor(), 0, null, imageView, null, null);
        this.title = title;
        this.subTitle = subTitle;
        this.iicon = iicon;
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean hasImage() {
        return imageId > 0 || mImageLoader != null;
    }

    @Override
    public void loadImage(ImageView imageView) {
        // A positive resource id wins over the loader. With neither, the drawable is set to null
        // so the view shows nothing.
        if (imageId > 0) {
            imageView.setImageResource(imageId);
        } else if (mImageLoader != null) {
            mImageLoader.loadImage(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Any positive id overrides the loader in loadImage; 0 or a negative id hands control back to
     * it.
     */
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageLoader(TextImageAdapter.IImageLoaded imageLoader) {
        this.mImageLoader = imageLoader;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableTextImageItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
