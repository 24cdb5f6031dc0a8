/*
 * Renders a sidebar item by drawing its label and icons into the canvas of an inner bitmap drawer.
 * displayItem stores the item, setup and trimmed folder contents, and pushes colours and sizes
 * into the drawer. It sizes the drawer and the view from the setup, then asks the base class to
 * load as many images as getIconsToLoad returns. startLoadingData maps each loader index to an
 * image. With an overlay folder style, index 0 is the folder symbol and later indices shift down
 * by one to the folder items. prepareView then draws the text first and the images on top.
 */
package com.valdano.everywherelauncher.views.icon.implementations;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.enums.FolderStyle;
import com.valdano.everywherelauncher.images.GlideIdCalculator;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.interfaces.IFolder;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.utils.ViewDrawUtil;
import com.valdano.everywherelauncher.views.icon.IconDrawingUtil;
import com.valdano.everywherelauncher.views.icon.IconViewSetup;
import com.valdano.everywherelauncher.views.icon.implementations.helper.BaseMultiImageViewRX;
import com.valdano.everywherelauncher.views.icon.implementations.helper.IconLoader;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.ColorUtil;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.util.List;

public class IconViewRX extends BaseMultiImageViewRX implements IIconViewImpl
{
    /**
     * Non-static inner class, so it reads the outer view's mMainItem, mFolderItems, mSelectedLabel
     * and mViewSetup directly when drawing.
     */
    private class IconViewPreparedDrawer extends PreparedBitmapDrawer
    {
        // folder line paints
        private Path mPath = null;
        /**
         * A 1dp stroke paint and a fill paint, both handed to IconDrawingUtil.drawFolderToCanvas;
         * their colours are set in update.
         */
        private Paint mLinePaint = new Paint();
        private Paint mTransparentFillPaint = new Paint();
        private TextPaint mTextPaint = new TextPaint();

        public IconViewPreparedDrawer()
        {
            super();
            mBitmapPaint.setAntiAlias(true);
            mPath = new Path();
            mLinePaint.setAntiAlias(true);
            // Converts 1dp to pixels with the outer view's context, for example 3px on a 3x
            // density screen.
            mLinePaint.setStrokeWidth(Tools.convertDpToPixel(1, IconViewRX.this.getContext()));
            mLinePaint.setStyle(Paint.Style.STROKE);
            mTransparentFillPaint.setAntiAlias(true);
            mTransparentFillPaint.setStrokeWidth(Tools.convertDpToPixel(1, IconViewRX.this.getContext()));
            mTransparentFillPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setAntiAlias(true);
            // Black is only the starting colour; update replaces it with the setup's text colour.
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setStyle(Paint.Style.FILL);
        }

        /**
         * The cast of mMainItem to IFolder holds because mFolderItems is set only for folder
         * items. Folders receive just the drawables taken from the loaders, while a single item
         * receives the loader list itself.
         */
        private void drawImagesToBitmap(List<IconLoader> loaders)
        {
            // draw images to bitmap
            if (mFolderItems != null)
            {
                // foldery styles
                IconDrawingUtil.drawFolderToCanvas(mPath, mCanvasCache, (IFolder) mMainItem, mFolderItems, ListUtils.convertList(loaders, input -> input.drawable), mViewSetup, mLinePaint, mTransparentFillPaint);
            } else
            {
                // draw single item
                IconDrawingUtil.drawItemToCanvas(mCanvasCache, mMainItem, loaders, mViewSetup);
            }
        }

        private void drawTextToBitmap()
        {
            // Only the display name is read here; a non-null mSelectedLabel is passed alongside it
            // to build the text layout.
            if (mMainItem != null)
            {
                // draw text to canvas
                mViewSetup.calcViewHeight();
                int w = mViewSetup.calcViewWidth();
                String name = mMainItem.getDisplayName();
                // Lays out the text within the view width minus the text padding, limited to the
                // setup's number of text lines.
                StaticLayout layout = ViewDrawUtil.getMultiLineEllipsizedTextStaticLayout(mTextPaint, mSelectedLabel, name, w, mViewSetup.getTextPaddingLeft(), mViewSetup.getTextPaddingRight(), mViewSetup.getTextLines());
                // save and restore undo the translate, so the images drawn afterwards are not
                // shifted.
                mCanvasCache.save();
                mCanvasCache.translate(mViewSetup.getTextPaddingLeft(), mViewSetup.calcTextCorrectOffset(layout.getHeight()));
                layout.draw(mCanvasCache);
                mCanvasCache.restore();
            }
        }

