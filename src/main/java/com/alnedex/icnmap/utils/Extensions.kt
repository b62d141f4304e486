/*
 * Collects stateless top-level helpers for the map screen: runtime-permission and network checks,
 * floor-label and time-string conversions, marker bitmaps, fade animations and drawable choices,
 * and copying bundled database and JSON assets into app storage. The floor helpers share one
 * numbering, B2 as 0 up to 5F as 7, so floorToInt and intToFloor round-trip for the eight known
 * labels. Asset handling is layered: checkLocalFiles decides what is missing,
 * copyFileFromAssetsToInternalStorage copies one file, and both rely on isAssetFileExists to probe
 * the APK assets. The only shared state read here is MainActivity.density, which textToBitmap uses
 * to scale text.
 */
package com.alnedex.icnmap.utils

import android.Manifest
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.VectorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import com.alnedex.icnmap.MainActivity
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.database.DatabaseHelper
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.utils.NaviUtil
import com.alnedex.navisdk.utils.getCurrentFloor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

//권한체크

fun checkAndRequestPermissions(
    context: Context,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    isAlreadyPermission: () -> Unit
) {
    // Location group, checked on every API level; each group is tested with all(), so one missing
    // permission causes the whole group to be requested again.
    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    // Bluetooth runtime permissions exist only from Android 12 (API 31), so they are checked and
    // requested only in the S branch.
    val permissionsS = arrayOf(
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN
    )


    // isAlreadyPermission runs synchronously only when everything needed is already granted; after
    // a launch, the outcome arrives in the launcher's own result callback and this function does
    // not call isAlreadyPermission.
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // 버전과 권한 상태를 동시에 체크
            if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED } &&
                permissionsS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
                isAlreadyPermission()
            } else if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
                // Location is fully granted, so only the Bluetooth group is requested, limiting
                // the system dialog to what is still missing.
                launcher.launch(permissionsS)
                Log.d("ICNMAP_Permission", "권한을 요청하였습니다.")
            } else if (permissionsS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
                launcher.launch(permissions)
                Log.d("ICNMAP_Permission", "권한을 요청하였습니다.")
            } else {
                // Neither group is fully granted, so both arrays are concatenated into one request
                // and the user sees a single combined permission flow.
                launcher.launch(permissions + permissionsS)
                Log.d("ICNMAP_Permission", "권한을 요청하였습니다.")
            }
        }
        else -> {
            when {
                // Below API 31 the Bluetooth permissions are not runtime permissions, so only the
                // location group decides.
                permissions.all {ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED } -> isAlreadyPermission()
                else -> {
                    launcher.launch(permissions)
                    Log.d("ICNMAP_Permission", "권한을 요청하였습니다.")
                }
            }

        }
    }

}

/** 주어진 시간(ms)을 format 형식으로 출력, null 이면 "-" */
@Composable
fun timeFormat(lastTime: Long?, format: String): String {
    // A null time takes the early return inside the elvis and yields "-"; otherwise the epoch
    // milliseconds are formatted with a default-locale SimpleDateFormat built from the given
    // pattern.
    return SimpleDateFormat(format).format(Date(lastTime ?: return "-"))
}


// 층 -> 숫자로 변환
fun floorToInt(floor: String): Int {
    // Maps a floor label to the 0..7 index shared by intToFloor and intToSimpleFloor; matching is
    // exact and case-sensitive, so "1f" or "B3" gives -1.
    return when(floor) {
        "B2" -> 0
        "B1" -> 1
        "M" -> 2
        "1F" -> 3
        "2F" -> 4
        "3F" -> 5
        "4F" -> 6
        "5F" -> 7
        else -> -1
    }
}

// 숫자 -> 층으로 변환
fun intToFloor(value: Int): String {
    // Inverse of floorToInt for 0..7, e.g. 3 -> "1F"; any other value, including the -1 that
    // floorToInt returns for unknown labels, becomes "-".
    return when(value) {
        0 -> "B2"
        1 -> "B1"
        2 -> "M"
        3 -> "1F"
        4 -> "2F"
        5 -> "3F"
        6 -> "4F"
        7 -> "5F"
        else -> "-"
    }
}

