/*
 * Reacts to the progress of the handshake request sent by ClientHandshakeReceiver. ENDING marks
 * the shared ClientUtils as connected, and EXCEPTION stops the SocketManager listener. Every
 * progress value, these two included, is then forwarded to the owner's listener through
 * onConnected.
 */
package unnamed;

import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IRequestProgress;
import com.lannoro.vis.utils.SocketManager;

final class HandshakeProgressListener implements IRequestProgress {
    final ClientHandshakeReceiver owner;

    HandshakeProgressListener(ClientHandshakeReceiver receiver) {
        owner = receiver;
    }

    @Override
    public final void requestProgress(EagvisEnum.RequestProgress progress, String info) {
        switch (progress) {
            case ENDING:
                owner.utils.isConnected = true;
                break;
            case EXCEPTION:
                SocketManager.getInstance().stopListen();
                break;
            default:
                break;
        }

        owner.eagvisListener.onConnected(progress, info);
    }
}
