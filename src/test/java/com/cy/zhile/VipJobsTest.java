/*
 * Drives the VIP purchase, the business-card gift, the enterprise certificate, QR scanning and
 * incoming links end to end under Robolectric against the test server in `server`. Most tests
 * first prepare their user on the server directly, mostly through approvedMember (certification
 * passed and a paid order confirmed), then start MainActivity and follow each started screen with
 * next(). What the app sent is checked by reading the user's server rows back through mine().
 * Payment answers are pushed through the WeChat SDK's message channel, scans go through the
 * capture screen's form, and links arrive as VIEW intents either at the running MainActivity or at
 * the exported activity the manifest resolves.
 */
package com.cy.zhile;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.find_cooperation.CompanyRvAdapter;
import com.cy.zhile.ui.find_cooperation.SearchResultActivity;
import com.cy.zhile.ui.launch.LaunchActivity;
import com.cy.zhile.ui.login.EmptyActivity;
import com.cy.zhile.ui.personal_center.ScanResultActivity;
import com.cy.zhile.ui.vip.OpenVipActivity;
import com.cy.zhile.ui.vip.VipDialogActivity;
import com.cy.zhile.ui.vip.VipMangeActivity;
import com.cy.zhile.ui.vip.business_card.BusinessCardEditAddressActivity;
import com.cy.zhile.ui.vip.business_card.BusinessCardGetSuccessActivity;
import com.cy.zhile.ui.vip.business_card.GetBusinessCardActivity;
import com.cy.zhile.ui.vip.business_card.GetBusinessCardEditInfoActivity;
import com.cy.zhile.ui.vip.certificate.GetCertificateActivity;
import com.cy.zhile.util.SpUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.util.TimeUtil;
import com.cy.zhile.util.WxUtils;
import com.cy.zhile.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.Collections;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.DecodeHintType;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying VIP, the business-card gift, the enterprise certificate, the QR scan
 * and deep links, from the app's start against the replacement server.
 */
public class VipJobsTest extends JobTest {

