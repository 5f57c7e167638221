/*
 * Holds the constants this networking package shares: endpoint URLs and SOAP namespaces, intent
 * keys and actions, message codes, file extensions, cloud JSON keys, small enums and the error
 * codes grouped under Err. Every field of an interface is implicitly public static final, and
 * these are compile-time constants, so classes that read them keep the value they were compiled
 * with until they are rebuilt. Webservice reads NAME_SPACE1 and WBS_NAME_SPACE to build each SOAP
 * call and the Err.Net codes to report how it ended.
 */
package com.lannoro.vis.applications.resources.utils.net;

public interface Global {
	public final static String URL1 = "http://www.portal.example/";
	public final static String WEBSERVICE_ROOT_URL = "http://services.vendor.example:9090/";
	/**
	 * Built by compile-time concatenation, so changing URL1 or WEBSERVICE_ROOT_URL also changes
	 * the WSDL URLs derived from it.
	 */
	public final static String WSDL_URL = URL1+"services/uam.services?wsdl";
	public final static String WSDL_URL_UserCenter = WEBSERVICE_ROOT_URL + "uc/UserCenter?wsdl";
	public final static String WSDL_URL_Vehicle = WEBSERVICE_ROOT_URL + "vehicle/VehicleRelevant?wsdl";
	/**
	 * Webservice.doTransactionOld sends under NAME_SPACE1, and every other doTransaction overload
	 * sends under WBS_NAME_SPACE; the namespace is joined to the method name with no separator
	 * added.
	 */
	public final static String NAME_SPACE1 = "http://services.partner.example/";
	public final static String WBS_NAME_SPACE = "http://webservice.vendor.example/";

	public final static String POSITION = "position";
	public final static String PHONE_NUMBER = "phoneNumber";
	public final static String WIFI_DISCONNECT = "WIFI_Disconnect";


	public final static int M2M_REQUEST_YOUR_POSITION = 13001;

	/**
	 * Has the same value as IO.SOCKET_STREAM_LENGTH, 100*1024 = 102400 bytes, but the two are
	 * separate constants, so editing one leaves the other as it was.
	 */
	public final static int SOCKET_STREAM_LENGTH = 100*1024;// 单个传输流的大小 100KB
	public final static int SELECTED_IMAGE_VIDEO = 100;

	public final static int RESPONSE_CAR_POSITION = 101;
	public final static int RESPONSE_LOGIN = 102;
	public final static int RESPONSE_GET_USER = 103;
	
	public final static String CLOUD_SERVER = "https://cloudservice.cloud.example/api/";
	public final static int CLOUD_SERVER_PORT = 443;
	public final static int BUFSIZE = 8*1024;
	public final static int HEAD_INFOS_LENGTH = 512;
	
	public final static String REQUEST_LINK = "Request_Link";
	public final static String REQUEST_SCAN_MODE = "ScanMode";
	/**
	 * The scan modes are bit flags: ALL_MODE 0x300 is the bitwise OR of BARCODE_MODE 0x100 and
	 * QRCODE_MODE 0x200, so masking a mode with either flag tells whether that kind is included.
	 */
	public final static int REQUEST_SCAN_MODE_BARCODE_MODE = 0x100;
	public final static int REQUEST_SCAN_MODE_QRCODE_MODE = 0x200;
	public final static int REQUEST_SCAN_MODE_ALL_MODE = 0x300;

	public final static String REQUEST_SCAN_TYPE = "type";
	public final static int REQUEST_SCAN_TYPE_COMMON = 0;// 普通扫描
	public final static int REQUEST_SCAN_TYPE_REGIST = 1;// 扫描注册

	public final static String SCANNING_FINISHED_ACTION = ".scanning.FINISHED";

	public final static int DOWNLOADING_START_MESSAGE = 7;
	public final static int DOWNLOAD_END_MESSAGE = 17;

	public final static int DEVICE_TERMINAL = 1;
	public final static int DEVICE_MOBILE = 2;

	public final static int _CONNECTED_MESSAGE_SYMBOL = 20;
	public final static int _DISCONNECTED_MESSAGE_SYMBOL = 21;
	public final static int M2T_SEEK_TO = 5007;

	public final static String EAGVIS_PLAYER_PACKAGE = "com.lannoro.vis.applications.eagvisplayer";

	public final static String EAGVIS_LUNCHER_ACTIVITY = "com.lannoro.vis.applications.eagvislauncher.action";

