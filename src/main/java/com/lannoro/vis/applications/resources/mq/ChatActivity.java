/*
 * Shows one conversation with the peer whose id arrives in the "Fid" extra, and sends text,
 * location, file and voice messages to it through the MqSendInfo singleton. Stored records are
 * read from SQLite into recordList, which backs the adapter. Each sendInfo call takes an
 * MqSendCallBack: setRecord fills in the outgoing Record, and refreshUI hands the finished Record
 * back to be appended and shown, with most UI changes wrapped in RefreshUi objects passed to
 * sendRefreshMessage. Incoming messages reach onReceiveMessages once initViews registers this
 * activity with MqClient. onCreate must run initViews before setListener, because setListener
 * attaches listeners to the views and adapter that initViews creates.
 */
package com.lannoro.vis.applications.resources.mq;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannoro.mq.MqClient;
import com.lannoro.mq.audio.AudioMgr;
import com.lannoro.mq.entity.CommunicationMsgEntity;
import com.lannoro.mq.entity.MqClientEntity;
import com.lannoro.mq.entity.NearClientEntity;
import com.lannoro.util.Constant;
import com.lannoro.vis.applications.eagvislauncher.ui.App;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.adapter.RecordDetailsAdapter;
import com.lannoro.vis.applications.resources.base.BaseActivity;
import com.lannoro.vis.applications.resources.interfaces.FileCallBack;
import com.lannoro.vis.applications.resources.interfaces.FilesUpload;
import com.lannoro.vis.applications.resources.interfaces.IAudioPlayListener;
import com.lannoro.vis.applications.resources.mq.helper.SQLiteHelper;
import com.lannoro.vis.applications.resources.mq.inferfaces.MqSendCallBack;
import com.lannoro.vis.applications.resources.mq.model.Record;
import com.lannoro.vis.applications.resources.permission.FloatWindowManager;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.AlertDialogCustom;
import com.lannoro.vis.applications.resources.utils.AudioPlayManager;
import com.lannoro.vis.applications.resources.utils.Config;
import com.lannoro.vis.applications.resources.utils.EagToast;
import com.lannoro.vis.applications.resources.utils.EsnFileUtils;
import com.lannoro.vis.applications.resources.utils.FileManage;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.applications.resources.widget.ActionSheetDialog;
import com.lannoro.vis.applications.resources.widget.NavigationBarView;
import com.lannoro.vis.applications.resources.widget.RecordAudioButton;
import com.lannoro.vis.applications.resources.widget.RecordVoicePopWindow;
import com.lannoro.vis.car.IntentOpenFile;
import com.lannoro.vis.utils.EagDevice;
import com.lannoro.vis.utils.JsonOwnUtil;
import com.lannoro.vis.utils.MapUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 查看记录详情Activity
 */
public class ChatActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener, MqClient.MessageListener {

    private NavigationBarView navigationBarView;

    //分页查看
    private Cursor cursor;
    /**
     * Database access for this screen. It serves the paged query in queryRec, the per-record
     * updates keyed by a Record's dbIndex, and deletions from the swipe menu.
     */
    private SQLiteHelper helper;
    private SwipeRefreshLayout mRefreshLayout;
    private RecordDetailsAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page size for history loading. onReceiveMessages also uses it as the window for deciding
     * whether a new message should auto-scroll the list.
     */
    private final int pageNumber = 15;
    /**
     * 0 means the first, newest-page load has not happened yet. queryRec increments it after that
     * load, and each pull-to-refresh increments it again, so the loaded window grows by pageNumber
     * rows per pull.
     */
    private int RefreshIndex = 0;
    private SwipeRecyclerView mRecyclerView;
    private EditText inputET;
    private ImageView chatVoiceIV;
    private ImageView chatFilesIV;
    private ImageView chatLocationIV;
    /**
     * Selects the input mode for the next tap on the voice icon. When false, a tap switches to the
     * text field; when true, a tap switches back to the hold-to-talk button.
     */
    boolean isActive;
    //录音相关
    LinearLayout mRoot;
    /**
     * Hold-to-talk button. Its touch listener starts the recorder, and its own callbacks drive the
     * pop-up, stopping and cancellation.
     */
    private RecordAudioButton mBtnVoice;
    /**
     * Created lazily on the first onStartRecord and reused after that. The null checks elsewhere
     * cover the time before any recording has started.
     */
    private RecordVoicePopWindow mRecordVoicePopWindow;