    private static String text(View root, int id) {
        // Works under any root, such as a decor view, a fragment's view or a RecyclerView, because
        // findViewById searches the whole subtree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity activity) {
        // The decor view holds both the activity's content and any fragments shown in it, so ids
        // from either can be found from it.
        return activity.getWindow().getDecorView();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Moves the looper's clock on (the screens wait 500 ms after a payment). */
    private static void later(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then, so work
        // posted with a delay of 500 ms runs.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The user waits a second: NoDoubleClickUtils drops taps less than a second apart on the wall clock. */
    private static void aSecondLater() {
        long start = System.currentTimeMillis();
        // Moving the looper's clock does not move System.currentTimeMillis, so this polls the real
        // clock through waitFor until at least 1000 ms have passed.
        waitFor("a second", () -> System.currentTimeMillis() - start >= 1000);
    }

    /** The user's rows of a server table. */
    private static List<JsonObject> mine(String table, String mobile) {
        // The user must exist on the server. Rows keep the server's order, so get(0) is the user's
        // first row in the table.
        int id = server.user(mobile).get("id").getAsInt();
        return server.rows(table).stream().filter(r -> r.get("user_id").getAsInt() == id).collect(Collectors.toList());
    }

    private static String company(int id) {
        // Gives the name of the business_cards row with that id, and throws NoSuchElementException
        // when no row has it.
        return server.rows("business_cards").stream().filter(c -> c.get("id").getAsInt() == id).findFirst().get().get("name").getAsString();
    }

    /** Signs in a user whose certification the operator passed (company book auto-created) and who paid a year of VIP. */
    private String approvedMember(String mobile, String company) throws Exception {
        // The token returned by signIn is used to call the API directly. Certification is
        // submitted and passed before the year order, product 1, is created and confirmed as paid.
        String token = signIn(mobile).getToken();
        api(token, "Users/userapprove", "business_name", company, "license_pic", server.baseUrl() + "files/seed_licence.png",
                "industry_first", "3", "industry_sec", "302", "auth_person", "王小明", "auth_phone", mobile);
        server.reviewCertification(mobile, true, "");
        api(token, "Order/orderCreate", "pay_type", "alipay", "product_id", "1");
        assertTrue(server.confirmPayment(server.lastOrderNo()));
        return token;
    }

    /** Opens tab 4 (personal centre) and waits until it shows the user. */
    private View personalCentre(MainActivity main) {
        click(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(4));
        // The fragment is looked up by its tag, and a non-empty second line shows that the user
        // has loaded into it.
        View root = main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_4").getView();
        waitFor("personal centre", () -> text(root, R.id.tv_msg2).length() > 0);
        return root;
    }

    /** From the start: the personal centre's 会员中心. */
    private VipMangeActivity vipCentre() {
        MainActivity main = startMain();
        click(personalCentre(main).findViewById(R.id.lly_memberManage_PersonalCenterFragment));
        // Enters the VIP centre through the personal centre entry, as a user would.
        return next(main, VipMangeActivity.class);
    }

    /** The next screen started from an activity, system screens (permission requests) skipped; null if none. */
    private static Intent nextScreen(Activity from) {
        // Permission requests are started without a component, so they are skipped. The queue is
        // consumed as it goes, and null comes back once it is empty.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** A view of a list's header or footer (bound or not); null before the list has them. */
    private static TextView inList(RecyclerView list, int id) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Without an adapter or a header there is nothing to search, so null comes back and the
        // callers' waits keep polling.
        if (adapter == null || !adapter.hasHeaderLayout()) {
            return null;
        }
        View found = adapter.getHeaderLayout().findViewById(id);
        // The header is searched first and the footer only when the header lacks the id. When
        // there is no footer, the header's null result is returned as it is.
        return (TextView) (found != null || !adapter.hasFooterLayout() ? found : adapter.getFooterLayout().findViewById(id));
    }

    /** Waits until the view shows text (list headers and footers, or screens behind a loading layout, come later). */
    private static void waitShown(Supplier<View> view, String text) {
        // The supplier is called on each poll, because the view may not exist yet and may be
        // replaced when the list rebinds.
        waitFor(text, () -> view.get() != null && text.contentEquals(((TextView) view.get()).getText()));
    }

    /** The item view at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling lets layout bind a holder for that position. Before that,
        // findViewHolderForAdapterPosition returns null for a row off screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** WeChat's answer to a payment, sent as WeChat sends it (the SDK's channel) to WXPayEntryActivity. */
    private static void wxPayAnswer(int errCode) {
        // Built like the login answer, but with targetClassName set so the message goes to
        // WXPayEntryActivity. The started intent is taken from the queue at once rather than
        // awaited.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + WxUtils.APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // idle() lets the payment screen act on the answer before the test reads toasts.
        idle();
    }

    /** The scanner that from just opened reads text: typed into the stand-in's field, then 确定; its answer goes back to from. */
    private static void scan(Activity from, String text) {
        // The next screen must be CaptureActivity. The first child of its content is a form whose
        // child 0 takes the text and whose child 1 confirms it.
        Intent intent = nextScreen(from);
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText(text);
        click(form.getChildAt(1));
        // The capture screen's result code and result intent are handed back to `from`, paired
        // with the intent that started the scan, just as the system would return the result.
        shadowOf(from).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
    }

    /** A MobLink scene (a VIEW intent) delivered to the running MainActivity. */
    private static void deepLink(MainActivity main, String scene) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zhile://com.cy.zhile" + scene)).setClass(main, MainActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, view);
        idle();
    }

    /** The text of the QR code in a PNG, read as a scanner does: with the local binarizer, else the global one. */
    private static String qr(byte[] png) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
        // getRGB with a row stride equal to the width gives one ARGB int per pixel, row after row,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels);
        // TRY_HARDER makes the reader spend more time looking for the code.
        Map<DecodeHintType, Boolean> hints = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (FormatException | ChecksumException | NotFoundException e) {
            // Only when the local binarizer finds nothing or misreads does the global-histogram
            // binarizer get a second try. If that try fails too, its exception reaches the test.
            return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
        }
    }

