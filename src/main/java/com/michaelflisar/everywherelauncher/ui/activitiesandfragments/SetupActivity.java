/*
 * Runs a setup wizard as a fixed sequence of simple slides: a welcome slide, then an
 * overlay-permission request slide added only while the permission is missing. A status slide
 * follows, then two further slides. The status slide is found by its title resource, and
 * updateOverlaySlide refreshes it both when its view is built and whenever its page is selected.
 * Once the permission is granted, that refresh also switches the sidebar service on in preferences
 * and in the sidebar manager, and it posts ServiceEnabledInSetup on the RxBus. A BehaviorProcessor
 * mirrors resume and pause for the bus-queue interface.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.app.NavigationPolicy;
import com.heinrichreimersoftware.materialintro.app.OnNavigationBlockedListener;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlideActivity;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.interfaces.events.ServiceEnabledInSetup;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.RxBus;
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import io.reactivex.processors.BehaviorProcessor;

import org.reactivestreams.Publisher;

/**
 * Implements the bus-queue, navigation, page-change and slide interfaces itself; their methods are
 * grouped below by interface.
 */
public class SetupActivity extends IntroActivity implements IRxBusQueue, NavigationPolicy, OnNavigationBlockedListener, ViewPager.OnPageChangeListener, SimpleSlideActivity {

    /**
     * Starts at false, so getValue always has a value for G() to unbox. onPause and onResume are
     * the only writers.
     */
    private final BehaviorProcessor<Boolean> resumed = BehaviorProcessor.createDefault(false);

    // ----------------------
    // Helper
    // ----------------------

    public static boolean launchIfNeeded(final androidx.fragment.app.FragmentActivity activity, boolean launch) {
        // The result depends only on launch. When launch is true, SetupActivity is started from
        // the given activity and the method returns true; when it is false, nothing is started and
        // it returns false. The overlay permission state is only written to the log.
        final boolean overlayPermission = Permission.DrawOverlay.isGranted();
        L2.b("overlayPermission: %b", overlayPermission);
        if (launch) {
            activity.startActivity(new Intent(activity, SetupActivity.class));
            return true;
        }
        return false;
    }

    // ----------------------
    // Update overlay permission slide
    // ----------------------

    private void updateOverlaySlide(SimpleSlide.SimpleSlideFragment fragment) {
        // The permission is read fresh on each call. Granted gives the check icon and the slide6
        // texts; missing gives the error icon and the slide5 texts.
        final boolean overlayPermission = Permission.DrawOverlay.isGranted();
        L2.b("overlayPermission: %b", overlayPermission);
        final ImageView iv = fragment.a2();
        final TextView tvTitle = fragment.c2();
        final TextView tvText = fragment.Z1();
        // Each of the three views is updated only if the fragment returned it non-null.
        if (iv != null) {
            final IconicsDrawable d = new IconicsDrawable(this);
            d.icon(overlayPermission ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_error);
            d.size(IconicsSize.dp(36));
            d.color(IconicsColor.colorInt(Color.WHITE));
            iv.setImageDrawable(d);
        }
        if (tvTitle != null) {
            tvTitle.setText(overlayPermission ? R.string.setup_slide6_title : R.string.setup_slide5_title);
        }
        if (tvText != null) {
            tvText.setText(overlayPermission ? R.string.setup_slide6_text : R.string.setup_slide5_text);
        }
        // Runs on every refresh while the permission is granted. Enabling the service and posting
        // ServiceEnabledInSetup can therefore happen more than once, for example from b() when the
        // view is built and again from onPageSelected.
        if (overlayPermission) {
            PrefManager.INSTANCE.getPreferenceManager().sidebarServiceEnabled(true);
            PrefManager.INSTANCE.getPreferenceManager().sidebarServicePaused(false);
            SidebarManagerProvider.INSTANCE.getInstance().setSidebarEnabled(true);

            RxBus.a().a(ServiceEnabledInSetup.INSTANCE);
        }
    }

    // ----------------------
    // Lifecycle
    // ----------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Q0 runs and the theme is chosen from the dark-theme preference before super.onCreate,
        // because Android applies setTheme only when it is called before the activity's views are
        // created.
        Q0(true);
        setTheme(PrefManager.INSTANCE.getPreferenceManager().darkTheme() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);

        P0(1);
        S0(this);
        p0(this);
        q0(this);

        // Both colors go to every slide's builder through q and r below.
        final int primary = Tools.r(this, R.attr.colorPrimary);
        final int primaryDark = Tools.r(this, R.attr.colorPrimaryDark);

        // builder to reuse
        SimpleSlide.Builder builder;

        // ----------------------
        // FIRST SLIDE ALWAYS
        // ----------------------

        builder = new SimpleSlide.Builder();
        builder.x(R.string.setup_slide1_title);
        builder.z(R.string.setup_slide1_title);
        builder.w(getString(R.string.setup_slide1_text, getString(R.string.app_name)));
        builder.y(R.mipmap.icon);
        builder.q(primary);
        builder.r(primaryDark);
        r0(builder.s());

        // ----------------------
        // Overlay permission
        // ----------------------

