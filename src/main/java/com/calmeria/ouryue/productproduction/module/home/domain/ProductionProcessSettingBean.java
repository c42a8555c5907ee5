/*
 * Setting for a BOM process with up to three levels. Each level has an on/off switch and a display
 * name. HomePresenter passes the bean to the view, or passes null when the request comes back
 * empty, so consumers must check for null before reading any level.
 */
package com.calmeria.ouryue.productproduction.module.home.domain;

public class ProductionProcessSettingBean {
    /**
     * The switches are primitive booleans, so a level that is never set reads as off (false) and
     * never as null. A caller cannot tell an unset level from one that was turned off.
     */
    private boolean bomProcessLevelOneSwitch;//	bool	开关
    private boolean bomProcessLevelTwoSwitch;//	bool	开关
    private boolean bomProcessLevelThreeSwitch;//bool	开关
    /**
     * The level names are plain Strings and default to null. A level can be switched on while its
     * name is still null, so display code needs a fallback.
     */
    private String bomProcessLevelOneText;//	string	一级名称
    private String bomProcessLevelTwoText;//	string	二级名称
    private String bomProcessLevelThreeText;//	string	三级名称

    public boolean isBomProcessLevelOneSwitch() {
        return bomProcessLevelOneSwitch;
    }

    public void setBomProcessLevelOneSwitch(boolean bomProcessLevelOneSwitch) {
        this.bomProcessLevelOneSwitch = bomProcessLevelOneSwitch;
    }

    public boolean isBomProcessLevelTwoSwitch() {
        return bomProcessLevelTwoSwitch;
    }

    public void setBomProcessLevelTwoSwitch(boolean bomProcessLevelTwoSwitch) {
        this.bomProcessLevelTwoSwitch = bomProcessLevelTwoSwitch;
    }

    public boolean isBomProcessLevelThreeSwitch() {
        return bomProcessLevelThreeSwitch;
    }

    public void setBomProcessLevelThreeSwitch(boolean bomProcessLevelThreeSwitch) {
        this.bomProcessLevelThreeSwitch = bomProcessLevelThreeSwitch;
    }

    public String getBomProcessLevelOneText() {
        return bomProcessLevelOneText;
    }

    public void setBomProcessLevelOneText(String bomProcessLevelOneText) {
        this.bomProcessLevelOneText = bomProcessLevelOneText;
    }

    public String getBomProcessLevelTwoText() {
        return bomProcessLevelTwoText;
    }

    public void setBomProcessLevelTwoText(String bomProcessLevelTwoText) {
        this.bomProcessLevelTwoText = bomProcessLevelTwoText;
    }

    public String getBomProcessLevelThreeText() {
        return bomProcessLevelThreeText;
    }

    public void setBomProcessLevelThreeText(String bomProcessLevelThreeText) {
        this.bomProcessLevelThreeText = bomProcessLevelThreeText;
    }
}
