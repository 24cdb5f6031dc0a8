// Stand-in for the maker's dialogs library: ITextImageProvider, an object that list and spinner rows show as text and image.
package com.michaelflisar.dialogs.interfaces;

import android.widget.ImageView;

public interface ITextImageProvider {

    String getTitle();

    /** A text shown instead of the title when set. */
    default String getText() {
        return null;
    }

    default void setText(String text) {
    }

    default String getTag() {
        return null;
    }

    /** False: the row shows the text only. */
    default boolean hasTitleAndImage() {
        return true;
    }

    default void showImage(ImageView iv) {
    }
}
