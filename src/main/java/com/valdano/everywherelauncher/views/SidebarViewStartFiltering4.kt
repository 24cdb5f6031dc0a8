/*
 * Emits just the first element of each buffered list, so an empty list would throw.
 */
package com.valdano.everywherelauncher.views

import com.mikepenz.fastadapter.IItem

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object SidebarViewStartFiltering4 : Function<List<IItem<*, *>>, Observable<IItem<*, *>>> {

  override fun apply(buf: List<IItem<*, *>>): Observable<IItem<*, *>> = Observable.fromArray(buf[0])
}
