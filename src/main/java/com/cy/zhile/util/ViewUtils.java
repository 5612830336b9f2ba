/*
 * Static helpers for the book screens that turn an integer skin value into colors, drawables,
 * mipmaps and layout ids, and that fill, show or hide views. Most skin methods switch on skin 1 to
 * 6 and fall back to a default for 0 or any other value; the poster methods that take a string
 * parse it with a default of 0 first. setCompanyItemInfo is the most involved: it reaches views by
 * fixed child positions and ids, then combines skin, product or personal mode and bind state to
 * pick visibility, text and colors. The activity-based setTitleLayoutStyle looks up a light-style
 * flag in DataUtils and forwards it to the boolean overload.
 */
package com.cy.zhile.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.utils.StatusBarUtil;
import com.cy.zhile.App;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.ProductBookBean;
import com.cy.zhile.ui.company.personal_book.NewPersonalBookActivity;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.ImageTextItemLayout;
import com.cy.zhile.widget.InputTextLayout;
import com.cy.zhile.widget.TTILayout;
import com.cy.zhile.widget.TitleLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Holds only static methods and no fields, so views are looked up again by id on every call.
 */
public class ViewUtils {

    /**
     * The view for viewId must exist and be an ImageTextItemLayout; a missing view throws
     * NullPointerException and any other type throws ClassCastException.
     */
    public static void setImageTextLayoutTitle(int viewId, View rootView, CharSequence title) {
        ((ImageTextItemLayout) rootView.findViewById(viewId)).setTitle(title);
    }

