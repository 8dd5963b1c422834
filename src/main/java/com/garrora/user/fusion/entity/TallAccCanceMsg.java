package com.garrora.user.fusion.entity;

/**
 * 用户取消操作
 */
public class TallAccCanceMsg {
}
