/*
 * Parses a JSON configuration into one SuiteFileEntry per file type, which getConfig looks up
 * later. Each type's settings come from a nested object named by the type's version name. Every
 * entry receives the same top-level value as its checksum. A type without a nested object is
 * logged and skipped, so getConfig returns null for it.
 */
package com.ai.suite.codec;

import android.os.Build;
import android.util.Log;

import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.constant.SuiteFileType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SuiteConfig {

    private HashMap<SuiteFileType, SuiteFileEntry> configs;

    public SuiteConfig(String jsonText) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonText);
        this.configs = new HashMap<SuiteFileType, SuiteFileEntry>(5);
        // optString yields an empty string rather than failing when the key is absent.
        final String checksum = jsonObject.optString(ModuleInfo.decryptString(""));
        for (SuiteFileType type: SuiteFileType.values()) {
            JSONObject config = jsonObject.optJSONObject(type.getVersionName());
            if (config == null) {
                Log.w(ModuleInfo.decryptString(""), ModuleInfo.decryptString("") + type.getVersionName() + ModuleInfo.decryptString(""));
            } else {
                SuiteFileEntry fileEntry = new SuiteFileEntry(this, type);
                fileEntry.setChecksum(checksum);
                if (type == SuiteFileType.COMMON) {
                    // COMMON stores its version as a JSON number, converted here to text, and
                    // other types read it as a string. getInt and getString throw JSONException on
                    // a missing key, which aborts the whole constructor.
                    fileEntry.setVersion(Integer.toString(config.getInt(ModuleInfo.decryptString(""))));
                } else {
                    fileEntry.setVersion(config.getString(ModuleInfo.decryptString("")));
                }
                fileEntry.setName(config.getString(ModuleInfo.decryptString("")));
                Object urlObject = config.get(ModuleInfo.decryptString(""));
                // The URL field is either a single string or an object keyed by ABI, from which
                // the device's primary ABI is taken.
                if (urlObject instanceof JSONObject) {
                    fileEntry.setUrl(((JSONObject) urlObject).getString(getPrimaryAbi()));
                } else {
                    fileEntry.setUrl(urlObject.toString());
                }
                this.configs.put(type, fileEntry);
            }
        }
    }

    public SuiteFileEntry getConfig(SuiteFileType fileType) {
        return this.configs.get(fileType);
    }

    private String getPrimaryAbi() {
        // The first entry of SUPPORTED_ABIS is the device's preferred ABI.
        return Build.SUPPORTED_ABIS[0];
    }

}