// 숫자 -> 층으로 변환 (단순 층만 표현)
fun intToSimpleFloor(value: Int): String {
    // Same indices as intToFloor, but above-ground floors drop the "F", e.g. 4 -> "2", while "B2",
    // "B1" and "M" stay as they are.
    return when(value) {
        0 -> "B2"
        1 -> "B1"
        2 -> "M"
        3 -> "1"
        4 -> "2"
        5 -> "3"
        6 -> "4"
        7 -> "5"
        else -> "-"
    }
}

/**
 *     @param colorString : "#RRGGBB" 형식의 색상 문자열
 *     @param alpha : 투명도 float
 */
fun parseColorWithAlpha(colorString: String, alpha: Float): Int {
    // Only the length and the leading "#" are checked here; non-hex digits pass this require and
    // fail on the next line with NumberFormatException from toInt(16).
    require((colorString.length == 7 && colorString.startsWith("#"))) { "Invalid color string format" }
    // Example: "#FF8000" -> "FF8000" -> 16744448, which splits into red 255, green 128 and blue 0.
    val rgbColorInt = colorString.substring(1).toInt(16) // ignore #
    // Alpha is scaled and truncated, so 0.5 gives 127 (127.5 with the fraction dropped) and 1.0
    // gives 255.
    return Color.argb(
        (alpha * 255).toInt(),
        Color.red(rgbColorInt),
        Color.green(rgbColorInt),
        Color.blue(rgbColorInt)
    )
}

/**
 * 두 좌표 사이 거리 구하기
 */
fun getDistance(latLng1: LatLng, latLng2: LatLng): Double =
    SphericalUtil.computeDistanceBetween(latLng1, latLng2)

/**
 * 네크워크 확인
 */
fun checkNetwork(context: Context): Boolean {
    val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

    // The capabilities path is taken only above API 29, so Android Q itself still uses the
    // NetworkInfo branch.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        // 안드로이드 Q 버전 이후
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // No active network, or no capabilities reported for it, counts as offline.
        if (networkCapabilities == null) false else {
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    } else {
        // 안드로이드 Q 버전 이전
        (context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting ?: false
    }
}



/** 텍스트 줄바꿈 적용 및 커스텀 폰트가 적용되는 Bitmap 으로 변환 */
fun textToBitmap(text: String, context: Context, textsize: Float = 11f, font: Int = R.font.pretendard_regular): Bitmap {
    // Everything from the first "(" on is dropped, e.g. "Gate 12 (East)" -> "Gate 12 " with the
    // trailing space kept; text without "(" stays whole.
    var text = text.split("(")[0]

    // The textsize argument is multiplied by the screen density to get pixels, e.g. 11f at density
    // 3.0 draws 33 px text.
    val scale = MainActivity.density

    val textSize = textsize * scale

    // Each "] " becomes a line break after the bracket, so "[T1] Gate" renders as "[T1]" above
    // "Gate"; a "]" with no space after it changes nothing.
    if (text.contains("]"))
        text = text.replace("] ", "]\n")

    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, font)
    }

    // Uses the same size and font as textPaint but is stroked in white, 6 px wide; it is drawn
    // first on each line, so the black fill sits on a white outline.
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, font)
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    val lines = text.split("\n")
    // Height of one line taken from the font metrics; ascent is negative, which is why it is
    // negated here.
    val lineHeight = -textPaint.ascent() + textPaint.descent()
    // The widest line sets the bitmap width; seeding the fold with the first line works because
    // split always returns at least one element, even for empty text.
    var maxWidth = lines.fold(textPaint.measureText(lines.first())) { acc, line ->
        maxOf(acc, textPaint.measureText(line))
    }

    val width = maxWidth.toInt() + 1
    // Lines stack at lineHeight each, plus 15 px of extra room at the bottom; e.g. two lines of 40
    // px give a bitmap 95 px tall.
    val height = (lines.size * lineHeight + 15f).toInt()

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    lines.forEachIndexed { index, line ->
        val x = width / 2f
        // Baseline for line index i: the first baseline sits at -ascent so the glyph tops reach
        // the top of the bitmap, and each following line moves down by lineHeight.
        val y = -textPaint.ascent() + index * lineHeight
        // The outline is drawn before the fill on each line, so the stroke never covers the black
        // text.
        canvas.drawText(line, x, y, strokePaint)
        canvas.drawText(line, x, y, textPaint)
    }

    return bitmap
}

