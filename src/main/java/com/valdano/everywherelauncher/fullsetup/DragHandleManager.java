/*
 * Builds, edits and persists the handle views that the full setup screen places along the screen
 * edges. initHandles inflates one view per entry of activity.getHandles() into
 * binding.handleContainer at the same index, and styles and sizes each from its stored Handle
 * values. Container child i, handle list entry i and the listener cache keys at i must stay
 * aligned, because every lookup goes by that shared index. setMode picks the listeners per view:
 * touches resize the bar from its two end indicators or start a platform drag, and the container's
 * drag listener snaps the dragged view to an edge. On release or drop, a position that overlaps
 * another handle makes the view rebuild from its stored values; otherwise offset and size are
 * saved for both orientations through MainApp.getDB().
 */
package com.valdano.everywherelauncher.fullsetup;

import android.content.ClipData;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.OLD.ViewHolder;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.HandleEvent;
import com.valdano.everywherelauncher.databinding.ActivityFullSetupBinding;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.drawable.RoundRectDrawable;
import com.valdano.everywherelauncher.drawable.SemiCircleDrawable;
import com.valdano.everywherelauncher.drawable.TriangleDrawable;
import com.valdano.everywherelauncher.enums.HandleStyle;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.holders.IntHolder;
import com.michaelflisar.swissarmy.holders.ObjectHolder;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.HashMap;

/**
 * Holds one view per handle in binding.handleContainer. Every method maps container child i to
 * activity.getHandles().get(i), so views must be inserted and removed by handle index only.
 */
public class DragHandleManager {

    /**
     * Edit attaches the resize/drag touch listener, Enabled attaches the HandleUtil touch listener
     * that forwards events to the activity, and None detaches both touch and drag listeners.
     */
    public enum Mode {
        Edit,
        Enabled,
        None
    }

    // Constants
    private int handleThickness = 12;
    /**
     * Sizes in units: createHandleView and getHandleTotalSize multiply these by the value Tools.a
     * returns for 1.0F.
     */
    private int handleSize = 24;
    /**
     * Only read by getHandleTotalSize, where it is added between thickness and size.
     */
    private int handleSpacing = 4;
    // Other
    private FullSetupActivity activity;
    private ActivityFullSetupBinding binding;
    /**
     * Captured once in the constructor and never refreshed. Drag clamping, the edge-switch centre
     * lines and the orientation scaling in saveHandleSize all read this same value.
     */
    private Point screenSize;
    /**
     * Starts as None, so views built before the first setMode call get no touch or drag listener
     * from attachListeners.
     */
    private Mode mode = Mode.None;
    // Mapping
    private HashMap<Integer, View.OnTouchListener> editTouchListeners = new HashMap<>();
    /**
     * Read by index in Enabled mode; a missing entry yields null, which clears the view's drag
     * listener.
     */
    private HashMap<Integer, View.OnDragListener> dragListeners = new HashMap<>();
    /**
     * Cache of HandleUtil listeners per handle index, reused on every switch back to Enabled until
     * clearListeners empties it.
     */
    private HashMap<Integer, View.OnTouchListener> enabledTouchListeners = new HashMap<>();

    /**
     * Needs a live activity and binding for its whole life; clearListeners drops both, so it must
     * be the last call made on an instance.
     */
    public DragHandleManager(FullSetupActivity activity, ActivityFullSetupBinding binding) {
        this.activity = activity;
        this.binding = binding;
        screenSize = Tools.a(this.activity, true);
    }

