package com.kakao.kakaolink.v2;

/** Stand-in for the Kakao SDK v1 link response (not served by Maven Central). */
public class KakaoLinkResponse {
}
