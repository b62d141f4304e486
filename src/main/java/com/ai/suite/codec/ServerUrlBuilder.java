/*
 * Builds server URLs from a base address plus details supplied by the parent builder: package
 * name, version string, a device identifier and the primary ABI. mapValue extends the configured
 * base value. The build methods start from the parent's truncateUrl buffer and append fixed
 * segments. A malformed result is rethrown unchecked as RuntimeException.
 */
package com.ai.suite.codec;

import android.content.Context;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.net.MalformedURLException;
import java.net.URL;

public class ServerUrlBuilder extends AbstractUrlBuilder {

    public ServerUrlBuilder(Context context, String baseUrl) {
        super(context, baseUrl);
    }

    @Override
    public String mapValue(String value) {
        StringBuffer buffer = new StringBuffer(value);
        // An empty value throws StringIndexOutOfBoundsException here. The extra segment is
        // appended only when the value does not already end in '/'.
        if(buffer.charAt(buffer.length() - 1) != '/'){
            buffer.append(SuiteServiceException.decodeString(""));
        }
        buffer.append(SuiteServiceException.decodeString(""));
        buffer.append(SuiteServiceException.decodeString("")).append(getPackageName());
        buffer.append(SuiteServiceException.decodeString("")).append(getVersionString());
        return buffer.toString();
    }

    @Override
    public URL buildDeviceUrl() {
        StringBuffer buffer = this.truncateUrl();
        buffer.append(SuiteServiceException.decodeString(""));
        buffer.append(SuiteServiceException.decodeString("")).append(getAndroidId());
        try {
            return new URL(buffer.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public URL buildBaseUrl() {
        StringBuffer buffer = this.truncateUrl();
        buffer.append(SuiteServiceException.decodeString(""));
        buffer.append(SuiteServiceException.decodeString("")).append(getAndroidId());
        // Unlike buildDeviceUrl, this also appends the primary ABI.
        buffer.append(SuiteServiceException.decodeString("")).append(getPrimaryAbi());
        try {
            return new URL(buffer.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public URL buildDownloadUrl(SuiteFileEntry entry) {
        StringBuffer buffer = this.truncateUrl();
        buffer.append(SuiteServiceException.decodeString("")).append(entry.getVersion());
        buffer.append(SuiteServiceException.decodeString("")).append(entry.getName());
        // COMMON files get no ABI segment, and every other file type gets the primary ABI
        // appended.
        if (entry.getFileType() != SuiteFileType.COMMON) {
            buffer.append(SuiteServiceException.decodeString("")).append(getPrimaryAbi());
        }
        try {
            return new URL(buffer.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
