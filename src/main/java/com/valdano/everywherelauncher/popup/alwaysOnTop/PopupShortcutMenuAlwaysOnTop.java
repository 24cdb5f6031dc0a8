/*
 * Shows a shortcut list as a ListPopupWindow anchored to a view taken from PopupAlwaysOnTopUtil
 * popup data, which is shown before the list and hidden when it closes. Callers build rows from
 * Data items, or MultiData rows of icon sub-items, pass them to setItems, then call show() or
 * showSafely(). show() sizes the list to its widest measured row and defers the real window show
 * to the popup's main view. Adapter inflates one of two binding layouts per row, tints backgrounds
 * by the preferred popup mode and plays a staggered scale-in, while animateDismiss plays the
 * reverse. Every close path ends in performDismiss, guarded by a dismissed flag so later close
 * requests are ignored.
 */
package com.valdano.everywherelauncher.popup.alwaysOnTop;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.databinding.ShortcutsItemBinding;
import com.valdano.everywherelauncher.databinding.ShortcutsMultiItemBinding;
import com.valdano.everywherelauncher.databinding.ShortcutsMultiSubitemBinding;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.valdano.everywherelauncher.popup.PopupAlwaysOnTopUtil;
import com.valdano.everywherelauncher.utils.BackgroundUtil;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.enums.PopupMode;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.BusProvider;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.swissarmy.utils.ColorUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu instance is single-use: the dismissed flag is never reset, and the bus registration made
 * in the constructor is dropped on the first dismissal.
 */
public class PopupShortcutMenuAlwaysOnTop extends ListPopupWindow
{
    /**
     * Each menu keeps its own popup data: show(), hide and the anchor act on the popup data this
     * menu's constructor created.
     */
    private PopupAlwaysOnTopUtil.PopupData popupData;

    public PopupShortcutMenuAlwaysOnTop(Context context, View anchor)
    {
        super(context);

        // The list is anchored to the view held by the popup data rather than directly to the
        // caller's anchor, so the popup data is shown before the list window (see show()).
        popupData = PopupAlwaysOnTopUtil.INSTANCE.createPopup(anchor, true, true);
        // A transparent window background lets each row's own tinted background, set by the
        // adapter, form the visible shape.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnchorView(popupData.getAnchorView());

        // Modal makes the list popup focusable while it is open.
        setModal(true);
        // The final width comes from setContentWidth in show(), which measures the rows.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Registered for the lifetime of the menu so onSidebarCloseEvent can close it;
        // performDismiss removes the registration.
        BusProvider.getBus().register(this);
    }

    public void setItems(Context context, List<IData> items, final ItemClickListener listener, View.OnTouchListener touchListener)
    {
        // Row clicks and multi-row sub-item clicks both reach the caller through this wrapper. The
        // index passed is the list row position; for a sub-item it is its row's position, not its
        // slot.
        ItemClickListener listener2 = (data, view, index) -> dispatchItemClick(listener, data, view, index);
        // setAdapter is overridden to keep the adapter, which show() later measures; the touch
        // listener is attached to every row view the adapter returns.
        setAdapter(new Adapter(context, items, listener2).setTouchListener(touchListener));
        // position indexes the same list handed to the adapter, so items.get(position) is the
        // clicked row's data.
        setOnItemClickListener((parent, view, position, id) -> dispatchListItemClick(items, listener2, parent, view, position, id));
    }

    /**
     * Row clicks on a Data item cast it to Data. Multi rows report only through their sub-items.
     */
    private static void dispatchListItemClick(List items, ItemClickListener listener2, AdapterView parent, View view, int position, long id) {
        if (!(items.get(position) instanceof PopupShortcutMenuAlwaysOnTop.Data)) return;
        listener2.onItemClicked((PopupShortcutMenuAlwaysOnTop.Data) items.get(position), view, position);
    }

    private static void dispatchItemClick(ItemClickListener listener, Data data, View view, int index) {
        listener.onItemClicked(data, view, index);
    }
    /**
     * Set by the first close request and never cleared. It also ends the loop where
     * super.dismiss() fires the dismiss listener, which calls dismiss() again.
     */
    private boolean dismissed = false;

    @Override
    public void dismiss()
    {
        if (dismissed) return;
        performDismiss();
    }

