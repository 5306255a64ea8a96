package com.teltalor.base.http

/**
 * Progress of one upload: id tells uploads apart, imgUrl is its thumbnail and progress runs from
 * 0 to 1 (1 = done).
 */
class ProgressBean(val id: Int, val imgUrl: String?, val progress: Float)
