/*
 * Abstract activity base joining AppCompatActivity with the RxBus queue interface.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

import androidx.appcompat.app.AppCompatActivity
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue

abstract class IBaseActivity : AppCompatActivity(), IRxBusQueue
