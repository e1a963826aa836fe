/*
 * Renders a wrapped value, or any given value, as text by type code: a raw string, a Date
 * constructor expression, or a quoted JSON string.
 */
package com.org.json;

import java.util.Date;

import org.json.JSONObject;

public class JSONCustomType {
    /** 原生类型 */
    public static final short TYPE_NATIVE = 1;
    /** 日期类型 */
    public static final short TYPE_DATE   = 2;
    
    /** 真实的数据 */
    private Object nativeObject;
    
    public JSONCustomType() {}
    
    public JSONCustomType(Object obj) {
        nativeObject = obj;
    }

    @Override
    public String toString() {
        return toString(nativeObject, TYPE_NATIVE);
    }
    
    /**
     * 根据类型返回字符串
     * 
     * @param obj 真实数据
     * @param type 数据类型
     * @return 字符串值
     */
    public static String toString(Object obj, short type) {
        // A date becomes its epoch milliseconds, so 1000 gives new Date(1000); a null date falls
        // through to the quoted branch and gives the quoted text null.
        if(TYPE_DATE == type && null != obj) {
            return "new Date(" + ((Date)obj).getTime() + ")";
        }
        else if(TYPE_NATIVE == type) {
            return String.valueOf(obj);
        }
        else {
            return JSONObject.quote(String.valueOf(obj));
        }
    }
}
