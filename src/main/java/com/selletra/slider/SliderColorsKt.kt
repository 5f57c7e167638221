/*
 * Serves the Int, Boolean and String literal values tied to SliderColors.kt through one getter per
 * literal, so that Compose live-literal tooling can change those values while the app runs. Every
 * literal has two private fields: a backing var with its default, and a nullable State slot. Each
 * getter checks the global isLiveLiteralsEnabled flag on every call. When the flag is off it
 * returns the backing var; when it is on it reuses the cached State, or on first use gets one from
 * liveLiteral under the key repeated in its @LiveLiteralInfo annotation and stores it. No getter
 * depends on another, so they may be called in any order.
 */
package com.selletra.slider

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal holders for SliderColors.kt: each accessor returns the compiled value,
// or a cached live-literal State when live literals are enabled.
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "/Users/developer/work/sample-app/plugin_common_library/src/main/java/com/selletra/slider/SliderColors.kt")
internal object `LiveLiterals$SliderColorsKt` {
    /**
     * Backing defaults come first, one per getter. A getter returns its var directly when live
     * literals are off, and passes it to liveLiteral as the starting value the first time they are
     * on. This object only ever reads these vars, so each keeps its initializer for the life of
     * the process. Editing an initializer changes what both paths start from.
     */
    private var `Int$class_SliderBrushColor`: Int = 0
    /**
     * Defaults to true, so with live literals off its getter returns true on every call.
     */
    private var `Boolean$fun_equals$class_SliderBrushColor`: Boolean = true
    /**
     * Of the four when-named Boolean fields, only this one starts as true; when_1, when_2 and
     * when_3 below all start as false.
     */
    private var `Boolean$branch$when$fun_equals$class_SliderBrushColor`: Boolean = true
    /**
     * Each of these three has its own getter and key, so a caller gets false from any of them
     * until tooling changes that one literal alone.
     */
    private var `Boolean$branch$when_1$fun_equals$class_SliderBrushColor`: Boolean = false
    private var `Boolean$branch$when_2$fun_equals$class_SliderBrushColor`: Boolean = false
    private var `Boolean$branch$when_3$fun_equals$class_SliderBrushColor`: Boolean = false
    /**
     * Read in field order, these five String defaults join to SliderBrushColor(color=, brush=).
     * Each getter returns only its own piece, so any joining of them happens outside this object.
     */
    private var `String$0$str$fun_toString$class_SliderBrushColor`: String = "SliderBrushColor("
    private var `String$1$str$fun_toString$class_SliderBrushColor`: String = "color="
    /**
     * Two characters, a comma then a space; its getter returns exactly these two when live
     * literals are off.
     */
    private var `String$3$str$fun_toString$class_SliderBrushColor`: String = ", "
    private var `String$4$str$fun_toString$class_SliderBrushColor`: String = "brush="
    private var `String$6$str$fun_toString$class_SliderBrushColor`: String = ")"
    /**
     * Defaults to 31, and the next field to 0. With live literals off these two getters return 31
     * and 0; with them on they return whatever the State under their keys holds, starting from 31
     * and 0.
     */
    private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_SliderBrushColor`: Int = 31
    private var `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_SliderBrushColor`: Int = 0
    /**
     * Two Int defaults of 0 keyed only by class names. Their annotations carry offset -1 rather
     * than the -2 used by the SliderBrushColor function literals, but no getter body reads the
     * offset.
     */
    private var `Int$class_MaterialSliderDefaults`: Int = 0
    private var `Int$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Int = 0
    /**
     * The fun_equals and branch$if Boolean fields for DefaultMaterialSliderColors both start as
     * true, whereas the numbered if_1 to if_7 fields further down all start as false.
     */
    private var `Boolean$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean = true
    private var `Boolean$branch$if$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean = true
    /**
     * Five Int fields, result through result_4, all start at 31. Each has its own key and State
     * slot, so tooling can change one of them without affecting the other four.
     */
    private var `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Int = 31
    private var `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Int =
        31
    private var `Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Int =
        31
    private var `Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Int =
        31
    private var `Int$$this$call_times$$this$call_plus$set_result_4$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Int =
        31
    /**
     * if_1 through if_7 all default to false and pair one-to-one with the State slots of the same
     * names further down.
     */
    private var `Boolean$branch$if_1$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean =
        false
    private var `Boolean$branch$if_2$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean =
        false
    private var `Boolean$branch$if_3$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean =
        false
    private var `Boolean$branch$if_4$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean =
        false
    private var `Boolean$branch$if_5$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean =
        false
    private var `Boolean$branch$if_6$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean =
        false
    private var `Boolean$branch$if_7$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: Boolean =
        false
    /**
     * State slots, one per backing var, each named by putting State$ before the backing var's
     * name. Each starts null, which its getter reads as no State obtained yet. The getter fills
     * the slot on first use with live literals on, and this object never clears it. While the flag
     * is off the getters ignore these slots, even ones already filled.
     */
    private var `State$Int$class_SliderBrushColor`: State<Int>? = null
    /**
     * The slot's type parameter has to match its backing var and getter, because the getter
     * assigns liveLiteral's result straight into it and returns that State's value.
     */
    private var `State$Boolean$fun_equals$class_SliderBrushColor`: State<Boolean>? =
        null
    private var `State$Boolean$branch$when$fun_equals$class_SliderBrushColor`: State<Boolean>? =
        null
    private var `State$Boolean$branch$when_1$fun_equals$class_SliderBrushColor`: State<Boolean>? =
        null
    private var `State$Boolean$branch$when_2$fun_equals$class_SliderBrushColor`: State<Boolean>? =
        null
    private var `State$Boolean$branch$when_3$fun_equals$class_SliderBrushColor`: State<Boolean>? =
        null
    /**
     * While one of these String slots is null, the matching getter calls liveLiteral with the
     * default string, for example SliderBrushColor( for this first slot.
     */
    private var `State$String$0$str$fun_toString$class_SliderBrushColor`: State<String>? =
        null
    private var `State$String$1$str$fun_toString$class_SliderBrushColor`: State<String>? =
        null
    private var `State$String$3$str$fun_toString$class_SliderBrushColor`: State<String>? =
        null
    private var `State$String$4$str$fun_toString$class_SliderBrushColor`: State<String>? =
        null
    private var `State$String$6$str$fun_toString$class_SliderBrushColor`: State<String>? =
        null
    /**
     * These two slots back the Int literals that start at 31 and 0. Once a slot is filled, its
     * State's value is returned and the initial number is not read again.
     */
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_SliderBrushColor`: State<Int>? =
        null
    private var `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_SliderBrushColor`: State<Int>? =
        null
    /**
     * Slots for the two class-keyed Int literals that default to 0.
     */
    private var `State$Int$class_MaterialSliderDefaults`: State<Int>? = null
    private var `State$Int$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Int>? =
        null
    /**
     * From here on the slots serve the DefaultMaterialSliderColors literals, whose annotations
     * carry positive offsets.
     */
    private var `State$Boolean$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null
    private var `State$Boolean$branch$if$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null
    /**
     * One slot for each of the five Int literals that start at 31, in the same result to result_4
     * order as the backing vars.
     */
    private var `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Int>? =
        null
    private var `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Int>? =
        null
    private var `State$Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Int>? =
        null
    private var `State$Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Int>? =
        null
    private var `State$Int$$this$call_times$$this$call_plus$set_result_4$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Int>? =
        null
    /**
     * Seven Boolean slots for if_1 to if_7, each null until its getter first runs with live
     * literals on.
     */
    private var `State$Boolean$branch$if_1$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null
    private var `State$Boolean$branch$if_2$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null
    private var `State$Boolean$branch$if_3$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null
    private var `State$Boolean$branch$if_4$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null
    private var `State$Boolean$branch$if_5$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null
    private var `State$Boolean$branch$if_6$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null
    private var `State$Boolean$branch$if_7$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`: State<Boolean>? =
        null

    /**
     * The annotation key and the string passed to liveLiteral below are the same text. Each \$
     * escape yields a literal dollar sign, so the key reads Int$class-SliderBrushColor. If one of
     * the two is edited, the other must be changed to match.
     */
    @LiveLiteralInfo(key = "Int\$class-SliderBrushColor", offset = -1)
    fun `Int$class_SliderBrushColor`(): Int {
        // The flag is read on every call rather than cached, so turning live literals on or off
        // takes effect at the next call. The elvis operator applies to the else branch only: with
        // the flag on, a filled slot yields its value, and only an empty slot leads to
        // liveLiteral.
        return if (!isLiveLiteralsEnabled) {
            `Int$class_SliderBrushColor`
        } else `State$Int$class_SliderBrushColor`?.value
            ?: liveLiteral("Int\$class-SliderBrushColor", `Int$class_SliderBrushColor`).also {
                // Stores the new State before .value is read, so the next call takes the cached
                // path. With the flag on, the first call finds the slot null, calls liveLiteral
                // with this key and 0, stores the State and returns its value. That value is 0
                // until tooling changes it, and a second call reads the slot and skips
                // liveLiteral.
                `State$Int$class_SliderBrushColor` = it
            }.value
    }

    /**
     * Carries offset -2, like the other SliderBrushColor literals after the class-level one. The
     * body never reads the offset, so only the key decides which State is returned.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-SliderBrushColor", offset = -2)
    fun `Boolean$fun_equals$class_SliderBrushColor`(): Boolean {
        // With the flag off this returns true, the field's initializer.
        return if (!isLiveLiteralsEnabled) {
            `Boolean$fun_equals$class_SliderBrushColor`
        } else `State$Boolean$fun_equals$class_SliderBrushColor`?.value
            ?: liveLiteral("Boolean\$fun-equals\$class-SliderBrushColor", `Boolean$fun_equals$class_SliderBrushColor`).also {
                // Because the State is kept here, the default true is handed to liveLiteral only
                // once. Later calls with the flag on return the State's current value, which
                // differs from true if tooling has changed it.
                `State$Boolean$fun_equals$class_SliderBrushColor` = it
            }.value
    }

    /**
     * This key differs from the previous one only by its branch$when segment. Keys must stay
     * distinct per literal, because two getters with the same key would both ask liveLiteral for
     * the same name.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-SliderBrushColor", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_SliderBrushColor`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns true while live literals are off.
            `Boolean$branch$when$fun_equals$class_SliderBrushColor`
        } else `State$Boolean$branch$when$fun_equals$class_SliderBrushColor`?.value
            ?: liveLiteral("Boolean\$branch\$when\$fun-equals\$class-SliderBrushColor", `Boolean$branch$when$fun_equals$class_SliderBrushColor`).also {
                `State$Boolean$branch$when$fun_equals$class_SliderBrushColor` = it
            }.value
    }

    /**
     * The key spells when-1 with a hyphen where the field and function names use an underscore.
     * Every key in this object follows that hyphenated form, so a new key should copy an existing
     * key's pattern.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-SliderBrushColor", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_SliderBrushColor`(): Boolean {
        // Returns false while live literals are off.
        return if (!isLiveLiteralsEnabled) {
            `Boolean$branch$when_1$fun_equals$class_SliderBrushColor`
        } else `State$Boolean$branch$when_1$fun_equals$class_SliderBrushColor`?.value
            ?: liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-SliderBrushColor", `Boolean$branch$when_1$fun_equals$class_SliderBrushColor`).also {
                // With the flag on, the first call finds this slot null, liveLiteral receives the
                // when-1 key and false, and the State it returns is stored here. Its value stays
                // false until tooling changes it.
                `State$Boolean$branch$when_1$fun_equals$class_SliderBrushColor` = it
            }.value
    }

    /**
     * Same pattern as when-1 with its own key; the key text must match the liveLiteral argument in
     * the body.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-SliderBrushColor", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_SliderBrushColor`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$when_2$fun_equals$class_SliderBrushColor`
        } else `State$Boolean$branch$when_2$fun_equals$class_SliderBrushColor`?.value
            ?: liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-SliderBrushColor", `Boolean$branch$when_2$fun_equals$class_SliderBrushColor`).also {
                // Written only on the path where the slot was null, so later calls reuse the same
                // State.
                `State$Boolean$branch$when_2$fun_equals$class_SliderBrushColor` = it
            }.value
    }

    /**
     * The last of the when-numbered Boolean literals; its key ends in the same fun-equals and
     * class-SliderBrushColor segments as the three before it.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-SliderBrushColor", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_SliderBrushColor`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$when_3$fun_equals$class_SliderBrushColor`
        } else `State$Boolean$branch$when_3$fun_equals$class_SliderBrushColor`?.value
            ?: liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-SliderBrushColor", `Boolean$branch$when_3$fun_equals$class_SliderBrushColor`).also {
                // After this assignment the slot is never null again within this object, so
                // liveLiteral runs at most once per slot on the single-threaded path.
                `State$Boolean$branch$when_3$fun_equals$class_SliderBrushColor` = it
            }.value
    }

    /**
     * Key for the String literal whose default is SliderBrushColor( with its opening parenthesis.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-SliderBrushColor", offset = -2)
    fun `String$0$str$fun_toString$class_SliderBrushColor`(): String {
        // With the flag off this returns SliderBrushColor( exactly, parenthesis included.
        return if (!isLiveLiteralsEnabled) {
            `String$0$str$fun_toString$class_SliderBrushColor`
        } else `State$String$0$str$fun_toString$class_SliderBrushColor`?.value
            ?: liveLiteral("String\$0\$str\$fun-toString\$class-SliderBrushColor", `String$0$str$fun_toString$class_SliderBrushColor`).also {
                // Stores the State so that repeated calls with the flag on do not call liveLiteral
                // again with the same key and default.
                `State$String$0$str$fun_toString$class_SliderBrushColor` = it
            }.value
    }

    /**
     * Key for the String literal whose default is color=.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-SliderBrushColor", offset = -2)
    fun `String$1$str$fun_toString$class_SliderBrushColor`(): String {
        return if (!isLiveLiteralsEnabled) {
            // Returns color= while live literals are off.
            `String$1$str$fun_toString$class_SliderBrushColor`
        } else `State$String$1$str$fun_toString$class_SliderBrushColor`?.value
            ?: liveLiteral("String\$1\$str\$fun-toString\$class-SliderBrushColor", `String$1$str$fun_toString$class_SliderBrushColor`).also {
                `State$String$1$str$fun_toString$class_SliderBrushColor` = it
            }.value
    }

    /**
     * Key for the two-character separator literal.
     */
    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-SliderBrushColor", offset = -2)
    fun `String$3$str$fun_toString$class_SliderBrushColor`(): String {
        return if (!isLiveLiteralsEnabled) {
            // Returns a comma followed by a space while live literals are off.
            `String$3$str$fun_toString$class_SliderBrushColor`
        } else `State$String$3$str$fun_toString$class_SliderBrushColor`?.value
            ?: liveLiteral("String\$3\$str\$fun-toString\$class-SliderBrushColor", `String$3$str$fun_toString$class_SliderBrushColor`).also {
                `State$String$3$str$fun_toString$class_SliderBrushColor` = it
            }.value
    }

    /**
     * Key for the String literal whose default is brush=.
     */
    @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-SliderBrushColor", offset = -2)
    fun `String$4$str$fun_toString$class_SliderBrushColor`(): String {
        return if (!isLiveLiteralsEnabled) {
            // Returns brush= while live literals are off.
            `String$4$str$fun_toString$class_SliderBrushColor`
        } else `State$String$4$str$fun_toString$class_SliderBrushColor`?.value
            ?: liveLiteral("String\$4\$str\$fun-toString\$class-SliderBrushColor", `String$4$str$fun_toString$class_SliderBrushColor`).also {
                `State$String$4$str$fun_toString$class_SliderBrushColor` = it
            }.value
    }

    /**
     * Key for the closing parenthesis literal.
     */
    @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-SliderBrushColor", offset = -2)
    fun `String$6$str$fun_toString$class_SliderBrushColor`(): String {
        return if (!isLiveLiteralsEnabled) {
            // Returns a single closing parenthesis while live literals are off.
            `String$6$str$fun_toString$class_SliderBrushColor`
        } else `State$String$6$str$fun_toString$class_SliderBrushColor`?.value
            ?: liveLiteral("String\$6\$str\$fun-toString\$class-SliderBrushColor", `String$6$str$fun_toString$class_SliderBrushColor`).also {
                // Without this assignment, each call with the flag on would go back to liveLiteral
                // instead of reading the cached State.
                `State$String$6$str$fun_toString$class_SliderBrushColor` = it
            }.value
    }

    /**
     * The \$\$ pair in this key yields two dollar signs in a row, so the key contains $$this$ just
     * as the field name does, with hyphens in place of underscores elsewhere.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-SliderBrushColor", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_SliderBrushColor`(): Int {
        // Returns 31 while live literals are off.
        return if (!isLiveLiteralsEnabled) {
            `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_SliderBrushColor`
        } else `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_SliderBrushColor`?.value
            ?: liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-SliderBrushColor", `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_SliderBrushColor`).also {
                // The assignment is wrapped across two lines but still runs inside also, before
                // .value is read.
                `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_SliderBrushColor` =
                    it
            }.value
    }

    /**
     * Key for the Int literal that defaults to 0 and is paired with the 31 literal above.
     */
    @LiveLiteralInfo(key = "Int\$branch\$when\$arg-0\$call-plus\$set-result\$fun-hashCode\$class-SliderBrushColor", offset = -2)
    fun `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_SliderBrushColor`(): Int {
        return if (!isLiveLiteralsEnabled) {
            // Returns 0 while live literals are off.
            `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_SliderBrushColor`
        } else `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_SliderBrushColor`?.value
            ?: liveLiteral("Int\$branch\$when\$arg-0\$call-plus\$set-result\$fun-hashCode\$class-SliderBrushColor", `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_SliderBrushColor`).also {
                // Fills the slot once, after which the flag-on path returns this State's value
                // directly.
                `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_SliderBrushColor` =
                    it
            }.value
    }

    /**
     * Offset -1, like the class-level SliderBrushColor key; the getter returns 0 when the flag is
     * off.
     */
    @LiveLiteralInfo(key = "Int\$class-MaterialSliderDefaults", offset = -1)
    fun `Int$class_MaterialSliderDefaults`(): Int {
        return if (!isLiveLiteralsEnabled) {
            // Returns the initializer 0 while live literals are off.
            `Int$class_MaterialSliderDefaults`
        } else `State$Int$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Int\$class-MaterialSliderDefaults", `Int$class_MaterialSliderDefaults`).also {
                // On the first flag-on call, liveLiteral receives this key and 0, and the
                // resulting State is kept here.
                `State$Int$class_MaterialSliderDefaults` = it
            }.value
    }

    /**
     * The key joins the DefaultMaterialSliderColors and MaterialSliderDefaults segments, so it
     * cannot collide with the plain MaterialSliderDefaults key above.
     */
    @LiveLiteralInfo(key = "Int\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = -1)
    fun `Int$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Int {
        return if (!isLiveLiteralsEnabled) {
            // Returns 0 while live literals are off.
            `Int$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Int$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Int\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Int$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                // Kept so that later flag-on calls skip liveLiteral.
                `State$Int$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Offset 12654 is stored in the annotation only; the body below uses the key and the default
     * true.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12654)
    fun `Boolean$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns true while live literals are off.
            `Boolean$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                // Caches the State started from true.
                `State$Boolean$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Offset 12033; the default is true, like the fun_equals literal above.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12033)
    fun `Boolean$branch$if$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns true while live literals are off.
            `Boolean$branch$if$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$branch$if$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$branch\$if\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$branch$if$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                // Filled on the first flag-on call and reused after that.
                `State$Boolean$branch$if$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * First of the five Int literals that start at 31; its key has no numeric suffix after
     * set-result.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12777)
    fun `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Int {
        return if (!isLiveLiteralsEnabled) {
            // Returns 31 while live literals are off.
            `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                // Caches the State that was started from 31.
                `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * The set-result-1 suffix keeps this key apart from the previous one, although both default to
     * 31.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12842)
    fun `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Int {
        return if (!isLiveLiteralsEnabled) {
            // Returns 31 while live literals are off.
            `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Key suffix set-result-2, default 31.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12905)
    fun `Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Int {
        return if (!isLiveLiteralsEnabled) {
            // Returns 31 while live literals are off.
            `Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                `State$Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Key suffix set-result-3, default 31.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12970)
    fun `Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Int {
        return if (!isLiveLiteralsEnabled) {
            // Returns 31 while live literals are off.
            `Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                `State$Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Last of the five 31 literals, key suffix set-result-4.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result-4\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 13041)
    fun `Int$$this$call_times$$this$call_plus$set_result_4$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Int {
        return if (!isLiveLiteralsEnabled) {
            // With the flag off this returns 31. With the flag on and the slot empty, liveLiteral
            // receives this key and 31, the State is stored, and its value of 31 is returned
            // unless tooling has changed it.
            `Int$$this$call_times$$this$call_plus$set_result_4$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Int$$this$call_times$$this$call_plus$set_result_4$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result-4\$fun-hashCode\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Int$$this$call_times$$this$call_plus$set_result_4$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                // Stores the State for reuse by later calls.
                `State$Int$$this$call_times$$this$call_plus$set_result_4$fun_hashCode$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * First of the seven if-numbered Boolean literals, all defaulting to false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if-1\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12107)
    fun `Boolean$branch$if_1$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$if_1$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$branch$if_1$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$branch\$if-1\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$branch$if_1$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                // Caches the State that was started from false.
                `State$Boolean$branch$if_1$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Key if-2, default false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if-2\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12219)
    fun `Boolean$branch$if_2$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$if_2$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$branch$if_2$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$branch\$if-2\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$branch$if_2$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                `State$Boolean$branch$if_2$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Key if-3, default false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if-3\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12296)
    fun `Boolean$branch$if_3$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$if_3$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$branch$if_3$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$branch\$if-3\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$branch$if_3$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                `State$Boolean$branch$if_3$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Key if-4, default false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if-4\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12369)
    fun `Boolean$branch$if_4$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$if_4$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$branch$if_4$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$branch\$if-4\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$branch$if_4$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                `State$Boolean$branch$if_4$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Key if-5, default false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if-5\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12446)
    fun `Boolean$branch$if_5$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$if_5$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$branch$if_5$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$branch\$if-5\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$branch$if_5$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                `State$Boolean$branch$if_5$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Key if-6, default false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if-6\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12535)
    fun `Boolean$branch$if_6$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$if_6$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$branch$if_6$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$branch\$if-6\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$branch$if_6$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                `State$Boolean$branch$if_6$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }

    /**
     * Key if-7, the last literal in this object, default false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if-7\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", offset = 12628)
    fun `Boolean$branch$if_7$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`(): Boolean {
        return if (!isLiveLiteralsEnabled) {
            // Returns false while live literals are off.
            `Boolean$branch$if_7$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`
        } else `State$Boolean$branch$if_7$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`?.value
            ?: liveLiteral("Boolean\$branch\$if-7\$fun-equals\$class-DefaultMaterialSliderColors\$class-MaterialSliderDefaults", `Boolean$branch$if_7$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults`).also {
                // The final slot assignment; like every other slot, it is written only when still
                // null, and this object never resets it.
                `State$Boolean$branch$if_7$fun_equals$class_DefaultMaterialSliderColors$class_MaterialSliderDefaults` =
                    it
            }.value
    }
}
