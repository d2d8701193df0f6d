/*
 * Empty marker class whose annotation names the plugin entry point class, at priority 5, for
 * indexing.
 */
package com.teldafen.mobile.entrypoint.compiler;

import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer;

@LibEntryPointIndexer(
    className = "com.teldafen.mobile.heytap.PluginEntryPoint",
    priority = 5
)
public final class com$teldafen$mobile$heytap$PluginEntryPoint$$Indexer {
}
