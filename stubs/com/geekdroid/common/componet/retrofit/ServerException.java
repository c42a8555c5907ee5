// Stand-in for com.geekdroid.common.componet.retrofit.ServerException of the app's base library (geekdroid common):
// a reply whose envelope is not a success, with the server's code and message.
package com.geekdroid.common.componet.retrofit;

public class ServerException extends RuntimeException {

    public int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
