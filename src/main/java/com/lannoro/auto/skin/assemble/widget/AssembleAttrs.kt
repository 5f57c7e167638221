/*
 * Collects the attributes of one view in a fluent builder. `modifier` creates an instance, and
 * each setter stores one value and returns the same object, so calls can be chained. Most visual
 * values are held as Flow objects and sizes as Dp. The layout-param methods read width, height and
 * the margin fields at the moment they are called, resolve the margins through
 * setLayoutParamsMargin and store the result in layoutParams. Size and margin setters must
 * therefore come before them in a chain. Every property has a private setter, so the chained
 * methods are the only way to change the state after construction.
 */
package com.lannoro.auto.skin.assemble.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.lannoro.auto.skin.assemble.commons.AssembleManager
import com.lannoro.auto.skin.assemble.extensions.Dp
import com.lannoro.auto.skin.assemble.extensions.TextUnit
import com.lannoro.auto.skin.assemble.widget.views.CornerRadius

import kotlinx.coroutines.flow.Flow

/**
 *
 * @description 控件属性
 *
 * 注意这里可空的参数表示这个属性不一定设置
 */
class AssembleAttrs private constructor(val context: Context) {

    /**
     * Holds the flow object as given; nothing in this class collects it or reads its values.
     */
    var text: Flow<CharSequence>? = null
        private set
    /**
     * Width and height are never null and start as Dp.WRAP_CONTENT, so layout params built without
     * any size call still get a definite size.
     */
    var width: Dp = Dp.WRAP_CONTENT
        private set
    var height: Dp = Dp.WRAP_CONTENT
        private set
    /**
     * The min and max bounds stay null until their setter runs; no layout-param method here reads
     * them.
     */
    var maxHeight: Dp? = null
        private set
    var maxWidth: Dp? = null
        private set
    var minHeight: Dp? = null
        private set
    var minWidth: Dp? = null
        private set
    var textSize: Flow<TextUnit>? = null
        private set
    var textColor: Flow<Int>? = null
        private set
    var gravity: Int? = null
        private set
    /**
     * Dp(density * 0f) always yields a zero value, so every padding and margin starts at 0. Each
     * instance reads AssembleManager.applicationContext while it is constructed, so that context
     * must be available before modifier is called.
     */
    var padding: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var paddingTop: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var paddingEnd: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var paddingBottom: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var paddingStart: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    /**
     * The padding fields are only stored here; this class never combines padding with
     * paddingVertical or paddingHorizontal.
     */
    var paddingVertical: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var paddingHorizontal: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    /**
     * For margins, zero means unset: setLayoutParamsMargin treats an explicit Dp(0f) exactly like
     * the default and falls through to the next candidate.
     */
    var margin: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var marginTop: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    /**
     * Written by marginEnd(), not by a setter of the same name; setLayoutParamsMargin uses it for
     * the right side.
     */
    var marginEndA: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var marginBottom: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var marginStartA: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    var marginVertical: Dp = Dp(AssembleManager.applicationContext.resources.displayMetrics.density * 0f)
        private set
    /**
     * Fallback for the start and end sides when marginStartA or marginEndA is zero.
     */
    var marginHorizontal: Dp = Dp(0f * AssembleManager.applicationContext.resources.displayMetrics.density)
        private set
    var isVisible:Flow<Boolean>? = null
        private set
    var isSelected:Flow<Boolean>? = null
        private set
    var background: Flow<Drawable>? = null
        private set
    var backgroundColor: Flow<Int>? = null
        private set
    var tf: Flow<Typeface>? = null
        private set
    /**
     * Set directly by layoutParams() or by the four builder methods below; whichever call runs
     * last replaces the earlier value.
     */
    var layoutParams: ViewGroup.LayoutParams? = null
        private set
    var orientation: Int? = null    //orientation:方向 0:水平，1:竖直
        private set
    var srcDrawable: Flow<Drawable>? = null
        private set
    var srcBitmap: Flow<Bitmap>? = null
        private set
    var imgBorderWidth: Flow<Dp>? = null
        private set
    var imgBorderColor: Flow<Int>? = null
        private set
    var imgCornerRadius: Flow<CornerRadius>? = null
        private set
    var imgCornerRadiusSingle: Flow<Dp>? = null
        private set
    var scaleType: Flow<ImageView.ScaleType>? = null
        private set
    var cardElevation:Flow<Dp>? = null
        private set
    var cardBackgroundColor:Flow<Int>? = null
        private set
    var cardViewRadius:Flow<Dp>? = null
        private set
    var max:Flow<Int>? = null
        private set
    var progress:Flow<Int>? = null
        private set
    /**
     * Defaults to the framework's horizontal progress-bar style attribute, so it is never null
     * even when defStyleAttr() is not called.
     */
    var defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
        private set
    /**
     * Unlike the progress and max fields, this is a plain Drawable, not a Flow.
     */
    var progressDrawable:Drawable? = null
        private set
    /**
     * The lambda has View as its receiver, so its body can refer to the view as this.
     */
    var onClick:(View.() -> Unit)? = null
        private set
    /**
     * The lambda must return a Boolean, matching the signature of a long-click handler.
     */
    var onLongClick:(View.() -> Boolean)? = null
        private set
    var rvLayoutManager: RecyclerView.LayoutManager? = null
        private set
    /**
     * Because Kotlin generics are invariant here, an adapter declared with a narrower ViewHolder
     * subtype does not match this type without a cast.
     */
    var rvAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
        private set
    var rvIsVerticalScrollBarEnabled: Boolean? = null
        private set
    var rvIsHorizontalScrollBarEnabled: Boolean? = null
        private set
    /**
     * Not nullable like the other optional fields, so it reads as true unless attachToRoot(false)
     * was called.
     */
    var attachToRoot: Boolean = true
        private set
    var onScrollChangeListener: View.OnScrollChangeListener? = null
        private set
    var onNestedScrollChangeListener:NestedScrollView.OnScrollChangeListener? = null
        private set