    /**
     * Makes the inflated view match an edge. It sets the bar shape through setHandleBackground,
     * rewrites the layout rules of the bar, text and the two resize indicators, and picks
     * indicator corner drawables. It runs at creation and again each time a drag moves the view to
     * another edge, so every branch must fully overwrite what the opposite edge set.
     */
    private void styleHandle(View root, Handle handle, BaseDef.HandleSide side) {
        RelativeLayout rlHandle = ViewHolder.get(root, R.id.rlHandle);
        TextView tvText = ViewHolder.get(root, R.id.tvText);

        View vStart = ViewHolder.get(root, R.id.vDragHandleSizeStart);
        View vEnd = ViewHolder.get(root, R.id.vDragHandleSizeEnd);

        setHandleBackground(handle, rlHandle, side);
        // Opposite edges pass the same rule numbers in swapped order (Left vs Right, Top vs
        // Bottom), so a view styled for one edge is fully rewritten when styled for the other. A
        // side matching no branch leaves the rules as they are.
        if (side == BaseDef.HandleSide.Left) {
            ViewUtil.replaceRule(rlHandle, 11, 9);
            ViewUtil.replaceAnchoredRule(vStart, 0, 1, R.id.rlHandle);
            ViewUtil.replaceAnchoredRule(vEnd, 0, 1, R.id.rlHandle);
            ViewUtil.replaceRule(tvText, 11, 9);
            vStart.setBackgroundResource(R.drawable.resize_top_left);
            vEnd.setBackgroundResource(R.drawable.resize_bottom_left);
        } else if (side == BaseDef.HandleSide.Right) {
            ViewUtil.replaceRule(rlHandle, 9, 11);
            ViewUtil.replaceAnchoredRule(vStart, 1, 0, R.id.rlHandle);
            ViewUtil.replaceAnchoredRule(vEnd, 1, 0, R.id.rlHandle);
            ViewUtil.replaceRule(tvText, 9, 11);
            vStart.setBackgroundResource(R.drawable.resize_top_right);
            vEnd.setBackgroundResource(R.drawable.resize_bottom_right);
        } else if (side == BaseDef.HandleSide.Top) {
            ViewUtil.replaceRule(rlHandle, 12, 10);
            ViewUtil.replaceAnchoredRule(vStart, 2, 3, R.id.rlHandle);
            ViewUtil.replaceAnchoredRule(vEnd, 2, 3, R.id.rlHandle);
            ViewUtil.replaceRule(tvText, 12, 10);
            // Top uses the bottom-corner drawables and Bottom the top-corner ones, with start and
            // end in the orders shown.
            vStart.setBackgroundResource(R.drawable.resize_bottom_right);
            vEnd.setBackgroundResource(R.drawable.resize_bottom_left);
        } else if (side == BaseDef.HandleSide.Bottom) {
            ViewUtil.replaceRule(rlHandle, 10, 12);
            ViewUtil.replaceAnchoredRule(vStart, 3, 2, R.id.rlHandle);
            ViewUtil.replaceAnchoredRule(vEnd, 3, 2, R.id.rlHandle);
            ViewUtil.replaceRule(tvText, 10, 12);
            vStart.setBackgroundResource(R.drawable.resize_top_right);
            vEnd.setBackgroundResource(R.drawable.resize_top_left);
        }

        // This runs after the branches because it works on the background each indicator holds
        // now. A fresh setBackgroundResource call would otherwise show without the theme colour.
        int color = Tools.a(activity, R.attr.setupViewColorHighlight);
        DrawableCompat.a(vStart.getBackground(), color);
        DrawableCompat.a(vEnd.getBackground(), color);
    }

    /**
     * Writes the handle's start offset and thickness for both orientations. The branch chosen by
     * Tools.c(activity), whose result other methods store as landscape, receives the converted
     * values directly. The other orientation gets them scaled by the screen ratio. Example for
     * Left/Right with the portrait branch: landscape offset is the converted length divided by
     * screenSize.y and multiplied by screenSize.x. Top/Bottom use the inverse ratio, because the
     * edge length of a top edge becomes a side edge after rotation.
     */
    private void saveHandleSize(Handle handle, int length, int thickness, BaseDef.HandleSide side) {
        boolean isHorizontal = side.isLeftOrRight();
        if (Tools.c(activity)) {
            handle.setOffsetLandscape(Integer.valueOf((int) Tools.b(length, activity)));
            handle.setSizeLandscape(Integer.valueOf((int) Tools.b(thickness, activity)));

            if (isHorizontal) {
                handle.setOffsetPortrait(Integer.valueOf((int) (Tools.b(length, activity) / screenSize.x * screenSize.y)));
                handle.setSizePortrait(Integer.valueOf((int) (Tools.b(thickness, activity) / screenSize.x * screenSize.y)));
            } else {
                handle.setOffsetPortrait(Integer.valueOf((int) (Tools.b(length, activity) / screenSize.y * screenSize.x)));
                handle.setSizePortrait(Integer.valueOf((int) (Tools.b(thickness, activity) / screenSize.y * screenSize.x)));
            }
        } else {
            handle.setOffsetPortrait(Integer.valueOf((int) Tools.b(length, activity)));
            handle.setSizePortrait(Integer.valueOf((int) Tools.b(thickness, activity)));
            if (isHorizontal) {
                handle.setOffsetLandscape(Integer.valueOf((int) (Tools.b(length, activity) / screenSize.y * screenSize.x)));
                handle.setSizeLandscape(Integer.valueOf((int) (Tools.b(thickness, activity) / screenSize.y * screenSize.x)));
            } else {
                handle.setOffsetLandscape(Integer.valueOf((int) (Tools.b(length, activity) / screenSize.x * screenSize.y)));
                handle.setSizeLandscape(Integer.valueOf((int) (Tools.b(thickness, activity) / screenSize.x * screenSize.y)));
            }
        }
        if (side != null)
            handle.setSide(side);
        // One save persists all four sizes and the side together. Callers skip this call entirely
        // when the new position overlaps.
        MainApp.getDB().save(handle);
    }

    // ----------------
    // Touch & Drag handling
    // ----------------

