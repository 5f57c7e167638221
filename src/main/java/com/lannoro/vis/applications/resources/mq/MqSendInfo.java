/*
 * Sends and receives chat messages between this vehicle device and its friends over the MQ client,
 * and keeps a local history of them in SQLite. Outgoing messages go through sendInfo, which asks
 * the server for the friend's status, builds a Record with getRecord, stores it and sends a JSON
 * payload through a type-specific helper. Incoming messages go through receiveMessages, which
 * parses the payload into a Record, may download a remote file, stores the record, and updates
 * per-sender unread counts and contact rows. Two maps, persisted in shared preferences, are shared
 * across calls: the last shown timestamp per friend and the unread count per sender. Every payload
 * reads the static device profile that getInstance loads, so getInstance must run before any send.
 */
package com.lannoro.vis.applications.resources.mq;

import android.database.Cursor;
import android.os.Build;

import com.alibaba.sdk.android.oss.ClientException;
import com.lannoro.foundation.utils.StringX;
import com.lannoro.mq.MqClient;
import com.lannoro.mq.entity.CommunicationMsgEntity;
import com.lannoro.util.Constant;
import com.lannoro.vis.applications.eagvislauncher.ui.App;
import com.lannoro.vis.applications.resources.interfaces.FileCallBack;
import com.lannoro.vis.applications.resources.interfaces.FilesUpload;
import com.lannoro.vis.applications.resources.mq.helper.SQLiteHelper;
import com.lannoro.vis.applications.resources.mq.inferfaces.MqSendCallBack;
import com.lannoro.vis.applications.resources.mq.model.AddressBookEntity;
import com.lannoro.vis.applications.resources.mq.model.Contacts;
import com.lannoro.vis.applications.resources.mq.model.Record;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.Config;
import com.lannoro.vis.applications.resources.utils.DateFormatUtils;
import com.lannoro.vis.applications.resources.utils.FileManage;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.car.IntentOpenFile;
import com.lannoro.vis.entity.AutoDeviceEty;
import com.lannoro.vis.utils.DeviceInfoPreferences;
import com.lannoro.vis.utils.EagDevice;
import com.lannoro.vis.utils.JsonOwnUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every send and receive path reads the device profile that getInstance loads into a static field,
 * so the object should be obtained through getInstance rather than constructed.
 */
public class MqSendInfo {

    /**
     * Built during class loading, before deviceId is assigned; its field initializers read no
     * static field, so the order does not matter.
     */
    private static MqSendInfo mInstance = new MqSendInfo();
    /**
     * Sender id put on every outgoing MQ message and on every outgoing record.
     */
    private static String deviceId = EagDevice.getUniqueID(App.getInstance());
    /**
     * Local store for chat rows and contacts, opened with the application context.
     */
    private SQLiteHelper helper = new SQLiteHelper(App.getInstance());
    /**
     * Reloaded on each getInstance call; the send helpers copy its image URL and alias into every
     * payload.
     */
    private static AutoDeviceEty vehicleDevices;
    /**
     * Unread message count per sender id, loaded from and saved to the "NUMINFO" preference map by
     * receiveMessages; a sender at 2 moves to 3 on the next message that is not shown in the open
     * chat.
     */
    private Map<String, Integer> recordNum = new HashMap<>();
    /**
     * Last shown timestamp per friend id, persisted under "TIMEINFO"; it decides whether a new
     * record shows its time. sendInfo reloads it, while receiveMessages uses whatever the field
     * currently holds.
     */
    private Map<String, String> recordTime = new HashMap<String, String>();

    public static MqSendInfo getInstance() {
        // Fetched again on every call so profile changes reach later payloads; fields that are
        // still missing get the defaults below.
        vehicleDevices = DeviceInfoPreferences.getInstance(App.getInstance()).getVehicleDevices();
        // A missing id falls back to the device's unique id, a missing alias to manufacturer and
        // model joined by a space (manufacturer "M", model "X" gives "M X"), and a missing image
        // to the public URL of the default car icon.
        if (null == vehicleDevices.getId()) {
            vehicleDevices.setId(deviceId);
        }
        if (null == vehicleDevices.getAlias()) {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            vehicleDevices.setAlias(manufacturer + " " + model);
        }
        if (null == vehicleDevices.getImageUrl()) {
            vehicleDevices.setImageUrl(FilesUpload.publicUrl("lannoro-img", "deviceimg/car_default_icon.png"));
        }
        return mInstance;
    }

