/*
 * Shows the device's launchable apps as a paged grid, 14 slots per page, in a ViewPager whose
 * pages are all built up front into viewList and then handed out by MenuPagerAdapter. It has two
 * modes, set by the launching intent. In normal mode a tap starts the app. With the "chooseApp"
 * extra, a tap toggles the app's package in the per-type selection map shared through
 * MainActivity.appsMap, and the whole map is saved with SpUtil. A long press asks the system to
 * uninstall the app. Install, replace and remove broadcasts rebuild the pages from a fresh app
 * list, and the slot tags always index the current appAllList.
 */
package com.lannoro.vis.applications.eagvislauncher.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvislauncher.util.Pageable;
import com.lannoro.vis.applications.eagvislauncher.util.StatusBarReceiver;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.utils.PackagerInfo;
import com.lannoro.vis.applications.resources.utils.SpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MenuActivity extends BaseFragmentActivity implements
		View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * Static, so it outlives this instance; each onCreate overwrites it, and imageOnclick loads
	 * icons and labels through it.
	 */
	private static PackageManager pManager;

	/**
	 * Apps in display order; the index into this list is the tag stored on each slot's image and
	 * checkbox, so it must be replaced only together with a page rebuild.
	 */
	private List<ResolveInfo> appAllList;
	private RelativeLayout statusBar;
	private ViewPager mViewPager;
	private MenuPagerAdapter mAdapter;
	private ImageView backIV;
	private StatusBarReceiver mStatusBarReceiver = null;
	private ImageView bluetoothIV;
	private ImageView wifiIV;
	private ImageView signIV;
	private TextView timeTV;
	private ImageView apIV;
	/**
	 * Package name to a placeholder value of 0; only key presence means "selected". It is the same
	 * object stored in MainActivity.appsMap under this activity's type, so edits here are seen
	 * there.
	 */
	private Map<String, Integer> appsListMap;
	private MyReceiver receiverBroad;

	/**
	 * Pre-inflated page views, one per page, filled by loadData and read by MenuPagerAdapter by
	 * position.
	 */
	private List<View> viewList = new ArrayList<>();
	LayoutInflater mInflater;
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Without extras, type defaults to 1 and chooseApp to false, which means launch mode.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		pManager = this.getPackageManager();
		final boolean chooseApp = getIntent().getBooleanExtra("chooseApp",
				false);
		final int type = getIntent().getIntExtra("type", 1);
		// Falls back to an empty map when MainActivity has no maps or no entry for this type, so
		// the containsKey checks below never see null.
		if (MainActivity.appsMap != null)
			appsListMap = MainActivity.appsMap.get(type);
		if (appsListMap == null)
			appsListMap = new HashMap<>();

		statusBar = (RelativeLayout) findViewById(R.id.rl_top_menu);
		// Calls onGlobalLayout on every layout pass of the status bar.
		statusBar.getViewTreeObserver().addOnGlobalLayoutListener(this);
		bluetoothIV = (ImageView) findViewById(R.id.iv_main_bluetooth);
		wifiIV = (ImageView) findViewById(R.id.iv_main_wifi);
		signIV = (ImageView) findViewById(R.id.iv_main_sign);
		timeTV = (TextView) findViewById(R.id.tv_main_time);
		apIV = (ImageView) findViewById(R.id.iv_main_ap);
		// Built with this activity and the status bar view, then initialised.
		mStatusBarReceiver = new StatusBarReceiver(this, statusBar);
		mStatusBarReceiver.init();
		IntentFilter filter = new IntentFilter();
		receiverBroad = new MyReceiver();
		// Registered here and unregistered in onDestroy; the receiver rebuilds the pages whenever
		// a package is added, replaced or removed.
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REPLACED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		// Package broadcasts carry a package: data URI, so the filter only matches them once this
		// scheme is listed.
		filter.addDataScheme("package");
		registerReceiver(receiverBroad, filter);
		backIV = (ImageView) findViewById(R.id.iv_back);
		backIV.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.vp_menu);
		// ViewPager page margin in pixels between adjacent pages.
		mViewPager.setPageMargin(20);
		mInflater = LayoutInflater.from(this);

		mAdapter = new MenuPagerAdapter();
		// Called from the UI thread, so runOnUiThread inside loadData runs its body at once and
		// viewList is full before the adapter is attached on the next line.
		loadData(chooseApp, type);

		mViewPager.setAdapter(mAdapter);


	}

	/**
	 * Rebuilds every page view from a fresh app list. Each page inflates page_menu, gathers its 14
	 * checkbox, image and text slots by slot index 0 to 13, and fills them from the apps at list
	 * indices page*14 up to page*14+13. Click handlers capture chooseApp and type, so they keep
	 * the mode that was active when the page was built.
	 */
	private void loadData(final boolean chooseApp, final int type) {
		// Cleared first so a reload from the receiver replaces the pages instead of appending a
		// second set.
		if (viewList != null) {
			viewList.clear();
		}
		appAllList = PackagerInfo.getAllApp(this, this.getPackageName());
		final int appCount = appAllList.size();
		// 14 matches the number of slot views in page_menu; pages comes from Pageable and drives
		// both the outer loop and the last-page hiding below.
		Pageable pageable = new Pageable(14,appCount);
		final int pages = pageable.getPages();
		// On the UI thread this runs straight away, which both callers rely on before they set the
		// adapter.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int page = 0; page < pages; page++) {
					View view = mInflater.inflate(R.layout.page_menu,null);
					final Map<Integer,CheckBox> checkBoxMap = new HashMap<>();
					final CheckBox appCheckBox1 = (CheckBox) view.findViewById(R.id.cb_app_box1);
					final CheckBox appCheckBox2 = (CheckBox) view.findViewById(R.id.cb_app_box2);
					final CheckBox appCheckBox3 = (CheckBox) view.findViewById(R.id.cb_app_box3);
					final CheckBox appCheckBox4 = (CheckBox) view.findViewById(R.id.cb_app_box4);
					final CheckBox appCheckBox5 = (CheckBox) view.findViewById(R.id.cb_app_box5);
					final CheckBox appCheckBox6 = (CheckBox) view.findViewById(R.id.cb_app_box6);
					final CheckBox appCheckBox7 = (CheckBox) view.findViewById(R.id.cb_app_box7);
					final CheckBox appCheckBox8 = (CheckBox) view.findViewById(R.id.cb_app_box8);
					final CheckBox appCheckBox9 = (CheckBox) view.findViewById(R.id.cb_app_box9);
					final CheckBox appCheckBox10 = (CheckBox) view.findViewById(R.id.cb_app_box10);
					final CheckBox appCheckBox11 = (CheckBox) view.findViewById(R.id.cb_app_box11);
					final CheckBox appCheckBox12 = (CheckBox) view.findViewById(R.id.cb_app_box12);
					final CheckBox appCheckBox13 = (CheckBox) view.findViewById(R.id.cb_app_box13);
					final CheckBox appCheckBox14 = (CheckBox) view.findViewById(R.id.cb_app_box14);

					// Checkboxes are shown and clickable only in choose mode; otherwise they keep
					// their layout visibility and no click handler.
					if (chooseApp) {
						appCheckBox1.setVisibility(View.VISIBLE);
						appCheckBox2.setVisibility(View.VISIBLE);
						appCheckBox3.setVisibility(View.VISIBLE);
						appCheckBox4.setVisibility(View.VISIBLE);
						appCheckBox5.setVisibility(View.VISIBLE);
						appCheckBox6.setVisibility(View.VISIBLE);
						appCheckBox7.setVisibility(View.VISIBLE);
						appCheckBox8.setVisibility(View.VISIBLE);
						appCheckBox9.setVisibility(View.VISIBLE);
						appCheckBox10.setVisibility(View.VISIBLE);
						appCheckBox11.setVisibility(View.VISIBLE);
						appCheckBox12.setVisibility(View.VISIBLE);
						appCheckBox13.setVisibility(View.VISIBLE);
						appCheckBox14.setVisibility(View.VISIBLE);

						// A checkbox click passes the checkbox itself as the view, so imageOnclick
						// reads the checkbox's own tag, which is set below to the same list index
						// as its image.
						appCheckBox1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox1);
							}
						});
						appCheckBox2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox2);
							}
						});
						appCheckBox3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox3);
							}
						});
						appCheckBox4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox4);
							}
						});
						appCheckBox5.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox5);
							}
						});
						appCheckBox6.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox6);
							}
						});
						appCheckBox7.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox7);
							}
						});
						appCheckBox8.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox8);
							}
						});
						appCheckBox9.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox9);
							}
						});
						appCheckBox10.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox10);
							}
						});
						appCheckBox11.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox11);
							}
						});
						appCheckBox12.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox12);
							}
						});
						appCheckBox13.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox13);
							}
						});
						appCheckBox14.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								imageOnclick(chooseApp, type, view, appCheckBox14);
							}
						});
					}
					// Slot index to checkbox, so the fill loop can reach the box for slot p and
					// the hiding loop can reach slot g.
					checkBoxMap.put(0, appCheckBox1);
					checkBoxMap.put(1, appCheckBox2);
					checkBoxMap.put(2, appCheckBox3);
					checkBoxMap.put(3, appCheckBox4);
					checkBoxMap.put(4, appCheckBox5);
					checkBoxMap.put(5, appCheckBox6);
					checkBoxMap.put(6, appCheckBox7);
					checkBoxMap.put(7, appCheckBox8);
					checkBoxMap.put(8, appCheckBox9);
					checkBoxMap.put(9, appCheckBox10);
					checkBoxMap.put(10, appCheckBox11);
					checkBoxMap.put(11, appCheckBox12);
					checkBoxMap.put(12, appCheckBox13);
					checkBoxMap.put(13, appCheckBox14);

					final ImageView appIV1 = (ImageView) view.findViewById(R.id.iv_app_image1);
					final ImageView appIV2 = (ImageView) view.findViewById(R.id.iv_app_image2);
					final ImageView appIV3 = (ImageView) view.findViewById(R.id.iv_app_image3);
					final ImageView appIV4 = (ImageView) view.findViewById(R.id.iv_app_image4);
					final ImageView appIV5 = (ImageView) view.findViewById(R.id.iv_app_image5);
					final ImageView appIV6 = (ImageView) view.findViewById(R.id.iv_app_image6);
					final ImageView appIV7 = (ImageView) view.findViewById(R.id.iv_app_image7);
					final ImageView appIV8 = (ImageView) view.findViewById(R.id.iv_app_image8);
					final ImageView appIV9 = (ImageView) view.findViewById(R.id.iv_app_image9);
					final ImageView appIV10 = (ImageView) view.findViewById(R.id.iv_app_image10);
					final ImageView appIV11 = (ImageView) view.findViewById(R.id.iv_app_image11);
					final ImageView appIV12 = (ImageView) view.findViewById(R.id.iv_app_image12);
					final ImageView appIV13 = (ImageView) view.findViewById(R.id.iv_app_image13);
					final ImageView appIV14 = (ImageView) view.findViewById(R.id.iv_app_image14);

					// A tap on an image also passes that slot's checkbox, so in choose mode the
					// box state follows whichever of the two was tapped.
					appIV1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox1);
						}
					});
					appIV2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox2);
						}
					});
					appIV3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox3);
						}
					});
					appIV4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox4);
						}
					});
					appIV5.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox5);
						}
					});
					appIV6.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox6);
						}
					});
					appIV7.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox7);
						}
					});
					appIV8.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox8);
						}
					});
					appIV9.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox9);
						}
					});
					appIV10.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox10);
						}
					});
					appIV11.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox11);
						}
					});
					appIV12.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox12);
						}
					});
					appIV13.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox13);
						}
					});
					appIV14.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							imageOnclick(chooseApp, type, view, appCheckBox14);
						}
					});

					// Reads the list index stored on the image; returning true consumes the long
					// press, so no click and no launch or toggle follows it.
					appIV1.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV2.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV3.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV4.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV5.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV6.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV7.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV8.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV9.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV10.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV11.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV12.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());

							return true;
						}
					});
					appIV13.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});
					appIV14.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							uninstallApp((int)view.getTag());
							return true;
						}
					});

					final TextView appTV1 = (TextView) view.findViewById(R.id.tv_app_text1);
					final TextView appTV2 = (TextView) view.findViewById(R.id.tv_app_text2);
					final TextView appTV3 = (TextView) view.findViewById(R.id.tv_app_text3);
					final TextView appTV4 = (TextView) view.findViewById(R.id.tv_app_text4);
					final TextView appTV5 = (TextView) view.findViewById(R.id.tv_app_text5);
					final TextView appTV6 = (TextView) view.findViewById(R.id.tv_app_text6);
					final TextView appTV7 = (TextView) view.findViewById(R.id.tv_app_text7);
					final TextView appTV8 = (TextView) view.findViewById(R.id.tv_app_text8);
					final TextView appTV9 = (TextView) view.findViewById(R.id.tv_app_text9);
					final TextView appTV10 = (TextView) view.findViewById(R.id.tv_app_text10);
					final TextView appTV11 = (TextView) view.findViewById(R.id.tv_app_text11);
					final TextView appTV12 = (TextView) view.findViewById(R.id.tv_app_text12);
					final TextView appTV13 = (TextView) view.findViewById(R.id.tv_app_text13);
					final TextView appTV14 = (TextView) view.findViewById(R.id.tv_app_text14);

					// Slot index to a one-entry map pairing that slot's icon with its label, so
					// the fill and hide loops can handle a slot's image and text together.
					final Map<Integer,Map<ImageView,TextView>> pageAppMap = new HashMap<>();
					final Map<ImageView,TextView> appMap1 = new HashMap<>();
					final Map<ImageView,TextView> appMap2 = new HashMap<>();
					final Map<ImageView,TextView> appMap3 = new HashMap<>();
					final Map<ImageView,TextView> appMap4 = new HashMap<>();
					final Map<ImageView,TextView> appMap5 = new HashMap<>();
					final Map<ImageView,TextView> appMap6 = new HashMap<>();
					final Map<ImageView,TextView> appMap7 = new HashMap<>();
					final Map<ImageView,TextView> appMap8 = new HashMap<>();
					final Map<ImageView,TextView> appMap9 = new HashMap<>();
					final Map<ImageView,TextView> appMap10 = new HashMap<>();
					final Map<ImageView,TextView> appMap11 = new HashMap<>();
					final Map<ImageView,TextView> appMap12 = new HashMap<>();
					final Map<ImageView,TextView> appMap13 = new HashMap<>();
					final Map<ImageView,TextView> appMap14 = new HashMap<>();
					appMap1.put(appIV1,appTV1);
					appMap2.put(appIV2,appTV2);
					appMap3.put(appIV3,appTV3);
					appMap4.put(appIV4,appTV4);
					appMap5.put(appIV5,appTV5);
					appMap6.put(appIV6,appTV6);
					appMap7.put(appIV7,appTV7);
					appMap8.put(appIV8,appTV8);
					appMap9.put(appIV9,appTV9);
					appMap10.put(appIV10,appTV10);
					appMap11.put(appIV11,appTV11);
					appMap12.put(appIV12,appTV12);
					appMap13.put(appIV13,appTV13);
					appMap14.put(appIV14,appTV14);
					pageAppMap.put(0,appMap1);
					pageAppMap.put(1,appMap2);
					pageAppMap.put(2,appMap3);
					pageAppMap.put(3,appMap4);
					pageAppMap.put(4,appMap5);
					pageAppMap.put(5,appMap6);
					pageAppMap.put(6,appMap7);
					pageAppMap.put(7,appMap8);
					pageAppMap.put(8,appMap9);
					pageAppMap.put(9,appMap10);
					pageAppMap.put(10,appMap11);
					pageAppMap.put(11,appMap12);
					pageAppMap.put(12,appMap13);
					pageAppMap.put(13,appMap14);
					// p is the slot on this page (0 to 13); pointer is the first list index shown
					// here. For page 2 that is 28, so apps 28 to 41 go to slots 0 to 13.
					int p = 0;
					int pointer = page * 14;
					for (int i = pointer; i < appCount; i++) {
						// Stops at the first index of the next page, e.g. at 42 on page 2. The
						// loop bound appCount ends a short last page early.
						if (i==(page+1)*14) {
							break;
						}else {
							ResolveInfo appInfo = appAllList.get(i);
							String packageName = appInfo.activityInfo.packageName;
							String label = appInfo.activityInfo.loadLabel(getPackageManager()).toString();
							Drawable icon = appInfo.activityInfo.loadIcon(getPackageManager());

							// Each slot map holds exactly one entry, so this inner loop runs once
							// per app.
							Map<ImageView, TextView> appMap = pageAppMap.get(p);
							Set<ImageView> imageViewSet = appMap.keySet();
							for (ImageView imageView : imageViewSet) {
								TextView textView = appMap.get(imageView);
								// Pixel size set before the page is attached, so the first layout
								// uses it.
								imageView.getLayoutParams().height = 74;
								imageView.getLayoutParams().width = 74;
								imageView.setImageDrawable(icon);
								// The list index is the link from the view back to appAllList for
								// launch, toggle and uninstall.
								imageView.setTag(i);
								textView.setText(label);
							}
							final CheckBox checkBox = checkBoxMap.get(p);
							// Only packages already in the saved selection for this type are
							// checked.
							if (appsListMap != null && !appsListMap.isEmpty()) {
								if (appsListMap.containsKey(packageName)) {
									checkBox.setChecked(true);
								}
							}
							checkBox.setTag(i);
							p++;
						}
					}
					// Hide the unused slots on the last page
					if (page == pages - 1){
						// If pages is 3 and there are 30 apps, emptySlots is 42 - 30 = 12, so g
						// runs from 13 down to 2. Slots 0 and 1 stay visible for apps 28 and 29.
						int emptySlots = pages * 14 - appCount;
						if ( emptySlots > 0){
							// Slots at or after the first unfilled one are hidden, so untagged
							// slots on the last page cannot be clicked.
							for (int g = 13; g >= (14 -emptySlots); g--) {
								Map<ImageView, TextView> appMap = pageAppMap.get(g);
								Set<ImageView> imageViewSet = appMap.keySet();
								for (ImageView imageView : imageViewSet) {
									TextView textView = appMap.get(imageView);
									imageView.setVisibility(View.GONE);
									textView.setVisibility(View.GONE);
								}
								CheckBox checkBox = checkBoxMap.get(g);
								checkBox.setVisibility(View.GONE);
							}
						}

					}
					// Pages are added in page order, which is also the adapter position.
					viewList.add(view);
				}
			}
		});



	}

	/**
	 * In choose mode it flips membership of the tapped app's package in appsListMap. It stores the
	 * map back under type and saves all of MainActivity.appsMap under the key "AppsMap". Otherwise
	 * it launches the app at the view's tag index.
	 */
	private void imageOnclick(boolean chooseApp, int type, View view, CheckBox checkBox) {
		if (chooseApp) {
			int tag = (int) view.getTag();
			ResolveInfo appInfo = appAllList.get(tag);
			String packageName = appInfo.activityInfo.packageName;
			Drawable icon = appInfo.activityInfo.loadIcon(pManager);
			String title = appInfo.loadLabel(pManager).toString();

			// Clicking a CheckBox toggles it by itself before this listener runs; the explicit
			// setChecked calls below force it to match the map instead.
			if (appsListMap.containsKey(packageName)) {
				appsListMap.remove(packageName);
				// Putting the map back makes sure MainActivity.appsMap holds it even when it was
				// created empty in onCreate.
				MainActivity.appsMap.put(type, appsListMap);
				checkBox.setChecked(false);
			}else {
				appsListMap.put(packageName, 0);
				MainActivity.appsMap.put(type, appsListMap);
				checkBox.setChecked(true);
			}

			try {
				// The whole map of all types is written each time, not only this type; a write
				// failure is printed and the in-memory change stays.
				SpUtil.put(MenuActivity.this, "AppsMap", MainActivity.appsMap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else {
			int tag = (int) view.getTag();
			startApp(tag);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is registered with this listener; it closes the menu.
		switch (v.getId()) {
			case R.id.iv_back:
				MenuActivity.this.finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver stops calling loadData on a
		// destroyed activity.
		this.unregisterReceiver(receiverBroad);
	}

	/**
	 * Starts the app by its explicit package and activity class from the ResolveInfo. Any failure,
	 * such as a stale index or a missing activity, is printed and ignored.
	 */
	private void startApp(int position) {
		try {
			ResolveInfo appInfo = appAllList.get(position);
			String packageName = appInfo.activityInfo.packageName;
			String className = appInfo.activityInfo.name;
			ComponentName componentName = new ComponentName(packageName, className);
			Intent intent = new Intent();
			intent.setComponent(componentName);
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Sends ACTION_DELETE with a package: URI for the app at the index, which opens the system
	 * uninstall prompt. If the app is removed, the PACKAGE_REMOVED broadcast reaches MyReceiver,
	 * which rebuilds the pages.
	 */
	private void uninstallApp(int position) {
		try {
			ResolveInfo appInfo = appAllList.get(position);

			String packageName = appInfo.activityInfo.packageName;
			String className = appInfo.activityInfo.name;

			// 通过程序的包名创建URI
			Uri packageURI = Uri.fromParts("package",packageName, null);
			// 创建Intent意图
			Intent intent = new Intent(Intent.ACTION_DELETE,packageURI);
			// Errors, including an index outside appAllList, are caught below and only printed.
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onGlobalLayout() {
		// Reads the status bar's on-screen position after each layout pass.
		int[] location = new int[2];
		statusBar.getLocationOnScreen(location);
		int y = location[1];

	}

	/**
	 * Inner class, so it uses this activity's intent, viewList and pager. Registered without a
	 * handler, it runs on the main thread, which lets loadData build the pages at once.
	 */
	class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// 接收安装广播
			try {
				context.getPackageManager();
				intent.getAction().equals("android.intent.action.PACKAGE_ADDED");
				intent.getAction().equals("android.intent.action.PACKAGE_REMOVED");
				intent.getAction().equals("android.intent.action.PACKAGE_REPLACED");
				// Mode and type are read again from the activity's starting intent, so the rebuilt
				// pages keep the same behaviour as the first build.
				boolean chooseApp = getIntent().getBooleanExtra("chooseApp", false);
				int type = getIntent().getIntExtra("type", 1);
				// Replaces appAllList and viewList, so earlier tags now index the new list.
				loadData(chooseApp, type);
				// Setting the adapter again makes the pager drop its current pages and fetch them
				// from the rebuilt viewList.
				mViewPager.setAdapter(mAdapter);


			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Serves the views already built in viewList instead of creating them. Destroyed pages are
	 * only detached, and the same view object is re-added when the page comes back.
	 */
	private class MenuPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			View view = viewList.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			// The page key is the view itself, so identity comparison is enough.
			return view == object;
		}


	}
}
