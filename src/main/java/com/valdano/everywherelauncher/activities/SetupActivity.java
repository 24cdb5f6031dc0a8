/*
 * Runs the first-start setup as a sequence of simple slides and, once the overlay permission is
 * found granted, switches the sidebar service on. startSetupActivity opens it from another
 * activity, and onCreate picks the theme from preferences and adds four slides, or five while the
 * overlay permission is still missing. The slide callback a(SimpleSlideFragment, long) and the
 * page callback b(int) both lead to updatePermissionSlide, which re-checks the permission every
 * time it runs. A BehaviorProcessor is handed true in onResume and false in onPause, and b() and
 * b_() both read from it.
 */
package com.valdano.everywherelauncher.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.ServiceEnabledInSetup;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.app.NavigationPolicy;
import com.heinrichreimersoftware.materialintro.app.OnNavigationBlockedListener;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlideActivity;
import com.heinrichreimersoftware.materialintro.util.CheatSheet;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.rxbus2.RxBus;
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import io.reactivex.processors.BehaviorProcessor;

import org.reactivestreams.Publisher;

public class SetupActivity extends IntroActivity implements ViewPager.OnPageChangeListener, NavigationPolicy, OnNavigationBlockedListener, SimpleSlideActivity, IRxBusQueue
{
    /**
     * Created with false, so b_() returns false from construction until onResume first hands the
     * processor true.
     */
    private final BehaviorProcessor<Boolean> visibilityProcessor = BehaviorProcessor.createDefault(false);

    @Override
    public final Publisher<Boolean> b()
    {
        return visibilityProcessor;
    }

    @Override
    public final boolean b_()
    {
        return visibilityProcessor.getValue().booleanValue();
    }


    /**
     * Starts SetupActivity from the given activity only when force is true and returns force
     * unchanged, so a true result means the activity was started.
     */
    public static boolean startSetupActivity(FragmentActivity activity, boolean force)
    {
        boolean openActivity = false;

        final boolean overlayPermission = PermissionManager.hasOverlayPermission(activity);
        L.a("overlayPermission: %b", overlayPermission);

        openActivity = force;

        if (openActivity)
        {
            activity.startActivity(new Intent(activity, SetupActivity.class));
        }

        return openActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        c = true; // before super.onCreate(...);
        // The theme has to be set before super.onCreate so the intro screen is built with the dark
        // or light style chosen in preferences.
        setTheme(MainApp.getPrefs().darkTheme() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        d = 1;
        CheatSheet.a(this.b.d, com.heinrichreimersoftware.materialintro.R.string.mi_content_description_back);
        super.d();
        super.c();
        e = this;
        f.add(this);
        this.b.h.a(this);

        final int colorPrimary = Tools.b(this, R.attr.colorPrimary);
        final int colorDark = Tools.b(this, R.attr.colorPrimaryDark);

        // the slide ids are checked again in a(SimpleSlideFragment, long) and b(int)
        SimpleSlide.Builder slide1Builder = new SimpleSlide.Builder();
        // Each slide gets a fixed long id; a(SimpleSlideFragment, long) reacts to 2131690370L,
        // 2131690372L and 2131690378L, while this slide's id and slide4's id match none of its
        // branches.
        slide1Builder.b = 2131690368L;
        slide1Builder = slide1Builder.a(R.string.setup_slide1_title);
        slide1Builder.d = getString(R.string.setup_slide1_text, getString(R.string.app_name));
        slide1Builder.e = 0;
        slide1Builder.f = R.mipmap.icon;
        slide1Builder.a = colorPrimary;
        slide1Builder.c = colorDark;
        SimpleSlide slide1 = slide1Builder.a();
        a(slide1);

        // Added only while the overlay permission is missing, so a user who already granted it
        // sees four slides and every later slide sits one position earlier.
        if (!PermissionManager.hasOverlayPermission(this))
        {
            SimpleSlide.Builder slideBuilder = new SimpleSlide.Builder();
            slideBuilder.b = 2131690370L;
            slideBuilder = slideBuilder.a(R.string.setup_slide2_title).b(R.string.setup_slide2_text);
            slideBuilder.f = R.mipmap.icon;
            slideBuilder.a = colorPrimary;
            slideBuilder.c = colorDark;
            slideBuilder.h = R.string.grant_permission;
            slideBuilder.g = null;
            slideBuilder.i = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Nothing here waits for the answer; the next updatePermissionSlide call
                    // re-checks the permission.
                    PermissionManager.requestOverlayPermission(SetupActivity.this, null, false);
                }
            };
            SimpleSlide slide = slideBuilder.a();
            a(slide);
        }

        SimpleSlide.Builder slide2Builder = new SimpleSlide.Builder();
        // This id is the one a(SimpleSlideFragment, long) hands to updatePermissionSlide, which
        // swaps its title and text for the slide5 strings while the permission is missing.
        slide2Builder.b = 2131690378L;
        slide2Builder = slide2Builder.a(R.string.setup_slide6_title).b(R.string.setup_slide6_text);
        slide2Builder.f = R.mipmap.icon;
        slide2Builder.a = colorPrimary;
        slide2Builder.c = colorDark;
        SimpleSlide slide2 = slide2Builder.a();
        a(slide2);

