/*
 * Joins Parcelable and ITextImageProvider under one type and adds no members.
 */
package com.michaelflisar.dialogs.interfaces;

import android.os.Parcelable;

public interface IParcelableTextImageProvider extends Parcelable, ITextImageProvider {
}
