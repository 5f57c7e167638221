/*
 * Shows a top-anchored dialog listing the installed apps of one category in a horizontal list, and
 * reports the tapped app back to the caller. A companion factory creates the fragment, stores the
 * category under "chooseType" (plus "isShowLocalApp" for the all-apps case) in its arguments and
 * shows it. onViewCreated reads that category, sets the title and subscribes to the matching
 * AppListViewModel list. Every emitted list rebuilds the adapter through one shared observer.
 * Taps, cancel and the PiP close button report through the three callback properties at the
 * bottom.
 */
package com.lannoro.auto.business.appsel

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.select.app.dialog.ui.R
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import com.lannoro.vis.business.res.R as ResR

/**
 * The category codes are instance vals, not constants, so the companion factories reach them
 * through the freshly built instance, as in it.SelectAppTypeAll.
 */
class AppSelectDialogFragment : DialogFragment() {
    /** 地图 */
    private val SelectAppTypeMap = 1

    /** 音乐 */
    private val SelectAppTypeMusic = 2

    /** FM */
    private val SelectAppTypeFM = 3

    /** 小窗 */
    private val SelectAppTypePiP = 4

    /** 全部app */
    private val SelectAppTypeAll = 5

    /** 电话app */
    private val SelectAppTypePhone = 6


