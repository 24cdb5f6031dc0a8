/*
 * A RecyclerView adapter over a mixed list of Handle and Sidebar objects. getItemViewType maps
 * each item to type 0 or 1. onCreateViewHolder inflates the matching row and holder.
 * onBindViewHolder fills the row and connects its touch targets to the optional
 * IHandleClickListener and ISidebarClickListener. Handle rows show a numbered label and a side and
 * position description. Sidebar rows show side and type icons, plus either a horizontal list of
 * the sidebar's items or an explanatory text.
 */
package com.valdano.everywherelauncher.adapters;

import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.OLD.GestureManager;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.viewholders.SettingsSidebarItemSmallViewHolder;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.List;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

public class AdapterHandleAndSidebar extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Holds the views of a row_handle row; only name and sideText are filled during binding.
     */
    class HandleViewHolder extends RecyclerView.ViewHolder
    {
        protected ImageView icon;
        protected RelativeLayout iconLayout;
        protected TextView name;
        protected TextView sideText;

        public HandleViewHolder(View itemView)
        {
            super(itemView);
            this.icon = (ImageView)itemView.findViewById(R.id.ivIcon);
            this.iconLayout = (RelativeLayout)itemView.findViewById(R.id.rlIcon);
            this.name = (TextView)itemView.findViewById(R.id.tvName);
            this.sideText = (TextView)itemView.findViewById(R.id.tvSide);
        }
    }

    /**
     * Holds the views of a row_settings_sidebar row, including a nested list for the sidebar's
     * items.
     */
    class SidebarViewHolder extends RecyclerView.ViewHolder
    {
        protected LinearLayout triggerLayout;
        protected ImageView sideIcon;
        protected LinearLayout typeLayout;
        protected ImageView typeIcon;
        protected TextView appsInfo;
        protected RecyclerView appsList;
        protected RelativeLayout menuLayout;

        public SidebarViewHolder(View itemView)
        {
            super(itemView);
            this.triggerLayout = (LinearLayout)itemView.findViewById(R.id.llTrigger);
            this.sideIcon = (ImageView)itemView.findViewById(R.id.ivSide);
            this.typeLayout = (LinearLayout)itemView.findViewById(R.id.llType);
            this.typeIcon = (ImageView)itemView.findViewById(R.id.ivType);
            this.appsInfo = (TextView)itemView.findViewById(R.id.tvAppsInfo);
            this.appsList = (RecyclerView)itemView.findViewById(R.id.rvApps);
            this.menuLayout = (RelativeLayout)itemView.findViewById(R.id.rlMenu);

            // Set once per holder, so a recycled holder keeps its horizontal layout and only gets
            // a new adapter when bound.
            this.appsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * May hold only Handle and Sidebar objects; any other type makes getItemViewType throw.
     * getItemCount dereferences it, so it must be non-null while the adapter is in use.
     */
    private List<Object> items = null;

    /**
     * Returns the same list reference the adapter reads. Changes made through it are not announced
     * to the RecyclerView.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Replaces the list and rebinds every row through notifyDataSetChanged.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private IHandleClickListener handleClickListener = null;
    private ISidebarClickListener sidebarClickListener = null;

    /**
     * Either listener may be null; rows of that kind then get no click handlers.
     */
    public AdapterHandleAndSidebar(List<Object> items, IHandleClickListener handleClickListener, ISidebarClickListener sidebarClickListener)
    {
        this.items = items;
        this.handleClickListener = handleClickListener;
        this.sidebarClickListener = sidebarClickListener;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 0 and type 1 must match the cases in onCreateViewHolder and onBindViewHolder, or
        // the holder casts fail.
        if (items.get(position) instanceof Handle)
            return 0;
        else if (items.get(position) instanceof Sidebar)
            return 1;
        else
            throw new RuntimeException("Type not handled: " + items.get(position).getClass().getSimpleName());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The type is recomputed from the item, so the cast below matches the holder created for
        // this position.
        switch (getItemViewType(position))
        {
            case 0:
                {
                    final Handle handle = (Handle)items.get(position);
                    HandleViewHolder vh = (HandleViewHolder)holder;

                    // The number shown is 1-based: a handle at database position 0 is labelled as
                    // handle 1.
                    vh.name.setText(MainApp.getAppContext().getString(R.string.handle) + " " + (DBManager.getHandlePosition(handle.getId()) + 1));

                    String side = "";
                    // No default branch; a side outside these four leaves the side text empty.
                    switch (handle.getSide())
                    {
                        case Left:
                            side = MainApp.getAppContext().getString(R.string.left);
                            break;
                        case Right:
                            side = MainApp.getAppContext().getString(R.string.right);
                            break;
                        case Top:
                            side = MainApp.getAppContext().getString(R.string.top);
                            break;
                        case Bottom:
                            side = MainApp.getAppContext().getString(R.string.bottom);
                            break;
                    }
                    Point screenSize = Tools.a(MainApp.getAppContext(), true);
                    String pos = "";
                    switch (handle.getSide())
                    {
                        case Left:
                        case Right:
                        {
                            // Left and right handles are measured along the screen height. The
                            // centre is offset plus half the size. For a length of 1000, offset
                            // 100 and size 200, the centre is 200 and relPos is 0.2, which shows
                            // top. A relPos of 0.5 shows middle, and 0.6 or more shows bottom.
                            float height = Tools.b(screenSize.y, MainApp.getAppContext());
                            float posX = handle.getOffset();
                            float middleX = posX + handle.getSize() / 2.0f;
                            float relPos = middleX / (float)height;

                            if (relPos <= 0.4f)
                                pos = MainApp.getAppContext().getString(R.string.top);
                            else if (relPos >= 0.6f)
                                pos = MainApp.getAppContext().getString(R.string.bottom);
                            else
                                pos = MainApp.getAppContext().getString(R.string.middle);
                            break;
                        }
                        case Top:
                        case Bottom:
                        {
                            // Top and bottom handles use the same thresholds along the width,
                            // giving left, middle or right.
                            float width = Tools.b(screenSize.x, MainApp.getAppContext());
                            float posX = handle.getOffset();
                            float middleX = posX + handle.getSize() / 2.0f;
                            float relPos = middleX / (float)width;

                            if (relPos <= 0.4f)
                                pos = MainApp.getAppContext().getString(R.string.left);
                            else if (relPos >= 0.6f)
                                pos = MainApp.getAppContext().getString(R.string.right);
                            else
                                pos = MainApp.getAppContext().getString(R.string.middle);
                            break;
                        }
                    }

                    // The side comes first and the coarse position follows in parentheses.
                    vh.sideText.setText(side + " (" + pos + ")");

                    if (handleClickListener != null)
                    {
                        // Each bind creates listeners that capture this row's handle. They replace
                        // those left on the recycled view, so clicks always report the handle now
                        // shown.
                        vh.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleClickListener.onClick2(view, handle);
                            }
                        });

                        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                handleClickListener.onLongClick2(view, handle);
                                // Returning true consumes the long press, so no click is delivered
                                // after it.
                                return true;
                            }
                        });
                    }
                }
                break;

            case 1:
                {
                    final Sidebar sidebar = (Sidebar)items.get(position);
                    final SidebarViewHolder vh = (SidebarViewHolder)holder;

                    // Normal and action types show their items. The all and recent types show a
                    // fixed description instead. A type not listed here leaves both views as the
                    // recycled holder last had them.
                    switch (sidebar.getType())
                    {
                        case SidebarNormal:
                        case SidepageNormal:
                        case SidebarAction:
                            {
                                vh.appsInfo.setVisibility(View.GONE);
                                vh.appsList.setVisibility(View.VISIBLE);

                                // A new adapter is built on every bind from the database items of
                                // this sidebar, with each item drawn by
                                // SettingsSidebarItemSmallViewHolder.
                                EasyRecyclerAdapter adapter = new EasyRecyclerAdapter(holder.itemView.getContext(), SettingsSidebarItemSmallViewHolder.class, DBManager.getSidebarItems(sidebar));
                                vh.appsList.setAdapter(adapter);
                            }
                            break;
                        case SidebarAll:
                        case SidepageAll:
                                vh.appsInfo.setVisibility(View.VISIBLE);
                                vh.appsList.setVisibility(View.GONE);
                                vh.appsInfo.setText(R.string.description_all_apps_contacts);
                                break;
                        case SidebarRecent:
                        case SidepageRecent:
                            vh.appsInfo.setVisibility(View.VISIBLE);
                                vh.appsList.setVisibility(View.GONE);
                                vh.appsInfo.setText(R.string.description_recent_apps);
                                break;
                    }

                    // This check reads the visibility set by the type switch above, so it must
                    // come after that switch.
                    if (sidebarClickListener != null)
                    {
                        // the info text is shown instead of the app list
                        if (vh.appsInfo.getVisibility() == View.VISIBLE)
                        {
                            vh.appsInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The info view itself is passed as the anchor, the same view
                                    // that received the click.
                                    sidebarClickListener.onMenuClick(vh.appsInfo, sidebar);
                                }
                            });
                        } else {
                            // the app list is shown
                            final GestureManager gm = new GestureManager(new GestureManager.OnGestureListener() {

                                @Override
                                public boolean onGesture(GestureManager.Mode mode)
                                {
                                    boolean consumed = false;
                                    switch (mode)
                                    {
                                        case Click:
                                            // A click on the item list reaches onMenuClick through
                                            // the gesture manager, because no click listener is
                                            // set on the list itself.
                                            sidebarClickListener.onMenuClick(vh.appsList, sidebar);
                                            consumed = true;
                                            break;
                                    }
                                    return consumed;
                                }
                            }, vh.appsList.getContext(), false, GestureManager.Mode.Click, GestureManager.Mode.LongPress);
                            // only a click is consumed here, other gestures stay with the list
                            gm.attach(vh.appsList);
                        }

                        // The menu, trigger and type areas each report their own view and this
                        // row's sidebar to the matching listener method.
                        vh.menuLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sidebarClickListener.onMenuClick(view, sidebar);
                            }
                        });

                        vh.triggerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sidebarClickListener.onTriggerClick(view, sidebar);
                            }
                        });

                        vh.typeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sidebarClickListener.onTypeClick(view, sidebar);
                            }
                        });
                    }

                    // The icons come from the side and type values themselves and are set even
                    // when no listener is given.
                    vh.sideIcon.setImageResource(sidebar.getSide().getIconRes());
                    vh.typeIcon.setImageResource(sidebar.getType().getIconRes());

                    if (sidebar.getBitmap() != null)
                    {
                    }

                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh = null;
        switch (viewType)
        {
            case 0:
                {
                    // Inflated with attachToRoot false, because the RecyclerView adds the row
                    // itself.
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_handle, parent, false);
                    vh = new HandleViewHolder(v);
                }
                break;

            case 1:
                {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settings_sidebar, parent, false);
                    vh = new SidebarViewHolder(v);
                }
                break;
        }
        // An unknown viewType returns null.
        return vh;
    }

    /**
     * Receives taps and long presses on handle rows, with the clicked row view and its handle.
     */
    public interface IHandleClickListener
    {
        void onClick2(View v, Handle handle);
        void onLongClick2(View v, Handle handle);
    }

    /**
     * Receives taps on the menu area or info or list, the trigger area and the type area of a
     * sidebar row.
     */
    public interface ISidebarClickListener
    {
        void onMenuClick(View v, Sidebar sidebar);
        void onTriggerClick(View v, Sidebar sidebar);
        void onTypeClick(View v, Sidebar sidebar);
    }
}
