/*
 * Shows skins in a horizontally scrolling two-row grid and applies the one the user picks. Once
 * the view exists, the adapter is marked with the skin code now in use, and the first page is
 * loaded after the view model's vehicle lookup. Each page arrives through one shared observer,
 * which replaces the list for page 1 and appends later pages; load-more requests the next page.
 * Using a skin may first check for or download its file, then saves the choice, notifies the
 * launcher service and finishes the host activity. The fragment is registered on EventBus from
 * onCreate to onDestroy, so refresh events reload from the first page.
 */
package com.lannoro.auto.business.skinshop.fragments

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.skinshop.adapter.SkinManageAdapter
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.api.SkinsSourceType
import com.lannoro.auto.business.skinshop.commons.LoadPluginApk
import com.lannoro.auto.business.skinshop.commons.SkinBuyObserver
import com.lannoro.auto.business.skinshop.commons.SkinStorageUtils
import com.lannoro.auto.business.skinshop.data.EBRefreshSkinListData
import com.lannoro.auto.business.skinshop.dialogs.BuySkinBeforeDialogFragment
import com.lannoro.auto.business.skinshop.dialogs.SkinDetailsDialogFragment
import com.lannoro.auto.business.skinshop.dialogs.SkinDownloadingDialogFragment
import com.lannoro.auto.business.skinshop.extensions.startRotateAnimation
import com.lannoro.auto.business.skinshop.listener.OnSkinManageListener
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.business.skinshop.viewmodel.SkinManageViewModel
import com.lannoro.auto.framework.base.BaseFragment
import com.lannoro.vis.applications.eaglauncher.export.MainInApService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The public no-arg constructor passes an empty callback, so in an instance built that way the
 * home button does nothing.
 */
class SkinShopFragment private constructor(private val onBack: () -> Unit) : BaseFragment<SkinManageViewModel>() {

    constructor() : this({})

    internal val skinAdapter: SkinManageAdapter by lazy {
        SkinManageAdapter()
    }

