/*
 * Wraps a name, description, sort order and optional icon so it can be shown through
 * TextImageAdapter and sent across a Parcel. The image comes from imageResource when that is
 * positive, and otherwise from imageLoader, which the four-argument constructor and CREATOR build
 * from iconName. The field copying itself lives in ParcelableTextImageItemParcelablePlease.
 */
package com.valdano.everywherelauncher.core.classes;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.utils.IconicsUtil;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;

public class ParcelableTextImageItem implements Parcelable, TextImageAdapter.ITextImageProvider
{
    /**
     * Leaves imageResource at 0 and every reference null, so i() reports no image; CREATOR starts
     * from this before reading the fields.
     */
    public ParcelableTextImageItem()
    {

    }

    int imageResource;
    String iconName;
    public String text;
    String subText;
    public int sortOrder;

    /**
     * Not written to the Parcel, since a lambda cannot be parcelled; CREATOR rebuilds it from
     * iconName.
     */
    TextImageAdapter.IImageLoaded imageLoader;

    public ParcelableTextImageItem(String iconName, int sortOrder, String name, String description)
    {
        // -1 fails the > 0 tests just as 0 would, so for items built here the icon can only come
        // from imageLoader.
        imageResource = -1;

        if (iconName != null)
            imageLoader = imageView -> loadIcon(iconName, imageView);

        text = name;
        subText = description;
        this.iconName = iconName;
        this.sortOrder = sortOrder;
    }

    final static void loadIcon(String iconName, ImageView imageView)
    {
        CoreApp.getImageManager().loadIconPack(IconicsUtil.getIconByName(iconName), ThemeUtil.getTextColor(), imageView);
    }

    @Override
    public final String i_()
    {
        return text;
    }

    @Override
    public final String j_()
    {
        return subText;
    }

    @Override
    public final boolean i()
    {
        // True when the resource id is positive or a loader exists, matching the branches that
        // a(ImageView) takes.
        return imageResource > 0 || imageLoader != null;
    }

    @Override
    public final void a(ImageView imageView)
    {
        // The resource id wins over the loader; with neither, the drawable is cleared so a reused
        // ImageView does not keep an earlier image.
        if (imageResource > 0)
            imageView.setImageResource(imageResource);
        else if (imageLoader != null)
            imageLoader.a(imageView);
        else
            imageView.setImageDrawable(null);
    }

    public static final Creator<ParcelableTextImageItem> CREATOR = new Creator<ParcelableTextImageItem>()
    {
        public final ParcelableTextImageItem createFromParcel(Parcel source)
        {
            ParcelableTextImageItem item = new ParcelableTextImageItem();
            ParcelableTextImageItemParcelablePlease.readFields(item, source);
            // we need to set the image loader
            if (item.iconName != null)
                item.imageLoader = imageView -> loadIcon(item.iconName, imageView);
            return item;
        }

        public final ParcelableTextImageItem[] newArray(int size)
        {
            return new ParcelableTextImageItem[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelableTextImageItemParcelablePlease.writeFields(this, dest);
    }
}
