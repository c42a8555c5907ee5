package com.calmeria.ouryue.productproduction.module.process.domain;

/**
 * 商品分类（分类树接口的元素）。The app requests the tree but reads none of its fields, so none are
 * declared here.
 */
public class ProductCategoryBean {
}
