/*
 * Holds one item view for a RecyclerView and binds no data to it.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LessonHomeworkViewHolder(view: View) : RecyclerView.ViewHolder(view)
