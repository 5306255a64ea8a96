/*
 * Gives shared RxJava subjects and the checked-clue map to code that takes part in clue editing;
 * the map is keyed by Long.
 */
package com.qualaren.ycl.clue

import com.qualaren.ycl.clue.bean.ClueBean
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.HashMap

interface IClueEdit {
    fun provideModeSubject():BehaviorSubject<Boolean>

    fun provideCheckModeSubject():PublishSubject<Boolean>

    fun provideCheckedClues():HashMap<Long,ClueBean>

    fun provideSingleClueCheckSubject():PublishSubject<Long>

    fun provideRefreshSubject():PublishSubject<Boolean>


}
