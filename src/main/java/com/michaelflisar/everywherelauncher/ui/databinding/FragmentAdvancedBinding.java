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
    public final LinearLayout resetImagesLayout;
    @NonNull
    public final LinearLayout resetInfoCardsLayout;
    @NonNull
    public final LinearLayout resetKnownAppNamesLayout;
    @NonNull
    public final LinearLayout resetTutorialsLayout;
    @NonNull
    public final SwitchCompatFixed advancedLoggingSwitch;
    @NonNull
    public final SwitchCompatFixed betaFeaturesSwitch;
    @NonNull
    public final TextView betaInfoText;

    /**
     * Arguments are positional. The Impl passes slots 5, 8, 3, 2, 4, 1, 7, 10, 11, 6, 9. The four
     * LinearLayouts and two switches share types, so only their order keeps resetImagesLayout on
     * llResetImages (3) rather than llResetTutorials (1).
     */
    protected FragmentAdvancedBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, CardView cardView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, SwitchCompatFixed switchCompatFixed, SwitchCompatFixed switchCompatFixed2, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetImagesLayout = linearLayout;
        this.resetInfoCardsLayout = linearLayout2;
        this.resetKnownAppNamesLayout = linearLayout3;
        this.resetTutorialsLayout = linearLayout4;
        this.advancedLoggingSwitch = switchCompatFixed;
        this.betaFeaturesSwitch = switchCompatFixed2;
        this.betaInfoText = textView;
    }

}