    private void attachListeners(PopupManager popupManager, View currentHandle, Handle handle, int handleIndex) {
        // Listeners are cached per handle index and reused when the mode switches back. Each index
        // holds at most one edit listener and one enabled listener until clearListeners runs; the
        // edit listener is dropped when its view is rebuilt.
        switch (mode) {
            // The created listener captures root and its child views. The cache entry is therefore
            // only valid while that exact view stays in the container, which is why
            // removeIfOverlapping removes it before rebuilding.
            case Edit:
                View.OnTouchListener listener = editTouchListeners.get(handleIndex);
                if (listener == null) {
                    listener = createHandleTouchListener(popupManager, currentHandle, handle, handleIndex);
                    editTouchListeners.put(handleIndex, listener);
                }
                currentHandle.setOnTouchListener(listener);
                // In Edit mode the drop is handled by the container's own drag listener, so the
                // handle view itself keeps no drag listener.
                currentHandle.setOnDragListener(null);
                break;
            case Enabled:
                listener = enabledTouchListeners.get(handleIndex);
                if (listener == null) {
                    // The tag passed along is "SETUP " plus the index. Each event comes back
                    // through dispatchHandleEvent with the captured index, so the activity learns
                    // which handle fired.
                    listener = HandleUtil.createTouchListener(currentHandle.getContext(), handle, "SETUP " + handleIndex, (event) -> {
                        dispatchHandleEvent(handleIndex, event);
                    });
                    enabledTouchListeners.put(handleIndex, listener);
                }
                currentHandle.setOnTouchListener(listener);
                currentHandle.setOnDragListener(dragListeners.get(handleIndex));
                break;
            case None:
                currentHandle.setOnTouchListener(null);
                currentHandle.setOnDragListener(null);
                break;
        }
    }