    /**
     * Scoped to this fragment and created on first access, which happens in onViewCreated.
     */
    private val boardAppListViewModel: AppListViewModel by lazy {
        ViewModelProvider(this)[AppListViewModel::class.java]
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Set from the arguments in onViewCreated before any observer can fire; the observer reads it
     * to decide whether to add the local music entry.
     */
    private var selectAppType = SelectAppTypeMap
    private var isShowLocalApp: Boolean = true

    /**
     * Copies the emitted list so the insertion does not change the list held by the ViewModel. For
     * the music category only, a built-in entry whose package equals LocalMusicPackageName is put
     * at index 0. For example, two installed music apps become three items, with the local one
     * first.
     */
    private val observer = Observer<List<ELAppInfoData>> { list ->
        val appData = list.toMutableList()
        val localMusic = "local.default.music.package.name"
        if (selectAppType == SelectAppTypeMusic) {
            appData.add(0, ELAppInfoData(ContextCompat.getDrawable(requireContext(), R.drawable.ic_select_app_phone_music), null, getString(ResR.string.zh_select_app_phone_music), localMusic))
        }
        // A new adapter is built for every emission, so its click listener has to be attached
        // again each time.
        var adapter = SelectAppListAdapter(appData)
        recyclerView?.adapter = adapter
        setOnItemClick(adapter)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Drops the title bar and clears the window background, so only the inflated layout is
        // visible.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.notify_app_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        val tvTitle: TextView = view.findViewById(R.id.tvTitle)

        // If arguments exist but lack the key, getInt gives 0. That matches no category, so the
        // empty else branch runs and no title or list is set.
        selectAppType = arguments?.getInt("chooseType") ?: SelectAppTypeMap

        // Both close buttons appear only for PiP selection. Only the second one gets a click
        // handler in this method.
        val tvClose: View = view.findViewById(R.id.btnClosePiP)
        tvClose.visibility = if (selectAppType == SelectAppTypePiP) View.VISIBLE else View.GONE

        val tvClose2: View = view.findViewById(R.id.btnClosePiP2)
        tvClose2.visibility = if (selectAppType == SelectAppTypePiP) View.VISIBLE else View.GONE
        // The caller's onClosePiP runs before the dialog is dismissed.
        tvClose2.setOnClickListener() {
            onClosePiP()
            dismiss()
        }

        when (selectAppType) {
            SelectAppTypeMap -> {
                tvTitle.text = getString(ResR.string.zh_select_map)
                boardAppListViewModel.findInstallMapAppList().observe(this, observer)
            }

            SelectAppTypeMusic -> {
                tvTitle.text = getString(ResR.string.zh_select_music)
                boardAppListViewModel.findInstallMusicAppList().observe(this, observer)
            }

            SelectAppTypeFM -> {
                tvTitle.text = getString(ResR.string.zh_select_fm)
                boardAppListViewModel.findInstallFMAppList().observe(this, observer)
            }

            SelectAppTypePiP -> {
                tvTitle.text = getString(ResR.string.pl_please_sel_app)
                boardAppListViewModel.findInstallPiPAppList(false).observe(this, observer)
            }

            SelectAppTypeAll -> {
                // Read only for the all-apps category; it falls back to true when there are no
                // arguments.
                isShowLocalApp = arguments?.getBoolean("isShowLocalApp") ?: true
                tvTitle.text = getString(ResR.string.zh_select_all)
                boardAppListViewModel.findInstallAllAppList(isShowLocalApp).observe(this, observer)
            }

            SelectAppTypePhone -> {
                tvTitle.text = getString(ResR.string.zh_select_phone)
                boardAppListViewModel.findInstallPhoneAppList().observe(this, observer)
            }

            else -> {

            }
        }
    }

    /**
     * The tapped item goes to onSelected before dismiss(). The !! throws if getItem returns null
     * for that position.
     */
    private fun setOnItemClick(selectAdapter: SelectAppListAdapter) {
        selectAdapter.setOnItemClickListener { adapter, view, position ->

            onSelected(selectAdapter.getItem(position)!!)
            dismiss()
        }
    }

    /**
     * A back press or an outside touch calls this. Dismissals made by selection or by the PiP
     * close button are not cancels, so onCancel does not fire for them.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel.invoke()
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, keeping the dialog full width, as tall as its content, and pinned
        // to the top of the screen.
        dialog?.window?.apply {
            setGravity(Gravity.TOP)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }


    companion object {

        // Local music app package name
        const val LocalMusicPackageName = "local.default.music.package.name"

        /**
         * app选择窗口，可选项为所有已安装的app
         * @param isShowLocalApp 是否显示引擎内部应用(phone save(蓝牙电话))
         */
        fun chooseAllApp(fm: FragmentManager, isShowLocalApp: Boolean = true): AppSelectDialogFragment {
            // Each factory follows the same order: create the fragment, set its arguments, then
            // show it under the class-name tag. It returns the instance so the caller can assign
            // callbacks, which are read only later when the user acts.
            return AppSelectDialogFragment().also {
                it.arguments = bundleOf(
                        "chooseType" to it.SelectAppTypeAll,
                        "isShowLocalApp" to isShowLocalApp
                )
                it.show(fm, AppSelectDialogFragment::class.java.name)
            }
        }

        /**
         * app选择窗口，可选项为“所有所安装的地图app”
         */
        fun chooseMapApp(fm: FragmentManager): AppSelectDialogFragment {
            return AppSelectDialogFragment().also {
                it.arguments = bundleOf("chooseType" to it.SelectAppTypeMap)
                it.show(fm, AppSelectDialogFragment::class.java.name)
            }
        }

        /**
         * app选择窗口，可选项为“所有所安装的fm app”
         */
        fun chooseFmApp(fm: FragmentManager): AppSelectDialogFragment {
            return AppSelectDialogFragment().also {
                it.arguments = bundleOf("chooseType" to it.SelectAppTypeFM)
                it.show(fm, AppSelectDialogFragment::class.java.name)
            }
        }

        /**
         * app选择窗口，可选项为“所有所安装的音乐 app”
         */
        fun chooseMusicApp(fm: FragmentManager): AppSelectDialogFragment {
            return AppSelectDialogFragment().also {
                it.arguments = bundleOf("chooseType" to it.SelectAppTypeMusic)
                it.show(fm, AppSelectDialogFragment::class.java.name)
            }
        }

        /**
         * app选择窗口，可选项为“小窗的app”
         */
        fun choosePiPApp(fm: FragmentManager):  AppSelectDialogFragment {
            return AppSelectDialogFragment().also {
                it.arguments = bundleOf("chooseType" to it.SelectAppTypePiP)
                it.show(fm, AppSelectDialogFragment::class.java.name)
            }
        }

        /**
         * app选择窗口，可选项为“电话app”
         */
        fun choosePhoneApp(fm: FragmentManager): AppSelectDialogFragment {
            return AppSelectDialogFragment().also {
                it.arguments = bundleOf("chooseType" to it.SelectAppTypePhone)
                it.show(fm, AppSelectDialogFragment::class.java.name)
            }
        }

    }

    /**
     * These are plain properties, not arguments. A fragment that the system re-creates starts with
     * these empty defaults until a caller sets them again.
     */
    var onSelected: (ELAppInfoData) -> Unit = {}
    var onCancel: () -> Unit = {}
    var onClosePiP: () -> Unit = {}
}
