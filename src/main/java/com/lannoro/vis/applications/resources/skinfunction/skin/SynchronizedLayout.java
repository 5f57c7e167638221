/*
 * Restyles an already inflated view tree from layout XML: each start tag that carries an id is
 * matched to the view with that id under the given root, and its attributes become fresh layout
 * params, padding, margins and view-specific settings. loadDataFile picks the source, either the
 * app's compiled layout resource or a .skin asset under the Constants.skinName folder, and hands
 * it to one of the two loadData walkers, which call synchronizedStyle for each tag.
 * synchronizedStyle dispatches on the view's current params class to a synchronized*Layout method
 * and on the view class to SynchronizedView. An include's layout attribute re-enters loadDataFile
 * with the same root, and loadDataColor separately fills the shared static stringMap from a color
 * XML stream.
 */
package com.lannoro.vis.applications.resources.skinfunction.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.resources.skinfunction.utils.Constants;
import com.lannoro.vis.applications.resources.skinfunction.utils.LocalDisplay;
import com.lannoro.vis.utils.EagLog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @desc   : 解析布局的样式
 */
public class SynchronizedLayout {
    /**
     * Shared static map from an attribute value to the text of its element, filled by
     * loadDataColor; being a TreeMap it keeps keys sorted, and a repeated key keeps only the last
     * text read.
     */
    public static Map<String, String> stringMap = new TreeMap<>();

