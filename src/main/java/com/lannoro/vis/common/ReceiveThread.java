/*
 * Serves one accepted socket on its own thread, reading in 256 KB blocks and turning the bytes
 * into IReceiveThread callbacks. A first read of exactly one byte, or end of stream before any
 * data, is a heartbeat answered with the manufacturer and model. Otherwise the first 512 bytes are
 * a JSON header parsed into MessageHeaderEntity, whose body type decides the rest: ONLY_HEADER and
 * JSON go to completeReceiving at end of stream, FILE is written under the storage root and then
 * reported, STREAM goes out in frames through onReceiveStream. The loop ends at end of stream,
 * after a heartbeat or on any exception, then the streams are closed.
 */
package com.lannoro.vis.common;

import static com.lannoro.vis.common.EagvisConstants.TAG_;

import android.os.Build;

import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.SocketUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveThread extends Thread {

    private InputStream inputStream = null; // 输入的字节流

    /**
     * Host address text without the port; passed to every callback and used as the folder name for
     * TEMP files.
     */
    private String remoteIp = ""; // 远程IP地址

    /**
     * Decides in getOutputFilePath whether a file gets a storage path (EAGVIS) or null (CLIENT).
     */
    private EagvisEnum.ListenType runPlatform; // 平台，是Eagvis 还是手机客户端

    private IReceiveThread receiveThread; // 回调方法，此方法由被调对象来实现
    // 接收数据回调、接收完成回调、接收异常回调、接收字节流回调等

    private Socket socket;

    /**
     * Built by ListenThread for each accepted socket; the thread reads the socket's input and
     * answers heartbeats on its output.
     */
    ReceiveThread(EagvisEnum.ListenType runPlatform, Socket socket,
                  IReceiveThread processingThread) {
        try {
            this.socket = socket;
            this.inputStream = socket.getInputStream();
            this.remoteIp = ((InetSocketAddress) socket.getRemoteSocketAddress()).getAddress().getHostAddress();
            EagLog.i(TAG_(this), "远程通信 IP：" + remoteIp);
            this.receiveThread = processingThread;
            this.runPlatform = runPlatform;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        EagLog.e(TAG_(this),"远程连接到本地的"
                + " socket 开始等待接收数据");
        DataInputStream dataInputStream = null;
        FileOutputStream fos = null;
        // Bytes after the header not yet delivered or written; starts empty and is replaced after
        // each merge.
        byte[] body = new byte[0];
        // Size of the latest read, or -1 at end of stream; kept outside the loop so the catch
        // blocks can log it.
        int realsize = 0;
        // 累计写入文件的字节数
        long oldLength = 0;
        // 读取次数，0 表示第一次接收数据
        int readCount = 0;
        // 通过InputStream创建一个数据输入流
        dataInputStream = new DataInputStream(inputStream);
        // Null until the first data read parses the header; every later branch depends on it.
        MessageHeaderEntity headerEntity = null; // 头信息实体类
        JSONObject headerJson = null; // 头信息JSON
        byte[] readDataSpace;

        while (true) {

            synchronized (this) {
                // Each pass allocates a fresh SOCKET_STREAM_LENGTH buffer; read returns whatever
                // has arrived, from 1 up to 262144 bytes, or -1 once the peer has closed its
                // output.
                try {
                    // 有数据传输的时候继续循环，否则阻塞等待客户端输入数据
                    readDataSpace = new byte[EagvisConstants.SOCKET_STREAM_LENGTH];
                    // 通过DataInputStream读取inputstream携带的流
                    realsize = dataInputStream.read(readDataSpace);
                    EagLog.i(TAG_(this),"realSize:" + realsize);

                    /*心跳包数据，返回设备名称*/
                    if (realsize == 1 && readCount == 0) {

                        // A single byte as the first read is the heartbeat probe; the reply is
                        // "manufacturer model" in the platform default charset, and the thread
                        // then stops without reading further.
                        String model = Build.MODEL;
                        String manufacturer = Build.MANUFACTURER;
                        String remoteName = manufacturer + " " + model;
                        socket.getOutputStream().write(remoteName.getBytes());
                        socket.getOutputStream().flush();
                        EagLog.i(TAG_(this), "远程心跳包----------" + manufacturer
                                + "  " + model);

                        break;
                    }

                    // 保存接收到的数据到本地，当realsize=-1表示服务器端已经完成数据发送

                    if (realsize == -1) {
                        // End of stream before any data gets the same name reply as a one-byte
                        // probe.
                        if (readCount == 0) {

                            String model = Build.MODEL;
                            String manufacturer = Build.MANUFACTURER;
                            String remoteName = manufacturer + " " + model;
                            socket.getOutputStream().write(remoteName.getBytes());
                            socket.getOutputStream().flush();
                            EagLog.i(TAG_(this), "远程心跳包----------" + manufacturer
                                    + "  " + model);

                        } else {

                            EagLog.i(TAG_(this), "headEntity.getMessageBodyType:" + headerEntity.getMessageBodyType());
                            EagLog.i(TAG_(this), "******MessageBody:" + headerEntity.getMessageBody());

                            if (headerEntity.getMessageBodyType().equals(
                                    EagvisEnum.MessageBodyType.ONLY_HEADER)) {// 只有头信息
                                receiveThread.completeReceiving(remoteIp, headerEntity);
                            } else if (headerEntity.getMessageBodyType().equals(
                                    EagvisEnum.MessageBodyType.JSON)) {// body消息体为JSON字符串
                                // The whole accumulated body becomes the message text in the
                                // default charset; wrap(body).array() returns body itself, and
                                // trim drops zero or space padding at either end.
                                headerEntity.setMessageBody(new String(ByteBuffer
                                        .wrap(body).array()).trim());
                                EagLog.i(TAG_(this), "线程 ReceiveThread 中 json 数据："
                                        + headerEntity.getMessageBody());
                                receiveThread.completeReceiving(remoteIp, headerEntity);
                            } else if (headerEntity.getMessageBodyType().equals(
                                    EagvisEnum.MessageBodyType.FILE)) {// body消息体为文件
                                // The final part, below 256 KB, is written and flushed; the header
                                // passed on carries the full storage path set when the file was
                                // opened.
                                EagLog.e(TAG_(this) + this.getClass().getSimpleName(), "写入最终文件：" + realsize);
                                fos.write(body);
                                oldLength += body.length;
                                EagLog.e(TAG_(this), "累计写入：" + oldLength);
                                fos.flush();
                                receiveThread.completeReceiving(remoteIp, headerEntity);
                            } else if (headerEntity.getMessageBodyType().equals(
                                    EagvisEnum.MessageBodyType.STREAM)) {// body消息体为字节流
                                EagLog.e(TAG_(this) + this.getClass().getSimpleName(), "最后一次输出字节流：" + body.length);
                                // Final frame: status -1 for a plain stream, -2 when
                                // commandParameter is non-empty; streams never reach
                                // completeReceiving.
                                if (headerEntity.getCommandParameter() == null || "".equals(headerEntity.getCommandParameter())) {
                                    receiveThread.onReceiveStream(remoteIp, headerEntity, -1, body);
                                } else {
                                    receiveThread.onReceiveStream(remoteIp, headerEntity, -2, body);
                                }

                                EagLog.e(TAG_(this) + this.getClass().getSimpleName(), "文件名：" + headerEntity.getFileName()
                                        + "当前线程名：" + this.getName() + "   ID:" + this.getId());
                            }
                        }
                        break;
                    }

                    if (readCount == 0) { // 第一次读取数据，包含头信息
                        // A short first read is topped up with readFully until the header is
                        // complete, e.g. realsize 100 reads 412 more and then counts as 512,
                        // leaving no body bytes; if the stream ends first, EOFException ends the
                        // thread through the IOException catch.
                        if (realsize < EagvisConstants.HEAD_INFOS_LENGTH) {
                            dataInputStream.readFully(readDataSpace, realsize,
                                    EagvisConstants.HEAD_INFOS_LENGTH - realsize);
                            realsize = EagvisConstants.HEAD_INFOS_LENGTH;
                        }
                        byte[] dst = new byte[EagvisConstants.HEAD_INFOS_LENGTH];

                        // 由于数组前面是头信息
                        System.arraycopy(readDataSpace, 0, dst, 0, EagvisConstants.HEAD_INFOS_LENGTH);

                        // trim removes characters up to U+0020, so zero bytes padding the header
                        // to 512 do not break parsing; invalid JSON ends the thread through the
                        // JSONException catch with no callback.
                        String head = new String(ByteBuffer.wrap(dst).array())
                                .trim();
                        EagLog.e(TAG_(this), "头信息(" + head.length()
                                + "):" + head);
                        headerJson = new JSONObject(head);
                        EagLog.i(TAG_(this), "JSON" + " 头信息("
                                + headerJson.toString().length() + "):"
                                + headerJson.toString());

                        headerEntity = new MessageHeaderEntity();
                        // 根据JSON填充消息头字段
                        headerEntity.setDeclaredFields(headerJson);
                        EagLog.e(TAG_(this),
                                "转换后的 MessageBody：" + headerEntity.getMessageBody());
                        // Bytes of the first read past the header start the body, e.g. realsize
                        // 1000 leaves 488; for STREAM the callback next gets status 0 with the 512
                        // header bytes, while these body bytes wait for the next merge.
                        body = new byte[realsize
                                - EagvisConstants.HEAD_INFOS_LENGTH];
                        System.arraycopy(readDataSpace, dst.length, body, 0,
                                realsize - EagvisConstants.HEAD_INFOS_LENGTH);

                        // 初始化消息头信息，接收随后类型的数据后再判断状态
                        if (headerEntity.getMessageBodyType().equals(EagvisEnum.MessageBodyType.STREAM)) {
                            // 此状态 0 表示开始接收头，调用方法
                            receiveThread.onReceiveStream(remoteIp, headerEntity, 0, dst);
                        } else {
                            EagLog.e(TAG_(this), "头信息处理完成后，剩余属于body的字节数:" + body.length);

                            // 当前类型是文件
                            if (headerEntity.getMessageBodyType().equals(
                                    EagvisEnum.MessageBodyType.FILE)) {
                                EagLog.e(TAG_(this), "收到 " + remoteIp
                                        + " 发来的文件:" + headerEntity.getSimpleFileName());
                                // The resolved path replaces the header's file name so the final
                                // completeReceiving reports where the file went; opening the
                                // FileOutputStream truncates any existing file at that path.
                                String fileName = getOutputFilePath(headerEntity);
                                File file = new File(fileName);
                                EagLog.e(TAG_(this), "文件存储路径:" + fileName);
                                fos = new FileOutputStream(file);
                                headerEntity.setFileName(fileName);
                                EagLog.e(TAG_(this), "开始接收文件,初始化...");
                            }

                        }
                    } else {// 第二次后读数据
                        byte[] buffer = null;
                        // byteMerger is given the pending body with its length and the new block
                        // with realsize, since only that many bytes of readDataSpace were filled.
                        buffer = SocketUtils.byteMerger(body, body.length, readDataSpace, realsize);
                        // 如果是字节流数据，判断大小，每次合并后判断长度，大于满帧大小，输出
                        if (headerEntity.getMessageBodyType().equals(EagvisEnum.MessageBodyType.STREAM)) {
                            // 满帧大小
                            if (buffer.length >= EagvisConstants.SOCKET_STREAM_LENGTH) {
                                if (headerEntity.getCommandParameter() == null || "".equals(headerEntity.getCommandParameter())) {// 只是字节流
                                    receiveThread.onReceiveStream(remoteIp, headerEntity, 1, buffer);
                                } else { // 带命令参数的字节流
                                    receiveThread.onReceiveStream(remoteIp, headerEntity, 2, buffer);
                                }

                                EagLog.e(TAG_(this), "输出字节流：" + buffer.length);
                                buffer = new byte[0];// 置0
                            }
                        } else if ((headerEntity.getMessageBodyType().equals(EagvisEnum.MessageBodyType.FILE))) { // 文件
                            // Files are written in chunks of at least 256 KB the same way; for
                            // ONLY_HEADER and JSON the merged bytes keep growing until end of
                            // stream.
                            if (buffer.length >= EagvisConstants.SOCKET_STREAM_LENGTH) {
                                fos.write(buffer);
                                oldLength += buffer.length;
                                EagLog.e(TAG_(this), "累计写入：" + oldLength);
                                buffer = new byte[0];
                            }
                        }
                        body = buffer;
                    }
                    // Incremented only after a pass that neither ended nor failed, so readCount 0
                    // means no data has been handled yet.
                    readCount++;

                } catch (JSONException e) {
                    e.printStackTrace();
                    EagLog.e(TAG_(this), "realSize:" + realsize + ";阻塞读取时异常（JSONException）：" + e);
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    EagLog.e(TAG_(this), "realSize:" + realsize + ";阻塞读取时异常（IOException）：" + e);
                    break;
                } catch (Exception e) {
                    // An exception while handling end of stream gets a short log line instead of a
                    // stack trace; every exception ends the connection.
                    if (realsize == -1) {
                        EagLog.e(TAG_(this), "远程心跳<><><><><><><><><>");
                    } else {
                        e.printStackTrace();
                        EagLog.e(TAG_(this), "realSize:" + realsize + ";阻塞读取时异常（Exception）：" + e);
                    }
                    break;
                }
            }
        }
        // Closing the socket's input stream also closes the socket; the file stream exists only if
        // a FILE header arrived.
        try {
            inputStream.close();
            if (fos != null) {
                fos.close();
            }
            EagLog.e(TAG_(this), "接收数据线程正常结束。");
        } catch (IOException e) {
            e.printStackTrace();
            EagLog.e(TAG_(this), "数据接收完成，但是释放资源时（Close）异常：" + e);
        }
    }

    /**
     * For EAGVIS builds root/category folder/simple file name, e.g. MUSIC and "a.mp3" give
     * .../EAGVIS/Music/a.mp3; TEMP adds the sender's IP as one more folder.
     */
    private String getOutputFilePath(MessageHeaderEntity headerEntity) {
        if (this.runPlatform.equals(EagvisEnum.ListenType.CLIENT)) {// 如果是客户端
            return null;
        } else { // 如果是Eagvis系统
            String rootPath = EagvisConstants.getEagvisStorageRoot();
            switch (headerEntity.getFileCategory()) {
                case MOVIES:
                    rootPath += File.separator + "Movies";
                    break;
                case MUSIC:
                    rootPath += File.separator + "Music";
                    break;
                case PICTURES:
                    rootPath += File.separator + "Pictures";
                    break;
                case TEMP:
                    rootPath += File.separator + "Temp";
                    rootPath += File.separator + remoteIp;
                    EagLog.e(TAG_(this), "创建临时文件夹:" + remoteIp);
                    break;
                case OTHER:
                    rootPath += File.separator + "Other";
                    break;
                case SYN:
                    rootPath += File.separator + "Syn";
                    break;
                default:
                    break;
            }

            File filesPath = new File(rootPath);
            // 文件夹不存在则创建
            if (!filesPath.exists()) {
                // The mkdirs result is only logged.
                boolean isSuccess = filesPath.mkdirs();
                EagLog.e(TAG_(this), "文件夹不存在，创建：" + isSuccess);
            }

            EagLog.e("newClient",
                    "FileName:" + headerEntity.getSimpleFileName());

            String outputPath = filesPath.getAbsoluteFile() + File.separator
                    + headerEntity.getSimpleFileName();
            try {
                String basePath = filesPath.getCanonicalPath();
                String targetPath = new File(outputPath).getCanonicalPath();
                // Canonical paths resolve ".", ".." and links first, so a name like "../x" lands
                // outside the folder and yields null; requiring basePath plus a separator also
                // rejects sibling folders sharing the prefix, such as Music2, and the folder
                // itself.
                if (!targetPath.startsWith(basePath + File.separator)) {
                    EagLog.e(TAG_(this), "文件名不在存储目录内:" + headerEntity.getSimpleFileName());
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return outputPath;
        }

    }
}
