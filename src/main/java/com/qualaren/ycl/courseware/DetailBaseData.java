package com.qualaren.ycl.courseware;

/**
 * One row of the courseware detail list; DetailAdapter picks the row's view by its subclass.
 */
public abstract class DetailBaseData {
}
