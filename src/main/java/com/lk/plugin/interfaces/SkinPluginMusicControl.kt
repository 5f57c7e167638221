package com.lk.plugin.interfaces

/**
 * 皮肤包媒体控制
 */
interface SkinPluginMusicControl {

    /**
     * 初始化皮肤包的控制器
     * @param musicPlayStateCallback MusicPlayStateCallback
     */
    fun initController(musicPlayStateCallback: MusicPlayStateCallback)

    /**
     * 当前是否正在播放
     * @return Boolean
     */
    fun isPlaying():Boolean

    /**
     * 当前正在播放的歌曲切换
     */
    fun playOrPause()

    /**
     * 播放上一首
     */
    fun playPrevious()

    /**
     * 播放下一首
     */
    fun playNext()

    /**
     * 跳转到播放的位置
     * @param posMs Long 播放位置
     */
    fun seekTo(posMs:Long)

    /**
     * 当前正在播放的媒体信息
     */
    fun getCurrentMedia()
}
