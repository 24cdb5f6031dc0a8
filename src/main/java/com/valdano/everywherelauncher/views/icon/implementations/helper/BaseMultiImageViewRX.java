/*
 * Custom View that loads several icons in parallel with RxJava and draws them through a pluggable
 * drawer once all have arrived. Subclasses set it up with withMaxImages (number of IconLoader
 * slots), withCurrentImages (how many of them to load) and witPreparedDrawer, then call
 * startLoading. Each builder call drops the cached pipeline when its value changes, so the next
 * start builds it again. Each loader is wrapped in a Single that succeeds when its listener
 * reports the image ready. The Singles are zipped, the drawer prepares the combined list, and the
 * view is invalidated on the main thread so that onDraw hands the canvas to the drawer.
 */
package com.valdano.everywherelauncher.views.icon.implementations.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.michaelflisar.lumberjack.L;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseMultiImageViewRX extends View
{
    private IPreparedDrawer mPreparedDrawer = null;
    private List<IconLoader> mIconLoaders = new ArrayList<>();
    private int mCurrentImages = 0;
    /**
     * Cached pipeline, reused by later startLoading calls until a builder change sets it back to
     * null.
     */
    private Single<ArrayList<IconLoader>> mSingle = null;
    private Disposable mDisposable = null;

    /**
     * Last size passed to checkSize; -1 ensures the first real size always triggers an update.
     */
    private int oldWidth = -1;
    private int oldHeight = -1;

    // ------------
    // Constructor
    // ------------

    public BaseMultiImageViewRX(Context context)
    {
        super(context);
        init();
    }

    public BaseMultiImageViewRX(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public BaseMultiImageViewRX(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseMultiImageViewRX(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected abstract void init();

    // ----------------
    // RX
    // ----------------

    private Single<IconLoader> createIconLoaderSingle(final int nr, IconLoader iconLoader)
    {
        return Single.create(e ->
        {
            // The listener is attached before startLoadingData runs, so an image that reports
            // ready at once is still caught.
            iconLoader.setListener(new IconLoader.IconLoaderListener()
            {
                @Override
                public void onImageReady(IconLoader iconLoader)
                {
                    // The disposed check keeps a late callback from emitting into a cancelled
                    // Single.
                    if (!e.isDisposed()) {
                        e.onSuccess(iconLoader);
                    }
                }
            });
            // On dispose the listener is removed, so the loader no longer calls into this emitter.
            e.setCancellable(() -> iconLoader.setListener(null));
            startLoadingData(nr, iconLoader);
        });
    }

    // ---------------
    // public helper
    // ---------------

    public final boolean areImagesReady()
    {
        // Only the first mCurrentImages slots are checked. With 4 slots and 2 current images,
        // slots 2 and 3 are ignored; with no slots or 0 current images the result is true.
        for (int i = 0; i < mIconLoaders.size(); i++) {
            if (i < mCurrentImages) {
                if (!mIconLoaders.get(i).loaded) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * With stayInOriginalSizeIfPossible, width and height are used only to detect a change;
     * loaders revert to their original size.
     */
    public final void checkSize(boolean stayInOriginalSizeIfPossible, int width, int height)
    {
        // we need to update the sizes
        if (oldWidth != width || oldHeight != height) {
            oldWidth = width;
            oldHeight = height;

            // update sizes
            for (int i = 0; i < mIconLoaders.size(); i++) {
                if (stayInOriginalSizeIfPossible)
                    mIconLoaders.get(i).updateSizeToOriginal();
                else
                    mIconLoaders.get(i).updateSize(width, height);
            }

            requestLayout();
        }
    }

    // -------------
    // Draw Related
    // -------------

    @Override
    protected final void onDraw(Canvas canvas)
    {
        // Nothing is drawn until the drawer reports that its preparation is done.
        if (mPreparedDrawer != null && mPreparedDrawer.isPrepared()) {
            mPreparedDrawer.drawPreparedView(canvas);
        }
    }

    // ----------------
    // Loading Related
    // ----------------

    protected final void startLoading(int currentImages)
    {
        if (mPreparedDrawer == null) {
            throw new RuntimeException("You must set a PreparedDrawer before loading can started!");
        }

        withCurrentImages(currentImages);

        if (mSingle == null) {
            List<Single<IconLoader>> singles = new ArrayList<>();
            // Both bounds apply, so a current count above the number of slots loads only the slots
            // that exist.
            for (int i = 0; i < mIconLoaders.size() && i < mCurrentImages; i++) {
                final int nr = i;
                // Wrapping the loader in just and flatMap delays creation of the loader Single
                // until subscription. The subscribeOn nearest the source takes effect for it, so
                // startLoadingData is started from the main thread.
                Single<IconLoader> single = Single.just(mIconLoaders.get(i))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(viewTypeCachedImage ->
                                {
                                    // start display of icon
                                    return createIconLoaderSingle(nr, mIconLoaders.get(nr));
                                }
                        )
                        .subscribeOn(Schedulers.io());
                singles.add(single);
            }

            // zip succeeds only after every loader Single has succeeded, and its list keeps the
            // slot order.
            mSingle = Single.zip(singles, args ->
            {
                // convert args to IconLoaders list
                ArrayList<IconLoader> iconLoaders = new ArrayList(Arrays.asList(args));
                return iconLoaders;
            })
                    .map(loaders ->
                    {
                        // prepare images!
                        mPreparedDrawer.prepareView(loaders);
                        return loaders;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Success only triggers a redraw, which reaches the drawer through onDraw; errors are only
        // logged.
        mDisposable = mSingle.subscribe(iconLoaders ->
                {
                    invalidate();
                },
                e -> L.e(e));
    }

    protected abstract void startLoadingData(int nr, IconLoader iconLoader);

    public void stopLoading()
    {
        stopLoading(true);
    }

    protected final void stopLoading(boolean forceUnloadImages)
    {
        // Preparation is stopped first, then the pending subscription is disposed, which also
        // detaches every loader listener through setCancellable.
        if (mPreparedDrawer != null) {
            mPreparedDrawer.stopPreparation();
        }

        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }

        // Without the reset, loaders keep their loaded state, so areImagesReady can still report
        // true.
        if (forceUnloadImages) {
            for (IconLoader loader : mIconLoaders) {
                loader.reset();
            }
        }
    }

    // ---------
    // Builder
    // ---------

    public <T extends BaseMultiImageViewRX> T witPreparedDrawer(IPreparedDrawer preparedDrawer)
    {
        // Reference comparison: setting the same drawer again keeps the cached pipeline.
        if (mPreparedDrawer != preparedDrawer) {
            mPreparedDrawer = preparedDrawer;
            mSingle = null;
        }
        return (T) this;
    }

    public <T extends BaseMultiImageViewRX> T withCurrentImages(int currentImages)
    {
        if (currentImages != mCurrentImages) {
            mCurrentImages = currentImages;
            mSingle = null;
        }
        return (T) this;
    }

    public <T extends BaseMultiImageViewRX> T withMaxImages(int maxImages)
    {
        // Growing adds empty loaders at the end and shrinking removes from the end, so loaders in
        // lower slots and their state are kept.
        if (maxImages != mIconLoaders.size()) {
            mSingle = null;
            if (mIconLoaders.size() < maxImages) {
                for (int i = mIconLoaders.size(); i < maxImages; i++) {
                    mIconLoaders.add(new IconLoader(null));
                }
            } else if (mIconLoaders.size() > maxImages) {
                while (mIconLoaders.size() > maxImages) {
                    mIconLoaders.remove(mIconLoaders.size() - 1);
                }
            }
        }
        return (T) this;
    }

    // ---------------
    // member helper
    // ---------------

    public interface IPreparedDrawer
    {
        void drawPreparedView(Canvas canvas);

        boolean isPrepared();

        void prepareView(List<IconLoader> iconLoaders);

        void stopPreparation();
    }

    /**
     * Draws into an off-screen bitmap that drawPreparedView copies to the view canvas. A subclass
     * passes its size to checkSize, calls prepareBitmap, and draws into mCanvasCache; isPrepared
     * reports mIsPrepared. The synchronized methods share one lock, so a draw never reads the
     * bitmap while it is being replaced or recycled.
     */
    public abstract class PreparedBitmapDrawer implements IPreparedDrawer
    {
        protected Bitmap mBitmapCache = null;
        protected Canvas mCanvasCache = null;
        protected Paint mBitmapPaint = new Paint();
        protected boolean mIsPrepared = false;

        private int w = 0;
        private int h = 0;

        // ---------
        // Interface
        // ---------

        @Override
        public synchronized void drawPreparedView(Canvas canvas)
        {
            L.d("drawPreparedView - Bitmap - %s", mBitmapCache == null ? "BitmapCache = NULL" : "BitmapCache EXISTS");

            if (mBitmapCache != null) {
                // The saved count is restored after drawing, so canvas state changes made here do
                // not leak to the caller.
                int save = canvas.getSaveCount();
                canvas.save();
                canvas.drawBitmap(mBitmapCache, 0, 0, mBitmapPaint);
                canvas.restoreToCount(save);
            }
        }

        @Override
        public boolean isPrepared()
        {
            return mIsPrepared;
        }

        // ----------------------
        // protected helper
        // ----------------------

        public final void checkSize(int w, int h)
        {
            // Sizes of 0 or less are ignored, so the last valid size remains in use.
            if (w > 0 && h > 0) {
                this.w = w;
                this.h = h;
            }
        }

        protected final synchronized void prepareBitmap()
        {
            if (w > 0 && h > 0) {
                // create bitmap & canvas if
                // - no bitmap exists
                // - the width or height of the bitmap have changed
                if (mBitmapCache == null || mBitmapCache.getWidth() != w || mBitmapCache.getHeight() != h) {
                    L.d("Bitmap size: %dx%d", w, h);

                    // clean old bitmap
                    if (mBitmapCache != null) {
                        // The old bitmap is recycled so its pixel memory is freed before the new
                        // allocation.
                        mBitmapCache.recycle();
                    }

                    // create new bitmap
                    mBitmapCache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    mCanvasCache = new Canvas(mBitmapCache);
                } else {
                    mCanvasCache.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
            }
        }

        protected final synchronized void resetBitmap()
        {
            // After this, drawPreparedView draws nothing until prepareBitmap creates a new bitmap.
            if (mBitmapCache != null) {
                mBitmapCache.recycle();
                mBitmapCache = null;
                mCanvasCache = null;
            }
        }
    }
}
