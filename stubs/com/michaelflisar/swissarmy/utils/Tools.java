// Stand-in for the maker's swissarmy library: general Android helpers (screen, units, theme, versions, services, locale).
package com.michaelflisar.swissarmy.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static helpers. Besides their plain names, callers use compiled names:
 * {@code a(dp, ctx)} dp to px, {@code a(ctx)} real screen size, {@code b(px, ctx)} px to dp, {@code c(ctx)}/{@code u(ctx)}
 * landscape check, {@code c(ctx, text)} text of a string or resource id, {@code d(popup)} icons in popup menus,
 * {@code e}/{@code f} version code/name, {@code h} divider colour, {@code k} dimension in px, {@code n}/{@code o} screen size,
 * {@code p} status bar height, {@code q}/{@code r} theme colour, {@code t} developer device, {@code v}/{@code w} service
 * running/in foreground, {@code y} join, {@code z} restart an activity, {@code A} run delayed, {@code C} set locale,
 * {@code D} cursor colour.
 */
public final class Tools {

    /** ANDROID_IDs of the maker's own test devices. None is known to this build, so no device counts as one. */
    private static final Set<String> DEVELOPER_DEVICE_IDS = Collections.emptySet();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Tools() {
    }

    // ---------------------------
    // screen
    // ---------------------------

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean c(Context context) {
        return isLandscape(context);
    }

    public static boolean u(Context context) {
        return isLandscape(context);
    }

    /** The whole screen in the current orientation, system bars included. */
    public static Point getScreenSize(Context context) {
        return getScreenSize(context, true);
    }

    /**
     * The screen in the current orientation: with real true the whole display (system bars included),
     * otherwise the area apps may use (without the navigation bar).
     */
    @SuppressWarnings("deprecation")
    public static Point getScreenSize(Context context, boolean real) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm != null ? wm.getDefaultDisplay() : null;
        if (display == null) {
            size.set(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        } else if (real) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        return size;
    }

    public static Point getDisplaySize(Context context) {
        return getScreenSize(context, false);
    }

    public static Point a(Context context) {
        return getScreenSize(context);
    }

    public static Point n(Context context) {
        return getScreenSize(context, false);
    }

    public static Point o(Context context, boolean real) {
        return getScreenSize(context, real);
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int p(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        boolean landscape = isLandscape(context);
        return systemDimen(context, landscape ? "navigation_bar_height_landscape" : "navigation_bar_height");
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        int attr = context.getResources().getIdentifier("actionBarSize", "attr", context.getPackageName());
        if ((attr != 0 && context.getTheme().resolveAttribute(attr, tv, true))
                || context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        return 0;
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---------------------------
    // units
    // ---------------------------

    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int convertDpToPixel(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int a(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static float pxToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px, Context context) {
        return pxToDp(px, context);
    }

    public static float convertPxToDp(float px, Context context) {
        return pxToDp(px, context);
    }

    public static float b(float px, Context context) {
        return pxToDp(px, context);
    }

    public static int k(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    // ---------------------------
    // theme and texts
    // ---------------------------

    /** The colour a theme attribute (e.g. R.attr.colorPrimary) stands for. */
    public static int getColorFromAttr(Context context, int attr) {
        TypedValue tv = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, tv, true))
            return 0;
        if (tv.resourceId != 0 && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT)
            return tv.data;
        if (tv.resourceId != 0)
            return ContextCompat.getColor(context, tv.resourceId);
        return tv.data;
    }

    public static int q(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    public static int r(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    /** Divider colour of the theme: its primary text colour at 12 % opacity. */
    public static int h(Context context) {
        int color = getColorFromAttr(context, android.R.attr.textColorPrimary);
        return (color & 0x00FFFFFF) | 0x1F000000;
    }

    /** The text of a string resource id or of a CharSequence; null stays null. */
    public static String getText(Context context, Object text) {
        if (text == null)
            return null;
        if (text instanceof Integer)
            return context.getString((Integer) text);
        return text.toString();
    }

    public static String c(Context context, Object text) {
        return getText(context, text);
    }

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /** Joins the texts with the separator; with skipEmpty, null and empty texts are left out. */
    public static String y(List<String> texts, String separator, boolean skipEmpty) {
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            if (skipEmpty && (text == null || text.isEmpty()))
                continue;
            if (sb.length() > 0)
                sb.append(separator);
            sb.append(text);
        }
        return sb.toString();
    }

    /** Makes the popup menu show the icons of its items. */
    public static void d(PopupMenu menu) {
        try {
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(menu);
            if (helper != null)
                helper.setForceShowIcon(true);
        } catch (Exception e) {
            // icons just stay hidden
        }
    }

    /** Tints the text cursor of the field. */
    public static void D(EditText editText, int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            Drawable cursor = editText.getTextCursorDrawable();
            if (cursor != null) {
                cursor = cursor.mutate();
                cursor.setTint(color);
                editText.setTextCursorDrawable(cursor);
            }
            return;
        }
        try {
            Field resField = TextView.class.getDeclaredField("mCursorDrawableRes");
            resField.setAccessible(true);
            int res = resField.getInt(editText);
            if (res == 0)
                return;
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), res);
            if (drawable == null)
                return;
            drawable = drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            if (Build.VERSION.SDK_INT >= 28) {
                Field f = editor.getClass().getDeclaredField("mDrawableForCursor");
                f.setAccessible(true);
                f.set(editor, drawable);
            } else {
                Field f = editor.getClass().getDeclaredField("mCursorDrawable");
                f.setAccessible(true);
                f.set(editor, new Drawable[]{drawable, drawable});
            }
        } catch (Exception e) {
            // the cursor keeps the theme colour
        }
    }

    // ---------------------------
    // app, activities, services
    // ---------------------------

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Version code of this app. */
    public static int e(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    /** Version name of this app. */
    public static String f(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Whether this is one of the maker's own test devices (see {@link #DEVELOPER_DEVICE_IDS}). */
    public static boolean t(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null && DEVELOPER_DEVICE_IDS.contains(id);
    }

    public static void startActivity(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Restarts: closes the activity and starts the given one in a fresh task. */
    public static void z(Activity activity, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        activity.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    private static ActivityManager.RunningServiceInfo runningService(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null)
            return null;
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null)
            return null;
        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service != null && serviceClass.getName().equals(service.service.getClassName())
                    && context.getPackageName().equals(service.service.getPackageName()))
                return service;
        }
        return null;
    }

    public static boolean v(Context context, Class<?> serviceClass) {
        return runningService(context, serviceClass) != null;
    }

    public static boolean w(Context context, Class<?> serviceClass) {
        ActivityManager.RunningServiceInfo info = runningService(context, serviceClass);
        return info != null && info.foreground;
    }

    /** Runs the runnable on the main thread after the delay (ms). */
    public static void A(Runnable runnable, int delay) {
        MAIN_HANDLER.postDelayed(runnable, delay);
    }

    /** Switches the resources of the context and of the application to the locale (null: the system's). */
    @SuppressWarnings("deprecation")
    public static void C(Context context, Locale locale) {
        if (locale == null)
            locale = Resources.getSystem().getConfiguration().locale;
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context)
            update(app.getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
