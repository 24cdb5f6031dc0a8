/*
 * Builds the show and hide animations for folders, sidebars and sidebar backgrounds, picking the
 * effect from the sidebar's openAnim or backgroundAnim setting. Each builder reads the geometry it
 * needs (folder calculator size and side, the handle's side, the sidebar calculator's offsets or
 * the sidebar's pixel size) and turns it into start and end values. It then wraps either a view
 * Animation or, for circular reveal, an Animator creator in a new AnimationWrapper and sets its
 * duration and fill-after. The show flag swaps each effect between its entering and leaving
 * direction. Folder animations take their duration from borderRadius or a preference, and sidebar
 * and background animations take it from itemSpacing.
 */
package com.michaelflisar.everywherelauncher.ui.animation

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.db.enums.BackgroundAnim
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.IAnimationCalculator
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.animations.AnimationWrapper
import com.michaelflisar.lumberjack.L
import timber.log.Timber

/**
 * Keeps no state of its own, so every call builds and returns a fresh AnimationWrapper or null,
 * and calls do not affect each other.
 */
object AnimationCalculatorImpl : IAnimationCalculator {

    /**
     * Builds a folder's open or close animation from sidebar.openAnim, using folderCalculator for
     * the side and the size; handle, context and screen are not read. It returns null for
     * SidebarAnim.None, and also for CircularReveal below Lollipop, because that branch then
     * returns nothing and control reaches the final return null.
     */
    override fun createFolderAnimation(
        view: View,
        folderCalculator: IFolderCalculator,
        folder: IDBFolder,
        handle: IDBHandle?,
        sidebar: IDBSidebar,
        context: Context,
        screen: Point,
        show: Boolean,
        listener: IAnimationListener?
    ): AnimationWrapper? {
        // Declared var because SlideInOutFromHandle is replaced below by the concrete slide
        // direction that matches the folder's side.
        var anim = sidebar.openAnim
        // When autoExpand is true the duration comes from sidebar.borderRadius, otherwise from the
        // sidebarAnimationDuration preference. autoExpand must be non-null or the !! throws, and
        // every setDuration below forces duration with !! as well.
        val duration = if (sidebar.autoExpand!!)
            sidebar.borderRadius
        else
            PrefManager.prefs.sidebarAnimationDuration()

        when (anim) {
            SidebarAnim.CircularReveal -> {
                // Side and size are read here, before the creator object is built, so the centre
                // and radius captured by createAnimator are the calculator's values at the time of
                // this call.
                val side = folderCalculator.getSide()
                var cx: Int = folderCalculator.getWidth()
                var cy: Int = folderCalculator.getHeight()
                // The radius is the larger of the two extents, taken before either is halved.
                // Example: width 300 and height 600 give radius 600; on Side.Left the centre is (0,
                // 300).
                val finalRadius = Math.max(
                    cx,
                    cy
                ).toFloat()

                // Puts the reveal centre on the edge facing the handle. Right keeps cx at the full
                // width, so width 300 and height 600 give the centre (300, 300); Bottom keeps cy
                // at the full height; any side other than the four uses the top-left corner (0,
                // 0).
                when (side) {
                    Side.Left -> {
                        cx = 0
                        cy /= 2
                    }
                    Side.Right -> {
                        cy /= 2
                    }
                    Side.Top -> {
                        cx /= 2
                        cy = 0
                    }
                    Side.Bottom -> cx /= 2
                    else -> {
                        cx = 0
                        cy = 0
                    }
                }

                // Showing grows the circle from 0 to finalRadius, and hiding runs the same radii
                // the other way, shrinking to 0.
                var startRadius = 0f
                var endRadius = finalRadius
                if (!show) {
                    startRadius = finalRadius
                    endRadius = 0f
                }
                // Below Lollipop this branch builds nothing and falls out of the when, so the
                // caller gets null.
                if (Build.VERSION.SDK_INT >= LOLLIPOP) {
                    val animation = AnimationWrapper(view)
                    // A creator is handed over instead of an Animator, so the reveal Animator is
                    // only built when AnimationWrapper calls createAnimator with the view and
                    // itself.
                    animation.withAnimator(
                        object : AnimationWrapper.AnimatorCreator {
                            override fun createAnimator(
                                view: View,
                                animationWrapper: AnimationWrapper
                            ): Animator {
                                return ViewAnimationUtils.createCircularReveal(
                                    view,
                                    cx,
                                    cy,
                                    startRadius,
                                    endRadius
                                )
                            }
                        },
                        listener,
                        show
                    )
                    // No fill-after is set here, unlike the scale and slide branches.
                    animation.setDuration(duration!!.toLong())
                    return animation
                }
            }

            SidebarAnim.ScaleFromHandle -> {
                val side = folderCalculator.getSide()
                var fromX: Float
                var fromY: Float
                var toX: Float
                var toY: Float
                var pivotX: Float
                var pivotY: Float

                // only the axis facing the handle is scaled, the other one stays at full size
                toX = 1f
                toY = 1f
                // Right scales x up from 0 while pivoting on the right edge. Top scales y up from
                // 0 at the top edge, and Bottom does the same on the bottom edge (pivotY 1). Left
                // and any other side scale x up from 0 on the left edge.
                if (side == Side.Right) {
                    fromX = 0f
                    fromY = 1f
                    pivotX = 1f
                    pivotY = 0f
                } else if (side == Side.Top) {
                    fromX = 1f
                    fromY = 0f
                    pivotX = 0f
                    pivotY = 0f
                } else if (side == Side.Bottom) {
                    fromX = 1f
                    fromY = 0f
                    pivotX = 0f
                    pivotY = 1f
                } else {
                    fromX = 0f
                    fromY = 1f
                    pivotX = 0f
                    pivotY = 0f
                }

                // For hiding the pair is reversed, so on Side.Right x runs from 1 to 0 while y
                // stays at 1.
                if (!show) {
                    toX = fromX
                    toY = fromY
                    fromX = 1f
                    fromY = 1f
                }

                val animation = AnimationWrapper(view)
                animation.withAnimation(
                    ScaleAnimation(
                        fromX, toX, fromY, toY,
                        Animation.RELATIVE_TO_SELF, pivotX,
                        Animation.RELATIVE_TO_SELF, pivotY
                    ), listener, show
                )
                animation.setDuration(duration!!.toLong())
                // Fill-after only applies when showing, so after a hide the collapsed scale is not
                // held once the animation ends.
                animation.setFillAfter(show)
                return animation
            }

            SidebarAnim.SlideInOutFromHandle, SidebarAnim.SlideInFromLeft, SidebarAnim.SlideInFromRight, SidebarAnim.SlideInFromTop, SidebarAnim.SlideInFromBottom -> {
                // If the side is not one of the four, anim stays SlideInOutFromHandle. That value
                // matches none of the branches below, so both offsets stay 0 and the translation
                // does not move the view.
                if (anim == SidebarAnim.SlideInOutFromHandle) {
                    anim = when (folderCalculator.getSide()) {
                        Side.Left -> SidebarAnim.SlideInFromLeft
                        Side.Right -> SidebarAnim.SlideInFromRight
                        Side.Top -> SidebarAnim.SlideInFromTop
                        Side.Bottom -> SidebarAnim.SlideInFromBottom
                        else -> anim
                    }
                }

                // These are pixel offsets from the view's own position, using width for x and height
                // for y. For example, SlideInFromLeft with width 200 shows from -200 to 0 and hides
                // from 0 to -200.
                var toX = 0
                var toY = 0
                var fromX: Int
                var fromY: Int
                if (anim == SidebarAnim.SlideInFromLeft) {
                    toX -= folderCalculator.getWidth()
                } else if (anim == SidebarAnim.SlideInFromRight) {
                    toX += folderCalculator.getWidth()
                } else if (anim == SidebarAnim.SlideInFromTop) {
                    toY -= folderCalculator.getHeight()
                } else if (anim == SidebarAnim.SlideInFromBottom) {
                    toY += folderCalculator.getHeight()
                }

                // Hiding starts at the resting position 0 and ends at the offset. Showing moves
                // the offset into the start and ends at 0.
                fromX = 0
                fromY = 0
                if (show) {
                    fromX = toX
                    fromY = toY
                    toX = 0
                    toY = 0
                }

                val animation = AnimationWrapper(view)
                animation.withAnimation(
                    TranslateAnimation(
                        fromX.toFloat(),
                        toX.toFloat(),
                        fromY.toFloat(),
                        toY.toFloat()
                    ), listener, show
                )
                animation.setDuration(duration!!.toLong())
                // Fill-after is always on here, so after a hide the view stays at the off-screen
                // offset instead of jumping back.
                animation.setFillAfter(true)
                return animation
            }

            SidebarAnim.ScaleFromCenter, SidebarAnim.ScaleFromCenterHorizontal, SidebarAnim.ScaleFromCenterVertical -> {
                // Showing runs each scaled axis from 0 to 1, and hiding runs it from 1 to 0.
                val fromX = if (show) 0f else 1f
                val fromY = if (show) 0f else 1f
                val toX = if (show) 1f else 0f
                val toY = if (show) 1f else 0f

                // Horizontal scales only x and keeps y at 1. Vertical scales only y. Plain
                // ScaleFromCenter scales both axes. All three pivot on the view's centre (0.5,
                // 0.5) and keep their end scale through fill-after.
                if (anim == SidebarAnim.ScaleFromCenterHorizontal) {
                    val animation = AnimationWrapper(view)
                    animation.withAnimation(
                        ScaleAnimation(
                            fromX, toX, 1f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        ), listener, show
                    )
                    animation.setDuration(duration!!.toLong())
                    animation.setFillAfter(true)
                    return animation
                } else if (anim == SidebarAnim.ScaleFromCenterVertical) {
                    val animation = AnimationWrapper(view)
                    animation.withAnimation(
                        ScaleAnimation(
                            1f, 1f, fromY, toY,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        ), listener, show
                    )
                    animation.setDuration(duration!!.toLong())
                    animation.setFillAfter(true)
                    return animation
                } else {
                    val animation = AnimationWrapper(view)
                    animation.withAnimation(
                        ScaleAnimation(
                            fromX, toX, fromY, toY,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        ), listener, show
                    )
                    animation.setDuration(duration!!.toLong())
                    animation.setFillAfter(true)
                    return animation
                }
            }

            SidebarAnim.None -> return null
        }
        return null
    }

