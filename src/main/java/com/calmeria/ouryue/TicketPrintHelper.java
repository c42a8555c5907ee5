/*
 * Static entry points that forward ticket printing to the SunmiPrintHelper singleton, plus a
 * builder for a fixed sample OrderPrintData. getOrderPrintData fills one order with constant
 * store, payment and contact strings, attaches ten generated products and adds an empty CheckObj.
 */
package com.calmeria.ouryue;

import android.content.Context;

import com.calmeria.ouryue.domain.OrderPrintData;
import com.calmeria.ouryue.utils.SunmiPrintHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:小票打印帮助类
 *
 */
public class TicketPrintHelper {

    public static void printOrder(OrderPrintData orderPrintData) {
        SunmiPrintHelper.getInstance().printSellOrderTicket(orderPrintData);
    }

    public static void printExample(Context context) {
        SunmiPrintHelper.getInstance().printExample(context);
    }

    public static OrderPrintData getOrderPrintData() {
        OrderPrintData orderPrintData = new OrderPrintData();
        OrderPrintData.Order order = new OrderPrintData.Order();
        order.setCompanyName("示例公司门店");
        order.setSellOrderId("dd1873874928492794");
        order.setWarehouseName("示例仓库");
        order.setCreationTime("2021-06-07 12:00:00");
        order.setPayType("现金");
        order.setPayableAmount("100");
        // The amounts agree with each other: payable 100 minus preferential 10 gives the actual
        // payment of 90.
        order.setActualPay("90");
        order.setPreferentialAmount("10");
        order.setMobile("13000000000");
        order.setAddress("示例省示例市示例路1号");
        order.setCashier("张三");
        order.setReturnMoney("0");
        order.setProducts(getProducts());
        orderPrintData.setOrder(order);
        orderPrintData.setCheckObj(new OrderPrintData.CheckObj());
        return orderPrintData;
    }

    private static List<OrderPrintData.Product> getProducts() {
        List<OrderPrintData.Product> productList = new ArrayList<>();
        // Builds ten products for indices 0 to 9. Every field is a string derived from the index,
        // so index 3 gives count "3" and amount "300".
        for (int i = 0; i < 10; i++) {
            OrderPrintData.Product product = new OrderPrintData.Product();
            product.setProductName("商品" + i);
            product.setSkuSellPrice("价格" + i);
            product.setSkuCount(i + "");
            product.setAmount(i * 100 + "");
            productList.add(product);
        }
        return productList;
    }

}
