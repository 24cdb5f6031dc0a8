package com.valdano.everywherelauncher.interfaces;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

/**
 * Interface for Dummy Items that can be displayed in an ImageView or a Target
 */
public interface IDummyItem {
    int getImageRes();
    /**
     * Lets the same item load into a Glide Target or directly into an ImageView.
     */
    void display(Target<Drawable> target);
    void display(ImageView toImageView);
}
