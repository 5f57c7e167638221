package com.lannoro.vis.applications.eagvisphone.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisphone.R;
import com.lannoro.vis.applications.eagvisphone.ui.PhoneActivity;
import com.lannoro.vis.applications.resources.ui.CommunicationUtil;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks whether to call a number; calling has the driver's phone (PhoneActivity.driverIp) dial it.
 */
@SuppressLint("ValidFragment")
public class CallDialogFragment extends DialogFragment {
    /** The command that has the phone dial {@code {"phoneNumber": ...}}. */
    public static final String COMMAND_CALL = "get_client_mobile_call_out";

    private CommunicationUtil communicationUtil;
    private String number;

    /** Used when the system recreates the dialog: the number comes from the arguments. */
    public CallDialogFragment() {
    }

    public CallDialogFragment(CommunicationUtil communicationUtil, String number) {
        this.communicationUtil = communicationUtil;
        this.number = number;
        Bundle arguments = new Bundle();
        arguments.putString("number", number);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (communicationUtil == null) {
            communicationUtil = ((PhoneActivity) getActivity()).getCommunicationUtil();
            number = getArguments().getString("number");
        }
        View view = inflater.inflate(R.layout.dialog_phone_call, container, false);
        ((TextView) view.findViewById(R.id.tv_call_number)).setText(number);
        view.findViewById(R.id.btn_call_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject body = new JSONObject();
                try {
                    body.put("phoneNumber", number);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                communicationUtil.sendJsonCommand(PhoneActivity.driverIp, COMMAND_CALL, EagvisEnum.ExecutorType.ACTIVITY,
                        "android.intent.action.phone.MAIN", body.toString(), new ICommunicationGages() {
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
                        });
                dismiss();
            }
        });
        return view;
    }
}
