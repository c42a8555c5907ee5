package com.calmeria.ouryue.productproduction.module.process.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 一筐：装入的份数和商品
 */
public class FrameRelationBean {
    private int count;//	已装份数
    private List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData> products = new ArrayList<>();//	装入的商品

    public int getCount() {
        return count;
    }

    public void addCount(int count) {
        this.count += count;
    }

    public List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData> getProducts() {
        return products;
    }
}
