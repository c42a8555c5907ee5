/*
 * Builds one LabelContentBean per printable label field, each through a static factory that
 * creates a fresh bean, sets its caption, font size, whether the caption prints and a label code,
 * and returns it. Values come from the ThirdProcessPrintData label, its print item or an order.
 * The exceptions are the school alias switch and the manufacture date, read from
 * SharePreferenceUtil, and the company name, read from the user cached in LocalCacheUtils. The
 * class keeps no state of its own, so the factories can be called in any order and each result
 * stands alone.
 */
package com.calmeria.ouryue.productproduction.module.process.build;

import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceUtil;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.calmeria.ouryue.domain.LabelContentBean;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ThirdProcessPrintData;

public class LabelContentBuildService {


    /**
     * 装筐序号
     */
    public static LabelContentBean buildSerialContent(ThirdProcessPrintData.ResultListBean label,
                                                      ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u88c5\u7b50\u5e8f\u53f7");
        contentBean.setFontSize(2);
        contentBean.setNeedPrintName(true);
        // School, grade and class basket numbers are joined with hyphens, so 3, 2 and 5 give
        // 3-2-5; a null part would print as the text null through string concatenation.
        contentBean.setValue(label.getSchoolBasket()+"-" + label.getGradeBasket() + "-" + label.getClassBasket());
        contentBean.setLabelCode("SERIAL_NUM");
        return contentBean;
    }

    public static LabelContentBean buildBasketSerialContent(ThirdProcessPrintData.ResultListBean label,
                                                                   ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean, int basketIndex) {
        // Uses the same basket triple as buildSerialContent, adds a one-based basket position and
        // the relation count, and prints at the smaller font size 1.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u88c5\u7b50\u5e8f\u53f7");
        contentBean.setFontSize(1);
        contentBean.setNeedPrintName(true);
        // basketIndex is zero-based, and the parentheses make +1 an integer sum before
        // concatenation; without them index 0 would print as 01. With basket 3-2-5, index 0 and
        // four relations, the value starts 3-2-5-1 and the count 4 sits inside the parenthesised
        // suffix. getRelations() must not be null here.
        contentBean.setValue(label.getSchoolBasket()+"-" + label.getGradeBasket() + "-" + label.getClassBasket() + "-" + (basketIndex+1) + "(\u5171" + label.getRelations().size() + "\u7b50)");
        contentBean.setLabelCode("SERIAL_NUM");
        return contentBean;
    }
    /**
     * 餐名
     */
    public static LabelContentBean buildMealNameContent(ThirdProcessPrintData.ResultListBean label,
                                                        ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        // This is the only builder in the class that sets a thickness size, and its caption is
        // hidden, so only the meal name itself prints.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u9910\u540d");
        contentBean.setFontSize(2);
        contentBean.setNeedPrintName(false);
        contentBean.setValue(label.getName());
        contentBean.setThicknessSize(1);
        contentBean.setLabelCode("MEAL_NAME");
        return contentBean;
    }

    /**
     * 学生名称
     */
    public static LabelContentBean buildStuNameContent(ThirdProcessPrintData.ResultListBean label,
                                                       ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        // The value is the print item's name, not the label's, and the caption is hidden.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u59d3\u540d");
        contentBean.setFontSize(2);
        contentBean.setNeedPrintName(false);
        contentBean.setValue(printItemBean.getName());
        contentBean.setLabelCode("STU_NAME");
        return contentBean;
    }


    public static LabelContentBean buildAllergyRemarkContent(ThirdProcessPrintData.ResultListBean label,
                                                             ThirdProcessPrintData.ResultListBean.PrintItemBean.OrderBean order) {
        // This builder takes an order instead of a print item and fills the value from its allergy
        // remark, printed after the caption.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u8fc7\u654f\u6e90");
        contentBean.setFontSize(2);
        contentBean.setNeedPrintName(true);
        contentBean.setValue(order.getAllergyRemark());
        contentBean.setLabelCode("HYPERSENSITIVE_SOURCE");
        return contentBean;
    }


