/*
 * Keeps one text log per day in a subfolder of the app's private files directory and does every
 * disk step on one background HandlerThread, so callers of writeLog never block on file work. The
 * day's file name comes from the current date. When that file does not exist yet, older text logs
 * are zipped first, then the file is created with a device and app banner, and afterwards files
 * past the retention window are deleted. getZippedLogFilesList zips the current day's text while
 * keeping it, and tryingToSendLogFilesWithIntent turns the zip archives into FileProvider URIs for
 * an email chooser. The shared instance exists only after initInstance has run.
 */
package com.alnedex.kotlin.log

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.core.content.FileProvider
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.FilenameFilter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Each construction starts its own worker thread in init, and the Context is used for the files
 * directory, package info and starting the chooser.
 */
class PnTFileLogger(private val mContext: Context) {

    /**
     * Subfolder under getFilesDir() that holds every text log and zip archive.
     */
    private val logFileSubDirName: String = "pnt"
    /**
     * Retention window in whole days. A file dated four days before today is deleted by
     * clearOldFiles, while one dated three days back is kept and is zipped by
     * zipOldLogfilesIfNeed.
     */
    private val remainDaysOfLogFiles: Int = 3
    private val threadHandler: HandlerThread
    private val handler: Handler

    companion object FileLoggerCompanion {
        /**
         * Stays null until initInstance runs; there is no lock around it.
         */
        private var sInstnace: PnTFileLogger? = null

        /**
         * Returns null before initInstance, so callers reach it through safe calls.
         */
        fun getInstance(): PnTFileLogger? {
            if (sInstnace == null) {
                return null
            }
            return sInstnace
        }

        /**
         * Replaces any earlier instance on each call.
         */
        fun initInstance(context: Context) {
            sInstnace = PnTFileLogger(context)
        }
    }

    init {
        // Work posted to this thread runs one task at a time in posting order, so creating,
        // zipping and deleting files never overlap with each other.
        threadHandler = HandlerThread("PnTFileLogger", Thread.MAX_PRIORITY)
        threadHandler.start()

        // start() must come first, because getLooper() waits for the looper only on a thread that
        // has been started.
        handler = Handler(
            threadHandler.getLooper()
        )
    }