        @Override
        public void prepareView(List<IconLoader> loaders)
        {
            L.d("prepareView - Bitmap");
            // Order matters: the bitmap is prepared first and text is drawn before the images, so
            // images cover text where they overlap; the prepared flag is set only when drawing is
            // done.
            prepareBitmap();
            drawTextToBitmap();
            drawImagesToBitmap(loaders);
            mIsPrepared = true;
        }

        @Override
        public void stopPreparation()
        {
            // The flag is cleared before the bitmap is reset.
            mIsPrepared = false;
            resetBitmap();
        }

        /**
         * Copies colours, text size and alpha from the setup; displayItem calls it for every new
         * item before any loading starts.
         */
        protected void update(IconViewSetup viewSetup)
        {
            mTextPaint.setColor(viewSetup.getSidebarTextColor());
            mTextPaint.setTextSize(viewSetup.getTextSize());

            mLinePaint.setColor(viewSetup.getSidebarTextColor());

            // fill always shows sidebar color with a fixed transparency above the icon
            mTransparentFillPaint.setColor(ColorUtil.setTransparency(viewSetup.getSidebarTextColor(), 80));

            // Scales the 0..1 transparency to 0..255. For example, 0.5 gives 127.5, which the int
            // cast truncates to 127.
            mBitmapPaint.setAlpha((int) (viewSetup.getIconTransparency() * 255));
        }
    }

    /**
     * mFolderStyle and mFolderItems are non-null only while a folder is shown.
     */
    private FolderStyle mFolderStyle = null;
    private IFolderOrSidebarItem mMainItem = null;
    private Spannable mSelectedLabel = null;
    private List<IFolderItem> mFolderItems = null;
    private IconViewSetup mViewSetup = null;
    private IconViewPreparedDrawer mPreparedDrawer;

    /**
     * Passed to withMaxImages in init.
     */
    private static final int MAX_IMAGES = 5;

    public IconViewRX(Context context)
    {
        super(context);
    }

