/*
 * Shows an overlay prompt that asks whether a client may join the hotspot, and records the answer
 * through LinkDatabaseHelper. Allowing broadcasts NEW_CONNECT with the client's MAC, sets the
 * bean's type to 1 and inserts it. Refusing broadcasts DISCONNECT, sets type 2 and inserts it.
 * Both choices remove the popup. There is a single shared instance, plus helpers that filter beans
 * by type and build a LinkBean from a JSON "data" field.
 */
package com.lannoro.vis.services.apcontrolservice.communicatin;

import android.os.Build;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.services.apcontrolservice.LinkDatabaseHelper;
import com.lannoro.vis.services.apcontrolservice.R;
import com.lannoro.vis.services.apcontrolservice.general.LinkBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Network {
    private static final String TAG="Network";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile Network serviceSocket;
    private int bindServiceCount=3;
    private LinkDatabaseHelper db;
    private LinkBean clientBean;
    private View popupView;
    private WindowManager windowManager;
    private CommunicationGates comGates;

    /**
     * The context given here is kept for the instance's lifetime and used for broadcasts, the
     * window manager and inflation.
     */
    private Network(Context context){
        this.db = new LinkDatabaseHelper(context);
        this.context=context;

    }

    /**
     * Double-checked locking: only the first caller's context is used, and later context arguments
     * are ignored.
     */
    public static Network getInstance(Context context){
        if(serviceSocket==null){
            synchronized (Network.class){
                if(serviceSocket==null){
                    serviceSocket = new Network(context);
                }
            }
        }
        return serviceSocket;
    }

    /**
     * Returns a new list and leaves the input unchanged. Example: beans with types [1, 2, 1]
     * filtered by type 1 give the first and third.
     */
    private List<LinkBean> query(List<LinkBean>  list,int type){
        List<LinkBean> result=new ArrayList<LinkBean>();
        for (int i =0;i<list.size();i++){
            LinkBean bean=list.get(i);
            if(bean.getType()==type){
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 通知客户端连接确认框
     */
    private void onNotifyClientApply(final LinkBean bean) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null bean a click does nothing, and the popup stays on screen.
                if(bean==null){
                    return;
                }
                int id = v.getId();
                if (id == R.id.but_allow) {

                        //发送连接广播通知连接服务
                        Intent intent=new Intent("com.welvelia.apcontrol.NEW_CONNECT");
                        intent.putExtra("mac_data",bean.getMac());
                        context.sendBroadcast(intent);

                        bean.setType(1);
                        accept(bean);
                        // Removes the root of the clicked button, which is the popup that holds
                        // it, even if a later call has replaced popupView.
                        windowManager.removeViewImmediate(v.getRootView());

                } else if (id == R.id.but_refuse) {
                        //发广播断开连接
                        Intent intent=new Intent("com.welvelia.apcontrol.DISCONNECT");
                        intent.putExtra("mac_data",bean.getMac());
                        context.sendBroadcast(intent);
                        bean.setType(2);
                        refuse(bean);
                        windowManager.removeViewImmediate(v.getRootView());

                }
            }
        };
        // The popup is a system alert overlay, which needs overlay permission. Each call replaces
        // popupView, and a click removes the popup that holds the clicked button.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();  // 初始化参数
        param.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        param.format = PixelFormat.RGBA_8888;
        // Not focusable, so the app underneath keeps key input while the buttons still receive
        // touches.
        param.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        param.x = 0;
        param.y = 0;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.view_choice, null);
        windowManager.addView(popupView, param);
        TextView textView = (TextView) popupView.findViewById(R.id.tv_request_info);
        // With a null bean the request text keeps its layout default.
        if (bean != null) {
            textView.setText(bean.getUserName() + "请求接入热点");
        }

        View btn_allow = popupView.findViewById(R.id.but_allow);
        View btn_refuse = popupView.findViewById(R.id.but_refuse);

        btn_allow.setOnClickListener(click);
        btn_refuse.setOnClickListener(click);
    }

    /*type == 1*/
    private void accept(LinkBean clientBean) {
        //添加到数据库中
        db.insert(clientBean);
    }
   /*type == 2*/
    private void refuse(LinkBean clientBea) {
        db.insert(clientBea);
    }

    private Context context;

    /**
     * Expects {"data":"a;;;b;;;c"} and splits it on ";;;". Example: "x;;;y;;;z" gives new
     * LinkBean("y", "z", "x", -1, 2). Extra parts are ignored. Fewer than three parts returns
     * null, and a missing key or bad JSON is caught and also returns null.
     */
    private LinkBean handlerJson(String json) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            String data = jsonObject.getString("data");
            String[] parts=data.split(";;;");
            if(parts.length<3){
                return null;
            }
            return new LinkBean(parts[1],parts[2],parts[0],-1, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