    @Test
    public void buyVipInPersonalCentre() {
        String mobile = "13800150001";
        signIn(mobile);
        MainActivity main = startMain();
        View centre = personalCentre(main);
        // A signed-in user who is not a member sees the VIP hint in the personal centre's second
        // line.
        assertEquals(main.getString(R.string.vip_hint), text(centre, R.id.tv_msg2));
        click(centre.findViewById(R.id.lly_memberManage_PersonalCenterFragment));
        OpenVipActivity open = next(main, OpenVipActivity.class);
        waitForText(root(open), R.id.btn_open_vip, "支付￥998开通VIP");
        RecyclerView banner = open.findViewById(R.id.rlv_auto);
        waitFor("banner", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() > 0);
        click(open.findViewById(R.id.btn_open_vip));
        // Without the agreement ticked, only a toast appears and no order is created on the
        // server.
        assertEquals("请阅读并同意知了会员服务协议", lastToast());
        assertEquals(0, mine("orders", mobile).size());

        // Alipay (the real SDK, no Alipay app here) answers unpaid: an open order, no membership.
        click(open.findViewById(R.id.cb_agreement));
        click(open.findViewById(R.id.rl_ali));
        click(open.findViewById(R.id.btn_open_vip));
        waitFor("Alipay's answer", () -> lastToast().startsWith("支付失败"));
        // The Alipay order exists on the server but stays unpaid: its status is 0.
        assertEquals(0, mine("orders", mobile).get(0).get("status").getAsInt());
        // WeChat Pay: WeChat is not installed (no order, the notice screen), or it answers cancelled.
        click(open.findViewById(R.id.rl_wx));
        click(open.findViewById(R.id.btn_open_vip));
        // Without WeChat installed, the app opens the notice screen instead of creating an order,
        // so the user still has one order after the cancelled answer.
        assertEquals("检测到您没有安装微信", text(root(next(open, EmptyActivity.class)), R.id.tv_msg));
        wxPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(lastToast().startsWith("支付失败"));
        assertEquals(1, mine("orders", mobile).size());
        // is_vip is 1 before any paid order and becomes 2 once a payment is confirmed, as checked
        // below.
        assertEquals(1, server.user(mobile).get("is_vip").getAsInt());

        // The payment confirmed on the server, then WeChat's success answer: the user is reloaded.
        assertTrue(server.confirmPayment(server.lastOrderNo()));
        wxPayAnswer(BaseResp.ErrCode.ERR_OK);
        // The success answer only acts after the 500 ms delay, so the looper's clock is moved on
        // before the toast is read.
        later(500);
        assertEquals("支付成功", lastToast());
        waitFor("the user reloaded", open::isFinishing);
        VipMangeActivity manage = next(open, VipMangeActivity.class);
        JsonObject user = server.user(mobile);
        assertEquals(2, user.get("is_vip").getAsInt());
        // The end time shown comes from the server's vip_end_time, formatted with TimeUtil.
        assertEquals("会员到期时间：" + TimeUtil.getDateToString(user.get("vip_end_time").getAsLong()), text(root(manage), R.id.tv_time));
    }

