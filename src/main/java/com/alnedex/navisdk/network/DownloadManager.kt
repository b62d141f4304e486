/*
 * Downloads a routing database and per-layer GeoJSON map files over HTTP with OkHttp, and reloads
 * cached GeoJSON from disk. Each public method is a suspend function that switches to
 * Dispatchers.IO. Most failures are reported by returning false, null or an empty list rather than
 * by throwing. GeoJSON files share one naming scheme, buildingId + "mapJson" + buildingLayerIdx +
 * ".geojson", so a file written by downloadGeoJson into cacheDir is found again by
 * loadGeoJsonIfExists when it is given the same cacheDir and layer. Downloaded GeoJSON is written
 * to disk and captured as text in a single pass through saveInputStreamToFile.
 */
package com.alnedex.navisdk.network

import android.content.Context
import android.util.Log
import com.alnedex.navisdk.data.BuildingLayer
import com.alnedex.navisdk.data.BuildingLayerUpdate
import com.alnedex.navisdk.data.GeoJsonInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * 네트워크 작업(GeoJSON, 데이터베이스 등 다운로드) 담당
 * **/

class DownloadManager(private val context: Context) {

    /***
     *  server 에 등록한 데이터베이스 다운로드
     *  final directory -> context.getDatabasePath("nodeLinkV2.db").toString());
     * */
    suspend fun downloadDatabase(url: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // A new client is built on every call, with 60-second connect, read and write
                // timeouts, twice the 30 seconds used for GeoJSON.
                val client = OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()

                val request = Request.Builder().url(url).build()
                val response = client.newCall(request).execute()

                // A non-2xx response is closed and falls through to the final false; a successful
                // response with a null body also ends in false.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // The copy goes to a temporary file, which replaces any existing nodeLinkV2.db
                        // at the app's database path only once the copy has completed.
                        val file = File(context.getDatabasePath("nodeLinkV2.db").absolutePath)
                        val tempFile = File(file.absolutePath + ".tmp")
                        val inputStream = body.byteStream()
                        val outputStream = FileOutputStream(tempFile)

                        val buffer = ByteArray(1024)
                        var count: Int

                        try {
                            // read returns -1 at end of stream, and each pass writes only the
                            // count bytes actually read, so a short final chunk is not padded with
                            // stale buffer bytes.
                            while (inputStream.read(buffer).also { count = it } != -1) {
                                outputStream.write(buffer, 0, count)
                            }

                            outputStream.flush()
                        } finally {
                            outputStream.close()
                            inputStream.close()
                        }

                        // When the rename fails, the download is discarded and the caller sees
                        // false.
                        if (!tempFile.renameTo(file)) {
                            tempFile.delete()
                            return@withContext false
                        }

                        Log.d("ICNMAP_DB_DOWNLOAD_NO_CHECK", "DB 다운로드 성공")
                        return@withContext true
                    }
                } else {
                    response.close()
                }
            } catch (e: Exception) {
                // Any exception, such as a URL rejected by Request.Builder or an I/O error, is
                // printed and becomes the false below.
                e.printStackTrace()
            }
            return@withContext false
        }
    }

    /***
     * geoJson 다운로드
     * 캐시디렉토리에 buildingId + mapJson + buildingLayerIdx + .geojson" 으로 저장
     * 예를 들어 1mapJson1.geojson
     * **/

    suspend fun downloadGeoJson(cacheDir: File, buildingLayer: Any): GeoJsonInfo? {
        return withContext(Dispatchers.IO) {

            var buildingId = 0
            var buildingLayerIdx = 0
            var fileName = ""
            var request : Request = Request.Builder()
                .url("https://naver.com")
                .build()

            // Both accepted types supply buildingId and buildingLayerIdx and differ only in which
            // field holds the URL; for example, buildingId 3 with buildingLayerIdx 2 gives
            // "3mapJson2.geojson".
            when (buildingLayer)
            {
                is BuildingLayer -> {
                    buildingId = buildingLayer.buildingId
                    buildingLayerIdx = buildingLayer.buildingLayerIdx
                    fileName = "${buildingId}mapJson${buildingLayerIdx}.geojson"

                    request = Request.Builder()
                        .url(buildingLayer.geojsonMapFile)
                        .build()
                }

                is BuildingLayerUpdate -> {
                    buildingId = buildingLayer.buildingId
                    buildingLayerIdx = buildingLayer.buildingLayerIdx
                    fileName = "${buildingId}mapJson${buildingLayerIdx}.geojson"

                    // A null fileDownloadUrl throws NullPointerException here, before the try
                    // block, so it propagates to the caller instead of becoming null.
                    request = Request.Builder()
                        .url(buildingLayer.fileDownloadUrl!!)
                        .build()
                }
            }

            // 로컬에 파일을 저장할 경로 설정
            val filePath = File(cacheDir, fileName)

            try {
                /***
                 * set connection timeout (default : OkHttp connection timeout is 10 seconds)
                 */
                val start = System.currentTimeMillis()

                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()

                val response = client.newCall(request).execute()
                if (!response.isSuccessful) {
                    Log.d("ICNMAP_GEOJSON_DOWNLOAD", "geojson 다운로드 실패")
                    response.close()
                    return@withContext null
                }

                val inputStream = response.body()?.byteStream()
                // use closes the body stream after the copy; a null body returns null before
                // anything is written to cacheDir.
                val geoJson = (inputStream ?: return@withContext null).use { saveInputStreamToFile(it, filePath) }

                val end = System.currentTimeMillis()
                //network end time in milliseconds

                if (geoJson.isEmpty()) {
                    return@withContext null
                }

                // getFileStreamPath resolves under the app's files directory, not cacheDir, and
                // only file.name is passed on, which equals fileName.
                val geojsonFile = context.getFileStreamPath(fileName)
                val file = File(geojsonFile.absolutePath)
                // JSONObject throws JSONException on malformed text; the catch below then deletes
                // the file just written, so a corrupt copy is not reloaded later.
                val geojsonData = JSONObject(geoJson)

                return@withContext GeoJsonInfo(file.name, buildingId, buildingLayerIdx, geojsonData)

            } catch (e: Exception) {
                if (filePath.exists()) {
                    filePath.delete()  // 실패한 경우 파일 삭제
                }
                Log.d("ICNMAP_GEOJSON_DOWNLOAD", "error")
                e.printStackTrace()
            }

            return@withContext null
        }
    }

    /***
     * 로컬에 GeoJson file 이 존재할경우 로드
     * **/
    suspend fun loadGeoJsonIfExists(cacheDir: File, buildingLayer: BuildingLayer): List<GeoJsonInfo> {
        // 제네릭 타입을 명시적으로 지정하여 빈 리스트 생성
        val data = mutableListOf<GeoJsonInfo>()

        // The list holds at most one GeoJsonInfo and is empty when the file is missing, empty,
        // unreadable or not valid JSON.
        return withContext(Dispatchers.IO) {
            val fileName = "${buildingLayer.buildingId}mapJson${buildingLayer.buildingLayerIdx}.geojson"
            val filePath = File(cacheDir, fileName)

            try {
                // 파일이 로컬에 존재하는지 확인
                if (filePath.exists()) {
                    Log.d("ICNMAP_GEOJSON_LOAD", "로컬 파일 존재 확인: $fileName")

                    val geoJsonBytes = ByteArrayOutputStream()
                    val fileInputStream = FileInputStream(filePath)
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // The whole file is buffered in memory in 1024-byte chunks before decoding.
                    while (fileInputStream.read(buffer).also { bytesRead = it } != -1) {
                        geoJsonBytes.write(buffer, 0, bytesRead)
                    }
                    fileInputStream.close()
                    // 전체 바이트를 한 번에 디코딩 (멀티바이트 문자가 버퍼 경계에서 깨지지 않도록)
                    val geoJson = geoJsonBytes.toString(Charsets.UTF_8.name())

                    if (geoJson.isNotEmpty()) {
                        val geojsonFile = context.getFileStreamPath(fileName)
                        val file = File(geojsonFile.absolutePath)
                        val geojsonData = JSONObject(geoJson)

                        // data 리스트에 추가
                        data.add(GeoJsonInfo(file.name, buildingLayer.buildingId, buildingLayer.buildingLayerIdx, geojsonData))
                    }
                } else {
                    Log.d("ICNMAP_GEOJSON_LOAD", "로컬 파일이 존재하지 않습니다: $fileName")
                }
            } catch (e: Exception) {
                // Unlike downloadGeoJson, a read or parse failure here leaves the file on disk, so
                // the same error recurs on every load.
                Log.d("ICNMAP_GEOJSON_LOAD", "에러 발생")
                e.printStackTrace()
            }
            return@withContext data
        }
    }

    /**
     * Each chunk goes both to filePath and to an in-memory buffer, so the caller gets the text
     * without rereading the file; the input stream is not closed here, because downloadGeoJson
     * closes it through use.
     */
    private fun saveInputStreamToFile(inputStream: InputStream, filePath: File): String {
        val geoJson = ByteArrayOutputStream()
        val outputStream = FileOutputStream(filePath)
        val buffer = ByteArray(1024)
        var bytesRead: Int

        try {
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                geoJson.write(buffer, 0, bytesRead)
            }
        } finally {
            outputStream.flush()
            outputStream.close()
        }
        // 전체 바이트를 한 번에 디코딩 (멀티바이트 문자가 버퍼 경계에서 깨지지 않도록)
        return geoJson.toString(Charsets.UTF_8.name())
    }
}
