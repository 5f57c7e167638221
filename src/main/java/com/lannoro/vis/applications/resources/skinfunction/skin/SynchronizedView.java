/*
 * Applies skin attributes (colors, image files and XML selector or shape backgrounds) to live
 * TextView, ImageView, Button and generic View instances. Each load method walks a list of Entry
 * title/value pairs, resolves a value either as a literal "#" color, a color from
 * SynchronizedLayout.stringMap, an image or XML file opened through Utils, or an app resource
 * looked up by name, and then moves the view to the end of its LinearLayout parent. XML
 * backgrounds are read with a pull parser: the root tag sets the shared static BackgroudType and
 * creates the drawable, and synchronizedBackgroudXml is then called once per tag that has
 * attributes, so the root tag must come before its children. Streams from Utils are closed here
 * after use.
 */
package com.lannoro.vis.applications.resources.skinfunction.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.utils.EagLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 更新控件
 */

public class SynchronizedView {

    /**
     * Static and shared by every parse: set when a selector or shape root tag is seen and read by
     * synchronizedBackgroudXml for each later tag, so child tags such as item, solid or stroke are
     * handled by whatever root was met last; it keeps its value between parses.
     */
    private static int BackgroudType = -1;//1,selector,2,shape


    /**
     * 修改TextView
     */

    @SuppressLint("NewApi")
    public static void loadTextView(List<Entry> backdropList, TextView ltextView, Context mContext) {


        // Entries are applied in list order, so when two entries share a title the later one wins;
        // titles other than background and textColor are ignored.
        for (int i = 0; i < backdropList.size(); i++) {

            String title = backdropList.get(i).getTitle();
            String value = backdropList.get(i).getValue();
            EagLog.e("皮肤loadImageView", "标题：" + title + " ：：值：" + value);
            // Titles are matched without regard to case, but a value must begin with "#" exactly
            // to be parsed as a literal color.
            if (title.equalsIgnoreCase("background")) {
                //判断#颜色
                if (value.startsWith("#")) {
                    //是颜色#ffff
                    ltextView.setBackgroundColor(Color.parseColor(value));
                } else {
                    //资源文件
                    if (value.indexOf("@drawable") != -1) {
                        // Keeps only the name after the prefix, e.g. "@drawable/bg_main" becomes
                        // "bg_main"; a value with neither prefix is passed to Utils.loadImages
                        // unchanged.
                        value = value.substring(value.indexOf("@drawable/") + "@drawable/".length());
                        EagLog.e("皮肤12345678", value);
                    } else if (value.indexOf("@mipmap") != -1) {
                        value = value.substring(value.indexOf("@mipmap/") + "@mipmap/".length());
                        EagLog.e("皮肤12345678", value);
                    }
                    // When Utils.loadImages returns null the background is left as it was; there
                    // is no fallback to an app resource here.
                    InputStream input = Utils.loadImages(mContext, value);
                    if (input != null) {
                        // decodeAndClose closes the stream, so the stream is not used again after
                        // this call.
                        ltextView.setBackground(new BitmapDrawable(mContext.getResources(), decodeAndClose(input)));
                    }

                }


            }  else if (title.equalsIgnoreCase("textColor")) {
                // A textColor value that neither starts with "#" nor contains "@color" leaves the
                // text color unchanged.
                if (value.startsWith("#")) {
                    ltextView.setTextColor(Color.parseColor(value));
                } else if (value.indexOf("@color") != -1) {
                    value = value.substring(value.indexOf("@color/") + "@color/".length());// 如果是资源文件颜色
                    // The skin's color map is checked first; only names missing from it fall back
                    // to the app's own color resource with the same name.
                    if (SynchronizedLayout.stringMap.containsKey(value)) {
                        ltextView.setTextColor(Color.parseColor(SynchronizedLayout.stringMap.get(value)));
                    } else {
                        ltextView.setTextColor(mContext.getResources().getColor(mContext.getResources().getIdentifier(value, "color", mContext.getPackageName())));
                    }
                }
            }


        }


        // Runs after all entries are applied so the restyled view ends up as the last child of its
        // LinearLayout parent.
        changLinearLayoutIndex(ltextView, mContext);


    }


    /**
     * 修改imageView
     */