    /**
     * Tests the proposed margins lp and root's measured size against every other container child,
     * and stops at the first overlap. On overlap it shows an error, removes the view at
     * mappingIndex, forgets its cached edit listener and creates a fresh view from the stored
     * Handle. The handle thus snaps back to its last saved place. Returns true then, and callers
     * use that to skip saving.
     */
    private boolean removeIfOverlapping(PopupManager popupManager, int mappingIndex, RelativeLayout.LayoutParams lp, View root) {
        boolean overlaps = false;
        for (int j = 0; j < activity.getHandles().size(); j++) {
            if (j != mappingIndex) {
                View currentHandle2 = binding.handleContainer.getChildAt(j);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) currentHandle2.getLayoutParams();
                // The argument order is left, top, height, width for each rectangle. Sizes are
                // measured sizes, so the check uses the last layout pass.
                overlaps = ViewUtil.isOverlapping(lp.leftMargin, lp.topMargin, root.getMeasuredHeight(), root.getMeasuredWidth(),
                        lp2.leftMargin, lp2.topMargin, currentHandle2.getMeasuredHeight(), currentHandle2.getMeasuredWidth());
            }
            if (overlaps)
                break;
        }
        if (overlaps) {
            SnackbarUtil.showError(binding, R.string.error_handles_do_overlap);
            // Removing and re-adding at the same index keeps the child order aligned with the
            // handle list, which createHandleView's addView(root, mappingIndex) relies on.
            binding.handleContainer.removeViewAt(mappingIndex);
            editTouchListeners.remove(mappingIndex);
            createHandleView(popupManager, activity.getHandles().get(mappingIndex), mappingIndex);
        }
        return overlaps;
    }

    /**
     * Builds the Edit-mode listener for one handle view. ACTION_DOWN sorts a touch into one of
     * four cases: resize from the start indicator, resize from the end indicator, start a drag, or
     * reject. ACTION_MOVE changes margins and sizes live, and ACTION_UP checks for overlap and
     * saves. Thresholds and minimum sizes are computed once here and captured.
     */
    private View.OnTouchListener createHandleTouchListener(PopupManager popupManager, View root, Handle handle, int mappingIndex) {

        // This local shadows the field and is fetched with false instead of true. Only the minimum
        // landscape sizes below use it.
        Point screenSize = Tools.a(activity, false);
        boolean landscape = Tools.c(activity);

        // thresholdForDrag is the handle's thickness and marks where the bar ends and the
        // indicators begin. The larger of the two thresholds bounds the area that still starts a
        // drag.
        int thresholdForDragMin = Tools.a(20.0F, MainApp.getContext());
        int thresholdForDrag = handle.getThickness(activity, true);
        handle.getLength(activity, Tools.c(activity));
        handle.getStartX(activity, screenSize, landscape);
        handle.getStartY(activity, screenSize, landscape);

        RelativeLayout currentHandle = ViewHolder.get(root, R.id.rlHandle);
        TextView tvText = ViewHolder.get(root, R.id.tvText);

        View vStart = ViewHolder.get(root, R.id.vDragHandleSizeStart);
        View vEnd = ViewHolder.get(root, R.id.vDragHandleSizeEnd);

        // for resizing
        final int minHeightPortrait = Tools.a(40.0F, activity);
        // Converts the portrait minimum to the landscape axis by the screen ratio. Example:
        // minimum 120 on a 1080x1920 screen gives (int)(120 / 1920f * 1080) = 67.
        final int minHeightLandscape = (int)(minHeightPortrait / (float) screenSize.y * screenSize.x);
        final int minWidthPortrait = Tools.a(40.0F, activity);
        // Inverse ratio for the width along a top or bottom edge. Same example: (int)(120 / 1080f
        // * 1920) = 213.
        final int minWidthLandscape = (int)(minHeightPortrait / (float) screenSize.x * screenSize.y);

        // Its fields live as long as the cached listener and carry state across events of one
        // gesture; ACTION_DOWN resets only the two flags.
        View.OnTouchListener touchListener = new View.OnTouchListener() {

            // which resize indicator was touched (start or end)
            Boolean changeSize1 = null;
            // changeSize1 means the start indicator was hit and changeSize2 the end one. When both
            // are null the touch became a drag, and MOVE and UP then do nothing here.
            Boolean changeSize2 = null;
            // touch start and view values for size changes
            Integer touchStartX1 = null;
            // The fields ending in 1 track Y and height for Left/Right handles, and those ending
            // in 2 track X and width for Top/Bottom handles, despite the X in their names.
            Integer viewXStart1 = null;
            Integer currentLength = null;
            Integer touchStartX2 = null;
            Integer viewXStart2 = null;
            Integer currentWidth = null;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Every touch selects this handle's index in the spinner, which
                    // setHandleBackground later compares against to choose the accent colour.
                    binding.handleSpinner.setSelection(mappingIndex);

                    int thresholdResize = thresholdForDrag;
                    int thresholdTouch = thresholdForDragMin;

                    // The shadow is an empty, unattached view, so nothing of the handle is drawn
                    // as a shadow. The view itself is moved by the container listener.
                    final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(new View(activity.getApplicationContext()));
                    ClipData.Item item = new ClipData.Item("");
                    // The label carries the index as text. The container listener instead finds
                    // the index with indexOfChild on the local state v.
                    ClipData dragData = new ClipData("" + mappingIndex, new String[0], item);

                    changeSize1 = null;
                    changeSize2 = null;
                    // Coordinates are relative to v. Example for Left with thresholdResize 36,
                    // thresholdTouch 60 and indicator height 48: (50, 10) hits the start
                    // indicator, and (50, height-20) hits the end one. (50, middle) falls through
                    // to a drag, and (70, middle) returns false, so the touch passes to views
                    // below.
                    switch (handle.getSide()) {
                        case Left:
                            if (event.getX() > thresholdResize && event.getY() <= vStart.getHeight()) {
                                changeSize1 = true;
                                touchStartX1 = (int) event.getY();
                                viewXStart1 = (int) v.getY();
                                currentLength = currentHandle.getHeight();
                            } else if (event.getX() > thresholdResize && event.getY() >= currentHandle.getHeight() - vStart.getHeight()) {
                                changeSize2 = true;
                                touchStartX1 = (int) event.getY();
                                viewXStart1 = (int) v.getY();
                                currentLength = currentHandle.getHeight();
                            } else if (event.getX() > Math.max(thresholdResize, thresholdTouch)) {
                                return false;
                            }
                            break;
                        case Right:
                            // Mirrors Left by measuring X from v's right edge.
                            if (event.getX() < v.getWidth() - thresholdResize && event.getY() <= vStart.getHeight()) {
                                changeSize1 = true;
                                touchStartX1 = (int) event.getY();
                                viewXStart1 = (int) v.getY();
                                currentLength = currentHandle.getHeight();
                            } else if (event.getX() < v.getWidth() - thresholdResize && event.getY() >= currentHandle.getHeight() - vStart.getHeight()) {
                                changeSize2 = true;
                                touchStartX1 = (int) event.getY();
                                viewXStart1 = (int) v.getY();
                                currentLength = currentHandle.getHeight();
                            } else if (event.getX() < v.getWidth() - Math.max(thresholdResize, thresholdTouch)) {
                                return false;
                            }
                            break;
                        case Top:
                            // Top and Bottom repeat the test with the axes swapped: the cross-axis
                            // test uses Y, and the length-axis test uses X and widths.
                            if (event.getY() > thresholdResize && event.getX() <= vStart.getWidth()) {
                                changeSize1 = true;
                                touchStartX2 = (int) event.getX();
                                viewXStart2 = (int) v.getX();
                                currentWidth = currentHandle.getWidth();
                            } else if (event.getY() > thresholdResize && event.getX() >= currentHandle.getWidth() - vStart.getWidth()) {
                                changeSize2 = true;
                                touchStartX2 = (int) event.getX();
                                viewXStart2 = (int) v.getX();
                                currentWidth = currentHandle.getWidth();
                            } else if (event.getY() > Math.max(thresholdResize, thresholdTouch)) {
                                return false;
                            }
                            break;
                        case Bottom:
                            if (event.getY() < v.getHeight() - thresholdResize && event.getX() <= vStart.getWidth()) {
                                changeSize1 = true;
                                touchStartX2 = (int) event.getX();
                                viewXStart2 = (int) v.getX();
                                currentWidth = currentHandle.getWidth();
                            } else if (event.getY() < v.getHeight() - thresholdResize && event.getX() >= currentHandle.getWidth() - vStart.getWidth()) {
                                changeSize2 = true;
                                touchStartX2 = (int) event.getX();
                                viewXStart2 = (int) v.getX();
                                currentWidth = currentHandle.getWidth();
                            } else if (event.getY() < v.getHeight() - Math.max(thresholdResize, thresholdTouch)) {
                                return false;
                            }
                            break;
                    }
                    // Only an untagged touch that was not rejected starts a platform drag, with v
                    // as local state. startDragAndDrop exists from API 24, and startDrag is the
                    // older call. Both paths return true so the later MOVE and UP events of a
                    // resize reach this listener.
                    if (changeSize1 == null && changeSize2 == null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Starts the drag
                            v.startDragAndDrop(dragData, shadowBuilder, v, 0);
                        } else {
                            v.startDrag(dragData, shadowBuilder, v, 0);
                        }
                        return true;
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Re-read on every move so the minimum follows the current orientation, not
                    // the one at creation.
                    boolean landscape = Tools.c(activity);
                    // Start-indicator resize moves the view's start by the touch coordinate and
                    // shrinks the bar by the same amount, so the far end stays put. Because v
                    // moves with each step, the coordinate relative to v is used directly as the
                    // shift.
                    if (changeSize1 != null) {
                        switch (handle.getSide()) {
                            case Top:
                            case Bottom:
                                int delta = (int) event.getX();
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                RelativeLayout.LayoutParams lpView = (RelativeLayout.LayoutParams) currentHandle.getLayoutParams();
                                lp.leftMargin = viewXStart2 + delta;
                                lpView.width = currentWidth - delta;
                                // When too small, the margin is pulled back by the shortfall so
                                // the far end still stays fixed. Example: width 150, delta 40,
                                // minimum 120 gives width 110, so the margin moves back 10 and the
                                // width is set to 120.
                                if (landscape && lpView.width < minWidthLandscape) {
                                    lp.leftMargin = lp.leftMargin - (minWidthLandscape - lpView.width);
                                    lpView.width = minWidthLandscape;
                                } else if (!landscape && lpView.width < minWidthPortrait) {
                                    lp.leftMargin = lp.leftMargin - (minWidthPortrait - lpView.width);
                                    lpView.width = minWidthPortrait;
                                }
                                // Storing the new width and margin lets the next MOVE continue
                                // from them, and ACTION_UP saves viewXStart2 as the start.
                                currentWidth = lpView.width;
                                viewXStart2 = lp.leftMargin;
                                v.setLayoutParams(lp);
                                currentHandle.setLayoutParams(lpView);
                                break;
                            case Left:
                            case Right:
                                delta = (int) event.getY();
                                lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                lpView = (RelativeLayout.LayoutParams) currentHandle.getLayoutParams();
                                lp.topMargin = viewXStart1 + delta;
                                lpView.height = currentLength - delta;
                                if (landscape && lpView.height < minHeightLandscape) {
                                    lp.topMargin = lp.topMargin - (minHeightLandscape - lpView.height);
                                    lpView.height = minHeightLandscape;
                                } else if (!landscape && lpView.height < minHeightPortrait) {
                                    lp.topMargin = lp.topMargin - (minHeightPortrait - lpView.height);
                                    lpView.height = minHeightPortrait;
                                }
                                currentLength = lpView.height;
                                viewXStart1 = lp.topMargin;
                                v.setLayoutParams(lp);
                                currentHandle.setLayoutParams(lpView);
                                break;
                        }
                        return true;
                    } else if (changeSize2 != null) {
                        switch (handle.getSide()) {
                            case Top:
                            case Bottom:
                                int deltaX = (int) event.getX() - touchStartX2;
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) currentHandle.getLayoutParams();
                                lp.width = deltaX + currentWidth;
                                if (landscape && lp.width < minWidthLandscape) {
                                    lp.width = minWidthLandscape;
                                } else if (!landscape && lp.width < minWidthPortrait) {
                                    lp.width = minWidthPortrait;
                                }
                                currentWidth = lp.width;
                                touchStartX2 = (int) event.getX();
                                currentHandle.setLayoutParams(lp);
                                break;
                            case Left:
                            case Right:
                                // Same as the Top/Bottom case along Y, using touchStartX1 and
                                // currentLength.
                                int deltaY = (int) event.getY() - touchStartX1;
                                lp = (RelativeLayout.LayoutParams) currentHandle.getLayoutParams();
                                lp.height = deltaY + currentLength;
                                if (landscape && lp.height < minHeightLandscape) {
                                    lp.height = minHeightLandscape;
                                } else if (!landscape && lp.height < minHeightPortrait) {
                                    lp.height = minHeightPortrait;
                                }
                                currentLength = lp.height;
                                touchStartX1 = (int) event.getY();
                                currentHandle.setLayoutParams(lp);
                                break;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only resizes are finished here; drags end in the container listener. The
                    // start saved for each axis is the margin tracked in viewXStart1 or
                    // viewXStart2, which ACTION_DOWN set for either indicator.
                    if (changeSize1 != null || changeSize2 != null) {
                        RelativeLayout.LayoutParams lpView = (RelativeLayout.LayoutParams) currentHandle.getLayoutParams();
                        currentWidth = lpView.width;
                        touchStartX2 = (int) event.getX();
                        currentLength = lpView.height;
                        touchStartX1 = (int) event.getY();
                        currentHandle.setLayoutParams(lpView);

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        // On overlap the view is rebuilt and nothing is saved, so the next gesture
                        // starts from the stored values.
                        if (!removeIfOverlapping(popupManager, mappingIndex, lp, v)) {
                            BaseDef.HandleSide side = activity.getHandles().get(mappingIndex).getSide();
                            boolean isHorizontal = side == BaseDef.HandleSide.Left || side == BaseDef.HandleSide.Right;
                            int startPos = isHorizontal ? viewXStart1 : viewXStart2;
                            int size = isHorizontal ? currentLength : currentWidth;
                            saveHandleSize(activity.getHandles().get(mappingIndex), startPos, size, side);
                        }
                    }
                }
                // All other actions, including ACTION_UP and end-indicator moves, return false.
                return false;
            }
        };

        return touchListener;
    }

    // ----------------
    // Create Handle Views
    // ----------------

    public View createHandleView(PopupManager popupManager, Handle handle, int mappingIndex) {

        // Builds one handle view from its stored values for the current orientation: it inflates
        // the left or top layout, sizes the bar and indicators, and positions the root by margins.
        // It inserts the view at mappingIndex and attaches the listeners for the current mode.
        View root;
        boolean landscape = Tools.c(activity);
        int length = handle.getLength(activity, landscape);
        int startX = handle.getStartX(activity, screenSize, landscape);
        int startY = handle.getStartY(activity, screenSize, landscape);
        handle.getAction();

        BaseDef.HandleSide side = handle.getSide();
        boolean isHorizontal = side == BaseDef.HandleSide.Left || side == BaseDef.HandleSide.Right;

        int relOffset = Tools.a(1.0F, activity);
        int relThickness = relOffset * handleThickness;
        int relSize = relOffset * handleSize;
        // With r from Tools.a(1.0F, activity) and r = 3: thickness 36, indicator size 72, and the
        // small side 72 * 2 / 3 = 48.
        int relSizeSmall = relSize * 2 / 3;
        switch (side) {
            default:
                throw new RuntimeException("SupportType not handled!");
            case Left:
            case Right:
                root = LayoutInflater.from(activity).inflate(R.layout.view_changeable_handle_left, null, false);
                break;
            case Top:
            case Bottom:
                root = LayoutInflater.from(activity).inflate(R.layout.view_changeable_handle_top, null, false);
                break;
        }

        RelativeLayout currentHandle = ViewHolder.get(root, R.id.rlHandle);
        TextView tvText = ViewHolder.get(root, R.id.tvText);

        View vStart = ViewHolder.get(root, R.id.vDragHandleSizeStart);
        View vEnd = ViewHolder.get(root, R.id.vDragHandleSizeEnd);

        styleHandle(root, handle, side);
        // Right and Bottom handles are shifted inward by the indicator size. Example: startX 1080
        // with relSize 72 gives leftMargin 1008.
        int startPos = (side == BaseDef.HandleSide.Right ? startX - relSize : startX);
        int startPos2 = (side == BaseDef.HandleSide.Bottom ? startY - relSize : startY);

        tvText.setText(String.valueOf(mappingIndex + 1));

        RelativeLayout.LayoutParams rlpRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlpRoot.setMargins(startPos, startPos2, 0, 0);
        root.setLayoutParams(rlpRoot);

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) currentHandle.getLayoutParams();
        // Left/Right bars are thickness wide and length tall, and Top/Bottom bars the reverse.
        rlp.width = isHorizontal ? relThickness : length;
        rlp.height = isHorizontal ? length : relThickness;
        RelativeLayout.LayoutParams rlpStart = (RelativeLayout.LayoutParams) vStart.getLayoutParams();
        // Indicators are relSize across the edge and relSizeSmall along it. These sizes are the
        // hit areas ACTION_DOWN reads through vStart.
        rlpStart.width = isHorizontal ? relSize : relSizeSmall;
        rlpStart.height = isHorizontal ? relSizeSmall : relSize;

        RelativeLayout.LayoutParams rlpEnd = (RelativeLayout.LayoutParams) vEnd.getLayoutParams();
        rlpEnd.width = isHorizontal ? relSize : relSizeSmall;
        rlpEnd.height = isHorizontal ? relSizeSmall : relSize;

        // Here visibility follows the activity's EditHandles mode. setMode later sets it again
        // from this class's Mode.
        vStart.setVisibility(activity.initBinding() == FullSetupActivity.Mode.EditHandles ? View.VISIBLE : View.GONE);
        vEnd.setVisibility(activity.initBinding() == FullSetupActivity.Mode.EditHandles ? View.VISIBLE : View.GONE);
        // Inserting at mappingIndex keeps child order equal to handle order, including when
        // removeIfOverlapping rebuilds a single view.
        binding.handleContainer.addView(root, mappingIndex);

        attachListeners(popupManager, root, handle, mappingIndex);

        return root;
    }

    /**
     * Empties the three caches and drops activity and binding. Afterwards every method here that
     * reads them would fail, so nothing may be called after it.
     */
    public void clearListeners() {
        editTouchListeners.clear();
        dragListeners.clear();
        enabledTouchListeners.clear();
        activity = null;
        binding = null;
    }

    /**
     * Applies the colour to every child of the container, whatever its mode.
     */
    public void applyColorToHandles(int color) {
        for (int i = 0; i < binding.handleContainer.getChildCount(); i++)
            ViewUtil.applyColor(color, binding.handleContainer.getChildAt(i));
    }

    /**
     * Forwards events from Enabled-mode listeners with the index they were built for.
     */
    final void dispatchHandleEvent(int handleIndex, HandleEvent event) {
        activity.onHandleEvent(event, handleIndex);
    }

    public void updateHandleVisibility(Handle handle, View tvText) {
        // The number text is shown only while the activity is in EditHandles mode.
        boolean show = activity.initBinding() == FullSetupActivity.Mode.EditHandles ? true : false;
        tvText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHandleBackground(final Handle handle, final View handleView, BaseDef.HandleSide side) {
        // the selected handle is highlighted with the accent color while editing
        int indexOf = activity.getHandles().indexOf(handle);
        boolean activeHandle = activity.initBinding() == FullSetupActivity.Mode.EditHandles && indexOf == binding.handleSpinner.getSelectedItemPosition();
        int color = activeHandle ? Tools.a(activity, R.attr.colorAccent) : Tools.a(activity, R.attr.setupViewColorHighlight);

        // Three styles get a side-aware drawable, and any other style falls back to a plain colour
        // fill.
        if (handle.getStyle() == HandleStyle.HalfCircle) {
            handleView.setBackground(new SemiCircleDrawable(color, side));
        } else if (handle.getStyle() == HandleStyle.Triangle) {
            handleView.setBackground(new TriangleDrawable(color, side));
        } else if (handle.getStyle() == HandleStyle.RoundRectangle) {
            handleView.setBackground(new RoundRectDrawable(color, side));
        } else
            handleView.setBackgroundColor(color);
    }

    // --------------------
    // HANDLES - init
    // --------------------

    public void initHandles(PopupManager popupManager) {
        // create views
        for (int i = 0; i < activity.getHandles().size(); i++)
            createHandleView(popupManager, activity.getHandles().get(i), i);
        // Views are created in list order so indices line up. The container's drag listener is
        // then built fresh, with new holders, on each call.
        binding.handleContainer.setOnDragListener(createContainerDragListener(popupManager));
    }

    // --------------------
    // EDIT/ENABLED/NONE - Mode
    // --------------------

    public void setMode(PopupManager popupManager, Mode mode) {
        // The field is set before the loop because attachListeners reads it. The loop indexes the
        // handle list by child index, so both must have the same size.
        this.mode = mode;
        for (int i = 0; i < binding.handleContainer.getChildCount(); i++) {
            View v = binding.handleContainer.getChildAt(i);
            Handle h = activity.getHandles().get(i);
            attachListeners(popupManager, v, h, i);
            View rlText = ViewHolder.get(v, R.id.rlHandle);
            TextView tvText = ViewHolder.get(v, R.id.tvText);
            View vStart = ViewHolder.get(v, R.id.vDragHandleSizeStart);
            View vEnd = ViewHolder.get(v, R.id.vDragHandleSizeEnd);
            vStart.setVisibility(this.mode == Mode.Edit ? View.VISIBLE : View.GONE);
            vEnd.setVisibility(this.mode == Mode.Edit ? View.VISIBLE : View.GONE);
            // Re-run per view so the spinner-selected handle gets the accent colour only in
            // EditHandles mode.
            setHandleBackground(h, rlText, h.getSide());
            updateHandleVisibility(h, tvText);
        }
    }

    // --------------------
    // HANDLES - Drag & Drop
    // --------------------

    private View.OnDragListener createContainerDragListener(PopupManager popupManager) {

        // Shared across all events of a drag. ACTION_DRAG_STARTED passes the finger-to-view
        // offsets, the dragged index and its side to a(...), and later events use the b() and a()
        // results of these holders.
        IntHolder dragListenerReferenceX = new IntHolder();
        IntHolder dragListenerReferenceY = new IntHolder();
        IntHolder draggedWidgetIndex = new IntHolder();
        // Computed once from the fixed screenSize. Example: width 1080 gives centerX 540, which is
        // the line where a side handle flips between Left and Right.
        int centerX = (int) (screenSize.x / (float) 2);
        int centerY = (int) (screenSize.y / (float) 2);
        ObjectHolder<BaseDef.HandleSide> side = new ObjectHolder<>();
        return (v, event) -> handleContainerDrag(dragListenerReferenceX, dragListenerReferenceY, draggedWidgetIndex, side, centerX, centerY, popupManager, v, event);
    }

    /**
     * Acts only while the activity is in EditHandles mode, yet always returns true. Returning true
     * to ACTION_DRAG_STARTED keeps the container receiving the drag's later events.
     */
    final boolean handleContainerDrag(IntHolder dragListenerReferenceX, IntHolder dragListenerReferenceY, IntHolder draggedWidgetIndex, ObjectHolder<BaseDef.HandleSide> side, int centerX, int centerY, PopupManager popupManager, View v, DragEvent event) {
        if (activity.initBinding() == FullSetupActivity.Mode.EditHandles) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED: {
                    View draggedView = (View) event.getLocalState();
                    // The offset is the view position minus the touch position. Adding it back
                    // keeps the view under the finger at the same spot. Example: view y 500 and
                    // touch y 530 give -30, so a touch at y 700 later puts topMargin at 670.
                    dragListenerReferenceX.a((int) draggedView.getX() - (int) event.getX());
                    dragListenerReferenceY.a((int) draggedView.getY() - (int) event.getY());
                    draggedWidgetIndex.a(binding.handleContainer.indexOfChild(draggedView));

                    // The index comes from the container, so it reads the matching handle only
                    // while both stay aligned.
                    Handle handle = activity.getHandles().get(draggedWidgetIndex.b());
                    side.a(handle.getSide());

                    break;
                }
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP: {
                    View draggedView = (View) event.getLocalState();
                    RelativeLayout.LayoutParams draggedViewLp = (RelativeLayout.LayoutParams) draggedView.getLayoutParams();
                    // Same rule as a resize: an overlapping drop rebuilds the view from saved
                    // values, and any other drop saves its margin and the size along the edge with
                    // the possibly changed side.
                    if (!removeIfOverlapping(popupManager, draggedWidgetIndex.b(), draggedViewLp, draggedView)) {
                        boolean isHorizontal = side.a() == BaseDef.HandleSide.Left || side.a() == BaseDef.HandleSide.Right;
                        int length = isHorizontal ? draggedView.getHeight() : draggedView.getWidth();
                        int startPos = isHorizontal ? draggedViewLp.topMargin : draggedViewLp.leftMargin;
                        saveHandleSize(activity.getHandles().get(draggedWidgetIndex.b()), startPos, length, side.a());
                    }

                    L.b("MOVED: %d", draggedWidgetIndex.b());
                    break;
                }
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                // A handle may only change edges within its pair: Left/Right flip at centerX and
                // Top/Bottom at centerY. It snaps to that edge, and the other coordinate follows
                // the finger.
                case DragEvent.ACTION_DRAG_LOCATION: {
                    View draggedView = (View) event.getLocalState();
                    RelativeLayout.LayoutParams draggedViewLp = (RelativeLayout.LayoutParams) draggedView.getLayoutParams();
                    BaseDef.HandleSide oldSide = side.a();
                    boolean horizontal = oldSide.isLeftOrRight();
                    BaseDef.HandleSide newSide = horizontal ? BaseDef.HandleSide.Left : BaseDef.HandleSide.Top;
                    if (horizontal) {
                        if (event.getX() < centerX) {
                            newSide = BaseDef.HandleSide.Left;
                            draggedViewLp.leftMargin = 0;
                        } else {
                            newSide = BaseDef.HandleSide.Right;
                            // Placed so the view's measured width ends at the screen's right edge.
                            // Example: width 1080 and a view 72 wide give leftMargin 1008.
                            draggedViewLp.leftMargin = screenSize.x - draggedView.getMeasuredWidth();
                        }
                        // Kept within 0 to screen height minus view height. Example: a computed
                        // -20 becomes 0.
                        draggedViewLp.topMargin = (int) event.getY() + dragListenerReferenceY.b();
                        if (draggedViewLp.topMargin < 0)
                            draggedViewLp.topMargin = 0;
                        if (draggedViewLp.topMargin > screenSize.y - draggedView.getHeight())
                            draggedViewLp.topMargin = screenSize.y - draggedView.getHeight();

                    } else {
                        if (event.getY() < centerY) {
                            newSide = BaseDef.HandleSide.Top;
                            // Top is placed at HandleUtil.getTopMargin() rather than at 0.
                            draggedViewLp.topMargin = HandleUtil.getTopMargin();
                        } else {
                            newSide = BaseDef.HandleSide.Bottom;
                            draggedViewLp.topMargin = screenSize.y - draggedView.getMeasuredHeight();
                        }
                        draggedViewLp.leftMargin = (int) event.getX() + dragListenerReferenceX.b();
                        if (draggedViewLp.leftMargin < 0)
                            draggedViewLp.leftMargin = 0;
                        if (draggedViewLp.leftMargin > screenSize.x - draggedView.getWidth())
                            draggedViewLp.leftMargin = screenSize.x - draggedView.getWidth();
                    }
                    draggedView.setLayoutParams(draggedViewLp);
                    // Restyles only when the edge changes, because styleHandle rewrites rules and
                    // backgrounds. Updating the holder makes ACTION_DROP save the new side.
                    if (newSide != oldSide) {
                        side.a(newSide);
                        styleHandle(draggedView, activity.getHandles().get(draggedWidgetIndex.b()), side.a());
                    }

                    break;
                }
            }
        }
        return true;
    }

    /**
     * Example: with r = 3 from Tools.a(1.0F, activity), (12 + 4 + 24) * 3 = 120.
     */
    public int getHandleTotalSize() {
        return Tools.a(1.0F, activity) * (handleThickness + handleSpacing + handleSize);
    }

    public void hideHandle(int index) {
        // An index at or past the child count does nothing.
        if (binding.handleContainer.getChildCount() > index)
            ViewUtil.hide(binding.handleContainer.getChildAt(index));
    }
}
