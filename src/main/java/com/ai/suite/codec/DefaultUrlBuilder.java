/*
 * Concrete URL builder that uses the source URL unchanged as its base. The device and base URLs
 * reuse the inherited buffer: each cuts it back to the base, appends fixed segments (and the
 * Android settings value for the device URL) and copies the result into a new URL. Download URLs
 * use a fresh buffer built from the file entry's fields and the device ABI. Every
 * MalformedURLException is rethrown unchecked.
 */
package com.ai.suite.codec;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.net.MalformedURLException;
import java.net.URL;

public class DefaultUrlBuilder extends AbstractUrlBuilder {
    public DefaultUrlBuilder(Context context, String sourceUrl) {
        super(context, sourceUrl);
    }

    @Override
    public URL buildDeviceUrl() {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                StringDecryptor.decode(""));
        // append returns the same buffer, so url and urlBuf are one object and url.toString()
        // includes every appended segment.
        StringBuffer url = truncateUrl();
        StringBuffer urlBuf = url.append(SuiteServiceException.decodeString(""));
        urlBuf.append(StringDecryptor.decode(""))
                .append(SuiteServiceException.decodeString("")+androidId);

        try {
            // Converting to a String copies the current text, so later reuse of the shared buffer
            // does not change this URL.
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public URL buildBaseUrl() {
        StringBuffer url = truncateUrl();
        StringBuffer urlBuffer = url.append(StringDecryptor.decode(""));
        try {
            return new URL(urlBuffer.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public URL buildDownloadUrl(SuiteFileEntry fileEntry) {
        // Starts from getChecksum(); an empty value makes charAt(-1) throw
        // StringIndexOutOfBoundsException.
        StringBuffer url = new StringBuffer(fileEntry.getChecksum());
        // The segment is appended only when the text does not already end with '/', so an ending
        // slash is not followed by the segment.
        if (url.charAt(url.length() - 1) != '/') url.append(SuiteServiceException.decodeString(""));
        url.append(fileEntry.getName());
        if (url.charAt(url.length() - 1) != '/') url.append(StringDecryptor.decode(""));
        // Non-COMMON files get ABI-specific path parts; COMMON files use only the file type's
        // name.
        if (fileEntry.getFileType() != SuiteFileType.COMMON) {
            url.append(getRawAbi()).append(SuiteServiceException.decodeString(""));
            url.append(fileEntry.getFileType().getFileName()).append(StringDecryptor.decode(""))
                    .append(Build.SUPPORTED_ABIS[0].replace(SuiteServiceException.decodeString(""), StringDecryptor.decode("")));
        } else {
            url.append(fileEntry.getFileType().getFileName());
        }
        // The version always comes last, after one more fixed segment.
        url.append(SuiteServiceException.decodeString("")).append(fileEntry.getVersion());
        try {
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String mapValue(String sourceUrl) {
        // Identity mapping, so the base equals the URL passed to the constructor.
        return sourceUrl;
    }
}
