/*
 * Static helpers shared across screens: building placeholder lists, parsing server JSON with Gson,
 * null and emptiness checks, turning the server's string flags into booleans, mapping a numeric
 * skin to colors, backgrounds and text style, and filling customer and supplier row views. The
 * class keeps no state; the skin lookups that return a color or an image fall back to a default
 * for unknown values.
 */
package com.cy.zhile.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.cy.zhile.App;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CompanyBookDetailBean;
import com.cy.zhile.data.beans.CompanyImageInfoBean;
import com.cy.zhile.data.beans.EmployeesBean;
import com.cy.zhile.data.beans.PersonalBookBean;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.data.beans.ProductImageBookBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataUtils {

    /**
     * Builds cout placeholder strings numbered from 1, e.g. cout 3 gives 第1条数据, 第2条数据, 第3条数据; cout
     * 0 or less gives an empty list.
     */
    public static List<String> createData(int cout) {
        List list = new ArrayList();
        for (int i = 0; i < cout; i++) {
            list.add("第" + (i + 1) + "条数据");
        }
        return list;
    }

    /**
     * Returns a list of cout new beans; cout 0 or less gives an empty list.
     */
    public static List<ProductImageBookBean> createProductImageData(int cout) {
        List<ProductImageBookBean> list = new ArrayList();
        for (int i = 0; i < cout; i++) {
            list.add(new ProductImageBookBean(""));
        }
        return list;
    }

    public static List<EmployeesBean> fromJsonToEmployeesList(String json) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds EmployeesBean objects instead of generic maps; malformed JSON makes Gson throw.
        Type type = new TypeToken<List<EmployeesBean>>() {
        }.getType();
        List<EmployeesBean> employeesBeanList = new Gson().fromJson(json, type);
        return employeesBeanList;
    }

    public static boolean isEmpty(List data) {
        // Null counts as empty, so callers may skip their own null check.
        if (data == null || data.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void checkAndAdd(Map<String, Object> map, String key, String value) {
        // Skips the put when the key or the value is null or empty, so the map never gains empty
        // values; a key already present is overwritten.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        map.put(key, value);
    }

    /**
     * Puts the separator only between elements: ["a","b","c"] with "," gives "a,b,c"; an empty
     * list gives an empty string.
     */
    public static String linkString(List<String> list, String split) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : list) {
            if (stringBuffer.length() != 0) {
                stringBuffer.append(split);
            }
            stringBuffer.append(str);
        }
        return stringBuffer.toString();
    }

    public static boolean isAuthCompany(String authCompany) {
        // Only the exact string "2" counts as authenticated; null or any other value gives false.
        return TextUtils.equals("2", authCompany);
    }

    public static List<String[]> formatBusinessInfoJson(String json) {
        // The JSON must be an object; each of the 18 rows pairs a label with the matching field in
        // this fixed display order, and fields missing from the JSON show up as null values.
        CompanyBookDetailBean.ExtBean extBean = new Gson().fromJson(json, CompanyBookDetailBean.ExtBean.class);
        List<String[]> result = new ArrayList<String[]>();
        result.add(new String[]{"法定代表人", extBean.leg});
        result.add(new String[]{"注册资本", extBean.regcap});
        result.add(new String[]{"成立日期", extBean.estiblishTime});
        result.add(new String[]{"统一社会信用代码", extBean.creditCode});
        result.add(new String[]{"纳税人识别号", extBean.taxNumber});
        result.add(new String[]{"公司类型", extBean.types});
        result.add(new String[]{"核准日期", extBean.approvedTime});
        result.add(new String[]{"营业期限", extBean.from_to});
        result.add(new String[]{"人员规模", extBean.staffNumRange});
        result.add(new String[]{"曾用名", extBean.oldname});
        result.add(new String[]{"注册地址", extBean.regaddress});
        result.add(new String[]{"实缴资本", extBean.paicap});
        result.add(new String[]{"经营状态", extBean.status});
        result.add(new String[]{"工商注册号", extBean.regNumber});
        result.add(new String[]{"组织机构代码", extBean.orgNumber});
        result.add(new String[]{"行业", extBean.industry});
        result.add(new String[]{"登记机关", extBean.regInstitute});
        result.add(new String[]{"经营范围", extBean.businessScope});
        return result;
    }

    /***
     * 根据皮肤类型返回产品书图片的边框颜色（默认为白色）
     */
    public static int getProductBookImageBgStrokeColorBySkin(int skin) {
        // Skins 2 to 5 each map to a color resource; the resources are read through App, so the
        // application object must already exist.
        Resources resources = App.getApp().getResources();
        switch (skin) {
            case 2:
                return resources.getColor(R.color.green_73ab52, null);
            case 3:
                return resources.getColor(R.color.yellow_e7c48a, null);
            case 4:
                return resources.getColor(R.color.red_fe7357, null);
            case 5:
                return resources.getColor(R.color.green_1fa733, null);
            default:
                return Color.WHITE;
        }
    }

    /**
     * Collected, praised and new-company-book flags all use the string "1" for true; null or any
     * other value gives false.
     */
    public static boolean isCollected(String collect) {
        return TextUtils.equals("1", collect);
    }

    public static boolean isPraise(String praise) {
        return TextUtils.equals("1", praise);
    }

    public static boolean isPersonalNewCompanyBook(String value) {
        return TextUtils.equals("1", value);
    }

    public static void checkBusinessCardIsNull(PersonalBookBean bean) {
        // Turns a card that exists but has an empty id into null, so later null checks treat it as
        // absent; bean itself must not be null.
        if (bean.business_card != null && TextUtils.isEmpty(bean.business_card.id)) {
            bean.business_card = null;
        }
    }

    /**
     * Null and empty values both get the tip text.
     */
    public static String checkNullAndReturnEmptyText(String value, String emptyTipText) {
        return TextUtils.isEmpty(value) ? emptyTipText : value;
    }

    /***
     * 判断商务名片是否为空（为null或id为空）
     */
    public static boolean isNull(ProductBookBean.BusinessCardBean value) {
        if (value == null || TextUtils.isEmpty(value.id)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getCompanyId(CompanyImageInfoBean imageInfoBean) {
        // Returns the business card id, or null when the info or its card is missing.
        if (imageInfoBean != null && imageInfoBean.businessCard != null) {
            return imageInfoBean.businessCard.id;
        } else {
            return null;
        }
    }

    public static void setCustomerInfo(View contentView, CompanyBookDetailBean.CustomerBean bean, int position) {
        // The bean must not be null; the row number text is built from position by
        // StringUtils.formatItemNoNumber.
        ViewUtils.setTextViewText(R.id.tv_no_CustomerItem, contentView, StringUtils.formatItemNoNumber(position));
        ViewUtils.setTextViewText(R.id.tv_name_CustomerItem, contentView, bean.customer_name);
        ViewUtils.setTextViewText(R.id.tv_salesRatio_CustomerItem, contentView, bean.sales);
        ViewUtils.setTextViewText(R.id.tv_salesPrice_CustomerItem, contentView, bean.price);
        ViewUtils.setTextViewText(R.id.tv_reportDate_CustomerItem, contentView, bean.report_date);
        ViewUtils.setTextViewText(R.id.tv_dataSource_CustomerItem, contentView, bean.source);
    }

    public static void setSuppliersInfo(View contentView, CompanyBookDetailBean.SuppliersBean bean, int position) {
        // Same filling as setCustomerInfo, but with the supplier fields and the SuppliersItem ids.
        ViewUtils.setTextViewText(R.id.tv_no_SuppliersItem, contentView, StringUtils.formatItemNoNumber(position));
        ViewUtils.setTextViewText(R.id.tv_name_SuppliersItem, contentView, bean.supplier_name);
        ViewUtils.setTextViewText(R.id.tv_purchaseRatio_SuppliersItem, contentView, bean.procurement);
        ViewUtils.setTextViewText(R.id.tv_purchasePrice_SuppliersItem, contentView, bean.price);
        ViewUtils.setTextViewText(R.id.tv_reportDate_SuppliersItem, contentView, bean.report_date);
        ViewUtils.setTextViewText(R.id.tv_dataSource_SuppliersItem, contentView, bean.source);
    }

    public static String getCollectType(int dataType) {
        // Shifts 0, 1 and 2 to the strings "1", "2" and "3"; every other value, negatives
        // included, gives "4".
        switch (dataType) {
            case 0:
                return "1";
            case 1:
                return "2";
            case 2:
                return "3";
            default:
                return "4";
        }
    }

    public static int getPersonalBookCompanyBookBg(int skin) {
        // Skins 1 to 6 pick a numbered background; any other value, such as 0, uses the plain one.
        switch (skin) {
            case 1:
                return R.mipmap.bg_company_name1;
            case 2:
                return R.mipmap.bg_company_name2;
            case 3:
                return R.mipmap.bg_company_name3;
            case 4:
                return R.mipmap.bg_company_name4;
            case 5:
                return R.mipmap.bg_company_name5;
            case 6:
                return R.mipmap.bg_company_name6;
            default:
                return R.mipmap.bg_company_name;
        }
    }

    /***
     * 获取个人书标题背景
     */
    public static int getPersonalBookTitleBg(int skin) {
        // Same skin numbering as the company book background, with the unnumbered image as
        // fallback.
        switch (skin) {
            case 1:
                return R.mipmap.bg_personal_book_title1;
            case 2:
                return R.mipmap.bg_personal_book_title2;
            case 3:
                return R.mipmap.bg_personal_book_title3;
            case 4:
                return R.mipmap.bg_personal_book_title4;
            case 5:
                return R.mipmap.bg_personal_book_title5;
            case 6:
                return R.mipmap.bg_personal_book_title6;
            default:
                return R.mipmap.bg_personal_book_title;
        }
    }


    /***
     * 获取字体风格（个人书）
     * @return true:浅色，false：深色
     */
    public static boolean getPersonalLightStyleBySkin(int skin) {
        // Only skins 2, 4 and 5 are light here, while the product book rule also treats skin 3 as
        // light.
        if (skin == 2 || skin == 4 || skin == 5) {
            return true;
        } else {
            return false;
        }
    }

    /***
     * 获取字体风格（产品书）
     */
    public static boolean getProductLightStyleBySkin(int skin) {
        return skin == 2 || skin == 3 || skin == 4 || skin == 5;
    }

    /***
     * 获取产品书背景图
     */
    public static int getProductBookBgBySkin(int skin) {
        // Skins 1 to 6 map to numbered backgrounds; unknown skins use bg_new_product.
        switch (skin) {
            case 1:
                return R.mipmap.bg_product_book1;
            case 2:
                return R.mipmap.bg_product_book2;
            case 3:
                return R.mipmap.bg_product_book3;
            case 4:
                return R.mipmap.bg_product_book4;
            case 5:
                return R.mipmap.bg_product_book5;
            case 6:
                return R.mipmap.bg_product_book6;
            default:
                return R.mipmap.bg_new_product;
        }
    }

    /**
     * 产品条目标题图标
     */
    public static int getProductItemTitleIconRes(int index) {
        switch (index) {
            case 0:
                return R.mipmap.ic_double_ball;
            case 1:
                return R.mipmap.mob7_jzjc_cptc7_zs;
            case 2:
                return R.mipmap.mob2_cpc_sy_img;
            default:
                // Indexes other than 0 to 2 return 0, which is never a valid resource id, so
                // callers must check before using it.
                return 0;
        }
    }

}
