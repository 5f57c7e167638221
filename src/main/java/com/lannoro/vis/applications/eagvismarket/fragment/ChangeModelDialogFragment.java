/*
 * Shows a dialog listing CarModel entries through CarModeAdapter that only an item pick closes. A
 * pick dismisses the dialog, sends the chosen model's id to ShopActivity's static handler in a
 * message with what 100 through a Messenger, and then finishes the host ChangeModelActivity.
 */
package com.lannoro.vis.applications.eagvismarket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannoro.vis.applications.eagvismarket.R;
import com.lannoro.vis.applications.eagvismarket.adapter.CarModeAdapter;
import com.lannoro.vis.applications.eagvismarket.model.CarModel;
import com.lannoro.vis.applications.eagvismarket.ui.ChangeModelActivity;
import com.lannoro.vis.applications.eagvismarket.ui.ShopActivity;
import com.lannoro.vis.applications.resources.skinfunction.skin.SkinInit;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ChangeModelDialogFragment extends DialogFragment {

    private ArrayList<CarModel> mCarModelList;
    ChangeModelActivity activity;

    @SuppressLint("ValidFragment")
    public ChangeModelDialogFragment(ArrayList<CarModel> list) {
        // Held by reference; the adapter and the click handler read this same list, so a row
        // position indexes the matching model.
        mCarModelList = list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before the content is built. With back press and outside
        // touches disabled, the dialog stays open until an item is picked.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        View carView = SkinInit.loadSDCardLayout(inflater, container, R.layout.view_car_model_dialog, getContext());

        ListView listView = carView.findViewById(R.id.lv_car_model);
        // The host must be a ChangeModelActivity, or this cast throws; it is also the activity
        // finished after a pick.
        activity = (ChangeModelActivity) getActivity();
        CarModeAdapter adapter = new CarModeAdapter(activity, mCarModelList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                getDialog().dismiss();

                CarModel model = mCarModelList.get(position);

                Message msg = new Message();
                // The receiving handler gets the model id under "carModelId".
                msg.what = 100;
                Bundle bundle = new Bundle();
                bundle.putInt("carModelId", model.getCarModeId());
                msg.setData(bundle);
                // The Messenger wraps ShopActivity's static handler. A RemoteException from send
                // is caught and printed, and the activity is finished in either case.
                Messenger messenger = new Messenger(ShopActivity.myHandler);
                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                activity.finish();
            }
        });
        return carView;
    }
}
