/*
 * Serves images to ImageViews through one shared Picasso instance that also handles three custom
 * URI schemes: app-icon, app-icon-comp and contact-name. IconRequestHandler claims those schemes
 * and calls loadBitmap, which splits the pipe-separated URI body and either draws the contact name
 * as a square or circle text tile or fetches an activity or component icon, possibly swapped via
 * the phone data event held by MainApp. CircleTransform can crop results to circles.
 * MainApp.getContext() must work when the class is first touched, since the shared instance is
 * built then.
 */
package com.valdano.everywherelauncher.managers;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.enums.ContactIconMode;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.RequestHandler;
import com.squareup.picasso.Transformation;

/**
 * Various Image handling related methods
 */
public class ImageManager {

    /**
     * Created once at class initialization; every load helper and cancelRequest go through it, so
     * cancelRequest reaches only requests started by this class.
     */
    private static Picasso picasso = new Picasso.Builder(MainApp.getContext()).addRequestHandler(new IconRequestHandler(MainApp.getContext())).build();

    /**
     * Returns a BitmapDrawable's own bitmap as is, otherwise rasterizes the drawable into a new
     * ARGB_8888 bitmap at its intrinsic size; a null drawable yields null.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Drawables with no intrinsic size report a non-positive value and Bitmap.createBitmap
        // rejects those, so each side is clamped to 1; e.g. width -1 and height 48 give a 1x48
        // bitmap.
        if (intrinsicWidth <= 0) intrinsicWidth = 1;
        if (intrinsicHeight <= 0) intrinsicHeight = 1;
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void clearCache() {
        PicassoTools.a(picasso);
    }

    private static class IconRequestHandler extends RequestHandler {

        private PackageManager packageManager;

        public IconRequestHandler(Context context) {
            packageManager = context.getPackageManager();
        }

        /**
         * Only these three schemes are routed to this handler; other URIs go to Picasso's built-in
         * handlers.
         */
        @Override
        public boolean canHandleRequest(final Request data) {
            return "app-icon".equals(data.uri.getScheme()) || "app-icon-comp".equals(data.uri.getScheme()) || "contact-name".equals(data.uri.getScheme());
        }

