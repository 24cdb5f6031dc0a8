/*
 * Holds the shared ICalculator; instance must be set before any read, or lateinit throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object CalculatorProvider {
    lateinit var instance: ICalculator
}
