/*
 * Robolectric tests that drive the app from its launch and main screens through the personal
 * centre, message centre, feedback form, company certification and agreement pages. They check
 * both what each screen shows and the rows the test server records. Each test signs in its own
 * mobile number, and server rows are narrowed to that user through userId, so one test's messages,
 * uploads or approvals are read apart from another's. Navigation goes through opens, which taps a
 * view with the double-click guard reset by tap and then builds the activity that the tap started.
 * Pictures come from gallery, which fills the static list the Gallery provider serves under the
 * media authority; each test that uses it calls it before starting the app, and pickInAlbum then
 * ticks them in the Album screen.
 */
package com.cy.zhile;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.ui.circle.HotTopicDetailActivity;
import com.cy.zhile.ui.company.personal_book.NewPersonalBookActivity;
import com.cy.zhile.ui.launch.GuideActivity;
import com.cy.zhile.ui.launch.LaunchActivity;
import com.cy.zhile.ui.login.LoginActivity;
import com.cy.zhile.ui.personal_center.FeedbackActivity;
import com.cy.zhile.ui.personal_center.JoinTopicActivity;
import com.cy.zhile.ui.personal_center.company_certificate.CompanyAuthStateActivity;
import com.cy.zhile.ui.personal_center.company_certificate.CompanyCertificationEditInfoActivity;
import com.cy.zhile.ui.personal_center.company_certificate.CompanyUNCertificationActivity;
import com.cy.zhile.ui.personal_center.customer_contacts.CustomerContactsActivity;
import com.cy.zhile.ui.personal_center.msg_center.MessageActivity;
import com.cy.zhile.ui.personal_center.msg_center.MessageDetailActivity;
import com.cy.zhile.ui.personal_center.setting.SetUpActivity;
import com.cy.zhile.ui.vip.OpenVipActivity;
import com.cy.zhile.ui.vip.VipMangeActivity;
import com.cy.zhile.ui.web.WebActivity;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.widget.NavigationBarButton;
import com.cy.zhile.widget.TitleLayout;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre, messages, feedback, company certification and
 * the agreement pages, from the app's start against the replacement server.
 */
public class CentreJobsTest extends JobTest {