    /**
     * This only runs when animate is set, else it returns null. It scales from the view's current
     * scaleX and scaleY to 0.9 when shrinking, or to 1 otherwise. The pivot is the middle of the
     * given side.
     */
    fun scaleFromSide(
        view: View,
        animate: Boolean,
        side: Side,
        shrink: Boolean,
        duration: Int,
        startDelay: Int,
        listener: IAnimationListener?
    ): AnimationWrapper? {
        if (!animate)
            return null

        val fromX: Float
        val fromY: Float
        val toX: Float
        val toY: Float
        val pivotX: Float
        val pivotY: Float

        // Start values come from the view's scaleX and scaleY properties, so the animation begins
        // wherever those properties currently stand.
        fromX = view.scaleX
        fromY = view.scaleY

        // Any value other than the four sides pivots on the top-left corner (0, 0).
        when (side) {
            Side.Left -> {
                pivotX = 0f
                pivotY = 0.5f
            }
            Side.Right -> {
                pivotX = 1f
                pivotY = 0.5f
            }
            Side.Top -> {
                pivotX = 0.5f
                pivotY = 0f
            }
            Side.Bottom -> {
                pivotX = 0.5f
                pivotY = 1f
            }
            else -> {
                pivotX = 0f
                pivotY = 0f
            }
        }
        toX = if (shrink) 0.9f else 1f
        toY = if (shrink) 0.9f else 1f

        val animation = AnimationWrapper(view)
        // Null is passed as the third argument, where the other builders pass their show flag.
        animation.withAnimation(
            ScaleAnimation(
                fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY
            ), listener, null
        )
        animation.setDuration(duration.toLong())

        // This is the only builder that sets a start delay.
        animation.setStartDelay(startDelay.toLong())
        // Fill-after keeps the end scale, for example 0.9 after a shrink, once the animation
        // finishes.
        animation.setFillAfter(true)
        return animation
    }

