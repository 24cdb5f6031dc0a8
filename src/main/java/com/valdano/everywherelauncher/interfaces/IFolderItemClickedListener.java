/*
 * Callbacks for swiping, clicking and long-clicking a folder item. Each gets a non-null view and
 * item, and a swipe also passes an int direction.
 */
package com.valdano.everywherelauncher.interfaces;

import android.support.annotation.NonNull;
import android.view.View;

public interface IFolderItemClickedListener {

    void onFolderItemSwiped(@NonNull View view, @NonNull IFolderItem item, int direction);

    void onFolderItemClicked(@NonNull View view, @NonNull IFolderItem item);

    void onFolderItemLongClicked(@NonNull View view, @NonNull IFolderItem item);
}