    private int messNumber = 0;
    private String fid = "";
    private String nickName = "未知";
    private String img;
    /**
     * The same list instance is passed to the adapter, so code here changes it directly and then
     * calls notifyDataSetChanged. Adapter positions index straight into it.
     */
    private List<Record> recordList = new ArrayList<>();
    private int status = 0;
    /**
     * Singleton recorder shared with the rest of the app. Each ACTION_DOWN on the voice button
     * starts a recording with a fresh callback.
     */
    AudioMgr audioManager = AudioMgr.getInstance();
    private String cityCode;
    private double mLatitude;
    private double mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details);

        // Views, the adapter, the MQ listener and the first history load are set up here.
        // setListener relies on all of them being in place.
        initViews();
        setListener();
    }

    /**
     * Routes a permission request to an Activity or a support Fragment. Any other object type is
     * ignored without a request.
     */
    public static void request(Object objView, String[] permissions, int requestCode) {
        try {
            if (objView instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) objView, permissions, requestCode);
            } else if (objView instanceof Fragment) {
                ((Fragment) objView).requestPermissions(permissions, requestCode);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }
    }

    public void initViews() {
        // Asks for microphone and wake-lock permissions at screen start. The results are not
        // checked in this class.
        request(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK}, 100);

        // Peer id for this conversation. It is used as the database query pattern, as the send and
        // receive target, and in the length test on voice playback, so the extra is expected to be
        // present.
        fid = getIntent().getStringExtra("Fid");
        nickName = getIntent().getStringExtra("NickName");
        img = getIntent().getStringExtra("Img");

        helper = new SQLiteHelper(this);
        // Initial cursor only. queryRec closes it and replaces it with a conversation-specific
        // query before any rows are read.
        cursor = helper.select();
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        inputET = (EditText) findViewById(R.id.et_input_content);
        chatVoiceIV = (ImageView) findViewById(R.id.iv_chat_voice);
        chatVoiceIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode toggle is applied through sendRefreshMessage, like the other view
                // changes that come from callbacks.
                sendRefreshMessage(new RefreshUi() {
                    @Override
                    public void refresh() {
                        if (isActive) {
                            isActive = false;
                            chatVoiceIV.setImageResource(R.mipmap.app_ic_chat_voice);
                            mBtnVoice.setVisibility(View.VISIBLE);
                            inputET.setVisibility(View.GONE);
                        } else {
                            isActive = true;
                            chatVoiceIV.setImageResource(R.mipmap.app_ic_chat_keyboard);
                            mBtnVoice.setVisibility(View.GONE);
                            inputET.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        mRoot = (LinearLayout) findViewById(R.id.root);
        mBtnVoice = (RecordAudioButton) findViewById(R.id.btn_send_voice);

        // A one-element array lets the anonymous listeners below share one mutable flag.
        // onWillCancelRecord clears it, and onCompleted then discards the clip instead of
        // uploading it.
        final boolean[] keepRecording = {true};
        mBtnVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN starts a recording. Returning false leaves the event
                // unconsumed, so RecordAudioButton still handles the press, move and release that
                // fire its start, cancel and stop callbacks.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    audioManager.startRecord(ChatActivity.this, new AudioMgr.Callback() {
                        @Override
                        public void onCompleted(final String audioFilePath, long duration) {
                            if (keepRecording[0]) {
                                // Milliseconds to whole seconds. For example, 1499 ms gives 1.499,
                                // which rounds to 1 and is sent. 499 ms gives 0.499, which rounds
                                // to 0 and is treated as too short.
                                float duration2 = (float) duration / 1000;//得到是秒单位
                                Log.d("AudioMgraudioManager", "录音结束：" + audioFilePath + "   " + Math.round(duration2));
                                final int second = Math.round(duration2);
                                if (second < 1) {
                                    if (mRecordVoicePopWindow != null) {
                                        mRecordVoicePopWindow.showRecordTooShortTipView();
                                        return;
                                    }
                                }
                                // The upload starts on its own thread. Its visible effects come
                                // back through sendRefreshMessage inside upload's callbacks.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Voice clips keep their rounded length in seconds, and
                                        // upload stores it in the record's RecordVoice.
                                        upload(audioFilePath, Constant.MessageType.VOICE, second);
                                    }
                                }).start();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("AudioMgraudioManager", "录音异常结束：" + e);
                        }

                        @Override
                        public void onRecording(int value) {
                            Log.d("AudioMgraudioManager", "麦克风音量：" + value);
                            if (mRecordVoicePopWindow != null) {
                                // Integer division scales the raw level for the pop-up. For
                                // example, 3000 becomes 5, and anything below 600 becomes 0.
                                mRecordVoicePopWindow.updateCurrentVolume(value / 600);
                            }
                        }
                    });
                }
                return false;
            }
        });

        mBtnVoice.setOnVoiceButtonCallBack(new RecordAudioButton.OnVoiceButtonCallBack() {
            @Override
            public void onStartRecord() {
                // Each new press starts with the clip kept, even if a previous gesture ended in
                // the cancel state.
                keepRecording[0] = true;
                if (mRecordVoicePopWindow == null) {
                    mRecordVoicePopWindow = new RecordVoicePopWindow(ChatActivity.this);
                }
                // Shows the recording pop-up anchored to the root layout, then switches it to the
                // normal recording tip.
                mRecordVoicePopWindow.showAsDropDown(mRoot);
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showRecordingTipView();
                }
            }

            @Override
            public void onStopRecord() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.dismiss();
                }
                // Whether the finished clip is uploaded depends on keepRecording, as left by the
                // cancel and continue callbacks during the gesture.
                audioManager.stopRecord();
            }

            @Override
            public void onWillCancelRecord() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showCancelTipView();
                }
                // Clearing the flag makes onCompleted drop the clip. onContinueRecord sets it back
                // if the finger returns.
                keepRecording[0] = false;
            }

            @Override
            public void onContinueRecord() {
                keepRecording[0] = true;
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showRecordingTipView();
                }
            }
        });
        chatFilesIV = (ImageView) findViewById(R.id.iv_chat_files);
        chatLocationIV = (ImageView) findViewById(R.id.iv_chat_location);
        // The adapter and this activity share recordList, so later adds and removes on either side
        // are visible to both.
        mAdapter = new RecordDetailsAdapter(recordList);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.rv_record_details);
        mRecyclerView.setLayoutManager(layoutManager);

        // Swipe-menu handler. The menu is closed before anything else happens, and only direction
        // -1 offers a delete, confirmed through a dialog.
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // 菜单方向，左侧还是右侧。
                int direction = menuBridge.getDirection();
                // 菜单在Item中的Position。
                menuBridge.getPosition();
                if (direction == -1) {
                    dialog(getString(R.string.ensure_dele), getString(R.string.record), new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The row is deleted by the record's stored id. dele skips ids of 0 or
                            // below, so a record without a database index is only removed from the
                            // list.
                            dele(recordList.get(position).getDbIndex());
                            mAdapter.removeAt(position);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };

        // Attaches the swipe menu handler and the adapter to the SwipeRecyclerView through the
        // helper this activity inherits.
        setSwipeRecyclerViewLongClickListener(mRecyclerView, null, mMenuItemClickListener, mAdapter);

        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });

        // One handler serves the three child views registered further down: the voice bubble, the
        // junk-info label and the resend mark. It branches on the clicked view's id.
        BaseQuickAdapter.OnItemChildClickListener childClick = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Record record = recordList.get(position);
                if (R.id.ll_voice == view.getId()) {
                    // Type 5 is the voice record handled here. Opening it clears its unread flag
                    // and saves the change before playback.
                    if (record.getType() == 5) {
                        if (record.getRecordVoice().isReadInfo()) {
                            record.getRecordVoice().setReadInfo(false);
                            helper.update(record.getDbIndex(), fid, "", JsonOwnUtil.toJsonString(record));
                        }
                        try {
                            // Local voice files under the EAGVIS/VIOCES folder are played from
                            // disk only when fid is longer than nine characters. Otherwise the
                            // file is downloaded unless it is already marked as downloaded.
                            if (record.getRecordFile().getTransferType().equals("local") && fid.length() > 9) {
                                playAudioFile(Config.PRIVATE_FILES_ROOT + "EAGVIS/VIOCES/" + record.getRecordFile().getDownloadUrl(), position);
                            } else {
                                if (!record.getRecordFile().isDownload()) {
                                    // The text is captured before the progress callbacks start
                                    // rewriting it, so later updates and the failure path can
                                    // rebuild or restore it.
                                    final String originalContent = record.getContent();
                                    // Downloads go into the VIOCES folder under the private files
                                    // root. A fresh FilesUpload instance is used per download, and
                                    // the same instance later deletes the remote copy.
                                    final FilesUpload filesUpload = new FilesUpload(ChatActivity.this, "lannoro-mq");
                                    filesUpload.download(Config.PRIVATE_FILES_ROOT + "VIOCES/", record.getRecordFile().getFileName(), record.getRecordFile().getDownloadUrl(), new FileCallBack() {
                                        @Override
                                        public void onSuccess(final String info) {
                                            // After a successful download the remote copy is
                                            // deleted. Whether or not that delete succeeds, the
                                            // record is switched to the local path, saved and played.
                                            filesUpload.delete(record.getRecordFile().getDownloadUrl(), new FileCallBack() {
                                                @Override
                                                public void onProgress(int fileProgress) {
                                                }

                                                @Override
                                                public void onSuccess(String s) {
                                                    record.getRecordFile().setDownload(true);
                                                    // info is the local path reported by the download.
                                                    // Storing it as the downloadUrl lets the next tap
                                                    // play the file directly through the isDownload
                                                    // branch.
                                                    record.getRecordFile().setDownloadUrl(info);
                                                    // The updated Record is saved back as JSON under its
                                                    // own database id, with the peer id.
                                                    helper.update(record.getDbIndex(), fid, "", JsonOwnUtil.toJsonString(record));
                                                    playAudioFile(record.getRecordFile().getDownloadUrl(), position);
                                                }

                                                @Override
                                                public void onFailure(ClientException clientExcepion) {
                                                    // The remote copy stays, but the downloaded one is saved and played.
                                                    onSuccess(null);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onProgress(final int fileProgress) {
                                            final String progressText = fileProgress + "%";
                                            sendRefreshMessage(new RefreshUi() {
                                                @Override
                                                public void refresh() {
                                                    // Progress is shown by rewriting the message text,
                                                    // for example "voice.amr  45%". originalContent holds the
                                                    // original text, so the suffixes do not stack.
                                                    record.setContent(originalContent + "  " + progressText);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            });
                                            // The record is marked as downloaded as soon as
                                            // progress reaches 100, before onSuccess arrives.
                                            // onFailure sets it back to false.
                                            if (fileProgress == 100) {
                                                record.getRecordFile().setDownload(true);
                                            }
                                        }

                                        @Override
                                        public void onFailure(final ClientException clientExcepion) {
                                            record.getRecordFile().setDownload(false);
                                            sendRefreshMessage(new RefreshUi() {
                                                @Override
                                                public void refresh() {
                                                    // Failure removes the progress suffix and shows the
                                                    // exception text as a toast.
                                                    record.setContent(originalContent);
                                                    mAdapter.notifyDataSetChanged();
                                                    EagToast.showToastBottom(ChatActivity.this, String.valueOf(clientExcepion), Toast.LENGTH_SHORT);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    // For an already downloaded file, downloadUrl holds the local
                                    // path that was saved after the earlier download.
                                    playAudioFile(record.getRecordFile().getDownloadUrl(), position);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (record.getType() == 6) {
                        // Type 6 is played straight from downloadUrl. Sent voice records get that
                        // value from upload, which stores the file's absolute path.
                        playAudioFile(record.getRecordFile().getDownloadUrl(), position);
                    }
                } else if (R.id.tv_junk_info == view.getId()) {
                    // Tapping the junk-info label opens the block dialog for this peer.
                    dialog();
                } else if (R.id.iv_mark == view.getId()) {
                    // A mark of 1 makes the mark icon resend the record's content. The record type
                    // is mapped to a message type first, and any type not listed keeps TEXT. For
                    // example, type 8 is resent as IMAGE and type 12 as URL.
                    if (record.getMark() == 1) {
                        Constant.MessageType type = Constant.MessageType.TEXT;
                        switch (record.getType()) {
                            case 2:
                                type = Constant.MessageType.TEXT;
                                break;
                            case 4:
                                type = Constant.MessageType.LOCATION;
                                break;
                            case 6:
                                type = Constant.MessageType.VOICE;
                                break;
                            case 8:
                                type = Constant.MessageType.IMAGE;
                                break;
                            case 10:
                                type = Constant.MessageType.SHARE;
                                break;
                            case 12:
                                type = Constant.MessageType.URL;
                                break;
                        }

                        // The true flag sets this call apart from first-time sends. setRecord
                        // changes the captured record, not record1, clearing its mark and saving
                        // it so the icon stops offering a resend.
                        MqSendInfo.getInstance().sendInfo(fid, record.getContent(), type, true, new MqSendCallBack() {
                            @Override
                            public void setRecord(Record record1) {
                                record.setMark(0);
                                helper.update(record.getDbIndex(), fid, "", JsonOwnUtil.toJsonString(record));
                            }

                            @Override
                            public void refreshUI(Record record1) {
                                sendRefreshMessage(new RefreshUi() {
                                    @Override
                                    public void refresh() {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    }
                }
            }
        };
        // Registers the shared child-click handler on the three child view ids it handles.
        mAdapter.addOnItemChildClickListener(R.id.ll_voice, childClick).addOnItemChildClickListener(R.id.tv_junk_info, childClick)
                .addOnItemChildClickListener(R.id.iv_mark, childClick);


        // The title shows the nickname taken from the launching intent.
        navigationBarView = (NavigationBarView) findViewById(R.id.nav_bar);
        navigationBarView.setTitleText(nickName);
        // Registers under the "onReceiveMessages" key, which is how incoming messages for this
        // screen reach onReceiveMessages.
        MqClient.getInstance().registerListener("onReceiveMessages", this);
        // First history load, with RefreshIndex still 0, so the newest page is read.
        queryRec();
    }

    private void dele(long id) {
        // Ids of 0 or below mean the record has no stored row, so nothing is deleted.
        if (id > 0) {
            helper.delete(id);
        }
    }

    public void setListener() {
        inputET.setOnEditorActionListener(this);
        chatFilesIV.setOnClickListener(this);
        chatLocationIV.setOnClickListener(this);
        // Pulling down loads an older page. queryRec runs synchronously, so the spinner can be
        // stopped right after it returns.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RefreshIndex++;
                queryRec();
                mRefreshLayout.setRefreshing(false);
            }
        });
        // Row taps act on the record type: 3 and 4 open map navigation, 11 opens the content as a
        // URL, 7 opens or downloads a file, 8 opens the stored path, and 9 does nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    final Record record = recordList.get(position);
                    //响应点击事件
                    if (record.getType() == 3 || record.getType() == 4) {//调整高德位置资源
                        double[] latLng = new double[]{record.getRecordLocation().getLatitude(), record.getRecordLocation().getLongitude()};
                        // MapUtils reads its context from a static field, so that field must be
                        // set before amapauto is called.
                        MapUtils.context = ChatActivity.this;
                        MapUtils.amapauto(record.getRecordLocation().getTitle(), latLng);
                    } else
                        if (record.getType() == 9) {
                        } else //连接进行浏览器打开
                            if (record.getType() == 11) {
                                IntentOpenFile.openUrl(ChatActivity.this, record.getContent());
                            } else //文件，开启相应活动程序
                                if (record.getType() == 7) {
                                    // Local files live under EAGVIS/FILES. Remote ones are
                                    // downloaded to the LANNORO folder and the remote copy is
                                    // deleted. Only then is the record repointed to the local file
                                    // and opened.
                                    if (record.getRecordFile().getTransferType().equals("local")) {
                                        // Local files are opened from the EAGVIS/FILES folder,
                                        // with downloadUrl used as the file name relative to it.
                                        IntentOpenFile.open(ChatActivity.this, Config.PRIVATE_FILES_ROOT + "EAGVIS/FILES/" + record.getRecordFile().getDownloadUrl());
                                    } else {
                                        // Captured so progress text can be built from the original
                                        // content, and the text restored if the download fails.
                                        final String originalContent = record.getContent();
                                        if (!record.getRecordFile().isDownload()) {
                                            final FilesUpload filesUpload = new FilesUpload(ChatActivity.this, "lannoro-mq");
                                            filesUpload.download(Config.PRIVATE_FILES_ROOT + "LANNORO/", record.getRecordFile().getFileName(), record.getRecordFile().getDownloadUrl(), new FileCallBack() {
                                                @Override
                                                public void onSuccess(final String info) {
                                                    filesUpload.delete(record.getRecordFile().getDownloadUrl(), new FileCallBack() {
                                                        @Override
                                                        public void onProgress(int fileProgress) {
                                                        }

                                                        @Override
                                                        public void onSuccess(String s) {
                                                            record.getRecordFile().setDownload(true);
                                                            // The local path from the download replaces the
                                                            // remote URL, so later taps go through the
                                                            // isDownload branch and open the file directly.
                                                            record.getRecordFile().setDownloadUrl(info);
                                                            helper.update(record.getDbIndex(), fid, "", JsonOwnUtil.toJsonString(record));
                                                            IntentOpenFile.open(ChatActivity.this, info);
                                                        }

                                                        @Override
                                                        public void onFailure(ClientException clientExcepion) {
                                                            // The remote copy stays, but the downloaded one is saved and opened.
                                                            onSuccess(null);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onProgress(final int fileProgress) {
                                                    final String progressText = fileProgress + "%";
                                                    sendRefreshMessage(new RefreshUi() {
                                                        @Override
                                                        public void refresh() {
                                                            record.setContent(originalContent + "  " + progressText);
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                    // As in the voice path, reaching 100 percent marks
                                                    // the file as downloaded early. A later failure
                                                    // clears the flag again.
                                                    if (fileProgress == 100) {
                                                        record.getRecordFile().setDownload(true);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(final ClientException clientExcepion) {
                                                    record.getRecordFile().setDownload(false);
                                                    sendRefreshMessage(new RefreshUi() {
                                                        @Override
                                                        public void refresh() {
                                                            record.setContent(originalContent);
                                                            mAdapter.notifyDataSetChanged();
                                                            EagToast.showToastBottom(ChatActivity.this, String.valueOf(clientExcepion), Toast.LENGTH_SHORT);
                                                        }
                                                    });
                                                }
                                            });
                                        } else {
                                            // An already downloaded file is opened from the local
                                            // path saved after its download.
                                            IntentOpenFile.open(ChatActivity.this, record.getRecordFile().getDownloadUrl());
                                        }
                                    }
                                } else
                                    if (record.getType() == 8) {
                                        IntentOpenFile.open(ChatActivity.this, record.getRecordFile().getDownloadUrl());
                                    }
                } catch (Exception e) {
                    // An ActivityNotFoundException message is matched case-insensitively, and only
                    // that case shows the "no app can open this" toast. Other errors are just
                    // logged.
                    String errm = e.toString().toLowerCase();
                    if (errm.contains("No Activity found to handle Intent".toLowerCase())) {
                        EagToast.showToastBottom(ChatActivity.this, getString(R.string.relevant_processor), Toast.LENGTH_SHORT);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plays through the shared AudioPlayManager and ties the adapter's playing animation to the
     * row at position. Start turns the animation on, and stop or completion turns it off.
     */
    private void playAudioFile(final String audioFilePath, final int position) {
        try {
            AudioPlayManager.getInstance().startPlay(this, audioFilePath, new IAudioPlayListener() {
                @Override
                public void onStart(String path) {
                    // The animation targets the adapter position that was tapped, not the path, so
                    // it follows the row index.
                    mAdapter.startPlayAnim(position);
                }

                @Override
                public void onStop(String path) {
                    mAdapter.stopPlayAnim();
                }

                @Override
                public void onComplete(String path) {
                    mAdapter.stopPlayAnim();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAssignFolder(String folderPath) {
        File file = new File(folderPath);
        if (!file.exists()) {
            return;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action triggers a message. Empty text is ignored, and every action
        // returns true, so the editor action is always consumed.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            final String content = inputET.getText().toString();
            if ("".equals(content)) {
                return true;
            }

            // A plain text send needs no extra record fields, so setRecord is left empty. The
            // field is cleared only when refreshUI reports the record.
            MqSendInfo.getInstance().sendInfo(fid, content, Constant.MessageType.TEXT, false, new MqSendCallBack() {
                @Override
                public void setRecord(Record record) {

                }

                @Override
                public void refreshUI(final Record record) {
                    sendRefreshMessage(new RefreshUi() {
                        @Override
                        public void refresh() {
                            inputET.setText("");
                            recordList.add(record);
                            mAdapter.notifyDataSetChanged();
                            // Scrolls to the end of the list so the newly sent message is visible.
                            mRecyclerView.smoothScrollToPosition(recordList.size());
                        }
                    });
                }
            });
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_chat_files) {
            // The picker only opens if FloatWindowManager reports that the overlay permission
            // check passed. Otherwise this click does nothing further.
            if (FloatWindowManager.getInstance().applyOrShowFloatWindow(this, null)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // Multiple selection is allowed, and onActivityResult reads either a single Uri or
                // the ClipData list for request code 100.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, 100);
            }
        } else//地图
            if (view.getId() == R.id.iv_chat_location) {
                // ShareLocActivity answers with result code 2001 and a "PoiItem" extra, which
                // onActivityResult checks for.
                startActivityForResult(new Intent(this, ShareLocActivity.class), 2000);
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three conditions are required: the location request code, the custom 2001 result and
        // non-null data. Any other result for 2000 is ignored.
        if (requestCode == 2000 && resultCode == 2001 && data != null) {
            final PoiItem poiItem = data.getParcelableExtra("PoiItem");
            // The place title becomes the message text. setRecord then attaches the full location
            // so the row can later start navigation from its coordinates.
            MqSendInfo.getInstance().sendInfo(fid, poiItem.getTitle(), Constant.MessageType.LOCATION, false, new MqSendCallBack() {
                @Override
                public void setRecord(Record record) {
                    Record.RecordLocation location = new Record.RecordLocation();
                    location.setTitle(poiItem.getTitle());
                    // The address is the city name, area name and snippet joined with no
                    // separator.
                    location.setAddress(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                    location.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    location.setLongitude(poiItem.getLatLonPoint().getLongitude());
                    record.setRecordLocation(location);
                }

                @Override
                public void refreshUI(final Record record) {
                    sendRefreshMessage(new RefreshUi() {
                        @Override
                        public void refresh() {
                            recordList.add(record);
                            mAdapter.notifyDataSetChanged();
                            if (mRecyclerView != null) {
                                mRecyclerView.smoothScrollToPosition(recordList.size());
                            }
                        }
                    });
                }
            });
        }

        super.onActivityResult(requestCode, resultCode, data);
        // File picker results, handled after the location branch and the super call.
        if (requestCode == 100)
            try {
                List<String> mPathList = new ArrayList<>();
                // With several files picked, getData is null and the Uris come from ClipData. A
                // single pick arrives as getData.
                if (data.getData() == null) {
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        // Each Uri is turned into a filesystem path, because upload needs a File.
                        mPathList.add(EsnFileUtils.getPath(ChatActivity.this, clipData.getItemAt(i).getUri()));
                    }
                } else {
                    mPathList.add(EsnFileUtils.getPath(ChatActivity.this, data.getData()));
                }
                // Each picked file gets its own upload thread.
                for (final String path : mPathList) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Picked files are sent with the IMAGE message type and a duration of
                            // 0.
                            upload(path, Constant.MessageType.IMAGE, 0);
                        }
                    }).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Sends a file in two phases. First sendInfo posts a message named after the file and, through
     * refreshUI, shows it in the list. Then sendFile uploads the bytes with progress shown in the
     * row, and on success a second sendFile call passes the remote URL along with the duration and
     * message type.
     */
    private void upload(String path, Constant.MessageType type, int second) {
        final File file = new File(path);
        final Constant.MessageType messageType = type;
        final int finalSecond = second;
        MqSendInfo.getInstance().sendInfo(fid, file.getName(), type, false, new MqSendCallBack() {
                    @Override
                    public void setRecord(Record record) {
                        // The sender's own record points at the local file and is marked as
                        // downloaded, so tapping it opens or plays the file without fetching it
                        // again.
                        Record.RecordFile recordFile = new Record.RecordFile();
                        recordFile.setFileName(file.getName());
                        // The stored size is the formatted text from FileManage, not a raw byte
                        // count.
                        recordFile.setFileSize(FileManage.FormetFileSize(file.length()));
                        recordFile.setDownload(true);
                        recordFile.setDownloadUrl(file.getAbsolutePath());
                        record.setRecordFile(recordFile);

                        // Voice is detected by comparing enum names as strings. Only voice records
                        // get a RecordVoice with the length in seconds, and it starts with its
                        // unread flag cleared.
                        if (messageType.toString().equals(Constant.MessageType.VOICE.toString())) {
                            Record.RecordVoice voice = new Record.RecordVoice();
                            voice.setSecond(finalSecond);
                            voice.setReadInfo(false);
                            record.setRecordVoice(voice);
                        }
                    }

                    @Override
                    public void refreshUI(final Record record) {
                        // The row is added before the upload starts, so the progress updates below
                        // have a visible record to rewrite.
                        sendRefreshMessage(new RefreshUi() {
                            @Override
                            public void refresh() {
                                recordList.add(record);
                                mAdapter.notifyDataSetChanged();
                                if (mRecyclerView != null) {
                                    mRecyclerView.smoothScrollToPosition(recordList.size());
                                }
                            }
                        });
                        // Upload progress rewrites the row text from the file name, for example
                        // "clip.amr  30%". Failure restores the plain name and shows the error.
                        MqSendInfo.getInstance().sendFile(fid, file, new FileCallBack() {
                            @Override
                            public void onProgress(final int fileProgress) {
                                sendRefreshMessage(new RefreshUi() {
                                    @Override
                                    public void refresh() {
                                        String progressText = fileProgress + "%";
                                        record.setContent(file.getName() + "  " + progressText);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String fileUrl) {
                                // The "remote" value and the uploaded URL go into the follow-up
                                // message, together with the duration and the original message
                                // type.
                                MqSendInfo.getInstance().sendFile(fid, "remote", file, fileUrl, finalSecond, messageType);
                            }

                            @Override
                            public void onFailure(final ClientException clientExcepion) {
                                sendRefreshMessage(new RefreshUi() {
                                    @Override
                                    public void refresh() {
                                        record.setContent(file.getName());
                                        mAdapter.notifyDataSetChanged();
                                        EagToast.showToastBottom(ChatActivity.this, String.valueOf(clientExcepion), Toast.LENGTH_SHORT);
                                    }
                                });
                            }
                        });
                    }
                }

        );
    }


    //===============================================数据库========================================

    /**
     * 添加
     *
     * @param fid        设备id
     * @param chatContxt 信息内容
     * @return 数据库Id
     */
    private long addRec(String fid, String chatContxt) {
        // Inserts a raw JSON record for a peer, passing an empty string as the middle argument,
        // and returns the new row id.
        return helper.insert(fid, "", chatContxt);
    }

    /**
     * 查询该信息
     */
    private synchronized void queryRec() {
        // Loads history for fid by matching rows against "%fid%". Only one thread at a time can
        // run it, since it replaces and closes the shared cursor. For example, with 40 rows, the
        // first load skips row 0 and takes rows 25 to 39, the newest 15. With 15 rows or fewer,
        // every row is loaded.
        if (cursor != null) {
            cursor.close();
        }
        // The SQL wildcards mean any row whose matched value contains the peer id as a substring
        // is included.
        cursor = helper.query(new String[]{"%" + fid + "%"});
        // A reload is skipped when the list already holds all rows but one, or more. With 0 rows
        // this is always true, so an empty conversation leaves the list untouched. When exactly
        // one row exists and the list is still empty, that row is appended to the list.
        if (recordList.size() >= cursor.getCount() - 1) {
            if (cursor.getCount() == 1 && recordList.isEmpty()) {
                if (cursor.moveToFirst()) {
                    getDate();
                    cursor.close();
                    mAdapter.notifyDataSetChanged();
                }
            }
            cursor.close();
            return;
        }
        // A full reload rebuilds the list from the cursor instead of prepending to it.
        recordList.clear();
        // moveToFirst puts row 0 under the cursor. Row 0 is added only when the whole history fits
        // inside the current window. The while loop then starts at row 1 with i equal to 0.
        if (cursor.moveToFirst()) {
            int i = 0;
            //默认加载
            //对Cursor进行遍历
            if (RefreshIndex == 0) {
                // On the first load, row 0 is included only if there are at most pageNumber rows.
                // For example, 10 rows gives 10 - 15 = -5, so row 0 is included.
                if (cursor.getCount() - pageNumber <= 0) {
                    getDate();
                }
                while (cursor.moveToNext()) {
                    //游标移动到下一位
                    if (i >= cursor.getCount() - pageNumber - 1) {
                        // Row i+1 is added when i is at least count - 16. For example, with 40
                        // rows that is i >= 24, so rows 25 to 39 are added.
                        getDate();
                    }
                    i++;
                }
                mRecyclerView.smoothScrollToPosition(recordList.size());
                cursor.close();
                // Moves paging into the pull-to-refresh branch. The next pull then makes
                // RefreshIndex 2, and the window widens accordingly.
                RefreshIndex++;
            } else {
                //第一次刷新后向前刷新pageNumber条数据并置顶
                if (cursor.getCount() - RefreshIndex * pageNumber <= 0) {
                    // Row 0 is added only when the window covers the whole history. For example,
                    // 40 rows with RefreshIndex 3 gives 40 - 45 <= 0.
                    getDate();
                }
                i = 0;
                while (cursor.moveToNext()) {
                    //游标移动到下一位
                    if (i >= cursor.getCount() - RefreshIndex * pageNumber) {
                        // Row i+1 is added when i is at least count - RefreshIndex * 15. For
                        // example, 40 rows with RefreshIndex 2 gives i >= 10, so rows 11 to 39 are
                        // added.
                        getDate();
                    }
                    i++;
                }
                cursor.close();
                mAdapter.notifyDataSetChanged();
                // After loading older rows, the view scrolls to position 13 and stacks from the
                // end, so the layout fills from the bottom.
                layoutManager.scrollToPositionWithOffset(13, 0);
                layoutManager.setStackFromEnd(true);
            }
        }
    }

    /**
     * 添加一条消息到对象
     */
    public void getDate() {
        // Reads the row under the current cursor position, so the caller must have moved the
        // cursor first. Any parse or column error is swallowed, and that row is skipped.
        try {
            // The JSON of a whole Record is stored in the chatContextMy column, and the row id in
            // _id.
            String recordJson = cursor.getString(cursor.getColumnIndex("chatContextMy"));
            Long id = cursor.getLong(cursor.getColumnIndex("_id"));
            Log.e("数据库数据111", recordJson + ":::" + id);
            Record record = JsonOwnUtil.toBeanFromJson(Record.class, recordJson);
            // The database id is kept on the Record, so later updates and deletes can address this
            // row.
            record.setDbIndex(id);
            if (record != null) {
                recordList.add(record);
            }
        } catch (Exception e) {

        }

    }

    public void dialog() {
        // Confirmation dialog for blocking this peer. It cannot be cancelled by back or outside
        // touches, so only its three buttons close it.
        final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(this, R.style.ActionSheetDialogStyle);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_agree
                , null);
        ImageView closeIV = (ImageView) view.findViewById(R.id.dialog_close);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCustom.dismiss();
            }
        });
        TextView agreeTV = (TextView) view.findViewById(R.id.tv_agree);
        agreeTV.setText("拉黑");
        agreeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the friends update for this device's unique id and the peer id with the
                // value 1. Both results are ignored, and the dialog closes without waiting for the
                // reply.
                API.friendsUpdate(EagDevice.getUniqueID(App.getInstance()), fid, 1, new NetCallback() {
                    @Override
                    public void onSucceed(String data) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
                alertDialogCustom.dismiss();
            }
        });

        TextView refuseTV = (TextView) view.findViewById(R.id.tv_refuse);
        refuseTV.setText("取消");
        refuseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCustom.dismiss();
            }
        });
        // With cancel disabled, the close icon and the two buttons are the only ways out.
        alertDialogCustom.setCancelable(false);
        alertDialogCustom.setView(view).show();
    }

    @Override
    public void onReceiveMessages(CommunicationMsgEntity cmnEntity) {
        // Passes each incoming entity, with this conversation's fid and the "chat" tag, to
        // MqSendInfo. Records it reports through refreshUI are appended to the list.
        MqSendInfo.getInstance().receiveMessages(fid, cmnEntity, "chat", new MqSendCallBack() {
            @Override
            public void setRecord(Record record) {

            }

            @Override
            public void refreshUI(final Record record) {
                sendRefreshMessage(new RefreshUi() {
                    @Override
                    public void refresh() {
                        try {
                            recordList.add(record);

                            // Auto-scrolling only applies when at least one row is laid out,
                            // because the first child view supplies the current top position.
                            if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
                                try {
                                    int currentFirstPos = ((RecyclerView.LayoutParams) mRecyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                                    // Scrolls only when the user is near the bottom. For example,
                                    // with a first visible position of 30 and 44 records, 45 > 44,
                                    // so it scrolls. With a first visible position of 10, 25 > 44
                                    // is false, so the view stays put.
                                    if ((currentFirstPos + pageNumber) > recordList.size()) {
                                        mRecyclerView.smoothScrollToPosition(recordList.size());
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // Notified after the append and the optional scroll, so the new record
                            // is drawn whichever way the scroll check went.
                            mAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Required by MqClient.MessageListener. This screen has nothing to do with the device-list
     * callbacks, so both are empty.
     */
    @Override
    public void onAllMobileClients(List<MqClientEntity> result) {
    }

    @Override
    public void onlineAutoDevices(List<NearClientEntity> nearClients) {
    }
}
