// Stand-in for IndexFastScrollRecyclerView (in.myinnos.alphabetsindexfastscrollrecycler, not served here): a RecyclerView with an index bar of its SectionIndexer adapter's sections; touching a letter scrolls to it.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the adapter's section labels in a rounded bar along the right edge of the list and redraws
 * it after each setter. A press that lands inside the bar is intercepted; pressing or dragging
 * there maps the finger's y position to a section, scrolls the layout manager to that section's
 * position and marks it current, and a centred preview of its label shows while the finger is
 * down. The sections are read again on setAdapter and c().
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    private final float density;
    private final float scaledDensity;

    private boolean indexBarVisible = true;
    private boolean highlightVisible = false;
    private boolean previewVisible = true;
    private float indexbarWidth;
    private float indexbarMargin;
    private int previewPadding;
    private int indexTextSizeSp = 12;
    private int indexBarCornerRadiusDp = 5;
    private float indexBarTransparentValue = 0.6f;
    private int indexBarColor = Color.BLACK;
    private int indexBarTextColor = Color.WHITE;
    private int highlightTextColor = Color.GRAY;

    private Object[] sections = new Object[0];
    private int currentSection = -1;
    private boolean touching = false;
    private final RectF barRect = new RectF();

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        // Only RecyclerView reads attrs here: this stub takes no index-bar styling from layout
        // XML, unlike the library, whose bar's text size, width, colours and the like can be set
        // as XML attributes.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        indexbarWidth = 20 * density;
        indexbarMargin = 5 * density;
        previewPadding = (int) (5 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        previewTextPaint.setTextAlign(Paint.Align.CENTER);
        previewTextPaint.setColor(Color.WHITE);
        previewTextPaint.setTextSize(50 * scaledDensity);
        previewPaint.setColor(Color.BLACK);
        previewPaint.setAlpha(96);
    }

    // ---------------------
    // setup
    // ---------------------

    public void setIndexBarVisibility(boolean shown) {
        indexBarVisible = shown;
        invalidate();
    }

    public void setIndexTextSize(int sizeSp) {
        indexTextSizeSp = sizeSp;
        invalidate();
    }

    public void setIndexBarColor(String color) {
        indexBarColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarCornerRadius(int radiusDp) {
        indexBarCornerRadiusDp = radiusDp;
        invalidate();
    }

    /** alpha of the bar's background, 0..1 */
    public void setIndexBarTransparentValue(float value) {
        indexBarTransparentValue = value;
        invalidate();
    }

    public void setIndexbarMargin(float margin) {
        indexbarMargin = margin;
        invalidate();
    }

    public void setIndexbarWidth(float width) {
        indexbarWidth = width;
        invalidate();
    }

    public void setPreviewPadding(int padding) {
        previewPadding = padding;
        invalidate();
    }

    public void setIndexBarTextColor(String color) {
        indexBarTextColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexbarHighLateTextColor(String color) {
        highlightTextColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarHighLateTextVisibility(boolean shown) {
        highlightVisible = shown;
        invalidate();
    }

    public void setPreviewVisibility(boolean shown) {
        previewVisible = shown;
        invalidate();
    }

    /** reads the sections of the adapter again (after its data changed) */
    public void c() {
        Adapter<?> adapter = getAdapter();
        sections = adapter instanceof SectionIndexer && ((SectionIndexer) adapter).getSections() != null
                ? ((SectionIndexer) adapter).getSections() : new Object[0];
        currentSection = -1;
        invalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        c();
    }

    // ---------------------
    // drawing
    // ---------------------

    private void updateBarRect() {
        barRect.set(getWidth() - indexbarMargin - indexbarWidth, indexbarMargin,
                getWidth() - indexbarMargin, getHeight() - indexbarMargin);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!indexBarVisible || sections.length == 0)
            return;
        updateBarRect();
        barPaint.setColor(indexBarColor);
        barPaint.setAlpha((int) (255 * indexBarTransparentValue));
        float radius = indexBarCornerRadiusDp * density;
        canvas.drawRoundRect(barRect, radius, radius, barPaint);

        float sectionHeight = (barRect.height() - 2 * indexbarMargin) / sections.length;
        float textSize = Math.min(indexTextSizeSp * scaledDensity, sectionHeight);
        textPaint.setTextSize(textSize);
        float paddingTop = (sectionHeight - (textPaint.descent() - textPaint.ascent())) / 2;
        for (int i = 0; i < sections.length; i++) {
            textPaint.setColor(highlightVisible && i == currentSection ? highlightTextColor : indexBarTextColor);
            textPaint.setFakeBoldText(highlightVisible && i == currentSection);
            float y = barRect.top + indexbarMargin + sectionHeight * i + paddingTop - textPaint.ascent();
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), y, textPaint);
        }

        if (previewVisible && touching && currentSection >= 0 && currentSection < sections.length) {
            String text = String.valueOf(sections[currentSection]);
            float textWidth = previewTextPaint.measureText(text);
            float size = 2 * previewPadding + Math.max(previewTextPaint.descent() - previewTextPaint.ascent(), textWidth);
            RectF preview = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
                    (getWidth() + size) / 2, (getHeight() + size) / 2);
            canvas.drawRoundRect(preview, 5 * density, 5 * density, previewPaint);
            canvas.drawText(text, preview.centerX(), preview.top + previewPadding - previewTextPaint.ascent()
                    + (size - 2 * previewPadding - (previewTextPaint.descent() - previewTextPaint.ascent())) / 2, previewTextPaint);
        }
    }

    // ---------------------
    // touch on the index bar
    // ---------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (indexBarVisible && sections.length > 0 && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            updateBarRect();
            if (barRect.contains(e.getX(), e.getY()))
                return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (indexBarVisible && sections.length > 0) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    updateBarRect();
                    if (barRect.contains(e.getX(), e.getY())) {
                        touching = true;
                        scrollToSectionAt(e.getY());
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touching) {
                        scrollToSectionAt(e.getY());
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (touching) {
                        touching = false;
                        invalidate();
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private void scrollToSectionAt(float y) {
        float sectionHeight = (barRect.height() - 2 * indexbarMargin) / sections.length;
        int section = (int) ((y - barRect.top - indexbarMargin) / sectionHeight);
        section = Math.max(0, Math.min(sections.length - 1, section));
        currentSection = section;
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(section);
            LayoutManager lm = getLayoutManager();
            if (lm instanceof LinearLayoutManager)
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
            else if (lm != null)
                lm.scrollToPosition(position);
        }
        invalidate();
    }
}
