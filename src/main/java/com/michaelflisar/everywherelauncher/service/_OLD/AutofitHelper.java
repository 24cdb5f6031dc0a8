/*
 * Shrinks a TextView's text size until its text fits the view's inner width within its allowed
 * number of lines, and optionally within its inner height. Enabling attaches a text watcher and a
 * layout-change listener, and both call autofit, which runs autofitText. autofitText measures at
 * the maximum size, binary-searches a smaller size with findFittingSize when the text overflows,
 * may scale down further for height, clamps to the minimum and applies the result in pixels. The
 * setters change shared fields and then refit, and disabling detaches both listeners and restores
 * the size the view had when the helper was built.
 */
package com.michaelflisar.everywherelauncher.service._OLD;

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

import java.util.ArrayList;

public class AutofitHelper {

    private TextView textView;
    private TextPaint textPaint;

    private float originalTextSize;

    private float minTextSize;
    private float maxTextSize;

    // the size search stops once the remaining range is smaller than this
    private float precision;

    private boolean enabled;
    private boolean fitHeight;
    private int maxLines;

    private ArrayList<OnTextSizeChangeListener> textSizeListeners;

    /**
     * One instance of each listener per helper, so setEnabled(false) removes exactly the objects
     * that setEnabled(true) added.
     */
    private TextWatcher textWatcher = new AutofitTextWatcher();
    private View.OnLayoutChangeListener layoutChangeListener = new AutofitOnLayoutChangeListener();

    private AutofitHelper(TextView view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        // The default minimum is 8 sp in pixels, e.g. 8 × 2.0 = 16 px on a display whose
        // scaledDensity is 2.0.
        float defaultMinTextSize = metrics.scaledDensity * 8.0f;

        this.textView = view;
        this.textPaint = new TextPaint();
        setOriginalTextSize(textView.getTextSize());
        this.maxLines = maxLinesOf(this.textView);
        this.minTextSize = defaultMinTextSize;
        this.maxTextSize = this.originalTextSize;
        // At 0.5 px, the search halves the range until it spans less than half a pixel.
        this.precision = 0.5f;
    }

    public static AutofitHelper create(TextView view) {
        return createWithAttrs(view, null, 0);
    }

    /**
     * Builds the helper, then enables it, which attaches both listeners and runs a first fit;
     * enabled starts false, so this call always takes the attaching branch. Height fitting is off.
     */
    public static AutofitHelper createWithAttrs(TextView view, AttributeSet attrs, int defStyle) {
        AutofitHelper autofit = new AutofitHelper(view);

        autofit.setEnabled(true);

        autofit.setFitHeight(false);

        return autofit;
    }

    /**
     * Notifies listeners only when the view's pixel size actually changed, so passes that settle
     * on the same size stay silent.
     */
    private void autofit() {
        float oldSize = textView.getTextSize();
        autofitText(textView, textPaint, minTextSize, maxTextSize, maxLines, precision, enabled, fitHeight);

        float newSize = textView.getTextSize();
        // notify all listeners that the size has changed
        if (newSize != oldSize) {
            notifyTextSizeChanged(newSize, oldSize);
        }
    }

    /**
     * Gives 1 under a single-line transformation, the view's max lines on API 16 and later, and -1
     * on older versions, which autofitText treats as nothing to fit.
     */
    private static int maxLinesOf(TextView view) {
        TransformationMethod method = view.getTransformationMethod();
        if (method != null && method instanceof SingleLineTransformationMethod) {
            return 1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return view.getMaxLines();
        }
        return -1;
    }

    /**
     * The paint argument is scratch space: it is overwritten with the view's paint on each call,
     * and the measuring helpers change its size.
     */
    private static void autofitText(TextView textView, TextPaint textPaint, float minTextSize, float maxTextSize, int maxLines, float precision, boolean sizeToFit, boolean fitHeight) {
        // A limit of zero or less, or the unlimited Integer.MAX_VALUE, leaves the current size
        // untouched.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) return;
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before the first layout, or when padding fills the width, there is no width to fit to.
        if (targetWidth <= 0) return;

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }

        Context context = textView.getContext();
        Resources resources;
        if (context == null) resources = Resources.getSystem();
        else resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        textPaint.set(textView.getPaint());
        textPaint.setTextSize(maxTextSize);
        // A search runs only if the text overflows at the maximum size. With one line allowed,
        // that means its unwrapped width exceeds the target; otherwise it means that, wrapped at
        // the target width, it needs more lines than allowed. Text that fits keeps the maximum, so
        // it can grow back after shrinking.
        if ((maxLines == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth) ||
                countLines(text, textPaint, maxTextSize, targetWidth, displayMetrics) > maxLines) {
            maxTextSize = findFittingSize(text, textPaint, targetWidth, maxLines, minTextSize, maxTextSize, precision, displayMetrics);
        }

        if (fitHeight) {
            int targetHeight = textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom();
            if (targetHeight > 0) {
                textPaint.setTextSize(maxTextSize);
                float textHeight = measureHeight(text, textPaint, targetWidth, maxTextSize);
                // Scales the size by available height over needed height. For example, 100 px
                // available and 50 px needed at 40 px gives 80 px.
                float newTextSize = targetHeight / textHeight * maxTextSize;
                if (newTextSize < maxTextSize) {
                    maxTextSize = newTextSize;
                }
            }
        }

