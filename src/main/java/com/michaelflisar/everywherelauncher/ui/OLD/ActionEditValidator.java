/*
 * Reads and fills three spinners of an action-editing view to decide which title to show and
 * whether the chosen special action can be used. The type spinner's selected position picks the
 * kind: 0 is app, 1 is shortcut, 2 is special action. The action spinner holds at most one item,
 * the current selection, which resolveTitle and setDefaultItem replace and the getters read back.
 */
package com.michaelflisar.everywherelauncher.ui.OLD;

import android.view.View;
import android.widget.Spinner;

import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.dialogs.interfaces.ITextImageProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.everywherelauncher.ui.classes.ParcelableTextImageItem;

public class ActionEditValidator {

    private View view;
    private Spinner typeSpinner;
    private Spinner actionSpinner;
    private Spinner customSpinner;

    public ActionEditValidator(View editView, Spinner typeSpinner, Spinner actionSpinner, Spinner customSpinner) {
        this.view = editView;
        this.typeSpinner = typeSpinner;
        this.actionSpinner = actionSpinner;
        this.customSpinner = customSpinner;
    }

    /**
     * Replaces the action spinner's content with item, or empties it if item is null, and then
     * returns the title resource for the selected type. For example, position 1 gives
     * R.string.shortcut. Any other position throws TypeNotHandledException after the adapter has
     * already been changed.
     */
    public int resolveTitle(Object item) {
        int itemType = typeSpinner.getSelectedItemPosition();
        TextImageAdapter adapter = (TextImageAdapter)actionSpinner.getAdapter();
        adapter.clear();
        if (item != null)
            adapter.add((ITextImageProvider)item);
        switch(itemType) {
            case 0:
                return R.string.app;
            case 1:
                return R.string.shortcut;
            case 2:
                return R.string.special_action;
        }
        throw new TypeNotHandledException();
    }

    public void setDefaultItem(Object defaultItem) {
        // Works the same way as resolveTitle, but on the custom spinner and with no type check.
        TextImageAdapter adapter = (TextImageAdapter)customSpinner.getAdapter();
        adapter.clear();
        if (defaultItem != null)
            adapter.add((ITextImageProvider)defaultItem);
    }

    public boolean isSpecialAction() {
        int itemType = typeSpinner.getSelectedItemPosition();
        return itemType == 2;
    }

    /**
     * Returns false whenever the type is not special action. Otherwise only the first item of the
     * action spinner counts.
     */
    public boolean hasValidSpecialAction() {
        boolean hasValidSpecialAction = isSpecialAction();
        if (hasValidSpecialAction) {
            Object item = actionSpinner.getAdapter().getCount() > 0 ? actionSpinner.getAdapter().getItem(0) : null;
            IActionEnum action = null;
            if (item != null) {
                // A parcelable item stores only an id, so the action is looked up by that id in
                // the action manager's list. An unknown id leaves action null.
                if (item instanceof ParcelableTextImageItem) {
                    ParcelableTextImageItem pitem = (ParcelableTextImageItem)item;
                    action = EnumUtil.INSTANCE.findById(ActionManagerProvider.INSTANCE.getActionManager().getActions(false), pitem.getId());
                } else if (item instanceof IDBCustomItem) {
                    IDBCustomItem actionItem = (IDBCustomItem) item;
                    action = actionItem.getActionEnum();
                }
            }
            // An empty spinner, an item of another class or an unknown id all give false. A found
            // action also has to report an allowed state.
            hasValidSpecialAction = action != null && action.computeState().isAllowed();
        }
        return hasValidSpecialAction;
    }

    /**
     * Performs the same lookup as hasValidSpecialAction, but for any type and without the state
     * check. It returns null when nothing is found.
     */
    public IActionEnum getSelectedAction() {
        Object item = actionSpinner.getAdapter().getCount() > 0 ? actionSpinner.getAdapter().getItem(0) : null;
        IActionEnum action = null;
        if (item != null) {
            if (item instanceof ParcelableTextImageItem) {
                ParcelableTextImageItem pitem = (ParcelableTextImageItem)item;
                action = EnumUtil.INSTANCE.findById(ActionManagerProvider.INSTANCE.getActionManager().getActions(false), pitem.getId());
            } else if (item instanceof IDBCustomItem) {
                IDBCustomItem actionItem = (IDBCustomItem) item;
                action = actionItem.getActionEnum();
            }
        }
        return action;
    }
}
