/*
 * Parses a three-block signed license string, fills an AppIronSuiteResult from its payload, and
 * checks its signature and expiry. The constructor decodes the header, payload and signature and
 * takes the key and signature algorithms from the header, so every verify method relies on that
 * state. loadPublicKey, verifyFile and verifyDirectory turn key text into a PublicKey before
 * verifySignature runs; verifyWithResultKey takes the key from the result instead. checkExpiration
 * is separate and reads the expiry already loaded into the result.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.ModuleInfo;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedLicense {
  public File[] files;
  /**
   * One entry per key tried by verifyDirectory, in the same order as filePaths: the EMPTY marker
   * on success, otherwise an error description.
   */
  public List<String> results;
  /**
   * Filled by verifyDirectory with the text read from each file, in listing order, not with the
   * paths themselves; null until that method runs.
   */
  public List<String> filePaths;
  private static final String EMPTY = "";
  public final AppIronSuiteResult suiteResult;
  public String signedData;
  public String header, payload;
  /**
   * Raw bytes of the third block, checked against the header and payload in verifySignature.
   */
  public byte[] signature;
  public String signAlgorithm;
  public String keyAlgorithm;

  public SignedLicense(AppIronSuiteResult aResult, String aSignedData, PlaceholderOne aTag) throws AppIronSuiteResultException {
    this(aResult, aSignedData);
  }

  private SignedLicense(AppIronSuiteResult aResult, String aSignedData) throws AppIronSuiteResultException {
    suiteResult = aResult;
    signedData = aSignedData;

    // Expects header, payload and signature blocks
    String[] blocks = aSignedData.split(ConfigFileReader.decodeString(EMPTY));
    // Any other block count fails with 4001 before anything is decoded.
    if (blocks.length != 3) {
      throw new AppIronSuiteResultException(4001);
    }

    Base642 base64 = CodecFactory.mimeTable();

    // The header must be parsed first because it sets the algorithms used later; a rejected header
    // fails with 1004.
    header = new String(base64.decodeString(blocks[0]));
    if (!parseHeader(header)) {
      throw new AppIronSuiteResultException(1004);
    }

    payload = new String(base64.decodeString(blocks[1]));
    signature = base64.decodeString(blocks[2]);
    // The payload JSON is loaded into the caller's result object, so aResult is changed before any
    // signature check.
    AppIronSuiteResult.loadFromJson(aResult, payload);
  }

  /**
   * Accepts the header only when its JSON fields match the expected decoded values, and sets
   * keyAlgorithm and signAlgorithm; a missing field or malformed JSON throws JSONException here
   * and yields false.
   */
  private boolean parseHeader(String aHeader) {
    try {
      JSONObject json = new JSONObject(aHeader);

      if (json.getString(ModuleInfo.decryptString(EMPTY)).compareTo(ConfigFileReader.decodeString(EMPTY)) != 0) {
        return false;
      }

      if (json.getString(ModuleInfo.decryptString(EMPTY)).compareTo(ConfigFileReader.decodeString(EMPTY)) == 0) {
        keyAlgorithm = "RSA";
        signAlgorithm = EMPTY;
      } else if (json.getString(ModuleInfo.decryptString(EMPTY)).compareTo(ConfigFileReader.decodeString(EMPTY)) == 0) {
        keyAlgorithm = EMPTY;
        signAlgorithm = EMPTY;
      } else {
        return false;
      }

      return true;
    } catch (JSONException e) {
    }

    return false;
  }

  public void loadPublicKey(String aPublicKey) throws AppIronSuiteResultException {
    KeyFactory factory = null;
    try {
      // keyAlgorithm comes from parseHeader, which every constructed instance has passed; an
      // unknown algorithm is not reported as a license error and surfaces unchecked.
      factory = KeyFactory.getInstance(keyAlgorithm);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }

    byte[] keyBytes = null;
    try {
      // A decoding failure maps to 5002; a decode that is not an X.509 encoded public key maps to
      // 1003 below.
      keyBytes = CodecFactory.urlSafeTable().decodeString(aPublicKey);
    } catch (IllegalArgumentException e) {
      throw new AppIronSuiteResultException(5002);
    }

    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
    PublicKey key = null;
    try {
      key = factory.generatePublic(keySpec);
    } catch (InvalidKeySpecException e) {
      throw new AppIronSuiteResultException(1003);
    }

    verifySignature(key);
  }

  public void verifySignature(PublicKey aKey) throws AppIronSuiteResultException {
    // The verified bytes are everything before the last '.', so for "h.p.s" the input is "h.p":
    // the header and payload blocks as received, not their decoded text.
    byte[] dataBytes = signedData.substring(0, signedData.lastIndexOf('.')).getBytes();

    try {
      Signature signature = Signature.getInstance(signAlgorithm);
      signature.initVerify(aKey);
      signature.update(dataBytes);
      // A well-formed signature that does not match gives 1001; malformed signature bytes raise
      // SignatureException and give 1005; an unusable key gives 1006.
      if (!signature.verify(this.signature)) {
        throw new AppIronSuiteResultException(1001);
      }
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    } catch (InvalidKeyException e) {
      throw new AppIronSuiteResultException(1006);
    } catch (SignatureException e) {
      throw new AppIronSuiteResultException(1005);
    }
  }

  public void verifyWithResultKey() throws AppIronSuiteResultException {
    // Checks against the key obtained from the suite result rather than against key text.
    verifySignature(AppIronSuiteResult.getPublicKey(suiteResult));
  }

  public void verifyDirectory(String dirPath) throws IOException, AppIronSuiteResultException {
    File dir = new File(dirPath);
    // listFiles gives null when dirPath is not a readable directory, and files.length then throws
    // NullPointerException.
    files = dir.listFiles();
    filePaths = new ArrayList<>();
    results = new ArrayList<>();

    // Every file is read before any key is tried, so an unreadable file aborts with IOException
    // and nothing is verified.
    for(int i = 0; i < files.length; i++){
      String filePath = files[i].toString();
      ConfigFileReader fileReader = new ConfigFileReader();
      String publicKey = fileReader.readFileText(filePath);
      filePaths.add(publicKey);
    }

    for(int i = 0; i < filePaths.size(); i++){
      String key = filePaths.get(i);
      try{
        // Each key is tried on its own; a failure is recorded rather than thrown, so later keys
        // still get a chance.
        loadPublicKey(key);
        results.add(EMPTY);
      } catch (Exception e) {
        if( e instanceof AppIronSuiteResultException) {
          results.add(e.getMessage());
        } else {
          // Other exceptions, such as the RuntimeException for an unknown algorithm, are recorded
          // as class, separator and message.
          String result = e.getClass() + ModuleInfo.decryptString(EMPTY) + e.getMessage();
          results.add(result);
        }
      }
    }

    // One success among all keys is enough; an empty directory or a failure for every key ends
    // with 1007. Example: with three keys where only the second verifies, the method returns
    // normally.
    for(int i = 0; i < results.size(); i++){
      if(results.get(i).equals(EMPTY)){
        return;
      }
    }
    throw new AppIronSuiteResultException(1007);
  }

  public void verifyFile(String filePath) throws IOException, AppIronSuiteResultException {
    File file = new File(filePath);

    ConfigFileReader fileReader = new ConfigFileReader();
    // Reads the whole file as key text and verifies with it; read errors propagate as IOException.
    String publicKey = fileReader.readFileText(file.toString());
    loadPublicKey(publicKey);
  }

  public void checkExpiration() throws AppIronSuiteResultException {
    // The current time is taken in whole seconds, and the check fails only when it is strictly
    // past expiry: with exp 1000, time 1000 passes and time 1001 throws 1002.
    long currentTime = System.currentTimeMillis() / 1000L;
    long expDate = suiteResult.getExpDate();
    if (currentTime > expDate) {
      throw new AppIronSuiteResultException(1002);
    }
  }

  public File[] getFiles(){
    return files;
  }

  public List<String> getFilePaths(){
    return filePaths;
  }

  public List<String> getResults(){
    return results;
  }

  @Override
  public String toString() {
    // Returns the original, undecoded license string.
    return signedData;
  }
}
