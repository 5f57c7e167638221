/*
 * Binds chat record rows in a RecyclerView, picking one of ten layouts per row from the record's
 * type value: text, location, voice, file and car-share entries, each with a left and a right
 * variant. The constructor maps every type to its layout and sends all binding through convert,
 * which sets the time labels, the avatar, the status notices and the content for that type. One
 * field holds the position of the voice row whose animation is playing. startPlayAnim and
 * stopPlayAnim change it and rebind every row, so convert can start the animation on that row and
 * stop it on all others.
 */
package com.lannoro.vis.applications.resources.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.mq.model.Record;
import com.lannoro.vis.applications.resources.utils.DateFormatUtils;
import com.lannoro.vis.applications.resources.widget.VoiceImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecordDetailsAdapter extends BaseMultiItemAdapter<Record> {
    /**
     * These codes are compared with the values returned by Record.getType(). Odd codes use the
     * left layouts and even codes the right ones, and convert's switch relies on each odd code
     * coming directly before its even partner.
     */
    public static final int type_one = 1; // 文字 别人发的
    public static final int type_two = 2; // 文字 自己发的
    public static final int type_three = 3; // 位置 别人发的
    public static final int type_four = 4; // 位置 自己发的
    public static final int type_five = 5; // 语音别人发的
    public static final int type_six = 6; // 语音 自己发的
    public static final int type_seven = 7; // 文件别人发的
    public static final int type_eight = 8;  // 文件 自己发的
    public static final int type_nine = 9;  // 车主分享 别人发的
    public static final int type_ten = 10;  // 车主分享 自己发的

    /**
     * Layout position of the voice row whose animation runs; -1 means none, since no row has that
     * position.
     */
    private int mCurrentPlayAnimPosition = -1;

    public RecordDetailsAdapter(List<Record> data) {
        super(data);
        addItemType(type_one, R.layout.item_record_details_text_left);
        addItemType(type_two, R.layout.item_record_details_text_right);
        addItemType(type_three, R.layout.item_record_details_location_left);
        addItemType(type_four, R.layout.item_record_details_location_right);
        addItemType(type_five, R.layout.item_record_details_voice_left);
        addItemType(type_six, R.layout.item_record_details_voice_right);
        addItemType(type_seven, R.layout.item_record_details_file_left);
        addItemType(type_eight, R.layout.item_record_details_file_right);
        addItemType(type_nine, R.layout.item_record_details_share_left);
        addItemType(type_ten, R.layout.item_record_details_share_right);
        // A row's view type is its record's own getType() value, so that value must be one of the
        // ten codes registered above.
        onItemViewType((position, list) -> list.get(position).getType());
    }

    /**
     * Rows of this type are inflated from this layout and bound by convert.
     */
    private void addItemType(int type, final int layoutResId) {
        addItemType(type, new OnMultiItemAdapterListener<Record, QuickViewHolder>() {
            @Override
            public QuickViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                // Inflates from the layout captured for this type; viewType is not needed because
                // each listener serves a single type.
                return new QuickViewHolder(layoutResId, parent);
            }

            @Override
            public void onBind(QuickViewHolder holder, int position, Record item) {
                convert(holder, item);
            }
        });
    }

    public void startPlayAnim(int position) {
        mCurrentPlayAnimPosition = position;
        // A full rebind is needed because the row that was animating must also pass through
        // convert to stop.
        notifyDataSetChanged();
    }

    public void stopPlayAnim() {
        // Rebinding every row lets convert call stopPlay on whichever row was playing.
        mCurrentPlayAnimPosition = -1;
        notifyDataSetChanged();
    }

    private static final int DEFAULT_DP_DENSITY = 160;

    public int convertDpToPixel(float dp){
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Scales by densityDpi over 160: at 480 dpi, 70 dp gives round(70 * 3.0) = 210 px. It
        // reads the system display metrics, not the adapter's context.
        return Math.round(dp * (metrics.densityDpi / (float) DEFAULT_DP_DENSITY));
    }

    protected void convert(QuickViewHolder helper, Record item) {
        // Any exception during binding is printed and ends binding for this row, so later views
        // keep whatever the recycled holder last showed.
        try {
            // getViewOrNull returns null when the layout has no such view, so those rows skip the
            // animation step.
            VoiceImageView voiceImageView = helper.getViewOrNull(R.id.iv_voice);
            if(voiceImageView!=null){
                // The stored value is matched against the holder's layout position, so callers
                // must pass a layout position to startPlayAnim.
                if(mCurrentPlayAnimPosition == helper.getLayoutPosition()){
                    voiceImageView.startPlay();
                }else {
                    voiceImageView.stopPlay();
                }
            }

            // In this library, setGone hides the view when its flag is true and shows it when
            // false. The notice appears only when both status and mark are 0.
            if(item.getStatus() == 0 && item.getMark() == 0){
                helper.setText(R.id.tv_record_time,"对方还不是你的好友，回复自动加好友");
                helper.setGone(R.id.tv_record_time,false);
            }else {
                helper.setGone(R.id.tv_record_time,true);
            }


            // The time label appears only on records flagged isShowTime, with text from
            // DateFormatUtils.getTime.
            if(item.isShowTime()){
                helper.setGone(R.id.tv_time,false);
                helper.setText(R.id.tv_time, DateFormatUtils.getTime(item.getTime()));
            }else{
                helper.setGone(R.id.tv_time,true);
            }

            if (item.getImg() != null ) {
                RoundedImageView image = helper.getView(R.id.iv_user_img);
                // A 9-character fid gets an oval avatar and a longer one a rounded rectangle. A
                // shorter fid keeps whatever shape the recycled view last had.
                if(item.getFid().length()==9){
                    image.setOval(true);
                }else if(item.getFid().length()>9){
                    image.setOval(false);
                }

                Glide.with(getContext()).load(item.getImg()).into(image);
            } else {
                // With no image URL, a 9-character fid gets the user icon and a longer one the car
                // icon. A shorter fid keeps any previous icon but not a loaded avatar.
                RoundedImageView image = helper.getView(R.id.iv_user_img);
                // Clearing first cancels any load still pending on this recycled view, so a late
                // avatar cannot replace the default icon set below.
                Glide.with(getContext()).clear(image);
                image.refreshDrawableState();
                if(item.getFid().length()==9){
                    image.setImageResource(R.mipmap.app_ic_chat_user);
                }else if(item.getFid().length()>9){
                    image.setImageResource(R.drawable.car_default_icon);
                }

            }
            // Each "left" type falls through into its "right" counterpart
            switch (helper.getItemViewType()) {
                // Left rows show the junk notice when status is 0 and then fall into the right
                // case. That case also sets the rejection notice and the mark icon, and it sets
                // the content a second time.
                case type_one:
                    if (item.getStatus() == 0) {
                        helper.setGone(R.id.tv_junk_info,false);
                    } else {
                        helper.setGone(R.id.tv_junk_info,true);
                    }
                    helper.setText(R.id.tv_content,item.getContent());
                case type_two:
                    // Status 1 shows the rejection notice and mark 1 shows the mark icon. Each is
                    // hidden otherwise, which resets views carried over in recycled holders.
                    if (item.getStatus() == 1) {
                        helper.setGone(R.id.tv_rejection_info,false);
                    } else {
                        helper.setGone(R.id.tv_rejection_info,true);
                    }
                    if (item.getMark() == 1) {
                        helper.setGone(R.id.iv_mark,false);
                    } else {
                        helper.setGone(R.id.iv_mark,true);
                    }
                    helper.setText(R.id.tv_content,item.getContent());
                    break;
                case type_three:
                    if (item.getStatus() == 0) {
                        helper.setGone(R.id.tv_junk_info,false);
                    } else {
                        helper.setGone(R.id.tv_junk_info,true);
                    }
                    helper.setText(R.id.tv_content,item.getRecordLocation().getTitle());
                    helper.setText(R.id.tv_location_address,item.getRecordLocation().getAddress());
                case type_four:
                    if (item.getStatus() == 1) {
                        helper.setGone(R.id.tv_rejection_info,false);
                    } else {
                        helper.setGone(R.id.tv_rejection_info,true);
                    }
                    if (item.getMark() == 1) {
                        helper.setGone(R.id.iv_mark,false);
                    } else {
                        helper.setGone(R.id.iv_mark,true);
                    }
                    helper.setText(R.id.tv_content,item.getRecordLocation().getTitle());
                    helper.setText(R.id.tv_location_address,item.getRecordLocation().getAddress());
                    break;
                case type_five:
                    Record.RecordVoice recordVoice = item.getRecordVoice();
                    LinearLayout linearLayout = helper.getView(R.id.ll_voice);
                    // Bubble width grows 2 dp per second from a 60 dp base: a 5-second clip is 70
                    // dp, or 210 px at 480 dpi. The 20 margins below are raw pixels and are not
                    // converted.
                    int px = convertDpToPixel(60 + recordVoice.getSecond() * 2);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(px,LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams.leftMargin = 20;
                    linearParams.rightMargin = 20;
                    linearLayout.setLayoutParams(linearParams);

                    // Shows the seconds followed by two apostrophes, for example 12''.
                    helper.setText(R.id.tv_second,recordVoice.getSecond() + "''");
                    // The unread dot is hidden once the voice is marked read.
                    helper.setGone(R.id.v_is_info,!recordVoice.isReadInfo());
                    if (item.getStatus() == 0) {
                        helper.setGone(R.id.tv_junk_info,false);
                    } else {
                        helper.setGone(R.id.tv_junk_info,true);
                    }

                // Reached directly for type 6, or by fall-through from type 5, which repeats the
                // width setup. Voice rows set the mark icon but never the rejection notice.
                case type_six:
                    Record.RecordVoice recordVoice2 = item.getRecordVoice();
                    LinearLayout linearLayout2 = helper.getView(R.id.ll_voice);
                    int px2 = convertDpToPixel(60 + recordVoice2.getSecond() * 2);
                    LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(px2,LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams2.leftMargin = 20;
                    linearParams2.rightMargin = 20;
                    linearLayout2.setLayoutParams(linearParams2);
                    helper.setText(R.id.tv_second,recordVoice2.getSecond() + "''");
                    if (item.getMark() == 1) {
                        helper.setGone(R.id.iv_mark,false);
                    } else {
                        helper.setGone(R.id.iv_mark,true);
                    }
                    break;
                case type_seven:
                    if (item.getStatus() == 0) {
                        helper.setGone(R.id.tv_junk_info,false);
                    } else {
                        helper.setGone(R.id.tv_junk_info,true);
                    }
                    helper.setText(R.id.tv_content,item.getContent());
                    helper.setText(R.id.tv_file_size,item.getRecordFile().getFileSize());
                case type_eight:
                    if (item.getStatus() == 1) {
                        helper.setGone(R.id.tv_rejection_info,false);
                    } else {
                        helper.setGone(R.id.tv_rejection_info,true);
                    }
                    if (item.getMark() == 1) {
                        helper.setGone(R.id.iv_mark,false);
                    } else {
                        helper.setGone(R.id.iv_mark,true);
                    }
                    helper.setText(R.id.tv_content,item.getContent());
                    helper.setText(R.id.tv_file_size,item.getRecordFile().getFileSize());
                    break;

                case type_nine:
                    if (item.getStatus() == 0) {
                        helper.setGone(R.id.tv_junk_info,false);
                    } else {
                        helper.setGone(R.id.tv_junk_info,true);
                    }
                    // Car-share rows show the share's bpName as content and its device id in
                    // tv_deviceid.
                    helper.setText(R.id.tv_content,item.getCarShare().getBpName());
                    helper.setText(R.id.tv_deviceid,item.getCarShare().getDeviceId());
                case type_ten:
                    if (item.getStatus() == 1) {
                        helper.setGone(R.id.tv_rejection_info,false);
                    } else {
                        helper.setGone(R.id.tv_rejection_info,true);
                    }
                    if (item.getMark() == 1) {
                        helper.setGone(R.id.iv_mark,false);
                    } else {
                        helper.setGone(R.id.iv_mark,true);
                    }
                    helper.setText(R.id.tv_content,item.getCarShare().getBpName());
                    helper.setText(R.id.tv_deviceid,item.getCarShare().getDeviceId());
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
