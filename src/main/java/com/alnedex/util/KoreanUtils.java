/*
 * Appends one of two suffixes to a word, chosen by whether its final Hangul syllable has a final
 * consonant.
 */
package com.alnedex.util;

/**
 * 한글관련
 */
public final class KoreanUtils {


    public static String getCompleteWordByJongsung(String source, String withjongsung, String withoutjongsung) {
        // An empty source throws StringIndexOutOfBoundsException here.
        char lastChar = source.charAt(source.length() - 1);
        // 종성있는지 체크 하여 option 붙임
        String option;
        // If the last character is outside the precomposed Hangul range, source is returned with
        // no suffix.
        if (lastChar < '가' || lastChar > '힣') {
            return source;
        } else if ((lastChar - '가') % 28 > 0) {
            option = withjongsung;
        } else {
            option = withoutjongsung;
        }
        return source + option;
    }
}
