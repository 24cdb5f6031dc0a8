package com.michaelflisar.everywherelauncher.core.interfaces.accessibility

import com.michaelflisar.everywherelauncher.core.interfaces.enums.AccessibilityEventType

interface IAccessibilityEvent {
    /**
     * actionCode and eventType may be null; className and packageName never are.
     */
    val actionCode: Int?
    val className: String
    val eventType: AccessibilityEventType?
    val packageName: String
}
