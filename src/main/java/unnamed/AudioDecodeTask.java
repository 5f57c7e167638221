/*
 * Runs one decode pass of an XAudioDecode. It initializes the decoder, then calls decodeAudioToPCM
 * repeatedly until the state leaves STATE_DECODING. A finished or stopped state ends in
 * callBackComplete, and any other state is passed to callBackError as its code. A failed setup or
 * a thrown exception reports -1.
 */
package unnamed;

import com.lannoro.vis.common.XAudioDecode;

public final class AudioDecodeTask implements Runnable {
    final XAudioDecode decoder;

    private AudioDecodeTask(XAudioDecode decoder) {
        this.decoder = decoder;
    }

    public AudioDecodeTask(XAudioDecode decoder, byte unused) {
        this(decoder);
    }

    @Override
    public final void run() {
        try {
            // A decode time at or past mAudioTime becomes -1 before setup; for example, 5000
            // against an audio time of 4000 is reset.
            if (decoder.mDecodeTime >= decoder.mAudioTime) {
                decoder.mDecodeTime = -1;
            }
            if (decoder.initMediaDecodec()) {
                System.currentTimeMillis();
                do {
                    decoder.decodeAudioToPCM();

                } while (decoder.getDecodeState() == XAudioDecode.STATE_DECODING);
                // 正常解码结束
                if (decoder.getDecodeState() == XAudioDecode.STATE_FINISHED || decoder.getDecodeState() == XAudioDecode.STATE_STOPPED) {
                    decoder.callBackComplete();
                } else {
                    decoder.callBackError(decoder.getDecodeState());
                }
            } else {
                decoder.callBackError(-1);
            }
        } catch (Exception e) {
            // Exceptions are printed and reported through the error callback.
            e.printStackTrace();
            decoder.callBackError(-1);
        }
    }
}
