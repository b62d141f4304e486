package stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Guards the test JVM's setting: a .example host reaches the stand-in server, whose certificate the app's HTTP stack trusts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTrustTest {

    @Test
    public void okHttpReachesTheStandInOverHttps() throws Exception {
        StubServer.start();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://icnplus.example:11040/").build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().string().contains("Airport guide"));
        }
    }
}
