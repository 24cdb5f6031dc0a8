/*
 * Holds the shared IAnimationCalculator; instance must be set before any read, or lateinit throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object AnimationCalculatorProvider {
    lateinit var instance: IAnimationCalculator
}
