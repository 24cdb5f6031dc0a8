/*
 * Backs the advanced settings page, which has two switches saved in MainApp preferences and four
 * rows that reset stored app data. onCreate installs an EventQueue that reacts to
 * ClearImageCacheEvent by clearing only the in-memory image cache, and only when the event's
 * clearDisk flag is false. setupViews loads each switch from preferences before attaching the
 * listener, and onCheckedChanged writes changes back. Row clicks reach onClick through the
 * generated AdvancedFragment_ViewBinding and each call one manager or database reset.
 */
package com.valdano.everywherelauncher.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.BetaFunctionsEnabledEvent;
import com.valdano.everywherelauncher.bus.events.ClearImageCacheEvent;
import com.valdano.everywherelauncher.databinding.FragmentAdvancedBinding;
import com.valdano.everywherelauncher.db.tables.AppName;
import com.valdano.everywherelauncher.db.tables.PackageData;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.managers.InfoManager;
import com.valdano.everywherelauncher.managers.TutorialManager;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.rxbus2.RxBus;
import com.squareup.otto.Subscribe;

public class AdvancedFragment extends BaseDataBindingFragment<FragmentAdvancedBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ITitleProvider, DialogFragmentCallback
{
    // -----------------------
    // Init
    // -----------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The eventQueue field comes from the base fragment; the subscribed handler only hands the
        // event to queueEvent, and the actual reaction lives in onEventDeliveration, which the
        // queue invokes.
        eventQueue = new EventQueue()
        {
            @SuppressWarnings("UnusedDeclaration")
            @Subscribe
            public void onClearImageCacheEvent(@NonNull ClearImageCacheEvent event)
            {
                queueEvent(event);
            }

            @Override
            public void onEventDeliveration(@NonNull Object event)
            {
                // onEventDeliveration receives every queued event as Object, so the type check is
                // required; events of any other type are ignored.
                if (event instanceof ClearImageCacheEvent)
                {
                    ClearImageCacheEvent cacheEvent = (ClearImageCacheEvent) event;
                    // only care about memory cache clearing events
                    if (!cacheEvent.clearDisk)
                        ImageManager.getInstance().clearMemory();
                }
            }
        };
    }

    @Override
    public Title getTitle()
    {
        return new Title(MainApp.get(), R.string.app_name, R.string.page_advanced);
    }

    @Override
    public void a(@NonNull BaseDialogEvent event)
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_advanced;
    }

    @Override
    public void setupViews(@NonNull View rootView, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The saved value is applied before the listener is set, so restoring it does not call
        // onCheckedChanged, rewrite the preference or post BetaFunctionsEnabledEvent.
        binding.swEnableBetaFeatures.setChecked(MainApp.getPrefs().enableBetaFunctions());
        binding.swEnableBetaFeatures.setOnCheckedChangeListener(this);

        binding.swEnableAdvancedLogging.setChecked(MainApp.getPrefs().advancedDebugging());
        binding.swEnableAdvancedLogging.setOnCheckedChangeListener(this);

        // The beta description is a fixed English string built in code rather than taken from
        // string resources.
        StringBuilder text = new StringBuilder();
        text.append("This will enable following features:");
        text.append("\n");
        text.append("* The sidebar's pseudo endless scrolling setting (implemented by adding the items 3 times to allow 'endless scrolling' once up and once down)");
        binding.tvBetaInfo.setText(text.toString());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        // Both switches share this listener and are told apart by view id; only the beta switch
        // also posts an event, while the logging switch is just persisted.
        switch (compoundButton.getId())
        {
            case R.id.swEnableBetaFeatures:
                MainApp.getPrefs().enableBetaFunctions(b);
                // The preference is written before the event is posted, so a subscriber that reads
                // enableBetaFunctions() sees the new value.
                RxBus.b().a(new BetaFunctionsEnabledEvent());
                break;
            case R.id.swEnableAdvancedLogging:
                MainApp.getPrefs().advancedDebugging(b);
                break;
        }
    }

    @Override
    @OnClick({R.id.llResetTutorials, R.id.llResetInfoCards, R.id.llResetImages, R.id.llResetKnownAppNames})
    public void onClick(View v)
    {
        // Each case runs a single reset with no confirmation and no refresh of this page's views.
        switch (v.getId())
        {
            case R.id.llResetTutorials:
            {
                TutorialManager.resetAll();
            }
            break;

            case R.id.llResetInfoCards:
            {
                InfoManager.resetHiddenInfos();
            }
            break;

            case R.id.llResetImages:
            {
                // Re-runs ImageManager.initRxData, passing the hosting activity and false.
                ImageManager.getInstance().initRxData(getActivity(), false);
            }
            break;

            case R.id.llResetKnownAppNames:
            {
                // clear information about known app names (stored in db)
                MainApp.getDB().deleteAll(AppName.class);
                // PackageData rows are removed along with AppName rows, so both tables start empty
                // afterwards.
                MainApp.getDB().deleteAll(PackageData.class);
            }
            break;
        }
    }
}
