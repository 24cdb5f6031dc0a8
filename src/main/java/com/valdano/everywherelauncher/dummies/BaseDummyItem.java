/*
 * Provides placeholder items whose only real data is the icon resource R.mipmap.icon. Both image
 * methods hand that resource to the CoreApp image manager, one for an ImageView and one for a
 * Glide target.
 */
package com.valdano.everywherelauncher.dummies;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.interfaces.IDummyItem;
import com.bumptech.glide.request.target.Target;

public abstract class BaseDummyItem implements IDummyItem {

    private final int iconRes;

    public BaseDummyItem() {
        this(R.mipmap.icon);
    }

    private BaseDummyItem(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public final void loadIntoView(ImageView ivIcon) {
        CoreApp.getImageManager().displayImage(iconRes, ivIcon);
    }

    @Override
    public final void loadIntoTarget(Target<Drawable> target) {
        CoreApp.getImageManager().loadImage(iconRes, target);
    }

    /**
     * The icon resource id doubles as the item id, and the public constructor always passes
     * R.mipmap.icon, so every dummy instance reports the same id.
     */
    @Override
    public final int getItemId() {
        return iconRes;
    }
}
