/*
 * Settings page with two preference switches (beta features and advanced logging) and four reset
 * rows. The switches are loaded from MainApp's prefs in onViewCreated and only then get this
 * fragment as their listener, so onCheckedChanged writes each change back to prefs; the beta
 * switch also hands a new BetaFunctionsEnabledEvent to RxBus. Row clicks reach onClick through
 * AdvancedFragment_ViewBinding and clear tutorials, info cards, the image cache, or the stored
 * AppName and PackageData rows. An EventQueue set in onCreate receives ClearImageCacheEvent over
 * Otto and calls ImageManager.onCacheCleared for events that did not fail.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;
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
import com.valdano.everywherelauncher.databinding.FragmentAdvancedBinding;
import com.valdano.everywherelauncher.db.tables.AppName;
import com.valdano.everywherelauncher.db.tables.PackageData;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.jobs.ClearImageCacheJob;
import com.valdano.everywherelauncher.managers.InfoManager;
import com.valdano.everywherelauncher.managers.TutorialManager;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.rxbus2.RxBus;
import com.squareup.otto.Subscribe;

public class AdvancedFragment extends BaseDataBindingFragment<FragmentAdvancedBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ITitleProvider, DialogFragmentCallback
{
    // -------------
    // General
    // -------------

    @Override
    public Title getTitle()
    {
        return new Title(MainApp.get(), R.string.derived_app_name, R.string.page_advanced);
    }

    // -------------
    // live cycle
    // -------------

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_advanced;
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The checked state is set before the listener is attached, so restoring it from prefs
        // does not trigger onCheckedChanged. Otherwise it would write the same value back or send
        // an extra BetaFunctionsEnabledEvent.
        binding.swEnableBetaFeatures.setChecked(MainApp.getPrefs().enableBetaFunctions());
        binding.swEnableBetaFeatures.setOnCheckedChangeListener(this);
        binding.swEnableAdvancedLogging.setChecked(MainApp.getPrefs().advancedDebugging());
        binding.swEnableAdvancedLogging.setOnCheckedChangeListener(this);

        String text = "This will enable following features:";
        text += "\n* A visual setup for sidebars (button is placed on the homescreen)";
        text += "\n* The sidebar's pseudo endless scrolling setting (implemented by adding the items 3 times to allow 'endless scrolling' once up and once down)";

        binding.tvBetaFeaturesInfo.setText(text);
    }

    // -------------
    // listeners / callbacks if any listener can be used
    // -------------

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Each switch id maps to its own pref; any id not listed here is ignored.
        switch (buttonView.getId())
        {
            case R.id.swEnableAdvancedLogging:
                MainApp.getPrefs().advancedDebugging(isChecked);
                break;
            case R.id.swEnableBetaFeatures:
                MainApp.getPrefs().enableBetaFunctions(isChecked);
                // Sent only after the pref is written, so the new value is already stored when the
                // event is created.
                RxBus.b().a(new BetaFunctionsEnabledEvent());
                break;
        }
    }

    @Override
    public void a(BaseDialogEvent event)
    {

    }

    // --------------
    // Events of controls (UI, BUS, ...)
    // --------------

    @OnClick({R.id.llResetTutorials, R.id.llResetInfoCards, R.id.llResetImages, R.id.llResetKnownAppNames})
    @Override
    public void onClick(View view)
    {
        // Reached from the four reset rows named in @OnClick; each row runs one reset directly,
        // with no confirmation step in this class.
        switch (view.getId())
        {
            case R.id.llResetTutorials:
                TutorialManager.reset();
                break;
            case R.id.llResetInfoCards:
                InfoManager.reset();
                break;
            case R.id.llResetImages:
                // Nothing else happens here; the only follow-up in this class is
                // ImageManager.onCacheCleared, run from the EventQueue when a ClearImageCacheEvent
                // arrives.
                ImageManager.clearCache(getActivity(), false);
                break;
            case R.id.llResetKnownAppNames:
                // The two tables are emptied by separate calls, AppName first; if the second call
                // fails, AppName is already empty.
                MainApp.getDB().deleteAll(AppName.class);
                MainApp.getDB().deleteAll(PackageData.class);
                break;
        }
    }

    // ----------------
    // Otto Events
    // ----------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The queue is created once per fragment instance in onCreate, before any view exists.
        setEventQueue(new EventQueue()
        {
            @Subscribe
            public void onClearImageCacheEvent(ClearImageCacheJob.ClearImageCacheEvent event)
            {
                // Otto delivers here; the event is only queued, and onEventDeliveration below does
                // the work.
                queueEvent(event);
            }

            @Override
            public void onEventDeliveration(Object event)
            {
                // A ClearImageCacheEvent with failed set to true is dropped, as is any other event
                // type.
                if (event instanceof ClearImageCacheJob.ClearImageCacheEvent && !((ClearImageCacheJob.ClearImageCacheEvent) event).failed)
                {
                    ImageManager.onCacheCleared();
                }
            }
        });
    }
}
