package com.calmeria.ouryue.productproduction.module.process.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产加工一级分类及其进度，含二级分类
 */
public class ProductionProcessProdCategoryBean {
    private String productCategoryId;//	分类id
    private String categoryName;//	分类名称
    private int count;//	总数
    private int finishCount;//	完成数
    /**
     * Never null: an absent list reads as an empty one.
     */
    private List<ChildrenBean> children;//	二级分类

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public List<ChildrenBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * 二级分类及其进度
     */
    public static class ChildrenBean {
        private String productCategoryId;//	分类id
        private String categoryName;//	分类名称
        private int count;//	总数
        private int finishCount;//	完成数

        public String getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(String productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }
    }
}
