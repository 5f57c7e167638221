/*
 * Keeps the navigation SDK's cruise mode in step with a NaviConfigEntity, and keeps the map camera
 * following the vehicle except while the user handles the map. Construction applies the config and
 * installs a map touch listener; changeNaviConfig swaps the entity and applies it again. A
 * touch-down stops following, and lifting or cancelling the touch arms a Timer that turns
 * following back on after a delay. locationChange moves the camera to each new fix only while
 * following is on and the controller allows camera moves. The follow flag is written by the touch
 * listener and by the Timer thread, so it is volatile.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic

import android.view.MotionEvent
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.model.AMapNaviLocation
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IUiController
import com.lannoro.auto.business.amap.util.ToastUtils
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

open class AimlessModeBusiness(
    private var naviConfigEntity: NaviConfigEntity,
    private var uiEvent: IUiController,
) {

    /**
     * At most one pending restore exists, because clearTimer cancels and drops the old Timer
     * before a new one is made.
     */
    private var needFollowTimer: Timer? = null
    @Volatile
    private var isNeedFollow = true //是否需要跟随刷新地图当前位置
    /**
     * Milliseconds between the finger lifting and following resuming.
     */
    private val DELAY_TIME = 3000L
    private var ZOOMTO: Float = 17F
    private var tilt: Float = 40F

    init {
        iniNaviConfig()
        initMapInteractiveListener()
    }

    fun changeNaviConfig(naviConfigEntity: NaviConfigEntity) {
        this.naviConfigEntity = naviConfigEntity
        iniNaviConfig()
    }

    private fun iniNaviConfig() {
        //更新巡航模式配置
        Timber.d("changeNaviConfig:---$naviConfigEntity")

        // A mode of 0 counts as off, just like isOpenAimless being false; any other value goes
        // unchanged to startAimlessMode.
        if (naviConfigEntity.aimLessMode == 0 || !naviConfigEntity.isOpenAimless) {
            uiEvent.getAMapNavi().stopAimlessMode()
        } else {
            uiEvent.getAMapNavi().startAimlessMode(
                naviConfigEntity.aimLessMode
            )
        }
    }


    /**
     * 初始化地图触摸事件
     */
    private fun initMapInteractiveListener() {
        uiEvent.getAMap().setOnMapTouchListener { motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //手指离开屏幕,设置一个时间一过以后，恢复继续更新地图到中心点
                    startTimerSomeTimeLater()
                }

                MotionEvent.ACTION_DOWN -> {
                    //按住屏幕,移动地图中心点,不更新地图中心点到最新
                    clearTimer()
                    // Following stays off until a later ACTION_UP or ACTION_CANCEL schedules the
                    // restore, and each new press cancels any pending one, so repeated drags keep
                    // the map where the user left it.
                    isNeedFollow = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // While dragging, whether the back-to-current control shows depends only on
                    // what isCanMoveCamera reports.
                    uiEvent.showCllBackToCurrent(uiEvent.isCanMoveCamera())

                }
            }
        }
    }

    /**
     * 清除定时器
     */
    private fun clearTimer() {
        if (needFollowTimer != null) {
            needFollowTimer?.cancel()
            needFollowTimer = null
        }
    }

    /**
     * 开启定时器，一段时间后，恢复继续更新地图到中心点
     */
    private fun startTimerSomeTimeLater() {
        clearTimer()
        // A new Timer is built each time because a cancelled java.util.Timer cannot schedule
        // further tasks.
        needFollowTimer = Timer()
        needFollowTimer?.schedule(object : TimerTask() {
            override fun run() {
                isNeedFollow = true
            }
        }, DELAY_TIME)
    }


    fun locationChange(location: AMapNaviLocation?) {
        if (location != null) {
            val naviLatLng = LatLng(location.coord.latitude, location.coord.longitude)
            // Example: the finger lifts, and a fix arriving 1 second later is ignored; a fix
            // arriving after 3 seconds recentres the map at zoom 17.
            if (isNeedFollow) {
                //判断是否主动移动,若果是,不更新地图到中心点
                if (uiEvent.isCanMoveCamera()) {
                    uiEvent.showCllBackToCurrent(false)
                    //先动画移动到当前位置，然后移动到指定角度
                    uiEvent.getAMap().animateCamera(
                        CameraUpdateFactory.newLatLngZoom(naviLatLng, ZOOMTO),
                        object : AMap.CancelableCallback {

                            // Tilt is set once the move ends, on both finish and cancel, so the
                            // 40-degree view is applied even when a newer animation interrupts
                            // this one.
                            override fun onFinish() {
                                uiEvent.getAMap().moveCamera(
                                    CameraUpdateFactory.changeTilt(
                                        tilt
                                    )
                                )
                            }

                            override fun onCancel() {
                                uiEvent.getAMap().moveCamera(
                                    CameraUpdateFactory.changeTilt(
                                        tilt
                                    )
                                )
                            }

                        })
                }
            }
        } else {
            // A null location leaves the camera untouched and only shows a short message.
            ToastUtils.showShort("定位出现异常")
        }
    }
}
