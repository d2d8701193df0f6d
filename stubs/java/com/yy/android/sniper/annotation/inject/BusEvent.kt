// Stand-in for the host's event library (sniper): marks a bus event handler.
package com.yy.android.sniper.annotation.inject

annotation class BusEvent(val busType: Int = 0, val busName: String = "", val sync: Boolean = false, val mainThread: Boolean = false)
