/*
 * Abstract holder for the 23 views of the home tab, filled once by the protected constructor and
 * read through public final fields. The constructor's parameter names follow the layout ids, while
 * several fields carry other names. The constructor is therefore the only place where an id meets
 * its field. Every field is declared non-null.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.swissarmy.views.SwitchCompatFixed;

/**
 * Binding of the home tab: overlay switches, info cards and the pro status card.
 * Arguments are positional in the order of the Impl (by type, then by id): ivHelp is
 * ivInfoCheckingVersion, ivVersion2/ivVersion are ivInfoNotPro/ivInfoPro, llProStatusLoading is
 * llInfoCheckingVersion, pbCheckoutProStatus is pbInfoCheckingVersion, the device card's views are
 * the "Xiaomi" ones and tvProInfo/tvProVersion are tvInfoNotPro/tvInfoPro.
 */
public abstract class FragmentMain2Binding extends ViewDataBinding {
    @NonNull
    public final Button btGoPro;
    @NonNull
    public final Button btHideInfoXiaomi;
    @NonNull
    public final Button btHideInfoSidebar;
    @NonNull
    public final Button btOpenDeviceSettings;
    @NonNull
    public final Button btProFeatures;
    @NonNull
    public final CardView cvInfoDevice;
    @NonNull
    public final CardView cvInfoSidebars;
    @NonNull
    public final CardView cvVersion;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final ImageView ivVersion2;
    @NonNull
    public final ImageView ivVersion;
    @NonNull
    public final LinearLayout llButtonsNotPro;
    @NonNull
    public final LinearLayout llProStatusLoading;
    @NonNull
    public final LinearLayout llInfoPro;
    @NonNull
    public final ProgressBar pbCheckoutProStatus;
    @NonNull
    public final SwitchCompatFixed swEnableSidebarService;
    @NonNull
    public final SwitchCompatFixed swRemoveNavigationBar;
    @NonNull
    public final TextView tvInfoCheckingVersion;
    @NonNull
    public final TextView tvInfoXiaomiPermissionsTitle;
    @NonNull
    public final TextView tvInfoXiaomiPermissionsText;
    @NonNull
    public final TextView tvProInfo;
    @NonNull
    public final TextView tvProVersion;
    @NonNull
    public final TextView tvVersion;

    /**
     * Views arrive by position, and many share a type (five Buttons, three ImageViews, six
     * TextViews). A moved argument still compiles but puts a view under the wrong field.
     */
    protected FragmentMain2Binding(Object _bindingComponent, View _root, int _localFieldCount, Button btGoPro, Button btHideInfoDevice, Button btHideInfoSidebar, Button btOpenDeviceSettings, Button btProFeatures, CardView cvInfoDevice, CardView cvInfoSidebars, CardView cvVersion, ImageView ivInfoCheckingVersion, ImageView ivInfoNotPro, ImageView ivInfoPro, LinearLayout llButtonsNotPro, LinearLayout llInfoCheckingVersion, LinearLayout llInfoPro, ProgressBar pbInfoCheckingVersion, SwitchCompatFixed swEnableSidebarService, SwitchCompatFixed swRemoveNavigationBar, TextView tvInfoCheckingVersion, TextView tvInfoDeviceHeader, TextView tvInfoDeviceText, TextView tvInfoNotPro, TextView tvInfoPro, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btGoPro = btGoPro;
        // The device card's hide button is stored under a field name that differs from its
        // parameter; only the field name is visible to callers.
        this.btHideInfoXiaomi = btHideInfoDevice;
        this.btHideInfoSidebar = btHideInfoSidebar;
        this.btOpenDeviceSettings = btOpenDeviceSettings;
        this.btProFeatures = btProFeatures;
        this.cvInfoDevice = cvInfoDevice;
        this.cvInfoSidebars = cvInfoSidebars;
        this.cvVersion = cvVersion;
        this.ivHelp = ivInfoCheckingVersion;
        // ivVersion2 takes the second ImageView argument and ivVersion takes the third, so the
        // numbering in the field names does not follow the argument order.
        this.ivVersion2 = ivInfoNotPro;
        this.ivVersion = ivInfoPro;
        this.llButtonsNotPro = llButtonsNotPro;
        this.llProStatusLoading = llInfoCheckingVersion;
        this.llInfoPro = llInfoPro;
        this.pbCheckoutProStatus = pbInfoCheckingVersion;
        this.swEnableSidebarService = swEnableSidebarService;
        this.swRemoveNavigationBar = swRemoveNavigationBar;
        this.tvInfoCheckingVersion = tvInfoCheckingVersion;
        // The device card's title and text are stored under field names that differ from their
        // parameters tvInfoDeviceHeader and tvInfoDeviceText.
        this.tvInfoXiaomiPermissionsTitle = tvInfoDeviceHeader;
        this.tvInfoXiaomiPermissionsText = tvInfoDeviceText;
        // tvProInfo receives the not-pro text and tvProVersion receives the pro text, so text
        // meant for a pro user goes to tvProVersion.
        this.tvProInfo = tvInfoNotPro;
        this.tvProVersion = tvInfoPro;
        this.tvVersion = tvVersion;
    }
}