	public final static String EAGVIS_CONNECTED_ACTION = ".eagvis.CONNECTED_ACTION";
	public final static String EAGVIS_DISCONNECTION_ACTION = ".eagvis.DISCONNECTION_ACTION";
	public final static String BLOCK_FILE_EXTENSION = "etm";
	public final static String ENCODE_File_EXTENSION = "eekf";
	public final static String INFORMATION_FILE_EXTENSION = "esnini";
	
	public final static String THUMBNAIL_FILE_EXTENSION = "png";
	public final static String THUMBNAIL_FILE_SUFFIX = "_";

	public final static String CLOUD_KEY_RESULT = "result";
	public final static String CLOUD_KEY_ERROR_CODE = "errorCode";
	public final static String CLOUD_KEY_ERROR_MESSAGE = "errorMessage";
	
	public final static String TYPE_PHONE = "1";
	public final static String TYPE_MUSIC = "2";
	public final static String TYPE_NAVIGATION = "3";
	public final static String TYPE_OTHER = "4";
	
	public enum TaskStatus { Processing, Pausing, Queuing, Suspending, Succeed }

	public enum SpName { 
		LoginAccount,UserBean, UploadProcess,LocalTags,DefaultTags,SysConfig; 
		public enum Key {
            AccountObject, LoginUser, CurrentCarId, VersionInfo, DirectIp, RunOnce, CountryCode
        }
	}
	
	public interface IO  {
		int BLOCK_SIZE = 128*1024;// 块大小为128 KB
		int HEAD_INFOS_LENGTH = 512;
		short CERTIFICATE_SIZE = 16;//(128/8)
		int SOCKET_STREAM_LENGTH = 100*1024;// 单个传输流的大小 100KB
		int TASK_CONCURRENT = 3;

		enum SrcCategory {PICTURE, VIDEO, AUDIO, DOCUMENT, URL, TEXT, OTHER}
	}
	
	enum Account { Lannoro, Wechat, Alipay, QQ, Mobile, Visitor }
	
	enum Creator { System, User, Auto }
	
	/**
	 * Webservice uses the Net.Local codes for failures it recognises in exception text, and the
	 * Net.Remote codes for values read from SOAP fault codes or from the reply's respCode.
	 */
	public interface Err {
		int IO_Exception = 1100;

		int AES_Eecrypt_Failure = 1010;
		int AES_Decrypt_Failure = 1011;
		int AES_CRT_NOT_USING = 1012;

		/** 程序异常 */
		int Run_Failure = 3001;

		interface Net {
			/**
			 * Auto_Login_Failure shares the value 4001 with Local.UnKnown_Host, so a bare 4001
			 * does not tell which one was meant.
			 */
			int Auto_Login_Failure = 4001;
			int Continuance_Failure = 4003;
			int UnFinished = 4004;

			interface Local {
				/**
				 * Webservice chooses among these by lowercased exception text. Timeout text gives
				 * Time_Out 4008 and "failed to connect to" gives Fail_To_Connection 4002. In its
				 * callback path only, "unknownhostexception" gives UnKnown_Host 4001, and anything
				 * else gives UnKnown 4000.
				 */
				int UnKnown = 4000;
				/** 未知主机  */
				int UnKnown_Host = 4001;
				/** Socket连接失败 */
				int Fail_To_Connection = 4002;
				/** Socket连接超时  */
				int Time_Out = 4008;
			}

			interface Remote {
				/**
				 * Webservice reports UnKnown 8000 when a SOAP fault code is not all digits. On
				 * User_Logout 8001 it also drops the stored session cookie, and it reports a
				 * respCode of "8004" as User_Non_Existent.
				 */
				int UnKnown = 8000;
				/** 用户未登陆/超出在线列表 */
				int User_Logout = 8001;
				/** 用户密码错误 */
				int User_Password_err = 8002;
				/** 非许用户 */
				int User_Non_Existent = 8004;
				/** 用户名或密码为空 */
				int Parameter_Is_Null = 2000;
				/** 参数为空 */
				int Parameter_Is_Empty = 2001;
				int Completion_Calibration_Failure = 2010;
				int File_Not_Found = 2100;

				/** 微信登陆错误错误 */
				int Wx_login_err = 8031;

				/** 创建标签错误 */
				int Tag_Create_Err = 8050;
				/** 标签重复 */
				int Tag_Repeat_Err = 8051;

				/** 删除文件错误 */
				int Delete_File_Err = 8060;

				int Blocks_Err = 9000;
			}
			
		}
	}
	

	
}
