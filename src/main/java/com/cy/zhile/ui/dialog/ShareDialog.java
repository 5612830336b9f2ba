/*
 * Bottom-sheet share menu for one link, offering WeChat moments, a WeChat friend, copying to the
 * clipboard, the system send intent, or cancel. Each sharing action calls addShareCount and then
 * dismisses; addShareCount reports the share through CompanyImageModel only when a model is
 * present. Type, id and url survive recreation through the saved-state bundle. On recreation the
 * WeChat api is rebuilt from the activity, and a model is recreated only for a nonzero type.
 */
package com.cy.zhile.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.Toasty;
import com.cy.zhile.R;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.company_image.CompanyImageModel;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.util.WxUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ShareDialog extends BottomSheetDialogFragment {

    private View contentView;
    private int type;
    private String id;
    private String url;
    private IWXAPI api;
    private CompanyImageModel model;

    public ShareDialog() {
    }

    /**
     * Leaves type at 0 and model null, so shares from this dialog are never counted.
     */
    public ShareDialog(String url, IWXAPI api) {
        this.url = url;
        this.api = api;
    }

    public ShareDialog(int type, String id, String url, IWXAPI api, CompanyImageModel model) {
        this.type = type;
        this.id = id;
        this.url = url;
        this.api = api;
        this.model = model;
    }
    /**
     * Type 1 gives the company page, 2 the product page, and any other value the personal page,
     * each built from id.
     */
    private String getUrl() {
        return type == 1 ? StringUtils.getCompanyBookUrl(id) : type == 2 ? StringUtils.getProductBookUrl(id) : StringUtils.getPersonalBookUrl(id);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            id = savedInstanceState.getString("id");
            url = savedInstanceState.getString("url");
            // The api object is not in the bundle, so it is rebuilt from the host activity.
            api = WxUtils.init(getActivity());
            if (type != 0) {
                // Only a nonzero type gets a model back, matching the two-argument constructor,
                // which leaves both at their defaults.
                model = new CompanyImageModel();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putString("id", id);
        outState.putString("url", url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_share, container, false);
        ButterKnife.bind(this, contentView);

        return contentView;
    }




    /**
     * 朋友圈
     */
    @OnClick(R.id.nb_circle_ShareDialog)
    public void circle() {
        WxUtils.shareToCircle(api, url);
        addShareCount();
        dismiss();
    }

    /**
     * 好友
     */
    @OnClick(R.id.nb_friends_ShareDialog)
    public void friends() {
        WxUtils.shareToFriend(api, url);
        addShareCount();

        dismiss();
    }
    @OnClick(R.id.tv_cancel_shareDialog)
    public void cancelDialog(){
        dismiss();
    }

    /**
     * Sends type and id to the share counter; the observer adds no handling of its own. The host
     * activity must be a BaseActivity, or the cast throws.
     */
    private void addShareCount() {
        if (null != model) {
            model.shareCountAdd(type, id, new ZLObserver<BaseEntry>((BaseActivity) getActivity()) {
            });
        }
    }

    /**
     * 复制
     */
    @OnClick(R.id.nb_copy_ShareDialog)
    public void copy() {
        addShareCount();
        ViewUtils.copyToClipboard(url);
        dismiss();
        Toasty.normal(getContext(), "网址已复制").show();
    }

    /**
     * 其他
     */
    @OnClick(R.id.nb_other_ShareDialog)
    public void other() {
        addShareCount();
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the bare url, sent as plain text.
        textIntent.putExtra(Intent.EXTRA_TEXT, url);
        textIntent.setType("text/plain");
        // Throws ActivityNotFoundException when no app handles plain-text sends.
        startActivity(textIntent);
        dismiss();
    }
}
