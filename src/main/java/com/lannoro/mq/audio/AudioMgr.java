package com.lannoro.mq.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Records voice messages from the microphone into WAV files (16-bit mono PCM, 8 kHz). One
 * recording at a time; its callbacks come on the main thread.
 */
public class AudioMgr {

    private static final int RATE = 8000;
    private static AudioMgr instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean recording;
    private volatile Thread worker;

    public interface Callback {
        /**
         * @param duration milliseconds of sound in the file
         */
        void onCompleted(String audioFilePath, long duration);

        void onError(Exception e);

        /**
         * The loudest sample (0..32767) of the last piece read.
         */
        void onRecording(int value);
    }

    public static synchronized AudioMgr getInstance() {
        if (instance == null) {
            instance = new AudioMgr();
        }
        return instance;
    }

    /**
     * Starts recording into a new file under the app's files; {@link #stopRecord()} ends it.
     */
    public void startRecord(Context context, final Callback callback) {
        if (recording) {
            return;
        }
        recording = true;
        final File dir = new File(context.getFilesDir(), "mq_voice");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dir.mkdirs();
                    File file = new File(dir, System.currentTimeMillis() + ".wav");
                    final long bytes = record(file, callback);
                    final String path = file.getAbsolutePath();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCompleted(path, bytes * 1000 / 2 / RATE);
                        }
                    });
                } catch (final Exception e) {
                    if (worker == Thread.currentThread()) {
                        recording = false;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }, "AudioMgr");
        worker = thread;
        thread.start();
    }

    public void stopRecord() {
        recording = false;
    }

    /**
     * Writes the microphone's sound to {@code file} until stopped; returns the bytes of sound.
     */
    private long record(File file, final Callback callback) throws IOException {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE / 5);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        long total = 0;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[44]);
            audioRecord.startRecording();
            byte[] buffer = new byte[size];
            while (recording && worker == Thread.currentThread()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                total += read;
                int max = 0;
                for (int i = 0; i + 1 < read; i += 2) {
                    max = Math.max(max, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
                }
                final int value = max;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRecording(value);
                    }
                });
            }
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
        try (RandomAccessFile wav = new RandomAccessFile(file, "rw")) {
            wav.write(wavHeader(total));
        }
        return total;
    }

    private static byte[] wavHeader(long dataBytes) {
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataBytes));
        put(h, 8, "WAVEfmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, RATE);
        putInt(h, 28, RATE * 2);
        h[32] = 2;
        h[34] = 16;
        put(h, 36, "data");
        putInt(h, 40, (int) dataBytes);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (v >> (8 * i));
        }
    }
}
