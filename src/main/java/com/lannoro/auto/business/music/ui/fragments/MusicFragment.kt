/*
 * Runs the phone music player screen: a song list, the current title and artist, play/pause,
 * previous/next, repeat-mode, volume and progress controls, all acting through
 * SKPlayerCommand.with(). Button and row taps become player commands directly. Repeat mode and
 * volume are only written to KSPDataStore and reach the player when the collectors started in
 * findPhoneMusic read them back. Player stage changes and progress callbacks, registered under
 * TAG, push state back into the views, and onDestroy removes them by the same key. Songs flow from
 * the view model's LiveData into adapterA, whose playing song id and 1-based playing index drive
 * the row highlight and the "Play list (i/n)" counter.
 */
package com.lannoro.auto.business.music.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.music.adapters.DevicesAdapter
import com.lannoro.auto.business.music.adapters.PhoneMusicAdapter
import com.lannoro.auto.business.music.datas.DeviceData
import com.lannoro.auto.business.music.extensions.collectMusicRepeatMode
import com.lannoro.auto.business.music.extensions.collectMusicVolume
import com.lannoro.auto.business.music.extensions.millisecondToMinuteString
import com.lannoro.auto.business.music.extensions.putMusicRepeatMode
import com.lannoro.auto.business.music.extensions.putMusicVolume
import com.lannoro.auto.business.music.ui.R
import com.lannoro.auto.business.music.ui.databinding.ZhFragmentMusicBinding
import com.lannoro.auto.business.music.viewmodels.PhoneMusicViewModel
import com.lannoro.auto.framework.base.BaseFragment
import com.lannoro.auto.player.OnPlayProgressListener
import com.lannoro.auto.player.OnPlayerEventListener
import com.lannoro.auto.player.SKPlayerCommand
import com.lannoro.auto.player.manager.PlaybackStage
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The close callback is held only in this field and is not stored in the arguments Bundle.
 */
