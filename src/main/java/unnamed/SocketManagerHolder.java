/*
 * Creates one SocketManager with a null argument when the class is first loaded and returns that
 * same instance to every caller.
 */
package unnamed;

import com.lannoro.vis.utils.SocketManager;

// SocketManager单例持有者
public final class SocketManagerHolder {

    private SocketManagerHolder() {} // 禁止初始化

    private static final SocketManager instance = new SocketManager(null);

    public static SocketManager getInstance(){
        return instance;
    }
}
