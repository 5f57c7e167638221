/*
 * Coordinates socket work for the app. One static listening thread is shared across instances.
 * send checks the command text and then hands the connection to a SocketSendTask on a new thread.
 * xAudioDecodeIng writes the message header and then lets XAudioDecode stream decoded audio
 * through a callback that holds the socket. Instances are obtained through getInstance, which
 * defers to SocketManagerHolder.
 */
package com.lannoro.vis.utils;

import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IReceiveThread;
import com.lannoro.vis.common.IRequestProgress;
import com.lannoro.vis.common.ListenThread;
import com.lannoro.vis.common.XAudioDecode;
import com.lannoro.vis.entity.MessageHeaderEntity;

import java.io.IOException;
import java.net.Socket;

import unnamed.AudioDecodeSocketCallback;
import unnamed.SocketManagerHolder;
import unnamed.SocketSendTask;

@SuppressWarnings("unused")
public class SocketManager
{
    /**
     * The task argument is ignored; this only delegates to the private constructor.
     */
    public SocketManager(SocketSendTask sendTask)
    {
        this();
    }

    private SocketManager()
    {
    }

    public static synchronized SocketManager getInstance()
    {
        return SocketManagerHolder.getInstance();
    }

    /**
     * Static, so every instance shares one listener; stopListen clears it so the next startListen
     * builds a new one.
     */
    private static ListenThread listenThread;

    public PushStreamThread pushStreamThread;

    public XAudioDecode xAudioDecode;

    /**
     * 开始监听
     *
     * @param listenType 主动/被动监听
     */
    public void startListen(EagvisEnum.ListenType listenType, final IReceiveThread receiveThread)
    {
        try
        {
            if (listenThread == null)
            {
                listenThread = new ListenThread(listenType, receiveThread);
                listenThread.start();
            }
            else
            {
                // With a listener already running, the caller gets its port only when the port is
                // zero or more; otherwise nothing is reported.
                if (listenThread.getListenPort() >= 0)
                {
                    receiveThread.startListen(listenThread.getListenPort());
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            receiveThread.failureReceiving(e.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            receiveThread.failureReceiving(e.toString());
        }
    }

    public boolean stopListen()
    {
        // Returns true when no listener exists, otherwise whatever the listener's stopListen
        // reports.
        boolean stoped = true;
        if (listenThread != null)
        {
            stoped = listenThread.stopListen();
            listenThread = null;
        }

        return stoped;
    }

    public void send(final String ipAddress, final int destPort, final MessageHeaderEntity messageHeaderEntity
            , final IRequestProgress progress)
    {
        // Blank text such as "   " also counts as empty; the EXCEPTION progress is then reported
        // on the caller's thread and no connection is attempted.
        if (messageHeaderEntity.getCommandText().trim().isEmpty())
        {
            progress.requestProgress(EagvisEnum.RequestProgress.EXCEPTION, "指令不能为空！请使用 setCommandText() 设置。");
        }
        else
        {
            new Thread(new SocketSendTask(this, ipAddress, destPort, progress, messageHeaderEntity)).start();
        }

    }

    public final void xAudioDecodeIng(MessageHeaderEntity messageHeaderEntity, Socket socket){
        // Seek position from the command parameter when numeric, else 0: "30" gives seekTo(30).
        int pos = 0;
        if(EagvisUtils.isNumeric(messageHeaderEntity.getCommandParameter().trim())){
            pos = Integer.parseInt(messageHeaderEntity.getCommandParameter().trim());
        }
        try{
            // The header goes out first so it precedes all decoded audio on this socket.
            socket.getOutputStream().write(messageHeaderEntity.toBytes());
        } catch (IOException e) {
            e.printStackTrace();
            // Without the decoder, whose callback would close it, the socket is closed here.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return;
        }
        xAudioDecode = XAudioDecode.newInstance()
                .setAudioPath(messageHeaderEntity.getFileName())
                .seekTo(pos)
                .setDecodeLiListener(new AudioDecodeSocketCallback(this, socket))
                .startAsync();
    }


}
