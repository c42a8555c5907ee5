/*
 * Holds a server reply made of resultCode, msg and a payload, and fills itself from a JSON string
 * through a parse method chosen by the payload type. Each parse method reads the same three keys
 * and returns this, so a call can chain straight into getCode, getMessage or getContent. A parse
 * that throws only prints the exception, and the fields keep the values they had before the call.
 */
package com.calmeria.ouryue.productproduction.component.net;

import com.geekdroid.common.componet.retrofit.IResponse;

import org.json.JSONObject;

public class Response<T> implements IResponse<T> {

    private T data;
    /**
     * Default message while nothing has been parsed; a parsed reply without msg replaces it with
     * an empty string, since optString returns that for a missing key.
     */
    public String msg = "服务器繁忙,请稍后重试!";

    public Response() {
    }

    public T getContent() {
        return this.data;
    }

    public void setContent(T content) {
        this.data = content;
    }

    /**
     * Stays 0 until parsed; optInt also yields 0 when resultCode is absent, which isSuccess treats
     * as failure.
     */
    public int resultCode = 0;

    public int getCode() {
        return this.resultCode;
    }

    public void setCode(int code) {
        this.resultCode = code;
    }

    public boolean isSuccess() {
        // Only 200 and 205 count as success; every other code, including 0, does not.
        return this.resultCode == 200 || this.resultCode == 205;
    }



    public String getMessage() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Response<T> parserObject(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.resultCode = object.optInt("resultCode");
            this.msg = object.optString("msg");
            // Stores the raw org.json value with an unchecked cast, so T must match what the JSON
            // holds (JSONObject, JSONArray, String, number or Boolean), or the mismatch surfaces
            // later at the caller.
            this.data = (T) object.opt("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }


    @Override
    public Response<T> parserObject2String(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.resultCode = object.optInt("resultCode");
            this.msg = object.optString("msg");
            // A payload of any other type leaves data unchanged (null for a fresh instance), while
            // the code and message are still updated.
            if (object.opt("data") instanceof String) {
                this.data = (T) object.opt("data").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public IResponse<T> parserObject2Integer(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.resultCode = object.optInt("resultCode");
            this.msg = object.optString("msg");
            // Same pattern: only an Integer payload is stored, and a Long or Double payload is
            // ignored.
            if (object.opt("data") instanceof Integer) {
                this.data = (T) object.opt("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public IResponse<T> parserObject2Boolean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.resultCode = object.optInt("resultCode");
            this.msg = object.optString("msg");
            if (object.opt("data") instanceof Boolean) {
                this.data = (T) object.opt("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public IResponse<T> parserObject2Double(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.resultCode = object.optInt("resultCode");
            this.msg = object.optString("msg");
            // org.json gives Integer or Long for whole numbers; any number is read as a Double.
            if (object.opt("data") instanceof Number) {
                this.data = (T) Double.valueOf(((Number) object.opt("data")).doubleValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public IResponse<T> parserObject2Long(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.resultCode = object.optInt("resultCode");
            this.msg = object.optString("msg");
            // Whole numbers that fit an int arrive as Integer, larger ones as Long; both are read
            // as a Long.
            if (object.opt("data") instanceof Integer || object.opt("data") instanceof Long) {
                this.data = (T) Long.valueOf(((Number) object.opt("data")).longValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }
}
