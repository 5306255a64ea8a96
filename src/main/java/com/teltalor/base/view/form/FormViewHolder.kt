/*
 * Common base holder for every form row, bound to FormData.
 */
package com.teltalor.base.view.form

import android.view.View
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder

abstract class FormViewHolder(itemView: View) : BaseViewHolder<FormData>(itemView)
