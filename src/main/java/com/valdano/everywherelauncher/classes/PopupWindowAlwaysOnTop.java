/*
 * Shows a list menu in a PopupWindow above other apps, anchored to a proxy view that
 * createPopupData places at the real anchor's screen position inside a full-screen
 * TYPE_SYSTEM_ERROR overlay window. The constructor fills a RecyclerView from the given items
 * through a FastItemAdapter, wraps the caller's click listener in one that returns true when it is
 * null, and estimates the list's pixel height from the item types. showPopup adds the overlay,
 * then on a posted pass sizes the window from that estimate and the free space above and below the
 * proxy and shows it as a drop-down. The overlay lives in the static popupData, shared by all
 * instances, and is removed by the dismiss wrapper, the SidebarCloseEvent handler or hidePopup.
 */
package com.valdano.everywherelauncher.classes;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.NumberHeaderItem;
import com.valdano.everywherelauncher.adapters.fastadapter.NumberMenuItem;
import com.valdano.everywherelauncher.adapters.fastadapter.ShowContactMenuItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PopupWindowAlwaysOnTop extends PopupWindow
{
    /**
     * Otto calls this for each SidebarCloseEvent posted on a bus this object is registered with;
     * the overlay is hidden here directly, so it goes even if showPopup has not yet installed the
     * dismiss wrapper.
     */
    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event) {
        if (popupData != null)
            popupData.hide();
        dismiss();
    }

    /**
     * Static: each constructor call replaces it, so hidePopup and every instance act on the newest
     * overlay.
     */
    private static PopupData popupData;
    private RecyclerView recyclerView;
    private FastAdapter.OnClickListener<IItem> clickListener;
    /**
     * Estimated pixel height of the list, computed once in the constructor and used by showPopup
     * as the preferred window height.
     */
    private int contentHeight;
    private boolean shown = false;
    private boolean dismissListenerSet = false;

    /**
     * Static, so the overlay can be removed without a reference to the menu; does nothing before
     * the first instance is built.
     */
    public static void hidePopup()
    {
        if (popupData != null)
            popupData.hide();
    }

    @Override
    public void dismiss()
    {
        // Once showPopup has installed the wrapper, super.dismiss() fires it and the overlay is
        // hidden before b(this) runs.
        super.dismiss();
        BusProvider.getInstance().b(this);
    }

    private static View inflateMenuView(Context context) {
        return ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.popup_window_menu, null);
    }

    public PopupWindowAlwaysOnTop(Context context, View anchor, List<IItem> items, FastAdapter.OnClickListener<IItem> clickListener) {
        // The content view must exist before super() runs, so it is inflated, with no parent, by a
        // static helper.
        super(inflateMenuView(context));

        this.clickListener = clickListener;

        recyclerView = (RecyclerView) getContentView().findViewById(R.id.rvMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


        FastItemAdapter<IItem> adapter = new FastItemAdapter<>();
        adapter.d(true);
        adapter.a(new FastAdapter.OnClickListener<IItem>() {
            @Override
            public boolean onClick(View v, IAdapter<IItem> adapter, IItem item, int position) {
                return PopupWindowAlwaysOnTop.this.clickListener != null
                        ? PopupWindowAlwaysOnTop.this.clickListener.onClick(v, adapter, item, position)
                        : true /*== consume the event and don't propagate it further*/ ;
            }
        });
        recyclerView.setAdapter(adapter);

        // add items to the fast adapter
        adapter.c(items);

        // The return value is unused; the call matters for storing the overlay in the static
        // popupData that showPopup reads.
        createPopupData(anchor);
        // Transparent background (color 0); together with outside touch and focus, a touch outside
        // the window dismisses it and the window takes key input.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        BusProvider.getInstance().a(this);


        int heightBigText = Tools.a(context, "X", 2, 12, 500);
        int heightSmallText = Tools.a(context, "X", 2, 14, 500);
        int dp1 = Tools.a(1f, context);
        // Starts at 16 × dp1; each NumberHeaderItem adds 8 × dp1 plus heightSmallText, each
        // ShowContactMenuItem or NumberMenuItem adds 16 × dp1 plus the larger of 36 × dp1 and both
        // text heights, and any other item adds nothing. Example: dp1 3, big 40, small 45, one
        // header and one number item give 48 + 69 + 156 = 273.
        contentHeight = dp1 * 16;

        for (IItem item : items)
        {
            if (item instanceof NumberHeaderItem)
            {
                contentHeight += dp1*8 + heightSmallText;
                continue;
            }
            if (item instanceof ShowContactMenuItem || item instanceof NumberMenuItem)
            {
                contentHeight += dp1*16 + Math.max(dp1*36, heightBigText + heightSmallText);
                continue;
            }
        }
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss()
            {
                // hide our overlay/popup
                if (popupData != null)
                    popupData.hide();
                if (listener != null)
                    listener.onDismiss();
            }
        });
        dismissListenerSet = true;
    }

    public void showPopup()
    {
        // the dismiss listener must be set before the menu is displayed!
        if (!dismissListenerSet)
            setOnDismissListener(null);

        L.b("show: %b", popupData.shown);
        // Skipped entirely while the overlay is shown, so a repeated call neither adds it again
        // nor re-shows the window.
        if (!popupData.shown)
        {
            popupData.show();
            // Posted so the proxy in the newly added overlay has been laid out before
            // anchorView.getHeight() and showAsDropDown use it.
            popupData.container.post(new Runnable() {
                @Override
                public void run() {
                    Point screen = Tools.a(popupData.container.getContext());
                    int dy = Tools.a(60.0F, popupData.container.getContext());

                    // heightTop and heightBottom are the spaces above and below the proxy, each
                    // reduced by dy. Example: screen.y 1920, dy 180, top 1500, proxy height 100
                    // give heightTop 1320 and heightBottom 140; a contentHeight of 273 stays 273,
                    // while 1500 meets rule 1 (top below 960) and becomes 1320.
                    int heightTop = popupData.anchorParams.topMargin - dy;
                    int heightBottom = screen.y - popupData.anchorParams.topMargin - dy - popupData.anchorView.getHeight();
                    int maxHeight = Math.max(heightTop, heightBottom);

                    // default case: dropdown
                    int height = contentHeight;
                    // 1. anchor in the lower half: limit to the space above the anchor
                    if (height >= heightTop && popupData.anchorParams.topMargin > screen.y/2)
                        height = heightTop;
                    // 2. anchor in the upper half: limit to the space below the anchor
                    else if (height >= heightBottom && popupData.anchorParams.topMargin <= screen.y/2)
                        height = heightBottom;
                    // 3. never exceed the larger of both spaces
                    if (height > maxHeight)
                        height = maxHeight;

                    // Width follows the content while the height is fixed to the computed value,
                    // so a longer list scrolls inside the RecyclerView.
                    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    setHeight(height);
                    showAsDropDown(popupData.anchorView);

                    recyclerView.invalidate();
                }
            });
        }
    }

    // ---------------
    // Helper class holding a full screen overlay window with an anchor view at the position of the original anchor
    // ---------------
    private static class PopupData
    {
        private WindowManager.LayoutParams windowParams;
        /**
         * The same object used to place the proxy, so topMargin is the proxy's top edge in the
         * overlay; showPopup reads it.
         */
        public RelativeLayout.LayoutParams anchorParams;
        public View container;
        public View anchorView;
        public boolean shown;

        public PopupData(View container, WindowManager.LayoutParams windowParams, View anchorView, RelativeLayout.LayoutParams anchorParams)
        {
            this.container = container;
            this.windowParams = windowParams;
            this.anchorParams = anchorParams;
            this.anchorView = anchorView;
        }

        public void show() {
            // The shown flag pairs addView with removeView, so repeated show() or hide() calls are
            // no-ops.
            if (!shown) {
                WindowManager wm = (WindowManager) MainApp.get().getSystemService(Context.WINDOW_SERVICE);
                wm.addView(container, windowParams);
            }
            shown = true;
        }

        public void hide() {
            if (shown) {
                WindowManager wm = (WindowManager) MainApp.get().getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(container);
            }
            shown = false;
        }
    }

    /**
     * No clamping is applied to the proxy here, unlike in PopupMenuAlwaysOnTop; showPopup limits
     * the window height instead.
     */
    private static PopupData createPopupData(View anchorView)
    {
        RelativeLayout container = new RelativeLayout(MainApp.get());
        View anchorViewTmp = new View(MainApp.get());

        int anchorLocation[] = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // The proxy copies the anchor's measured size and on-screen offset, so it sits where the
        // anchor is within the full-screen overlay.
        RelativeLayout.LayoutParams anchorParams = new RelativeLayout.LayoutParams(anchorView.getMeasuredWidth(), anchorView.getMeasuredHeight());
        anchorParams.leftMargin = anchorLocation[0];
        anchorParams.topMargin = anchorLocation[1];

        container.addView(anchorViewTmp, anchorParams);

        Point screen = Tools.a(anchorView.getContext());
        L.b("Screen: %dx%d | Loc: %dx%d", screen.x, screen.y, anchorLocation[0], anchorLocation[1]);

        popupData = new PopupData(container, windowParams, anchorViewTmp, anchorParams);
        return popupData;
    }
}
