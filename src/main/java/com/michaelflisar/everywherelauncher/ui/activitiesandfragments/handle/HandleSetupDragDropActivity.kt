/*
 * Lets the user place, move and resize the launcher's edge handles on a full-screen canvas and
 * writes each accepted change to the database. On creation the handles and sidebars are loaded
 * into mutable lists and the spinner gets one title per handle. Once the canvas has a size, that
 * size replaces the screen sizes, and every handle gets a HandleViewGroup with its own touch
 * listener, plus one drag listener on the container. A touch on a handle's end adjusters resizes
 * it, a longer move starts a system drag that glues the handle to the nearest border, and the
 * range seek bar edits the selected handle's offset and length; all three paths validate size and
 * overlap before storing relative values. Leaving with back compares the current sides with those
 * recorded at first launch, rotates triggers of affected sidebars and posts update events.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.evernote.android.state.State
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.classes.toText
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.HandleSetupEvent
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.db.utils.HandleUtil
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.PausedByEventStateChangedEvent
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseActivity
import com.michaelflisar.everywherelauncher.ui.classes.EmptyDragShadowBuilder
import com.michaelflisar.everywherelauncher.ui.classes.HandleViewGroup
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityHandleSetupBinding
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogHandleTrigger
import com.michaelflisar.everywherelauncher.ui.manager.TutorialManager
import com.michaelflisar.everywherelauncher.ui.utils.ListenerUtil
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.everywherelauncher.ui.utils.ViewUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.PointUtils
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import io.reactivex.functions.Consumer
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as its own spinner selection and click listener. The spinner position is the one notion of
 * "selected handle" that the canvas, the seek bar and the delete button all read.
 */
class HandleSetupDragDropActivity : BaseActivity<ActivityHandleSetupBinding>(R.style.ThemeHandleSetup, R.style.ThemeHandleSetupDark), AdapterView.OnItemSelectedListener, View.OnClickListener
{
    //region Variables

    // Layout
    override val layoutId: Int = R.layout.activity_handle_setup

    // Data
    private var handlesAreaSize: Point? = null // Size of area where we can place our handles
    // Copies handlesAreaSize in portrait and swaps its x and y in landscape; the layout callback
    // in onCreate then copies it into screenSizePortrait.
    private var handlesAreaSizeRotated: Point? = null // Size of area where we can place our handles but rotated
    // Both sizes start as the device screen size from Tools.getScreenSize and are replaced by the
    // measured rlHandles area once it is laid out. The drag border search and clamping, the seek
    // bar conversion and MinWidths all read them.
    private var screenSizeLandscape: Point? = null
    private var screenSizePortrait: Point? = null
    // Working copy of the handles in spinner order: index i here matches spinner item i and child
    // view i of rlHandles, and every index-based lookup in this class relies on that match.
    private var handles: MutableList<IDBHandle>? = null
    // Read only by onBackPressed, to find sidebars whose parentId belongs to a handle whose side
    // changed.
    private var sidebars: MutableList<IDBSidebar>? = null
    // Set by a successful startDragAndDrop or ACTION_DRAG_STARTED and cleared by the first DROP or
    // DRAG_ENDED the drag listener handles; while it is true, every handle touch listener returns
    // false at once, so no resize can start during a drag.
    private var dragging = false

    // Restore Data
    @State
    var originalHandleIds: ArrayList<Long>? = null
    // Together with originalHandleIds this forms a pair of parallel lists filled only on a fresh
    // start: originalSides[i] is the Side ordinal of the handle whose id is originalHandleIds[i].
    // The @State annotation marks both for the state-saving library, so onBackPressed compares
    // against the first launch's sides.
    @State
    var originalSides: ArrayList<Int>? = null
    // Spinner position to select: taken from the launch intent on a fresh start, refreshed from
    // the spinner in onSaveInstanceState, and reset to 0 in onCreate when it points past the last
    // handle.
    @State
    var selectedHandle = 0

    //endregion

    private fun addHandleView(handle: IDBHandle, position: Int) : HandleViewGroup {
        // Builds the view for one handle and inserts it into rlHandles at position, so the child
        // index equals the handle's index in handles. The container's tag points back to this
        // group, which is how getHandleViewGroup and the drag code get from a child view to its
        // HandleViewGroup. Unlike the drag path, the two trailing margin arguments are null here.
        val hvg = HandleViewGroup(this)
        hvg.updateLayout(handlesRect, handle, handle.getSide()!!, position, isHandleSelected(handle), null, null)

        // add views to our main view
        binding!!.rlHandles.addView(hvg.container, position)

        // memorize the HandleViewGroup, so all subviews of it
        hvg.container.setTag(R.id.tag_handle_view_group, hvg);

        return hvg
    }

    // Compares the view's margin box with every other handle view and stops at the first overlap.
    // On overlap it shows an error, removes the view and inserts at the same index a new view
    // built from the stored handle, with a new touch listener. After a true result the passed view
    // is therefore no longer a child of rlHandles.
    private fun checkOverlap(view: View): Boolean {
        val l = binding!!.rlHandles
        var overlapping = false
        val index = l.indexOfChild(view)
        var lp = view.getLayoutParams() as RelativeLayout.LayoutParams
        // Loops over handles.size children, relying on there being exactly one child view per
        // handle in the same order.
        val count = handles!!.size

        for (i in 0 until count) {
            val child = binding!!.rlHandles.getChildAt(i)
            if (child == view)
                continue
            val childLp = child.getLayoutParams() as RelativeLayout.LayoutParams

            // Positions come from left and top margins, because the drag, resize and seek bar code
            // all move handles by changing margins rather than translation.
            overlapping = ViewUtil.isOverlapping(lp.leftMargin, lp.topMargin, view.measuredHeight, view.measuredWidth, childLp.leftMargin, childLp.topMargin, child.measuredHeight, child.measuredWidth)
            if (overlapping)
                break
        }

        if (overlapping) {
            SnackbarManagerImpl.showError(binding!!.root, R.string.error_handles_do_overlap, Snackbar.LENGTH_SHORT)
            // Rebuilding from handles[index] discards the moved or resized geometry. The stored
            // handle still holds the last accepted values, because storeHandle is only reached
            // after a successful validation or with an earlier snapshot.
            binding!!.rlHandles.removeViewAt(index)
            val viewGroup = addHandleView(handles!![index], index)
            setupTouchListener(viewGroup, handles!![index], index)
        }

        return overlapping
    }

    // Titles are 1-based and depend only on the position, e.g. index 0 gives the handle string
    // followed by " 1"; removeHandle relies on this when it drops the last title.
    private fun getHandleTitle(index: Int) = getString(R.string.handle) + " " + (index + 1)

