/*
 * Supplies the literals used by PlLocationData: a class-level Int, one String keyed to the city
 * getter's condition, and twelve toString fragments. Every literal pairs a default field with a
 * nullable State cache and a method. The method returns the default while live literals are
 * disabled. Otherwise it calls liveLiteral once per key, keeps the returned State, and returns its
 * value on each call. The methods share no state, so each key is updated and read on its own.
 */
@file:OptIn(InternalComposeApi::class, ComposeCompilerApi::class)

package com.lk.plugin.data

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Each accessor returns the constant, or its editable State once live literals are enabled.
@LiveLiteralFileInfo(file = "/Users/devuser/work/sample-plus/sampleSkin/SamplePluginSkin 1938 S0E02/plugin_common_library/src/main/java/com/lk/plugin/data/PlLocationData.kt")
object `LiveLiterals$PlLocationDataKt` {
  /**
   * Default returned by the city-keyed method whenever live literals are disabled; nothing in this
   * object reassigns it.
   */
  private var `String$arg_1$call_EQEQ$cond$if$fun_$get_city$$get$val_city$class_PlLocationData`:
      String = ""
  /**
   * Twelve toString fragments at even indexes 0 to 22. In index order they run from
   * PlLocationData(area=' to ), with property values between them; latitude and longitude are the
   * values left unquoted.
   */
  private var `String$0$str$fun_toString$class_PlLocationData`: String = "PlLocationData(area='"
  private var `String$2$str$fun_toString$class_PlLocationData`: String = "', adCode='"
  private var `String$4$str$fun_toString$class_PlLocationData`: String = "', city='"
  private var `String$6$str$fun_toString$class_PlLocationData`: String = "', cityCode='"
  private var `String$8$str$fun_toString$class_PlLocationData`: String = "', country='"
  private var `String$10$str$fun_toString$class_PlLocationData`: String = "', countryCode='"
  private var `String$12$str$fun_toString$class_PlLocationData`: String = "', district='"
  private var `String$14$str$fun_toString$class_PlLocationData`: String = "', province='"
  private var `String$16$str$fun_toString$class_PlLocationData`: String = "', formatAddress='"
  private var `String$18$str$fun_toString$class_PlLocationData`: String = "', latitude="
  private var `String$20$str$fun_toString$class_PlLocationData`: String = ", longitude="
  private var `String$22$str$fun_toString$class_PlLocationData`: String = ")"
  /**
   * Class-level Int default of 8, with its State cache directly below.
   */
  private var `Int$class_PlLocationData`: Int = 8
  private var `State$Int$class_PlLocationData`: State<Int>? = null

  /**
   * Class-level method: disabled returns 8; enabled creates a State from 8 on the first call and
   * returns its value thereafter.
   */
  @LiveLiteralInfo(key = "Int${'$'}class-PlLocationData", offset = -1)
  fun `Int$class_PlLocationData`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_PlLocationData`
    }
    val tmp0 = `State$Int$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral("Int${'$'}class-PlLocationData", `Int$class_PlLocationData`)
      `State$Int$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$arg_1$call_EQEQ$cond$if$fun_$get_city$$get$val_city$class_PlLocationData`:
      State<String>? = null

