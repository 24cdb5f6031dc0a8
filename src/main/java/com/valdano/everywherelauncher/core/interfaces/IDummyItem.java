package com.valdano.everywherelauncher.core.interfaces;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

/**
 * An interface to mark our dummy models
 */
public interface IDummyItem {
    // loads the icon into the view
    void loadIntoView(ImageView iiv);

    // loads the icon in the given target
    void loadIntoTarget(Target<Drawable> target);

    // returns ID of item
    int getItemId();
}
