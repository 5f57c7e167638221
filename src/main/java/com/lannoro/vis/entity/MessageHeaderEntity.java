/*
 * Describes the header of a message exchanged between devices, with the payload kept apart in
 * message_body. Header fields end in "_" and go through EagEntity reflection, while message_body
 * has no underscore and is handled by hand. toBytes builds the wire form: the header JSON padded
 * to HEAD_INFOS_LENGTH bytes, followed by the body only for the JSON body type. getWholeMessage,
 * toOnlyHeader and setDeclaredFields likewise add or read the "message_body" key only when the
 * type is JSON.
 */
package com.lannoro.vis.entity;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.SocketUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHeaderEntity extends EagEntity {

    public MessageHeaderEntity(){}

    private String client_app_id_ = "lannoro_pi";//客户端APP ID
    private EagvisEnum.MessageBodyType message_body_type_ = EagvisEnum.MessageBodyType.ONLY_HEADER;//消息体类型
    /**
     * No setter is shown for the size, so it changes only through setDeclaredFields.
     */
    private String message_body_size_ = "0";//消息体大小(Bytes)
    private String file_name_ = "";//文件名称
    private EagvisEnum.FileCategory file_category_ = EagvisEnum.FileCategory.TEMP;//文件目录
    private String command_text_ = "";//指令
    private String command_parameter_ = "";//指令参数

    private EagvisEnum.ExecutorType executor_type_ = EagvisEnum.ExecutorType.NONE;//执行类型
    private String executor_action_ = "";//执行动作
    private String executor_category_ = "android.intent.category.DEFAULT";//执行目录
    private boolean need_remote_response_ = false;//是否需要远程响应

    /**
     * The missing trailing underscore keeps this field out of the reflected header, so the body
     * never counts toward the fixed header length.
     */
    private String message_body = "nobody";//消息体

    /**
     * Stamped at construction and returned by getId. toBytes clears it.
     */
    private String id_ = String.valueOf(System.currentTimeMillis());//ID

    public String getId() {
        return id_;
    }


    public String getClientAppId() {
        return client_app_id_;
    }

    public void setClientAppId(String clientAppId) {
        this.client_app_id_ = clientAppId;
    }

    public EagvisEnum.MessageBodyType getMessageBodyType() {
        return message_body_type_;
    }

    public void setMessageBodyType(EagvisEnum.MessageBodyType messageBodyType) {
        this.message_body_type_ = messageBodyType;
    }

    public String getMessageBodySize() {
        return message_body_size_;
    }


    public String getFileName() {
        return file_name_;
    }

    public void setFileName(String fileName) {
        this.file_name_ = fileName;
    }

    /**
     * Returns the last "/" segment, so "/sdcard/a/song.mp3" gives "song.mp3" and a name without
     * slashes is returned unchanged. String.split drops trailing empty strings, so "dir/" yields
     * one part and is returned as "dir/".
     */
    public String getSimpleFileName() {
        String fullPathName = getFileName().trim();
        String[] pathParts = fullPathName.split("/");
        String simpleFileName = fullPathName;
        if (pathParts.length > 1)
            simpleFileName = pathParts[pathParts.length - 1];
        return simpleFileName;
    }

    public EagvisEnum.FileCategory getFileCategory() {
        return file_category_;
    }

    public void setFileCategory(EagvisEnum.FileCategory fileCategory) {
        this.file_category_ = fileCategory;
    }

    public String getCommandText() {
        return command_text_;
    }

    public void setCommandText(String commandText) {
        this.command_text_ = commandText;
    }

    public String getCommandParameter() {
        return command_parameter_;
    }

    public void setCommandParameter(String commandParameter) {
        this.command_parameter_ = commandParameter;
    }

    public EagvisEnum.ExecutorType getExecutorType() {
        // A null type, for example one passed to setExecutorType, is read back as NONE and stored
        // that way.
        if (null == executor_type_) {
            executor_type_ = EagvisEnum.ExecutorType.NONE;
        }
        return this.executor_type_;
    }

    public void setExecutorType(EagvisEnum.ExecutorType executorType) {
        this.executor_type_ = executorType;
    }

    public String getExecutorAction() {
        return executor_action_;
    }

    public void setExecutorAction(String executorAction) {
        this.executor_action_ = executorAction;
    }

    public String getExecutorCategory() {
        return executor_category_;
    }

    public void setExecutorCategory(String executorCategory) {
        this.executor_category_ = executorCategory;
    }

    public boolean getNeedRemoteResponse() {
        return need_remote_response_;
    }

    public void setNeedRemoteResponse(boolean needRemoteResponse) {
        this.need_remote_response_ = needRemoteResponse;
    }

    public String getMessageBody() {
        return message_body;
    }

    public void setMessageBody(String messageBody) {
        this.message_body = messageBody;
    }


    public byte[] toBytes() {
        // The id is blanked before serializing, so the header always carries "id":"" and the
        // instance loses its timestamp for later getId calls.
        this.id_ = "";
        JSONObject jsonHeadInfo = this.toJsonObject();
        //不够长度则补齐0
        int padLen = EagvisConstants.HEAD_INFOS_LENGTH - jsonHeadInfo.toString().getBytes().length;
        byte[] zeroByte = new byte[padLen];
        // The filler is the ASCII digit '0', not a zero byte.
        Arrays.fill(zeroByte, (byte) (int) '0');
        byte[] data = SocketUtils.byteMerger(jsonHeadInfo.toString().getBytes(), jsonHeadInfo.toString().getBytes().length, zeroByte, padLen);
        // Only the JSON type appends the body bytes. ONLY_HEADER, FILE and STREAM return just the
        // padded header, and any other constant returns null.
        switch (this.getMessageBodyType()) {
            case ONLY_HEADER:
                break;
            case JSON:
                return SocketUtils.byteMerger(data, data.length, this.getMessageBody().getBytes(), this.getMessageBody().getBytes().length);
            case FILE:
                break;
            case STREAM:
                break;
            default:
                return null;
        }
        return data;
    }


    /**
     * 获取完整的信息，包括body（如果有）
     *
     * @return
     */
    public JSONObject getWholeMessage() {
        // 获取消息头
        JSONObject json = super.toJsonObject();
        // 格式判断
        if (this.getMessageBodyType().equals(EagvisEnum.MessageBodyType.JSON)) {
            try {
                json.put("message_body", message_body);
            } catch (JSONException e) {
                e.printStackTrace();
                EagLog.i(EagvisConstants.TAG_(this), "单独 处理 MessageBody 时异常：" + e);
            }
        }
        return json;
    }

    //关联到MessageBody
    public JSONObject toOnlyHeader() {
        // Builds the same object as getWholeMessage, so it includes "message_body" when the type
        // is JSON.
        JSONObject json = super.toJsonObject();

        if (this.getMessageBodyType().equals(EagvisEnum.MessageBodyType.JSON)) {
            try {
                json.put("message_body", message_body);
            } catch (JSONException e) {
                e.printStackTrace();
                EagLog.i(EagvisConstants.TAG_(this), "单独 处理 MessageBody 时异常：" + e);
            }
        }

        return json;
    }

    @Override
    public void setDeclaredFields(JSONObject jsonObj) {
        // The reflected fields are set first, so the body type from jsonObj decides whether
        // "message_body" is read.
        super.setDeclaredFields(jsonObj);

        if (this.getMessageBodyType().equals(EagvisEnum.MessageBodyType.JSON)) {
            try {
                // getString throws when the key is absent, and the catch then leaves the body at
                // its previous value.
                if (jsonObj.getString("message_body") != null) {
                    this.setMessageBody(jsonObj.getString("message_body"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                EagLog.e(EagvisConstants.TAG_(this), "设置 MessageBody 异常(JSONException)：" + e);
            } catch (Exception e) {
                e.printStackTrace();
                EagLog.e(EagvisConstants.TAG_(this), "设置 MessageBody 异常(Exception)：" + e);
            }
        }
    }


}