    /**
     * Only changes width; the resolved value is read later by whichever layout-param method runs.
     */
    fun warpWidth(): AssembleAttrs {
        width = Dp.WRAP_CONTENT
        return this
    }

    fun warpHeight(): AssembleAttrs {
        height = Dp.WRAP_CONTENT
        return this
    }

    /**
     * Resets both dimensions at once; it has the same effect as calling warpWidth and warpHeight.
     */
    fun warpContent(): AssembleAttrs {
        width = Dp.WRAP_CONTENT
        height = Dp.WRAP_CONTENT
        return this
    }

    /**
     * Both dimensions become Dp.MATCH_PARENT; fillMaxWidth and fillMaxHeight set one each.
     */
    fun fillMaxSize(): AssembleAttrs {
        width = Dp.MATCH_PARENT
        height = Dp.MATCH_PARENT
        return this
    }

    fun fillMaxWidth(): AssembleAttrs {
        width = Dp.MATCH_PARENT
        return this
    }

    fun fillMaxHeight(): AssembleAttrs {
        height = Dp.MATCH_PARENT
        return this
    }

    /**
     * Calling size after a layout-param method does not update the params already stored in
     * layoutParams.
     */
    fun size(width: Dp, height: Dp): AssembleAttrs {
        this.width = width
        this.height = height
        return this
    }

    /**
     * Uses one value for both sides, e.g. size(Dp(40f)) gives width 40 and height 40.
     */
    fun size(size:Dp): AssembleAttrs {
        this.width = size
        this.height = size
        return this
    }

    fun text(text: Flow<CharSequence>): AssembleAttrs {
        this.text = text
        return this
    }

    fun width(width: Dp): AssembleAttrs {
        this.width = width
        return this
    }

    fun height(height: Dp): AssembleAttrs {
        this.height = height
        return this
    }

    fun maxHeight(maxHeight: Dp): AssembleAttrs {
        this.maxHeight = maxHeight
        return this
    }

    fun maxWidth(maxWidth: Dp): AssembleAttrs {
        this.maxWidth = maxWidth
        return this
    }

    fun minHeight(minHeight: Dp): AssembleAttrs {
        this.minHeight = minHeight
        return this
    }

