/*
 * Drives the company certificate screen. It loads the company's auth state first, then asks
 * whether a certificate was already claimed, and switches one RecyclerView between two adapters
 * that share a single inflated header (the certificate card) and footer (the action button). The
 * flow runs getAuthState, then checkCerPager on auth_status 2, then either alreadyGet or
 * noGetOrUpdate followed by getPagerInfo. Claiming renders the header card to a file on a
 * background thread, returns the path through EventBus to event on the main thread, uploads it
 * with imagePost, and ends with save, which reopens this screen.
 */
package com.cy.zhile.ui.vip.certificate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.utils.DateUtil;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.CheckCertificatePagerBean;
import com.cy.zhile.data.beans.CompanyAuthBean;
import com.cy.zhile.data.beans.GetCertificatePagerInfo;
import com.cy.zhile.data.beans.PhoneBean;
import com.cy.zhile.data.beans.Upload;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.net.ImagePostBaseModel;
import com.cy.zhile.net.ZLObserver;
import com.cy.zhile.net.personal_center.MyCollectModel;
import com.cy.zhile.net.personal_center.PersonalCenterModel;
import com.cy.zhile.net.vip.VipModel;
import com.cy.zhile.ui.dialog.BigImageDialog;
import com.cy.zhile.ui.dialog.CertificateVipRenewDialog;
import com.cy.zhile.ui.dialog.UpdateCertificateDialog;
import com.cy.zhile.ui.personal_center.FeedbackActivity;
import com.cy.zhile.ui.personal_center.company_certificate.CompanyAuthStateActivity;
import com.cy.zhile.ui.personal_center.company_certificate.CompanyUNCertificationActivity;
import com.cy.zhile.ui.vip.OpenVipActivity;
import com.cy.zhile.util.FileUtils;
import com.cy.zhile.util.GlideUtils;
import com.cy.zhile.util.QrUtils;
import com.cy.zhile.util.ScreenUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//领取证书页面
public class GetCertificateActivity extends BaseActivity {
    /**
     * Taken from the footer in initView rather than bound by ButterKnife. Its current text is the
     * state the click handler branches on, and that text is written only in alreadyGet and
     * getPagerInfo.
     */
    private Button btn_commit;
    /**
     * Each view is inflated once in initHeadFoot and moved between the two adapters. Every mode
     * switch removes both views from both adapters before adding them to the active one.
     */
    private View head, foot;
    private GetCertificateAdapter getCertificateAdapter;//未领取证书
    private GetCertificateSuccessAdapter getCertificateSuccessAdapter;//已领取证书
    /**
     * Visible only in claim mode. alreadyGet hides it and noGetOrUpdate shows it.
     */
    private View mTv_msg;

    private VipModel model;

    /**
     * Server path returned by imagePost, which save then sends as cert_path.
     */
    private String imgUrl;

    /**
     * checkEditIsNull fills these from the form, and checkCerPager fills them from stored data
     * once a certificate exists. getPagerInfo prefers them over server defaults when it builds the
     * form rows.
     */
    private String toAddress = "";
    private String toName = "";
    private String toPhone = "";
    private int refresh;//为1时可直接更新证书，否则需续费vip

    private BigImageDialog bigImageDialog;
    private UpdateCertificateDialog updateCertificateDialog;
    private CertificateVipRenewDialog certificateVipRenewDialog;
    private String service_phone;

    /**
     * Set by checkCerPager. The update and renew branches of the button read its end times, so
     * those branches assume a successful check has already run.
     */
    private CheckCertificatePagerBean pagerData;

    private ImageView iv_certificate;
    private View iv_zhang;
    private ImageView iv_code;
    private TextView tv_name, tv_code, tv_j_code, tv_type, tv_start_time, tv_end_time;

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    private View cl_img;
    private View emptyLayout;
    /**
     * QR code for the company page URL, built only when the auth response has a non-zero
     * business_id.
     */
    private Bitmap qrBm;

