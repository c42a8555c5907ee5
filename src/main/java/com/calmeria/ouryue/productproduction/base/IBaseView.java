package com.calmeria.ouryue.productproduction.base;

/**
 *
 * View层必须要实现的接口
 */

public interface IBaseView {
}
