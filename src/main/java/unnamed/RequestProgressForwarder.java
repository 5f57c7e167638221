/*
 * Passes each progress report, unchanged, to the command receiver given at construction. This lets
 * senders that only know IRequestProgress reach an ICommunicationGages implementation.
 */
package unnamed;

import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IRequestProgress;

// 进度条通知转发器
public final class RequestProgressForwarder implements IRequestProgress{

    final CommunicationGates gates;         // 通信网关
    final ICommunicationGages receiver;     // 命令收发器的实现

    public RequestProgressForwarder(CommunicationGates communicationGates, ICommunicationGages receiver) {
        gates = communicationGates;
        this.receiver = receiver;
    }

    @Override
    public final void requestProgress(EagvisEnum.RequestProgress progress, String message) {
        // A null receiver makes every report throw here.
        receiver.requestProgress(progress, message);
    }
}