class MusicFragment private constructor(private var onCloseClick: () -> Unit) :
    BaseFragment<PhoneMusicViewModel>(), View.OnClickListener {
    /**
     * Instances made through this constructor get a close callback that does nothing, so btnHome
     * has no effect.
     */
    constructor() : this({})

    companion object {
        // Attaches an empty arguments Bundle and keeps the given callback for the btnHome click.
        fun newInstance(onCloseClick: () -> Unit): MusicFragment {
            val args = Bundle()
            val fragment = MusicFragment(onCloseClick)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.zh_fragment_music
    }

    // Repeat modes cycled by the repeat button: shuffle, list cycle, single cycle
    private val musicPlayModeArray = arrayOf(
        300,
        100,
        200
    )
    /**
     * Holds the last mode read back from KSPDataStore, not the last mode tapped. setPlayRepeatMode
     * steps from this value.
     */
    private var currentPlayMode = 100

    /**
     * Tapping a row starts that row's song by its songId. The playing highlight then follows
     * through onPlaybackStageChange and setOtherInfo.
     */
    private val adapterA = PhoneMusicAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
            Timber.d("播放音乐列表的音乐：onItemClick: position = $position")
            val item = adapter.items[position]
            SKPlayerCommand.with().playMusicById(item.songId)
        }
    }

    /**
     * Looked up from the current view on each read, so it is null while no view exists; the first
     * read on each view attaches adapterA.
     */
    private val rvMusicList: RecyclerView? get() =
        view?.findViewById<RecyclerView>(R.id.rvMusicList)?.apply {
            if (adapter == null) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterA
            }
        }

    /**
     * lateinit, so any access before initView binds it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZhFragmentMusicBinding

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = ZhFragmentMusicBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model receives this fragment's lifecycle events until onDestroy removes it.
        lifecycle.addObserver(mViewModel)
        view.findViewById<View>(R.id.btnHome).setOnClickListener {
            onCloseClick.invoke()
        }
        with(binding) {
            includeMusicControl.btnPrevious.setOnClickListener(this@MusicFragment)
            includeMusicControl.btnPlayStop.setOnClickListener(this@MusicFragment)
            includeMusicControl.btnNext.setOnClickListener(this@MusicFragment)
            includeMusicControl.btnRepeatMode.setOnClickListener(this@MusicFragment)
        }
        // The three calls after the collectors are set up draw the player's current state at once
        // instead of waiting for the first stage change.
        initBottomSheetView(view)
        findPhoneMusic()
        setPlayState()
        listenMusicState()
        viewListen()
        setOtherInfo()
    }

    private fun listenMusicState() {
        lifecycleScope.launch {
            SKPlayerCommand.with()
                .addPlayerEventListener(object : OnPlayerEventListener {
                    override fun onPlaybackStageChange(stage: PlaybackStage) {
                        Timber.d("onPlaybackStageChange: stage = ${GsonUtils.toJson(stage)}")
                        // Stage callbacks are re-posted to the main dispatcher because they update
                        // views.
                        lifecycleScope.launch(Dispatchers.Main) {
                            setOtherInfo()
                            setPlayState()
                            setPlayList()
                        }
                    }
                }, TAG!!)

            SKPlayerCommand.with()
                .setOnPlayProgressListener(object : OnPlayProgressListener {
                    // Position and duration are both cast to Int milliseconds. The seek bar's max
                    // and progress therefore share the same unit that seekTo later receives.
                    override fun onPlayProgress(currPos: Long, duration: Long, bufferPos: Long) {
                        binding.includeMusicControl.sbPlayProgress.max = duration.toInt()
                        binding.includeMusicControl.sbPlayProgress.progress = currPos.toInt()
                        val currTime = currPos.toInt().millisecondToMinuteString()
                        val fullTime = duration.toInt().millisecondToMinuteString()
                        binding.includeMusicControl.atvPlayTime.text = "$currTime / $fullTime"
                    }
                }, TAG!!)
        }
    }

    private fun viewListen() {
        with(binding.includeMusicControl) {
            sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                // Volume is saved only when the drag ends. For example, progress 75 is stored as
                // 0.75F, and the volume collector then applies it to the player and the bar.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.run {
                        val volume = progress / 100F
                        KSPDataStore.putMusicVolume(volume)
                    }
                }
            })
            sbPlayProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                // Seeking also happens only on release, with the bar's progress in milliseconds as
                // set by onPlayProgress.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.run {
                        SKPlayerCommand.with().seekTo(seekBar.progress)
                    }
                }
            })
        }
    }

    /**
     * Marks the playing row by song id and redraws the whole list. If no view or adapter exists
     * yet, only the title and artist are updated.
     */
    private fun setOtherInfo() {
        SKPlayerCommand.with().nowPlayingSongInfo?.run {
            binding.includeMusicCover.tvMusicTitle.text = songName
            binding.includeMusicCover.tvMusicAutohr.text = artist
        }
        val adapter = rvMusicList?.let { it.adapter }
        if (null != adapter) {
            if (adapter is PhoneMusicAdapter) {
                adapter.playingSongId = SKPlayerCommand.with().nowPlayingSongId
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun initBottomSheetView(view: View) {
        view.findViewById<View?>(R.id.bottomSheet)?.setOnClickListener {

        }
    }

    private fun findPhoneMusic() {
        // Each new list replaces adapterA's items and refreshes the "Play list" counter. The
        // observer is bound to the view lifecycle, so it stops with the view.
        mViewModel.musicListLiveData.observe(viewLifecycleOwner) {
            adapterA.items = it
            adapterA.notifyDataSetChanged()
            setPlayList()
        }
        lifecycleScope.launch {
            // Mode codes: 100 is list cycle, 200 is single cycle and 300 is shuffle. For these
            // three codes the button icon is set and the player receives the mode. Any other value
            // is still stored in currentPlayMode but changes neither the icon nor the player.
            KSPDataStore.collectMusicRepeatMode {
                currentPlayMode = it
                when (it) {
                    100 -> {
                        binding.includeMusicControl.btnRepeatMode
                            .setImageResource(R.drawable.ic_play_mode_list_cycle)
                        SKPlayerCommand.with().setRepeatMode(it, true)
                    }
                    200 -> {
                        binding.includeMusicControl.btnRepeatMode
                            .setImageResource(R.drawable.ic_play_mode_one_cycle)
                        SKPlayerCommand.with().setRepeatMode(it, true)
                    }

                    300 -> {
                        binding.includeMusicControl.btnRepeatMode
                            .setImageResource(R.drawable.ic_play_mode_random_cycle)
                        SKPlayerCommand.with().setRepeatMode(it, true)
                    }
                    else -> {

                    }
                }
            }
        }
        lifecycleScope.launch {
            // Stored volume is a 0..1 float mapped to a 0..100 bar. For example, 0.4F gives
            // progress 40 and setVolume(0.4F).
            KSPDataStore.collectMusicVolume {
                binding.includeMusicControl.sbVolume.progress = (it * 100).toInt()
                SKPlayerCommand.with().setVolume(it)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPrevious -> {
                Timber.d("上一首")
                SKPlayerCommand.with().skipToPrevious()
            }
            // A player that is playing is paused, and a paused one is resumed. Otherwise a new
            // song is started from the list.
            R.id.btnPlayStop -> {
                val isPlaying = SKPlayerCommand.with().isPlaying
                if (isPlaying) {
                    SKPlayerCommand.with().pauseMusic()
                } else {
                    val isPaused = SKPlayerCommand.with().isPaused
                    if (isPaused) {
                        SKPlayerCommand.with().restoreMusic()
                    } else {
                        // getPlayingItemIndex() is 1-based (0 when no row plays); the list is
                        // 0-based.
                        var index = adapterA.getPlayingItemIndex() - 1
                        // An empty list has nothing to play. Otherwise a stale or negative index
                        // is clamped into the list.
                        if (adapterA.itemCount == 0) return
                        index = index.coerceIn(0 until adapterA.itemCount)
                        val item = adapterA.getItem(index)
                        SKPlayerCommand.with().playMusicById(item?.songId)
                    }
                }
            }
            R.id.btnNext -> {
                Timber.d("下一首")
                SKPlayerCommand.with().skipToNext()
            }
            R.id.btnRepeatMode -> {
                setPlayRepeatMode()
            }
            else -> {

            }
        }
    }

    /**
     * The button shows the pause icon while playing and the play icon otherwise. It reads the
     * player state at call time.
     */
    private fun setPlayState() {
        val isPlaying = SKPlayerCommand.with().isPlaying
        Timber.d("setPlayState: isP = $isPlaying")
        binding.includeMusicControl.btnPlayStop
            .setImageResource(if (isPlaying) R.drawable.ic_local_music_pause else R.drawable.ic_local_music_play)
    }

    /**
     * Does nothing when there is no view or the list is empty.
     */
    private fun setPlayList() {
        val adapter = rvMusicList?.let { it.adapter }
        if (null != adapter) {
            if (adapter is PhoneMusicAdapter) {
                val itemCount = adapter.itemCount
                if (itemCount <= 0) return
                // The index is 1-based and is 0 when nothing plays. Clamping to 1..itemCount turns
                // 0 with 12 songs into "Play list (1/12)".
                var index = adapter.getPlayingItemIndex()
                index = index.coerceIn((1..itemCount))
                binding.includeMusicList.tvMusicCount.text = "Play list ($index/$itemCount)"
            }
        }
    }

    /**
     * The next mode is written to KSPDataStore only. The icon and the player change when the
     * repeat-mode collector sees the new value.
     */
    private fun setPlayRepeatMode() {
        lifecycleScope.launch {
            val currIndex = musicPlayModeArray.indexOf(currentPlayMode)
            // Steps through 300 → 100 → 200 → 300. Starting from 100 (index 1), the next index is
            // 2, which gives 200. A mode not in the array has index -1, so the next index is 0,
            // which gives 300.
            val nextIndex = (currIndex + 1) % musicPlayModeArray.size
            KSPDataStore.putMusicRepeatMode(musicPlayModeArray[nextIndex])
        }
    }

    /**
     * Shows the pause icon whatever the player's actual state is.
     */
    private fun forceChangePlayBtnState() {
        binding.includeMusicControl.btnPlayStop.setImageResource(R.drawable.ic_local_music_pause)
    }

    /**
     * Sets a fresh layout manager and a DevicesAdapter over the given list on every call.
     */
    private fun setDevices(list: List<DeviceData>) {
        binding.rvDevices.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = DevicesAdapter(list)
        }
    }

    /**
     * Removes both player listeners by the same TAG they were registered with, and detaches the
     * view model observer, before the base class teardown runs.
     */
    override fun onDestroy() {
        SKPlayerCommand.with().removeProgressListener(TAG!!)
        SKPlayerCommand.with().removePlayerEventListener(TAG!!)
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }
}
