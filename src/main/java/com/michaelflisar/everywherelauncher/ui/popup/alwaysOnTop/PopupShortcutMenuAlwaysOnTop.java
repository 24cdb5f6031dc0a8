/*
 * Shows a list of shortcut entries in a popup that is anchored to a view created by
 * PopupAlwaysOnTopUtil, so the menu can sit above other windows. Data entries become a row with
 * icons, title, subtitle and an options icon, and MultiData entries become one row of up to eight
 * icon subitems. The Adapter picks a layout per entry type, binds it, styles its background
 * according to the popup mode preference (Nougat or Oreo), and scales each row in. The popup shows
 * its PopupData first and then posts its own show. All dismiss paths pass through a one-way
 * dismissed flag, so cleanup runs once, and animateDismiss collapses the rows before that cleanup.
 */
package com.michaelflisar.everywherelauncher.ui.popup.alwaysOnTop;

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
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.enums.PopupMode;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.ui.core.R;
import com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsItemBinding;
import com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiItemBinding;
import com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding;
import com.michaelflisar.everywherelauncher.ui.popup.PopupAlwaysOnTopUtil;
import com.michaelflisar.everywherelauncher.ui.providers.BackgroundUtilProvider;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.rxswissarmy.RxUtil;
import com.michaelflisar.swissarmy.utils.ColorUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListPopupWindow that must be given an adapter before show is called, because show measures the
 * adapter's rows to set the popup width.
 */
public class PopupShortcutMenuAlwaysOnTop extends ListPopupWindow {

    /**
     * Common type of every adapter entry, so single rows and multi rows can share one list.
     */
    public interface IData {
        Integer getId();
    }

    /**
     * Called only from multi-row subitems, with the subitem's own Data, the subitem's root view
     * and the position of the whole row in the list.
     */
    public interface ItemClickListener {
        void onItemClick(Data data, View clickedView, int clickedPosition);
    }

    /**
     * Called when the options icon of a row is clicked, for rows that have no intent but do have
     * this listener.
     */
    public interface MoreClickListener {
        void onMoreClick(Data data);
    }

    public interface DismissParentListener {
        void onParentDismiss();
    }

    /**
     * One entry, configured through setters that return this so calls can be chained.
     */
    public static class Data implements IData {

        /**
         * Stays null unless setId is called, and getId then falls back to titleResId.
         */
        private Integer id;
        private int titleResId;
        private String title;
        private String subtitle;
        /**
         * A value of -1 means bindItem computes the text colour from the popup background colour
         * preference.
         */
        private int textColor = -1;
        /**
         * Icon sources are checked in the order resource id, IIcon, then drawable, and -1 here
         * means no resource icon.
         */
        private int iconResId = -1;
        private IIcon icon = null;
        private Drawable iconDrawable = null;
        /**
         * Used as the dp padding of the IconicsDrawable, not as its size.
         */
        private int iconSize = 0;
        private int secondaryIconResId = -1;
        private IIcon secondaryIcon = null;
        private int secondaryIconSize = 0;
        private Intent intent = null;
        private MoreClickListener moreClickListener = null;
        /**
         * Read only in bindIcons, where it replaces the computed tint colour of the icons rather
         * than colouring the row.
         */
        private Integer backgroundColor = null;
        /**
         * Colour of the circle behind the icons, and null falls back to the default circle colour
         * preference.
         */
        private Integer circleBackgroundColor = null;

        /**
         * The title comes from a string resource, and toString resolves it through the application
         * context.
         */
        public Data(int titleResId) {
            id = null;
            this.titleResId = titleResId;
            title = null;
        }

        /**
         * A titleResId of -1 marks that the plain string title is used.
         */
        public Data(String title) {
            id = null;
            titleResId = -1;
            this.title = title;
        }

