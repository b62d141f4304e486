/*
 * Checks a remote server for a newer suite update index and, when one exists, downloads each
 * changed module file and has SuiteFile reload them, reporting an integer result code through a
 * ResultListener. Static factories parse the update URL from config text and choose a URL builder.
 * run() then fetches the latest index, compares it with the index saved in the
 * "appiron_suite_pref" preferences, fetches and parses the module description, and hands it to
 * downloadModules. The saved index and app version label are written only after every step
 * succeeds, so a failed run leaves the old index and the same update is seen again next time.
 */
package com.eltenor.appiron.suite.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ai.suite.codec.CheckerLogger;
import com.ai.suite.codec.ProgressLogger;
import com.ai.suite.codec.AbstractUrlBuilder;
import com.ai.suite.codec.DefaultUrlBuilder;
import com.ai.suite.codec.SuiteConfig;
import com.ai.suite.codec.ConfigFileReader;
import com.ai.suite.codec.ServerUrlBuilder;
import com.ai.suite.codec.ResultListener;
import com.ai.suite.codec.SuiteFileEntry;
import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable and does all its work in run(), so setData and setCallback only affect a run
 * started after them.
 */
public class UpdateChecker implements Runnable {

    public final String logTag = "AppIronSuiteUpdate";

    private final AbstractUrlBuilder source;
    /**
     * Connect and read timeout for readResponse; stays 5000 unless the four-argument constructor
     * replaces it.
     */
    private int timeoutMillis = 5000;
    private final Context context;
    /**
     * Gets one result code on each normal exit of run(): 0 when already current or updated, 11117
     * for entry failures, 11116 for description failures, 11115 for download failures.
     */
    private ResultListener callback;
    private SuiteFile suiteFile;
    /**
     * Request body for postForResponse; null means no body is written.
     */
    private String data;
    private final String suiteId;

    /**
     * Creates Cloud-based module updater
     *
     * @param context  context of caller
     * @param suiteId  suite ID
     * @param source   URL builder for the update files
     */
    private UpdateChecker(Context context, String suiteId, AbstractUrlBuilder source) {
        // Keeps the 5000 ms default and uses a CheckerLogger as callback; the SuiteFile instance
        // is the module store used by run() and downloadModules.
        this.suiteId = suiteId;
        this.context = context;
        this.source = source;
        this.callback = new CheckerLogger(this);
        this.suiteFile = SuiteFile.getInstance(context);
    }

    /**
     * Creates Server-based module updater
     *
     * @param context      context of caller
     * @param suiteId      suite ID
     * @param source       URL builder for the update files
     * @param timeoutLimit timeout limit in milliseconds
     */
    private UpdateChecker(Context context, String suiteId, AbstractUrlBuilder source, int timeoutLimit) {
        // timeoutLimit replaces the 5000 ms default, and the default callback is a ProgressLogger
        // rather than a CheckerLogger.
        this.suiteId = suiteId;
        this.context = context;
        this.source = source;
        this.timeoutMillis = timeoutLimit;
        this.callback = new ProgressLogger(this);
        this.suiteFile = SuiteFile.getInstance(context);
    }

    /**
     * Wraps the parsed URL in a DefaultUrlBuilder rather than a ServerUrlBuilder, and the builder
     * type decides in run() whether the entry is read or posted; the full config text also becomes
     * the suite ID.
     */
    public static UpdateChecker getCloudChecker(Context context, String configData) throws SuiteServiceException {
        String urlString = parseUpdateUrl(configData);
        DefaultUrlBuilder builder = new DefaultUrlBuilder(context, urlString);
        return new UpdateChecker(context, configData, builder);
    }

    /**
     * Uses a ServerUrlBuilder, so run() reads the entry with readResponse; parseUpdateUrl throws
     * SuiteServiceException 11117 when no valid URL is found.
     */
    public static UpdateChecker createUpdater(Context context, String configData) throws SuiteServiceException {
        String urlString = parseUpdateUrl(configData);
        ServerUrlBuilder builder = new ServerUrlBuilder(context, urlString);
        return new UpdateChecker(context, configData, builder);
    }

    /**
     * flag becomes the constructor's timeoutLimit, so it sets the connect and read timeout in
     * milliseconds, e.g. 10000 gives ten seconds.
     */
    public static UpdateChecker createUpdaterWithFlag(Context context, String configData, int flag) throws SuiteServiceException {
        String urlString = parseUpdateUrl(configData);
        ServerUrlBuilder builder = new ServerUrlBuilder(context, urlString);
        return new UpdateChecker(context, configData, builder, flag);
    }

