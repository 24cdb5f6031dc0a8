/*
 * An EditText that shows a clear icon in its left or right compound-drawable slot while it is
 * focused and holds text, and empties itself when that icon is tapped. The view registers itself
 * as its own touch and focus listener, so the overridden setters for those listeners only store an
 * outside listener, which onFocusChange and onTouch call after their own handling. Focus changes,
 * text changes and icon setup all decide visibility through setClearIconVisible, which swaps the
 * icon in or out of the chosen slot and keeps the other three drawables.
 */
package com.michaelflisar.everywherelauncher.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * The index is the position in the array returned by getCompoundDrawables (left, top, right,
     * bottom), so LEFT reads slot 0 and RIGHT reads slot 2.
     */
    public enum Location
    {
        LEFT(0),
        RIGHT(2);
        final int index;

        private Location(int index) {
            this.index = index;
        }
    }

    public interface Listener {
        public void onClear();
    }

    /**
     * Outside listeners are kept here because the view itself holds the real focus and touch
     * listener slots.
     */
    private OnFocusChangeListener focusListener;
    private OnTouchListener touchListener;
    /**
     * Drawable put into the slot when the icon is visible; taken from the slot at setup, or a
     * system drawable as a fallback.
     */
    private Drawable clearIcon;
    private Listener clearListener;

    ////////////////
    //// ********************
    //// basics
    //// ********************
    ////////////////

    private Location iconLocation = Location.RIGHT;

    public ClearableEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * The icon shows only while focused with non-empty text; losing focus always hides it.
     */
    private void updateClearIconVisibility(boolean hasFocus)
    {
        if (hasFocus) {
            setClearIconVisible(getText() != null && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    private void init()
    {
        // Calling super binds this view as the real listener; the overridden setters below would
        // only store it in the fields.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);

        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Text set while the view is unfocused leaves the icon hidden.
                if (isFocused()) {
                    setClearIconVisible(s != null && s.length() > 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setupIcon();
        setClearIconVisible(false);
    }

    /**
     * A drawable already in the slot becomes the clear icon. Bounds are set to the intrinsic size
     * because setCompoundDrawables draws with each drawable's own bounds. The minimum height is
     * raised so the icon plus vertical padding fits, e.g. padding 8 + 8 and a 24 px icon give 40.
     */
    private void setupIcon()
    {
        Drawable slotIcon = null;
        if (iconLocation != null)
            slotIcon = getCompoundDrawables()[iconLocation.index];
        if (slotIcon != null)
            clearIcon = slotIcon;
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(
                    android.R.drawable.presence_offline);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        int height = getPaddingTop() + clearIcon.getIntrinsicHeight()
                + getPaddingBottom();

        if (getSuggestedMinimumHeight() < height) {
            setMinimumHeight(height);
        }

        refreshIcon();
    }

    /**
     * Any non-null drawable in the slot is read as "icon visible" by setClearIconVisible and
     * onTouch.
     */
    private Drawable getDisplayedDrawable()
    {
        if (iconLocation != null)
            return getCompoundDrawables()[iconLocation.index];
        return null;
    }

    ////////////////
    //// ********************
    //// API
    //// ********************
    ////////////////

    public void refreshIcon()
    {
        updateClearIconVisibility(hasFocus());
    }

    /**
     * An outside drawable change re-runs setup, so a drawable passed for the icon slot becomes the
     * new clear icon; setClearIconVisible calls the super method and so does not come back here.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right,
                bottom);
        setupIcon();
    }

    /**
     * The icon is hidden in the old slot first, because setClearIconVisible writes only to the
     * slot of the current location.
     */
    public void setIconLocation(Location location)
    {
        setClearIconVisible(false);
        iconLocation = location;
        setupIcon();
    }

    public void setListener(Listener listener)
    {
        this.clearListener = listener;
    }

    ////////////////
    //// ********************
    //// monitor focus and change events
    //// ********************
    ////////////////

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        focusListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
        updateClearIconVisibility(hasFocus);

        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * The hit area spans the full height; for RIGHT it runs from width minus right padding minus
     * icon width to the width, e.g. width 300, padding 10, icon 24 gives x 266 to 300. For LEFT it
     * runs from 0 to left padding plus icon width. Every event inside it is consumed, but text is
     * cleared only on ACTION_UP.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        final Drawable clearIcon = getDisplayedDrawable();
        if (clearIcon != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final boolean hit = x >= ((iconLocation == Location.LEFT) ? 0 : getWidth() - getPaddingRight() - this.clearIcon.getIntrinsicWidth())
                    && x <= ((iconLocation == Location.LEFT) ? getPaddingLeft() + this.clearIcon.getIntrinsicWidth() : getWidth())
                    && y >= 0 && y <= (getBottom() - getTop());

            if (hit) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Clearing fires onTextChanged, which hides the icon while focused.
                    setText("");
                    if (clearListener != null)
                        clearListener.onClear();
                }
                return true;
            }
        }

        // Returning false lets the normal EditText touch handling run.
        if (touchListener != null)
            return touchListener.onTouch(view, event);
        else
            return false;
    }

    /**
     * The wanted state is compared with whether the slot holds any drawable now, and only on a
     * change are all four drawables rewritten, the three not owned copied from the current array.
     */
    protected void setClearIconVisible(boolean visible) {
        final Drawable[] cd = getCompoundDrawables();
        final boolean wasVisible = (getDisplayedDrawable() != null);
        if (visible != wasVisible) {
            final Drawable clearIcon = visible ? this.clearIcon
                    : null;
            super.setCompoundDrawables((iconLocation == Location.LEFT) ? clearIcon : cd[0], cd[1], (iconLocation == Location.RIGHT) ? clearIcon : cd[2], cd[3]);
        }
    }
}