    public static void setTextViewText(int viewId, View rootView, CharSequence text) {
        View view = rootView.findViewById(viewId);
        // Types are tested in order, so a view that is a TextView takes the first branch. A
        // missing view is null, fails every instanceof test and reaches the exception.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (view instanceof InputTextLayout) {
            ((InputTextLayout) view).setContentText(text);
        } else if (view instanceof TTILayout) {
            ((TTILayout) view).setContent(text);
        } else {
            throw new IllegalArgumentException("传入id对应的view无法设置文字");
        }
    }

    public static View getNormalLoadErrorLayout(Context context, View.OnClickListener l) {
        // Inflating with a null parent drops the root's XML layout params, which is why
        // MATCH_PARENT params are set by hand below before the view is returned.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.inflate_load_error, null);
        viewGroup.findViewById(R.id.tv_refresh_LoadErrorLayout).setOnClickListener(l);
        viewGroup.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return viewGroup;
    }

    /**
     * Returns trimmed text. Unlike setTextViewText, a TTILayout or a missing view is not accepted
     * and throws IllegalArgumentException.
     */
    public static String getTextById(ViewGroup rootView, int viewId) {
        View view = rootView.findViewById(viewId);
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        } else if (view instanceof InputTextLayout) {
            return ((InputTextLayout) view).getContentEt().getTrimText();
        } else {
            throw new IllegalArgumentException("传入id对应的view无法获取字符串");
        }
    }

    public static void copyToClipboard(String text) {
        // Uses the application context from App, so it can be called without an activity; the clip
        // label is fixed and only the text varies.
        ClipboardManager manager = (ClipboardManager) App.getApp().
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        manager.setPrimaryClip(clipData);
    }

    public static void setTextViewVisibilityByContent(int viewId, ScrollView rootView, String content) {
        View view = rootView.findViewById(viewId);
        // A missing view is ignored silently. Null or empty content makes the view INVISIBLE, so
        // it still takes up layout space.
        if (view == null) return;
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据booleanValue设置VISIBLE和INVISIBLE
     * @param view
     * @param booleanValue
     */
    public static void setViewVisibility(View view, boolean booleanValue) {
        // INVISIBLE keeps the view's space; use setViewGone when the space should collapse.
        view.setVisibility(booleanValue ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setDataStatus(StatusLayoutManager statusLayoutManager, BaseQuickAdapter adapter) {
        // Must be called after the adapter's data is updated: zero items shows the empty layout,
        // and one or more shows the success layout.
        if (adapter.getData().size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    public static int getSkinTextColor(int skin, Resources res) {
        // Skins outside 1 to 6, such as 0 or 7, keep this default, which is also the skin 1 value.
        // For example, skin 4 resolves to red_a83f1a. getColor with a theme argument needs API 23
        // or later.
        int colorId = R.color.blue_0773f4;
        switch (skin) {
            case 1:
                colorId = R.color.blue_0773f4;
                break;
            case 2:
                colorId = R.color.green_5b9836;
                break;
            case 3:
                colorId = R.color.yellow_ffe3ac;
                break;
            case 4:
                colorId = R.color.red_a83f1a;
                break;
            case 5:
                colorId = R.color.green_099b5f;
                break;
            case 6:
                colorId = R.color.purple_401ca1;
                break;
        }
        return res.getColor(colorId, null);
    }

    public static int getSkinBgColor(int skin, Resources res) {
        // Background counterpart of getSkinTextColor. For skin 3 it gives green_284946, while the
        // text color method gives yellow_ffe3ac.
        int colorId = R.color.blue_e6f1fe;
        switch (skin) {
            case 1:
                colorId = R.color.blue_e6f1fe;
                break;
            case 2:
                colorId = R.color.green_eef4eb;
                break;
            case 3:
                colorId = R.color.green_284946;
                break;
            case 4:
                colorId = R.color.red_fde5de;
                break;
            case 5:
                colorId = R.color.green_eef9ee;
                break;
            case 6:
                colorId = R.color.purple_ece8f5;
                break;
        }
        return res.getColor(colorId, null);
    }

    public static int getSkinExpandTextColor(int skin, Resources res) {
        // Matches getSkinTextColor except for skin 3, which gets green_284946, the same resource
        // getSkinBgColor returns for skin 3.
        int colorId = R.color.blue_0773f4;
        switch (skin) {
            case 1:
                colorId = R.color.blue_0773f4;
                break;
            case 2:
                colorId = R.color.green_5b9836;
                break;
            case 3:
                colorId = R.color.green_284946;
                break;
            case 4:
                colorId = R.color.red_a83f1a;
                break;
            case 5:
                colorId = R.color.green_099b5f;
                break;
            case 6:
                colorId = R.color.purple_401ca1;
                break;
        }
        return res.getColor(colorId, null);
    }

    /**
     * 设置TitleLayout是否为产品时的状态
     *
     * @param titleLayout
     * @param skin
     * @param activity
     */
    public static void setTitleLayoutStyle(boolean isProductMain, TitleLayout titleLayout, int skin, Activity activity) {
        // The activity type picks the style table: the two personal-book activities use
        // DataUtils.getPersonalLightStyleBySkin, and every other activity uses the product table.
        setTitleLayoutStyle(isProductMain, titleLayout,
                isPersonalAct(activity) ?
                        DataUtils.getPersonalLightStyleBySkin(skin) :
                        DataUtils.getProductLightStyleBySkin(skin),
                activity);
    }

    public static boolean isPersonalAct(Activity activity) {
        // Subclasses of these two activities also count, because instanceof is used.
        return activity instanceof NewPersonalBookActivity ||
                activity instanceof PersonalBookViewActivity;
    }

    /**
     * 设置TitleLayout是否为产品时的状态
     *
     * @param titleLayout
     * @param activity
     */
    public static void setTitleLayoutStyle(boolean isProductMain, TitleLayout titleLayout, boolean isLightStyle, Activity activity) {
        // Three outcomes. A light product page gets the white back style, a transparent bar and a
        // light status bar. A dark product page gets the non-white back style and a dark status
        // bar. A non-product page ignores isLightStyle and always gets the white back style with a
        // light status bar. Only the first branch changes the background color; the others leave
        // whatever color it had.
        if (isProductMain) {
            if (isLightStyle) {
                titleLayout.setWhiteBackStyle(true);
                titleLayout.setBackgroundColor(Color.TRANSPARENT);
                StatusBarUtil.setLightMode(activity);
            } else {
                titleLayout.setWhiteBackStyle(false);
                StatusBarUtil.setDarkMode(activity);
            }
        } else {
            titleLayout.setWhiteBackStyle(true);
            StatusBarUtil.setLightMode(activity);
        }
    }

    /**
     * 获取产品item布局
     */
    public static int[] getProductItemLayoutBySkin(int skin) {
        // Returns three layout ids in a fixed order, item_product_book_view_1, _2 and _3, with the
        // skin number as a suffix. Any skin outside 1 to 6 gets the unsuffixed set. A new array is
        // built on every call.
        switch (skin) {
            case 1:
                return new int[]{R.layout.item_product_book_view_1_1, R.layout.item_product_book_view_2_1,
                        R.layout.item_product_book_view_3_1};
            case 2:
                return new int[]{R.layout.item_product_book_view_1_2, R.layout.item_product_book_view_2_2,
                        R.layout.item_product_book_view_3_2};
            case 3:
                return new int[]{R.layout.item_product_book_view_1_3, R.layout.item_product_book_view_2_3,
                        R.layout.item_product_book_view_3_3};
            case 4:
                return new int[]{R.layout.item_product_book_view_1_4, R.layout.item_product_book_view_2_4,
                        R.layout.item_product_book_view_3_4};
            case 5:
                return new int[]{R.layout.item_product_book_view_1_5, R.layout.item_product_book_view_2_5,
                        R.layout.item_product_book_view_3_5};
            case 6:
                return new int[]{R.layout.item_product_book_view_1_6, R.layout.item_product_book_view_2_6,
                        R.layout.item_product_book_view_3_6};
        }
        return new int[]{R.layout.item_product_book_view_1, R.layout.item_product_book_view_2,
                R.layout.item_product_book_view_3};
    }

    /**
     * @param bgIv null时不做处理
     */
    public static void setViewBgBySkin(ImageView bgIv, int skin) {
        if (bgIv == null) return;
        // Only skin 5 gets the layered background and 5dp padding on every side. Other skins leave
        // the view as it is, including any background and padding from an earlier skin 5 call.
        if (skin == 5) {
            bgIv.setBackgroundResource(R.drawable.layer_list_product_image_bg_5);
            int gap = DimenUtils.dip2px(5);
            bgIv.setPadding(gap, gap, gap, gap);
        }
    }

    public static int getProductImageBookNameTvColor(int skin, Resources res) {
        // White is the default for skins 0, 1, 6 and any unknown value; skins 4 and 5 share
        // black_333333.
        int colorId = R.color.white;
        switch (skin) {
            case 2:
                colorId = R.color.gray_808080;
                break;
            case 3:
                colorId = R.color.green_2a5a56;
                break;
            case 4:
            case 5:
                colorId = R.color.black_333333;
                break;
        }
        return res.getColor(colorId, null);
    }

    public static int getProductPostersBgBySkin(String skinStr) {
        // A null or non-numeric string parses to 0 and falls to the default mob1 image; skin 1
        // maps to the mob7 image.
        int skin = StringUtils.parseInt(skinStr, 0);
        switch (skin) {
            case 1:
                return R.mipmap.mob7haib_chanp_bg;
            case 2:
                return R.mipmap.mob2haib_chanp_bg;
            case 3:
                return R.mipmap.mob3haib_chanp_bg;
            case 4:
                return R.mipmap.mob4haib_chanp_bg;
            case 5:
                return R.mipmap.mob5haib_chanp_bg;
            case 6:
                return R.mipmap.mob6haib_chanp_bg;
            default: {
                return R.mipmap.mob1haib_chanp_bg;
            }
        }
    }

    public static String getProductPostersTitleTvColor(String skinStr) {
        int skin = StringUtils.parseInt(skinStr, 0);
        // Returns a hex string for Color.parseColor rather than a color int. Skins 1, 2 and 6
        // share the same value, and unknown skins reach the return after the switch.
        switch (skin) {
            case 1:
            case 2:
                return "#FFFFFF";
            case 3:
                return "#215E64";
            case 4:
                return "#EF5B39";
            case 5:
                return "#484F48";
            case 6:
                return "#FFFFFF";
        }
        return "#125CAA";
    }

    public static void setPosterImageBgBySkin(int skin, int stroke, View bgIv) {
        // The stroke color comes from getPosterImageStrokeColor, so skins 3, 6 and any unknown
        // value get that method's default.
        ShapeUtils.changeBgStroke(bgIv, Color.parseColor(getPosterImageStrokeColor(skin)), stroke);
    }

    public static int getProductPostersTvColor(int skin) {
        // Only skin 5 gets the dark value; every other skin, 0 included, gets white.
        return skin == 5 ? Color.parseColor("#333333") : Color.parseColor("#FFFFFF");
    }

    private static boolean isLightSkin(int skin) {
        // Skins 2, 3 and 5 count as light; these decide the translucent overlay and text color in
        // product mode.
        if (skin == 2 || skin == 3 || skin == 5) {
            return true;
        } else {
            return false;
        }
    }

    public static void setCompanyItemInfo(ViewGroup companyItemLayout,
                                          ProductBookBean.BusinessCardBean businessCardBean,
                                          int skin,
                                          boolean isProduct, boolean bind,
                                          boolean canUnbind, String userCompanyId) {
        // Does the general setup first, then may override it. The prompt applies only when
        // DataUtils.isNull reports no business card, the user has a company id, bind is true and
        // the page is not a product page.
        setCompanyItemInfo(companyItemLayout, businessCardBean, skin, isProduct, bind, canUnbind);
        // 没有绑定企业添加提示文字
        if (DataUtils.isNull(businessCardBean) &&
                !TextUtils.isEmpty(userCompanyId) && bind && !isProduct) {
            int childCount = companyItemLayout.getChildCount();
            // Child 2 is shown and every other child is made INVISIBLE (not GONE). Child 2 must be
            // a BaseTextView for the casts below.
            for (int i = 0; i < childCount; i++) {
                View childAt = companyItemLayout.getChildAt(i);
                setViewVisibility(childAt, i == 2);
                if (i == 2) {
                    ((TextView) childAt).setText("快去联系企业关联您的个人录");
                    BaseTextView baseTextView = (BaseTextView) childAt;
                    baseTextView.setTextColorRes(R.color.gray_cccccc);
                    baseTextView.setBackgroundResource(R.color.gray_f6f8fa);
                }
            }
        }
    }

    public static void setCompanyItemInfo(ViewGroup companyItemLayout,
                                          ProductBookBean.BusinessCardBean businessCardBean,
                                          int skin,
                                          boolean isProduct, boolean bind,
                                          boolean canUnbind) {
        // Clears any background left from an earlier call, because these item views may be
        // configured more than once.
        companyItemLayout.setBackground(null);
        // Relies on a fixed layout shape: child 0 is the info container, child 1 is the
        // empty-state container whose first child is a BaseTextView, and child 2 is the no-link
        // BaseTextView; the remaining views are found by id.
        ViewGroup infoLl = (ViewGroup) companyItemLayout.getChildAt(0);
        ViewGroup infoLayoutLl = (ViewGroup) companyItemLayout.getChildAt(1);
        BaseTextView emptyTv = (BaseTextView) infoLayoutLl.getChildAt(0);
        setSingLineAndEllipsizeEnd(emptyTv);
        // noLinkIv is cast to BaseTextView and gets the empty-state string, which differs between
        // product and personal mode.
        BaseTextView noLinkIv = ((BaseTextView) companyItemLayout.findViewById(R.id.tv_empty_companyInfo));
        QMUIRoundButton unbindBtn = (QMUIRoundButton) companyItemLayout.findViewById(R.id.qBtn_unbind_CompanyInfo);
        ImageView rightIv = (ImageView) companyItemLayout.findViewById(R.id.iv_right_CompanyInfo);
        if (isProduct) {
            // In product mode the overlay and its text take opposite tones: a light skin gets a
            // translucent white overlay with dark text, and any other skin gets a translucent
            // black overlay with white text.
            infoLayoutLl.setBackgroundResource(isLightSkin(skin) ? R.color.white_8fff : R.color.black_8000);
            emptyTv.setTextColorRes(isLightSkin(skin) ? R.color.black_333333 : R.color.white);
            noLinkIv.setText(R.string.no_affiliates_to_new_an_company_book2);
        } else {
            infoLayoutLl.setBackgroundResource(R.color.gray_f6f8fa);
            emptyTv.setTextColorRes(R.color.black_333333);
            noLinkIv.setText(R.string.no_affiliates_to_new_an_company_book);
        }
        BaseTextView noLinkTv = (BaseTextView) companyItemLayout.getChildAt(2);
        setSingLineAndEllipsizeEnd(noLinkTv);
        if (isProduct) {
            noLinkTv.setText(R.string.the_product_book_no_bind_company);
        } else {
            noLinkTv.setText(R.string.the_personal_book_no_bind_company);
        }
        BaseTextView nameTv = ((BaseTextView) companyItemLayout.findViewById(R.id.tv_name_companyInfo));
        setSingLineAndEllipsizeEnd(nameTv);
        // A card counts as present only when it is non-null and has a non-empty id; the name is
        // not checked.
        boolean isEmpty = businessCardBean == null || TextUtils.isEmpty(businessCardBean.id);
        if (!isEmpty) {
            infoLl.setVisibility(View.VISIBLE);
            infoLayoutLl.setVisibility(View.GONE);
            noLinkTv.setVisibility(View.GONE);
            nameTv.setText(businessCardBean.name);
            // The arrow view carries the card id as its tag.
            rightIv.setTag(businessCardBean.id);
            ImageView logoIv = ((ImageView) companyItemLayout.findViewById(R.id.iv_logo_CompanyInfo));
            logoIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // About 1.88, passed with 2 to GlideUtils.loadImageWithRatio for the logo.
            final float radio = 3.2F / 1.7F;
            GlideUtils.loadImageWithRatio(businessCardBean.logo, logoIv, 2, radio);
            // Product mode never offers unbinding: the button is hidden and the arrow shown.
            if (isProduct) {
                infoLl.setBackgroundResource(getCompanyInfoItemInProductBg(skin));
                setViewGone(unbindBtn, false);
                setViewGone(rightIv, true);
            } else {// 区分是得绑定还是未绑定查看
                infoLl.setBackgroundResource(getCompanyInfoItemInPersonalBg(skin));
                // In personal mode the unbind button replaces the arrow only when the card is
                // bound and can be unbound; otherwise the arrow is shown.
                if (bind && canUnbind) {// 已绑定，可以解绑
                    setViewGone(unbindBtn, true);
                    setUnbindStyle(skin, unbindBtn);
                    setViewGone(rightIv, false);
                } else {
                    setViewGone(unbindBtn, false);
                    setViewGone(rightIv, true);
                }
            }
        } else {
            // Without a card, a bound item shows the empty-state container, while an unbound one
            // shows the no-link text.
            infoLl.setVisibility(View.GONE);
            if (bind) {
                infoLayoutLl.setVisibility(View.VISIBLE);
                noLinkTv.setVisibility(View.GONE);
            } else {
                infoLayoutLl.setVisibility(View.GONE);
                noLinkTv.setVisibility(View.VISIBLE);
            }
        }
        // Personal pages use dark text on skins 1, 2 and 5, product pages only on 1 and 5. For
        // example, product skin 2 is not black style, so the name turns white and the white back
        // icon is rotated 180 degrees to point right.
        boolean blackStyle = !isProduct ? (skin == 1 || skin == 2 || skin == 5) : (skin == 1 || skin == 5);
        if (blackStyle) {
            nameTv.setTextColorRes(R.color.black_333333);
            rightIv.setImageResource(R.mipmap.ic_arrow_right_gray);
            rightIv.setRotation(0);
            // These no-link colors can still be overridden by the bind and product block below.
            noLinkTv.setTextColorRes(R.color.white);
            noLinkTv.setBackgroundResource(R.color.black_8000);
        } else {
            nameTv.setTextColorRes(R.color.white);
            rightIv.setImageResource(R.mipmap.ic_back_white);
            rightIv.setRotation(180);
        }
        // Skins 0, 1 and 6 are the ones for which product-mode no-link text is drawn white on
        // translucent black.
        boolean isWhite = skin == 0 || skin == 1 || skin == 6;
        // Worked cases: a personal unbound item always ends with dark text on translucent white. A
        // bound item keeps the colors set above. A product unbound item uses isWhite; for example,
        // skin 6 gives white on black_8000.
        if (!isProduct || bind) {
            if (!bind) {
                noLinkTv.setTextColorRes(R.color.black_333333);
                noLinkTv.setBackgroundResource(R.color.white_8fff);
            }
        } else {// 产品
            if (isWhite) {
                noLinkTv.setTextColorRes(R.color.white);
                noLinkTv.setBackgroundResource(R.color.black_8000);
            } else {
                noLinkTv.setTextColorRes(R.color.black_333333);
                noLinkTv.setBackgroundResource(R.color.white_8fff);
            }
        }
    }

    private static void setUnbindStyle(int skin, QMUIRoundButton unbindBtn) {
        int txtColor;
        int bgColor;
        // Skin 1 gets white on blue, skins 2 and 5 white on green, and any other skin blue text on
        // a pale blue background.
        switch (skin) {
            case 1:
                txtColor = R.color.white;
                bgColor = R.color.blue_0773f4;
                break;
            case 2:
            case 5:
                txtColor = R.color.white;
                bgColor = R.color.green_5b9836;
                break;
            default:
                txtColor = R.color.blue_0773f4;
                bgColor = R.color.blue_e6f1fe;
                break;
        }
        Resources res = unbindBtn.getResources();
        unbindBtn.setTextColor(res.getColor(txtColor, null));
        // setBgData takes a ColorStateList, so the color resource is loaded as one instead of as a
        // plain int.
        unbindBtn.setBgData(res.getColorStateList(bgColor, null));
    }

    /**
     * 根据booleanValue设置VISIBLE和GONE
     * @param view
     * @param booleanValue
     */
    public static void setViewGone(View view, boolean booleanValue) {
        // Unlike setViewVisibility, a null view is ignored here.
        if (view == null) return;
        view.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
    }

    private static void setSingLineAndEllipsizeEnd(TextView textView) {
        // Keeps long names and status texts on one line and cuts them with an ellipsis at the end.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void resetLibraryEmptyView(View emptyLayout) {
        // Expects the StatusLayoutManager empty layout ids. The image is resized to 260 by 200 dp,
        // and requestLayout is needed because the existing params object is changed in place.
        View imageView = emptyLayout.findViewById(R.id.iv_status_empty_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = DimenUtils.dip2px(260);
        layoutParams.height = DimenUtils.dip2px(200);
        imageView.requestLayout();
        TextView emptyTv = emptyLayout.findViewById(R.id.tv_status_empty_content);
        emptyTv.setTextColor(emptyTv.getResources().getColor(R.color.gray_42444a,null));
        // Clears the fake bold so the text draws at normal weight.
        emptyTv.getPaint().setFakeBoldText(false);
    }

    public static View getNormalLoadingLayout(Context context) {
        // Inflated with no parent and no layout params, so the caller supplies them when attaching
        // the view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.inflate_loading, null);
        ImageView iv = inflate.findViewById(R.id.iv_loading);
        Glide.with(context).load(R.mipmap.quan_toum).into(iv);
        return inflate;
    }

    public static int getCompanyArrowRes(int skin) {
        // Each skin from 1 to 6 has its own arrow; any other value gets the blue arrow.
        switch (skin) {
            case 1:
                return R.mipmap.ic_arrow_down_1;
            case 2:
                return R.mipmap.ic_arrow_down_2;
            case 3:
                return R.mipmap.ic_arrow_down_3;
            case 4:
                return R.mipmap.ic_arrow_down_4;
            case 5:
                return R.mipmap.ic_arrow_down_5;
            case 6:
                return R.mipmap.ic_arrow_down_6;
        }
        return R.mipmap.ic_arrow_down_blue;
    }

    public static int getCompanyBookTitleBgBySkin(int skin) {
        // Skins outside 1 to 6 get the generic title background.
        switch (skin) {
            case 1:
                return R.mipmap.bg_company_title1;
            case 2:
                return R.mipmap.bg_company_title2;
            case 3:
                return R.mipmap.bg_company_title3;
            case 4:
                return R.mipmap.bg_company_title4;
            case 5:
                return R.mipmap.bg_company_title5;
            case 6:
                return R.mipmap.bg_company_title6;
            default:
                return R.mipmap.bg_company_book_title;
        }
    }

    public static int getCompanyInfoItemInPersonalBg(int skin) {
        // Background for the company row on personal pages; used by setCompanyItemInfo when a card
        // is present.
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

    public static int getCompanyInfoItemInProductBg(int skin) {
        // Same as the personal version except skin 2, which returns a color resource instead of a
        // mipmap; setBackgroundResource accepts either kind.
        switch (skin) {
            case 1:
                return R.mipmap.bg_company_name1;
            case 2:
                return R.color.green_5b9836;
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

    public static int getCompanyPosterBySkin(int skin) {
        // Skin 1 maps to the mob7 image, and any value outside 1 to 6 gets bg_company_poster.
        switch (skin) {
            case 1:
                return R.mipmap.mob7haib_qiy_bg;
            case 2:
                return R.mipmap.mob2haib_qiy_bg;
            case 3:
                return R.mipmap.mob3haib_qiy_bg;
            case 4:
                return R.mipmap.mob4haib_qiy_bg;
            case 5:
                return R.mipmap.mob5haib_qiy_bg;
            case 6:
                return R.mipmap.mob6haib_qiy_bg;
            default:
                return R.mipmap.bg_company_poster;
        }
    }

    public static int getNormalEmptyView() {
        return R.layout.empty_view_normal;
    }

    public static String getPosterImageStrokeColor(int skinPos) {
        // Skins 1 and 2 share a value; skins 3, 6 and unknown values fall to the return after the
        // switch.
        switch (skinPos) {
            case 1:
            case 2:
                return "#FFFFFF";
            case 4:
                return "#E5693F";
            case 5:
                return "#FFA127";
        }
        return "#125CAA";
    }

    public static int getProductHeadViewBySkin(int skinPos) {
        // Skin 0 and any value outside 0 to 6 both give head_product_book.
        switch (skinPos) {
            case 0:
                return R.layout.head_product_book;
            case 1:
                return R.layout.head_product_book1;
            case 2:
                return R.layout.head_product_book2;
            case 3:
                return R.layout.head_product_book3;
            case 4:
                return R.layout.head_product_book4;
            case 5:
                return R.layout.head_product_book5;
            case 6:
                return R.layout.head_product_book6;
        }
        return R.layout.head_product_book;
    }

}
