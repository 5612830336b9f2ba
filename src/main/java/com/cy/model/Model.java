/*
 * Logs a request parameter map and returns that same map unchanged.
 */
package com.cy.model;

import com.cy.utils.LogUtil;

import java.util.Map;

public class Model {

    public static Map publicReq(Map<String, Object> map) {
        LogUtil.e("-->的请求参数-->" + map.toString());
        return map;
    }


}
