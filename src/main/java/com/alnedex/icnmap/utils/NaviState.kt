/*
 * Navigation mode values: None, Normal or Td.
 */
package com.alnedex.icnmap.utils

enum class NaviState {
    None,
    Normal,
    Td
}
