package com.garrora.user.fusion.entity;

/**
 * 收货地址
 */
public class TalAccAddressEntity {
}
