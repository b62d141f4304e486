/*
 * Substring search in which Korean initial consonants in the query match Hangul syllables by their
 * leading consonant, and English letters compare without case. matchString slides the query over
 * each start position in the value. For each character pair it uses isInitialSound, isHangul and
 * getInitialSound, or isEnglish, to choose the comparison rule.
 */
package com.alnedex.icnmap.utils

object SoundSearcher {
    private const val HANGUL_BEGIN_UNICODE = '\uAC00' // 가
    private const val HANGUL_LAST_UNICODE = '\uD7A3' // 힣

    private const val HANGUL_BASE_UNIT = '\u024C'

    private val INITIAL_SOUND = charArrayOf(
        'ㄱ',
        'ㄲ',
        'ㄴ',
        'ㄷ',
        'ㄸ',
        'ㄹ',
        'ㅁ',
        'ㅂ',
        'ㅃ',
        'ㅅ',
        'ㅆ',
        'ㅇ',
        'ㅈ',
        'ㅉ',
        'ㅊ',
        'ㅋ',
        'ㅌ',
        'ㅍ',
        'ㅎ'
    )

    private const val ENG_BEGIN_UNICODE = 'A'
    private const val ENG_LAST_UNICODE = 'Z'

    private const val ENG_LOW_BEGIN_UNICODE = 'a'
    private const val ENG_LOW_LAST_UNICODE = 'z'

    private fun isInitialSound(searchar: Char): Boolean {
        for (c in INITIAL_SOUND) {
            if (c == searchar) {
                return true
            }
        }
        return false
    }

    private fun getInitialSound(c: Char): Char {
        val hangulIndex = (c - HANGUL_BEGIN_UNICODE)
        // The offset from '가' divided by HANGUL_BASE_UNIT's code gives an index into
        // INITIAL_SOUND, so '가' gives 0, which is 'ㄱ'. Valid only for characters that isHangul
        // accepts.
        return INITIAL_SOUND[hangulIndex / HANGUL_BASE_UNIT.code]
    }

    private fun isHangul(c: Char): Boolean {
        return HANGUL_BEGIN_UNICODE <= c && c <= HANGUL_LAST_UNICODE
    }

    private fun isEnglish(c: Char): Boolean {
        // Accepts ASCII letters only. The test is made on the value's character, and both
        // characters are then lowercased, so 'A' in the value matches 'a' or 'A'.
        return ENG_BEGIN_UNICODE <= c && c < ENG_LAST_UNICODE + 1 || ENG_LOW_BEGIN_UNICODE <= c && c < ENG_LOW_LAST_UNICODE + 1
    }

    fun matchString(value: String, search: String): Boolean {
        val searchLength = search.length
        val gap = value.length - search.length
        // A query longer than the value can never fit. An empty query skips the inner loop with
        // seof still true, so it matches any value, even an empty one.
        if (gap < 0) {
            return false
        }
        var seof = false
        var i = 0
        while (i <= gap) {
            var ii = 0
            seof = true
            while (ii < searchLength) {
                // The consonant rule applies only when the query character is a listed consonant
                // and the value character is a syllable; a bare 'ㄱ' in the value is compared
                // exactly. Example: value 인천공항, query ㄱㅎ, gap 2; starts 0 and 1 fail, at 2 공→ㄱ and
                // 항→ㅎ match, so the result is true.
                if (isInitialSound(search[ii]) && isHangul(value[i + ii])) {
                    if (getInitialSound(value[i + ii]) != search[ii]) {
                        seof = false
                        break
                    }
                } else if (isEnglish(value[i + ii])) {
                    if (Character.toLowerCase(value[i + ii]) != Character.toLowerCase(search[ii])) {
                        seof = false
                        break
                    }
                } else {
                    if (value[i + ii] != search[ii]) {
                        seof = false
                        break
                    }
                }
                ii++
            }
            if (seof) {
                return true
            }
            i++
        }
        return false
    }
}
