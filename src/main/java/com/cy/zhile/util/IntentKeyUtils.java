/*
 * Shared key names for Intent extras and one request code. Each key's value is the same as its
 * constant name, so sender and receiver must use the same constant to reach the same extra.
 */
package com.cy.zhile.util;

public class IntentKeyUtils {

    public static final String PAGE_INDEX = "PAGE_INDEX";
    public static final String PAGE_TITLE = "PAGE_TITLE";

    public static final String PRODUCT_ID = "PRODUCT_ID";

    public static final String COMPANY_ID = "COMPANY_ID";

    public static final String PERSONAL_ID = "PERSONAL_ID";

    public static final String URL = "URL";

    public static final String EXIST = "EXIST";

    public static final String EMPLOYEES_LIST = "EMPLOYEES_LIST";

    /**
     * Its value is distinct from the pick and crop codes in ImagePickUtils, so one
     * onActivityResult can tell these results apart.
     */
    public static final int REQUEST_CODE_EMPLOYEES_MANGER = 10000;

    /**
     * 浏览权限
     */
    public static final String VIEW_BOOKS = "VIEW_BOOKS";
    /**
     * 能否编辑
     */
    public static final String EDIT_MODE = "EDIT_MODE";

    public static final String KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE";
    public static final String KEY_SEARCH = "KEY_SEARCH";

    public static final String DATA = "DATA";

    public static final String DATA_JSON = "DATA_JSON";

    public static final String VIEW_MODE = "VIEW_MODE";

    public static final String INDUSTRY_ID = "INDUSTRY_ID";
}