    public static UpdateChecker createUpdaterWithFlagAndUrl(Context contextRef, String configContent, int flag,
                                                            String replaceUrl) throws SuiteServiceException {
        // parseUpdateUrl runs even when replaceUrl is given, so the config text must still hold a
        // valid URL or the call throws before the replacement is used.
        String srcUrl = parseUpdateUrl(configContent);
        if (replaceUrl == null) {
            return new UpdateChecker(contextRef, configContent, new ServerUrlBuilder(contextRef, srcUrl), flag);
        } else {
            // A non-null replaceUrl is used as is, without the isValidUrl check the parsed URL
            // went through.
            srcUrl = replaceUrl;
            return new UpdateChecker(contextRef, configContent, new ServerUrlBuilder(contextRef, srcUrl), flag);
        }
    }


    public void setData(String data) {
        this.data = data;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Same private preferences file downloadModules reads; holds the last applied update index
        // and the app version label saved with it.
        SharedPreferences SharedPref = context.getSharedPreferences("appiron_suite_pref", Context.MODE_PRIVATE);

        try {
            // Module files must be loaded before downloadModules reads their versions; a failure
            // ends the run with the exception's own error code.
            suiteFile.initSuiteModules(suiteId);
        } catch (SuiteServiceException e) {
            callback.onResult(e.getErrorCode());
            Log.e(logTag, ConfigFileReader.decodeString((Object) ""));
            return;
        }

        // fetch latest update entry
        Log.d(logTag, SuiteServiceException.decodeString("") + source.buildDeviceUrl());

        String updateEntryContent;

        // ServerUrlBuilder sources read the entry with readResponse; any other builder posts data
        // through postForResponse.
        if (source instanceof ServerUrlBuilder) {
            updateEntryContent = readResponse(source.buildDeviceUrl());
        } else {
            updateEntryContent = postForResponse(source.buildDeviceUrl(), data);
        }

        // Both fetch helpers return null on a non-200 status and on IOException, so either case
        // ends here with 11117.
        if (updateEntryContent == null) {
            callback.onResult(11117);
            Log.e(logTag, ConfigFileReader.decodeString((Object) "") + source.buildDeviceUrl()
                    + SuiteServiceException.decodeString(""));
            return;
        }

        // Cleared so a later run() on this instance posts no body unless setData is called again.
        data = null;

        int latestUpdateIdx;
        // Index of the last fully applied update; 0 when none was saved.
        int oldUpdateIdx = SharedPref.getInt("suite_update_index", 0);
        String appVer = SharedPref.getString("", "");
        // If a label was saved and differs from the current app's, the saved index drops to 0, so
        // any latest index other than 0 triggers an update, e.g. saved 7 for an older build and
        // latest 7 gives 0 != 7.
        if (!appVer.equals("") && !appVer.equals(getVersionLabel())) {
            Log.d(logTag, ConfigFileReader.decodeString((Object) ""));
            oldUpdateIdx = 0;
        }

        Log.d(logTag, SuiteServiceException.decodeString("") + oldUpdateIdx + ConfigFileReader.decodeString((Object) "")
                + updateEntryContent + SuiteServiceException.decodeString(""));

        try {
            // The entry body must be a bare integer; readResponse joins lines without separators,
            // so "42" followed by a newline parses as 42, while anything non-numeric gives 11117.
            latestUpdateIdx = Integer.parseInt(updateEntryContent);
        } catch (NumberFormatException e) {
            callback.onResult(11117);
            Log.e(logTag, ConfigFileReader.decodeString((Object) "") + updateEntryContent);
            return;
        }

        // is there update?
        if (oldUpdateIdx == latestUpdateIdx) {
            callback.onResult(0);
            return;
        }

        // fetch latest update file
        Log.d(logTag, SuiteServiceException.decodeString("") + updateEntryContent);
        Log.d(logTag, source.buildBaseUrl().toString());

        // The module description is always read with readResponse, even when the entry was posted.
        String moduleDesc = readResponse(source.buildBaseUrl());
        if (moduleDesc == null) {
            callback.onResult(11116);
            Log.e(logTag, ConfigFileReader.decodeString((Object) "") + source.buildBaseUrl()
                    + SuiteServiceException.decodeString(""));
            return;
        }

        Log.d(logTag, ConfigFileReader.decodeString((Object) "") + moduleDesc);

        SuiteConfig config;

        try {
            // A parse failure is reported with the same 11116 code as a failed fetch.
            config = new SuiteConfig(moduleDesc);
        } catch (JSONException e) {
            callback.onResult(11116);
            e.printStackTrace();
            return;
        }

        try {
            downloadModules(source, config);
        } catch (SuiteServiceException e) {
            callback.onResult(11115);
            e.printStackTrace();
            return;
        }

        // Saved only after downloadModules returns, which it also does when single downloads were
        // skipped for non-200 responses; the two edits commit separately.
        SharedPref.edit().putInt("suite_update_index", latestUpdateIdx).commit();
        SharedPref.edit().putString("", getVersionLabel()).commit();
        callback.onResult(0);
    }

