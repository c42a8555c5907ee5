/*
 * Checks that an order ticket and the built-in example ticket both reach the Sunmi built-in
 * printer with the expected lines. The printer service is set up first, then one order with two
 * products is printed, then the example. The printer's text holds both tickets, so each assertion
 * searches the whole paper and passes it as the failure message.
 */
package com.calmeria.ouryue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calmeria.ouryue.domain.OrderPrintData;
import com.calmeria.ouryue.utils.SunmiPrintHelper;
import com.sunmi.peripheral.printer.BuiltInPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Tickets go through SunmiPrintHelper to the built-in printer. */
@RunWith(RobolectricTestRunner.class)
public class TicketPrintHelperTest {

    @Test
    public void orderAndExampleArePrinted() {
        SunmiPrintHelper.getInstance().initSunmiPrinterService(RuntimeEnvironment.getApplication());
        // Idling the main looper lets the work posted by printer initialisation run before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idle();

        OrderPrintData.Order order = new OrderPrintData.Order();
        order.setCompanyName("城东中央厨房");
        order.setSellOrderId("SO20240506001");
        order.setPayableAmount("36");
        order.setActualPay("36");
        order.setProducts(Arrays.asList(product("番茄炒蛋", "12", "2", "24"), product("米饭", "2", "6", "12")));
        OrderPrintData data = new OrderPrintData();
        data.setOrder(order);
        TicketPrintHelper.printOrder(data);
        TicketPrintHelper.printExample(RuntimeEnvironment.getApplication());

        String paper = BuiltInPrinter.getInstance().getPrintedText();
        assertTrue(paper, paper.contains("城东中央厨房"));
        assertTrue(paper, paper.contains("单号：SO20240506001\n"));
        // The (?s) flag lets .* span newlines, and the columns only need one or more spaces
        // between them, so padding widths can change without breaking this check.
        assertTrue(paper, paper.matches("(?s).*番茄炒蛋 +12 +2 +24\n米饭 +2 +6 +12\n.*"));
        assertTrue(paper, paper.contains("应收金额：36\n实收金额：36\n"));
        // From here on the lines come from the example ticket, whose values this test does not
        // supply.
        assertTrue(paper, paper.contains("单号：dd1873874928492794\n"));
        assertTrue(paper, paper.matches("(?s).*商品9 +价格9 +9 +900\n.*"));
        assertTrue(paper, paper.contains("应收金额：100\n优惠金额：10\n实收金额：90\n找零：0\n支付方式：现金\n收银员：张三\n"));
    }

    private static OrderPrintData.Product product(String name, String price, String count, String amount) {
        OrderPrintData.Product product = new OrderPrintData.Product();
        product.setProductName(name);
        product.setSkuSellPrice(price);
        product.setSkuCount(count);
        product.setAmount(amount);
        return product;
    }
}
