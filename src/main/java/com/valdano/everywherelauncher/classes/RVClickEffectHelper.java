/*
 * Gives RecyclerView rows a press effect and gesture callbacks. init installs a click listener and
 * a touch listener on a row. A touch-down plays the press animation and pins the holder as
 * non-recyclable, any other recognized touch plays the release animation, and the end of the
 * release animation makes the holder recyclable again. The same touch events feed a
 * TouchUtil.TouchInfo that detects long presses and swipes and forwards them, with the adapter's
 * item at the holder position, to an IClickListener.
 */
package com.valdano.everywherelauncher.classes;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valdano.everywherelauncher.OLD.TouchUtil;
import com.valdano.everywherelauncher.R;
import com.michaelflisar.lumberjack.L;

import java.util.List;

public class RVClickEffectHelper {

    /**
     * Clears both the property values and any view Animation started by startAnimation, since the
     * press effect uses a view Animation while clearInterpolator handles property values.
     */
    private static void clearAnimation(RecyclerView.ViewHolder holder) {
        clearInterpolator(holder.itemView);
        holder.itemView.clearAnimation();
    }

    protected static void clearInterpolator(View v) {
        ViewCompat.setAlpha(v, 1);
        ViewCompat.setScaleY(v, 1);
        ViewCompat.setScaleX(v, 1);
        ViewCompat.setTranslationY(v, 0);
        ViewCompat.setTranslationX(v, 0);
        ViewCompat.setRotation(v, 0);
        ViewCompat.setRotationY(v, 0);
        ViewCompat.setRotationX(v, 0);
        ViewCompat.setPivotX(v, v.getMeasuredWidth() / 2);
        ViewCompat.animate(v).setInterpolator(null);
    }

    private static void handleTouchDown(IClickViewHolder vh, IClickEffectAdapter adapter, Animation animDown) {
        // Kept non-recyclable while pressed so the row is not recycled mid-animation;
        // handleUpAnimationFinished undoes this.
        vh.getVH().setIsRecyclable(false);
        clearAnimation(vh.getVH());
        vh.getVH().itemView.startAnimation(animDown);
    }

    private static void handleTouchUp(IClickViewHolder vh, IClickEffectAdapter adapter, Animation animUp) {
        clearAnimation(vh.getVH());
        vh.getVH().itemView.startAnimation(animUp);
    }

    private static void handleUpAnimationFinished(IClickViewHolder vh) {
        vh.getVH().setIsRecyclable(true);
    }

    /**
     * lis may be null; gestures are then still detected and consumed, but nothing is notified.
     */
    public static void init(final IClickEffectAdapter adapter, final IClickViewHolder vh, final Context context, final IClickListener lis) {

        // onClick returns false so taps are left to the View's click listener. onLongPress skips
        // the callback if a swipe already handled this gesture, and returns true. Thresholds are a
        // swipe distance of 30, an angle tolerance of 35, and 500 for both long press and double
        // click, in TouchUtil's units.
        final TouchUtil.TouchInfo touchInfo = new TouchUtil.TouchInfo(context) {
            @Override
            public boolean onClick() {
                return false;
            }
            @Override
            public boolean onLongPress() {
                L.d("Event: LongPress");
                if (lis != null && !actionHandled())
                    lis.onLongClicked(vh.getVH().itemView, adapter.getClickedItem(vh.getPos()), vh.getPos());
                return true;
            }
        }.setMinDistanceForSwipe(context, 30, true).setSwipeDiscrepancyAngle(false, 35).setMinTimeLongPress(500).setMaxTimeDoubleClick(500);

        vh.getVH().itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lis != null)
                    lis.onClicked(vh.getVH().itemView, adapter.getClickedItem(vh.getPos()), vh.getPos());
            }
        });
        // Press and release animations are loaded once per row and reused for every touch.
        final Animation fAnimDown = AnimationUtils.loadAnimation(context, R.anim.button_scale_press);
        final Animation fAnimUp = AnimationUtils.loadAnimation(context, R.anim.button_scale_unpress);
        // Only the end of the release animation restores recyclability.
        fAnimUp.setAnimationListener(new SimpleAnimEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                handleUpAnimationFinished(vh);
            }
        });
        vh.getVH().itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A null result leaves the animation alone; Down starts the press animation and
                // any other value starts the release.
                TouchUtil.Touch check = TouchUtil.checkTouch(event);
                if (check != null) {
                    if (check.equals(TouchUtil.Touch.Down))
                        handleTouchDown(vh, adapter, fAnimDown);
                    else
                        handleTouchUp(vh, adapter, fAnimUp);
                }

                // Swipes are handled once per gesture. Horizontal is tested before vertical, and
                // setActionHandled blocks further swipes as well as the long-press callback.
                List<TouchUtil.TouchEvent> events = TouchUtil.check(touchInfo, event);
                if (!touchInfo.actionHandled()) {
                    if (events.contains(TouchUtil.TouchEvent.SwipeLeft) || events.contains(TouchUtil.TouchEvent.SwipeRight)) {
                        touchInfo.setActionHandled();
                        L.d("Event: SWIPE left/right");
                        if (lis != null)
                            lis.onSwipedHorizontal(vh.getVH().itemView, adapter.getClickedItem(vh.getPos()), vh.getPos());
                    }
                    else if (events.contains(TouchUtil.TouchEvent.SwipeUp) || events.contains(TouchUtil.TouchEvent.SwipeDown)) {
                        touchInfo.setActionHandled();
                        L.d("Event: SWIPE up/down");
                        if (lis != null)
                            lis.onSwipedVertical(vh.getVH().itemView, adapter.getClickedItem(vh.getPos()), vh.getPos());
                    }
                }
                // Returning true consumes the event once a gesture has been handled; otherwise the
                // event goes on to the view's own handling, including the click listener.
                return touchInfo.actionHandled();
            }
        });
    }

    /**
     * Resets the row's properties and stops its press animation.
     */
    public static void onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        clearAnimation(holder);
    }

    /**
     * The same reset runs when the row leaves the window, so a detached view keeps no partial
     * press scale.
     */
    public static void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        clearAnimation(holder);
    }

    public interface IClickViewHolder {
        RecyclerView.ViewHolder getVH();
        int getPos();
        void setPressed(boolean pressed);
    }

    public interface IClickEffectAdapter {
        Object getClickedItem(int position);
        void notifyItemChanged(int position);
    }

    public interface IClickListener {
        void onClicked(View v, Object item, int position);
        void onLongClicked(View v, Object item, int position);
        void onSwipedHorizontal(View v, Object item, int position);
        void onSwipedVertical(View v, Object item, int position);
    }

    /**
     * Lets callers override only onAnimationEnd.
     */
    abstract static class SimpleAnimEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }
}