    /**
     * Builds a sidebar's open or close animation from sidebar.openAnim, using the handle's side,
     * sidebarCalculator's offsets and the sidebar's pixel size; context and screen are not read.
     * It returns null for None, and also for CircularReveal below Lollipop, where control reaches
     * the final return.
     */
    override fun createSidebarAnimation(
        view: View,
        sidebarCalculator: ISidebarCalculator,
        sidebar: IDBSidebar,
        handle: IDBHandle?,
        context: Context,
        screen: Point,
        show: Boolean,
        listener: IAnimationListener?
    ): AnimationWrapper? {
        var anim = sidebar.openAnim
        // Every sidebar animation here takes its duration from sidebar.itemSpacing, used without a
        // null check.
        val duration = sidebar.itemSpacing

        when (anim) {
            SidebarAnim.CircularReveal -> {
                if (Build.VERSION.SDK_INT >= LOLLIPOP) {
                    val animation = AnimationWrapper(view)
                    animation.withAnimator(
                        object : AnimationWrapper.AnimatorCreator {
                            @SuppressLint("NewApi")
                            override fun createAnimator(
                                view: View,
                                animationWrapper: AnimationWrapper
                            ): Animator {
                                // Width and height are read inside createAnimator, so they are the
                                // view's size at the moment AnimationWrapper builds the Animator.
                                // This differs from the folder version, which measures when the
                                // method runs.
                                var cx = view.width
                                var cy = view.height
                                val finalRadius = Math.max(cx, cy).toFloat()
                                if (L.b.b() && Timber.treeCount() > 0) Timber.d("Side: " + handle?.getSide() + " | (" + cx + ", " + cy + ") | " + show)
                                // A null handle gives a null side, which takes the else branch and
                                // centres the reveal at (0, 0).
                                val side = handle?.getSide()
                                when (side) {
                                    Side.Left -> {
                                        cx = 0
                                        cy /= 2
                                    }
                                    Side.Right -> {
                                        cy /= 2
                                    }
                                    Side.Top -> {
                                        cx /= 2
                                        cy = 0
                                    }
                                    Side.Bottom -> cx /= 2
                                    else -> {
                                        cx = 0
                                        cy = 0
                                    }
                                }
                                // Hiding is the default, shrinking from finalRadius to 0; showing
                                // swaps the pair so the circle grows.
                                var startRadius = finalRadius
                                var endRadius = 0f
                                if (show) {
                                    startRadius = 0f
                                    endRadius = finalRadius
                                }
                                return ViewAnimationUtils.createCircularReveal(
                                    view,
                                    cx,
                                    cy,
                                    startRadius,
                                    endRadius
                                )
                            }
                        },
                        listener,
                        show
                    )
                    animation.setDuration(duration.toLong())
                    return animation
                }
            }

            SidebarAnim.ScaleFromHandle -> {
                // With a null handle the side is null, which falls into the final else and scales
                // x from 0 on the left edge, the same as Side.Left.
                val side = handle?.getSide()
                var fromX: Float
                var fromY: Float
                var toX: Float
                var toY: Float
                var pivotX: Float
                var pivotY: Float

                // only the axis facing the handle is scaled, the other one stays at full size
                toX = 1f
                toY = 1f
                if (side == Side.Right) {
                    fromX = 0f
                    fromY = 1f
                    pivotX = 1f
                    pivotY = 0f
                } else if (side == Side.Top) {
                    fromX = 1f
                    fromY = 0f
                    pivotX = 0f
                    pivotY = 0f
                } else if (side == Side.Bottom) {
                    fromX = 1f
                    fromY = 0f
                    pivotX = 0f
                    pivotY = 1f
                } else {
                    fromX = 0f
                    fromY = 1f
                    pivotX = 0f
                    pivotY = 0f
                }

                if (!show) {
                    toX = fromX
                    toY = fromY
                    fromX = 1f
                    fromY = 1f
                }

                val animation = AnimationWrapper(view)
                animation.withAnimation(
                    ScaleAnimation(
                        fromX, toX, fromY, toY,
                        Animation.RELATIVE_TO_SELF, pivotX,
                        Animation.RELATIVE_TO_SELF, pivotY
                    ), listener, show
                )
                animation.setDuration(duration.toLong())
                animation.setFillAfter(show)
                return animation
            }

            SidebarAnim.SlideInOutFromHandle, SidebarAnim.SlideInFromLeft, SidebarAnim.SlideInFromRight, SidebarAnim.SlideInFromTop, SidebarAnim.SlideInFromBottom -> {
                if (anim == SidebarAnim.SlideInOutFromHandle) {
                    anim = when (handle?.getSide()) {
                        Side.Left -> SidebarAnim.SlideInFromLeft
                        Side.Right -> SidebarAnim.SlideInFromRight
                        Side.Top -> SidebarAnim.SlideInFromTop
                        Side.Bottom -> SidebarAnim.SlideInFromBottom
                        else -> anim
                    }
                }

                // All four values start at 0, so an unresolved SlideInOutFromHandle from a null or
                // other side gives a translation of zero.
                var toX = 0
                var toY = 0
                var fromX = 0
                var fromY = 0
                // Left and Right move only x, from 0 to minus or plus widthPx, at a fixed y of
                // getOffsetY. Top and Bottom move y away from getOffsetY by heightPx at a fixed x
                // of getBaseOffsetX. For example, Top with offsetY 100, heightPx 400 and base x 20
                // hides from (20, 100) to (20, -300).
                if (anim == SidebarAnim.SlideInFromLeft) {
                    toX = -sidebar.widthPx
                    toY = sidebarCalculator.getOffsetY()
                    fromY = toY
                } else if (anim == SidebarAnim.SlideInFromRight) {
                    toX = sidebar.widthPx
                    toY = sidebarCalculator.getOffsetY()
                    fromY = toY
                } else if (anim == SidebarAnim.SlideInFromTop) {
                    toY = sidebarCalculator.getOffsetY() - sidebar.heightPx
                    fromY = sidebarCalculator.getOffsetY()
                    toX = sidebarCalculator.getBaseOffsetX()
                    fromX = toX
                } else if (anim == SidebarAnim.SlideInFromBottom) {
                    toY = sidebarCalculator.getOffsetY() + sidebar.heightPx
                    fromY = sidebarCalculator.getOffsetY()
                    toX = sidebarCalculator.getBaseOffsetX()
                    fromX = toX
                }

                // the values above describe hiding, showing runs the same way backwards
                if (show) {
                    val tmpX = fromX
                    fromX = toX
                    toX = tmpX
                    val tmpY = fromY
                    fromY = toY
                    toY = tmpY
                }

                val animation = AnimationWrapper(view)
                animation.withAnimation(
                    TranslateAnimation(
                        fromX.toFloat(),
                        toX.toFloat(),
                        fromY.toFloat(),
                        toY.toFloat()
                    ), listener, show
                )
                animation.setDuration(duration.toLong())
                // Fill-after only applies when showing, so the shown position is held after the
                // animation ends, while a hidden sidebar is not held at the off-screen offset.
                animation.setFillAfter(show)
                return animation
            }

            SidebarAnim.ScaleFromCenter, SidebarAnim.ScaleFromCenterHorizontal, SidebarAnim.ScaleFromCenterVertical -> {
                var fromX: Float
                var fromY: Float
                var toX: Float
                var toY: Float

                // Both axes are set for a full scale first. The checks below then reset one axis
                // to a constant 1 for the horizontal and vertical variants.
                if (show) {
                    fromX = 0f
                    fromY = 0f
                    toX = 1f
                    toY = 1f
                } else {
                    fromX = 1f
                    fromY = 1f
                    toX = 0f
                    toY = 0f
                }

                // Horizontal keeps y fixed at 1 and scales only x. Vertical keeps x fixed at 1 and
                // scales only y.
                if (anim == SidebarAnim.ScaleFromCenterHorizontal) {
                    fromY = 1f
                    toY = 1f
                } else if (anim == SidebarAnim.ScaleFromCenterVertical) {
                    fromX = 1f
                    toX = 1f
                }


                val animation = AnimationWrapper(view)
                animation.withAnimation(
                    ScaleAnimation(
                        fromX, toX, fromY, toY,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ), listener, show
                )
                animation.setDuration(duration.toLong())
                // Unlike the folder's scale-from-centre branch, fill-after here follows show, so a
                // hidden sidebar's zero scale is not held afterwards.
                animation.setFillAfter(show)
                return animation
            }

            SidebarAnim.None -> return null
        }
        return null
    }

    /**
     * Builds the fade for a sidebar's background from item.backgroundAnim, using item.itemSpacing
     * as its duration; context is not read. Any result other than FadeInOut gives null.
     */
    override fun createSidebarBackgroundAnimation(
        view: View,
        item: IDBSidebar,
        context: Context,
        show: Boolean,
        listener: IAnimationListener
    ): AnimationWrapper? {
        val anim = item.backgroundAnim
        val duration = item.itemSpacing
        when (anim) {
            // None builds nothing, so control reaches the final return null.
            BackgroundAnim.None -> {}
            BackgroundAnim.FadeInOut -> {
                var animation = AnimationWrapper(view)
                // Showing fades the alpha from 0 to 1, and hiding fades it from 1 to 0.
                if (show) {
                    animation.withAnimation(AlphaAnimation(0f, 1f), listener, show)
                } else {
                    animation.withAnimation(AlphaAnimation(1f, 0f), listener, show)
                }
                animation.setDuration(duration.toLong())
                // Fill-after is on for both directions, so the end alpha is kept after the
                // animation finishes, including 0 after a fade-out.
                animation.setFillAfter(true)
                return animation
            }
        }
        return null
    }
}
