/*
 * Routes incoming commands and streams from the gateway to their handlers. A command is first
 * looked up in the gateway's handler map under eagvisId plus the command text. A match gets the
 * command and is then removed, so it fires once; with no match the command falls through to the
 * application receiver. Streams always go to the application receiver. Both receive methods are
 * synchronized on this instance, so the lookup and removal of an entry happen together.
 */
package unnamed;

import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;

//  命令的接收
public final class CommandReceiver implements ICommunicationGages {
    final CommunicationGates gates;         // 通信网关


    public CommandReceiver(CommunicationGates communicationGates) {
        gates = communicationGates;
    }
    @Override
    public final synchronized void onReceiveCommand(final String eagvisId, MessageHeaderEntity messageHeaderEntity) {
        EagLog.i(EagvisConstants.TAG_(this), "收到 " + eagvisId + " 命令：" + messageHeaderEntity.getCommandText()
                + ",路由到应用层解决,删除回调接口集合的数据");
        String command = messageHeaderEntity.getCommandText();
        EagLog.e(EagvisConstants.TAG_(this), "command：" + command);
        // The key is plain concatenation: id "A1" and command "GET" give "A1GET". Different pairs
        // that concatenate to the same text share one entry.
        ICommunicationGages gate = gates.iCommunicationGagesMap.get(eagvisId + command);
        EagLog.e(EagvisConstants.TAG_(this), "gate：" + gate);
        EagLog.e(EagvisConstants.TAG_(this), "getMessageBody："+ messageHeaderEntity.getMessageBody());
        if(gate != null){
            gate.onReceiveCommand(eagvisId, messageHeaderEntity);
            // Removal comes after delivery, so if the handler throws, the entry stays and
            // appRecCall is not called.
            gates.iCommunicationGagesMap.remove(eagvisId + command);
            return;
        }
        EagLog.e(EagvisConstants.TAG_(this), "appRecCall："+ gates.appRecCall);
        gates.appRecCall.onReceiveCommand(eagvisId, messageHeaderEntity);
    }
    @Override
    public final synchronized void onReceiveStream(String eagvisId, MessageHeaderEntity messageHeaderEntity, int cmd, byte[] byteArray) {
        gates.appRecCall.onReceiveStream(eagvisId, messageHeaderEntity, cmd, byteArray);
    }
    /**
     * Connection and progress events are ignored by this receiver.
     */
    @Override
    public final void onServiceConnected() {}
    @Override
    public final void onServiceDisconnected() {}
    @Override
    public final void requestProgress(EagvisEnum.RequestProgress progress, String message) {}
}