    /**
     * Text payload: the message plus the sender's image and alias under "img" and "avatar"; a
     * JSONException is only logged, so a partly built object is still sent.
     */
    private void sendText(String fid, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", content);
            jsonObject.put("img", vehicleDevices.getImageUrl());
            jsonObject.put("avatar", vehicleDevices.getAlias());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqClient.getInstance().send(fid, deviceId, Constant.MessageType.TEXT, jsonObject);
    }

    /**
     * Builds a file or voice message for a file already available at fileAddress; "msg" and
     * "filename" both carry the file name and "filesize" the formatted length. receiveMessages
     * reads these same keys back.
     */
    public void sendFile(String fid, String transferType, File file, String fileAddress, int second, Constant.MessageType messageType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", file.getName());
            jsonObject.put("transferType", transferType);
            jsonObject.put("img", vehicleDevices.getImageUrl());
            jsonObject.put("avatar", vehicleDevices.getAlias());
            jsonObject.put("url", fileAddress);
            jsonObject.put("filename", file.getName());
            jsonObject.put("filesize", FileManage.FormetFileSize(file.length()));
            // Only voice messages carry "second", the duration, and the receiving side reads it
            // only for VOICE; the types are compared by their string form.
            if (messageType.toString().equals(Constant.MessageType.VOICE.toString())) {
                jsonObject.put("second", second);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqClient.getInstance().send(fid, deviceId, messageType, jsonObject);
    }

    /**
     * Uploads the file to the "lannoro-mq" store under a per-day folder and reports progress and
     * the result through fileCallBack; it sends no MQ message itself.
     */
    public void sendFile(String fid, File file, final FileCallBack fileCallBack) {
        FilesUpload filesUpload = new FilesUpload(App.getInstance(), "lannoro-mq");
        Calendar instance = Calendar.getInstance();
        Integer year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero based, hence the +1; day 5 of month index 2 gives
        // "mq_storage/<year>/3/5/", with no zero padding.
        Integer month = instance.get(Calendar.MONTH) + 1;
        Integer date = instance.get(Calendar.DATE);
        String ossPath = "mq_storage/" + year + "/" + month + "/" + date + "/";
        filesUpload.upload(ossPath + file.getName(), file.getAbsolutePath(), fileCallBack);
    }

    /**
     * "msg" and "title" both carry the title; the receiver rebuilds a RecordLocation from title,
     * address, latitude and longitude.
     */
    private void sendLocation(String fid, String title, String address, Double latitude, Double longitude) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", title);
            jsonObject.put("img", vehicleDevices.getImageUrl());
            jsonObject.put("avatar", vehicleDevices.getAlias());
            jsonObject.put("title", title);
            jsonObject.put("address", address);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqClient.getInstance().send(fid, deviceId, Constant.MessageType.LOCATION, jsonObject);
    }

    /**
     * The link travels in "msg", which the receiver stores as the record's content with type 11.
     */
    private void sendUrl(String fid, String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", url);
            jsonObject.put("img", vehicleDevices.getImageUrl());
            jsonObject.put("avatar", vehicleDevices.getAlias());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqClient.getInstance().send(fid, deviceId, Constant.MessageType.URL, jsonObject);
    }

    /**
     * 回复分享的信息
     *
     * @param fid        好友ID
     * @param bpName     蓝牙的名字
     * @param deviceId01 蓝牙ID等
     */
    private void sendShare(String fid, String bpName, String deviceId01) {
        // Keys "bpname" and "deviceid" are read back into a CarShare by receiveMessages.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", bpName);
            jsonObject.put("img", vehicleDevices.getImageUrl());
            jsonObject.put("avatar", vehicleDevices.getAlias());
            jsonObject.put("bpname", bpName);
            jsonObject.put("deviceid", deviceId01);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqClient.getInstance().send(fid, deviceId, Constant.MessageType.SHARE, jsonObject);
    }

