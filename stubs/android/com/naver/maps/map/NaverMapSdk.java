/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map;

import android.content.Context;

public final class NaverMapSdk {

    private static NaverMapSdk instance;

    public static synchronized NaverMapSdk getInstance(Context context) {
        if (instance == null) instance = new NaverMapSdk();
        return instance;
    }

    /** No map server here: the client is not used. */
    public void setClient(Client client) {
    }

    public interface Client {
    }

    public static class NaverCloudPlatformClient implements Client {
        public final String clientId;

        public NaverCloudPlatformClient(String clientId) {
            this.clientId = clientId;
        }
    }
}
