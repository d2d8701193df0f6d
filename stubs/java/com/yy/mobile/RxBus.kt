// Stand-in for the host's event bus, on RxJava 2. Events reach subscribers on the posting thread;
// the sync and sticky hints are accepted and nothing is replayed.
package com.yy.mobile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = bus.onNext(event)

    @JvmOverloads
    fun <T> register(type: Class<T>, sync: Boolean = false, sticky: Boolean = false): Observable<T> = bus.ofType(type)

    companion object {
        private val default = RxBus()

        @JvmStatic
        fun getDefault() = default
    }
}