    fun minWidth(minWidth: Dp): AssembleAttrs {
        this.minWidth = minWidth
        return this
    }

    fun textSize(textSize: Flow<TextUnit>): AssembleAttrs {
        this.textSize = textSize
        return this
    }

    fun textColor(textColor: Flow<Int>): AssembleAttrs {
        this.textColor = textColor
        return this
    }

    fun gravity(gravity: Int): AssembleAttrs {
        this.gravity = gravity
        return this
    }

    fun padding(padding: Dp): AssembleAttrs {
        this.padding = padding
        return this
    }

    fun paddingTop(paddingTop: Dp): AssembleAttrs {
        this.paddingTop = paddingTop
        return this
    }

    fun paddingEnd(paddingEnd: Dp): AssembleAttrs {
        this.paddingEnd = paddingEnd
        return this
    }

    fun paddingBottom(paddingBottom: Dp): AssembleAttrs {
        this.paddingBottom = paddingBottom
        return this
    }

    fun paddingStart(paddingStart: Dp): AssembleAttrs {
        this.paddingStart = paddingStart
        return this
    }

    fun paddingVertical(paddingVertical: Dp): AssembleAttrs {
        this.paddingVertical = paddingVertical
        return this
    }

    fun paddingHorizontal(paddingHorizontal: Dp): AssembleAttrs {
        this.paddingHorizontal = paddingHorizontal
        return this
    }

    fun margin(margin: Dp): AssembleAttrs {
        this.margin = margin
        return this
    }

    fun marginTop(marginTop: Dp): AssembleAttrs {
        this.marginTop = marginTop
        return this
    }

    /**
     * Stores into marginEndA; the property and setter names differ.
     */
    fun marginEnd(marginEnd: Dp): AssembleAttrs {
        this.marginEndA = marginEnd
        return this
    }

    fun marginBottom(marginBottom: Dp): AssembleAttrs {
        this.marginBottom = marginBottom
        return this
    }

    /**
     * Stores into marginStartA, which setLayoutParamsMargin places in the left slot.
     */
    fun marginStart(marginStart: Dp): AssembleAttrs {
        this.marginStartA = marginStart
        return this
    }

    fun marginVertical(marginVertical: Dp): AssembleAttrs {
        this.marginVertical = marginVertical
        return this
    }

    fun marginHorizontal(marginHorizontal: Dp): AssembleAttrs {
        this.marginHorizontal = marginHorizontal
        return this
    }

    fun isVisible(isVisible: Flow<Boolean>): AssembleAttrs {
        this.isVisible = isVisible
        return this
    }

    fun isSelected(isSelected: Flow<Boolean>): AssembleAttrs {
        this.isSelected = isSelected
        return this
    }

    fun background(background: Flow<Drawable>): AssembleAttrs {
        this.background = background
        return this
    }

    fun backgroundColor(backgroundColor: Flow<Int>): AssembleAttrs {
        this.backgroundColor = backgroundColor
        return this
    }

    fun tf(tf: Flow<Typeface>): AssembleAttrs {
        this.tf = tf
        return this
    }

    /**
     * Replaces any params built earlier by the builder methods. A later builder call likewise
     * replaces these.
     */
    fun layoutParams(layoutParams: ViewGroup.LayoutParams): AssembleAttrs{
        this.layoutParams = layoutParams
        return this
    }

    fun orientation(orientation: Int): AssembleAttrs {
        this.orientation = orientation
        return this
    }

    fun srcDrawable(srcDrawable: Flow<Drawable>): AssembleAttrs {
        this.srcDrawable = srcDrawable
        return this
    }

    fun srcBitmap(srcBitmap: Flow<Bitmap>): AssembleAttrs {
        this.srcBitmap = srcBitmap
        return this
    }

    fun imgBorderWidth(borderWidth: Flow<Dp>): AssembleAttrs {
        this.imgBorderWidth = borderWidth
        return this
    }

    fun imgBorderColor(borderColor: Flow<Int>): AssembleAttrs {
        this.imgBorderColor = borderColor
        return this
    }

