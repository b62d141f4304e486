/*
 * Holds one fixed default bearing value for the map camera.
 */
package com.alnedex.icnmap.utils

object CameraOption {
    const val DEFAULT_BEARING = -35.2f
}