        final boolean overlayPermission = Permission.DrawOverlay.isGranted();
        // The slide order depends on this check. When granted: welcome 0, status 1, slide3 2,
        // slide4 3. When missing: the request slide is inserted at 1 and the status slide moves to
        // 2.
        if (!overlayPermission) {
            // builder to reuse
            builder = new SimpleSlide.Builder();
            builder.x(R.string.setup_slide2_title);
            builder.z(R.string.setup_slide2_title);
            builder.v(R.string.setup_slide2_text);
            builder.y(R.mipmap.icon);
            builder.q(primary);
            builder.r(primaryDark);
            builder.u(R.string.grant_permission);
            // The button only requests the permission; the result appears when updateOverlaySlide
            // next runs for the status slide.
            builder.t(v -> Permission.DrawOverlay.requestOverlay(SetupActivity.this, null, false));
            r0(builder.s());
        }

        // added once, updateOverlaySlide sets its content
        builder = new SimpleSlide.Builder();
        // Built with the granted-state texts; updateOverlaySlide replaces them with the slide5
        // strings while the permission is missing.
        builder.x(R.string.setup_slide6_title);
        builder.z(R.string.setup_slide6_title);
        builder.v(R.string.setup_slide6_text);
        builder.y(R.mipmap.icon);
        builder.q(primary);
        builder.r(primaryDark);
        r0(builder.s());

        // ----------------------
        // other Slides
        // ----------------------

        // builder to reuse
        builder = new SimpleSlide.Builder();
        builder.x(R.string.setup_slide3_title);
        builder.z(R.string.setup_slide3_title);
        builder.v(R.string.setup_slide3_text);
        builder.y(R.mipmap.icon);
        builder.q(primary);
        builder.r(primaryDark);
        r0(builder.s());

        // builder to reuse
        builder = new SimpleSlide.Builder();
        builder.x(R.string.setup_slide4_title);
        builder.z(R.string.setup_slide4_title);
        builder.v(R.string.setup_slide4_text);
        builder.y(R.mipmap.icon);
        builder.q(primary);
        builder.r(primaryDark);
        r0(builder.s());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Set to false before super.onPause and to true only after super.onResume. The flag is
        // therefore true only between the end of onResume and the start of onPause.
        resumed.onNext(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed.onNext(true);
    }

    @Override
    protected void onDestroy() {
        RxDisposableManager.g(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When B0() returns zero or less, finishAffinity finishes this activity and those below it
        // in the task that share its affinity, instead of the default back handling.
        if (B0() > 0) {
            super.onBackPressed();
        } else {
            finishAffinity();
        }
    }

    // ----------------------
    // Interfaces - IRxBusQueue
    // ----------------------

    @Override
    public boolean G() {
        // Returns the latest flag, which stays false until the first onResume.
        return resumed.getValue();
    }

    @Override
    public Publisher<Boolean> q() {
        // A BehaviorProcessor gives each new subscriber the latest flag first, then every later
        // change.
        return resumed;
    }

    // ----------------------
    // Interfaces - VPager
    // ----------------------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the status slide is refreshed on selection. It is matched by comparing the
        // fragment's b2() value, narrowed to int, with its title id; resource ids are ints.
        final SimpleSlide.SimpleSlideFragment sl = (SimpleSlide.SimpleSlideFragment) C0(position);
        if ((int) sl.b2() == R.string.setup_slide6_title) {
            updateOverlaySlide(sl);
        }
    }

    // ----------------------
    // Interfaces - OnNavigationBlockedListener
    // ----------------------

    @Override
    public void z(int position, int direction) {
        if (direction == 1) {
            ((SimpleSlide.SimpleSlideFragment) C0(position)).b2();
        }
    }

    // ----------------------
    // Interfaces - NavigationPolicy
    // ----------------------

    @Override
    public boolean h(int position) {
        // Returns false for position 0 and any lower value, and true for every later slide.
        return position > 0;
    }

    @Override
    public boolean x(int position) {
        return true;
    }

    // ----------------------
    // Interfaces - SimpleSlideActivity
    // ----------------------

    @Override
    public void b(SimpleSlide.SimpleSlideFragment fragment, View view, long titleRes) {
        // Keyed by title resource, as in onPageSelected, because slide positions shift.
        if (titleRes == R.string.setup_slide2_title) {
            final ImageView iv = fragment.a2();
            final IconicsDrawable d = new IconicsDrawable(this);
            d.icon(GoogleMaterial.Icon.gmd_fullscreen);
            d.size(IconicsSize.dp(36));
            d.color(IconicsColor.colorInt(Color.WHITE));
            iv.setImageDrawable(d);
        } else if (titleRes == R.string.setup_slide3_title) {
            final ImageView iv = fragment.a2();
            final IconicsDrawable d = new IconicsDrawable(this);
            d.icon(GoogleMaterial.Icon.gmd_help);
            d.size(IconicsSize.dp(36));
            d.color(IconicsColor.colorInt(Color.WHITE));
            iv.setImageDrawable(d);
        } else if (titleRes == R.string.setup_slide6_title) {
            // Refreshing here as well shows the current permission state as soon as the status
            // slide's view is built, not only once its page is selected.
            updateOverlaySlide(fragment);
        }
    }

    // ----------------------
    // Interfaces - SimpleSlideActivity - not used
    // ----------------------

    @Override
    public void w(SimpleSlide.SimpleSlideFragment fragment, View view, long titleRes) {

    }
}
