/*
 * Groups constants shared by the main web view: its start URL, comment action types, menu choices
 * and a request code.
 */
package com.eltevia.icairport.mainwebview

class WebViewConstants {
    companion object {
        /**
         * Whole seconds, fixed when the companion object first loads, so the URL's query value
         * stays the same for the process.
         */
        val timestamp = System.currentTimeMillis() / 1000
        var MAIN_WEB_URL = "https://icnplus.example:11040/?t=$timestamp"

        enum class CommentType(val inputType: String) {
            add("REG"),
            edit("REG"),
            edit_sub("REG"),
            del("DEL"),
            del_sub("DEL"),
            image_del("IMG_DEL")
        }

        enum class SelelctedMenu {
            Infomation,
            Story
        }

        const val FILE_SELECT_REQ = 99999
    }
}
