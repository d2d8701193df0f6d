// Stand-in for the host's event library (sniper): names the core type an implementation registers as.
package com.yy.android.sniper.annotation.sneak

import kotlin.reflect.KClass

annotation class DartsRegister(val dependent: KClass<*>)
