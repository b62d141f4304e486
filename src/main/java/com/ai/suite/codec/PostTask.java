/*
 * Sends a string body by HTTP to a fixed address, as a Runnable so a caller can run it on another
 * thread. The constructor parses the address first and turns a malformed one into an unchecked
 * exception, so a task is only built with a valid URL. run opens the connection, sets the method
 * and one header, writes the body, and logs the address and status when the response is not 200.
 * Failures raising IOException are printed, not thrown, so the caller is not told of them.
 */
package com.ai.suite.codec;

import android.util.Log;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class PostTask implements Runnable {
    private URL url;
    private String body;

    public PostTask(String url, String body) {
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        this.body = body;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection)this.url.openConnection();
            conn.setRequestMethod(SuiteServiceException.decodeString(""));
            conn.setDoOutput(true);
            conn.setRequestProperty(ConfigFileReader.decodeString((Object) ""), SuiteServiceException.decodeString(""));
            conn.setUseCaches(false);
            // The writer is closed before the response code is read, so the whole body is sent
            // first.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
            writer.write(this.body);
            writer.flush();
            writer.close();
            if (conn.getResponseCode() != 200) {
                Log.w(ConfigFileReader.decodeString((Object) ""), SuiteServiceException.decodeString("") + this.url.toString());
                Log.w(ConfigFileReader.decodeString((Object) ""), conn.getResponseCode() + conn.getResponseMessage());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            conn.disconnect();
        }

    }
}
