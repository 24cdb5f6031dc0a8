package com.valdano.everywherelauncher.interfaces;

import android.view.View;

public interface ISidebarItemClickedListener {
    /**
     * Receives the clicked view, its sidebar item and its position.
     */
    void onSidebarItemClicked(View view, ISidebarItem sidebarItem, int position);
}
