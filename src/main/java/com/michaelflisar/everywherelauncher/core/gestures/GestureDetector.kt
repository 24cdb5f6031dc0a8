/*
 * Turns a stream of Android touch events into gesture callbacks by passing each event through a
 * shared touch history and a fixed chain of detectors. handleTouch feeds a VelocityTracker, lets
 * handleAction record copies of the down, move and up events, plus velocities, focus points and
 * deltas, in the State, and then asks the cancel, long-press, swipe and tap detectors in that
 * order for a result. A gesture or cancel result goes through dispatchResult, which clears the
 * State, the detectors and pending handler messages before anything is reported. Detectors can
 * also post delayed messages to the inner Handler, and those results take the same dispatch path.
 * After a cancel result no detector runs until the next ACTION_UP or ACTION_CANCEL.
 */
package com.michaelflisar.everywherelauncher.core.gestures

import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.VelocityTracker
import com.michaelflisar.everywherelauncher.core.gestures.detectors.CancelDetector
import com.michaelflisar.everywherelauncher.core.gestures.detectors.GestureSetup
import com.michaelflisar.everywherelauncher.core.gestures.detectors.LongPressDetector
import com.michaelflisar.everywherelauncher.core.gestures.detectors.SwipeDetector
import com.michaelflisar.everywherelauncher.core.gestures.detectors.TapDetector
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager
import com.michaelflisar.everywherelauncher.ui.toast.SingleToast
import com.michaelflisar.lumberjack.L
import timber.log.Timber

/**
 * The inner Handler is built with the no-argument constructor when this object is created, so
 * delayed detector messages are delivered on the Looper of the thread that constructed it.
 */
