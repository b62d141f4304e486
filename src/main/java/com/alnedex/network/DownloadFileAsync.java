/*
 * Downloads one URL to a local file on a background thread, then reports to an OnNetworkListener
 * on the main thread. The constructor starts the work at once: doExecution copies the stream and
 * records an error code and a completion percent, and doPostExecution turns them into onSuccess or
 * onError. Error code 3 means an I/O failure or an interruption, and 6 means the copy ended before
 * the reported length was reached. Both codes cause the partial file to be deleted.
 */
package com.alnedex.network;

import android.os.Handler;
import android.os.Looper;

import com.alnedex.listener.OnNetworkListener;
import com.alnedex.util.DLog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadFileAsync {
    private int mType;
    private String datetime;
    /**
     * 0 means the copy finished without an exception; 3 is set on an I/O error or an interruption.
     */
    int mError = 0;
    private OnNetworkListener listener;
    private int percent = 0;
    private String path;

    public DownloadFileAsync(OnNetworkListener listener, int requestType, String datetime, final String... params) {
        this.listener = listener;
        this.mType = requestType;
        this.datetime = datetime;

        // A new single-thread executor is created for each download; shutdown right after execute
        // lets the queued task finish and then ends the thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        service.execute(new Runnable() {
            @Override
            public void run() {
                doExecution(params);
                // Results are posted to the main looper so that listener callbacks run on the main
                // thread after the worker is done.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        doPostExecution(mError);
                    }
                });
            }
        });
        service.shutdown();
    }

    void doExecution(String... params) {
        mError = 0;
        int count;
        InputStream input = null;
        OutputStream output = null;
        // params[0] is the URL and params[1] the target path; with fewer than two entries this
        // throws before the try block.
        DLog.v("IPSSDK", "params : " + params[0] + ", " + params[1]);
        try {
            Thread.sleep(100);
            String url = params[0];
            path = params[1];

            URL urls = new URL(url);
            // This connection only supplies the content length; the bytes are read through a
            // second stream opened on the same URL.
            URLConnection conection = urls.openConnection();
            conection.connect();

            int lenghtOfFile = conection.getContentLength();

            input = new BufferedInputStream(urls.openStream());
            output = new FileOutputStream(path);

            byte data[] = new byte[1024];

            long total = 0;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Integer division keeps percent at 0 until the bytes read reach the reported
                // length, then makes it 100. With 2048 bytes reported, 1024 read gives 0 and 2048
                // gives 100. An unknown length of -1 makes it negative.
                percent = (int) ((total / lenghtOfFile * 100) + 0.5f);
                output.write(data, 0, count);
            }
            // An unknown length counts as complete once the stream ends.
            if (lenghtOfFile < 0) {
                percent = 100;
            }
            output.flush();

            output.close();
            input.close();
        } catch (InterruptedException | IOException e) {
            DLog.e("HIOTEST", "Exception : " + e);
            // The partial file is removed before error code 3 is recorded.
            File rmFile = new File(path);
            if (rmFile.delete()) {
                DLog.d("HIOTEST", "File Delete is Success : " + path);
            } else {
                DLog.d("HIOTEST", "File Delete is Fail : " + path);
            }
            mError = 3;
        } finally {
            // Closing again here covers the failure path; on success the streams are already
            // closed.
            closeQuietly(output);
            closeQuietly(input);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            DLog.e("HIOTEST", "Exception : " + e);
        }
    }

    void doPostExecution(int error) {
        if (error != 0) {
            listener.onError(mType, error);
            return;
        }

        // Success passes a null response; any percent under 100 reports error code 6 and deletes
        // the file.
        if (percent >= 100) {
            if (listener != null) {
                listener.onSuccess(mType, datetime, null);
            }
        } else {
            if (listener != null) {
                listener.onError(mType, 6);
            }
            File rmFile = new File(path);
            if (!rmFile.delete()) {
                DLog.e("HIOTEST", " Fail to Delete File." + path);
            }
        }
    }
}
