/*
 * Gives access to the clue being shown, which may be null.
 */
package com.qualaren.ycl.clue

import com.qualaren.ycl.clue.bean.ClueBean

interface IClueDetail {
    fun provideClueBean():ClueBean?
}
