package com.kakao.network;

/** Stand-in for the Kakao SDK v1 network error (not served by Maven Central). */
public class ErrorResult {
    private final String errorMessage;

    public ErrorResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
