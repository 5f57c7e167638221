/*
 * Supplies the slider's constants through getters that return either a fixed default or a value
 * that can be changed while the app runs. Each getter checks the global isLiveLiteralsEnabled flag
 * on every call. When the flag is off, the getter returns its default and does nothing else. When
 * it is on, the getter reads its private State field; on the first such call it creates a State
 * through liveLiteral under its string key, stores it, and from then on returns that State's
 * current value. Each field is used only by its own getter, so the getters can be called in any
 * order. The opt-in is needed because liveLiteral and its annotations are marked as
 * InternalComposeApi.
 */
@file:OptIn(InternalComposeApi::class)

package com.selletra.slider

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Because this is an object, it has exactly one instance, so each cached State is shared by every
 * caller in the process. The annotation records which source file the keys below belong to. Kotlin
 * identifiers cannot contain '-', so the getter and field names use underscores where the key
 * strings use hyphens; the escaped \$ in each key becomes a plain dollar sign in the string at run
 * time.
 */
@LiveLiteralFileInfo(file = "/Users/builder/work/sample-app/sampleSkin/SamplePluginSkin/plugin_common_library/src/main/java/com/selletra/slider/ColorfulSlider.kt")
object `LiveLiterals$ColorfulSliderKt` {
  // State<Boolean> for Boolean$arg-1$call-tickColor$$this$call-$get-value$$val-activeTickColor$fun-Track
  private var `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`: State<Boolean>? = null
  // State<Boolean> for Boolean$arg-1$call-tickColor$$this$call-$get-value$$val-inactiveTickColor$fun-Track
  private var `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`: State<Boolean>? = null
  // State<Boolean> for Boolean$arg-1$call-trackColor$$this$call-$get-value$$val-activeTrackColor$fun-Track
  private var `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`: State<Boolean>? = null
  // State<Boolean> for Boolean$arg-1$call-trackColor$$this$call-$get-value$$val-inactiveTrackColor$fun-Track
  private var `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`: State<Boolean>? = null
  // State<Boolean> for Boolean$branch$when$fun-equals$class-BiasAlignmentCustom
  private var `State$Boolean$branch$when$fun_equals$class_BiasAlignmentCustom`: State<Boolean>? = null
  // State<Boolean> for Boolean$branch$when-1$fun-equals$class-BiasAlignmentCustom
  private var `State$Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom`: State<Boolean>? = null
  // State<Boolean> for Boolean$branch$when-2$fun-equals$class-BiasAlignmentCustom
  private var `State$Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom`: State<Boolean>? = null
  // State<Boolean> for Boolean$branch$when-3$fun-equals$class-BiasAlignmentCustom
  private var `State$Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom`: State<Boolean>? = null
  // State<Boolean> for Boolean$fun-equals$class-BiasAlignmentCustom
  private var `State$Boolean$fun_equals$class_BiasAlignmentCustom`: State<Boolean>? = null
  // State<Boolean> for Boolean$param-coerceThumbInTrack$fun-ColorfulSlider
  private var `State$Boolean$param_coerceThumbInTrack$fun_ColorfulSlider`: State<Boolean>? = null
  // State<Boolean> for Boolean$param-coerceThumbInTrack$fun-ColorfulSlider-1
  private var `State$Boolean$param_coerceThumbInTrack$fun_ColorfulSlider_1`: State<Boolean>? = null
  // State<Boolean> for Boolean$param-drawInactiveTrack$fun-ColorfulSlider
  private var `State$Boolean$param_drawInactiveTrack$fun_ColorfulSlider`: State<Boolean>? = null
  // State<Boolean> for Boolean$param-drawInactiveTrack$fun-ColorfulSlider-1
  private var `State$Boolean$param_drawInactiveTrack$fun_ColorfulSlider_1`: State<Boolean>? = null
  // State<Boolean> for Boolean$param-enabled$fun-ColorfulSlider
  private var `State$Boolean$param_enabled$fun_ColorfulSlider`: State<Boolean>? = null
  // State<Boolean> for Boolean$param-enabled$fun-ColorfulSlider-1
  private var `State$Boolean$param_enabled$fun_ColorfulSlider_1`: State<Boolean>? = null
  // State<Boolean> for Boolean$param-useLayoutDirection$fun-ColorfulSlider
  private var `State$Boolean$param_useLayoutDirection$fun_ColorfulSlider`: State<Boolean>? = null
  // State<Boolean> for Boolean$param-useLayoutDirection$fun-ColorfulSlider-1
  private var `State$Boolean$param_useLayoutDirection$fun_ColorfulSlider_1`: State<Boolean>? = null
  // State<Boolean> for Boolean$val-debug$fun-Track
  private var `State$Boolean$val_debug$fun_Track`: State<Boolean>? = null
  // State<Float> for Float$$$this$call-rangeTo$param-valueRange$fun-ColorfulSlider
  private var `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulSlider`: State<Float>? = null
  // State<Float> for Float$$$this$call-rangeTo$param-valueRange$fun-ColorfulSlider-1
  private var `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulSlider_1`: State<Float>? = null
  // State<Float> for Float$arg-0$call-$init$$else$if$arg-0$call-align$arg-0$call-Thumb$fun-$anonymous$$arg-3$call-Box$fun-SliderImpl
  private var `State$Float$arg_0$call_$init$$else$if$arg_0$call_align$arg_0$call_Thumb$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`: State<Float>? = null
  // State<Float> for Float$arg-0$call-div$val-centerX$fun-align$class-BiasAlignmentCustom
  private var `State$Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom`: State<Float>? = null
  // State<Float> for Float$arg-0$call-div$val-centerY$fun-align$class-BiasAlignmentCustom
  private var `State$Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom`: State<Float>? = null
  // State<Float> for Float$arg-0$call-rangeTo$param-valueRange$fun-ColorfulSlider
  private var `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulSlider`: State<Float>? = null
  // State<Float> for Float$arg-0$call-rangeTo$param-valueRange$fun-ColorfulSlider-1
  private var `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulSlider_1`: State<Float>? = null
  // State<Float> for Float$arg-1$call-$init$$else$if$arg-0$call-align$arg-0$call-Thumb$fun-$anonymous$$arg-3$call-Box$fun-SliderImpl
  private var `State$Float$arg_1$call_$init$$else$if$arg_0$call_align$arg_0$call_Thumb$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`: State<Float>? = null
  // State<Float> for Float$val-borderWidth$fun-SliderImpl
  private var `State$Float$val_borderWidth$fun_SliderImpl`: State<Float>? = null
  // State<Int> for Int$$$this$call-$get-dp$$arg-0$call-shadow$$$this$call-size$$this$call-then$arg-0$call-Spacer$fun-Thumb
  private var `State$Int$$$this$call_$get_dp$$arg_0$call_shadow$$$this$call_size$$this$call_then$arg_0$call_Spacer$fun_Thumb`: State<Int>? = null
  // State<Int> for Int$$this$call-plus$arg-0$call-times$val-x$fun-align$class-BiasAlignmentCustom
  private var `State$Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom`: State<Int>? = null
  // State<Int> for Int$$this$call-plus$arg-0$call-times$val-y$fun-align$class-BiasAlignmentCustom
  private var `State$Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom`: State<Int>? = null
  // State<Int> for Int$$this$call-times$$$this$call-toDp$set-thumbSize$fun-$anonymous$$arg-1$call-with$fun-SliderImpl
  private var `State$Int$$this$call_times$$$this$call_toDp$set_thumbSize$fun_$anonymous$$arg_1$call_with$fun_SliderImpl`: State<Int>? = null
  // State<Int> for Int$$this$call-times$$this$call-plus$branch-1$if$val-thumbCenterPos$fun-$anonymous$$arg-3$call-Box$fun-SliderImpl
  private var `State$Int$$this$call_times$$this$call_plus$branch_1$if$val_thumbCenterPos$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`: State<Int>? = null
  // State<Int> for Int$arg-0$call-div$arg-0$call-coerceAtMost$arg-3$call-drawPoints$fun-$anonymous$$arg-0$call-forEach$branch$if-1$fun-$anonymous$$arg-1$call-Canvas$fun-Track
  private var `State$Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: State<Int>? = null
  // State<Int> for Int$arg-0$call-div$arg-1$call-Offset$arg-1$call-drawRoundRect$fun-$anonymous$$arg-0$call-let$else$when$fun-$anonymous$$arg-1$call-Canvas$fun-Track
  private var `State$Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: State<Int>? = null
  // State<Int> for Int$arg-0$call-div$arg-3$call-drawLine$branch$if$fun-$anonymous$$arg-1$call-Canvas$fun-Track
  private var `State$Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: State<Int>? = null
  // State<Int> for Int$arg-0$call-div$set-strokeRadius$fun-$anonymous$$arg-1$call-with$fun-$anonymous$$arg-3$call-BoxWithConstraints$fun-ColorfulSlider-1
  private var `State$Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_ColorfulSlider_1`: State<Int>? = null
  // State<Int> for Int$arg-0$call-div$val-error$fun-$anonymous$$arg-0$call-SideEffect$fun-CorrectValueSideEffect
  private var `State$Int$arg_0$call_div$val_error$fun_$anonymous$$arg_0$call_SideEffect$fun_CorrectValueSideEffect`: State<Int>? = null
  // State<Int> for Int$arg-0$call-div$val-strokeRadius$fun-Track
  private var `State$Int$arg_0$call_div$val_strokeRadius$fun_Track`: State<Int>? = null
  // State<Int> for Int$arg-0$call-plus$arg-0$call-List$else$if$fun-stepsToTickFractions
  private var `State$Int$arg_0$call_plus$arg_0$call_List$else$if$fun_stepsToTickFractions`: State<Int>? = null
  // State<Int> for Int$arg-0$call-plus$arg-0$call-div$fun-$anonymous$$arg-1$call-List$else$if$fun-stepsToTickFractions
  private var `State$Int$arg_0$call_plus$arg_0$call_div$fun_$anonymous$$arg_1$call_List$else$if$fun_stepsToTickFractions`: State<Int>? = null
  // State<Int> for Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-BiasAlignmentCustom
  private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom`: State<Int>? = null
  // State<Int> for Int$arg-0$call-times$arg-0$call-requiredSizeIn$arg-0$call-BoxWithConstraints$fun-ColorfulSlider-1
  private var `State$Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_BoxWithConstraints$fun_ColorfulSlider_1`: State<Int>? = null
  // State<Int> for Int$arg-0$call-times$arg-1$call-requiredSizeIn$arg-0$call-BoxWithConstraints$fun-ColorfulSlider-1
  private var `State$Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_BoxWithConstraints$fun_ColorfulSlider_1`: State<Int>? = null
  // State<Int> for Int$arg-1$call-EQEQ$cond$if$fun-stepsToTickFractions
  private var `State$Int$arg_1$call_EQEQ$cond$if$fun_stepsToTickFractions`: State<Int>? = null
  // State<Int> for Int$arg-1$call-IntOffset$fun-$anonymous$$arg-0$call-offset$$$this$call-shadow$$$this$call-size$$this$call-then$arg-0$call-Spacer$fun-Thumb
  private var `State$Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_shadow$$$this$call_size$$this$call_then$arg_0$call_Spacer$fun_Thumb`: State<Int>? = null
  // State<Int> for Int$arg-1$call-greaterOrEqual$arg-0$call-require$fun-ColorfulSlider-1
  private var `State$Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_ColorfulSlider_1`: State<Int>? = null
  // State<Int> for Int$class-BiasAlignmentCustom
  private var `State$Int$class_BiasAlignmentCustom`: State<Int>? = null
  // State<Int> for Int$param-steps$fun-ColorfulSlider
  private var `State$Int$param_steps$fun_ColorfulSlider`: State<Int>? = null
  // State<Int> for Int$param-steps$fun-ColorfulSlider-1
  private var `State$Int$param_steps$fun_ColorfulSlider_1`: State<Int>? = null
  // State<String> for String$0$str$fun-toString$class-BiasAlignmentCustom
  private var `State$String$0$str$fun_toString$class_BiasAlignmentCustom`: State<String>? = null
  // State<String> for String$1$str$fun-toString$class-BiasAlignmentCustom
  private var `State$String$1$str$fun_toString$class_BiasAlignmentCustom`: State<String>? = null
  // State<String> for String$3$str$fun-toString$class-BiasAlignmentCustom
  private var `State$String$3$str$fun_toString$class_BiasAlignmentCustom`: State<String>? = null
  // State<String> for String$4$str$fun-toString$class-BiasAlignmentCustom
  private var `State$String$4$str$fun_toString$class_BiasAlignmentCustom`: State<String>? = null
  // State<String> for String$6$str$fun-toString$class-BiasAlignmentCustom
  private var `State$String$6$str$fun_toString$class_BiasAlignmentCustom`: State<String>? = null
  // State<String> for String$fun-$anonymous$$arg-1$call-require$fun-ColorfulSlider-1
  private var `State$String$fun_$anonymous$$arg_1$call_require$fun_ColorfulSlider_1`: State<String>? = null

