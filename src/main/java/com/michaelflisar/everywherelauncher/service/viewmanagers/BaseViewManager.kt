/*
 * Manages one data-bound view whose visibility changes are gated and animated by an
 * AnimationHelper. inflate creates the binding and hides its root. setVisibility asks the helper
 * whether a show or hide may start, lets it run its animations and switches the root's visibility.
 * destroy detaches and unbinds the view. The binding is the state these calls share, so inflate
 * must run before setVisibility, and setVisibility must not run after destroy.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.michaelflisar.lumberjack.L
import timber.log.Timber

abstract class BaseViewManager<T : ViewDataBinding>(private val layoutId: Int) {

    interface AnimationHelper<T : ViewDataBinding> {

        fun canShow(): Boolean
        fun isOpenDone(): Boolean
        fun canHide(): Boolean
        fun isCloseDone(): Boolean

        fun show(binding: T)
        fun hide(binding: T)
    }

    /**
     * Null until inflate and again after destroy; setVisibility dereferences it with !!, so
     * calling it outside that window throws.
     */
    protected var binding: T? = null
        private set

    abstract val logTag: String

    private fun hideView() {
        binding?.root?.visibility = View.GONE
    }

    private fun showView() {
        binding?.root?.visibility = View.VISIBLE
    }

    fun prepareData() {
    }

    open fun destroy() {
        (binding?.root?.parent as ViewGroup?)?.removeView(binding?.root)
        binding?.unbind()
        binding = null
    }

    open fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) {
        binding = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)
        // The new root starts GONE, so it stays hidden until setVisibility is called with
        // View.VISIBLE.
        hideView()
    }

    fun setVisibility(visibility: Int, animationHelper: AnimationHelper<T>, prepareForSetVisible: () -> Unit) {
        // Logs only when L.b.b() is true and at least one Timber tree is planted.
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logTag] setVisibility: $visibility")
        if (visibility == View.VISIBLE) {
            // A refused show returns before prepareForSetVisible runs, so neither preparation nor
            // animation happens.
            if (!animationHelper.canShow()) {
                return
            }
            prepareForSetVisible.invoke()
            animationHelper.show(binding!!)
            // The root becomes VISIBLE right after the helper starts its open animations, not when
            // they end.
            showView()
            animationHelper.isOpenDone()
        } else {
            if (!animationHelper.canHide()) {
                return
            }
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("[$logTag] setVisibility HIDE")
            // The root is set to GONE once the helper reports the close done.
            animationHelper.hide(binding!!)
            if (animationHelper.isCloseDone()) {
                if (L.b.b() && Timber.treeCount() > 0)
                    Timber.d("[$logTag] setVisibilitySuper HIDE")
                hideView()
            }
        }
    }
}
