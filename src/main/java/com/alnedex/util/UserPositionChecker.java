/*
 * Keeps static counts of position checks to report how often an estimate falls inside a 2-unit box
 * around the actual position.
 */
package com.alnedex.util;

public class UserPositionChecker {

    private static float mToleranceBoxSize = 2f;
    private static int mCorrectPosCheck;
    private static int mTotalPosCheck;

    // tolerance box size: default = 2
    public static void check(float x, float y, float actualX, float actualY) {
        // Checks are counted only when both actual coordinates are positive. A hit needs both axis
        // errors strictly under 2: errors of 1.9 and 0.5 count, but an error of 2.0 does not.
        if (actualX > 0 && actualY > 0) {
            mTotalPosCheck += 1;
            float errorX = Math.abs(actualX - x);
            float errorY = Math.abs(actualY - y);
            if ((errorX < mToleranceBoxSize) && (errorY < mToleranceBoxSize)) {
                mCorrectPosCheck += 1;
            }
            DLog.d("IPSSDK", "Total : " + mTotalPosCheck + ", Correct : " + mCorrectPosCheck + ", Rate : " + getUserPosCorrectRate());
        }
    }

    public static float getUserPosCorrectRate() {
        if (mTotalPosCheck < 1) return 0;
        // For example, 2 hits in 3 checks give about 0.667.
        return (float)mCorrectPosCheck / (float)mTotalPosCheck;
    }

    public static void reset() {
        mTotalPosCheck = 0;
        mCorrectPosCheck = 0;
    }

}
