// Stand-in for the maker's product-tag library: the tag of this product's statistics.
package com.teldafen.mobile.spdt.annotation

annotation class OPPO
