/*
 * Renders a courseware detail page as one RecyclerView list of mixed rows. getItemViewType maps
 * each row's data class to a view type, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder then casts the row back to that class for the holder's bind.
 * setBaseDataList swaps the whole list, the video row drives a player handed in with its data, and
 * PDF lines open through Floo.
 */
package com.qualaren.ycl.courseware.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.IPlayer
import com.bumptech.glide.Glide
import com.teltalor.reventon.util.StringUtils
import com.qualaren.ycl.courseware.DetailBaseData
import com.qualaren.ycl.courseware.DetailImgData
import com.qualaren.ycl.courseware.DetailInfoData
import com.qualaren.ycl.courseware.DetailPdfData
import com.qualaren.ycl.courseware.DetailTxtData
import com.qualaren.ycl.courseware.DetailVideoData
import com.qualaren.ycl.courseware.R
import com.qualaren.ycl.floo.Floo

/**
 * The rows of the courseware detail: info, video, PDFs, and illustration images and texts. The row
 * view follows the class of each DetailBaseData.
 */
class DetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the item count is 0 before any data arrives; the list is replaced as a
     * whole and never edited in place.
     */
    private var mBaseDataList: List<DetailBaseData> = ArrayList()

    /**
     * A null list shows no rows.
     */
    fun setBaseDataList(baseDataList: List<DetailBaseData>?) {
        // Only the reference changes and nothing notifies RecyclerView here, so the caller
        // refreshes the list after calling this.
        mBaseDataList = baseDataList ?: ArrayList()
    }

    override fun getItemCount(): Int = mBaseDataList.size

    /**
     * The class checks run in order, and every class not matched falls to TYPE_TXT, which makes
     * the text row the catch-all.
     */
    override fun getItemViewType(position: Int): Int = when (mBaseDataList[position]) {
        is DetailInfoData -> TYPE_INFO
        is DetailVideoData -> TYPE_VIDEO
        is DetailPdfData -> TYPE_PDF
        is DetailImgData -> TYPE_IMG
        else -> TYPE_TXT
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent is still passed
     * so the layout's own size parameters apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_INFO -> InfoHolder(inflater.inflate(R.layout.courseware_detail_item_info, parent, false))
            TYPE_VIDEO -> VideoHolder(inflater.inflate(R.layout.courseware_detail_item_video, parent, false))
            TYPE_PDF -> PdfHolder(inflater.inflate(R.layout.courseware_detail_item_pdf, parent, false))
            TYPE_IMG -> ImgHolder(inflater.inflate(R.layout.courseware_detail_item_img, parent, false))
            else -> TxtHolder(inflater.inflate(R.layout.courseware_detail_item_txt, parent, false))
        }
    }

    /**
     * Each holder class is created only for its own view type, so the cast to that holder's data
     * class matches what getItemViewType saw at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mBaseDataList[position]
        when (holder) {
            is InfoHolder -> holder.bind(data as DetailInfoData)
            is VideoHolder -> holder.bind(data as DetailVideoData)
            is PdfHolder -> holder.bind(data as DetailPdfData)
            is ImgHolder -> holder.bind(data as DetailImgData)
            is TxtHolder -> holder.bind(data as DetailTxtData)
        }
    }

    class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtName: TextView = itemView.findViewById(R.id.txt_name)
        private val txtNum: TextView = itemView.findViewById(R.id.txt_num)
        private val txtType: TextView = itemView.findViewById(R.id.txt_type)

        /**
         * safeString guards the nullable fields before they reach the views. Number and type are
         * placed into format strings, so their labels live in resources.
         */
        fun bind(data: DetailInfoData) {
            val res = itemView.resources
            txtName.text = StringUtils.safeString(data.mCoursewareName)
            txtNum.text = res.getString(R.string.courseware_detail_num, StringUtils.safeString(data.mCoursewareNum))
            txtType.text = res.getString(R.string.courseware_detail_type, StringUtils.safeString(data.mCoursewareType))
        }
    }

    /**
     * A tap on the video plays it from its VidAuth; a tap while playing pauses it.
     */
    class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgThumb: ImageView = itemView.findViewById(R.id.img_thumb)
        private val imgPlay: ImageView = itemView.findViewById(R.id.img_play)
        private val txtState: TextView = itemView.findViewById(R.id.txt_video_state)
        /**
         * Last state the player reported to this holder; it starts idle, so the first tap takes
         * the prepare branch.
         */
        private var mState = IPlayer.idle

        fun bind(data: DetailVideoData) {
            Glide.with(imgThumb).load(data.thumbsUrl).into(imgThumb)
            val player = data.player
            val vidAuth = data.vidAuth
            // Any missing piece means nothing can play, so the row shows the no-video text and
            // drops its click listener; a recycled view therefore keeps no listener from an
            // earlier row.
            if (player == null || vidAuth == null || data.videoAuthId.isNullOrEmpty()) {
                imgPlay.visibility = View.GONE
                txtState.visibility = View.VISIBLE
                txtState.setText(R.string.courseware_no_video)
                itemView.setOnClickListener(null)
                return
            }
            txtState.visibility = View.GONE
            imgPlay.visibility = View.VISIBLE
            // The play icon is hidden only while started; the state text appears only on error,
            // and any later state hides it again.
            player.setOnStateChangedListener { state ->
                mState = state
                imgPlay.visibility = if (state == IPlayer.started) View.GONE else View.VISIBLE
                if (state == IPlayer.error) {
                    txtState.visibility = View.VISIBLE
                    txtState.setText(R.string.courseware_video_error)
                } else {
                    txtState.visibility = View.GONE
                }
            }
            itemView.setOnClickListener {
                // Example: at the first tap the state is idle, so the player prepares with
                // autoplay and the started report hides the icon; a second tap pauses, and a third
                // resumes with start() without preparing again. Error and every other state
                // prepare again from the VidAuth.
                when (mState) {
                    IPlayer.started -> player.pause()
                    IPlayer.paused, IPlayer.prepared -> player.start()
                    else -> {
                        vidAuth.vid = data.videoAuthId
                        vidAuth.playAuth = data.playAuth
                        player.setAutoPlay(true)
                        player.setDataSource(vidAuth)
                        player.prepare()
                    }
                }
            }
        }
    }

    /**
     * One line per PDF; a tap opens the PDF viewer. A PDF without an address is listed but cannot be
     * opened.
     */
    class PdfHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val linearPdf: LinearLayout = itemView.findViewById(R.id.linear_pdf)

        fun bind(data: DetailPdfData) {
            // The holder is reused across binds, so old lines are cleared first; without this each
            // bind would append another copy of the list.
            linearPdf.removeAllViews()
            val inflater = LayoutInflater.from(itemView.context)
            // A null list leaves the container empty.
            data.mPdfBeanList?.forEach { pdf ->
                val txt = inflater.inflate(R.layout.courseware_detail_item_pdf_file, linearPdf, false) as TextView
                txt.text = pdf.name
                // Only a non-empty address gets a click listener, but the line is added either
                // way.
                if (pdf.pdfUrl.isNotEmpty()) {
                    txt.setOnClickListener { Floo.toPdf(it.context, pdf.pdfUrl, pdf.name) }
                }
                linearPdf.addView(txt)
            }
        }
    }

    class ImgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgIllustrate: ImageView = itemView.findViewById(R.id.img_illustrate)

        fun bind(data: DetailImgData) {
            Glide.with(imgIllustrate).load(data.imgUrl).into(imgIllustrate)
        }
    }

    class TxtHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtIllustrate: TextView = itemView.findViewById(R.id.txt_illustrate)

        fun bind(data: DetailTxtData) {
            txtIllustrate.text = StringUtils.safeString(data.illustrateTxt)
        }
    }

    companion object {
        /**
         * Only distinct values matter: they tie getItemViewType to onCreateViewHolder.
         */
        private const val TYPE_INFO = 1
        private const val TYPE_VIDEO = 2
        private const val TYPE_PDF = 3
        private const val TYPE_IMG = 4
        private const val TYPE_TXT = 5
    }
}
