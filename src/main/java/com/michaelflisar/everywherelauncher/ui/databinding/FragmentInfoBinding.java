/*
 * Exposes the views of an info screen: a version row with an icon, text and progress bar, a
 * version name, a tutorials link row, a pro-info row with its divider, and a contributors text. A
 * subclass passes them in through the constructor.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView versionIcon;
    @NonNull
    public final LinearLayout llOnlineTutorials;
    @NonNull
    public final LinearLayout llProInfo;
    @NonNull
    public final ProgressBar pbCheckingVersion;
    @NonNull
    public final RelativeLayout rlVersion;
    @NonNull
    public final TextView tvContributors;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView tvVersionName;
    @NonNull
    public final View vDividerProInfo;

    /**
     * Fields are filled by position. The first TextView becomes tvContributors, the third
     * versionText and the fourth tvVersionName, and view2 becomes vDividerProInfo.
     */
    protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionIcon = imageView;
        this.llOnlineTutorials = linearLayout;
        this.llProInfo = linearLayout2;
        this.pbCheckingVersion = progressBar;
        this.rlVersion = relativeLayout;
        this.tvContributors = textView;
        this.versionText = textView3;
        this.tvVersionName = textView4;
        this.vDividerProInfo = view2;
    }

}