    fun imgCornerRadius(cornerRadius: Flow<CornerRadius>): AssembleAttrs {
        this.imgCornerRadius = cornerRadius
        return this
    }

    fun imgCornerRadiusSingle(cornerRadiusSingle: Flow<Dp>): AssembleAttrs {
        this.imgCornerRadiusSingle = cornerRadiusSingle
        return this
    }

    fun scaleType(scaleType: Flow<ImageView.ScaleType>): AssembleAttrs {
        this.scaleType = scaleType
        return this
    }

    fun cardElevation(cardElevation: Flow<Dp>): AssembleAttrs {
        this.cardElevation = cardElevation
        return this
    }

    fun cardBackgroundColor(cardBackgroundColor: Flow<Int>): AssembleAttrs {
        this.cardBackgroundColor = cardBackgroundColor
        return this
    }

    fun cardViewRadius(radius: Flow<Dp>): AssembleAttrs {
        this.cardViewRadius = radius
        return this
    }

    fun max(max:Flow<Int>): AssembleAttrs {
        this.max = max
        return this
    }

    fun progress(progress:Flow<Int>): AssembleAttrs {
        this.progress = progress
        return this
    }

    /**
     * The value is only stored here; it takes effect only if whatever builds the view reads it.
     */
    fun defStyleAttr(defStyleAttr:Int): AssembleAttrs {
        this.defStyleAttr = defStyleAttr
        return this
    }

    fun progressDrawable(progressDrawable:Drawable): AssembleAttrs {
        this.progressDrawable = progressDrawable
        return this
    }

    fun onClick(onClick:(View.()->Unit)): AssembleAttrs {
        this.onClick = onClick
        return this
    }

    fun onLongClick(onLongClick:(View.()->Boolean)): AssembleAttrs {
        this.onLongClick = onLongClick
        return this
    }

    fun rvLayoutManager(rvLayoutManager:RecyclerView.LayoutManager): AssembleAttrs {
        this.rvLayoutManager = rvLayoutManager
        return this
    }

    fun rvAdapter(rvAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>): AssembleAttrs {
        this.rvAdapter = rvAdapter
        return this
    }

    fun rvIsVerticalScrollBarEnabled(rvIsVerticalScrollBarEnabled:Boolean): AssembleAttrs {
        this.rvIsVerticalScrollBarEnabled = rvIsVerticalScrollBarEnabled
        return this
    }

    fun rvIsHorizontalScrollBarEnabled(rvIsHorizontalScrollBarEnabled:Boolean): AssembleAttrs {
        this.rvIsHorizontalScrollBarEnabled = rvIsHorizontalScrollBarEnabled
        return this
    }

    fun attachToRoot(attachToRoot:Boolean): AssembleAttrs {
        this.attachToRoot = attachToRoot
        return this
    }

    fun onScrollChangeListener(onScrollChangeListener:View.OnScrollChangeListener): AssembleAttrs {
        this.onScrollChangeListener = onScrollChangeListener
        return this
    }

    fun onNestedScrollChangeListener(onNestedScrollChangeListener:NestedScrollView.OnScrollChangeListener): AssembleAttrs {
        this.onNestedScrollChangeListener = onNestedScrollChangeListener
        return this
    }

    /**
     * Builds plain MarginLayoutParams with no extra configuration step. It is internal, unlike the
     * typed builders below.
     */
    internal fun defaultMarginLayoutParams(): AssembleAttrs {
        // Float Dp values are truncated by toInt, e.g. a width value of 48.6 becomes 48.
        val params = ViewGroup.MarginLayoutParams(width.value.toInt(), height.value.toInt())
        setLayoutParamsMargin(params)
        this.layoutParams = params
        return this
    }

