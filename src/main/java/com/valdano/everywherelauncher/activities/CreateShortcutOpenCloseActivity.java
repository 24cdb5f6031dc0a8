/*
 * Lets the user build a home-screen shortcut that fires a chosen trigger on a chosen handle. The
 * handle list comes from observing the database's handles. A click opens a list dialog of every
 * HandleTrigger, with the clicked position stored in the dialog's bundle under "pos". The dialog
 * result arrives over the Otto bus and is queued. It is then turned into a legacy shortcut result
 * intent that launches HandleShortcutActivity, and this activity finishes.
 */
package com.valdano.everywherelauncher.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseActivity2;
import com.valdano.everywherelauncher.databinding.ActivityShortcutOpenCloseBinding;
import com.michaelflisar.dialogs.enums.IconSize;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.utils.ShortcutUtil;
import com.michaelflisar.everywherelauncher.ui.OLD.EventQueue;
import com.michaelflisar.everywherelauncher.ui.classes.TriggerItemWithData;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CreateShortcutOpenCloseActivity extends BaseActivity2<ActivityShortcutOpenCloseBinding> implements AdapterView.OnItemClickListener
{
    public CreateShortcutOpenCloseActivity()
    {
        super(R.style.ThemeDialog, R.style.ThemeDialogDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding.toolbar.setTitle(R.string.open_sidebar_sidepage);
        binding.toolbar.setSubtitle(R.string.shortcut_select_handle);

        addEventQueue(new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object o)
            {
                if (o instanceof DialogList.DialogListEvent)
                {
                    DialogList.DialogListEvent event = (DialogList.DialogListEvent) o;
                    // Only events carrying the shortcut_select_trigger value passed when the
                    // dialog was built in onItemClick are handled.
                    if (event.b == R.string.shortcut_select_trigger)
                    {
                        // pos is the list position stored in onItemClick, that is, the handle's
                        // zero-based index, which HandleShortcutActivity later uses to index the
                        // loaded handle list.
                        int pos = event.c.getInt("pos");
                        HandleTrigger trigger = HandleTrigger.values()[event.c()];

                        Bitmap iconBitmap = ShortcutUtil.createShortcutIcon(trigger);

                        Intent shortcutIntent = new Intent();

                        // The launch intent carries only the handle index and the trigger's id,
                        // not a handle database id, so the handle is looked up again when the
                        // shortcut runs.
                        Intent launchIntent = new Intent(CreateShortcutOpenCloseActivity.this.getContext(), HandleShortcutActivity.class);
                        launchIntent.putExtra("handleIndex", pos);
                        launchIntent.putExtra("trigger", trigger.getId());

                        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                        // The label is one-based to match the list rows: position 0 becomes
                        // argument 1, the same number shown as "Handle 1".
                        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, CreateShortcutOpenCloseActivity.this.getString(R.string.shortcut_sidebar, pos + 1));
                        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);

                        CreateShortcutOpenCloseActivity.this.setResult(RESULT_OK, shortcutIntent);
                        CreateShortcutOpenCloseActivity.this.finish();
                    }
                }
            }

            @Subscribe
            public void onDialogListEvent(DialogList.DialogListEvent event)
            {
                queueEvent(event);
            }
        });

        // Observed with this activity as owner, so each new handle list rebuilds the adapter.
        RxDBDataManagerImpl.INSTANCE.getHandles().observe(this, handles -> populateHandleList(handles));
    }

    private void populateHandleList(List handles)
    {
        // Rows are labelled by position only, e.g. three handles give "Handle 1" to "Handle 3";
        // the handle objects themselves are never read.
        List<String> handlesList = new ArrayList<>();
        int handlesCnt = handles.size();
        for (int i = 0; i < handlesCnt; i++)
            handlesList.add(getString(R.string.handle) + " " + (i + 1));
        ArrayAdapter<String> defaultLauncherAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        defaultLauncherAdapter.addAll(handlesList);
        binding.lvSidebars.setAdapter(defaultLauncherAdapter);
        binding.lvSidebars.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        List<TriggerItemWithData> triggers = new ArrayList<>();
        // Every trigger is offered in enum order with no state selected.
        for (int i = 0; i < HandleTrigger.values().length; i++)
            triggers.add(new TriggerItemWithData(HandleTrigger.values()[i].getId(), TriggerItemWithData.State.None));

        DialogList dialog = DialogList.ah.a(R.string.shortcut_select_trigger, R.string.shortcut_select_trigger, null, R.string.back, false, triggers);
        dialog.a(IconSize.Medium);
        dialog.am();
        dialog.al().putInt("pos", position);
        dialog.a(this);
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_shortcut_open_close;
    }
}
