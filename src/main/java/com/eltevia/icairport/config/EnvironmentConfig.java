package com.eltevia.icairport.config;

/**
 * Which server set the app talks to. ParkingFeePaymentActivity imports it as config.EnvironmentConfig
 * and asks only whether the test server is in use; the app is built for the live servers.
 */
public class EnvironmentConfig {

    public boolean isTestServer() {
        return false;
    }
}
