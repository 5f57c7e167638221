/*
 * Base activity that logs the name of each layout it is given and offers helpers to subclasses:
 * posting UI work to the main thread, a confirm dialog, and wiring a SwipeRecyclerView so a long
 * press acts like a tap on the item's right swipe menu. It keeps one flag, set by
 * enableResponseOnSkinChanging, and a Handler on the main looper that sendRefreshMessage posts to.
 */
package com.lannoro.vis.applications.resources.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannoro.vis.applications.resources.widget.ActionSheetDialog;
import com.lannoro.vis.utils.EagLog;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 皮肤activity基类（只用于所有皮肤activity的顶层父类）
 *
 */
public class BaseActivity extends Activity {


    /**
     * Starts true; enableResponseOnSkinChanging is the only place that changes it.
     */
    private boolean
            isResponseOnSkinChanging = true;                                //是否允许皮肤变化时重绘此类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected final void enableResponseOnSkinChanging(boolean enabled) {
        isResponseOnSkinChanging = enabled;
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // getResourceEntryName gives the layout's bare name, so a layout R.layout.main logs
        // "main".
        EagLog.e("在哪里呀", getResources().getResourceEntryName(layoutResID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void dynamicAddSkinEnableView(View view, String cssName, int attrName) {
    }

    /**
     * 刷新界面
     */
    public interface RefreshUi {
        void refresh();
    }

    /**
     * Bound to the main looper when the activity is built, so posted work runs on the UI thread
     * whichever thread posts it.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs {@code refreshUi} on the main thread.
     */
    protected void sendRefreshMessage(final RefreshUi refreshUi) {
        // Posting, even from the main thread, defers the refresh until the current message has
        // finished. refreshUi must be non-null, because it is only used when the Runnable runs.
        refreshHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshUi.refresh();
            }
        });
    }

    /**
     * Asks to confirm; OK hands its button to {@code listener}.
     */
    protected void dialog(String title, String msg, final ActionSheetDialog.OnSheetItemClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is DialogInterface.BUTTON_POSITIVE (-1) here, not the index of a
                        // sheet item.
                        listener.onClick(which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Sets {@code adapter} on the list, with its swipe menu if {@code menuCreator} is given; a long
     * press on an item calls {@code menuItemClickListener} as its right menu does.
     */
    protected void setSwipeRecyclerViewLongClickListener(SwipeRecyclerView recyclerView, SwipeMenuCreator menuCreator,
                                                         final OnItemMenuClickListener menuItemClickListener, RecyclerView.Adapter<?> adapter) {
        if (menuCreator != null) {
            recyclerView.setSwipeMenuCreator(menuCreator);
            recyclerView.setOnItemMenuClickListener(menuItemClickListener);
        }
        // The long-press listener is set whether or not menuCreator is given, and it always calls
        // menuItemClickListener, so that listener must be non-null.
        recyclerView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int adapterPosition) {
                // no menu is open on a long press, so there is none to close
                menuItemClickListener.onItemClick(new SwipeMenuBridge(null, SwipeRecyclerView.RIGHT_DIRECTION, adapterPosition) {
                    @Override
                    public void closeMenu() {
                    }
                }, adapterPosition);
            }
        });
        // The adapter is set after the menu creator and listeners, the order SwipeRecyclerView
        // requires, since it refuses a menu creator once an adapter is set.
        recyclerView.setAdapter(adapter);
    }

}
