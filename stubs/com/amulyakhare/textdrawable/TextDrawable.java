// Stand-in for the TextDrawable library (com.amulyakhare.textdrawable, not served here): a rectangle, round rectangle or circle in one colour with centred text.
package com.amulyakhare.textdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import com.amulyakhare.textdrawable.util.TypefaceHelper;

import java.util.Locale;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint;
    private final String text;
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder builder) {
        super(builder.shape);
        this.width = builder.width;
        this.height = builder.height;
        this.fontSize = builder.fontSize;
        this.text = builder.toUpperCase && builder.text != null ? builder.text.toUpperCase(Locale.getDefault()) : builder.text;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setFakeBoldText(builder.isBold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);

        getPaint().setColor(builder.color);
    }

    /** a builder for drawables of this context */
    public static IBuilder a(Context context) {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        float size = fontSize < 0 ? Math.min(w, h) / 2f : fontSize;
        textPaint.setTextSize(size);
        if (text != null)
            canvas.drawText(text, w / 2f, h / 2f - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    // ---------------------
    // builder
    // ---------------------

    public interface IBuilder {
        /** begin the configuration */
        IConfigBuilder g();
    }

    public interface IConfigBuilder {
        /** text colour */
        IConfigBuilder k(int color);

        /** width in px */
        IConfigBuilder e(int width);

        /** height in px */
        IConfigBuilder j(int height);

        /** font size in px */
        IConfigBuilder i(int size);

        /** upper case text */
        IConfigBuilder h();

        /** bold text */
        IConfigBuilder f();

        /** end the configuration */
        IShapeBuilder b();
    }

    public interface IShapeBuilder {
        /** a rectangle */
        TextDrawable a(String text, int color);

        /** a circle */
        TextDrawable c(String text, int color);

        /** a rectangle with round corners of the given radius */
        TextDrawable d(String text, int color, int radius);
    }

    private static class Builder implements IBuilder, IConfigBuilder, IShapeBuilder {

        private String text = "";
        private int color = Color.GRAY;
        private int textColor = Color.WHITE;
        private int width = -1;
        private int height = -1;
        private int fontSize = -1;
        private boolean isBold = false;
        private boolean toUpperCase = false;
        private Typeface font = TypefaceHelper.getTypeface("sans-serif-light", Typeface.NORMAL);
        private android.graphics.drawable.shapes.Shape shape = new RectShape();

        @Override
        public IConfigBuilder g() {
            return this;
        }

        @Override
        public IConfigBuilder k(int color) {
            this.textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder e(int width) {
            this.width = width;
            return this;
        }

        @Override
        public IConfigBuilder j(int height) {
            this.height = height;
            return this;
        }

        @Override
        public IConfigBuilder i(int size) {
            this.fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder h() {
            this.toUpperCase = true;
            return this;
        }

        @Override
        public IConfigBuilder f() {
            this.isBold = true;
            return this;
        }

        @Override
        public IShapeBuilder b() {
            return this;
        }

        @Override
        public TextDrawable a(String text, int color) {
            this.shape = new RectShape();
            return build(text, color);
        }

        @Override
        public TextDrawable c(String text, int color) {
            this.shape = new OvalShape();
            return build(text, color);
        }

        @Override
        public TextDrawable d(String text, int color, int radius) {
            float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
            this.shape = new RoundRectShape(radii, (RectF) null, null);
            return build(text, color);
        }

        private TextDrawable build(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
