/*
 * Streams a file's bytes over a connected socket on its own thread. The first chunk is prefixed
 * with the serialized message header, and the cumulative byte count goes to the progress callback.
 * A numeric command parameter sets a start offset as a percentage of the file. stopPush and the
 * end of pushFileBytes read and write stop and pushingStatus under the thread's monitor, so for
 * one stopPush call exactly one side invokes onStoped.
 */
package com.lannoro.vis.utils;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IRequestProgress;
import com.lannoro.vis.common.IStopPushing;
import com.lannoro.vis.entity.MessageHeaderEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PushStreamThread extends Thread {
    private Socket socket;
    private MessageHeaderEntity messageHeaderEntity;
    private IRequestProgress sendCallback;
    // Volatile so the copy loop sees a stop request without taking the lock.
    private volatile boolean stop = false;
    private PushingStatus pushingStatus = PushingStatus.PREPARING;
    private IStopPushing iStopPushing;

    public PushStreamThread(Socket socket, MessageHeaderEntity messageHeaderEntity, IRequestProgress sendCallback) {
        this.socket = socket;
        this.messageHeaderEntity = messageHeaderEntity;
        this.sendCallback = sendCallback;
            }

    @Override
    public void run() {
        pushFileBytes(this.socket, this.messageHeaderEntity, this.sendCallback);
    }

    public void stopPush( IStopPushing iStopPushing){
        boolean finished;
        // Setting stop and reading the status in one locked step pairs with the block that marks
        // the push finished. If pushing has already finished, onStoped runs here; otherwise
        // pushFileBytes will see stop and call it.
        synchronized (this) {
            this.iStopPushing = iStopPushing;
            this.stop = true;
            finished = pushingStatus.equals(PushingStatus.PUSHING_FINISHED);
        }

        if(finished){
            this.iStopPushing.onStoped();
        }

        EagLog.i("alder", "iStopPushing="+this.iStopPushing);
    }

    private void pushFileBytes(Socket socket, MessageHeaderEntity messageHeaderEntity, IRequestProgress callback)
    {
        // A stop requested before any bytes are sent: report ENDING, close the socket and call
        // onStoped right away. The return skips PUSHING_FINISHED, so stopPush, which saw an
        // earlier status, never calls onStoped a second time.
        pushingStatus = PushingStatus.PUSHING;
        if(stop){
            if (callback != null) {
                callback.requestProgress(EagvisEnum.RequestProgress.ENDING, "OK");
            }
            try {
                socket.getOutputStream().close();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            EagLog.i("alder", "1.pushFileBytes 停止状态:"+stop+"  iStopPushing="+iStopPushing);
            iStopPushing.onStoped();

            return;
        }
        File f = new File(messageHeaderEntity.getFileName());
        FileInputStream fileInputStream = null;
        try
        {
            EagLog.e(EagvisConstants.TAG_(this), "文件路径：" + f.getAbsolutePath() + File.separatorChar);
            EagLog.e(EagvisConstants.TAG_(this), f.getName());
            EagLog.e(EagvisConstants.TAG_(this), "缓冲流媒体到 CarHub 文件:" + f.getName());
            if (f.exists())
            {
                fileInputStream = new FileInputStream(f);
                EagLog.e(EagvisConstants.TAG_(this), "文件名字节长度：" + f.getName().getBytes().length);
                EagLog.e(EagvisConstants.TAG_(this), "文件长度：" + f.length());
                EagLog.e(EagvisConstants.TAG_(this), "开始传输文件");
                byte[] b = new byte[EagvisConstants.SOCKET_STREAM_LENGTH];

                long fulllen = f.length();
                long hasSkipLen = 0;
                // Example: parameter "50" on a 1000-byte file gives ratio 0.5 and skips 500 bytes.
                // "150" is capped at ratio 1, so the skip never passes the file length.
                if(EagvisUtils.isNumeric(messageHeaderEntity.getCommandParameter().trim())){
                    float ratio = Float.valueOf(messageHeaderEntity.getCommandParameter()) / 100;
                    ratio = ratio > 1 ? 1 : ratio;
                    hasSkipLen = (long) (fulllen * ratio);

                    EagLog.i(EagvisConstants.TAG_(this), "播放位置：" + messageHeaderEntity.getCommandParameter() + "%,第 "+hasSkipLen+" 个字节处。");
                }

                long startTime = System.currentTimeMillis();
                fileInputStream.skip(hasSkipLen);
                int len;
                int count = 0;
                long allLen = 0;
                while ((len = fileInputStream.read(b)) != -1) {
                    // Stop is checked after each read, so the chunk just read is dropped and not
                    // sent.
                    if (stop) {

                        EagLog.i("alder", "2.pushFileBytes 停止状态:"+stop);

                        break;
                    }
                    // A short read copies the valid bytes into an exact-length array so that write
                    // sends len bytes; b keeps that shorter length for any later read.
                    if (len < b.length) {
                        byte[] bufferBody = new byte[len];
                        System.arraycopy(b, 0, bufferBody, 0, len);
                        EagLog.e(EagvisConstants.TAG_(this), "bufferBody:" + bufferBody.length + ",realSize:" + len);
                        b = bufferBody;
                    }
                    allLen = allLen + len;
                    EagLog.e(EagvisConstants.TAG_(this), "总长：" + fulllen + ",累计：" + allLen + "，次数：" + count
                    + ",本次实际大小：" + len + ",缓存大小：" + b.length);
                    // the first packet carries the message header in front of the data
                    if (count == 0) {
                        // Header and data are merged so one write sends both: a 20-byte header and
                        // a 1000-byte chunk go out as 1020 bytes.
                        byte[] bufferHead = messageHeaderEntity.toBytes();
                        byte[] buffer = SocketUtils.byteMerger(bufferHead, bufferHead.length, b, b.length);
                        socket.getOutputStream().write(buffer);
                    } else {
                        socket.getOutputStream().write(b);
                    }
                    count++;
                    socket.getOutputStream().flush();
                    if (callback != null) {
                        // The value reports data bytes sent since the start offset; skipped bytes
                        // and header bytes are not counted.
                        callback.requestProgress(EagvisEnum.RequestProgress.STARTING, String.valueOf(allLen));
                    }
                }
                long endTime = System.currentTimeMillis();
                // Reached both at end of file and after a stop; either way the socket is closed
                // and ENDING "OK" is reported.
                socket.getOutputStream().close();
                socket.close();
                fileInputStream.close();
                if (callback != null) {
                    callback.requestProgress(EagvisEnum.RequestProgress.ENDING, "OK");
                }
            }
            else
            {
                EagLog.e(EagvisConstants.TAG_(this), "文件不存在");
                callback.requestProgress(EagvisEnum.RequestProgress.EXCEPTION, "文件不存在，注意权限。");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a write to a closed socket, releases the file and socket
            // before reporting EXCEPTION with the exception text.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (callback != null)
            {
                callback.requestProgress(EagvisEnum.RequestProgress.EXCEPTION, e.toString());
            }
            EagLog.e(EagvisConstants.TAG_(this), "传输异常：" + e);
        }

        boolean stopped;
        // Marked finished under the lock in the same step that reads stop, so a concurrent
        // stopPush and this block never both miss or both call onStoped.
        synchronized (this) {
            pushingStatus = PushingStatus.PUSHING_FINISHED;
            stopped = stop;
        }

        if(stopped) {
            try {
                socket.getOutputStream().close();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            EagLog.i("alder", "3.pushFileBytes 停止状态:" + stop);
            iStopPushing.onStoped();
        }
    }
}
