/*
 * Maps gesture directions to angles in degrees, counted counter-clockwise from Right at 0 with Up
 * at 90, and resolves a touch angle to the nearest direction. The direction lists are built
 * lazily, once, in declaration order, and each one leaves out None. The mirror methods look up
 * their result by angle through fromAngle.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures

import com.michaelflisar.everywherelauncher.core.interfaces.providers.MathUtilProvider

enum class GestureDirection(val angle: Int, val diagonal: Boolean) {

    Left(180, false),
    Right(0, false),
    Up(90, false),
    Down(270, false),
    LeftUp(135, true),
    LeftDown(225, true),
    RightUp(45, true),
    RightDown(315, true),
    /**
     * None uses -1, an angle no real direction has, so checks can exclude it.
     */
    None(-1, false);

    companion object {

        private val straightDirections = kotlin.lazy {
            val result = arrayListOf<GestureDirection>()
            GestureDirection.values().forEach {
                if (it != None && !it.diagonal) {
                    result.add(it)
                }
            }
            result
        }

        private val diagonalDirections = kotlin.lazy {
            val result = arrayListOf<GestureDirection>()
            GestureDirection.values().forEach {
                if (it != None && it.diagonal) {
                    result.add(it)
                }
            }
            result
        }

        private val allDirections = kotlin.lazy {
            val result = arrayListOf<GestureDirection>()
            GestureDirection.values().forEach {
                if (it != None) {
                    result.add(it)
                }
            }
            result
        }

        fun allDirections() = allDirections.value
        fun straightDirections() = straightDirections.value

        /**
         * Picks the candidate with the smallest angleDistance to the touch angle. Because the
         * comparison is a strict <, a tie keeps the direction declared earlier. Without diagonals,
         * only Left, Right, Up or Down can result.
         */
        fun fromTouchAngle(touchAngle: Float, withDiagonals: Boolean): GestureDirection {
            val checkDirs = if (withDiagonals) allDirections() else straightDirections()
            var distance = Float.MAX_VALUE
            var bestDirection = GestureDirection.None
            for (dir in checkDirs) {
                val castAngle = MathUtilProvider.instance.angleDistance(dir.angle.toFloat(), touchAngle)
                if (castAngle < distance) {
                    distance = castAngle
                    bestDirection = dir
                }
            }
            return bestDirection
        }

        fun fromAngle(angle: Int) = GestureDirection.values().firstOrNull { it.angle == angle }

    }

    /**
     * Reflects across the vertical axis: 135 (LeftUp) gives 45 (RightUp), and 315 (RightDown)
     * gives 225 (LeftDown). Must not be called on None, because its result of 181 matches no entry
     * and the !! throws.
     */
    fun mirrorHorizontal(): GestureDirection {
        val diff = if (angle <= 180) {
            180 - angle
        } else {
            180 + (360-angle)
        }
        return fromAngle(diff)!!
    }

    /**
     * Reflects across the horizontal axis: 90 (Up) gives 270 (Down), and the modulo keeps 0
     * (Right) at 0. None gives 1, which matches no entry and throws.
     */
    fun mirrorVertical(): GestureDirection {
        val diff = (360 - angle) % 360
        return fromAngle(diff)!!
    }


    /**
     * Always false if either side is None. Otherwise it compares the plain angle difference; for
     * example, Up (90) and LeftUp (135) are within a tolerance of 45.
     */
    fun isWithin(relevantDirection: GestureDirection, tolerance: Int) =
            (relevantDirection.angle != -1 && angle != -1) && Math.abs(relevantDirection.angle - angle) <= tolerance
}