    /**
     * Plays a scale-out on each visible row before closing. Setting dismissed first means a
     * dismiss() arriving mid-animation, for example from a sidebar close event, is ignored and the
     * close happens when the animation ends.
     */
    public void animateDismiss()
    {
        if (dismissed) return;
        dismissed = true;

        // In Oreo mode all rows collapse together; in any other mode they are staggered.
        PopupMode popupMode = EnumUtil.INSTANCE.getById(PopupMode.values(), PrefManager.INSTANCE.getPrefs().popupModeId());
        boolean isOreo = popupMode == PopupMode.Oreo;

        ListView listView = getListView();
        if (listView != null && listView.getChildCount() > 0)
        {
            int count = listView.getChildCount();
            // Rows are walked bottom-up. With three visible rows outside Oreo mode, child 2 starts
            // after 100 ms, child 1 after 150 ms and child 0 after 200 ms; each runs 200 ms, so
            // the top row finishes last at 400 ms.
            for (int i = count - 1; i >= 0; i--)
            {
                View view = listView.getChildAt(i);
                // Scales only horizontally, from full width to zero around the row's center;
                // fillAfter keeps the row collapsed until the window closes.
                ScaleAnimation anim = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(200);
                anim.setFillAfter(true);
                anim.setStartOffset(isOreo ? 0 : (count - i + 1) * 50);
                // Only child 0 gets the end listener: it has the largest offset in the staggered
                // mode, so its end marks the end of the whole sequence. In Oreo mode every offset
                // is zero and the rows finish together.
                if (i == 0)
                {
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Calls performDismiss rather than dismiss(), because dismiss() would
                            // return early on the flag already set.
                            performDismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                view.startAnimation(anim);
            }
        }
        else
            performDismiss();
    }

    /**
     * Hides the popup data and closes the list window. It does not check dismissed itself; its
     * callers do.
     */
    private void performDismiss()
    {
        dismissed = true;
        // Pairs with the registration in the constructor; since the flag keeps this method from
        // running twice through dismiss(), the unregister happens once.
        BusProvider.getBus().unregister(this);
        if (popupData != null)
            popupData.hide();
        // Closing the window fires the listener set in show(); that listener calls dismiss(),
        // which returns at once because dismissed is already true.
        super.dismiss();
    }

    /**
     * Holds the listener last handed to the superclass, set by setOnDismissListener and by show().
     */
    private PopupWindow.OnDismissListener dismissListener = null;

    private void onDismissListenerFired() {
        dismiss();
    }

    @Override
    public void setOnDismissListener(final PopupWindow.OnDismissListener listener)
    {
        // the given listener is ignored, dismissing always goes through dismiss()
        dismissListener = this::onDismissListenerFired;
        super.setOnDismissListener(dismissListener);
    }

    /**
     * Otto delivers posted SidebarCloseEvents here while the menu is registered, so closing the
     * sidebar closes the menu without animation.
     */
    @Subscribe
    public void onSidebarCloseEvent(final SidebarCloseEvent event)
    {
        dismiss();
    }

    /**
     * Kept so show() can measure the rows before the window appears; null until setAdapter or
     * setItems is called.
     */
    private ListAdapter adapter = null;

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    private void onDismissRequested() {
        dismiss();
    }

    /**
     * Needs an adapter set first, because the width measurement reads its count. Returns early
     * when the popup data already reports shown, so repeated calls do not stack windows.
     */
    @Override
    public void show()
    {
        // we always register our own dismiss listener
        dismissListener = this::onDismissRequested;
        super.setOnDismissListener(dismissListener);

        L2.a("show: %b", popupData.isShown());
        if (popupData.isShown()) return;

        // The width is the widest measured row; with an empty adapter it is 0.
        setContentWidth(measureContentWidth(adapter));
        popupData.show();
        // The list's super.show() is posted to the popup data's main view, so it runs on a later
        // pass of the UI thread's message queue, after popupData.show() has returned.
        popupData.getMainView().post(this::showDeferred);
    }

    private void showDeferred()
    {
        showSuper();
    }

    /**
     * shows the popup, returns false if the window token was invalid; an invalid token met by the
     * deferred super.show() closes the menu instead
     */
    public final boolean showSafely() {
        // Only exceptions thrown before show() returns reach this catch; the posted super.show()
        // is handled in showSuper.
        try {
            show();
            return true;
        } catch (WindowManager.BadTokenException e) {
            L2.a(e);
        }
        return false;
    }

    /**
     * A BadTokenException means the list window could not be added; dismiss() then runs the normal
     * close path, so the popup data is hidden and the bus registration is dropped.
     */
    private void showSuper()
    {
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            L2.a(e);
            dismiss();
        }
    }