  /**
   * The same key string is passed to liveLiteral below, with ${'$'} standing for each literal
   * dollar sign. Keep the two copies identical when editing either.
   */
  @LiveLiteralInfo(
	key = "String${'$'}arg-1${'$'}call-EQEQ${'$'}cond${'$'}if${'$'}fun-${'$'}get-city${'$'}${'$'}get${'$'}val-city${'$'}class-PlLocationData",
	offset = 371)
  fun `String$arg_1$call_EQEQ$cond$if$fun_$get_city$$get$val_city$class_PlLocationData`():
      String {
    // Enabled is tested first, so disabled runs never create this State.
    if (!isLiveLiteralsEnabled) {
      return `String$arg_1$call_EQEQ$cond$if$fun_$get_city$$get$val_city$class_PlLocationData`
    }
    // The cache is read once; null means this is the first enabled call for this key.
    val tmp0 = `State$String$arg_1$call_EQEQ$cond$if$fun_$get_city$$get$val_city$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String${'$'}arg-1${'$'}call-EQEQ${'$'}cond${'$'}if${'$'}fun-${'$'}get-city${'$'}${'$'}get${'$'}val-city${'$'}class-PlLocationData",
        `String$arg_1$call_EQEQ$cond$if$fun_$get_city$$get$val_city$class_PlLocationData`)
      // Saving the State keeps later calls on the else branch, so liveLiteral is not called again
      // for this key.
      `State$String$arg_1$call_EQEQ$cond$if$fun_$get_city$$get$val_city$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$0$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Opening fragment method; with live literals disabled it returns PlLocationData(area=' from its
   * field.
   */
  @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-PlLocationData", offset = 986)
  fun `String$0$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$0$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$0\$str\$fun-toString\$class-PlLocationData",
        `String$0$str$fun_toString$class_PlLocationData`)
      `State$String$0$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$2$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 2, ', adCode=' by default. It closes the quote of the value before it and opens the
   * next one.
   */
  @LiveLiteralInfo(key = "String\$2\$str\$fun-toString\$class-PlLocationData", offset = 1012)
  fun `String$2$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$2$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$2$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$2\$str\$fun-toString\$class-PlLocationData",
        `String$2$str$fun_toString$class_PlLocationData`)
      `State$String$2$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$4$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 4, ', city=' by default. Its own State cache is created on its first enabled call,
   * regardless of the other fragments.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-PlLocationData", offset = 1030)
  fun `String$4$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$4$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$4$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$4\$str\$fun-toString\$class-PlLocationData",
        `String$4$str$fun_toString$class_PlLocationData`)
      `State$String$4$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$6$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 6, ', cityCode=' by default. Both branches of the if-else produce a State, and .value
   * is taken from whichever ran.
   */
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-PlLocationData", offset = 1044)
  fun `String$6$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$6$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$6$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$6\$str\$fun-toString\$class-PlLocationData",
        `String$6$str$fun_toString$class_PlLocationData`)
      `State$String$6$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$8$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 8, ', country=' by default. A runtime update to its key shows on the next enabled
   * call, because .value is read every time.
   */
  @LiveLiteralInfo(key = "String\$8\$str\$fun-toString\$class-PlLocationData", offset = 1066)
  fun `String$8$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$8$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$8$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$8\$str\$fun-toString\$class-PlLocationData",
        `String$8$str$fun_toString$class_PlLocationData`)
      `State$String$8$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$10$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 10, ', countryCode=' by default. Turning live literals off later returns the field
   * again and leaves the cached State unread.
   */
  @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-PlLocationData", offset = 1086)
  fun `String$10$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$10$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$10$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$10\$str\$fun-toString\$class-PlLocationData",
        `String$10$str$fun_toString$class_PlLocationData`)
      `State$String$10$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$12$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 12, ', district=' by default. Its key differs from its neighbours' only in the index
   * number.
   */
  @LiveLiteralInfo(key = "String\$12\$str\$fun-toString\$class-PlLocationData", offset = 1114)
  fun `String$12$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$12$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$12$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$12\$str\$fun-toString\$class-PlLocationData",
        `String$12$str$fun_toString$class_PlLocationData`)
      `State$String$12$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$14$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 14, ', province=' by default. Its first enabled call seeds liveLiteral with the
   * current field value.
   */
  @LiveLiteralInfo(key = "String\$14\$str\$fun-toString\$class-PlLocationData", offset = 1136)
  fun `String$14$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$14$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$14$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$14\$str\$fun-toString\$class-PlLocationData",
        `String$14$str$fun_toString$class_PlLocationData`)
      `State$String$14$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$16$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 16, ', formatAddress=' by default. Like every cache here, its State field is written
   * only in the null branch.
   */
  @LiveLiteralInfo(key = "String\$16\$str\$fun-toString\$class-PlLocationData", offset = 1158)
  fun `String$16$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$16$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$16$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$16\$str\$fun-toString\$class-PlLocationData",
        `String$16$str$fun_toString$class_PlLocationData`)
      `State$String$16$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$18$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 18, ', latitude=' by default. It closes the previous quote but opens none, so the
   * latitude value follows unquoted.
   */
  @LiveLiteralInfo(key = "String\$18\$str\$fun-toString\$class-PlLocationData", offset = 1190)
  fun `String$18$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$18$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$18$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$18\$str\$fun-toString\$class-PlLocationData",
        `String$18$str$fun_toString$class_PlLocationData`)
      `State$String$18$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$20$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Fragment 20, ", longitude=" by default, with no quote on either side.
   */
  @LiveLiteralInfo(key = "String\$20\$str\$fun-toString\$class-PlLocationData", offset = 1211)
  fun `String$20$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$20$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$20$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$20\$str\$fun-toString\$class-PlLocationData",
        `String$20$str$fun_toString$class_PlLocationData`)
      `State$String$20$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$22$str$fun_toString$class_PlLocationData`: State<String>? = null

  /**
   * Closing fragment, ) by default. For example, the first enabled call stores the State built
   * from ) and the second returns its value without calling liveLiteral.
   */
  @LiveLiteralInfo(key = "String\$22\$str\$fun-toString\$class-PlLocationData", offset = 1233)
  fun `String$22$str$fun_toString$class_PlLocationData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$22$str$fun_toString$class_PlLocationData`
    }
    val tmp0 = `State$String$22$str$fun_toString$class_PlLocationData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$22\$str\$fun-toString\$class-PlLocationData",
        `String$22$str$fun_toString$class_PlLocationData`)
      `State$String$22$str$fun_toString$class_PlLocationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }
}
