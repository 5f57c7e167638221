package com.lannoro.vis.services.communicationservice;

import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.phone.ClientUtils;
import com.lannoro.vis.phone.IConnectEagvis;

import java.util.concurrent.BlockingQueue;

/**
 * The phone as the tests play it, with the project's own client classes (Phone loads them apart,
 * so the phone has its own socket manager and listener). Whatever reaches it goes to the inbox:
 * "progress:STATE" for the handshake, the whole message JSON for each command.
 */
public class PhonePeer implements IConnectEagvis {
    private final BlockingQueue<String> inbox;

    public PhonePeer(BlockingQueue<String> inbox) {
        this.inbox = inbox;
    }

    public void connect(String carIp, String nick) {
        ClientEntity me = new ClientEntity();
        me.setUserNick(nick);
        me.setUserMac("aa:bb:cc:dd:ee:ff");
        ClientUtils.getInstance().connectEagvis(carIp, me, this);
    }

    /** A JSON command for the car app registered under this action (SERVICE executor). */
    public void send(String command, String action, String body) {
        MessageHeaderEntity header = new MessageHeaderEntity();
        header.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
        header.setExecutorType(EagvisEnum.ExecutorType.SERVICE);
        header.setExecutorAction(action);
        header.setCommandText(command);
        header.setMessageBody(body);
        ClientUtils.getInstance().requestEagvis(header, null);
    }

    public void disconnect() {
        ClientUtils.getInstance().disConnect();
    }

    @Override
    public void onConnected(EagvisEnum.RequestProgress progress, String msg) {
        inbox.add("progress:" + progress);
    }

    @Override
    public void completeReceiving(String remoteIP, MessageHeaderEntity headEntity) {
        inbox.add(headEntity.getWholeMessage().toString());
    }

    @Override
    public void startListen(int lport) {
    }

    @Override
    public void failureReceiving(String result) {
    }

    @Override
    public void onReceiveStream(String remoteIP, MessageHeaderEntity headEntity, int streamStatus, byte[] content) {
    }
}
