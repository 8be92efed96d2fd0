/*
 * Hosts a CommWebView inflated lazily from a ViewStub and wires it to file choosing, downloads,
 * context menus, URL handling and back-press forwarding. Construction registers picker and camera
 * launchers into FileChooserHelper; onCreate sets the layout and, 100 ms later, attaches the
 * clients and loads the ext_url extra. saveImageToGallery copies a given image file into the
 * shared Pictures collection, and onDestroy detaches and tears down the view. Subclasses may swap
 * the layout, URL source, setup and first load.
 */
package com.ralbetro.lib.web

import activity.result.OpenDocumentContract
import activity.result.OpenMultipleDocumentsContract
import activity.result.PickMultipleVisualMediaContract
import activity.result.PickVisualMediaContract
import activity.result.TakePictureContract
import activity.result.VideoCaptureContract
import android.app.Dialog
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import app.bridge.WebCallback
import app.common.MainThread
import app.common.ToastCompat
import app.imagesave.WebContextMenuListener
import app.web.BlobDownloadListener
import app.web.FileChooserHelper
import app.web.UrlHandlingWebViewClient
import app.web.WebChromeHandler
import com.ralbetro.lib.web.component.CommWebView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

open class WebActivity : ComponentActivity() {
    @JvmField
    var promptDialog: Dialog? = null
    /**
     * Shared with WebChromeHandler in initWebView, which also sets its webView; its listeners
     * receive the results of the launchers registered in init.
     */
    @JvmField
    val fileChooserHelper = FileChooserHelper()
    /**
     * Inflates the stub on first access and caches the view; calling getWebView before
     * setContentView would find no stub.
     */
    private val webViewLazy = lazy {
        findViewById<ViewStub>(R.id.webViewStub).inflate() as CommWebView
    }

    /**
     * Registration runs at construction, before the activity starts, as registerForActivityResult
     * requires; fileChooserHelper is already set because initialisers and init blocks run in
     * declaration order. Both multi-select pickers share multiplePickListener, both single pickers
     * share singlePickListener, and photo and video capture share cameraListener.
     */
    init {
        fileChooserHelper.apply {
            openMultipleDocuments = registerForActivityResult(OpenMultipleDocumentsContract(), this.multiplePickListener)
            openDocument = registerForActivityResult(OpenDocumentContract(), singlePickListener)
            pickMultipleMedia = registerForActivityResult(PickMultipleVisualMediaContract(), multiplePickListener)
            pickMedia = registerForActivityResult(PickVisualMediaContract(), singlePickListener)
            takePicture = registerForActivityResult(TakePictureContract(), cameraListener)
            captureVideo = registerForActivityResult(VideoCaptureContract(), cameraListener)
        }
    }

    companion object {
        // 定义保存图片的常量
        private const val SAVE_IMAGE_STR = "web_image"
        /**
         * A null tempFile does nothing. On Android 10+ a MediaStore row under Pictures gets the
         * file's name and a JPEG type, then the bytes; a null insert shows a failure toast and
         * returns before the success toast. Older versions copy into the public Pictures
         * directory, overwriting a same-named file, then have the media scanner index it. Any
         * exception prints its trace and toasts its message.
         */
        fun saveImageToGallery(activity: WebActivity, tempFile: File?) {
            try {
                if(tempFile != null) {
                    // 根据安卓版本选择保存方式
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        // Android 10及以上版本使用MediaStore
                        val values = ContentValues().apply {
                            put(MediaStore.Images.Media.DISPLAY_NAME, tempFile.name)
                            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                        }
                        
                        val uri = activity.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                        
                        if (uri != null) {
                            // 复制文件到媒体库
                            activity.contentResolver.openOutputStream(uri)?.use { outputStream ->
                                FileInputStream(tempFile).use { inputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                            }
                        } else {
                            ToastCompat.showToast(activity, "图片保存失败")
                            return
                        }
                    } else {
                        // Android 9及以下版本使用传统文件操作
                        val picturesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        )
                        
                        if (!picturesDir.exists()) {
                            picturesDir.mkdirs()
                        }
                        
                        val outputFile = File(picturesDir, tempFile.name)
                        
                        // 复制文件
                        FileOutputStream(outputFile).use { outputStream ->
                            FileInputStream(tempFile).use { inputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                        
                        // 通知媒体库更新
                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(outputFile.toString()),
                            null,
                            null
                        )
                    }
                    
                    ToastCompat.showToast(activity, "图片保存成功")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastCompat.showToast(activity, "图片保存失败：${e.message}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // initWebView runs before loadInitialUrl, so the clients and listeners are attached before
        // the first page loads.
        MainThread.runOnMainThread(
            {
                initWebView()
                loadInitialUrl()
            },
            100L
        ) // 延迟100毫秒
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the delayed setup has not run yet, this access inflates the stub only to destroy it.
        val webView = getWebView()
        webView.webChromeClient = null
        if (webView.parent != null) {
            (webView.parent as ViewGroup).removeView(webView)
        }
        webView.apply {
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            // Throwables from destroy() are printed and swallowed, so they do not escape
            // onDestroy.
            try {
                destroy()
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }
    /**
     * Builds only the File object; no file is created. One level under cacheDir, so mkdir
     * suffices; names are IMG_ plus the current milliseconds, so two calls in the same millisecond
     * get the same name.
     */
    fun createImageFile(): File {
        val directory = File(cacheDir, SAVE_IMAGE_STR)
        if (!directory.exists()) {
            directory.mkdir()
        }
        return File(directory, "IMG_${System.currentTimeMillis()}.jpg")
    }


    /**
     * Falls back to an empty string when the launching Intent lacks ext_url.
     */
    open fun getExtraUrl(): String {
        return intent?.getStringExtra("ext_url") ?: ""
    }

    fun getWebView(): CommWebView {
        return webViewLazy.value
    }

    // 初始化 WebView 与客户端
    open fun initWebView() {
        // Set before WebChromeHandler receives the helper, so the helper already holds this view.
        fileChooserHelper.webView = getWebView()
        getWebView().webViewClient = UrlHandlingWebViewClient(this)
        // 创建 WebChromeClient 并传入 FileChooserHelper
        getWebView().webChromeClient = WebChromeHandler(this, fileChooserHelper)
        getWebView().setDownloadListener(BlobDownloadListener(this, getWebView()))
        getWebView().setOnCreateContextMenuListener(WebContextMenuListener(this))
        // An enabled callback replaces the default back behaviour; each press is instead sent to
        // the page as handleNativeBackPress through doHandlerTask, with a WebCallback built from 2
        // and this activity.
        onBackPressedDispatcher.addCallback {
            getWebView().doHandlerTask(
                "handleNativeBackPress",
                null,
                callback = WebCallback(2, this@WebActivity)
            )
        }
    }

    open fun loadInitialUrl() {
        getWebView().loadUrl(getExtraUrl())
    }
}
