/*
 * Gives each app screen a fixed route string, read through route.
 */
package com.alnedex.icnmap.utils

enum class Navigation(val route: String) {
    Tutorial("tutorial_screen"),
    Main("main_screen"),
    Search("search_screen"),
    NaviMap("navi_map_screen"),
    Simulation("simulation_screen"),
    RealTimeDirection("real_time_simulation_screen")
}
