/*
 * Shows one sidebar or sidepage as a row in a FastAdapter list, with an optional expandable
 * parent. The constructor and setSidebar call loadEntries, which for action and normal types reads
 * the sidebar's entries from DBManager, loads the contents of folder entries, and caches one
 * InAppDisplayedItem per entry; the all and recent types cache nothing. bindView then uses those
 * cached lists and the sidebar type to pick which sections of the row are visible, fills the
 * nested horizontal adapter held by ViewHolder, and sets the title, subtitle, colors and icons. It
 * also routes clicks to ISidebarClickListener. Since loadEntries runs only in the constructor and
 * setSidebar, a changed sidebar has to go through setSidebar before the next bind to be shown
 * correctly.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.adapters.fastadapter.icon.InAppDisplayedItem;
import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.annotations.databinding.AdapterItemSidebarBinding;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.InAppDisplayItemMode;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.ColorUtil;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class SidebarItem<Parent extends IItem & IExpandable> extends AbstractItem implements ISubItem
{
    /**
     * Receives the row's click events; while it is null, bindView attaches no click handlers at
     * all.
     */
    public ISidebarClickListener listener = null;

    /**
     * Callbacks that bindView wires to the row's sub-views; each one receives the bound sidebar so
     * the handler needs no lookup of its own.
     */
    public interface ISidebarClickListener
    {
        void onSettingsClick(View v, Sidebar sidebar);
        void onActionClick(Sidebar sidebar);
        void onItemClick(View v, Sidebar sidebar);
        void onTitleClick(Sidebar sidebar);
        void onDeleteClick(Sidebar sidebar);
    }

    // -------------
    // member
    // -------------

    public Sidebar sidebar;

    /**
     * Cached small display items, one per entry and in the same order. Null for the all and recent
     * types.
     */
    private List<InAppDisplayedItem> displayedItems;
    /**
     * When true, bindView passes the title and subtitle text color through ColorUtil.a with 150
     * before applying it; new items start dimmed.
     */
    public boolean dimmed;
    /**
     * When true, bindView hides the menu, trigger and action sections.
     */
    public boolean hidden;

    // inner evaluated data
    private Parent parent;
    /**
     * Entries loaded from the database for action and normal types; null for all and recent types.
     */
    private List<ISidebarItem> entries;
    /**
     * Parallel to entries: index i holds the folder's contents when entries[i] is a Folder,
     * otherwise null.
     */
    private List<List<IFolderItem>> folderItems;

    // ---------------
    // Constructor
    // ---------------

    public SidebarItem(Sidebar sidebar)
    {
        this.sidebar = sidebar;
        this.dimmed = true;
        this.hidden = false;

        // Called before loadEntries, so it runs before any entry data exists.
        b(sidebar.getOpenPosition());

        loadEntries();
    }

    private void loadEntries()
    {
        // Each type either fills all three cached lists or sets all three to null, so bindView can
        // rely on displayedItems being non-null for the normal types.
        switch (SidebarEntrySpec.type(sidebar))
        {
            case SidebarAction:
            case SidepageNormal:
            case SidebarNormal:
                // load items to display
                entries = DBManager.getSidebarItems(sidebar);
                // Builds a list that lines up index for index with entries so both can be read
                // together in the next loop; for example, entries [app, folder, app] give [null,
                // folder contents, null].
                folderItems = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++)
                {
                    if (entries.get(i) instanceof Folder)
                        folderItems.add(DBManager.getFolderItems((Folder)entries.get(i), true, true));
                    else
                        folderItems.add(null);
                }

                // generate cached version
                displayedItems = new ArrayList<>();
                // Relies on folderItems having exactly entries.size() elements, which the previous
                // loop guarantees.
                for (int i = 0; i < entries.size(); i++)
                {
                    // load items for this sidebar
                    displayedItems.add(
                            new InAppDisplayedItem(
                                    InAppDisplayItemMode.Small,
                                    entries.get(i),
                                    false,
                                    folderItems.get(i))
                    );
                }

                break;

            case SidepageAll:
            case SidebarAll:
            case SidepageRecent:
            case SidebarRecent:
                // here we dont need to load anything!
                entries = null;
                folderItems = null;
                displayedItems = null;
                break;

            default:
                // Any type not listed above fails at construction or setSidebar instead of leaving
                // the cached lists in an undefined state.
                throw new TypeNotHandledException();
        }
    }

    // -----------------
    // AbstractItem
    // -----------------

    @Override
    public final int getType()
    {
        // FastAdapter uses this id to tell this item's view type apart from other item types in
        // the same list.
        return R.id.id_adapter_sidebar_item;
    }

    @Override
    public final int getLayoutRes()
    {
        return R.layout.adapter_item_sidebar;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View v)
    {
        return new ViewHolder(v);
    }

    /**
     * Stores the parent passed in with an unchecked cast to Parent and returns this item, so the
     * result can be chained; getParent returns the same stored value.
     */
    @Override
    public final Object a(IItem parent)
    {
        this.parent = (Parent) parent;
        return this;
    }

    @Override
    public final Parent getParent()
    {
        return parent;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads)
    {
        //call super so the selection is already taken care of
        super.bindView(holder, payloads);

        // Safe only because getViewHolder always creates this item's own ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;

        // generate view for apps / text as well as title
        boolean hasApps = false;
        // Starts as null; if no branch sets it, the sidebar's own label is used as the subtitle
        // further down.
        String title = null;
        // First pass: sets section visibility and content for the types that carry entries; the
        // all and recent types are handled in the second pass.
        switch (SidebarEntrySpec.type(sidebar))
        {
            // ------------
            // ACTION
            // ------------
            case SidebarAction:
                viewHolder.binding.appsList.setVisibility(View.GONE);
                viewHolder.binding.rowDivider.setVisibility(View.GONE);
                viewHolder.binding.actionLayout.setVisibility(View.VISIBLE);
                viewHolder.binding.contentText.setVisibility(View.GONE);

                // ACTION
                ISidebarItem item = null;
                // Only the first entry of an action sidebar is shown; any further entries are
                // ignored here.
                if (entries.size() > 0)
                    item = entries.get(0);
                if (item != null)
                {
                    // The icon is drawn with the black color resource as its last argument.
                    item.loadIcon(viewHolder.binding.actionImage, null, true, viewHolder.itemView.getContext().getResources().getColor(R.color.md_black_1000));
                    title = item.getImageKeyName();
                    String desc = item.getLabel();
                    // hasApps becomes true only here, so only an action with a label sends
                    // content-area clicks to onItemClick; every other type sends them to
                    // onTitleClick.
                    if (desc != null)
                    {
                        hasApps = true;
                        viewHolder.binding.rowDivider.setVisibility(View.VISIBLE);
                        viewHolder.binding.contentText.setVisibility(View.VISIBLE);
                        viewHolder.binding.contentText.setText(desc);
                    }
                }
                else
                {
                    // Logged when an action sidebar has no entry; the action area then stays
                    // without icon or label.
                    L.a("Sidebar ACTION hat kein Item!");
                }
                viewHolder.binding.titleText.setText(R.string.action);
                break;

            // ------------
            // NORMAL
            // ------------
            case SidepageNormal:
            case SidebarNormal:
                viewHolder.binding.appsList.setVisibility(View.VISIBLE);
                viewHolder.binding.rowDivider.setVisibility(View.VISIBLE);
                viewHolder.binding.actionLayout.setVisibility(View.GONE);
                viewHolder.binding.contentText.setVisibility(View.GONE);

                // displayed items
                List<InAppDisplayedItem> items = displayedItems;
                // Hands the cached items to the nested horizontal adapter created in ViewHolder.
                viewHolder.adapter.a(items);

                // title
                viewHolder.binding.titleText.setText(SidebarEntrySpec.type(sidebar).isPage() ? R.string.sidepage : R.string.sidebar);

                // An empty normal sidebar shows the "currently empty" text in place of the icon
                // row.
                if (items.size() == 0)
                {
                    viewHolder.binding.contentText.setVisibility(View.VISIBLE);
                    viewHolder.binding.contentText.setText(R.string.currently_empty);
                }
                break;

            // ------------
            // ALL
            // ------------
            case SidepageAll:
            case SidebarAll:
                break;

            // ------------
            // RECENT
            // ------------
            case SidepageRecent:
            case SidebarRecent:
                break;
        }

        // For the all and recent types this condition always holds, because hasApps is set only in
        // the action branch.
        if (!hasApps)
        {
            switch (SidebarEntrySpec.type(sidebar))
            {
                // ------------
                // ACTION
                // ------------
                case SidebarAction:
                    // nothing to do here, we already handled it above
                    break;

                // ------------
                // NORMAL
                // ------------
                case SidepageNormal:
                case SidebarNormal:
                    // nothing to do here, we already handled it above
                    break;

                // ------------
                // ALL
                // ------------
                case SidepageAll:
                case SidebarAll:
                    // Clearing title makes the subtitle fall back to the sidebar label.
                    title = null;
                    viewHolder.binding.appsList.setVisibility(View.GONE);
                    viewHolder.binding.rowDivider.setVisibility(View.VISIBLE);
                    viewHolder.binding.actionLayout.setVisibility(View.GONE);
                    viewHolder.binding.contentText.setVisibility(View.VISIBLE);
                    viewHolder.binding.titleText.setText(SidebarEntrySpec.type(sidebar).isPage() ? R.string.sidepage : R.string.sidebar);
                    // The content text describes the data mode configured for this all-apps
                    // sidebar.
                    viewHolder.binding.contentText.setText(SidebarEntrySpec.allAppsDataMode(sidebar).description);
                    break;

                // ------------
                // RECENT
                // ------------
                case SidepageRecent:
                case SidebarRecent:
                    title = null;
                    viewHolder.binding.appsList.setVisibility(View.GONE);
                    viewHolder.binding.rowDivider.setVisibility(View.VISIBLE);
                    viewHolder.binding.actionLayout.setVisibility(View.GONE);
                    viewHolder.binding.contentText.setVisibility(View.VISIBLE);
                    viewHolder.binding.titleText.setText(SidebarEntrySpec.type(sidebar).isPage() ? R.string.sidepage : R.string.sidebar);
                    viewHolder.binding.contentText.setText(R.string.description_recent_apps);
                    break;
            }
        }

        // Example: an action entry whose image key name is "call" gives the subtitle "(call)";
        // without an entry the sidebar label is used instead.
        if (title == null)
            title = sidebar.getLabel();

        // An empty title hides the subtitle so no bare "()" is shown.
        if (title.length() > 0)
        {
            viewHolder.binding.subTitleText.setText("(" + title + ")");
            viewHolder.binding.subTitleText.setVisibility(View.VISIBLE);
        }
        else
            viewHolder.binding.subTitleText.setVisibility(View.GONE);

        // colors
        int color = ThemeUtil.getTextColor();
        if (dimmed)
            color = ColorUtil.a(color, 150);
        viewHolder.binding.titleText.setTextColor(color);
        viewHolder.binding.subTitleText.setTextColor(color);

        // display views depending on state
        boolean displayBars = !hidden;
        // Overrides the visibility set in the first pass: a hidden sidebar never shows its action
        // layout, whatever its type.
        viewHolder.binding.actionLayout.setVisibility(displayBars && SidebarEntrySpec.type(sidebar) == SidebarType.SidebarAction ? View.VISIBLE : View.GONE);
        viewHolder.binding.menuLayout.setVisibility(displayBars ? View.VISIBLE : View.GONE);
        viewHolder.binding.triggerLayout.setVisibility(displayBars ? View.VISIBLE : View.GONE);

        // listener
        if (listener != null)
        {
            // The title click handler is attached only when the title layout is visible at this
            // point.
            if (viewHolder.binding.titleLayout.getVisibility() == View.VISIBLE)
                viewHolder.binding.titleLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        listener.onItemClick(v, sidebar);
                    }
                });

            // Checked after the visibility update above, so a hidden action sidebar gets no action
            // click handler.
            if (SidebarEntrySpec.type(sidebar) == SidebarType.SidebarAction && viewHolder.binding.actionLayout.getVisibility() == View.VISIBLE)
                viewHolder.binding.actionLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        listener.onActionClick(sidebar);
                    }
                });

            viewHolder.binding.menuLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onSettingsClick(v, sidebar);
                }
            });
            viewHolder.binding.triggerLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onDeleteClick(sidebar);
                }
            });
            viewHolder.binding.typeLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onItemClick(v, sidebar);
                }
            });
            // Content-area clicks go to onItemClick only for an action with a label; otherwise
            // they go to onTitleClick.
            if (!hasApps)
            {
                viewHolder.binding.appsOrContentLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        listener.onTitleClick(sidebar);
                    }
                });
            }
            else
            {
                viewHolder.binding.appsOrContentLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        listener.onItemClick(v, sidebar);
                    }
                });
            }
        }

        // Side icon comes from the trigger configuration, type icon from the sidebar type.
        viewHolder.binding.sideImage.setImageResource(SidebarEntrySpec.handleTrigger(sidebar).iconResId);
        viewHolder.binding.typeImage.setImageResource(SidebarEntrySpec.type(sidebar).iconResId);

        // The filter is cleared in the light theme because view holders are reused, and a filter
        // left over from an earlier bind would otherwise remain.
        if (CoreApp.getPreferences().darkTheme())
        {
            viewHolder.binding.sideImage.setColorFilter(ColorUtil.a());
            viewHolder.binding.typeImage.setColorFilter(ColorUtil.a());
        }
        else
        {
            viewHolder.binding.sideImage.setColorFilter(null);
            viewHolder.binding.typeImage.setColorFilter(null);
        }

        // These sections are forced hidden on every bind, after the listener setup, so the
        // typeLayout click handler stays attached but cannot be reached while the layout is gone.
        viewHolder.binding.typeDivider.setVisibility(View.GONE);
        viewHolder.binding.actionDivider.setVisibility(View.GONE);
        viewHolder.binding.expandedLayout.setVisibility(View.GONE);
        viewHolder.binding.typeLayout.setVisibility(View.GONE);
    }

    /**
     * Swaps the sidebar and rebuilds the cached entries; the row shows the new data the next time
     * bindView runs.
     */
    public final void setSidebar(Sidebar sidebar)
    {
        this.sidebar = sidebar;
        loadEntries();
    }

    /**
     * Releases the nested adapter and the binding state tied to this holder before the holder is
     * reused.
     */
    @Override
    public final void unbindView(RecyclerView.ViewHolder holder)
    {
        super.unbindView(holder);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.adapter.i();
        viewHolder.binding.e();
    }

    //The viewHolder used for this item. This viewHolder is always reused by the RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected final AdapterItemSidebarBinding binding;
        /**
         * One nested adapter per holder, created once and refilled on every bindView.
         */
        final FastItemAdapter adapter;

        public ViewHolder(View itemView)
        {
            super(itemView);

            binding = (AdapterItemSidebarBinding) DataBindingUtil.a(itemView);

            // Entries scroll horizontally inside the row; setHasFixedSize states that item changes
            // do not alter the list's own size.
            binding.appsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.appsList.setHasFixedSize(true);

            adapter = new FastItemAdapter();
            binding.appsList.setAdapter(adapter);
        }
    }
}
