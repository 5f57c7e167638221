/*
 * Groups the enums the socket code shares: ListenType picks a fixed or random listening port and
 * whether received files get a path, MessageBodyType picks how ReceiveThread handles a body,
 * FileCategory picks the storage subfolder.
 */
package com.lannoro.vis.common;

/**
 * 枚举信息
 */

public class EagvisEnum {

    /**
     * 请求进度
     */
    public enum RequestProgress {
        STARTING, ENDING, EXCEPTION, STREAM_SIZE, LOCAL_ADDRESS, TIME_OUT
    }

    /**
     * 消息正文的类型
     */
    public enum MessageBodyType {
        ONLY_HEADER, JSON, FILE, STREAM
    }

    /**
     * 定义输入接受的文件种类
     */
    public enum FileCategory {
        MOVIES, MUSIC, PICTURES, OTHER, TEMP, SYN
    }

    /**
     * 执行器类型
     */
    // ACTIVITY表示界面，SERVICE表示后台
    public enum ExecutorType {
        SERVICE, ACTIVITY, NONE
    }

    /**
     * socket 连接类型
     */
    // 类型，是 Eagvis 还是 远程客户端，供通用的socket服务调用
    public enum ListenType {
        EAGVIS, CLIENT
    }

    /**
     * 远程实现的功能
     */
    public enum RemoteService {
        MUSIC, PHONE, NAME
    }

}