    // Reads the HandleViewGroup kept in the tag of child index; works only for children created by
    // addHandleView.
    private fun getHandleViewGroup(index: Int) : HandleViewGroup {
        val l = binding!!.rlHandles
        val view = l.getChildAt(index)
        return view.getTag(R.id.tag_handle_view_group) as HandleViewGroup
    }

    // Rect of the current rlHandles size at origin 0,0, recomputed on every access so it follows
    // layout changes; before layout both sides are 0.
    private val handlesRect: Rect
        get() {
            return Rect(0, 0, binding!!.rlHandles.width, binding!!.rlHandles.height)
        }

    // A handle counts as selected when its list index equals the spinner position. Because indexOf
    // returns -1 for a missing handle and INVALID_POSITION is also -1, a missing handle matches
    // only when the spinner has no selection.
    private fun isHandleSelected(handle: IDBHandle): Boolean {
        val indexOf = handles!!.indexOf(handle)
        return indexOf == binding!!.spHandle.selectedItemPosition
    }

    // Restores a handle to a snapshot: storeHandle writes the snapshot's geometry to the handle
    // and the database, then the view is laid out again on the snapshot's side. Used to undo a
    // rejected drag or seek bar change.
    private fun applyHandleDataToView(view: View, data: HandleData) {
        val hvg = view.getTag(R.id.tag_handle_view_group) as HandleViewGroup

        val handle = handles!![data.handleIndex]

        storeHandle(handles!![data.handleIndex], data.side, data.position, data.totalLength)
        hvg.updateLayout(handlesRect, handle, data.side, data.handleIndex, isHandleSelected(handle), null, null)
    }

    // Installs one drag listener on the rlHandles container that receives the drag events for
    // every handle view. The dragged view arrives as the event's local state, which
    // setupTouchListener passes to startDragAndDrop; the orientation is captured once, when the
    // listener is installed.
    private fun setupDragListener() {

        val landscape = Tools.isLandscape(this)

        binding!!.rlHandles.setOnDragListener( object : View.OnDragListener {
            // Per-drag state of this listener instance: the handle snapshot taken at drag start
            // (used to undo), the offset from the touch point to the view origin, and the side the
            // view is currently laid out for.
            var dragData = HandleData()
            var touchOffset = Point()
            var currentSide = Side.Left

            override fun onDrag(v: View, event: DragEvent?): Boolean {
                // Drags not started by a handle view have no local state; they are answered with
                // true but otherwise ignored.
                val view = event?.localState as View?  // null is possible, it indicates that the drag was not initialized by us

                if (view != null) {
                    // With no handles there is nothing to index into, so the event is accepted and
                    // the dragging flag cleared.
                    if (handles == null || handles?.size == 0) {
                        L.i { "Ignored drag event: " + event?.action }
                        dragging = false
                        return true
                    }

                    when (event!!.action) {
                        DragEvent.ACTION_DRAG_STARTED -> {
                            dragging = true

                            L.i { "Drag started" }

                            // The child index equals the handle index, so the stored side and a
                            // snapshot of the view's position are taken before anything moves.
                            val index = binding!!.rlHandles.indexOfChild(view)
                            currentSide = handles!![index].getSide()!!
                            dragData = HandleData.createHandleDataForView(index, handles!!, view, binding!!)

                            // memorize the offset between the touch point and the view origin
                            val dragStart = Point(view.x.toInt() - event.x.toInt(), view.y.toInt() - event.y.toInt())
                            // Example: a view at x=0, y=400 touched at y=430 gives the offset (0,
                            // -30), so later positions keep the view's top 30 px above the finger.
                            touchOffset = dragStart
                        }
                        // DROP and DRAG_ENDED run the same validation. Both clear dragging, so
                        // only the first of the two to arrive stores or undoes the change.
                        DragEvent.ACTION_DROP -> if (dragging) {
                            // Validate: overlap && size
                            val valData = createValidationData(view, currentSide, landscape)

                            // Valid results store the relative position taken from the validation
                            // data. Invalid results reapply the snapshot from drag start to the
                            // view and write it through storeHandle again.
                            if (valData.valid) {
                                storeHandle(handles!![dragData.handleIndex], valData.side, valData.viewPosition, valData.totalLength)
                            } else {
                                applyHandleDataToView(view, dragData)
                            }
                            L.i { "MOVED: " + dragData.handleIndex + " | Validation: " + valData }
                            dragging = false
                            L.i { "Drag ended" }
                        }
                        // DRAG_ENDED also follows a drop; this branch does the work only when no
                        // DROP was handled here first.
                        DragEvent.ACTION_DRAG_ENDED -> if (dragging) {
                            // Validate: overlap && size
                            val valData = createValidationData(view, currentSide, landscape)

                            if (valData.valid) {
                                storeHandle(handles!![dragData.handleIndex], valData.side, valData.viewPosition, valData.totalLength)
                            } else {
                                applyHandleDataToView(view, dragData)
                            }
                            L.i { "MOVED: " + dragData.handleIndex + " | Validation: " + valData }
                            dragging = false
                            L.i { "Drag ended" }
                        }
                        DragEvent.ACTION_DRAG_LOCATION -> {
                            val lp = view.layoutParams as RelativeLayout.LayoutParams

                            // 1) get real location of drag
                            val X = event.x.toInt()
                            val Y = event.y.toInt()

                            // 2) check which border is the closest one, the handle is "magnetically" glued to it
                            var handleSideNew = when {
                                currentSide.isHorizontal() -> {
                                    Side.Left
                                }
                                else -> {
                                    Side.Top
                                }
                            }

                            // corners of the screen
                            val b1 = PointF(0f, 0f)
                            // The corners come from screenSizeLandscape, which after layout holds
                            // the measured handle area, so the borders are those of rlHandles in
                            // the current orientation.
                            val b2 = PointF(screenSizeLandscape!!.x.toFloat(), 0f)
                            val b3 = PointF(0f, screenSizeLandscape!!.y.toFloat())
                            val b4 = PointF(screenSizeLandscape!!.x.toFloat(), screenSizeLandscape!!.y.toFloat())

                            // The touch point is measured against the lines b1-b2 (top), b2-b4
                            // (right), b3-b4 (bottom) and b1-b3 (left).
                            val touchPoint = PointF(X.toFloat(), Y.toFloat())

                            // distances to the borders
                            val distance12 = PointUtils.distanceToLine(b1, b2, touchPoint)
                            val distance24 = PointUtils.distanceToLine(b2, b4, touchPoint)
                            val distance43 = PointUtils.distanceToLine(b3, b4, touchPoint)
                            val distance31 = PointUtils.distanceToLine(b1, b3, touchPoint)

                            // find the closest border
                            handleSideNew = Side.Top
                            // Strict less-than comparisons make ties go to the earlier side in the
                            // order Top, Right, Bottom, Left. Example on a 1080 x 1920 area: a
                            // touch at (100, 900) gives distances 900, 980, 1020 and 100, so the
                            // handle snaps to the Left border.
                            var bestDistance = distance12
                            if (distance24 < bestDistance) {
                                handleSideNew = Side.Right
                                bestDistance = distance24
                            }
                            if (distance43 < bestDistance) {
                                handleSideNew = Side.Bottom
                                bestDistance = distance43
                            }
                            if (distance31 < bestDistance) {
                                handleSideNew = Side.Left
                            }

                            // apply position
                            when (handleSideNew) {
                                // The handle is pinned to the chosen border on one axis and
                                // follows the finger plus touchOffset on the other. Right and
                                // Bottom subtract the view's measured size so the view sits flush
                                // with that border.
                                Side.Left -> {
                                    lp.leftMargin = 0
                                    lp.topMargin = event.y.toInt() + touchOffset.y
                                }
                                Side.Right -> {
                                    lp.leftMargin = screenSizeLandscape!!.x - view.measuredWidth
                                    lp.topMargin = event.y.toInt() + touchOffset.y
                                }
                                Side.Top -> {
                                    lp.topMargin = 0
                                    lp.leftMargin = event.x.toInt() + touchOffset.x
                                }
                                Side.Bottom -> {
                                    lp.topMargin = screenSizeLandscape!!.y - view.measuredHeight
                                    lp.leftMargin = event.x.toInt() + touchOffset.x
                                }
                            }

                            // check if position is still valid, if not correct it
                            if (lp.topMargin < 0) lp.topMargin = 0
                            // Keeps the view fully inside the area. Example: in a 1920 px tall
                            // area a 300 px tall view gets its top margin floored at 0 and capped
                            // at 1620.
                            if (lp.topMargin > screenSizeLandscape!!.y - view.height) lp.topMargin = screenSizeLandscape!!.y - view.height
                            if (lp.leftMargin < 0) lp.leftMargin = 0
                            if (lp.leftMargin > screenSizeLandscape!!.x - view.width) lp.leftMargin = screenSizeLandscape!!.x - view.width
                            L.i { "handleSideNew = " + handleSideNew + " | l/t/r/b = " + lp.leftMargin + "/" + lp.topMargin + "/" + lp.rightMargin + "/" + lp.bottomMargin }

                            // check if the moved side would be different
                            if (handleSideNew != currentSide) {
                                // update the handle layout for the new side
                                currentSide = handleSideNew
                                // On a side change the HandleViewGroup lays the handle out again
                                // for the new side at the clamped margins. Otherwise only the
                                // edited layout params are reassigned, which makes the view lay
                                // out at the new position.
                                val hvg = view.getTag(R.id.tag_handle_view_group) as HandleViewGroup

                                val handle = handles!![dragData.handleIndex]
                                hvg.updateLayout(handlesRect, handle, currentSide, dragData.handleIndex, isHandleSelected(handle), lp.leftMargin, lp.topMargin)
                            } else {
                                // apply new position
                                view.layoutParams = lp
                            }
                        }
                        else -> L.i { "Unhandled drag event: " + event.action }
                    }
                }
                // Returning true for every event keeps this listener receiving the rest of each
                // drag, including drags it ignores.
                return true
            }
        })
    }

