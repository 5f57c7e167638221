/*
 * Sends a handshake request carrying this client's details and relays the outcome to an
 * IConnectEagvis listener. startListen fills a JSON message header with the entity, marked with
 * the given port and as not current. It then sends the header through ClientUtils.requestEagvis
 * with a HandshakeProgressListener that reports progress. Completed incoming messages are passed
 * on to the listener; stream chunks and receive failures are ignored here.
 */
package unnamed;

import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IReceiveThread;
import com.lannoro.vis.common.IRequestProgress;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.phone.ClientUtils;
import com.lannoro.vis.phone.IConnectEagvis;

public final class ClientHandshakeReceiver implements IReceiveThread {
    final ClientUtils utils;
    final IConnectEagvis eagvisListener;
    final ClientEntity entity;

    public ClientHandshakeReceiver(ClientUtils utils,
                                   IConnectEagvis connectEagvis, ClientEntity entity) {
        this.utils = utils;
        eagvisListener = connectEagvis;
        this.entity = entity;
    }

    @Override
    public final void startListen(int port) {
        final MessageHeaderEntity header = new MessageHeaderEntity();
        header.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
        header.setCommandText("client_shake_hands");

        // If building the JSON body throws, the listener gets failureReceiving, but execution
        // continues and the request is still sent with whatever body the header holds.
        try {
            entity.setClientPort(port);
            entity.setIsCurrent(false);
            final String body = entity.toJsonObject().toString();
            header.setMessageBody(body);
        } catch (Exception e) {
            e.printStackTrace();
            eagvisListener.failureReceiving(e.toString());
        }

        final IRequestProgress callback =
                new HandshakeProgressListener(this);

        utils.requestEagvis(header, callback);
    }

    @Override
    public final void onReceiveStream(String clientIp,
                                MessageHeaderEntity messageHeaderEntity, int length, byte[] data) {
    }

    @Override
    public final void completeReceiving(String clientIp,
                                  MessageHeaderEntity messageHeaderEntity) {
        eagvisListener.completeReceiving(clientIp, messageHeaderEntity);
    }

    @Override
    public final void failureReceiving(String info) {
    }
}