    /**
     * @Description 设置Margin
     */
    private fun setLayoutParamsMargin(layoutParams: ViewGroup.MarginLayoutParams) {
        // Resolution order per side: a nonzero margin wins for all four sides. Otherwise a nonzero
        // side-specific value is used, and otherwise the vertical or horizontal value. Example:
        // margin 0, marginTop 8, marginVertical 4 gives top 8 and bottom 4. A negative margin
        // counts as nonzero and overrides every side.
        val top = if (margin.value != 0f) margin else if (marginTop.value == 0f) marginVertical else marginTop
        val bottom = if (margin.value != 0f) margin else if (marginBottom.value == 0f) marginVertical else marginBottom
        // Start and end are resolved into left and right, so the same values are used whatever the
        // layout direction.
        val left = if (margin.value != 0f) margin else if (marginStartA.value == 0f) marginHorizontal else marginStartA
        val right = if (margin.value != 0f) margin else if (marginEndA.value == 0f) marginHorizontal else marginEndA
        // Each side is truncated by toInt before it is set, e.g. 3.9 becomes 3.
        layoutParams.setMargins(left.value.toInt(), top.value.toInt(), right.value.toInt(), bottom.value.toInt())
    }

    /**
     * Margins are applied before init, so the block sees the resolved margins and can overwrite
     * them or add constraint fields.
     */
    fun constraintLayoutParams(init: (ConstraintLayout.LayoutParams.() -> Unit)): AssembleAttrs  {
        val params = ConstraintLayout.LayoutParams(width.value.toInt(), height.value.toInt())
        setLayoutParamsMargin(params)
        // Runs the caller's block with the params as receiver before storing them, so everything
        // set in the block ends up in layoutParams.
        init(params)
        this.layoutParams = params
        return this
    }

    /**
     * Same order as constraintLayoutParams: size from the current width and height, then margins,
     * then init, then store.
     */
    fun frameLayoutParams(init: (FrameLayout.LayoutParams.() -> Unit)): AssembleAttrs  {
        val params = FrameLayout.LayoutParams(width.value.toInt(), height.value.toInt())
        setLayoutParamsMargin(params)
        init(params)
        this.layoutParams = params
        return this
    }

    /**
     * Both arguments have defaults, so linearLayoutParams() alone gives a weight of 1f and no
     * extra configuration.
     */
    fun linearLayoutParams(weight: Float = 1f, init: (LinearLayout.LayoutParams.() -> Unit) = {}): AssembleAttrs  {
        val params = LinearLayout.LayoutParams(width.value.toInt(), height.value.toInt())
        setLayoutParamsMargin(params)
        // Weight is assigned before init, so a weight set inside the block overrides the weight
        // argument.
        params.weight = weight
        init(params)
        this.layoutParams = params
        return this
    }

    companion object {

        /**
         * The only way to obtain an instance, since the constructor is private.
         */
        fun modifier(context: Context): AssembleAttrs {
            return AssembleAttrs(context)
        }

    }


    /**
     * Labels the output SkinAttributes and omits the margins, click and scroll callbacks, and the
     * RecyclerView and attachToRoot fields. Flow fields print the flow objects, not their current
     * values.
     */
    override fun toString(): String {
        return "SkinAttributes(text=$text, width=$width, height=$height, maxHeight=$maxHeight, maxWidth=$maxWidth, minHeight=$minHeight," +
                " minWidth=$minWidth, textSize=$textSize, textColor=$textColor, gravity=$gravity, padding=$padding, paddingTop=$paddingTop" +
                ", paddingEnd=$paddingEnd, paddingBottom=$paddingBottom, paddingStart=$paddingStart, paddingVertical=$paddingVertical" +
                ", paddingHorizontal=$paddingHorizontal, isVisible=$isVisible, isSelected=$isSelected, background=$background, backgroundColor=$backgroundColor" +
                ", tf=$tf, layoutParams=$layoutParams, orientation=$orientation, srcDrawable=$srcDrawable, srcBitmap=$srcBitmap, borderWidth=$imgBorderWidth, " +
                "borderColor=$imgBorderColor, cornerRadius=$imgCornerRadius, cornerRadiusSingle=$imgCornerRadiusSingle, scaleType=$scaleType, cardElevation=$cardElevation" +
                ", cardBackgroundColor=$cardBackgroundColor, radius=$cardViewRadius, max=$max, progress=$progress, defStyleAttr=$defStyleAttr, progressDrawable=$progressDrawable)"
    }


}
