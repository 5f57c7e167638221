/*
 * Holds constant values used by slider layout and drawing code. Each value is served through an
 * accessor that returns either a fixed default or a value backed by Compose State. Every entry has
 * the same three parts: a private field with the default, an annotated accessor, and a nullable
 * State cache. When isLiveLiteralsEnabled is false, the accessor returns the default field. When
 * it is true, the accessor creates the State once through liveLiteral, using the entry's key and
 * default, stores it, and returns its current value. No setup order is needed, because any
 * accessor may be called first.
 */
package com.selletra.slider

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * The opt-in is required because isLiveLiteralsEnabled and liveLiteral are marked as internal
 * Compose API. LiveLiteralFileInfo ties every entry in this object to one source file. The entries
 * are independent of each other and share no state beyond the global enabled flag.
 */
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "/Users/developer/work/sample-app/skin/PluginSkin/plugin_common_library/src/main/java/com/selletra/slider/ColorfulIconSlider.kt")
object `LiveLiterals$ColorfulIconSliderKt` {
  /**
   * Default for the debug entry of Track. The accessor returns it whenever live literals are off.
   * It is also passed to liveLiteral as the starting value, so changing it affects both paths.
   */
  private var `Boolean$val_debug$fun_Track`: Boolean = false

  /**
   * The annotation key and the string passed to liveLiteral below are the same text. That text
   * uses hyphens where the function name uses underscores. Editing one without the other would
   * leave the annotation and the lookup on different keys.
   */
  @LiveLiteralInfo(key = "Boolean\$val-debug\$fun-Track", offset = 13838)
  fun `Boolean$val_debug$fun_Track`(): Boolean {
    // The flag is checked on every call, before the cache is touched. While it is false, the State
    // cache is neither read nor created, and the plain field is returned (false for this entry).
    if (!isLiveLiteralsEnabled) {
      return `Boolean$val_debug$fun_Track`
    }
    // Copying the mutable property into a local lets Kotlin smart-cast it to non-null after the
    // check below. Kotlin would not do that on the property itself.
    var tmp0 = `State$Boolean$val_debug$fun_Track`
    // The cache is null only until the first call made while live literals are on. After that,
    // enabled calls skip this block and reuse the stored State.
    if (tmp0 == null) {
      // liveLiteral receives the key and the field's value at this moment. Later changes to the
      // field are not passed to an already created State by this accessor.
      tmp0 = liveLiteral("Boolean\$val-debug\$fun-Track", `Boolean$val_debug$fun_Track`)
      // Storing the State here is what makes creation happen once. Without this assignment, every
      // enabled call would call liveLiteral again.
      `State$Boolean$val_debug$fun_Track` = tmp0
    }
    // Reading State.value during composition records the read. A composable that used this value
    // is then recomposed when the State changes.
    return tmp0.value
  }
  /**
   * Null means only that the State has not been created yet. It does not mean live literals are
   * off; that is decided by the flag alone.
   */
  private var `State$Boolean$val_debug$fun_Track`: State<Boolean>? = null

  /**
   * Default true for the enabled parameter of the first ColorfulIconSlider group. The entry ending
   * in _1 further down has the same default but its own key and cache.
   */
  private var `Boolean$param_enabled$fun_ColorfulIconSlider`: Boolean = true

  /**
   * Returns true on the disabled path. Once enabled, it returns whatever the State for this key
   * holds, which starts at true.
   */
  @LiveLiteralInfo(key = "Boolean\$param-enabled\$fun-ColorfulIconSlider", offset = 3132)
  fun `Boolean$param_enabled$fun_ColorfulIconSlider`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$param_enabled$fun_ColorfulIconSlider`
    }
    var tmp0 = `State$Boolean$param_enabled$fun_ColorfulIconSlider`
    // The null check is on this entry's own cache only. Creating one entry's State does not create
    // any other entry's State.
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$param-enabled\$fun-ColorfulIconSlider", `Boolean$param_enabled$fun_ColorfulIconSlider`)
      `State$Boolean$param_enabled$fun_ColorfulIconSlider` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$param_enabled$fun_ColorfulIconSlider`: State<Boolean>? = null

