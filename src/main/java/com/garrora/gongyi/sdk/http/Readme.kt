package com.garrora.gongyi.sdk.http

/**
 * sdk网络层
 */
class Readme
