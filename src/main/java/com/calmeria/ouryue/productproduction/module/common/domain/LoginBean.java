package com.calmeria.ouryue.productproduction.module.common.domain;

/**
 * 登录用户信息
 */
public class LoginBean {
    private String token;//	登录凭证
    private String tenantId;//	租户id
    private String tenantCode;//	租户号
    private String employeeAccount;//	员工账号
    private String realName;//	员工姓名
    private String companyName;//	公司名称
    private String pwd;//	记住的密码（本地保存）
    private String anonymousCustomerId;//	匿名客户id（本地生成）
    private String amountSkuId;//	金额sku id（本地生成）

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getEmployeeAccount() {
        return employeeAccount;
    }

    public void setEmployeeAccount(String employeeAccount) {
        this.employeeAccount = employeeAccount;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getAnonymousCustomerId() {
        return anonymousCustomerId;
    }

    public void setAnonymousCustomerId(String anonymousCustomerId) {
        this.anonymousCustomerId = anonymousCustomerId;
    }

    public String getAmountSkuId() {
        return amountSkuId;
    }

    public void setAmountSkuId(String amountSkuId) {
        this.amountSkuId = amountSkuId;
    }
}
