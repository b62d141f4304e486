/*
 * Base URLs for production and test servers on two hosts, told apart by port.
 */
package com.alnedex.icnmap.utils

enum class Server(val baseUrl: String) {
    ICN_PRODUCTION("https://service-one.example:18080/"),
    ICN_TEST("https://service-one.example:28080/"),
    INDOOR_TEST("https://service-two.example:28080/"),
    INDOOR_PROD("https://service-two.example:18080/")
}
