/*
 * Shows sidebar items in a RecyclerView, optionally grouped under first-letter headers, with
 * optional trailing spacer rows. buildWrappers flattens the items into Wrapper entries,
 * getItemViewType maps each entry to 0, 1 or 2, and onCreateViewHolder and onBindViewHolder create
 * and fill the matching holder. Item binding takes sizes, padding, colours and columns from the
 * Sidebar and Handle. It also highlights the part of the name that matches the SidebarView filter.
 * Item holders get click, long-click and swipe callbacks that pass the wrapped item to the
 * SidebarView.
 */
package com.valdano.everywherelauncher.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdano.everywherelauncher.OLD.FilterableRecyclerViewAdapter;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.RVClickAnimation;
import com.valdano.everywherelauncher.classes.RVClickEffectHelper;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.T9Util;
import com.valdano.everywherelauncher.views.SidebarView;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdapterSidebarItem extends FilterableRecyclerViewAdapter<RecyclerView.ViewHolder, AdapterSidebarItem.Wrapper> implements RVClickEffectHelper.IClickEffectAdapter
{
  /**
   * A list entry of one of three kinds: an item, a section header with a title and a count, or a
   * dummy spacer that has neither item nor title.
   */
  public static class Wrapper
  {
    boolean dummy = false;
    ISidebarItem item;
    String title;
    /**
     * Number of items under a header; it stays null for item wrappers and is set by buildWrappers
     * once the section ends.
     */
    Integer count;

    public Wrapper(ISidebarItem item)
    {
      this.item = item;
      count = null;
      title = null;
    }

    public Wrapper(String title, int count)
    {
      this.title = title;
      this.count = count;
      item = null;
    }

    public Wrapper()
    {
      dummy = true;
    }

    public boolean isHeader()
    {
      // An empty title still counts as a header, and an empty title is what sectionKey gives for
      // an item with no name.
      return title != null;
    }
  }

  private Handle handle;
  private Sidebar sidebar;
  private SidebarView sidebarView;
  /**
   * Kept so that setSidebarItems rebuilds the list with the same grouping the constructor used.
   */
  private final boolean sectionsEnabled;

  public AdapterSidebarItem(List<ISidebarItem> items, Handle handle, Sidebar sidebar, SidebarView sidebarView, boolean sectionsEnabled)
  {
    super(buildWrappers(items, sectionsEnabled));
    this.handle = handle;
    this.sidebar = sidebar;
    this.sidebarView = sidebarView;
    this.sectionsEnabled = sectionsEnabled;
  }

  /**
   * Upper-cased first character of the name, or an empty string for a null or empty name;
   * neighbouring items with equal keys share one header.
   */
  private static String sectionKey(ISidebarItem item)
  {
    String name = item.getName();
    return name == null || name.length() == 0 ? "" : name.toUpperCase().substring(0, 1);
  }

  /**
   * Walks the items in their given order, so a header groups only neighbouring items, and an
   * unsorted list can repeat a key. Example with sections on and the names apple, avocado, banana:
   * header A is added at index 0 and counter reaches 2. At banana the key changes, so A's count
   * becomes 2 and header B goes in at index 3. The last item then sets B's count to 1, giving
   * [A(2), apple, avocado, B(1), banana]. An empty list gives an empty result.
   */
  private static List<Wrapper> buildWrappers(List<ISidebarItem> items, boolean sectionsEnabled)
  {
    List<Wrapper> wrappers = new ArrayList<Wrapper>();

    int headerIndex = 0;
    int counter = 0;

    for (int i = 0; i < items.size(); i++)
    {
      if (sectionsEnabled && i == 0)
      {
        wrappers.add(new Wrapper(sectionKey(items.get(i)), 0));
        headerIndex = wrappers.size() - 1;
        counter = 0;
      }
      else if (sectionsEnabled && !sectionKey(items.get(i - 1)).equals(sectionKey(items.get(i))))
      {
        // Closes the previous section by storing its count before the new header is added.
        wrappers.get(headerIndex).count = counter;
        wrappers.add(new Wrapper(sectionKey(items.get(i)), 0));
        headerIndex = wrappers.size() - 1;
        counter = 0;
      }
      wrappers.add(new Wrapper(items.get(i)));
      counter++;
      // The last item is never followed by a key change, so its section's count has to be stored
      // here.
      if (sectionsEnabled && i == items.size() - 1)
        wrappers.get(headerIndex).count = counter;
    }
    return wrappers;
  }

  @Override
  public Object getClickItem(int position)
  {
    return getItem(position);
  }

  public void addDummy()
  {
    // The dummy wrapper has a null title, so it gets view type 2 and is drawn by the spacer
    // holder.
    addItem(new Wrapper());
  }

  public void setSidebarItems(List<ISidebarItem> items)
  {
    setItems(buildWrappers(items, sectionsEnabled));
  }

  public boolean isHeader(int position)
  {
    return getItem(position).isHeader();
  }

  public boolean isDummy(int position)
  {
    return getItem(position).dummy;
  }

  @Override
  public int getItemViewType(int position)
  {
    // Dummy is tested first because a dummy's null title would otherwise make it type 1; these
    // numbers must match the branches in onCreateViewHolder.
    return isDummy(position) ? 2 : isHeader(position) ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    Wrapper wrapper = getItem(position);

    if (wrapper.dummy)
      return;

    final ISidebarItem item = wrapper.item;

    int textColor = sidebar.getTextColor();
    int textSize = sidebar.getTextSize(MainApp.getAppContext(), null);

    if (wrapper.isHeader())
    {
      SidebarItemHeaderViewHolder vh = (SidebarItemHeaderViewHolder) holder;
      vh.tvTitle.setText(wrapper.title);
      vh.tvCounter.setText("#" + wrapper.count);
      vh.tvTitle.setTextColor(textColor);
      // Header text is scaled from the sidebar text size in pixels, so 20 px gives a 30 px title
      // and a 24 px counter.
      vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.5f);
      vh.tvCounter.setTextColor(textColor);
      vh.tvCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.2f);
    }
    else
    {
      SidebarItemViewHolder vh = (SidebarItemViewHolder) holder;

      View itemView = vh.itemView;
      Context context = itemView.getContext();

      android.graphics.Point size = Tools.a(context, false);

      int otherSize = sidebar.getIconSize(MainApp.getAppContext(), size, null);

      // Werte für dieses Item setzen
      int maxLines = sidebar.getMaxLines(MainApp.getAppContext());
      int edge = sidebar.getItemSize(MainApp.getAppContext());
      int autoEdge = sidebar.getHorizontalPadding(handle, MainApp.getAppContext(), size);
      int autoOtherEdge = sidebar.getVerticalPadding(handle, MainApp.getAppContext(), size, null);

      int hightlightColor = sidebar.getHighlightColor();
      int columns = sidebar.getColumns(handle, context);

      // check if we have to correct the margin for the first/last item
      int relativeCol = position % columns;
      // position counts every wrapper, headers included. For a Left or Right handle, column 0 gets
      // extra left padding and the last column gets extra right padding. For Top or Bottom, column
      // 0 gets extra top padding and the last column gets extra bottom padding. With 3 columns,
      // position 3 is column 0 and position 5 is column 2.
      boolean correctFirstItem = (handle.getSide() == BaseDef.HandleSide.Left && relativeCol == 0) || (handle.getSide() == BaseDef.HandleSide.Right && relativeCol == 0);
      boolean correctLastItem = (handle.getSide() == BaseDef.HandleSide.Right && relativeCol == columns - 1) || (handle.getSide() == BaseDef.HandleSide.Left && relativeCol == columns - 1);
      boolean correctFirstRow = (handle.getSide() == BaseDef.HandleSide.Top && relativeCol == 0) || (handle.getSide() == BaseDef.HandleSide.Bottom && relativeCol == 0);
      boolean correctlastRow = (handle.getSide() == BaseDef.HandleSide.Bottom && relativeCol == columns - 1) || (handle.getSide() == BaseDef.HandleSide.Top && relativeCol == columns - 1);

      int leftEdgeEx = correctFirstItem ? sidebar.getExtraLeftPadding(handle, context) : 0;
      int rightEdgeEx = correctLastItem ? sidebar.getExtraRightPadding(handle, context) : 0;
      int topEdgeEx = correctFirstRow ? sidebar.getExtraTopPadding(handle, context) : 0;
      int bottomEdgeEx = correctlastRow ? sidebar.getExtraBottomPadding(handle, context) : 0;

      // The base horizontal padding is applied to both sides and the base vertical padding to top
      // and bottom, each plus the extra edge padding chosen above.
      ImageUtil.applyItemSize(itemView, vh.llInner, vh.vAppOrFolder, edge, otherSize, autoEdge + leftEdgeEx, autoEdge + rightEdgeEx, autoOtherEdge + topEdgeEx, autoOtherEdge + bottomEdgeEx);

      ImageUtil.loadItemImage(item, itemView, vh.llInner, vh.vAppOrFolder, MainApp.getPrefs().iconPack(), false, textColor);

      vh.tvName.setVisibility(View.VISIBLE);
      vh.vAppOrFolder.setVisibility(View.VISIBLE);

      // Trims llInner back to its first two children, so any extra children left on a recycled
      // holder are removed.
      while (vh.llInner.getChildCount() > 2)
        vh.llInner.removeViewAt(vh.llInner.getChildCount() - 1);

      vh.tvName.setText(item.getName());
      vh.tvName.setTextColor(textColor);
      vh.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      vh.tvName.setMaxLines(maxLines);

      // Stored so that getBoundPosition reports the position this holder was last bound to.
      vh.position = position;

      if (sidebarView != null)
      {
        // When T9 is on, the match runs on the T9 form of the name, but the spans go on the plain
        // name at the same indices.
        String filterString = item.getName();
        if (sidebar.isT9Enabled())
          filterString = T9Util.toT9(filterString);
        if (sidebarView.filter != null && sidebarView.filter.length() > 0)
        {
          // The search ignores case; with no match, i is -1 and the plain name set above stays.
          // Example without T9: for the name Camera and the filter ME, i is 2 and endIndex is 4,
          // so "me" is shown bold in the highlight colour.
          int i = filterString.toLowerCase().indexOf(sidebarView.filter.toLowerCase());
          int endIndex = i + sidebarView.filter.length();
          if (i >= 0)
          {
            Spannable spannable = new SpannableString(item.getName());
            spannable.setSpan(new StyleSpan(Typeface.BOLD), i, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(hightlightColor), i, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.tvName.setText(spannable);
          }
        }
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    RecyclerView.ViewHolder vh;

    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

    if (viewType == 0)
    {
      View view = inflater.inflate(R.layout.sidebar_header, viewGroup, false);
      vh = new SidebarItemHeaderViewHolder(view);
    }
    else if (viewType == 2)
    {
      // The spacer fills the full width, and its height is the y of the point returned by Tools.a.
      View view = new RelativeLayout(viewGroup.getContext());
      RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Tools.a(viewGroup.getContext()).y);
      view.setLayoutParams(params);
      vh = new SidebarItemDummyViewHolder(view);
    }
    else
    {
      View view = inflater.inflate(R.layout.sidebar_item, viewGroup, false);
      vh = new SidebarItemViewHolder(view);
      SidebarItemViewHolder sVh = (SidebarItemViewHolder) vh;
      setupClickListeners(sVh);
    }

    return vh;
  }

  /**
   * Registers click handling with this adapter as the source of click items. Each callback casts
   * the context object to Wrapper and hands its item to the SidebarView. A left swipe is passed on
   * only when the handle is on a left side, and a right swipe only when it is not.
   */
  private void setupClickListeners(final SidebarItemViewHolder vh)
  {
    RVClickEffectHelper.registerClickEffect(this, vh, vh.itemView.getContext(), new RVClickEffectHelper.IClickListener()
    {
      @Override
      public void onClick(View view, Object context, int position)
      {
        sidebarView.onItemClick(view, ((Wrapper) context).item, position);
      }

      @Override
      public void onLongClick(View view, Object context, int position)
      {
        sidebarView.onItemLongClick(view, ((Wrapper) context).item, position);
      }

      @Override
      public void onSwipeLeft(View view, Object context, int position)
      {
        if (handle.getSide().isLeftSide())
          sidebarView.onItemSwipe(view, ((Wrapper) context).item, position);
      }

      @Override
      public void onSwipeRight(View view, Object context, int position)
      {
        if (!handle.getSide().isLeftSide())
          sidebarView.onItemSwipe(view, ((Wrapper) context).item, position);
      }
    });
  }

  @Override
  public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder)
  {
    // Clears any click effect first; returning true tells RecyclerView to recycle the holder
    // anyway.
    RVClickEffectHelper.resetClickEffect(holder);
    return true;
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
  {
    // Releases the click effect before the default detach handling runs.
    RVClickEffectHelper.releaseClickEffect(holder);
    super.onViewDetachedFromWindow(holder);
  }

  /**
   * Item row holder; ButterKnife binds its three views in the constructor.
   */
  public static class SidebarItemViewHolder extends RVClickAnimation.ClickableViewHolder implements RVClickEffectHelper.IClickViewHolder
  {
    @InjectView(R.id.llInner)
    LinearLayout llInner;

    @InjectView(R.id.vAppOrFolder)
    View vAppOrFolder;

    @InjectView(R.id.tvName)
    TextView tvName;

    int position;

    public SidebarItemViewHolder(View view)
    {
      super(view);
      ButterKnife.inject(this, view);
    }

    @Override
    public int getBoundPosition()
    {
      return position;
    }

    @Override
    public RecyclerView.ViewHolder asRecyclerViewHolder()
    {
      return this;
    }
  }

  public static class SidebarItemHeaderViewHolder extends RecyclerView.ViewHolder
  {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvCounter)
    TextView tvCounter;

    public SidebarItemHeaderViewHolder(View view)
    {
      super(view);
      ButterKnife.inject(this, view);
    }
  }

  public static class SidebarItemDummyViewHolder extends RecyclerView.ViewHolder
  {
    public SidebarItemDummyViewHolder(View view)
    {
      super(view);
    }
  }
}
