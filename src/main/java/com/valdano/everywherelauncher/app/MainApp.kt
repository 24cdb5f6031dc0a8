package com.valdano.everywherelauncher.app

import android.app.Application

/**
 * The program's start: the application class the manifest names.
 */
class MainApp : Application()
