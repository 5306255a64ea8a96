/*
 * Test screen that downloads a fixed AAC file over HTTP and plays it when download_aac is tapped.
 * The download runs on an IO thread and saves the file under the "record" cache directory.
 * AudioPlayer then plays the saved file on the main thread. If the response is not 200, the
 * connection is not HTTP, or an exception is thrown, the flow emits an empty string instead of a
 * path, and that empty path is still handed to the player. onDestroy stops playback only if it is
 * still running.
 */
package com.qualaren.ycl.moment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.FileUtils
import com.teltalor.reventon.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class TestAacMediaPlayActivity : BaseActivity() {

    companion object {
        fun enter(context: Context) {
            ActivityUtils.startActivity(context, Intent(context, TestAacMediaPlayActivity::class.java))
        }
    }

    /**
     * One player instance is shared by every tap and by onDestroy.
     */
    private val mPlayer = AudioPlayer()

    override fun getLayoutResource(): Int = R.layout.moment_activity_test_acc_layout

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.download_aac).setOnClickListener {
            Observable.just("https://media.example/10006/20200628/85afa068e372a39f046fdfcf12bbf399.aac")
                .flatMap {
                    val url = URL(it)
                    var inputStream: InputStream? = null
                    val conn = url.openConnection()
                    var path: String = ""
                    try {
                        // For a connection that is not HTTP nothing is downloaded and path stays
                        // empty.
                        if (conn is HttpURLConnection) {
                            val httpConn: HttpURLConnection = conn
                            httpConn.setRequestMethod("GET")
                            httpConn.setDoInput(true)
                            // Both connecting and each read give up after 20 seconds, which lands
                            // in the catch block.
                            httpConn.setConnectTimeout(20000)
                            httpConn.setReadTimeout(20000)
                            httpConn.connect()
                            // Only a 200 response writes a file; any other status code leaves path
                            // empty.
                            when (httpConn.responseCode) {
                                HttpURLConnection.HTTP_OK -> {
                                    inputStream = httpConn.inputStream
                                    val cacheFilePath = FileUtils.getCacheFilePath("record")
                                    val file = File(cacheFilePath)
                                    if (!file.exists()) {
                                        file.mkdirs()
                                    }
                                    // The substring starts at the last slash, so it includes it;
                                    // for ".../b.aac" it yields "/b.aac", which is appended after
                                    // the separator.
                                    var filePath = file.absolutePath + File.separator + it.substring(it.lastIndexOf("/"))
                                    val musicFile = File(filePath)
                                    // An existing file with the same name is reused, and
                                    // writeBytes then overwrites its contents.
                                    if (!musicFile.exists()) {
                                        musicFile.createNewFile()
                                    }
                                    // The whole response body is read into memory before it is
                                    // written to disk.
                                    musicFile.writeBytes(inputStream.readBytes())
                                    path = musicFile.absolutePath
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Errors are only logged and never reach the subscriber. path is assigned
                        // only after a successful write, so it stays empty.
                        Log.e("xxxx", "exception = ${e}")
                    } finally {
                        (conn as? HttpURLConnection)?.disconnect()
                        // The stream is closed after the connection is disconnected; it is still
                        // null if no 200 response arrived.
                        inputStream?.close()
                    }
                    return@flatMap Observable.just(path)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { aacPath ->
                    Log.e(TestAacMediaPlayActivity.javaClass.simpleName, "path = ${aacPath}")
                    //play aac
                    mPlayer.play(aacPath, 0, object : AudioPlayer.OnPlayingListener {
                        // Progress callback that only logs the reported time and duration.
                        override fun onTimeChange(positionMills: Int, time: Int, duration: Int) {
                            Log.e(TestAacMediaPlayActivity.javaClass.simpleName, "onTimeChange time = ${time}, duration = ${duration}")
                        }

                        override fun onStop() {
                            ToastUtils.longToast("stop")
                        }

                    })
                }

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping only while playing avoids calling stop on an idle player.
        if (mPlayer != null && mPlayer.isPlaying) {
            mPlayer.stop()
        }
    }

}
