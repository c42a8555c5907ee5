// Stand-in for com.geekdroid.common.componet.retrofit.IResponse of the app's base library (geekdroid common),
// which no registry serves: the server envelope contract that the project's Response implements.
package com.geekdroid.common.componet.retrofit;

public interface IResponse<T> {

    IResponse<T> parserObject(String json);

    IResponse<T> parserObject2String(String json);

    IResponse<T> parserObject2Integer(String json);

    IResponse<T> parserObject2Boolean(String json);

    IResponse<T> parserObject2Double(String json);

    IResponse<T> parserObject2Long(String json);

    T getContent();

    void setContent(T content);

    int getCode();

    void setCode(int code);

    boolean isSuccess();

    String getMessage();

    void setMsg(String msg);
}
