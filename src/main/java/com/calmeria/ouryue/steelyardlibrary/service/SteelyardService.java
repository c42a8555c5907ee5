package com.calmeria.ouryue.steelyardlibrary.service;

import android.content.Context;
import android.content.Intent;

import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardStatusEnum;
import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardTypeEnum;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电子秤服务接口
 *
 */
public interface SteelyardService {

    /**
     * A weight line, the same from every scale: plain ASCII such as "ST,GS,+  1.234kg" ended by
     * "\r\n". ST/US/OL = stable/unstable/overload, GS/NT = gross/net, then the signed weight
     * (spaces allowed after the sign) and its unit, kg or g. Overload lines carry no weight.
     */
    Pattern WEIGHT_LINE = Pattern.compile("(?:ST|US),(?:GS|NT),([+-])\\s*(\\d+(?:\\.\\d+)?)\\s*(kg|g)");

    /**
     * 连接电子秤
     */
    void connect(SteelyardStatusCallback callback);

    /**
     * 获取电子秤当前状态
     */
    void getStatus(SteelyardStatusCallback callback);

    /**
     * 断开连接
     */
    void disConnect(SteelyardTypeEnum typeEnum, SteelyardStatusCallback callback);

    /**
     * Adds length bytes of data to line (the part of a line read so far). For each line completed
     * that carries a weight, sends the STEELYARD_BROADCAST_ACTION broadcast with the extras
     * "weight" (double, in kg) and "type" (the SteelyardTypeEnum name). Returns true when it sent
     * one.
     */
    static boolean readWeight(Context context, SteelyardTypeEnum typeEnum, StringBuilder line, byte[] data, int length) {
        boolean sent = false;
        for (int i = 0; i < length; i++) {
            if (data[i] != '\n') {
                line.append((char) data[i]);
                continue;
            }
            Matcher matcher = WEIGHT_LINE.matcher(line.toString().trim());
            line.setLength(0);
            if (matcher.matches()) {
                double weight = Double.parseDouble(matcher.group(2)) / ("g".equals(matcher.group(3)) ? 1000 : 1);
                Intent intent = new Intent("STEELYARD_BROADCAST_ACTION").setPackage(context.getPackageName());
                intent.putExtra("weight", "-".equals(matcher.group(1)) ? -weight : weight);
                intent.putExtra("type", typeEnum.name());
                context.sendBroadcast(intent);
                sent = true;
            }
        }
        return sent;
    }

    /**
     * Called on the main thread.
     */
    interface SteelyardStatusCallback {
        /**
         * 回调
         *
         * @param steelyardStatusEnum 电子秤状态枚举
         */
        void callback(SteelyardStatusEnum steelyardStatusEnum, String msg);
    }
}
