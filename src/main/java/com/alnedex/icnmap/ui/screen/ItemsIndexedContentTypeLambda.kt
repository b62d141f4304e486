package com.alnedex.icnmap.ui.screen

// Default content type for a list position: the item is looked up, no type is assigned.
fun <T> itemsIndexedContentType(
    items: List<T>
): (Int) -> Any? = { index: Int ->
    items[index]
    null
}
