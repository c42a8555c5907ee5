package com.calmeria.ouryue.productproduction.component.enumeration;

/**
 * 业务类型（登录参数 businessType）。No constant is referenced by the app: LoginParam.businessType
 * stays null, and Retrofit leaves a null form field out of the login request.
 */
public enum BusinessTypeEnum {
}