    private val recyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.recyclerView2)
    }

    /**
     * Only load-more is used here; pull-to-refresh is switched off when the view is first looked
     * up.
     */
    private val smartRefresh by lazy {
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.apply {
            setEnableRefresh(false)
        }
    }

    private val loadingView by lazy {
        view?.findViewById<ImageView>(R.id.ivLoading)
    }

    override fun getLayoutResId(): Int {
        return R.layout.zh_fragment_skin_manage
    }

    override fun initView(view: View, savedInstanceState: Bundle?) = Unit

    companion object {
        const val RequestCode = 273
        fun newInstance(onBack: () -> Unit): SkinShopFragment {
            val fragment = SkinShopFragment(onBack)
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * Kept in the companion, so it is shared by every instance; when it is non-empty its items
         * are shown before any server data arrives.
         */
        val skinTestList = mutableListOf<QuerySkinApi.SkinData>()
        const val SkinTypeFormer = 2
        const val SkinTypeNew = 3

        suspend fun getUsingPluginId() = LoadPluginApk.getUsingPluginId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // The first value of the returned pair is taken as the code in use, and every item is
            // rebound so its in-use state matches it.
            skinAdapter.usingSkinCode = LoadPluginApk.getUsingPluginId().first
            skinAdapter.notifyItemRangeChanged(0, skinAdapter.itemCount)
        }
        view.findViewById<View>(R.id.btnHome).setOnClickListener { onBack() }
        // With span count 2 and a horizontal orientation, the grid has two rows and scrolls
        // sideways.
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        recyclerView?.adapter = skinAdapter
        setAdapterData()
        // Attached to this fragment's lifecycle here and removed in onDestroy.
        lifecycle.addObserver(SkinBuyObserver)
    }

    private fun setAdapterData() {
        //测试主题数据
        if (skinTestList.isNotEmpty()) {
            // The adapter gets its own copy rather than the shared companion list.
            val testData = mutableListOf<QuerySkinApi.SkinData>()
            testData.addAll(skinTestList)
            skinAdapter.addData(testData)
        } else {
            loadingView?.startRotateAnimation()
        }
        // Both branches load the first page; the vehicle info only sets userId when it is present.
        mViewModel.getVehicleInfo {
            if (it != null) {
                mViewModel.userId = it.uid
                loadSkinData(true)
            } else {
                loadSkinData(true)
            }
        }
        smartRefresh?.setOnLoadMoreListener {
            loadSkinData()
        }
        skinAdapter.setOnAdapterClickListener(object : OnSkinManageListener<QuerySkinApi.SkinData> {
            override fun onItemTouch(v: View?, event: MotionEvent?) = Unit

            override fun onSkinDetails(view: View, position: Int, data: QuerySkinApi.SkinData) {
                SkinDetailsDialogFragment.newInstance(parentFragmentManager, data)
            }

            override fun onUseSkin(view: View, position: Int, data: QuerySkinApi.SkinData) {
                // Test skins, the "default" skin and local inner skins are applied at once, with
                // no file check or download.
                if (!data.isTest && data.productCode != "default" && !data.isLocalInnerSkin) {
                    // A true result means the file is ready; otherwise a download dialog opens,
                    // and its completion callback applies the skin.
                    mViewModel.checkOrDownloadSkinFile(downloadUrl = data.productSkinUrl, skinCode = data.productCode).observe(viewLifecycleOwner, {
                        if (it) {
                            switchTheme(data)
                        } else {
                            SkinDownloadingDialogFragment.newInstance(childFragmentManager, downloadUrl = data.productSkinUrl, skinProductCode = data.productCode).onDownloadedCallback = { switchTheme(data) }
                        }
                    })
                } else {
                    switchTheme(data)
                }
            }

            override fun onBuySkin(view: View, position: Int, data: QuerySkinApi.SkinData) {
                BuySkinBeforeDialogFragment.newInstance(parentFragmentManager, data)
            }
        })
    }

    private fun loadSkinData(isRefresh: Boolean = false) {
        // Each call observes a new LiveData from the view model, and every page goes to the same
        // observer.
        mViewModel.selectThemePage(isRefresh).observe(viewLifecycleOwner, observer)
    }

    private val observer = Observer<List<QuerySkinApi.SkinData>> {
        loadingView?.run {
            clearAnimation()
            isVisible = false
        }
        when {
            // An empty page marks the end, so load-more stops offering further pages.
            it.isEmpty() -> smartRefresh?.finishLoadMoreWithNoMoreData()
            else -> smartRefresh?.finishLoadMore()
        }
        // Page 1 is copied into a new list that replaces the shown one; later pages are appended.
        when (mViewModel.pageIndex) {
            1 -> {
                val newData = mutableListOf<QuerySkinApi.SkinData>()
                newData.addAll(it)
                skinAdapter.submitList(newData)
            }
            else -> skinAdapter.addData(it)
        }
    }

    /**
     * 切换主题
     */
    internal fun switchTheme(skinData: QuerySkinApi.SkinData) = lifecycleScope.launch(Dispatchers.Main) {
        // The "default" skin is saved as a code source and every other skin as a compose source,
        // before the launcher service is told and the activity is closed.
        lifecycleScope.launch {
            SkinStorageUtils.saveUsingSkin(skinData, if (skinData.productCode == "default") SkinsSourceType.CODE_SOURCE_SKIN else SkinsSourceType.COMPOSE_SOURCE_SKIN)
            requireActivity().run {
                MainInApService.get().noticeSkinThemChanged()
                finish()
            }
        }
    }

    /**
     * Delivered on the main thread; any refresh event reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefreshSkinList(eBRefreshSkinListData: EBRefreshSkinListData) {
        loadSkinData(true)
    }

    override fun onDestroy() {
        // Both registrations made in onCreate and onViewCreated are undone before the superclass
        // teardown runs.
        lifecycle.removeObserver(SkinBuyObserver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
