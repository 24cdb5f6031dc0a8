// Stand-in for material-intro's OnNavigationBlockedListener (com.heinrichreimersoftware.materialintro, not served here): told when the NavigationPolicy stopped a move.
package com.heinrichreimersoftware.materialintro.app;

public interface OnNavigationBlockedListener {

    int DIRECTION_FORWARD = 1;
    int DIRECTION_BACKWARD = -1;

    /** the move from this position in this direction was blocked */
    void z(int position, int direction);
}