    /**
     * 名称中括号内的内容
     */
    public static LabelContentBean buildFrameNameContent(ThirdProcessPrintData.ResultListBean label,
                                                         ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        // Extracts the text between the first ( and the first ) of the print item's name; no
        // caption is set on this bean.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setFontSize(1);
        contentBean.setNeedPrintName(false);
        // Only ASCII parentheses are searched for, and the name must be non-null because indexOf
        // is called on it directly.
        int openIndex = printItemBean.getName().indexOf("(");
        int closeIndex = printItemBean.getName().indexOf(")");
        // The value is set only when the name is longer than two characters and a ) follows the (.
        // For example, Rice(large) gives openIndex 4, closeIndex 10 and the value (large). Plain
        // Rice, or a name like )x(, leaves the value unset.
        if (printItemBean.getName().length() > 2 && openIndex >= 0 && closeIndex > openIndex) {
            contentBean.setValue("(" + printItemBean.getName().substring(openIndex + 1,
                    closeIndex) + ")");
        }
        contentBean.setLabelCode("CONTENT_DETAIL");
        return contentBean;
    }


    /**
     * 份数 + 单位
     */
    public static LabelContentBean buildShareContent(ThirdProcessPrintData.ResultListBean label,
                                                     ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        // Builds the quantity field; no caption is set.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setFontSize(2);
        contentBean.setNeedPrintName(false);
        // Count and unit are concatenated with no separator, so a count of 30 with the unit box
        // would print as 30box.
        contentBean.setValue(label.getCount() + label.getUnit());
        contentBean.setLabelCode("SHARE");
        return contentBean;
    }


    public static LabelContentBean buildSchoolContent(ThirdProcessPrintData.ResultListBean label,
                                                      ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        // The caption is an empty string and is hidden; the value is the school name or its alias.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("");
        contentBean.setFontSize(2);
        contentBean.setNeedPrintName(false);
        String schoolName = label.getSchoolName();
        // The alias replaces the school name only when the stored print-alias switch is on and the
        // alias is non-empty. Otherwise the school name is used as is, even when it is null.
        boolean openAliasName = SharePreferenceUtil.getOpenPrintAliasName();
        if (StringUtils.isNotEmpty(label.getAliasName()) && openAliasName) {
            schoolName = label.getAliasName();
        }
        contentBean.setValue(schoolName);
        contentBean.setLabelCode("SCHOOL");
        return contentBean;
    }

    public static LabelContentBean buildGradeClassContent(ThirdProcessPrintData.ResultListBean label,
                                                          ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        // Copies the label's grade-and-class name unchanged, with an empty, hidden caption.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("");
        contentBean.setFontSize(2);
        contentBean.setNeedPrintName(false);
        contentBean.setValue(label.getGradeClassName());
        contentBean.setLabelCode("GRADE_CLASS");
        return contentBean;
    }

    public static LabelContentBean buildHypersensitiveSourceContent(ThirdProcessPrintData.ResultListBean label,
                                                                    ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        // Uses the same caption and HYPERSENSITIVE_SOURCE code as buildAllergyRemarkContent but
        // sets no value, so the bean carries only the caption.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u8fc7\u654f\u6e90");
        contentBean.setFontSize(2);
        contentBean.setNeedPrintName(true);
        contentBean.setLabelCode("HYPERSENSITIVE_SOURCE");
        return contentBean;
    }

    public static LabelContentBean buildCompanyContent(ThirdProcessPrintData.ResultListBean label,
                                                       ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u751f\u4ea7\u5355\u4f4d");
        contentBean.setFontSize(1);
        contentBean.setNeedPrintName(true);
        // The company name comes from the logged-in user cached by LocalCacheUtils. With no cached
        // user, the value stays unset while the caption still prints.
        LoginBean loginBean = LocalCacheUtils.getInstance().getUser();
        if (loginBean != null) {
            contentBean.setValue(loginBean.getCompanyName());
        }
        contentBean.setLabelCode("COMPANY");
        return contentBean;
    }

    public static LabelContentBean buildProduceDateContent(ThirdProcessPrintData.ResultListBean label,
                                                           ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u751f\u4ea7\u65e5\u671f");
        contentBean.setFontSize(1);
        contentBean.setNeedPrintName(true);
        // The manufacture date is whatever string was stored in shared preferences, printed
        // without parsing or formatting.
        String dateOfManufacture = SharePreferenceUtil.getCustomDateOfManufacture();
        contentBean.setValue(dateOfManufacture);
        contentBean.setLabelCode("DATE");
        return contentBean;
    }

    public static LabelContentBean buildHintContent(ThirdProcessPrintData.ResultListBean label,
                                                    ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean) {
        // This bean carries only a printed caption; no value is set here.
        LabelContentBean contentBean = new LabelContentBean();
        contentBean.setName("\u98df\u7528\u8bf4\u660e");
        contentBean.setFontSize(1);
        contentBean.setNeedPrintName(true);
        contentBean.setLabelCode("HINT");
        return contentBean;
    }
}
