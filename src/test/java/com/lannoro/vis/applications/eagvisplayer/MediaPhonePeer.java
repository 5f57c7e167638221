package com.lannoro.vis.applications.eagvisplayer;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.phone.ClientUtils;
import com.lannoro.vis.services.communicationservice.PhonePeer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;

/**
 * The phone app of the player and the file manager: it also pushes a file to the car and streams a
 * song's decoded audio to the player (the header, then the PCM, on one connection).
 */
public class MediaPhonePeer extends PhonePeer {

    public MediaPhonePeer(BlockingQueue<String> inbox) {
        super(inbox);
    }

    /** A file of the sync package, saved by the car under EAGVIS/Syn and opened there. */
    public void sendFile(String path) {
        MessageHeaderEntity header = new MessageHeaderEntity();
        header.setMessageBodyType(EagvisEnum.MessageBodyType.FILE);
        header.setFileCategory(EagvisEnum.FileCategory.SYN);
        header.setExecutorType(EagvisEnum.ExecutorType.NONE);
        header.setCommandText("open_file_intent");
        header.setFileName(path);
        ClientUtils.getInstance().requestEagvis(header, null);
    }

    /** The decoded audio of the song [title] for the app registered under [action]. */
    public void stream(String carIp, String action, String title, String pcmPath) throws IOException {
        MessageHeaderEntity header = new MessageHeaderEntity();
        header.setMessageBodyType(EagvisEnum.MessageBodyType.STREAM);
        header.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
        header.setExecutorAction(action);
        header.setCommandText("sent_json_music_play");
        header.setFileName(title);
        try (Socket socket = new Socket(carIp, EagvisConstants.ServerSocketPort)) {
            OutputStream out = socket.getOutputStream();
            out.write(header.toBytes());
            out.write(Files.readAllBytes(Paths.get(pcmPath)));
        }
    }
}
