/*
 * Runtime-retained JSR-330 qualifier separating this injected binding from others of its type.
 */
package com.teltalor.base.qualify

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class LessonIdQualify