  /**
   * Default 0.0f for the receiver side of the rangeTo call that forms valueRange. The argument
   * side is the next entry, with default 1.0f.
   */
  private var `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`: Float = 0.0f

  /**
   * With both defaults served, the two entries give 0.0f and 1.0f. They are separate entries with
   * separate States, so nothing in this object keeps this value below the one served by the next
   * entry.
   */
  @LiveLiteralInfo(key = "Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-ColorfulIconSlider", offset = 3188)
  fun `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`
    }
    var tmp0 = `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-ColorfulIconSlider", `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`)
      `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider` = tmp0
    }
    return tmp0.value
  }
  private var `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`: State<Float>? = null

  /**
   * Default 1.0f for the argument of rangeTo in valueRange. It is read independently of the 0.0f
   * receiver entry above.
   */
  private var `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`: Float = 1.0f

  /**
   * Returns 1.0f while live literals are off, and the cached State's value otherwise.
   */
  @LiveLiteralInfo(key = "Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-ColorfulIconSlider", offset = 3192)
  fun `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`
    }
    var tmp0 = `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-ColorfulIconSlider", `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`)
      `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider` = tmp0
    }
    return tmp0.value
  }
  private var `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider`: State<Float>? = null

  /**
   * Default 0 for the steps parameter. Nothing in this accessor checks the sign of the value it
   * serves. The string entry further down holds the text "steps should be >= 0".
   */
  private var `Int$param_steps$fun_ColorfulIconSlider`: Int = 0

  /**
   * Returns 0 on the disabled path. On the enabled path, the State created on the first call
   * supplies the value from then on.
   */
  @LiveLiteralInfo(key = "Int\$param-steps\$fun-ColorfulIconSlider", offset = 3213)
  fun `Int$param_steps$fun_ColorfulIconSlider`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$param_steps$fun_ColorfulIconSlider`
    }
    var tmp0 = `State$Int$param_steps$fun_ColorfulIconSlider`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$param-steps\$fun-ColorfulIconSlider", `Int$param_steps$fun_ColorfulIconSlider`)
      `State$Int$param_steps$fun_ColorfulIconSlider` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$param_steps$fun_ColorfulIconSlider`: State<Int>? = null

  /**
   * Default true for drawInactiveTrack in the first ColorfulIconSlider group.
   */
  private var `Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider`: Boolean = true

  @LiveLiteralInfo(key = "Boolean\$param-drawInactiveTrack\$fun-ColorfulIconSlider", offset = 3448)
  fun `Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider`
    }
    var tmp0 = `State$Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$param-drawInactiveTrack\$fun-ColorfulIconSlider", `Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider`)
      `State$Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider`: State<Boolean>? = null

  /**
   * Default false for coerceThumbInTrack in the first group. The _1 group repeats this default
   * under a separate key.
   */
  private var `Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider`: Boolean = false

  @LiveLiteralInfo(key = "Boolean\$param-coerceThumbInTrack\$fun-ColorfulIconSlider", offset = 3488)
  fun `Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider`
    }
    var tmp0 = `State$Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$param-coerceThumbInTrack\$fun-ColorfulIconSlider", `Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider`)
      `State$Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider`: State<Boolean>? = null

  /**
   * Start of the second group, whose keys end in -1. Its first six defaults repeat the first
   * group: true, 0.0f, 1.0f, 0, true, false. Because the keys differ, each group gets its own
   * State, and the two can diverge once enabled.
   */
  private var `Boolean$param_enabled$fun_ColorfulIconSlider_1`: Boolean = true

  /**
   * The key ends with "-1" while the function name ends with "_1". Both refer to this single
   * entry.
   */
  @LiveLiteralInfo(key = "Boolean\$param-enabled\$fun-ColorfulIconSlider-1", offset = 6141)
  fun `Boolean$param_enabled$fun_ColorfulIconSlider_1`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$param_enabled$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Boolean$param_enabled$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$param-enabled\$fun-ColorfulIconSlider-1", `Boolean$param_enabled$fun_ColorfulIconSlider_1`)
      `State$Boolean$param_enabled$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$param_enabled$fun_ColorfulIconSlider_1`: State<Boolean>? = null

  /**
   * Default 0.0f for the rangeTo receiver in the second group's valueRange.
   */
  private var `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`: Float = 0.0f

  @LiveLiteralInfo(key = "Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-ColorfulIconSlider-1", offset = 6197)
  fun `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Float\$\$\$this\$call-rangeTo\$param-valueRange\$fun-ColorfulIconSlider-1", `Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`)
      `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Float$$$this$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`: State<Float>? = null

  /**
   * Default 1.0f for the rangeTo argument in the second group's valueRange. Served alongside the
   * entry above, the pair is 0.0f and 1.0f.
   */
  private var `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`: Float = 1.0f

  @LiveLiteralInfo(key = "Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-ColorfulIconSlider-1", offset = 6201)
  fun `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Float\$arg-0\$call-rangeTo\$param-valueRange\$fun-ColorfulIconSlider-1", `Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`)
      `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Float$arg_0$call_rangeTo$param_valueRange$fun_ColorfulIconSlider_1`: State<Float>? = null

  /**
   * Default 0 for steps in the second group. Its State is separate from the first group's steps
   * entry.
   */
  private var `Int$param_steps$fun_ColorfulIconSlider_1`: Int = 0

  @LiveLiteralInfo(key = "Int\$param-steps\$fun-ColorfulIconSlider-1", offset = 6222)
  fun `Int$param_steps$fun_ColorfulIconSlider_1`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$param_steps$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Int$param_steps$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$param-steps\$fun-ColorfulIconSlider-1", `Int$param_steps$fun_ColorfulIconSlider_1`)
      `State$Int$param_steps$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$param_steps$fun_ColorfulIconSlider_1`: State<Int>? = null

  /**
   * Default true for drawInactiveTrack in the second group.
   */
  private var `Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider_1`: Boolean = true

  @LiveLiteralInfo(key = "Boolean\$param-drawInactiveTrack\$fun-ColorfulIconSlider-1", offset = 6457)
  fun `Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider_1`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$param-drawInactiveTrack\$fun-ColorfulIconSlider-1", `Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider_1`)
      `State$Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$param_drawInactiveTrack$fun_ColorfulIconSlider_1`: State<Boolean>? = null

  /**
   * Default false for coerceThumbInTrack in the second group.
   */
  private var `Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider_1`: Boolean = false

  @LiveLiteralInfo(key = "Boolean\$param-coerceThumbInTrack\$fun-ColorfulIconSlider-1", offset = 6497)
  fun `Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider_1`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$param-coerceThumbInTrack\$fun-ColorfulIconSlider-1", `Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider_1`)
      `State$Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$param_coerceThumbInTrack$fun_ColorfulIconSlider_1`: State<Boolean>? = null

  /**
   * Default 2 for the times call that forms argument 0 of requiredSizeIn within
   * SliderComposeLayout. The next entry covers argument 1 of the same call.
   */
  private var `Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: Int = 2

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$arg-0\$call-requiredSizeIn\$arg-0\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", offset = 6666)
  fun `Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-times\$arg-0\$call-requiredSizeIn\$arg-0\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", `Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`)
      `State$Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_times$arg_0$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: State<Int>? = null

  /**
   * Default 2 for the times call in argument 1 of requiredSizeIn. It is cached separately, so the
   * two arguments can be served different values.
   */
  private var `Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: Int = 2

  @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$arg-1\$call-requiredSizeIn\$arg-0\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", offset = 6711)
  fun `Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-times\$arg-1\$call-requiredSizeIn\$arg-0\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", `Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`)
      `State$Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_times$arg_1$call_requiredSizeIn$arg_0$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: State<Int>? = null

  /**
   * Default 0 for argument 1 of greaterOrEqual inside a require call. The key path places it in
   * the same anonymous function as the message entry that follows.
   */
  private var `Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: Int = 0

  /**
   * Returns 0 while live literals are off. Its key differs from the message entry's key only in
   * the path segments that name its argument position.
   */
  @LiveLiteralInfo(key = "Int\$arg-1\$call-greaterOrEqual\$arg-0\$call-require\$fun-\$anonymous\$\$arg-2\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", offset = 6839)
  fun `Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-1\$call-greaterOrEqual\$arg-0\$call-require\$fun-\$anonymous\$\$arg-2\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", `Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`)
      `State$Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_1$call_greaterOrEqual$arg_0$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: State<Int>? = null

  /**
   * Default message text for the same require call, "steps should be >= 0". String entries follow
   * the same pattern as the numeric ones; only the State's type parameter changes.
   */
  private var `String$fun_$anonymous$$arg_1$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: String = "steps should be >= 0"

  /**
   * Returns the message string unchanged while live literals are off. Once enabled, it returns the
   * State's current string.
   */
  @LiveLiteralInfo(key = "String\$fun-\$anonymous\$\$arg-1\$call-require\$fun-\$anonymous\$\$arg-2\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", offset = 6845)
  fun `String$fun_$anonymous$$arg_1$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$fun_$anonymous$$arg_1$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$String$fun_$anonymous$$arg_1$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$fun-\$anonymous\$\$arg-1\$call-require\$fun-\$anonymous\$\$arg-2\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", `String$fun_$anonymous$$arg_1$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`)
      `State$String$fun_$anonymous$$arg_1$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$String$fun_$anonymous$$arg_1$call_require$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: State<String>? = null

  /**
   * Default 2 for the divisor in the strokeRadius setter. The key path places it inside a with
   * block within SliderComposeLayout.
   */
  private var `Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: Int = 2

  /**
   * The accessor returns only the Int. The division itself happens wherever the value is used, not
   * here.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$set-strokeRadius\$fun-\$anonymous\$\$arg-1\$call-with\$fun-\$anonymous\$\$arg-2\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", offset = 7775)
  fun `Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-div\$set-strokeRadius\$fun-\$anonymous\$\$arg-1\$call-with\$fun-\$anonymous\$\$arg-2\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", `Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`)
      `State$Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_div$set_strokeRadius$fun_$anonymous$$arg_1$call_with$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: State<Int>? = null

  /**
   * Default 2 for the divisor used to compute thumbHalfWidthPx before toFloat. Its key is separate
   * from the strokeRadius divisor above, although both default to 2.
   */
  private var `Int$arg_0$call_div$$this$call_toFloat$val_thumbHalfWidthPx$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: Int = 2

  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$\$this\$call-toFloat\$val-thumbHalfWidthPx\$fun-\$anonymous\$\$arg-2\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", offset = 7209)
  fun `Int$arg_0$call_div$$this$call_toFloat$val_thumbHalfWidthPx$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_div$$this$call_toFloat$val_thumbHalfWidthPx$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    }
    var tmp0 = `State$Int$arg_0$call_div$$this$call_toFloat$val_thumbHalfWidthPx$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-div\$\$this\$call-toFloat\$val-thumbHalfWidthPx\$fun-\$anonymous\$\$arg-2\$call-SliderComposeLayout\$fun-ColorfulIconSlider-1", `Int$arg_0$call_div$$this$call_toFloat$val_thumbHalfWidthPx$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`)
      `State$Int$arg_0$call_div$$this$call_toFloat$val_thumbHalfWidthPx$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_div$$this$call_toFloat$val_thumbHalfWidthPx$fun_$anonymous$$arg_2$call_SliderComposeLayout$fun_ColorfulIconSlider_1`: State<Int>? = null

  /**
   * Default true for argument 1 of the tickColor call that gives activeTickColor in Track.
   */
  private var `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`: Boolean = true

  @LiveLiteralInfo(key = "Boolean\$arg-1\$call-tickColor\$\$this\$call-\$get-value\$\$val-activeTickColor\$fun-Track", offset = 14230)
  fun `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`
    }
    var tmp0 = `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$arg-1\$call-tickColor\$\$this\$call-\$get-value\$\$val-activeTickColor\$fun-Track", `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`)
      `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_activeTickColor$fun_Track`: State<Boolean>? = null

  /**
   * Default false for the same tickColor argument when computing inactiveTickColor. It is the
   * counterpart of the true entry above.
   */
  private var `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`: Boolean = false

  @LiveLiteralInfo(key = "Boolean\$arg-1\$call-tickColor\$\$this\$call-\$get-value\$\$val-inactiveTickColor\$fun-Track", offset = 14156)
  fun `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`
    }
    var tmp0 = `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$arg-1\$call-tickColor\$\$this\$call-\$get-value\$\$val-inactiveTickColor\$fun-Track", `Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`)
      `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$arg_1$call_tickColor$$this$call_$get_value$$val_inactiveTickColor$fun_Track`: State<Boolean>? = null

  /**
   * Default 2 for the strokeRadius divisor inside Track. This is a different key from the
   * strokeRadius divisor in SliderComposeLayout.
   */
  private var `Int$arg_0$call_div$val_strokeRadius$fun_Track`: Int = 2

  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$val-strokeRadius\$fun-Track", offset = 14374)
  fun `Int$arg_0$call_div$val_strokeRadius$fun_Track`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_div$val_strokeRadius$fun_Track`
    }
    var tmp0 = `State$Int$arg_0$call_div$val_strokeRadius$fun_Track`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-div\$val-strokeRadius\$fun-Track", `Int$arg_0$call_div$val_strokeRadius$fun_Track`)
      `State$Int$arg_0$call_div$val_strokeRadius$fun_Track` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_div$val_strokeRadius$fun_Track`: State<Int>? = null

  /**
   * Default 0.0f for borderWidth in IconSliderImpl.
   */
  private var `Float$val_borderWidth$fun_IconSliderImpl`: Float = 0.0f

  /**
   * Returns 0.0f on the disabled path. It is the only Float entry here that is not part of a
   * valueRange pair.
   */
  @LiveLiteralInfo(key = "Float\$val-borderWidth\$fun-IconSliderImpl", offset = 11495)
  fun `Float$val_borderWidth$fun_IconSliderImpl`(): Float {
    if (!isLiveLiteralsEnabled) {
      return `Float$val_borderWidth$fun_IconSliderImpl`
    }
    var tmp0 = `State$Float$val_borderWidth$fun_IconSliderImpl`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Float\$val-borderWidth\$fun-IconSliderImpl", `Float$val_borderWidth$fun_IconSliderImpl`)
      `State$Float$val_borderWidth$fun_IconSliderImpl` = tmp0
    }
    return tmp0.value
  }
  private var `State$Float$val_borderWidth$fun_IconSliderImpl`: State<Float>? = null

  /**
   * Default 0 for argument 1 of an IntOffset built in an offset lambda, nested in two Box calls
   * within IconSliderImpl.
   */
  private var `Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$arg_0$call_Box$fun_$anonymous$$arg_3$call_Box$fun_IconSliderImpl`: Int = 0

  @LiveLiteralInfo(key = "Int\$arg-1\$call-IntOffset\$fun-\$anonymous\$\$arg-0\$call-offset\$arg-0\$call-Box\$fun-\$anonymous\$\$arg-3\$call-Box\$fun-IconSliderImpl", offset = 12979)
  fun `Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$arg_0$call_Box$fun_$anonymous$$arg_3$call_Box$fun_IconSliderImpl`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$arg_0$call_Box$fun_$anonymous$$arg_3$call_Box$fun_IconSliderImpl`
    }
    var tmp0 = `State$Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$arg_0$call_Box$fun_$anonymous$$arg_3$call_Box$fun_IconSliderImpl`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-1\$call-IntOffset\$fun-\$anonymous\$\$arg-0\$call-offset\$arg-0\$call-Box\$fun-\$anonymous\$\$arg-3\$call-Box\$fun-IconSliderImpl", `Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$arg_0$call_Box$fun_$anonymous$$arg_3$call_Box$fun_IconSliderImpl`)
      `State$Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$arg_0$call_Box$fun_$anonymous$$arg_3$call_Box$fun_IconSliderImpl` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_1$call_IntOffset$fun_$anonymous$$arg_0$call_offset$arg_0$call_Box$fun_$anonymous$$arg_3$call_Box$fun_IconSliderImpl`: State<Int>? = null

  /**
   * Default 2 for the receiver of a times call applied before toDp, when setting thumbHeightDp in
   * IconSliderImpl.
   */
  private var `Int$$this$call_times$$$this$call_toDp$set_thumbHeightDp$fun_$anonymous$$arg_1$call_with$fun_IconSliderImpl`: Int = 2

  /**
   * The receiver, not the argument, is the entry here, as the leading $this in the key shows.
   * Callers get only the Int 2, or the State's value.
   */
  @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$\$this\$call-toDp\$set-thumbHeightDp\$fun-\$anonymous\$\$arg-1\$call-with\$fun-IconSliderImpl", offset = 11679)
  fun `Int$$this$call_times$$$this$call_toDp$set_thumbHeightDp$fun_$anonymous$$arg_1$call_with$fun_IconSliderImpl`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$$this$call_times$$$this$call_toDp$set_thumbHeightDp$fun_$anonymous$$arg_1$call_with$fun_IconSliderImpl`
    }
    var tmp0 = `State$Int$$this$call_times$$$this$call_toDp$set_thumbHeightDp$fun_$anonymous$$arg_1$call_with$fun_IconSliderImpl`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$\$this\$call-times\$\$\$this\$call-toDp\$set-thumbHeightDp\$fun-\$anonymous\$\$arg-1\$call-with\$fun-IconSliderImpl", `Int$$this$call_times$$$this$call_toDp$set_thumbHeightDp$fun_$anonymous$$arg_1$call_with$fun_IconSliderImpl`)
      `State$Int$$this$call_times$$$this$call_toDp$set_thumbHeightDp$fun_$anonymous$$arg_1$call_with$fun_IconSliderImpl` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$$this$call_times$$$this$call_toDp$set_thumbHeightDp$fun_$anonymous$$arg_1$call_with$fun_IconSliderImpl`: State<Int>? = null

  /**
   * Default true for argument 1 of trackColor when reading activeTrackColor in Track.
   */
  private var `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`: Boolean = true

  @LiveLiteralInfo(key = "Boolean\$arg-1\$call-trackColor\$\$this\$call-\$get-value\$\$val-activeTrackColor\$fun-Track", offset = 13978)
  fun `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`
    }
    var tmp0 = `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$arg-1\$call-trackColor\$\$this\$call-\$get-value\$\$val-activeTrackColor\$fun-Track", `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`)
      `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_activeTrackColor$fun_Track`: State<Boolean>? = null

  /**
   * Default false for the same trackColor argument when reading inactiveTrackColor. Together with
   * the entry above, it mirrors the tickColor pair.
   */
  private var `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`: Boolean = false

  @LiveLiteralInfo(key = "Boolean\$arg-1\$call-trackColor\$\$this\$call-\$get-value\$\$val-inactiveTrackColor\$fun-Track", offset = 14080)
  fun `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`
    }
    var tmp0 = `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$arg-1\$call-trackColor\$\$this\$call-\$get-value\$\$val-inactiveTrackColor\$fun-Track", `Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`)
      `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track` = tmp0
    }
    return tmp0.value
  }
  private var `State$Boolean$arg_1$call_trackColor$$this$call_$get_value$$val_inactiveTrackColor$fun_Track`: State<Boolean>? = null

  /**
   * Default 2 for a divisor inside an Offset passed to drawRoundRect. The key path places it in
   * the else branch of a when, inside the Canvas lambda of Track.
   */
  private var `Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: Int = 2

  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$arg-1\$call-Offset\$arg-1\$call-drawRoundRect\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", offset = 16549)
  fun `Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    }
    var tmp0 = `State$Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-div\$arg-1\$call-Offset\$arg-1\$call-drawRoundRect\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", `Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`)
      `State$Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_div$arg_1$call_Offset$arg_1$call_drawRoundRect$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: State<Int>? = null

  /**
   * Default 4 for the divisor in argument 3 of drawLine, in an if branch of the same Canvas
   * lambda. It is the only entry here whose default is 4.
   */
  private var `Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: Int = 4

  /**
   * Returns 4 while live literals are off, and the State's value once enabled.
   */
  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$arg-3\$call-drawLine\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", offset = 16340)
  fun `Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    }
    var tmp0 = `State$Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-div\$arg-3\$call-drawLine\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", `Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`)
      `State$Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_div$arg_3$call_drawLine$branch$if$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: State<Int>? = null

  /**
   * Default 2 for a divisor inside coerceAtMost, which supplies argument 3 of drawPoints within a
   * forEach in Track's Canvas lambda.
   */
  private var `Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: Int = 2

  @LiveLiteralInfo(key = "Int\$arg-0\$call-div\$arg-0\$call-coerceAtMost\$arg-3\$call-drawPoints\$fun-\$anonymous\$\$arg-0\$call-forEach\$branch\$if-1\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", offset = 17477)
  fun `Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    }
    var tmp0 = `State$Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-div\$arg-0\$call-coerceAtMost\$arg-3\$call-drawPoints\$fun-\$anonymous\$\$arg-0\$call-forEach\$branch\$if-1\$fun-\$anonymous\$\$arg-1\$call-Canvas\$fun-Track", `Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`)
      `State$Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_div$arg_0$call_coerceAtMost$arg_3$call_drawPoints$fun_$anonymous$$arg_0$call_forEach$branch$if_1$fun_$anonymous$$arg_1$call_Canvas$fun_Track`: State<Int>? = null

  /**
   * Default 0 for argument 0 of placeRelative in the layout lambda of the SubcomposeLayout in
   * SliderComposeLayout.
   */
  private var `Int$arg_0$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`: Int = 0

  @LiveLiteralInfo(key = "Int\$arg-0\$call-placeRelative\$fun-\$anonymous\$\$arg-3\$call-layout\$fun-\$anonymous\$\$arg-1\$call-SubcomposeLayout\$fun-SliderComposeLayout", offset = 18849)
  fun `Int$arg_0$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`
    }
    var tmp0 = `State$Int$arg_0$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-0\$call-placeRelative\$fun-\$anonymous\$\$arg-3\$call-layout\$fun-\$anonymous\$\$arg-1\$call-SubcomposeLayout\$fun-SliderComposeLayout", `Int$arg_0$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`)
      `State$Int$arg_0$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout` = tmp0
    }
    return tmp0.value
  }
  private var `State$Int$arg_0$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`: State<Int>? = null

  /**
   * Default 0 for argument 1 of the same placeRelative call. With both entries on their defaults,
   * the placement is at 0, 0.
   */
  private var `Int$arg_1$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`: Int = 0

  /**
   * Like every accessor here, it reads isLiveLiteralsEnabled first. The cache below is touched
   * only when that flag is true.
   */
  @LiveLiteralInfo(key = "Int\$arg-1\$call-placeRelative\$fun-\$anonymous\$\$arg-3\$call-layout\$fun-\$anonymous\$\$arg-1\$call-SubcomposeLayout\$fun-SliderComposeLayout", offset = 18852)
  fun `Int$arg_1$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_1$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`
    }
    var tmp0 = `State$Int$arg_1$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-1\$call-placeRelative\$fun-\$anonymous\$\$arg-3\$call-layout\$fun-\$anonymous\$\$arg-1\$call-SubcomposeLayout\$fun-SliderComposeLayout", `Int$arg_1$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`)
      `State$Int$arg_1$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout` = tmp0
    }
    return tmp0.value
  }
  /**
   * Last cache field. Like the others, it stays null until its accessor first runs with live
   * literals enabled.
   */
  private var `State$Int$arg_1$call_placeRelative$fun_$anonymous$$arg_3$call_layout$fun_$anonymous$$arg_1$call_SubcomposeLayout$fun_SliderComposeLayout`: State<Int>? = null
}
