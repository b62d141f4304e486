package com.alnedex.icnmap.viewmodel

import com.alnedex.icnmap.model.response.CategoryResponse

import java.util.Comparator

import kotlin.comparisons.compareValues

class CategoryIdComparator2<T>: Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Orders by id; casting any non-CategoryResponse.Data element throws ClassCastException.
        return compareValues((left as CategoryResponse.Data).id, (right as CategoryResponse.Data).id)
    }
}
