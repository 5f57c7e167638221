/*
 * Writes log lines to Logcat under a shared tag prefix and can also append timestamped copies to a
 * per-day file on external storage. File output starts only after initLog(true) creates and starts
 * the static WriteThread; until then, every level method skips the file step because writeThread
 * is null. Callers on any thread add formatted lines to the thread's concurrent queue. The thread
 * drains that queue while holding its lock, waits on the lock when the queue is empty, and is
 * woken by enqueue through awake.
 */
package com.lannoro.auto.business.dact.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ELogUtils {
    /**
     * Stays null until initLog(true); each call with true creates and starts a new thread and
     * replaces this reference.
     */
    private static WriteThread writeThread;
    private static boolean MYLOG_WRITE_TO_FILE = false;
    private static final String TAG_SUFFX = "MAuto2024_";
    /**
     * SimpleDateFormat is not thread-safe, so createMessage synchronizes on this instance before
     * formatting.
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");// 日期格式
    private static String MYLOG_PATH_SDCARD_DIR = "/eagvis/log/";// 日志文件在sdcard中的路径
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;// sd卡中日志文件的最多保存天数
    private static String MYLOGFILEName = "local_log.txt";// 本类输出的日志文件名称
    /**
     * Produces the date prefix of the log file name, so a new file is used once the date changes.
     */
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式

    public static void initLog(boolean isWriteLog) {
        if (isWriteLog) {
            MYLOG_WRITE_TO_FILE = isWriteLog;
            writeThread = new WriteThread();
            writeThread.start();
        }
    }

    /**
     * Always returns true, so every level method logs; the getInstance result is discarded.
     */
    private static boolean isDebug() {
        EagvisApplication.getInstance();
        return true;
    }

    /**
     * Returns false if reading the application info throws.
     */
    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 得到tag,方便都是用类名作为tag
     */
    public static String TAG(Object object) {
        // A String argument is used as the name itself, so TAG("Main") gives "MAuto2024_Main"; any
        // other object contributes its class's simple name; null fails the instanceof test and
        // throws NullPointerException at getClass.
        if (object instanceof String) {
            return TAG_SUFFX + (String) object;
        } else {
            return TAG_SUFFX + object.getClass().getSimpleName();
        }
    }

    /**
     * Logcat receives the bare text, while the file line gets a timestamp, the level letter and
     * the tag.
     */
    public static void d(String tag, String text) {// d的log
        if (isDebug()) {
            Log.d(tag, createMessage(text));
            if (writeThread != null) {
                // 存储到sdcard
                writeThread.enqueue(createMessage("d", tag, createMessage(text)));
            }
        }
    }

    public static void e(String tag, String text) {//e的log
        if (isDebug()) {
            Log.e(tag, createMessage(text));
            if (writeThread != null) {
                // 存储到sdcard e的log
                writeThread.enqueue(createMessage("e", tag, createMessage(text)));
            }
        }
    }

    public static void i(String tag, String text) {// i的log
        if (isDebug()) {
            Log.i(tag, createMessage(text));
            if (writeThread != null) {
                // 存储到sdcard i的log
                writeThread.enqueue(createMessage("i", tag, createMessage(text)));
            }
        }
    }

    /**
     * v and w also overwrite MYLOG_WRITE_TO_FILE, but whether they queue a file line still depends
     * only on writeThread.
     */
    public static void v(String tag, String text, boolean isWriteLog) {// v的log
        if (isDebug()) {
            MYLOG_WRITE_TO_FILE = isWriteLog;
            Log.v(tag, createMessage(text));
            if (writeThread != null) {
                // 存储到sdcard v的log
                writeThread.enqueue(createMessage("v", tag, createMessage(text)));
            }
        }
    }

    public static void w(String tag, String text, boolean isWriteLog) {// w的log
        if (isDebug()) {
            MYLOG_WRITE_TO_FILE = isWriteLog;
            Log.w(tag, createMessage(text));
            if (writeThread != null) {
                // 存储到sdcard w的log
                writeThread.enqueue(createMessage("w", tag, createMessage(text)));
            }
        }
    }

    private static String createMessage(String text) {
        return text;
    }

    /**
     * Fields are joined by four spaces in the order time, level, tag, text, e.g. a timestamp, then
     * "e", then "MAuto2024_Main", then the message.
     */
    private static String createMessage(String level, String tag, String text) {
        Date nowtime = new Date();
        String time;
        synchronized (myLogSdf) {
            time = myLogSdf.format(nowtime);
        }
        return time + "    " + level + "    " + tag + "    " + text;
    }


    /**
     * Single consumer that appends queued lines to the day's log file, one line per entry.
     */
    public static class WriteThread extends Thread {
        private ConcurrentLinkedQueue<String> mQueue;
        private Object lock = new Object();
        /**
         * 判断是否该写文件线程额外去写文件
         */
        private volatile boolean isRunning = false;

        /**
         * Creates the log directory under the external storage root if it is absent; the result of
         * mkdirs is not checked.
         */
        public WriteThread() {
            mQueue = new ConcurrentLinkedQueue<String>();
            File destDir = new File(Environment.getExternalStorageDirectory() + MYLOG_PATH_SDCARD_DIR);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            isRunning = true;
        }

        /**
         * If createNewFile fails, the error is printed and the File is still returned, leaving the
         * FileWriter in recordStringLog to fail or create the file.
         */
        public File getLogFile() {
            //以天为单位分割日志文件
            Date nowtime = new Date();
            String time = logfile.format(nowtime);
            File destDir = new File(Environment.getExternalStorageDirectory() + MYLOG_PATH_SDCARD_DIR);
            File file = new File(destDir.toString(), time + "_" + MYLOGFILEName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return file;
        }

        /**
         * Returns null when external storage is not mounted.
         */
        public String getPath() {
            if (exist()) {
                return Environment.getExternalStorageDirectory().toString();
            }
            return null;
        }

        public boolean exist() {
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        }


        /**
         * 添加进队列
         */
        public void enqueue(String log) {
            // The queue is lock-free, so producers add entries without holding lock.
            mQueue.add(log);
            // 判断写线程是否正在运行
            boolean isRunning = isRunning();

            // While a drain is running, its loop picks up the new entry itself, so no notify is
            // needed.
            if (!isRunning) {
                awake();
            }
        }

        /**
         * 返回状态
         */
        public boolean isRunning() {
            return isRunning;
        }

        public void awake() {
            // notify must be called while holding lock's monitor, or it throws
            // IllegalMonitorStateException.
            synchronized (lock) {
                lock.notify();
            }
        }

        /**
         * 如果队列不为空，则取出栈顶Log实体， 格式转换为String， 然后记录进文件 文件读写模式为FileWriter的追加模式
         */
        @Override
        public void run() {
            // mRun is never set to false, so the loop runs for the lifetime of the thread.
            boolean mRun = true;
            while (mRun) {
                synchronized (lock) {
                    isRunning = true;
                    // Each entry's exception is caught and printed, so one failed write does not
                    // stop the rest of the drain.
                    while (!mQueue.isEmpty()) {
                        try {
                            String log = mQueue.poll();
                            recordStringLog(log);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isRunning = false;
                    try {
                        // Rechecks the queue before waiting so that a non-empty queue does not
                        // leave the thread asleep; an interrupt is printed and the loop continues.
                        if (mQueue.isEmpty()) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Reopens the day's file in append mode for every entry and closes it again in finally, so
         * each line reaches the file before the next is written.
         */
        public void recordStringLog(String log) {
            FileWriter fileWriter = null;
            BufferedWriter writer = null;
            try {
                // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
                fileWriter = new FileWriter(getLogFile(), true);
                writer = new BufferedWriter(fileWriter);
                writer.write(log);
                writer.newLine();
                writer.close();
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 打开日志文件并写入日志
     **/
    private static void writeLogtoFile(String mylogtype, String tag, String text) {// 新建或打开日志文件
        Date nowtime = new Date();
        String time = logfile.format(nowtime);
        String needWriteMessage = myLogSdf.format(nowtime) + "    "
                + mylogtype + "    " + tag + "    " + text;
        File destDir = new File(Environment.getExternalStorageDirectory() + MYLOG_PATH_SDCARD_DIR);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File file = new File(destDir.toString(), time + "_" + MYLOGFILEName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            FileWriter filerWriter = new FileWriter(file, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
