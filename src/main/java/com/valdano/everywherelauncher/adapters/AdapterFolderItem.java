/*
 * RecyclerView adapter for the items inside an open folder view. Each new holder gets a click
 * effect through RVClickEffectHelper that sends clicks, long clicks and actions back to the
 * FolderView. Binding looks up the item's folder and that folder's sidebar in DBManager to get
 * sizes, text color, text size and line count. It then loads the icon and applies the sizes. The
 * bound position is stored in the holder, and failed recycles and detaches are passed to the
 * click-effect helper.
 */
package com.valdano.everywherelauncher.adapters;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.RVClickAnimation;
import com.valdano.everywherelauncher.classes.RVClickEffectHelper;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.views.FolderView;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.List;

public class AdapterFolderItem extends RecyclerView.Adapter implements RVClickEffectHelper.IClickEffectAdapter {

    /**
     * Its action setup decides whether the primary or the secondary gesture triggers an item
     * action.
     */
    private Handle handle;
    private Sidebar sidebar;
    private FolderView folderView;
    /**
     * Holds the caller's list object itself, not a copy.
     */
    private List<IFolderItem> folderItems;

    public AdapterFolderItem(List<IFolderItem> folder, Handle handle, Sidebar sidebar, FolderView folderView) {
        super();

        this.folderItems = folder;
        this.handle = handle;
        this.sidebar = sidebar;
        this.folderView = folderView;
    }

    /**
     * Called once per holder at creation, not on every bind, so each holder gets one click
     * listener set.
     */
    private void setupClickEffect(final FolderItemViewHolder holderBase) {
        RVClickEffectHelper.setup(this, holderBase, holderBase.itemView.getContext(), new RVClickEffectHelper.IClickListener() {
            @Override
            public void onClick(View v, Object object, int posit) {
                folderView.onItemClick(v, (IFolderItem) object);
            }

            @Override
            public void onLongClick(View v, Object object, int posit) {
                folderView.onItemLongClick(v, (IFolderItem) object);
            }

            // Exactly one action callback reaches onItemAction. For example, when
            // useSecondaryAction() is true, primary actions are ignored and secondary ones fire.
            // When it is false, the reverse happens.
            @Override
            public void onPrimaryAction(View v, Object object, int posit) {
                if (!handle.getActionSetup().useSecondaryAction())
                    folderView.onItemAction(v, (IFolderItem) object, posit);
            }

            @Override
            public void onSecondaryAction(View v, Object object, int posit) {
                if (handle.getActionSetup().useSecondaryAction())
                    folderView.onItemAction(v, (IFolderItem) object, posit);
            }
        });
    }

    public FolderItemViewHolder createFolderItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View view = inflater.inflate(R.layout.sidebar_item, parent, false);

        final FolderItemViewHolder holder = new FolderItemViewHolder(view);

        setupClickEffect(holder);

        return holder;
    }

    /**
     * Lets RVClickEffectHelper resolve a position back to its item; the result is an IFolderItem
     * typed as Object.
     */
    @Override
    public Object getItemAt(int position) {
        return folderItems.get(position);
    }


    public void bindFolderItemViewHolder(final FolderItemViewHolder holderBase, int position) {
        final IFolderItem item = folderItems.get(position);

        // Layout values come from the sidebar that owns the item's folder, looked up by id on
        // every bind, not from the sidebar passed to the constructor.
        final Folder folder = DBManager.getFolder(item.getFolderId());
        final Sidebar folderSidebar = DBManager.getSidebar(folder.getSidebarId());

        final View itemView = holderBase.itemView;

        // The Point from Tools.a is passed to each size calculation that needs it.
        final Point size = Tools.a(itemView.getContext(), false);
        final int sizeDefaultH = folder.getDefaultHorizontalSize(folderSidebar, MainApp.get(), size);
        final int maxLines = folderSidebar.getMaxTextLines(MainApp.get());
        final int sizeDefaultV = folderSidebar.getDefaultVerticalSize(MainApp.get());
        final int sizeH = folderSidebar.getHorizontalSize(handle, MainApp.get(), size);
        final int sizeHOrig = folderSidebar.getOriginalHorizontalSize(handle, MainApp.get(), size, folder);
        final int textColor = folderSidebar.getTextColor();
        final int textSizeInPx = folder.getTextSize(folderSidebar, MainApp.get());

        ImageUtil.loadFolderItem(item, itemView, holderBase.llInner, holderBase.vAppOrFolder, MainApp.getPrefs().iconPack(), false);

        holderBase.tvName.setText(item.getName());
        holderBase.tvName.setTextColor(textColor);
        // The unit is set to pixels because textSizeInPx is already in pixels; the default sp unit
        // would scale it a second time.
        holderBase.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx);
        holderBase.tvName.setMaxLines(maxLines);

        // Set on every bind because holders are recycled; getItemPosition returns this value to
        // the click helper.
        holderBase.position = position;

        // Runs after the text and icon are set. sizeH and sizeHOrig are each passed for two
        // parameters, so both slots get the same value.
        ImageUtil.applyItemSize(itemView, holderBase.llInner, holderBase.vAppOrFolder, sizeDefaultV, sizeDefaultH, sizeH, sizeH, sizeHOrig, sizeHOrig);
    }

    /**
     * Returning true tells RecyclerView to recycle the holder anyway, after the helper has handled
     * it.
     */
    public boolean handleFailedToRecycle(FolderItemViewHolder holder) {
        RVClickEffectHelper.onFailedToRecycle(holder);
        return true;
    }

    /**
     * The helper handles the holder first, then the default adapter behaviour runs.
     */
    public void handleDetached(FolderItemViewHolder holder) {
        RVClickEffectHelper.onDetached(holder);
        super.onViewDetachedFromWindow(holder);
    }

    // -------------------------
    // Overridden base methods
    // -------------------------

    @Override
    public int getItemCount() {
        return folderItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFolderItemViewHolder((FolderItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderItemViewHolder(parent, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return handleFailedToRecycle((FolderItemViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        handleDetached((FolderItemViewHolder) holder);
    }

    // -------------------------
    // View Holder
    // -------------------------

    public static class FolderItemViewHolder extends RVClickAnimation.ClickableViewHolder implements RVClickEffectHelper.IClickViewHolder {

        @InjectView(R.id.vAppOrFolder)
        View vAppOrFolder;
        @InjectView(R.id.llInner)
        LinearLayout llInner;
        @InjectView(R.id.tvName)
        TextView tvName;

        /**
         * The adapter position from the latest bind, kept for getItemPosition.
         */
        int position;

        public FolderItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated injector; after this returns, all
            // three views are non-null or an exception has been thrown.
            ButterKnife.inject(this, view);
        }

        @Override
        public int getItemPosition() {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder() {
            // Returns the holder itself so the click helper can treat it as a RecyclerView holder.
            return this;
        }
    }
}
