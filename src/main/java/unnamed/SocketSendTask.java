/*
 * Sends one message to host:port on whatever thread runs it. It connects with a 60-second timeout,
 * reports the local address, then acts on the body type. Header-only and JSON bodies are written
 * and the socket closed; a file goes to a PushStreamThread; an audio stream goes to the
 * SocketManager's decoder after any running decode is stopped. In the file and stream cases the
 * socket passes to its new owner, so the local reference is cleared and the catch blocks will not
 * close it. When a listener is set, it hears LOCAL_ADDRESS, then ENDING, TIME_OUT or EXCEPTION.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IRequestProgress;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.PushStreamThread;
import com.lannoro.vis.utils.SocketManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

// Socket发送消息任务实现类
public final class SocketSendTask implements Runnable {

    final SocketManager manager;                    // SocketManager
    final String host;                              // 发射主机地址
    final int port;                                 // 发射主机端口
    final IRequestProgress progress;                // 进度条回调
    final MessageHeaderEntity entity;               // 消息体


    public SocketSendTask(SocketManager manager, String host, int port,
                          IRequestProgress progress, MessageHeaderEntity entity) {
        this.manager = manager;
        this.host = host;
        this.port = port;
        this.progress = progress;
        this.entity = entity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public final void run() {
        Socket socket = null;
        try {
            socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(host, port);
            // 60000 ms is a 60-second limit on connecting. Expiry throws SocketTimeoutException,
            // which the first catch reports as TIME_OUT.
            socket.connect(socketAddress, 60000);

            if (progress != null) { // 申请回调
                // Reports the address of the local interface this connection uses, before any data
                // is sent.
                progress.requestProgress(EagvisEnum.RequestProgress.LOCAL_ADDRESS, socket.getLocalAddress().getHostAddress());     // 系统获取本机IP地址回调
            }
            // A null body type makes the switch throw NullPointerException, which the last catch
            // reports as EXCEPTION.
            switch (entity.getMessageBodyType()) {
                case ONLY_HEADER:   // 只发送消息头
                    // toBytes yields the whole encoded message. Closing the output stream also
                    // closes the socket, so the close after it has no further effect.
                    socket.getOutputStream().write(entity.toBytes());
                    socket.getOutputStream().close();
                    socket.close();
                    break;

                case JSON:          // Json类型
                    socket.getOutputStream().write(entity.toBytes());
                    socket.getOutputStream().close();
                    socket.close();
                    break;

                case FILE:          // 文件类型
                    // 开启线程发送文件
                    PushStreamThread pushStreamThread =
                            new PushStreamThread(socket, entity, progress);
                    pushStreamThread.start();
                    // Clearing the reference hands the socket to the thread. Otherwise a later
                    // exception in this method would close a socket the thread is still using.
                    socket = null;
                    break;

                case STREAM:        // 音频流
                    // 发送音频流前停止之前的解码
                    if (manager.xAudioDecode != null) {
                        manager.xAudioDecode.stop();
                    }
                    //音频流之Socket连接
                    manager.xAudioDecodeIng(entity, socket);
                    socket = null;
                    break;
            }
            EagLog.i("clientSocket", "socket 数据发送成功");
            // For file and stream bodies this runs as soon as the work is handed off. ENDING here
            // does not mean the file or audio has been fully sent.
            if (progress != null) { // 申请回调
                progress.requestProgress(EagvisEnum.RequestProgress.ENDING,
                        "成功！");     // 最后的发送结果
            }

        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so it must be caught first to
            // be reported as TIME_OUT rather than EXCEPTION.
            closeQuietly(socket);
            e.printStackTrace();
            if (progress != null) { // 申请回调
                progress.requestProgress(EagvisEnum.RequestProgress.TIME_OUT, e.toString());     // 超时结果
            }

        } catch (IOException e) {
            closeQuietly(socket);
            e.printStackTrace();
            if (progress != null) { // 申请回调
                progress.requestProgress(EagvisEnum.RequestProgress.EXCEPTION, e.toString());     // 异常结果
            }

        } catch (Exception e){
            // Catches runtime failures, such as a null body type or an exception thrown by a
            // progress callback, so they are reported instead of ending the thread.
            closeQuietly(socket);
            e.printStackTrace();
            if (progress != null) { // 申请回调
                progress.requestProgress(EagvisEnum.RequestProgress.EXCEPTION, e.toString());     // 异常结果
            }
        }
    }

    /**
     * Close errors are ignored because a failure is already being reported. The null check covers
     * a socket already handed off.
     */
    private static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