    /**
     * Retry for the error layout: it restarts the whole load from the auth state.
     */
    private class ErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getAuthState();
        }

    }

    public static void openActivity(Activity from) {
        from.startActivity(new Intent(from, GetCertificateActivity.class));
    }

    @Override
    protected void initView() {
        // The status manager wraps the list. Its empty layout covers companies that cannot claim
        // yet, and its error layout covers a failed auth request.
        statusLayoutManager = new StatusLayoutManager.Builder(rlv)
                .setEmptyLayout(R.layout.empty_certificate)
                .setErrorLayout(ViewUtils.getNormalLoadErrorLayout(getActivity(), new ErrorListener()))
                .build();

        emptyLayout = statusLayoutManager.getEmptyLayout();
        TextView tv1 = emptyLayout.findViewById(R.id.tv1);
        // Fills the empty-state hint, with its second part colored through an HTML font tag.
        tv1.setText(Html.fromHtml("您还未进行<font color = \"#FF7E16\">企业认证</font>"));

        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with no data and each holds its own ToAddressInfo. The claim form is
        // read back from getCertificateAdapter.
        getCertificateAdapter = new GetCertificateAdapter(null, new ToAddressInfo());
        getCertificateSuccessAdapter = new GetCertificateSuccessAdapter(null, new ToAddressInfo());


        // initHeadFoot must run before the footer lookup below. Creating the dialogs here also
        // lets getPagerInfo call certificateVipRenewDialog.setTvTime without a null check.
        initHeadFoot();
        initUpdateCerDialog();
        initNoUpdateDialog();

        btn_commit = foot.findViewById(R.id.btn_commit);
        //领取证书 or 更新证书
        btn_commit.setOnClickListener(v -> {
            // The branch is chosen by label. With the update label and refresh 1, the update
            // dialog shows the VIP end time. With any other refresh value, the renew dialog shows
            // the certificate end time instead.
            if (btn_commit.getText().equals("证书已过期请续费VIP")) {
                //续费vip
                OpenVipActivity.openActivity(this);
            } else if (btn_commit.getText().equals("更新证书")) {
                //更新证书
                if (refresh == 1) {
                    // Dialogs are rebuilt here only if they were never created.
                    if (updateCertificateDialog == null) {
                        initUpdateCerDialog();
                    }
                    updateCertificateDialog.setTvTime(pagerData.getVip_end_time());
                    updateCertificateDialog.show(getSupportFragmentManager(), "updateCertificateDialog");
                } else {
                    if (certificateVipRenewDialog == null) {
                        initNoUpdateDialog();
                    }
                    certificateVipRenewDialog.setTvTime(pagerData.getEnd_time());
                    certificateVipRenewDialog.show(getSupportFragmentManager(), "certificateVipRenewDialog");
                }
            } else {
                //领取证书
                if (checkEditIsNull())
                    return;
                // On claim, a cached is_vip of 3 stops the upload and shows the renew dialog with
                // the cached VIP end time formatted by DateUtil.
                if (UserUtil.getUserCache().getIs_vip() == 3) {
                    if (certificateVipRenewDialog == null) {
                        initNoUpdateDialog();
                    }
                    certificateVipRenewDialog.setTvTime(DateUtil.timeFormat((UserUtil.getUserCache().getVip_end_time()) + ""));
                    certificateVipRenewDialog.show(getSupportFragmentManager(), "certificateVipRenewDialog");
                    return;
                }
                // All checks passed, so the snapshot, upload and save chain starts.
                upLoadImg();
            }
        });
    }

    /**
     * Whatever the caller, the renew dialog's button always sends the user to OpenVipActivity.
     */
    private void initNoUpdateDialog() {
        certificateVipRenewDialog = new CertificateVipRenewDialog();
        certificateVipRenewDialog.setBtnClickListener(dialog -> {
            OpenVipActivity.openActivity(this);
        });
    }

    private void initUpdateCerDialog() {
        updateCertificateDialog = new UpdateCertificateDialog();
        // Confirming an update switches back to claim mode. getPagerInfo reloads the card, and its
        // success dismisses this loading dialog.
        updateCertificateDialog.setBtnClickListener(dialog -> {
            showLoadingDialog();
            noGetOrUpdate();
        });
    }

    /**
     * The loading dialog shown here is dismissed in event when SAVE_CERTIFICATE_PAGE arrives, and
     * imagePost then shows its own.
     */
    private void upLoadImg() {
        showLoadingDialog();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Writes the rendered card view to storage under the name prefix "CerP" and
                    // gets back the file path. This runs off the main thread, so the result goes
                    // out through EventBus instead of touching views.
                    String path = FileUtils.saveViewToSdCard(cl_img, "CerP");
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.SAVE_CERTIFICATE_PAGE, path));
                } catch (IOException e) {
                    e.printStackTrace();
                    // The literal "error" is posted in place of a path, and event treats it as a
                    // failed save.
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.SAVE_CERTIFICATE_PAGE, "error"));
                }
            }
        }.start();
    }

    //检查是否为空
    private boolean checkEditIsNull() {
        // Reads the claim form and copies it into the fields that save sends later. Name, phone
        // and address are checked in that order, and only the first empty one is toasted. A true
        // result means the claim must stop.
        ToAddressInfo info = getCertificateAdapter.getInfo();
        toAddress = info.getAddress();
        toName = info.getName();
        toPhone = info.getPhone();

        if (TextUtils.isEmpty(toName)) {
            showToast("请输入姓名");
            return true;
        }
        if (TextUtils.isEmpty(toPhone)) {
            showToast("请输入手机号");
            return true;
        }
        if (TextUtils.isEmpty(toAddress)) {
            showToast("请输入详细的收货地址");
            return true;
        }
        return false;
    }

    private void initHeadFoot() {
        // Inflated without a parent because each adapter attaches them later as its header and
        // footer.
        head = View.inflate(this, R.layout.head_certificate, null);
        foot = View.inflate(this, R.layout.footer_certificate, null);
        iv_code = head.findViewById(R.id.iv_code);

        iv_certificate = head.findViewById(R.id.iv_certificate);
        cl_img = head.findViewById(R.id.cl_img);
        tv_name = head.findViewById(R.id.tv_name);
        iv_zhang = head.findViewById(R.id.iv_zhang);
        tv_code = head.findViewById(R.id.tv_code);
        tv_j_code = head.findViewById(R.id.tv_j_code);
        tv_type = head.findViewById(R.id.tv_type);
        tv_start_time = head.findViewById(R.id.tv_start_time);
        tv_end_time = head.findViewById(R.id.tv_end_time);


        mTv_msg = foot.findViewById(R.id.tv_msg);
    }

    /**
     * Uploads the saved file. On success it keeps the returned server path and chains straight
     * into save, whose success dismisses the loading dialog.
     */
    private void imagePost(String data) {
        showLoadingDialog();
        ImagePostBaseModel model = new ImagePostBaseModel();//图片提交
        model.postImage(data, new ZLObserver<BaseEntry<Upload>>(this) {
            @Override
            protected void onSuccess(BaseEntry<Upload> response) {
                super.onSuccess(response);

                imgUrl = response.getData().getPath();
                save();
            }
        });
    }

    private void save() {
        // Request body keys: the recipient name goes under "author" and the phone under "mobile".
        HashMap<String, Object> map = new HashMap<>();
        map.put("address", toAddress);
        map.put("author", toName);
        map.put("mobile", toPhone);
        map.put("cert_path", imgUrl);
        model.saveCertificatePager(map, new ZLObserver<BaseEntry<String>>(this) {
            @Override
            protected void onSuccess(BaseEntry<String> response) {
                super.onSuccess(response);
                dismissLoadingDialog();
                //保存完成,刷新页面
                openActivity(getActivity());
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The model must exist before getAuthState, because its chain reaches checkCerPager and
        // getPagerInfo, which both use it.
        model = new VipModel();
        getAuthState();
        // Runs alongside getAuthState. service_phone stays unset, and the service dialog shows no
        // number, until this request returns.
        getPhone();//获取联系电话

    }

    //检查证书状态
    private void checkCerPager() {
        model.checkCertificatePager(new ZLObserver<BaseEntry<CheckCertificatePagerBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<CheckCertificatePagerBean> response) {
                super.onSuccess(response);
                pagerData = response.getData();
                // A cert_id of 0 means nothing has been claimed: the QR code is shown and claim
                // mode is built. Otherwise the stored recipient is copied into the fields, so a
                // later switch to claim mode through an update prefills the form.
                if (pagerData.getCert_id() == 0) {
                    iv_code.setVisibility(View.VISIBLE);

                    noGetOrUpdate();
                    ivPreview.setImageResource(R.mipmap.ic_get_certificate_preview);
                } else {
                    //设置获取地址信息(如果之前有填写，则直接填写)
                    iv_code.setVisibility(View.GONE);
                    toAddress = pagerData.getAddress();
                    toName = pagerData.getAuthor();
                    toPhone = pagerData.getPhone();
                    // In the claimed branch the loading dialog closes here. In the claim branch
                    // getPagerInfo closes it.
                    dismissLoadingDialog();
                    alreadyGet();
                    ivPreview.setImageResource(R.mipmap.lqzs_wdzs_butn);
                }
            }
        });
    }

    //已领取过证书
    private void alreadyGet() {
        mTv_msg.setVisibility(View.GONE);
        rlv.setAdapter(getCertificateSuccessAdapter);

        // Detaching from both adapters first keeps each shared view attached to one parent only.
        getCertificateAdapter.removeAllHeaderView();
        getCertificateAdapter.removeAllFooterView();
        getCertificateSuccessAdapter.removeAllHeaderView();
        getCertificateSuccessAdapter.removeAllFooterView();
        getCertificateSuccessAdapter.addHeaderView(head);
        getCertificateSuccessAdapter.addFooterView(foot);
        // The server's refresh flag is stored here, and the update branch of the button reads it.
        refresh = pagerData.getRefresh();
        btn_commit.setText("更新证书");

        // Any is_vip other than 2 overrides the label, so the update path cannot be reached for a
        // non-VIP user.
        if (UserUtil.getUserCache().getIs_vip() != 2) {
            btn_commit.setText("证书已过期请续费VIP");
        }
        // The list holds only five index strings, "0" to "4". The recipient data reaches the
        // adapter separately through setInfo.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        ToAddressInfo info = new ToAddressInfo();
        info.setName(pagerData.getAuthor());
        info.setPhone(pagerData.getPhone());
        info.setAddress(pagerData.getAddress());
        // A status of 1 maps to the pending-shipment label, and every other value maps to shipped.
        info.setState(pagerData.getStatus() == 1 ? "待发货" : "已发货");
        info.setTime(pagerData.getEnd_time());
        info.setOrder(pagerData.getOrder_num());

        getCertificateSuccessAdapter.setInfo(info);
        getCertificateSuccessAdapter.setList(list);
        GlideUtils.loadImagePlaceholder(getActivity(), pagerData.getCert_path(), iv_certificate);
        // In claimed mode the preview shows the server image URL. In claim mode getPagerInfo
        // replaces it with a bitmap of the rendered card.
        bigImageDialog = new BigImageDialog();
        bigImageDialog.setImageUrl(pagerData.getCert_path());

    }

    //未领取过证书
    private void noGetOrUpdate() {
        mTv_msg.setVisibility(View.VISIBLE);
        rlv.setAdapter(getCertificateAdapter);

        getCertificateSuccessAdapter.removeAllHeaderView();
        getCertificateSuccessAdapter.removeAllFooterView();
        getCertificateAdapter.removeAllHeaderView();
        getCertificateAdapter.removeAllFooterView();

        getCertificateAdapter.addHeaderView(head);
        getCertificateAdapter.addFooterView(foot);
        // The card text is fetched only after the adapters are swapped, so the header is already
        // attached when it is filled.
        getPagerInfo();
    }

    //获取证书内容
    private void getPagerInfo() {
        model.getCertificatePagerInfo(new ZLObserver<BaseEntry<GetCertificatePagerInfo>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GetCertificatePagerInfo> o) {
                super.onSuccess(o);
                dismissLoadingDialog();
                // The useful payload sits two levels down: the entry's data, then that bean's own
                // DataBean.
                GetCertificatePagerInfo.DataBean data = o.getData().getData();
                tv_name.setText(data.getBusiness_name());
                iv_certificate.setImageResource(R.mipmap.iv_auth_page3);
                iv_zhang.setVisibility(View.VISIBLE);
                tv_code.setText(data.getCer_code());
                tv_j_code.setText(data.getOrg_code());
                tv_type.setText(data.getBusiness_type());
                tv_end_time.setText(data.getEnd_time());
                tv_start_time.setText(data.getAuth_time());

                // Keeps the renew dialog's date in step with the certificate end time just loaded.
                certificateVipRenewDialog.setTvTime(data.getEnd_time());

                btn_commit.setText("领取证书");

                boolean noVip = false;
                if (UserUtil.getUserCache().getIs_vip() != 2) {
                    noVip = true;
                    btn_commit.setText("证书已过期请续费VIP");
                }

                List<GetCertificateInfo> list = new ArrayList<>();
                // Three rows: name, phone, address. Values already held win over the server's
                // contact name and mobile, and the address has no server fallback, so it starts
                // empty. Each row also gets the noVip flag.
                list.add(new GetCertificateInfo(TextUtils.isEmpty(toName) ? data.getAuth_person() : toName, noVip));
                list.add(new GetCertificateInfo(TextUtils.isEmpty(toPhone) ? data.getMobile() : toPhone, noVip));
                list.add(new GetCertificateInfo(TextUtils.isEmpty(toAddress) ? "" : toAddress, noVip));


                getCertificateAdapter.setNewInstance(list);


                //将view转为bitmap,生成大图
                cl_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        cl_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        bigImageDialog = new BigImageDialog();
                        bigImageDialog.setImageBitmap(FileUtils.saveViewToBitmap(cl_img));
                    }
                });

            }
        });
    }


    public void getAuthState() {
        showLoadingDialog();
        //获取认证状态
        new PersonalCenterModel().getCompanyAuth(new ZLObserver<BaseEntry<CompanyAuthBean>>(this) {
            @Override
            public void onError(Throwable e) {
                ivService.setVisibility(View.GONE);
                ivPreview.setVisibility(View.GONE);
                statusLayoutManager.showErrorLayout();
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseEntry<CompanyAuthBean> response) {
                super.onSuccess(response);
                dismissLoadingDialog();
                statusLayoutManager.showSuccessLayout();
                CompanyAuthBean bean = response.getData();

                //设置二维码
                if (bean.getBusiness_id() != 0) {
                    String url = StringUtils.getCompanyBookUrl(bean.getBusiness_id() + "");
                    qrBm = QrUtils.newQr(url);
                    iv_code.setImageBitmap(qrBm);
                } else {
                    iv_code.setImageResource(R.mipmap.ic_defalt_code);
                }


                int auth_status = bean.getAuth_status();
                //跳转到企业认证
                emptyLayout.findViewById(R.id.tv_rz).setOnClickListener(v -> {
                    if (auth_status == 0) {
                        //说明没有认证
                        CompanyUNCertificationActivity.openActivity(getActivity());
                    } else {
                        CompanyAuthStateActivity.openActivity(getActivity(), auth_status);
                    }

                    finish();
                });
                //只有认证状态为2时可以领取证书
                if (auth_status == 0 || auth_status == 1) {
                    dismissLoadingDialog();
                    ivService.setVisibility(View.GONE);
                    ivPreview.setVisibility(View.GONE);
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                if (auth_status == 2) {
                    ivService.setVisibility(View.VISIBLE);
                    ivPreview.setVisibility(View.VISIBLE);

                    checkCerPager();
                } else if (auth_status == 3) {
                    dismissLoadingDialog();
                    ivService.setVisibility(View.GONE);
                    ivPreview.setVisibility(View.GONE);
                    statusLayoutManager.showEmptyLayout();
                }
            }
        });
    }


    @OnClick({R.id.iv_preview, R.id.iv_service})
    public void onViewClicked(View view) {
        // The preview does nothing until bigImageDialog exists, which happens in alreadyGet or
        // after the layout pass in getPagerInfo.
        switch (view.getId()) {
            case R.id.iv_service://客服
                showCustomerServiceDialog();
                break;
            case R.id.iv_preview://预览
                if (bigImageDialog != null) {
                    bigImageDialog.show(getSupportFragmentManager(), "BigImageDialog");
                }
                break;
        }
    }

    private void getPhone() {
        new MyCollectModel().getPhone(new ZLObserver<BaseEntry<PhoneBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<PhoneBean> phoneBeanBaseEntry) {
                super.onSuccess(phoneBeanBaseEntry);
                // The service button is enabled only once the contact phone has arrived.
                ivService.setEnabled(true);
                //设置电话
                service_phone = phoneBeanBaseEntry.getData().getContact();
            }
        });

    }

    private void showCustomerServiceDialog() {
        //客服弹窗
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_customer_service, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(v).create();

        TextView tvPhone = v.findViewById(R.id.tv_phone);
        tvPhone.setText(service_phone);

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service_phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        TextView tvFeedback = v.findViewById(R.id.tv_Feedback);//投诉建议

        ImageView ivDismiss = v.findViewById(R.id.iv_dismiss);//取消
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.openActivity(getActivity());//投诉建议
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
        // Width is three quarters of the screen in integer math, for example 1080 / 4 * 3 = 810.
        // It is set after show(), once the dialog window exists.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        // REFRESH_USERINFO re-runs the certificate check, and SAVE_CERTIFICATE_PAGE carries either
        // the saved file path or "error".
        switch (event.getEvent()) {
            case REFRESH_USERINFO:
                checkCerPager();
                break;
            case SAVE_CERTIFICATE_PAGE:
                // The snapshot's loading dialog is closed first, because imagePost opens a new one
                // for the upload.
                dismissLoadingDialog();
                String data = (String) event.getData();
                if (data.equals("error")) {
                    showToast("证书上传失败");
                    return;
                }
                imagePost(data);
                break;
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_certificate;
    }

}
