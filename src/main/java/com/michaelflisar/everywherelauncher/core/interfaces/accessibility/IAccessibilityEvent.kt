package com.michaelflisar.everywherelauncher.core.interfaces.accessibility

import com.michaelflisar.everywherelauncher.core.interfaces.enums.AccessibilityEventType

interface IAccessibilityEvent {
    /**
     * windowId and eventType may be null; className and packageName never are.
     */
    val windowId: Int?
    val className: String
    val eventType: AccessibilityEventType?
    val packageName: String
}