// 마커 사라지는 애니메이션 적용
fun Marker.fadeOutMarker(onComplete: () -> Unit = {}) {
    val marker = this
    // An alpha strictly between 0 and 1 is treated as a fade already running, and the call returns
    // at once without invoking onComplete.
    if ((marker.alpha < 1f) && (marker.alpha >0f))
        return
    // The fade starts from fully opaque whether alpha was 0 or 1 on entry.
    marker.alpha = 1f
    val startAlpha = 1f
    val endAlpha = 0f
    val duration = 250L // 애니메이션 지속 시간 (밀리초)

    // ValueAnimator를 사용하여 애니메이션 값 변경
    val valueAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha).apply {
        this.duration = duration
        // Runs on each animation frame and writes the interpolated value, going from 1 to 0 over
        // 250 ms.
        addUpdateListener { animation ->
            // 애니메이션 업데이트마다 마커의 투명도를 변경
            marker.alpha = animation.animatedValue as Float
        }
        addListener(object : android.animation.AnimatorListenerAdapter() {
            // Sets the exact end value and hides the marker; onComplete is called only after both
            // are applied.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 애니메이션이 끝난 후 마커의 투명도를 고정
                marker.alpha = 0f
                marker.isVisible = false
                onComplete() // 애니메이션 완료 후 콜백 실행
            }
        })
    }
    valueAnimator.start()
}

// 마커 나타나는 애니메이션 적용
fun Marker.fadeInMarker(onComplete: () -> Unit = {}) {
    val marker = this
    // Same in-progress guard as fadeOutMarker; a call made during either fade is ignored and
    // onComplete is not invoked.
    if (marker.alpha < 1f && marker.alpha > 0f) {
        return
    }

    // Visibility is turned on before the alpha ramp so that the changing alpha can show, and alpha
    // is set to 0 first so the marker does not appear opaque before the fade begins.
    marker.isVisible = true // 마커를 먼저 보이게 설정
    marker.alpha = 0f // 초기 투명도 설정

    val startAlpha = 0f
    val endAlpha = 1f
    val duration = 250L // 애니메이션 지속 시간 (밀리초)

    // ValueAnimator를 사용하여 애니메이션 값 변경
    val valueAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha).apply {
        this.duration = duration
        addUpdateListener { animation ->
            // 애니메이션 업데이트마다 마커의 투명도를 변경
            marker.alpha = animation.animatedValue as Float
        }
        addListener(object : AnimatorListenerAdapter() {
            // Pins alpha at exactly 1 in case the last frame stopped short, then hands control to
            // onComplete.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 애니메이션이 끝난 후 마커의 투명도를 고정
                marker.alpha = 1f
                marker.isVisible = true
                onComplete() // 애니메이션 완료 후 콜백 실행
            }
        })
    }
    valueAnimator.start()
}

// vector 를 bitmap 으로 변환
fun vectorToBitmap(context: Context, vectorResId: Int): Bitmap {
    // A missing resource, or any drawable that is not a VectorDrawable (e.g. a PNG), ends in
    // IllegalArgumentException.
    val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) as? VectorDrawable
        ?: throw IllegalArgumentException("Resource ID is not a VectorDrawable")

    // The output is a fixed 80 x 80 px bitmap regardless of screen density, and setBounds scales
    // the vector to fill it.
    val bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)

    return bitmap
}

// 화장실 / 수유실 / 의무실 / 물품보관함 / 흡연실 / 벤치인가?
fun isPublicPoi(pathItem: PathItem): Boolean {
    // The listed category ids always count; for any other category the result is true unless the
    // item's type equals 1.
    return when(pathItem.categoryDbId) {
        101, 102, // 화장실
        110,      // 의무실
        111,      // 수유실
        112, 113, 114, 115, 116 // 흡연실, 물품보관함, 교통약자이동검색기, 공용충전소, 벤치공간
             -> true
        else -> pathItem.type != 1
    }
}

