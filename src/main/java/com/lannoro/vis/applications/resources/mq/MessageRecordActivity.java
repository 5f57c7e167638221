package com.lannoro.vis.applications.resources.mq;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannoro.mq.MqClient;
import com.lannoro.mq.entity.CommunicationMsgEntity;
import com.lannoro.mq.entity.MqClientEntity;
import com.lannoro.mq.entity.NearClientEntity;
import com.lannoro.vis.applications.eagvislauncher.ui.App;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.adapter.RecordAdapter;
import com.lannoro.vis.applications.resources.base.BaseActivity;
import com.lannoro.vis.applications.resources.mq.helper.SQLiteHelper;
import com.lannoro.vis.applications.resources.mq.inferfaces.MqSendCallBack;
import com.lannoro.vis.applications.resources.mq.model.Contacts;
import com.lannoro.vis.applications.resources.mq.model.Record;
import com.lannoro.vis.utils.JsonOwnUtil;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.applications.resources.widget.ActionSheetDialog;
import com.lannoro.vis.applications.resources.widget.NumImageView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one record per contact with its last message and unread count. MQ messages are received
 * while resumed.
 */
public class MessageRecordActivity extends BaseActivity implements View.OnClickListener, MqClient.MessageListener {
    private List<Record> recordList = new ArrayList<>();
    /**
     * Unread counts by fid, saved under "NUMINFO". recordTime is kept by fid under "TIMEINFO".
     * Both initial maps are replaced in initView.
     */
    private Map<String, Integer>   recordNum = new HashMap<>();
    private Map<String, String> recordTime = new HashMap<>();
    private SwipeRecyclerView mRecyclerView;
    private EditText searchET;
    private NumImageView avatarIV;
    private RecordAdapter mAdapter;
    private SQLiteHelper helper;
    /**
     * Shared between queryRec and getDate. getDate reads whatever row this cursor is on.
     */
    private Cursor cursor;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        initView();
        setListener();

    }


    public void initView() {

        helper = new SQLiteHelper(this);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        mAdapter = new RecordAdapter(recordList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.rv_record);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        // A long press opens the same menu handler as a swipe.
        setSwipeRecyclerViewLongClickListener(mRecyclerView, null, mMenuItemClickListener, mAdapter);

        /*搜索*/
        searchET = (EditText) findViewById(R.id.et_search);
        final InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Returning true consumes every touch, so the field's own handling never runs. Focus and
        // keyboard are granted by hand on ACTION_DOWN.
        searchET.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                searchET.setFocusable(true);
                searchET.setFocusableInTouchMode(true);
                searchET.requestFocus();
                systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return true; // return true 禁用点击键盘
        });
        // The field starts unfocused so the keyboard stays hidden when the screen opens.
        searchET.setFocusable(false);/*没有焦点*/
        searchET.setFocusableInTouchMode(false);/*失去焦点*/
        searchET.clearFocus();/*点清除*/
        systemService.hideSoftInputFromWindow(searchET.getWindowToken(), 0);/*隐藏键盘*/

        // getMap can yield null. An empty map keeps later get, put and remove calls from throwing.
        recordNum = SpUtil.getMap(this, "NUMINFO");
        if (recordNum == null) {
            recordNum = new HashMap<>();
        }

        recordTime = SpUtil.getMap(this, "TIMEINFO");
        if (recordTime == null) {
            recordTime = new HashMap<>();
        }
    }


    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // queryRec runs synchronously, so the indicator is cleared right after. Row
                // updates arrive later through posted refreshes.
                loadData();
                mRefreshLayout.setRefreshing(false);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {

                // The unread count is cleared and saved before the chat opens, so the list shows
                // none on return.
                final Record record = recordList.get(position);
                recordNum.remove(record.getFid());
                SpUtil.putMap(MessageRecordActivity.this, "NUMINFO", recordNum);
                Intent intent = new Intent(MessageRecordActivity.this, ChatActivity.class);
                intent.putExtra("Status", record.getStatus());
                intent.putExtra("Fid", record.getFid());
                // NickName is taken from getAvatar(), the same field shown in the delete prompt.
                intent.putExtra("NickName", record.getAvatar());
                intent.putExtra("Img", record.getImg());
                startActivity(intent);
            }
        });

    }

    private void loadData() {
        queryRec();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume, then reloaded, so messages that arrived while away show up.
        MqClient.getInstance().registerListener("onReceiveMessages", MessageRecordActivity.this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:

        }
    }


    /*接收消息*/
    @Override
    public void onReceiveMessages(CommunicationMsgEntity cmnEntity) {
        // Callbacks may come from another thread. Every list change and adapter notify is wrapped
        // in sendRefreshMessage.
        MqSendInfo.getInstance().receiveMessages("", cmnEntity, "messageRecord", new MqSendCallBack() {

            @Override
            public void setRecord(final Record record) {
                sendRefreshMessage(new RefreshUi() {
                    @Override
                    public void refresh() {
                        recordList.add(record);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void refreshUI(final Record record) {
                sendRefreshMessage(new RefreshUi() {
                    @Override
                    public void refresh() {
                        // Counts are reread from preferences because the unread number is updated
                        // there.
                        recordNum = SpUtil.getMap(App.getInstance(),"NUMINFO");
                        for (Record mRecord : recordList) {
                            if (mRecord.getFid().equals(record.getFid())) {
                                mRecord.setNum(recordNum.get(record.getFid()));
                                // Same type-to-label mapping as getDate: 5 and 6 show the voice
                                // label, 7 and 8 the file label plus content. Keep both in step.
                                if (record.getType() == 5 || record.getType() == 6) {
                                    mRecord.setContent(getString(R.string.voice2));
                                } else if (record.getType() == 7 || record.getType() == 8) {
                                    mRecord.setContent(getString(R.string.file_i) + record.getContent());
                                } else {
                                    mRecord.setContent(record.getContent());
                                }
                                mRecord.setTime(record.getTime());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

            }
        });
    }

    /*获取消息记录*/

    private synchronized void queryRec() {
        cursor = helper.queryContacts("");
        recordList.clear();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                getDate();
                while (cursor.moveToNext()) {
                    getDate();
                }
                cursor.close();
            }
        }
    }

    /**
     * Builds one Record from the contact row at the cursor. The latest chat row supplies the
     * content and its _id as dbIndex. With no chat row, an empty Record is used. Any exception
     * drops only this row.
     */
    public void getDate() {
        try {
            Contacts contacts = JsonOwnUtil.toBeanFromJson(Contacts.class,
                    cursor.getString(cursor.getColumnIndex("contactContext")));
            if (contacts != null) {
                Record bean = null;
                String[] selectionArgs = new String[]{
                        contacts.getFid(), contacts.getFid()
                };
                final Cursor cur = helper.queryOnlyOne(selectionArgs);
                if (cur.moveToFirst()) {
                    String chatContext = cur.getString(cur.getColumnIndex("chatContextMy"));
                    Long index = cur.getLong(cur.getColumnIndex("_id"));
                    bean = com.lannoro.vis.utils.JsonOwnUtil.toBeanFromJson(Record.class,
                            chatContext);
                    bean.setDbIndex(index);
                }
                if (bean == null) {
                    bean = new Record();
                }
                // Image, fid and avatar always come from the contact, overriding the chat JSON.
                bean.setImg(contacts.getImg());
                bean.setFid(contacts.getFid());
                bean.setAvatar(contacts.getAvatar());
                if (bean.getType() == 5 || bean.getType() == 6) {
                    bean.setContent(getString(R.string.voice2));
                } else if (bean.getType() == 7 || bean.getType() == 8) {
                    bean.setContent(getString(R.string.file_i) + bean.getContent());
                }
                recordList.add(bean);

                // One refresh is posted per row, and each pass copies every stored count onto
                // matching records.
                sendRefreshMessage(new RefreshUi() {
                    @Override
                    public void refresh() {
                        for (Record record  : recordList) {
                            for (String fid : recordNum.keySet()) {
                                if (record.getFid().equals(fid)) {
                                    record.setNum(recordNum.get(record.getFid()));
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {

        }

    }


    /*左滑菜单*/
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {

            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(MessageRecordActivity.this)
                    .setBackgroundColor(Color.parseColor("#FE0000"))
                    .setText("\u5220\u9664")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // position is fixed at swipe time. The list must not be reloaded before the user
                // confirms, or another record would be removed.
                dialog(getString(R.string.ensure_dele), recordList.get(position).getAvatar(), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The database rows go first because dele needs the record, which the next
                        // line drops from the list.
                        dele(recordList.get(position));
                        recordList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    };

    /**
     * Deletes the chat rows and the contact row for this fid. Its time entry is set to "" instead
     * of removed, then saved.
     */
    private void dele(Record record) {
        helper.delete(record.getFid());
        helper.deleteContacts(record.getFid());
        recordTime.put(record.getFid(),"");
        SpUtil.putMap(this,"TIMEINFO",recordTime);
    }

    @Override
    public void onlineAutoDevices(List<NearClientEntity> clients) {

    }

    @Override
    public void onAllMobileClients(List<MqClientEntity> clients) {

    }
}
