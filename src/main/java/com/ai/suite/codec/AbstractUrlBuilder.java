/*
 * Builds the URLs the suite requests and supplies the device and package details that go into
 * them. The base URL comes from the subclass's mapValue and seeds a shared StringBuffer;
 * subclasses produce each URL by cutting that buffer back to the base with truncateUrl and then
 * appending segments. Package name and version string are computed on first use and cached in
 * fields.
 */
package com.ai.suite.codec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.eltenor.appiron.suite.result.info.ModuleInfo;

import java.net.URL;

public abstract class AbstractUrlBuilder {

    public Context context;

    public String cachedPackageName;

    public String cachedVersion;

    public String baseUrl;

    public StringBuffer urlBuffer;

    public AbstractUrlBuilder(Context context, String testUrl) {
        this.context = context;
        // mapValue runs inside this constructor, so an override executes before the subclass's own
        // field initializers and sees those fields unset.
        this.baseUrl = mapValue(testUrl);
        this.urlBuffer = new StringBuffer(baseUrl);
    }

    public abstract URL buildDeviceUrl();
    public abstract URL buildBaseUrl();
    public abstract URL buildDownloadUrl(SuiteFileEntry fileEntry);
    public abstract String mapValue(String sourceUrl);

    /**
     * Removes every character after the base length and returns the same shared buffer. For
     * example, a base of length 10 in a buffer of length 25 loses characters 10 to 24.
     */
    public StringBuffer truncateUrl() {
        return urlBuffer.delete(baseUrl.length(), urlBuffer.length());
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(),
                ConfigFileReader.decodeString((Object) ""));
    }

    public String getPackageName() {
        if (cachedPackageName == null) cachedPackageName = context.getPackageName();
        return cachedPackageName;
    }

    public String getVersionString() {
        if (cachedVersion == null) {
            PackageInfo packageInfo;
            try {
                // Flag 0 requests no optional PackageInfo sections, only the basic fields such as
                // versionName and versionCode.
                packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is rethrown unchecked, so callers never see a checked
                // exception.
                throw new RuntimeException(e);
            }
            cachedVersion = String.format(ModuleInfo.decryptString(""),
                    packageInfo.versionName, packageInfo.versionCode);
        }
        return cachedVersion;
    }

    public String getPrimaryAbi() {
        // Uses the first, most preferred entry of Build.SUPPORTED_ABIS, with one substring
        // substitution applied.
        return Build.SUPPORTED_ABIS[0].replace(ConfigFileReader.decodeString((Object) ""), ModuleInfo.decryptString(""));
    }

    public String getRawAbi() {
        return Build.SUPPORTED_ABIS[0];
    }
}
