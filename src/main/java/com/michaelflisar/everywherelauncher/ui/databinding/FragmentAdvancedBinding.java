/*
 * Exposes the controls of a settings screen: four clickable reset rows, two switches for logging
 * and beta features, and a beta info text. A subclass passes the views in through the constructor.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.swissarmy.views.SwitchCompatFixed;

public abstract class FragmentAdvancedBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llResetImages;
    @NonNull
    public final LinearLayout llResetInfoCards;
    @NonNull
    public final LinearLayout llResetKnownAppNames;
    @NonNull
    public final LinearLayout llResetTutorials;
    @NonNull
    public final SwitchCompatFixed swEnableAdvancedLogging;
    @NonNull
    public final SwitchCompatFixed swEnableBetaFeatures;
    @NonNull
    public final TextView tvBetaInfo;

    /**
     * Fields are filled by position: linearLayout to linearLayout4 become the image, info-card,
     * app-name and tutorial reset rows in that order. The first and second switch become the
     * logging and beta switches, and the first TextView becomes tvBetaInfo.
     */
    protected FragmentAdvancedBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, CardView cardView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, SwitchCompatFixed switchCompatFixed, SwitchCompatFixed switchCompatFixed2, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llResetImages = linearLayout;
        this.llResetInfoCards = linearLayout2;
        this.llResetKnownAppNames = linearLayout3;
        this.llResetTutorials = linearLayout4;
        this.swEnableAdvancedLogging = switchCompatFixed;
        this.swEnableBetaFeatures = switchCompatFixed2;
        this.tvBetaInfo = textView;
    }

}
