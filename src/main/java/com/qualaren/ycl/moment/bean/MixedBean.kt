/*
 * Flattens moment, homework, student homework, performance and media data into ordered MixedBean
 * lists for one mixed-row list. The detail converters add content element rows first, then a
 * comment banner titled from a string resource. After the banner comes either one CommentEmptyBean
 * or one CommentMixedBean per comment followed by a TailHolderBean. Media converters map each item
 * to an image, video, PDF or voice ElementBean by checking its kind.
 */
package com.qualaren.ycl.moment.bean

import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.HomeworkDetailBean
import com.qualaren.ycl.clazz_api.bean.HomeworkMedias
import com.qualaren.ycl.clazz_api.bean.ImageElementBean
import com.qualaren.ycl.clazz_api.bean.MomentDetailBean
import com.qualaren.ycl.clazz_api.bean.PdfElementBean
import com.qualaren.ycl.clazz_api.bean.PerformanceBean
import com.qualaren.ycl.clazz_api.bean.StudentHomeworkBean
import com.qualaren.ycl.clazz_api.bean.VideoElementBean
import com.qualaren.ycl.clazz_api.bean.VoiceElementBean
import com.qualaren.ycl.clazz_api.bean.toElements
import com.qualaren.ycl.moment.R

/**
 * Carries no data itself. Its subclasses are the row kinds, and each converter below fixes their
 * order by the order in which it adds them.
 */
sealed class MixedBean

/**
 * notifyBean's elements are added as they are, or nothing is added when notifyBean is null. For
 * example, two elements and three comments give 2 + banner + 3 + tail = 7 rows, while two elements
 * and no comments give 2 + banner + empty = 4 rows.
 */
fun MomentDetailBean.toMixedBeans(): List<MixedBean> {
    val list = mutableListOf<MixedBean>()

    notifyBean?.let {
        val contentElements = it.contentElements
        contentElements.forEach { bean ->
            list.add(ElementMixedBean(bean))
        }
    }

    // banner
    val commentTitle = ResUtils.getString(R.string.moment_comment)
    list.add(BannerMixedBean(commentTitle))

    // A null list and an empty list are treated alike. The tail row only ever follows a non-empty
    // comment list.
    if (comments.isNullOrEmpty()) {
        list.add(CommentEmptyBean())
    } else {
        comments?.forEach {
            list.add(CommentMixedBean(it))
        }

        // footer
        list.add(TailHolderBean())
    }

    return list
}

/**
 * If homeworkBean is null, both the title and the content are skipped, but the comment section is
 * still added.
 */
fun HomeworkDetailBean.toMixedBeans(containsTitle: Boolean = true): List<MixedBean> {
    val list = mutableListOf<MixedBean>()

    homeworkBean?.let { homeworkBean ->
        // 作业标题
        if (containsTitle) {
            val title = homeworkBean.title
            // The title row is an ElementBean built with 1 and given the title text, even when
            // that text is blank.
            val bean = ElementBean(1).also { it.text = title }
            list.add(ElementMixedBean(bean))
        }

        // 作业内容
        homeworkBean.content?.toElements()?.forEach { bean ->
            list.add(ElementMixedBean(bean))
        }
    }

    // banner
    val commentTitle = ResUtils.getString(R.string.moment_comment)
    list.add(BannerMixedBean(commentTitle))

    if (comments.isNullOrEmpty()) {
        list.add(CommentEmptyBean())
    } else {
        comments?.forEach {
            list.add(CommentMixedBean(it))
        }

        // footer
        list.add(TailHolderBean())
    }

    return list
}

/**
 * When editable, it makes sure a type-0 element leads the list and adds no comment sections. When
 * not editable, it adds a teacher comment section and then the comment section.
 */
