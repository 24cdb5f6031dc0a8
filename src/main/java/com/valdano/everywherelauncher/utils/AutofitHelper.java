package com.valdano.everywherelauncher.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.michaelflisar.lumberjack.L2;

import java.util.ArrayList;

/**
 * Helper for auto-resizing text size to fit within a view at runtime. Just create an instance
 * with {@link #create(TextView)} using a {@link TextView}, and all calls to
 * {@link TextView#setText(CharSequence)} on that object will result in automatically sizing the
 * text to fit within the view bounds.
 * <p>
 * The TextView must have a maximum line count for this to work.
 */
public class AutofitHelper {
    /**
     * Returned by getEffectiveMaxLines below API 16. autofitText returns early on it, so no
     * fitting happens there.
     */
    private static final int NO_LINE_LIMIT = -1;

    /**
     * Sets the view's text size in px to the largest size up to maxTextSize that fits the inner
     * width within maxLines. It can optionally shrink further for height, and never goes below
     * minTextSize. The singleLine parameter is not read.
     */
    private static void autofitText(TextView textView, TextPaint textPaint, float minTextSize, float maxTextSize, int maxLines, float precision, boolean singleLine, boolean autofitHeight) {
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE)
        {
            // Don't auto-size since there's no limit on lines.
            return;
        }

        final int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Width is 0 before the first layout. The layout-change listener calls autofit again once
        // the view has a size.
        if (targetWidth <= 0)
        {
            return;
        }

        CharSequence text = textView.getText();
        final TransformationMethod method = textView.getTransformationMethod();
        if (method != null)
        {
            // Measures the text as displayed; for example, a single-line transformation turns
            // newlines into spaces.
            text = method.getTransformation(text, textView);
        }

        final Context context = textView.getContext();
        Resources r = Resources.getSystem();
        final DisplayMetrics displayMetrics;
        if (context != null)
        {
            r = context.getResources();
        }
        displayMetrics = r.getDisplayMetrics();

        // Copies typeface and style from the view so measurements match. textPaint is shared
        // scratch, and its size is overwritten by each measurement.
        textPaint.set(textView.getPaint());

        // Necessary for these methods
        textPaint.setTextSize(maxTextSize);

        // First case: text is too wide for one line or needs more than maxLines lines
        float size = maxTextSize;
        // && binds tighter than ||: a single line that is too wide, or a line count over maxLines,
        // triggers the search.
        if (maxLines == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth || getLineCountAtSize(text, textPaint, maxTextSize, targetWidth, displayMetrics) > maxLines)
        {
            // Searches between 0 and maxTextSize; a result below minTextSize is raised further
            // down.
            size = searchTextSize(text, textPaint, targetWidth, maxLines, 0f, maxTextSize, precision, displayMetrics);
        }

        // Second case: shrink the text size if the text's height doesn't fit into the view
        if (autofitHeight)
        {
            final int targetHeight = textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom();
            if (targetHeight > 0)
            {
                textPaint.setTextSize(size);
                float height = measureTextHeight(text, textPaint, targetWidth, size);
                // Scales linearly with height. Example: target 100 px with 150 px measured at size
                // 30 gives 20.
                float newSize = targetHeight / height * size;

                if (newSize < size)
                {
                    size = newSize;
                }
            }
        }

        // The minimum wins over both width and height fitting, even if the text then overflows.
        if (size < minTextSize)
        {
            size = minTextSize;
        }

        // Every size in this class is in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Uses the paint's current size, so callers set it first. The textSize argument is not read.
     */
    private static float measureTextHeight(CharSequence text, TextPaint textPaint, int width, float textSize) {
        // Get target height
        StaticLayout layout = new StaticLayout(text,
                                               textPaint,
                                               width,
                                               Layout.Alignment.ALIGN_NORMAL,
                                               1f,
                                               0f,
                                               true);
        int height = layout.getHeight();
        return height;
    }