    @SuppressLint("NewApi")
    public static void loadImageView(List<Entry> backdropList, ImageView lImageview, Context mContext) {


        // Handles background and src the same way: a "#" color, or an image file named after the
        // stripped @drawable/ or @mipmap/ reference; src uses setImageDrawable, so it changes the
        // content, not the background.
        for (int i = 0; i < backdropList.size(); i++) {

            String title = backdropList.get(i).getTitle();
            String value = backdropList.get(i).getValue();
            EagLog.e("皮肤loadImageView", "标题：" + title + " ：：值：" + value);
            if (title.equalsIgnoreCase("background")) {
                //判断#颜色
                if (value.startsWith("#")) {
                    //是颜色#ffff
                    lImageview.setBackgroundColor(Color.parseColor(value));
                } else {
                    //资源文件
                    if (value.indexOf("@drawable") != -1) {
                        value = value.substring(value.indexOf("@drawable/") + "@drawable/".length());
                    } else if (value.indexOf("@mipmap") != -1) {// 处理mipmap
                        value = value.substring(value.indexOf("@mipmap/") + "@mipmap/".length());
                    }

                    InputStream input = Utils.loadImages(mContext, value); // 如果有图片文件，抛出流得到inputstream
                    if (input != null) {
                        lImageview.setBackground(new BitmapDrawable(mContext.getResources(), decodeAndClose(input)));
                    }

                }


            } else if (title.equalsIgnoreCase("src")) {
                //判断#颜色
                if (value.startsWith("#")) {
                    //是颜色#ffff
                    lImageview.setImageDrawable(new ColorDrawable(Color.parseColor(value)));
                } else {
                    //资源文件
                    if (value.indexOf("@drawable") != -1) {
                        value = value.substring(value.indexOf("@drawable/") + "@drawable/".length());
                    } else if (value.indexOf("@mipmap") != -1) {
                        value = value.substring(value.indexOf("@mipmap/") + "@mipmap/".length());
                        EagLog.e("皮肤12345678", value);
                    }


                    // For src a "#" value becomes a ColorDrawable set as the image; a missing
                    // image file leaves the current image in place.
                    InputStream input = Utils.loadImages(mContext, value); // 如果有图片文件，抛出流得到inputstream
                    if (input != null) {
                        lImageview.setImageDrawable(new BitmapDrawable(mContext.getResources(), decodeAndClose(input)));
                    }

                }

            }

        }
        // Same reordering as the other load methods, applied once after every entry.
        changLinearLayoutIndex(lImageview, mContext);


    }

    /**
     * 置顶控件
     */

    public static void changLinearLayoutIndex(View ltextView, Context mContext) {
        // Requires the view to be attached: getParent must return a View, and its id is used only
        // to decide whether the parent is reordered.
        int linearId = ((View) ltextView.getParent()).getId(); // 父容器id
        EagLog.e("皮肤解析loadImageView11", linearId + "");
        LinearLayout linearLayout = null;
        // The parent is treated as a LinearLayout only when it has a positive id and the view's
        // layout params are LinearLayout.LayoutParams, which is what makes the cast on the next
        // line hold.
        if (linearId > 0 && ltextView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            linearLayout = (LinearLayout) ltextView.getParent();
            EagLog.e("皮肤解析loadImageView", mContext.getResources().getResourceEntryName(linearId));
        }
        if (linearLayout != null) {
            // Removing then re-adding puts the view at the last child index, so it is drawn after
            // its siblings; in a LinearLayout this also moves it to the end of the linear order.
            linearLayout.removeView(ltextView);
            linearLayout.addView(ltextView);//把当前的控件放到最后，显示在最前面
        }
    }


    /**
     * 修改button
     */

