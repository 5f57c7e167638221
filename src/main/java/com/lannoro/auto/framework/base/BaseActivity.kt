/*
 * Base screen that creates its ViewModel by reflection from its own generic type argument. It then
 * makes the window full screen, plays an enter animation, sets the layout and calls the subclass
 * hooks initView and initData. The ViewModel is registered as a lifecycle observer and is attached
 * through IViewModel when it implements it. It is removed as an observer in onDestroy. System bars
 * are hidden again on every focus gain unless isHideSystemBar returns false.
 */
package com.lannoro.auto.framework.base

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lannoro.auto.framework.R
import com.lannoro.auto.framework.utils.TipsToast

import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {

    protected var TAG = javaClass.simpleName
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate, so mViewModel is assigned before any subclass hook runs and
        // before the lifecycle reaches CREATED.
        initViewModel()
        super.onCreate(savedInstanceState)
        isFullScreen()
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_stay)
        // The layout is set before initView so the subclass can look up its views there.
        setContentLayout()

        initView(savedInstanceState)
        initData()


    }


    abstract fun getLayoutResId(): Int


    open fun initData() { }


    abstract fun initView(savedInstanceState: Bundle?)


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // With the default of true, bars revealed by a swipe are hidden again whenever the window
        // regains focus.
        if (isHideSystemBar()) {
            hideSystemBars()
        }

    }

    /**
     * 隐藏系统导航栏
     */
    private fun hideSystemBars() {
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
// Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
// Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * 是否沉浸式，默认沉浸式全屏
     */
    protected open fun isFullScreen() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Together with FLAG_FULLSCREEN this lets content draw behind the status and navigation
        // bars, and the transparent colours below keep the bars from tinting it.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * 是否自动隐藏系统状态栏
     */
    protected open fun isHideSystemBar(): Boolean {
        return true
    }

    /**
     * 根据父类的泛型参数创建 ViewModel
     */
    private fun initViewModel() {

        // The direct superclass must be parameterised, since this cast sits outside the try. For
        // class HomeActivity : BaseActivity<HomeViewModel>() there is one argument and index 0 is
        // used; with two arguments the second is taken.
        val type = javaClass.genericSuperclass
        val types = (type as ParameterizedType).actualTypeArguments
        if (types.isNotEmpty()) {
            try {
                if (types.size == 2) {
                    mViewModel = ViewModelProvider(this).get(types[1] as Class<ViewModel>) as VM
                } else {
                    mViewModel = ViewModelProvider(this).get(types[0] as Class<ViewModel>) as VM
                }

                if (mViewModel is IViewModel) {
                    (mViewModel as IViewModel).onAttach(this)
                }
                // An exception in this block after the assignment is ignored. One that comes
                // before the assignment leaves mViewModel uninitialised, so it is rethrown.
                lifecycle.addObserver(mViewModel as LifecycleObserver)
            } catch (e: Exception) {
                if (!::mViewModel.isInitialized) throw e
            }
        }
    }

    /**
     * 初始化布局
     */
    open fun setContentLayout() {
        setContentView(getLayoutResId())
    }

    fun showLoading() {

    }


    fun showLoading(msg: String) {

    }

    fun showLoading(res: Int) {
        // Resolves the string resource and passes it to the String overload.
        showLoading(getString(res))
    }

    fun dismissLoading() {

    }

    fun showToast(msg: String) {
        TipsToast.showTips(msg)
    }

    fun showToast(resId: Int) {
        TipsToast.showTips(resId)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // If mViewModel was never assigned or is not a LifecycleObserver, the thrown exception
            // is swallowed here.
            lifecycle.removeObserver(mViewModel as LifecycleObserver)
        } catch (e: Exception) {
        }

    }

}
