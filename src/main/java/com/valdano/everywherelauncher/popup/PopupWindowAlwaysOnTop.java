/*
 * A focusable, outside-touchable popup that lists menu items in a RecyclerView and drops down from
 * a temporary anchor view built by PopupAlwaysOnTopUtil. The constructor fills the list, reuses or
 * creates the shared anchor data, registers on the event bus and estimates the list height from
 * the item types. show attaches the anchor, waits for layout via post, fits that height into the
 * space above or below the anchor and then shows the popup. The sidebar close event, tryDismiss
 * and the installed dismiss listener each detach the shared anchor, and dismiss unregisters from
 * the bus.
 */
package com.valdano.everywherelauncher.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.NumberHeaderItem;
import com.valdano.everywherelauncher.adapters.fastadapter.NumberMenuItem;
import com.valdano.everywherelauncher.adapters.fastadapter.ShowContactMenuItem;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PopupWindowAlwaysOnTop extends PopupWindow {

    private OnClickListener<IItem> mClickListener;
    private boolean mDismissListenerSet = false;
    /**
     * Static, so one anchor is shared by all instances; tryDismiss relies on this to reach it
     * without an instance.
     */
    private static PopupAlwaysOnTopUtil.PopupData mPopupData;
    private RecyclerView mRecyclerView;

    private int mDesiredHeight;

    public PopupWindowAlwaysOnTop(Context context, View anchor, List<IItem> items, OnClickListener<IItem> clickListener) {
        super(createLayout(context));

        mClickListener = clickListener;
        mRecyclerView = (RecyclerView) getContentView().findViewById(R.id.rvMenu);
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(lm);
        FastItemAdapter adapter = new FastItemAdapter();
        adapter.withSelectable(true);
        adapter.withOnClickListener((v, adapters, item, position) -> {
            // Without a listener the click is still reported as handled.
            if (mClickListener != null) {
                return mClickListener.onClick(v, adapters, item, position);
            }
            return true;
        });
        mRecyclerView.setAdapter(adapter);
        adapter.add(items);

        // An anchor that is still attached is reused, in which case the anchor passed in is
        // ignored.
        if (mPopupData == null || !mPopupData.attached) {
            mPopupData = PopupAlwaysOnTopUtil.createTempAnchorView(anchor, false, false);
        }

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        // Needed to receive SidebarCloseEvent; balanced by the unregister in dismiss.
        BusProvider.getInstance().register(this);

        int subtitle = Tools.getTextViewHeight(context, "X", TypedValue.COMPLEX_UNIT_SP, 12, 500);
        int title = Tools.getTextViewHeight(context, "X", TypedValue.COMPLEX_UNIT_SP, 14, 500);
        int dp1 = Tools.convertDpToPixel(1, context);
        // Height estimate: 16dp base, plus 8dp and one title line per header, plus 16dp and the
        // larger of 36dp or title plus subtitle per contact or number item; other item types add
        // nothing. With 1dp = 2px, title 38px and subtitle 32px, one header and one number item
        // give 32 + 54 + 104 = 190px.
        int minDesiredHeight = dp1 * 16;
        for (IItem item : items) {
            if (item instanceof NumberHeaderItem){
                minDesiredHeight += dp1*8 + title;
            } else if (item instanceof ShowContactMenuItem || item instanceof NumberMenuItem) {
                minDesiredHeight += dp1 * 16 + Math.max(dp1 * 36, subtitle + title);
            }
        }
        mDesiredHeight = minDesiredHeight;
    }

    private static View createLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.popup_window_menu, null);
    }

    public static void tryDismiss() {
        if (mPopupData != null) {
            mPopupData.detach();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event) {
        if (mPopupData != null) {
            mPopupData.detach();
        }
        dismiss();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // The installed listener detaches the temporary anchor view and then calls the passed listener.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopupData != null) {
                    mPopupData.detach();
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        mDismissListenerSet = true;
    }

    public void show() {
        // Installs the wrapping listener even if the caller never set one, so dismissing still
        // detaches the anchor.
        if (!mDismissListenerSet) {
            setOnDismissListener(null);
        }
        L.d("show: %b", mPopupData.attached);
        // If the shared anchor is already attached, this call returns without showing anything.
        if (!mPopupData.attached) {
            mPopupData.attach();
        } else {
            return;
        }
        // Posted so the attached anchor has been laid out before its margin and height are read.
        mPopupData.mainView.post(new Runnable() {
            @Override
            public void run() {
                int desiredHeight = mDesiredHeight;
                Point screenSize = Tools.getScreenSize(mPopupData.mainView.getContext());
                int top = Tools.convertDpToPixel(60, mPopupData.mainView.getContext());
                // Space above and below the anchor, each reduced by a 60dp margin. E.g. screen
                // height 2000px, 60dp = 120px, anchor top 1500px and 50px tall: 1380px above,
                // 330px below; a desired 190px is kept, while 1500px is cut to 1380px because the
                // anchor lies in the lower half.
                int heightBefore = mPopupData.lpAnchor.topMargin - top;
                int heightAfter = screenSize.y - mPopupData.lpAnchor.topMargin - top - mPopupData.anchor.getHeight();
                int maxHeight = Math.max(heightBefore, heightAfter);
                if (desiredHeight >= heightBefore && mPopupData.lpAnchor.topMargin > screenSize.y / 2) {
                    //show top
                    desiredHeight = heightBefore;
                } else if (desiredHeight >= heightAfter && mPopupData.lpAnchor.topMargin <= screenSize.y / 2) {
                    //show bottom
                    desiredHeight = heightAfter;
                }
                if (desiredHeight > maxHeight) {
                    desiredHeight = maxHeight;
                }

                setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                setHeight(desiredHeight);
                showAsDropDown(mPopupData.anchor);
                mRecyclerView.invalidate();
            }
        });
    }
}