/**
 * Uses a subset of the ids in isPublicPoi, without 101, 102 and 111; every other category returns
 * false, whatever its type.
 */
fun isNotExistTextPoi(pathItem: PathItem): Boolean {
    return when(pathItem.categoryDbId) {
        110,      // 의무실
        112, 113, 114, 115, 116 // 흡연실, 물품보관함, 교통약자이동검색기, 공용충전소, 벤치공간
            -> true
        else -> false
    }
}

// 실패 시 delayMillis 간격으로 최대 maxRetryCount 회 재시도
suspend fun retryRequest(maxRetryCount: Int, delayMillis: Long, action: suspend () -> Boolean): Boolean {
    // attempt runs from 0 to maxRetryCount-1; a maxRetryCount of 0 or less skips the loop and
    // returns false without calling action.
    repeat(maxRetryCount) { attempt ->
        try {
            // A true result returns immediately; a false result and a thrown exception are both
            // handled as a failed attempt.
            if (action()) return true
        } catch (e: Exception) {
            Log.d("ICNMAP_RETRY", "Attempt ${attempt + 1} failed: ${e.message}")
        }
        // There is no delay after the final attempt. Example: maxRetryCount 3 and delayMillis 500
        // run action at about 0, 500 and 1000 ms, then return false right after the third failure.
        if (attempt >= maxRetryCount - 1) return false // 마지막 시도 후 true 반환하지 않음
        delay(delayMillis)
    }
    // Reached only when the loop body never runs, because every path inside it either returns or
    // delays before the next attempt.
    return false
}

/** Assets 의 DB, Json 존재 여부 확인 처리 후 내부저장소로 파일 복사
 * @param onDbAssetsMissing Assets 에 DB 누락시 콜백
 * @param onGeoAssetsMissing Assets 에 JSON 누락시 콜백
 */
fun Activity.checkLocalFiles(
    dbHelper: DatabaseHelper,
    onDbAssetsMissing: () -> Unit,
    onGeoAssetsMissing: () -> Unit,
) {
    // The database goes beside the path that DatabaseConfig reports, falling back to filesDir when
    // that path has no parent; JSON files go to cacheDir.
    val dbDirectory = DatabaseConfig.getDatabaseFile(this@checkLocalFiles).parentFile ?: this@checkLocalFiles.filesDir
    val jsonDirectory = this@checkLocalFiles.cacheDir

    // JSON 파일 목록
    val jsonFileNames = listOf(
        JSON1_0, JSON1_1, JSON1_2, JSON1_3,
        JSON1_4, JSON1_5,
        JSON2_0, JSON2_1, JSON2_2, JSON2_3,
        JSON2_4, JSON2_5, JSON2_6,
        JSON3_0, JSON3_1, JSON3_2, JSON3_3,
        JSON3_4, JSON4_0,
        JSON5_0, JSON6_0
    )

    // AssetsManager 내에 DB, JSON 파일 존재유무 확인
    val isDatabaseExist = isAssetFileExists(this@checkLocalFiles, DatabaseConfig.DATABASE_NAME)
    // JSON is all-or-nothing: if any one listed file is absent from assets, the whole set counts
    // as missing.
    val isJsonFileExist = jsonFileNames.all { isAssetFileExists(this@checkLocalFiles, it) }

    // With neither resource bundled, nothing can be copied, so both callbacks fire and the
    // function returns before touching internal storage.
    if (!isDatabaseExist && !isJsonFileExist) {
        onDbAssetsMissing()
        onGeoAssetsMissing()
        Log.i("ICNMAP_ASSETS_CHECK", "Assets 에 db, json 이 존재하지 않음. 다운로드")
        return
    } else if (!isDatabaseExist) {
        // Only one side is missing from assets; its callback fires and copying still continues
        // below, where copyFileFromAssetsToInternalStorage skips each file that is absent from
        // assets.
        onDbAssetsMissing()
    } else if (!isJsonFileExist) {
        onGeoAssetsMissing()
    }

    // 내부저장소 DB, JSON 파일 존재유무 확인
    val isDatabaseInternalExist = dbHelper.databaseExists(this@checkLocalFiles)
    // Internal JSON is also checked as a set; if any single file is absent, every JSON file is
    // copied again below, replacing those already present.
    val isJsonFileInternalExist = jsonFileNames.all { File(jsonDirectory, it).exists() }

    // Assets 의 DB, JSON 파일을 내부저장소에 복사 처리
    if (isDatabaseInternalExist && isJsonFileInternalExist) {
        // Existing internal files are left untouched, even if the assets hold different contents.
        Log.i("ICNMAP_ASSETS_CHECK", "Assets 의 DB, Json 파일이 내부저장소에 모두 존재. 함수 종료")
        return

    } else if (isDatabaseInternalExist && !isJsonFileInternalExist) {
        for (fileName in jsonFileNames) {
            copyFileFromAssetsToInternalStorage(this@checkLocalFiles, fileName, jsonDirectory)
        }

    } else if (!isDatabaseInternalExist && isJsonFileInternalExist) {
        // Only the database is copied; the JSON already in cacheDir is kept as it is.
        copyFileFromAssetsToInternalStorage(this@checkLocalFiles, DatabaseConfig.DATABASE_NAME, dbDirectory)

    } else {
        for (fileName in jsonFileNames) {
            copyFileFromAssetsToInternalStorage(this@checkLocalFiles, fileName, jsonDirectory)
        }
        // Neither is present internally, so the JSON files are copied first and then the database.
        copyFileFromAssetsToInternalStorage(this@checkLocalFiles, DatabaseConfig.DATABASE_NAME, dbDirectory)
    }

    Log.i("ICNMAP_ASSETS_CHECK", "Assets 의 DB, Json 파일 내부저장소에 복사 완료.")
}

