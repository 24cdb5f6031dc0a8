/*
 * Lets the user choose a handle trigger for one sidebar, whose id is kept in the fragment
 * arguments. On confirm, if another sidebar on the same handle already uses the chosen trigger, an
 * info dialog offers an exchange; otherwise the trigger is saved at once. The info dialog's answer
 * comes back over the Otto bus into the event queue set up in onCreate, which swaps the two
 * sidebars' triggers in one transaction. Both paths post UpdateSidebarEvent, send a
 * HandleChangedEvent with the changed triggers and sidebar ids, and dismiss. Spinner positions are
 * read as HandleTrigger ordinals, so the adapter's items must follow enum order.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Spinner;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.base.BaseDialogFragment;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogHandleTrigger extends BaseDialogFragment
{
    // ---------------
    // Instance
    // ---------------

    public static DialogHandleTrigger newInstance(long sidebarId)
    {
        DialogHandleTrigger fragment = new DialogHandleTrigger();
        Bundle args = new Bundle();
        // The sidebar id goes into the arguments bundle rather than a field, so a recreated
        // fragment can still read it in createDialog and in the event handler.
        args.putLong("sidebarId", sidebarId);
        fragment.setArguments(args);
        return fragment;
    }

    // ---------------
    // Views
    // ---------------

    @BindView(R.id.spTrigger)
    Spinner spTrigger;

    // ---------------
    // METHODS
    // ---------------

    @Override
    public Dialog createDialog(Bundle savedInstanceState)
    {
        // The sidebar is loaded from the database each time the dialog is built; its handle id may
        // be null, and then the clash check below is skipped.
        final long sidebarId = getArguments().getLong("sidebarId");
        final Sidebar sidebar = DBManager.getSidebar(sidebarId);
        final Long handleId = sidebar.getFkHandle();

        MaterialDialog dlg = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_trigger, false)
                .a(R.string.trigger)
                .c(R.string.save)
                .e(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback()
                {
                    @Override
                    public void a(MaterialDialog dialog)
                    {
                        // The spinner position is used directly as an index into
                        // HandleTrigger.values(), matching the ordinal used to preselect it
                        // further down.
                        final HandleTrigger trigger = HandleTrigger.values()[spTrigger.getSelectedItemPosition()];

                        // check trigger type if we already have one on this handle
                        if (handleId != null && SearchUtil.contains(DBManager.getSidebarsForHandle(handleId),
                                elem -> elem.getId() != sidebarId && SidebarEntrySpec.handleTrigger(elem) == trigger))
                        {
                            // This dialog is only reached when a different sidebar on the handle
                            // has the trigger, because the current sidebar is excluded from the
                            // search; reselecting its own trigger saves directly. The info
                            // dialog's id is R.layout.dialog_trigger, which onEventDeliveration
                            // checks to recognise its answer, and this dialog stays open
                            // meanwhile.
                            DialogInfo dlg = DialogInfo.create(
                                    R.layout.dialog_trigger,
                                    MainApp.getPrefs().darkTheme(),
                                    R.string.dlg_trigger_already_in_use_title,
                                    R.string.dlg_trigger_already_in_use_text_replace,
                                    R.string.exchange,
                                    null,
                                    R.string.select_another_one,
                                    null);
                            dlg.show(getActivity());
                        }
                        else
                        {
                            // Without a clash, only this sidebar changes, so the event carries one
                            // trigger and one id.
                            SidebarEntrySpec.setHandleTrigger(sidebar, trigger);
                            MainApp.getDB().update(sidebar);
                            BusManager.post(new UpdateSidebarEvent(sidebarId));
                            sendEvent(new HandleChangedEvent(Arrays.asList(trigger), handleId, Arrays.asList(sidebarId)));
                            dismiss();
                        }
                    }

                    @Override
                    public void b(MaterialDialog dialog)
                    {
                        dismiss();
                    }
                })
                .b(true)
                .c(false)
                .e();
        // Views are bound from the dialog's custom view, so spTrigger is only usable after this
        // call.
        bindViews(dlg.h());

        TextImageAdapter adapter = new TextImageAdapter<>(getActivity(), new ArrayList<>());
        adapter.addAll(HandleUtil.getTriggerItems(handleId, SidebarEntrySpec.handleTrigger(sidebar)));
        spTrigger.setAdapter(adapter);
        // Preselects the sidebar's current trigger by ordinal, without animation.
        spTrigger.setSelection(SidebarEntrySpec.handleTrigger(sidebar).ordinal(), false);
        return dlg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The info dialog's result is received by the Otto subscriber and only queued; the actual
        // exchange happens when the queue hands it to onEventDeliveration.
        setEventQueue(new EventQueue()
        {
            @Subscribe
            public void onDialogInfoEvent(DialogInfo.DialogInfoEvent event)
            {
                queueEvent(event);
            }

            @Override
            public void onEventDeliveration(Object event)
            {
                if (event instanceof DialogInfo.DialogInfoEvent)
                {
                    DialogInfo.DialogInfoEvent dlgevent = (DialogInfo.DialogInfoEvent) event;
                    if (dlgevent.id == R.layout.dialog_trigger && dlgevent.action == DialogAction.POSITIVE)
                    {
                        // Sidebar and handle are read again from the database, so the exchange
                        // works on current data rather than on the copy loaded in createDialog.
                        final long sidebarId = getArguments().getLong("sidebarId");
                        final Sidebar sidebar = DBManager.getSidebar(sidebarId);
                        final Long handleId = sidebar.getFkHandle();

                        // Both sidebar updates are grouped in one transaction, so the swap is
                        // stored as a unit.
                        MainApp.getDB().beginTransaction();

                        List<Long> changedSidebarIds = new ArrayList<>();
                        List<HandleTrigger> changedTriggers = new ArrayList<>();

                        HandleTrigger trigger = HandleTrigger.values()[spTrigger.getSelectedItemPosition()];

                        if (handleId != null)
                        {
                            List<Sidebar> sidebars = DBManager.getSidebarsForHandle(handleId);

                            // Only the first sidebar holding the chosen trigger is swapped,
                            // because of the break. Example: A has trigger X and B has Y; choosing
                            // Y for A gives B trigger X, then A trigger Y, with ids [B, A] and
                            // triggers [X, Y].
                            for (int i = 0; i < sidebars.size(); i++)
                            {
                                if (SidebarEntrySpec.handleTrigger(sidebars.get(i)) == trigger)
                                {
                                    // Handle Trigger Exchange: exchange between the other and the selected sidebar

                                    // the other sidebar gets the current trigger of the selected sidebar
                                    SidebarEntrySpec.setHandleTrigger(sidebars.get(i), SidebarEntrySpec.handleTrigger(sidebar));
                                    changedSidebarIds.add(sidebars.get(i).getId());
                                    // Records the other sidebar's new trigger at the same index as
                                    // its id.
                                    changedTriggers.add(SidebarEntrySpec.handleTrigger(sidebars.get(i)));

                                    MainApp.getDB().update(sidebars.get(i));
                                    BusManager.post(new UpdateSidebarEvent(sidebars.get(i).getId()));

                                    break;
                                }
                            }
                        }

                        // now set the final trigger for the selected sidebar

                        SidebarEntrySpec.setHandleTrigger(sidebar, trigger);
                        changedSidebarIds.add(sidebar.getId());
                        changedTriggers.add(SidebarEntrySpec.handleTrigger(sidebar));

                        MainApp.getDB().update(sidebar);

                        MainApp.getDB().setTransactionSuccessful();
                        MainApp.getDB().endTransaction();

                        // The event for the edited sidebar is posted after the transaction ends,
                        // while the other sidebar's event was posted inside it.
                        BusManager.post(new UpdateSidebarEvent(sidebarId));
                        sendEvent(new HandleChangedEvent(changedTriggers, handleId, changedSidebarIds));
                        dismiss();
                    }
                }
            }
        });
    }

    // ---------------
    // Custom Events
    // ---------------

    public static class HandleChangedEvent extends BaseDialogEvent
    {
        /**
         * triggers and sidebarIds are parallel lists, entry i of one belonging to entry i of the
         * other; parentId holds the handle id and may be null.
         */
        public List<HandleTrigger> triggers;
        public Long parentId;
        public List<Long> sidebarIds;

        public HandleChangedEvent(List<HandleTrigger> triggers, Long handleId, List<Long> sidebarIds)
        {
            super(null, -1);
            this.triggers = triggers;
            this.parentId = handleId;
            this.sidebarIds = sidebarIds;
        }
    }
}
