/*
 * Info page with the version label, the purchase state of "full_version", the contributors, and
 * rows for contact, a group link, online tutorials, the changelog and pro details.
 * updateCheckoutState switches the version row between a checking state and a result state based
 * on CheckoutManager. It runs when the view is created and whenever the EventQueue set in onCreate
 * receives a checkout state or purchase event. A long press on the title opens a two-entry
 * developer menu built with DialogList. Its answers come back through a(BaseDialogEvent) to
 * handleDialogListEvent, which opens a YES/NO list for the chosen entry and then stores the choice
 * in prefs.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.databinding.FragmentInfoBinding;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.michaelflisar.adsandbuy.checkout.CheckoutManager;
import com.michaelflisar.adsandbuy.checkout.CheckoutProductPurchasedEvent;
import com.michaelflisar.adsandbuy.checkout.CheckoutStateChangedEvent;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.dialogs.utils.ChangelogUtils;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.FeedbackManager;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class InfoFragment extends BaseDataBindingFragment<FragmentInfoBinding> implements View.OnClickListener, ITitleProvider, DialogFragmentCallback
{
    // -------------
    // General
    // -------------

    @Override
    public Title getTitle()
    {
        return new Title(MainApp.get(), R.string.derived_app_name, R.string.page_info);
    }

    // -------------
    // live cycle
    // -------------

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_info;
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The label is "v" plus the value Tools.h gives for this context, followed by a fixed
        // second line.
        binding.tvVersion.setText("v" + Tools.h(inflater.getContext()) + "\nRelease by Jane Doe'");
        // long click on the title opens the developer menu
        binding.tvInfoTitle.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // The pref values are read at the moment of the long press, so each menu line
                // shows the state at that time.
                ArrayList<String> items = new ArrayList<>();
                items.add("(1) Disable service in this app (currently: " + (MainApp.getPrefs().disableServiceIfThisAppIsActive() ? "YES" : "NO") + ")");
                items.add("(2) Hide disabled sidebars and -pages (currently: " + (MainApp.getPrefs().hideDisableSidebarsAndPages() ? "YES" : "NO") + ")");
                // The dialog gets R.id.tvInfoTitle as its first argument; list events whose f
                // field equals that id are the ones a(BaseDialogEvent) routes to
                // handleDialogListEvent.
                DialogList.a(R.id.tvInfoTitle, null, "Developer Menu", null, false, items).show(getActivity().getSupportFragmentManager(), DialogList.class.getName());
                return false;
            }
        });
        // The two string resources are joined with no separator between them.
        binding.tvContributions.setText(getString(R.string.info_contributions) + getString(R.string.contributors));
        // Run here so the version row is filled even if no checkout event arrives later.
        updateCheckoutState();
    }

    // -------------
    // listeners / callbacks if any listener can be used
    // -------------

    @Override
    public void a(BaseDialogEvent event)
    {
        // Dialog events of other types, and list events that carry another id, are ignored.
        if (event instanceof DialogList.DialogListEvent)
        {
            DialogList.DialogListEvent listEvent = (DialogList.DialogListEvent) event;
            if (listEvent.f == R.id.tvInfoTitle)
            {
                handleDialogListEvent(listEvent);
            }
        }
    }

    // --------------
    // Events of controls (UI, BUS, ...)
    // --------------

    @OnClick({R.id.rlVersion, R.id.llContact, R.id.llGooglePlusGroup, R.id.llOnlineTutorials, R.id.llChangelog, R.id.llProInfo})
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rlVersion:
                // Acts only when CheckoutManager.a().b() is true (the same check
                // updateCheckoutState uses to leave the checking state) and the "full_version"
                // lookup that updateCheckoutState treats as purchased is false. In every other
                // case the click does nothing.
                if (CheckoutManager.a().b() && !CheckoutManager.a().a("full_version", getActivity()))
                {
                    CheckoutManager.a().a("full_version");
                    L.b("BUY PRO");
                }
                break;
            case R.id.llContact:
                FeedbackManager.a(getActivity());
                break;
            case R.id.llGooglePlusGroup:
                // Both link rows open the URI held in a string resource with ACTION_VIEW;
                // startActivity throws ActivityNotFoundException if no app can handle it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.gplus_group))));
                break;
            case R.id.llOnlineTutorials:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.homepage))));
                break;
            case R.id.llChangelog:
                ChangelogUtils.a(getActivity());
                break;
            case R.id.llProInfo:
                // The dark-theme pref is passed as a Boolean together with the pro-details button,
                // text and ok string ids; the remaining arguments are null or false.
                DialogInfo.a(R.id.llProInfo, Boolean.valueOf(MainApp.getPrefs().darkTheme()), Integer.valueOf(R.string.info_pro_version_details_button), Integer.valueOf(R.string.info_pro_version_details_text), Integer.valueOf(R.string.ok), null, null, Boolean.valueOf(false), null).a(getActivity());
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
        // Both @Subscribe methods only queue their event; the checkout UI is updated in
        // onEventDeliveration, not in the Otto callback itself.
        setEventQueue(new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object event)
            {
                // Both event types lead to the same full refresh, since updateCheckoutState reads
                // everything from CheckoutManager and nothing from the event.
                if (event instanceof CheckoutStateChangedEvent)
                {
                    updateCheckoutState();
                }
                else if (event instanceof CheckoutProductPurchasedEvent)
                {
                    updateCheckoutState();
                }
            }

            @Subscribe
            public void onCheckoutProductPurchasedEvent(CheckoutProductPurchasedEvent event)
            {
                queueEvent(event);
            }

            @Subscribe
            public void onCheckoutStateChangedEvent(CheckoutStateChangedEvent event)
            {
                queueEvent(event);
            }
        });
    }

    private void handleDialogListEvent(DialogList.DialogListEvent event)
    {
        // without an "index" extra the event comes from the developer menu itself,
        // otherwise it is the answer to the menu entry stored under that index
        int index = -1;
        // The extras may be null or may lack the key; either case leaves index at -1, the menu
        // case.
        if (event.g != null && event.g.containsKey("index"))
        {
            index = event.g.getInt("index");
        }
        if (event.f == R.id.tvInfoTitle)
        {
            // First step, the menu itself: an event.a of 0 or 1 opens the follow-up list for that
            // entry, and any other value does nothing.
            if (index == -1)
            {
                switch (event.a)
                {
                    case 0:
                        ArrayList<String> items = new ArrayList<>();
                        items.add("YES");
                        items.add("[DEFAULT] NO");
                        DialogList fragment = DialogList.a(R.id.tvInfoTitle, "Disable service in this app", null, null, false, items);
                        fragment.d();
                        // The follow-up list reuses the R.id.tvInfoTitle id, so its answer returns
                        // along the same path. The entry number is stored under "index" in the
                        // bundle returned by c(), which is how the second pass tells the answer
                        // apart from the menu.
                        fragment.c().putInt("index", event.a);
                        fragment.show(getActivity().getSupportFragmentManager(), DialogList.class.getName());
                        break;
                    case 1:
                        items = new ArrayList<>();
                        items.add("YES");
                        items.add("[DEFAULT] NO");
                        DialogList fragment2 = DialogList.a(R.id.tvInfoTitle, "Hide disabled sidebars and -pages", null, null, false, items);
                        fragment2.d();
                        fragment2.c().putInt("index", event.a);
                        fragment2.show(getActivity().getSupportFragmentManager(), DialogList.class.getName());
                        break;
                }
            }
            else
            {
                // Second step, the answer: an event.a of 0 stores true and any other value stores
                // false. Example: menu entry 0 followed by answer 0 sets
                // disableServiceIfThisAppIsActive to true and stops the service; answer 1 stores
                // false and starts it.
                switch (index)
                {
                    case 0:
                        MainApp.getPrefs().disableServiceIfThisAppIsActive(event.a == 0);
                        // The pref is read back after writing and decides whether the service is
                        // stopped or started, so the service follows the stored value; both calls
                        // pass false.
                        if (MainApp.getPrefs().disableServiceIfThisAppIsActive())
                        {
                            SidebarUtil.stopService(false);
                        }
                        else
                        {
                            SidebarUtil.startService(false);
                        }
                        break;
                    case 1:
                        // Only the pref changes here; no service call or UI refresh follows.
                        MainApp.getPrefs().hideDisableSidebarsAndPages(event.a == 0);
                        break;
                }
            }
        }
    }

    private void updateCheckoutState()
    {
        // Checking state: while b() is false, the label says the version is being checked, the
        // progress bar shows, the icon is gmd_help_outline, and the pro info row and its divider
        // stay hidden.
        if (CheckoutManager.a().b())
        {
            // Result state: the purchase lookup picks the label, the check or cart icon, and
            // whether the pro info row shows; the progress bar is hidden either way.
            boolean isPurchased = CheckoutManager.a().a("full_version", getActivity());
            binding.tvVersionState.setText(isPurchased ? R.string.info_pro_version : R.string.info_free_version);
            binding.pbChecking.setVisibility(View.GONE);
            IconicsDrawable iconDrawable = new IconicsDrawable(getActivity()).a(isPurchased ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_shopping_cart).a(ThemeUtil.getIconColor()).i(24);
            binding.ivVersionIcon.setImageDrawable(iconDrawable);
            // The pro info row and its divider appear only once the check has finished and
            // "full_version" is not purchased.
            if (isPurchased)
            {
                binding.vProInfoDivider.setVisibility(View.GONE);
                binding.llProInfo.setVisibility(View.GONE);
            }
            else
            {
                binding.vProInfoDivider.setVisibility(View.VISIBLE);
                binding.llProInfo.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            binding.tvVersionState.setText(R.string.info_checking_version);
            binding.pbChecking.setVisibility(View.VISIBLE);
            IconicsDrawable iconDrawable = new IconicsDrawable(getActivity()).a(GoogleMaterial.Icon.gmd_help_outline).a(ThemeUtil.getIconColor()).i(24);
            binding.ivVersionIcon.setImageDrawable(iconDrawable);
            binding.vProInfoDivider.setVisibility(View.GONE);
            binding.llProInfo.setVisibility(View.GONE);
        }
    }
}
