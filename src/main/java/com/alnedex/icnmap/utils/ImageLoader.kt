/*
 * Returns a bitmap for a URL, downloading it once into cacheDir on the IO dispatcher and decoding
 * it from that file on each call. A null URL, a malformed URL, an I/O error or an undecodable file
 * all yield the caller's notUrl fallback. An empty or undecodable cache file is deleted, so the
 * next call fetches it again.
 */
package com.alnedex.icnmap.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageLoader {
    suspend fun loadImage(cacheDir: File?, imageUrl: String?, notUrl: Bitmap?): Bitmap? {
        if (imageUrl == null) return notUrl

        return withContext(Dispatchers.IO) {
            // Names the cache file by a name-based UUID of the whole URL, so ".../a/logo.png" and
            // ".../b/logo.png" get files of their own, both inside cacheDir.
            val imageName = UUID.nameUUIDFromBytes(imageUrl.toByteArray()).toString()
            var file = File(cacheDir, imageName)

            try {
                if (file.exists() && file.length() == 0L) {
                    file.delete()
                }

                if (!file.exists()) {
                    // Writes to a uniquely named temp file and renames it only after the copy
                    // completes, so the final name never holds a partial download; on any failure
                    // the temp file is deleted and the error is rethrown.
                    val tmpFile = File(cacheDir, "$imageName.${UUID.randomUUID()}.tmp")
                    URL(imageUrl).openStream().use { inputStream ->
                        try {
                            saveInputStreamToFile(inputStream, tmpFile)
                            if (!tmpFile.renameTo(file)) throw IOException("rename failed: $file")
                        } catch (e: Exception) {
                            // 스트림/IO/저장 오류 발생 시 생성된 파일을 안전하게 정리
                            tmpFile.delete()
                            throw e
                        }
                    }
                }

                val bitmap = FileInputStream(file).use { input ->
                    BitmapFactory.decodeStream(input)
                }

                if (bitmap == null) {
                    // 디코딩 실패(깨진 캐시 등): 파일 정리 후 기본값 반환
                    file.delete()
                    Log.w("ImageLoader", "decode failed, removed cache: $imageUrl")
                    notUrl
                } else {
                    bitmap
                }
            } catch (e: MalformedURLException) {
                Log.e("ImageLoader", "invalid url: $imageUrl", e)
                notUrl
            } catch (e: IOException) {
                Log.e("ImageLoader", "io error: $imageUrl", e)
                notUrl
            }
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1; the output stream is closed here, the
     * input stream by the caller.
     */
    private fun saveInputStreamToFile(inputStream: InputStream, filePath: File) {
        FileOutputStream(filePath).use { output ->
            val buffer = ByteArray(4096)
            var n: Int
            while (inputStream.read(buffer).also { n = it } != -1) {
                output.write(buffer, 0, n)
            }
        }
    }
}
