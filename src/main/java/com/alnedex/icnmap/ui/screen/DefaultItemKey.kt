/*
 * Key function returning null for every item, whatever its value.
 */
package com.alnedex.icnmap.ui.screen

object DefaultItemKey : (Any?) -> Nothing?
{
    override fun invoke(item: Any?): Nothing? = null
}
