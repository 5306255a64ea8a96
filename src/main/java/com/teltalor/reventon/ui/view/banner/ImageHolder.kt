/*
 * Holds one banner page whose entire item view is the ImageView.
 */
package com.teltalor.reventon.ui.view.banner

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