    @Test
    public void buyVipInSearchDialog() {
        String mobile = "13800150002";
        signIn(mobile);
        MainActivity main = startMain();
        // getRootView() reaches the window's root, from which the search head's views are found.
        View head = main.findViewById(R.id.lly_searchTypeGroup_FindCooperationHead).getRootView();
        ((TextView) head.findViewById(R.id.et_search_FindCooperationHead)).setText("科技");
        click(head.findViewById(R.id.iv_searchBtn_FindCooperationHead));
        SearchResultActivity search = next(main, SearchResultActivity.class);
        CompanyRvAdapter results = (CompanyRvAdapter) ((RecyclerView) search.findViewById(R.id.rv_SearchResultActivity)).getAdapter();
        // Child 0 of the results list's footer is the button that offers VIP when the listing is
        // cut short; it opens VipDialogActivity.
        click(results.getFooterLayout().getChildAt(0));
        VipDialogActivity dialog = next(search, VipDialogActivity.class);
        assertEquals("共享庞大企业库\n您想要了解的企业信息，这里全都有！", text(root(dialog), R.id.tv_msg));
        waitForText(root(dialog), R.id.tv_submit, "支付￥998开通VIP");
        RecyclerView banner = dialog.findViewById(R.id.rlv_auto);
        waitFor("banner", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() > 0);
        click(dialog.findViewById(R.id.tv_submit));
        assertEquals("请阅读并同意云帆会员服务协议", lastToast());

        // Row 1 of the plan list is the second plan. Choosing it changes the price on the button
        // from 998 to 298, and the order then carries product_id 2.
        click(row(dialog.findViewById(R.id.rlv_vip_term), 1));
        assertEquals("支付￥298开通VIP", text(root(dialog), R.id.tv_submit));
        click(dialog.findViewById(R.id.checkbox_agreement));
        click(dialog.findViewById(R.id.rl_ali));
        click(dialog.findViewById(R.id.tv_submit));
        waitFor("Alipay's answer", () -> lastToast().startsWith("支付失败"));
        JsonObject order = mine("orders", mobile).get(0);
        assertEquals(2, order.get("product_id").getAsInt());
        assertEquals("alipay", order.get("pay_type").getAsString());
        assertEquals(1, server.user(mobile).get("is_vip").getAsInt());
        assertTrue(results.hasFooterLayout());

        // The Alipay order is confirmed paid on the server, then WeChat's success answer is sent.
        // After the delay the dialog closes, the user is a member, and the search list drops its
        // footer.
        assertTrue(server.confirmPayment(order.get("order_no").getAsString()));
        wxPayAnswer(BaseResp.ErrCode.ERR_OK);
        later(500);
        waitFor("the user reloaded", dialog::isFinishing);
        assertEquals(2, server.user(mobile).get("is_vip").getAsInt());
        assertTrue(!results.hasFooterLayout()); // the search lists on as for a member
    }

    @Test
    public void claimBusinessCardGift() throws Exception {
        String mobile = "13800150003";
        approvedMember(mobile, "上海星河贸易");
        VipMangeActivity manage = vipCentre();
        click(manage.findViewById(R.id.cl_get_business_card));
        GetBusinessCardActivity gifts = next(manage, GetBusinessCardActivity.class);
        RecyclerView list = gifts.findViewById(R.id.rlv);
        // The count of 3 is the header plus the two gifts of the year plan.
        waitFor("the gifts", () -> list.getAdapter().getItemCount() == 3); // header + the year plan's 2 gifts
        assertEquals("尊贵的VIP用户", text(list, R.id.tv_msg));
        assertEquals("您有2份名片定制礼包待领取", text(list, R.id.tv_num));
        // Row 0 is the header, so row 1 is the first gift.
        click(row(list, 1).findViewById(R.id.btn_next));

        GetBusinessCardEditInfoActivity info = next(gifts, GetBusinessCardEditInfoActivity.class);
        waitFor("the company card", () -> info.findViewById(R.id.ll_company).getVisibility() == View.VISIBLE);
        // The approved company's name is shown on the company card once it becomes visible.
        assertEquals("上海星河贸易", text(root(info), R.id.tv_company_name2));
        click(info.findViewById(R.id.btn_next));
        // The form refuses to go on without a name and says so in a toast.
        assertEquals("请输入姓名", lastToast());
        type(info, R.id.et_name, "王小明");
        type(info, R.id.et_job, "销售经理");
        type(info, R.id.et_company_name, "上海星河贸易");
        type(info, R.id.et_phone, mobile);
        type(info, R.id.et_address, "上海市浦东新区世纪大道1号");
        // The card preview follows the typed fields.
        assertEquals("王小明", text(root(info), R.id.tv_name)); // the card preview
        click(info.findViewById(R.id.btn_next));

        BusinessCardEditAddressActivity address = next(info, BusinessCardEditAddressActivity.class);
        type(address, R.id.et_name, "李收货");
        type(address, R.id.et_phone, "13900000001");
        type(address, R.id.et_address, "北京市朝阳区建国路8号");
        click(address.findViewById(R.id.btn_next));
        waitFor("the claim", address::isFinishing);
        BusinessCardGetSuccessActivity done = next(address, BusinessCardGetSuccessActivity.class);
        waitForText(root(done), R.id.tv_state, "待发货");
        // The server's receive_cards row holds the card details and the delivery contact. The
        // success screen shows its order number and delivery address.
        JsonObject card = mine("receive_cards", mobile).get(0);
        assertEquals("王小明 销售经理 上海星河贸易", card.get("name").getAsString() + " " + card.get("duty").getAsString()
                + " " + card.get("company").getAsString());
        assertEquals("李收货 13900000001", card.get("to_name").getAsString() + " " + card.get("to_mobile").getAsString());
        assertEquals("订单号：" + card.get("order_num").getAsString(), text(root(done), R.id.tv_order_num));
        assertEquals("北京市朝阳区建国路8号", text(root(done), R.id.tv_address));
        // `list` belongs to the gift screen behind, which reloads to show one gift left.
        waitForText(list, R.id.tv_num, "您有1份名片定制礼包待领取"); // the list reloads
    }