    public IconViewRX(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconViewRX(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IconViewRX(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // ---------------------
    // Business Logic
    // ---------------------

    /**
     * Display a new item on this view. Specify sameItem to true, if you want to update the same item with only
     * a label change or color change.
     */
    private void displayItem(IFolderOrSidebarItem mainItem, List<IFolderItem> items, IconViewSetup viewSetup, Spannable selectedLabel, boolean sameItem, boolean sameViewSetup)
    {
        // stop loading and set the new data
        if (sameItem == false)
        {
            // Pending work is stopped before the fields it reads are replaced.
            stopLoading(true);

            // reset old data
            mMainItem = null;
            mFolderStyle = null;
            mSelectedLabel = null;
            mFolderItems = null;

            // set new data
            mViewSetup = viewSetup;

            // The drawer takes the new setup's colours before anything is loaded or drawn.
            mPreparedDrawer.update(mViewSetup);

            if (mainItem != null)
            {
                mMainItem = mainItem;
                mSelectedLabel = selectedLabel;
                if (mainItem instanceof IFolder)
                {
                    mFolderStyle = ((IFolder) mainItem).calcDisplayType();
                    // Keeps the first min(size, maxIcons) items. For example, 6 items with a limit
                    // of 4 keep 4; items must not be null for folders.
                    mFolderItems = ListUtils.trim(items, Math.min(items.size(), mFolderStyle.getMaxIcons()));
                }
            }
        }

        // force predefined size or use measured size
        int w = mViewSetup.calcViewWidth();
        int h = mViewSetup.calcViewHeight();

        mPreparedDrawer.checkSize(w, h);
        // The drawer bitmap and the view are sized from the same width and height.
        checkSize(mViewSetup.hasPredefinedSize(), w, h);

        startLoading(getIconsToLoad());
    }

    /**
     * Folders get an id built from the folder, its trimmed items, its style and the setup; other
     * items from the item and the setup.
     */
    private String getCacheId()
    {
        if (mFolderStyle == null)
            return GlideIdCalculator.getLoaderId(mMainItem, mViewSetup);
        else
            return GlideIdCalculator.getFolderLoaderId((Folder) mMainItem, mFolderItems, mFolderStyle, mViewSetup);
    }

    /**
     * A plain item needs 1 image. A folder with 3 items needs 3, or 4 if its style has an overlay.
     * A folder with no items and no overlay needs 0.
     */
    private int getIconsToLoad()
    {
        int count = 1;
        if (mFolderStyle != null)
        {
            count = mFolderItems.size();
            if (mFolderStyle.hasOverlay())
                count++;
        }
        return count;
    }

    // ---------------------
    // Methods
    // ---------------------

    @Override
    public void displayItem(IFolderOrSidebarItem mainItem, List<IFolderItem> items, IconViewSetup viewSetup, Spannable selectedLabel, boolean sameItem)
    {
        // Always treats the setup as possibly new by passing false for sameViewSetup.
        displayItem(mainItem, items, viewSetup, selectedLabel, sameItem, false);
    }

    @Override
    protected void init()
    {
        // The drawer is created here rather than in the constructors and is registered with the
        // base class together with the image limit.
        mPreparedDrawer = new IconViewPreparedDrawer();
        withMaxImages(MAX_IMAGES);
        witPreparedDrawer(mPreparedDrawer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (mViewSetup == null)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else
        {
            if (mViewSetup.hasPredefinedSize() == false)
            {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                int w = getMeasuredWidth();
                int h = getMeasuredHeight();
                // Hands the measured size to the setup so its size calculations can use it.
                mViewSetup.setMeasuredSize(w, h);

                L.onlyIf(MainApp.getPrefs().advancedDebugging()).d("onMeasure: (%d, %d)", w, h);

                // redisplay the current item with the measured size
                displayItem(null, null, null, null, true);
            } else
            {
                int w = mViewSetup.calcViewWidth();
                int h = mViewSetup.calcViewHeight();

                // A predefined size is forced as the measured dimensions, whatever the parent
                // offered.
                super.onMeasure(w, h);
                setMeasuredDimension(w, h);
            }
        }
    }

    @Override
    protected void startLoadingData(int index, IconLoader loaderContainer)
    {
        boolean folderIcons = mFolderStyle != null && mFolderStyle.hasOverlay();
        // Example with an overlay style and 3 items: index 0 loads the folder symbol, index 1
        // loads item 0, and index 3 loads item 2.
        if (folderIcons && index == 0)
        {
            // load folder icon
            loadFolderIcon(loaderContainer, mViewSetup.getSidebarIconSize());
        } else
        {
            // load the original or folder item icon
            if (folderIcons)
                index--;

            if (mFolderStyle == null)
                loadIcon(loaderContainer, mMainItem);
            else
                loadIcon(loaderContainer, mFolderItems.get(index));
        }
    }

    private void loadFolderIcon(IconLoader loaderContainer, int size)
    {
        // Already loaded slots are left alone; the folder glyph is tinted with the sidebar text
        // colour and requested as a square of the sidebar icon size.
        if (loaderContainer.isLoaded() == false)
        {
            ImageManager.loadImage(GoogleMaterial.Icon.gmd_folder, mViewSetup.getSidebarTextColor(), 0, ImageManager.DisplayOptions.createSidebarSettings(), loaderContainer.getTarget(), size, size);
        }
    }

    private void loadIcon(IconLoader loaderContainer, IFolderOrSidebarItem item)
    {
        if (loaderContainer.isLoaded() == false)
        {
            // A null item finishes the slot as empty instead of requesting an image.
            if (item != null)
                ImageManager.loadSidebarItemIcon(item, mViewSetup.getIconPack(), ImageManager.DisplayOptions.createSidebarSettings(), loaderContainer.getTarget(), mViewSetup.isIgnoreCustomIcons());
            else
                loaderContainer.finishEmpty(this);
        }
    }
}
