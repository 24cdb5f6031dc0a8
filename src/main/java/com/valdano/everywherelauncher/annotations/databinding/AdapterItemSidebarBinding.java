/*
 * Caches the views of one sidebar-item card: two rows of title, action, trigger, type and menu
 * areas, plus an area holding an app list or a content text. bind accepts only a root tagged with
 * this layout's name, then the constructor fills every public field from one mapBindings pass over
 * the card. Each field reads a fixed slot, so the order of assignments in the constructor does not
 * matter, but each cast must match the view type the layout declares at that id. The binding has
 * no data variables; its dirty flag only tracks whether a rebind is pending.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.views.others.InterceptRelativeLayout;

public class AdapterItemSidebarBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Nineteen ids take slots 1 to 19 and the root card takes slot 0, which is why the constructor
   * asks mapBindings for 20 slots. Two ids sharing a slot would leave one view unreachable.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.llRow1, 1);
    viewIds.put(R.id.rlTitle, 2);
    viewIds.put(R.id.tvTitle, 3);
    viewIds.put(R.id.tvSubTitle, 4);
    viewIds.put(R.id.rlAction, 5);
    viewIds.put(R.id.ivAction, 6);
    viewIds.put(R.id.vDividerAction, 7);
    viewIds.put(R.id.llTrigger, 8);
    viewIds.put(R.id.tvTitleTrigger, 9);
    viewIds.put(R.id.ivSide, 10);
    viewIds.put(R.id.vDividerBeforeType, 11);
    viewIds.put(R.id.llType, 12);
    viewIds.put(R.id.tvTitleType, 13);
    viewIds.put(R.id.ivType, 14);
    viewIds.put(R.id.rlMenu, 15);
    viewIds.put(R.id.vDividerRow, 16);
    viewIds.put(R.id.rlAppsOrContent, 17);
    viewIds.put(R.id.rvApps, 18);
    viewIds.put(R.id.tvContent, 19);
  }

  // views
  public final ImageView actionImage;

  public final RelativeLayout actionLayout;

  public final View actionDivider;

  public final RecyclerView appsList;

  public final InterceptRelativeLayout appsOrContentLayout;

  public final TextView contentText;

  public final LinearLayout row1Layout;

  public final ImageView sideImage;

  public final TextView subTitleText;

  public final TextView titleText;

  public final LinearLayout triggerLayout;

  public final TextView triggerTitleText;

  public final ImageView typeImage;

  public final View typeDivider;

  public final LinearLayout typeLayout;

  public final TextView typeTitleText;

  /**
   * Begins with every bit set so a fresh binding counts as pending until executeBindings first
   * runs.
   */
  private long dirtyFlags = -1L;

  private final CardView rootCard;

  public final RelativeLayout menuLayout;

  public final RelativeLayout titleLayout;

  public final View rowDivider;

  private AdapterItemSidebarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // A slot with no matching view in the layout comes back null, so a field for a missing id
    // would be null rather than failing here.
    final Object[] bindings = mapBindings(bindingComponent, root, 20, includes, viewIds);
    this.actionImage = (ImageView) bindings[6];
    this.sideImage = (ImageView) bindings[10];
    this.typeImage = (ImageView) bindings[14];
    this.row1Layout = (LinearLayout) bindings[1];
    this.triggerLayout = (LinearLayout) bindings[8];
    this.typeLayout = (LinearLayout) bindings[12];
    this.rootCard = (CardView) bindings[0];
    // The card is slot 0, the root; its layout tag is cleared after mapping, and setRootTag below
    // then links this binding to it.
    this.rootCard.setTag(null);
    this.actionLayout = (RelativeLayout) bindings[5];
    // Cast to the project's InterceptRelativeLayout type, so the layout must declare that class at
    // this id or a ClassCastException is thrown.
    this.appsOrContentLayout = (InterceptRelativeLayout) bindings[17];
    this.menuLayout = (RelativeLayout) bindings[15];
    this.titleLayout = (RelativeLayout) bindings[2];
    this.appsList = (RecyclerView) bindings[18];
    this.contentText = (TextView) bindings[19];
    this.subTitleText = (TextView) bindings[4];
    this.titleText = (TextView) bindings[3];
    this.triggerTitleText = (TextView) bindings[9];
    this.typeTitleText = (TextView) bindings[13];
    this.actionDivider = (View) bindings[7];
    this.typeDivider = (View) bindings[11];
    this.rowDivider = (View) bindings[16];
    setRootTag(root);
    invalidateAll();
  }

  public static AdapterItemSidebarBinding bind(View view,
      DataBindingComponent bindingComponent) {
    if (!"layout/adapter_item_sidebar_0".equals(view.getTag())) {
      // The message includes the tag actually found, which is "null" when the view carries no tag.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AdapterItemSidebarBinding(bindingComponent, view);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A nonzero value marks a pending rebind; requestRebind then schedules executeBindings,
        // which sets it back to 0.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
}
