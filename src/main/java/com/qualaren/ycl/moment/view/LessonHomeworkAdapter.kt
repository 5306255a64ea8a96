/*
 * Turns a flat list of LessonHomeworkElement items into a RecyclerView list for a lesson's
 * homework page. Each element subclass maps to one of seven view types, which picks a layout and a
 * holder and decides how the row is bound. Data enters through setDatas, addData,
 * appendEmptySubmitElement or the list returned by getDatas, and none of these call a notify
 * method, so the caller must notify the adapter after any change. Row clicks go through
 * replaceable listener fields, several of which start with defaults that navigate through Floo or
 * open an option dialog. One lazily created AudioPlayer is shared by homework content rows and
 * student work rows.
 */
package com.qualaren.ycl.moment.view

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.reventon.Engine
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz_api.bean.HomeworkElementBean
import com.qualaren.ycl.clazz_api.bean.StuWorkScoreBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.LessonHomeworkElement

/**
 * fragmentManager may be null, but the default teacher score listener uses it with !!, so a null
 * manager only works if that listener is replaced before a score menu is opened.
 */
class LessonHomeworkAdapter(val context: Context,val fragmentManager: FragmentManager?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns these values, and both onCreateViewHolder and onBindViewHolder
     * switch on them; TYPE_COMMENT is also what onCreateViewHolder falls back to for any value it
     * does not list.
     */
    companion object {
        /**
         * 老师布置的作业内容
         */
        const val TYPE_HOMEWORK = 1

        /**
         * 作业banner
         */
        const val TYPE_BANNER = 2

        /**
         * 没有作业完成信息时候显示的信息
         */
        const val TYPE_EMPTY_SUBMIT = 3

        /**
         * 学生完成作业的作品
         */
        const val TYPE_STU_WORK_SCORE = 4

        /**
         * 没有点评信息时显示
         */
        const val TYPE_COMMENT_EMPTY = 5

        /**
         * 点评banner
         */
        const val TYPE_COMMENT_BANNER = 6

        /**
         * 点评的信息
         */
        const val TYPE_COMMENT = 7
    }
    /**
     * 作业更多按钮的点击监听
     */
    private var mHomeworkMoreClickListener: OnHomeworkMoreClickListener? = null
    /**
     * 共用唯一的一个播放器
     */
    private val mAudioPlayer: AudioPlayer by lazy { AudioPlayer() }
    /**
     * 默认的请求打分点击监听，跳转到打分界面
     */
    private val mDefaultScoreClickListener = object : OnRequestScoreListener {
        // Uses the Engine's context rather than the adapter's context to start the score page.
        override fun onRequestScore(stuWorkId: String) {
            // The current time in milliseconds is passed as the tag, so each score page gets a
            // fresh tag.
            Floo.toHomeworkScore(Engine.getInstance().context,System.currentTimeMillis().toString(),stuWorkId)
        }
    }
    /**
     * 老师请求打分的点击监听，默认为跳转到打分界面
     */
    private var mScoreClickListener: OnRequestScoreListener? = mDefaultScoreClickListener

    /**
     * 默认的作业点击监听，跳转到作品详情界面
     */
    private var mDefaultStuWorkClickListener = object : OnStuWorkScoreClickListener {
        override fun onStuWorkScoreClick(t: StuWorkScoreBean) {
            // The tap does nothing when stuHomework or metaData is null or the work is not
            // finished, so only finished works open the detail page.
            t.stuHomework?.metaData?.let {
                if (it.isFinished) {
                    Floo.toStuWorkDetail(context, it.clzInsId, it.studentId)
                }
            }
        }
    }
    /**
     * 作业的点击监听，可以为空
     */
    private var mStuWorkClickListener: OnStuWorkScoreClickListener? = mDefaultStuWorkClickListener
    /**
     * 默认的打分更多按钮点击监听，弹出编辑选项，选择编辑时跳转到修改分数界面
     */
    private var mDefaultTeacherScoreMoreClickListener = object : OnTeacherScoreMoreClickListener {
        override fun onClickMore(score: HomeworkElementBean) {
            // The edit entry is given the value 1 and cancel the value 2; the click handler below
            // acts only on 1.
            val optionMenus = mutableListOf<SimpleOptionMenu>()
            optionMenus.add(SimpleOptionMenu(ResUtils.getString(R.string.moment_edit),1,R.style.reventon_font_16sp_black))
            optionMenus.add(SimpleOptionMenu(ResUtils.getString(R.string.reventon_cancel),2,R.style.reventon_font_16sp_00aecb))

            val optionDialog = SimpleOptionsDialog.Builder()
                .setOptionMenus(optionMenus)
                .setOnOptionClickListener(object :DialogInterface.OnClickListener{
                    override fun onClick(di: DialogInterface?, i: Int) {
                        // Only 1 opens the update page; any other value, including cancel, falls
                        // through to dismiss.
                        when(i){
                            1 ->{
                                // Passes the current time as the tag, like the request-score
                                // default, together with the score's metaData id and the whole
                                // bean.
                                Floo.toHomeworkUpdateScore(context,System.currentTimeMillis().toString(),score.metaData.id,score)
                            }
                        }
                        // Dismissing here runs for every option, so the dialog closes whether or
                        // not navigation happened.
                        di?.dismiss()
                    }
                })
                .build()
            // Throws NullPointerException if the adapter was created with a null fragmentManager.
            optionDialog.show(fragmentManager!!,"teacher_score_operation")
        }
    }
    /**
     * 老师打分的处理点击监听
     */
    private var mTeacherScoreMoreClickListener: OnTeacherScoreMoreClickListener = mDefaultTeacherScoreMoreClickListener

    /**
     * The backing list for every position; getDatas hands out this same instance, not a copy.
     */
    private val mDatas = mutableListOf<LessonHomeworkElement>()

    /**
     * Null until set; it is passed to each student work holder when that row is bound.
     */
    private var mPhoneRemindClickListener:OnPhoneRemindClickListener? = null

    /**
     * 点评为空时候的点击
     */
    private var mCommentEmptyClickListener:OnCommentEmptyClickListener? = null

    /**
     * 点评的点击监听
     */
    private var mCommentClickListener:OnCommentClickListener? = null

    /**
     * onCreateViewHolder passes the shared player to the two holder types that can play audio, so
     * starting playback in one row uses the same player as every other row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HOMEWORK -> {
                val view = ResUtils.inflate(parent, R.layout.moment_item_homework_content, false)
                HomeworkContentViewHolder(view, mAudioPlayer)
            }
            TYPE_BANNER -> {
                val view = ResUtils.inflate(parent, R.layout.moment_item_homework_banner, false)
                SubBannerViewHolder(view)
            }
            TYPE_EMPTY_SUBMIT -> {
                val view =
                    ResUtils.inflate(parent, R.layout.moment_homework_empty_sub, false)
                EmptySubViewHolder(view)
            }
            TYPE_STU_WORK_SCORE -> {
                val view = ResUtils.inflate(parent, R.layout.moment_item_homework_stuworkscore, false)
                StuWorkScoreViewHolder(view,mAudioPlayer)
            }
            TYPE_COMMENT_EMPTY -> {
                val view = ResUtils.inflate(parent, R.layout.moment_item_homework_comment_empty, false)
                CommentEmptyViewHolder(view)
            }
            TYPE_COMMENT_BANNER -> {
                val view = ResUtils.inflate(parent, R.layout.moment_item_homework_comment_banner, false)
                CommentBannerViewHolder(view)
            }
            else -> {
                val view = ResUtils.inflate(parent, R.layout.moment_item_homework_comment, false)
                CommentViewHolder(view)
            }
        }
    }

    /**
     * Each branch casts both the holder and the element, which relies on getItemViewType and
     * mDatas agreeing for this position; if the list changes without a notify, a cast can fail.
     * Click listeners are set again on every bind, so a recycled view always acts on the element
     * now at its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HOMEWORK -> {
                val element = mDatas[position] as LessonHomeworkElement.HomeworkElement
                val holder = holder as HomeworkContentViewHolder
                holder.onBindViewHolder(element,position)
                // The closure captures this row's element, and it reads mHomeworkMoreClickListener
                // when tapped, so a listener set later still takes effect.
                holder.getImgMore().setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        mHomeworkMoreClickListener?.onMoreClick(element.content)
                    }
                })
            }
            TYPE_BANNER -> {
                val holder = holder as SubBannerViewHolder
                val element = mDatas[position] as LessonHomeworkElement.BannerElement
                holder.onBindViewHolder(element,position)
            }
            TYPE_STU_WORK_SCORE -> {
                val element = mDatas[position] as LessonHomeworkElement.StuWorkScoreElement
                val holder = holder as StuWorkScoreViewHolder
                holder.onBindViewHolder(element,position)
                // These three listeners are read when the row is bound, so calling their setters
                // afterwards only affects rows bound after that, whereas mStuWorkClickListener is
                // read at tap time.
                holder.setOnRequestScoreListener(mScoreClickListener)
                holder.setTeacherScoreMoreClickListener(mTeacherScoreMoreClickListener)
                holder.setPhoneRemindClickListener(mPhoneRemindClickListener)
                holder.itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        mStuWorkClickListener?.onStuWorkScoreClick(element.content)
                    }
                })
            }
            TYPE_EMPTY_SUBMIT->{
                val holder = holder as EmptySubViewHolder
                val element = mDatas[position] as LessonHomeworkElement.EmptySubmitElement
                holder.onBindViewHolder(element,position)
            }
            TYPE_COMMENT_EMPTY ->{
                val holder = holder as CommentEmptyViewHolder
                // The element is cast but never bound, so this row shows only its layout and
                // reacts to taps.
                val element = mDatas[position] as LessonHomeworkElement.CommentEmptyElement
                holder.itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        mCommentEmptyClickListener?.onCommentEmptyClick()
                    }
                })
            }
            TYPE_COMMENT_BANNER ->{
                val holder = holder as CommentBannerViewHolder
                val element = mDatas[position] as LessonHomeworkElement.CommentBannerElement
                holder.onBindViewHolder(element,position)
            }
            TYPE_COMMENT ->{
                val holder = holder as CommentViewHolder
                val element = mDatas[position] as LessonHomeworkElement.CommentElement
                // The holder receives the comment inside the element, not the element itself.
                holder.onBindViewHolder(element.comment,position)
                holder.itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        mCommentClickListener?.onCommentClick(element.comment)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int = mDatas.size

    override fun getItemViewType(position: Int): Int {
        val element = mDatas[position]
        // Used as an expression, this when must cover every subtype, so a new
        // LessonHomeworkElement subtype needs a branch here, a new constant and matching branches
        // in onCreateViewHolder and onBindViewHolder.
        return when (element) {
            is LessonHomeworkElement.HomeworkElement -> TYPE_HOMEWORK
            is LessonHomeworkElement.BannerElement -> TYPE_BANNER
            is LessonHomeworkElement.EmptySubmitElement -> TYPE_EMPTY_SUBMIT
            is LessonHomeworkElement.StuWorkScoreElement -> TYPE_STU_WORK_SCORE
            is LessonHomeworkElement.CommentEmptyElement -> TYPE_COMMENT_EMPTY
            is LessonHomeworkElement.CommentBannerElement -> TYPE_COMMENT_BANNER
            is LessonHomeworkElement.CommentElement -> TYPE_COMMENT
        }
    }

    /**
     * Replaces all rows with the given ones; clearing first means an empty input leaves the
     * adapter empty.
     */
    fun setDatas(datas: List<LessonHomeworkElement>) {
        this.mDatas.clear()
        this.mDatas.addAll(datas)
    }

    /**
     * Appends at the end, so the new element's position is the old item count.
     */
    fun addData(data: LessonHomeworkElement) {
        getDatas().add(data)
    }

    /**
     * Changes made through this list alter what the adapter shows, and the caller must notify it
     * afterwards.
     */
    fun getDatas(): MutableList<LessonHomeworkElement> {
        return mDatas
    }

    /**
     * Returns false for an empty list; otherwise returns true as soon as any element is a
     * StuWorkScoreElement.
     */
    fun containStuHomework(): Boolean {
        return mDatas.indexOfFirst { it is LessonHomeworkElement.StuWorkScoreElement } != -1
    }

    /**
     * Appends without checking for an existing empty-submit row, so two calls produce two such
     * rows.
     */
    fun appendEmptySubmitElement() {
        val content = ResUtils.getString(R.string.moment_homework_empty_sub)
        mDatas.add(LessonHomeworkElement.EmptySubmitElement(content))
    }

    fun setHomeworkMoreClickListener(onHomeworkMoreClickListener: OnHomeworkMoreClickListener){
        mHomeworkMoreClickListener = onHomeworkMoreClickListener
    }

    fun setOnRequestScoreListener(onRequestScoreListener: OnRequestScoreListener){
        mScoreClickListener = onRequestScoreListener
    }

    fun setTeacherScoreMoreClickListener(onTeacherScoreMoreClickListener: OnTeacherScoreMoreClickListener){
        mTeacherScoreMoreClickListener = onTeacherScoreMoreClickListener
    }

    fun setStuWorkScoreClickListener(onStuWorkClickListener: OnStuWorkScoreClickListener){
        mStuWorkClickListener = onStuWorkClickListener
    }

    fun setPhoneRemindClickListener(onPhoneRemindClickListener: OnPhoneRemindClickListener){
        mPhoneRemindClickListener = onPhoneRemindClickListener
    }

    /**
     * Because the click closure reads the field at tap time, this turns off taps on rows that are
     * already bound as well; the default can be restored only by passing a listener to
     * setStuWorkScoreClickListener.
     */
    fun forbidStuWorkScoreClick(){
        mStuWorkClickListener = null
    }

    fun setCommentEmptyClickListener(listener:OnCommentEmptyClickListener){
        mCommentEmptyClickListener = listener
    }

    fun setCommentClickListener(listener: OnCommentClickListener){
        mCommentClickListener = listener
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until getItemCount().
     */
    fun getElementAt(position:Int):LessonHomeworkElement{
        return mDatas[position]
    }

    /**
     * Reading mAudioPlayer here creates the player if no row has created it yet; stop is called
     * only while it is playing.
     */
    fun stopAudioPlayer(){
        if(mAudioPlayer.isPlaying){
            mAudioPlayer.stop()
        }
    }
}
