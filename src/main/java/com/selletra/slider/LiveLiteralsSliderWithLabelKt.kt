/*
 * Supplies the literal values that SliderWithLabel reads, with one accessor per literal that
 * returns either a fixed default or the value held in a Compose State. Each accessor checks
 * isLiveLiteralsEnabled. When the flag is false it returns its private default field. When it is
 * true it asks liveLiteral once for a State under a fixed key, caches that State in a matching
 * nullable field, and returns the State's value. Each literal therefore has three linked pieces:
 * annotation metadata (key and offset), a default var, and a cached State reference that starts
 * null and is set on first use. No setup order is needed, because the first enabled call creates
 * the State and later calls reuse it.
 */
package com.selletra.slider

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * The opt-in is required because LiveLiteralFileInfo, LiveLiteralInfo, liveLiteral and
 * isLiveLiteralsEnabled are marked InternalComposeApi, and using them without it is a compile
 * error.
 */
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "/Users/developer/work/sample-project/plugin_common_library/src/main/java/com/selletra/slider/SliderWithLabel.kt")
object `LiveLiterals$SliderWithLabelKt` {
  /**
   * Default comes from its private Int field, which is 0. Trace with the flag off: the call
   * returns 0 and the cached State field stays null.
   */
  @LiveLiteralInfo(key = "Int\$param-steps\$fun-SliderWithLabel", offset = 3416)
  fun `Int$param_steps$fun_SliderWithLabel`(): Int {
    // The flag is read on every call, not only the first. If it turns false after a State was
    // cached, this branch returns the default field again and ignores the cached State.
    if (!isLiveLiteralsEnabled) {
      return `_Int$param_steps$fun_SliderWithLabel`
    }
    // The member is copied into a local because Kotlin does not smart-cast a mutable property
    // after a null check. The local can be treated as non-null once it has been checked or
    // assigned.
    var state = `State$Int$param_steps$fun_SliderWithLabel`
    if (state == null) {
      // The default field's current value is passed along with the key, so a newly created State
      // starts from that default. In this accessor that means an Int State starting at 0.
      state = liveLiteral("Int\$param-steps\$fun-SliderWithLabel",
          `_Int$param_steps$fun_SliderWithLabel`)
      // Caching means liveLiteral runs at most once per accessor while the field holds a State.
      // Every later enabled call skips straight to reading the value.
      `State$Int$param_steps$fun_SliderWithLabel` = state
    }
    // Reading value from a Compose State inside composition registers a read. If the State's value
    // changes later, the composables that read it are recomposed.
    return state.value
  }
  /**
   * Int accessor with its own key, default field (0) and State cache. It follows the same check,
   * create-once, then read sequence as the steps accessor above.
   */
  @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-yOffset\$fun-SliderWithLabel", offset = 3805)
  fun `Int$$$this$call_$get_dp$$param_yOffset$fun_SliderWithLabel`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `_Int$$$this$call_$get_dp$$param_yOffset$fun_SliderWithLabel`
    }
    var state = `State$Int$$$this$call_$get_dp$$param_yOffset$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-yOffset\$fun-SliderWithLabel",
          `_Int$$$this$call_$get_dp$$param_yOffset$fun_SliderWithLabel`)
      `State$Int$$$this$call_$get_dp$$param_yOffset$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$arg-0\$call-minus\$arg-0\$call-IntOffset\$fun-\$anonymous\$\$arg-0\$call-offset\$\$\$this\$call-onSizeChanged\$arg-0\$call-Box\$else\$if\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
      offset = 6568)
  /**
   * Default is 2, the same default as the accessor under the next annotation. The two still have
   * separate keys, default fields and cached States, so a change to one value leaves the other
   * untouched.
   */
  fun `Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$else$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `_Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$else$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    }
    var state = `State$Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$else$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Int\$arg-0\$call-div\$arg-0\$call-minus\$arg-0\$call-IntOffset\$fun-\$anonymous\$\$arg-0\$call-offset\$\$\$this\$call-onSizeChanged\$arg-0\$call-Box\$else\$if\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
          `_Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$else$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`)
      `State$Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$else$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$arg-0\$call-minus\$arg-0\$call-IntOffset\$fun-\$anonymous\$\$arg-0\$call-offset\$\$\$this\$call-onSizeChanged\$arg-0\$call-Box\$branch\$if\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
      offset = 4650)
  /**
   * Int accessor whose default is also 2. Its key differs from the one above only in the segment
   * naming the branch, which keeps their States apart.
   */
  fun `Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$branch$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `_Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$branch$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    }
    var state = `State$Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$branch$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Int\$arg-0\$call-div\$arg-0\$call-minus\$arg-0\$call-IntOffset\$fun-\$anonymous\$\$arg-0\$call-offset\$\$\$this\$call-onSizeChanged\$arg-0\$call-Box\$branch\$if\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
          `_Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$branch$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`)
      `State$Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$branch$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Float\$arg-1\$call-Offset\$arg-0\$call-mutableStateOf\$fun-\$anonymous\$\$arg-0\$call-remember\$val-labelOffset\$delegate\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
      offset = 4347)
  /**
   * Float accessor with a 0f default. When the flag is enabled, the State it creates starts at 0f.
   */
  fun `Float$arg_1$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`():
      Float {
    if (!isLiveLiteralsEnabled) {
      return `_Float$arg_1$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    }
    var state = `State$Float$arg_1$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Float\$arg-1\$call-Offset\$arg-0\$call-mutableStateOf\$fun-\$anonymous\$\$arg-0\$call-remember\$val-labelOffset\$delegate\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
          `_Float$arg_1$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`)
      `State$Float$arg_1$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-SliderWithLabel", offset = 3395)
  fun `Float$arg_0$call_rangeTo$param_valueRange$fun_SliderWithLabel`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `_Float$arg_0$call_rangeTo$param_valueRange$fun_SliderWithLabel`
    }
    var state = `State$Float$arg_0$call_rangeTo$param_valueRange$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-SliderWithLabel",
          `_Float$arg_0$call_rangeTo$param_valueRange$fun_SliderWithLabel`)
      `State$Float$arg_0$call_rangeTo$param_valueRange$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Float\$arg-3\$call-scale\$arg-0\$call-Offset\$arg-0\$call-mutableStateOf\$fun-\$anonymous\$\$arg-0\$call-remember\$val-labelOffset\$delegate\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
      offset = 4279)
  /**
   * Float accessor whose default is 0f. Like every accessor here, it returns the bare default
   * without touching its State field while the flag is off.
   */
  fun `Float$arg_3$call_scale$arg_0$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`():
      Float {
    if (!isLiveLiteralsEnabled) {
      return `_Float$arg_3$call_scale$arg_0$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    }
    var state = `State$Float$arg_3$call_scale$arg_0$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Float\$arg-3\$call-scale\$arg-0\$call-Offset\$arg-0\$call-mutableStateOf\$fun-\$anonymous\$\$arg-0\$call-remember\$val-labelOffset\$delegate\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
          `_Float$arg_3$call_scale$arg_0$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`)
      `State$Float$arg_3$call_scale$arg_0$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-SliderWithLabel", offset = 3391)
  fun `Float$$$this$call_rangeTo$param_valueRange$fun_SliderWithLabel`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `_Float$$$this$call_rangeTo$param_valueRange$fun_SliderWithLabel`
    }
    var state = `State$Float$$$this$call_rangeTo$param_valueRange$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-SliderWithLabel",
          `_Float$$$this$call_rangeTo$param_valueRange$fun_SliderWithLabel`)
      `State$Float$$$this$call_rangeTo$param_valueRange$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Int\$arg-0\$call-mutableStateOf\$fun-\$anonymous\$\$arg-0\$call-remember\$val-labelWidth\$delegate\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
      offset = 4460)
  /**
   * Int accessor whose default is 0. Its State field is typed State<Int>?, matching the Int passed
   * to liveLiteral.
   */
  fun `Int$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelWidth$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `_Int$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelWidth$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    }
    var state = `State$Int$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelWidth$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Int\$arg-0\$call-mutableStateOf\$fun-\$anonymous\$\$arg-0\$call-remember\$val-labelWidth\$delegate\$fun-\$anonymous\$\$arg-3\$call-Column\$fun-\$anonymous\$\$arg-3\$call-BoxWithConstraints\$fun-SliderWithLabel",
          `_Int$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelWidth$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`)
      `State$Int$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelWidth$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Boolean\$param-enabled\$fun-SliderWithLabel", offset = 3335)
  fun `Boolean$param_enabled$fun_SliderWithLabel`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `_Boolean$param_enabled$fun_SliderWithLabel`
    }
    var state = `State$Boolean$param_enabled$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Boolean\$param-enabled\$fun-SliderWithLabel",
          `_Boolean$param_enabled$fun_SliderWithLabel`)
      `State$Boolean$param_enabled$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Boolean\$param-drawInactiveTrack\$fun-SliderWithLabel", offset = 3686)
  fun `Boolean$param_drawInactiveTrack$fun_SliderWithLabel`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `_Boolean$param_drawInactiveTrack$fun_SliderWithLabel`
    }
    var state = `State$Boolean$param_drawInactiveTrack$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Boolean\$param-drawInactiveTrack\$fun-SliderWithLabel",
          `_Boolean$param_drawInactiveTrack$fun_SliderWithLabel`)
      `State$Boolean$param_drawInactiveTrack$fun_SliderWithLabel` = state
    }
    return state.value
  }
  @LiveLiteralInfo(key = "Boolean\$param-coerceThumbInTrack\$fun-SliderWithLabel", offset = 3726)
  fun `Boolean$param_coerceThumbInTrack$fun_SliderWithLabel`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `_Boolean$param_coerceThumbInTrack$fun_SliderWithLabel`
    }
    var state = `State$Boolean$param_coerceThumbInTrack$fun_SliderWithLabel`
    if (state == null) {
      state = liveLiteral("Boolean\$param-coerceThumbInTrack\$fun-SliderWithLabel",
          `_Boolean$param_coerceThumbInTrack$fun_SliderWithLabel`)
      `State$Boolean$param_coerceThumbInTrack$fun_SliderWithLabel` = state
    }
    return state.value
  }
  // Boolean literals
  private var `_Boolean$param_enabled$fun_SliderWithLabel`: Boolean = true
  /**
   * The default fields are declared var but are only read in this object. They are returned when
   * the flag is off and handed to liveLiteral as the starting value when a State is created.
   */
  private var `_Boolean$param_drawInactiveTrack$fun_SliderWithLabel`: Boolean = true
  /**
   * Holds false, the value behind the coerceThumbInTrack accessor.
   */
  private var `_Boolean$param_coerceThumbInTrack$fun_SliderWithLabel`: Boolean = false
  // Float literals
  private var `_Float$$$this$call_rangeTo$param_valueRange$fun_SliderWithLabel`: Float = 0f
  /**
   * Holds 1f. With the 0f field above, these are the two Float defaults under the valueRange keys.
   */
  private var `_Float$arg_0$call_rangeTo$param_valueRange$fun_SliderWithLabel`: Float = 1f
  /**
   * Holds 0f, read by the Offset accessor whose key contains arg_1.
   */
  private var `_Float$arg_1$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`: Float = 0f
  /**
   * Holds 0f, read by the scale accessor, and kept separate from the arg_1 Offset default.
   */
  private var `_Float$arg_3$call_scale$arg_0$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`: Float =
      0f
  // Int literals
  private var `_Int$param_steps$fun_SliderWithLabel`: Int = 0
  /**
   * Holds 0 for the yOffset accessor.
   */
  private var `_Int$$$this$call_$get_dp$$param_yOffset$fun_SliderWithLabel`: Int = 0
  /**
   * Holds 2 for the accessor whose key contains branch.
   */
  private var `_Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$branch$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`:
      Int = 2
  /**
   * Holds 2 for the accessor whose key contains else. It is a separate var from the branch default
   * even though the values are equal.
   */
  private var `_Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$else$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`:
      Int = 2
  /**
   * Holds 0 for the labelWidth accessor, typed Int to match its State<Int>? cache.
   */
  private var `_Int$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelWidth$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`:
      Int = 0
  // Cached live literal states
  private var `State$Int$param_steps$fun_SliderWithLabel`: State<Int>? = null
  /**
   * Each State field starts null and is assigned once, by its accessor on the first enabled call.
   * Nothing in this object clears it afterwards.
   */
  private var `State$Boolean$param_enabled$fun_SliderWithLabel`: State<Boolean>? = null
  /**
   * Cache for the yOffset accessor. It stays null for as long as isLiveLiteralsEnabled is false.
   */
  private var `State$Int$$$this$call_$get_dp$$param_yOffset$fun_SliderWithLabel`: State<Int>? = null
  /**
   * Cache for the branch accessor. The accessor relies on this field being distinct from the
   * else-branch cache so the two State values stay independent.
   */
  private var `State$Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$branch$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`:
      State<Int>? =
      null
  /**
   * Cache for the Float accessor with the 0f default under the valueRange key.
   */
  private var `State$Float$$$this$call_rangeTo$param_valueRange$fun_SliderWithLabel`:
      State<Float>? = null
  /**
   * Cache for the Float accessor with the 1f default under the valueRange key.
   */
  private var `State$Float$arg_0$call_rangeTo$param_valueRange$fun_SliderWithLabel`: State<Float>?
      = null
  /**
   * Cache for the scale accessor. Its type is State<Float>? because that accessor returns Float.
   */
  private var `State$Float$arg_3$call_scale$arg_0$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`:
      State<Float>? =
      null
  /**
   * The private modifier sits on its own line but applies to the else-branch cache declared below
   * it, in the same way as the other State fields.
   */
  private
      var `State$Int$arg_0$call_div$arg_0$call_minus$arg_0$call_IntOffset$fun_$anonymous$$arg_0$call_offset$$$this$call_onSizeChanged$arg_0$call_Box$else$if$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`:
      State<Int>? =
      null
  /**
   * Cache for the drawInactiveTrack accessor, set on its first enabled call.
   */
  private var `State$Boolean$param_drawInactiveTrack$fun_SliderWithLabel`: State<Boolean>? =
      null
  /**
   * Cache for the Offset accessor whose key contains arg_1, with a 0f starting value.
   */
  private var `State$Float$arg_1$call_Offset$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelOffset$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`:
      State<Float>? =
      null
  /**
   * Cache for the labelWidth accessor, holding a State<Int> once one has been created.
   */
  private var `State$Int$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_labelWidth$delegate$fun_$anonymous$$arg_3$call_Column$fun_$anonymous$$arg_3$call_BoxWithConstraints$fun_SliderWithLabel`:
      State<Int>? =
      null
  /**
   * Cache for the coerceThumbInTrack accessor. Once set, it serves every later enabled call
   * without calling liveLiteral again.
   */
  private var `State$Boolean$param_coerceThumbInTrack$fun_SliderWithLabel`: State<Boolean>? =
      null
}
