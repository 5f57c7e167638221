/*
 * Streams decoded audio over one already-connected socket. onDecode writes and flushes each
 * non-empty chunk at once, and onComplete or onFail closes the socket to end the transfer. Write
 * errors are only printed, so the decoder is not told when the connection drops.
 */
package unnamed;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.IXAudioDecodeCallBack;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.SocketManager;

import java.io.IOException;
import java.net.Socket;

//  把解码后的音频数据通过socket发送出去的回调
public final class AudioDecodeSocketCallback implements IXAudioDecodeCallBack {

    final SocketManager manager;        // 本身的Socket管理类
    final Socket socket;                // 发送音频数据的socket

    public AudioDecodeSocketCallback(SocketManager sManager, Socket socket) {
        this.manager = sManager;
        this.socket = socket;
    }

    @Override
    public final void onDecode(byte[] audioByte) {  // 解码数据回调
        // Empty chunks are skipped, so no zero-length write or flush happens. A null array would
        // throw here rather than be skipped.
        if (audioByte.length > 0) {
            try {
                socket.getOutputStream().write(audioByte);
                // Flushing after every chunk pushes it to the peer right away instead of leaving
                // it in the stream's buffer.
                socket.getOutputStream().flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onComplete() {
        try {
            EagLog.e("xiong2", "发送结束标识-2");
            // Closing a socket's output stream also closes the socket, so the close on the next
            // line has no further effect.
            socket.getOutputStream().close();
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFail(int failCode) {
        EagLog.e(EagvisConstants.TAG_(this), "解码失败");
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
