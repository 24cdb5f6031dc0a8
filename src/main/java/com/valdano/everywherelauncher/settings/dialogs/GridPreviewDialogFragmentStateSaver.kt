/*
 * Writes the four picker fields of the grid dialog into a Bundle as boxed Ints under fixed string
 * keys, and reads them back under the same keys. Both methods must keep their keys in step.
 * GridPreviewDialogFragment reaches these methods through StateSaver in onSaveInstanceState and
 * onCreate.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

/**
 * Saves and restores the @State values of [GridPreviewDialogFragment].
 */
public open class `GridPreviewDialogFragment$$StateSaver`<T : GridPreviewDialogFragment>() : Injector.`Object`<T>() {


  public override fun save(target: T, state: Bundle) {
    // Keys are the field names with a capital first letter, and restore must use exactly the same
    // strings.
    HELPER.putBoxedInt(state, "LastColLandscapeValue", target.lastColLandscapeValue)
    HELPER.putBoxedInt(state, "LastColValue", target.lastColValue)
    HELPER.putBoxedInt(state, "LastRowLandscapeValue", target.lastRowLandscapeValue)
    HELPER.putBoxedInt(state, "LastRowValue", target.lastRowValue)
  }

  public override fun restore(target: T, state: Bundle) {
    target.lastColLandscapeValue = HELPER.getBoxedInt(state, "LastColLandscapeValue")
    target.lastColValue = HELPER.getBoxedInt(state, "LastColValue")
    target.lastRowLandscapeValue = HELPER.getBoxedInt(state, "LastRowLandscapeValue")
    target.lastRowValue = HELPER.getBoxedInt(state, "LastRowValue")
  }

  public companion object {
    /**
     * Left empty, so no custom bundlers are registered for this class.
     */
    private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap<String, Bundler<*>>()

    private val HELPER: InjectionHelper =
        InjectionHelper("com.valdano.everywherelauncher.settings.dialogs.GridPreviewDialogFragment\$\$StateSaver", BUNDLERS)
  }
}