    // Attaches the listener that decides, per gesture, between resizing the handle along its
    // border and starting a drag. The orientation, area and edgeSize are captured when the
    // listener is created, and every place that creates a handle view calls this again for the new
    // view.
    private fun setupTouchListener(viewGroup: HandleViewGroup, handle: IDBHandle, index: Int) {
        val screenRect = handlesRect
        val landscape = Tools.isLandscape(this)
        // A move of at least 20 dp from the down point starts a drag; shorter moves outside the
        // adjusters do nothing.
        val minDragDistance = Tools.convertDpToPixel(20f, this)
        // edgeSize is the handle's computed thickness; only touches farther than this from the
        // handle's screen-side edge can hit the size adjusters.
        val edgeSize = handle.computeHeight(this, true)
        L.i { "setTouchListener | landscape = " + landscape }

        // store queried views for faster runtime calculation
        val rlHandle = viewGroup.handleLayout
        val tvText = viewGroup.textView
        val ivStartSizeAdjuster = viewGroup.startDragHandle
        val ivEndSizeAdjuster = viewGroup.endDragHandle
        // Minimum lengths, computed once per listener from the portrait size known at that time.
        val widths = MinWidths(this, screenSizePortrait!!)

        // set touch listener
        viewGroup.container.setOnTouchListener(object : View.OnTouchListener {

            // Per-gesture state: dragStart is the last touch coordinate along the border,
            // downEvent a copy of the down event used to measure the drag distance, and position
            // the offset and length being resized.
            private var dragStart: Int? = null
            private var downEvent: MotionEvent? = null
            private var shadowBuilder: EmptyDragShadowBuilder? = null
            private var clipData: ClipData? = null
            private var resize = Resize.None
            private var position = ViewPosition()

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // While a system drag runs, the drag listener moves the view, so touches fall
                // through unhandled.
                if (dragging)
                    return false

                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Touching any handle selects it in the spinner, so the seek bar, the info
                    // text and the delete button all refer to the touched handle.
                    binding!!.spHandle.setSelection(index) // select spinner view to show the correct "handle configuration"
                    // memorize event and data for drag or resize
                    downEvent = MotionEvent.obtain(event)
                    shadowBuilder = EmptyDragShadowBuilder(v)
                    // The clip label is the handle index and the clip item is empty; the drag
                    // listener works from the local state view, not from this data.
                    clipData = ClipData(index.toString(), arrayOf(), ClipData.Item(""))

                    resize = Resize.None

                    // Picks the resize mode from where the finger lands: for Left and Right the
                    // ends lie along y, for Top and Bottom along x, and both ends use the start
                    // adjuster's size as hit zone. Example for Left with edgeSize 40, adjuster
                    // height 60 and a 400 px handle: (50, 30) starts a Start resize, (50, 350) an
                    // End resize, and (20, 30) neither, which can lead to a drag.
                    when (handle.getSide()!!) {
                        Side.Left -> when {
                            event.x > edgeSize && event.y <= ivStartSizeAdjuster.height -> {
                                resize = Resize.Start
                                dragStart = event.y.toInt()
                                // A resize starts from the container's current y and the inner
                                // layout's height.
                                position.offset = v.y.toInt()
                                position.length = rlHandle.height
                            }
                            event.x > edgeSize && event.y >= rlHandle.height - ivStartSizeAdjuster.height -> {
                                resize = Resize.End
                                dragStart = event.y.toInt()
                                position.offset = v.y.toInt()
                                position.length = rlHandle.height
                            }
                        }
                        Side.Right -> when {
                            event.x < v.width - edgeSize && event.y <= ivStartSizeAdjuster.height -> {
                                resize = Resize.Start
                                dragStart = event.y.toInt()
                                position.offset = v.y.toInt()
                                position.length = rlHandle.height
                            }
                            event.x < v.width - edgeSize && event.y >= rlHandle.height - ivStartSizeAdjuster.height -> {
                                resize = Resize.End
                                dragStart = event.y.toInt()
                                position.offset = v.y.toInt()
                                position.length = rlHandle.height
                            }
                        }
                        Side.Top -> when {
                            event.y > edgeSize && event.x <= ivStartSizeAdjuster.width -> {
                                resize = Resize.Start
                                dragStart = event.x.toInt()
                                position.offset = v.x.toInt()
                                position.length = rlHandle.width
                            }
                            event.y > edgeSize && event.x >= rlHandle.width - ivStartSizeAdjuster.width -> {
                                resize = Resize.End
                                dragStart = event.x.toInt()
                                position.offset = v.x.toInt()
                                position.length = rlHandle.width
                            }
                        }
                        Side.Bottom -> when {
                            event.y < v.height - edgeSize && event.x <= ivStartSizeAdjuster.width -> {
                                resize = Resize.Start
                                dragStart = event.x.toInt()
                                position.offset = v.x.toInt()
                                position.length = rlHandle.width
                            }
                            event.y < v.height - edgeSize && event.x >= rlHandle.width - ivStartSizeAdjuster.width -> {
                                resize = Resize.End
                                dragStart = event.x.toInt()
                                position.offset = v.x.toInt()
                                position.length = rlHandle.width
                            }
                        }
                    }
                    // Consuming the down event is what makes the following MOVE and UP events
                    // arrive here.
                    return true

                } else if (event.action == MotionEvent.ACTION_MOVE) {

                    if (resize != Resize.None) {

                        // resize along the border the handle is attached to
                        when (handle.getSide()!!) {
                            Side.Left, Side.Right -> {
                                // For Start the touch y relative to the view is itself the shift,
                                // since the view's top moves with each step. For End the shift is
                                // the change since the previous move event, e.g. dragStart 350 and
                                // a move to 365 add 15 px of length.
                                var diff = event.y.toInt()
                                if (resize == Resize.End) {
                                    diff -= dragStart!!
                                }
                                // Left and Right use landscapeWidth as minimum, Top and Bottom
                                // portraitWidth. The new values go straight to the layout; the
                                // database is only written on ACTION_UP.
                                position = resizePosition(position, resize == Resize.Start, diff, widths.landscapeWidth)
                                position.applyVertical(v, rlHandle)
                                dragStart = event.y.toInt()
                            }
                            Side.Top, Side.Bottom -> {

                                var diff = event.x.toInt()
                                if (resize == Resize.End) {
                                    diff -= dragStart!!
                                }
                                position = resizePosition(position, resize == Resize.Start, diff, widths.portraitWidth)
                                position.applyHorizontal(v, rlHandle)
                                dragStart = event.x.toInt()
                            }
                        }

                        return true
                    } else {
                        // start a drag once the finger moved far enough from the down position
                        val diff = PointUtils.distance(downEvent!!.x, downEvent!!.y, event.x, event.y)
                        L.i { "Diff: $diff | minDragDistance: $minDragDistance" }
                        if (diff >= minDragDistance) {
                            // start drag and drop
                            val success = ViewCompat.startDragAndDrop(v, clipData, shadowBuilder, v, 0)
                            if (success) dragging = true
                            L.i { "startDragAndDrop: $success" }
                            return success
                        }
                    }
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // Only resizes are validated here; a drag is validated by the drag listener
                    // instead.
                    if (resize != Resize.None) {
                        val side = handles!![index].getSide()!!
                        val valData = createValidationData(v, side, landscape)

                        // Valid results are stored. Invalid results without overlap are laid out
                        // again from the stored handle. With overlap, checkOverlap has already
                        // replaced the view, so nothing more is done.
                        if (valData.valid) {
                            storeHandle(handles!![index], valData.side, valData.viewPosition, valData.totalLength)
                        } else if (!valData.overlapFound) {
                            val hvg = v.getTag(R.id.tag_handle_view_group) as HandleViewGroup
                            hvg.updateLayout(handlesRect, handles!![index], side, index, isHandleSelected(handles!![index]), null, null)
                        }
                        L.i { "RESIZED: " + index + " | Validation: " + valData }
                    }
                }

                // MOVE events below the drag distance and UP events both end here with false.
                return false
            }

        })
    }

    // Shows the selected handle's stored relative offset and length as the seek bar range and in
    // the info text. Example: offset 0.2 and length 0.5 give 200 to 700 on the 0..1000 bar and a
    // text with length 50, offset 20 and rest 30 percent. With onlyInformation true only the text
    // changes.
    private fun updateSeekBarAndInfo(side: Side, onlyInformation: Boolean) {
        val index = binding!!.spHandle.selectedItemPosition
        val offsetPercent = handles!![index].getRelativeOffset()!! * 100.0
        val lengthPercent = handles!![index].getRelativeLength()!! * 100.0
        val restPercent = 100.0 - offsetPercent - lengthPercent

        val progressMinPer = handles!![index].getRelativeOffset()!! * MAX_PROGRESS
        val progressLengthPer = handles!![index].getRelativeLength()!! * MAX_PROGRESS

        if (!onlyInformation) {
            var pMinAdjusted = progressMinPer.toFloat()
            var pMaxAdjusted = (progressMinPer + progressLengthPer).toFloat()
            // Clamps into the bar's own range, so stored values outside 0..1 cannot place the
            // thumbs beyond it.
            if (pMinAdjusted < binding!!.rsb.minProgress) {
                pMinAdjusted = binding!!.rsb.minProgress
            }
            if (pMaxAdjusted > binding!!.rsb.maxProgress) {
                pMaxAdjusted = binding!!.rsb.maxProgress
            }
            binding!!.rsb.setProgress(pMinAdjusted, pMaxAdjusted)
        }

        binding!!.tvHandleData.text = getString(if (side.isHorizontal()) R.string.handle_data_info_left_right else R.string.handle_data_info_top_bottom, lengthPercent, offsetPercent, restPercent)
    }

    // Converts pixels into fractions of the area length, e.g. offset 320 and length 800 in a 1600
    // px area store 0.2 and 0.5. The seek bar and text are then refreshed for the selected handle.
    private fun storeHandle(handle: IDBHandle, side: Side, position: ViewPosition, totalLengthForView: Int) {
        val index = handles!!.indexOf(handle)

        // update the handle and write it to the DB first
        handle.setRelativeOffset(position.offset.toDouble() / totalLengthForView)
        handle.setRelativeLength(position.length.toDouble() / totalLengthForView)
        handle.setSide(side)

        RxDBUpdateManagerProvider.get().updateItem(handle, true)

        // then keep the internal list in sync
        if (index != -1) {
            handles!![index] = handle
        } else {
            // A handle not found by indexOf overwrites the entry at the spinner position instead;
            // with no selection no entry is replaced.
            val selected = binding!!.spHandle.selectedItemPosition
            if (selected != AdapterView.INVALID_POSITION) {
                handles!![selected] = handle
            }
        }
        updateSeekBarAndInfo(side, false)
    }

    // Moves the start or the end edge by diff and enforces minSize. Example: offset 100, length
    // 300, Start, diff 50 gives offset 150 and length 250; with minSize 280 this becomes offset
    // 120 and length 280. An End shrink to 260 just becomes 280. The passed object is changed and
    // returned.
    private fun resizePosition(position: ViewPosition, start: Boolean, diff: Int, minSize: Int) : ViewPosition {
        if (start) {
            position.offset += diff
            position.length -= diff
        } else {
            position.length += diff
        }

        // On a Start resize the missing length is taken from the offset, so offset plus length,
        // the far end, stays where it was.
        if (position.length < minSize) {
            if (start) {
                position.offset -= minSize - position.length
                position.length = minSize
            } else {
                position.length = minSize
            }
        }
        return position
    }

    // The spinner's item count equals the handle count, because titles are added and removed
    // together with handles.
    private fun updateHandleInfoText() {
        binding!!.tvHandleInfo.text = getString(R.string.handle_info, binding!!.spHandle.count)
    }

    // With updateDrawnHandles false only the selection backgrounds are refreshed on the existing
    // views. With true every handle view is rebuilt in list order with a new touch listener, and
    // the drag listener is installed again.
    private fun refreshHandles(id: Int?, updateDrawnHandles : Boolean) {
        val handleIndex = binding!!.spHandle.selectedItemPosition

        // no handle is selected while the list is empty (the drag listener ignores that case too)
        val handle = handles!!.getOrNull(handleIndex)

        L.i { "handleIndex = " + handleIndex + " | mHandles.size() = " + handles!!.size + " | updateDrawnHandles = " + updateDrawnHandles }
        updateHandleInfoText()
        // With an empty list or no selection the seek bar keeps its previous range.
        if (handle != null)
            updateSeekBarAndInfo(handle.getSide()!!, false)

        if (!updateDrawnHandles) {
            // just update layout
            val l = binding!!.rlHandles
            val childCount = l.childCount
            // Assumes rlHandles has exactly one child per handle, in the same order as handles.
            for (i in 0 until childCount)
            {
                val viewGroup = getHandleViewGroup(i)
                val handle = handles!![i]
                viewGroup.updateHandleBackground(handle, handle.getSide()!!, isHandleSelected(handle))
            }
        }
        else {
            // update everything
            // draw data for all handles
            binding!!.rlHandles.removeAllViews()
            val count = handles!!.size
            for (i in 0 until count) {
                val viewGroup = addHandleView(handles!![i], i)
                setupTouchListener(viewGroup, handles!![i], i)
            }

            // setup drag & drop
            setupDragListener()
        }
    }

    // Reads the view's current offset and length along its side and checks them against the area
    // length and the minimum width. Then it runs checkOverlap, which may replace the view.
    // Example: on a 1600 px side, offset 1400 and length 300 fail because 1700 exceeds 1600.
    private fun createValidationData(view: View, side: Side, landscape: Boolean): ValidationData {
        val minWidth = MinWidths(this, screenSizePortrait!!)

        val offset = (if (side.isHorizontal()) view.y else view.x).toInt()
        val length = if (side.isHorizontal()) view.height else view.width
        val position = ViewPosition(offset, length)
        // occupiedSpace is the whole area length on that axis and becomes the totalLength that
        // storeHandle divides by.
        val occupiedSpace = if (side.isHorizontal()) binding!!.rlHandles.height else binding!!.rlHandles.width

        // Validate: size
        val sizeValid = position.length + position.offset <= occupiedSpace && position.offset >= 0 && position.length >= 0 && position.length >= minWidth.getWidthForSide(side)

        // Validate: Overlap
        val overlap = checkOverlap(view)

        // show snackbar if size was not correct
        if (!overlap && !sizeValid) {
            SnackbarManagerImpl.showError(binding!!.root, R.string.error_handles_wrong_size_or_position, Snackbar.LENGTH_SHORT)
        }

        // An error is shown above only for a size problem without overlap, because checkOverlap
        // shows its own message; valid is derived inside ValidationData.
        return ValidationData(overlap, sizeValid, position, occupiedSpace, side)
    }

    // Appends the handle to the list, to the views and to the spinner at the same new last index,
    // which keeps the index match, then selects it.
    fun addHandle(handle: IDBHandle) {
        handles!!.add(handle)
        val count = handles!!.size
        val index = count - 1
        val viewGroup = addHandleView(handle, index)
        setupTouchListener(viewGroup, handle, index)
        (binding!!.spHandle.adapter as ArrayAdapter<String>).add(getHandleTitle(index))
        binding!!.spHandle.setSelection(binding!!.spHandle.count - 1)
        updateHandleInfoText()
    }

    // Removes the handle from the list and the last spinner title, which keeps the position-based
    // numbering in sequence. The selection stays when still in range; otherwise it moves to the
    // new last handle, or to 0 when there was none. All views are then rebuilt.
    fun removeHandle(handleIndex: Int) {
        handles!!.removeAt(handleIndex)
        (binding!!.spHandle.adapter as ArrayAdapter<String>).remove((binding!!.spHandle.adapter as ArrayAdapter<String>).getItem(((binding!!.spHandle.adapter as ArrayAdapter<String>)).count - 1))
        if (binding!!.spHandle.selectedItemPosition != AdapterView.INVALID_POSITION && binding!!.spHandle.selectedItemPosition < handles!!.size) {
            refreshHandles(null, true)
            return
        }
        if (binding!!.spHandle.selectedItemPosition >= handles!!.size)
            binding!!.spHandle.setSelection(handles!!.size - 1)
        else
            binding!!.spHandle.setSelection(0)

        refreshHandles(null, true)
    }

    // Finds handles whose side now differs from the side recorded at first launch and maps each to
    // its original side. Handles whose id is not in the recorded list, such as ones added in this
    // session, are skipped.
    override fun onBackPressed() {
        // detect sides that need changes
        val changedHandles = HashMap<IDBHandle, Side>()
        for (handle in handles!!) {
            val index = originalHandleIds!!.indexOf(handle.id)
            if (index < 0) continue
            if (originalSides!![index] != handle.getSide()!!.ordinal) {
                changedHandles[handle] = Side.values()[originalSides!![index]]
            }
        }

        val handleChangeEvents = HashSet<Long>()
        // go through changed handles

        for ((handle, otherSide) in changedHandles) {
            // Only handles for which isOpposite holds against the original side get their
            // sidebars' triggers rotated. Other changed handles still get update events below.
            if (!handle.getSide()!!.isOpposite(otherSide)) continue
            val sidebarsChanged = arrayListOf<IDBSidebar>()
            for (sidebar in sidebars!!) {
                // Triggers pointing out of or into the new side are both rotated with
                // rotateTriggerForSide; other triggers stay as they are. Each rotated sidebar's id
                // is recorded for its own event.
                if (sidebar.parentId != null && handle.id == sidebar.parentId) {
                    // sidebar is child of the changed handle
                    if (HandleUtil.isTriggerPointingOutOf(handle.getSide()!!, sidebar.handleTrigger)) {
                        val before = sidebar.handleTrigger
                        sidebar.handleTrigger = HandleUtil.rotateTriggerForSide(handle.getSide()!!, sidebar.handleTrigger)!!
                        sidebarsChanged += sidebar
                        handleChangeEvents += sidebar.id
                        L.i { "Sidebar Trigger differs: " + sidebar.name + " (" + sidebar.id + ") - " + before + " => " + sidebar.handleTrigger }
                    } else if (HandleUtil.isTriggerPointingInto(handle.getSide()!!, sidebar.handleTrigger)) {
                        val before = sidebar.handleTrigger
                        sidebar.handleTrigger = HandleUtil.rotateTriggerForSide(handle.getSide()!!, sidebar.handleTrigger)!!
                        sidebarsChanged += sidebar
                        handleChangeEvents += sidebar.id
                        L.i { "Sidebar Trigger differs: " + sidebar.name + " (" + sidebar.id + ") - " + before + " => " + sidebar.handleTrigger }
                    }
                }
            }
            // All sidebars changed for this handle are written in one call, which may be an empty
            // list.
            RxDBUpdateManagerProvider.get().updateItems(sidebarsChanged, true)
        }

        // collect the sidebars of all changed handles
        val handleIds = changedHandles.keys.map { it.id }

        // Starts as every sidebar whose parent is any changed handle.
        val sidebarChangeEventsToRemove = HashSet<Long>()
        for (sidebar in sidebars!!) {
            if (handleIds.contains(sidebar.parentId)) {
                sidebarChangeEventsToRemove += sidebar.id
            }
        }

        // sidebars with changed triggers get their event here and are not notified again below
        for (sidebarId in handleChangeEvents) {
            EventManagerProvider.eventManager.post(UpdateSidebarView(sidebarId, false, true))
            // updateSidebar runs only for sidebars whose trigger was rotated.
            RxDBUpdateManagerImpl.updateSidebar(sidebarId)
            sidebarChangeEventsToRemove -= sidebarId
        }

        // trigger an update event of all remaining sidebars of changed handles
        for (sidebarId in sidebarChangeEventsToRemove) {
            EventManagerProvider.eventManager.post(UpdateSidebarView(sidebarId, false, true))
        }
        // Carries the selected spinner position and the ids of the sidebars whose triggers were
        // rotated.
        EventManagerProvider.eventManager.post(HandleSetupEvent(binding!!.spHandle.selectedItemPosition, handleChangeEvents))

        // finish activity by default
        super.onBackPressed()
        // Same fade transition as launch uses when opening this screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onClick(view: View) {
        when {
            view.id == R.id.btHelp -> {
                TutorialManager.showTutorial(true, null, this, null, null)
            }
            // The boolean returned by handleMigration becomes the new handle's enabled flag.
            view.id == R.id.btAdd -> {
                // ADD
                val hid = VersionManagerProvider.get().handleMigration(-1, this, handles!!, null, false)

                val existingHandles = RxDBDataManagerImpl.handlesManager.getList()

                // createHandle gets the current database list; a null result is reported with the
                // maximum-count message.
                val handle = DBManagerProvider.instance.createHandle(existingHandles, null)
                if (handle != null) {
                    handle.isEnabled = hid
                    // The handle is inserted into the database before it is added to the list,
                    // views and spinner.
                    RxDBUpdateManagerProvider.get().insertItem(handle)
                    addHandle(handle)
                    SnackbarManagerImpl.showSnackbar(binding!!, R.string.new_handle_added)
                } else {
                    SnackbarManagerImpl.showSnackbar(binding!!, R.string.error_max_handles_count_reached)
                }
            }
            // At least one handle must remain, judged both by the database list and by the local
            // list.
            view.id == R.id.btDelete -> {
                // REMOVE
                if (RxDBDataManagerImpl.handlesManager.getList().size == 1 || handles!!.size == 1)
                    SnackbarManagerImpl.showSnackbar(binding!!, R.string.error_min_handles_count_reached)
                else {
                    val handleIndex = binding!!.spHandle.selectedItemPosition
                    val handleId = handles!![handleIndex].id
                    val extras = Bundle()
                    // Both the index and the id go into the dialog extras. The DialogInfoEvent
                    // handler in onCreate deletes by id in the database and by index locally, so
                    // the selection at confirm time does not matter.
                    extras.putInt(HANDLE_INDEX_KEY, handleIndex)
                    extras.putLong(HANDLE_ID_KEY, handleId)
                    DialogInfo(
                        R.string.dlg_delete_handle_title,
                        R.string.dlg_delete_handle_title.asText(),
                        getString(R.string.dlg_delete_handle_question, binding!!.spHandle.selectedItemPosition + 1).toText(),
                        R.string.yes.asText(),
                        R.string.cancel.asText(),
                        extra = extras
                    ).create().show(this)
                }
            }
            view.id == R.id.btBack -> {
                // trigger the backpressed event
                onBackPressed()
            }
        }
    }

    // Lifecycle
    // -------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initial sizes of the screen; the layout callback below replaces both with the measured
        // area.
        screenSizeLandscape = Tools.getScreenSize(this, true)
        screenSizePortrait = Tools.getScreenSize(this, false)

        // Loaded again on each creation, so after recreation the list reflects the database while
        // the original sides come from saved state.
        handles = RxDBDataManagerImpl.handlesManager.getList().toMutableList()
        sidebars = RxDBDataManagerImpl.sidebarsManager.getList().toMutableList()

        if (savedInstanceState == null) {
            // get selected handle index for spinner
            val indexBundle = intent.extras
            // The intent's index picks the first spinner selection; without it the first handle is
            // used.
            selectedHandle = if (indexBundle != null && indexBundle.containsKey(HANDLE_INDEX_KEY)) {
                indexBundle.getInt(HANDLE_INDEX_KEY)
            } else {
                0
            }


            // store original data to compute changes for rotation
            originalHandleIds = arrayListOf()
            originalSides = arrayListOf()
            for (handle in handles!!) {
                originalHandleIds!!.add(handle.id)
                originalSides!!.add(handle.getSide()!!.ordinal)
            }
        }

        // Backed by a mutable ArrayList, so addHandle and removeHandle can add and remove titles.
        val spAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, ArrayList<String>())
        spAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        // fill adapter & handles
        run {
            var i = 0
            val l = handles!!.size
            while (i < l) {
                spAdapter.add(getHandleTitle(i))
                ++i
            }
        }
        // check if the handle exists, otherwise select the first one
        if (selectedHandle >= spAdapter.count) {
            selectedHandle = 0
        }

        binding!!.spHandle.adapter = spAdapter
        // The selection is set without animation before the views exist.
        binding!!.spHandle.setSelection(selectedHandle, false)
        L.i { "mHandles.size() = " + handles!!.size }
        L.i { "spHandle.getSelectedItemPosition() = " + binding!!.spHandle.selectedItemPosition }

        // An empty list is only logged, together with the database's handle count; later code
        // copes through getOrNull and the drag listener's empty check.
        if (handles!!.size == 0) {
            val dbhandles = DBManagerImpl.allHandles
            L.e { "mHandles.size() = 0 | handles in DB: " + dbhandles.size }
        }

        // adjust top margin of the handles area
        (binding!!.rlHandles.layoutParams as FrameLayout.LayoutParams).topMargin = ViewUtil.getTopInset(this)

        // setup listeners
        ListenerUtil.postSpinnerListenerRegistration(binding!!.spHandle, this)

        // Delete handle event
        RxUtil.observeEvent(DialogInfoEvent::class.java, this).subscribe(Consumer {
            // Only the delete dialog's positive answer is handled: the handle is read back by id,
            // deleted from the database, then removed locally by index.
            if (it.id == R.string.dlg_delete_handle_title && it.isPositive) {
                // positive button was clicked => delete handle
                val handleId = it.getExtra<Long>(HANDLE_ID_KEY)!!
                val handleIndex = it.getExtra<Int>(HANDLE_INDEX_KEY)!!
                val handle = RxDBDataManagerImpl.handlesManager.getSingle(handleId)
                RxDBUpdateManagerImpl.deleteHandle(handle)
                removeHandle(handleIndex)
            }
        })

        // setup add/delete buttons
        var d = IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_add)
        d.color(IconicsColor.colorInt(0xFF000000.toInt()))

        var d2 = IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_delete)
        d2.color(IconicsColor.colorInt(0xFFFFFFFF.toInt()))

        binding!!.btAdd.setCompoundDrawables(d, null, null, null)
        binding!!.btDelete.setCompoundDrawables(d2, null, null, null)

        // setup seek bar
        val seekBar = binding!!.rsb
        // The bar runs from 0 to MAX_PROGRESS, so one unit is a tenth of a percent of the side
        // length.
        seekBar.setRange(0f, MAX_PROGRESS.toFloat())
        seekBar.setTickMarkNumber(1)
        seekBar.setTickMarkTextArray(arrayOf("0%", "25%", "50%", "75%", "100%"))
        seekBar.setOnRangeChangedListener( object : OnRangeChangedListener {
            // startData is the view's geometry when a thumb is grabbed, endData the last geometry
            // applied during that touch. endData is cleared after every release, so a release
            // without movement changes nothing.
            private var startData : HandleData? = null
            private var endData : HandleData? = null

            override fun onStartTrackingTouch(rangeSeekBar: RangeSeekBar, isLeft: Boolean) {
                val handleIndex = binding!!.spHandle.selectedItemPosition
                val view = getHandleViewGroup(handleIndex).container
                startData = HandleData.createHandleDataForView(handleIndex, handles!!, view, binding!!)

            }

            override fun onStopTrackingTouch(rangeSeekBar: RangeSeekBar, isLeft: Boolean) {
                if (endData != null && startData != null) {
                    val landscape = Tools.isLandscape(this@HandleSetupDragDropActivity)
                    val handleIndex = binding!!.spHandle.selectedItemPosition
                    val handle = handles!![handleIndex]
                    val viewGroup = getHandleViewGroup(handleIndex)
                    val view = viewGroup.container

                    val valData = this@HandleSetupDragDropActivity.createValidationData(viewGroup.container, handle.getSide()!!, landscape)
                    if (valData.valid) {
                        // The stored geometry is endData's, computed from the thumbs, with the
                        // total length taken when it was created.
                        this@HandleSetupDragDropActivity.storeHandle(handle, handle.getSide()!!, endData!!.position, endData!!.totalLength)
                    } else {
                        this@HandleSetupDragDropActivity.applyHandleDataToView(view, startData!!)
                    }
                }
                endData = null
            }

            override fun onRangeChanged(rangeSeekBar: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                if (isFromUser) {
                    L.i  { "Aktueller Progress: $leftValue <-> $rightValue" }

                    val handleIndex = binding!!.spHandle.selectedItemPosition
                    val handle = handles!![handleIndex]
                    val viewGroup = getHandleViewGroup(handleIndex)
                    val view = viewGroup.container

                    // The factor is the area length along the handle's side, from
                    // screenSizeLandscape. Example: thumbs at 200 and 700 on a 1600 px side give
                    // offset 320 and length 800, which are applied to the views at once; storing
                    // waits for the release.
                    val factor = (if (handle.getSide()!!.isHorizontal()) screenSizeLandscape!!.y else screenSizeLandscape!!.x)
                    val position = ViewPosition()
                    position.offset = (leftValue.toDouble() * factor / MAX_PROGRESS).toInt()
                    position.length = (factor * (rightValue - leftValue).toDouble() / MAX_PROGRESS).toInt()
                    // isHorizontal() is passed as applyToViews' landscape flag, which selects
                    // applyVertical for those sides.
                    position.applyToViews(handle.getSide()!!.isHorizontal(), viewGroup.container, viewGroup.handleLayout)
                    endData = HandleData.createHandleData(handleIndex, handle.getSide()!!, position, binding!!)
                    // The text is computed from the thumb values directly, not from the stored
                    // handle.
                    val offsetPercent = leftValue.toDouble() * 100.0 / MAX_PROGRESS
                    val lengthPercent = (rightValue - leftValue).toDouble() * 100.0 / MAX_PROGRESS
                    val restPercent = 100.0 - offsetPercent - lengthPercent
                    binding!!.tvHandleData.text = getString(if (handle.getSide()!!.isHorizontal()) R.string.handle_data_info_left_right else R.string.handle_data_info_top_bottom, lengthPercent, offsetPercent, restPercent)
                }
            }
        })

        (binding!!.rlHandles.layoutParams as FrameLayout.LayoutParams).topMargin = ViewUtil.getTopInset(this)

        // Runs when rlHandles is laid out: the measured area replaces both screen sizes, all
        // handle views are built and the drag listener installed, then the tutorial may show.
        // Example: a 1920 x 1000 area in landscape gives screenSizeLandscape 1920 x 1000 and
        // screenSizePortrait 1000 x 1920.
        com.michaelflisar.swissarmy.utils.ViewUtil.executeOnGlobalLayoutOrDirectly(binding!!.rlHandles) {

            // measure the area available for the handles
            val width = binding!!.rlHandles.width
            val height = binding!!.rlHandles.height
            handlesAreaSize = Point(width, height)
            if (Tools.isLandscape(this)) {
                handlesAreaSizeRotated = Point(handlesAreaSize!!.y, handlesAreaSize!!.x)
            } else {
                handlesAreaSizeRotated = Point(handlesAreaSize!!)
            }
            screenSizeLandscape = handlesAreaSize
            screenSizePortrait = handlesAreaSizeRotated
            refreshHandles(null, true)

            TutorialManager.showTutorial(false, savedInstanceState, this, null, null)
        }
    }

    // Also runs when the activity is recreated, so the event is posted on each destroy, not only
    // when leaving.
    override fun onDestroy() {
        // notify listeners that the handles may have changed
        EventManagerProvider.eventManager.post(DialogHandleTrigger.HandleChangedEvent(R.string.trigger))
        super.onDestroy()
    }

    // Selection changes only refresh backgrounds, the seek bar and the text; the views are not
    // rebuilt.
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (adapterView.id == R.id.spHandle)
            refreshHandles(null, false)
    }

    override fun onPause() {
        super.onPause()
        L.i { "onPause" }
        // The handlesSetupActive preference is false while paused and true while resumed; each
        // change is followed by a PausedByEventStateChangedEvent.
        PrefManager.prefs.handlesSetupActive(false)
        EventManagerProvider.eventManager.post(PausedByEventStateChangedEvent())
    }

    override fun onResume() {
        super.onResume()
        L.i { "onResume" }
        PrefManager.prefs.handlesSetupActive(true)
        EventManagerProvider.eventManager.post(PausedByEventStateChangedEvent())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copied before super so the saved state holds the current spinner position.
        selectedHandle = binding!!.spHandle.selectedItemPosition

        super.onSaveInstanceState(outState)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {}

    // None means the current gesture may still become a drag.
    private enum class Resize {
        Start, End, None
    }

    // Offset and length in pixels along a handle's border; resizePosition changes it in place.
    private data class ViewPosition(var offset: Int = 0, var length: Int = 0)
    {
        fun applyToViews(landscape: Boolean, view: View, handleInnerView: RelativeLayout) {
            if (landscape)
                applyVertical(view, handleInnerView)
            else
                applyHorizontal(view, handleInnerView)
        }

        /**
         * Sets the container's top margin and height and the inner layout's height to the same
         * length; reassigning the layout params makes both views lay out again.
         */
        fun applyVertical(view: View, handleInnerView: RelativeLayout) {
            val adaptedViewLayout = view.layoutParams as RelativeLayout.LayoutParams
            val handleLayout = handleInnerView.layoutParams as RelativeLayout.LayoutParams

            adaptedViewLayout.topMargin = offset
            adaptedViewLayout.height = length
            handleLayout.height = length

            view.layoutParams = adaptedViewLayout
            handleInnerView.layoutParams = handleLayout
        }

        /**
         * Same as applyVertical on the other axis: left margin and width of the container, width
         * of the inner layout.
         */
        fun applyHorizontal(view: View, handleInnerView: RelativeLayout) {
            val adaptedViewLayout = view.layoutParams as RelativeLayout.LayoutParams
            val handleLayout = handleInnerView.layoutParams as RelativeLayout.LayoutParams

            adaptedViewLayout.leftMargin = offset
            adaptedViewLayout.width = length
            handleLayout.width = length

            view.layoutParams = adaptedViewLayout
            handleInnerView.layoutParams = handleLayout
        }
    }

    // valid is derived from the two checks; totalLength is the area length that storeHandle
    // divides by.
    private data class ValidationData(val overlapFound: Boolean, val positionIsValid: Boolean, val viewPosition: ViewPosition, val totalLength: Int, val side: Side, val valid: Boolean = !overlapFound && positionIsValid)

    // Fixed snapshot of one handle's geometry in pixels along its side; the default handleIndex -1
    // belongs to the placeholder the drag listener holds before the first drag.
    private class HandleData(val handleIndex: Int = -1, val side: Side = Side.Left, val positionOffset: Int = 0, val positionLength: Int = 0, val totalLength: Int = 0)
    {
        companion object {
            fun createHandleData(index: Int, side: Side, position: ViewPosition, binding: ActivityHandleSetupBinding) = HandleData(index, side, position.offset, position.length, if (side.isHorizontal()) binding.rlHandles.height else binding.rlHandles.width)
            /**
             * For isHorizontal sides the offset comes from y and the length from height, otherwise
             * from x and width; totalLength is rlHandles' size on the same axis.
             */
            fun createHandleDataForView(index: Int, handles: List<IDBHandle>, view: View, binding: ActivityHandleSetupBinding) : HandleData
            {
                val side = handles[index].getSide()!!
                val offset = (if (side.isHorizontal()) view.y else view.x).toInt()
                val length = if (side.isHorizontal()) view.height else view.width
                val totalLength = if (side.isHorizontal()) binding.rlHandles.height else binding.rlHandles.width
                return HandleData(index, side, offset, length, totalLength)
            }
        }

        /**
         * Builds a new ViewPosition on each access, so callers may change it without changing the
         * snapshot.
         */
        val position: ViewPosition
            get() = ViewPosition(positionOffset, positionLength)
    }

    // Minimum handle lengths in pixels. The dp minimum is scaled by portrait width over height for
    // one axis. Example: 60 px with a 1080 x 1920 portrait size gives 33 px; in portrait,
    // portraitWidth is 60 and landscapeWidth 33, in landscape the two swap.
    private class MinWidths(context: Context, screenSizePortrait: Point) {
        private val baseWidth: Int = Tools.convertDpToPixel(SetupProvider.instance.minHandleWidth(), context)
        private val scaledWidth: Int = (baseWidth.toFloat() * screenSizePortrait.x / screenSizePortrait.y).toInt()

        val portraitWidth: Int = if (Tools.isLandscape(context)) baseWidth else scaledWidth
        val landscapeWidth: Int = if (Tools.isLandscape(context)) scaledWidth else baseWidth

        fun getWidthForSide(side: Side) = if (side.isHorizontal()) landscapeWidth else portraitWidth
    }

    companion object
    {
        // Upper end of the seek bar range; relative values are multiplied by it and thumb values
        // divided by it.
        val MAX_PROGRESS = 1000

        // Key used both in the launch intent and in the delete dialog extras.
        val HANDLE_INDEX_KEY = "handleIndex"
        val HANDLE_ID_KEY = "handleId"

        // Starts this screen with the handle at handleIndex preselected; onCreate falls back to 0
        // if the index is out of range.
        fun launch(parent: FragmentActivity, handleIndex: Int)
        {
            val intent = Intent(parent, HandleSetupDragDropActivity::class.java)
            intent.putExtra(HANDLE_INDEX_KEY, handleIndex)
            parent.startActivity(intent)
            parent.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

}