    /**
     * Called from writeLog only after a new day's file was created. It collects paths during the
     * walk and deletes them afterwards, so the tree is not changed while it is being walked.
     */
    private fun clearOldFiles() {
        Log.i(
            PnTFileLogger::class.java.simpleName,
            "clearOldFiles()"
        )

        try {
            val logPath = getDirFullPathForLogFiles()
            val root = File(logPath)

            if (!root.exists() || !root.isDirectory) {
                Log.e(
                    PnTFileLogger::class.java.simpleName,
                    "clearOldFiles... FAIL : the directory is not exist"
                )
                return
            }

            val delFilesList: MutableList<String> = ArrayList<String>()
            var file: File
            // walk() is recursive and also yields the root folder itself, which the isFile check
            // skips.
            root.walk().forEach {
                file = it
                Log.i(
                    PnTFileLogger::class.java.simpleName,
                    "dir walk.. [" + file.absolutePath + "]"
                )
                if (file.isFile()) {
                    val filename = file.name
                    // Strips "_pntlog." plus any three non-space characters, so both
                    // "yyyy.MM.dd_pntlog.txt" and "yyyy.MM.dd_pntlog.zip" reduce to the bare date
                    // text.
                    val dateStrOfFile =
                        filename.replace(("_pntlog." + "\\S{3}").toRegex(), "")
                    Log.i(
                        PnTFileLogger::class.java.simpleName,
                        "    dateStrOfFile : $dateStrOfFile "
                    )

                    val sdf: DateFormat = SimpleDateFormat("yyyy.MM.dd")
                    // A name that does not parse throws ParseException, which is caught below.
                    // That ends the whole pass before anything collected so far is deleted.
                    val dateOfFile = sdf.parse(dateStrOfFile)
                    Log.i(
                        PnTFileLogger::class.java.simpleName,
                        "    dateOfFile : $dateOfFile "
                    )
                    // Formatting and then reparsing today drops the time of day, so both dates sit
                    // at midnight and the difference is a count of whole days.
                    val todayDate = sdf.parse(sdf.format(Date()))
                    Log.i(
                        PnTFileLogger::class.java.simpleName,
                        "    todayDate : $todayDate "
                    )

                    val diffInMill = todayDate.time - dateOfFile.time
                    // convert truncates toward zero, so a partial day counts as the lower whole
                    // number.
                    val diffDays = TimeUnit.DAYS.convert(diffInMill, TimeUnit.MILLISECONDS)
                    Log.i(
                        PnTFileLogger::class.java.simpleName,
                        "    diffDays : $diffDays "
                    )
                    if (diffDays > remainDaysOfLogFiles) {
                        // delete it.
                        delFilesList.add(file.absolutePath)
                        Log.i(
                            PnTFileLogger::class.java.simpleName,
                            "    added to delete : " + file.absolutePath + " "
                        )
                    }
                }
            }

            // A failed delete is only logged, and the file will be checked again after the next
            // new day's file.
            for (delFilePath in delFilesList) {
                val deleted: Boolean = File(delFilePath).delete()
                Log.i(
                    PnTFileLogger::class.java.simpleName,
                    "    deleted? $deleted : $delFilePath "
                )
            }
            return
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * Builds the banner written only at the top of each day's file. If the package lookup fails,
     * the version name stays empty and the code stays 0.
     */
    private fun getDeviceInfoStr(): String {
        val packageName = mContext.packageName
        val modelDevice = Build.MODEL
        val OSVersion = Build.VERSION.RELEASE
        val apiLevel = Build.VERSION.SDK_INT

        var appVersionName = ""
        var appVersionCode: Long = 0

        try {
            val info =
                mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            appVersionName = info.versionName ?: ""
            // longVersionCode exists from API 28; older devices widen the int versionCode.
            appVersionCode =
                if (apiLevel >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val deviceInfoStr = "==============================================================\n" +
                "DEVICE - model : " + modelDevice + ", SDKVersion: " + OSVersion + ", apiLevel: " + apiLevel + " \n" +
                "APP - packageName : " + packageName + ", version: " + appVersionName + '(' + appVersionCode + ") \n" +
                "==============================================================\n";
        return deviceInfoStr
    }

    /**
     * Every other path helper goes through this method, so calling any of them also creates the
     * folder when it is missing.
     */
    private fun getDirFullPathForLogFiles(): String {
        val dir = File(mContext.getFilesDir(), logFileSubDirName)
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath
    }

    private fun getLogFileFullPath() : String {
        return getDirFullPathForLogFiles() + "/" + getLogFilePath()
    }

    /**
     * Gives the bare file name "yyyy.MM.dd_pntlog.txt" for the current date, which is the shape
     * the date parsing in clearOldFiles and zipOldLogfilesIfNeed expects.
     */
    private fun getLogFilePath(): String {
        return SimpleDateFormat(
            "yyyy.MM.dd",
            Locale.getDefault()
        ).format(Date()) + "_pntlog." + "txt"
    }

    private fun getYesterDayStr(): String {
        val cal: Calendar = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = cal.time

        val finalResultDate = SimpleDateFormat("yyyy.MM.dd").format(yesterday)
        return finalResultDate
    }

    /**
     * Timestamp prefix for each line, down to milliseconds, in the form "yyyy.MM.dd HH:mm:ss:SSS".
     */
    private fun nowStr(): String {
        val nowMillis = System.currentTimeMillis()
        val now = Date(nowMillis)

        return SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SSS").format(now)
    }

    /**
     * Writes a zip next to the text file, holding a single entry named after the text file. When
     * asked, it then deletes the text file.
     */
    private fun zipFile(filepath: String, deleteOldTxtFile : Boolean) {
        Log.i(
            PnTFileLogger::class.java.simpleName,
            "zipFile.. '$filepath' deleteOldTxtFile: $deleteOldTxtFile"
        )

        try {
            // This is a substring test, so any path containing ".txt" passes it.
            if (!filepath.contains(".txt")) {
                Log.e(
                    PnTFileLogger::class.java.simpleName,
                    "zipFile.. filepath is null or not contain '.txt' [$filepath]"
                )
                return
            }

            // replace changes every ".txt" in the path, not only the extension.
            val zipfilepath = filepath.replace(".txt", ".zip")

            var inputFile = File(filepath)
            var zipfile = File(zipfilepath)

            // A missing or empty text file produces no archive, and any existing zip for that day
            // is left as it is.
            if (!inputFile.exists() || inputFile.length() == 0L) {
                Log.e(
                    PnTFileLogger::class.java.simpleName,
                    "  FAIL : Text file is not found or is empty"
                )
                return
            }

            Log.i(
                PnTFileLogger::class.java.simpleName,
                "    new zip file path will be : $zipfilepath"
            )

            // The old archive is removed and recreated, so the new zip holds only the current
            // text.
            if (zipfile.exists()) {
                Log.i(
                    PnTFileLogger::class.java.simpleName,
                    "   zip file already exist. delete it."
                )
                zipfile.delete()

                // 2. 삭제한 이후에 다시 Create - 중요..!
                zipfile = File(zipfilepath)
                zipfile.createNewFile()
            }

            // The use blocks close the streams innermost first, which finishes the zip before the
            // file stream closes. Data is copied in 1024-byte buffers.
            FileOutputStream(zipfile).use { fileOutputStream ->
                ZipOutputStream(fileOutputStream).use { zipOutputStream ->
                    zipOutputStream.putNextEntry(ZipEntry(inputFile.name))
                    inputFile.inputStream().use { inputStream ->
                        inputStream.copyTo(zipOutputStream, 1024)
                    }
                    zipOutputStream.closeEntry()
                }
            }

            // Reached only when zipping threw no exception, so on failure the text file is kept.
            if (deleteOldTxtFile) {
                val deleted: Boolean = inputFile.delete()
                Log.e(
                    PnTFileLogger::class.java.simpleName,
                    "   origin txt file deleted? [$deleted]"
                )
            }
        } catch (e: Exception) {
            Log.e(
                PnTFileLogger::class.java.simpleName,
                "zipFile... FAIL : exception : $e"
            )
            e.printStackTrace()
            return
        }
    }

    /**
     * Runs from writeLog before the new day's file is created, so only earlier text logs are
     * zipped. Each one is removed after its archive is written.
     */
    private fun zipOldLogfilesIfNeed() {
        Log.i(
            PnTFileLogger::class.java.simpleName,
            "zipOldLogfilesIfNeed()"
        )

        try {
            val logPath = getDirFullPathForLogFiles()
            val root = File(logPath)

            if (!root.exists() || !root.isDirectory) {
                Log.e(
                    PnTFileLogger::class.java.simpleName,
                    "zipOldLogfilesIfNeed... FAIL : the directory is not exist"
                )
                return
            }

            val zipFilesList: MutableList<String> = ArrayList<String>()
            var file: File
            root.walk().forEach {
                file = it
                Log.i(
                    PnTFileLogger::class.java.simpleName,
                    "dir walk.. [" + file.absolutePath + "]"
                )
                // Only .txt files are picked, so archives from earlier passes are never zipped
                // again.
                if (file.isFile() && file.extension.equals("txt")) {
                    val filename = file.name
                    val dateStrOfFile =
                        filename.replace(("_pntlog." + "\\S{3}").toRegex(), "")
                    Log.i(
                        PnTFileLogger::class.java.simpleName,
                        "    dateStrOfFile : $dateStrOfFile "
                    )

                    val sdf: DateFormat = SimpleDateFormat("yyyy.MM.dd")
                    val dateOfFile = sdf.parse(dateStrOfFile)
                    Log.i(
                        PnTFileLogger::class.java.simpleName,
                        "    dateOfFile : $dateOfFile "
                    )
                    val todayDate = sdf.parse(sdf.format(Date()))
                    Log.i(
                        PnTFileLogger::class.java.simpleName,
                        "    todayDate : $todayDate "
                    )

                    val diffInMill = todayDate.time - dateOfFile.time
                    val diffDays = TimeUnit.DAYS.convert(diffInMill, TimeUnit.MILLISECONDS)
                    Log.i(
                        PnTFileLogger::class.java.simpleName,
                        "    diffDays : $diffDays "
                    )
                    // Text files older than the window are not zipped here. clearOldFiles deletes
                    // them instead.
                    if (diffDays <= remainDaysOfLogFiles) {
                        // zip it.
                        zipFilesList.add(file.absolutePath)
                        Log.i(
                            PnTFileLogger::class.java.simpleName,
                            "    added to zip : " + file.absolutePath + " "
                        )
                    }
                }
            }

            for (zipFilePath in zipFilesList) {
                zipFile(zipFilePath, true)
            }
            return
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }

    }

    /**
     * Runs on the calling thread, not the log thread. It returns null when the folder is missing
     * or an exception occurs, and otherwise returns a possibly empty array.
     */
    fun getZippedLogFilesList(): Array<File>? {
        try {
            val root = File(getDirFullPathForLogFiles())
            if (!root.exists()) {
                return null
            }

            // Today's text is zipped but kept, so writeLog can keep appending to it.
            zipFile(getLogFileFullPath(), false)

            var allZipFiles =
                root.listFiles(FilenameFilter { _, name -> name.endsWith("_pntlog.zip") })
            return allZipFiles
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The subject takes the form "LBSV2 Log [package (versionName (versionCode)) (model ,
     * (release(apiLevel)))]". Each readable zip is attached as a content URI.
     */
    fun tryingToSendLogFilesWithIntent() {
        val packageName = mContext.getPackageName()
        val modelDevice = Build.MODEL
        val OSVersion = Build.VERSION.RELEASE
        val apiLevel = Build.VERSION.SDK_INT

        var appVersionName = ""
        var appVersionCode = 0
        try {
            val info =
                mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0)
            appVersionName = info.versionName ?: ""
            appVersionCode = info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val deviceInfo = String.format("(%s , (%s(%d)))", modelDevice, OSVersion, apiLevel)
        val emailSubject =
            String.format("LBSV2 Log [%s (%s (%d)) %s]", packageName, appVersionName, appVersionCode, deviceInfo)

        val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("devlogs@mail.example"))

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

        val zipFilesList: Array<File>? = getZippedLogFilesList()
        val fileNUri = ArrayList<Uri>()

        // With no archives, the chooser still opens and carries an empty stream list.
        if (zipFilesList != null && zipFilesList.size > 0) {
            for (file in zipFilesList) {
                if (file.exists() && file.canRead()) {
                    try {
                        var shareRilePackage = packageName + ".PnTLogFileProvider"
                        // getUriForFile throws when no provider with this authority and a matching
                        // path is declared. The catch then skips that file and goes on with the
                        // rest.
                        val attachment =
                            FileProvider.getUriForFile(mContext, shareRilePackage, file)
                        fileNUri.add(attachment)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileNUri)

        val intent = Intent.createChooser(emailIntent, "Pick an Email provider")
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent)
    }

    /**
     * Returns at once. The file's date is taken when the posted task runs, not when the call is
     * made.
     */
    fun writeLog(msg: String, tag: String= "") {
        // background
        handler.post( Runnable {

            val logFileFullPath = getLogFileFullPath()
            try {
                var newFileCreated = false;

                var file = File(logFileFullPath)
                // This is the first write of a day: older logs are zipped, the file is created,
                // the banner is written, and then cleanup runs.
                if (!file.exists()) {
                    zipOldLogfilesIfNeed()
                    file.createNewFile()
                    newFileCreated = true
                }

                // Opens the file in append mode, so earlier lines of the day are kept.
                BufferedWriter(FileWriter(logFileFullPath, true)).use { writer ->

                val line = if (newFileCreated) {
                    getDeviceInfoStr() + nowStr() + ", " + tag + ", " + msg
                } else {
                    nowStr() + ", " + tag + ", " + msg
                }

                writer.write(line)
                writer.write("\n")

                writer.flush()
                }

                if (newFileCreated) {
                    clearOldFiles()
                }

            } catch (e: Exception) {
                // Any failure is only printed, and that line is not written.
                e.printStackTrace()
            }

        })
    }
}
