/*
 * Shows the skin shop screen: a looping background video, a horizontal carousel of skins, and
 * handlers that apply or buy the skin in the center. onViewCreated must wire things in order:
 * start the video, mark the skin in use, hook up the home button, set the layout manager before
 * the adapter and init, then call setAdapterData. setAdapterData seeds the adapter, sets userId,
 * then loads the first page, which the observer appends before starting auto-scroll. Applying a
 * skin may first check for or download its file, and switchTheme saves the choice, notifies the
 * service and finishes the activity.
 */
package com.lannoro.auto.business.skinshop.fragments

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.VideoView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.skinshop.adapter.SkinManageAdapter
import com.lannoro.auto.business.skinshop.api.QuerySkinApi.SkinData
import com.lannoro.auto.business.skinshop.api.SkinsSourceType
import com.lannoro.auto.business.skinshop.commons.LoadPluginApk
import com.lannoro.auto.business.skinshop.commons.SkinBuyObserver
import com.lannoro.auto.business.skinshop.commons.SkinStorageUtils
import com.lannoro.auto.business.skinshop.component.AutoScrollRecyclerView
import com.lannoro.auto.business.skinshop.component.CarouselLayoutManager
import com.lannoro.auto.business.skinshop.component.CarouselZoomPostLayoutListener
import com.lannoro.auto.business.skinshop.component.CenterScrollListener
import com.lannoro.auto.business.skinshop.component.DefaultChildSelectionListener
import com.lannoro.auto.business.skinshop.dialogs.BuySkinBeforeDialogFragment
import com.lannoro.auto.business.skinshop.dialogs.SkinDownloadingDialogFragment
import com.lannoro.auto.business.skinshop.listener.OnSkinManageListener
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.business.skinshop.viewmodel.SkinManageViewModel
import com.lannoro.auto.framework.base.BaseFragment
import com.blankj.utilcode.util.Utils
import com.lannoro.vis.applications.eaglauncher.export.MainInApService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Created through newInstance; onBack is held as a constructor field and the argument Bundle
 * is left empty. The no-argument constructor is used when the system recreates the fragment.
 */
