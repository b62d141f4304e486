package com.eltenor.appiron.suite.service.constant;

/**
 * The kinds of AppIron suite file that SuiteFile installs and UpdateChecker updates. The SDK's own list and
 * its file names are not in this tree; these are the two kinds the code names, each keyed by its own name.
 * COMMON is the one file without a per-ABI build (the URL builders add no ABI for it).
 */
public enum SuiteFileType {
    COMMON,
    NUMERIC_VERSION;

    public static SuiteFileType[] getTypes() {
        return values();
    }

    public static SuiteFileType[] getAllTypes() {
        return values();
    }

    public boolean isModule() {
        return this != COMMON;
    }

    public String getFileName() {
        return name();
    }

    public String getPath() {
        return name();
    }

    public String getPrefKey() {
        return name();
    }

    public String getVersionName() {
        return name();
    }

    /** This kind's bit in the reload mask passed to SuiteFile.reloadSuiteModules. */
    public byte flag() {
        return (byte) (1 << ordinal());
    }
}
