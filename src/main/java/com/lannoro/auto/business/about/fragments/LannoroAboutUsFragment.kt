/*
 * An about screen that shows the app version and a download QR code, lets the user restart the
 * app, reset the launcher, check for and download updates, and unlock a hidden developer mode.
 * About info fetched online is written as JSON into KSPDataStore, and a flow collector started at
 * view creation parses each stored value into aboutInfoData, which the cover click reads. The QR
 * image starts as a per-platform drawable and is swapped on every resume for a device-specific URL
 * if the service returns one. All clicks go through onClick, which dispatches by view id.
 */
package com.lannoro.auto.business.about.fragments

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.about.AboutService
import com.lannoro.auto.business.about.activices.AboutUsWebViewActivity
import com.lannoro.auto.business.about.data.AboutInfoData
import com.lannoro.auto.business.about.extensions.clearDefaultLauncher
import com.lannoro.auto.business.about.extensions.DsKeyAboutInfo
import com.lannoro.auto.business.about.extensions.restartApp
import com.lannoro.auto.business.about.extensions.startRotateAnimation
import com.lannoro.auto.business.about.ui.R
import com.lannoro.auto.business.about.viewmodel.LannoroAboutUsViewModel
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.debugtool.DevLabTools
import com.lannoro.auto.config.export.LabInBridgeService
import com.lannoro.auto.framework.base.BaseFragment
import com.lannoro.auto.framework.ext.string
import com.lannoro.auto.framework.utils.TipsToast
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.car.EagvisApplication
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * The public no-arg constructor, which the framework uses when it re-creates a fragment, passes an
 * empty lambda, so btnHome does nothing on an instance built that way.
 */
class LannoroAboutUsFragment private constructor(closeClick: () -> Unit) : BaseFragment<LannoroAboutUsViewModel>(), View.OnClickListener {
    constructor() : this({})

    companion object {
        // The Bundle is empty; the close callback lives only in the instance, not in the
        // arguments.
        fun newInstance(onCloseClick: () -> Unit): LannoroAboutUsFragment {
            val args = Bundle()
            val fragment = LannoroAboutUsFragment(onCloseClick)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Looked up from the current view on each read, so these are null while no view exists.
     */
    private val checkUpdateLayout:View? get() = view?.findViewById(R.id.checkUpdateLayout)
    private val ivCheckLoading:ImageView? get() = view?.findViewById(R.id.ivCheckLoading)
    private val tvVersion:TextView? get() = view?.findViewById(R.id.tvVersion)
    /**
     * Set by the update check in onClick just before downloadUpdateApk reads it.
     */
    private var downUrl:String = ""

    /**
     * Developer mode unlocks after this many version clicks within duration milliseconds.
     */
    val counts = 8
    val duration: Long = 3000
    //用于存放计数的数组
    val mHits: LongArray = LongArray(counts)
    private var onCloseClick: () -> Unit = closeClick

    override fun getLayoutResId(): Int = R.layout.fragment_about_us

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started before the online fetch so that the stored value fills aboutInfoData and later
        // writes from getAboutInfo arrive through the same flow.
        registerDataStore()
        //1.在线获取关于信息
        getAboutInfo()
        //2. 获取APP版本信息
        tvVersion?.text = "   " + requireActivity().packageManager
            .getPackageInfo(requireActivity().packageName, 0).versionName

        //3. 根据平台，加载下载二维码
        view.findViewById<ImageView>(R.id.carBindQr)?.run {
            // This is only the default image; queryAutoCode may replace it with a fetched one on
            // resume.
            setImageResource(if(GlobalProperty.isPublicPlatform()){R.drawable.ic_qr_yx_download}else{R.drawable.ic_ziqi_qrcode})
        }
        view.findViewById<View>(R.id.aivLeftAbout).setOnClickListener(this)
        view.findViewById<View>(R.id.btnRestart).setOnClickListener(this)
        view.findViewById<View>(R.id.btnClose).setOnClickListener(this)
        view.findViewById<View>(R.id.btnHome).setOnClickListener(this)
        view.findViewById<View>(R.id.tvDevelopMode).setOnClickListener(this)
        view.findViewById<View>(R.id.tvVersion).setOnClickListener(this)
        checkUpdateLayout?.setOnClickListener(this)
    }


    private var aboutInfoData:AboutInfoData? = null
    private fun getAboutInfo(){
        lifecycleScope.launch {
            AboutService.getAboutInfo(viewLifecycleOwner)?.run {
                if (!isNotSuccess()){
                    val aboutInfo = data as AboutInfoData
                    // On success the field is not set here: the JSON goes to the store, and the
                    // collector from registerDataStore parses it into aboutInfoData.
                    KSPDataStore.putData(DsKeyAboutInfo, GsonUtils.toJson(aboutInfo))
                }else{
                    // Any non-success response shows the server's message.
                    TipsToast.showTips(respMsg)
                }
            }
        }
    }
    private fun devMode(){
        val developMode = DevLabTools.getDevelopMode() == true
        // Once developer mode is on, clicks only reveal the entry and are not counted.
        if (developMode){
            view?.findViewById<View>(R.id.tvDevelopMode)?.visibility = View.VISIBLE
            TipsToast.showTips("您已处于开发者模式")
            return
        }
        /**
         * 实现连续点击检测
         *  src 拷贝的源数组
         *  srcPos 从源数组的那个位置开始拷贝.
         *  dst 目标数组
         *  dstPos 从目标数组的那个位置开始写数据
         *  length 拷贝的元素的个数
         */
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于
        //duration，即在duration内连续点击了counts次
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        // Example: clicks at 0, 300 … 2100 ms leave mHits[0] = 0, and 0 ≥ 2100 − 3000, so the
        // eighth click enables the mode; if the first of the eight is older than 3000 ms, nothing
        // happens.
        if (mHits[0] >= SystemClock.uptimeMillis() - duration) {
            DevLabTools.setDevelopMode(true)
            view?.findViewById<View>(R.id.tvDevelopMode)?.visibility = View.VISIBLE
            TipsToast.showTips("开发者模式已打开")
        }
    }
    private data class AboutInfoDataCollector(private val caller:LannoroAboutUsFragment):FlowCollector<String?>{
        override suspend fun emit(value: String?) {
            // A null stored value is passed as an empty string.
            caller.aboutInfoData = GsonUtils.getGson().fromJson(value ?: "", AboutInfoData::class.java)
        }
    }
    private fun registerDataStore(){
        // Bound to the view lifecycle, so collection stops when the view is destroyed and is
        // started again on each onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            KSPDataStore.getDataWithFlow(DsKeyAboutInfo,"").collect(AboutInfoDataCollector(this@LannoroAboutUsFragment))
        }
    }
    private fun downloadUpdateApk(){
        // On failure the spinner started in onClick is stopped.
        this.lifecycleScope.launch(Dispatchers.IO) {
            AboutService.appUpdateDownloadApk(viewLifecycleOwner, url = downUrl , onProgress = {

            }, onSuccess = {

            }, onFail = {
                animationForLoading(false)
                TipsToast.showTips("下载失败")
            })
        }
    }