    /**
     * Returns the body with line breaks removed, or null on a non-200 status or IOException; both
     * timeouts come from timeoutMillis.
     */
    private String readResponse(final URL requestUrl) {
        final StringBuffer responseBuff = new StringBuffer();
        String srcData = null;

        try {
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();

            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setRequestMethod(SuiteServiceException.decodeString(""));
            conn.setUseCaches(false);

            int responseStatus = conn.getResponseCode();
            if (responseStatus != HttpURLConnection.HTTP_OK) {
                return null;
            }

            InputStreamReader streamReader = new InputStreamReader(conn.getInputStream(),
                    ConfigFileReader.decodeString((Object) ""));
            BufferedReader reader = new BufferedReader(streamReader);

            String rawLine;
            while ((rawLine = reader.readLine()) != null) {
                responseBuff.append(rawLine);
            }

            srcData = responseBuff.toString();
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
        }

        return srcData;
    }

    /**
     * Writes reqData as the body only when it is non-null, then reads the reply the same way
     * readResponse does; this method sets no timeouts.
     */
    private String postForResponse(URL requestUrl, String reqData) {
        StringBuffer responseBuff = new StringBuffer();
        HttpURLConnection conn;
        InputStreamReader streamReader;
        String srcData = null;

        try {
            conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setRequestMethod(SuiteServiceException.decodeString(""));
            conn.setUseCaches(false);

            if (reqData != null) {
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(reqData);
                writer.flush();
                writer.close();
            }

            int responseStatus = conn.getResponseCode();
            if (responseStatus != HttpURLConnection.HTTP_OK) {
                return null;
            }

            streamReader = new InputStreamReader(conn.getInputStream(), ConfigFileReader.decodeString((Object) ""));
            BufferedReader reader = new BufferedReader(streamReader);

            String rawLine;
            while ((rawLine = reader.readLine()) != null) {
                responseBuff.append(rawLine);
            }

            srcData = responseBuff.toString();
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
        }

        return srcData;
    }

