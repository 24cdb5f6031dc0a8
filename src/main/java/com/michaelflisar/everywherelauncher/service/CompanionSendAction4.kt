package com.michaelflisar.everywherelauncher.service

/**
 * Always returns true, because the flag it reads is a constant.
 */
internal object CompanionSendAction4 : () -> Boolean by { BaseOverlayService.isEnabled() }
