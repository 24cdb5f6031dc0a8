/*
 * Backs the info page, which shows the app version, contributors and the free/pro status reported
 * by CheckoutManager. onCreate installs an EventQueue that queues checkout state-change and
 * purchase events and calls updateVersionInfo on delivery, so the status area refreshes when
 * either occurs. setupViews fills in the fixed texts and calls updateVersionInfo once for the
 * initial state. onClick handles the version row, two link rows that open pages from string
 * resources, and a pro-details dialog.
 */
package com.valdano.everywherelauncher.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.databinding.FragmentInfoBinding;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.michaelflisar.adsandbuy.checkout.CheckoutManager;
import com.michaelflisar.adsandbuy.checkout.CheckoutProductPurchasedEvent;
import com.michaelflisar.adsandbuy.checkout.CheckoutStateChangedEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.otto.Subscribe;

public class InfoFragment extends BaseDataBindingFragment<FragmentInfoBinding> implements View.OnClickListener, ITitleProvider
{
    // -----------------------
    // Init
    // -----------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both subscribed handlers only queue their event, and both event types lead to the same
        // updateVersionInfo call.
        eventQueue = new EventQueue()
        {
            @SuppressWarnings("UnusedDeclaration")
            @Subscribe
            public void onCheckoutStateChangedEvent(@NonNull CheckoutStateChangedEvent event)
            {
                queueEvent(event);
            }

            @SuppressWarnings("UnusedDeclaration")
            @Subscribe
            public void onCheckoutProductPurchasedEvent(@NonNull CheckoutProductPurchasedEvent event)
            {
                queueEvent(event);
            }

            @Override
            public void onEventDeliveration(@NonNull Object event)
            {
                if (event instanceof CheckoutStateChangedEvent)
                    updateVersionInfo();
                else if (event instanceof CheckoutProductPurchasedEvent)
                    updateVersionInfo();
            }
        };
    }

    @Override
    public Title getTitle()
    {
        return new Title(MainApp.get(), R.string.app_name, R.string.page_info);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_info;
    }

    @Override
    public void setupViews(@NonNull View rootView, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The version text is "v" plus the result of Tools.h for this context, followed by a fixed
        // release line.
        binding.tvVersionName.setText("v" + Tools.h(inflater.getContext()) + "\nRelease by Jane Doe");
        // The two string resources are joined directly, with no separator added in code.
        binding.tvContributors.setText(getString(R.string.info_contributions) + getString(R.string.contributors));
        // Sets the first state; later refreshes arrive only through the event queue.
        updateVersionInfo();
    }

    /**
     * Shows one of two states: the resolved free/pro result when CheckoutManager.a().b() is true,
     * otherwise a "checking" text with a visible progress bar and a help icon.
     */
    private void updateVersionInfo()
    {
        if (CheckoutManager.a().b())
        {
            boolean isPro = VersionUtil.hasFullVersion((Context) getActivity());

            // The text, the hidden progress bar and the icon (a check for pro, a shopping cart for
            // free) all follow the same isPro value.
            binding.tvVersion.setText(isPro ? R.string.info_pro_version : R.string.info_free_version);
            binding.pbCheckingVersion.setVisibility(View.GONE);
            binding.ivVersion.setImageDrawable(new IconicsDrawable(getActivity()).a(isPro ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_shopping_cart).a(ThemeUtil.getTextColor()).f(24));
            // Both views are set explicitly in every branch because this method runs again on each
            // event, and an earlier call may have left them in the other state.
            if (isPro)
            {
                binding.vDividerProInfo.setVisibility(View.GONE);
                binding.llProInfo.setVisibility(View.GONE);
            }
            else
            {
                binding.vDividerProInfo.setVisibility(View.VISIBLE);
                binding.llProInfo.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // While the check is pending, the pro-info row is hidden, so its details dialog cannot
            // be opened before the status is known.
            binding.tvVersion.setText(R.string.info_checking_version);
            binding.pbCheckingVersion.setVisibility(View.VISIBLE);
            binding.ivVersion.setImageDrawable(new IconicsDrawable(getActivity()).a(GoogleMaterial.Icon.gmd_help_outline).a(ThemeUtil.getTextColor()).f(24));
            binding.vDividerProInfo.setVisibility(View.GONE);
            binding.llProInfo.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.rlVersion, R.id.llGooglePlusGroup, R.id.llOnlineTutorials, R.id.llProInfo})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rlVersion:
            {
                // The tap does nothing unless CheckoutManager.a().b() is true and
                // CheckoutManager.a().a("full_version", activity) is false; only then is
                // a("full_version") called and the tap logged.
                if (CheckoutManager.a().b() && !CheckoutManager.a().a("full_version", getActivity()))
                {
                    CheckoutManager.a().a("full_version");
                    L.a("BUY PRO");
                }

            }
            break;
            case R.id.llOnlineTutorials:
            {
                // The homepage and group addresses come from string resources and are opened with
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.homepage))));
            }
            break;
            case R.id.llGooglePlusGroup:
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.gplus_group))));
            }
            break;
            case R.id.llProInfo:
            {
                // The dialog uses R.id.llProInfo as its id and follows the darkTheme preference,
                // and it is shown on the hosting activity.
                DialogInfo.a(R.id.llProInfo, MainApp.getPrefs().darkTheme(), R.string.info_pro_version_details_button, R.string.info_pro_version_details_text, R.string.ok, null, null, false).a(getActivity());
            }
            break;
        }
    }
}