class ShopMallFragment private constructor(private val onBack: () -> Unit) :
    BaseFragment<SkinManageViewModel>() {
    /**
     * After the system recreates the fragment, onBack is this empty lambda, so the home button
     * then does nothing.
     */
    constructor() : this({})

    companion object {
        const val SkinTypeFormer = 0b10

        const val SkinTypeNew = 0b11

        const val RequestCode = 0x111

        // Held in the companion, so it is shared by every instance; setAdapterData adds a copy of
        // it to the adapter whenever it is not empty.
        val skinTestList: MutableList<SkinData> = ArrayList()

        fun newInstance(onBack: () -> Unit): ShopMallFragment {
            val args = Bundle()
            val fragment = ShopMallFragment(onBack)
            fragment.arguments = args
            return fragment
        }

        suspend fun getUsingPluginId() = LoadPluginApk.getUsingPluginId()

    }

    /**
     * Internal so that UsingSkinIdListener can reach the same adapter instance.
     */
    internal val skinAdapter by lazy {
        SkinManageAdapter()
    }
    private var shopLayoutManager: CarouselLayoutManager? = null
    /**
     * The lazy value is fixed by the first read, so it must first be read once the view exists;
     * onViewCreated is the first place it is read.
     */
    private val shopRecyclerView by lazy {
        view?.findViewById<AutoScrollRecyclerView>(R.id.shopRecyclerView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_shop_mall
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playSkinVideo()
        // Runs off the view setup path; the first value of the pair becomes usingSkinCode, and all
        // rows are redrawn so the in-use mark moves.
        lifecycleScope.launch {
            LoadPluginApk.getUsingPluginId().let {
                skinAdapter.usingSkinCode = it.first
                skinAdapter.notifyItemRangeChanged(0, skinAdapter.itemCount)
            }
        }
        view.findViewById<View>(R.id.btnHome).setOnClickListener {
            onBack.invoke()
        }
        // The zoom listener is set as postLayoutListener while the manager is built, before any
        // layout pass.
        shopLayoutManager =
            CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true).apply {
                postLayoutListener = CarouselZoomPostLayoutListener()
            }
        shopLayoutManager?.maxVisibleItems = 3
        shopRecyclerView?.layoutManager = shopLayoutManager
        shopRecyclerView?.setHasFixedSize(true)

        shopRecyclerView?.adapter = skinAdapter
        // init takes a non-null manager; the assignment above guarantees one, so the !! here
        // cannot throw.
        shopRecyclerView?.init(shopLayoutManager!!)

        // Any callback from CenterScrollListener stops auto-scroll, so a user scroll is not fought
        // by the automatic one.
        shopRecyclerView?.addOnScrollListener(CenterScrollListener {
            shopRecyclerView?.stop()
        })

        val listener = DefaultChildSelectionListener.OnCenterItemClickListener { recyclerView, carouselLayoutManager, v ->
        }
        DefaultChildSelectionListener.initCenterItemListener(
            listener,
            shopRecyclerView!!,
            shopLayoutManager!!
        )
        shopLayoutManager?.addOnItemSelectionListener {
        }
        // Called last, after the carousel is fully wired, so loaded pages land in a ready
        // RecyclerView.
        setAdapterData()

        // SkinBuyObserver follows this fragment's lifecycle, not the view's.
        lifecycle.addObserver(SkinBuyObserver)
    }



    private fun playSkinVideo() {
        val mVideoView = view?.findViewById<VideoView>(R.id.skinVideo)

        val localVideo = "android.resource://" + Utils.getApp().packageName + "/" + R.raw.skin_bg_video
        mVideoView?.setVideoURI(Uri.parse(localVideo))
        mVideoView?.start()
        // Setting the same URI and starting again on completion makes the video loop.
        mVideoView?.setOnCompletionListener {
            mVideoView.setVideoURI(Uri.parse(localVideo))
            mVideoView.start() // 开始播放视频
        }
        // Once prepared, the first info event clears the background so the video shows; returning
        // false reports the event as not handled.
        mVideoView?.setOnPreparedListener {
            mVideoView.setOnInfoListener { _, _, _ ->
                mVideoView.setBackgroundColor(Color.TRANSPARENT)
                false
            }
        }
    }

    private fun setAdapterData() {
        if (skinTestList.isNotEmpty()) {
            val data = ArrayList(skinTestList)
            skinAdapter.addData(data)
        }
        // userId is set only when vehicle info is non-null, but the first page is loaded with
        // refresh either way.
        mViewModel.getVehicleInfo {
            it?.let { data ->
                mViewModel.userId = data.uid
            }
            loadSkinData(true)
        }

        skinAdapter.setOnAdapterClickListener(object :
            OnSkinManageListener<SkinData> {

            override fun onUseSkin(view: View, position: Int, data: SkinData) {
                shopRecyclerView?.stop()
                val manager = shopLayoutManager
                // Taps on items off center only stop auto-scroll; when there is no manager, the
                // tap goes ahead.
                if (manager != null && position != manager.getCenterItemPosition()) {
                    return
                }
                // These skins are applied at once with no file check or download.
                if (data.isTest || data.productCode == "default" || data.isLocalInnerSkin) {
                    switchTheme(data)
                }else{
                    // true means the skin file is ready; false opens a download dialog whose
                    // callback applies the skin once the download is done.
                    val skinFilePathLiveData = mViewModel.checkOrDownloadSkinFile(data.productSkinUrl, data.productCode)
                    skinFilePathLiveData.observe(viewLifecycleOwner){
                        if (it) {
                            switchTheme(data)
                        } else {
                            SkinDownloadingDialogFragment.newInstance(
                                childFragmentManager,
                                data.productSkinUrl,
                               data.productCode
                            ).onDownloadedCallback = {
                                switchTheme(data)
                            }
                        }
                    }
                }

            }

            override fun onItemTouch(v: View?, event: MotionEvent?) {
                shopRecyclerView?.stop()
            }

            override fun onBuySkin(view: View, position: Int, data: SkinData) {
                shopRecyclerView?.stop()
                // The buy dialog opens only for the centered item; with a null manager nothing
                // happens.
                shopLayoutManager?.takeIf {
                    position == it.getCenterItemPosition()
                }?.run {
                        BuySkinBeforeDialogFragment.newInstance(parentFragmentManager, data)
                }

            }

            override fun onSkinDetails(view: View, position: Int, data: SkinData) {

            }
        })
    }

    private fun loadSkinData(isRefresh: Boolean = false) {
        // Each call observes the LiveData that selectThemePage returns, with the same observer,
        // tied to the view lifecycle.
        mViewModel.selectThemePage(isRefresh).observe(viewLifecycleOwner, observer)
    }

    /**
     * Every page is appended; only page 1 is copied into a new list first. Auto-scroll restarts
     * after each batch.
     */
    private val observer = Observer<List<SkinData>> {
        if (mViewModel.pageIndex == 1) {
            val data = ArrayList(it)
            Log.d("JKRecyclew--->", " auto scrool data : ${data.size} ")
            skinAdapter.addData(data)
        } else {
            skinAdapter.addData(it)
        }
        shopRecyclerView?.start()
    }


    /**
     * The code "default" is saved as CODE_SOURCE_SKIN and any other as COMPOSE_SOURCE_SKIN; then
     * the service is notified and the activity is finished.
     */
    internal fun switchTheme(skinData: SkinData) = lifecycleScope.launch(Dispatchers.Main) {
        lifecycleScope.launch {
            val type = when (skinData.productCode) {
                "default" -> SkinsSourceType.CODE_SOURCE_SKIN
                else -> SkinsSourceType.COMPOSE_SOURCE_SKIN
            }
            SkinStorageUtils.saveUsingSkin(skinData, type)

            requireActivity().run {
                MainInApService.get().noticeSkinThemChanged()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops auto-scroll once the fragment is destroyed.
        shopRecyclerView?.stop()
    }
}
