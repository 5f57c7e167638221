/*
 * Wraps a one-argument function as a LiveData Observer whose identity is the wrapped function, so
 * two wrappers built around the same function compare and hash as equal.
 */
package com.lannoro.auto.business.amap.fragment.setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * 此处需要重写equals和hashCode。定义两个对象相同不单单是同一实例，而是注册相同的function
     */
    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter with an equal delegate matches,
        // whatever its class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
