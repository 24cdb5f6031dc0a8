/*
 * Animates RecyclerView change events on pressable rows. When an item bound to a
 * ClickableViewHolder changes, the old view fades out while scaling to the target scale, and the
 * new view fades in from that scale to full size. Adds, moves and removes are declined.
 * animateChange queues a ChangeInfo in mPendingChanges, and runPendingAnimations moves the queue
 * into a batch in mChangesList and starts each animation at once; mChangeAnimations tracks holders
 * whose view animation is still running. The animator counts as finished once all three lists are
 * empty, and the end methods cut animations short and restore scale and alpha.
 */
package com.valdano.everywherelauncher.classes;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;

import com.michaelflisar.lumberjack.L2;

import java.util.ArrayList;
import java.util.List;

public class RVClickAnimation extends SimpleItemAnimator {

    /**
     * Changes recorded by animateChange that have not been started yet.
     */
    private ArrayList<ChangeInfo> mPendingChanges = new ArrayList<>();
    /**
     * Batches handed over by runPendingAnimations; a batch is removed as soon as its animations
     * have been started.
     */
    private ArrayList<ArrayList<ChangeInfo>> mChangesList = new ArrayList<>();
    /**
     * Holders with a view animation in flight. Each is added when its animation is built and
     * removed in onAnimationEnd or endAnimation.
     */
    private ArrayList<RecyclerView.ViewHolder> mChangeAnimations = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder vh) {
        return false;
    }

    /**
     * The old view goes from its current state to changeInfo.toScale and alpha 0. The new view
     * goes from the scale and alpha 0 set in animateChange to scale 1 and alpha 1. Both use the
     * change duration and run side by side.
     */
    private void animateChangeImpl(final ChangeInfo changeInfo) {

        final View view = (changeInfo.oldHolder == null ? null : changeInfo.oldHolder.itemView);
        final View newView = (changeInfo.newHolder == null ? null : changeInfo.newHolder.itemView);
        if (view != null) {
            final ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(view).setDuration(getChangeDuration());
            mChangeAnimations.add(changeInfo.oldHolder);
            oldViewAnim.scaleX(changeInfo.toScale).scaleY(changeInfo.toScale).alpha(0).setListener(new ViewPropertyAnimatorListener() {

                @Override
                public void onAnimationStart(View view) {
                    dispatchChangeStarting(changeInfo.oldHolder, true);
                }

                @Override
                public void onAnimationEnd(View view) {
                    // The listener is detached so later animations on this view do not call it.
                    // The old view is then put back to scale 1 and alpha 1 so it can be shown
                    // again.
                    oldViewAnim.setListener(null);
                    updateViewProperties(view, 1, 1, 1);
                    dispatchChangeFinished(changeInfo.oldHolder, true);
                    mChangeAnimations.remove(changeInfo.oldHolder);
                    // Reports the whole animator finished only if this was the last outstanding
                    // work.
                    dispatchFinishedWhenDone();
                }

                @Override
                public void onAnimationCancel(View view) {
                }
            }).start();
        }
        if (newView != null) {
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            mChangeAnimations.add(changeInfo.newHolder);
            newViewAnimation.scaleX(1).scaleY(1).alpha(1).setDuration(getChangeDuration()).setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    dispatchChangeStarting(changeInfo.newHolder, false);
                }

                @Override
                public void onAnimationEnd(View view) {
                    newViewAnimation.setListener(null);
                    // Only scale is reset here, because alpha already ends at 1 from the animation
                    // itself.
                    ViewCompat.setScaleX(newView, 1);
                    ViewCompat.setScaleY(newView, 1);
                    dispatchChangeFinished(changeInfo.newHolder, false);
                    mChangeAnimations.remove(changeInfo.newHolder);
                    dispatchFinishedWhenDone();
                }

                @Override
                public void onAnimationCancel(View view) {
                }
            }).start();
        }
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Holders that are not ClickableViewHolder get no animation. Both sides are reported
        // finished at once, and a holder reused as its own new holder is reported only once.
        if (!(oldHolder instanceof ClickableViewHolder)) {
            dispatchChangeFinished(oldHolder, true);
            if (newHolder != null && newHolder != oldHolder)
                dispatchChangeFinished(newHolder, false);
            return false;
        }

        ClickableViewHolder cvh = (ClickableViewHolder) oldHolder;

        // Scale and alpha are captured before resetAnimation resets them to 1 and are written back
        // afterwards, so an interrupted animation continues from where the view was.
        float prevScaleX = ViewCompat.getScaleX(oldHolder.itemView);
        float prevScaleY = ViewCompat.getScaleY(oldHolder.itemView);
        float prevAlpha = ViewCompat.getAlpha(oldHolder.itemView);

        float scaleFromOld;
        float scaleToNew;
        if (cvh.mPressed) {
            scaleFromOld = 1;
            scaleToNew = 0.9f;
        } else {
            scaleFromOld = 0.9f;
            scaleToNew = 1;
        }
        L2.d("Pressed OLD: %b", cvh.mPressed);
        // resetAnimation also ends any queued or running change for this holder through
        // endAnimation.
        resetAnimation(oldHolder);
        updateViewProperties(oldHolder.itemView, prevScaleX, prevScaleY, prevAlpha);
        if (newHolder != null && newHolder.itemView != null) {

            ClickableViewHolder cvh2 = (ClickableViewHolder) newHolder;
            L2.d("Pressed NEW: %b", cvh2.mPressed);

            resetAnimation(newHolder);
            // The new view starts invisible at the target scale, and animateChangeImpl animates it
            // from here.
            updateViewProperties(newHolder.itemView, scaleToNew, scaleToNew, 0);
        }
        // Returning true asks RecyclerView to call runPendingAnimations, which starts this change.
        mPendingChanges.add(new ChangeInfo(oldHolder, newHolder, scaleFromOld, scaleToNew));
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder vh, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder vh) {
        return false;
    }

    void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        // Cancels the property animation of each holder's view; the list itself is not changed
        // here.
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            ViewCompat.animate(viewHolders.get(i).itemView).cancel();
        }
    }

    /**
     * Resets every transform to its neutral value and sets pivot X to the middle of the measured
     * width, then clears the animator's interpolator. Integer division applies, so a width of 101
     * gives 50.
     */
    protected void clearInterpolator(View v) {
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

    /**
     * Cancels the view's animation, finishes any queued or batched change that refers to this
     * holder, and drops emptied batches. A holder still in mChangeAnimations, whose animation had
     * not started, is finished here.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder viewHolder) {
        ViewCompat.animate(viewHolder.itemView).cancel();
        endChangeAnimation(mPendingChanges, viewHolder);
        // Walks the batches backwards so that removing an emptied batch does not skip the next
        // one.
        for (int i = mChangesList.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = mChangesList.get(i);
            endChangeAnimation(changes, viewHolder);
            if (changes.isEmpty()) {
                mChangesList.remove(i);
            }
        }
        if (mChangeAnimations.remove(viewHolder)) {
            dispatchChangeFinished(viewHolder, true);
        }
        // May report the whole animator finished if this was the last tracked holder.
        dispatchFinishedWhenDone();
    }

    /**
     * Clears item from each matching ChangeInfo. An entry leaves the list only when neither holder
     * remains, so a change whose other side is still animating stays tracked.
     */
    private void endChangeAnimation(List<ChangeInfo> infoList, RecyclerView.ViewHolder item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = infoList.get(i);
            if (endChangeAnimationIfNecessary(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    infoList.remove(changeInfo);
                }
            }
        }
    }

    /**
     * Finishes both sides of one change, old holder first.
     */
    private void endChangeAnimationIfNecessary(ChangeInfo changeInfo) {
        if (changeInfo.oldHolder != null) {
            endChangeAnimationIfNecessary(changeInfo, changeInfo.oldHolder);
        }
        if (changeInfo.newHolder != null) {
            endChangeAnimationIfNecessary(changeInfo, changeInfo.newHolder);
        }
    }

    /**
     * newHolder is checked first, so when oldHolder and newHolder are the same object it is
     * cleared as the new side and reported with oldItem false, leaving oldHolder set. Returns
     * false when item belongs to neither side.
     */
    private boolean endChangeAnimationIfNecessary(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == item) {
            changeInfo.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        ViewCompat.setScaleX(item.itemView, 1);
        ViewCompat.setScaleY(item.itemView, 1);
        ViewCompat.setAlpha(item.itemView, 1);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

    @Override
    public void endAnimations() {
        for (int i = mPendingChanges.size() - 1; i >= 0; i--) {
            endChangeAnimationIfNecessary(mPendingChanges.get(i));
        }
        mPendingChanges.clear();
        if (isRunning()) {
            for (int j = mChangesList.size() - 1; j >= 0; j--) {
                ArrayList<ChangeInfo> changes = mChangesList.get(j);
                for (int i = changes.size() - 1; i >= 0; i--) {
                    ChangeInfo change = changes.get(i);
                    endChangeAnimationIfNecessary(change);
                    if (changes.isEmpty()) {
                        mChangesList.remove(changes);
                    }
                }
            }
            cancelAll(mChangeAnimations);
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean isRunning() {
        // Busy while any change is pending, batched or animating.
        return !(mPendingChanges.isEmpty() && mChangeAnimations.isEmpty() && mChangesList.isEmpty());
    }

    @Override
    public void runPendingAnimations() {
        // The batch is copied out of mPendingChanges so the pending list can be cleared and reused
        // for later changes.
        boolean removalsPending = !mPendingChanges.isEmpty();
        if (removalsPending) {
            final ArrayList<ChangeInfo> changes = new ArrayList<>();
            changes.addAll(mPendingChanges);
            mChangesList.add(changes);
            mPendingChanges.clear();
            Runnable mover = new Runnable() {
                @Override
                public void run() {
                    for (ChangeInfo change : changes) {
                        animateChangeImpl(change);
                    }
                    changes.clear();
                    mChangesList.remove(changes);
                }
            };
            // Runs immediately rather than being posted, so every change in the batch starts
            // within this call and the batch leaves mChangesList before it returns.
            mover.run();
        }
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * clearInterpolator resets the view first, and endAnimation then cancels and finishes anything
     * tracked for the holder.
     */
    private void resetAnimation(RecyclerView.ViewHolder holder) {
        clearInterpolator(holder.itemView);
        endAnimation(holder);
    }

    private void updateViewProperties(View view, float scaleX, float scaleY, float alpha) {
        ViewCompat.setScaleX(view, scaleX);
        ViewCompat.setScaleY(view, scaleY);
        ViewCompat.setAlpha(view, alpha);
    }

    /**
     * One change pairing the outgoing and incoming holder; each side is set to null once it has
     * been finished.
     */
    private static class ChangeInfo {

        public RecyclerView.ViewHolder oldHolder, newHolder;
        public float fromScale;
        public float toScale;

        private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }

        private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, float fromScale, float toScale) {
            this(oldHolder, newHolder);
            this.fromScale = fromScale;
            this.toScale = toScale;
        }
    }


    /**
     * Row holder whose pressed flag, read in animateChange, chooses whether the change shrinks the
     * row or restores it.
     */
    public static abstract class ClickableViewHolder extends RecyclerView.ViewHolder {
        private boolean mPressed;

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        public void setPressed(boolean pressed) {
            mPressed = pressed;
        }
    }
}
