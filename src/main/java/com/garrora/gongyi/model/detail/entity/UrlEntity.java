/*
 * Pairs a base URL string with a map of string parameters.
 */
package com.garrora.gongyi.model.detail.entity;

import java.util.Map;

public class UrlEntity {
    public Map<String, String> params;
    public String baseUrl;



}
