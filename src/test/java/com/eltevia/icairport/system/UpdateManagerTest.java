/*
 * Checks UpdateManager.checkUpdate against four server versions: 4.0.9 and 4.1.0 must give
 * APP_UPDATE, while 4.0.8 and the two-part 4.0 must give APP_NOT_UPDATE.
 */
package com.eltevia.icairport.system;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The version check's rule: only a newer server version (major.minor.patch) asks for the update popup. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void onlyANewerServerVersionAsksForAnUpdate() {
        // Built on the Robolectric application context; each call passes only the server's version
        // string.
        UpdateManager um = new UpdateManager(ApplicationProvider.getApplicationContext());
        assertEquals(UpdateManager.APP_UPDATE, um.checkUpdate("4.0.9"));
        assertEquals(UpdateManager.APP_UPDATE, um.checkUpdate("4.1.0"));
        assertEquals(UpdateManager.APP_NOT_UPDATE, um.checkUpdate("4.0.8"));
        assertEquals(UpdateManager.APP_NOT_UPDATE, um.checkUpdate("4.0"));
    }
}
