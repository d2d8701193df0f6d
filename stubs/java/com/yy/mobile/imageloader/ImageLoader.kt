// Stand-in for the host's image loader: an in-memory cache, and loading that decodes a local file path or
// file: URL and fails for anything else (no network).
package com.yy.mobile.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.image.ImageConfig
import java.io.File
import java.io.FileNotFoundException

object ImageLoader {
    private val cache = HashMap<Pair<String, ImageConfig?>, BitmapDrawable>()

    interface BitmapLoadListener {
        fun onLoadFailed(e: Exception)

        fun onResourceReady(bitmap: Bitmap?)
    }

    fun getBitmapFromCache(url: String, config: ImageConfig?): BitmapDrawable? = cache[url to config]

    fun addBitmapToCache(url: String, drawable: BitmapDrawable, config: ImageConfig?) {
        cache[url to config] = drawable
    }

    fun loadBitmap(context: Context?, url: String, listener: BitmapLoadListener) {
        val path = if (url.startsWith("file:")) Uri.parse(url).path else url.takeIf { it.startsWith("/") }
        val bitmap = path?.takeIf { File(it).isFile }?.let { BitmapFactory.decodeFile(it) }
        if (bitmap == null) listener.onLoadFailed(FileNotFoundException("cannot load $url")) else listener.onResourceReady(bitmap)
    }

    fun loadImage(view: ImageView, url: String) = loadBitmap(view.context, url, object : BitmapLoadListener {
        override fun onLoadFailed(e: Exception) = view.setImageDrawable(null)

        override fun onResourceReady(bitmap: Bitmap?) = view.setImageBitmap(bitmap)
    })
}

object ImageUtil {
    @JvmStatic
    fun getBitmapDrawableFromResource(width: Int, height: Int, resId: Int): BitmapDrawable {
        val resources = BasicConfig.getInstance().appContext.resources
        return BitmapDrawable(resources, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, resId), width, height, true))
    }
}
