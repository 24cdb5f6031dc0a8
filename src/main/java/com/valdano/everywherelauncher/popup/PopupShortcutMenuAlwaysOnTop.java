/*
 * Shows shortcut rows in a modal ListPopupWindow, placed through PopupAlwaysOnTopUtil. Each row
 * holds one entry or a strip of up to eight icon entries. show() measures every adapter row to set
 * the content width, attaches the popup data and posts the real super.show() onto the container.
 * The nested Adapter builds and animates each row from Data or MultiData, taking colors and shapes
 * from the app preferences. Closing goes through dismiss(), dismissAnimated() or a
 * SidebarCloseEvent from the bus, and each ends in finishDismiss(), which the dismissed flag keeps
 * from running again.
 */
package com.valdano.everywherelauncher.popup;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.valdano.everywherelauncher.core.enums.PopupMode;
import com.valdano.everywherelauncher.databinding.ShortcutsItemBinding;
import com.valdano.everywherelauncher.databinding.ShortcutsMultiItemBinding;
import com.valdano.everywherelauncher.databinding.ShortcutsMultiSubitemBinding;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.ColorUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

// TODO:
// - Flächen für die Subitems besser austileren (besserer Abstand, keine Größe, trotzdem gutes Grundlayout)
public class PopupShortcutMenuAlwaysOnTop extends ListPopupWindow
{
    /**
     * Per instance, so attach, detach and the shown check act on this popup's own data.
     */
    private PopupAlwaysOnTopUtil.PopupData popupData;

    // HAX: der Adapter in super scheint den wert verstecken private zu sein :/ deshalb nutze ich eine private referenz dazu, die ich mir merke
    private ListAdapter adapter = null;

    /**
     * The listener last installed on the window. It always forwards to dismiss() and is rebuilt on
     * each show() or setOnDismissListener() call.
     */
    private PopupWindow.OnDismissListener dismissListener = null;
    /**
     * Becomes true as soon as a dismissal starts, including the start of an exit animation, and is
     * never reset. It makes dismiss() and dismissAnimated() do nothing once set.
     */
    private boolean dismissed = false;

    /**
     * The anchor set on the window is popupData.anchor, taken from PopupAlwaysOnTopUtil.create,
     * not the passed view. The bus registration made here is undone only in finishDismiss().
     */
    public PopupShortcutMenuAlwaysOnTop(Context context, View anchor)
    {
        super(context);

        popupData = PopupAlwaysOnTopUtil.create(anchor, true);

        // A fully transparent window background, so only the rows' own backgrounds are visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnchorView(popupData.anchor);
        setModal(true);
        setWidth(WRAP_CONTENT); // toDo, evtl mal adaptieren?

        BusProvider.getBus().register(this);
    }

    private void finishDismiss()
    {
        // The flag is set before super.dismiss() because closing the window fires the listener
        // from show(), and that listener calls dismiss() again. With the flag already true, that
        // call returns at once instead of recursing into this method.
        dismissed = true;
        BusProvider.getBus().unregister(this);
        if (popupData != null)
            popupData.detach();
        super.dismiss();
    }

    /**
     * do the exit animation if not yet done
     */
    public final void dismissAnimated()
    {
        if (!dismissed)
        {
            // The flag is set before the animation starts, so a dismiss() or a second
            // dismissAnimated() during the exit animation does nothing. The teardown waits for the
            // animation to end.
            dismissed = true;

            // proceed the animation
            boolean oreo = PopupMode.fromId(MainApp.getPrefs().popupModeId()) == PopupMode.Oreo;
            ListView listView = getListView();
            if (listView != null && listView.getChildCount() > 0)
            {
                // TODO: Doppelte Ebene ausbessern!
                int count = listView.getChildCount();
                // Rows are walked from last to first, so outside Oreo mode the bottom row
                // collapses first.
                for (int i = count - 1; i >= 0; i--)
                {
                    View child = listView.getChildAt(i);

                    // für die umgekehrte Animation nutzen wir einfach einen ScaleAnimation folgendermaßen
                    final ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(200);
                    // Keeps each collapsed row at zero width until the window is actually removed.
                    anim.setFillAfter(true);
                    // Outside Oreo mode, with count 3: i=2 starts at 100 ms, i=1 at 150 ms and i=0
                    // at 200 ms, so the last animation ends at 400 ms. In Oreo mode all rows start
                    // together.
                    anim.setStartOffset(oreo ? 0 : (count - i + 1) * 50);
                    // Only the row at index 0 gets the listener that triggers the teardown.
                    // Outside Oreo mode it has the largest offset, so it ends last. In Oreo mode
                    // all rows share the same timing.
                    if (i == 0)
                        anim.setAnimationListener(new Animation.AnimationListener()
                        {
                            @Override
                            public void onAnimationStart(Animation animation)
                            {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation)
                            {
                                finishDismiss();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation)
                            {

                            }
                        });
                    child.startAnimation(anim);
                }
            } else
                finishDismiss();
        }
    }

