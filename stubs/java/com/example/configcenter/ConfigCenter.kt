// Stand-in for the config-centre library: a config keeps what its parser makes of the map the centre delivers,
// or its default value until then.
package com.example.configcenter

import android.util.Log
import com.google.gson.Gson

interface DataParser<T> {
    fun parse(originData: Map<String, String>): T
}

abstract class BaseConfig<T> {
    private var data: T? = null

    protected abstract fun defaultValue(): T

    abstract fun getBssCode(): String

    abstract fun getName(): String

    abstract fun dataParser(): DataParser<T>

    fun getData(): T = data ?: defaultValue()

    fun update(originData: Map<String, String>) {
        data = dataParser().parse(originData)
    }
}

object Publess {
    private val gson = Gson()

    @JvmStatic
    fun gson() = gson

    @JvmStatic
    fun logger() = Logger

    object Logger {
        fun e(throwable: Throwable) {
            Log.e("Publess", throwable.toString(), throwable)
        }
    }
}
