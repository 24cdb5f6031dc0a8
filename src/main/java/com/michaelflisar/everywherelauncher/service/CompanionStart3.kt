package com.michaelflisar.everywherelauncher.service

/**
 * Always returns true, because the flag it reads is a constant.
 */
internal object CompanionStart3 : () -> Boolean by { BaseOverlayService.isEnabled() }
