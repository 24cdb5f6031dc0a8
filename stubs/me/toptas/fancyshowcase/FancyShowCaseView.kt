// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase, not served here): dims the activity, lights up one view and shows a text; a show-once key is remembered in SharedPreferences.
package me.toptas.fancyshowcase

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

@SuppressLint("ViewConstructor")
class FancyShowCaseView private constructor(private val activity: Activity, private val setup: Builder) : FrameLayout(activity) {

    companion object U {

        private const val PREF_NAME = "PrefShowCaseView"

        private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

        /** whether the show case with this show-once key was shown already */
        fun a(context: Context, id: String): Boolean = prefs(context).getBoolean(id, false)

        /** forgets all show-once keys, so every show case appears again */
        fun c(context: Context) {
            prefs(context).edit().clear().apply()
        }
    }

    /** called when this show case is closed (or not shown at all) */
    internal var dismissListener: (() -> Unit)? = null

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = setup.backgroundColor }
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val focusRect = RectF()
    private var hasFocus = false
    private val titleView = TextView(activity)
    private var closing = false

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        titleView.setTextColor(Color.WHITE)
        titleView.gravity = setup.titleGravity
        titleView.setTextSize(setup.titleSizeUnit, setup.titleSize.toFloat())
        titleView.text = setup.title
        val padding = (16 * resources.displayMetrics.density).toInt()
        titleView.setPadding(padding, padding, padding, padding)
        addView(titleView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Shows this show case over the activity, unless its show-once key was shown before. */
    fun show() {
        val id = setup.showOnceId
        if (id != null && a(activity, id)) {
            dismissListener?.invoke()
            return
        }
        if (activity.isFinishing) {
            dismissListener?.invoke()
            return
        }
        val root = activity.window.decorView as ViewGroup
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (id != null)
            prefs(activity).edit().putBoolean(id, true).apply()
        alpha = 0f
        animate().alpha(1f).setDuration(200).start()
    }

    /** Closes this show case; the next one of its queue appears. */
    fun hide() {
        if (closing)
            return
        closing = true
        animate().alpha(0f).setDuration(200).withEndAction {
            (parent as? ViewGroup)?.removeView(this)
            dismissListener?.invoke()
        }.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        computeFocus()
        super.onLayout(changed, left, top, right, bottom)
        placeTitle()
    }

    private fun computeFocus() {
        val target = setup.focusView
        hasFocus = false
        if (target == null || !target.isShown || target.width == 0 || target.height == 0)
            return
        val own = IntArray(2)
        val loc = IntArray(2)
        getLocationInWindow(own)
        target.getLocationInWindow(loc)
        val l = (loc[0] - own[0]).toFloat()
        val t = (loc[1] - own[1]).toFloat()
        val w = target.width.toFloat()
        val h = target.height.toFloat()
        if (setup.focusShape == FocusShape.CIRCLE) {
            val cx = l + w / 2
            val cy = t + h / 2
            val r = Math.hypot(w.toDouble(), h.toDouble()).toFloat() / 2
            focusRect.set(cx - r, cy - r, cx + r, cy + r)
        } else {
            val pad = setup.focusBorderSize.toFloat()
            focusRect.set(l - pad, t - pad, l + w + pad, t + h + pad)
        }
        hasFocus = true
    }

    private fun placeTitle() {
        val h = titleView.measuredHeight
        val top: Int = if (!hasFocus) {
            (height - h) / 2
        } else if (setup.autoTextPosition) {
            // the side with more room
            val above = focusRect.top
            val below = height - focusRect.bottom
            if (below >= above) Math.min(focusRect.bottom.toInt(), height - h) else Math.max(0, focusRect.top.toInt() - h)
        } else {
            (height - h) / 2
        }
        titleView.layout(0, top, width, top + h)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        if (hasFocus) {
            if (setup.focusShape == FocusShape.CIRCLE) {
                canvas.drawOval(focusRect, erasePaint)
            } else {
                val r = setup.roundRectRadius.toFloat()
                canvas.drawRoundRect(focusRect, r, r, erasePaint)
            }
            if (setup.focusBorderSize > 0) {
                borderPaint.color = setup.focusBorderColor
                borderPaint.strokeWidth = setup.focusBorderSize.toFloat()
                if (setup.focusShape == FocusShape.CIRCLE)
                    canvas.drawOval(focusRect, borderPaint)
                else
                    canvas.drawRoundRect(focusRect, setup.roundRectRadius.toFloat(), setup.roundRectRadius.toFloat(), borderPaint)
            }
        }
        super.dispatchDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // without close on touch, only a touch on the lit view closes it
            if (setup.closeOnTouch || !hasFocus || focusRect.contains(event.x, event.y))
                hide()
        }
        return true
    }

    class Builder(private val activity: Activity) {

        internal var focusView: View? = null
        internal var title: CharSequence? = null
        internal var titleGravity: Int = Gravity.CENTER
        internal var titleSize: Int = 20
        internal var titleSizeUnit: Int = TypedValue.COMPLEX_UNIT_SP
        internal var focusShape: FocusShape = FocusShape.CIRCLE
        internal var backgroundColor: Int = Color.argb(0xB3, 0, 0, 0)
        internal var focusBorderColor: Int = Color.WHITE
        internal var focusBorderSize: Int = 0
        internal var roundRectRadius: Int = 0
        internal var closeOnTouch: Boolean = true
        internal var autoTextPosition: Boolean = false
        internal var showOnceId: String? = null

        /** the view to light up */
        fun f(view: View): Builder {
            focusView = view
            return this
        }

        /** the text */
        fun j(title: Spanned): Builder {
            this.title = title
            return this
        }

        /** gravity of the text */
        fun k(gravity: Int): Builder {
            titleGravity = gravity
            return this
        }

        /** size of the text in the given TypedValue unit */
        fun l(size: Int, unit: Int): Builder {
            titleSize = size
            titleSizeUnit = unit
            return this
        }

        fun g(shape: FocusShape): Builder {
            focusShape = shape
            return this
        }

        /** colour of the border around the lit area */
        fun d(color: Int): Builder {
            focusBorderColor = color
            return this
        }

        /** width of the border around the lit area in px */
        fun e(size: Int): Builder {
            focusBorderSize = size
            return this
        }

        /** corner radius of a rounded-rectangle focus in px */
        fun h(radius: Int): Builder {
            roundRectRadius = radius
            return this
        }

        fun c(closeOnTouch: Boolean): Builder {
            this.closeOnTouch = closeOnTouch
            return this
        }

        /** puts the text above or below the lit area, where there is more room */
        fun b(): Builder {
            autoTextPosition = true
            return this
        }

        /** shows this show case only once for this key */
        fun i(id: String): Builder {
            showOnceId = id
            return this
        }

        fun a(): FancyShowCaseView = FancyShowCaseView(activity, this)
    }
}
