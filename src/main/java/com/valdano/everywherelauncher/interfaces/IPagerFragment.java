package com.valdano.everywherelauncher.interfaces;

import android.support.v4.app.Fragment;

public interface IPagerFragment
{
    /**
     * Supplies the Fragment that this pager entry shows.
     */
    Fragment getPageFragment();
}
