package com.alnedex.icnmap.ui.screen

// Maps a list position to the key supplied for the item at that position.
fun <T> itemsIndexedKey(
    key: (index: Int, item: T) -> Any,
    items: List<T>
): (Int) -> Any = { index: Int ->
    key(index, items[index])
}
