/*
 * Contract that every presenter implements; start begins its business work.
 */
package com.calmeria.ouryue.productproduction.base;

/**
 * 父p接口,所有p必须实现
 */

public interface IBasePresenter {

    void start();//处理业务
}