    /**
     * Checks the signed-in user's name, company line, VIP hint, the three hot topics and the
     * unread icon, then walks every centre entry to the screen it opens. Finally it expires the
     * membership on the server and checks that the same entry leads elsewhere.
     */
    @Test
    public void personalCentreShowsTheUserAndOpensEachEntry() throws Exception {
        String mobile = "13915150001";
        signIn(mobile);
        // The kept controller is needed further down, where the main screen is paused and resumed
        // to make the centre reload.
        ActivityController<MainActivity> app = startMainKept();
        MainActivity main = app.get();
        View centre = centre(main);
        // Waiting on the name first means the profile has arrived before the company line and VIP
        // hint are read with plain assertions.
        waitForText(centre, R.id.tv_name_PersonalCenterFragment, "用户0001");
        assertEquals("所在公司：暂无公司", text(centre, R.id.tv_company_name));
        assertEquals(main.getString(R.string.vip_hint), text(centre, R.id.tv_msg2));
        RecyclerView topics = centre.findViewById(R.id.rv_hotTopic_PersonalCenterFragment);
        waitFor("hot topics", () -> topics.getAdapter().getItemCount() == 3);
        assertEquals("# 中小企业该不该自建销售团队？", text(row(topics, 0), R.id.tv_title));
        ViewGroup nav = centre.findViewById(R.id.lly_middleNavigationBarGroup_PersonalCenterFragment);
        // Child 3 of the middle bar is the message entry, as the opens call on it below shows; its
        // icon id tells read from unread.
        waitFor("the unread icon", () -> icon(nav, 3) == R.mipmap.ic_msg_un_read);

        opens(main, centre.findViewById(R.id.lly_memberManage_PersonalCenterFragment), OpenVipActivity.class);
        opens(main, centre.findViewById(R.id.iv_vipBg), OpenVipActivity.class);
        opens(main, centre.findViewById(R.id.lly_certification_PersonalCenterFragment), CompanyUNCertificationActivity.class);
        opens(main, centre.findViewById(R.id.iv_avatar_PersonalCenterFragment), NewPersonalBookActivity.class);
        opens(main, centre.findViewById(R.id.iv_scan_PersonalCenterFragment), CaptureActivity.class);
        opens(main, centre.findViewById(R.id.iv_setting_PersonalCenterFragment), SetUpActivity.class);
        opens(main, centre.findViewById(R.id.tv_feedback_PersonalCenterFragment), FeedbackActivity.class);
        opens(main, nav.getChildAt(0), CustomerContactsActivity.class);
        // Child 1 opens no activity; it shows a dialog fragment found by its tag, so it is tapped
        // and waited for instead of going through opens.
        tap(nav.getChildAt(1));
        waitFor("the company-book tips", () -> main.getSupportFragmentManager().findFragmentByTag("CompanyBookTipsDialog") != null);
        opens(main, nav.getChildAt(2), JoinTopicActivity.class);
        opens(main, nav.getChildAt(3), MessageActivity.class);
        opens(main, row(topics, 0), HotTopicDetailActivity.class);
        tap(centre.findViewById(R.id.tv_contactCustomer_PersonalCenterFragment));
        // The contact dialog shows the same hotline that the feedback form reads in the next test.
        assertEquals("400-800-6688", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone)).getText().toString());

        // The membership lapses on the server: back on the centre it shows, and the entry leads to the VIP centre.
        server.expireMembership(mobile);
        // Pausing and resuming the main screen is what makes the centre pick up the server's new
        // membership state.
        app.pause().resume();
        waitForText(centre, R.id.tv_msg2, "会员已过期为保障权益请及时续费");
        // With the membership lapsed, the entry that first opened OpenVipActivity now opens
        // VipMangeActivity.
        opens(main, centre.findViewById(R.id.lly_memberManage_PersonalCenterFragment), VipMangeActivity.class);
    }

    /**
     * Posts one member message (kind 2) and two certification messages (kind 3), then checks the
     * message centre's rows, each kind's list and that reading clears both the badges and the
     * centre's unread icon.
     */
    @Test
    public void messagesShowEachKindAndReadingThemClearsTheUnreadCount() throws Exception {
        String mobile = "13915150002";
        signIn(mobile);
        server.postMessage(mobile, 2, "您的会员即将到期");
        server.postMessage(mobile, 3, "认证资料已收到");
        server.postMessage(mobile, 3, "认证资料需补充");
        ActivityController<MainActivity> app = startMainKept();
        View centre = centre(app.get());
        ViewGroup nav = centre.findViewById(R.id.lly_middleNavigationBarGroup_PersonalCenterFragment);
        waitFor("the unread icon", () -> icon(nav, 3) == R.mipmap.ic_msg_un_read);
        MessageActivity centreOfMessages = opens(app.get(), nav.getChildAt(3), MessageActivity.class);
        RecyclerView kinds = centreOfMessages.findViewById(R.id.rlv);
        // Rows follow the titles array below, so kind 2 lands in row 1 and kind 3 in row 2; each
        // row shows its kind's most recently posted text.
        waitFor("the last messages", () -> "认证资料需补充".equals(text(row(kinds, 2), R.id.tv_msg))
                && "您的会员即将到期".equals(text(row(kinds, 1), R.id.tv_msg)));
        assertEquals("会员消息", text(row(kinds, 1), R.id.tv_msg_title));
        assertEquals("您的会员即将到期", text(row(kinds, 1), R.id.tv_msg));
        // Row 2 counts the two kind-3 messages posted above.
        assertEquals("2", text(row(kinds, 2), R.id.tv_msg_num));
        // The time column shows the date only, in yyyy-MM-dd, and the messages were posted today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row(kinds, 2), R.id.tv_time));

        String[] titles = {"系统消息", "会员消息", "认证消息"};
        for (int kind = 0; kind < 3; kind++) {
            // The loop variable changes, so the lambda below needs this effectively final copy.
            int position = kind;
            // Each pass opens one kind's list from the message centre, which stays alive, so the
            // kinds list can be checked after every visit.
            MessageDetailActivity list = opens(centreOfMessages, row(kinds, kind), MessageDetailActivity.class);
            assertEquals(titles[kind], ((TitleLayout) list.findViewById(R.id.title)).getTitle().getText().toString());
            RecyclerView rows = list.findViewById(R.id.rlv);
            waitFor("the messages", () -> rows.getAdapter().getItemCount() > 1);
            // The newest row carries the new marker as the list opens, before the read state is
            // reflected back in the kinds list.
            assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_new).getVisibility());
            waitFor("the read kind's badge to go", () -> row(kinds, position).findViewById(R.id.tv_msg_num).getVisibility() != View.VISIBLE);
        }
        // After all three kinds have been opened, every message row of this user on the server is
        // marked read (1).
        assertTrue(server.rows("messages").stream().filter(m -> m.get("user_id").getAsInt() == userId(mobile))
                .allMatch(m -> m.get("read").getAsInt() == 1));
        app.pause().resume();
        // Once resumed, the centre icon returns to the plain one because nothing is unread.
        waitFor("the plain message icon", () -> icon(nav, 3) == R.mipmap.ic_message_center);
    }

    /**
     * Fills the feedback form step by step, checking each refusal, uploads three pictures, removes
     * one, then sends. It verifies the server row: types, text, phone, and only the picture URLs
     * still shown.
     */
    @Test
    public void feedbackSendsTypesTextPhoneAndThePicturesStillShown() throws Exception {
        String mobile = "13915150003";
        signIn(mobile);
        // The gallery needs to hold three photos before the Album picker is reached.
        gallery(3);
        MainActivity main = startMain();
        View centre = centre(main);
        FeedbackActivity form = opens(main, centre.findViewById(R.id.tv_feedback_PersonalCenterFragment), FeedbackActivity.class);
        waitForText(form.getWindow().getDecorView(), R.id.tv_7, "其他");
        assertEquals("功能异常", text(form, R.id.tv_1));
        waitFor("the hotline", () -> text(form, R.id.tv_phone).equals("400-800-6688"));

        tap(form.findViewById(R.id.button));
        // With no type picked the refusal toast is there at once, so no wait is needed.
        assertEquals("请选择反馈类型", lastToast());
        tap(form.findViewById(R.id.tv_2));
        tap(form.findViewById(R.id.tv_5));
        tap(form.findViewById(R.id.button));
        // Types 2 and 5 are now picked but the content is empty, which gives the second refusal.
        waitFor("the refusal", () -> "请输入反馈内容".equals(lastToast()));

        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        tap(row(pictures, 0).findViewById(R.id.iv_add));
        pickInAlbum(form, 3);
        // The app logs the uploaded paths joined by commas; three parts mean all three uploads
        // have been answered.
        waitFor("the three uploads' answers", () -> ShadowLog.getLogsForTag("LogUtil").stream()
                .anyMatch(log -> log.msg.startsWith("上传图片路径:") && log.msg.split(",").length == 3));
        assertEquals(3, uploadsOf(mobile).size());
        assertEquals(3, pictures.getAdapter().getItemCount());
        tap(row(pictures, 1).findViewById(R.id.iv_close));
        // The cell count is still three after removing row 1, so the count alone does not show the
        // removal; the stringUrl list checked below does.
        assertEquals(3, pictures.getAdapter().getItemCount());
        ((TextView) form.findViewById(R.id.et_content)).setText("扫码后页面空白");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13800000000");
        tap(form.findViewById(R.id.button));
        waitFor("the thanks", () -> "提交成功，感谢您的反馈".equals(lastToast()));
        // A successful send closes the form.
        assertTrue(form.isFinishing());

        List<JsonObject> sent = server.rows("feedback").stream().filter(f -> f.get("user_id").getAsInt() == userId(mobile)).collect(Collectors.toList());
        assertEquals(1, sent.size());
        // The types are sent in the order tapped, tv_2 then tv_5, joined as "2,5".
        assertEquals("2,5", sent.get(0).get("type_id").getAsString());
        assertEquals("扫码后页面空白", sent.get(0).get("content").getAsString());
        assertEquals("13800000000", sent.get(0).get("mobile").getAsString());
        List<String> shown = new ArrayList<>();
        // Reads the form's private list of kept local paths. Each file name is looked up in this
        // user's uploads by file_name, and the URL at the same index is taken from uploadsOf,
        // which filters the same rows in the same order. If the kept files are uploads 0 and 2,
        // shown gets uploadsOf(mobile).get(0) and .get(2).
        for (String local : (List<String>) field(form, "stringUrl")) {
            shown.add(uploadsOf(mobile).get(server.rows("uploads").stream().filter(u -> u.get("user_id").getAsInt() == userId(mobile))
                    .map(u -> u.get("file_name").getAsString()).collect(Collectors.toList()).indexOf(new File(local).getName())));
        }
        // One of three pictures was removed, so two URLs remain, in img1 and img2, and img3 is
        // sent empty.
        assertEquals(2, shown.size());
        assertEquals(shown, Arrays.asList(sent.get(0).get("img1").getAsString(), sent.get(0).get("img2").getAsString()));
        assertEquals("", sent.get(0).get("img3").getAsString());
    }

    /**
     * Runs company certification end to end: an empty licence refused, a licence uploaded,
     * industry picked, agreement read and ticked, sent and pending. The server then rejects it
     * with a reason, it is resent from the refilled form, and finally approved.
     */
    @Test
    public void certificationIsSentPendingRejectedResentAndApproved() throws Exception {
        String mobile = "13915150004";
        signIn(mobile);
        gallery(1);
        MainActivity main = startMain();
        View centre = centre(main);
        View entry = centre.findViewById(R.id.lly_certification_PersonalCenterFragment);
        // With no certification yet, the centre entry opens the uncertified screen.
        CompanyUNCertificationActivity none = opens(main, entry, CompanyUNCertificationActivity.class);
        tap(none.findViewById(R.id.btn_go));
        CompanyCertificationEditInfoActivity form = next(none, CompanyCertificationEditInfoActivity.class);
        ((TextView) form.findViewById(R.id.et_company_name)).setText("北京测试科技有限公司");
        tap(form.findViewById(R.id.btn_commit));
        // A missing licence is refused before anything else on the form is checked.
        assertEquals("请上传营业执照", lastToast());
        tap(form.findViewById(R.id.rl_add));
        pickInAlbum(form, 1);
        // The delete icon appears once the picked licence has been uploaded.
        waitFor("the licence upload", () -> form.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        tap(form.findViewById(R.id.cl_industry));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(row(popup.findViewById(R.id.rv_left_filterPw), 0));
        // Row 0 of the left list and row 1 of the right list give the label 机械设备 on the form and
        // 102 in the sent industry_sec.
        tap(row(popup.findViewById(R.id.rv_right_filterPw), 1));
        assertEquals("机械设备", text(form, R.id.tv_industry));
        ((TextView) form.findViewById(R.id.et_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_phone)).setText(mobile);
        // The form's agreement link opens a web page with this title that loads the same ysxy page
        // as the guide's privacy policy.
        page(opens(form, form.findViewById(R.id.tv_agreement), WebActivity.class), "示例平台会员服务协议", "https://docs.example/ysxy.html");
        tap(form.findViewById(R.id.checkbox_agreement));
        pending(submit(form));
        JsonObject sent = approval(mobile);
        assertEquals(1, sent.get("auth_status").getAsInt());
        assertEquals("北京测试科技有限公司", sent.get("business_name").getAsString());
        assertEquals(102, sent.get("industry_sec").getAsInt());
        // The licence field holds the URL of the user's first and only upload.
        assertEquals(uploadsOf(mobile).get(0), sent.get("license_pic").getAsString());

        // Rejected: the reason shows; the form comes back filled in and is sent again.
        server.reviewCertification(mobile, false, "营业执照不清晰");
        // The same entry now opens the state screen, because a certification exists.
        CompanyAuthStateActivity rejected = opens(main, entry, CompanyAuthStateActivity.class);
        waitFor("the reason", () -> text(rejected, R.id.tv_msg).contains("营业执照不清晰"));
        tap(rejected.findViewById(R.id.btn_update));
        CompanyCertificationEditInfoActivity again = next(rejected, CompanyCertificationEditInfoActivity.class);
        waitFor("the saved form", () -> "北京测试科技有限公司".equals(text(again, R.id.et_company_name)));
        assertEquals("机械设备", text(again, R.id.tv_industry));
        // The agreement box is ticked again on the refilled form before resending.
        tap(again.findViewById(R.id.checkbox_agreement));
        pending(submit(again));

        // Approved: the details and the certificate number show.
        server.reviewCertification(mobile, true, null);
        CompanyAuthStateActivity approved = opens(main, entry, CompanyAuthStateActivity.class);
        RecyclerView details = approved.findViewById(R.id.rlv);
        // Five detail rows: the company name is in row 0 and the certificate code the server
        // assigned is in row 4.
        waitFor("the details", () -> details.getAdapter().getItemCount() == 5);
        assertEquals("北京测试科技有限公司", text(row(details, 0), R.id.tv_right));
        assertEquals(approval(mobile).get("certificate_code").getAsString(), text(row(details, 4), R.id.tv_right));
        // Status 2 on the server, after 1 while pending.
        assertEquals(2, approval(mobile).get("auth_status").getAsInt());
        // The company book made for the user is one tap away: the books tab.
        tap(approved.findViewById(R.id.tv_go_company));
        assertTrue(approved.isFinishing());
        // The shortcut closes the state screen and selects child 3 of the main navigation bar.
        assertTrue(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(3).isSelected());
    }

    /**
     * Without signing in, follows both links in the guide's consent dialog to their web pages,
     * then reaches the login screen from the centre tab and follows its agreement link.
     */
    @Test
    public void agreementsLoadTheirPagesUnderTheirTitles() throws Exception {
        GuideActivity guide = launch(GuideActivity.class);
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_NormalDialog);
        Spanned text = (Spanned) consent.getText();
        // The consent text is a Spanned; its ClickableSpans are found in text order, so links[0]
        // is the privacy policy and links[1] the service agreement.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The span's click is called directly on the dialog's text view, and next builds the
        // screen it started from the guide.
        links[0].onClick(consent);
        page(next(guide, WebActivity.class), "隐私政策", "https://docs.example/ysxy.html");
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[1].onClick(consent);
        page(next(guide, WebActivity.class), "服务协议", "https://docs.example/fwxy.html");
        // Pressing the dialog's right button lets the app go on to the main screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_rightBtn_NormalDialog));

        // Logged out, the centre tab leads to the login screen and its agreement.
        MainActivity main = startMain();
        click(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(4));
        LoginActivity login = next(main, LoginActivity.class);
        // The login agreement loads its service page from a different host than the guide's
        // service agreement.
        page(opens(login, login.findViewById(R.id.tv_agreement), WebActivity.class), "用户服务协议", "https://terms.example/fwxy.html");
    }

    // ---- helpers

    /** The user has allowed what the app asks for at start, and the Album picker's storage access. */
    @Before
    public void permissionsGranted() {
        // Robolectric then reports these permissions as granted, so the app and the Album picker
        // go on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Starts the app as startMain() does, keeping the controller so the main screen can go to the background and back. */
    private ActivityController<MainActivity> startMainKept() {
        // setup runs the launch screen through create, start and resume.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // idle lets the launch screen's queued work run before its started intent is read;
        // getNextStartedActivity then takes that intent to build the main screen.
        idle();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
    }

    /** Tab 4, the personal centre. */
    private static View centre(MainActivity main) {
        // The centre fragment is looked up by the tag main_fragment_index_4, so tab 4 is clicked
        // first.
        click(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(4));
        return main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_4").getView();
    }

    /** A user's taps are seconds apart: the app's double-click guard takes this one as a new tap. */
    private static void tap(View view) throws Exception {
        // lastClickTime is a static field, so it is set with a null target; zero makes the next
        // click look far apart from any earlier one, so the guard does not drop taps that come
        // quickly one after another in a test.
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(view);
    }

    /** Taps view and builds the screen it opens (after the app's network calls, if any). */
    private <T extends Activity> T opens(Activity from, View view, Class<T> screen) throws Exception {
        // Screens opened after a network answer start late, so the wait peeks, without consuming,
        // until from has a started intent, and next then builds it.
        tap(view);
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    /** Sends the certification form, lets its 4 s countdown run out and builds the state screen it opens. */
    private CompanyAuthStateActivity submit(CompanyCertificationEditInfoActivity form) throws Exception {
        tap(form.findViewById(R.id.btn_commit));
        waitFor("the sent screen", () -> shows(form, "认证信息已提交，请等待审核"));
        // Five seconds on the main looper outlasts the 4 s countdown, after which the form starts
        // the state screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return next(form, CompanyAuthStateActivity.class);
    }

    /**
     * Waits until the state screen shows the under-review text.
     */
    private static void pending(CompanyAuthStateActivity state) {
        waitFor("the pending state", () -> shows(state, "认证信息审核中"));
    }

    /** The web page shows its title and its WebView loaded the URL. */
    private static void page(WebActivity web, String title, String url) {
        assertEquals(title, ((TitleLayout) web.findViewById(R.id.tl_BaseWebActivity)).getTitle().getText().toString());
        // The WebView's shadow records the last URL it was asked to load.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The phone's gallery: the media store lists these pictures, as the Album picker reads it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because the provider instance is made by Robolectric; gallery fills this list and
         * query reads it.
         */
        static final List<String> PICTURES = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Only image queries get rows; any other media path, such as videos, gets an empty
            // cursor with the requested columns. The seven values fill the projection in order,
            // and MatrixCursor.addRow throws IllegalArgumentException if their count differs from
            // the projection's.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : uri.getPath().contains("images") ? PICTURES : new ArrayList<String>()) {
                cursor.addRow(new Object[] {path, "Camera", "image/png", 1L, 0f, 0f, new File(path).length()});
            }
            return cursor;
        }

        /**
         * The provider only answers queries; the other operations change nothing and return null
         * or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Puts count photos in the phone's gallery. */
    private static void gallery(int count) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first keeps pictures from an earlier test out of this one.
        Gallery.PICTURES.clear();
        for (int k = 0; k < count; k++) {
            File photo = new File(app.getExternalFilesDir(null), "photo" + k + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each photo is a real 60 by 40 PNG, so file lengths and decoding work when the
                // picker or an upload reads it.
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.PICTURES.add(photo.getAbsolutePath());
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** In the Album screen that from opened: ticks the first count photos and taps its finish button. */
    private void pickInAlbum(Activity from, int count) {
        AlbumActivity album = next(from, AlbumActivity.class);
        RecyclerView grid = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // The grid holds one extra cell ahead of the photos, so count 3 gives 4 cells, and photos
        // sit at positions 1 to count.
        waitFor("the gallery", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count + 1);
        for (int k = 1; k <= count; k++) {
            click(row(grid, k).findViewById(com.yanzhenjie.album.R.id.check_box));
        }
        click(album.findViewById(com.yanzhenjie.album.R.id.album_menu_finish));
        // The picker closing means its result has gone back to from.
        waitFor("the album's result", album::isFinishing);
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and idling bind the holder; findViewHolderForAdapterPosition returns null for
        // an unbound position, which would throw here.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // An empty string rather than a null lets the waitFor conditions compare without throwing.
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString(); // swapped out while its screen loads
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, dialogs of the activity aside.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Whether a shown text view of the screen reads text. */
    private static boolean shows(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // isShown drops matches that are hidden or in hidden parents.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** The resource id of the icon of the centre's middle-bar button i. */
    private static int icon(ViewGroup nav, int i) {
        ImageView iv = ((NavigationBarButton) nav.getChildAt(i)).getIconIv();
        // The drawable's shadow gives the resource id it was created from, compared with R.mipmap
        // ids by the tests.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private static int userId(String mobile) {
        // Looked up on the server at each call, from the user row for the mobile.
        return server.user(mobile).get("id").getAsInt();
    }

    private static JsonObject approval(String mobile) {
        // Takes the first approvals row for the user; Optional.get throws NoSuchElementException
        // when there is none.
        return server.rows("approvals").stream().filter(a -> a.get("user_id").getAsInt() == userId(mobile)).findFirst().get();
    }

    /** The URLs the server gave the user's uploads, oldest first. */
    private static List<String> uploadsOf(String mobile) {
        // Each URL is the server base URL, then files/, then the stored name; for a name a.png
        // that gives baseUrl() + "files/a.png". The local name is kept separately in file_name.
        return server.rows("uploads").stream().filter(u -> u.get("user_id").getAsInt() == userId(mobile))
                .map(u -> server.baseUrl() + "files/" + u.get("name").getAsString()).collect(Collectors.toList());
    }
}