        @Override
        public Integer getId() {
            // For example, new Data(R.string.x) without setId returns R.string.x, while a
            // string-titled entry without setId returns -1, the same id that every MultiData
            // returns.
            return id != null ? id : titleResId;
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Resetting the resource id is needed because bindIcons checks it first and would
         * otherwise never reach the IIcon branch, and clearing the drawable removes the
         * lower-priority source.
         */
        public Data setIcon(IIcon icon, int size) {
            this.iconResId = -1;
            this.icon = icon;
            this.iconDrawable = null;
            this.iconSize = size;
            return this;
        }

        public Data setCircleBackgroundColor(int color) {
            this.circleBackgroundColor = color;
            return this;
        }

        public Data setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Data setId(int id) {
            this.id = id;
            return this;
        }

        @Override
        public String toString() {
            return titleResId != -1 ? AppProvider.INSTANCE.getApp().getContext().getString(titleResId) : title;
        }

        public Data setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Data setMoreClickListener(MoreClickListener moreClickListener) {
            this.moreClickListener = moreClickListener;
            return this;
        }

        /**
         * Same precedence as setIcon: the resource id is reset so the IIcon branch in bindIcons is
         * reached.
         */
        public Data setSecondaryIcon(IIcon icon, int size) {
            this.secondaryIconResId = -1;
            this.secondaryIcon = icon;
            this.secondaryIconSize = size;
            return this;
        }
    }

    /**
     * Groups several entries into one row, and it may hold at most eight, since the view holder
     * has exactly eight subitem bindings and bindMulti indexes them by item position.
     */
    public static class MultiData implements IData {

        private List<Data> items;

        public MultiData(List<Data> items) {
            this.items = items;
        }

        @Override
        public Integer getId() {
            return -1;
        }
    }

    /**
     * Renders Data and MultiData with two separate layouts and recycles each only into its own
     * kind.
     */
    public static class Adapter extends ArrayAdapter<IData> {

        private ItemClickListener itemClickListener;
        private View.OnTouchListener touchListener;
        private PopupMode popupMode;

        public Adapter(Context context, List<IData> data, ItemClickListener itemClickListener) {
            super(context, -1, R.id.tvTitle, data);
            // The popup mode is read once here and used for every binding, whereas getView reads
            // the preference again for its animation choice.
            popupMode = EnumUtil.INSTANCE.findById(PopupMode.values(), PrefManager.INSTANCE.getPreferenceManager().popupModeId());
            this.itemClickListener = itemClickListener;
            this.touchListener = null;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a plain Data row, and any other IData, in practice MultiData, is type 1.
            return getItem(position) instanceof Data ? 0 : 1;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            IData item = getItem(position);
            int type = getItemViewType(position);
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder holder;
            // A recycled view may carry a holder of the other kind, which happens in
            // measureContentWidth because it passes back the previous row's view whatever its
            // type. Such a holder is discarded and a fresh layout is inflated.
            if (type == 0) // DEFAULT
            {
                View view = convertView;
                holder = null;
                if (view != null) {
                    holder = (ViewHolder) view.getTag();
                    if (holder.itemBinding != null) {
                        view = holder.itemBinding.getRoot();
                    } else {
                        view = null;
                        holder = null;
                    }
                }
                if (holder == null) {
                    ShortcutsItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.shortcuts_item, parent, false);
                    holder = new ViewHolder(itemBinding, null);
                    view = itemBinding.getRoot();
                    // The holder is stored as the view tag, which is how later calls recognise the
                    // kind of a recycled view.
                    view.setTag(holder);
                }
                holder.bindSingle(popupMode, (Data) item, position);
                convertView = view;
            } else {
                View view = convertView;
                holder = null;
                if (view != null) {
                    holder = (ViewHolder) view.getTag();
                    if (holder.multiBinding != null) {
                        view = holder.multiBinding.getRoot();
                    } else {
                        view = null;
                        holder = null;
                    }
                }
                if (holder == null) {
                    ShortcutsMultiItemBinding multiBinding = DataBindingUtil.inflate(inflater, R.layout.shortcuts_multi_item, parent, false);
                    holder = new ViewHolder(null, multiBinding);
                    view = multiBinding.getRoot();
                    view.setTag(holder);
                }
                holder.bindMulti(popupMode, (MultiData) item, position);
                convertView = view;
            }
            if (touchListener != null)
                convertView.setOnTouchListener(touchListener);

