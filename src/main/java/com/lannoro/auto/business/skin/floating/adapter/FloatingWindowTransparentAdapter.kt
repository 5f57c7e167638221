/*
 * Renders the cards of the transparent floating window as a RecyclerView multi-type adapter. Each
 * FloatingWinTransData item's layoutType selects a registered listener, which inflates a layout
 * into a typed view holder and binds the item through that holder's setData. Which types get
 * registered is decided once, at construction, from FloatingWindowService.isShowWeatherItem(), and
 * the weather card is the only difference between the two sets. Every holder extends AbsItemView,
 * which supplies a main-thread coroutine scope for click actions and paints the card background
 * from the item's colors. Listeners are set inside setData, and the actions go out to
 * SFAppContext, FloatingWindowService, SKPlayerCommand and the weather bridge rather than back
 * into the adapter.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.FloatingWindowService
import com.lannoro.auto.business.skin.floating.FloatingWindowTransparent
import com.lannoro.auto.business.skin.floating.common.Constants
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.auto.business.skin.floating.data.FloatingWinLayoutType
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.extensions.navIconBitmapArray
import com.lannoro.auto.business.skin.floating.extensions.navMetersTKilometersOnlyNumberExt
import com.lannoro.auto.business.skin.floating.extensions.navMetersTKilometersOnlyUnitExt
import com.lannoro.auto.business.skin.floating.extensions.startMainActivityNewTask
import com.lannoro.auto.business.skin.floating.ui.R
import com.lannoro.auto.business.weather.export.WeatherBridgeService
import com.lannoro.auto.framework.ext.string
import com.lannoro.auto.player.SKPlayerCommand
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Multi-type adapter for the transparent floating window; the weather card
 * is only registered when the floating window service enables it.
 */
