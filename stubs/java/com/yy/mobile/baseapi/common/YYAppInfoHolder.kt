// Stand-in for the host's app-state holder: tells listeners when the app goes to or comes back from the background.
package com.yy.mobile.baseapi.common

object YYAppInfoHolder {
    private val listeners = LinkedHashSet<OnForegroundChangeListener>()

    interface OnForegroundChangeListener {
        fun back2Forground()

        fun fore2Background()
    }

    fun addOnForegroundChangeListener(listener: OnForegroundChangeListener) {
        listeners.add(listener)
    }

    fun removeOnForegoundChangeListener(listener: OnForegroundChangeListener) {
        listeners.remove(listener)
    }

    fun setForeground(foreground: Boolean) = listeners.toList().forEach {
        if (foreground) it.back2Forground() else it.fore2Background()
    }
}
