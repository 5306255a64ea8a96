/*
 * Shows a PDF that is downloaded from a URL passed in through the router extras "pdfUrl" and
 * "pdfTitle". After injection fills those fields and the title bar is set up, initData starts the
 * download. The response stream is copied on an IO thread into the "pdf" cache directory. The
 * local path then comes to the main thread, where pdf_view renders it. Any failure on the way
 * reaches the subscriber as an empty string, and the subscriber held in mDisposable is disposed in
 * onDestroy.
 */
package com.teltalor.gallery

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.http.subscriber.ApiException
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.FileUtils
import com.teltalor.reventon.util.RxUtils
import com.teltalor.reventon.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.gallery_activity_pdf_layout.*
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream

@Route(path = "/gallery/pdf")
class GalleryPdfActivity: BaseActivity() {

    companion object {
        const val TAG = "GalleryPdfActivity"

        /**
         * Starts the activity with no extras, so mUrl stays null and downLoadFile only shows the
         * empty-address toast.
         */
        fun enter(context: Context) {
            ActivityUtils.startActivity(context, Intent(context, GalleryPdfActivity::class.java))
        }
    }

    private val mApi = GalleryApi()

    /**
     * Exposed as a plain field so the generated injector class can assign it directly.
     */
    @JvmField
    var mUrl: String? = null

    @JvmField
    var mTitle: String? = null

    /**
     * Set in the subscriber's onStart, so onDestroy can dispose of a download that is still
     * running.
     */
    private var mDisposable: ZALoadingApiSubscriber<String>? = null

    override fun getLayoutResource(): Int {
        return R.layout.gallery_activity_pdf_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Fills mUrl and mTitle from the intent extras; the title assignment below reads mTitle
        // after this call.
        ARouter.getInstance().inject(this)
        head_view.run {
            // 设置左侧返回按钮
            txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            txtLeft.setOnClickListener { sendBackKeyEvent() }
        }

        head_view.txtTitle.text = mTitle
    }

    override fun initData(savedInstanceState: Bundle?) {
        downLoadFile()
    }

    private fun downLoadFile() {
        Log.d(TAG, "==> downLoadFile. $mUrl")
        if (mUrl == null || mUrl.isNullOrBlank()) {
            ToastUtils.shortToast("课件地址为空~")
        } else {
            mApi.downLoadFile(mUrl)
                .flatMap {
                    val rootPath = FileUtils.getCacheFilePath("pdf")
                    val root = File(rootPath)
                    if (!root.exists()) {
                        root.mkdirs()
                    }

                    // Names the local file after the URL's last path segment, and adds ".pdf" when
                    // the name holds no ".pdf" anywhere; for example ".../files/lesson1" becomes
                    // lesson1.pdf. A URL without "/" makes substring throw, and that error ends up
                    // as the empty-string result.
                    var pdfFilePath = root.absolutePath + File.separator +
                            mUrl!!.substring(mUrl!!.lastIndexOf("/"), mUrl!!.length)
                    if (!pdfFilePath.contains(".pdf")) {
                        pdfFilePath += ".pdf"
                    }
                    val file = File(pdfFilePath)
                    // When the file already exists it is reused and overwritten by the
                    // FileOutputStream, so a re-download replaces the old contents.
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    // Copies in 8 KB chunks until read returns -1, flushing after each write; a
                    // read or write exception stops the loop and sets the failure flag.
                    val buffer = ByteArray(8192)
                    var reading = true
                    var exception = false
                    val br = BufferedInputStream(it.byteStream())
                    val fos = FileOutputStream(file)
                    while (reading && !exception) {
                        try {
                            val len = br.read(buffer)
                            if (len != -1) {
                                fos.write(buffer, 0, len)
                                fos.flush()
                            } else {
                                reading = false
                            }
                        } catch (e: Exception) {
                            Log.d(TAG, "===>downLoadFile. exception = $e")
                            exception = true
                            reading = false
                        }
                    }
                    br.close()
                    fos.close()
                    // A copy failure becomes an error, and onErrorReturn below turns it, like any
                    // earlier download error, into "".
                    if (exception) {
                        return@flatMap Observable.error<String>(ApiException(-99999, ""))
                    } else {
                        return@flatMap Observable.just(file.absolutePath)
                    }

                }
                .onErrorReturn {
                    ""
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<String>(this) {
                    override fun onStart() {
                        mDisposable = this
                        loadingDialog.run {
                            setTitle("课件正在加载")
                        }
                        super.onStart()
                    }

                    override fun onApiNext(t: String) {
                        Log.e(TAG, "t = $t")
                        // An empty string is the single signal for every download or copy failure,
                        // so nothing is rendered.
                        if (t.isEmpty()) {
                            ToastUtils.shortToast("课件加载失败~")
                            return
                        }
                        pdf_view.fromFile(File(t))
                            .onPageChange { page, pageCount ->
                                Log.e(TAG, "page = $page, pageCount = $pageCount")
                            }
                            .onRender(object : OnRenderListener{ override fun onInitiallyRendered(nbPages: Int) {
                                // Once the first render finishes, the view zooms so the current
                                // page fills the view's width.
                                pdf_view.fitToWidth(pdf_view.currentPage)
                            } })
                            .swipeHorizontal(false)
                            .onLoad {
                                Log.e(TAG, "onLoad it = $it")
                            }
                            .load()
                    }

                    override fun onError(e: Throwable) {
                        Log.d(TAG, "==>  onError = $e")
                        super.onError(e)
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        RxUtils.disposable(mDisposable)
    }



}