    /**
     * Binary search on size in px. Too many lines takes the lower half, too few the upper half,
     * and exactly maxLines compares the widest line with targetWidth. Example: high 40 with
     * precision 0.5 halves the range 40, 20, 10, 5, 2.5, 1.25, 0.625 and then stops.
     */
    private static float searchTextSize(CharSequence text,
                                        TextPaint textPaint,
                                        float targetWidth,
                                        int maxLines,
                                        float low,
                                        float high,
                                        float precision,
                                        DisplayMetrics displayMetrics) {
        final float mid = (low + high) / 2.0f;
        // With maxLines 1 no layout is built. The count stays 1 and the width is measured
        // directly.
        int maxLineCount = 1;
        // COMPLEX_UNIT_PX returns mid unchanged, so displayMetrics does not alter the value.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));
        StaticLayout layout = null;

        if (maxLines != 1)
        {
            layout = new StaticLayout(text,
                                      textPaint,
                                      (int) targetWidth,
                                      Layout.Alignment.ALIGN_NORMAL,
                                      1f,
                                      0f,
                                      true);
            maxLineCount = layout.getLineCount();
        }

        if (maxLineCount > maxLines)
        {
            // Too big
            if ((high - low) < precision)
            {
                // Returns the lower bound, which is 0 if nothing fitted; autofitText then raises
                // it to minTextSize.
                return low;
            }
            return searchTextSize(text, textPaint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        }
        else if (maxLineCount < maxLines)
        {
            // too small
            return searchTextSize(text, textPaint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        }
        else
        {
            float maxLineWidth = 0;
            if (maxLines == 1)
            {
                maxLineWidth = textPaint.measureText(text, 0, text.length());
            }
            else
            {
                for (int i = 0; i < maxLineCount; i++)
                {
                    if (layout.getLineWidth(i) > maxLineWidth)
                    {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            if ((high - low) < precision)
            {
                return low;
            }
            else if (maxLineWidth > targetWidth)
            {
                return searchTextSize(text, textPaint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            }
            else if (maxLineWidth < targetWidth)
            {
                return searchTextSize(text, textPaint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            }
            else
            {
                // Widest line exactly equals the target width.
                return mid;
            }
        }
    }

    private static int getLineCountAtSize(CharSequence text, TextPaint textPaint, float textSize, float targetWidth, DisplayMetrics displayMetrics) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));

        StaticLayout layout = new StaticLayout(text,
                                               textPaint,
                                               (int) targetWidth,
                                               Layout.Alignment.ALIGN_NORMAL,
                                               1f,
                                               0f,
                                               true);
        L2.a("BEFORE layout.getLineCount()");
        return layout.getLineCount();
    }

    private static int getEffectiveMaxLines(TextView textView) {
        TransformationMethod method = textView.getTransformationMethod();

        // A single-line transformation counts as one line. Below API 16 getMaxLines is not
        // available.
        return (method != null && method instanceof SingleLineTransformationMethod) ? 1 : (Build.VERSION.SDK_INT >= 16 ? textView.getMaxLines() : NO_LINE_LIMIT);
    }

    /**
     * Creates a new instance of {@link AutofitHelper} that wraps a {@link TextView} and enables
     * automatically sizing the text to fit.
     *
     * @param textView The {@link TextView} instance to attach to.
     * @return An instance of {@link AutofitHelper} that wraps the original <code>textView</code>.
     */
    public static AutofitHelper create(TextView textView) {
        return create(textView, null, 0);
    }

    /**
     * Creates a new instance of {@link AutofitHelper} that wraps a {@link TextView} and enables
     * automatically sizing the text to fit.
     *
     * @param textView The {@link TextView} instance to attach to.
     * @param attrs Not evaluated.
     * @return An instance of {@link AutofitHelper} that wraps the original <code>textView</code>.
     */
    public static AutofitHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        // Enabling attaches the listeners and runs a first fit. setSingleLine(false) leaves height
        // fitting off.
        final AutofitHelper helper = new AutofitHelper(textView);
        helper.setEnabled(true);
        helper.setSingleLine(false);
        return helper;
    }

    private ArrayList<OnTextSizeChangeListener> textSizeListeners;


    /**
     * Created once, so setEnabled(false) removes the same instances it added.
     */
    private TextWatcher textWatcher = new AutofitTextWatcher();
    private View.OnLayoutChangeListener layoutChangeListener = new AutofitOnLayoutChangeListener();

    private AutofitHelper(TextView textView) {
        final float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;
        // Minimum size of default 8sp. A good minimum size so it stays readable.
        mTextView = textView;
        mTextPaint = new TextPaint();
        // Captured once here. setEnabled(false) restores this size, and it is the default upper
        // bound.
        setOriginalTextSize(textView.getTextSize());
        mMaxLines = getEffectiveMaxLines(mTextView);
        mMinTextSize = 8 * scaledDensity;
        mMaxTextSize = mOriginalTextSize;
        mPrecision = 0.5f;
    }


    /**
     * Set the lower bound for text size. Default value is 8sp.
     *
     * @param unit The unit of the given size.
     * @param size The minimum size to use for autofitting the text.
     * @return This same helper instance.
     */
    public AutofitHelper setMinTextSize(int unit, float size) {
        final Context context = mTextView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        setMinTextSizePx(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    private void setMinTextSizePx(float minSize) {
        // Equal values skip the refit.
        if (minSize != mMinTextSize) {
            mMinTextSize = minSize;
            autofit();
        }
    }

    /**
     * Set the upper bound for text size. Default value is the original text size of the TextView.
     *
     * @param unit The unit of the given size.
     * @param size The maximum size to use for autofitting the text.
     * @return This same helper instance.
     */
    public AutofitHelper setMaxTextSize(int unit, float size) {
        final Context context = mTextView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        setMaxTextSizePx(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    private void setMaxTextSizePx(float maxSize) {
        if (maxSize != mMaxTextSize) {
            mMaxTextSize = maxSize;
            autofit();
        }
    }

    /**
     * Set the maximum number of lines of text to be displayed by the TextView to allow the autofit
     * logic to work properly.
     *
     * @param maxLines The target maximum lines to use when attempting to display the text within
     * the view bounds.
     * @return This same helper instance.
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if (mMaxLines != maxLines) {
            mMaxLines = maxLines;
            autofit();
        }
        return this;
    }

    /**
     * false = completely disables autofitting
     * @param enabled
     * @return This same helper instance.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        // The guard keeps repeated calls from adding the listeners twice.
        if (mEnabled != enabled) {
            mEnabled = enabled;
            if (enabled) {
                mTextView.addTextChangedListener(textWatcher);
                mTextView.addOnLayoutChangeListener(layoutChangeListener);
                autofit();
            } else {
                mTextView.removeTextChangedListener(textWatcher);
                mTextView.removeOnLayoutChangeListener(layoutChangeListener);
                // Disabling restores the size the view had when the helper was created.
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mOriginalTextSize);
            }
        }
        return this;
    }

    /**
     * Enables additionally shrinking the text so that its height fits into the view
     * @param singleLine
     * @return This same helper instance.
     */
    public AutofitHelper setSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
        // setEnabled with the current value changes nothing, so the new flag takes effect at the
        // next text or layout change.
        setEnabled(mEnabled);
        return this;
    }

    private void setOriginalTextSize(float originalTextSize) {
        if (mOriginalTextSize != originalTextSize) {
            mOriginalTextSize = originalTextSize;
        }
    }

    private void autofit() {
        final float textSize = mTextView.getTextSize();

        mAutofitting = true;
        // mSingleLine feeds the autofitHeight argument, matching the setSingleLine javadoc.
        autofitText(mTextView, mTextPaint, mMinTextSize, mMaxTextSize, mMaxLines, mPrecision, mEnabled, mSingleLine);
        mAutofitting = false;

        final float newTextSize = mTextView.getTextSize();
        // Listeners fire only on a real size change, with the new size first and the old size
        // second.
        if (newTextSize != textSize) {
            notifyTextSizeChanged(newTextSize, textSize);
        }
    }

    private void notifyTextSizeChanged(float newTextSize, float oldTextSize) {
        if (textSizeListeners == null) return;

        for (OnTextSizeChangeListener l : textSizeListeners)
        {
            l.onTextSizeChange(newTextSize, oldTextSize);
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float textSize, float oldTextSize);
    }

    private class AutofitTextWatcher implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Refits on every edit, before afterTextChanged runs.
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class AutofitOnLayoutChangeListener implements View.OnLayoutChangeListener  {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Also covers the first real size after an early return on zero width.
            autofit();
        }
    }

    /** How close we have to be to the optimal text size to stop. */
    private float mPrecision;

    /** Minimum text size in pixels. */
    private float mMinTextSize;

    /** Maximum text size in pixels. */
    private float mMaxTextSize;

    /** Max lines allowed. */
    private int mMaxLines;
    private boolean mSingleLine;

    private float mOriginalTextSize;

    private TextView mTextView;
    private TextPaint mTextPaint;
    private boolean mAutofitting;
    private boolean mEnabled;
}
