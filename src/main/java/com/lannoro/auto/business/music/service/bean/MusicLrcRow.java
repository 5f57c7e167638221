package com.lannoro.auto.business.music.service.bean;

/**
 * One parsed lyric row as MusicLrcParserCallBack hands it over; nothing reads its fields.
 */
public class MusicLrcRow {
}