    /**
     * shows the underlying ListPopupWindow
     */
    final void showPopup()
    {
        // Calls ListPopupWindow.show() directly and skips the measuring in this class's show(). It
        // runs from the Runnable that show() posts.
        super.show();
    }

    @Override
    public void dismiss()
    {
        // Dismisses without animation, and only if no dismissal has begun yet.
        if (!dismissed)
        {
            finishDismiss();
        }
    }

    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event)
    {
        // A closing sidebar removes the popup at once, without the exit animation.
        dismiss();
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        // The reference is kept because show() needs the adapter to measure every row before the
        // window is displayed.
        this.adapter = adapter;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener)
    {
        // The listener argument is not used. The installed listener forwards any close started by
        // the window itself to dismiss(), so it runs through the same teardown.
        dismissListener = new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                dismiss();
            }
        };
        super.setOnDismissListener(dismissListener);
    }

    @Override
    public void show()
    {
        // route every dismissal through our own dismiss()
        dismissListener = new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                dismiss();
            }
        };
        // Reinstalled on every show() call, so the forwarding listener is in place even if
        // setOnDismissListener() was never called.
        super.setOnDismissListener(dismissListener);

        L.a("show: %b", popupData.shown);
        // Everything below runs only while popupData.shown is false. Otherwise a call changes
        // nothing but the dismiss listener.
        if (!popupData.shown)
        {
            // measure all items to set the content width of the menu before showing it
            ListAdapter adapter = this.adapter;

            // start "long" measurement procedure
            final ListAdapter listAdapter = adapter;

            // UNSPECIFIED specs let each row report its natural width, and the widest row decides
            // the content width.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            int maxWidth = 0;
            View itemView = null;
            FrameLayout itemsContainerView = null;

            int start = 0;
            // setAdapter() must have been called first, because this.adapter is dereferenced here.
            // An empty adapter gives a content width of 0.
            int count = listAdapter.getCount();
            for (int i = start; i < count; i++)
            {
                if (itemsContainerView == null)
                {
                    // A single parent layout, created lazily from the anchor's context, serves all
                    // measurements.
                    itemsContainerView = new FrameLayout(getAnchorView().getContext());
                }
                // The previous row is passed back as convertView, so getView can reuse it when the
                // row type matches. For Data, Data, MultiData, the second row reuses the first and
                // the third is inflated fresh.
                itemView = listAdapter.getView(i, itemView, itemsContainerView);
                itemView.measure(widthMeasureSpec, heightMeasureSpec);
                int itemWidth = itemView.getMeasuredWidth();

                if (itemWidth > maxWidth)
                {
                    maxWidth = itemWidth;
                }
            }
            // end "long" measurement procedure
            setContentWidth(maxWidth);
            // Attach comes first, and showPopup() is posted on the container rather than called
            // directly, so super.show() runs on a later pass of the UI queue, after the attach.
            popupData.attach();
            popupData.container.post(new Runnable()
            {
                @Override
                public void run()
                {
                    showPopup();
                }
            });
        }
    }

    /**
     * Builds two row layouts: a single entry with title, icons and a more button, or a strip of up
     * to eight icon-only sub-entries.
     */
    public static class Adapter extends ArrayAdapter<IData>
    {
        private PopupMode popupMode = PopupMode.Oreo;

        ItemClickListener itemClickListener;

        public Adapter(Context context, List<IData> content, ItemClickListener itemClickListener)
        {
            // ArrayAdapter gets resource -1 and tvTitle, but getView is fully overridden, so the
            // base class never inflates that resource.
            super(context, -1, R.id.tvTitle, content);

            // The mode is read once here and chooses the row backgrounds. The open animation in
            // getView reads the preference again on every call.
            popupMode = PopupMode.fromId(MainApp.getPrefs().popupModeId());
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getViewTypeCount()
        {
            // Two layouts, so the list only ever hands a row back as convertView to a position of
            // the same type.
            return 2;
        }

        @Override
        public int getItemViewType(int position)
        {
            final IData data = getItem(position);
            // Any IData that is not a Data, such as MultiData, gets type 1. Returned values must
            // stay below the count of 2.
            return data instanceof Data ? 0 : 1;
        }

        static void notifyMoreClick(final Data data)
        {
            // Needs a non-null moreClickListener. getView wires this only in the branch where that
            // listener is set.
            data.moreClickListener.onMoreClick(data);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final IData data = getItem(position);
            final int dataType = getItemViewType(position);

            ViewHolder holder = null;
            View rowView = convertView;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (dataType == 0)
            {
                if (rowView != null)
                {
                    holder = (ViewHolder) rowView.getTag();
                    // A recycled row without a single-item binding belongs to the other layout, so
                    // it is dropped and a fresh one is inflated below.
                    if (holder.itemBinding == null)
                    {
                        rowView = null;
                        holder = null;
                    } else
                    {
                        rowView = holder.itemBinding.getRoot();
                    }
                }
                if (rowView == null)
                {
                    // Inflated without attaching to the parent, because the list attaches the
                    // returned row itself.
                    ShortcutsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.shortcuts_item, parent, false);
                    holder = new ViewHolder(binding, null);
                    rowView = binding.getRoot();
                    rowView.setTag(holder);
                }

                final Data d = (Data) data;
                PopupMode popupMode = this.popupMode;

                // Icon & Background & Circle Color
                holder.bindData(d, holder.itemBinding.ivIcon, holder.itemBinding.ivSecondaryIcon, holder.itemBinding.vIconBackground);

                // Item Title
                if (d.textResId != -1)
                    holder.itemBinding.tvTitle.setText(d.textResId);
                else
                    holder.itemBinding.tvTitle.setText(d.text);
                // The color derived by ColorUtil.b from the popup background preference is used
                // for both the title and the more icon.
                int textColor = ColorUtil.b(MainApp.getPrefs().popupBackgroundColor());
                holder.itemBinding.tvTitle.setTextColor(textColor);

                // Item More Icon Color
                DrawableCompat.setTint(holder.itemBinding.ivMore.getDrawable(), textColor);

                // More Icon oder Options Icon anzeigen
                if (d.intent != null)
                {
                    // Rows with an intent show the options icon. No click listener is set on it in
                    // this branch.
                    holder.itemBinding.ivMore.setImageResource(R.drawable.shortcuts_options);
                    holder.itemBinding.ivMore.setVisibility(View.VISIBLE);
                } else if (d.moreClickListener != null)
                {
                    // Rows with a more listener get a vertical-dots icon built from the title
                    // color. Clicking it calls notifyMoreClick with this row's data.
                    holder.itemBinding.ivMore.setImageDrawable(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_more_vert).d(2).f(20).a(textColor));
                    holder.itemBinding.ivMore.setVisibility(View.VISIBLE);
                    holder.itemBinding.ivMore.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            notifyMoreClick(d);
                        }
                    });
                } else
                {
                    // INVISIBLE rather than GONE, so the icon keeps its space and the title layout
                    // stays the same on every row.
                    holder.itemBinding.ivMore.setVisibility(View.INVISIBLE);
                }


                // update the background resource
                switch (popupMode)
                {
                    // Modes other than Nougat and Oreo leave the background as inflated.
                    case Nougat:
                        holder.applyBackgroundTint(false);
                        break;
                    case Oreo:
                        holder.applyBackgroundShape(position, false);
                        break;
                }

            } else
            {
                if (rowView != null)
                {
                    holder = (ViewHolder) rowView.getTag();
                    // Same reuse check as for single rows, here requiring a multi-item binding.
                    if (holder.multiItemBinding == null)
                    {
                        rowView = null;
                        holder = null;
                    } else
                    {
                        rowView = holder.multiItemBinding.getRoot();
                    }
                }
                if (rowView == null)
                {
                    ShortcutsMultiItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.shortcuts_multi_item, parent, false);
                    holder = new ViewHolder(null, binding);
                    rowView = binding.getRoot();
                    rowView.setTag(holder);
                }

                final MultiData d = (MultiData) data;
                PopupMode popupMode = this.popupMode;

                // update the background resource
                switch (popupMode)
                {
                    case Nougat:
                        holder.applyBackgroundTint(true);
                        break;
                    case Oreo:
                        holder.applyBackgroundShape(position, true);
                        break;
                }

                // The holder has exactly eight sub-item slots, so a MultiData with more than eight
                // items throws IndexOutOfBoundsException from get().
                for (int i = 0; i < d.items.size(); i++)
                {
                    final Data subD = d.items.get(i);
                    ShortcutsMultiSubitemBinding binding = holder.subItemBindings.get(i);

                    binding.getRoot().setVisibility(View.VISIBLE);

                    // Init Item
                    holder.bindData(subD, binding.ivIcon, binding.ivSecondaryIcon, binding.vIconBackground);

                    // Click Listener
                    binding.getRoot().setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Passes the row's list position, not the sub-item index, together
                            // with the tapped sub-item's own data.
                            itemClickListener.onItemClick(subD, binding.getRoot(), position);
                        }
                    });
                }
                // Hides slots left over from a recycled row. A row that earlier showed 5 items and
                // now gets 3 hides slots 3 and 4.
                for (int i = d.items.size(); i < holder.subItemBindings.size(); i++)
                {
                    ShortcutsMultiSubitemBinding binding = holder.subItemBindings.get(i);
                    binding.getRoot().setVisibility(View.GONE);
                }
            }


            PopupMode mode = PopupMode.fromId(MainApp.getPrefs().popupModeId());
            boolean oreo = mode == PopupMode.Oreo;
            // animate the opening: scale the row's width from 0 up to 1 around its center
            ScaleAnimation anim = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            // Outside Oreo mode the rows open one after another, 50 ms apart. Position 3 starts at
            // 150 ms, while in Oreo mode every row starts immediately.
            anim.setStartOffset(oreo ? 0 : position * 50);
            // Runs on every getView call, including the measuring calls made by show().
            rowView.startAnimation(anim);

            return rowView;
        }

        /**
         * Exactly one of the two bindings is non-null, set by the branch in getView that created
         * the holder.
         */
        class ViewHolder
        {
            final ShortcutsItemBinding itemBinding;
            final ShortcutsMultiItemBinding multiItemBinding;
            ArrayList<ShortcutsMultiSubitemBinding> subItemBindings;

            ViewHolder(ShortcutsItemBinding binding, ShortcutsMultiItemBinding multiItemBinding)
            {
                this.itemBinding = binding;
                this.multiItemBinding = multiItemBinding;

                // Stays null for single rows. Multi rows get the eight sub-item bindings in layout
                // order, which is the index order used when binding items.
                subItemBindings = null;
                if (multiItemBinding != null)
                {
                    subItemBindings = new ArrayList<>();
                    subItemBindings.add(multiItemBinding.subItem1);
                    subItemBindings.add(multiItemBinding.subItem2);
                    subItemBindings.add(multiItemBinding.subItem3);
                    subItemBindings.add(multiItemBinding.subItem4);
                    subItemBindings.add(multiItemBinding.subItem5);
                    subItemBindings.add(multiItemBinding.subItem6);
                    subItemBindings.add(multiItemBinding.subItem7);
                    subItemBindings.add(multiItemBinding.subItem8);
                }

            }

            /**
             * applies the oreo background depending on the position in the list
             *
             * @param position
             * @param multiItem
             */
            void applyBackgroundShape(int position, boolean multiItem)
            {
                // Takes the views from whichever binding this holder carries.
                View background = itemBinding != null ? itemBinding.vBackground : multiItemBinding.vBackground;
                View container = itemBinding != null ? itemBinding.vContainer : multiItemBinding.vContainer;

                int bgColor = MainApp.getPrefs().popupBackgroundColor();
                if (multiItem)
                    bgColor = ColorUtil.a(bgColor, ColorUtil.a(bgColor) ? 1.2f : 0.8f);

                int transparentPadding = Tools.a(2f, getContext());
                int nonTransparentTopPadding;
                int nonTransparentBottomPadding;
                int shapeRes;

                // getCount() here is the enclosing adapter's item count.
                boolean single = getCount() == 1;
                // With one row, a single shape is used with extra top and bottom padding. With
                // three rows, position 0 gets the top shape, 1 the middle shape and 2 the bottom
                // shape.
                if (single)
                {
                    nonTransparentTopPadding = transparentPadding * 2;
                    nonTransparentBottomPadding = transparentPadding * 2;
                    shapeRes = R.drawable.shortcut_oreo_single_shape;
                } else
                {
                    if (position == 0)
                    {
                        nonTransparentTopPadding = transparentPadding * 2;
                        nonTransparentBottomPadding = 0;
                        shapeRes = R.drawable.shortcut_oreo_top_shape;
                    } else if (position == getCount() - 1)
                    {
                        nonTransparentTopPadding = 0;
                        nonTransparentBottomPadding = transparentPadding * 2;

                        shapeRes = R.drawable.shortcut_oreo_bottom_shape;
                    } else
                    {
                        nonTransparentTopPadding = 0;
                        nonTransparentBottomPadding = 0;

                        shapeRes = R.drawable.shortcut_oreo_middle_shape;
                    }
                }

                int colorToUse = bgColor;

                float alpha = ColorUtil.a(colorToUse) ? 1.10f : 0.90f;
                ColorUtil.a(bgColor, alpha);
                Drawable drawable = getContext().getResources().getDrawable(shapeRes);
                // The chosen shape drawable is tinted with the background color before it is set
                // on the background view.
                DrawableCompat.setTint(drawable, colorToUse);
                background.setBackground(drawable);
                // Horizontal padding is always twice transparentPadding. Vertical padding is only
                // added at the outer edges of the list.
                container.setPadding(transparentPadding * 2, nonTransparentTopPadding, transparentPadding * 2, nonTransparentBottomPadding);
            }

            /**
             * Nougat style: tints the background drawable the layout already has instead of
             * swapping in a position-dependent shape.
             */
            void applyBackgroundTint(boolean multiItem)
            {
                View background = itemBinding != null ? itemBinding.vBackground : multiItemBinding.vBackground;

                int bgColor = MainApp.getPrefs().popupBackgroundColor();
                if (multiItem)
                    bgColor = ColorUtil.a(bgColor, ColorUtil.a(bgColor) ? 1.2f : 0.8f);

                DrawableCompat.setTint(background.getBackground(), bgColor);
            }

            /**
             * Sets both icons and the circle color of one entry. It is shared by single rows and
             * by each strip sub-entry.
             */
            void bindData(final Data data, ImageView iconPrimary, ImageView iconSecondary, View circleBackground)
            {
                int circleBackgroundColor;
                // A null backgroundColor means the item has no own color, so the preference
                // default is used.
                if (data.backgroundColor != null)
                    circleBackgroundColor = data.backgroundColor;
                else
                    circleBackgroundColor = MainApp.getPrefs().popupCircleDefaultBackgroundColor();
                int iconColor;
                if (data.iconColor != null)
                    iconColor = data.iconColor;
                else
                    iconColor = ColorUtil.b(circleBackgroundColor);

                // Icon 1
                if (data.iconResId != -1)
                {
                    // Precedence is resource id, then glyph, then drawable. setIcon clears the
                    // other two sources so the glyph is chosen.
                    iconPrimary.setImageResource(data.iconResId);
                    DrawableCompat.setTint(iconPrimary.getDrawable(), iconColor);
                } else if (data.iconGlyph != null)
                {
                    IconicsDrawable drawable = new IconicsDrawable(getContext(), data.iconGlyph);
                    // The glyph drawable is built with the item's iconSize and the icon color.
                    drawable.d(data.iconSize).a(iconColor);
                    iconPrimary.setImageDrawable(drawable);
                } else if (data.iconDrawable != null)
                {
                    iconPrimary.setImageDrawable(data.iconDrawable);
                } else
                {
                    // Cleared explicitly because a recycled view would otherwise keep the previous
                    // row's icon.
                    iconPrimary.setImageDrawable(null);
                }

                // Icon 2
                if (data.secondaryIconResId != -1)
                {
                    iconSecondary.setImageResource(data.secondaryIconResId);
                    DrawableCompat.setTint(iconSecondary.getDrawable(), iconColor);
                } else if (data.secondaryIconGlyph != null)
                {
                    IconicsDrawable drawable = new IconicsDrawable(getContext(), data.secondaryIconGlyph);
                    drawable.d(data.secondaryIconSize).a(iconColor);
                    iconSecondary.setImageDrawable(drawable);
                } else
                {
                    // The secondary icon has no drawable option and is cleared when neither a
                    // resource nor a glyph is set.
                    iconSecondary.setImageDrawable(null);
                }

                // background
                ViewUtil.a(circleBackground, circleBackgroundColor);
            }
        }
    }

    public interface IData
    {
        /**
         * The identifier a list entry reports for itself.
         */
        Integer getId();
    }

    public static class MultiData implements IData
    {
        private List<Data> items;

        public MultiData(List<Data> data)
        {
            this.items = data;
        }

        @Override
        public final Integer getId()
        {
            // Every strip row reports -1 as its id.
            return -1;
        }
    }

    public static class Data implements IData
    {
        /**
         * When set, this replaces the text resource id as the value getId() returns.
         */
        private Integer idOverride = null;

        /**
         * -1 marks an item built from a plain String. Any other value is a string resource id.
         */
        private int textResId;

        private String text;

        public int iconResId = -1;
        public IIcon iconGlyph = null;
        public Drawable iconDrawable = null;
        /**
         * Read by bindData only for glyph icons, and set through setIcon.
         */
        private int iconSize = 0;

        public int secondaryIconResId = -1;
        public IIcon secondaryIconGlyph = null;
        public int secondaryIconSize = 0;

        public Intent intent = null;

        public MoreClickListener moreClickListener = null;

        private Integer iconColor = null;

        private Integer backgroundColor = null;

        public Data(final int resTextId)
        {
            this.textResId = resTextId;
            this.text = null;
        }

        public Data(final String text)
        {
            this.textResId = -1;
            this.text = text;
        }

        public final Data useAutoIconColor()
        {
            this.iconColor = -1;
            return this;
        }

        public final Data setIdOverride(int id)
        {
            this.idOverride = id;
            return this;
        }

        public final Data setIcon(IIcon icon, int iconSize)
        {
            // Clears the resource id and drawable so bindData picks the glyph.
            this.iconResId = -1;
            this.iconGlyph = icon;
            this.iconDrawable = null;
            this.iconSize = iconSize;

            return this;
        }

        public final Data setBackgroundColor(int color)
        {
            this.backgroundColor = color;
            return this;
        }

        @Override
        public final Integer getId()
        {
            // For new Data("x") getId() returns -1, while after setIdOverride(7) it returns 7.
            return idOverride == null ? textResId : idOverride;
        }

        @Override
        public String toString()
        {
            // An item built from a String has no resource to resolve, so its text is returned.
            if (textResId == -1)
                return text;
            // Resource-based items are resolved through the application context on every call.
            return MainApp.getAppContext().getString(textResId);
        }
    }

    public interface ItemClickListener
    {
        /**
         * Called when a sub-entry of a strip row is tapped.
         */
        void onItemClick(Data data, View view, int position);
    }

    public interface MoreClickListener
    {
        /**
         * Called when the more icon of a single row is tapped.
         */
        void onMoreClick(Data data);
    }

    public interface DismissParentListener
    {
        void onDismissParent();
    }
}
