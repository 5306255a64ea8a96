/*
 * Because it is a BehaviorSubject, a new subscriber receives the latest chosen type at once.
 */
package com.qualaren.ycl.teacher

import io.reactivex.subjects.BehaviorSubject

/**
 * Gives the order type currently chosen on the sales detail screen.
 */
interface ISalesTypeProvider {
    fun getSaleTypeSubject(): BehaviorSubject<String>
}
