/*
 * Copies files packaged inside the app's APK into a private files directory and exposes each one
 * through a symlink at a fixed base path. getInstance(Context) creates one shared instance, and
 * initSuiteModules then builds a short-lived SuiteFile for each SuiteFileType, extracts the types
 * that are not yet installed and passes the key path and base directory to the native n2643d. Each
 * type's installed extension or version is stored in shared preferences under that type's pref key
 * and is read back whenever a per-type instance is built. writeNewFile replaces one type's file
 * from a stream once its digest matches and repoints that type's symlink.
 */
package com.eltenor.appiron.suite.service.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.ai.suite.codec.StringDecryptor;
import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SuiteFile {

    /**
     * Set only after every extraction and the native verification succeed, so a thrown exception
     * leaves it false and the next call retries the whole sequence.
     */
    private boolean initialized = false;

    /**
     * Indexed by nibble values 0 to 15 in toHex; filled from a decoded string in the static block.
     */
    static private final byte[] HEX_DIGITS;
    private static SuiteFile instance = null;
    private static final String TAG = "SuiteFile";

    private Context context;
    /**
     * Null on the shared instance from the one-argument constructor. isInstalled, the path getters
     * and extractFromApk read it, so in this class they are called only on per-type instances.
     */
    private SuiteFileType fileType;
    private String baseDir;
    /**
     * Text after the dot in the installed file name; it is the empty string when no preference is
     * stored for the type.
     */
    private String extension;
    private String apkPath;
    private SharedPreferences prefs;
    /**
     * initSuiteModules and writeNewFile hold the lock of the instance they are called on. The
     * per-type instances they create never take their own lock.
     */
    private final ReentrantLock lock;

    /**
     * Builds the shared instance, which has no file type. It creates the base directory if needed
     * and ignores the result of mkdirs.
     */
    private SuiteFile(Context context) {
        this.context = context;
        this.baseDir =  context.getFilesDir().getAbsolutePath() + File.separator + "appiron_suite_files";
        this.apkPath = context.getApplicationInfo().sourceDir;
        this.prefs = context.getSharedPreferences("appiron_suite_pref", Context.MODE_PRIVATE);
        this.fileType = null;
        this.extension = null;

        File dir = new File(baseDir);
        if (!dir.exists())
            dir.mkdirs();
        this.lock = new ReentrantLock();
    }

    /**
     * Builds a per-type instance, loading the stored extension so that getInstalledPath names the
     * file currently installed.
     */
    private SuiteFile(Context context, SuiteFileType fileType) {
        this.context = context;
        this.baseDir = context.getFilesDir().getAbsolutePath() + File.separator + "appiron_suite_files";
        this.apkPath = context.getApplicationInfo().sourceDir;
        this.fileType = fileType;
        prefs = context.getSharedPreferences("appiron_suite_pref", Context.MODE_PRIVATE);
        this.extension = prefs.getString(fileType.getPrefKey(), "");

        File dir = new File(baseDir);
        if (!dir.exists())
            dir.mkdirs();
        this.lock = new ReentrantLock();
    }

    public static SuiteFile getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public void initSuiteModules(String keyPath) throws SuiteServiceException {
        if (!initialized) {
            // The second check under the lock stops a thread that waited here from repeating work
            // another thread already finished. The unlock is explicit because this return comes
            // before the try block.
            lock.lock();

            if (initialized) {
                lock.unlock();
                return ;
            }

            try {
                // A type that reports installed is skipped, so a restart only extracts what is
                // missing, while verification below still runs once per instance.
                for (SuiteFileType type : SuiteFileType.getAllTypes()) {
                    SuiteFile suiteFile = new SuiteFile(context, type);
                    if (!suiteFile.isInstalled()) {
                        suiteFile.extractFromApk();
                    }
                }

                verifyModules(keyPath, SuiteFile.baseDirFor(context));

                initialized = true;

            } finally {
                lock.unlock();
            }
        }
    }

    private void verifyModules(String keyPath, String baseDir) throws SuiteServiceException {
        // A nonzero native result becomes the exception, with the numeric code appended to the
        // decoded message.
        int result = n2643d(keyPath, baseDir);
        if (result != 0) {
            throw new SuiteServiceException(ModuleInfo.decryptString("") + result);
        }
    }

    /**
     * Synchronized on this object, which is separate from lock, so a reload can run at the same
     * time as initSuiteModules or writeNewFile.
     */
    public synchronized void reloadSuiteModules(String baseDir, byte option) throws SuiteServiceException {
        int result = n2643e(baseDir, option);
        if (result != 0) {
            throw new SuiteServiceException(ModuleInfo.decryptString("") + result);
        }
    }

    public String getSuiteModuleVersion() throws SuiteServiceException {
        return n2643a();
    }

    /**
     * The first call creates the instance. Later calls return it and ignore ctx. getInstance()
     * returns null until this has been called.
     */
    public static SuiteFile getInstance(Context ctx) {
        if (instance == null) {
            synchronized (SuiteFile.class) {
                SuiteFile ret = instance = new SuiteFile(ctx);
                return ret;
            }
        }
        return instance;
    }

    /**
     * Yields the same directory the constructors build, without needing an instance.
     */
    public static String baseDirFor(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "appiron_suite_files";
    }

    /**
     * Rereads the stored extension for the new type, so the path getters follow the switch.
     */
    private void setFileType(SuiteFileType fileType) {
        this.fileType = fileType;
        this.extension = prefs.getString(fileType.getPrefKey(), "");
    }

    public boolean isInstalled() {
        // For module types, both a stored extension and something at the base path are needed.
        // File.exists follows the symlink, so a link whose target is gone counts as not installed.
        if (fileType.isModule()) {
            if (extension.isEmpty()) return false;

            File file = new File(getBasePath());
            if (file.exists()) return true;

        } else {
            // For other types, a stored extension or an APK with no packaged entry for the type
            // counts as installed, so initSuiteModules never tries to extract a type the APK
            // lacks.
            if (!extension.isEmpty() || !hasPackagedFile())
                return true;
        }
        return false;
    }

    public boolean hasPackagedFile() {
        String prefix;
        // The prefix is a decoded root, the directory name and the type's path. For module types
        // the first supported ABI is inserted, so only libraries for the device's preferred ABI
        // match.
        if (!fileType.isModule()) {
            prefix = new StringBuilder().append(StringDecryptor.decode("")).append(File.separator)
                    .append("appiron_suite_files").append(File.separator)
                    .append(fileType.getPath()).toString();
        }
        else {
            prefix = new StringBuilder().append(ModuleInfo.decryptString("")).append(File.separator)
                    .append("appiron_suite_files").append(File.separator)
                    .append(Build.SUPPORTED_ABIS[0]).append(File.separator)
                    .append(fileType.getPath()).toString();
        }

        boolean result = false;
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(apkPath);

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // Stops at the first entry whose name starts with the prefix. Matching by prefix also
            // accepts versioned names such as the path followed by a suffix.
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().startsWith(prefix)) {
                    result = true;
                    break;
                }
            }

        } catch (IOException ex1) {
            throw new RuntimeException(ex1);

        } finally {
            try {
                zipFile.close();
            } catch (IOException ex1) {
                throw new RuntimeException(ex1);
            }
        }

        return result;
    }

    /**
     * appiron_suite_files/[FILE-TYPE].[Extension]
     */
    public String getInstalledPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(baseDir).append(File.separator);
        sb.append(fileType.getFileName());
        sb.append('.').append(extension);
        return sb.toString();
    }

    /**
     * appiron_suite_files/[FILE-TYPE]
     */
    public String getBasePath() {
        // The symlink location: a fixed name that callers can open without knowing the installed
        // version.
        StringBuilder sb = new StringBuilder();
        sb.append(baseDir).append(File.separator);
        sb.append(fileType.getFileName());
        return sb.toString();
    }

    public String getPathWithExtension(String newExt) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseDir).append(File.separator);
        sb.append(fileType.getFileName());
        sb.append('.').append(newExt);
        return sb.toString();
    }

    public boolean fileExists() {
        return new File(getInstalledPath()).exists();
    }

    private void installFromStream(String version, String expectedHash, InputStream is) throws SuiteServiceException {
        byte[] buf = new byte[8192];
        File installedFileOrLink = new File(getBasePath());
        File newFile = new File(getPathWithExtension(version));

        try {
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decode(""));
            DigestInputStream dis = new DigestInputStream(is, md);
            OutputStream copy = new FileOutputStream(newFile);
            int len = 0;
            while ((len = dis.read(buf)) != -1) {
                copy.write(buf, 0, len);
            }
            copy.close();
            String fileHash = toHex(md.digest());

            // On a mismatch the new copy is deleted before throwing, leaving the old link, file
            // and preference untouched.
            if (fileHash.compareToIgnoreCase(expectedHash) != 0) {
                Log.e(ModuleInfo.decryptString(""), String.format(StringDecryptor.decode(""), fileHash, expectedHash));
                if (newFile.exists()) {
                    newFile.delete();
                }
                throw new SuiteServiceException(String.format(StringDecryptor.decode(""), fileHash, expectedHash));
            }

            // The old link is removed first because Os.symlink fails with EEXIST when the link
            // path already exists.
            installedFileOrLink.delete();
            Os.symlink(newFile.getAbsolutePath(), installedFileOrLink.getAbsolutePath());

            // commit writes synchronously, so the new version is stored before the old file is
            // removed.
            prefs.edit().putString(fileType.getPrefKey(), version).commit();

            File fileWithExtension = new File(getInstalledPath());
            if (fileWithExtension.exists()) {
                if(!fileWithExtension.getAbsolutePath().endsWith(version)) {
                    fileWithExtension.delete();
                }
            }

        } catch (NoSuchAlgorithmException ex1) {
            throw new RuntimeException(ex1);
        } catch (FileNotFoundException ex1) {
            throw new RuntimeException(ex1);
        } catch (IOException ex1) {
            throw new RuntimeException(ex1);
        } catch (ErrnoException ex1) {
            throw new RuntimeException(ex1);
        }
    }

    public void writeNewFile(SuiteFileType fileType, String version, String expectedHash, InputStream is) throws SuiteServiceException {
        // Any failure is rethrown as SuiteServiceException with the original as its cause. That
        // includes RuntimeExceptions wrapping I/O errors and a SuiteServiceException from a hash
        // mismatch.
        SuiteFile suiteFile = new SuiteFile(context, fileType);
        lock.lock();
        try {
            suiteFile.installFromStream(version, expectedHash, is);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SuiteServiceException(e.getMessage(), e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Gives two characters per byte, high nibble first. Byte 0xA7 gives b = 167, 167 >>> 4 = 10
     * and 167 & 0xf = 7, so HEX_DIGITS[10] followed by HEX_DIGITS[7].
     */
    public static String toHex(byte[] digest) {
        byte[] buf = new byte[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // The mask turns a negative byte such as -89 into 167, so both shifts stay within the
            // 16-entry table.
            int b = digest[i] & 0xff;
            buf[i * 2] = HEX_DIGITS[b >>> 4];
            buf[i * 2 + 1] = HEX_DIGITS[b & 0xf];
        }
        return new String(buf, StandardCharsets.UTF_8);
    }

    /*
     * Copies this file type out of the APK, links it under its base path and
     * stores the installed filename extension (e.g. debug).
     */
    public void extractFromApk() throws SuiteServiceException {
        String prefix, path;
        if (!fileType.isModule()) {
            path = new StringBuilder().append(ModuleInfo.decryptString("")).append(File.separator)
                    .append("appiron_suite_files").append(File.separator)
                    .append(fileType.getPath()).toString();
            prefix = path;
        }
        else {
            path = new StringBuilder().append(StringDecryptor.decode("")).append(File.separator)
                    .append("appiron_suite_files").append(File.separator)
                    .append(Build.SUPPORTED_ABIS[0]).append(File.separator)
                    .append(fileType.getPath()).toString();
            prefix = new StringBuilder().append(path).toString();
        }

        Log.d(TAG, new StringBuilder().append(ModuleInfo.decryptString("")).append(fileType.getFileName()).append(StringDecryptor.decode("")).toString());
        ZipFile zipFile = null;
        BufferedInputStream bin = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            // Only the first matching entry is used. An exact name match means the file has no
            // version, and it is given the extension "debug".
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.getName().startsWith(prefix)) continue;
                bin = new BufferedInputStream(zipFile.getInputStream(entry));
                if (entry.getName().compareTo(prefix) == 0) {
                    extension = "debug";
                } else {
                    if (!fileType.isModule()) {
                        int index = entry.getName().lastIndexOf(ModuleInfo.decryptString(""));
                        extension = entry.getName().substring(index + 5);
                        Log.d(TAG, new StringBuilder().append(entry.getName()).append(StringDecryptor.decode("")).append(extension).toString());
                    }
                    else {
                        new StringBuilder().append(fileType.getPrefKey()).append(ModuleInfo.decryptString("")).append(Build.SUPPORTED_ABIS[0].replace(StringDecryptor.decode(""), ModuleInfo.decryptString(""))).toString();
                        // For modules the extension is everything after the first dot of the whole
                        // entry name, so "dir/mod.1.2" gives "1.2".
                        extension = entry.getName().substring(entry.getName().indexOf('.') + 1);
                        Log.d(TAG, new StringBuilder().append(entry.getName()).append(StringDecryptor.decode("")).append(extension).toString());
                    }
                }
                break;
            }

            // bin stays null only when no entry matched the prefix.
            if (bin == null) {
                Log.e(TAG, new StringBuilder().append(ModuleInfo.decryptString("")).append(fileType.getFileName()).toString());
                throw new SuiteServiceException(new StringBuilder().append(StringDecryptor.decode("")).append(fileType.getFileName()).toString());
            }

            File linkFile = new File(new StringBuilder().append(baseDir).append(File.separator).append(fileType.getFileName()).toString());
            File installFile = new File(linkFile + ModuleInfo.decryptString("") + extension);

            File dir = new File(baseDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Both the old real file and the old link are removed, so the copy starts from an
            // empty file and the symlink call below does not hit an existing path.
            if (installFile.exists()) {
                installFile.delete();
            }

            if (linkFile.exists()) {
                linkFile.delete();
            }

            FileOutputStream out = new FileOutputStream(installFile);
            BufferedOutputStream bOut = new BufferedOutputStream(out, 4096);
            byte[] buf = new byte[4096];
            try {
                while (true) {
                    int read = bin.read(buf, 0, buf.length);
                    if (read == -1) break;
                    bOut.write(buf, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new SuiteServiceException(new StringBuilder().append(StringDecryptor.decode("")).append(fileType.getFileName()).toString(), e);
            } finally {
                // The output is flushed and closed even when reading fails, so partial data may
                // stay on disk until the next extraction deletes it.
                try {
                    bOut.flush();
                    bOut.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            Os.symlink(installFile.getAbsolutePath(), linkFile.getAbsolutePath());

        } catch (IOException ex1) {
            ex1.printStackTrace();
            throw new RuntimeException(ex1);
        } catch (ErrnoException ex1) {
            throw new RuntimeException(ex1);

        } finally {
            try {
                zipFile.close();
            } catch (IOException ex1) {
                throw new RuntimeException(ex1);
            }
        }

        // Reached only after the symlink is created, because every failure above throws. A failed
        // extraction therefore stores no extension, and a module type still reports not installed.
        prefs.edit().putString(fileType.getPrefKey(), extension).commit();
    }

    /**
     * Native entry points whose return values are used as shown in this class: a version string,
     * and integer codes where 0 means success.
     */
    private native String n2643a() throws SuiteServiceException;
    private native int n2643d(String keyPath, String basePath) throws SuiteServiceException;
    private native int n2643e(String basePath, byte thrdCnt) throws SuiteServiceException;

    static {
        // Loading happens when the class is initialized, so a missing library makes every use of
        // SuiteFile fail with UnsatisfiedLinkError.
        System.loadLibrary(StringDecryptor.decode(""));
        // The decoded string is converted as ASCII bytes; toHex needs at least 16 entries here.
        HEX_DIGITS = ModuleInfo.decryptString("").getBytes(StandardCharsets.US_ASCII);
    }
}
