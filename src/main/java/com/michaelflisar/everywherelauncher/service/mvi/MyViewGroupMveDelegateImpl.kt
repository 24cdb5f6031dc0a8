package com.michaelflisar.everywherelauncher.service.mvi

import android.os.Parcelable
import android.view.View
import com.hannesdorfmann.mosby3.ViewGroupMviDelegate
import com.hannesdorfmann.mosby3.ViewGroupMviDelegateCallback
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Mosby's ViewGroupMviDelegateImpl looks for the surrounding Activity, which an overlay view added
 * by a Service does not have. This delegate binds the presenter to the window attach state only:
 * it is created on the first attach, attached on every attach and detached on every detach; it is
 * destroyed by destroy() (or on detach, if the presenter is not to be kept).
 */
class MyViewGroupMveDelegateImpl<V : MvpView, P : MviPresenter<V, *>>(
    private val view: View,
    private val delegateCallback: ViewGroupMviDelegateCallback<V, P>,
    private val keepPresenter: Boolean
) : ViewGroupMviDelegate<V, P> {

    private var presenter: P? = null
    private var attached = false

    override fun onAttachedToWindow() {
        if (attached)
            return
        val p = presenter ?: delegateCallback.createPresenter().also { presenter = it }
        p.attachView(delegateCallback.mvpView)
        attached = true
    }

    override fun onDetachedFromWindow() {
        if (!attached)
            return
        attached = false
        presenter?.detachView()
        if (!keepPresenter)
            destroy()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        delegateCallback.superOnRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return delegateCallback.superOnSaveInstanceState()
    }

    fun destroy() {
        if (attached) {
            attached = false
            presenter?.detachView()
        }
        presenter?.destroy()
        presenter = null
    }
}