/**
 * Copies one asset byte for byte to parent/fileName and replaces any existing file of that name;
 * the parent directory must already exist for FileOutputStream to open it.
 */
fun copyFileFromAssetsToInternalStorage(context: Context, fileName: String, parent: File) {
    // Probing first turns a missing asset into a logged no-op instead of an IOException from
    // assets.open.
    if (!isAssetFileExists(context, fileName)) {
        Log.e("TAG", "copyFileFromAssetsToInternalStorage: 내부저장소에 file 없음")
        return
    }
    // use closes the asset stream and, nested inside it, the output stream even if copyTo throws,
    // and any such exception still reaches the caller.
    context.assets.open(fileName).use { inputStream ->
        val outFile = File(parent, fileName)
        FileOutputStream(outFile).use { outputStream ->
            inputStream.copyTo(outputStream)
        }
        if (outFile.exists()) Log.d("파일 asset -> 내부저장소", "File copied to internal storage: ${outFile.absolutePath}")
    }
}

/** AssetsManager 에 해당 파일이 존재하는지 확인 */
fun isAssetFileExists(context: Context, fileName: String): Boolean {
    // The asset is opened and closed immediately; any IOException, including file not found,
    // yields false.
    return try {
        context.assets.open(fileName).close()
        true
    } catch (e: IOException) { false }
}

/**
 * Only the length is checked: "0930" -> "09:30", while "930" or "09:30" returns the literal text
 * "Invalid time format" instead of throwing.
 */
fun formatTime(input: String): String {
    return if (input.length == 4) {
        val hours = input.substring(0, 2)
        val minutes = input.substring(2, 4)
        "$hours:$minutes"
    } else {
        "Invalid time format"
    }
}

/** 현재 시간이 주어진 시작 시간과 종료 시간 사이에 있는지 체크 */
fun isCurrentTimeWithinRange(openTime: String, closeTime: String): Boolean {
    // Formats the current time in the device's default time zone; "HH" gives 24-hour, zero-padded
    // hours.
    val dateFormat = java.text.SimpleDateFormat("HH:mm")
    val currentTime = dateFormat.format(java.util.Date())

    // Both bounds are validated first and then compared as strings, which works because
    // zero-padded "HH:mm" sorts like clock time: "12:30" lies within "09:00".."18:00", and both
    // ends are inclusive. When openTime is later than closeTime, no current time passes both
    // comparisons.
    return isValidTimeFormat(openTime) && isValidTimeFormat(closeTime) &&
        currentTime >= openTime && currentTime <= closeTime
}

