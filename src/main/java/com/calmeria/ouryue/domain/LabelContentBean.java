package com.calmeria.ouryue.domain;

/**
 * One line of a label. labelCode picks how the line is laid out, fontSize (1 to 3) its size, and
 * when needPrintName is set the line reads "printName:value", falling back to name when there is
 * no printName.
 */
public class LabelContentBean {
    private String name;//名称
    private String printName;//打印名称
    private String value;//内容
    private String labelCode;//标签编码
    private int fontSize;//字体大小
    private int thicknessSize;//浓度大小
    private int spaceSize;//间距大小
    private boolean needPrintName;//是否打印名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getThicknessSize() {
        return thicknessSize;
    }

    public void setThicknessSize(int thicknessSize) {
        this.thicknessSize = thicknessSize;
    }

    public int getSpaceSize() {
        return spaceSize;
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    public boolean isNeedPrintName() {
        return needPrintName;
    }

    public void setNeedPrintName(boolean needPrintName) {
        this.needPrintName = needPrintName;
    }
}
