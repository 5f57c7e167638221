package com.lannoro.vis.applications.eaglauncher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lannoro.stubs.backend.BackendServer

import java.io.File
import java.time.Duration

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The launcher's start (not part of the test suite): LannoroAutoApplication and SplashActivity as
 * the manifest names them, under Robolectric, following the activities they start to MainActivity,
 * with the backend replacement on localhost; prints the texts on the screen reached and writes it
 * to target/launcher-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStart {

    @Test
    fun start() {
        val server = BackendServer().start()
        try {
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                val next = shadowOf(activity).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                val screen = runCatching { Class.forName(next.component!!.className) as Class<Activity> }.getOrNull() ?: break
                println("-> ${screen.name}")
                activity = Robolectric.buildActivity(screen, next).setup().get()
            }
            val root = activity.window.decorView
            texts(root).forEach { println(it) }
            val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(image))
            File("target/launcher-start.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
