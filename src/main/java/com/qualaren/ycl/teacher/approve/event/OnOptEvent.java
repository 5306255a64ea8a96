/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.qualaren.ycl.teacher.approve.event;

public class OnOptEvent {
}
