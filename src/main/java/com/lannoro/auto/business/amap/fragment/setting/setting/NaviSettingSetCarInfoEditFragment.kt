/*
 * Edits a vehicle's plate as a province prefix and a number. Stored car info is read as JSON from
 * KSPDataStore into the two fields. A LicensePlateView keyboard feeds input back through the text
 * and delete callbacks. Save hands a CarInfoEntity to NaviSettingViewModel and returns to the car
 * info screen. Every click handler goes through one 500 ms throttle built on the imported
 * lastClickTime value.
 */
package com.lannoro.auto.business.amap.fragment.setting.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingSetCarInfoEditView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.LicensePlateView
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NaviSettingSetCarInfoEditFragment : AmapBasicFragment(), LicensePlateView.KeyBordClickListen {

        companion object {
            fun newInstance(): NaviSettingSetCarInfoEditFragment {
                val fragment = NaviSettingSetCarInfoEditFragment()
                val bundle = Bundle()
                fragment.arguments = bundle
                return fragment
            }
        }

        /**
         * Lazily created and scoped to this fragment through ViewModelProvider(this), so every
         * handler here shares one instance.
         */
        val settingViewModel: NaviSettingViewModel by lazy {
            ViewModelProvider(this).get(NaviSettingViewModel::class.java)
        }

        lateinit var tvProvince: TextView
        lateinit var etCarNo: EditText
        lateinit var plateNum: LicensePlateView
        private lateinit var ivDel: ImageView
        override fun getLayoutResId(): Int {
            return R.layout.fragment_navi_setting_set_car_info_edit
        }

        override fun initData() {

        }

        override fun initView(view: View, savedInstanceState: Bundle?) {

        }

        override fun processLogic(savedInstanceState: Bundle?) {
            // Must run before initViewModel, because the store collector writes into tvProvince
            // and etCarNo, which are lateinit and throw if read before assignment.
            initChooseAdr()
            initViewModel()
            //这里设置日夜模式
            addNightObserver(NaviSettingSetCarInfoEditView(rootView))
        }

    private fun initViewModel() {
        // The collection is tied to the view lifecycle and stops when the view is destroyed. Each
        // emission overwrites both fields, replacing whatever is currently typed.
        viewLifecycleOwner.lifecycleScope.launch {
            KSPDataStore.getDataWithFlow(AmapConstants.carInfo.name, "").collect {
                withContext(Dispatchers.Main){
                    // A null or empty stored value skips parsing, and the fields keep their layout
                    // defaults.
                    val carInfoJson = it ?: ""
                    if (carInfoJson.isNotEmpty()) {
                        val type = object : TypeToken<CarInfoEntity>() {}.type
                        // A null parse result leaves both views unchanged.
                        val carInfoDataBean: CarInfoEntity? = gson.fromJson(carInfoJson, type)
                        carInfoDataBean?.let { carInfo ->
                            tvProvince.text = carInfo.province
                            etCarNo.setText(carInfo.carNo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared click throttle: a click within 500 ms of the previous one is ignored.
     */
    private fun isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // A lastClickTime of 0 lets the first click through. With lastClickTime at 1000, a click
        // at 1300 gives 300 < 500 and is rejected, while a click at 1600 is allowed.
        val allowed = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
        // The timestamp is updated even on rejected clicks, so taps every 300 ms keep being
        // rejected.
        lastClickTime = currentTimeMillis
        return allowed
    }

    private fun initChooseAdr() {
            // If rootView is null, nothing is bound, and later access to the lateinit views
            // throws.
            rootView?.run {
                tvProvince = findViewById(R.id.tv_province)
                etCarNo = findViewById(R.id.et_car_no)
                ivDel = findViewById(R.id.iv_del)
                plateNum = findViewById(R.id.plateNum)
                plateNum.setOnKeyBordClickListener(this@NaviSettingSetCarInfoEditFragment)

                // Clears the whole number and switches the keyboard to number mode.
                findViewById<ImageView>(R.id.iv_del).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isClickAllowed()) {
                            etCarNo.setText("")
                            plateNum.showNum()
                        }
                    }
                })
                findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isClickAllowed()) {
                            settingViewModel.showSettingSetCarInfoFragment()
                        }
                    }
                })
                findViewById<TextView>(R.id.tv_save).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isClickAllowed()) {
                            // The entity is built from the text currently shown, then the screen
                            // returns to the car info page.
                            settingViewModel.editCarInfo(CarInfoEntity(tvProvince.text.toString(),etCarNo.text.toString()))
                            settingViewModel.showSettingSetCarInfoFragment()
                        }
                    }
                })
                findViewById<View>(R.id.cl_province).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isClickAllowed()) {
                            plateNum.showProvince()
                        }
                    }
                })
                etCarNo.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isClickAllowed()) {
                            plateNum.showNum()
                        }
                    }
                })
                // Both gaining and losing focus switch the keyboard to number mode.
                etCarNo.onFocusChangeListener =
                        View.OnFocusChangeListener { v, hasFocus -> plateNum.showNum() }
            }

    }
        /**
         *
         * 键盘输入或者省份选择
         * @param isProvince 是否是省份选择
         */
        override fun text(text: String?, isProvince: Boolean) {
            if (!isProvince) {
                // Inserts at the cursor rather than appending. For example, "AB|C" with input "1"
                // becomes "AB1C".
                etCarNo.editableText.insert(etCarNo.selectionStart, text)
                ivDel.visibility = View.VISIBLE
            } else {
                // A province choice replaces the prefix outright and switches the keyboard back to
                // number entry.
                tvProvince.text = text
                plateNum.showNum()
            }
        }

        /**
         * 退格
         */
        override fun delete() {
            val index = etCarNo.selectionStart
            // With the cursor at the start there is nothing before it to delete. The delete icon
            // is hidden only when the whole number is blank.
            if (index == 0) {
                if (etCarNo.text.toString().isBlank()) {
                    ivDel.visibility = View.GONE
                }
                return
            } else {
                // Removes the character before the cursor. For "AB1" with the cursor at 3, the
                // range 2 to 3 is removed, leaving "AB".
                etCarNo.text.delete(index - 1, index)
            }
        }
    }
