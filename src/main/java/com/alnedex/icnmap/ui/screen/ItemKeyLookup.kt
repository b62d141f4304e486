/*
 * Maps an index to its item's key; bad indices throw.
 */
package com.alnedex.icnmap.ui.screen

class ItemKeyLookup(
    private val items: List<Any?>,
    private val key: (Any?) -> Any?) : (Int) -> Any?
{
    override fun invoke(index: Int): Any? = key(items[index])
}
