/*
 * Shows a dial pad above a two-page pager: page 0 lists contacts and call records fetched from a
 * selected remote phone (the "driver"), and page 1 lists the connected devices to choose from.
 * Every remote request goes through the CommunicationGates built in onCreate with receiveCallback,
 * carrying a MessageHeaderEntity whose command text picks the operation. Record and search replies
 * are handled by onReceiveCommand, buffered and parsed by doRecords, then drawn on the UI thread
 * through mHandler. The chosen device's IP and name are kept in the "LannoroTelSettings"
 * preferences and restored by doDefaultDriver once the service connects. Online and offline
 * broadcasts refresh the device list, and incoming or ended calls are forwarded to
 * shoWindowService with startService.
 */
package com.lannoro.telephone;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannoro.telephone.adapter.DrivingAdapter;
import com.lannoro.telephone.service.shoWindowService;
import com.lannoro.telephone.utils.ContactUtils;
import com.lannoro.telephone.view.ContactOrRecordsDataDisplay;
import com.lannoro.telephone.widget.AlertDialog;
import com.lannoro.vis.applications.resources.adapter.GuideViewPagerAdapter;
import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the dial button uses this class's onClick; the keypad keys and the number field share the
 * separate clickListener.
 */
public class WelveliaMainActivity extends Activity implements View.OnClickListener {
	/**
	 * 数据
	 */
	private List<String> listJsonResults = new ArrayList<String>();

	/**
	 * Text size in sp for the keypad labels; initKeyBoard draws each label's first character at 2
	 * * MSIZE = 30 dip.
	 */
	private float MSIZE = 15;
	private int LSIZE = 45;

	/**
	 * Passed to changeDriverOnClick by the broadcast receiver only so that the non-null view check
	 * there lets the list refresh run.
	 */
	private LinearLayout driverChangedButton;

	/**
	 * Assigned in onCreate; the handler, the receiver and every request use it, so none of them
	 * may run before onCreate has finished.
	 */
	private CommunicationGates comGates;

	private String UNSELECT_DRIVER = "未选择驾驶员";

	/**
	 * Both are empty until doDefaultDriver reads the preferences or a device list item is clicked;
	 * driverIp is the key looked up in getEagvisClients and the target of requestClient.
	 */
	private String driverName = "";
	private String driverIp = "";
	/**
	 * Layout
	 */
	// 键盘按钮
	private TextView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix,
			btnSeven, btnEight, btnNine, btnZero, btnTen, btnTwelve;
	private ImageButton btnDelete, btnDial;
	private EditText t9numberEditText;
	private ListView driverClients, contactCilents;
	/**
	 * Set only by a get_client_mobile_call reply and not reset between calls.
	 */
	private String ring_ip;
	/**
	 * Filled from the phone_ip.ipadddress field of a "####"-terminated search reply.
	 */
	private String ipadddresssearch;
	/**
	 * Copy of the dial text, refreshed after every edit; it stays null until the first edit, and
	 * until then the dial button does nothing.
	 */
	private String content_edit;
	/**
	 * 选择设备用
	 */

	private String choiceNameForDialog = null;
	/**
	 * 页卡内容
	 */
	private View contactDataLayout;
	private View driverLayout;
	/**
	 * 来电用
	 */
	private String comCallingIp;
	private String incoming_number;
	/**
	 * 通讯记录
	 */

	private JSONArray listRecords = new JSONArray();

	/**
	 * 滑动页卡
	 */
	private Context mContext;
	/**
	 * Page 0 is the contact and record list and page 1 is the device list, in the order
	 * initContactDriverPageCord adds them.
	 */
	public ViewPager listviewPager;
	private List<View> mListPager;
	

	/**
	 * getDefaultAdapter returns null when the device has no Bluetooth, which onServiceConnected
	 * checks before using it.
	 */
	BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
	public TextView txtDriver;

	/**
	 * Opens an RFCOMM socket to the service record for the fixed UUID below and blocks in
	 * connect() until it succeeds or throws IOException; the socket is local to this call.
	 */
	private void connect(BluetoothDevice device) throws IOException {
		UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // 蓝牙串口服务对应的UUID
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(uuid);
		socket.connect();
	}

