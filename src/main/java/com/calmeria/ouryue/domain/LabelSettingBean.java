/*
 * Holds label printing settings as plain mutable fields. The four sizes start at label 3, font 2,
 * thickness 0 and spacing 10. The position bean stays null until setLabelPosition is called.
 */
package com.calmeria.ouryue.domain;

public class LabelSettingBean {
    private int labelSize = 3;//标签大小
    private int fontSize = 2;//字体大小
    private int thicknessSize = 0;//浓度大小
    private int spaceSize = 10;//间距大小
    private LabelPositionBean labelPosition;//跳纸和打印位置


    public int getLabelSize() {
        return labelSize;
    }

    public void setLabelSize(int labelSize) {
        this.labelSize = labelSize;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getSpaceSize() {
        return spaceSize;
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    public int getThicknessSize() {
        return thicknessSize;
    }

    public void setThicknessSize(int thicknessSize) {
        this.thicknessSize = thicknessSize;
    }

    public LabelPositionBean getLabelPosition() {
        return labelPosition;
    }

    /**
     * Stores the given reference, so later changes made through that same bean also show here.
     */
    public void setLabelPosition(LabelPositionBean labelPosition) {
        this.labelPosition = labelPosition;
    }
}
