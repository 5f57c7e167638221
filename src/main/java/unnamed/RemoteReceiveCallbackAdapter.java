/*
 * Receiving end of the remote receive callback. Each incoming call carries the message header as a
 * JSON string. The adapter parses it into a MessageHeaderEntity and hands it, with the remaining
 * arguments, to the wrapped receiver.
 */
package unnamed;

import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.car.communication.IRemoteReceiveCallback;
import com.lannoro.vis.entity.MessageHeaderEntity;

import org.json.JSONException;
import org.json.JSONObject;

//  对接 com.lannoro.vis.car.communication.IRemoteReceiveCallback.Stub 的适配器
public final class RemoteReceiveCallbackAdapter extends IRemoteReceiveCallback.Stub {
    final CommunicationGates gates;     // 通信网关层的引用
    final ICommunicationGages receiver;     // 接收器


    public RemoteReceiveCallbackAdapter(CommunicationGates communicationGates, ICommunicationGages receiver) {
        this.gates = communicationGates;
        this.receiver = receiver;
    }
    @Override
    public final void onReceiveCommand(String eagvisId, String messageHeaderEntity) {
        MessageHeaderEntity entity = new MessageHeaderEntity();
        try {
            // A parse failure throws before any field is set. The receiver then still gets a
            // freshly constructed entity with default fields, and the error is only printed.
            entity.setDeclaredFields(new JSONObject(messageHeaderEntity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        receiver.onReceiveCommand(eagvisId, entity);
    }
    @Override
    public final void onReceiveStream(String eagvisId, String messageHeaderEntity, int cmd, byte[] bytes) {
        MessageHeaderEntity entity = new MessageHeaderEntity();
        try {
            entity.setDeclaredFields(new JSONObject(messageHeaderEntity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stream bytes and cmd code pass through unchanged, with no checks.
        receiver.onReceiveStream(eagvisId, entity, cmd, bytes);
    }
}