    @SuppressLint("NewApi")
    public static void loadButtonView(List<Entry> backdropList, Button lButton, Context mContext) {

        // Like loadTextView, but a background reference may also resolve to an XML selector or
        // shape file or to a color.
        for (int i = 0; i < backdropList.size(); i++) {

            String title = backdropList.get(i).getTitle();
            String value = backdropList.get(i).getValue();
            if (title.equalsIgnoreCase("background")) {
                //判断#颜色
                if (value.startsWith("#")) {
                    //是颜色#ffff
                    lButton.setBackgroundColor(Color.parseColor(value));
                } else {
                    //资源文件
                    if (value.indexOf("@drawable") != -1) {

                        // An XML file with this name is tried first and, if found, parsed straight
                        // into the button's background.
                        value = value.substring(value.indexOf("@drawable/") + "@drawable/".length());

                        // loadDataBackgroudXml closes this stream in its finally block.
                        InputStream backdroudXml = Utils.loadXML(mContext, value); // 如果有xml文件，抛出流得到inputstream
                        if (backdroudXml != null) {
                            loadDataBackgroudXml(backdroudXml, lButton, mContext); // 解析xml文件
                        }


                    } else if (value.indexOf("@mipmap") != -1) {// 处理mipmap
                        // Only strips the prefix; the image lookup after the branches does the
                        // loading.
                        value = value.substring(value.indexOf("@mipmap/") + "@mipmap/".length());//mipmap这里统一处理就好了
                    } else if (value.indexOf("@color") != -1) {
                        value = value.substring(value.indexOf("@color/") + "@color/".length());
                        // A color from the skin map becomes a plain color background; otherwise
                        // the app color resource with that name is set.
                        if (SynchronizedLayout.stringMap.containsKey(value)) {
                            lButton.setBackgroundColor(Color.parseColor(SynchronizedLayout.stringMap.get(value)));
                        } else {
                            lButton.setBackgroundResource(mContext.getResources().getIdentifier(value, "color", mContext.getPackageName()));
                        }
                    }


                    // Runs after every branch above with the stripped name, so when an image file
                    // of that name exists its bitmap replaces any background the XML or color
                    // branch just set.
                    InputStream input = Utils.loadImages(mContext, value); // 如果有图片文件，抛出流得到inputstream
                    if (input != null) {
                        lButton.setBackground(new BitmapDrawable(mContext.getResources(), decodeAndClose(input)));
                    }

                }


            } else if (title.equalsIgnoreCase("textColor")) {
                if (value.startsWith("#")) {
                    lButton.setTextColor(Color.parseColor(value));
                } else {
                    // Unlike loadTextView, a value without "@color" is still used as a name: it is
                    // looked up in the skin map and then as an app color resource.
                    if (value.indexOf("@color") != -1) {
                        value = value.substring(value.indexOf("@color/") + "@color/".length());// 如果是资源文件颜色
                    }
                    // Skin map first, app resource by name second, the same precedence as for
                    // backgrounds.
                    if (SynchronizedLayout.stringMap.containsKey(value)) {
                        lButton.setTextColor(Color.parseColor(SynchronizedLayout.stringMap.get(value)));
                    } else {
                        lButton.setTextColor(mContext.getResources().getColor(mContext.getResources().getIdentifier(value, "color", mContext.getPackageName())));
                    }
                }
            }


        }

        changLinearLayoutIndex(lButton, mContext);


    }


    /**
     * 某个控件或者某个变化内容
     *
     * @param backdropList
     */