/** 주어진 문자열이 "HH:mm" 형식인지 확인 */
fun isValidTimeFormat(time: String): Boolean {
    val timeFormat = java.text.SimpleDateFormat("HH:mm")
    return try {
        // parse throws when the text cannot be read as hours and minutes; the parsed Date itself
        // is not used.
        timeFormat.parse(time) // 파싱이 성공하면 true 반환
        true
    } catch (e: Exception) {
        false // 파싱 실패 시 false 반환
    }
}

/** 현재 시간 상세 출력 */
fun getCurrentTimeFormatted(): String {
    val currentDateTime = LocalDateTime.now()
    // Produces 14 digits, from year to seconds with no separators, in the device's local time.
    val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
    return currentDateTime.format(formatter)
}

/** 10분 뒤 시간 상세 출력 */
fun getCurrentTimePlus10Minutes(): String {
    val calendar = Calendar.getInstance()
    // Calendar carries any overflow, so adding 10 minutes near the end of an hour or day moves the
    // hour, day, month or year as needed.
    calendar.add(Calendar.MINUTE, 10)

    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    return dateFormat.format(calendar.time)
}

/** 전화 연결 화면 */
fun callPhone(context: Context, phoneNumber: String) {
    // Blank or whitespace-only numbers are ignored without any message.
    if (phoneNumber.isNotBlank()) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no CALL_PHONE permission is involved.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        context.startActivity(intent)
    }
}


/** MarkerTag 변환 */
fun markerToMarkerTag(marker: Marker?): MarkerTag? {
    // A null marker, a missing tag and a tag of any other type all give null.
    val tag = marker?.tag
    return if (tag is MarkerTag) {
        tag
    } else {
        null
    }
}

/**
 * Language codes are matched exactly, so a form such as "en-US" falls through to the Korean
 * default.
 */
fun getStartMarkerResource(language: String): Int {
    return when (language) {
        "ko" -> R.drawable.ic_spot_start_ko_64px
        "en" -> R.drawable.ic_spot_start_en_64px
        "ja" -> R.drawable.ic_spot_start_jp_64px
        "zh" -> R.drawable.ic_spot_start_chn_64px
        else -> R.drawable.ic_spot_start_ko_64px // 기본값: 한국어
    }
}


fun getEndMarkerResource(language: String): Int {
    return when (language) {
        "ko" -> R.drawable.ic_spot_end_ko_64px
        "en" -> R.drawable.ic_spot_end_en_64px
        "ja" -> R.drawable.ic_spot_end_jp_64px
        "zh" -> R.drawable.ic_spot_end_chn_64px
        else -> R.drawable.ic_spot_end_ko_64px // 기본값: 한국어
    }
}

/**
 * Indices 0..4 pick the numbered waypoint image; any other index, including a negative one, reuses
 * image 1 of that language.
 */
fun getMiddleMarkerResource(index: Int, language: String): Int {
    return when (language) {
        "ko" -> when (index) {
            0 -> R.drawable.location_middle_1_kr
            1 -> R.drawable.location_middle_2_kr
            2 -> R.drawable.location_middle_3_kr
            3 -> R.drawable.location_middle_4_kr
            4 -> R.drawable.location_middle_5_kr
            else -> R.drawable.location_middle_1_kr // 기본값
        }
        "en" -> when (index) {
            0 -> R.drawable.location_middle_1_en
            1 -> R.drawable.location_middle_2_en
            2 -> R.drawable.location_middle_3_en
            3 -> R.drawable.location_middle_4_en
            4 -> R.drawable.location_middle_5_en
            else -> R.drawable.location_middle_1_en // 기본값
        }
        "ja" -> when (index) {
            0 -> R.drawable.location_middle_1_jp
            1 -> R.drawable.location_middle_2_jp
            2 -> R.drawable.location_middle_3_jp
            3 -> R.drawable.location_middle_4_jp
            4 -> R.drawable.location_middle_5_jp
            else -> R.drawable.location_middle_1_jp // 기본값
        }
        "zh" -> when (index) {
            0 -> R.drawable.location_middle_1_chn
            1 -> R.drawable.location_middle_2_chn
            2 -> R.drawable.location_middle_3_chn
            3 -> R.drawable.location_middle_4_chn
            4 -> R.drawable.location_middle_5_chn
            else -> R.drawable.location_middle_1_chn // 기본값
        }
        else -> R.drawable.location_middle_1_kr // 알 수 없는 언어의 기본값
    }
}


