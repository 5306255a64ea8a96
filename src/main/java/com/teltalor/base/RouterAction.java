/*
 * Runtime method annotation listing URL prefixes; UIDispatcher reads it to map each prefix to the
 * annotated handler.
 */
package com.teltalor.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * UIDispatcher 标注路由方法
 *
 * @see UIDispatcher#dispatch
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterAction {
    String[] value();
}