    @SuppressLint("NewApi")
    public static void loadView(List<Entry> backdropList, View lView, Context mContext) {

        // Only logs the child ids of a LinearLayout; nothing in this block changes the view.
        if (lView instanceof LinearLayout) {
            String myResTr = mContext.getResources().getResourceEntryName(lView.getId());
            LinearLayout lll = (LinearLayout) lView;
            EagLog.e("父类里有多少个子类", myResTr + lll.getChildCount());
            for (int e = 0; e < lll.getChildCount(); e++) {
                EagLog.e("父类里有多少个子类re", lll.getChildAt(e).getId() + "");
            }
        }


        // Only background entries are applied to a generic view; every other title is skipped.
        for (int i = 0; i < backdropList.size(); i++) {

            String title = backdropList.get(i).getTitle();
            String value = backdropList.get(i).getValue();
            EagLog.e("皮肤当前控件得loadView", title + ":::" + value);
            if (title.equalsIgnoreCase("background")) {
                //判断#颜色
                if (value.startsWith("#")) {
                    //是颜色#ffff
                    lView.setBackgroundColor(Color.parseColor(value));
                } else {
                    //资源文件
                    if (value.indexOf("@drawable") != -1) {

                        // As in loadButtonView, an XML selector or shape file with this name is
                        // tried before image files.
                        value = value.substring(value.indexOf("@drawable/") + "@drawable/".length());
                        EagLog.e("皮肤当前控件得cccc1", value + ":::");
                        InputStream backdroudXml = Utils.loadXML(mContext, value); // 如果有xml文件，抛出流得到inputstream
                        if (backdroudXml != null) {
                            loadDataBackgroudXml(backdroudXml, lView, mContext); // 解析xml文件
                        }


                    } else if (value.indexOf("@mipmap") != -1) {// 处理mipmap
                        value = value.substring(value.indexOf("@mipmap/") + "@mipmap/".length());//mipmap这里统一处理就好了
                        EagLog.e("皮肤当前控件得cccc2", value + ":::");
                    } else if (value.indexOf("@color") != -1) {
                        value = value.substring(value.indexOf("@color/") + "@color/".length());
                        EagLog.e("皮肤当前控件得cccc2rrrrrr11", value + ":::" + SynchronizedLayout.stringMap.size());
                        if (SynchronizedLayout.stringMap.containsKey(value)) {
                            EagLog.e("皮肤当前控件得cccc2rrrrrr", SynchronizedLayout.stringMap.get(value));
                            lView.setBackgroundColor(Color.parseColor(SynchronizedLayout.stringMap.get(value)));
                        } else {
                            EagLog.e("皮肤当前控件得cccc2rrrrrr33", value + ":::");
                            lView.setBackgroundResource(mContext.getResources().getIdentifier(value, "color", mContext.getPackageName()));
                        }
                    }

                    // Any branch can still be overridden here when an image file with the stripped
                    // name exists, because this lookup runs last.
                    InputStream input = Utils.loadImages(mContext, value); // 如果有图片文件，抛出流得到inputstream
                    if (input != null) {
                        lView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), decodeAndClose(input)));
                    }

                }


            }


        }

        // Reorders the view within its LinearLayout parent once all entries are applied.
        changLinearLayoutIndex(lView, mContext);


    }


    // 对于Background类型的    selector shape
    private StateListDrawable setStateListDrawable() {

        // Builds a StateListDrawable with focused, enabled-and-pressed and default entries, in
        // that order, since a StateListDrawable uses the first entry whose states match.
        StateListDrawable bg = new StateListDrawable();

        //添加获得焦点时背景图片
        Drawable focusdDrawable = null;
        bg.addState(new int[]{android.R.attr.state_focused}, focusdDrawable);

        //添加按钮点击时的背景图片
        Drawable pressdDrawable = null;
        // Both state_enabled and state_pressed must hold for this entry to match.
        bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressdDrawable);

        //添加默认情况背景图片
        Drawable defaultDrawable = null;
        // An empty state array matches any state, so it is added last as the default.
        bg.addState(new int[]{}, defaultDrawable);

        return bg;

    }


    /**
     * Builds a fixed rounded rectangle with a 1px light gray stroke and a lighter gray fill.
     */
    private GradientDrawable setShape() {

        GradientDrawable drawable = new GradientDrawable();

        drawable.setCornerRadius(5);

        // Eight values give the x and y radius of each corner, starting top-left and going
        // clockwise; set after setCornerRadius, this array is what the drawable uses.
        drawable.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});

        drawable.setStroke(1, Color.parseColor("#cccccc"));

        drawable.setColor(Color.parseColor("#eeeeee"));


        return drawable;


    }


    /**
     * @param inputStream 文件流
     */
    @SuppressLint("NewApi")
    public static void loadDataBackgroudXml(InputStream inputStream, View lButton, Context mContext) {

        try {

            // The whole stream is read as UTF-8 and closed in the finally block, whether parsing
            // succeeds or not.
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(inputStream, "utf-8");//这里传递inputstream 通过工具类获取
            // The first event is START_DOCUMENT, so getAttributeCount in the log below reports -1
            // rather than a real count.
            int eventType = pullParser.getEventType();
            Drawable backgroudDrawabla = null;
            EagLog.e("皮肤lloadDataBackgroudXml()", eventType + ":" + pullParser.getAttributeCount());
            // Handles tags in document order: the root tag must be reached first so that the
            // drawable exists and BackgroudType is set before any child tag is applied.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A selector root creates a StateListDrawable that each later item tag
                        // adds one state entry to; a shape root creates a GradientDrawable that
                        // later solid, corners and stroke tags configure.
                        if ("selector".equals(pullParser.getName())) {
                            BackgroudType = 1;
                            backgroudDrawabla = new StateListDrawable();
                        } else if ("shape".equals(pullParser.getName())) {
                            BackgroudType = 2;
                            backgroudDrawabla = new GradientDrawable();
                        }
                        // Each tag that has attributes, the root included, is handed to
                        // synchronizedBackgroudXml along with the current drawable; tags with no
                        // attributes are skipped.
                        int attributeCount = pullParser.getAttributeCount();// 每一个标签里面的属性名
                        if (attributeCount > 0) {
                            // The drawable is changed in place, so all tags of one file build up
                            // the same object.
                            synchronizedBackgroudXml(attributeCount, backgroudDrawabla, pullParser, lButton, mContext);
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;


                }

                // Moves to the next event; END_TAG and text events need no handling because each
                // tag's attributes are used at its START_TAG.
                eventType = pullParser.next();
            }

            // Reached only when parsing completes; if the file had neither a selector nor a shape
            // root, this sets a null background. A parse or IO error skips it and leaves the
            // background as it was.
            lButton.setBackground(backgroudDrawabla);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the caller's stream even after a parse error, so callers must not read it
            // afterwards.
            closeQuietly(inputStream);
        }

    }


    /**
     * 从拿到的资源文件中获得当前的背景图片
     *
     * @param inputStream
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static Drawable getBackgroudXmlDrawable(InputStream inputStream, View lButton, Context mContext) {

        // Same parse as loadDataBackgroudXml, but returns the drawable instead of setting it, so a
        // selector item can use a nested XML file as its drawable.
        try {

            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(inputStream, "utf-8");//这里传递inputstream 通过工具类获取
            int eventType = pullParser.getEventType();
            Drawable backgroudDrawabla = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("selector".equals(pullParser.getName())) {
                            BackgroudType = 1;
                            backgroudDrawabla = new StateListDrawable();
                        } else if ("shape".equals(pullParser.getName())) {
                            BackgroudType = 2;
                            backgroudDrawabla = new GradientDrawable();
                        }
                        int attributeCount = pullParser.getAttributeCount();// 每一个标签里面的属性名
                        if (attributeCount > 0) {
                            synchronizedBackgroudXml(attributeCount, backgroudDrawabla, pullParser, lButton, mContext);
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;


                }

                eventType = pullParser.next();
            }

            // The stream is still closed by the finally block after this return.
            return backgroudDrawabla;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        // Reached only after an exception; callers receive null as the item drawable.
        return null;

    }


    /**
     * 解析xml文件
     */
    @SuppressLint({"Range", "WrongConstant", "NewApi"})
    public static void synchronizedBackgroudXml(int attributeCount, Drawable backgroudDrawabla, XmlPullParser pullParser, View lButton, Context mContext) {

        // Stays true while the tag has only a drawable attribute; that item is then added with an
        // empty state set and matches every state.
        boolean stateNothing = true;

        Boolean state = false;//默认为false

        // Each state attribute replaces this array, so an item keeps only the state attribute that
        // comes last in its attribute list.
        int[] states = null;

        Drawable drawable = null;

        boolean isCorners = false;

        // Corner radii are gathered across the attributes of one corners tag and applied together
        // after the loop.
        int topRightRadius = 0;
        int topLeftRadius = 0;
        int bottomLeftRadius = 0;
        int bottomRightRadius = 0;

        // Stroke color is kept either as a color string or as a resource id, with colorIf choosing
        // which one is used after the loop.
        String color = "";//描边颜色
        int colorId = 0;//颜色id
        boolean colorIf = false;//颜色资源文件

        int strokeWidth = 0;//描边宽度
        boolean isStroke = false;


        // Attributes are read in the order they appear in the tag, so on a corners tag a specific
        // corner listed after radius overrides it, while radius listed later resets all four.
        for (int i = 0; i < attributeCount; i++) {

            String name = pullParser.getAttributeName(i);
            String value = pullParser.getAttributeValue(i);


            EagLog.e("BackgroudXml:???" + BackgroudType + pullParser.getName(), "name::" + name + "::::::value:" + value);
            // BackgroudType comes from the root tag, so an item tag is treated as a selector entry
            // and solid, corners or stroke as parts of a shape.
            switch (BackgroudType) {
                case 1:

                    // Only the drawable attribute is resolved here; every other attribute name is
                    // treated as a state.
                    if (name.equalsIgnoreCase("drawable")) {
                        if (value.indexOf("@color") != -1) {// 背景颜色
                            value = value.substring(value.indexOf("@color/") + "@color/".length());// 如果是资源文件颜色

                            // A color in the skin map becomes a ColorDrawable; otherwise the app's
                            // color resource with that name is loaded as a drawable.
                            if (SynchronizedLayout.stringMap.containsKey(value)) {
                                EagLog.e("进来了没有呀111", SynchronizedLayout.stringMap.get(value));
                                drawable = new ColorDrawable(Color.parseColor(SynchronizedLayout.stringMap.get(value)));
                            } else {
                                EagLog.e("进来了没有呀222", "ggg");
                                drawable = mContext.getDrawable(mContext.getResources().getIdentifier(value, "color", mContext.getPackageName()));
                            }

                        } else if (value.indexOf("@mipmap") != -1) {// 有图片  //@mipmap/bg_white
                            value = value.substring(value.indexOf("@mipmap/") + "@mipmap/".length());
                            // Lookup order for mipmap references is an image file first, then the
                            // app mipmap resource with the same name.
                            InputStream input = Utils.loadImages(mContext, value); // 如果有图片文件，抛出流得到inputstream
                            if (input != null) {
                                drawable = new BitmapDrawable(mContext.getResources(), decodeAndClose(input));
                            } else {
                                drawable = mContext.getDrawable(mContext.getResources().getIdentifier(value, "mipmap", mContext.getPackageName())); // 不是文件就从资源文件获取
                            }

                        } else if (value.indexOf("@drawable") != -1) {// 如果有xml文件
                            value = value.substring(value.indexOf("@drawable/") + "@drawable/".length());//显示规则，文件在前，资源文件在后
                            InputStream backdroudXml = Utils.loadXML(mContext, value); // 如果有xml文件，抛出流得到inputstream
                            // Both streams are opened up front: an XML file wins, then an image
                            // file, then the app drawable resource.
                            InputStream imageInputStream = Utils.loadImages(mContext, value);

                            if (backdroudXml != null) { // 有xml进来的
                                drawable = getBackgroudXmlDrawable(backdroudXml, lButton, mContext);
                                // The nested parse may meet a shape root and set BackgroudType to
                                // 2; resetting it to 1 keeps this item's other attributes and the
                                // addState step below on the selector path.
                                BackgroudType = 1;
                                if (imageInputStream != null) {
                                    // The image stream opened above is not used once an XML file
                                    // is found, so it is closed here.
                                    closeQuietly(imageInputStream);
                                }
                            } else if (imageInputStream != null) {
                                drawable = new BitmapDrawable(mContext.getResources(), decodeAndClose(imageInputStream));
                            } else {
                                drawable = mContext.getDrawable(mContext.getResources().getIdentifier(value, "drawable", mContext.getPackageName())); // 不是文件就从资源文件获取
                            }


                        }
                    } else {


                        // Names outside this list leave states unchanged but still clear
                        // stateNothing below, so such an item is not added as the default entry.
                        switch (name) {
                            case "state_pressed":
                                state = Boolean.valueOf(value);

                                // A negative attribute id means the state must be false for the
                                // entry to match, e.g. state_pressed="false" gives
                                // {-state_pressed}.
                                states = new int[]{state ? android.R.attr.state_pressed : -android.R.attr.state_pressed};

                                break;
                            case "state_focused":
                                state = Boolean.valueOf(value);

                                states = new int[]{state ? android.R.attr.state_focused : -android.R.attr.state_focused};

                                break;
                            case "state_enabled":
                                state = Boolean.valueOf(value);

                                states = new int[]{state ? android.R.attr.state_enabled : -android.R.attr.state_enabled};

                                break;
                            case "state_selected":
                                state = Boolean.valueOf(value);

                                states = new int[]{state ? android.R.attr.state_selected : -android.R.attr.state_selected};

                                break;
                            case "state_checkable":
                                state = Boolean.valueOf(value);

                                states = new int[]{state ? android.R.attr.state_checkable : -android.R.attr.state_checkable};

                                break;
                            case "state_checked":
                                state = Boolean.valueOf(value);
                                states = new int[]{state ? android.R.attr.state_checked : -android.R.attr.state_checked};


                                break;

                            case "state_activated":
                                state = Boolean.valueOf(value);
                                states = new int[]{state ? android.R.attr.state_activated : -android.R.attr.state_activated};

                                break;
                            case "state_hovered":
                                state = Boolean.valueOf(value);

                                states = new int[]{state ? android.R.attr.state_hovered : -android.R.attr.state_hovered};

                                break;
                            case "state_window_focused":
                                state = Boolean.valueOf(value);

                                states = new int[]{state ? android.R.attr.state_window_focused : -android.R.attr.state_window_focused};

                                break;
                        }


                        // Any non-drawable attribute marks this item as state-specific.
                        stateNothing = false;
                    }


                    break;
                case 2:

                    // Dispatch is by the current tag name: the shape root sets the geometry, and
                    // solid, corners and stroke tags each come in their own call with their own
                    // attributes.
                    if (pullParser.getName().equalsIgnoreCase("shape")) {

                        if (name.equalsIgnoreCase("shape")) {

                            // Values outside these four leave the drawable's shape unchanged.
                            switch (value) {
                                case "rectangle":

                                    ((GradientDrawable) backgroudDrawabla).setShape(GradientDrawable.RECTANGLE);

                                    break;
                                case "oval":

                                    ((GradientDrawable) backgroudDrawabla).setShape(GradientDrawable.OVAL);

                                    break;
                                case "line":

                                    ((GradientDrawable) backgroudDrawabla).setShape(GradientDrawable.LINE);

                                    break;
                                case "ring":

                                    ((GradientDrawable) backgroudDrawabla).setShape(GradientDrawable.RING);

                                    break;


                            }

                        }
                    } else if (pullParser.getName().equalsIgnoreCase("solid")) {
                        // A solid color may be a literal "#" value, a name in the skin map or app
                        // color resource, or a drawable resource read as a ColorStateList.
                        if (name.equalsIgnoreCase("color") && value.startsWith("#")) {
                            EagLog.e("BackgroudXml加了进来了么", "CCcccccc");
                            ((GradientDrawable) backgroudDrawabla).setColor(Color.parseColor(value));

                        } else if (name.equalsIgnoreCase("color") && value.indexOf("@color") != -1) {
                            value = value.substring(value.indexOf("@color/") + "@color/".length());
                            EagLog.e("BackgroudXml加了进来了么t", value + ":::");
                            if (SynchronizedLayout.stringMap.containsKey(value)) {
                                ((GradientDrawable) backgroudDrawabla).setColor(Color.parseColor(SynchronizedLayout.stringMap.get(value)));
                            } else {
                                ((GradientDrawable) backgroudDrawabla).setColor(mContext.getResources().getColor(mContext.getResources().getIdentifier(value, "color", mContext.getPackageName())));

                            }

                        } else if (name.equalsIgnoreCase("color") && value.indexOf("@drawable") != -1) {
                            value = value.substring(value.indexOf("@drawable/") + "@drawable/".length());
                            // The name is looked up under the drawable resource type and loaded as
                            // a ColorStateList, so the resulting fill can change with the view's
                            // state.
                            ColorStateList colorStateList = mContext.getResources().getColorStateList(mContext.getResources().getIdentifier(value, "drawable", mContext.getPackageName()));
                            ((GradientDrawable) backgroudDrawabla).setColor(colorStateList);
                        }
                    } else if (pullParser.getName().equalsIgnoreCase("corners")) {

                        // Each radius is converted by Utils.loadPixel and truncated to int before
                        // it is stored.
                        if (name.equalsIgnoreCase("radius")) {
                            ((GradientDrawable) backgroudDrawabla).setCornerRadius((int) Utils.loadPixel(value));
                            // radius sets all four corners, e.g. radius="8dp" then
                            // topLeftRadius="0dp" gives 0 for top-left and the converted 8dp for
                            // the other three.
                            topLeftRadius = (int) Utils.loadPixel(value);
                            topRightRadius = topLeftRadius;
                            bottomLeftRadius = topLeftRadius;
                            bottomRightRadius = topLeftRadius;
                        } else if (name.equalsIgnoreCase("topRightRadius")) {
                            topRightRadius = (int) Utils.loadPixel(value);
                        } else if (name.equalsIgnoreCase("topLeftRadius")) {
                            topLeftRadius = (int) Utils.loadPixel(value);

                        } else if (name.equalsIgnoreCase("bottomRightRadius")) {
                            bottomRightRadius = (int) Utils.loadPixel(value);

                        } else if (name.equalsIgnoreCase("bottomLeftRadius")) {
                            bottomLeftRadius = (int) Utils.loadPixel(value);
                        }
                        // Set for any attribute of a corners tag, so the per-corner radii are
                        // always applied after the loop for such a tag.
                        isCorners = true;

                    } else if (pullParser.getName().equalsIgnoreCase("stroke")) {
                        // Set for any attribute of a stroke tag; width and color come from the
                        // same tag and are applied together after the loop.
                        isStroke = true;
                        if (name.equalsIgnoreCase("width")) {
                            strokeWidth = (int) Utils.loadPixel(value);
                        } else if (name.equalsIgnoreCase("color") && value.startsWith("#")) {
                            color = value;
                            colorIf = false;
                        } else if (name.equalsIgnoreCase("color") && value.indexOf("@color") != -1) {
                            value = value.substring(value.indexOf("@color/") + "@color/".length());
                            if (SynchronizedLayout.stringMap.containsKey(value)) {
                                color = SynchronizedLayout.stringMap.get(value);
                                colorIf = false;
                            } else {
                                // A color name missing from the skin map is stored as an app
                                // resource id and resolved with getColor when the stroke is set.
                                colorId = mContext.getResources().getIdentifier(value, "color", mContext.getPackageName());
                                colorIf = true;
                            }

                        }

                    }

                    break;
            }


        }


        // Finishes the tag: a selector item adds one state entry, and a shape part applies the
        // corners or stroke it gathered.
        switch (BackgroudType) {
            // Items are added in document order, and a StateListDrawable uses the first entry
            // whose states match, so a default item must come last in the file.
            case 1:
                // 没有状态属性时作为默认状态
                if (stateNothing) {
                    states = new int[]{};
                }
                ((StateListDrawable) backgroudDrawabla).addState(states, drawable);

                break;
            case 2://加入圆角和描边

                // Each corner's radius is used for both its x and y value, in the order top-left,
                // top-right, bottom-right, bottom-left.
                if (isCorners) {
                    EagLog.e("BackgroudXml圆角", topLeftRadius + "" + topLeftRadius + topRightRadius + topRightRadius
                            + bottomLeftRadius + bottomLeftRadius + bottomRightRadius + bottomRightRadius);
                    ((GradientDrawable) backgroudDrawabla).setCornerRadii(
                            new float[]{topLeftRadius, topLeftRadius,
                                    topRightRadius, topRightRadius,
                                    bottomRightRadius, bottomRightRadius,
                                    bottomLeftRadius, bottomLeftRadius

                            });

                }

                // Stroke width defaults to 0 when the tag has no width attribute.
                if (isStroke) {
                    if (colorIf) {
                        ((GradientDrawable) backgroudDrawabla).setStroke(strokeWidth, mContext.getResources().getColor(colorId));
                    } else {
                        EagLog.e("BackgroudXmlcccccc", color);
                        ((GradientDrawable) backgroudDrawabla).setStroke(strokeWidth, Color.parseColor(color));
                    }
                }
                break;
        }


        // Only logs the target view's id; the view itself is changed only through the drawable
        // passed in.
        EagLog.e("BackgroudXml id", lButton.getId() + "::");


    }


    /**
     * Decodes a bitmap and always closes the stream, even when decoding throws; a stream that
     * cannot be decoded yields a null bitmap.
     */
    private static Bitmap decodeAndClose(InputStream input) {
        try {
            return BitmapFactory.decodeStream(input);
        } finally {
            closeQuietly(input);
        }
    }


    /**
     * Closes a non-null stream and only logs an IOException, so a failed close never stops the
     * styling in progress.
     */
    private static void closeQuietly(InputStream input) {
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
