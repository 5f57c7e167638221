/*
 * Copies values by reflection between a subclass's own fields and a JSONObject. Only fields whose
 * names end in "_" take part, and each maps to the JSON key without that underscore.
 * getDeclaredFields is called on the concrete class, so only fields declared in that class are
 * seen, not inherited ones. setDeclaredFields reads each value according to the field's type.
 * toJsonObject writes every value as a string.
 */
package com.lannoro.vis.entity;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.utils.EagLog;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实体基类，用来实现方法的复用，简化代码
 */
public abstract class EagEntity {

    /**
     * 利用反射动态的set对应的值
     *
     * @param jsonObj
     */
    public void setDeclaredFields(JSONObject jsonObj) {
        // One try surrounds the whole loop. The first failure, such as a missing key making
        // getString throw, stops processing: earlier fields keep their new values and later ones
        // keep their old ones.
        try {
            // 得到类对象
            Class cls = this.getClass();
            // 得到所有字段,包括public ,private,protected
            Field[] fields = cls.getDeclaredFields();
            // 遍历所有字段
            for (int i = 0; i < fields.length; i++) {
                // 获取字段
                Field field = fields[i];
                // 字段名
                String name = field.getName();

                //排除没用的字段,用_来做区分
                if (!name.substring(name.length() - 1, name.length()).equals("_")) {
                    // Fields without a trailing underscore, such as
                    // MessageHeaderEntity.message_body, are skipped here and have to be handled by
                    // the subclass.
                    continue;
                }

                // 设置对象的访问权限，保证对private的属性的访问
                field.setAccessible(true);
                // 对应json的key为name截取掉"_"属性名
                name = name.substring(0, name.length() - 1);
                // 字段类型
                String fieldType = field.getType().getSimpleName().toLowerCase();
                // 支持类型：String、int、boolean、MessageBodyType、ExecutorType、FileCategory，其余按字符串处理
                EagLog.i(this.getClass().getName(), "自定义字段类型：" + fieldType);
                // The type is matched on its lowercased simple name, so EagvisEnum.MessageBodyType
                // matches "messagebodytype". For the enum branches, valueOf needs the JSON string
                // to equal a constant name exactly.
                if (fieldType.equals("string")) {
                    // 设置此属性的值
                    field.set(this, jsonObj.getString(name));
                    // org.json getInt and getBoolean also accept string values like "3" or "true".
                    // That lets JSON from toJsonObject, where every value is a string, be read
                    // back into int and boolean fields.
                    EagLog.e(this.getClass().getName(), "设置成功：" + field.get(this));
                } else if (fieldType.equals("int")) {
                    // 设置此属性的值
                    field.set(this, jsonObj.getInt(name));

                } else if (fieldType.equals("boolean")) {
                    // 设置此属性的值
                    field.set(this, jsonObj.getBoolean(name));

                } else if (fieldType.equals("messagebodytype")) {
                    // 设置此属性的值
                    field.set(this, EagvisEnum.MessageBodyType.valueOf(jsonObj.getString(name)));

                } else if (fieldType.equals("executortype")) {
                    // 设置此属性的值
                    field.set(this, EagvisEnum.ExecutorType.valueOf(jsonObj.getString(name)));
                    EagLog.e(this.getClass().getName(), "设置成功：" + field.get(this) + "=" +  jsonObj.getString(name));

                } else if (fieldType.equals("filecategory")) {
                    // 设置此属性的值
                    field.set(this, EagvisEnum.FileCategory.valueOf(jsonObj.getString(name)));
                    EagLog.e(this.getClass().getName(), "设置成功：" + field.get(this) + "=" +  jsonObj.getString(name));

                } else {
                    // 默认字符串
                    field.set(this, jsonObj.getString(name));
                }

                // 恢复字段的安全检查
                field.setAccessible(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            EagLog.e(EagvisConstants.TAG_(this), "JSON 操作异常：" + e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            EagLog.e(EagvisConstants.TAG_(this), "IllegalAccessException 异常：" + e);
        } catch (Exception e) {
            e.printStackTrace();
            EagLog.e(EagvisConstants.TAG_(this), "异常：" + e.getStackTrace());
        }
    }


    /**
     * @return 转成JSON
     */
    public JSONObject toJsonObject() {

        // If an exception occurs part way, the method returns the object holding only the keys
        // added so far.
        JSONObject jsonObj = new JSONObject();
        try {
            // 得到类对象
            Class cls = this.getClass();
            // 得到所有字段,包括public ,private,protected
            Field[] fields = cls.getDeclaredFields();
            // 遍历所有字段
            for (int i = 0; i < fields.length; i++) {
                // 获取字段
                Field field = fields[i];
                // 字段名
                String name = field.getName();

                //排除没用的字段
                if (!name.substring(name.length() - 1, name.length()).equals("_")) {
                    continue;
                }

                // 对应json的key为name截取掉"_"属性名
                name = name.substring(0, name.length() - 1);

                // A null field is written as an empty string rather than left out.
                String value = ""; // 得到此属性的值
                // 设置对象的访问权限，保证对private的属性的访问
                field.setAccessible(true);
                if (field.get(this) != null) {
                    value = field.get(this).toString();
                }
                // Every value becomes its toString text. For example, client_port_ 0 is written as
                // "client_port":"0", and an enum is written under its constant name, which valueOf
                // in setDeclaredFields accepts back.
                jsonObj.put(name, value);
                // 恢复字段的安全检查
                field.setAccessible(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

}
