/*
 * Opens the company or product book screen from links in the form built by
 * StringUtils.getCompanyBookUrl and getProductBookUrl. Any other path, or a link that does not
 * split into exactly two parts at '?', is ignored.
 */
package com.cy.zhile.util;

import android.app.Activity;

import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.product_book.ProductBookViewActivity;

public class ShareStartActivityUtil {

    public static void startActivity(Activity activity, String s) {
        String[] split = s.split("\\?");
        if (split.length == 2) {
            String id = "";
            String[] s1 = split[1].split("=");
            // Only a single key=value pair gives an id; "id=5&x=1" splits into three parts, so an
            // empty id is passed on.
            if (s1.length == 2) {
                id = s1[1];
            }
            switch (split[0]) {
                case StringUtils.BASE_URL + "/app/business":
                    CompanyBookViewActivity.openActivity(activity, id, null);
                    break;
                case StringUtils.BASE_URL + "/app/product":
                    ProductBookViewActivity.openActivity(activity, id);
                    break;
            }
        }
    }

}