    /**
     * Compares each module type's configured version with the installed version from suiteFile,
     * downloads only those that differ, stores them with writeNewFile and collects their flags in
     * a mask; IO, protocol and JSON errors become SuiteServiceException, which run() reports as
     * 11115.
     */
    private void downloadModules(AbstractUrlBuilder builder, SuiteConfig config) throws SuiteServiceException {
        SharedPreferences SharedPref = context.getSharedPreferences("appiron_suite_pref", Context.MODE_PRIVATE);

        String appVer = SharedPref.getString("", "");

        String versionJson = suiteFile.getSuiteModuleVersion();
        Log.d(logTag, SuiteServiceException.decodeString("") + versionJson);

        URL mUrl;
        HttpURLConnection conn = null;
        InputStream is;
        byte modUpdateValue = 0;

        try {
            JSONObject versionObj = new JSONObject(versionJson);
            // Types without an entry in the config are skipped, so the description need only list
            // modules it provides.
            for (SuiteFileType type : SuiteFileType.getTypes()) {
                SuiteFileEntry update = config.getConfig(type);
                if (update == null) continue;
                String targetVer;
                // NUMERIC_VERSION compares by exact string match against the stored integer:
                // stored 3 skips update "3" and downloads update "4".
                if (type == SuiteFileType.NUMERIC_VERSION) {
                    targetVer = Integer.toString(versionObj.getInt(type.getVersionName()));
                    if (!appVer.equals("") && !appVer.equals(getVersionLabel())) {
                        Log.d(logTag, ConfigFileReader.decodeString((Object) ""));
                        // After an app version change the stored version is ignored, so the module
                        // is downloaded again unless the update's version string is itself empty.
                        targetVer = "";
                    }
                    Log.d(logTag, SuiteServiceException.decodeString("") + update.getVersion()
                            + ConfigFileReader.decodeString((Object) "") + targetVer
                            + SuiteServiceException.decodeString(""));
                    if (update.getVersion().compareTo(targetVer) == 0) {
                        Log.d(logTag, ConfigFileReader.decodeString((Object) ""));
                        continue;
                    }
                } else {
                    targetVer = versionObj.getString(type.getVersionName());
                    if (!appVer.equals("") && !appVer.equals(getVersionLabel())) {
                        Log.d(logTag, SuiteServiceException.decodeString(""));
                        targetVer = "";
                    }
                    Log.d(logTag, ConfigFileReader.decodeString((Object) "") + update.getVersion()
                            + SuiteServiceException.decodeString("") + targetVer
                            + ConfigFileReader.decodeString((Object) ""));
                    // Other types are skipped when the update version starts with the stored one:
                    // stored "1.2" skips "1.2.5" but downloads "1.3"; an empty stored version
                    // never skips.
                    if (!targetVer.equals("") && update.getVersion().startsWith(targetVer)) {
                        Log.d(logTag, SuiteServiceException.decodeString(""));
                        continue;
                    }
                }

                mUrl = builder.buildDownloadUrl(update);
                Log.d(logTag, ConfigFileReader.decodeString((Object) "") + mUrl.toString());
                conn = (HttpURLConnection) mUrl.openConnection();
                conn.setRequestMethod(SuiteServiceException.decodeString(""));
                conn.setUseCaches(false);
                // A non-200 download skips only this type; the loop continues and the run can
                // still succeed without it.
                if (!(conn.getResponseCode() == HttpURLConnection.HTTP_OK)) {
                    Log.w(logTag, ConfigFileReader.decodeString((Object) "") + mUrl.toString());
                    continue;
                }

                is = conn.getInputStream();
                suiteFile.writeNewFile(type, update.getVersion(), update.getUrl(), is);
                // Each stored type adds its flag; if the stored types had flags 1 and 4 the mask
                // would be 5.
                modUpdateValue |= type.flag();
            }
        } catch (ProtocolException e) {
            throw new SuiteServiceException(e.getMessage(), e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SuiteServiceException(e.getMessage(), e);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new SuiteServiceException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // reload suite modules
        if (modUpdateValue != 0) {
            Log.d(logTag, SuiteServiceException.decodeString("") + modUpdateValue);
            try {
                suiteFile.reloadSuiteModules(suiteId, modUpdateValue);
            } catch (SuiteServiceException e) {
                e.printStackTrace();
            }
            Log.d(logTag, ConfigFileReader.decodeString((Object) "") + 0);
        }
    }

    /**
     * Scans the config text line by line for a line starting with a prefix from
     * SuiteServiceException.decodeString and keeps everything after its first nine characters.
     * Scanning stops at the first empty line, so the URL must appear in the leading block. No
     * valid URL throws 11117; a read error throws 10416.
     */
    private static String parseUpdateUrl(String srcData) throws SuiteServiceException {
        BufferedReader reader = new BufferedReader(new StringReader(srcData));
        String configFileUrl = null;
        String sLine;

        try {
            while ((sLine = reader.readLine()) != null) {
                if (sLine.startsWith(SuiteServiceException.decodeString(""))) {
                    configFileUrl = sLine.substring(9);
                    break;
                }

                // stop searching at the first empty line
                if (sLine.length() == 0) {
                    break;
                }
            }
        } catch (IOException e) {
            throw new SuiteServiceException(10416, SuiteServiceException.decodeString(""));
        }

        if (!isValidUrl(configFileUrl)) {
            throw new SuiteServiceException(11117, ConfigFileReader.decodeString((Object) "") + configFileUrl);
        }

        return configFileUrl;
    }

    /**
     * Accepts a string only when it parses as a URL and also converts to a URI, so a URL
     * containing a space, which a URI rejects, returns false.
     */
    private static boolean isValidUrl(String urlStr) {
        try {
            new URL(urlStr).toURI();
        } catch (MalformedURLException | URISyntaxException e) {
            return false;
        }
        return true;
    }

    /**
     * Formats this app's versionName and versionCode with a pattern from ConfigFileReader; run()
     * stores the label after a successful update and compares it on later runs to detect an app
     * upgrade. A missing package becomes an unchecked RuntimeException, which escapes run()
     * without any callback.
     */
    public String getVersionLabel() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            return String.format(ConfigFileReader.decodeString((Object) ""), info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public String getPackageName() {
        return context.getPackageName();
    }

}
