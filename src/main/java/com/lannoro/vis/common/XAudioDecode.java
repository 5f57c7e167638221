package com.lannoro.vis.common;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.lannoro.vis.utils.EagLog;

import java.nio.ByteBuffer;

import unnamed.AudioDecodeTask;

/**
 * 把音频文件解码成 PCM，在自己的线程里逐块回调（MediaExtractor + MediaCodec）。
 * 用法：newInstance().setAudioPath(path).seekTo(ms).setDecodeLiListener(cb).startAsync()
 */
public class XAudioDecode {

    public static final int STATE_DECODING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_STOPPED = 255;
    private static final long TIMEOUT_US = 10000;

    public long mDecodeTime = 0; // 开始解码的位置（毫秒），-1 表示从头开始
    public long mAudioTime = 0; // 音频总时长（毫秒）
    private String mAudioPath;
    private IXAudioDecodeCallBack mCallBack;
    private MediaExtractor mExtractor;
    private MediaCodec mDecoder;
    private boolean mInputDone = false;
    private volatile int mDecodeState = 0;

    public static XAudioDecode newInstance() {
        return new XAudioDecode();
    }

    public XAudioDecode setAudioPath(String path) {
        mAudioPath = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            mAudioTime = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            mAudioTime = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public XAudioDecode seekTo(int ms) {
        mDecodeTime = ms;
        return this;
    }

    public XAudioDecode setDecodeLiListener(IXAudioDecodeCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public XAudioDecode startAsync() {
        new Thread(new AudioDecodeTask(this, (byte) 0)).start();
        return this;
    }

    /**
     * 停止解码，解码线程随后以 onComplete 结束
     */
    public void stop() {
        mDecodeState = STATE_STOPPED;
    }

    public int getDecodeState() {
        return mDecodeState;
    }

    /**
     * 打开文件的第一条音轨并启动解码器，有开始位置时先定位
     */
    public boolean initMediaDecodec() {
        try {
            mExtractor = new MediaExtractor();
            mExtractor.setDataSource(mAudioPath);
            for (int i = 0; i < mExtractor.getTrackCount(); i++) {
                MediaFormat format = mExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    mExtractor.selectTrack(i);
                    mDecoder = MediaCodec.createDecoderByType(mime);
                    mDecoder.configure(format, null, null, 0);
                    mDecoder.start();
                    if (mDecodeTime > 0) {
                        mExtractor.seekTo(mDecodeTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    }
                    if (mDecodeState != STATE_STOPPED) {
                        mDecodeState = STATE_DECODING;
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            EagLog.e(EagvisConstants.TAG_(this), "解码器初始化失败：" + e);
        }
        return false;
    }

    /**
     * 送入一帧数据并取出已解码的 PCM；读到结尾时状态变为 STATE_FINISHED，出错时为 ERROR_ID_FILE_ERROR
     */
    public void decodeAudioToPCM() {
        if (mDecodeState != STATE_DECODING) {
            return;
        }
        try {
            if (!mInputDone) {
                int in = mDecoder.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    ByteBuffer buffer = mDecoder.getInputBuffer(in);
                    int size = mExtractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        mDecoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        mInputDone = true;
                    } else {
                        mDecoder.queueInputBuffer(in, 0, size, mExtractor.getSampleTime(), 0);
                        mExtractor.advance();
                    }
                }
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int out = mDecoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (out >= 0) {
                ByteBuffer buffer = mDecoder.getOutputBuffer(out);
                byte[] pcm = new byte[info.size];
                buffer.position(info.offset);
                buffer.get(pcm);
                mDecoder.releaseOutputBuffer(out, false);
                if (mCallBack != null) {
                    mCallBack.onDecode(pcm);
                }
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 && mDecodeState == STATE_DECODING) {
                    mDecodeState = STATE_FINISHED;
                }
            }
        } catch (Exception e) {
            EagLog.e(EagvisConstants.TAG_(this), "解码异常：" + e);
            mDecodeState = IXAudioDecodeCallBack.ERROR_ID_FILE_ERROR;
        }
    }

    public void callBackComplete() {
        release();
        if (mCallBack != null) {
            mCallBack.onComplete();
        }
    }

    public void callBackError(int error) {
        release();
        if (mCallBack != null) {
            mCallBack.onFail(error);
        }
    }

    private void release() {
        try {
            if (mDecoder != null) {
                mDecoder.stop();
                mDecoder.release();
            }
            if (mExtractor != null) {
                mExtractor.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDecoder = null;
        mExtractor = null;
    }
}
