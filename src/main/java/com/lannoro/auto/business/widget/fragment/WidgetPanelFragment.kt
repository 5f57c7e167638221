/*
 * Hosts app widgets inside a fragment, with the widget work delegated to
 * WidgetCustomPickPageManager. When the view is created, it binds the layout, sets up the widget
 * host and restores one saved widget from the Room database. Tapping the open button shows a
 * ChooseWidgetPanelView. Picking a provider there goes through the manager's bind-permission flow,
 * and the resulting host view replaces whatever widget is shown. The manager listens from onResume
 * until onDestroy.
 */
package com.lannoro.auto.business.widget.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.widget.ui.R
import com.lannoro.auto.business.widget.room.RoomDB
import com.lannoro.auto.business.widget.ui.databinding.WidgetFragmentBinding
import com.lannoro.auto.business.widget.views.ChooseWidgetPanelView
import com.lannoro.auto.business.widget.viewu.WidgetCustomPickPageManager
import com.lannoro.auto.framework.base.BaseFragment
import com.lannoro.auto.framework.base.DefaultViewModel
import kotlinx.coroutines.launch

/**
 * The primary constructor is private; instances come from newInstance. The no-arg
 * constructor lets the framework re-create the fragment after a configuration change.
 */
class WidgetPanelFragment private constructor(private var onBackClick: () -> Unit) : BaseFragment<DefaultViewModel>(), View.OnClickListener {
    /**
     * After re-creation the callback is the empty lambda, so a callback given to newInstance is
     * not kept.
     */
    constructor() : this({})

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WidgetFragmentBinding
    /**
     * Stays null until the open button is first tapped; kept so onDestroy can unregister it as an
     * observer.
     */
    private var chooseWidgetPanelView: ChooseWidgetPanelView? = null

    override fun getLayoutResId(): Int {
        return R.layout.widget_fragment
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = WidgetFragmentBinding.bind(view)
        binding.btnOpen.setOnClickListener(this)

        // Launched before the restore coroutine, so host setup is queued ahead of widget creation.
        initWidgetHost()

        // Restore the most recently saved widget, if any
        lifecycleScope.launch {
            // Reversing puts the last row from queryAllWidgets first: rows [A, B, C] restore C.
            var historyWidgets = RoomDB.db.widgetInfoDao().queryAllWidgets().reversed()
            if (historyWidgets.isNotEmpty()) {
                val latestWidget = historyWidgets[0]
                WidgetCustomPickPageManager.createWidget(latestWidget) { hostView ->
                    setWidgetView(hostView)
                }
            }
        }
    }

    private fun initWidgetHost() {
        lifecycleScope.launch {
            WidgetCustomPickPageManager.initWidgetHost(requireActivity())
            lifecycle.addObserver(WidgetCustomPickPageManager)
        }
    }

    private fun openWidgetListPanel() {
        // Clears any earlier panel so repeated taps never stack lists.
        binding.widgetPanel.removeAllViews()
        chooseWidgetPanelView =
            ChooseWidgetPanelView(requireContext(), binding.widgetPanel).apply {
                onAppWidgetProviderInfo = { appWidgetProviderInfo ->
                    lifecycleScope.launch {
                        WidgetCustomPickPageManager.bindWidgetPermissionPick(appWidgetProviderInfo) { hostView ->
                            setWidgetView(hostView)
                        }
                    }
                }
            }
        this@WidgetPanelFragment.lifecycle.addObserver(chooseWidgetPanelView!!)
    }


    /**
     * Removing first keeps at most one widget view in the container.
     */
    fun setWidgetView(widgetView: View) {
        binding.widgetView.removeAllViews()
        binding.widgetView.addView(widgetView)
    }

    override fun onResume() {
        WidgetCustomPickPageManager.startListening()
        super.onResume()
    }

    override fun onDestroy() {
        chooseWidgetPanelView?.let {
            this@WidgetPanelFragment.lifecycle.removeObserver(it)
        }
        WidgetCustomPickPageManager.stopListening()
        lifecycle.removeObserver(WidgetCustomPickPageManager)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, so no branch runs.
        when (v?.id) {
            R.id.btnOpen -> {
                lifecycleScope.launch {
                    openWidgetListPanel()
                }
            }
        }
    }

    companion object {
        fun newInstance(onBack: () -> Unit): WidgetPanelFragment {
            return WidgetPanelFragment(onBack)
        }
    }

}