fun StudentHomeworkBean.toMixedBeans(editable: Boolean, isStudent: Boolean): List<MixedBean> {
    val list = mutableListOf<MixedBean>()

    val contentElements = this.content?.toElements()
    contentElements?.forEach { bean ->
        list.add(ElementMixedBean(bean))
    }
    // 把可编辑的文本框添加在头部
    if (editable && contentElements != null) {
        // contentElements is known to be non-null here, so only emptiness is tested. A null
        // content adds no leading box even when editable.
        if (contentElements.isNullOrEmpty()) {
            val bean = ElementBean(0)
            list.add(0, ElementMixedBean(bean))
        } else {
            // first() cannot throw here, because the list already holds one row for each entry of
            // the non-empty contentElements.
            val firstElemMixedBean = list.first()
            if (firstElemMixedBean is ElementMixedBean && firstElemMixedBean.element.type == 0) {
                // 第一个元素是文本，无需额外添加文本框
            } else {
                val bean = ElementBean(0)
                list.add(0, ElementMixedBean(bean))
            }
        }
    }

    // 老师点评和评论
    if (!editable) {
        // Students see the teacher section only when teachComment exists. For others, the banner
        // is always added, with an empty placeholder when there is no comment.
        if (isStudent) {
            // 老师点评
            teachComment?.let { comment ->
                val teacherCommentTitle = ResUtils.getString(R.string.moment_teacher_comment)
                list.add(BannerMixedBean(teacherCommentTitle))

                comment.content?.toElements()?.forEach { bean ->
                    list.add(ElementMixedBean(bean))
                }
            }

        } else {
            // 老师点评
            val teacherCommentTitle = ResUtils.getString(R.string.moment_teacher_comment)
            list.add(BannerMixedBean(teacherCommentTitle))

            // A teachComment with null content adds the banner but no rows and no empty
            // placeholder.
            if (teachComment == null) {
                list.add(TeacherCommentEmptyBean())
            } else {
                teachComment?.content?.toElements()?.forEach { bean ->
                    list.add(ElementMixedBean(bean))
                }
            }
        }


        // 其他人评论
        // banner
        val commentTitle = ResUtils.getString(R.string.moment_comment)
        list.add(BannerMixedBean(commentTitle))

        if (comments.isNullOrEmpty()) {
            list.add(CommentEmptyBean())
        } else {
            comments?.forEach {
                list.add(CommentMixedBean(it))
            }

            // footer
            list.add(TailHolderBean())
        }
    }


    return list
}

/**
 * 根据表现数据设置数据
 */
fun PerformanceBean.toMixedBeans(appendTextWhenEmpty: Boolean): List<MixedBean> {
    val list = mutableListOf<MixedBean>()

    // A text row is added when text is non-blank or when appendTextWhenEmpty is set, so a null
    // text can still give an empty text row. Adding at index 0 on the still-empty list is the same
    // as appending.
    if (!text.isNullOrBlank() || appendTextWhenEmpty) {
        val bean = ElementBean(0).also { it.text = text }
        list.add(0, ElementMixedBean(bean))
    }

    // Media that match none of image, video or voice are dropped. Images copy only the url, videos
    // copy url, thumbUrl, mediaId and videoId, and voices copy url and duration.
    medias?.forEach {
        if (it.isImage()) {
            val bean = ImageElementBean().also { bean -> bean.url = it.url }
            list.add(ElementMixedBean(bean))
        } else if (it.isVideo()) {
            val bean = VideoElementBean().also { bean ->
                bean.url = it.url
                bean.thumbUrl = it.thumbUrl
                bean.mediaId = it.mediaId
                bean.videoId = it.videoId
            }
            list.add(ElementMixedBean(bean))
        } else if (it.isVoice()) {
            val bean = VoiceElementBean().also { bean ->
                bean.url = it.url
                bean.duration = it.duration
            }
            list.add(ElementMixedBean(bean))
        }
    }

    return list
}

/**
 * Checks run in the order image, video, PDF. Anything else becomes a voice element, including
 * unrecognised types. Video rows here get only the url.
 */
fun MultipleDataResp.toMixedBean(): ElementMixedBean {
    return when {
        isImage() -> {
            val bean = ImageElementBean().also { it.url = url }
            ElementMixedBean(bean)
        }
        isVideo() -> {
            val bean = VideoElementBean().also { it.url = url }
            ElementMixedBean(bean)
        }
        isPdf() -> {
            val bean = PdfElementBean("课件").also { it.url = url }
            ElementMixedBean(bean)
        }
        else -> {
            val bean = VoiceElementBean().also {
                it.url = url
                it.duration = duration
            }
            ElementMixedBean(bean)
        }
    }
}

/**
 * The list always starts with a type-0 element, which holds the text when it is non-blank and is
 * blank otherwise. For example, blank text, two images and one voice give four rows: empty text,
 * image, image, voice.
 */
fun HomeworkMedias.toMixedBeans(): List<ElementMixedBean> {
    val list = mutableListOf<ElementMixedBean>()
    // Reads the property once into a local, so the check and the assignment below see the same
    // value.
    val text = text
    if (!text.isNullOrBlank()) {
        val bean = ElementBean(0).also { it.text = text }
        list.add(ElementMixedBean(bean))
    }else{
        val bean = ElementBean(0)
        list.add(ElementMixedBean(bean))
    }

    // All imgVideoPdfs come before all voices, whatever their original order.
    imgVideoPdfs.forEach {
        val mixedBean = it.data.toMixedBean()
        list.add(mixedBean)
    }

    voices.forEach {
        val mixedBean = it.data.toMixedBean()
        list.add(mixedBean)
    }

    return list
}
