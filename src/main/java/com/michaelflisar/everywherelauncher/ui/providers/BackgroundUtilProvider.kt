package com.michaelflisar.everywherelauncher.ui.providers

class BackgroundUtilProvider {
    companion object {
        /**
         * Must be set before the first background is drawn. An unset read throws.
         */
        private lateinit var backgroundUtil: IBackroundUtil

        fun getInstance(): IBackroundUtil = backgroundUtil

        fun setBackgroundUtil(backgroundUtil: IBackroundUtil) {
            this.backgroundUtil = backgroundUtil
        }
    }
}