    //二维码相关逻辑
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the QR code is refreshed each time the screen returns.
        queryAutoCode()
    }

    private fun queryAutoCode(){
        lifecycleScope.launch {
            val res = AboutService.getAutoQrCode() ?: run {
                // With no response, the QR image stays as it is.
                return@launch
            }
            try {
                val jb = JSONObject(res)
                val code = jb.getString("respCode")
                // respCode is compared as a string, so only the exact text "200" counts as
                // success.
                if ("200" == code) {
                    //1. 获取二维码地址
                    val qrUrl = jb.getString("qrcodeUrl")
                    Timber.tag("AboutUs").i("本机二维码地址:$qrUrl")
                    //2. 更新二维码
                    withContext(Dispatchers.Main){updateQrCode(qrUrl)}
                }
            }catch (e: Exception) {
                // Bad JSON or a missing key lands here and leaves the current image.
                e.printStackTrace()
            }
        }
    }

    /**
     * 显示车机二维码
     */
    private fun updateQrCode(url: String) {
        // Glide is bound to this fragment, so the load is tied to its lifecycle.
        view?.findViewById<ImageView>(R.id.carBindQr)?.let { Glide.with(this).load(url).into(it) }
    }

    private fun animationForLoading(isLoading:Boolean = false){
        if (isLoading){
            ivCheckLoading?.startRotateAnimation()
        }else{
            ivCheckLoading?.clearAnimation()
        }
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnHome -> onCloseClick()
            R.id.aivLeftAbout ->{
                try {
                    aboutInfoData?.apply {
                        // With no about info parsed yet, the click does nothing.
                        AboutUsWebViewActivity.forward(requireContext(), coverUrl)
                    }
                }catch (e:Exception){
                    Timber.e(e)
                }
            }
            R.id.checkUpdateLayout ->{
                lifecycleScope.launch {
                    // The result is destructured into a flag and the download URL.
                    val (update, url) = AboutService.checkUpdate().isUpdate()
                    if(update){
                        downUrl = url
                        // The spinner keeps turning until downloadUpdateApk reports a failure.
                        animationForLoading(true)
                        downloadUpdateApk()
                    }else
                        TipsToast.showTips(string(com.lannoro.vis.business.res.R.string.zh_self_check_update_not))
                }
            }

            R.id.btnRestart -> EagvisApplication.getInstance().restartApp()
            R.id.btnClose ->EagvisApplication.getInstance().clearDefaultLauncher()
            // Each version click counts toward the hidden developer-mode unlock.
            R.id.tvVersion -> devMode()
            R.id.tvDevelopMode ->{
                // Opens the lab page; this entry is made visible by devMode.
                LabInBridgeService.get().startLabMainPage(requireContext())
            }
        }
    }

}
