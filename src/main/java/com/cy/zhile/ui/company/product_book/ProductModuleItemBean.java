/*
 * Models one entry in a product module list as a type code, a name, a text body and a list of
 * image URLs. Static factories build the head (type 0), the foot (type 4) and a default item (type
 * 1). Two static lookups map type codes to and from the Chinese labels listed in textArray.
 */
package com.cy.zhile.ui.company.product_book;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品图文模块
 * 每个item应该有三个属性
 * 1.Glide
 * 2.Rich
 * 3.Title
 */
public class ProductModuleItemBean {
    /**
     * The labels run in the order 图文结合, 纯图片, 纯文本, which getItemTypeByText maps to codes 2, 3 and
     * 1.
     */
    public static final String[]textArray = new String[]{"图文结合","纯图片","纯文本",};
    public int itemType;//1-纯文本，2-图文结合,3-纯图片,0-头部 4-脚部
    public String itemName;//图文名称
    public String text;//富文本
    public List<String> urls ;//glide

    /**
     * @param type type
     */
    public ProductModuleItemBean(int type){
        itemType = type;
        // urls starts as an empty list, so callers can add images to it without a null check.
        urls = new ArrayList<>();
    }

    //--------Head---------

    public static ProductModuleItemBean createHeadItem(){
        return new ProductModuleItemBean(0);
    }

    //--------Foot---------

    public static ProductModuleItemBean createFootBean(){
        return new ProductModuleItemBean(4);
    }


    //--------Item-------------------

    /**
     * 创建item对象
     * @return p
     */
    public static ProductModuleItemBean createItemBean(){
        return new ProductModuleItemBean(1);
    }

    /**
     * @param text
     * --纯图片
     * --纯文本
     * --图文结合
     * @return 返回text--》type，未匹配时为图文结合
     */
    public static int getItemTypeByText(String text) {
        // Any text other than the two matched labels returns 2, and that includes "图文结合" itself. A
        // null text throws NullPointerException, because a string switch cannot take null.
        switch (text){
            case "纯图片":
                return 3;
            case "纯文本":
                return 1;
                default:return 2;

        }
    }

    public static String getItemTextByType(int type) {
        switch (type){
            case 1:return "纯文本";
            case 2:return "图文结合";
            case 3:return "纯图片";
            // Codes 0 (head), 4 (foot) and any other unlisted code have no label and return null.
            default:return null;
        }
    }
}
