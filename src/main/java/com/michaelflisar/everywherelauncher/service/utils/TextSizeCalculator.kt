/*
 * Finds the largest font size at which a text fits inside a padded box, then draws that text
 * centred in the box. Setup.mode picks one of two strategies: StaticLayout, which wraps the text
 * and centres each line, or Paint, which measures and draws each newline-separated line from its
 * own glyph bounds. Call calculateTextSize first and pass its Result, together with the same
 * Setup, to drawText. Both steps overwrite textSize on the TextPaint they are given, so the paint
 * keeps the last size used.
 */
package com.michaelflisar.everywherelauncher.service.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import timber.log.Timber

object TextSizeCalculator {

    // Helper
    enum class Mode {
        StaticLayout,
        Paint
    }
    class Setup(
        val mode: Mode,
        val width: Int,
        val height: Int,
        val padding: Int,
        val minSize: Float,
        val maxSize: Float,
        val stepSize: Float
    )

    class Result(
        val size: Float,
        val text: String,
        val areaSize: Point
    )

    // Measurement & Text drawing Helper
    private val staticLayoutSizeCalculator: (setup: Setup, text: String, paint: TextPaint, width: Int, size: Float) -> Point = { setup, text, paint, width, size ->
        paint.textSize = size
        val result = buildStaticLayout(text, paint, width)
        Point(result.width, result.height)
    }

    private val staticLayoutTextDrawer: (setup: Setup, result: Result, canvas: Canvas, paint: TextPaint, x: Int, y: Int) -> Unit = { setup, result, canvas, paint, x, y ->
        paint.textSize = result.size
        val layout = buildStaticLayout(result.text, paint, setup.width - 2 * setup.padding)

        // erhalte die offsets von links und oben
        val xOffset = (setup.width - layout.width) / 2f
        val yOffset = (setup.height - layout.height) / 2f

        Timber.i("TextSize: ${result.size} | ${result.text.filter { it != '\n' }} | text rect: ${result.areaSize.x}x${result.areaSize.y} | target rect: ${setup.width}x${setup.height} | layout rect: ${layout.width}x${layout.height} | offsets: $xOffset, $yOffset")

        canvas.save()
        canvas.translate(x + xOffset, y + yOffset)
        layout.draw(canvas)
        canvas.restore()
    }

    /**
     * Width is the widest line's glyph bounds; height is the sum of each line's bounds height plus
     * one fontSpacing for each gap between lines.
     */
    private val paintSizeCalculator: (setup: Setup, text: String, paint: TextPaint, width: Int, size: Float) -> Point = { setup, text, paint, width, size ->
        paint.textSize = size
        var maxWidth = 0
        var fullHeight = 0
        val rect = Rect()
        val lines = text.split('\n')
        lines.forEach {
            // getTextBounds gives the tight ink box, so an empty line measures 0 wide and 0 high.
            paint.getTextBounds(it, 0, it.length, rect)
            maxWidth = maxWidth.coerceAtLeast(measureWidth(rect))
            fullHeight += measureHeight(rect)
        }
        val extraLineSpacing = ((lines.size - 1) * paint.fontSpacing).toInt()
        val finalHeight = fullHeight + extraLineSpacing
        Point(maxWidth, finalHeight)
    }

    private val paintTextDrawer: (setup: Setup, result: Result, canvas: Canvas, paint: TextPaint, x: Int, y: Int) -> Unit = { setup, result, canvas, paint, x, y ->
        paint.textSize = result.size
        paint.textAlign = Paint.Align.LEFT // ensure left align for custom centering of lines
        val lineSpacing = paint.fontSpacing
        val offsetLeftX = (setup.width - result.areaSize.x) / 2f
        var offsetTopY = (setup.height - result.areaSize.y) / 2f

        val bounds = Rect()

        L.logIf { PrefManager.prefs.advancedDebugging() }?.i { "TextSize: ${result.size} | ${result.text.filter { it != '\n' }} | text rect: ${result.areaSize.x}x${result.areaSize.y} | target rect: ${setup.width}x${setup.height}" }

        result.text.split('\n').forEach {

            paint.getTextBounds(it, 0, it.length, bounds)
            val measuredWidth = measureWidth(bounds)
            val measuredHeight = measureHeight(bounds)
            L.logIf { PrefManager.prefs.advancedDebugging() }?.i { "TextSize line: ${result.text.filter { it != '\n' }} | bounds rect: $bounds" }
            // bounds.top is negative above the baseline, so measuredHeight - bottom equals -top;
            // adding it moves the cursor from the top of the line down to its baseline.
            offsetTopY += measuredHeight - bounds.bottom
            // Centres this line within the widest line, which is itself centred in the box.
            val offsetX = x + offsetLeftX + ((result.areaSize.x - measuredWidth) / 2f).toInt()
            canvas.drawText(
                it,
                offsetX,
                y + offsetTopY,
                paint
            )
            // Moves past the descent, then adds one fontSpacing, the same gap the paint calculator
            // counted.
            offsetTopY += bounds.bottom + lineSpacing
        }
    }