        // Height scaling, or a minimum set above the maximum, can leave the size below
        // minTextSize; the minimum then wins even if the text overflows.
        if (maxTextSize < minTextSize)  {
            maxTextSize = minTextSize;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    /**
     * Binary search from lowerSize to upperSize. A midpoint that needs too many lines, or whose
     * widest line is wider than the target, lowers the upper bound; fewer lines or a narrower
     * widest line raises the lower bound. Example: 16 to 48 tests 32; if that is too large, 16 to
     * 32 tests 24, and so on until the span drops below 0.5 px, seven halvings from a span of 32.
     */
    private static float findFittingSize(CharSequence text, TextPaint textPaint, float targetWidth, int maxLines, float lowerSize, float upperSize, float precision, DisplayMetrics displayMetrics) {
        float currentSize = (lowerSize + upperSize) / 2;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, currentSize, displayMetrics));
        StaticLayout layout = null;
        int lineCount = 1;
        // With one allowed line no layout is built and the count is taken as 1, so the width check
        // below decides.
        if (maxLines != 1) {
            layout = new StaticLayout(text, textPaint, (int)targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }

        if (lineCount > maxLines) { // text is too large
            if ((upperSize - lowerSize) < precision) { // maximum precision achieved
                return lowerSize;
            }
            return findFittingSize(text, textPaint, targetWidth, maxLines, lowerSize, currentSize, precision, displayMetrics);
        } else if (lineCount < maxLines) { // text is too small
            // Fewer lines than allowed means the midpoint is smaller than needed, so the upper
            // half is searched.
            return findFittingSize(text, textPaint, targetWidth, maxLines, currentSize, upperSize, precision, displayMetrics);
        } else { // text fits
            // Exactly maxLines lines: the widest line, compared with the target width, decides
            // which half to keep, and an exact match returns the midpoint.
            float maxWidth = 0;
            if (maxLines == 1) {
                maxWidth = textPaint.measureText(text, 0, text.length());
            }
            else {
                for (int i = 0; i < lineCount; ++i) {
                    if (layout.getLineWidth(i) > maxWidth) {
                        maxWidth = layout.getLineWidth(i);
                    }
                }
            }
            if ((upperSize - lowerSize) < precision) { // maximum precision achieved
                return lowerSize;
            }
            else if (maxWidth > targetWidth) {
                return findFittingSize(text, textPaint, targetWidth, maxLines, lowerSize, currentSize, precision, displayMetrics);
            }
            else if(maxWidth < targetWidth) {
                return findFittingSize(text, textPaint, targetWidth, maxLines, currentSize, upperSize, precision, displayMetrics);
            } else {
                return currentSize;
            }
        }
    }

    /**
     * Height in pixels of the text wrapped at the given width, using whatever size is already set
     * on the paint, as autofitText sets just before calling.
     */
    private static float measureHeight(CharSequence source, TextPaint paint, int width, float textSize) {
        return new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getHeight();
    }

    /**
     * Sets the caller's paint to the given pixel size, where it stays afterwards, then counts the
     * wrapped lines at the width.
     */
    private static int countLines(CharSequence text, TextPaint paint, float textSize, float width, DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        StaticLayout layout = new StaticLayout(text, paint, (int)width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return layout.getLineCount();
    }

    private class AutofitTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // don't care about this one
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // don't care about this one
        }

    }

    /**
     * Refits whenever the view is laid out, which gives the first real fit once the view has a
     * width.
     */
    private class AutofitOnLayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            autofit();
        }

    }

    /**
     * If true, this view will automatically fit its text to the width of the view.
     * Enabled by default, can be disabled for more manual control over text size.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        // Acts only on a change, so repeated calls never add the listeners twice.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);
                autofit();
            }
            else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);
                // Restores the size from construction time and discards any fitted size; listeners
                // are not notified of this change.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    public AutofitHelper setFitHeight(boolean fitHeight) {
        this.fitHeight = fitHeight;
        setEnabled(enabled);
        return this;
    }

    /**
     * Maximum lines to allow.
     */
    public AutofitHelper setMaxLines(int lines) {
        // A new limit refits at once; zero, a negative value or Integer.MAX_VALUE makes
        // autofitText return without changing the current size.
        if (this.maxLines != lines) {
            this.maxLines = lines;
            autofit();
        }
        return this;
    }

    /**
     * Minimum size to allow the text to be shrunk to (in pixels).
     */
    private void setMinTextSizeRaw(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            autofit();
        }
    }

    /**
     * Minimum size to allow the text to be shrunk to.
     */
    public AutofitHelper setMinTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources resources;
        if (context == null) resources = Resources.getSystem();
        else resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        setMinTextSizeRaw(TypedValue.applyDimension(unit, size, displayMetrics));
        return this;
    }

    /**
     * Maximum size to allow the text to grow to (in pixels).
     */
    private void setMaxTextSizeRaw(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            autofit();
        }
    }

    /**
     * Maximum size to allow the text to grow to.
     */
    public AutofitHelper setMaxTextSize(int unit, float maxTextSize) {
        Context context = textView.getContext();
        Resources resources;
        if (context == null) resources = Resources.getSystem();
        else resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        setMaxTextSizeRaw(TypedValue.applyDimension(unit, maxTextSize, displayMetrics));
        return this;
    }

    private void setOriginalTextSize(float originalTextSize) {
        if (this.originalTextSize != originalTextSize) {
            this.originalTextSize = originalTextSize;
        }
    }

    private void notifyTextSizeChanged(float textSize, float oldTextSize) {
        if (textSizeListeners == null) return;
        for(OnTextSizeChangeListener listener : textSizeListeners) {
            listener.onTextSizeChanged(textSize, oldTextSize);
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(float textSize, float oldTextSize);
    }

}