    /**
     * Measures every row with unspecified width and height specs and returns the largest measured
     * width in pixels. The measuring parent is created lazily, only when there is at least one
     * row, using the anchor view's context.
     */
    private int measureContentWidth(ListAdapter listAdapter)
    {
        ViewGroup mMeasureParent = null;
        int maxWidth = 0;
        View itemView = null;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = listAdapter.getCount();

        for (int i = 0; i < count; i++)
        {
            if (mMeasureParent == null)
                mMeasureParent = new FrameLayout(getAnchorView().getContext());

            // The previous row's view is passed back as the recycled view; getView checks the
            // holder's binding and inflates a fresh view when the recycled one is of the other row
            // type, so mixed Data and MultiData rows measure correctly.
            itemView = listAdapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > maxWidth)
                maxWidth = itemWidth;
        }

        return maxWidth;
    }

    /**
     * Receives the clicked Data, the clicked view and the row position; for sub-items the view is
     * the sub-item's root.
     */
    public interface ItemClickListener
    {
        public void onItemClicked(PopupShortcutMenuAlwaysOnTop.Data data, View view, int index);
    }

    /**
     * Called from the trailing more icon of a Data row whose intent is null.
     */
    public interface MoreClickListener
    {
        public void onMoreClicked(PopupShortcutMenuAlwaysOnTop.Data data);
    }
    public interface DismissParentListener
    {
        public void onDismissParent();
    }

    /**
     * Groups Data items shown as icon-only sub-items in one row. It must hold at most eight items,
     * since bindMulti indexes one of eight fixed slots per item.
     */
    public static class MultiData implements IData
    {
        private List<Data> items;
        public MultiData(List<Data> items)
        {
            this.items = items;
        }

        @Override
        public Integer getItemId() {
            // -1 is a fixed id shared by every MultiData row.
            return -1;
        }
    }

    /**
     * One menu row. Setters return this for chaining; each icon setter clears the other icon
     * sources, so the latest call decides which icon shows.
     */
    public static class Data implements IData
    {
        private int titleRes;
        private String title;
        private Integer itemId = null;

        private String subtitle;
        /**
         * -1 here, in iconRes and in secondIconRes marks the value as unset.
         */
        private int textColor = -1;
        private int iconRes = -1;
        private IIcon icon = null;
        private Drawable iconDrawable = null;
        /**
         * Size passed to the iconics drawable; used only together with icon.
         */
        private int iconSize = 0;
        private int secondIconRes = -1;
        private IIcon secondIcon = null;
        private int secondIconSize = 0;
        private Intent intent = null;
        private MoreClickListener moreListener = null;
        /**
         * null means bindIcons computes the icon color from the circle background color.
         */
        private Integer iconColor = null;
        /**
         * null means the circle color comes from the popup circle default background preference.
         */
        private Integer circleBackgroundColor = null;

        public Data(int titleRes)
        {
            this.titleRes = titleRes;
            this.title = null;
        }

        public Data(String title)
        {
            // A titleRes of -1 tells bindItemData to show title instead.
            this.titleRes = -1;
            this.title = title;
        }

        public Data setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Data setIconRes(int iconRes)
        {
            this.iconRes = iconRes;
            this.icon = null;
            this.iconDrawable = null;
            return this;
        }

        public Data setIconDrawable(Drawable iconDrawable)
        {
            this.iconRes = -1;
            this.icon = null;
            this.iconDrawable = iconDrawable;
            return this;
        }

        public Data setItemId(int id)
        {
            this.itemId = id;
            return this;
        }

        public Data setIconColor(int iconColor)
        {
            this.iconColor = iconColor;
            return this;
        }


        public Data setCircleBackgroundColor(int circleBackgroundColor)
        {
            this.circleBackgroundColor = circleBackgroundColor;
            return this;
        }

        public Data setIcon(IIcon icon, int size)
        {
            this.iconRes = -1;
            this.icon = icon;
            this.iconDrawable = null;
            this.iconSize = size;
            return this;
        }

        /**
         * secondIconRes is cleared, so this iconics icon is the second icon shown.
         */
        public Data setSecondIcon(IIcon icon, int size)
        {
            this.secondIconRes = -1;
            this.secondIcon = icon;
            this.secondIconSize = size;
            return this;
        }

        public Data setIntent(Intent intent)
        {
            this.intent = intent;
            return this;
        }

        public Data setMoreListener(MoreClickListener listener)
        {
            this.moreListener = listener;
            return this;
        }

        public Data setSubtitle(String subtitle)
        {
            this.subtitle = subtitle;
            return this;
        }

        @Override
        public String toString() {
            return MainApp.Companion.getContext().getString(titleRes);
        }

        @Override
        public Integer getItemId()
        {
            // Falls back to titleRes, which is -1 for rows built from a string, so such rows
            // without setItemId all report -1.
            if (itemId == null)
                return titleRes;
            else
                return itemId;
        }

        public Intent getIntent() {
            return intent;
        }
    }

    public interface IData
    {
        public Integer getItemId();
    }

    /**
     * Builds row views for Data and MultiData items as two view types, each with its own binding
     * layout.
     */
    public static class Adapter extends ArrayAdapter<IData>
    {
        /**
         * Read once when the adapter is created; it picks the background style in bind and
         * bindMulti.
         */
        private PopupMode popupMode = EnumUtil.INSTANCE.getById(PopupMode.values(), PrefManager.INSTANCE.getPrefs().popupModeId());

        private PopupShortcutMenuAlwaysOnTop.ItemClickListener itemClickListener;
        private View.OnTouchListener touchListener;

        public Adapter(Context context, List<IData> items, ItemClickListener listener)
        {
            // The layout resource -1 is not inflated by the superclass because getView is
            // overridden and does not call it.
            super(context, -1, R.id.tvTitle, items);
            itemClickListener = listener;
            touchListener = null;
        }

        public Adapter setTouchListener(View.OnTouchListener listener)
        {
            touchListener = listener;
            return this;
        }

        @Override
        public int getViewTypeCount() {
            // Two types let ListView recycle Data rows and MultiData rows separately;
            // getItemViewType must return only 0 or 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            IData data = getItem(position);
            // Any IData that is not a Data gets type 1 and is cast to MultiData in getView.
            return data instanceof PopupShortcutMenuAlwaysOnTop.Data ? 0 : 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            IData data = getItem(position);
            int type = getItemViewType(position);
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            if (type == 0)
            {
                holder = null;
                // A recycled view's tag is the ViewHolder set below; a holder built for the other
                // type has a null itemBinding and is discarded, so a new view is inflated.
                if (view != null) {
                    holder = (ViewHolder) view.getTag();
                    if (holder.itemBinding != null) {
                        view = holder.itemBinding.getRoot();
                    } else
                        holder = null;
                }

                if (holder == null)
                {
                    // Inflated with attachToRoot false; the ListView attaches the returned view
                    // itself.
                    ShortcutsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.shortcuts_item, parent, false);
                    holder = new ViewHolder(binding, null);
                    view = binding.getRoot();
                    view.setTag(holder);
                }

                Data itemData = (Data)data;
                holder.bind(popupMode, itemData, position);
            }
            else
            {
                holder = null;
                if (view != null) {
                    holder = (ViewHolder) view.getTag();
                    if (holder.multiItemBinding != null) {
                        view = holder.multiItemBinding.getRoot();
                    } else
                        holder = null;
                }

                if (holder == null)
                {
                    ShortcutsMultiItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.shortcuts_multi_item, parent, false);
                    holder = new ViewHolder(null, binding);
                    view = binding.getRoot();
                    view.setTag(holder);
                }

                MultiData multiData = (MultiData) data;
                holder.bindMulti(popupMode, multiData, position);
            }

            // The touch listener is reapplied on every bind, recycled views included.
            if (touchListener != null)
                view.setOnTouchListener(touchListener);

            // The mode is re-read from preferences for the animation, while backgrounds use the
            // mode cached at construction.
            boolean isOreo = EnumUtil.INSTANCE.getById(PopupMode.values(), PrefManager.INSTANCE.getPrefs().popupModeId()) == PopupMode.Oreo;
            // Each returned row grows horizontally from zero to full width around its center over
            // 200 ms. Outside Oreo mode the start is staggered by position: row 0 at once, row 3
            // after 150 ms. Recycled views animate again each time they are bound.
            ScaleAnimation anim = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setStartOffset(isOreo ? 0 : position * 50);
            view.startAnimation(anim);

            return view;
        }

        /**
         * Exactly one of itemBinding and multiItemBinding is non-null; getView relies on this to
         * tell the row type of a recycled view.
         */
        private class ViewHolder
        {
            final ShortcutsItemBinding itemBinding;
            final ShortcutsMultiItemBinding multiItemBinding;
            ArrayList<ShortcutsMultiSubitemBinding> subitemBindings;

            ViewHolder(ShortcutsItemBinding itemBinding, ShortcutsMultiItemBinding multiItemBinding)
            {
                this.itemBinding = itemBinding;
                this.multiItemBinding = multiItemBinding;
                this.subitemBindings = null;
                // A multi row has eight fixed sub-item slots, item1 to item8, kept in order so
                // slot i shows MultiData item i.
                if (multiItemBinding != null)
                {
                    subitemBindings = new ArrayList<>();
                    subitemBindings.add(multiItemBinding.item1);
                    subitemBindings.add(multiItemBinding.item2);
                    subitemBindings.add(multiItemBinding.item3);
                    subitemBindings.add(multiItemBinding.item4);
                    subitemBindings.add(multiItemBinding.item5);
                    subitemBindings.add(multiItemBinding.item6);
                    subitemBindings.add(multiItemBinding.item7);
                    subitemBindings.add(multiItemBinding.item8);
                }
            }

            public void bind(PopupMode popupMode, Data data, int position)
            {
                bindItemData(data);
                // Modes other than Nougat and Oreo leave the row background as inflated.
                switch (popupMode)
                {
                    case Nougat:
                        applyItemBackground(false);
                        break;
                    case Oreo:
                        applyOreoBackground(position, false);
                        break;
                }
            }

            public void bindMulti(PopupMode popupMode, MultiData multiData, int position)
            {
                switch (popupMode)
                {
                    case Nougat:
                        applyItemBackground(true);
                        break;
                    case Oreo:
                        applyOreoBackground(position, true);
                        break;
                }

                // Each used slot is made visible again because a recycled view may have hidden it
                // for a shorter MultiData.
                for (int i = 0; i < multiData.items.size(); i++)
                {
                    ShortcutsMultiSubitemBinding binding = subitemBindings.get(i);
                    Data data = multiData.items.get(i);
                    binding.getRoot().setVisibility(View.VISIBLE);

                    bindIcons(data, null, binding.ivIcon, binding.ivSecondIcon, binding.vCircleBackground);
                    // The click reports the row position and the sub-item's root view.
                    binding.getRoot().setOnClickListener(v -> onSubitemClicked(data, binding, position, v));
                }
                // hide all not used items
                for (int i = multiData.items.size(); i < subitemBindings.size(); i++)
                    subitemBindings.get(i).getRoot().setVisibility(View.GONE);
            }

            private void onSubitemClicked(Data data, ShortcutsMultiSubitemBinding binding, int position, View v) {
                itemClickListener.onItemClicked(data, binding.getRoot(), position);
            }

            private void bindItemData(final Data data)
            {
                // container is the icon frame, hidden when the row has no icon at all.
                bindIcons(data, itemBinding.flIcon, itemBinding.ivIcon, itemBinding.ivSecondIcon, itemBinding.vCircleBackground);

                // A titleRes of -1 means the row was built from a string.
                if (data.titleRes != -1)
                    itemBinding.tvTitle.setText(data.titleRes);
                else
                    itemBinding.tvTitle.setText(data.title);
                if (data.subtitle != null)
                {
                    itemBinding.tvSubtitle.setVisibility(View.VISIBLE);
                    itemBinding.tvSubtitle.setText(data.subtitle);
                }
                else
                    itemBinding.tvSubtitle.setVisibility(View.GONE);


                // The text color is computed from the popup background preference unless
                // setTextColor gave one; the same color is used for the subtitle and the trailing
                // icon.
                int backgroundColorHex = PrefManager.INSTANCE.getPrefs().popupBackgroundColor();
                int textColor = data.textColor != -1 ? data.textColor : ColorUtil.c(backgroundColorHex);
                itemBinding.tvTitle.setTextColor(textColor);
                itemBinding.tvSubtitle.setTextColor(textColor);

                // The tint goes on the drawable currently in ivMore; the branches below may then
                // replace that drawable.
                Drawable d = itemBinding.ivMore.getDrawable();
                DrawableCompat.setTint(d, textColor);
                // An intent takes precedence over a more listener for the trailing icon. This
                // branch clears any click listener on it.
                if (data.intent != null)
                {
                    itemBinding.ivMore.setOnClickListener(null);
                    itemBinding.ivMore.setClickable(false);
                    itemBinding.ivMore.setImageResource(R.drawable.shortcuts_options);
                    itemBinding.ivMore.setVisibility(View.VISIBLE);
                }
                else if (data.moreListener != null)
                {
                    // The more icon is built already tinted with the text color.
                    itemBinding.ivMore.setImageDrawable(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_more_vert).f(2).i(20).a(textColor));
                    itemBinding.ivMore.setVisibility(View.VISIBLE);
                    itemBinding.ivMore.setOnClickListener(v -> onMoreClicked2(data, v));
                }
                else
                    itemBinding.ivMore.setVisibility(View.GONE);
            }

            private void onMoreClicked2(Data data, View v) {
                data.moreListener.onMoreClicked(data);
            }

            /**
             * The main icon is taken from resource, iconics icon or drawable, in that order; the
             * second icon from resource or iconics icon. A supplied drawable is shown untinted
             * while the others use iconColor. container is null for sub-items, whose visibility is
             * handled per slot.
             */
            private void bindIcons(Data data, FrameLayout container, ImageView iconView, ImageView iconViewSecond, View circleBackground) {
                boolean showIcon = true;
                boolean showSecondIcon = true;

                int backgroundColor;
                if (data.circleBackgroundColor != null)
                    backgroundColor = data.circleBackgroundColor;
                else
                    backgroundColor = PrefManager.INSTANCE.getPrefs().popupCircleDefaultBackgroundColor();
                int iconColor;
                if (data.iconColor != null)
                    iconColor = data.iconColor;
                else
                    iconColor = ColorUtil.c(backgroundColor);

                if (data.iconRes != -1) {
                    iconView.setImageResource(data.iconRes);
                    DrawableCompat.setTint(iconView.getDrawable(), iconColor);
                } else if (data.icon != null)
                    iconView.setImageDrawable(new IconicsDrawable(getContext(), data.icon).f(data.iconSize).a(iconColor));
                else if (data.iconDrawable != null)
                    iconView.setImageDrawable(data.iconDrawable);
                else {
                    iconView.setImageDrawable(null);
                    showIcon = false;
                }

                if (data.secondIconRes != -1) {
                    iconViewSecond.setImageResource(data.secondIconRes);
                    DrawableCompat.setTint(iconViewSecond.getDrawable(), iconColor);
                } else if (data.secondIcon != null)
                    iconViewSecond.setImageDrawable(new IconicsDrawable(getContext(), data.secondIcon).f(data.secondIconSize).a(iconColor));
                else {
                    iconViewSecond.setImageDrawable(null);
                    showSecondIcon = false;
                }

                // The circle background is painted with backgroundColor only when at least one
                // icon is shown.
                if (!showIcon && !showSecondIcon) {
                    if (container != null)
                        container.setVisibility(View.GONE);
                } else {
                    if (container != null)
                        container.setVisibility(View.VISIBLE);
                    BackgroundUtil.instance.applyCircleBackground(circleBackground, backgroundColor, false);
                }
            }

            /**
             * Tints the row's existing background drawable with the popup background color;
             * lightenColor selects the color adjusted by a factor of 1.2 or 0.8, which multi rows
             * use.
             */
            private void applyItemBackground(boolean lightenColor)
            {
                View viewBackground = itemBinding != null ? itemBinding.vBackground : multiItemBinding.vBackground;
                int backgroundColor = PrefManager.INSTANCE.getPrefs().popupBackgroundColor();
                if (lightenColor)
                    backgroundColor = ColorUtil.a(backgroundColor, ColorUtil.a(backgroundColor) ? 1.2f : 0.80f);
                // ColorStateList matches states in order, so the pressed entry must come before
                // the empty catch-all entry.
                if (SetupImpl.INSTANCE.usePressedStates())
                {
                    // pressed = 0.90f, 1.1f
                    int pressedColor = ColorUtil.a(backgroundColor, ColorUtil.a(backgroundColor) ? 1.1f : 0.9f);

                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_pressed},
                                    new int[]{}
                            },
                            new int[]{
                                    pressedColor,
                                    backgroundColor,
                            }
                    );

                    DrawableCompat.setTintList(viewBackground.getBackground(), colorStateList);
                }
                else
                    DrawableCompat.setTint(viewBackground.getBackground(), backgroundColor);
            }

            /**
             * Chooses a rounded shape by position so the stacked rows form one card. With three
             * rows, row 0 gets the top shape and top padding 2 * padding, row 1 the middle shape
             * with no vertical padding, row 2 the bottom shape and bottom padding 2 * padding. A
             * single row gets the single shape with both.
             */
            private void applyOreoBackground(int position, boolean forOreoCard)
            {
                View viewBackground = itemBinding != null ? itemBinding.vBackground : multiItemBinding.vBackground;

                View viewItem = itemBinding != null ? itemBinding.vContent : multiItemBinding.vContent;
                int backgroundColor = PrefManager.INSTANCE.getPrefs().popupBackgroundColor();
                if (forOreoCard)
                    backgroundColor = ColorUtil.a(backgroundColor, ColorUtil.a(backgroundColor) ? 1.2f : 0.80f);
                int padding = Tools.a(2f, getContext());
                int left = 2 * padding;
                int top = 0;
                int bottom = 0;

                // getCount counts every row, Data and MultiData alike.
                int size = getCount();
                int shapeRes;
                if (size == 1)
                {
                    shapeRes = R.drawable.shortcut_oreo_single_shape;
                    top = 2;
                    bottom = 2;
                }
                else if (position == 0)
                {
                    shapeRes = R.drawable.shortcut_oreo_top_shape;
                    top = 2;
                }
                else if (position == getCount() - 1)
                {
                    shapeRes = R.drawable.shortcut_oreo_bottom_shape;
                    bottom = 2;
                }
                else
                    shapeRes = R.drawable.shortcut_oreo_middle_shape;

                // pressed = 0.90f, 1.1f
                int pressedColor = ColorUtil.a(backgroundColor, ColorUtil.a(backgroundColor) ? 1.1f : 0.9f);

                if (SetupImpl.INSTANCE.usePressedStates()) {
                    // Two separately mutated copies are needed because each carries its own tint;
                    // mutate() keeps the tint from reaching other drawables loaded from the same
                    // resource.
                    Drawable originalBg = getContext().getResources().getDrawable(shapeRes).mutate();
                    Drawable shapeDrawable = getContext().getResources().getDrawable(shapeRes).mutate();
                    DrawableCompat.setTint(originalBg, pressedColor);
                    DrawableCompat.setTint(shapeDrawable, backgroundColor);

                    StateListDrawable selector = new StateListDrawable();
                    // StateListDrawable also matches states in order, so the empty state set is
                    // added last or it would catch the pressed state too.
                    selector.addState(new int[]{android.R.attr.state_pressed}, originalBg);
                    selector.addState(new int[]{}, shapeDrawable);
                    viewBackground.setBackground(selector);
                } else {
                    Drawable shapeDrawable = getContext().getResources().getDrawable(shapeRes);
                    DrawableCompat.setTint(shapeDrawable, backgroundColor);
                    viewBackground.setBackground(shapeDrawable);
                }
                // Horizontal padding is 2 * padding on both sides; vertical padding is 0 or 2 *
                // padding, as chosen above.
                viewItem.setPadding(left, top * padding, left, bottom * padding);
            }
        }
    }
}
