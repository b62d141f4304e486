/*
 * Maps an index to its item's content type; bad indices throw.
 */
package com.alnedex.icnmap.ui.screen

class ItemContentTypeLookup(
    private val items: List<Any?>,
    private val contentType: (Any?) -> Any?) : (Int) -> Any?
{
    override fun invoke(index: Int): Any? = contentType(items[index])
}
