/*
 * Sorts category items in ascending order of their id, treating every compared element as
 * CategoryResponse.Data.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.icnmap.model.response.CategoryResponse

import java.util.Comparator

import kotlin.comparisons.compareValues

class CategoryIdComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues((left as CategoryResponse.Data).id, (right as CategoryResponse.Data).id)
    }


}
