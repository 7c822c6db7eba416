package com.hihonor.mcs.fitness.wear.utils;

import com.calvotro.daysmatter.cosmi.ooOoo0;
import com.calvotro.daysmatter.cosmi.ooOoo00O;
import com.calvotro.daysmatter.cosmi.ooOoo0Oo;

import java.util.List;

/**
 * This util class is used for converting Java object and Json string bidirectionally
 *
 */
public class JsonUtil {
    /**
     * TAG is the fully qualified class name; it is passed to LogUtil only as the class-name
     * argument.
     */
    private static final String TAG = JsonUtil.class.getName();

    /**
     * convert java object to json string
     *
     * @param object java object to be parsed
     * @return json string format of the source object
     */
    public static String toJson(Object object) {
        // source object cannot be null
        if (object == null) {
            // A null source gives null without logging, so callers cannot tell it apart from a
            // failed conversion.
            return null;
        }

        String json = null;

        // Parse java object to json string
        try {
            // A conversion failure is swallowed and returned as null, so callers must check for
            // null.
            json = ooOoo00O.OooOOOO(object);
        } catch (ooOoo0Oo e) {
            LogUtil.debug(TAG, "failed to parse java object");
        }

        return json;
    }

    /**
     * convert json string to a list consisting of java objects
     *
     * @param json  json object to be parsed
     * @param clazz java object used
     * @param <T>   template used
     * @return list of java object
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        if (StringUtil.a(json)) {
            LogUtil.debug(TAG, "null json string");
            // Returns null, not an empty list, here and whenever parsing fails.
            return null;
        }
        List<T> objectList = null;

        try {
            // A null parse result leaves objectList null instead of throwing.
            ooOoo0 array = ooOoo00O.OooO(json);
            if (array != null) {
                objectList = array.OooOOo0(clazz);
            }
        } catch (ooOoo0Oo | NullPointerException e) {
            LogUtil.error(TAG, "Error in jsonToList");
        }

        return objectList;
    }

    /**
     * convert json string to java object
     *
     * @param json  json string to be parsed
     * @param clazz type of java object
     * @param <T>   parsed java object type
     * @return parsed object
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // source json cannot be null
        if (json == null) {
            LogUtil.debug(TAG, "null json string");
            return null;
        }

        T object = null;
        try {
            // The cast is unchecked, so a type mismatch shows up only when the caller uses the
            // result.
            object = (T) ooOoo00O.OooOO0o(clazz, json);
        } catch (ooOoo0Oo e) {
            LogUtil.debug(TAG, "failed to parse json string");
        }
        return object;
    }


    /**
     * convert list of java object to json string
     *
     * @param datas list of java object to be parsed
     * @param <T>   parse type
     * @return parsed json string
     */
    public static <T> String listToJson(List<T> datas) {
        String jsonStr = null;
        try {
            // The list is serialized, parsed back as an array and serialized again; a failure or a
            // null array gives null.
            ooOoo0 array = ooOoo00O.OooO(ooOoo00O.OooOOOO(datas));
            if (array != null) {
                jsonStr = array.toJSONString();
            }
        } catch (ooOoo0Oo | NullPointerException e) {
            LogUtil.error(TAG, "Error in jsonToList");
        }
        return jsonStr;
    }
}
