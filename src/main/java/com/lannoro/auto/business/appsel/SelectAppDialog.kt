/*
 * Builds a centered dialog that lists installed apps in a horizontal RecyclerView and reports the
 * app the user picks. Construction inflates the layout and, based on the constructor's selection
 * type, sets a title and observes one of the AppListViewModel app lists against the activity's
 * lifecycle. Each list emission goes through the shared observer, which builds a fresh adapter and
 * rewires the item click. A tap on an item or on the close layout runs the matching callback and
 * then dismisses the dialog.
 */
package com.lannoro.auto.business.appsel

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.select.app.dialog.ui.R
import com.lannoro.auto.framework.base.BaseDialog
import com.lannoro.auto.framework.base.BaseDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.lannoro.auto.xxutils.xbean.ELAppInfoData

class SelectAppDialog {
    class Builder(activity: FragmentActivity, selectAppType: Int = AppSelectConst.SelectAppTypeAll) : BaseDialogFragment.Builder<Builder>(activity) {

        private var appRecyclerView: RecyclerView? = null
        private var tvTitle: TextView? = null
        private var closePipLayout: LinearLayout? = null

        /**
         * Scoped to the activity, so the dialog shares the same AppListViewModel instance as other
         * users of that activity.
         */
        private val boardAppListViewModel by lazy {
            ViewModelProvider(activity).get(AppListViewModel::class.java)
        }

        private var appSelectType = selectAppType

        /**
         * Defaults are no-op lambdas, so clicks work even when no callback was set.
         */
        private var onSelectAppCallback = {appInfoData: ELAppInfoData -> }
        private var onCloseSelectAppDialogCallback = {}

        /**
         * Runs on every emission and replaces the adapter each time, so the click listener must be
         * attached again to the new adapter.
         */
        private val observer = Observer<List<ELAppInfoData>> { list ->
            val apps = list.toMutableList()
            // Reads appSelectType when a list arrives, not when the dialog is built, so a later
            // setSelectAppType changes only this step.
            if (appSelectType == AppSelectConst.SelectAppTypeMusic) {
                // Puts a local music entry at index 0 ahead of the installed apps; it carries a
                // fixed package name rather than a real installed package.
                apps.add(0, ELAppInfoData(getDrawable(R.drawable.ic_select_app_phone_music), name = getString(com.lannoro.vis.business.res.R.string.zh_select_app_phone_music), package_name = "local.default.music.package.name"))
            }
            appsAdapter = SelectAppListAdapter(apps)
            appRecyclerView?.adapter = appsAdapter
            setOnItemClick(appsAdapter)
        }

        private var appsAdapter: SelectAppListAdapter? = null

        /**
         * Kotlin runs property initializers and init blocks in textual order, so this block stays
         * below all fields; LiveData may call the observer inside observe when it already holds a
         * value, and a field initialized after this would overwrite appsAdapter.
         */
        init {
            initView()
        }

        /**
         * 初始化View
         */
        private fun initView() {
            setContentView(R.layout.app_select_dialog)
            // For example, a screen width of 1920 px gives a dialog width of 1728 px.
            setWidth((ScreenUtils.getScreenWidth()*0.9).toInt())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
            setCancelable(true)

            tvTitle = findViewById(R.id.tvTitle)
            closePipLayout = findViewById(R.id.closePipLayout)
            appRecyclerView = findViewById(R.id.recyclerView)
            val context = getContext()
            appRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Only the constructor's type reaches this point; a type matching no branch leaves the
            // title as the layout sets it and observes no list.
            when(appSelectType){
                AppSelectConst.SelectAppTypePiP->{ //画中画
                    tvTitle?.text = getString(com.lannoro.vis.business.res.R.string.pl_please_sel_app)
                    // All five branches observe with the activity, not the dialog, so updates stop
                    // only with the activity's lifecycle.
                    boardAppListViewModel.findInstallPiPAppList(false).observe(activity, observer)
                }
                AppSelectConst.SelectAppTypeMap -> {//地图应用列表
                    tvTitle?.text = getString(com.lannoro.vis.business.res.R.string.zh_select_map)
                    boardAppListViewModel.findInstallMapAppList().observe(activity, observer)
                }
                AppSelectConst.SelectAppTypeMusic->{ //音乐应用列表
                    tvTitle?.text = getString(com.lannoro.vis.business.res.R.string.zh_select_music)
                    boardAppListViewModel.findInstallMusicAppList().observe(activity, observer)
                }

                AppSelectConst.SelectAppTypeFM -> {//FM应用列表
                    tvTitle?.text = getString(com.lannoro.vis.business.res.R.string.zh_select_fm)
                    boardAppListViewModel.findInstallFMAppList().observe(activity, observer)
                }
                AppSelectConst.SelectAppTypeAll->{ //所有的应用列表
                    tvTitle?.text = getString(com.lannoro.vis.business.res.R.string.zh_select_all)
                    boardAppListViewModel.findInstallAllAppList(false).observe(activity, observer)
                }
            }

            closePipLayout?.setOnClickListener {
                onCloseSelectAppDialogCallback.invoke()
                dismiss()
            }
        }

        fun setSelectAppType(type: Int): Builder {
            this.appSelectType = type
            return this
        }

        /**
         * Works after construction because tvTitle is already bound, and it replaces the title
         * chosen by type.
         */
        fun setTitle(title: String): Builder {
            tvTitle?.text = title
            return this;
        }

        fun setOnSelectAppCallback(onSelectAp: (ELAppInfoData) -> Unit = {}): Builder {
            this.onSelectAppCallback = onSelectAp
            return this
        }

        fun setOnCloseSelectAppDialogCallback(closeDialog: () -> Unit = {}): Builder {
            this.onCloseSelectAppDialogCallback = closeDialog
            return this
        }

        /**
         * 选择APP
         */
        private fun setOnItemClick(selectAdapter: SelectAppListAdapter?) {
            // The item is asserted non-null before it is passed on; the callback runs first, then
            // the dialog is dismissed.
            selectAdapter?.setOnItemClickListener { _, _, position ->
                val item = selectAdapter.getItem(position)
                onSelectAppCallback.invoke(item!!)
                dismiss()
            }
        }

        /**
         * Adds nothing beyond the base builder's create.
         */
        override fun create(): BaseDialog {
            return super.create()
        }
    }// end of inner class
}
