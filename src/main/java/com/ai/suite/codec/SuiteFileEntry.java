/*
 * Mutable record of one suite file, tied at construction to its owning SuiteConfig and its file
 * type. Name, URL, version and checksum are filled in later through setters.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

public class SuiteFileEntry {
  public final SuiteConfig owner;
  public String name;
  public String url;
  public String version;
  public SuiteFileType fileType;
  public String checksum;

  public SuiteFileEntry(SuiteConfig aConfig, SuiteFileType aFileType) {
    owner = aConfig;
    fileType = aFileType;
  }

  public String getName() {
    return name;
  }

  public void setName(String aName) {
    name = aName;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String aUrl) {
    url = aUrl;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String aVersion) {
    version = aVersion;
  }

  public SuiteFileType getFileType() {
    return fileType;
  }

  public void setFileType(SuiteFileType aFileType) {
    this.fileType = aFileType;
  }

  public String getChecksum() {
    return checksum;
  }

  public void setChecksum(String aChecksum) {
    checksum = aChecksum;
  }

  @Override
  public String toString() {
    // The format string comes from SuiteServiceException.decodeString and receives type, name,
    // version and URL in that order; checksum and owner are not shown, and a null fileType makes
    // this throw NullPointerException.
    String format = SuiteServiceException.decodeString("");
    return String.format(format, fileType.toString(), name, version, url);
  }

}
