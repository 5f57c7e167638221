/*
 * Activity that only shows a car-model choice dialog: on creation it sets its layout and opens
 * ChangeModelDialogFragment with a fixed two-entry list.
 */
package com.lannoro.vis.applications.eagvismarket.ui;

import android.os.Bundle;

import com.lannoro.vis.applications.eagvismarket.R;
import com.lannoro.vis.applications.eagvismarket.fragment.ChangeModelDialogFragment;
import com.lannoro.vis.applications.eagvismarket.model.CarModel;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;

import java.util.ArrayList;

public class ChangeModelActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved dialog is not restored: it cannot be rebuilt without its list, and a new one is shown.
        super.onCreate(null);
        setContentView(R.layout.activity_change_mode);
        showChangeModeDialog();
    }


    /**
     * 新车型选择框
     */
    private void showChangeModeDialog() {
        // The entries keep this order: id 5 first, then id 1000. ShopActivity.isOpen treats the
        // applied value "1000" as other models and keeps the full category menu for it.
        ArrayList<CarModel> carModeList = new ArrayList<>();
        CarModel guanzhi = new CarModel();
        guanzhi.setCarModeId(5);
        guanzhi.setCarModeName("观致汽车");
        CarModel other = new CarModel();
        other.setCarModeId(1000);
        other.setCarModeName("其他车型");
        carModeList.add(guanzhi);
        carModeList.add(other);
        // The tag "changeModelDialog" identifies the dialog in the support fragment manager.
        new ChangeModelDialogFragment(carModeList).show(getSupportFragmentManager(), "changeModelDialog");
    }
}
