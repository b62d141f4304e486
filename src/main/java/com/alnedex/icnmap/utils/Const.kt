/*
 * Top-level string constants naming GeoJSON files, each built as a group number, then mapJson,
 * then a zero-based index.
 */
package com.alnedex.icnmap.utils

/**
 * Group 1 holds six files, indexes 0 to 5.
 */
const val JSON1_0 = "1mapJson0.geojson"
const val JSON1_1 = "1mapJson1.geojson"
const val JSON1_2 = "1mapJson2.geojson"
const val JSON1_3 = "1mapJson3.geojson"
const val JSON1_4 = "1mapJson4.geojson"
const val JSON1_5 = "1mapJson5.geojson"

/**
 * Group 2 is the largest, with seven files, indexes 0 to 6.
 */
const val JSON2_0 = "2mapJson0.geojson"
const val JSON2_1 = "2mapJson1.geojson"
const val JSON2_2 = "2mapJson2.geojson"
const val JSON2_3 = "2mapJson3.geojson"
const val JSON2_4 = "2mapJson4.geojson"
const val JSON2_5 = "2mapJson5.geojson"
const val JSON2_6 = "2mapJson6.geojson"

/**
 * Group 3 holds five files, indexes 0 to 4.
 */
const val JSON3_0 = "3mapJson0.geojson"
const val JSON3_1 = "3mapJson1.geojson"
const val JSON3_2 = "3mapJson2.geojson"
const val JSON3_3 = "3mapJson3.geojson"
const val JSON3_4 = "3mapJson4.geojson"

/**
 * Groups 4, 5 and 6 each have only index 0.
 */
const val JSON4_0 = "4mapJson0.geojson"

const val JSON5_0 = "5mapJson0.geojson"

const val JSON6_0 = "6mapJson0.geojson"
