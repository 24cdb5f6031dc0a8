/*
 * Declares one method through which an implementer hands back a page Fragment.
 */
package com.valdano.everywherelauncher.interfaces;

import androidx.fragment.app.Fragment;

public interface IPagerFragment
{
    Fragment getPageFragment();
}
