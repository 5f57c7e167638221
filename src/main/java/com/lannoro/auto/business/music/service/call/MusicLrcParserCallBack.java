/*
 * Callback that receives a list of MusicLrcRow objects through onLrcRows.
 */
package com.lannoro.auto.business.music.service.call;

import com.lannoro.auto.business.music.service.bean.MusicLrcRow;

import java.util.List;

public interface MusicLrcParserCallBack {
    void onLrcRows(List<MusicLrcRow> musicLrcRows);
}
