/*
 * Supplies the rows for a list of CarModel entries. Each row shows the model name, plus a fixed
 * icon only when the model id is 5. On first use getView inflates the row through the base class's
 * loadSDCardLayout and keeps the icon and name views in a ViewHolder stored as the row's tag, so a
 * recycled row can be filled again without looking up its views.
 */
package com.lannoro.vis.applications.eagvismarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvismarket.model.CarModel;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.base.BaseAdapter;

import java.util.ArrayList;

public class CarModeAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount and getView read the caller's list directly and any change to
     * it shows on the next layout pass.
     */
    private ArrayList<CarModel> mCarModelList;
    private Context mContext;

    public CarModeAdapter(Context context, ArrayList<CarModel> carModelArrayList) {
        mContext = context;
        mCarModelList = carModelArrayList;
    }

    class ViewHolder {
        public LinearLayout container;
        public ImageView indicator;
        public ImageView icon;
        public TextView name;

    }

    @Override
    public int getCount() {
        return mCarModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View mView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            mView = loadSDCardLayout(LayoutInflater.from(mContext),
                    parent, R.layout.item_car_model, mContext);
            holder.icon = mView.findViewById(R.id.iv_icon);
            holder.name =  mView
                    .findViewById(R.id.tv_model_name);
            mView.setTag(holder);
        } else {
            // A recycled row already carries the holder set as its tag when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }
        CarModel model = mCarModelList.get(position);
        // Only id 5 gets an icon.
        if(model.getCarModeId() == 5){
            holder.icon.setImageResource(R.mipmap.guanzhi);
        } else {
            // Clearing is needed because rows are reused: a row that last showed id 5 would
            // otherwise keep that icon for a different model.
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(model.getCarModeName());
        return mView;
    }
}