	/**
	 * Created with the no-argument constructor while the activity is constructed, so it runs on
	 * the main thread's looper and what = 100 work touches views on the UI thread even when
	 * doRecords runs on a callback thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				// Reads listRecords when the message is handled, not when it was sent, and builds
				// a new display bound to page 0 and the current driverIp each time.
				ContactOrRecordsDataDisplay display = new ContactOrRecordsDataDisplay(
						comGates, 0,
						listviewPager, contactCilents, driverIp);

				display.showContactOrRecordData(listRecords);
				// Brings the contact page forward after new data is shown.
				listviewPager.setCurrentItem(0);
				break;
			}
		}
	};

	/**
	 * 请求手机端联系人
	 * 
	 * @param strResult
	 */
	private void doRecords(String strResult) {
		// Replies can arrive in several chunks: each chunk is appended to listJsonResults, and
		// only a chunk ending in one of two four-character markers makes the whole buffer get
		// joined, parsed and cleared.
		Log.e("Tag", "newClient GET ALL手机端响应数据：" + strResult);

		if (strResult != null) {

			Message msg = mHandler.obtainMessage();

			listJsonResults.add(strResult);

			String data = "";
			// Last four characters, or the whole string if it is shorter; for example "...]}@@#@"
			// gives "@@#@", while a two-character chunk "ab" gives "ab", matches neither marker
			// and is only buffered.
			String dataFlag = strResult.length() < 4 ? strResult : strResult.substring(strResult.length() - 4,
					strResult.length());
			// "@@#@" closes a full record reply; the joined chunks must form a JSON object with a
			// "contact" array.
			if (dataFlag.equals("@@#@")) {// 给予完整性校验的筛选条件是@@#@，为查询全部记录

				for (int i = 0; i < listJsonResults.size(); i++) {

					data = data + listJsonResults.get(i);

				}
				try {
					// On a parse error listRecords keeps its previous array, and message 100 is
					// still sent, so the old list is drawn again.
					listRecords = new JSONObject(data.toString())
							.getJSONArray("contact");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				msg.what = 100;
				mHandler.sendMessage(msg);

				// The buffer is cleared only after a marker, so chunks without one keep piling up
				// until a marker arrives.
				listJsonResults.clear();
			} else if (dataFlag.equals("####")) {// 给予完整性校验的筛选条件是####，为模糊查询

				// "####" closes a search reply, which is joined the same way and also carries the
				// phone_ip object.
				for (int i = 0; i < listJsonResults.size(); i++) {
					data = data + listJsonResults.get(i);

				}

				Log.e("Tag", "data=" + data);

				try {
					// Parsed separately from "contact" so that a missing phone_ip does not stop
					// the contact list being read.
					ipadddresssearch = new JSONObject(data)
							.getJSONObject("phone_ip").getString("ipadddress");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					listRecords = new JSONObject(data.toString())
							.getJSONArray("contact");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// This path obtains and sends its own message with the same what code, so the
				// drawing step is the same as for a full record reply.
				Message message = mHandler.obtainMessage();
				message.what = 100;
				mHandler.sendMessage(message);

				listJsonResults.clear();
			}

		} else {
			// A null reply is only logged; chunks already buffered stay in listJsonResults.
			Log.e("Tag", "数据为空");
		}
	}

	

	@Override
	protected void onStart() {

		super.onStart();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 10 matches the overlay-permission request started in onCreate; if permission is
		// still not granted only a toast is shown and the activity carries on.
		if (requestCode == 10) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.canDrawOverlays(this)) {
					Toast.makeText(this, "not granted", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = this.getWindowManager();
		// Width and height are only logged.
		int height = wm.getDefaultDisplay().getHeight();
		int width = wm.getDefaultDisplay().getWidth();
		Log.i("test", "onCreate: weh = " + width + "     ====     heg  =" + height);

		//不显示系统的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set after requestWindowFeature, because Android requires window features to be requested
		// before content is set.
		setContentView(R.layout.activity_eaxintel_main_yxtelephone);
		Log.e("newClient", "============我已经执行了============");
		// 申请悬浮窗权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// On API 23 and up without overlay permission, opens the system settings page for this
			// package; the answer comes back to onActivityResult with code 10.
			if (!Settings.canDrawOverlays(this)) {
				Intent intent = new Intent(
						Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
								.parse("package:" + getPackageName()));
				startActivityForResult(intent, 10);
			}
		}

		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver();// 订阅广播
		
		// Must run before the next line and before initKeyBoard, which use the views it looks up.
		initLayoutUi();

		txtDriver.setText(getResources().getString(R.string.changer_driver));

		// 注册receiveCallback
		comGates = new CommunicationGates(
				"android.intent.action.phone.MAIN",
				"android.intent.category.DEFAULT", receiveCallback);

		mContext = this;

		// 初始化键盘
		
		initKeyBoard();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * 初始化布局UI
	 */
	private void initLayoutUi() {

		// Must exist before initContactDriverPageCord adds the two pages to it.
		mListPager = new ArrayList<View>();
		t9numberEditText = (EditText) findViewById(R.id.et_show_num);
		
		driverChangedButton = (LinearLayout) findViewById(R.id.change_driver_bottom);//点击按钮，显示安卓设备列表
		listviewPager = (ViewPager) findViewById(R.id.address_user_pager);
		
		txtDriver = (TextView) findViewById(R.id.change_driver_name);
		

		btnDial = (ImageButton) findViewById(R.id.dial);
		// Routed to the activity's onClick, which dials what is typed.
		btnDial.setOnClickListener(this);

		/**
		 * 页卡初始化
		 */
		initContactDriverPageCord();
		/**
		 * 为页卡设置数据
		 */
		listviewPager.setAdapter(new GuideViewPagerAdapter(mListPager));

		btnOne = (TextView) findViewById(R.id.btn_1);
		btnTwo = (TextView) findViewById(R.id.btn_2);
		btnThree = (TextView) findViewById(R.id.btn_3);
		btnFour = (TextView) findViewById(R.id.btn_4);
		btnFive = (TextView) findViewById(R.id.btn_5);
		btnSix = (TextView) findViewById(R.id.btn_6);
		btnSeven = (TextView) findViewById(R.id.btn_7);
		btnEight = (TextView) findViewById(R.id.btn_8);
		btnNine = (TextView) findViewById(R.id.btn_9);
		btnTen = (TextView) findViewById(R.id.btn_10);
		btnZero = (TextView) findViewById(R.id.btn_0);
		btnTwelve = (TextView) findViewById(R.id.btn_12);
		btnDelete = (ImageButton) findViewById(R.id.bohao_delete);
		// 键盘按键添加
		btnOne.setOnClickListener(clickListener);
		btnTwo.setOnClickListener(clickListener);
		btnThree.setOnClickListener(clickListener);
		btnFour.setOnClickListener(clickListener);
		btnFive.setOnClickListener(clickListener);
		btnSix.setOnClickListener(clickListener);
		btnSeven.setOnClickListener(clickListener);
		btnEight.setOnClickListener(clickListener);
		btnNine.setOnClickListener(clickListener);
		btnTen.setOnClickListener(clickListener);
		btnZero.setOnClickListener(clickListener);
		btnTwelve.setOnClickListener(clickListener);
		btnDelete.setOnClickListener(clickListener);
		// Tapping the number field resets choiceNameForDialog to null.
		t9numberEditText.setOnClickListener(clickListener);

		// Clears the whole number on a long press; returning false lets the normal click follow,
		// and deleteInputNumber then finds the cursor at 0 and does nothing.
		btnDelete.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				t9numberEditText.setText("");
				return false;
			}
		});

		// 不弹出系统软键盘，只用拨号键盘输入
		t9numberEditText.setInputType(InputType.TYPE_NULL);

		// Only afterTextChanged acts; the other two callbacks just log.
		t9numberEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				Log.e("Tag", "----onTextChanged=" + s.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				Log.e("Tag", "----beforeTextChanged=" + s.toString());

			}

			@Override
			public void afterTextChanged(Editable s) {

				Log.e("Tag", "----afterTextChanged=" + s.toString());

				// Re-read from the field rather than taken from s, which holds the same text at
				// this point.
				content_edit = t9numberEditText.getText().toString();
				Log.e("Tag", "content_edit的长度:" + content_edit.toString()
						+ "," + content_edit.length());

				// 模糊查询
				if (content_edit.length() > 2) {
					// Three or more characters trigger a search on the current driver, one or two
					// send nothing, and an empty field asks for the full record list; for example
					// "13" sends nothing, while "138" sends {"charsequence":"138"} with command
					// get_client_phone_search.
					if (driverIp.trim().length() > 0) {

						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("charsequence", content_edit);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						MessageHeaderEntity headEntity = new MessageHeaderEntity();
						headEntity
								.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
						headEntity
								.setExecutorAction("android.intent.action.phone.MAIN");
						headEntity
								.setExecutorCategory("android.intent.category.DEFAULT");
						headEntity.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
						headEntity.setCommandText("get_client_phone_search");
						headEntity.setMessageBody(jsonObject.toString());
						// The "####"-terminated reply comes back through receiveCallback to
						// doRecords.
						comGates.requestClient(driverIp, headEntity,
								receiveCallback);
						Log.e("Tag", "-----------------当前IP地址-----------" + driverIp);

					}
				} else if (content_edit.length() < 1)// 输入清空时查询所有联系人和通讯记录
				{

					// Same header as the record request in doDefaultDriver, with no body; the
					// reply ends with "@@#@".
					Log.e("Tag", "删除所有检索条件");
					MessageHeaderEntity headEntity = new MessageHeaderEntity();

					headEntity.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);
					headEntity
							.setExecutorAction("android.intent.action.phone.MAIN");
					headEntity
							.setExecutorCategory("android.intent.category.DEFAULT");
					headEntity.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
					headEntity.setCommandText("get_client_phone_record");

					comGates.requestClient(driverIp, headEntity,
							receiveCallback);

				}
			}
		});
	}

	/**
	 * 初始化键盘的样式和字体大小
	 */

	private void initKeyBoard() {
		// For each key, the whole label is set to MSIZE sp, then an AbsoluteSizeSpan in dip over
		// index 0 to 1 doubles only the first character, so "2  ABC" shows a 30 dip "2" next to 15
		// sp letters.
		btnOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);// 设置字体大小
		Spannable spanOne = new SpannableString("1      ");
		spanOne.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnOne.setText(spanOne);

		btnTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		SpannableStringBuilder spanTwo_1 = new SpannableStringBuilder("2  ABC");

		// Only logs a dimension resource; it does not change the sizes set here.
		Log.e("Tag",
				"size-dp=" + getResources().getDimension(R.dimen.size_dp));

		spanTwo_1.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnTwo.setText(spanTwo_1);

		btnThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanThree = new SpannableString("3  DEF");
		spanThree.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnThree.setText(spanThree);

		btnFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanFour = new SpannableString("4   GHI");
		spanFour.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnFour.setText(spanFour);

		btnFive.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanFive = new SpannableString("5  JKL");
		spanFive.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnFive.setText(spanFive);

		btnSix.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanSix = new SpannableString("6  MNO");
		spanSix.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnSix.setText(spanSix);

		btnSeven.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanSeven = new SpannableString("7 PQRS");
		spanSeven.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnSeven.setText(spanSeven);

		btnEight.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanEight = new SpannableString("8  TUV");
		spanEight.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnEight.setText(spanEight);

		btnNine.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanNine = new SpannableString("9 WXYZ");
		spanNine.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnNine.setText(spanNine);

		btnTen.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		// The "*", "0" and "#" labels use the same span over their single leading symbol.
		Spannable spanTen = new SpannableString("*  ");
		spanTen.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnTen.setText(spanTen);

		btnZero.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanZero = new SpannableString("0  ");
		spanZero.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnZero.setText(spanZero);

		btnTwelve.setTextSize(TypedValue.COMPLEX_UNIT_SP, MSIZE);
		Spannable spanTwelve = new SpannableString("#  ");
		spanTwelve.setSpan(new AbsoluteSizeSpan((int) (2 * MSIZE), true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btnTwelve.setText(spanTwelve);

	}

	/**
	 * 初始化联系人和驾驶员的页卡
	 */
	private void initContactDriverPageCord() {
		// Inflated with a null parent because the ViewPager adapter attaches the page views
		// itself.
		driverLayout = LayoutInflater.from(this).inflate(R.layout.address_book_pager_yxtelephone, null);
		driverClients = (ListView) driverLayout.findViewById(R.id.address_list);
		contactDataLayout = LayoutInflater.from(this).inflate(R.layout.contact_pager_yxtelephone, null);
		contactCilents = (ListView) contactDataLayout.findViewById(R.id.contact_lv);
		// The order fixes the page indexes: setCurrentItem(0) shows contacts and setCurrentItem(1)
		// shows devices elsewhere in this class.
		mListPager.add(contactDataLayout);// 0为联系人列表
		mListPager.add(driverLayout);// 1为显示设备
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Restores the saved driver: if an IP is stored, broadcasts "selectClient" for the matching
	 * entry in the client list, then asks that IP for its records whether or not a match was
	 * found; with no stored IP it only shows a toast.
	 */
	private void doDefaultDriver() {
		// 读取保存的默认驾驶员的ip和姓名
		SharedPreferences shar = getSharedPreferences("LannoroTelSettings",
				Context.MODE_PRIVATE);
		// With no saved name the label falls back to the same changer_driver text used in
		// onCreate.
		driverName = shar.getString("DriverName",
				getResources().getString(R.string.changer_driver)).toString();
		driverIp = shar.getString("DriverIp", "").toString();
		if (!TextUtils.isEmpty(driverIp)) {
			// Keys of this object are client IPs and each value is that client's detail object.
			JSONObject eagvisClients = comGates.getEagvisClients();
			Log.e("newClient", "获取手机列表：" + eagvisClients);
			Iterator<String> it = eagvisClients.keys();
			while (it.hasNext()) {
				try {
					// 获得key
					String key = it.next();
					// The catches sit inside the loop, so an entry that fails to read or cast is
					// skipped and the search continues.
					JSONObject jsonDetails = (JSONObject) eagvisClients.get(key);
					if (driverIp.equals(key)) {// 找到默认驾驶员对应的设备
						ClientEntity clientEntity = new ClientEntity();
						clientEntity.setDeclaredFields(jsonDetails);
						clientEntity.setIsCurrent(true);
						// 广播选中的设备
						Intent intent = new Intent();
						intent.setAction("selectClient");
						intent.putExtra("clientEntity", clientEntity);

						sendBroadcast(intent);
						// Stops at the first matching key, so only one "selectClient" broadcast is
						// sent.
						break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Log.e("Tag", "默认驾驶员有数据：" + driverName);
			// 发送请求更新当前手机通话记录

			try {
				MessageHeaderEntity headEntity = new MessageHeaderEntity();
				headEntity.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);
				headEntity
						.setExecutorAction("android.intent.action.phone.MAIN");
				headEntity
						.setExecutorCategory("android.intent.category.DEFAULT");
				headEntity.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
				headEntity.setCommandText("get_client_phone_record");
				// Sent even if the saved IP was not found among the listed clients; the reply
				// reaches doRecords via receiveCallback.
				comGates.requestClient(driverIp, headEntity, receiveCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			EagvisApplication.EagToast(getString(R.string.setting_driver),
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// Numbers of up to 11 characters are dialed through the shared display instance with the
		// current driverIp; longer text only shows number_error.
		if (id == R.id.dial) {
			Log.e("Tag", "IP地址:" + driverIp);
			if (content_edit != null && driverIp != null) {
				if (content_edit.length() <= 11) {
					ContactOrRecordsDataDisplay.getINSTANCE().showWindown(
							comGates, content_edit, driverIp);// 运用单例拨打电话
				} else {
					EagvisApplication.EagToast(
							getString(R.string.number_error),
							Toast.LENGTH_SHORT);
				}
			}
		}
	}

	/**
	 * 数字建输入监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Every keypad key inserts its view tag, so the inserted character comes from the
			// layout's tag and not from the spanned label text.
			int id = v.getId();
			if (id == R.id.btn_1) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_2) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_3) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_4) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_5) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_6) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_7) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_8) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_9) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_0) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_10) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.btn_12) {
				numberInput(v.getTag().toString());
			} else if (id == R.id.bohao_delete) {
				deleteInputNumber();
			} else if (id == R.id.et_show_num) {
				// A tap on the number field clears the stored dialog choice.
				choiceNameForDialog=null;
			}
		}

	};

	/**
	 * 输入
	 */
	private void numberInput(String input) {

		// Inserts at the cursor unless the field already holds 11 characters; for example "138"
		// with the cursor at 1 and input "5" gives "1538" with the cursor moved to 2.
		String old = t9numberEditText.getText().toString();
		if (old.length() < 11) {
			int index = t9numberEditText.getSelectionStart();
			String temp = t9numberEditText.getText().toString();
			// Both getSelectionStart calls are evaluated before setText, so they read the same
			// cursor position.
			t9numberEditText.setText(temp.subSequence(0, index) + input
					+ temp.subSequence(t9numberEditText.getSelectionStart(),
							temp.length()));
			t9numberEditText.setSelection(index + 1, index + 1);
		}
	}

	/**
	 * 删除
	 */
	private void deleteInputNumber() {
		// Removes the character before the cursor; for example "1538" with the cursor at 2 becomes
		// "138" with the cursor at 1, and a cursor at 0 leaves the text unchanged.
		int index = t9numberEditText.getSelectionStart(); // 记住光标位置
		if (index > 0) {// 光标在字符中间是>０
			String temp = t9numberEditText.getText().toString(); // 记住值

			t9numberEditText.setText(temp.substring(0, index - 1)
					+ temp.subSequence(t9numberEditText.getSelectionStart(),
							temp.length()));
			t9numberEditText.setSelection(index - 1, index - 1);

		}

	}

	/**
	 * Each online broadcast appends its IP here, including repeats of an IP already listed.
	 */
	List<String> saveOnlineIp = new ArrayList<String>();

	/**
	 * Takes no arguments, so it does not clash with Activity.registerReceiver(receiver, filter),
	 * which it calls with the three actions below.
	 */
	public void registerReceiver() {

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lannoro.vis.receiver");
		intentFilter.addAction("userinfo");
		intentFilter.addAction("monitor");

		registerReceiver(receiver, intentFilter);

	}

	
	/**
	 * Refreshes page 1 with the current client list and a fresh click handler; a null view means
	 * only getRefresh runs.
	 */
	public void changeDriverOnClick(View view) {

		Log.e("newClient", "事件：changeDriverOnClick：");
		ContactOrRecordsDataDisplay.getINSTANCE().getRefresh();
		if (view != null) {

			listviewPager.setCurrentItem(1);
			List<JSONObject> clientsList = new ArrayList<JSONObject>();
			JSONObject eagvisClients = comGates.getEagvisClients();
			Log.e("newClient", "获取手机列表：" + eagvisClients);
			Iterator<String> it = eagvisClients.keys();
			while (it.hasNext()) {
				try {
					// 获得key
					String key = it.next();
					JSONObject jsonDetails = (JSONObject) eagvisClients.get(key);
					// Writes the map key into each detail object as "Ip", which the item click
					// handler reads back as the new driverIp.
					jsonDetails.put("Ip", key);
					clientsList.add(jsonDetails); // 手机list集合

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Adapter and item listener are rebuilt from the same clientsList, so the clicked
			// position indexes the list being shown.
			DrivingAdapter drivingAdapter = new DrivingAdapter(WelveliaMainActivity.this, clientsList);
			if (driverClients != null) {
				driverClients.setAdapter(drivingAdapter);
				drivingAdapter.refreshniDriverList(clientsList);
				initClientsLv(driverClients, clientsList);
			} else {
				Log.e("newClient", "没有刷新列表");
			}
		}
	}

	public void show() {
		String message = "1、车机上接听电话，请先蓝牙连接";
		message += "\n";
		message += "2、切换后没有数据，请在示例派上同意获取联系人权限";

		// The positive button's listener is empty; pressing it only closes the dialog.
		new AlertDialog(this)
				.builder()
				.setTitle(getString(R.string.reminder))
				.setMsg(message)
				.setPositiveButton(getString(R.string.i_got_it),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
	}

	/**
	 * 监听安卓设备上线与下线
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The "flag" extra chooses the branch: "offline" or "online", each with the device IP
			// in the "ip" extra.
			String flag = intent.getStringExtra("flag");
			if (flag.equals("offline")) {
				String offlineIp = intent.getStringExtra("ip");
				// When the selected driver goes offline, the label is reset and page 0 is redrawn
				// with an empty list; driverIp itself keeps its value.
				if (driverIp.equals(offlineIp)) {
					Log.e("newClient", "当前 ip 下线!!");
					// 设置默认名字
					txtDriver.setText(getResources().getString(
							R.string.changer_driver));

					// 当前驾驶员下线，清空号码列表
					listRecords = new JSONArray();

					// 联系人展示数据
					ContactOrRecordsDataDisplay display = new ContactOrRecordsDataDisplay(
							comGates,
							0,
							listviewPager, contactCilents, driverIp);
					display
							.showContactOrRecordData(listRecords);

				}
				// Refreshes the device list, which moves to page 1, and then the next line returns
				// to page 0.
				changeDriverOnClick(driverChangedButton);
				listviewPager.setCurrentItem(0);
			} else if (flag.equals("online")) {
				String onlineIp = intent.getStringExtra("ip");
				saveOnlineIp.add(onlineIp);
				// If the saved driver came back, doDefaultDriver re-selects it and reloads its
				// records; any other device only refreshes the list.
				if (driverIp.equals(onlineIp)) {// 当前 ip 上线
					doDefaultDriver();
				} else {
					// 刷新设备列表
					changeDriverOnClick(driverChangedButton);
					listviewPager.setCurrentItem(0);
				}
				Log.e("newClient", "上线广播");

			}

		}
	};

	ICommunicationGages receiveCallback = new ICommunicationGages() {

		@Override
		public void onServiceConnected() {
			// Restores the saved driver first, which needs the gate's client list, then checks
			// Bluetooth: when it is off, asks to make the device discoverable for 200 seconds;
			// when it is on, shows the reminder dialog; with no adapter neither happens.
			doDefaultDriver();
			if (blueadapter != null) {
				if (!blueadapter.isEnabled()) {// 蓝牙处关闭状态，则打开提示

					Intent in = new Intent(
							BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
					in.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION,
							200);
					startActivity(in); // 此处为显示跳出界面

				} else { // 蓝牙处打开状态，则显示弹框提示
					show();
				}
			}
			EagLog.i(EagvisConstants.TAG_(this), "onServiceConnected");

		}

		@Override
		public void onServiceDisconnected() {
			EagLog.i(EagvisConstants.TAG_(this), "onServiceDisconnected");
		}

		@Override
		public void onReceiveCommand(String clientIp,
				MessageHeaderEntity headerEntity) {
			String msgBodyJson = null;
			JSONObject json = null;
			
			// Replies are dispatched on their command text; an empty or null command is ignored.
			if (!TextUtils.isEmpty(headerEntity.getCommandText())) {

				Log.e("Tag", "示例电话接受的数据为------: "
						+ headerEntity.getMessageBody());
				switch (headerEntity.getCommandText()) {
				case "get_client_phone_record":
					if (headerEntity.getMessageBody()!= null) {
						Log.e("Tag", "执行了" + " 不为空");
						// Posted to the UI thread because views may only be changed there.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								txtDriver.setText(driverName);
							}
						});

						doRecords(headerEntity.getMessageBody());
					} else
						Log.e("Tag", "执行了" + " 为空");
					break;
				case "get_client_phone_search":

					// Unlike the record case there is no null check here; doRecords logs a null
					// body and does nothing else.
					doRecords(headerEntity.getMessageBody());

					break;

				case "get_client_mobile_call":
					msgBodyJson = headerEntity.getMessageBody();
					try {
						// The incoming-call body must hold ring_ip and may hold incoming_number.
						json = new JSONObject(msgBodyJson);
						comCallingIp = json.getString("ring_ip");

					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent shoWindowIntent = new Intent(WelveliaMainActivity.this,
							shoWindowService.class);
					SharedPreferences driverSettingIpPreference = getSharedPreferences(
							"LannoroTelSettings", Context.MODE_PRIVATE);
					String driverSettingIp = driverSettingIpPreference
							.getString("DriverIp", "").toString();
					// Compares with the DriverIp saved in preferences rather than the driverIp
					// field; only a call from that phone opens the call window, and with no saved
					// IP a no_driver_online toast is shown.
					if (!TextUtils.isEmpty(driverSettingIp)
							&& null != driverSettingIp) {
						Log.e("Tag", "comCallingIp=" + comCallingIp
								+ ",driverSettingIp=" + driverSettingIp);
						if (comCallingIp != null
								&& comCallingIp.equals(driverSettingIp)) {
							try {
								incoming_number = json
										.getString("incoming_number");
							} catch (JSONException e1) {
								// A missing number becomes the unknow_telephone text, which is
								// then also used for the contact name lookup.
								incoming_number = null;
								e1.printStackTrace();
							}
							try {
								if (null == incoming_number) {
									incoming_number = getString(R.string.unknow_telephone);
								}
								ring_ip = json.getString("ring_ip");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (null != ring_ip) {
								shoWindowIntent.putExtra("call_ip", ring_ip);
							}
							// 如果联系人信息为空，则显示未知联系人
							String incomingName = ContactUtils.getInstace()
									.getAllContactName(incoming_number);
							// A number with no matching contact is shown with the unknow_contact
							// text.
							if (null == incomingName) {
								incomingName = getString(R.string.unknow_contact);
							}
							shoWindowIntent.putExtra("incoming_name",
									incomingName);
							shoWindowIntent.putExtra("incoming_number",
									incoming_number);
							startService(shoWindowIntent);
						}
					} else {
						EagvisApplication.EagToast(
								getString(R.string.no_driver_online),
								Toast.LENGTH_SHORT);

					}

					break;
				// 当前电话手机IP挂断电话时
				case "get_client_mobile_stop":
					// Tells the call window service that the phone ended the call, using the
					// mobileStop extra.
					Intent sendIntent = new Intent(WelveliaMainActivity.this,
							shoWindowService.class);
					sendIntent.putExtra("mobileStop", "MOBILE_STOP");
					startService(sendIntent);

					break;

				}
			}

		}

		// 文件接收
		@Override
		public void onReceiveStream(String clientIp,
				MessageHeaderEntity headerEntity, int streamSize, byte[] buffer) {

		}

		@Override
		public void requestProgress(EagvisEnum.RequestProgress flag, String proInfo) {

		}

	};

	/**
	 * Wires the device list: a click broadcasts the chosen client, makes it the driver, saves its
	 * name and IP, and asks it for its records.
	 */
	private void initClientsLv(ListView clientsListView,
			final List<JSONObject> drivingList) {
		clientsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 指定item监听
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int position, long id) {

						// Guards against an empty list, since position indexes drivingList.
						if (drivingList != null && drivingList.size() > 0) {
							ClientEntity clientEntity = new ClientEntity();
							JSONObject jsonObject = drivingList.get(position);
							clientEntity.setDeclaredFields(jsonObject);
							clientEntity.setIsCurrent(true);
							// 广播选中的设备
							Intent intent = new Intent();
							intent.setAction("selectClient");
							intent.putExtra("clientEntity", clientEntity);
							sendBroadcast(intent);

							try {
								driverName = drivingList.get(position)
										.get("user_nick").toString();
								// Name comes from "user_nick" and IP from the "Ip" key that
								// changeDriverOnClick added; a missing key throws JSONException
								// and skips the rest of the block.
								driverIp = drivingList.get(position).get("Ip")
										.toString();
								// 显示驾驶员
								txtDriver.setText(driverName);
								// 存储驾驶员的ip，用于连接数据
								SharedPreferences shar = getSharedPreferences(
										"LannoroTelSettings",
										Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = shar.edit();
								editor.putString("DriverName", driverName);
								editor.putString("DriverIp", driverIp);
								// commit writes synchronously, so the incoming-call check in
								// receiveCallback reads the new DriverIp right away.
								editor.commit();

								EagvisApplication.EagToast(
										getString(R.string.settinged)
												+ driverName
												+ getString(R.string.becom_driver),
										Toast.LENGTH_SHORT);

								try {
									// 请求该设备的通话记录
									MessageHeaderEntity headEntity = new MessageHeaderEntity();
									headEntity
											.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);
									headEntity
											.setExecutorAction("android.intent.action.phone.MAIN");
									headEntity
											.setExecutorCategory("android.intent.category.DEFAULT");
									headEntity
											.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
									headEntity
											.setCommandText("get_client_phone_record");

									// Uses its own callback instead of receiveCallback, so this
									// reply goes straight to doRecords without the command
									// dispatch or label update.
									comGates.requestClient(
											drivingList.get(position).getString(
													"Ip"), headEntity,
											new ICommunicationGages() {
												@Override
												public void onServiceConnected() {

												}

												@Override
												public void onServiceDisconnected() {

												}

												// client响应会到此接口
												@Override
												public void onReceiveCommand(
														String ip,
														MessageHeaderEntity headerEntity) {

													String msg = "收到 " + ip
															+ " json 数据："
															+ headerEntity
																	.getMessageBody()
															+ ",指令："
															+ headerEntity
																	.getCommandText();
													EagLog.i(EagvisConstants
															.TAG_(this), msg);

													// Every reply to this request is passed to doRecords
													// whatever its command, and its chunks share the
													// listJsonResults buffer with replies arriving
													// through receiveCallback.
													doRecords(headerEntity
															.getMessageBody());

													mHandler.post(new Runnable() {
														@Override
														public void run() {

														}
													});

												}

												// 文件接收
												@Override
												public void onReceiveStream(
														String ip,
														MessageHeaderEntity headerEntity,
														int streamSize,
														byte[] buffer) {

												}

												@Override
												public void requestProgress(
														EagvisEnum.RequestProgress flag,
														String proInfo) {

												}
											});

								} catch (JSONException e1) {
									e1.printStackTrace();
								}

								Log.e("Tag", "用户的ip地址"
										+ drivingList.get(position));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}

				});
	}
}
