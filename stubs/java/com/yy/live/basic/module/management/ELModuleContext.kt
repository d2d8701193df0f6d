// Stand-in for the host's module context: the context, fragment manager and container views a module is given.
package com.yy.live.basic.module.management

import android.content.Context
import android.support.v4.app.FragmentManager
import android.view.ViewGroup

class ELModuleContext(val context: Context, val fragmentManager: FragmentManager, private vararg val views: ViewGroup) {
    fun getView(index: Int) = views[index]
}
