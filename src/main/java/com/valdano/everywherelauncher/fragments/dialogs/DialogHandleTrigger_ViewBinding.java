/*
 * Looks up the trigger spinner in the given view and stores it in the dialog's spTrigger field;
 * unbind clears both the field and the target, so a second unbind throws.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class DialogHandleTrigger_ViewBinding implements Unbinder {
  private DialogHandleTrigger target;

  public DialogHandleTrigger_ViewBinding(DialogHandleTrigger target, View source) {
    this.target = target;

    target.spTrigger = Utils.findRequiredViewAsType(source, R.id.spTrigger, "field 'spTrigger'", Spinner.class);
  }

  @Override
  public void unbind() {
    DialogHandleTrigger target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spTrigger = null;
  }
}
