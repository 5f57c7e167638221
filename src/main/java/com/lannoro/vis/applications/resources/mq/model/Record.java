package com.lannoro.vis.applications.resources.mq.model;

/**
 * One chat message as shown and stored (as JSON). Odd types are received, even types sent: 1/2
 * text, 3/4 location, 5/6 voice, 7/8 file, 9/10 share, 11/12 URL.
 */
public class Record {

    private String fid;
    private String img;
    private String avatar;
    /** The partner's status: 0 stranger, 1 blocked, 2 friend. */
    private int status;
    /** 1: not sent, to be sent again. */
    private int mark;
    private String content;
    private int type;
    private boolean left;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String time;
    private boolean showTime;
    private long dbIndex;
    /** Unread messages of this partner (inbox). */
    private Integer num;
    private RecordLocation recordLocation;
    private RecordVoice recordVoice;
    private RecordFile recordFile;
    private CarShare carShare;

    public static class RecordLocation {
        private String title;
        private String address;
        private double latitude;
        private double longitude;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    public static class RecordVoice {
        private int second;
        /** True while a received voice message is unheard. */
        private boolean readInfo;

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public boolean isReadInfo() {
            return readInfo;
        }

        public void setReadInfo(boolean readInfo) {
            this.readInfo = readInfo;
        }
    }

    public static class RecordFile {
        private String fileName;
        private String fileSize;
        /** Remote URL, or the local path once downloaded. */
        private String downloadUrl;
        /** "local" or "remote". */
        private String transferType;
        private boolean download;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getTransferType() {
            return transferType;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }
    }

    /** A shared car: its Bluetooth name and id. */
    public static class CarShare {
        private String bpName;
        private String deviceId;

        public String getBpName() {
            return bpName;
        }

        public void setBpName(String bpName) {
            this.bpName = bpName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public long getDbIndex() {
        return dbIndex;
    }

    public void setDbIndex(long dbIndex) {
        this.dbIndex = dbIndex;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public RecordLocation getRecordLocation() {
        return recordLocation;
    }

    public void setRecordLocation(RecordLocation recordLocation) {
        this.recordLocation = recordLocation;
    }

    public RecordVoice getRecordVoice() {
        return recordVoice;
    }

    public void setRecordVoice(RecordVoice recordVoice) {
        this.recordVoice = recordVoice;
    }

    public RecordFile getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(RecordFile recordFile) {
        this.recordFile = recordFile;
    }

    public CarShare getCarShare() {
        return carShare;
    }

    public void setCarShare(CarShare carShare) {
        this.carShare = carShare;
    }
}
