/*
 * Shows a sidebar item as a vertical LinearLayout holding an ImageView above a TextView.
 * displayItem stores the item, setup and label, and for folders copies the contents up to the
 * folder style's icon limit. It then calls checkSize, which compares the setup's computed size
 * with the last one seen. If the size changed, a relayout is requested and loading is left to
 * onSizeChanged; otherwise startLoadingAndDisplayData runs at once. onMeasure forces the setup's
 * predefined size when there is one, and onSizeChanged writes the measured size back into the
 * setup when there is none.
 */
package com.valdano.everywherelauncher.views.icon.implementations;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.enums.FolderStyle;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.interfaces.IFolder;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.valdano.everywherelauncher.views.icon.IconViewSetup;
import com.michaelflisar.lumberjack.L;

import java.util.ArrayList;
import java.util.List;

public class IconViewCompoundView extends LinearLayout implements IIconViewImpl
{
    /**
     * Size last seen by checkSize; -1 until then, which differs from any non-negative computed
     * size.
     */
    private int oldWidth = -1;
    private int oldHeight = -1;
    private ImageView mImageView;
    private TextView mTextView;
    /**
     * Kept so the same params are passed back to ViewUtil.adjustViewSizeAndPadding on every size
     * check.
     */
    private LayoutParams lpImageView;
    private LayoutParams lpTextView;

    private FolderStyle mFolderStyle = null;
    private IFolderOrSidebarItem mMainItem = null;
    /**
     * Copy of at most the folder style's maximum number of items; null unless the current item is
     * a folder.
     */
    private List<IFolderItem> mFolderItems = null;
    private IconViewSetup mViewSetup = null;
    /**
     * When non-null it is shown instead of the item's display name.
     */
    private Spannable mSelectedLabel = null;

    /**
     * Every constructor builds the two children, so they exist whichever constructor is used to
     * create the view.
     */
    public IconViewCompoundView(Context context)
    {
        super(context);
        initializeViews(context);
    }

