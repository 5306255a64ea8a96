/*
 * Extends HashMap so that its size can be watched as an RxJava stream. put, remove and clear call
 * through to HashMap and then push the new size.
 */
package com.teltalor.reventon.bean;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

/**
 * HashMap that emits its size on sizeSubject after every put, remove and clear; a new subscriber
 * first gets the current size.
 */
public class ObservableHashMap<K, V> extends HashMap<K, V> {
    private final BehaviorSubject<Integer> mSizeSubject = BehaviorSubject.createDefault(0);

    public BehaviorSubject<Integer> getSizeSubject() {
        return mSizeSubject;
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        // Emits even when the size is unchanged, as when a put replaces a value or a remove
        // misses.
        mSizeSubject.onNext(size());
        return old;
    }

    @Override
    public V remove(Object key) {
        V old = super.remove(key);
        mSizeSubject.onNext(size());
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        mSizeSubject.onNext(size());
    }
}
