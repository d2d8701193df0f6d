// Stand-in for the host's image types.
package com.yy.mobile.image

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

data class ImageConfig(val width: Int, val height: Int)

open class RecycleImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