            // animation
            boolean animate = EnumUtil.INSTANCE.findById(PopupMode.values(), PrefManager.INSTANCE.getPreferenceManager().popupModeId()) == PopupMode.Oreo;
            // Scales the row horizontally from 0 to full width around its centre over 200 ms. In
            // Oreo mode all rows start together; otherwise each row waits 50 ms per position, so
            // position 3 starts after 150 ms.
            ScaleAnimation anim = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setStartOffset(animate ? 0 : position * 50);
            convertView.startAnimation(anim);

            return convertView;
        }

        /**
         * Exactly one of the two bindings is non-null, and it tells every bind method which layout
         * it works on.
         */
        private class ViewHolder {

            final ShortcutsItemBinding itemBinding;
            final ShortcutsMultiItemBinding multiBinding;
            /**
             * Filled only for multi rows, in fixed order, so index i holds the subitem for
             * MultiData item i.
             */
            ArrayList<ShortcutsMultiSubitemBinding> subitemBindings;

            ViewHolder(ShortcutsItemBinding itemBinding, ShortcutsMultiItemBinding multiBinding) {
                this.itemBinding = itemBinding;
                this.multiBinding = multiBinding;
                subitemBindings = null;
                if (multiBinding != null) {
                    subitemBindings = new ArrayList<>();
                    subitemBindings.add(multiBinding.firstSubitem);
                    subitemBindings.add(multiBinding.secondSubitem);
                    subitemBindings.add(multiBinding.thirdSubitem);
                    subitemBindings.add(multiBinding.fourthSubitem);
                    subitemBindings.add(multiBinding.fifthSubitem);
                    subitemBindings.add(multiBinding.sixthSubitem);
                    subitemBindings.add(multiBinding.seventhSubitem);
                    subitemBindings.add(multiBinding.eighthSubitem);
                }
            }