    // public API
    fun calculateTextSize(setup: Setup, text: String, paint: TextPaint): Result {
        // Empty text or a non-positive size yields size 0 with a zero area, and drawing that
        // result shows nothing.
        if (text.isEmpty()
            || setup.height <= 0
            || setup.width <= 0
            || setup.minSize <= 0f
            || setup.maxSize <= 0f) {
            return Result(0f, text, Point(0,0))
        }
        val widthPadded = setup.width - (2 * setup.padding)
        val heightPadded = setup.height - (2 * setup.padding)
        val lineCount = text.count { it == '\n' } + 1
        // Starts from a size that gives each line an equal share of the height. Example: height
        // 100 with padding 10 gives 80, and two lines give 40; with maxSize 30 the start size is
        // 30.
        var size = minOf(setup.maxSize, heightPadded.toFloat() / lineCount)

        // berechne Grössen
        val sizeCalculator = selectSizeCalculator(setup)
        var size2D = sizeCalculator(setup, text, paint, widthPadded, size)
        // Steps down by stepSize, clamped at minSize, until the text fits or minSize is reached.
        // With stepSize 0 and no fit above minSize, the loop never ends.
        while ((size2D.y > heightPadded || size2D.x > widthPadded) && size > setup.minSize) {
            size = maxOf(size - setup.stepSize, setup.minSize)
            size2D = sizeCalculator(setup, text, paint, widthPadded, size)
        }
        // If the text still overflows at minSize, the result holds an empty string, so nothing is
        // drawn.
        val finalText = if (size == setup.minSize && (size2D.y > heightPadded || size2D.x > widthPadded)) {
            ""
        } else {
            text
        }
        return Result(size, finalText, size2D)
    }

    fun drawText(setup: Setup, result: Result, canvas: Canvas, paint: TextPaint, x: Int, y: Int) {
        val drawer = selectTextDrawer(setup)
        drawer(setup, result, canvas, paint, x, y)
    }

    // Helper
    private fun selectSizeCalculator(setup: Setup): (setup: Setup, text: String, paint: TextPaint, width: Int, size: Float) -> Point = when(setup.mode) {
        Mode.StaticLayout -> staticLayoutSizeCalculator
        Mode.Paint -> paintSizeCalculator
    }

    private fun selectTextDrawer(setup: Setup): (setup: Setup, result: Result, canvas: Canvas, paint: TextPaint, x: Int, y: Int) -> Unit = when(setup.mode) {
        Mode.StaticLayout -> staticLayoutTextDrawer
        Mode.Paint -> paintTextDrawer
    }

    private fun buildStaticLayout(text: CharSequence, paint: TextPaint, width: Int): StaticLayout {
        val alignment = Layout.Alignment.ALIGN_CENTER
        // StaticLayout.Builder exists from API 23; older devices use the constructor with the same
        // values: spacing multiplier 1, extra spacing 0, font padding included.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder
                .obtain(text, 0, text.length, paint, width)
                .setAlignment(alignment)
                .setLineSpacing(0f, 1f)
                .setIncludePad(true)
                .build()
        } else {
            StaticLayout(
                text,
                0,
                text.length,
                paint,
                width,
                alignment,
                1f,
                0f,
                true
            )
        }
    }

    private fun measureHeight(bounds: Rect): Int {
        return bounds.height()
    }

    private fun measureWidth(bounds: Rect): Int {
        return bounds.width()
    }
}