class FloatingWindowTransparentAdapter(items: List<FloatingWinTransData> = emptyList()) :
    BaseMultiItemAdapter<FloatingWinTransData>(items) {
    /**
     * The choice between the two registration sets is made only here, so a later change to
     * isShowWeatherItem() has no effect on an adapter that already exists.
     */
    init {
        if (FloatingWindowService.isShowWeatherItem()) {
            loadFullItems()
        } else {
            // Without the weather registration, the list given to this adapter must hold no
            // WeatherLayout items, since no listener would exist for that view type.
            loadNoWithWeatherItems()
        }
    }


    /**
     * Registers nine view types in one chain, each pairing a layout with its holder class. The
     * chain ends with onItemViewType, which takes the view type straight from the item's
     * layoutType, so those values must match the keys passed to addItemType.
     */
    private fun loadFullItems() {
        addItemType(FloatingWinLayoutType.Home, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, HomeItemView> {
            // Inflating with attachToRoot false lets RecyclerView attach the view itself, while
            // the parent still supplies the layout params that MapItemView later edits.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HomeItemView =
                HomeItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_home, parent, false))

            override fun onBind(holder: HomeItemView, position: Int, item: FloatingWinTransData?) {
                holder.setData(item)
            }
        })
            .addItemType(FloatingWinLayoutType.MusicLayout, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, MusicItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MusicItemView =
                    MusicItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_music, parent, false))

                override fun onBind(holder: MusicItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.FMLayout, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FMItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FMItemView =
                    FMItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_fm, parent, false))

                override fun onBind(holder: FMItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.WeatherLayout, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, WeatherItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WeatherItemView =
                    WeatherItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_weather, parent, false))

                override fun onBind(holder: WeatherItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.Map, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, MapItemView> {
                // The map card reuses the weather layout, so MapItemView finds the same
                // ivWeatherBitmap, tvAirTemperature and tvWeatherStr ids and writes navigation
                // data into them.
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MapItemView =
                    MapItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_weather, parent, false))

                override fun onBind(holder: MapItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.WallpaperOneBtn, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, WallpaperItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WallpaperItemView =
                    WallpaperItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_wallpaper, parent, false))

                override fun onBind(holder: WallpaperItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.AddBtn, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, AddBtnItemView> {
                // The add and remove buttons share one layout, and each holder sets its own icon
                // and action at bind time.
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): AddBtnItemView =
                    AddBtnItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_app_btn, parent, false))

                override fun onBind(holder: AddBtnItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.RemoveBtn, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, RemoveBtnItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RemoveBtnItemView =
                    RemoveBtnItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_app_btn, parent, false))

                override fun onBind(holder: RemoveBtnItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.OtherAppBtn, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, OtherAppBtnItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): OtherAppBtnItemView =
                    OtherAppBtnItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_app, parent, false))

                override fun onBind(holder: OtherAppBtnItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .onItemViewType { position, list -> list[position].layoutType }
    }

    /**
     * Makes the same registrations as loadFullItems except WeatherLayout, giving eight types, so
     * both chains need the same edit when a card type is added or changed.
     */
    private fun loadNoWithWeatherItems() {
        addItemType(FloatingWinLayoutType.Home, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, HomeItemView> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HomeItemView =
                HomeItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_home, parent, false))

            override fun onBind(holder: HomeItemView, position: Int, item: FloatingWinTransData?) {
                holder.setData(item)
            }
        })
            .addItemType(FloatingWinLayoutType.MusicLayout, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, MusicItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MusicItemView =
                    MusicItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_music, parent, false))

                override fun onBind(holder: MusicItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.FMLayout, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FMItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FMItemView =
                    FMItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_fm, parent, false))

                override fun onBind(holder: FMItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.Map, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, MapItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MapItemView =
                    MapItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_weather, parent, false))

                override fun onBind(holder: MapItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.WallpaperOneBtn, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, WallpaperItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WallpaperItemView =
                    WallpaperItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_wallpaper, parent, false))

                override fun onBind(holder: WallpaperItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.AddBtn, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, AddBtnItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): AddBtnItemView =
                    AddBtnItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_app_btn, parent, false))

                override fun onBind(holder: AddBtnItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.RemoveBtn, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, RemoveBtnItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RemoveBtnItemView =
                    RemoveBtnItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_app_btn, parent, false))

                override fun onBind(holder: RemoveBtnItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .addItemType(FloatingWinLayoutType.OtherAppBtn, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, OtherAppBtnItemView> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): OtherAppBtnItemView =
                    OtherAppBtnItemView(LayoutInflater.from(context).inflate(R.layout.item_floating_trans_app, parent, false))

                override fun onBind(holder: OtherAppBtnItemView, position: Int, item: FloatingWinTransData?) {
                    holder.setData(item)
                }
            })
            .onItemViewType { position, list -> list[position].layoutType }
    }


    /**
     * Base holder for every card. Each subclass binds in setData and calls updateARGB as its last
     * step; OtherAppBtnItemView does so only when the item is non-null.
     */
    abstract class AbsItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created on first use, one per holder, on Dispatchers.Main so coroutines started from
         * click listeners run on the main thread.
         */
        protected val coroutineScope: CoroutineScope by lazy {
            CoroutineScope(Dispatchers.Main)
        }

        /**
         * Replaces the card background with a new linear GradientDrawable on every bind, using the
         * shared corner radius and the item's itemColors. A null item throws NullPointerException
         * at data!!, so holders that reach this call with null data fail here.
         */
        fun updateARGB(data: FloatingWinTransData?) {
            itemView.background = GradientDrawable().apply {
                cornerRadius = FloatingWindowTransparent.radius
                colors = data!!.itemColors
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }
    }


    class HomeItemView(itemView: View) : AbsItemView(itemView) {
        /**
         * The item is used only for the background, and a tap opens the app list page through
         * SFAppContext.
         */
        fun setData(data: FloatingWinTransData?) {
            itemView.setOnClickListener {
                SFAppContext.apply {
                    openAppListPage()
                }
            }
            updateARGB(data)
        }
    }


    class MusicItemView(itemView: View) : AbsItemView(itemView) {
        /**
         * Views are looked up once, when the holder is created, and reused on every bind.
         */
        private val panelNotSel = itemView.findViewById<View>(R.id.panelNotSel)
        private val panelSelected = itemView.findViewById<View>(R.id.panelSelected)
        private val btnNotClick = itemView.findViewById<View>(R.id.btnNotClick)
        private val btnControlPrevious = itemView.findViewById<View>(R.id.btnControlPrevious)
        private val btnControlPause = itemView.findViewById<ImageView>(R.id.btnControlPause)
        private val btnControlNext = itemView.findViewById<View>(R.id.btnControlNext)
        private val tvMusicTitle = itemView.findViewById<TextView>(R.id.tvMusicTitle)
        fun setData(data: FloatingWinTransData?) {
            // Null data skips the listeners and view updates, leaving those of the previous bind,
            // but updateARGB below still receives the null.
            data?.let {
                itemView.setOnClickListener {
                    coroutineScope.launch {
                        musicItemOpenSelected()
                    }
                }
                // Returning true consumes the long press, so a normal click does not also fire
                // after it.
                itemView.setOnLongClickListener {
                    coroutineScope.launch {
                        musicItemOpenSelectDrop()
                    }
                    true
                }
                // Swallows clicks so they don't reach the item view
                btnNotClick.setOnClickListener { }
                // Previous and next call SKPlayerCommand directly and read nothing from data.
                btnControlPrevious.setOnClickListener {
                    SKPlayerCommand.with().skipToPrevious()
                }
                btnControlNext.setOnClickListener {
                    SKPlayerCommand.with().skipToNext()
                }
                // The lambda captures data, so the toggle chooses pause or resume from
                // musicPlaying as it was at the last bind. The item must be rebound after playback
                // changes for the button to switch its action.
                btnControlPause.setOnClickListener {
                    if (data.musicPlaying) SKPlayerCommand.with().pauseMusic() else SKPlayerCommand.with().restoreMusic()
                }
                // The two panels are mutually exclusive: when isSelectedLocalMusicPanel is true,
                // panelSelected shows and panelNotSel is gone; when it is false, the reverse.
                panelNotSel.visibility = if (!data.isSelectedLocalMusicPanel) View.VISIBLE else View.GONE
                panelSelected.visibility = if (data.isSelectedLocalMusicPanel) View.VISIBLE else View.GONE
                tvMusicTitle.text = data.musicTitle
                // The icon follows data.musicPlaying, as does the click listener above.
                btnControlPause.setImageResource(
                    if (data.musicPlaying) R.drawable.ic_music_pause_pl else R.drawable.ic_music_start_pl
                )
            }
            updateARGB(data)
        }
    }


    class FMItemView(itemView: View) : AbsItemView(itemView) {
        /**
         * The FM card shows nothing from data. It binds only the tap and long-press actions and
         * the background.
         */
        fun setData(data: FloatingWinTransData?) {
            itemView.setOnClickListener {
                coroutineScope.launch {
                    fmItemOpenSelected()
                }
            }
            itemView.setOnLongClickListener {
                coroutineScope.launch {
                    fmItemOpenSelectDrop()
                }
                true
            }
            updateARGB(data)
        }
    }


    class WeatherItemView(itemView: View) : AbsItemView(itemView) {
        val ivWeatherBitmap = itemView.findViewById<ImageView>(R.id.ivWeatherBitmap)
        val tvAirTemperature = itemView.findViewById<TextView>(R.id.tvAirTemperature)
        val tvWeatherStr = itemView.findViewById<TextView>(R.id.tvWeatherStr)
        fun setData(data: FloatingWinTransData?) {
            // Starts the main activity as a new task first, then hands the weather bridge
            // whichever activity ActivityUtils reports as topmost at that moment.
            itemView.setOnClickListener {
                SFAppContext.startMainActivityNewTask()
                WeatherBridgeService.get().callWeatherPage(
                    ActivityUtils.getTopActivity()
                )
            }
            // Null data skips the content and keeps the previous bind's bitmap and text.
            data?.apply {
                ivWeatherBitmap.setImageBitmap(weatherBitmap)
                // The Celsius sign is appended directly, so a value of 23 shows as 23℃.
                tvAirTemperature.text = "${weatherAirTemperature}℃"
                tvWeatherStr.text = weatherStr
            }
            updateARGB(data)
        }
    }


    class MapItemView(itemView: View) : AbsItemView(itemView) {
        val ivWeatherBitmap = itemView.findViewById<ImageView>(R.id.ivWeatherBitmap)
        val tvAirTemperature = itemView.findViewById<TextView>(R.id.tvAirTemperature)
        val tvWeatherStr = itemView.findViewById<TextView>(R.id.tvWeatherStr)

        /**
         * Joins the number text and the unit text from the two navigation extensions with no
         * separator between them.
         */
        private fun metersTKilometers(distance: Float): String {
            return distance.navMetersTKilometersOnlyNumberExt() + distance.navMetersTKilometersOnlyUnitExt(
                true
            )
        }

        fun setData(data: FloatingWinTransData?) {
            itemView.setOnClickListener {
                coroutineScope.launch {
                    mapItemOpenSelected()
                }
            }
            itemView.setOnLongClickListener {
                coroutineScope.launch {
                    mapItemOpenSelectDrop()
                }
                true
            }
            // Fixes the card width at 295 dp, converted to pixels for the current density, on each
            // bind. Assigning layoutParams back, rather than only changing width, makes the view
            // request a new layout.
            itemView.layoutParams = itemView.layoutParams.apply {
                width = SizeUtils.dp2px(295f)
            }
            data?.let {
                // With navigation data, the card shows the maneuver icon, the remaining distance
                // of the current step, and the localized prefix followed by the step text. Without
                // it, the card shows a default icon, the literal Map, and a waiting message.
                it.plNavigationData?.let { plNavData ->
                    ivWeatherBitmap.setImageBitmap(
                        plNavData.navIconBitmapArray?.let { bArray ->
                            try {
                                // decodeByteArray returns null for bytes it cannot decode, and the
                                // catch turns any thrown exception into null as well. A null
                                // bitmap, like a null byte array, clears the image.
                                BitmapFactory.decodeByteArray(bArray, 0, bArray.size)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    )
                    tvAirTemperature.text = metersTKilometers(plNavData.navCurStepRetainDistance)
                    // The prefix and the description are joined with no space, so any spacing has
                    // to come from the string resource.
                    tvWeatherStr.text = "${
                        string(
                            com.lannoro.vis.business.res.R.string.pl_in
                        )
                    }${plNavData.navTextDescription}"
                } ?: run {
                    ivWeatherBitmap.setImageResource(R.drawable.ic_navigation_default)
                    // This label is a literal and is not read from resources, unlike the waiting
                    // message below.
                    tvAirTemperature.text = "Map"
                    tvWeatherStr.text = string(
                        com.lannoro.vis.business.res.R.string.pl_wait_s_nav
                    )
                }
            }
            updateARGB(data)
        }
    }


    class WallpaperItemView(itemView: View) : AbsItemView(itemView) {
        val btnChooseWallpaper = itemView.findViewById<View>(R.id.btnChooseWallpaper)
        val ivSwitchBtn = itemView.findViewById<View>(R.id.ivSwitchBtn)
        val tvWallpaper = itemView.findViewById<View>(R.id.tvWallpaper)
        /**
         * Only the three child views get listeners; the card itself has no click action.
         */
        fun setData(data: FloatingWinTransData?) {
            tvWallpaper.setOnClickListener {
                coroutineScope.launch {
                    wallpaperItemOpenMain()
                }
            }
            ivSwitchBtn.setOnClickListener {
                coroutineScope.launch {
                    wallpaperItemCloseWallpaper()
                }
            }
            btnChooseWallpaper.setOnClickListener {
                coroutineScope.launch {
                    wallpaperItemOpenColorPalette()
                }
            }
            updateARGB(data)
        }
    }


    class AddBtnItemView(itemView: View) : AbsItemView(itemView) {
        val btnIcon = itemView.findViewById<ImageView>(R.id.btnIcon)
        fun setData(data: FloatingWinTransData?) {
            // The icon is set on every bind because the shared app_btn layout carries none of its
            // own, and RemoveBtnItemView uses the same layout.
            btnIcon.setImageResource(R.drawable.ic_ca_add_app)
            itemView.setOnClickListener {
                // Opens the app selector with the add-or-repeat type and no package.
                FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeAddOrRepeatCommonApp)
            }
            updateARGB(data)
        }
    }


    class RemoveBtnItemView(itemView: View) : AbsItemView(itemView) {
        val btnIcon = itemView.findViewById<ImageView>(R.id.btnIcon)
        fun setData(data: FloatingWinTransData?) {
            btnIcon.setImageResource(R.drawable.ic_ca_remove_app)
            itemView.setOnClickListener {
                // Opens the same selector as the add button, but with the remove-last type; no
                // package is passed.
                FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeRemoveLastCommonApp)
            }
            updateARGB(data)
        }
    }


    class OtherAppBtnItemView(itemView: View) : AbsItemView(itemView) {
        val btnIcon = itemView.findViewById<ImageView>(R.id.ivAppIcon)
        fun setData(data: FloatingWinTransData?) {
            // Null data skips the whole bind, background included, so the holder keeps the
            // listeners, icon and background from its previous item.
            data?.let {
                // A missing plAppData or appLogo passes null here, which clears the icon.
                btnIcon.setImageBitmap(it.plAppData?.appLogo)
                itemView.setOnClickListener {
                    // With no plAppData, the tap does nothing.
                    data.plAppData?.apply {
                        val pkgName = appPkg
                        // A package that Constants reports as a built-in SDK page goes to
                        // SFAppContext.isBuiltInPage. Any other package is launched by serializing
                        // plAppData to JSON with Gson and passing that string on.
                        val isOK = Constants.isBuiltInSdkPage(pkgName)
                        if (isOK) {
                            SFAppContext.isBuiltInPage(pkgName)
                        } else {
                            SFAppContext.startExternalActivityPageV2(GsonUtils.toJson(data.plAppData))
                        }
                    }
                }
                itemView.setOnLongClickListener {
                    // A long press opens the selector with the add-or-repeat type and passes this
                    // app's package and activity class name, either of which may be null.
                    FloatingWindowService.openSelectAppDrop(
                        FloatingWindowService.SelectAppTypeAddOrRepeatCommonApp,
                        data.plAppData?.appPkg,
                        data.plAppData?.startActivityClassName
                    )
                    true
                }
                updateARGB(data)
            }
        }
    }

}