        SimpleSlide.Builder slide3Builder = new SimpleSlide.Builder();
        slide3Builder.b = 2131690372L;
        slide3Builder = slide3Builder.a(R.string.setup_slide3_title).b(R.string.setup_slide3_text);
        slide3Builder.f = R.mipmap.icon;
        slide3Builder.a = colorPrimary;
        slide3Builder.c = colorDark;
        SimpleSlide slide3 = slide3Builder.a();
        a(slide3);

        SimpleSlide.Builder slide4Builder = new SimpleSlide.Builder();
        slide4Builder.b = 2131690374L;
        slide4Builder = slide4Builder.a(R.string.setup_slide4_title).b(R.string.setup_slide4_text);
        slide4Builder.f = R.mipmap.icon;
        slide4Builder.a = colorPrimary;
        slide4Builder.c = colorDark;
        SimpleSlide slide4 = slide4Builder.a();
        a(slide4);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // True is handed over only after super.onResume has finished, and onPause hands over false
        // before super.onPause runs.
        visibilityProcessor.c_(true);
    }

    @Override
    protected void onPause()
    {
        visibilityProcessor.c_(false);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        RxDisposableManager.a(this);
        super.onDestroy();
    }

    /**
     * finishAffinity closes this activity together with the activities below it in the task that
     * share its affinity; later pages fall through to the intro's own back handling.
     */
    @Override
    public void onBackPressed()
    {
        // on the first slide the back button leaves the app
        if (b.h.getCurrentItem() > 0)
            super.onBackPressed();
        else
            finishAffinity();
    }

    /**
     * Reads the permission anew on every call: when granted it sets a check icon with the slide6
     * title and text, otherwise an error icon with the slide5 strings.
     */
    private void updatePermissionSlide(SimpleSlide.SimpleSlideFragment f)
    {
        boolean overlayPermission = PermissionManager.hasOverlayPermission(this);
        L.a("overlayPermission: %b", overlayPermission);
        f.c.setImageDrawable(
                new IconicsDrawable(this).a(overlayPermission ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_error).f(36).a(Color.WHITE)
        );
        f.a.setText(overlayPermission ? R.string.setup_slide6_title : R.string.setup_slide5_title);
        f.b.setText(overlayPermission ? R.string.setup_slide6_text : R.string.setup_slide5_text);

        // Every call that finds the permission granted writes both sidebar preferences, asks
        // SidebarUtil to start the overlay service if needed and hands a new ServiceEnabledInSetup
        // object to RxBus, so repeated visits repeat all three steps.
        if (overlayPermission)
        {
            MainApp.getPrefs().sidebarServiceEnabled(true);
            MainApp.getPrefs().sidebarServicePaused(false);
            SidebarUtil.startOverlayServiceIfNeeded(false);

            RxBus.b().a(new ServiceEnabledInSetup());
        }
    }

    /**
     * Chooses the slide's extra setup by its id: a fullscreen icon for the permission slide, a
     * help icon for slide3 (2131690372L) and the full permission refresh for 2131690378L;
     * 2131690368L and 2131690374L change nothing.
     */
    @Override
    public final void a(SimpleSlide.SimpleSlideFragment f, long slideId)
    {
        if (slideId == 2131690370L)
            f.c.setImageDrawable(
                    new IconicsDrawable(this).a(GoogleMaterial.Icon.gmd_fullscreen).f(36).a(Color.WHITE)
            );
        else if (slideId == 2131690372L)
            f.c.setImageDrawable(
                    new IconicsDrawable(this).a(GoogleMaterial.Icon.gmd_help).f(36).a(Color.WHITE)
            );
        else if (slideId == 2131690378L)
            updatePermissionSlide(f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True for every position but the first; for example, position 0 gives false and position 2
     * gives true.
     */
    @Override
    public final boolean c(int position)
    {
        return position > 0;
    }

    @Override
    public final void a(int state)
    {

    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * Only a direction of 1 leads to a call on the fragment at that position; any other value is
     * ignored.
     */
    @Override
    public final void a(int position, int direction)
    {
        if (direction == 1)
        {
            ((SimpleSlide.SimpleSlideFragment) e(position)).b();
        }
    }

    /**
     * Casts the fragment's value to int and refreshes the permission slide only when it equals
     * R.string.setup_slide6_title; every other value reaches the empty default branch.
     */
    @Override
    public final void b(int position)
    {
        SimpleSlide.SimpleSlideFragment fragment = (SimpleSlide.SimpleSlideFragment) e(position);
        switch ((int) ((SimpleSlide.SimpleSlideFragment) e(position)).b())
        {
            case R.string.setup_slide6_title:
                updatePermissionSlide(fragment);
                break;
            default:
                break;
        }
    }
}
