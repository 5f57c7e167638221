// Stands for a compose skin's home fragment: the class a skin project (outside this repo) ships in its .skin file.
package com.lk.plugin.skin

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lk.plugin.basics.SkinPluginFragment
import com.lk.plugin.common.PluginContextX
import com.lk.plugin.data.NaviInfo
import com.lk.plugin.data.PlLocationData
import com.lk.plugin.data.PlNavigationData
import com.lk.plugin.interfaces.MusicPlayStateCallback
import com.lk.plugin.interfaces.OtherInformationCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class HomeFragment : SkinPluginFragment() {

    lateinit var label: TextView
    lateinit var info: TextView
    lateinit var song: TextView

    /** What the host pushed to the skin last (hostInvoke key and its first value). */
    var lastHostInvoke: Pair<String, Any?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val res = PluginContextX.pluginResources
        val name = res.getString(res.getIdentifier("skin_name", "string", "com.lk.plugin.skin"))
        label = TextView(ctx).apply { text = "$name ${SimpleDateFormat("HH:mm", Locale.ROOT).format(Date())}" }
        info = TextView(ctx)
        song = TextView(ctx)
        val start = PluginContextX.skinPluginStartPage
        val music = PluginContextX.skinPluginMusicControl
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(label)
            addView(info)
            addView(song)
            button("Map", { start?.onClick(17) }) { start?.onLongClick(17) }
            button("Music", { start?.onClick(18) }) { start?.onLongClick(18) }
            button("Shop", { start?.startFragmentThroughActivityPage("com.lk.car.el.ui.fragments.menu.SkinManageFragment") })
            button("Apps", { start?.startFragmentThroughActivityPage("com.lk.car.el.ui.fragments.homepage.HomePageAppListFragment") })
            button("Play", { music?.playOrPause() })
            button("Next", { music?.playNext() })
        }
    }

    private fun LinearLayout.button(text: String, click: () -> Unit, longClick: (() -> Unit)? = null) =
        addView(Button(context).apply {
            this.text = text
            setOnClickListener { click() }
            longClick?.let { setOnLongClickListener { it(); true } }
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        PluginContextX.otherInformationCallback = object : OtherInformationCallback {
            override fun onNavigationInfo(naviInfo: NaviInfo, navigationData: PlNavigationData) {
                info.text = navigationData.navTextDescription
            }

            override fun onLocation(plLocationData: PlLocationData) {
                info.text = plLocationData.city
            }

            override fun hostInvoke(doWhat: String, vararg param: Any?): Any? {
                lastHostInvoke = doWhat to param.firstOrNull()
                return when (doWhat) {
                    "IsBuilt-inPage" -> param.firstOrNull() == "com.lannoro.auto.business.amap.fragment"
                    "GetCommonApps" -> emptyList<Any>()
                    else -> null
                }
            }
        }
        PluginContextX.skinPluginMusicControl?.initController(object : MusicPlayStateCallback {
            override fun onProgressChanged(currentPosition: Long, bufferedPosition: Long, duration: Long) {}
            override fun onMediaChanged(songName: String, artist: String, cover: Bitmap?) {
                song.text = "$songName - $artist"
            }
            override fun onPlayingChanged(isPlaying: Boolean) {}
        })
        val bridge = PluginContextX.unidirectionalBridge ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val international = bridge.pluginInvoke("getIsInternational", emptyArray())
            info.text = "international: $international"
            val location = bridge.pluginInvoke("getLocation", emptyArray()) as PlLocationData?
            if (location != null && location.latitude != 0.0) {
                info.text = "${location.city} ${bridge.pluginInvoke("WeatherFcst", arrayOf(location.latitude, location.longitude))}"
            }
        }
    }
}
