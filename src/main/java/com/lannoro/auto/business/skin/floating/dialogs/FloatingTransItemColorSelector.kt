/*
 * Shows a borderless dialog where the user picks one of five two-colour gradient cards and an
 * opacity, reading and writing both through KSPDataStore. The fragment only hosts the window: it
 * makes the window transparent, hides the system bars on start and sizes the window to 502dp on
 * resume, while the Compose tree inside does the work. On first composition the dialog records the
 * stored card id and alpha. The palette and slider load their own copies, and cancel writes the
 * recorded pair back before closing. Each card's check mark follows the selected state of the
 * objects in the top-level list, so it outlives any one dialog.
 */
package com.lannoro.auto.business.skin.floating.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SizeUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.lannoro.auto.business.skin.floating.extensions.FloatingItemDefaultAlpha
import com.lannoro.auto.business.skin.floating.extensions.getTransparentColorAlpha
import com.lannoro.auto.business.skin.floating.extensions.getTransparentColorDataId
import com.lannoro.auto.business.skin.floating.extensions.putTransparentColorAlpha
import com.lannoro.auto.business.skin.floating.extensions.putTransparentColorDataId
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.business.res.R
import com.github.krottv.compose.sliders.SliderValueHorizontal
import kotlinx.coroutines.launch

class FloatingTransItemColorSelector : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requestWindowFeature only works before the window gets its content, which DialogFragment
        // sets from the view returned here, so this call has to stay first.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题栏
        // A transparent window background lets the rounded white Surface be the visible edge of
        // the dialog.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // The 502dp width matches the window width set in onResume. Keying remember on
                    // the fragment keeps one dismiss lambda across recompositions.
                    FloatingTransItemColorSelector(
                        modifier = Modifier.width(502.dp),
                        onClose = remember(this@FloatingTransItemColorSelector) {
                            { dismiss() }
                        },
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the fragment starts, so the bars are hidden again after the dialog
        // comes back from the background.
        hideSystemBars()
    }

    private fun hideSystemBars() {
        dialog?.window?.let { window ->
            window.decorView.let { view ->
                WindowCompat.getInsetsController(window, view).run {
                    // Swiping from an edge shows the bars only briefly, and they hide again by
                    // themselves.
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            // This is set here, after onStart has shown the dialog, so the window keeps this size.
            // SizeUtils converts 502dp to pixels for the device density, for example 753px at
            // 1.5x, and the height follows the content.
            window.setLayout(SizeUtils.dp2px(502f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * [rgbs] {{r,g,b}{r, g, b}}
         */
        fun showNow(
            fm: FragmentManager,
            rgbs: Array<IntArray> = arrayOf(),
        ): FloatingTransItemColorSelector {
            // Tags the dialog with its class name so it can be found through the FragmentManager.
            // show() commits a transaction rather than running it at once, so the returned
            // fragment may not be attached yet.
            return FloatingTransItemColorSelector().also {
                it.show(fm, FloatingTransItemColorSelector::class.java.name)
            }
        }
    }
}

/**
 * Holds five cards with ids 0 to 4, each a top and bottom RGB stop at full alpha 255; card 0, for
 * example, runs from (40, 45, 75) at the top to (50, 55, 91) at the bottom. These objects and
 * their selected state are shared by every dialog.
 */
val FloatingItemColorDataList = listOf(
    ColorCardData(0, arrayOf(intArrayOf(40, 45, 75), intArrayOf(50, 55, 91)), 255),
    ColorCardData(1, arrayOf(intArrayOf(227, 125, 118), intArrayOf(248, 195, 165)), 255),
    ColorCardData(2, arrayOf(intArrayOf(255, 212, 101), intArrayOf(249, 206, 65)), 255),
    ColorCardData(3, arrayOf(intArrayOf(103, 157, 222), intArrayOf(136, 179, 227)), 255),
    ColorCardData(4, arrayOf(intArrayOf(152, 175, 135), intArrayOf(82, 126, 47)), 255),
)

@Composable
fun FloatingTransItemColorSelector(modifier: Modifier = Modifier, onClose: () -> Unit) {
    // This scope is tied to this composable and is cancelled when the dialog content leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // The stored colour and alpha when the dialog opened; cancel puts them back.
    val opened = remember { intArrayOf(-1, FloatingItemDefaultAlpha) }
    // The constant key runs the reads once per entry into composition, and until they finish the
    // array still holds -1 and the default alpha. A plain array is enough instead of state because
    // only the cancel handler reads it.
    LaunchedEffect(true) {
        opened[0] = KSPDataStore.getTransparentColorDataId()
        opened[1] = KSPDataStore.getTransparentColorAlpha()
    }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
    ) {
        // With 24dp padding inside the 502dp surface, the content is 454dp wide, and the rows
        // below share that width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the title all the row width left after the 24dp close icon.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(com.lannoro.vis.business.res.R.string.pl_select_theme_color),
                    fontSize = 21.sp,
                    color = Color.Black,
                )
                // size comes before pointerInput and padding comes after it, so the whole 24dp
                // square takes taps while the icon is drawn 2dp inside; detectCloseTaps receives
                // the close callback.
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .pointerInput(true) {
                            detectCloseTaps(coroutineScope, onClose)
                        }
                        .padding(2.dp),
                    imageVector = Icons.Default.Close,
                    contentDescription = "",
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Five cards with four 12dp gaps in 454dp leave (454 - 48) / 5 = 81.2dp per card, and
            // each card is 100dp high.
            ColorPalette(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
            )
            Spacer(modifier = Modifier.height(10.dp))
            AlphaSlider(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer pushes both buttons to the right: 177 + 16 + 177 = 370dp,
                // which leaves 84dp of the 454dp row empty.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .size(177.dp, 66.dp)
                        .border(1.dp, Color(0xFFA1A1A1), RoundedCornerShape(12.dp))
                        .pointerInput(true) {
                            detectCloseTapsSecond(coroutineScope) {
                                // Both writes finish before onClose runs, so the dialog closes,
                                // and this scope is cancelled, only after the opening values are
                                // stored again.
                                coroutineScope.launch {
                                    KSPDataStore.putTransparentColorDataId(opened[0])
                                    KSPDataStore.putTransparentColorAlpha(opened[1])
                                    onClose()
                                }
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.zh_dialog_cancel),
                        fontSize = 20.sp,
                        color = Color(0xFF4C526F),
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier
                        .size(177.dp, 66.dp)
                        .background(Color(0xFF2E83EB), RoundedCornerShape(12.dp))
                        .pointerInput(true) {
                            // The confirm button passes onClose straight on and writes nothing
                            // itself, so whatever is stored when it is tapped stays.
                            detectCloseTapsThird(coroutineScope, onClose)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.zh_dialog_define),
                        fontSize = 20.sp,
                        color = Color.White,
                    )
                }
            }
        }
    }
}

