/*
 * Builds the list rows for one icon pack's icons from cached phone data. It looks up the pack by
 * name in the LoadPhoneDataEvent cached under LoadPhoneDataJob.KEY and wraps each sorted name as
 * IconItemData, then as an IconItem. It then inserts header rows and posts a LoadIconItemsEvent
 * carrying the pack name and the rows.
 */
package com.valdano.everywherelauncher.jobs;

import android.support.v4.util.Pair;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.IconItem;
import com.valdano.everywherelauncher.adapters.fastadapter.NumberHeaderItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.IconItemData;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.birbit.android.jobqueue.Params;
import com.michaelflisar.swissarmy.jobs.BaseJob;
import com.michaelflisar.swissarmy.jobs.JobManager;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

public class LoadIconItemsJob extends BaseJob {

    public static final String KEY = LoadIconItemsJob.class.getName();

    private String mSelectedIconPack;

    public LoadIconItemsJob(String selectedIconPack) {
        // The key includes the pack name, so jobs for different packs get different keys.
        super(new Params(1), KEY + selectedIconPack);
        mSelectedIconPack = selectedIconPack;
    }

    @Override
    protected void onInternalRun() throws Throwable {
        LoadPhoneDataJob.LoadPhoneDataEvent phoneDataEvent = (LoadPhoneDataJob
                .LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);

        // create list
        ArrayList<IconItemData> list = new ArrayList<>();

        // 1) load
        IconPackManager.IconPack pack = phoneDataEvent.iconPacks.get(mSelectedIconPack);
        List<Pair<String, IconPackManager.IconPackName>> names = pack.getSortedNames();
        for (Pair<String, IconPackManager.IconPackName> data : names) {
            list.add((IconItemData) new IconItemData(data.first, pack).withNameData(data.second));
        }

        // 2) convert
        ArrayList<IItem> convertedList = ListUtils.convertList(list, (model) -> {
            return new IconItem(model);
        });

        // 3) add separators headers
        // a) install state
        convertedList.add(0, new NumberHeaderItem(MainApp.get().getString(R.string.installed)));
        // Starting at 1 skips the header just inserted at 0, so each cast meets an IconItem; once
        // the second header is inserted before the first row whose item is not installed, the
        // break stops the loop. Example: [H, A (installed), B (installed), C (not installed)]
        // becomes [H, A, B, H2, C]. If every item is installed, no second header is added and the
        // loop runs to the end.
        for (int i = 1; i < convertedList.size(); i++) {
            IconItem item = (IconItem) convertedList.get(i);
            if (!item.getData().getInstalled()) {
                convertedList.add(i, new NumberHeaderItem(MainApp.get().getString(R
                        .string.not_installed)));
                break;
            }
        }

        LoadIconItemsEvent event = new LoadIconItemsEvent(mSelectedIconPack, convertedList);
        JobManager.postResult(this, event, false);
    }

    public class LoadIconItemsEvent {

        public ArrayList<IItem> list;
        public String selectedIconPack;

        public LoadIconItemsEvent(String selectedIconPack, ArrayList<IItem> list) {
            this.selectedIconPack = selectedIconPack;
            this.list = list;
        }
    }


}
