/*
 * Bundles a ProcessSecondRightAdapter.ViewHolder and a position with a bom id, a production
 * process id, a completed quantity and a finished flag into one mutable object, with a plain
 * getter and setter for each field and no checks on what is stored.
 */
package com.calmeria.ouryue.productproduction.module.process.domain;

import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessSecondRightAdapter;

import java.math.BigDecimal;

public class ProductionProcessProductProcessParam {
    /**
     * Held by reference only: setHolder stores whatever instance it is given, null included, and
     * nothing in this class reads or changes the holder.
     */
    private ProcessSecondRightAdapter.ViewHolder holder;
    private int position;
    private String bomId;
    private String productionProcessId;
    /**
     * Null until setCompletedQuantity is called; BigDecimal keeps the exact decimal value given,
     * and no rounding or sign check happens here.
     */
    private BigDecimal completedQuantity;
    /**
     * Starts false, as position starts at 0, until the matching setter runs.
     */
    private boolean finished;

    public ProcessSecondRightAdapter.ViewHolder getHolder() {
        return holder;
    }

    public void setHolder(ProcessSecondRightAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBomId() {
        return bomId;
    }

    public void setBomId(String bomId) {
        this.bomId = bomId;
    }

    public String getProductionProcessId() {
        return productionProcessId;
    }

    public void setProductionProcessId(String productionProcessId) {
        this.productionProcessId = productionProcessId;
    }

    public BigDecimal getCompletedQuantity() {
        return completedQuantity;
    }

    public void setCompletedQuantity(BigDecimal completedQuantity) {
        this.completedQuantity = completedQuantity;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