    private static boolean DataColorOk = false;
    /**
     * Set to true once any tag with a layout attribute has been parsed; in this class it is only
     * read to emit an extra log line for every later attribute.
     */
    private static boolean hasInclude = false;
    /**
     * @param skinName 布局文件名
     *                 获取layout布局本地皮肤包文件
     * @param view     根布局
     */
    public static void loadDataFile(String skinName, View view, Context mContext) {
        // A null or empty layout name means there is nothing to load, so the view tree is left
        // untouched and no context state is set.
        if (TextUtils.isEmpty(skinName)) {
            return;
        }
        XmlResourceParser xmlParser = null;
        try {
            // Utils.mContext is a static shared with the Utils helpers used later by the
            // synchronized*Layout methods, so it is set before any parsing starts.
            Utils.mContext = mContext;
            EagLog.e("切换皮肤","44444444444"+skinName);
            // When skin switching is off, neither source is read and the views keep their inflated
            // state.
            if (SkinInit.getInstance().IsOpenSkin()) {
                if (TextUtils.isEmpty(SkinInit.getInstance().getNowSkinName())) {
                    // With no current skin name, the app's own compiled layout of the same name is
                    // used; getIdentifier returns 0 when no such layout exists, getLayout then
                    // throws Resources.NotFoundException, and the catch block below does nothing
                    // further because its fallback needs a non-empty skin name.
                    xmlParser =mContext.getResources().getLayout(mContext.getResources().getIdentifier(
                            skinName, "layout",mContext.getPackageName()));
                    if(xmlParser!=null){
                        // isInner is true because compiled layout attributes arrive in binary
                        // form, with references as "@" plus a resource number and sizes such as
                        // match_parent as "-1", which synchronizedStyle converts back to
                        // source-like text.
                        loadData(xmlParser, view, mContext, true);
                        xmlParser.close();
                    }
                } else {
                    EagLog.e("切换皮肤","44444444446"+skinName+" "+Constants.skinName);
                    // The asset path is the skin folder, a slash, the layout name and ".skin"; for
                    // folder blue and layout main it opens blue/main.skin, and a missing asset
                    // throws an IOException that sends control to the fallback below.
                    InputStream is = mContext.getAssets().open(Constants.skinName + "/" + skinName + ".skin");
                    try {
                        // LocalDisplay is initialised before parsing because the margin start and
                        // end branches of the layout methods convert dp values with
                        // LocalDisplay.dp2px.
                        LocalDisplay.init(mContext);
                        loadData(is, view, mContext);
                    } finally {
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the skin path, from a missing asset to a value that cannot be parsed,
            // ends up here, after which the app's built-in layout of the same name is applied
            // instead.
            e.printStackTrace();
            EagLog.e("切换皮肤","44444444447"+skinName);
            if (SkinInit.getInstance().IsOpenSkin()) {
                // The fallback only runs when a skin was active, so a failed skin file restyles
                // the views from the app's own compiled layout; when no skin was active the
                // built-in attempt above was the one that failed and is not retried.
                if (!TextUtils.isEmpty(SkinInit.getInstance().getNowSkinName())) {
                    xmlParser =mContext.getResources().getLayout(mContext.getResources().getIdentifier(
                            skinName, "layout",mContext.getPackageName()));
                    if(xmlParser!=null){
                        loadData(xmlParser, view, mContext, true);
                        xmlParser.close();
                    }
                }
            }
        }
    }

    /**
     * Walks a pull parser positioned at its current event to END_DOCUMENT and restyles views for
     * every start tag that has attributes; isInner is passed through so synchronizedStyle knows
     * whether values need converting from compiled form.
     */
    public static void loadData(XmlPullParser pullParser, View view, Context mContext, boolean isInner) {
        try {
            // 获取事件类型
            int eventType = pullParser.getEventType();
            EagLog.e("皮肤loadData()", eventType+":"+pullParser.getAttributeCount());
            // 判断当前事件是否是文档的结束事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        int nextAttrCount = pullParser.getAttributeCount();
                        // A tag without attributes cannot carry an id, so there is nothing to
                        // match against the view tree and synchronizedStyle is not called.
                        if (nextAttrCount > 0) {
                            synchronizedStyle(nextAttrCount, pullParser, view, mContext, isInner);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // 进入下一个元素并触发相应事件
                eventType = pullParser.next();
            }
        } catch (FileNotFoundException | XmlPullParserException e) {
            // Checked parse and IO errors stop the walk where they happen, so views styled before
            // that point keep their new settings; runtime exceptions such as NumberFormatException
            // are not caught here and reach the caller.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream in 1024-byte chunks and decodes all bytes with DECODE_TYPE. The stream is not closed
     * here, and an IOException is rethrown unchecked.
     */
    public static String streamToString(InputStream is, String DECODE_TYPE) {
        // The whole stream is buffered in memory before decoding, so a multi-byte character split
        // across two reads is still decoded correctly.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[1024];

            while (true) {
                int length = is.read(b);
                if (length == -1)
                    break;
                outputStream.write(b, 0, length);
            }
            // An unknown charset name throws UnsupportedEncodingException, a subclass of
            // IOException, so it is also rethrown wrapped in a RuntimeException.
            return outputStream.toString(DECODE_TYPE);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("提取 requestBody 异常", e);
        }

    }

    /**
     * Reads the whole stream in 3072-byte chunks, closes it, and chooses a charset by looking for
     * a charset name in a first decoding done with the platform default charset; returns null if
     * reading or decoding fails.
     */
    public static String toString(InputStream input) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[3072];
            int n = 0;
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }
            input.close();
            output.close();
            byte[] b = output.toByteArray();
            // This first decoding only serves to look for a charset name such as the one in an XML
            // declaration; the bytes are decoded again below with the charset found.
            String body = new String(b);
            // The checks are case-sensitive and ordered: text containing "utf-8" is decoded as
            // UTF-8, otherwise "gb2312" selects GB2312, and anything else, including an uppercase
            // "UTF-8", is decoded as GBK.
            if(body.contains("utf-8")){
                EagLog.e("皮肤loadData()6666", "66666");
                body = new String(b, "utf-8");
            }else if(body.contains("gb2312")){
                EagLog.e("皮肤loadData()7777", "7777");
                body = new String(b,"gb2312");
            }else{
                EagLog.e("皮肤loadData()7777", "99999");
                body = new String(b, "GBK");
            }
            return body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been logged, so callers must expect null rather than
        // an empty string.
        return null;
    }

    /**
     *
     * @param is    读取的样式
     * @param view  根布局
     * @param mContext  上下文
     */
    public static void loadData(InputStream is, View view, Context mContext) {
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            // Skin files are parsed as UTF-8 text, unlike the compiled layouts handled by the
            // other loadData.
            pullParser.setInput(is, "utf-8");
            // 获取事件类型
            int eventType = pullParser.getEventType();

            // The parser is positioned before START_DOCUMENT, so the loop below starts from the
            // first event of the stream.
            EagLog.e("皮肤loadData()", eventType+":"+pullParser.getAttributeCount()+is.toString());
            // 判断当前事件是否是文档的结束事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        int nextAttrCount = pullParser.getAttributeCount();
                        if (nextAttrCount > 0) {
                            // isInner is false because skin files carry attribute values in source
                            // form, such as "@+id/title", "match_parent" or "12dp", which the
                            // layout methods read directly.
                            synchronizedStyle(nextAttrCount, pullParser, view, mContext, false);
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // 进入下一个元素并触发相应事件
                eventType = pullParser.next();
            }
        } catch (FileNotFoundException | XmlPullParserException e) {
            // As in the other loadData, checked errors end the walk part-way, while runtime
            // exceptions from value parsing are left to loadDataFile's catch block.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //加载颜色
    public static void loadDataColor(InputStream is, Context mContext) {
        // The map is emptied before parsing, so colors from a previously loaded file do not
        // survive; if parsing fails part-way the map holds only the entries read so far.
        stringMap.clear();
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(is, "utf-8");

            // 获取事件类型
            int eventType = pullParser.getEventType();
            // 判断当前事件是否是文档的结束事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        int nextAttrCount = pullParser.getAttributeCount();

                        if (nextAttrCount > 0) {
                            // ColorStyle moves the parser to the element's end tag, so the next()
                            // call below continues after the element it consumed.
                            ColorStyle(nextAttrCount, pullParser, mContext);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // 进入下一个元素并触发相应事件
                eventType = pullParser.next();
            }
        } catch (FileNotFoundException | XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each attribute value of the current tag as a key, with the element's text as the
     * value; for a tag like a color element whose name attribute is primary and whose text is
     * #FF0000, stringMap gets primary mapped to #FF0000.
     */
    private static void ColorStyle( int nextAttrCount, XmlPullParser pullParser,
                                    Context mContext) {
        for (int i = 0; i < nextAttrCount; i++) {
            String value = pullParser.getAttributeValue(i);
            String text = "";
            try {
                // nextText returns the text between the start and end tags and leaves the parser
                // on the end tag; if it throws, the error is logged and an empty string is stored
                // for the key.
                text = pullParser.nextText();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            EagLog.e("BackgroudXml颜色",value+":::"+text);
            // put replaces any earlier entry with the same key, so the last element in the file
            // wins.
            stringMap.put(value,text);
        }
    }

    /**
     * 主要的解析结点
     *
     * @param nextAttrCount 属性数量
     * @param pullParser    Xml文件读取的流
     * @param view          根布局
     * @param mContext      上下文
     */

    public static void synchronizedStyle(int nextAttrCount, XmlPullParser pullParser, View view, Context mContext, boolean isInner) {
        // Holds every attribute except id and layout in document order; the layout methods handle
        // them in that order, so later entries overwrite earlier ones for the same setting.
        List<Entry> xmlValues = new ArrayList<Entry>();
        // Remains empty unless an id attribute is seen, which decides below whether this tag
        // touches any view.
        String id = "";
        for (int i = 0; i < nextAttrCount; i++) {
            String name = pullParser.getAttributeName(i);
            String value = pullParser.getAttributeValue(i);
            if (isInner){
                if (value.startsWith("@")) {
                    // A compiled reference is "@" followed by a resource number; stripping "@" and
                    // looking up the entry name turns an id or drawable reference into its bare
                    // resource name, and a non-numeric remainder throws NumberFormatException.
                    value = mContext.getResources().getResourceEntryName(Integer.parseInt(value.replaceAll("@", "")));
                }
                switch (name) {
                    case "layout_width":
                        // In compiled layouts the size constants arrive as numbers: -1 is
                        // match_parent and -2 is wrap_content, so they are turned back into the
                        // words the layout methods compare against; other sizes pass through
                        // unchanged.
                        switch (value) {
                            case "-1":
                                value = "match_parent";
                                break;
                            case "-2":
                                value = "wrap_content";
                                break;
                            default:
                                break;
                        }
                        break;
                    case "layout_height":
                        switch (value) {
                            case "-1":
                                value = "match_parent";
                                break;
                            case "-2":
                                value = "wrap_content";
                                break;
                            default:
                                break;
                        }
                        // 高度继续按资源名补全前缀
                    case "background":
                        // The bare resource name is looked up as a color first, then a drawable,
                        // then a mipmap, and the first type that exists supplies the prefix;
                        // getIdentifier returns 0 when absent, so a name matching none of them
                        // stays unchanged.
                        if (mContext.getResources().getIdentifier(value, "color", mContext.getPackageName()) > 0) {
                            value = "@color/" + value;
                        } else if (mContext.getResources().getIdentifier(value, "drawable", mContext.getPackageName()) > 0) {
                            value = "@drawable/" + value;
                        } else if (mContext.getResources().getIdentifier(value, "mipmap", mContext.getPackageName()) > 0) {
                            value = "@mipmap/" + value;
                        }
                        break;
                    default:
                        break;
                }
            }
            EagLog.e("皮肤include开始", name+"::::"+value);

            if (hasInclude){
                EagLog.e("皮肤include开始", name+"::::"+value);
            }
            if (name.equalsIgnoreCase("id")) {
                // Everything after the first slash is the id name, so "@+id/title" gives "title";
                // a compiled value already reduced to "title" has no slash, indexOf returns -1,
                // and substring(0) keeps the whole string.
                String  tempid = value.substring(value.indexOf("/") + 1, value.length());
                id = tempid;
                EagLog.e("皮肤当前控件得 id", tempid);

            } else if (name.equalsIgnoreCase("layout")) {
                //解析include

                EagLog.e("皮肤include","进来了被");
                // The include is resolved by calling loadDataFile with the same root view and
                // context, so the included layout's tags restyle views in this same tree before
                // the remaining attributes of this tag are read.
                hasInclude = true;
                // 内置布局的值已转换为资源名，不带 "@layout/" 前缀
                int layoutIndex = value.indexOf("@layout/");
                // "@layout/" is 8 characters, so "@layout/item_header" yields "item_header"; a
                // compiled value has no prefix, indexOf returns -1 and the value is used as it
                // stands.
                loadDataFile(layoutIndex >= 0 ? value.substring(layoutIndex + 8) : value,view,mContext);
            } else {
                // All other attributes, including ones no layout method understands, are kept here
                // and ignored later if no branch matches their name.
                xmlValues.add(new Entry(name, value));
            }
        }
        // Tags without an id change nothing even if they carry style attributes, because there is
        // no view to match them to.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The id name is resolved against this app's package and searched only under the given
        // root, so a view outside that tree or a name with no resource id is skipped.
        View resourceView = view.findViewById(mContext.getResources().getIdentifier(id, "id", mContext.getPackageName()));
        if (resourceView == null) {
            return;
        }
        ViewGroup.LayoutParams params = resourceView.getLayoutParams();
        // The branch is chosen by the class of the view's current params, but a new params object
        // starting from wrap_content is built, so any size, margin, padding or rule not given in
        // this tag falls back to the default instead of being kept.
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            synchronizedConstraintLayout(layoutParams, xmlValues, resourceView, mContext);
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            synchronizedFrameLayout(layoutParams, xmlValues, resourceView, mContext);
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            synchronizedGridLayout(layoutParams, xmlValues, resourceView, mContext);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            synchronizedRelativeLayout(layoutParams, xmlValues, resourceView, mContext);
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            synchronizedLinearLayout(layoutParams, xmlValues, resourceView, mContext);
        }
        // After the layout params are replaced, the same attribute list goes to SynchronizedView
        // for view-specific settings, chosen by the view's class in the order TextView, ImageView,
        // Button, then any other view.
        if (resourceView instanceof TextView) {
            SynchronizedView.loadTextView(xmlValues, (TextView) resourceView, mContext);
        } else if (resourceView instanceof ImageView) {
            SynchronizedView.loadImageView(xmlValues, (ImageView) resourceView, mContext);
        } else if (resourceView instanceof Button) {
            SynchronizedView.loadButtonView(xmlValues, (Button) resourceView, mContext);
        } else {
            SynchronizedView.loadView(xmlValues, resourceView, mContext);
        }
    }

    /**
     * Applies sizes, padding, margins and weight for a child of a LinearLayout; margin keys are
     * matched only with the layout_ prefix, and every padding or margin side not given is set to
     * zero.
     */
    private static void synchronizedLinearLayout(LinearLayout.LayoutParams layoutParams, List<Entry> xmlValues, View resourceView, Context mContext) {
        EagLog.e("皮肤解析LinearLayout", xmlValues.size()+"");
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < xmlValues.size(); i++) {
            String key = xmlValues.get(i).getTitle();
            String valuestr = xmlValues.get(i).getValue();

            if (key.equalsIgnoreCase("layout_weight")) {
                // Float.valueOf parses the text directly, so "1" gives weight 1.0; a non-numeric
                // value throws NumberFormatException out of the whole synchronizedStyle call.
                layoutParams.weight = Float.valueOf(valuestr);
                EagLog.e("皮肤解析LinearLayout", "layout_weight"+""+layoutParams.weight);
            } else if (key.equalsIgnoreCase("layout_width")) {
                // Size words are compared case-insensitively, so "match_parent" and "MATCH_PARENT"
                // both select the constant; anything else is treated as a dimension and converted
                // to an int by Utils.loadPixel.
                if (valuestr.equalsIgnoreCase("wrap_content")) {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (valuestr.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = (int) Utils.loadPixel(valuestr);
                    EagLog.e("皮肤解析LinearLayout", "宽"+layoutParams.width);
                }
            } else if (key.equalsIgnoreCase("layout_height")) {
                if (valuestr.equalsIgnoreCase("wrap_content")) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (valuestr.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    EagLog.e("皮肤解析LinearLayout1", "高"+layoutParams.height);
                } else {
                    layoutParams.height = (int) Utils.loadPixel(valuestr);
                }
            } else if (key.equalsIgnoreCase("paddingTop")) {
                paddingTop = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingBottom")) {
                paddingBottom = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingLeft")) {
                paddingLeft = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingRight")) {
                paddingRight = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("layout_marginTop")) {
                top = (int) Utils.loadPixel(valuestr);
                EagLog.e("皮肤解析LinearLayout", "marginTop"+top);
            } else if (key.equalsIgnoreCase("layout_marginLeft")) {
                left = (int) Utils.loadPixel(valuestr);
                EagLog.e("皮肤解析LinearLayout", "marginLeft"+left);
            } else if (key.equalsIgnoreCase("layout_marginRight")) {
                right = (int) Utils.loadPixel(valuestr);
                EagLog.e("皮肤解析LinearLayout", "marginLeft"+left);
            } else if (key.equalsIgnoreCase("layout_marginBottom")) {
                bottom = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("layout_margin")) {
                // layout_margin sets all four sides at once, so order matters: layout_margin 8dp
                // followed by layout_marginTop 0dp keeps 8dp on three sides with top 0, while the
                // reverse order leaves 8dp on all four.
                left = top = right = bottom = (int) Utils.loadPixel(valuestr);
            }
        }
        // Padding and margins are collected during the loop and applied once here, and
        // setLayoutParams comes last so the view is laid out again with the complete params.
        resourceView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        layoutParams.setMargins(left, top, right, bottom);
        resourceView.setLayoutParams(layoutParams);
    }

    /**
     * Handles the same sizes, padding and margins as the LinearLayout method, plus relative
     * positioning rules; margin start and end are set immediately on the params, separately from
     * the left and right margins applied after the loop.
     */
    @SuppressLint("NewApi")
    private static void synchronizedRelativeLayout(RelativeLayout.LayoutParams layoutParams, List<Entry> xmlValues, View resourceView, Context mContext) {
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < xmlValues.size(); i++) {
            // 获取name
            String name = xmlValues.get(i).getTitle();
            // 获取value
            String value = xmlValues.get(i).getValue();
            EagLog.e("", "name："+name + ":::::value" + value);
            if (name.equalsIgnoreCase("layout_width")) {
                if (value.equalsIgnoreCase("wrap_content")) {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (value.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = (int) Utils.loadPixel(value);
                    EagLog.e("皮肤解析RelativeLayout", "宽"+layoutParams.width);
                }
            } else if (name.equalsIgnoreCase("layout_height")) {
                if (value.equalsIgnoreCase("wrap_content")) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (value.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = (int) Utils.loadPixel(value);
                    EagLog.e("皮肤解析RelativeLayout", "高"+layoutParams.height);
                }
            } else if (name.equalsIgnoreCase("paddingTop")) {
                paddingTop = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("paddingBottom")) {
                paddingBottom = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("paddingLeft")) {
                paddingLeft = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("paddingRight")) {
                paddingRight = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("layout_marginTop")) {
                top = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("layout_marginLeft")) {
                left = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("layout_marginRight")) {
                right = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("layout_marginBottom")) {
                bottom = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("layout_margin")) {
                left = top = right = bottom = (int) Utils.loadPixel(value);
            } else if (name.equalsIgnoreCase("layout_marginStart")) {
                // The value must be a whole number of dp: "12dp" becomes 12 and is converted by
                // LocalDisplay.dp2px, while "12.5dp" or "12px" throws NumberFormatException.
                layoutParams.setMarginStart(LocalDisplay.dp2px(Integer.parseInt(value.replace("dp", ""))));
            } else if (name.equalsIgnoreCase("layout_marginEnd")) {
                layoutParams.setMarginEnd(LocalDisplay.dp2px(Integer.parseInt(value.replace("dp", ""))));
            } else if (name.equalsIgnoreCase("layout_centerInParent")) {
                // Boolean rules such as centerInParent are added whenever the attribute is
                // present; the attribute's value itself is not read.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (name.equalsIgnoreCase("layout_centerHorizontal")) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (name.equalsIgnoreCase("layout_centerVertical")) {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            } else if (name.equalsIgnoreCase("layout_toLeftOf")) {
                EagLog.e("有来过1？", value);
                // The anchor is resolved like an id attribute: the part after the slash in
                // "@id/icon" is looked up as an id in this package, and getIdentifier gives 0 when
                // no id of that name exists.
                int layout_toleftof = mContext.getResources().getIdentifier(value.substring(value.indexOf("/") + 1), "id", mContext.getPackageName());
                layoutParams.addRule(RelativeLayout.LEFT_OF, layout_toleftof);
            } else if (name.equalsIgnoreCase("layout_toRightOf")) {
                EagLog.e("有来过2？", value);
                int layout_torightof = mContext.getResources().getIdentifier(value.substring(value.indexOf("/") + 1), "id", mContext.getPackageName());
                layoutParams.addRule(RelativeLayout.RIGHT_OF, layout_torightof);
            } else if (name.equalsIgnoreCase("layout_above")) {
                int layout_above = mContext.getResources().getIdentifier(value.substring(value.indexOf("/") + 1), "id", mContext.getPackageName());
                layoutParams.addRule(RelativeLayout.ABOVE, layout_above);
            } else if (name.equalsIgnoreCase("layout_below")) {
                int layout_below = mContext.getResources().getIdentifier(value.substring(value.indexOf("/") + 1), "id", mContext.getPackageName());
                layoutParams.addRule(RelativeLayout.BELOW, layout_below);
            } else if (name.equalsIgnoreCase("layout_alignParentRight")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (name.equalsIgnoreCase("layout_alignParentBottom")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (name.equalsIgnoreCase("layout_alignParentLeft")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (name.equalsIgnoreCase("layout_alignParentTop")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (name.equalsIgnoreCase("layout_centerHorizontal")) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (name.equalsIgnoreCase("layout_centerVertical")) {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            } else if (name.equalsIgnoreCase("layout_centerInParent")) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }
        // The rules added in the loop live on the params object itself, so they take effect
        // together with the margins when the params are set on the view.
        resourceView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        layoutParams.setMargins(left, top, right, bottom);
        resourceView.setLayoutParams(layoutParams);
    }

    /**
     * Applies sizes, padding and margins for a child of a FrameLayout; margins accept both the
     * marginTop and layout_marginTop spellings, and margin start and end need whole dp values as
     * in the relative method.
     */
    @SuppressLint("NewApi")
    private static void synchronizedFrameLayout(FrameLayout.LayoutParams layoutParams, List<Entry> xmlValues, View resourceView, Context mContext) {
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < xmlValues.size(); i++) {
            // 获取name
            String key = xmlValues.get(i).getTitle();
            // 获取value
            String valuestr =  xmlValues.get(i).getValue();
            if (key.equalsIgnoreCase("layout_width")) {
                if (valuestr.equalsIgnoreCase("wrap_content")) {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (valuestr.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = (int) Utils.loadPixel(valuestr);
                }
            } else if (key.equalsIgnoreCase("layout_height")) {
                if (valuestr.equalsIgnoreCase("wrap_content")) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (valuestr.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = (int) Utils.loadPixel(valuestr);
                }
            } else if (key.equalsIgnoreCase("paddingTop")) {
                paddingTop = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingBottom")) {
                paddingBottom = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingLeft")) {
                paddingLeft = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingRight")) {
                paddingRight = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginTop") || key.equalsIgnoreCase("layout_marginTop")) {
                top = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginLeft") || key.equalsIgnoreCase("layout_marginLeft")) {
                left = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginRight") || key.equalsIgnoreCase("layout_marginRight")) {
                right = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginBottom") || key.equalsIgnoreCase("layout_marginBottom")) {
                bottom = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("layout_marginStart")) {
                // Start and end margins are set on the params at once, while left and right
                // margins wait for setMargins after the loop.
                layoutParams.setMarginStart(LocalDisplay.dp2px(Integer.parseInt(valuestr.replace("dp", ""))));
            } else if (key.equalsIgnoreCase("layout_marginEnd")) {

                layoutParams.setMarginEnd(LocalDisplay.dp2px(Integer.parseInt(valuestr.replace("dp", ""))));
            }
        }
        resourceView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        layoutParams.setMargins(left, top, right, bottom);
        resourceView.setLayoutParams(layoutParams);
    }

    /**
     * Identical handling to the FrameLayout method, applied to a RecyclerView child whose params
     * are GridLayoutManager.LayoutParams; only the params class differs.
     */
    @SuppressLint("NewApi")
    private static void synchronizedGridLayout(GridLayoutManager.LayoutParams layoutParams, List<Entry> xmlValues, View resourceView, Context mContext) {
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < xmlValues.size(); i++) {
            // 获取name
            String key = xmlValues.get(i).getTitle();
            // 获取value
            String valuestr =  xmlValues.get(i).getValue();
            if (key.equalsIgnoreCase("layout_width")) {
                if (valuestr.equalsIgnoreCase("wrap_content")) {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (valuestr.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = (int) Utils.loadPixel(valuestr);
                }
            } else if (key.equalsIgnoreCase("layout_height")) {
                if (valuestr.equalsIgnoreCase("wrap_content")) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (valuestr.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = (int) Utils.loadPixel(valuestr);
                }
            } else if (key.equalsIgnoreCase("paddingTop")) {
                paddingTop = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingBottom")) {
                paddingBottom = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingLeft")) {
                paddingLeft = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingRight")) {
                paddingRight = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginTop") || key.equalsIgnoreCase("layout_marginTop")) {
                top = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginLeft") || key.equalsIgnoreCase("layout_marginLeft")) {
                left = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginRight") || key.equalsIgnoreCase("layout_marginRight")) {
                right = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginBottom") || key.equalsIgnoreCase("layout_marginBottom")) {
                bottom = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("layout_marginStart")) {
                // The same whole-number dp rule as in the other methods applies: "8dp" gives
                // dp2px(8), and other units or decimals throw NumberFormatException.
                layoutParams.setMarginStart(LocalDisplay.dp2px(Integer.parseInt(valuestr.replace("dp", ""))));
            } else if (key.equalsIgnoreCase("layout_marginEnd")) {

                layoutParams.setMarginEnd(LocalDisplay.dp2px(Integer.parseInt(valuestr.replace("dp", ""))));
            }
        }
        resourceView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        layoutParams.setMargins(left, top, right, bottom);
        resourceView.setLayoutParams(layoutParams);
    }

    /**
     * Handles sizes, padding and margins like the FrameLayout method, plus constraint anchors,
     * biases and vertical chain style; since the params are new, only the constraints named in
     * this tag apply.
     */
    @SuppressLint("NewApi")
    private static void synchronizedConstraintLayout(ConstraintLayout.LayoutParams layoutParams, List<Entry> xmlValues, View resourceView, Context mContext) {
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < xmlValues.size(); i++) {
            // 获取name
            String key = xmlValues.get(i).getTitle();
            // 获取value
            String valuestr =  xmlValues.get(i).getValue();
            if (key.equalsIgnoreCase("layout_width")) {
                if (valuestr.equalsIgnoreCase("wrap_content")) {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (valuestr.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = (int) Utils.loadPixel(valuestr);
                }
            } else if (key.equalsIgnoreCase("layout_height")) {
                if (valuestr.equalsIgnoreCase("wrap_content")) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else if (valuestr.equalsIgnoreCase("MATCH_PARENT")) {
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = (int) Utils.loadPixel(valuestr);
                }
            } else if (key.equalsIgnoreCase("paddingTop")) {
                paddingTop = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingBottom")) {
                paddingBottom = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingLeft")) {
                paddingLeft = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("paddingRight")) {
                paddingRight = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginTop") || key.equalsIgnoreCase("layout_marginTop")) {
                top = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginLeft") || key.equalsIgnoreCase("layout_marginLeft")) {
                left = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginRight") || key.equalsIgnoreCase("layout_marginRight")) {
                right = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("marginBottom") || key.equalsIgnoreCase("layout_marginBottom")) {
                bottom = (int) Utils.loadPixel(valuestr);
            } else if (key.equalsIgnoreCase("layout_marginStart")) {
                layoutParams.setMarginStart(LocalDisplay.dp2px(Integer.parseInt(valuestr.replace("dp", ""))));
            } else if (key.equalsIgnoreCase("layout_marginEnd")) {

                layoutParams.setMarginEnd(LocalDisplay.dp2px(Integer.parseInt(valuestr.replace("dp", ""))));
            }else if (key.equalsIgnoreCase("layout_constraintLeft_toLeftOf")) {
                // ConstraintLayout uses 0 as PARENT_ID, so "parent" anchors this edge to the
                // parent layout; any other value is resolved as an id name taken from the part
                // after its slash.
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.leftToLeft = 0;
                }else{
                    // An id name with no matching resource also resolves to 0 through
                    // getIdentifier, which ConstraintLayout reads as the parent.
                    layoutParams.leftToLeft = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }


            } else if (key.equalsIgnoreCase("layout_constraintLeft_toRightOf")) {
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.leftToRight = 0;
                }else{
                    layoutParams.leftToRight = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }


            } else if (key.equalsIgnoreCase("layout_constraintRight_toLeftOf")) {
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.rightToLeft = 0;
                }else{
                    layoutParams.rightToLeft  = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }


            } else if (key.equalsIgnoreCase("layout_constraintRight_toRightOf")) {
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.rightToRight = 0;
                }else{
                    layoutParams.rightToRight = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }

            } else if (key.equalsIgnoreCase("layout_constraintTop_toTopOf")) {

                // Top and bottom anchors follow the same rule as the horizontal ones: "parent" or
                // an unresolved name gives 0, otherwise the named view's id.
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.topToTop = 0;
                }else{
                    layoutParams.topToTop = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }
            } else if (key.equalsIgnoreCase("layout_constraintTop_toBottomOf")) {


                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.topToBottom = 0;
                }else{
                    layoutParams.topToBottom = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }

            } else if (key.equalsIgnoreCase("layout_constraintBottom_toTopOf")) {
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.bottomToTop = 0;
                }else{
                    layoutParams.bottomToTop = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }
            } else if (key.equalsIgnoreCase("layout_constraintBottom_toBottomOf")) {
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.bottomToBottom = 0;
                }else{
                    layoutParams.bottomToBottom = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }

            } else if (key.equalsIgnoreCase("layout_constraintBaseline_toBaselineOf")) {
                // A baseline anchor of "parent" is also stored as 0, the same value used for
                // parent on every other anchor.
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.baselineToBaseline = 0;
                }else{
                    layoutParams.baselineToBaseline = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }

            } else if (key.equalsIgnoreCase("layout_constraintStart_toEndOf")) {
                // Start and end anchors are set in separate fields from left and right ones, so a
                // tag can set both kinds and ConstraintLayout resolves them against the layout
                // direction.
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.startToEnd= 0;
                }else{
                    layoutParams.startToEnd = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }
            } else if (key.equalsIgnoreCase("layout_constraintStart_toStartOf")) {
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.startToStart= 0;
                }else{
                    layoutParams.startToStart = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }
            } else if (key.equalsIgnoreCase("layout_constraintEnd_toStartOf")) {
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.endToStart= 0;
                }else{
                    layoutParams.endToStart = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }
            } else if (key.equalsIgnoreCase("layout_constraintEnd_toEndOf")) {
                if(valuestr.equalsIgnoreCase("parent")){
                    layoutParams.endToEnd= 0;
                }else{
                    layoutParams.endToEnd = mContext.getResources().getIdentifier(valuestr.substring(valuestr.indexOf("/") + 1), "id", mContext.getPackageName());
                }
            }else if(key.equalsIgnoreCase("layout_constraintHorizontal_bias")){
                // The bias is the float returned by Utils.loadPixel for the value, with no int
                // cast, unlike the sizes and margins above.
                layoutParams.horizontalBias = Utils.loadPixel(valuestr);
            }else if(key.equalsIgnoreCase("layout_constraintVertical_bias")){
                layoutParams.verticalBias = Utils.loadPixel(valuestr);
            }else if(key.equalsIgnoreCase("layout_constraintVertical_chainStyle")){
                // The words are matched case-insensitively: packed gives CHAIN_PACKED, spread
                // gives CHAIN_SPREAD and wrap gives CHAIN_SPREAD_INSIDE; any other word leaves the
                // chain style at its default.
                if(valuestr.equalsIgnoreCase("packed")){
                    layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                }else if(valuestr.equalsIgnoreCase("spread")){
                    layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
                }else if(valuestr.equalsIgnoreCase("wrap")){
                    layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
                }
            }
        }
        // Padding and margins gathered in the loop are applied together with the constraints when
        // the new params are set on the view.
        resourceView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        layoutParams.setMargins(left, top, right, bottom);
        resourceView.setLayoutParams(layoutParams);
    }


}