    /**
     * Entry point for outgoing messages. The record is built only inside the friend-status
     * callback, so it reaches refreshUI asynchronously and nothing is stored or sent until the
     * lookup answers.
     */
    public void sendInfo(final String fid, final String content, final Constant.MessageType messageType, final boolean isRetransmission, final MqSendCallBack mqSendCallBack) {
        // Reloaded on each send so that timestamps saved by other calls are seen; a missing map
        // starts empty.
        recordTime = SpUtil.getMap(App.getInstance(), "TIMEINFO");
        if (null == recordTime) {
            recordTime = new HashMap<>();
        }
        // The result is ignored; this call runs independently of the status lookup below.
        API.friendsUpdate(deviceId, fid, 2, new NetCallback() {
            @Override
            public void onSucceed(String recvMsg) {
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
        API.friendsStatus(fid, deviceId, new NetCallback() {
            @Override
            public void onSucceed(String recvMsg) {
                // The server's status is copied onto the record; this path uses mark 0, the
                // unknown-host path below uses mark 1.
                AddressBookEntity.AbFriends abFriends = JsonOwnUtil.toBeanFromJson(AddressBookEntity.AbFriends.class, recvMsg.toString());
                int status = abFriends.getStatus();
                Record record = getRecord(fid, content, messageType, status, 0, isRetransmission, mqSendCallBack);
                if (null != mqSendCallBack) {
                    mqSendCallBack.refreshUI(record);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Only an unknown-host error, matched case-insensitively, yields a record, with
                // status 2 and mark 1; getRecord still stores it and hands the payload to
                // MqClient. Other failures, and any failure while resending, produce no record and
                // no message.
                if (errorMsg.toLowerCase().contains("unknownhostexception".toLowerCase())) {
                    if (!isRetransmission) {
                        Record record = getRecord(fid, content, messageType, 2, 1, isRetransmission, mqSendCallBack);
                        if (null != mqSendCallBack) {
                            mqSendCallBack.refreshUI(record);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the outgoing Record, lets the callback add type-specific details, decides whether to
     * show the time, stores the record unless resending, and sends the MQ payload. Outgoing type
     * codes are even and incoming ones odd, so TEXT is 2 here and 1 in receiveMessages.
     */
    private Record getRecord(final String fid, String content, final Constant.MessageType messageType, int status, int mark, boolean isRetransmission, MqSendCallBack mqSendCallBack) {
        Record record = new Record();
        // fid holds the sender, which for outgoing records is this device.
        record.setFid(deviceId);
        record.setImg(vehicleDevices.getImageUrl());
        record.setStatus(status);
        record.setMark(mark);
        record.setContent(content);
        if (messageType.equals(Constant.MessageType.TEXT)) {
            record.setType(2);//发送文本消息
        } else if (messageType.equals(Constant.MessageType.LOCATION)) {
            record.setType(4);//发送定位消息
        } else if (messageType.equals(Constant.MessageType.VOICE)) {
            record.setType(6);//发送语音文件
        } else if (messageType.equals(Constant.MessageType.IMAGE)) {
            record.setType(8);//发送文件
        } else if (messageType.equals(Constant.MessageType.SHARE)) {
            record.setType(10);//分享好友的蓝牙ID等信息
        } else if (messageType.equals(Constant.MessageType.URL)) {
            record.setType(12);//发送链接
        }
        // Must run before storing and sending: LOCATION and SHARE read getRecordLocation and
        // getCarShare, which only this callback can fill in on a fresh record, so for those types
        // the callback must be non-null and set them.
        if (null != mqSendCallBack) {
            mqSendCallBack.setRecord(record);
        }
        record.setLeft(false);
        // Formatted by getMS as "yyyy-MM-dd HH:mm:ss" in local time; this string is what the time
        // map keeps.
        record.setTime(getMS(new Date().getTime()));
        //只第一次才显示
        if (StringX.isNone(recordTime.get(fid))) {
            record.setShowTime(true);
            recordTime.put(fid, record.getTime());
            SpUtil.putMap(App.getInstance(), "TIMEINFO", recordTime);
        } else {
            try {
                if (DateFormatUtils.getCurrentTime(recordTime.get(fid), record.getTime())) {
                    record.setShowTime(true);
                    recordTime.put(fid, record.getTime());
                    SpUtil.putMap(App.getInstance(), "TIMEINFO", recordTime);
                } else {
                    record.setShowTime(false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A resend adds no row; otherwise the row id returned by addRec becomes dbIndex.
        if (!isRetransmission) {//如果是重发就no
            record.setDbIndex(addRec(fid, JsonOwnUtil.toJsonString(record)));
        }
        // URL sends the stored content, while LOCATION and SHARE send the details that setRecord
        // added.
        if (messageType.equals(Constant.MessageType.TEXT)) {
            sendText(fid, content);
        } else if (messageType.equals(Constant.MessageType.LOCATION)) {
            sendLocation(fid, record.getRecordLocation().getTitle(), record.getRecordLocation().getAddress(), record.getRecordLocation().getLatitude(), record.getRecordLocation().getLongitude());
        } else if (messageType.equals(Constant.MessageType.IMAGE)) {

        } else if (messageType.equals(Constant.MessageType.SHARE)) {
            sendShare(fid, record.getCarShare().getBpName(), record.getCarShare().getDeviceId());
        } else if (messageType.equals(Constant.MessageType.URL)) {
            sendUrl(fid, record.getContent());
        }
        return record;
    }

    /**
     * Handles one incoming message: checks the friendship status, parses the JSON body into a
     * Record, stores it, updates unread counts and contacts, and notifies the callback. All of
     * this happens inside the status callback, and mqSendCallBack must be non-null because the
     * notifying paths call it directly.
     */
    public void receiveMessages(String fid, final CommunicationMsgEntity cmnEntity, final String receiveClass, final MqSendCallBack mqSendCallBack) {
        recordNum = SpUtil.getMap(App.getInstance(), "NUMINFO");
        if (null == recordNum) {
            recordNum = new HashMap<>();
        }
        // An empty fid is replaced by the sender's id, so in that case the later open-chat check
        // always matches.
        if ("".equals(fid)) {
            fid = cmnEntity.getSenderId();
        }
        final String finalFid = fid;
        API.friendsUpdate(deviceId, fid, 2, new NetCallback() {
            @Override
            public void onSucceed(String recvMsg) {
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
        // The argument order is the reverse of the lookup in sendInfo: this device first, the
        // sender second.
        API.friendsStatus(deviceId, fid, new NetCallback() {
            @Override
            public void onSucceed(String recvMsg) {
                Record record01 = new Record();
                AddressBookEntity.AbFriends abFriends = JsonOwnUtil.toBeanFromJson(AddressBookEntity.AbFriends.class, recvMsg.toString());
                int status = abFriends.getStatus();
                // Status 1 drops the message: nothing is stored, counted or shown.
                if (status != 1) {
                    try {
                        final Record record = record01;
                        // Any exception while parsing, including a missing key, is caught below,
                        // and the partly filled record is still stored afterwards.
                        JSONObject jsonObjectCN = new JSONObject(cmnEntity.getMessageBody());
                        record.setStatus(status);
                        if (cmnEntity.getMessageType().equals(Constant.MessageType.TEXT.toString())) {
                            record.setType(1);//接收到文本消息
                        } else if (cmnEntity.getMessageType().equals(Constant.MessageType.LOCATION.toString())) {
                            record.setType(3);//接收到定位信息
                            Record.RecordLocation recordLocation = new Record.RecordLocation();
                            recordLocation.setTitle(jsonObjectCN.getString("title"));
                            recordLocation.setAddress(jsonObjectCN.getString("address"));
                            recordLocation.setLatitude(jsonObjectCN.getDouble("latitude"));
                            recordLocation.setLongitude(jsonObjectCN.getDouble("longitude"));
                            record.setRecordLocation(recordLocation);
                        } else if (cmnEntity.getMessageType().equals(Constant.MessageType.IMAGE.toString()) || cmnEntity.getMessageType().equals(Constant.MessageType.VOICE.toString())) {
                            if (cmnEntity.getMessageType().equals(Constant.MessageType.IMAGE.toString())) {
                                record.setType(7);//接收到文件消息
                            } else {
                                record.setType(5);//接收到语音消息文件
                                Record.RecordVoice recordVoice = new Record.RecordVoice();
                                recordVoice.setSecond(jsonObjectCN.getInt("second"));
                                recordVoice.setReadInfo(true);
                                record.setRecordVoice(recordVoice);
                            }
                            Record.RecordFile recordFile = new Record.RecordFile();
                            recordFile.setFileName(jsonObjectCN.getString("filename"));
                            recordFile.setFileSize(jsonObjectCN.getString("filesize"));
                            recordFile.setDownloadUrl(jsonObjectCN.getString("url"));
                            recordFile.setTransferType(jsonObjectCN.getString("transferType"));//本地或者上传远端
                            record.setRecordFile(recordFile);
                            // localFileName strips folders from the sender's file name; a name
                            // that reduces to empty, "." or ".." skips the download.
                            String localName = localFileName(recordFile.getFileName());
                            // Only remote transfers are fetched; other transfer types keep the URL
                            // as sent.
                            if (recordFile.getTransferType().equals("remote") && localName != null) {
                                if (!record.getRecordFile().isDownload()) {
                                    record.getContent();
                                    final FilesUpload filesUpload = new FilesUpload(App.getInstance(), "lannoro-mq");
                                    // Downloads into the private LANNORO folder. The callbacks run
                                    // after this method has moved on and read record.getDbIndex(),
                                    // which addRec sets on this same object further down.
                                    filesUpload.download(Config.PRIVATE_FILES_ROOT + "LANNORO/", localName, record.getRecordFile().getDownloadUrl(), new FileCallBack() {
                                        @Override
                                        public void onSuccess(final String downloadUrl) {
                                            // After a download the remote copy is deleted. Whether
                                            // the delete succeeds or fails, the record is marked
                                            // downloaded, its URL is switched to the value the
                                            // download reported, the stored row is rewritten and
                                            // the file is opened.
                                            filesUpload.delete(record.getRecordFile().getDownloadUrl(), new FileCallBack() {
                                                @Override
                                                public void onSuccess(String downloadUrl1) {
                                                    record.getRecordFile().setDownload(true);
                                                    record.getRecordFile().setDownloadUrl(downloadUrl);
                                                    helper.update(record.getDbIndex(), finalFid, "", JsonOwnUtil.toJsonString(record));
                                                    IntentOpenFile.open(downloadUrl);
                                                }

                                                @Override
                                                public void onProgress(int progress) {

                                                }

                                                @Override
                                                public void onFailure(ClientException clientExcepion) {
                                                    record.getRecordFile().setDownload(true);
                                                    record.getRecordFile().setDownloadUrl(downloadUrl);
                                                    helper.update(record.getDbIndex(), finalFid, "", JsonOwnUtil.toJsonString(record));
                                                    IntentOpenFile.open(downloadUrl);
                                                }
                                            });

                                        }

                                        @Override
                                        public void onProgress(final int progress) {
                                            // Reaching 100 percent sets the flag only in memory;
                                            // the stored row is not rewritten here.
                                            if (progress == 100) {
                                                record.getRecordFile().setDownload(true);
                                            }
                                        }

                                        // If the download fails, the stored record keeps the
                                        // remote URL and stays unmarked.
                                        @Override
                                        public void onFailure(ClientException clientExcepion) {

                                        }
                                    });
                                } else {
                                    IntentOpenFile.open(record.getRecordFile().getDownloadUrl());
                                }
                            }
                        } else if (cmnEntity.getMessageType().equals(Constant.MessageType.SHARE.toString())) {
                            record.setType(9);//接收到分享消息
                            Record.CarShare carShare = new Record.CarShare();
                            carShare.setBpName(jsonObjectCN.getString("bpname"));
                            carShare.setDeviceId(jsonObjectCN.getString("deviceid"));
                            record.setCarShare(carShare);
                        } else if (cmnEntity.getMessageType().equals(Constant.MessageType.URL.toString())) {
                            record.setType(11);
                        }
                        record.setFid(cmnEntity.getSenderId());
                        record.setAvatar(jsonObjectCN.getString("avatar"));
                        record.setImg(jsonObjectCN.getString("img"));
                        record.setContent(jsonObjectCN.getString("msg"));
                        record.setLeft(true);
                        // sentTime is in seconds; appending "000" turns it into milliseconds for
                        // getMS, so 12 becomes 12000.
                        record.setTime(getMS(Long.parseLong(cmnEntity.getSentTime() + "000")));
                        //只第一次才显示
                        if (StringX.isNone(recordTime.get(cmnEntity.getSenderId()))) {
                            record.setShowTime(true);
                            recordTime.put(cmnEntity.getSenderId(), record.getTime());
                            SpUtil.putMap(App.getInstance(), "TIMEINFO", recordTime);
                        } else {
                            if (DateFormatUtils.getCurrentTime(recordTime.get(cmnEntity.getSenderId()), record.getTime())) {
                                record.setShowTime(true);
                                recordTime.put(cmnEntity.getSenderId(), record.getTime());
                                SpUtil.putMap(App.getInstance(), "TIMEINFO", recordTime);
                            } else {
                                record.setShowTime(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Stored even if parsing failed and for COMMAND messages; the row id is kept
                    // on the record so the download callbacks can update the same row.
                    record01.setDbIndex(addRec(cmnEntity.getSenderId(), JsonOwnUtil.toJsonString(record01)));
                    // COMMAND messages skip counting, UI refresh and the contact check, and go
                    // only to setRecord.
                    if (!cmnEntity.getMessageType().equals("COMMAND")) {
                        // receiveClass decides the handling: "chat" refreshes only when the sender
                        // is the open friend and otherwise counts the message as unread;
                        // "messageRecord" and "service" always count and refresh; any other value
                        // does neither.
                        if ("chat".equals(receiveClass)) {//在聊天页面
                            if (cmnEntity.getSenderId().equals(finalFid)) {//是当前页面
                                mqSendCallBack.refreshUI(record01);//刷新界面
                            } else {//不是当前页面
                                if (recordNum.containsKey(cmnEntity.getSenderId())) {//如果当前数据中包含当前Id
                                    // A stored count of 2 becomes 3, and the whole map is then
                                    // saved under "NUMINFO".
                                    recordNum.put(cmnEntity.getSenderId(), recordNum.get(cmnEntity.getSenderId()) + 1);//数量加1
                                } else {//不包含
                                    recordNum.put(cmnEntity.getSenderId(), 1);//设置为1
                                }
                                SpUtil.putMap(App.getInstance(), "NUMINFO", recordNum);
                            }
                        } else if ("messageRecord".equals(receiveClass) || "service".equals(receiveClass)) {//在消息界面
                            if (recordNum.containsKey(cmnEntity.getSenderId())) {
                                recordNum.put(cmnEntity.getSenderId(), recordNum.get(cmnEntity.getSenderId()) + 1);
                            } else {
                                recordNum.put(cmnEntity.getSenderId(), 1);
                            }
                            SpUtil.putMap(App.getInstance(), "NUMINFO", recordNum);
                            mqSendCallBack.refreshUI(record01);//刷新靠前的界面
                        }
                        // A sender with no contact row gets one built from the record's fid, image
                        // and alias, and only the "messageRecord" screen is told through
                        // setRecord; the cursor is closed as soon as it has been counted.
                        Cursor cursor01 = helper.queryContacts(record01.getFid());
                        int contactCount = cursor01.getCount();
                        cursor01.close();
                        if (contactCount == 0) {
                            Contacts contacts = new Contacts();
                            contacts.setFid(record01.getFid());
                            contacts.setImg(record01.getImg());
                            contacts.setAvatar(record01.getAvatar());
                            helper.insertContacts(record01.getFid(), JsonOwnUtil.toJsonString(contacts));
                            if ("messageRecord".equals(receiveClass)) {
                                mqSendCallBack.setRecord(record01);
                            }
                        }
                    } else {
                        mqSendCallBack.setRecord(record01);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Returns only the last path element: "a/b/c.txt" gives "c.txt", while "../.." gives ".." and
     * is rejected, so the download stays inside the target folder; null gives null.
     */
    private static String localFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone; a new
     * formatter per call means no SimpleDateFormat instance is shared between threads.
     */
    private static String getMS(long timetemp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timetemp);
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sim.format(calendar.getTime());
    }


    /**
     * 添加聊天记录到数据库
     *
     * @param fId        好友在数据库中的ID
     * @param chatContxt 这条消息具体内容
     */
    private long addRec(String fId, String chatContxt) {
        // Inserts the record JSON under the friend id with an empty middle argument and returns
        // the new row id, which becomes the record's dbIndex and later identifies the row for
        // helper.update.
        return helper.insert(fId, "", chatContxt);
    }
}
