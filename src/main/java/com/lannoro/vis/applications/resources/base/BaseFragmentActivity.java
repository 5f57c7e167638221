/*
 * Full-screen fragment activity base that restyles its content from an external skin.
 * setContentView records the layout id, inflates the layout and has SkinInit apply the skin to the
 * whole decor view. onRestart repeats that step, and setView reapplies the layout's data through
 * SynchronizedLayout. setImageResource and ColorResource look up a replacement image or color by
 * resource name and fall back to the built-in one.
 */
package com.lannoro.vis.applications.resources.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lannoro.vis.applications.resources.skinfunction.skin.SkinInit;
import com.lannoro.vis.applications.resources.skinfunction.skin.SynchronizedLayout;
import com.lannoro.vis.applications.resources.skinfunction.skin.Utils;
import com.lannoro.vis.utils.EagLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 皮肤activity基类（只用于所有皮肤activity的顶层父类）
 * 
 * 
 * 
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Set by setContentView and needed by setView and onRestart; while it is still 0, their
	 * resource-name lookup throws Resources.NotFoundException.
	 */
	private int layoutId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// If the private field does not exist or cannot be set, the error is only printed and
		// onCreate goes on with the flag unchanged.
		try {
			// 允许再次设置 LayoutInflater 的 Factory
			Field mFactorySet = LayoutInflater.class.getDeclaredField("mFactorySet");
			mFactorySet.setAccessible(true);
			mFactorySet.setBoolean(getLayoutInflater(), false);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		layoutId = layoutResID;
		// The layout is inflated first, so the decor view already holds its views when the skin is
		// applied to it.
		super.setContentView(layoutResID);
		SkinInit.getInstance().loadSDCardLayout(getResources().getResourceEntryName(layoutResID),this,getWindow().getDecorView());
	}

	@SuppressLint("NewApi")
	public void setView(){
		loadSDCardLayout(getResources().getResourceEntryName(layoutId),getWindow().getDecorView());
	}

    public void setImageResource(View view,Context context,int id){
    	String name=getResources().getResourceEntryName(id);
    	EagLog.e("动态改变图片的id", name);
		// Looks up a skin image by the resource's entry name; null means the skin has none.
		InputStream is=Utils.loadImages(context, name);
		if(is!=null){
			 // Views other than ImageView are left as they are, but the stream is still closed
			 // below.
			 if (view instanceof ImageView) {
				 BitmapDrawable bmpDraw=new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(is));
				((ImageView) view).setImageDrawable(bmpDraw);
			}
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{//如果皮肤目录下面没有就是用默认皮肤的
			if (view instanceof ImageView) {
				((ImageView) view).setImageResource(id);
			}
		}
    }

	public int  ColorResource(Context context,int id){
		int color = context.getResources().getColor(id);
		String name=getResources().getResourceEntryName(id);
		// A stringMap entry under the color's resource name wins over the built-in color. A value
		// of "#FF0000" gives 0xFFFF0000, and a string parseColor cannot read throws
		// IllegalArgumentException.
		if(SynchronizedLayout.stringMap.containsKey(name)){
			String valueColor = SynchronizedLayout.stringMap.get(name);
			color = Color.parseColor(valueColor);
		}
		return color;
    }


	private void loadSDCardLayout(String stringFile, View view ) {
		SynchronizedLayout.loadDataFile(stringFile, view,this);
	}


	@Override
	protected void onRestart() {
		EagLog.e("切换皮肤","1111111111111");
		// The skin is applied before super.onRestart, so the activity comes back showing the
		// current skin.
		SkinInit.getInstance().loadSDCardLayout(getResources().getResourceEntryName(layoutId),this,getWindow().getDecorView());
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected final void enableResponseOnSkinChanging(boolean enabled) {

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	protected void dynamicAddSkinEnableView(View view, String cssName, int attrName) {
	}

	/**
	 * A change of the screen, posted to the main thread by the screens' and menus' handlers.
	 */
	public interface RefreshUi {
		void refresh();
	}

}