/**
 * A null congestion level gives the Korean medium image in every language branch, and so does an
 * unknown language.
 */
fun getCongestionMarkerImg(congestionLevel: CongestionLevel?, language: String): Int {
    return when (language) {
        "ko" -> when (congestionLevel) {
            CongestionLevel.LOW -> R.drawable.ic_congestion_low_kr
            CongestionLevel.MEDIUM -> R.drawable.ic_congestion_medium_kr
            CongestionLevel.HIGH -> R.drawable.ic_congestion_high_kr_svg
            CongestionLevel.EXTREME -> R.drawable.ic_congestion_veryhigh_kr
            null -> R.drawable.ic_congestion_medium_kr // null 처리
        }
        "en" -> when (congestionLevel) {
            CongestionLevel.LOW -> R.drawable.ic_congestion_low_en
            CongestionLevel.MEDIUM -> R.drawable.ic_congestion_medium_en
            CongestionLevel.HIGH -> R.drawable.ic_congestion_high_en_svg
            CongestionLevel.EXTREME -> R.drawable.ic_congestion_veryhigh_en
            null -> R.drawable.ic_congestion_medium_kr // null 처리
        }
        "ja" -> when (congestionLevel) {
            CongestionLevel.LOW -> R.drawable.ic_congestion_low_ja
            CongestionLevel.MEDIUM -> R.drawable.ic_congestion_medium_ja
            CongestionLevel.HIGH -> R.drawable.ic_congestion_high_ja_svg
            CongestionLevel.EXTREME -> R.drawable.ic_congestion_veryhigh_ja
            null -> R.drawable.ic_congestion_medium_kr // null 처리
        }
        "zh" -> when (congestionLevel) {
            CongestionLevel.LOW -> R.drawable.ic_congestion_low_zn
            CongestionLevel.MEDIUM -> R.drawable.ic_congestion_medium_zn
            CongestionLevel.HIGH -> R.drawable.ic_congestion_high_zn
            CongestionLevel.EXTREME -> R.drawable.ic_congestion_veryhigh_zn
            null -> R.drawable.ic_congestion_medium_kr // null 처리
        }
        else -> R.drawable.ic_congestion_medium_kr // 알 수 없는 언어의 기본값
    }
}

/**
 * Takes the level as its name string; matching is case-sensitive and any unknown value reads as
 * the medium label.
 */
fun congestionToString(congestionLevel: String, context: Context): String {
    return when (congestionLevel) {
        "LOW" -> context.getString(R.string.congestion_low)
        "HIGH" -> context.getString(R.string.congestion_high)
        "MEDIUM" -> context.getString(R.string.congestion_middle)
        "EXTREME" -> context.getString(R.string.congestion_extreme)
        else -> context.getString(R.string.congestion_middle)
    }
}
/** statusBar Inset 계산 */
@Composable
fun handleStatusBarInsets(view: View, insets: WindowInsets): WindowInsets {
    // Only the top status-bar inset is applied, as top padding; left, right and bottom padding are
    // set to 0, replacing whatever padding the view had.
    val systemBarsInsets = insets.getInsets(WindowInsets.Type.statusBars())
    view.setPadding(0, systemBarsInsets.top, 0, 0)
    // The insets are returned unconsumed, so later listeners and child views still receive them.
    return insets
}

/**
 * Sends a toast event to the view model as a side effect and returns a separate string resource
 * for the caller to display.
 */