    @Test
    public void lapsedMemberSeesGiftsExpired() throws Exception {
        String mobile = "13800150004";
        approvedMember(mobile, "上海月光贸易");
        // The membership is ended on the server after purchase, so the centre shows the renewal
        // message instead of an end date.
        server.expireMembership(mobile);
        VipMangeActivity manage = vipCentre();
        assertEquals("会员已过期为保障权益请及时续费", text(root(manage), R.id.tv_time));
        click(manage.findViewById(R.id.cl_get_business_card));
        GetBusinessCardActivity gifts = next(manage, GetBusinessCardActivity.class);
        RecyclerView list = gifts.findViewById(R.id.rlv);
        waitFor("the gifts", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("您的VIP已过期，名片礼包均已失效", text(list, R.id.tv_msg));
        // Every gift row's button reads "已失效" instead of letting the gift be claimed.
        assertEquals("已失效", text(row(list, 1), R.id.btn_next));
        // Tapping the count line in the header leads to OpenVipActivity to renew.
        click(list.findViewById(R.id.tv_num));
        next(gifts, OpenVipActivity.class);
    }

    @Test
    @Config(qualifiers = "xxhdpi") // a certificate picture large enough to read its QR code back
    public void claimEnterpriseCertificate() throws Exception {
        String mobile = "13800150005";
        approvedMember(mobile, "广州云帆科技");
        VipMangeActivity manage = vipCentre();
        click(manage.findViewById(R.id.cl_get_certificate));
        GetCertificateActivity cert = next(manage, GetCertificateActivity.class);
        RecyclerView list = cert.findViewById(R.id.rlv);
        // The header is built after the approval loads. Its code must be the certificate_code of
        // the user's approvals row.
        waitShown(() -> inList(list, R.id.tv_name), "广州云帆科技");
        assertEquals("领取证书", inList(list, R.id.btn_commit).getText().toString());
        assertEquals(mine("approvals", mobile).get(0).get("certificate_code").getAsString(), inList(list, R.id.tv_code).getText().toString());
        // Rows 1 and 2 come filled with the approval's person and phone, and row 3, the address,
        // is empty, so committing asks for it.
        assertEquals("王小明", text(row(list, 1), R.id.et_content));
        assertEquals(mobile, text(row(list, 2), R.id.et_content));
        click(inList(list, R.id.btn_commit));
        assertEquals("请输入详细的收货地址", lastToast());

        ((TextView) row(list, 3).findViewById(R.id.et_content)).setText("广州市天河区体育西路1号");
        click(inList(list, R.id.btn_commit));
        waitFor("the certificate saved", cert::isFinishing);
        JsonObject saved = mine("certificates", mobile).get(0);
        assertEquals("王小明 广州市天河区体育西路1号", saved.get("author").getAsString() + " " + saved.get("address").getAsString());
        // The uploaded certificate picture carries the QR code of the company book.
        String path = saved.get("cert_path").getAsString();
        int book = mine("business_cards", mobile).get(0).get("id").getAsInt();
        assertEquals(StringUtils.getCompanyBookUrl(book + ""), qr(server.file(path.substring(path.lastIndexOf('/') + 1))));

        // The certificate screen opened another certificate screen, which now offers an update,
        // shows the saved address in row 3 and the delivery state in row 5.
        RecyclerView rows = next(cert, GetCertificateActivity.class).findViewById(R.id.rlv);
        waitShown(() -> inList(rows, R.id.btn_commit), "更新证书");
        assertEquals("广州市天河区体育西路1号", text(row(rows, 3), R.id.tv_right));
        assertEquals("待发货", text(row(rows, 5), R.id.tv_state));
    }

    @Test
    public void updateCertificateOrRenew() throws Exception {
        String mobile = "13800150006";
        // A certificate is seeded through the API with a seed picture, so the screen opens in its
        // update state.
        String token = approvedMember(mobile, "深圳远航物流");
        api(token, "Users/CertificateSave", "address", "深圳市南山区科技园1栋", "author", "王小明", "mobile", mobile,
                "cert_path", server.baseUrl() + "files/seed_cert.png");
        VipMangeActivity manage = vipCentre();
        click(manage.findViewById(R.id.cl_get_certificate));
        GetCertificateActivity cert = next(manage, GetCertificateActivity.class);
        RecyclerView list = cert.findViewById(R.id.rlv);
        waitShown(() -> inList(list, R.id.btn_commit), "更新证书");
        click(inList(list, R.id.btn_commit));
        DialogFragment update = (DialogFragment) cert.getSupportFragmentManager().findFragmentByTag("updateCertificateDialog");
        String vipEnd = TimeUtil.getDateToString(server.user(mobile).get("vip_end_time").getAsLong());
        // The update dialog shows the certificate's validity as the member's end time from the
        // server.
        assertEquals("证书有效期：" + vipEnd, text(update.getView(), R.id.tv_time));
        // The dialog's right button switches the screen back to the edit form, prefilled with the
        // saved address.
        click(update.getView().findViewById(R.id.tv_rightBtn_NormalDialog));
        waitShown(() -> inList(list, R.id.btn_commit), "领取证书");
        TextView address = row(list, 3).findViewById(R.id.et_content);
        assertEquals("深圳市南山区科技园1栋", address.getText().toString());
        address.setText("深圳市福田区深南大道2号");
        click(inList(list, R.id.btn_commit));
        waitFor("the certificate updated", cert::isFinishing);
        List<JsonObject> saved = mine("certificates", mobile);
        // Still exactly one row, so the update replaced the saved certificate and did not add one.
        // Its cert_path now points at an uploaded file instead of the seed picture.
        assertEquals(1, saved.size());
        assertEquals("深圳市福田区深南大道2号", saved.get(0).get("address").getAsString());
        assertTrue(saved.get(0).get("cert_path").getAsString().contains("/files/u"));

        // The membership ends while the app still holds the member: updating asks for a renewal.
        server.expireMembership(mobile);
        // The new certificate screen still holds the member from before expiry, so it again offers
        // an update.
        GetCertificateActivity again = next(cert, GetCertificateActivity.class);
        RecyclerView rows = again.findViewById(R.id.rlv);
        waitShown(() -> inList(rows, R.id.btn_commit), "更新证书");
        click(inList(rows, R.id.btn_commit));
        DialogFragment renew = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("certificateVipRenewDialog");
        String ended = TimeUtil.getDateToString(server.user(mobile).get("vip_end_time").getAsLong());
        // The renewal dialog shows the ended date, and its button leads to OpenVipActivity.
        assertEquals("证书有效期：" + ended, text(renew.getView(), R.id.tv_time));
        click(renew.getView().findViewById(R.id.btn));
        next(again, OpenVipActivity.class);
    }

    @Test
    public void scanQrCode() {
        signIn("13800150007");
        MainActivity main = startMain();
        View centre = personalCentre(main);
        // The company-book share link for id 2 is scanned twice below.
        String link = StringUtils.getCompanyBookUrl("2");
        // Text that is no share link goes to the result screen.
        aSecondLater();
        click(centre.findViewById(R.id.iv_scan_PersonalCenterFragment));
        scan(main, "会议室WiFi密码12345678");
        ScanResultActivity result = next(main, ScanResultActivity.class);
        // Text that is no link reaches ScanResultActivity. Child 1 of its root view shows the
        // not-recognised message.
        assertEquals("未识别到有效的二维码", ((TextView) ((ViewGroup) result.mView).getChildAt(1)).getText().toString());

        // The result screen's own scan: a share link opens its company book.
        aSecondLater();
        click(result.findViewById(R.id.btn_scan));
        scan(result, link);
        CompanyBookViewActivity book = next(result, CompanyBookViewActivity.class);
        // The book screen shows the name from the server's business_cards row 2.
        waitShown(() -> book.findViewById(R.id.tv_name_CompanyBookViewActivity), company(2));
        // So does a share link scanned in the personal centre.
        aSecondLater();
        click(centre.findViewById(R.id.iv_scan_PersonalCenterFragment));
        scan(main, link);
        // Scanned from the personal centre, the link opens the book with its id passed as the
        // COMPANY_ID extra.
        assertEquals("2", next(main, CompanyBookViewActivity.class).getIntent().getStringExtra("COMPANY_ID"));
    }

    @Test
    public void deepLinksOpenScreensOnlyWhenLoggedIn() {
        SpUtils.saveFirstOpenFalse(); // privacy agreed, nobody logged in
        MainActivity guest = startMain();
        deepLink(guest, "/zhiliaoApp/business?source_id=2");
        // For a guest the link opens nothing: no screen with a component was started.
        assertNull(nextScreen(guest));

        signIn("13800150008");
        MainActivity main = startMain();
        deepLink(main, "/zhiliaoApp/business?source_id=2");
        CompanyBookViewActivity book = next(main, CompanyBookViewActivity.class);
        // Once signed in, a business link opens the company book for its source_id.
        waitShown(() -> book.findViewById(R.id.tv_name_CompanyBookViewActivity), company(2));
        deepLink(main, "/zhiliaoApp/IndustryCircle");
        // The IndustryCircle link starts no screen; it selects tab 2 of the running MainActivity.
        assertTrue(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(2).isSelected());
    }

    @Test
    public void aShareLinkFromOutsideStartsOrRaisesTheAppAndOpensItsScreen() throws Exception {
        signIn("13800150009");
        // Cold: the link starts the app; the book opens once the home page is up.
        MainActivity main = next(next(fromOutside("/zhiliaoApp/business?source_id=2"), LaunchActivity.class), MainActivity.class);
        CompanyBookViewActivity book = next(main, CompanyBookViewActivity.class);
        waitShown(() -> book.findViewById(R.id.tv_name_CompanyBookViewActivity), company(2));
        // Running: the link brings the app back to the front, where it is handed over.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        fromOutside("/zhiliaoApp/IndustryCircle");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
        assertTrue(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(2).isSelected());
    }

    /** A share link opened from outside the app as a browser opens it: in the exported screen that the manifest gives it. */
    @SuppressWarnings("unchecked")
    private static Activity fromOutside(String scene) throws Exception {
        // StringUtils.BASE_URL plus the scene, with the BROWSABLE category, is the form a browser
        // sends.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.BASE_URL + scene)).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY makes the package manager resolve the intent through the manifest's
        // intent filters. The activity it picks must be exported for an outside app to start it.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertTrue(target.exported);
        // The class named in the manifest is loaded by name and built with the link intent, so the
        // test runs whatever screen the manifest routes the link to.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(target.name), view.setClassName(target.packageName, target.name)).setup().get();
    }
}
