/*
 * Runs a "more settings" screen that shows the saved home and company addresses with their
 * straight-line distance from the current position, shows the car plate, and sends taps on to
 * other setting screens through NaviSettingViewModel. processLogic first binds the views and
 * listeners, then starts collectors on KSPDataStore flows for home, company, position and car
 * info. Each collector parses its JSON string with gson and redraws the matching rows. Picked
 * addresses come back through NaviSettingViewModel.chooseAdrSuccess and are written to storage.
 * The rows change only when the collectors see new stored data, never straight from that observer.
 */
package com.lannoro.auto.business.amap.fragment.setting.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.model.LatLng
import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.entity.MyLocationEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingMoreSettingView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.calculateDistanceWithUnit
import com.lannoro.auto.business.amap.util.clearCompanyAdrData
import com.lannoro.auto.business.amap.util.clearHomeAdrData
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.putCompanyAdrData
import com.lannoro.auto.business.amap.util.putHomeAdrData
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 更多设置
 */
class NaviSettingMoreSettingFragment : AmapBasicFragment() {

    /**
     * ViewModelProvider(this) scopes this view model to this fragment, but address results come
     * through the companion-level chooseAdrSuccess, so they arrive whatever instance is used here.
     */
    private val settingViewModel: NaviSettingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }

    /**
     * These lateinit views are assigned only in initChooseAdr; if rootView was null there, any
     * later collector that redraws a row throws UninitializedPropertyAccessException.
     */
    private lateinit var tvHomeAdr: TextView
    private lateinit var tvHomeAdrInfo: TextView
    private lateinit var ivEditHome: ImageView
    private lateinit var ivDelHome: ImageView
    private lateinit var tvCarNo: TextView

    private lateinit var tvCompanyAdr: TextView
    private lateinit var tvCompanyAdrInfo: TextView
    private lateinit var ivEditCompany: ImageView
    private lateinit var ivDelCompany: ImageView

    /**
     * Null means nothing is stored for that address; the value decides both the row's look and
     * whether tapping the whole row opens the address chooser.
     */
    var homeAdrData: SearchAdrResultEntity? = null
    var companyAdrData: SearchAdrResultEntity? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi_setting_more_setting
    }

    override fun initData() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {}

    /**
     * initChooseAdr must run before the four collectors, because their callbacks call
     * changeHomeView and changeCompanyView, which touch the lateinit views.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        initViewModel()
        initChooseAdr()
        initHomeAdrData()
        initCompanyAdrData()
        initMyLocation()
        initCarInfo()
        // Every run of processLogic registers an observer for this root view until it is destroyed.
        addNightObserver(NaviSettingMoreSettingView(rootView))
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initViewModel() {
        // Tied to viewLifecycleOwner, so it stops when the view is destroyed; an adrPos matching
        // neither constant is ignored.
        NaviSettingViewModel.chooseAdrSuccess.observe(viewLifecycleOwner) {
            when (it.adrPos) {
                NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_HOME_ADR -> {
                    putHomeAdrData(it)
                }
                NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_COMPANY_ADR -> {
                    putCompanyAdrData(it)
                }
            }
        }
    }

    // A click within 500 ms of the previous click is ignored
    private fun isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is a shared top-level value, so one time window covers every listener
        // here. It is updated even when a click is refused: taps at 1000, 1300 and 1600 ms refuse
        // the second (300 < 500) and the third (300 again). A value of 0 means no earlier click,
        // so the first tap always passes.
        val allowed = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
        lastClickTime = currentTimeMillis
        return allowed
    }

    private fun initChooseAdr() {
        // With no rootView, no view is bound and no listener is set.
        rootView?.let {

            tvHomeAdr = it.findViewById(R.id.tv_home)
            tvHomeAdrInfo = it.findViewById(R.id.tv_home_adr)
            ivEditHome = it.findViewById(R.id.iv_edit_home)
            ivDelHome = it.findViewById(R.id.iv_del_home)
            tvCarNo = it.findViewById(R.id.tv_car_no)

            ivEditHome.setOnClickListener { v: View? ->
                if (isClickAllowed()) {
                    chooseAdrAt(NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_HOME_ADR)
                }
            }
            // Only clears storage; the row returns to "设置家" once the home collector sees the
            // cleared value.
            ivDelHome.setOnClickListener { v: View? ->
                if (isClickAllowed()) {
                    clearHomeAdrData()
                }
            }

            it.findViewById<TextView>(R.id.title).text = "更多设置"
            it.findViewById<View>(R.id.iv_back).setOnClickListener { v: View? ->
                if (isClickAllowed())
                    settingViewModel.showSettingNaviHomeFragment()
            }

            it.findViewById<View>(R.id.cl_my_car).setOnClickListener { v: View? ->
                if (isClickAllowed()) {
                    settingViewModel.showSettingSetCarInfoFragment()
                }
            }

            it.findViewById<View>(R.id.cl_navi).setOnClickListener { v: View? ->
                if (isClickAllowed()) {
                    settingViewModel.showSettingNaviConfigFragment()
                }
            }
            // Tapping the row opens the chooser only while no home is saved; after that, the edit
            // icon is the way to change it.
            it.findViewById<View>(R.id.cl_home).setOnClickListener { v: View? ->
                if (isClickAllowed())
                    if (homeAdrData == null) chooseAdrAt(NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_HOME_ADR)
            }

            tvCompanyAdr = it.findViewById(R.id.tv_company)
            tvCompanyAdrInfo = it.findViewById(R.id.tv_company_adr)
            ivEditCompany = it.findViewById(R.id.iv_edit_company)
            ivDelCompany = it.findViewById(R.id.iv_del_company)

            ivEditCompany.setOnClickListener { v: View? ->
                if (isClickAllowed())
                    chooseAdrAt(NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_COMPANY_ADR)
            }
            ivDelCompany.setOnClickListener { v: View? ->
                if (isClickAllowed())
                    clearCompanyAdrData()
            }

            // Same rule as the home row: the whole row chooses an address only while
            // companyAdrData is null.
            it.findViewById<View>(R.id.cl_company).setOnClickListener { v: View? ->
                if (isClickAllowed())
                    if (companyAdrData == null) chooseAdrAt(NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_COMPANY_ADR)
            }
        }

    }

    private fun initHomeAdrData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The empty-string default, like a null value, parses to a null entity, which shows
            // the "not set" state.
            KSPDataStore.getDataWithFlow(AmapConstants.homeAdrData.name, "")
                .collect { homeAdrData ->
                    withContext(Dispatchers.Main) {
                        val adrData: SearchAdrResultEntity? =
                            (homeAdrData ?: "").let {
                                if (it.isNotEmpty()) {
                                    gson.fromJson<SearchAdrResultEntity>(it, object : TypeToken<SearchAdrResultEntity>() {}.type)
                                } else null
                            }
                        this@NaviSettingMoreSettingFragment.homeAdrData = adrData
                        changeHomeView()
                    }
                }
        }
    }

    /**
     * Same flow as initHomeAdrData, for the company key and row.
     */
    private fun initCompanyAdrData() {
        viewLifecycleOwner.lifecycleScope.launch {
            KSPDataStore.getDataWithFlow(AmapConstants.companyAdrData.name, "")
                .collect { companyAdrData ->
                    withContext(Dispatchers.Main) {
                        val adrData: SearchAdrResultEntity? =
                            (companyAdrData ?: "").let {
                                if (it.isNotEmpty()) {
                                    gson.fromJson<SearchAdrResultEntity>(it, object : TypeToken<SearchAdrResultEntity>() {}.type)
                                } else null
                            }

                        this@NaviSettingMoreSettingFragment.companyAdrData = adrData
                        changeCompanyView()
                    }
                }
        }
    }

    private fun initMyLocation() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every position update recomputes both distances; the result is not written to
            // storage.
            KSPDataStore.getDataWithFlow("PositioningDataStore", "").collect { myLocation ->
                myLocationEntity =
                    myLocation.let {
                        if (it.isNotEmpty()) {
                            gson.fromJson<MyLocationEntity>(it, object : TypeToken<MyLocationEntity>() {}.type)
                        } else null
                    }
                changeHomeView()
                changeCompanyView()
            }
        }
    }

    private fun initCarInfo() {
        viewLifecycleOwner.lifecycleScope.launch {
            KSPDataStore.getDataWithFlow(AmapConstants.carInfo.name, "").collect { carInfo ->
                withContext(Dispatchers.Main) {
                    (carInfo ?: "").let {
                        // An empty value leaves tvCarNo as it was, so removed car info does not
                        // clear the shown plate.
                        if (it.isNotEmpty()) {
                            val carInfoEntity: CarInfoEntity? = gson.fromJson(it,
                                object : TypeToken<CarInfoEntity>() {}.type)
                            carInfoEntity?.apply {
                                // The province and the plate number are joined with no separator.
                                tvCarNo.text = province + "${carInfoEntity.carNo}"
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun changeHomeView() {
        // Copied to a local val so that the null check smart-casts a mutable property.
        val homeEntity = homeAdrData
        if (homeEntity == null) {
            tvHomeAdr.text = "设置家"
            tvHomeAdrInfo.text = ""
            tvHomeAdrInfo.visibility = View.GONE
            ivDelHome.visibility = View.GONE
            ivEditHome.visibility = View.GONE
        } else {
            tvHomeAdr.text = "回家"
            tvHomeAdrInfo.visibility = View.VISIBLE
            ivDelHome.visibility = View.VISIBLE
            ivEditHome.visibility = View.VISIBLE
            val myLocationEntity = myLocationEntity
            val entityPoint = homeEntity.point

            // The distance is shown only when both the position and the saved point exist;
            // otherwise the info text is visible but keeps its previous value or stays empty.
            // calculateLineDistance returns metres as a Float, which is widened to Double and then
            // formatted by calculateDistanceWithUnit.
            if (myLocationEntity != null && entityPoint != null) {
                val distance = com.amap.api.maps.AMapUtils.calculateLineDistance(
                    LatLng(entityPoint.latitude, entityPoint.longitude),
                    myLocationEntity.location
                ).toDouble().calculateDistanceWithUnit()
                tvHomeAdrInfo.text = distance
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun changeCompanyView() {

        // Mirrors changeHomeView for the company row, with the same rule that both the position
        // and the point are needed for a distance.
        val companyEntity = companyAdrData
        if (companyEntity == null) {
            tvCompanyAdr.text = "设置公司"
            tvCompanyAdrInfo.text = ""
            tvCompanyAdrInfo.visibility = View.GONE
            ivDelCompany.visibility = View.GONE
            ivEditCompany.visibility = View.GONE
        } else {
            tvCompanyAdr.text = "去公司"
            tvCompanyAdrInfo.visibility = View.VISIBLE
            ivDelCompany.visibility = View.VISIBLE
            ivEditCompany.visibility = View.VISIBLE
            val myLocationEntity = myLocationEntity
            val entityPoint = companyEntity.point

            if (myLocationEntity != null && entityPoint != null) {
                val distance = com.amap.api.maps.AMapUtils.calculateLineDistance(
                    LatLng(entityPoint.latitude, entityPoint.longitude),
                    myLocationEntity.location
                ).toDouble().calculateDistanceWithUnit()
                tvCompanyAdrInfo.text = distance
            }
        }
    }

    private fun chooseAdrAt(adrPos: Int) {
        // The type constant passed here is the one initViewModel checks on adrPos to choose
        // between home and company storage.
        settingViewModel.searchAdrForType(adrPos)
    }

    companion object {

        /**
         * Sets an empty Bundle as arguments; the fragment reads nothing from it.
         */
        fun newInstance(): NaviSettingMoreSettingFragment {
            val args = Bundle()
            val fragment = NaviSettingMoreSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
