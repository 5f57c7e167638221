/*
 * Supplies the literals behind PlAppData's parameter defaults, toString, hashCode and equals, each
 * readable through a method that the Compose runtime can redirect. Every literal pairs a private
 * default field with a nullable State cache and a method. With isLiveLiteralsEnabled false, the
 * method returns the default field. Otherwise it calls liveLiteral once with its key and the
 * current default, keeps the resulting State, and returns that State's value on this and every
 * later call. No method reads another's fields, so each key's value can change independently of
 * the rest.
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
@LiveLiteralFileInfo(file = "/Users/devuser/work/sample-plus/sampleSkin/SamplePluginSkin 1938 S0E02/plugin_common_library/src/main/java/com/lk/plugin/data/PlAppData.kt")
object `LiveLiterals$PlAppDataKt` {
  /**
   * Defaults for the two parameter-keyed String literals. Their methods return these unchanged
   * whenever live literals are disabled.
   */
  private var `String$param_startActivityClassName$class_PlAppData`: String = ""
  private var `String$param_appLogoLocalPath$class_PlAppData`: String = ""
  /**
   * Eight toString fragments at even indexes 0 to 14. Joined in index order with property values
   * between them, they give PlAppData(appLabel='…', appLogo=…, appPkg='…', …, apType=…); appLogo,
   * isLocalApp and apType are the values left unquoted.
   */
  private var `String$0$str$fun_toString$class_PlAppData`: String = "PlAppData(appLabel='"
  private var `String$2$str$fun_toString$class_PlAppData`: String = "', appLogo="
  private var `String$4$str$fun_toString$class_PlAppData`: String = ", appPkg='"
  private var `String$6$str$fun_toString$class_PlAppData`: String = "', startActivityClassName='"
  private var `String$8$str$fun_toString$class_PlAppData`: String = "', appLogoLocalPath='"
  private var `String$10$str$fun_toString$class_PlAppData`: String = "', isLocalApp="
  private var `String$12$str$fun_toString$class_PlAppData`: String = ", apType="
  private var `String$14$str$fun_toString$class_PlAppData`: String = ")"
  /**
   * Seven hashCode step values, all 31, one per numbered result step. Each has its own key and
   * cache, so one can diverge from the others once updated through the runtime.
   */
  private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_PlAppData`: Int = 31
  private var `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PlAppData`: Int = 31
  private var `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PlAppData`: Int = 31
  private var `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PlAppData`: Int = 31
  private var `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_PlAppData`: Int = 31
  private var `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_PlAppData`: Int = 31
  private var `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_PlAppData`: Int = 31
  /**
   * Nine numbered equals branch values, all false, each read through its own method further down.
   */
  private var `Boolean$branch$when_1$fun_equals$class_PlAppData`: Boolean = false
  private var `Boolean$branch$when_2$fun_equals$class_PlAppData`: Boolean = false
  private var `Boolean$branch$when_3$fun_equals$class_PlAppData`: Boolean = false
  private var `Boolean$branch$when_4$fun_equals$class_PlAppData`: Boolean = false
  private var `Boolean$branch$when_5$fun_equals$class_PlAppData`: Boolean = false
  private var `Boolean$branch$when_6$fun_equals$class_PlAppData`: Boolean = false
  private var `Boolean$branch$when_7$fun_equals$class_PlAppData`: Boolean = false
  private var `Boolean$branch$when_8$fun_equals$class_PlAppData`: Boolean = false
  private var `Boolean$branch$when_9$fun_equals$class_PlAppData`: Boolean = false
  /**
   * Three hashCode branch values, all 0, present only for the unnumbered, _1 and _6 result steps.
   */
  private var `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_PlAppData`: Int = 0
  private var `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_PlAppData`: Int = 0
  private var `Int$branch$when$arg_0$call_plus$set_result_6$fun_hashCode$class_PlAppData`: Int = 0
  /**
   * Class-level Int default of 8, served by the method keyed Int$class-PlAppData.
   */
  private var `Int$class_PlAppData`: Int = 8
  private var `Boolean$param_isLocalApp$class_PlAppData`: Boolean = false
  /**
   * The two unnumbered equals values default to true, unlike the nine numbered branch values,
   * which default to false.
   */
  private var `Boolean$fun_equals$class_PlAppData`: Boolean = true
  private var `Boolean$branch$when$fun_equals$class_PlAppData`: Boolean = true
  /**
   * This and every other State cache below starts null, and each is assigned only inside its own
   * method's null branch.
   */
  private var `State$String$param_startActivityClassName$class_PlAppData`: State<String>? = null

  /**
   * The liveLiteral call below passes an identical key string. In both places \$ yields a literal
   * dollar sign rather than starting a string template.
   */
  @LiveLiteralInfo(key = "String\$param-startActivityClassName\$class-PlAppData", offset = 311)
  fun `String$param_startActivityClassName$class_PlAppData`(): String {
    // Tested before the cache is touched, so with live literals disabled no State is ever created
    // for this key.
    if (!isLiveLiteralsEnabled) {
      return `String$param_startActivityClassName$class_PlAppData`
    }
    val tmp0 = `State$String$param_startActivityClassName$class_PlAppData`
    return if (tmp0 == null) {
      // First enabled call: liveLiteral receives the key plus the current default field, and
      // returns the State that this and later calls read.
      val tmp1_return = liveLiteral(
        "String\$param-startActivityClassName\$class-PlAppData",
        `String$param_startActivityClassName$class_PlAppData`)
      `State$String$param_startActivityClassName$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$param_appLogoLocalPath$class_PlAppData`: State<String>? = null

  /**
   * For example, with live literals disabled this returns the backing default. With them enabled,
   * the first call creates one State and returns its value, and the second call finds the cache
   * non-null and skips liveLiteral.
   */
  @LiveLiteralInfo(key = "String\$param-appLogoLocalPath\$class-PlAppData", offset = 350)
  fun `String$param_appLogoLocalPath$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$param_appLogoLocalPath$class_PlAppData`
    }
    // The cache field is read once per call, and the local then serves both the null test and the
    // else branch.
    val tmp0 = `State$String$param_appLogoLocalPath$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$param-appLogoLocalPath\$class-PlAppData",
        `String$param_appLogoLocalPath$class_PlAppData`)
      `State$String$param_appLogoLocalPath$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$param_isLocalApp$class_PlAppData`: State<Boolean>? = null

  /**
   * Boolean method for the isLocalApp default of false. It follows the same enabled/disabled
   * split, with State<Boolean> as the cached type.
   */
  @LiveLiteralInfo(key = "Boolean\$param-isLocalApp\$class-PlAppData", offset = 384)
  fun `Boolean$param_isLocalApp$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$param_isLocalApp$class_PlAppData`
    }
    val tmp0 = `State$Boolean$param_isLocalApp$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean\$param-isLocalApp\$class-PlAppData",
        `Boolean$param_isLocalApp$class_PlAppData`)
      // This assignment keeps liveLiteral to one call per key; without it, every enabled read
      // would request a fresh State.
      `State$Boolean$param_isLocalApp$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$0$str$fun_toString$class_PlAppData`: State<String>? = null

  /**
   * Opening toString fragment. With live literals off, this returns PlAppData(appLabel=' exactly
   * as stored in its field.
   */
  @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-PlAppData", offset = 492)
  fun `String$0$str$fun_toString$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$fun_toString$class_PlAppData`
    }
    val tmp0 = `State$String$0$str$fun_toString$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$0\$str\$fun-toString\$class-PlAppData",
        `String$0$str$fun_toString$class_PlAppData`)
      `State$String$0$str$fun_toString$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$2$str$fun_toString$class_PlAppData`: State<String>? = null

  /**
   * Second fragment, ', appLogo= by default. Its cache is separate from the opening fragment's, so
   * updating one key leaves the other's value unchanged.
   */
  @LiveLiteralInfo(key = "String\$2\$str\$fun-toString\$class-PlAppData", offset = 521)
  fun `String$2$str$fun_toString$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$2$str$fun_toString$class_PlAppData`
    }
    val tmp0 = `State$String$2$str$fun_toString$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$2\$str\$fun-toString\$class-PlAppData",
        `String$2$str$fun_toString$class_PlAppData`)
      `State$String$2$str$fun_toString$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$4$str$fun_toString$class_PlAppData`: State<String>? = null

  /**
   * Fragment 4 method. Keys and fields skip odd numbers, matching the fragment indexes 0, 2, 4 …
   * 14.
   */
  @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-PlAppData", offset = 540)
  fun `String$4$str$fun_toString$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$4$str$fun_toString$class_PlAppData`
    }
    val tmp0 = `State$String$4$str$fun_toString$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$4\$str\$fun-toString\$class-PlAppData",
        `String$4$str$fun_toString$class_PlAppData`)
      `State$String$4$str$fun_toString$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$6$str$fun_toString$class_PlAppData`: State<String>? = null

  /**
   * Fragment 6 method. The if-else yields a State on both paths, and .value is applied to
   * whichever branch ran.
   */
  @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-PlAppData", offset = 557)
  fun `String$6$str$fun_toString$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$6$str$fun_toString$class_PlAppData`
    }
    val tmp0 = `State$String$6$str$fun_toString$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$6\$str\$fun-toString\$class-PlAppData",
        `String$6$str$fun_toString$class_PlAppData`)
      `State$String$6$str$fun_toString$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$8$str$fun_toString$class_PlAppData`: State<String>? = null

  /**
   * Fragment 8 method. It reads its State value afresh on each enabled call, so a runtime update
   * to this key appears on the next call.
   */
  @LiveLiteralInfo(key = "String\$8\$str\$fun-toString\$class-PlAppData", offset = 607)
  fun `String$8$str$fun_toString$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$8$str$fun_toString$class_PlAppData`
    }
    val tmp0 = `State$String$8$str$fun_toString$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$8\$str\$fun-toString\$class-PlAppData",
        `String$8$str$fun_toString$class_PlAppData`)
      `State$String$8$str$fun_toString$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$10$str$fun_toString$class_PlAppData`: State<String>? = null

  /**
   * Fragment 10 method. If live literals are turned off after its State exists, it returns the
   * field again and leaves the State cached but unread.
   */
  @LiveLiteralInfo(key = "String\$10\$str\$fun-toString\$class-PlAppData", offset = 645)
  fun `String$10$str$fun_toString$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$10$str$fun_toString$class_PlAppData`
    }
    val tmp0 = `State$String$10$str$fun_toString$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$10\$str\$fun-toString\$class-PlAppData",
        `String$10$str$fun_toString$class_PlAppData`)
      `State$String$10$str$fun_toString$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$12$str$fun_toString$class_PlAppData`: State<String>? = null

  /**
   * Fragment 12 method, returning ", apType=" by default. Its value is followed by no quote,
   * unlike the appLabel-style fragments.
   */
  @LiveLiteralInfo(key = "String\$12\$str\$fun-toString\$class-PlAppData", offset = 670)
  fun `String$12$str$fun_toString$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$12$str$fun_toString$class_PlAppData`
    }
    val tmp0 = `State$String$12$str$fun_toString$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$12\$str\$fun-toString\$class-PlAppData",
        `String$12$str$fun_toString$class_PlAppData`)
      `State$String$12$str$fun_toString$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$14$str$fun_toString$class_PlAppData`: State<String>? = null

  /**
   * Closing fragment method; its default is the single character ) that ends the text.
   */
  @LiveLiteralInfo(key = "String\$14\$str\$fun-toString\$class-PlAppData", offset = 686)
  fun `String$14$str$fun_toString$class_PlAppData`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$14$str$fun_toString$class_PlAppData`
    }
    val tmp0 = `State$String$14$str$fun_toString$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String\$14\$str\$fun-toString\$class-PlAppData",
        `String$14$str$fun_toString$class_PlAppData`)
      `State$String$14$str$fun_toString$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  /**
   * First of seven hashCode step methods. Their keys differ only in the result suffix: none, then
   * -1 through -6.
   */
  @LiveLiteralInfo(
	key = "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_PlAppData`():
      Int {
    // Disabled returns the stored 31. Enabled returns the State value, which starts at 31 and
    // follows later runtime updates to this key.
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_PlAppData`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-1${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Result-1 step method. Its key ends in set-result-1 while the field and method names use
   * set_result_1, so search for both spellings when tracing it.
   */
  fun `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PlAppData`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-1${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PlAppData`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-2${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Result-2 step. Like the other numbered steps, it returns Int and caches a State<Int> created
   * on its first enabled call.
   */
  fun `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PlAppData`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-2${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PlAppData`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-3${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Result-3 step method, with the same null-check-then-store cache as its neighbours.
   */
  fun `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PlAppData`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-3${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PlAppData`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-4${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Result-4 step. Disabled calls never assign its State field, so the field stays null until an
   * enabled call.
   */
  fun `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_PlAppData`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-4${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_PlAppData`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result_4$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-5${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Result-5 step; no other method in this object reads its field or State.
   */
  fun `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_PlAppData`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-5${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_PlAppData`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result_5$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-6${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Result-6 step, the last of the seven methods that start at 31.
   */
  fun `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_PlAppData`():
      Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}arg-0${'$'}call-times${'$'}${'$'}this${'$'}call-plus${'$'}set-result-6${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_PlAppData`)
      `State$Int$arg_0$call_times$$this$call_plus$set_result_6$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Branch method for the unnumbered result step. For example, disabled returns 0, and enabled
   * returns the value of a State created from 0 on the first call.
   */
  fun `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_PlAppData`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_PlAppData`)
      `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-1${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Branch method for result step 1, defaulting to 0, with its own State cache.
   */
  fun `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_PlAppData`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-1${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_PlAppData`)
      `State$Int$branch$when$arg_0$call_plus$set_result_1$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$branch$when$arg_0$call_plus$set_result_6$fun_hashCode$class_PlAppData`:
      State<Int>? = null

  @LiveLiteralInfo(
	key = "Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-6${'$'}fun-hashCode${'$'}class-PlAppData",
	offset = -2)
  /**
   * Branch method for result step 6. This object has no such method for steps 2 to 5.
   */
  fun `Int$branch$when$arg_0$call_plus$set_result_6$fun_hashCode$class_PlAppData`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$branch$when$arg_0$call_plus$set_result_6$fun_hashCode$class_PlAppData`
    }
    val tmp0 =
      `State$Int$branch$when$arg_0$call_plus$set_result_6$fun_hashCode$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-6${'$'}fun-hashCode${'$'}class-PlAppData",
        `Int$branch$when$arg_0$call_plus$set_result_6$fun_hashCode$class_PlAppData`)
      `State$Int$branch$when$arg_0$call_plus$set_result_6$fun_hashCode$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Int$class_PlAppData`: State<Int>? = null

  /**
   * Class-level Int method. When disabled it returns 8; when enabled it returns the value of the
   * State created from 8.
   */
  @LiveLiteralInfo(key = "Int${'$'}class-PlAppData", offset = -1)
  fun `Int$class_PlAppData`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_PlAppData`
    }
    val tmp0 = `State$Int$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral("Int${'$'}class-PlAppData", `Int$class_PlAppData`)
      `State$Int$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Unnumbered equals method, defaulting to true. Its key has no branch segment, unlike the ten
   * methods below.
   */
  @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-PlAppData", offset = -2)
  fun `Boolean$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral("Boolean\$fun-equals\$class-PlAppData", `Boolean$fun_equals$class_PlAppData`)
      `State$Boolean$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Unnumbered equals branch method, also defaulting to true. The numbered ones that follow
   * default to false.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_1$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 1 method, false by default. Each numbered branch keeps its own State, so updating
   * when-1 leaves when-2 through when-9 as they were.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-1${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_1$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_1$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_1$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-1${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_1$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_1$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_2$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 2, same pattern: disabled returns false from the field, enabled reads the cached
   * State<Boolean>.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-2${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_2$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_2$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_2$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-2${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_2$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_2$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_3$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 3. Its State field is typed State<Boolean>?, and only the null branch here writes it.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-3${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_3$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_3$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_3$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-3${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_3$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_3$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_4$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 4. If liveLiteral throws, the assignment is skipped and the cache stays null, so the
   * next enabled call tries again.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-4${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_4$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_4$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_4$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-4${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_4$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_4$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_5$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 5 method; its key differs from branch 4's only in the digit.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-5${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_5$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_5$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_5$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-5${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_5$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_5$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_6$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 6, read in the same order as the others: check enabled, check cache, read value.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-6${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_6$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_6$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_6$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-6${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_6$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_6$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_7$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 7. The enabled check is what stops a State from being created while live literals are
   * off.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-7${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_7$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_7$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_7$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-7${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_7$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_7$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_8$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 8, default false. Its first enabled call seeds liveLiteral with whatever the field
   * holds at that moment.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-8${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_8$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_8$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_8$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-8${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_8$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_8$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$Boolean$branch$when_9$fun_equals$class_PlAppData`: State<Boolean>? = null

  /**
   * Branch 9, the last method in this object, following the same pattern as branches 1 to 8.
   */
  @LiveLiteralInfo(key = "Boolean${'$'}branch${'$'}when-9${'$'}fun-equals${'$'}class-PlAppData", offset = -2)
  fun `Boolean$branch$when_9$fun_equals$class_PlAppData`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return `Boolean$branch$when_9$fun_equals$class_PlAppData`
    }
    val tmp0 = `State$Boolean$branch$when_9$fun_equals$class_PlAppData`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "Boolean${'$'}branch${'$'}when-9${'$'}fun-equals${'$'}class-PlAppData",
        `Boolean$branch$when_9$fun_equals$class_PlAppData`)
      `State$Boolean$branch$when_9$fun_equals$class_PlAppData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }
}
