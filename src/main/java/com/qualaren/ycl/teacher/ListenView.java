/*
 * Marks ListenActivity's view type and adds nothing to BaseActivityView.
 */
package com.qualaren.ycl.teacher;

import com.teltalor.reventon.mvp.BaseActivityView;

public interface ListenView extends BaseActivityView
{
}
