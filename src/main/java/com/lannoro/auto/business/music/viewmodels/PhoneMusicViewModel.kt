/*
 * Supplies the music screen with its song list through musicListLiveData. When the observed
 * lifecycle is created, it queries the list once. If the shared play list in SKPlayerCommand
 * already has songs, that list is reused. Otherwise local songs are scanned, published and stored
 * as the play list, so later queries skip the scan.
 */
package com.lannoro.auto.business.music.viewmodels

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lannoro.auto.framework.base.BaseViewModel
import com.lannoro.auto.player.SKPlayerCommand
import com.lannoro.auto.player.bean.SongInfo

import kotlinx.coroutines.launch

class PhoneMusicViewModel(application: Application) : BaseViewModel(application) {

    private val _musicListLiveData = MutableLiveData<List<SongInfo>>()
    val musicListLiveData: LiveData<List<SongInfo>> = _musicListLiveData

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        queryMusicList()
    }

    fun queryMusicList() {
        // viewModelScope runs on the main dispatcher, so both branches may assign LiveData.value
        // directly.
        viewModelScope.launch {
            if (SKPlayerCommand.with().getPlayList().isEmpty()) {
                SKPlayerCommand.with().querySongInfoInLocal(getApplication()).also {
                    _musicListLiveData.value = it
                    // The player gets a new mutable copy, so the list published to observers is a
                    // separate object from the one the player holds.
                    SKPlayerCommand.with().updatePlayList(it.toMutableList())
                }
            } else {
                _musicListLiveData.value = SKPlayerCommand.with().getPlayList()
            }
        }
    }
}