    public IconViewCompoundView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initializeViews(context);
    }

    public IconViewCompoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IconViewCompoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(context);
    }

    /**
     * Returns true if the view size changed; child sizes and label visibility are adjusted but not reported. Returns false
     * when there is no setup. A true result makes displayItem skip loading and leave it to the
     * next size change.
     */
    private final boolean checkSize()
    {
        boolean changed = false;

        if (mViewSetup == null)
            return changed;

        // force predefined size or use measured size
        int w = mViewSetup.calcViewWidth();
        int h = mViewSetup.calcViewHeight();

        if (oldWidth != w || oldHeight != h)
        {
            oldWidth = w;
            oldHeight = h;

            changed = true;
        }

        // if the sizes have changed, let the whole view request a relayout
        if (changed)
            requestLayout();

        // checkSubSizes runs even when the outer size already changed, so children are always
        // resized. Only an outer size change leads to onSizeChanged, so only that is reported.
        checkSubSizes();

        return changed;
    }

    /**
     * Relies on mViewSetup being non-null; checkSize returns early before calling it otherwise.
     * The label is sized to the icon size plus horizontal text padding, by the text height plus
     * vertical padding. For example, a 48px icon with 4px left and right padding gives a 56px wide
     * label.
     */
    private final boolean checkSubSizes()
    {
        // Collects whether any size, padding or visibility actually changed.
        boolean changed = false;

        // ImageView
        changed |= ViewUtil.adjustViewSizeAndPadding(mImageView, lpImageView, mViewSetup.getSidebarIconWidth(true), mViewSetup.getSidebarIconHeight(true), mViewSetup.getSidebarIconPaddingLeft(), mViewSetup.getSidebarIconPaddingTop(), mViewSetup.getSidebarIconPaddingRight(), mViewSetup.getSidebarIconPaddingBottom());

        // TextView
        if (mViewSetup.hasText())
        {
            // Show TextView and set its properties correctly
            if (mTextView.getVisibility() != View.VISIBLE)
            {
                mTextView.setVisibility(View.VISIBLE);
                changed = true;
            }

            // Set needed width and height for this item
            int w = mViewSetup.getSidebarIconSize() + mViewSetup.getTextPaddingLeft() + mViewSetup.getTextPaddingRight();
            int h = mViewSetup.getTextHeight() + mViewSetup.getTextPaddingTop() + mViewSetup.getTextPaddingBottom();

            changed |= ViewUtil.adjustViewSizeAndPadding(mTextView, lpTextView, w, h, mViewSetup.getTextPaddingLeft(), mViewSetup.getTextPaddingTop(), mViewSetup.getTextPaddingRight(), mViewSetup.getTextPaddingBottom());
        } else
        {
            // Hide TextView
            if (mTextView.getVisibility() != GONE)
            {
                mTextView.setVisibility(GONE);
                changed = true;
            }
        }
        return changed;
    }

    // ---------------------
    // Init Code
    // ---------------------

    private void initializeViews(Context context)
    {
        // Vertical orientation, so the first child added sits above the second.
        setOrientation(VERTICAL);

        mImageView = new ImageView(context);
        mTextView = new TextView(context);
        // Centres the text inside the label's own bounds.
        mTextView.setGravity(Gravity.CENTER);
        lpImageView = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both children are centred horizontally within the column.
        lpImageView.gravity = Gravity.CENTER_HORIZONTAL;
        lpTextView = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTextView.gravity = Gravity.CENTER_HORIZONTAL;

        // The add order puts the image above the text.
        addView(mImageView, lpImageView);
        addView(mTextView, lpTextView);
    }

    // ---------------------
    // Business Logic
    // ---------------------

    private void startLoadingAndDisplayData(boolean sameItem)
    {
        // Nothing is shown until there is a setup with a known size and an item. onSizeChanged
        // calls this again after passing a measured size to the setup.
        if (mViewSetup == null || mViewSetup.isSizeKnown() == false || mMainItem == null)
            return;

        // Debug log, written only when advanced debugging is enabled in the preferences.
        L.onlyIf(MainApp.getPrefs().advancedDebugging()).d("displayItem (%d, %d) - startLoadingAndDisplayData [iv: (%d, %d) - (%d, %d, %d, %d)]", oldWidth, oldHeight, mImageView.getMeasuredWidth(), mImageView.getMeasuredHeight(), mImageView.getPaddingLeft(), mImageView.getPaddingTop(), mImageView.getPaddingRight(), mImageView.getPaddingBottom());

        // 1) Set text
        if (mViewSetup.hasText())
        {
            // The text is refreshed even on a same-item call, which is how a new selected label
            // reaches the screen.
            if (mSelectedLabel != null)
                mTextView.setText(mSelectedLabel);
            else
                mTextView.setText(mMainItem.getDisplayName());
        }

        // 2) Start image loading
        if (!sameItem)
        {
            // Alpha, text style and the icon request are applied only for a new item.
            mImageView.setAlpha(mViewSetup.getIconTransparency());
            mTextView.setAlpha(mViewSetup.getIconTransparency());
            if (mViewSetup.hasText())
            {
                mTextView.setMaxLines(mViewSetup.getTextLines());
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mViewSetup.getTextSize());
                mTextView.setTextColor(mViewSetup.getSidebarTextColor());
            }

            // Folders also pass the setup and the trimmed folder items to the loader; other items
            // use the shorter overload.
            if (mMainItem instanceof IFolder)
                ImageManager.loadSidebarItemIcon(mMainItem, mViewSetup.getIconPack(), mViewSetup.getDisplayOptions(), mImageView, mViewSetup.isIgnoreCustomIcons(), mViewSetup, mFolderItems);
            else
                ImageManager.loadSidebarItemIcon(mMainItem, mViewSetup.getIconPack(), mViewSetup.getDisplayOptions(), mImageView, mViewSetup.isIgnoreCustomIcons());
        }
    }

    // ---------------------
    // Methods
    // ---------------------

    @Override
    public void displayItem(IFolderOrSidebarItem mainItem, List<IFolderItem> items, IconViewSetup viewSetup, Spannable selectedLabel, boolean sameItem)
    {
        // no new image needs to be loaded, only the label is updated
        if (sameItem)
        {
            // Only the label is replaced; mainItem, items and viewSetup are ignored, and if no
            // item was set earlier the guard in startLoadingAndDisplayData shows nothing.
            mSelectedLabel = selectedLabel;
            startLoadingAndDisplayData(sameItem);
        } else
        {
            // otherwise stop loading and set the new data
            stopLoading();
            // Every field is reset first, so a null mainItem leaves the view empty while still
            // taking the new setup.
            mMainItem = null;
            mFolderStyle = null;
            mFolderItems = null;
            mSelectedLabel = null;
            mViewSetup = viewSetup;
            if (mainItem != null)
            {
                mMainItem = mainItem;
                mSelectedLabel = selectedLabel;
                if (mainItem instanceof IFolder)
                {
                    mFolderStyle = ((IFolder) mainItem).calcDisplayType();
                    // Keeps the first min(size, maxIcons) items. For example, 7 items with a limit
                    // of 4 keep the first 4, and 2 items keep both. For folders, items must not be
                    // null.
                    mFolderItems = new ArrayList<>(items.subList(0, Math.min(items.size(), mFolderStyle.getMaxIcons())));
                }
            }

            boolean relayoutDone = checkSize();

            L.onlyIf(MainApp.getPrefs().advancedDebugging()).d("displayItem (%d, %d)", oldWidth, oldHeight);

            // start loading if we did not request a relayout - otherwise we do it after the relayout!
            if (!relayoutDone)
                startLoadingAndDisplayData(false);
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With a predefined size, the view's measured dimensions are forced to the setup's values
        // after super has measured the children.
        if (mViewSetup != null && mViewSetup.hasPredefinedSize())
        {
            int w = mViewSetup.calcViewWidth();
            int h = mViewSetup.calcViewHeight();

            super.onMeasure(w, h);
            setMeasuredDimension(w, h);
        } else
        {
            // Without a predefined size the normal measure pass runs, and the result reaches the
            // setup in onSizeChanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // if no predefined height is set, update values here as we are done with measuring
        if (mViewSetup != null && !mViewSetup.hasPredefinedSize())
            mViewSetup.setMeasuredSize(w, h);

        // The debug log reads app preferences, so it is skipped in the layout editor's edit mode.
        if (!isInEditMode())
            L.onlyIf(MainApp.getPrefs().advancedDebugging()).d("displayItem (%d, %d) | (%d, %d) - onSizeChanged", w, h, oldWidth, oldHeight);

        // Passes false, so alpha, text style and the icon request are reapplied after every size
        // change.
        startLoadingAndDisplayData(false);
    }

    @Override
    public void stopLoading()
    {
        // Clears the image through ImageManager and empties the label.
        ImageManager.clear(mImageView);
        mTextView.setText("");
    }
}
