// Stand-in for material-intro's NavigationPolicy (com.heinrichreimersoftware.materialintro, not served here): which slides may be left forward or backward.
package com.heinrichreimersoftware.materialintro.app;

public interface NavigationPolicy {

    /** whether the user may go back from the slide at this position */
    boolean h(int position);

    /** whether the user may go on from the slide at this position */
    boolean x(int position);
}
