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
    public final LinearLayout onlineTutorialsLayout;
    @NonNull
    public final LinearLayout proInfoLayout;
    @NonNull
    public final ProgressBar checkingVersionProgress;
    @NonNull
    public final RelativeLayout versionLayout;
    @NonNull
    public final TextView contributorsText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView versionNameText;
    @NonNull
    public final View proDivider;

    /**
     * Arguments are positional. The four TextViews come from slots 10, 1, 6, 2, so versionText is
     * tvVersion (6) and versionNameText is tvVersionName (2). Swapping the third and fourth still
     * compiles.
     */
    protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionIcon = imageView;
        this.onlineTutorialsLayout = linearLayout;
        this.proInfoLayout = linearLayout2;
        this.checkingVersionProgress = progressBar;
        this.versionLayout = relativeLayout;
        this.contributorsText = textView;
        this.versionText = textView3;
        this.versionNameText = textView4;
        this.proDivider = view2;
    }

}
