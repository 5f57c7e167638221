/*
 * Gives a floating window's root view, which has no Activity behind it, its own lifecycle,
 * ViewModel store and saved-state registry so Compose content can run in it. attachToDecorView
 * restores saved state, moves the lifecycle to CREATED, registers this object as all three
 * view-tree owners and starts a Recomposer on the current thread's UI dispatcher. onResume and
 * onPause then step the lifecycle, and onDestroy ends it, cancels every Recomposer started so far
 * and clears the ViewModels.
 */
package com.lannoro.auto.business.skin.floating.customs

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.compositionContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeyboardViewLifecycleOwner : LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val store = ViewModelStore()
    private val savedStateRegistryController = SavedStateRegistryController.create(this)
    /**
     * Every Recomposer created by attachToDecorView, kept so onDestroy can cancel their recompose
     * loops; attaching twice adds a second entry.
     */
    private val attachedRecomposers = mutableListOf<Recomposer>()

    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val viewModelStore : ViewModelStore get() = store
    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    fun onCreate(){
        savedStateRegistryController.performRestore(null)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    fun onResume(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun onPause(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    fun onDestroy(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Cancelling ends runRecomposeAndApplyChanges, which otherwise keeps running in the
        // coroutine launched at attach time.
        attachedRecomposers.forEach { it.cancel() }
        attachedRecomposers.clear()
        store.clear()
    }

    /**
     * 将悬浮窗显示时的生命周期初始化，以及界面Compose的Recomposer设置处理放一起
     */
    fun attachToDecorView(decorView : View?) {
        // A null view returns before any state changes, so the lifecycle stays INITIALIZED.
        decorView?:return
        try {
            //1.生命周期初始化
            savedStateRegistryController.performRestore(null)
        } catch (e: Exception) {

        }
        //2.生命周期开始
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        //3.注册支持compose库相关属性(生命周期，ViewModel，保存Bundle)
        decorView.setViewTreeLifecycleOwner(this)
        decorView.setViewTreeViewModelStoreOwner(this)
        decorView.setViewTreeSavedStateRegistryOwner(this)
        //4.绑定Android GUI主线程和Compose线程调度器
        val guiCoroutineScope = CoroutineScope(AndroidUiDispatcher.CurrentThread)
        //5.创建Recomposer并设置为decorView的合成上下文
        val recomposer = Recomposer(AndroidUiDispatcher.CurrentThread)
        attachedRecomposers.add(recomposer)
        decorView.compositionContext = recomposer
        // The scope is not stored, so this loop is stopped only by recomposer.cancel() in
        // onDestroy.
        guiCoroutineScope.launch {
            //重组并应用渲染Compose应用UI
            recomposer.runRecomposeAndApplyChanges()
        }
    }
}