fun handleTerminalMoveToast(move: TerminalMove?, viewModel: MainViewModel): Int {
    when (move) {
        // The direct T1-to-T2 and T2-to-T1 moves have their own toasts, while moves involving the
        // concourse use the train toast.
        TerminalMove.T1toT2 ->  {
            viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_t1_to_t2))
            return R.string.toast_moving_to_t2
        }
        TerminalMove.CAtoT2 -> {
            viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_train))
            return R.string.toast_moving_to_t2
        }
        TerminalMove.T2toT1 -> {
            viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_t2_to_t1))
            return R.string.toast_moving_to_t1
        }
        TerminalMove.CAtoT1 -> {
            viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_train))
            return R.string.toast_moving_to_t1
        }
        TerminalMove.T1toCA, TerminalMove.T2toCA -> {
            viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_train))
            return R.string.toast_moving_to_concourse
        }
        else -> {
            // A null move, or any value not matched above, is handled the same way as T1toT2.
            viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_t1_to_t2))
            return R.string.toast_moving_to_t2
        }
    }
}


/** 제스처 네비게이션이면 true, 버튼 네비게이션이면 false 반환 */
fun isGestureNavigationEnabled(context: Context): Boolean {
    // Looks up the framework's integer resource by name because it is not in the public R class; a
    // result of 0 means the resource was not found.
    val resourceId = context.resources.getIdentifier("config_navBarInteractionMode", "integer", "android")

    if (resourceId > 0) {
        // Values 0 and 1 are button modes and 2 is gesture navigation; any other value reads as
        // false.
        val mode = context.resources.getInteger(resourceId)
        return when (mode) {
            0 -> false // 3-Button Navigation
            1 -> false // 2-Button Navigation (레거시)
            2 -> true  // Gesture Navigation
            else -> false
        }
    }
    return false
}

/** PathItem 을 SearchPoi 로 변환 */
fun PathItem.toSearchPoi(): SearchPoi {
    // Line breaks are removed without inserting a space, so "Gate\n12" becomes "Gate12".
    val removeEnterPoiName = this.name.replace("\n", "")
    // The floor comes from getCurrentFloor on the layer and defaults to 3 when that returns null;
    // 3 is the index floorToInt gives for "1F".
    val layer = (getCurrentFloor(this.layer)) ?: 3

    // distance -1.0 and area 1 are fixed here, and a null poiDbId becomes 0.
    return SearchPoi(
        name = removeEnterPoiName,
        location = this.location,
        floor = layer,
        distance = -1.0, // 거리
        area = 1,
        poiDbId = this.poiDbId ?: 0,
        nodeDbId = this.nodeDbId.toInt(),
        buildingId = this.buildingId,
        usid = this.usid,
        position = this.pathItemPosition,
        areaType = this.areaType
    )
}

/** 현재 pathItem 과 매개변수로 들어간 latlng 의 거리 구하기 */
fun PathItem.calculateDistance(position: LatLng): Double {
    // Fresh LatLng copies of both points are passed to NaviUtil.gpsDistance2D, which computes the
    // returned value.
    return NaviUtil.gpsDistance2D(
        LatLng(this.pathItemPosition.latitude, this.pathItemPosition.longitude),
        LatLng(position.latitude, position.longitude)
    )
}


// 파일로 로그 기록
fun logToFile(context: Context, content: String) {
    // mkdirs creates filesDir/logs, along with any missing parents, on first use.
    val logDir = File(context.filesDir, "logs")
    if (!logDir.exists()) {
        logDir.mkdirs()
    }
    // Every call appends to this same file, and nothing here trims or rotates it, so it grows with
    // each entry.
    val logFile = File(logDir, "Congestion_log.txt")
    val timestamp = System.currentTimeMillis()
    val formattedTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date(timestamp))

    // trimIndent strips the shared leading spaces, leaving three lines per entry (header, Time and
    // content), and the appended newline separates this entry from the next.
    logFile.appendText(
        """
        [Congestion Log]
        Time: $formattedTime
        content: $content
    """.trimIndent() + "\n"
    )
}

/**
 * Shifts the floor per building: building 1 keeps 0 and 1 and adds 1 above them (2 -> 3), building
 * 2 adds 1, building 3 maps 0 to 1 and otherwise adds 2 (1 -> 3), and any other id is returned
 * unchanged.
 */
fun toMyLocation(buildingId: Int, floor: Int): Int {
    return when(buildingId) {
        1 -> if (floor == 1 || floor == 0) floor else floor+1
        2 -> floor+1
        3 -> if (floor == 0) 1 else floor+2
        else -> floor
    }
}