            /**
             * Tints the background drawable that is already on the row (or on the subitem
             * container for multi rows) with the popup background colour. Multi rows pass
             * highlighted=true, which adjusts the colour by a factor of 1.2 or 0.8 chosen by
             * ColorUtil.d.
             */
            private void applyBackground(boolean highlighted) {
                View shortcutParent;
                if (itemBinding != null) {
                    shortcutParent = itemBinding.shortcutParent;
                } else {
                    shortcutParent = multiBinding.subitemContainer;
                }
                int backgroundColor = PrefManager.INSTANCE.getPreferenceManager().popupBackgroundColor();
                if (highlighted) {
                    backgroundColor = ColorUtil.g(backgroundColor, ColorUtil.d(backgroundColor) ? 1.2f : 0.8f);
                }
                if (SetupProvider.INSTANCE.getInstance().usePressedStateBackground()) {
                    int backgroundColorHighlighted = ColorUtil.g(backgroundColor, ColorUtil.d(backgroundColor) ? 1.1f : 0.9f);
                    // The pressed entry comes first because a ColorStateList uses the first
                    // matching state, and the empty state set matches everything else.
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_pressed},
                                    new int[]{}
                            },
                            new int[]{
                                    backgroundColorHighlighted,
                                    backgroundColor,
                            }
                    );
                    DrawableCompat.setTintList(shortcutParent.getBackground(), colorStateList);
                } else {
                    DrawableCompat.setTint(shortcutParent.getBackground(), backgroundColor);
                }
            }

            /**
             * Gives rows shape drawables chosen by position so that consecutive rows join into one
             * rounded card, and sets padding to match.
             */
            private void applyOreoBackground(int position, boolean highlighted) {
                View shortcutParent;
                if (itemBinding != null) {
                    shortcutParent = itemBinding.shortcutParent;
                } else {
                    shortcutParent = multiBinding.subitemContainer;
                }
                View rootFrame;
                if (itemBinding != null) {
                    rootFrame = itemBinding.rootFrame;
                } else {
                    rootFrame = multiBinding.rootFrame;
                }
                int backgroundColor = PrefManager.INSTANCE.getPreferenceManager().popupBackgroundColor();
                if (highlighted) {
                    backgroundColor = ColorUtil.g(backgroundColor, ColorUtil.d(backgroundColor) ? 1.2f : 0.8f);
                }
                // Base unit of the padding: horizontal padding is always twice this value, and
                // vertical padding is twice it on the outer edges of the card and zero between
                // rows.
                final int padding = Tools.a(2.0f, getContext());

                int marginTop = 2;
                int marginBottom = 2;
                int background;
                // The single-item check comes first, so a one-row list gets the shape that is
                // rounded at both ends and keeps both margins. For example, with three rows, row 0
                // gets top padding 2×padding and bottom 0, row 1 gets 0 and 0, and row 2 gets 0
                // and 2×padding.
                if (getCount() == 1) {
                    // single item
                    background = R.drawable.shortcut_oreo_single_shape;
                } else if (position == 0) {
                    // first item
                    background = R.drawable.shortcut_oreo_top_shape;
                    marginBottom = 0;
                } else if (position == getCount() - 1) {
                    // last item
                    background = R.drawable.shortcut_oreo_bottom_shape;
                    marginTop = 0;
                } else {
                    background = R.drawable.shortcut_oreo_middle_shape;
                    marginTop = 0;
                    marginBottom = 0;
                }

                // Computed with a factor of 1.1 or 0.9 from the possibly already highlighted
                // colour, and used only for the pressed state.
                int backgroundColorHighlighted = ColorUtil.g(backgroundColor, ColorUtil.d(backgroundColor) ? 1.1f : 0.9f);
                if (SetupProvider.INSTANCE.getInstance().usePressedStateBackground()) {

                    // Two separately mutated drawables are needed so that tinting one does not
                    // change the other or other drawables loaded from the same resource.
                    Drawable pressed = getContext().getResources().getDrawable(background).mutate();
                    Drawable notPressed = getContext().getResources().getDrawable(background).mutate();
                    DrawableCompat.setTint(pressed, backgroundColorHighlighted);
                    DrawableCompat.setTint(notPressed, backgroundColor);

                    StateListDrawable sld = new StateListDrawable();
                    // Pressed is added before the empty state set, because a StateListDrawable
                    // uses the first matching entry and the empty set matches every state.
                    sld.addState(new int[]{android.R.attr.state_pressed}, pressed);
                    sld.addState(new int[]{}, notPressed);

                    shortcutParent.setBackground(sld);
                } else {
                    Drawable drawable = getContext().getResources().getDrawable(background);
                    DrawableCompat.setTint(drawable, backgroundColor);
                    shortcutParent.setBackground(drawable);
                }
                rootFrame.setPadding(padding * 2, padding * marginTop, padding * 2, padding * marginBottom);
            }

            /**
             * Shared by plain rows and multi subitems, where subitems pass a null iconFrame.
             * fillCircle records whether any primary or secondary icon was set, and only then is
             * the circle background updated and the frame shown.
             */
            private void bindIcons(Data data, FrameLayout iconFrame, ImageView iconView, ImageView subIconView, View backgroundView) {
                int backgroundColor = data.circleBackgroundColor != null ? data.circleBackgroundColor : PrefManager.INSTANCE.getPreferenceManager().popupCircleDefaultBackgroundColor();
                // The icon tint is Data.backgroundColor when it is set; otherwise it is computed
                // from the circle colour.
                int iconColor = data.backgroundColor != null ? data.backgroundColor : ColorUtil.a(backgroundColor);
                boolean fillCircle = false;

                // The first icon source that is present wins, and with none the image is cleared
                // so a recycled row does not keep an old icon.
                if (data.iconResId != -1) {
                    iconView.setImageResource(data.iconResId);
                    DrawableCompat.setTint(itemBinding.icon.getDrawable(), iconColor);
                    fillCircle = true;
                } else if (data.icon != null) {
                    IconicsDrawable d = new IconicsDrawable(getContext(), data.icon);
                    d.padding(IconicsSize.dp(data.iconSize));
                    d.color(IconicsColor.colorInt(iconColor));
                    iconView.setImageDrawable(d);
                    fillCircle = true;
                } else if (data.iconDrawable != null) {
                    iconView.setImageDrawable(data.iconDrawable);
                    fillCircle = true;
                } else {
                    iconView.setImageDrawable(null);
                }

                if (data.secondaryIconResId != -1) {
                    subIconView.setImageResource(data.secondaryIconResId);
                    DrawableCompat.setTint(itemBinding.subIcon.getDrawable(), iconColor);
                    fillCircle = true;
                } else if (data.secondaryIcon != null) {
                    IconicsDrawable d = new IconicsDrawable(getContext(), data.secondaryIcon);
                    d.padding(IconicsSize.dp(data.secondaryIconSize));
                    d.color(IconicsColor.colorInt(iconColor));
                    subIconView.setImageDrawable(d);
                    fillCircle = true;
                } else {
                    subIconView.setImageDrawable(null);
                }

                // show the circle only if an icon was set
                if (fillCircle) {
                    // color Background depending on color background
                    if (iconFrame != null)
                        iconFrame.setVisibility(View.VISIBLE);
                    // The circle is coloured with the entry's circle colour, or the default from
                    // preferences, along with the dark theme flag.
                    BackgroundUtilProvider.Companion.getInstance().updateBackground(backgroundView, backgroundColor, false, PrefManager.INSTANCE.getPreferenceManager().darkTheme());
                } else {
                    if (iconFrame != null)
                        iconFrame.setVisibility(View.GONE);
                }
            }

            /**
             * Binds icons, title, subtitle and the options icon of a plain row. Every branch sets
             * or hides its view, because the row may be recycled from another entry.
             */
            private void bindItem(Data data) {
                bindIcons(data, itemBinding.iconFrame, itemBinding.icon, itemBinding.subIcon, itemBinding.background);

                if (data.titleResId != -1)
                    itemBinding.title.setText(data.titleResId);
                else
                    itemBinding.title.setText(data.title);

                if (data.subtitle != null) {
                    itemBinding.label.setVisibility(View.VISIBLE);
                    itemBinding.label.setText(data.subtitle);
                } else {
                    itemBinding.label.setVisibility(View.GONE);
                }
                // The text colour falls back to one computed from the popup background preference
                // and is shared by title, subtitle and the options icon.
                int backgroundColor = PrefManager.INSTANCE.getPreferenceManager().popupBackgroundColor();
                int textColor = data.textColor != -1 ? data.textColor : ColorUtil.a(backgroundColor);
                itemBinding.title.setTextColor(textColor);
                itemBinding.label.setTextColor(textColor);
                DrawableCompat.setTint(itemBinding.optionsIcon.getDrawable(), textColor);

                // An intent takes precedence over a more listener, and shows the shortcut options
                // image instead of the vertical-dots icon.
                if (data.intent != null) {
                    itemBinding.optionsIcon.setImageResource(R.drawable.shortcuts_options);
                    itemBinding.optionsIcon.setVisibility(View.VISIBLE);
                } else if (data.moreClickListener != null) {
                    IconicsDrawable d = new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_more_vert);
                    d.padding(IconicsSize.dp(2));
                    d.size(IconicsSize.dp(20));
                    d.color(IconicsColor.colorInt(textColor));
                    itemBinding.optionsIcon.setImageDrawable(d);
                    itemBinding.optionsIcon.setVisibility(View.VISIBLE);
                    // The listener captures this row's Data, so each click reports the entry the
                    // row was last bound to through this branch.
                    itemBinding.optionsIcon.setOnClickListener(view -> {
                        data.moreClickListener.onMoreClick(data);
                    });
                } else
                    itemBinding.optionsIcon.setVisibility(View.GONE);
            }

            /**
             * Binds the content first, then the background for the mode, and a mode other than
             * Nougat or Oreo leaves the inflated background as it is.
             */
            public void bindSingle(PopupMode mode, Data data, int position) {
                bindItem(data);
                switch (mode) {
                    case Nougat:
                        applyBackground(false);
                        break;
                    case Oreo:
                        applyOreoBackground(position, false);
                        break;
                }
            }

            /**
             * Multi rows always use the highlighted background. Each MultiData item binds to the
             * subitem with the same index and is made visible, and the remaining subitems are
             * hidden because the holder may be reused. For example, with 3 items, subitems 0 to 2
             * show and 3 to 7 are gone.
             */
            public void bindMulti(PopupMode mode, MultiData data, int position) {
                switch (mode) {
                    case Nougat:
                        applyBackground(true);
                        break;
                    case Oreo:
                        applyOreoBackground(position, true);
                        break;
                }
                for (int i = 0; i < data.items.size(); i++) {
                    ShortcutsMultiSubitemBinding binding = subitemBindings.get(i);
                    Data item = data.items.get(i);
                    binding.getRoot().setVisibility(View.VISIBLE);
                    bindIcons(item, null, binding.icon, binding.subIcon, binding.background);
                    // The click reports the row position, not the index of the subitem inside the
                    // row.
                    binding.getRoot().setOnClickListener(v -> {
                        itemClickListener.onItemClick(item, binding.getRoot(), position);
                    });
                }
                for (int i = data.items.size(); i < subitemBindings.size(); i++) {
                    ShortcutsMultiSubitemBinding binding = subitemBindings.get(i);
                    binding.getRoot().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Held per instance, so show and finishDismiss act on the data of this popup.
     */
    private PopupAlwaysOnTopUtil.PopupData popupData;

    /**
     * Kept because ListPopupWindow does not expose its adapter, and show needs it to measure the
     * width.
     */
    private ListAdapter adapter = null;
    private PopupWindow.OnDismissListener dismissListener = null;
    /**
     * The caller's listener, which is read at dismissal time, so it is called whether it was set
     * before or after show.
     */
    private PopupWindow.OnDismissListener callerDismissListener = null;

    public PopupShortcutMenuAlwaysOnTop(Context context, View sourceView) {
        super(context);
        // The PopupData supplies the anchor view and the main view used by show and finishDismiss.
        popupData = PopupAlwaysOnTopUtil.INSTANCE.createPopup(sourceView, true, true);
        // A transparent window background lets the rows draw their own shapes and colours.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnchorView(popupData.getAnchorView());
        setModal(true);
        setWidth(WRAP_CONTENT);

        // The lambda given with SidebarCloseEvent.class dismisses this popup whenever it is
        // invoked.
        RxUtil.f(true, SidebarCloseEvent.class, null, this, aEvent -> {
            dismiss();
        });
    }

    /**
     * Sets the flag before super.dismiss, because super.dismiss fires the installed dismiss
     * listener, whose call to dismiss must then return at once instead of running the cleanup
     * again. It also hides the PopupData.
     */
    private void finishDismiss() {
        dismissed = true;
        RxDisposableManager.g(this);
        if (popupData != null)
            popupData.hide();
        super.dismiss();
    }

    /**
     * A one-way flag that is never reset, so after the first dismissal every later dismiss or
     * animateDismiss returns immediately.
     */
    private boolean dismissed = false;

    /**
     * Measures every row with UNSPECIFIED specs so each row reports its natural width, and returns
     * the widest one, or 0 for an empty adapter. One view is reused across positions, which relies
     * on the type check in getView. The parent is created lazily with the anchor's context.
     */
    private int measureContentWidth(ListAdapter adapter) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        FrameLayout measureParent = null;
        View itemView = null;
        int maxWidth = 0;

        for (int i = 0; i < count; i++) {
            if (measureParent == null) {
                measureParent = new FrameLayout(getAnchorView().getContext());
            }

            itemView = adapter.getView(i, itemView, measureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }

    /**
     * Runs from the runnable posted in show. If the window token is rejected, the error is caught
     * and the whole popup, PopupData included, is dismissed.
     */
    private void showInternal() {
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            L2.e(e);
            dismiss();
        }
    }

    /**
     * Marks the popup dismissed before animating, so calls made during the animation are ignored.
     * Each visible row collapses horizontally, and fillAfter keeps it collapsed until the window
     * is removed. finishDismiss runs from the end of row 0's animation, or right away when there
     * is no list or no rows.
     */
    public void animateDismiss() {
        if (dismissed)
            return;
        dismissed = true;
        boolean animate = EnumUtil.INSTANCE.findById(PopupMode.values(), PrefManager.INSTANCE.getPreferenceManager().popupModeId()) == PopupMode.Oreo;
        ListView lv = getListView();
        if (lv == null || lv.getChildCount() == 0) {
            finishDismiss();
        } else {
            final int childCount = lv.getChildCount();
            for (int i = childCount - 1; i >= 0; i--) {
                View child = lv.getChildAt(i);
                ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(200);
                anim.setFillAfter(true);
                // Outside Oreo mode the top rows wait longest: with 4 rows, row 3 waits (4−3+1)×50
                // = 100 ms and row 0 waits 250 ms, so row 0 ends last and its listener fires after
                // all the others. In Oreo mode every row starts at once and all end together.
                anim.setStartOffset(animate ? 0 : (childCount - i + 1) * 50);
                if (i == 0) {
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            finishDismiss();
                        }
                    });
                }
                child.startAnimation(anim);
            }
        }
    }

    @Override
    public void dismiss() {
        // Guards against re-entry from the dismiss listener and against a dismissal that has
        // already run.
        if (dismissed)
            return;
        finishDismiss();
    }

    /**
     * Returns false instead of throwing when the window can't be added, e.g. because the token is
     * no longer valid. The popup itself is added later, and if that fails the menu is closed.
     */
    public final boolean showSafely() {
        try {
            show();
            return true;
        } catch (WindowManager.BadTokenException e) {
            L2.e(e);
            return false;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The adapter is stored here for measureContentWidth, since the base class keeps its own
        // reference private.
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    /**
     * Wraps the caller's listener so that the internal dismiss, and through it finishDismiss, runs
     * before the caller is told.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        callerDismissListener = listener;
        dismissListener = () -> {
            dismiss();
            if (callerDismissListener != null)
                callerDismissListener.onDismiss();
        };
        super.setOnDismissListener(dismissListener);
    }

    @Override
    public void show() {
        // Installs the wrapping listener even when setOnDismissListener was never called, so a
        // dismissal started by the window itself, such as an outside touch on the modal popup,
        // still releases the PopupData.
        dismissListener = () -> {
            dismiss();
            if (callerDismissListener != null)
                callerDismissListener.onDismiss();
        };
        super.setOnDismissListener(dismissListener);

        L2.b("show: %b", popupData.isShown());
        // Repeated show calls while the PopupData is shown do nothing.
        if (popupData.isShown())
            return;

        // The width must be set before the window is created, so the adapter must already be set
        // here.
        setContentWidth(measureContentWidth(adapter));
        popupData.show();
        // The real show is posted to the PopupData's main view, so it runs after this call returns
        // and after popupData.show.
        popupData.getMainView().post(() -> showInternal());
    }
}
