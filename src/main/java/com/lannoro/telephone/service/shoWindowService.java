package com.lannoro.telephone.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannoro.telephone.R;
import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;

/**
 * The incoming call over every screen (extras call_ip, incoming_name, incoming_number): answer
 * or reject it on the phone that rings. mobileStop=MOBILE_STOP (the phone hung up) closes it.
 */
public class shoWindowService extends Service {
    private WindowManager windowManager;
    private View window;
    private CommunicationGates gates;
    private final ICommunicationGages ignore = new ICommunicationGages() {
        @Override
        public void onServiceConnected() {
        }

        @Override
        public void onServiceDisconnected() {
        }

        @Override
        public void onReceiveCommand(String ip, MessageHeaderEntity header) {
        }

        @Override
        public void onReceiveStream(String ip, MessageHeaderEntity header, int status, byte[] data) {
        }

        @Override
        public void requestProgress(EagvisEnum.RequestProgress progress, String info) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        gates = new CommunicationGates(shoWindowService.class.getName(), "android.intent.category.DEFAULT", ignore);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        close();
        if (intent == null || "MOBILE_STOP".equals(intent.getStringExtra("mobileStop"))) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final String ip = intent.getStringExtra("call_ip");
        window = LayoutInflater.from(this).inflate(R.layout.dialog_incoming_call, null);
        ((TextView) window.findViewById(R.id.tv_incoming_name)).setText(intent.getStringExtra("incoming_name"));
        ((TextView) window.findViewById(R.id.tv_incoming_number)).setText(intent.getStringExtra("incoming_number"));
        window.findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                send(ip, "get_client_answer_ringing_call");
            }
        });
        window.findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(ip, "get_client_reject_call");
                close();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        windowManager.addView(window, params);
        return START_NOT_STICKY;
    }

    private void send(String ip, String command) {
        MessageHeaderEntity header = new MessageHeaderEntity();
        header.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);
        header.setExecutorAction("android.intent.action.phone.MAIN");
        header.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
        header.setCommandText(command);
        gates.requestClient(ip, header, ignore);
    }

    private void close() {
        if (window != null) {
            windowManager.removeView(window);
            window = null;
        }
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
