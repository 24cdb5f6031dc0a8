/*
 * Shows the customization settings of one folder: the folder settings group's items, preceded by a
 * folder-name item and an invert-list-order item. newInstance stores the sidebar id, folder id and
 * list index in the arguments, and onCreate reads them back and loads the folder from DBManager. A
 * click on either of the two extra items posts, on the shared bus, a folder-changed event with the
 * folder and index, and then a sidebar update for the stored sidebar id.
 */
package com.valdano.everywherelauncher.fragments.setttings.single.sub.folder;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.databinding.FragmentFolderStyleBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.settings.SettingsDefinitions;
import com.valdano.everywherelauncher.settings.classes.custom.SettFolderInvertListOrder;
import com.valdano.everywherelauncher.settings.classes.custom.SettFolderName;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.List;

public class SingleFolderCustomizeFragment extends BaseSettingsManagerFragment<FragmentFolderStyleBinding> {
    private long sidebarId;
    private Folder folder;
    private int index;

    /**
     * folder must not be null, since its id is read here; only that id goes into the arguments and
     * the folder itself is loaded again in onCreate.
     */
    public static SingleFolderCustomizeFragment newInstance(long sidebarId, Folder folder, int index) {

        Bundle args = new Bundle();
        SingleFolderCustomizeFragment fragment = new SingleFolderCustomizeFragment();
        args.putLong("sidebarId", sidebarId);
        args.putLong("folderId", folder.getId());
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getHandleId() {
        // Reports no handle for the settings items.
        return -1;
    }

    @Override
    public int getSidebarId() {
        // Reports -1 even though sidebarId is stored; that stored value is used only in the
        // sidebar update event.
        return -1;
    }

    @Override
    public int getFolderId() {
        // Reads the folder loaded in onCreate, so a call before onCreate would dereference null.
        return (int) folder.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sidebarId = getArguments().getLong("sidebarId");
        index = getArguments().getInt("index");
        // The folder is fetched from the database by its id rather than taken from the object
        // given to newInstance.
        folder = DBManager.getFolder(getArguments().getLong("folderId"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folder_style;
    }

    @Override
    public void setupViews(View rootView, LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Passes false for global and this fragment as the id source, covering only the folder
        // settings group.
        List<IItem> itemList = SettingsDefinitions.createSettingsItemsForGroups(false, this, SettingsDefinitions.folderGroupId);

        SettFolderName folderName = new SettFolderName() {
            @Override
            public void onActivityClick(FragmentActivity activity) {
                notifyFolderChanged();
            }
        };
        // Inserted at index 0 so the name setting heads the list; its overridden click posts the
        // change events.
        itemList.add(0, folderName.createSettingItem(false, this, true));

        SettFolderInvertListOrder inverseOrder = new SettFolderInvertListOrder() {
            @Override
            public void onActivityClick(FragmentActivity activity) {
                notifyFolderChanged();
            }
        };

        // Index 1 places this item right after the name item and ahead of the group's items; it is
        // created with false as the last argument, where the name item gets true.
        itemList.add(1, inverseOrder.createSettingItem(false, this, false));

        adapter = new FastItemAdapter<>();
        SettingsDefinitions.setupAdapter(adapter, itemList);

        // The adapter field is assigned before the base setup runs, and the recycler view is
        // configured only after it.
        super.setupViews(rootView, inflater, container, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        SettingsDefinitions.addSpacingDecoration(binding.recyclerView);
    }

    private void notifyFolderChanged() {
        // The folder event goes first, carrying the folder string id, the folder, null and the
        // stored list index; then the update for sidebarId is posted with both update flags set.
        BusProvider.getInstance().post((new DialogSidebarItem.DialogSidebarItemChangedEvent(R.string.folder, folder, null, index )));
        BusProvider.getInstance().post((new UpdateSidebarEvent(sidebarId)).setUpdateFlags( true, true));
    }

    public void refreshList() {
        // Does nothing until setupViews has created the adapter.
        if (adapter != null) {
            adapter.i();
        }
    }
}
