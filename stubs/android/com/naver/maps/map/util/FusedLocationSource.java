/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map.util;

import androidx.fragment.app.Fragment;

import com.naver.maps.map.LocationSource;

/** Gives no fixes here; it answers the permission result carrying its own request code. */
public class FusedLocationSource implements LocationSource {

    private final int permissionRequestCode;

    public FusedLocationSource(Fragment fragment, int permissionRequestCode) {
        this.permissionRequestCode = permissionRequestCode;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return requestCode == permissionRequestCode;
    }
}