class GestureDetector(
    private val setup: GestureSetup,
    private val callback: Callback
) : GestureTouchListener.Detector {

    // -----------------------------
    // Private Variables
    // -----------------------------

    private val handler = GestureHandler()
    /**
     * All four detectors share the same setup and handler, so every message they post is delivered
     * to GestureHandler.handleMessage.
     */
    private val tapDetector = TapDetector(setup, handler)
    private val longPressDetector = LongPressDetector(setup, handler)
    private val swipeDetector = SwipeDetector(setup, handler)
    private val cancelDetector = CancelDetector(setup, handler)

    /**
     * Order matters. The cancel detector runs first, and a Cancel result stops the loop. Once one
     * detector emits a gesture for an event, each later detector that implements
     * IDetectorEnableable is disabled for that event.
     */
    private val detectors: List<IDetector> = listOf(cancelDetector, longPressDetector, swipeDetector, tapDetector)

    /**
     * A single State object is reused for every touch sequence and is emptied only by reset, so
     * recorded events can span several sequences.
     */
    private val state = State()

    /**
     * Obtained lazily on the first event, then recycled and set to null after ACTION_UP or a
     * cancel result, so each touch sequence starts with empty velocity history.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Set by cancelState after a Cancel result. While it is true, detect is not called. It is
     * cleared again by activateState on ACTION_UP or ACTION_CANCEL.
     */
    private var cancelled = false

    // -----------------------------
    // Touch Handling
    // -----------------------------

    override fun handleTouch(event: MotionEvent?): Boolean {

        // A null event records nothing and reports the touch as unhandled.
        if (event == null)
            return false

        val data = MotionEventData.from(event)

        // The event is added before handleAction, so the velocities it computes already include
        // this event.
        addVelocityMovement(event)

        // Strips the pointer-index bits. For example, a second finger going down arrives with
        // index 1 encoded in the action but becomes plain ACTION_POINTER_DOWN here.
        val maskedAction = data.action and MotionEvent.ACTION_MASK
        var resetVelocityTracker = handleAction(event, data, maskedAction)

        // eventEmitted is only read by the debug log below and does not affect the return value.
        var eventEmitted = true
        var handled = false

        // These logs are written only when the debug manager enables gesture logging and Timber
        // has at least one tree planted.
        L.b.c { DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { log ->
            if (log.b() && Timber.treeCount() > 0) {
                Timber.d("Gesture app: $data")
            }
        }
        L.b.c { DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { log ->
            if (log.b() && Timber.treeCount() > 0) {
                Timber.d("Gesture state: $state")
            }
        }

        if (!cancelled) {
            var enabled = true
            eventEmitted = false
            for (detector in detectors) {
                // enabled turns false after the first gesture, so passing !enabled disables the
                // remaining detectors. For example, if the swipe detector emits a gesture, the tap
                // detector receives updateEnabled(longPressActive, true) before its own detect
                // call. The long-press detector is never toggled here.
                if (detector != longPressDetector && detector is IDetectorEnableable) {
                    detector.updateEnabled(longPressDetector.isActive(), !enabled)
                }
                val result = detector.detect(event, data, state, maskedAction)
                // The return value is true if any detector that ran marked the event handled, even
                // without a gesture.
                handled = handled || result.isHandled
                // Only the first gesture result per event is dispatched, because enabled stays
                // false for the rest of the loop.
                if (enabled && result is EventResult.Gesture) {
                    dispatchResult(HandlerResult.Gesture(result.event, result.value))
                    enabled = false
                    eventEmitted = true
                }
                // A cancel resets everything through dispatchResult, then ignores the rest of this
                // touch sequence and drops the tracker. break keeps later detectors from seeing
                // the event.
                if (result is EventResult.Cancel) {
                    dispatchResult(HandlerResult.Cancel)
                    cancelState()
                    eventEmitted = true
                    resetVelocityTracker = true
                    break
                }
            }
        } else {
            eventEmitted = false
        }

        // resetVelocityTracker is true after ACTION_UP or a cancel result, so the next event
        // obtains a fresh tracker.
        if (resetVelocityTracker) {
            velocityTracker?.recycle()
            velocityTracker = null
        }

        L.b.c { DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { log ->
            if (log.b() && Timber.treeCount() > 0) {
                Timber.d("GestureDetector: handled: $handled, eventEmitted: $eventEmitted, cancelled: $cancelled, ev = $event")
            }
        }

        return handled
    }

    private fun addVelocityMovement(event: MotionEvent) {
        // VelocityTracker.obtain takes an instance from the platform pool. It is handed back with
        // recycle in handleTouch.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(event)
    }

    private fun dispatchResult(result: HandlerResult): Boolean {
        when (result) {
            is HandlerResult.None -> return false
            is HandlerResult.Gesture -> {
                // reset runs before the callback. Pending messages from this sequence are
                // therefore removed and cannot produce a second result, and the callback runs with
                // an already cleared State.
                reset(false)
                if (DebugManager.getBooleanFlag("visualGestureDebugging"))
                    SingleToast.show("Gesture: ${result.event}${result.value?.let { " ($it)" } ?: ""}")
                callback.onGesture(result.event, result.value)
            }
            is HandlerResult.Cancel -> reset(false)
        }
        // Returns true for both Gesture and Cancel, which tells GestureHandler to stop offering
        // the message to further detectors.
        return true
    }

    // -----------------------------
    // State handling
    // -----------------------------

    private fun cancelState() {
        // Calling it twice has no extra effect; the debug toast appears only when the flag
        // actually changes.
        if (cancelled)
            return
        cancelled = true
        if (DebugManager.getBooleanFlag("visualGestureDebugging")) {
            SingleToast.show("Gesture - STATE CANCELLED!")
        }
    }

    private fun activateState() {
        if (!cancelled)
            return
        cancelled = false
        if (DebugManager.getBooleanFlag("visualGestureDebugging")) {
            SingleToast.show("Gesture - STATE ACTIVATED")
        }
    }

    private fun reset(showToast: Boolean) {
        // Removes message ids 1 to 5 so that delayed detector messages from the cleared sequence
        // cannot act on the new, empty State.
        messageCodes.forEach {
            handler.removeMessages(it)
        }
        detectors.forEach { it.reset() }
        state.clear()

        if (DebugManager.getBooleanFlag("visualGestureDebugging") && showToast) {
            SingleToast.show("Gesture RESET")
        }
    }

    private fun handleAction(event: MotionEvent, data: MotionEventData, maskedAction: Int): Boolean {
        var resetVelocityTracker = false
        // With isCancelOnMultiTouch, an event whose action index is not 0 (for example a second
        // finger going down at index 1) leaves the State untouched and returns false. The
        // detectors still run on it, and the tracker has already received it.
        if (setup.isCancelOnMultiTouch && data.eventIndex != 0)
            return false
        when (maskedAction) {
            MotionEvent.ACTION_DOWN -> {
                callback.onActiveChanged(true)

                // The framework may reuse the incoming event, so a copy is stored. The State owns
                // these copies and recycles them in clear.
                val currentDownEvent = MotionEvent.obtain(event)
                // ACTION_DOWN always has action index 0, so every down lands in list 0. These
                // downs accumulate across touch sequences until a reset, meaning getDownEvents(0)
                // can hold downs from several sequences.
                state.addDownEvent(data.eventIndex, currentDownEvent)
                state.setDownFocus(data)
                state.setLastFocus(data)
                state.updateDelta(data)
                state.setStillDown(true)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                state.setLastFocus(data)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                state.setLastFocus(data)

                // since this is a POINTER UP event, we have at least 2 pointers
                velocityTracker!!.computeCurrentVelocity(
                    setup.gestureTimeout,
                    setup.maxFlingVelocity
                )

                // clear the velocities if another pointer moves against the lifted one
                clearOpposingVelocity(event, data.pointerCount)
            }

            // computeCurrentVelocity treats gestureTimeout as the time unit in milliseconds, so
            // velocities are pixels per gestureTimeout ms, each component capped at
            // maxFlingVelocity.
            MotionEvent.ACTION_MOVE -> {
                // compute velocity tracker
                velocityTracker!!.computeCurrentVelocity(
                    setup.gestureTimeout,
                    setup.maxFlingVelocity
                )

                val currentMoveEvent = MotionEvent.obtain(event)
                state.addMoveEvent(data.eventIndex, currentMoveEvent)
                // One velocity entry is appended per move event, measured for the pointer id at
                // the action index.
                state.getMoveVelocities().add(
                    Velocity(
                        velocityTracker!!.getXVelocity(data.eventPointerId),
                        velocityTracker!!.getYVelocity(data.eventPointerId)
                    )
                )
                state.setLastFocus(data)
                state.updateDelta(data)
            }

            // Clears all recorded state and detector state and re-enables detection.
            // onActiveChanged is called with false only on ACTION_UP.
            MotionEvent.ACTION_CANCEL -> {
                reset(false)
                activateState()
            }

            MotionEvent.ACTION_UP -> {
                // compute velocity tracker
                velocityTracker!!.computeCurrentVelocity(
                    setup.gestureTimeout,
                    setup.maxFlingVelocity
                )

                // Up events are stored like downs, so they also accumulate across sequences until
                // a reset.
                val currentUpEvent = MotionEvent.obtain(event)
                state.addUpEvent(data.eventIndex, currentUpEvent)
                state.getUpVelocities().add(
                    Velocity(
                        velocityTracker!!.getXVelocity(data.eventPointerId),
                        velocityTracker!!.getYVelocity(data.eventPointerId)
                    )
                )

                state.setStillDown(false)
                // The tracker is dropped after the detectors have seen this ACTION_UP, because
                // handleTouch recycles it only after the detector loop.
                resetVelocityTracker = true

                callback.onActiveChanged(false)
                activateState()
            }
        }
        return resetVelocityTracker
    }

    private fun clearOpposingVelocity(event: MotionEvent, pointerCount: Int) {
        // For ACTION_POINTER_UP the action index is the pointer being lifted.
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)

        val vx = velocityTracker!!.getXVelocity(pointerId)
        val vy = velocityTracker!!.getYVelocity(pointerId)
        // Example: the lifted pointer moves at (100, 0) and another pointer at (-50, 10). The dot
        // product is -5000, which is negative, so all tracked velocities are cleared and the loop
        // returns early.
        for (p in 0 until pointerCount) {
            if (p == pointerIndex) continue
            val bx = velocityTracker!!.getXVelocity(event.getPointerId(p))
            val by = velocityTracker!!.getYVelocity(event.getPointerId(p))
            // a negative dot product means the pointers move in opposite directions
            if (vx * bx + vy * by < 0) {
                velocityTracker!!.clear()
                return
            }
        }
    }

    // -----------------------------
    // Handler
    // -----------------------------

    inner class GestureHandler: Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // message 1 resets the whole gesture state
                reset(true)
            } else {
                // Any message other than id 1 is offered to the detectors in list order. The first
                // result that is not None is dispatched and ends the search.
                for (detector in detectors) {
                    if (dispatchResult(detector.handleMessage2(msg, state)))
                        return
                }
            }
        }
    }

    // -----------------------------
    // Interfaces
    // -----------------------------

    interface Callback {
        /**
         * value is null when the gesture carries no extra number. The debug toast then shows only
         * the event name.
         */
        fun onGesture(event: TouchEvent, value: Float?)

        /**
         * Called with true on ACTION_DOWN and with false on ACTION_UP.
         */
        fun onActiveChanged(active: Boolean)
    }

    /**
     * detect runs for every event while not cancelled, handleMessage2 runs for messages posted to
     * the shared handler, and reset runs on every dispatch, cancel or reset message.
     */
    interface IDetector {
        fun detect(current: MotionEvent, data: MotionEventData, state: State, maskedAction: Int): EventResult
        fun reset()
        fun handleMessage2(msg: Message, state: State): HandlerResult
    }

    interface IDetectorEnableable {

        var enabled: Boolean

        fun updateEnabled(longPressActive: Boolean, gestureEmitted: Boolean) {
            // A detector stays enabled only if no long press is active and no earlier detector has
            // emitted a gesture for the current event.
            enabled = !longPressActive && !gestureEmitted
        }
    }

    // -----------------------------
    // Data Models
    // -----------------------------

    data class MotionEventData(
        val action: Int,
        val focusX: Float,
        val focusY: Float,
        val pointerCount: Int,
        val eventIndex: Int,
        val eventAction: Int,
        val eventPointerId: Int
    ) {
        companion object {
            fun from(ev: MotionEvent): MotionEventData {
                val action = ev.action
                // On ACTION_POINTER_UP the lifted pointer is excluded from the focus point. In
                // every other case skipIndex stays -1 and all pointers count.
                val skipIndex = if ((action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) ev.actionIndex else -1

                var sumX = 0f
                var sumY = 0f
                val pointerCount = ev.pointerCount
                for (i in 0 until pointerCount) {
                    if (skipIndex == i) continue
                    sumX += ev.getX(i)
                    sumY += ev.getY(i)
                }
                // Example: three pointers at x = 0, 30 and 60, with index 2 lifting, give sumX =
                // 30, div = 2 and focusX = 15. Because pointer-up events have at least two
                // pointers, div never reaches 0.
                val div = when {
                    skipIndex != -1 -> pointerCount - 1
                    else -> pointerCount
                }
                val focusX = sumX / div
                val focusY = sumY / div
                return MotionEventData(
                    action = action,
                    focusX = focusX,
                    focusY = focusY,
                    pointerCount = pointerCount,
                    eventIndex = ev.actionIndex,
                    eventAction = ev.actionMasked,
                    eventPointerId = ev.getPointerId(ev.actionIndex)
                )
            }
        }
    }

    /**
     * Holds the touch history that the detectors read. Event lists are keyed by action index, and
     * velocities are kept in arrival order.
     */
    data class State(
        private val downEventsMap: HashMap<Int, ArrayList<MotionEvent>> = hashMapOf(),
        private val moveEventsMap: HashMap<Int, ArrayList<MotionEvent>> = hashMapOf(),
        private val upEventsMap: HashMap<Int, ArrayList<MotionEvent>> = hashMapOf(),

        private val moveVelocities: ArrayList<Velocity> = arrayListOf(),
        private val upVelocities: ArrayList<Velocity> = arrayListOf(),

        private var stillDown: Boolean = false,

        private var lastFocusX: Float = 0f,
        private var lastFocusY: Float = 0f,

        private var downFocusX: Float = 0f,
        private var downFocusY: Float = 0f,

        private var deltaX: Int = 0,
        private var deltaY: Int = 0,
        private var distance: Int = 0,
        private var scrollX: Float = 0f,
        private var scrollY: Float = 0f
    ) {
        /**
         * Counts the distinct indexes with recorded downs, not the number of downs stored.
         */
        val downCount: Int
            get() = downEventsMap.size

        /**
         * When nothing is recorded, a new empty list is returned and not stored, so adding to it
         * changes nothing.
         */
        fun getDownEvents(index: Int) = downEventsMap[index] ?: arrayListOf()

        fun getMoveEvents(index: Int) = moveEventsMap[index] ?: arrayListOf()

        fun getUpEvents(index: Int) = upEventsMap[index] ?: arrayListOf()

        fun getMoveVelocities() = moveVelocities

        fun getUpVelocities() = upVelocities

        fun isStillDown() = stillDown

        fun addDownEvent(index: Int, event: MotionEvent) {

            L.b.c { DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { log ->
                if (log.b() && Timber.treeCount() > 0) {
                    Timber.d("DownEvent: ${index} | ${event.getEventTime()}")
                }
            }

            val events = downEventsMap.getOrPut(index) { arrayListOf() }
            events.add(event)
            downEventsMap.put(index, events)
        }

        fun addMoveEvent(index: Int, event: MotionEvent) {
            val events = moveEventsMap.getOrPut(index) { arrayListOf() }
            events.add(event)
            moveEventsMap.put(index, events)
        }

        fun addUpEvent(index: Int, event: MotionEvent) {
            L.b.c { DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { log ->
                if (log.b() && Timber.treeCount() > 0) {
                    Timber.d("UpEvent: ${index} | ${event.getEventTime()}")
                }
            }

            val events = upEventsMap.getOrPut(index) { arrayListOf() }
            events.add(event)
            upEventsMap.put(index, events)
        }

        fun clear() {
            stillDown = false
            // Each stored copy is recycled before its map is cleared, which hands it back to the
            // platform pool.
            downEventsMap.values.forEach { values -> values.forEach { it.recycle() } }
            downEventsMap.clear()
            moveEventsMap.values.forEach { values -> values.forEach { it.recycle() } }
            moveEventsMap.clear()
            upEventsMap.values.forEach { values -> values.forEach { it.recycle() } }
            upEventsMap.clear()
            moveVelocities.clear()
            upVelocities.clear()
            lastFocusX = 0f
            lastFocusY = 0f
            downFocusX = 0f
            downFocusY = 0f
            deltaX = 0
            deltaY = 0
            distance = 0
            scrollX = 0f
            scrollY = 0f
        }

        fun getDistance() = distance

        fun setStillDown(value: Boolean) {
            stillDown = value
        }

        fun updateDelta(data: MotionEventData) {
            // toInt truncates toward zero, so a focus move of 10.7 pixels gives a delta of 10 and
            // -10.7 gives -10.
            deltaX = (data.focusX - downFocusX).toInt()
            deltaY = (data.focusY - downFocusY).toInt()
            // This is the squared distance. For example, deltaX = 3 and deltaY = 4 give 25, not 5.
            distance = deltaX * deltaX + deltaY * deltaY
            scrollX = lastFocusX - data.focusX
            scrollY = lastFocusY - data.focusY
        }

        fun setDownFocus(data: MotionEventData) {
            downFocusX = data.focusX
            downFocusY = data.focusY
        }

        fun setLastFocus(data: MotionEventData) {
            lastFocusX = data.focusX
            lastFocusY = data.focusY
        }
    }

    /**
     * One velocity sample, in the units produced by computeCurrentVelocity in handleAction.
     */
    class Velocity(
        val x: Float,
        val y: Float
    )

    /**
     * Results of delayed handler messages. None means the detector did not act, so the next
     * detector is asked.
     */
    sealed class HandlerResult {
        object None: HandlerResult()
        class Gesture(val event: TouchEvent, val value: Float? = null): HandlerResult()
        object Cancel: HandlerResult()
    }

    /**
     * Results of detect for a single event. isHandled feeds the value returned by handleTouch
     * independently of the result type.
     */
    sealed class EventResult(val isHandled: Boolean) {
        class Default(isHandled: Boolean) : EventResult(isHandled)
        class Gesture(isHandled: Boolean, val event: TouchEvent, val value: Float? = null) : EventResult(isHandled)
        class Cancel(isHandled: Boolean) : EventResult(isHandled)
    }

    companion object {
        // handler message ids that are removed on every reset
        private val messageCodes = listOf(1, 2, 3, 4, 5)
    }
}