@Composable
private fun AlphaSlider(modifier: Modifier = Modifier) {
    val coroutineScope = rememberCoroutineScope()
    // The value starts at the default so the slider can draw before the stored alpha is read.
    var alpha by remember {
        mutableStateOf(FloatingItemDefaultAlpha)
    }
    // Replaces the default with the stored alpha once, when the slider first enters composition.
    LaunchedEffect(true) {
        alpha = KSPDataStore.getTransparentColorAlpha()
    }
    // The 0 to 255 range spans the 8-bit alpha scale, the same scale the cards' alpha uses.
    SliderValueHorizontal(
        modifier = modifier,
        value = alpha.toFloat(),
        onValueChange = {
            alpha = it.toInt()
            coroutineScope.launch {
                // The local state is updated first so the thumb follows the finger at once, and it
                // is truncated, so 127.8 shows as 127. Each change event starts its own coroutine
                // that passes the raw float on.
                alphaSliderStoreAlpha(it)
            }
        },
        valueRange = 0f..255f,
    )
}

@Composable
private fun ColorPalette(modifier: Modifier = Modifier) {
    // Runs once on first composition and hands ColorPaletteSelect to the data store lookup.
    LaunchedEffect(true) {
        KSPDataStore.getTransparentColorDataId(ColorPaletteSelect)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Cards are drawn in list order, and each gets an equal weight.
        FloatingItemColorDataList.forEachIndexed { index, it ->
            ColorCard(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                data = it,
            )
            // 4 is the last index of the five-card list, so gaps go only between cards; this bound
            // has to follow the list size.
            if (index < 4) {
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}

@Composable
private fun ColorCard(modifier: Modifier = Modifier, data: ColorCardData) {
    val coroutineScope = rememberCoroutineScope()
    // Each RGB triple becomes a colour with the card's alpha, using integers in 0..255, and
    // rgbs[0] is the top of the vertical gradient.
    val colors = data.rgbs.map {
        Color(it[0], it[1], it[2], data.alpha)
    }
    Box(
        modifier = modifier
            .background(Brush.verticalGradient(colors), RoundedCornerShape(12.dp))
            .pointerInput(true) {
                // The constant key keeps one gesture detector for the card, and
                // ColorCardTapHandler builds the tap callback for this data.
                detectTapGestures(onTap = ColorCardTapHandler(coroutineScope, data))
            },
        contentAlignment = Alignment.Center,
    ) {
        // selected is Compose state, so changing it on the shared card object redraws this card
        // with or without the check mark.
        if (data.selected) {
            Image(
                painter = painterResource(id = com.lannoro.auto.business.skin.floating.ui.R.drawable.ic_floating_trnas_color_card_sel),
                contentDescription = "",
                modifier = Modifier.size(36.dp)
            )
        }
    }
}
