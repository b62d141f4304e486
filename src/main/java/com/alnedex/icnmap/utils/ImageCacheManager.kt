/*
 * Keeps bitmaps in a process-wide LRU cache capped at 50 MiB of pixel bytes, evicting the least
 * recently used entries first; null keys read as misses and are never stored.
 */
package com.alnedex.icnmap.utils

import android.graphics.Bitmap
import android.util.LruCache

object ImageCacheManager {
    private val cache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(50 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount
        }
    }

    fun getImage(key: String?): Bitmap? {
        return if (key != null) cache[key] else null
    }

    fun setImage(key: String?, bitmap: Bitmap) {
        if (key == null) return
        cache.put(key, bitmap)
    }
}
