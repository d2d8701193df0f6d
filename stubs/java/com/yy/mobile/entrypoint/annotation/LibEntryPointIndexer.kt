// Stand-in for the host's plug-in loader: the annotation an indexer carries.
package com.yy.mobile.entrypoint.annotation

annotation class LibEntryPointIndexer(val className: String, val priority: Int)