  /**
   * Returns a Boolean under the activeTickColor key, with true as its default. Every getter below
   * has the same shape: a flag check, a cache field that is filled on first use, and a read of the
   * cached State. They differ only in key, type and default.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-1\$call-tickColor\$\$this\$call-\$get-value\$\$val-activeTickColor\$fun-Track", offset = 17306)
  fun `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`(): Boolean = if (!isLiveLiteralsEnabled) {
    // With live literals off, the getter returns this constant and never creates a State, so the
    // backing field stays null for as long as the flag is off.
    true
  } else {
    // The mutable field is copied into a local so the compiler can smart-cast it to non-null after
    // the check below; a var property on an object cannot be smart-cast that way.
    var tmp0_group = `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`
    // Null means no State has been made yet for this key. That is the case on the first call made
    // with the flag on, and only then is a State created.
    if (tmp0_group == null) {
      // liveLiteral registers a State under this key, seeded with the same default as the disabled
      // branch. Both paths therefore start from true, and only a later value pushed for this key
      // changes the result.
      tmp0_group = liveLiteral("Boolean\$arg-1\$call-tickColor\$\$this\$call-\$get-value\$\$val-activeTickColor\$fun-Track",
        true)
      // Storing the State makes every later call reuse it. Without this line a fresh State would
      // be made on each call, and any value pushed to an earlier one would be lost.
      `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track` = tmp0_group
    }
    // Reading value from a snapshot State during composition records the read. When the value
    // under this key changes, the composables that called this getter are recomposed with the new
    // Boolean.
    tmp0_group.value
  }

  /**
   * Default false under the inactiveTickColor key, the counterpart of the activeTickColor getter
   * whose default is true. Each has its own field and key, so changing one at run time leaves the
   * other as it was.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-1\$call-tickColor\$\$this\$call-\$get-value\$\$val-inactiveTickColor\$fun-Track", offset = 17232)
  fun `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`(): Boolean = if (!isLiveLiteralsEnabled) {
    // The disabled-branch constant and the seed passed to liveLiteral must stay equal. If they
    // differ, turning the flag on changes the result before any value has been pushed.
    false
  } else {
    var tmp0_group = `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$arg-1\$call-tickColor\$\$this\$call-\$get-value\$\$val-inactiveTickColor\$fun-Track",
        false)
      `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track` = tmp0_group
    }
    // The flag is checked before the cache on every call. If it goes off after this State has been
    // stored, the getter returns false again and the stored State is kept but no longer read.
    tmp0_group.value
  }

  /**
   * Default true under the activeTrackColor key. Like the tick pair above, the track pair has an
   * active getter that defaults to true and an inactive one that defaults to false.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-1\$call-trackColor\$\$this\$call-\$get-value\$\$val-activeTrackColor\$fun-Track", offset = 17054)
  fun `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$arg-1\$call-trackColor\$\$this\$call-\$get-value\$\$val-activeTrackColor\$fun-Track",
        true)
      `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default false under the inactiveTrackColor key. Its field starts null and is filled on the
   * first call made while live literals are enabled.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-1\$call-trackColor\$\$this\$call-\$get-value\$\$val-inactiveTrackColor\$fun-Track", offset = 17156)
  fun `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`(): Boolean = if (!isLiveLiteralsEnabled) {
    false
  } else {
    var tmp0_group = `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`
    if (tmp0_group == null) {
      // The key string passed here repeats the annotation key character for character. Values
      // pushed at run time are matched by this string, so if the two ever differ, the annotation
      // points to a key that this State is not registered under.
      tmp0_group = liveLiteral("Boolean\$arg-1\$call-trackColor\$\$this\$call-\$get-value\$\$val-inactiveTrackColor\$fun-Track",
        false)
      `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default true under the first equals branch key. Five Boolean getters share the
   * fun-equals$class-BiasAlignmentCustom ending: this one and the plain fun-equals key default to
   * true, while the when-1, when-2 and when-3 keys default to false.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-BiasAlignmentCustom", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_BiasAlignmentCustom`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$branch$when$fun_equals$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$branch\$when\$fun-equals\$class-BiasAlignmentCustom",
        true)
      `State$Boolean$branch$when$fun_equals$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default false under the when-1 key. It differs from the previous key only by the -1 marker,
   * and that difference alone gives it a separate State and field.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-BiasAlignmentCustom", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom`(): Boolean = if (!isLiveLiteralsEnabled) {
    false
  } else {
    var tmp0_group = `State$Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-BiasAlignmentCustom",
        false)
      `State$Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default false under the when-2 key, cached in the same steps as its neighbours.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-BiasAlignmentCustom", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom`(): Boolean = if (!isLiveLiteralsEnabled) {
    false
  } else {
    // The local is a var so that the branch below can replace it with the new State before value
    // is read.
    var tmp0_group = `State$Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-BiasAlignmentCustom",
        false)
      `State$Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default false under the when-3 key, the last of the three numbered branch keys.
   */
  @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-BiasAlignmentCustom", offset = -2)
  fun `Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom`(): Boolean = if (!isLiveLiteralsEnabled) {
    false
  } else {
    var tmp0_group = `State$Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-BiasAlignmentCustom",
        false)
      `State$Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default true under the plain fun-equals key, which has no branch marker. It is the last of the
   * five equals-related Boolean getters.
   */
  @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-BiasAlignmentCustom", offset = -2)
  fun `Boolean$fun_equals$class_BiasAlignmentCustom`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$fun_equals$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$fun-equals\$class-BiasAlignmentCustom",
        true)
      `State$Boolean$fun_equals$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default false under the coerceThumbInTrack key for ColorfulSlider. A second getter with the
   * same default exists under the key ending in -1, and the two are fully independent.
   */
  @LiveLiteralInfo(key = "Boolean\$param-coerceThumbInTrack\$fun-ColorfulSlider", offset = 5082)
  fun `Boolean$param_coerceThumbInTrack$fun_ColorfulSlider`(): Boolean = if (!isLiveLiteralsEnabled) {
    false
  } else {
    var tmp0_group = `State$Boolean$param_coerceThumbInTrack$fun_ColorfulSlider`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$param-coerceThumbInTrack\$fun-ColorfulSlider",
        false)
      `State$Boolean$param_coerceThumbInTrack$fun_ColorfulSlider` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default false under the coerceThumbInTrack key ending in -1. A value pushed to the key without
   * -1 does not change what this getter returns.
   */
  @LiveLiteralInfo(key = "Boolean\$param-coerceThumbInTrack\$fun-ColorfulSlider-1", offset = 8675)
  fun `Boolean$param_coerceThumbInTrack$fun_ColorfulSlider_1`(): Boolean = if (!isLiveLiteralsEnabled) {
    false
  } else {
    var tmp0_group = `State$Boolean$param_coerceThumbInTrack$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$param-coerceThumbInTrack\$fun-ColorfulSlider-1",
        false)
      `State$Boolean$param_coerceThumbInTrack$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default true under the drawInactiveTrack key for ColorfulSlider.
   */
  @LiveLiteralInfo(key = "Boolean\$param-drawInactiveTrack\$fun-ColorfulSlider", offset = 5042)
  fun `Boolean$param_drawInactiveTrack$fun_ColorfulSlider`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$param_drawInactiveTrack$fun_ColorfulSlider`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$param-drawInactiveTrack\$fun-ColorfulSlider",
        true)
      `State$Boolean$param_drawInactiveTrack$fun_ColorfulSlider` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default true under the drawInactiveTrack key ending in -1, kept in its own field so that it is
   * cached apart from its twin.
   */
  @LiveLiteralInfo(key = "Boolean\$param-drawInactiveTrack\$fun-ColorfulSlider-1", offset = 8635)
  fun `Boolean$param_drawInactiveTrack$fun_ColorfulSlider_1`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$param_drawInactiveTrack$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$param-drawInactiveTrack\$fun-ColorfulSlider-1",
        true)
      `State$Boolean$param_drawInactiveTrack$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default true under the enabled key for ColorfulSlider.
   */
  @LiveLiteralInfo(key = "Boolean\$param-enabled\$fun-ColorfulSlider", offset = 4691)
  fun `Boolean$param_enabled$fun_ColorfulSlider`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$param_enabled$fun_ColorfulSlider`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$param-enabled\$fun-ColorfulSlider",
        true)
      `State$Boolean$param_enabled$fun_ColorfulSlider` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default true under the enabled key ending in -1. Like every ColorfulSlider parameter key here,
   * it comes in a pair that share one default.
   */
  @LiveLiteralInfo(key = "Boolean\$param-enabled\$fun-ColorfulSlider-1", offset = 8284)
  fun `Boolean$param_enabled$fun_ColorfulSlider_1`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$param_enabled$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$param-enabled\$fun-ColorfulSlider-1",
        true)
      `State$Boolean$param_enabled$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default true under the useLayoutDirection key for ColorfulSlider.
   */
  @LiveLiteralInfo(key = "Boolean\$param-useLayoutDirection\$fun-ColorfulSlider", offset = 5123)
  fun `Boolean$param_useLayoutDirection$fun_ColorfulSlider`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$param_useLayoutDirection$fun_ColorfulSlider`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$param-useLayoutDirection\$fun-ColorfulSlider",
        true)
      `State$Boolean$param_useLayoutDirection$fun_ColorfulSlider` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default true under the useLayoutDirection key ending in -1, the last of the paired Boolean
   * parameter getters.
   */
  @LiveLiteralInfo(key = "Boolean\$param-useLayoutDirection\$fun-ColorfulSlider-1", offset = 8716)
  fun `Boolean$param_useLayoutDirection$fun_ColorfulSlider_1`(): Boolean = if (!isLiveLiteralsEnabled) {
    true
  } else {
    var tmp0_group = `State$Boolean$param_useLayoutDirection$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$param-useLayoutDirection\$fun-ColorfulSlider-1",
        true)
      `State$Boolean$param_useLayoutDirection$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default false under the debug key in Track. With live literals on, pushing true for this key
   * changes the result of later calls without a rebuild, because the same stored State is read
   * each time.
   */
  @LiveLiteralInfo(key = "Boolean\$val-debug\$fun-Track", offset = 16914)
  fun `Boolean$val_debug$fun_Track`(): Boolean = if (!isLiveLiteralsEnabled) {
    false
  } else {
    var tmp0_group = `State$Boolean$val_debug$fun_Track`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Boolean\$val-debug\$fun-Track",
        false)
      `State$Boolean$val_debug$fun_Track` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Float default 0.0f under the this-receiver rangeTo key of valueRange in ColorfulSlider. While
   * live literals are off, callers get 0.0f here and 1.0f from the arg-0 rangeTo getter further
   * down.
   */
  @LiveLiteralInfo(key = "Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-ColorfulSlider", offset = 4747)
  fun `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulSlider`(): Float = if (!isLiveLiteralsEnabled) {
    0.0f
  } else {
    var tmp0_group = `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulSlider`
    if (tmp0_group == null) {
      // The f suffix matters: liveLiteral infers its type from the seed, and a plain 0 would give
      // a State of Int that cannot be assigned to this State of Float field.
      tmp0_group = liveLiteral("Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-ColorfulSlider",
        0.0f)
      `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulSlider` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0.0f under the matching key ending in -1, which pairs with the 1.0f getter whose key
   * also ends in -1.
   */
  @LiveLiteralInfo(key = "Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-ColorfulSlider-1", offset = 8340)
  fun `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulSlider_1`(): Float = if (!isLiveLiteralsEnabled) {
    0.0f
  } else {
    var tmp0_group = `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-ColorfulSlider-1",
        0.0f)
      `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default -1.0f, the only negative Float here. The key marks it as arg-0 of an init inside the
   * align call for Thumb in SliderImpl; the getter of the same shape with arg-1 defaults to 0.0f.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-\$init\$\$else\$if\$arg-0\$call-align\$arg-0\$call-Thumb\$fun-\$anonymous\$\$arg-3\$call-Box\$fun-SliderImpl", offset = 15233)
  fun `Float$arg_0$call_$init$$else$if$arg_0$call_align$arg_0$call_Thumb$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`(): Float = if (!isLiveLiteralsEnabled) {
    -1.0f
  } else {
    var tmp0_group = `State$Float$arg_0$call_$init$$else$if$arg_0$call_align$arg_0$call_Thumb$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`
    if (tmp0_group == null) {
      // The seed here is negative, so a State created while the flag is on also starts at -1.0f,
      // not 0.0f.
      tmp0_group = liveLiteral("Float\$arg-0\$call-\$init\$\$else\$if\$arg-0\$call-align\$arg-0\$call-Thumb\$fun-\$anonymous\$\$arg-3\$call-Box\$fun-SliderImpl",
        -1.0f)
      `State$Float$arg_0$call_$init$$else$if$arg_0$call_align$arg_0$call_Thumb$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2.0f under the centerX key of align in BiasAlignmentCustom. The centerY key below has
   * the same default and its own State.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$val-centerX\$fun-align\$class-BiasAlignmentCustom", offset = 15791)
  fun `Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom`(): Float = if (!isLiveLiteralsEnabled) {
    2.0f
  } else {
    var tmp0_group = `State$Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Float\$arg-0\$call-div\$val-centerX\$fun-align\$class-BiasAlignmentCustom",
        2.0f)
      `State$Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2.0f under the centerY key. A value pushed for centerX does not reach this getter,
   * because the two keys differ.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$val-centerY\$fun-align\$class-BiasAlignmentCustom", offset = 15857)
  fun `Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom`(): Float = if (!isLiveLiteralsEnabled) {
    2.0f
  } else {
    var tmp0_group = `State$Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Float\$arg-0\$call-div\$val-centerY\$fun-align\$class-BiasAlignmentCustom",
        2.0f)
      `State$Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 1.0f under the arg-0 rangeTo key for ColorfulSlider. It is the only getter here, apart
   * from its -1 twin, that defaults to 1.0f.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-ColorfulSlider", offset = 4751)
  fun `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulSlider`(): Float = if (!isLiveLiteralsEnabled) {
    1.0f
  } else {
    var tmp0_group = `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulSlider`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-ColorfulSlider",
        1.0f)
      `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulSlider` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 1.0f under the arg-0 rangeTo key ending in -1.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-ColorfulSlider-1", offset = 8344)
  fun `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulSlider_1`(): Float = if (!isLiveLiteralsEnabled) {
    1.0f
  } else {
    var tmp0_group = `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-ColorfulSlider-1",
        1.0f)
      `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0.0f. The key differs from the -1.0f getter above only by arg-1 in place of arg-0.
   */
  @LiveLiteralInfo(key = "Float\$arg-1\$call-\$init\$\$else\$if\$arg-0\$call-align\$arg-0\$call-Thumb\$fun-\$anonymous\$\$arg-3\$call-Box\$fun-SliderImpl", offset = 15258)
  fun `Float$arg_1$call_$init$$else$if$arg_0$call_align$arg_0$call_Thumb$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`(): Float = if (!isLiveLiteralsEnabled) {
    0.0f
  } else {
    var tmp0_group = `State$Float$arg_1$call_$init$$else$if$arg_0$call_align$arg_0$call_Thumb$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Float\$arg-1\$call-\$init\$\$else\$if\$arg-0\$call-align\$arg-0\$call-Thumb\$fun-\$anonymous\$\$arg-3\$call-Box\$fun-SliderImpl",
        0.0f)
      `State$Float$arg_1$call_$init$$else$if$arg_0$call_align$arg_0$call_Thumb$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0.0f under the borderWidth key of SliderImpl, the last Float getter.
   */
  @LiveLiteralInfo(key = "Float\$val-borderWidth\$fun-SliderImpl", offset = 13584)
  fun `Float$val_borderWidth$fun_SliderImpl`(): Float = if (!isLiveLiteralsEnabled) {
    0.0f
  } else {
    var tmp0_group = `State$Float$val_borderWidth$fun_SliderImpl`
    if (tmp0_group == null) {
      // As with every getter here, the State is created on a read, not ahead of time, so a key
      // that is never read while the flag is on never gets a State.
      tmp0_group = liveLiteral("Float\$val-borderWidth\$fun-SliderImpl",
        0.0f)
      `State$Float$val_borderWidth$fun_SliderImpl` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Int default 1 under the get-dp key that sits inside shadow within Thumb.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-shadow\$\$\$this\$call-size\$\$this\$call-then\$arg-0\$call-Spacer\$fun-Thumb", offset = 20903)
  fun `Int$$$this$call_$get_dp$$arg_0$call_shadow$$$this$call_size$$this$call_then$arg_0$call_Spacer$fun_Thumb`(): Int = if (!isLiveLiteralsEnabled) {
    1
  } else {
    var tmp0_group = `State$Int$$$this$call_$get_dp$$arg_0$call_shadow$$$this$call_size$$this$call_then$arg_0$call_Spacer$fun_Thumb`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-0\$call-shadow\$\$\$this\$call-size\$\$this\$call-then\$arg-0\$call-Spacer\$fun-Thumb",
        1)
      `State$Int$$$this$call_$get_dp$$arg_0$call_shadow$$$this$call_size$$this$call_then$arg_0$call_Spacer$fun_Thumb` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 1 under the val-x key of align in BiasAlignmentCustom.
   */
  @LiveLiteralInfo(key = "Int\$\$this\$call-plus\$arg-0\$call-times\$val-x\$fun-align\$class-BiasAlignmentCustom", offset = 15940)
  fun `Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom`(): Int = if (!isLiveLiteralsEnabled) {
    1
  } else {
    var tmp0_group = `State$Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$\$this\$call-plus\$arg-0\$call-times\$val-x\$fun-align\$class-BiasAlignmentCustom",
        1)
      `State$Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 1 under the val-y key, which mirrors val-x but is stored and updated on its own.
   */
  @LiveLiteralInfo(key = "Int\$\$this\$call-plus\$arg-0\$call-times\$val-y\$fun-align\$class-BiasAlignmentCustom", offset = 15995)
  fun `Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom`(): Int = if (!isLiveLiteralsEnabled) {
    1
  } else {
    var tmp0_group = `State$Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$\$this\$call-plus\$arg-0\$call-times\$val-y\$fun-align\$class-BiasAlignmentCustom",
        1)
      `State$Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2 under the thumbSize key set inside SliderImpl.
   */
  @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$\$this\$call-toDp\$set-thumbSize\$fun-\$anonymous\$\$arg-1\$call-with\$fun-SliderImpl", offset = 13738)
  fun `Int$$this$call_times$$$this$call_toDp$set_thumbSize$fun_$anonymous$$arg_1$call_with$fun_SliderImpl`(): Int = if (!isLiveLiteralsEnabled) {
    2
  } else {
    var tmp0_group = `State$Int$$this$call_times$$$this$call_toDp$set_thumbSize$fun_$anonymous$$arg_1$call_with$fun_SliderImpl`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$\$this\$call-times\$\$\$this\$call-toDp\$set-thumbSize\$fun-\$anonymous\$\$arg-1\$call-with\$fun-SliderImpl",
        2)
      `State$Int$$this$call_times$$$this$call_toDp$set_thumbSize$fun_$anonymous$$arg_1$call_with$fun_SliderImpl` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default -1, the only negative Int here, under the thumbCenterPos key in SliderImpl.
   */
  @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$branch-1\$if\$val-thumbCenterPos\$fun-\$anonymous\$\$arg-3\$call-Box\$fun-SliderImpl", offset = 14452)
  fun `Int$$this$call_times$$this$call_plus$branch_1$if$val_thumbCenterPos$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`(): Int = if (!isLiveLiteralsEnabled) {
    -1
  } else {
    var tmp0_group = `State$Int$$this$call_times$$this$call_plus$branch_1$if$val_thumbCenterPos$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl`
    if (tmp0_group == null) {
      // The negative seed matches the disabled branch, so enabling live literals leaves the result
      // at -1 until a new value is pushed for this key.
      tmp0_group = liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$branch-1\$if\$val-thumbCenterPos\$fun-\$anonymous\$\$arg-3\$call-Box\$fun-SliderImpl",
        -1)
      `State$Int$$this$call_times$$this$call_plus$branch_1$if$val_thumbCenterPos$fun_$anonymous$$arg_3$call_Box$fun_SliderImpl` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2 under the coerceAtMost key inside drawPoints in Track.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$arg-0\$call-coerceAtMost\$arg-3\$call-drawPoints\$fun-\$anonymous\$\$arg-0\$call-forEach\$branch\$if-1\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", offset = 20466)
  fun `Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`(): Int = if (!isLiveLiteralsEnabled) {
    2
  } else {
    var tmp0_group = `State$Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-div\$arg-0\$call-coerceAtMost\$arg-3\$call-drawPoints\$fun-\$anonymous\$\$arg-0\$call-forEach\$branch\$if-1\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track",
        2)
      `State$Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2 under the Offset key inside drawRoundRect in Track.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$arg-1\$call-Offset\$arg-1\$call-drawRoundRect\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", offset = 19647)
  fun `Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`(): Int = if (!isLiveLiteralsEnabled) {
    2
  } else {
    var tmp0_group = `State$Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-div\$arg-1\$call-Offset\$arg-1\$call-drawRoundRect\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track",
        2)
      `State$Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 4 under the drawLine key. It is the only div key in Track that does not default to 2.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$arg-3\$call-drawLine\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", offset = 19438)
  fun `Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`(): Int = if (!isLiveLiteralsEnabled) {
    4
  } else {
    var tmp0_group = `State$Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-div\$arg-3\$call-drawLine\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track",
        4)
      `State$Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2 under the strokeRadius key that is set in ColorfulSlider-1. A second strokeRadius
   * key, the val key in Track, also defaults to 2 and has its own State.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$set-strokeRadius\$fun-\$anonymous\$\$arg-1\$call-with\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-ColorfulSlider-1", offset = 9895)
  fun `Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_ColorfulSlider_1`(): Int = if (!isLiveLiteralsEnabled) {
    2
  } else {
    var tmp0_group = `State$Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-div\$set-strokeRadius\$fun-\$anonymous\$\$arg-1\$call-with\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-ColorfulSlider-1",
        2)
      `State$Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 1000, the largest Int here, under the error key inside SideEffect of
   * CorrectValueSideEffect.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$val-error\$fun-\$anonymous\$\$arg-0\$call-SideEffect\$fun-CorrectValueSideEffect", offset = 21375)
  fun `Int$arg_0$call_div$val_error$fun_$anonymous$$arg_0$call_SideEffect$fun_CorrectValueSideEffect`(): Int = if (!isLiveLiteralsEnabled) {
    1000
  } else {
    var tmp0_group = `State$Int$arg_0$call_div$val_error$fun_$anonymous$$arg_0$call_SideEffect$fun_CorrectValueSideEffect`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-div\$val-error\$fun-\$anonymous\$\$arg-0\$call-SideEffect\$fun-CorrectValueSideEffect",
        1000)
      `State$Int$arg_0$call_div$val_error$fun_$anonymous$$arg_0$call_SideEffect$fun_CorrectValueSideEffect` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2 under the val strokeRadius key in Track.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$val-strokeRadius\$fun-Track", offset = 17450)
  fun `Int$arg_0$call_div$val_strokeRadius$fun_Track`(): Int = if (!isLiveLiteralsEnabled) {
    2
  } else {
    var tmp0_group = `State$Int$arg_0$call_div$val_strokeRadius$fun_Track`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-div\$val-strokeRadius\$fun-Track",
        2)
      `State$Int$arg_0$call_div$val_strokeRadius$fun_Track` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2 under the List key of stepsToTickFractions. Three keys here belong to that function:
   * this one, the div key that defaults to 1, and the EQEQ key that defaults to 0.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-plus\$arg-0\$call-List\$else\$if\$fun-stepsToTickFractions", offset = 21728)
  fun `Int$arg_0$call_plus$arg_0$call_List$else$if$fun_stepsToTickFractions`(): Int = if (!isLiveLiteralsEnabled) {
    2
  } else {
    var tmp0_group = `State$Int$arg_0$call_plus$arg_0$call_List$else$if$fun_stepsToTickFractions`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-plus\$arg-0\$call-List\$else\$if\$fun-stepsToTickFractions",
        2)
      `State$Int$arg_0$call_plus$arg_0$call_List$else$if$fun_stepsToTickFractions` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 1 under the div key inside the List call of stepsToTickFractions.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-plus\$arg-0\$call-div\$fun-\$anonymous\$\$arg-1\$call-List\$else\$if\$fun-stepsToTickFractions", offset = 21757)
  fun `Int$arg_0$call_plus$arg_0$call_div$fun_$anonymous$$arg_1$call_List$else$if$fun_stepsToTickFractions`(): Int = if (!isLiveLiteralsEnabled) {
    1
  } else {
    var tmp0_group = `State$Int$arg_0$call_plus$arg_0$call_div$fun_$anonymous$$arg_1$call_List$else$if$fun_stepsToTickFractions`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-plus\$arg-0\$call-div\$fun-\$anonymous\$\$arg-1\$call-List\$else\$if\$fun-stepsToTickFractions",
        1)
      `State$Int$arg_0$call_plus$arg_0$call_div$fun_$anonymous$$arg_1$call_List$else$if$fun_stepsToTickFractions` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 31 under the hashCode key of BiasAlignmentCustom.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-BiasAlignmentCustom", offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom`(): Int = if (!isLiveLiteralsEnabled) {
    31
  } else {
    var tmp0_group = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-BiasAlignmentCustom",
        31)
      `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2 under the arg-0 requiredSizeIn key in ColorfulSlider-1.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$arg-0\$call-requiredSizeIn\$arg-0\$call-BoxWithConstraints\$fun-ColorfulSlider-1", offset = 9048)
  fun `Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_BoxWithConstraints$fun_ColorfulSlider_1`(): Int = if (!isLiveLiteralsEnabled) {
    2
  } else {
    var tmp0_group = `State$Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_BoxWithConstraints$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-times\$arg-0\$call-requiredSizeIn\$arg-0\$call-BoxWithConstraints\$fun-ColorfulSlider-1",
        2)
      `State$Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_BoxWithConstraints$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 2 under the arg-1 requiredSizeIn key. This twin of the arg-0 getter is cached
   * separately.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$arg-1\$call-requiredSizeIn\$arg-0\$call-BoxWithConstraints\$fun-ColorfulSlider-1", offset = 9093)
  fun `Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_BoxWithConstraints$fun_ColorfulSlider_1`(): Int = if (!isLiveLiteralsEnabled) {
    2
  } else {
    var tmp0_group = `State$Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_BoxWithConstraints$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-0\$call-times\$arg-1\$call-requiredSizeIn\$arg-0\$call-BoxWithConstraints\$fun-ColorfulSlider-1",
        2)
      `State$Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_BoxWithConstraints$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0 under the EQEQ key of stepsToTickFractions.
   */
  @LiveLiteralInfo(key = "Int\$arg-1\$call-EQEQ\$cond\$if\$fun-stepsToTickFractions", offset = 21695)
  fun `Int$arg_1$call_EQEQ$cond$if$fun_stepsToTickFractions`(): Int = if (!isLiveLiteralsEnabled) {
    0
  } else {
    var tmp0_group = `State$Int$arg_1$call_EQEQ$cond$if$fun_stepsToTickFractions`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-1\$call-EQEQ\$cond\$if\$fun-stepsToTickFractions",
        0)
      `State$Int$arg_1$call_EQEQ$cond$if$fun_stepsToTickFractions` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0 under the arg-1 IntOffset key inside offset in Thumb.
   */
  @LiveLiteralInfo(key = "Int\$arg-1\$call-IntOffset\$fun-\$anonymous\$\$arg-0\$call-offset\$\$\$this\$call-shadow\$\$\$this\$call-size\$\$this\$call-then\$arg-0\$call-Spacer\$fun-Thumb", offset = 20878)
  fun `Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_shadow$$$this$call_size$$this$call_then$arg_0$call_Spacer$fun_Thumb`(): Int = if (!isLiveLiteralsEnabled) {
    0
  } else {
    var tmp0_group = `State$Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_shadow$$$this$call_size$$this$call_then$arg_0$call_Spacer$fun_Thumb`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-1\$call-IntOffset\$fun-\$anonymous\$\$arg-0\$call-offset\$\$\$this\$call-shadow\$\$\$this\$call-size\$\$this\$call-then\$arg-0\$call-Spacer\$fun-Thumb",
        0)
      `State$Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_shadow$$$this$call_size$$this$call_then$arg_0$call_Spacer$fun_Thumb` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0 under the greaterOrEqual key inside require in ColorfulSlider-1. The message getter
   * at the end of the object shares the require part of this key.
   */
  @LiveLiteralInfo(key = "Int\$arg-1\$call-greaterOrEqual\$arg-0\$call-require\$fun-ColorfulSlider-1", offset = 8747)
  fun `Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_ColorfulSlider_1`(): Int = if (!isLiveLiteralsEnabled) {
    0
  } else {
    var tmp0_group = `State$Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$arg-1\$call-greaterOrEqual\$arg-0\$call-require\$fun-ColorfulSlider-1",
        0)
      `State$Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0 under Int$class-BiasAlignmentCustom, the shortest key in the object.
   */
  @LiveLiteralInfo(key = "Int\$class-BiasAlignmentCustom", offset = -1)
  fun `Int$class_BiasAlignmentCustom`(): Int = if (!isLiveLiteralsEnabled) {
    0
  } else {
    var tmp0_group = `State$Int$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$class-BiasAlignmentCustom",
        0)
      `State$Int$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0 under the steps parameter key for ColorfulSlider.
   */
  @LiveLiteralInfo(key = "Int\$param-steps\$fun-ColorfulSlider", offset = 4772)
  fun `Int$param_steps$fun_ColorfulSlider`(): Int = if (!isLiveLiteralsEnabled) {
    0
  } else {
    var tmp0_group = `State$Int$param_steps$fun_ColorfulSlider`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$param-steps\$fun-ColorfulSlider",
        0)
      `State$Int$param_steps$fun_ColorfulSlider` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default 0 under the steps parameter key ending in -1, the last of the paired parameter
   * getters.
   */
  @LiveLiteralInfo(key = "Int\$param-steps\$fun-ColorfulSlider-1", offset = 8365)
  fun `Int$param_steps$fun_ColorfulSlider_1`(): Int = if (!isLiveLiteralsEnabled) {
    0
  } else {
    var tmp0_group = `State$Int$param_steps$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("Int\$param-steps\$fun-ColorfulSlider-1",
        0)
      `State$Int$param_steps$fun_ColorfulSlider_1` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * String default under index 0 of the toString keys of BiasAlignmentCustom. Those keys are 0, 1,
   * 3, 4 and 6; read in that order, their defaults join to BiasAlignmentCustom(horizontalBias=,
   * verticalBias=).
   */
  @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-BiasAlignmentCustom", offset = -2)
  fun `String$0$str$fun_toString$class_BiasAlignmentCustom`(): String = if (!isLiveLiteralsEnabled) {
    "BiasAlignmentCustom("
  } else {
    var tmp0_group = `State$String$0$str$fun_toString$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      // Each toString piece has its own State, so a pushed value for one piece changes only that
      // piece.
      tmp0_group = liveLiteral("String\$0\$str\$fun-toString\$class-BiasAlignmentCustom",
        "BiasAlignmentCustom(")
      `State$String$0$str$fun_toString$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default horizontalBias= under toString index 1.
   */
  @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-BiasAlignmentCustom", offset = -2)
  fun `String$1$str$fun_toString$class_BiasAlignmentCustom`(): String = if (!isLiveLiteralsEnabled) {
    "horizontalBias="
  } else {
    var tmp0_group = `State$String$1$str$fun_toString$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("String\$1\$str\$fun-toString\$class-BiasAlignmentCustom",
        "horizontalBias=")
      `State$String$1$str$fun_toString$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default ", " under toString index 3, the separator between the two bias labels when the pieces
   * are joined in index order.
   */
  @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-BiasAlignmentCustom", offset = -2)
  fun `String$3$str$fun_toString$class_BiasAlignmentCustom`(): String = if (!isLiveLiteralsEnabled) {
    ", "
  } else {
    var tmp0_group = `State$String$3$str$fun_toString$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("String\$3\$str\$fun-toString\$class-BiasAlignmentCustom",
        ", ")
      `State$String$3$str$fun_toString$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default verticalBias= under toString index 4.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-BiasAlignmentCustom", offset = -2)
  fun `String$4$str$fun_toString$class_BiasAlignmentCustom`(): String = if (!isLiveLiteralsEnabled) {
    "verticalBias="
  } else {
    var tmp0_group = `State$String$4$str$fun_toString$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("String\$4\$str\$fun-toString\$class-BiasAlignmentCustom",
        "verticalBias=")
      `State$String$4$str$fun_toString$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default ")" under toString index 6, the last piece in index order.
   */
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-BiasAlignmentCustom", offset = -2)
  fun `String$6$str$fun_toString$class_BiasAlignmentCustom`(): String = if (!isLiveLiteralsEnabled) {
    ")"
  } else {
    var tmp0_group = `State$String$6$str$fun_toString$class_BiasAlignmentCustom`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("String\$6\$str\$fun-toString\$class-BiasAlignmentCustom",
        ")")
      `State$String$6$str$fun_toString$class_BiasAlignmentCustom` = tmp0_group
    }
    tmp0_group.value
  }

  /**
   * Default message "steps should be >= 0" under the require key in ColorfulSlider-1. It shares
   * that key part with the greaterOrEqual getter whose default is 0.
   */
  @LiveLiteralInfo(key = "String\$fun-\$anonymous\$\$arg-1\$call-require\$fun-ColorfulSlider-1", offset = 8753)
  fun `String$fun_$anonymous$$arg_1$call_require$fun_ColorfulSlider_1`(): String = if (!isLiveLiteralsEnabled) {
    "steps should be >= 0"
  } else {
    // Like every field here, this one is private and written only by this getter, so nothing else
    // can replace or clear the cached State.
    var tmp0_group = `State$String$fun_$anonymous$$arg_1$call_require$fun_ColorfulSlider_1`
    if (tmp0_group == null) {
      tmp0_group = liveLiteral("String\$fun-\$anonymous\$\$arg-1\$call-require\$fun-ColorfulSlider-1",
        "steps should be >= 0")
      `State$String$fun_$anonymous$$arg_1$call_require$fun_ColorfulSlider_1` = tmp0_group
    }
    // While live literals are off, this returns the fixed message; otherwise it returns whatever
    // value the State under this key holds.
    tmp0_group.value
  }
}
