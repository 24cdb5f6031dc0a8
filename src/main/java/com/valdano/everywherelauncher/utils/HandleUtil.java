/*
 * Turns touch gestures on a sidebar handle into HandleEvents and manages which trigger each
 * sidebar uses on a handle. createTouchListener classifies gestures with TouchUtil, maps them to
 * HandleTrigger values through toHandleTrigger, and passes the events to an
 * IHandleTouchEventHandler. getTriggerItems and assignSidebarToHandle read a handle's sidebars
 * from DBManager to find which triggers are already taken; assignSidebarToHandle picks a free
 * trigger when the sidebar's own trigger is in use. handleComparator sorts mixed handle and
 * sidebar list items by the inherited handleOrder.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.valdano.everywherelauncher.OLD.TouchUtil;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.HandleItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SidebarItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.HandleEvent;
import com.valdano.everywherelauncher.classes.TriggerItem;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.holders.BooleanHolder;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fastadapter.IItem;
import com.yahoo.squidb.android.AndroidTableModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HandleUtil extends BaseHandleUtil
{
    /**
     * A HandleItem is compared by its handle; any other item is cast to SidebarItem and compared
     * by its sidebar. A null model is replaced by an empty Handle, so handleOrder never receives
     * null.
     */
    public static final Comparator<IItem> handleComparator = (lhs, rhs) -> {
        AndroidTableModel h1 = lhs instanceof  HandleItem ? ((HandleItem)lhs).handle : ((SidebarItem)lhs).sidebar;
        AndroidTableModel h2 = rhs instanceof  HandleItem ? ((HandleItem)rhs).handle : ((SidebarItem)rhs).sidebar;
        if(h1 == null) {
            h1 = new Handle();
        }
        if(h2 == null) {
            h2 = new Handle();
        }
        return handleOrder.compare(h1, h2);
    };

    public static View.OnTouchListener createTouchListener(Context context, Handle handle, String tag, IHandleTouchEventHandler handler) {
        return new View.OnTouchListener()
        {
            // Holds the gesture state for one view and is shared by onClick, onLongPress and
            // onTouch. Once consume() has been called, both callbacks skip dispatching, so a swipe
            // or double click already reported from onTouch is not also sent as a click or long
            // press. Both the click timeout and the double-click time come from the handle's
            // double-click delay.
            TouchUtil.TouchInfo touchInfo = new TouchUtil.TouchInfo(context) {
                @Override
                public boolean onClick() {
                    if(!isConsumed()) {
                        L.a("[%s] Event: CLICK", tag);
                        HandleEvent event = new HandleEvent(handle.getId(), HandleUtil.toHandleTrigger(TouchUtil.TouchEvent.Click));
                        handler.onHandleEvent(event);
                    }
                    return true;
                }

                @Override
                public boolean onLongPress() {
                    if(!isConsumed()) {
                        L.a("[%s] Event: LONGPRESS", tag);
                        HandleEvent event = new HandleEvent(handle.getId(), HandleUtil.toHandleTrigger(TouchUtil.TouchEvent.LongPress));
                        handler.onHandleEvent(event);
                    }
                    return true;
                }
            }.setLargeSwipeThreshold(context).setFastLongPress().setClickTimeout(HandleEntrySpec.getDoubleClickDelay(handle)).setDoubleClickTime(HandleEntrySpec.getDoubleClickDelay(handle));

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                // Every motion event goes through TouchUtil.detectTouchEvents together with the
                // shared touchInfo. x and y are used only in the debug log below.
                final List<TouchUtil.TouchEvent> touchEvents = TouchUtil.detectTouchEvents(touchInfo, motionEvent);
                final int x = (int) motionEvent.getX();
                final int y = (int) motionEvent.getY();

                if(!touchInfo.isConsumed()) {
                    if(touchEvents.size() > 0) {
                        // A swipe direction takes priority over a double click in the same event
                        // list. Whichever one is dispatched consumes touchInfo first, so later
                        // events are ignored while it stays consumed.
                        TouchUtil.TouchEvent currentEvent = TouchUtil.getSwipeDirection(touchEvents);
                        if (currentEvent != null) {
                            touchInfo.consume();
                            L.a("[%s] Event: %s", tag, currentEvent);
                            HandleEvent event = new HandleEvent(handle.getId(), HandleUtil.toHandleTrigger(currentEvent));
                            handler.onHandleEvent(event);
                        } else {
                            if(touchEvents.contains(TouchUtil.TouchEvent.DoubleClick)) {
                                touchInfo.consume();
                                L.a("[%s] Event: DoubleClick", tag);
                                HandleEvent event = new HandleEvent(handle.getId(), HandleUtil.toHandleTrigger(TouchUtil.TouchEvent.DoubleClick));
                                handler.onHandleEvent(event);
                            }
                        }
                    } else {
                        L.a(MainApp.getPrefs().advancedDebugging()).a(3, "[%s] touchEvents.size() == 0", tag);
                    }
                }

                L.a(MainApp.getPrefs().advancedDebugging()).a(3, "[%s] touchInfo.actionHandled() = %b | Position: (%d, %d)", tag, touchInfo.isConsumed(), x, y);
                // Returning true claims the event stream, so the view keeps receiving the rest of
                // the gesture's events.
                return true;
            }
        };
    }

    /**
     * Maps each gesture kind that TouchUtil reports to a handle trigger, for example SwipeLeft to
     * SlideLeft. Any other value yields null.
     */
    public static HandleTrigger toHandleTrigger(TouchUtil.TouchEvent event) {
        HandleTrigger trigger;
        switch(event) {
            case SwipeLeft:
                trigger = HandleTrigger.SlideLeft;
                break;
            case SwipeRight:
                trigger = HandleTrigger.SlideRight;
                break;
            case SwipeUp:
                trigger = HandleTrigger.SlideUp;
                break;
            case SwipeDown:
                trigger = HandleTrigger.SlideDown;
                break;
            case LongPress:
                trigger = HandleTrigger.LongPress;
                break;
            case Click:
                trigger = HandleTrigger.Click;
                break;
            case DoubleClick:
                trigger = HandleTrigger.DoubleClick;
                break;
            default:
                trigger = null;
        }
        return trigger;
    }

    static final HandleTrigger getSidebarTrigger(Sidebar sidebar) {
        return SidebarEntrySpec.handleTrigger(sidebar);
    }

    /**
     * The position is zero-based, so position 0 gives the handle string followed by " 1".
     */
    public static String getHandleTitle(int position) {
        return MainApp.get().getString(R.string.handle) + " " + (position+1);
    }

    /**
     * Builds one TriggerItem per HandleTrigger value, in declaration order. The state is Current
     * for currentTrigger, otherwise Used when a sidebar of this handle already has that trigger,
     * otherwise Free. Current wins over Used, so the trigger of the sidebar being edited shows as
     * Current even though it is also in usedTriggers.
     */
    public static ArrayList<TriggerItem> getTriggerItems(Long handleId, HandleTrigger currentTrigger)
    {
        List<Sidebar> sidebars = DBManager.getSidebarsForHandle(handleId);
        // Each sidebar on the handle is mapped to its trigger through ListUtils.a. Duplicates do
        // not matter, because the list is only queried with contains.
        List<HandleTrigger> usedTriggers = ListUtils.a(sidebars, sidebar -> HandleUtil.getSidebarTrigger(sidebar));

        ArrayList<TriggerItem> list = new ArrayList<>();

        for(int i = 0; i < HandleTrigger.values().length; i++) {
            HandleTrigger trigger = HandleTrigger.values()[i];
            TriggerItem item = new TriggerItem(trigger.triggerId, currentTrigger != null && currentTrigger == trigger ? TriggerItem.State.Current : (usedTriggers.contains(trigger) ? TriggerItem.State.Used : TriggerItem.State.Free));
            list.add(item);
        }
        return list;
    }

    /**
     * Assigns sidebar to handle, or detaches it when handle is null. It returns false only when
     * the handle already has as many sidebars as there are HandleTrigger values, and in that case
     * neither holder is touched. changed is passed false when nothing needed to change.
     * newHandleAssigned is passed true only in the branch that gives the sidebar a different
     * trigger.
     */
    public static boolean assignSidebarToHandle(BooleanHolder changed, BooleanHolder newHandleAssigned, Handle handle, Sidebar sidebar) {
        if(handle != null) {
            List<Sidebar> sidebars = DBManager.getSidebarsForHandle(handle.getId());
            List<HandleTrigger> triggers = new ArrayList<>();

            // triggers is complete whenever it is read below, because the loop only runs to the
            // end when the sidebar is not already on this handle.
            for (int i = 0; i < sidebars.size(); i++) {
                triggers.add(SidebarEntrySpec.handleTrigger(sidebars.get(i)));
                // check if sidebar is already set for this handle
                if(sidebars.get(i).getId() == sidebar.getId()) {
                    changed.a(false);
                    newHandleAssigned.a(false);
                    return true;
                }
            }

            if (sidebars.size() == HandleTrigger.values().length) {
                // all triggers are used already, no free one left
                return false;
            } else {
                if (!triggers.contains(SidebarEntrySpec.handleTrigger(sidebar))) {
                    // trigger is not used yet
                    // simply assign the new handle for this sidebar
                    SidebarEntrySpec.setHandle(sidebar, handle);
                    changed.a(true);
                    newHandleAssigned.a(false);
                    return true;
                } else {
                    // trigger is already used -> choose a free one!
                    List<HandleTrigger> possibleTriggers = getTriggersForSide(HandleEntrySpec.getSide(handle));
                    // Candidates come from the inherited getTriggersForSide for the handle's side,
                    // in the order it returns them, and the first one not in triggers is used. If
                    // none is free, the sidebar keeps its current trigger but is still moved to
                    // this handle.
                    for (int i = 0; i < possibleTriggers.size(); i++) {
                        if (!triggers.contains(possibleTriggers.get(i))) {
                            // assign the free trigger to the sidebar
                            SidebarEntrySpec.setHandleTrigger(sidebar, possibleTriggers.get(i));
                            break;
                        }
                    }
                    SidebarEntrySpec.setHandle(sidebar, handle);
                    changed.a(true);
                    newHandleAssigned.a(true);
                    return true;
                }
            }
        } else {
            // When detaching, changed is passed true only if the sidebar had a handle to clear.
            if(SidebarEntrySpec.loadHandle(sidebar) == null) {
                changed.a(false);
            } else {
                SidebarEntrySpec.setHandle(sidebar, (Handle)null);
                changed.a(true);
            }
            newHandleAssigned.a(false);
            return true;
        }
    }

    /**
     * Receives each HandleEvent built by a listener from createTouchListener.
     */
    public interface IHandleTouchEventHandler {
        void onHandleEvent(HandleEvent event);
    }
}
