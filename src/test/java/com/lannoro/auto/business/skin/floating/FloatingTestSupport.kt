package com.lannoro.auto.business.skin.floating

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.beltedex.cn.api.ServiceHelper
import com.gq.basic.AppContext
import com.lannoro.auto.business.skin.floating.adapter.FloatingWindowTransparentAdapter
import com.lannoro.auto.business.skin.floating.ui.R
import com.lannoro.auto.framework.utils.TipsToast
import com.blankj.utilcode.util.Utils
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The app as the launcher's start sets it up for these modules, installed launcher apps, and the
 * dock's windows as the user sees them.
 */
object FloatingTestSupport {

    fun app(): Application = RuntimeEnvironment.getApplication().also {
        Utils.init(it)
        AppContext.initialization(it)
        TipsToast.init(it)
        ServiceHelper.init(it, false, false)
        FloatingWindowService.showWeatherItem = true
        ShadowSettings.setCanDrawOverlays(true)
        // The dock polls the top task once a second: this launcher's own home task.
        shadowOf(it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(listOf(homeTask(it.packageName)))
    }

    fun homeTask(pkg: String) = ActivityManager.RunningTaskInfo().apply {
        baseIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        topActivity = ComponentName(pkg, "$pkg.Home")
    }

    /** Installs [pkg] with one launcher activity, [pkg].Main. */
    fun installApp(pkg: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            versionName = "1.0"
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Runs the main looper until the work handed to other threads (IO queries) has come back ([done] holds). */
    fun idle(done: () -> Boolean = { false }) {
        var rounds = 0
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (++rounds < 5 || (!done() && rounds < 250))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the dock as the skin does. */
    fun startDock(): ServiceController<FloatingWindowService> {
        val app = RuntimeEnvironment.getApplication()
        FloatingWindowTransparent.startService(null, false)
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == FloatingWindowService::class.java.name }
        return Robolectric.buildService(FloatingWindowService::class.java, started).create().startCommand(0, 1).also { idle() }
    }

    fun windowViews(): List<View> {
        val wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(wm).views
    }

    fun barList(): RecyclerView = windowViews().firstNotNullOf { it.findViewById<RecyclerView>(R.id.recyclerView) }

    fun cards(): FloatingWindowTransparentAdapter = barList().adapter as FloatingWindowTransparentAdapter

    /** The card of [layoutType] (the last one of that type), scrolled into view. */
    fun card(layoutType: Int): View {
        val list = barList()
        val position = cards().items.indexOfLast { it.layoutType == layoutType }
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The merged semantics of the Compose UI in [view] (default: the window added last, picker or palette). */
    fun composeRoot(view: View = windowViews().last()): SemanticsNode {
        fun find(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(view)!!
        // Compose measures (and composes lazy lists) in its own pass, which a test window never draws: run it.
        repeat(2) {
            root.view.forceLayout()
            root.view.measure(exactly(root.view.width), exactly(root.view.height))
            root.view.layout(root.view.left, root.view.top, root.view.right, root.view.bottom)
            idle()
        }
        return root.semanticsOwner.rootSemanticsNode
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Clicks the clickable node that shows [text]. */
    fun clickText(node: SemanticsNode, text: String): Boolean {
        if (text in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()?.let { return true }
        }
        return node.children.any { clickText(it, text) }
    }
}
