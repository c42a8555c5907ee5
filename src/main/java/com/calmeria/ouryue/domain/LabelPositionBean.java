package com.calmeria.ouryue.domain;

/**
 * 跳纸和打印位置. Held by LabelSettingBean; nothing reads a member of it yet.
 */
public class LabelPositionBean {
}