        @Override
        public Result load(Request data, int networkPolicy) {
            return new Result(ImageManager.loadBitmap(data.uri), Picasso.LoadedFrom.DISK);
        }
    }

    private static Bitmap loadBitmap(Uri uri) {
        Bitmap bmp = null;
        if ("contact-name".equals(uri.getScheme())) {
            // return a picture created from contact name
            // uri format: contact-name:<name>|<int>|<int>|<mode as int value>
            String path = uri.toString();
            path = path.replace("contact-name:", "");

            // split takes a regex, hence the escaped pipe; e.g. "Team|255|20|0" gives name Team,
            // color 255, font size 20 and mode value 0, so the name must not contain a pipe.
            String parts[] = path.split("\\|");
            String name = parts[0];
            int color = Integer.parseInt(parts[1]);
            int fontSize = Integer.parseInt(parts[2]);
            ContactIconMode mode = ContactIconMode.fromValue(Integer.parseInt(parts[3]));

            int resolution = Tools.a(48.0F, MainApp.getContext());
            TextDrawable.IShapeBuilder builder = TextDrawable.builder().c()
                    .c(color)
                    .a(resolution)
                    .b(resolution).a().b().d();

            TextDrawable drawable = null;
            // Only Square and Circle build a drawable; any other mode leaves it null, and toBitmap
            // then returns null.
            switch (mode) {
                case Square:
                    drawable = builder.a(name, fontSize);
                    break;
                case Circle:
                    drawable = builder.b(name, fontSize);
                    break;
                default:
                    break;
            }

            // convert drawable to bimap here!
            bmp = toBitmap(drawable);

        } else if ("app-icon-comp".equals(uri.getScheme())) {
            String path = uri.toString();
            path = path.replace("app-icon-comp:", "");

            String parts[] = path.split("\\|");
            String packageName = parts[0];
            String componentClass = parts[1];

            // The ComponentName pairs this app's own context with componentClass; packageName from
            // the URI serves only as the key into dataByPackage below.
            Drawable d = AppUtil.getComponentIcon(MainApp.getContext().getPackageManager(), new ComponentName(MainApp.getContext(), componentClass));
            if (d != null) {
                bmp = ((BitmapDrawable) d).getBitmap();;
            }

            // The phone data event must already be stored under EVENT_KEY and contain packageName,
            // or this throws; getIconForComponent gets the default bitmap, null if none was found,
            // and its result replaces bmp.
            LoadPhoneDataJob.LoadPhoneDataEvent event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getEvent(LoadPhoneDataJob.EVENT_KEY);
            bmp = event.dataByPackage.get(packageName).getIconForComponent(componentClass, bmp);
        } else {
            String path = uri.toString();
            path = path.replace("app-icon:", "");
            String parts[] = path.split("\\|");
            String packageName = parts[0];
            String className = parts[1];
            String iconPackPackage = parts[2];

            // The third field is the literal NULL when no icon pack applies, e.g.
            // "app-icon:com.a|com.a.Main|NULL", and then the plain activity icon is returned.
            bmp = ((BitmapDrawable) AppUtil.getActivityIcon(MainApp.getContext().getPackageManager(), packageName, className)).getBitmap();
            if (!iconPackPackage.equals("NULL")) {
                // Optional fourth and fifth fields change the package and class looked up in the
                // pack, while the default bitmap still comes from the first two fields.
                if (parts.length > 3) {
                    packageName = parts[3];
                    className = parts[4];
                }
                LoadPhoneDataJob.LoadPhoneDataEvent event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getEvent(LoadPhoneDataJob.EVENT_KEY);
                // The pack entry is chosen by the iconPack() preference, not by the third URI
                // field, which only decides whether this branch runs.
                bmp = event.dataByPackage.get(MainApp.getPrefs().iconPack()).getIcon(packageName, className, bmp);
            }
        }
        return bmp;
    }

    public static void loadResource(int resourceId, ImageView target, boolean noDiskCache) {
        loadResourceWithTransform(resourceId, target, noDiskCache, null);
    }

    public static void loadResourceWithTransform(int resourceId, ImageView target, boolean noDiskCache, Transformation transformation) {
        RequestCreator r = picasso.load(resourceId)
                .c()
                .a(R.drawable.loading);
        if (transformation != null)
            r = r.transform(transformation);
        r.into(target);
    }

    public static void loadUri(Uri uri, ImageView target, boolean noMemoryCache, boolean noDiskCache) {
        loadUriWithTransform(uri, target, noMemoryCache, noDiskCache, null);
    }

    public static void loadUriWithTransform(Uri uri, ImageView target, boolean noMemoryCache, boolean noDiskCache, Transformation transformation) {
        RequestCreator r = picasso
                .load(uri)
                .c()
                .a(R.drawable.loading);
        if (transformation != null)
            r = r.transform(transformation);
        if (noDiskCache)
            r.a();
        r.into(target);
    }

    /**
     * Stops any pending load for this view so a late result from an earlier request is not
     * delivered into it.
     */
    public static void cancelRequest(ImageView target) {
        picasso.cancelRequest(target);
    }

    public static void loadPath(String path, ImageView target, boolean noDiskCache) {
        picasso
                .load(path)
                .c()
                .a(R.drawable.loading)
                .into(target);
    }

    public static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Center-crops to a square, then paints it as a circle; e.g. a 100x60 source gives
            // size 60, x 20, y 0 and a circle of radius 30 centred at (30,30).
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap may return the source itself when the crop covers all of it, and
            // Picasso expects the input recycled only when a new bitmap is returned.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            squaredBitmap.recycle();
            return bitmap;
        }

        /**
         * Picasso folds this key into its cache key, so circular and plain results for the same
         * URI are cached apart.
         */
        @Override
        public String key() {
            return "circle";
        }
    }
}
