/*
 * Data holder for one row of production progress: a process step, given as a standard step or a
 * custom step, each with an id and display text, plus a total count and a finished count.
 * HomePresenter passes lists of these rows unchanged to the home view.
 */
package com.calmeria.ouryue.productproduction.module.home.domain;

public class ProductionProcessProdProgressBean {
    private Integer processLevelId; //加工工序 Id
    private String processLevelText;//加工工序
    /**
     * The custom step id and text are a separate pair from the standard step pair, and nothing
     * here links the two pairs or requires either to be set.
     */
    private Integer customProcessLevelId; //	custom自定义加工工序 Id
    private String customProcessLevelText;//	custom自定义加工工序
    /**
     * The counts are Integer, so they stay null until set. Any caller that works out progress,
     * such as finishCount / count, must handle a null value and a count of zero.
     */
    private Integer count; //		总数
    private Integer finishCount; //	完成数

    public Integer getProcessLevelId() {
        return processLevelId;
    }

    public void setProcessLevelId(Integer processLevelId) {
        this.processLevelId = processLevelId;
    }

    public String getProcessLevelText() {
        return processLevelText;
    }

    public void setProcessLevelText(String processLevelText) {
        this.processLevelText = processLevelText;
    }

    public Integer getCustomProcessLevelId() {
        return customProcessLevelId;
    }

    public void setCustomProcessLevelId(Integer customProcessLevelId) {
        this.customProcessLevelId = customProcessLevelId;
    }

    public String getCustomProcessLevelText() {
        return customProcessLevelText;
    }

    public void setCustomProcessLevelText(String customProcessLevelText) {
        this.customProcessLevelText = customProcessLevelText;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(Integer finishCount) {
        this.finishCount = finishCount;
    }
}
