/*
 * Hands out the EditText whose text drives a clue search.
 */
package com.qualaren.ycl.clue

import android.widget.EditText

interface IClueSearch {
    fun provideSearchInput(): EditText
}
