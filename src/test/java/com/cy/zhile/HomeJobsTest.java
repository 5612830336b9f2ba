/*
 * Drives the app under Robolectric from its launcher against the server held by JobTest, signing
 * each test in with its own mobile so searches, orders and visits are recorded per user. The
 * expected screen contents are derived from the server's own rows with the order the home lists
 * use: visit count descending, then id ascending. Tests act through click(), build each started
 * screen with next(), and poll with waitFor() while network answers arrive. They then compare
 * adapter data, view text and toasts with those derived lists, and check what the server recorded.
 * Helpers that read the latest dialog or popup window must run right after the action that shows
 * it.
 */
package com.cy.zhile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.data.beans.Company;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.ui.all_industry.AllIndustryMoreActivity;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.find_cooperation.CompanyRvAdapter;
import com.cy.zhile.ui.find_cooperation.EveryDayPosterActivity;
import com.cy.zhile.ui.find_cooperation.SearchResultActivity;
import com.cy.zhile.ui.vip.OpenVipActivity;
import com.cy.zhile.ui.vip.VipDialogActivity;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.widget.TitleLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page, company search, the industry chain, becoming a quality company and the
 * daily poster, from the app's start against the replacement server.
 */
public class HomeJobsTest extends JobTest {

    /**
     * Throws ClassCastException if id names a view that is not a TextView, and
     * NullPointerException if root has no such view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The names of the table's rows that pass filter, most visited first, as the server lists them. */
    private static List<String> hottest(String table, String name, Predicate<JsonObject> filter) {
        // The visit count is negated so larger counts sort first, and ties fall back to ascending
        // numeric id. For example, rows (id 3, pv 7), (id 1, pv 7) and (id 2, pv 9) yield the
        // names of 2, 1, 3. Every filtered row must carry pv, id and the name field, or get()
        // returns null and the chain throws.
        return server.rows(table).stream().filter(filter)
                .sorted(Comparator.comparingLong((JsonObject c) -> -c.get("pv").getAsLong()).thenComparingInt(c -> c.get("id").getAsInt()))
                .map(c -> c.get(name).getAsString()).collect(Collectors.toList());
    }

    private static List<String> companies(Predicate<JsonObject> filter) {
        // Every expected company list in these tests comes through here, so it shares the
        // visit-count ordering.
        return hottest("business_cards", "name", filter);
    }

    private static List<String> first(List<String> list, int n) {
        // An n larger than the list returns the whole list, so 7 rows with n = 10 give all 7. The
        // result is a subList view of the argument, not a copy.
        return list.subList(0, Math.min(n, list.size()));
    }

    /** Whether list begins with head (other users' product books may add rows after the seed companies). */
    private static boolean startsWith(List<String> list, List<String> head) {
        // The size check comes first so subList cannot throw when list is shorter than head; an
        // empty head matches any list.
        return list.size() >= head.size() && list.subList(0, head.size()).equals(head);
    }

    /** The seed companies whose products hold one of the words. */
    private static List<String> offering(String... words) {
        // Rows without products never match, and each word is matched as a plain substring, so
        // "原料" matches products holding "原料1" or "原料9".
        return companies(c -> c.has("products") && Arrays.stream(words).anyMatch(c.get("products").getAsString()::contains));
    }

    private static long pv(String companyId) {
        // Ids are compared as strings; findFirst().get() throws NoSuchElementException when no row
        // has the id.
        return server.rows("business_cards").stream().filter(c -> c.get("id").getAsString().equals(companyId)).findFirst().get().get("pv").getAsLong();
    }

    /** Whether the server recorded a search of the user with field = value. */
    private static boolean searched(UserBean user, String field, String value) {
        // The && short-circuits, so field is only read on rows of this user and must exist on
        // those rows.
        return server.rows("searches").stream().anyMatch(r -> r.get("user_id").getAsString().equals(user.getId()) && r.get(field).getAsString().equals(value));
    }

    private static List<String> names(BaseQuickAdapter<Company, ?> adapter) {
        return adapter.getData().stream().map(Company::getName).collect(Collectors.toList());
    }

    /** Taps the list row at the adapter position (header rows count), as a finger would. */
    private static void tapRow(RecyclerView rv, int position) {
        // Scrolling first and idling lets layout create a holder for a position outside the
        // laid-out window; otherwise findViewHolderForAdapterPosition can return null and itemView
        // throws.
        rv.scrollToPosition(position);
        idle();
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void homeShowsServerDataAndOpensACompany() {
        signIn("13800110001");
        MainActivity main = startMain();
        View page = main.getWindow().getDecorView();
        RecyclerView rv = main.findViewById(R.id.rv_FindCooperationFragment);
        CompanyRvAdapter adapter = (CompanyRvAdapter) rv.getAdapter();
        // The home list's first page holds 20 rows, which must equal the top 20 companies before
        // any area is picked.
        waitFor("local companies", () -> names(adapter).equals(first(companies(c -> true), 20)));
        RecyclerView hot = main.findViewById(R.id.asur_hotSearch_FindCooperationHead);
        RecyclerView news = main.findViewById(R.id.asur_news_FindCooperationHead);
        // Both tickers fill asynchronously and have no children until their answers arrive, so
        // getChildAt(0) is only safe after this wait.
        waitFor("tickers", () -> hot.getChildCount() > 0 && news.getChildCount() > 0);
        assertEquals(companies(c -> true).get(0), ((TextView) hot.getChildAt(0)).getText().toString());
        assertEquals(hottest("news", "title", n -> true).get(0), ((TextView) news.getChildAt(0)).getText().toString());
        List<String> quality = companies(c -> c.get("is_high_quality").getAsInt() == 2);
        // Quality companies are rows with is_high_quality 2; the banner shows the most visited one
        // first.
        assertEquals(quality.get(0), text(main.findViewById(R.id.fl_company_banner), R.id.tv_companyName_HomeQcBannerItem));
        // The position label counts every quality company, so 4 such rows give "(1/4)".
        assertEquals("(1/" + quality.size() + ")", text(page, R.id.tv_quality_company_position));

        // The area picker: 广东省 / 广州市 re-queries the local companies.
        click(main.findViewById(R.id.tv_city));
        // The picker dialog's content holds a group whose child 0 is a button bar and child 1 the
        // column pickers. Setting both columns to 0 selects the first province and city, which the
        // next asserts expect to be 广东省 / 广州市.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup columns = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) columns.getChildAt(0)).setValue(0);
        ((NumberPicker) columns.getChildAt(1)).setValue(0);
        // Index 2 of the button bar is the control that applies the pick.
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        assertEquals("广州市", text(page, R.id.tv_city));
        // The expected list has no first() cap, so every company of that city must arrive in one
        // page.
        waitFor("companies of 广州市", () -> names(adapter).equals(companies(c -> c.get("city").getAsInt() == 440100)));

        click(main.findViewById(R.id.iv_service));
        Dialog service = ShadowDialog.getLatestDialog();
        // The hotline shown in the service dialog comes from the server's seed data.
        assertEquals(server.seed().get("hotline").getAsString(), text(service.getWindow().getDecorView(), R.id.tv_phone));
        service.dismiss();

        // A tap on a company opens its book, and the server counts the visit.
        String id = adapter.getData().get(0).getId();
        // The count is read before the tap so the single increment can be checked both on the row
        // and on the server.
        long pv = pv(id);
        // Header rows take the first adapter positions, so the first company sits at
        // getHeaderLayoutCount().
        tapRow(rv, adapter.getHeaderLayoutCount());
        View row = rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        // The row shows pv + 1 as soon as it is tapped, before the server's count is confirmed
        // below.
        assertEquals((pv + 1) + "人访问过", text(row, R.id.tv_accessCount_CompanyItem));
        CompanyBookViewActivity book = next(main, CompanyBookViewActivity.class);
        assertEquals(id, book.getIntent().getStringExtra("COMPANY_ID"));
        waitFor("the visit", () -> pv(id) == pv + 1);
    }

    /** Types key into the home search box of the company tab and searches. */
    private SearchResultActivity search(MainActivity main, String key) {
        ViewGroup types = main.findViewById(R.id.lly_searchTypeGroup_FindCooperationHead);
        // Child 1 of the type group selects the company search before the key is typed.
        click(types.getChildAt(1));
        ((TextView) main.findViewById(R.id.et_search_FindCooperationHead)).setText(key);
        click(main.findViewById(R.id.iv_searchBtn_FindCooperationHead));
        // An empty key starts no screen, so null is returned instead of calling next(), whose
        // assertNotNull would fail.
        return key.isEmpty() ? null : next(main, SearchResultActivity.class);
    }

    private static CompanyRvAdapter results(SearchResultActivity search) {
        return (CompanyRvAdapter) ((RecyclerView) search.findViewById(R.id.rv_SearchResultActivity)).getAdapter();
    }

    /** Picks the first-level then the second-level row of the filter popup shown last. */
    private static void pickFilter(int first, int second) {
        // The popup is found as the application's latest popup window, so this must follow the
        // click that opened it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The left list is tapped before the right one, in the order a user would pick a first and
        // then a second level.
        tapRow(popup.findViewById(R.id.rv_left_filterPw), first);
        tapRow(popup.findViewById(R.id.rv_right_filterPw), second);
    }

    @Test
    public void searchCompaniesWithFilters() {
        UserBean user = signIn("13800110002");
        MainActivity main = startMain();
        search(main, "");
        assertEquals("请输入要搜索的内容", lastToast());
        // peekNextStartedActivity leaves the intent queued; null or a component-less intent means
        // no app screen was opened.
        Intent started = shadowOf(main).peekNextStartedActivity();
        assertTrue("no search opens", started == null || started.getComponent() == null);

        SearchResultActivity search = search(main, "有限公司");
        View page = search.getWindow().getDecorView();
        CompanyRvAdapter adapter = results(search);
        Predicate<JsonObject> named = c -> c.get("name").getAsString().contains("有限公司");
        // A search page holds 10 rows: the 10 most visited companies whose name contains the key.
        waitFor("results", () -> names(adapter).equals(first(companies(named), 10)));
        assertEquals("为您找到以下相关企业", text(page, R.id.tv_msg));
        assertTrue(searched(user, "name", "有限公司"));

        // Industry 制造业 / 电子元器件, then area 广东省 / 深圳市: no company is both, so the server recommends.
        View industry = search.findViewById(R.id.include_filterLeft_SearchResultActivity);
        // The filter view stays disabled until industries are loaded, so it is clicked only after
        // it is enabled.
        waitFor("industries", industry::isEnabled);
        click(industry);
        pickFilter(0, 0);
        // The first-level and second-level picks 0 / 0 narrow the results to rows with
        // industry_sec 101.
        waitFor("电子元器件", () -> names(adapter).equals(first(companies(named.and(c -> c.get("industry_sec").getAsInt() == 101)), 10)));
        ViewGroup area = search.findViewById(R.id.include_filterRight_SearchResultActivity);
        click(area);
        // Second row of the first province, which the last assert checks shows 深圳市.
        pickFilter(0, 1);
        // waitForText is used because a loading screen may hold tv_msg out of the page for a
        // while.
        waitForText(page, R.id.tv_msg, "暂未找到相关内容，为您挑选出以下企业");
        // With no match, the fallback list is the top 10 of all companies, ignoring the key and
        // both filters.
        assertEquals(first(companies(c -> true), 10), names(adapter));
        assertEquals("深圳市", ((TextView) area.getChildAt(0)).getText().toString());
    }

    @Test
    public void onlyAMemberPagesSearchResults() throws Exception {
        // k runs from 10 to 20, so 11 users each add one matching company, one more than a 10-row
        // page.
        for (int k = 10; k <= 20; k++) {
            api(token("138001103" + k), "business_card/add", "name", "翻页测试" + k + "有限公司");
        }
        UserBean user = signIn("13800110003");
        MainActivity main = startMain();
        SearchResultActivity search = search(main, "翻页测试");
        waitFor("page 1", () -> results(search).getData().size() == 10);
        // A non-member's results do not load more; the footer at index 0 of the footer layout
        // leads to the membership payment screen instead.
        assertFalse(((SmartRefreshLayout) search.findViewById(R.id.srl_SearchResultActivity)).autoLoadMore());
        click(results(search).getFooterLayout().getChildAt(0));
        View pay = next(search, VipDialogActivity.class).getWindow().getDecorView();
        assertEquals("共享庞大企业库\n您想要了解的企业信息，这里全都有！", text(pay, R.id.tv_msg));
        // The submit text begins with 支付 only once the plans have loaded, so earlier clicks would
        // act on an empty screen.
        waitFor("plans", () -> text(pay, R.id.tv_submit).startsWith("支付"));
        click(pay.findViewById(R.id.checkbox_agreement));
        click(pay.findViewById(R.id.rl_ali));
        // The agreement box and the Alipay row are set before submit.
        click(pay.findViewById(R.id.tv_submit));
        // Waits for an order row of this user; confirmPayment then takes the server's last order
        // number, which assumes no other order was created in between.
        waitFor("the order", () -> server.rows("orders").stream().anyMatch(o -> o.get("user_id").getAsString().equals(user.getId())));
        assertTrue(server.confirmPayment(server.lastOrderNo()));

        // The personal centre reloads the user; a new search then pages with load-more.
        ViewGroup tabs = main.findViewById(R.id.lly_navigationGroup_Main);
        // Tab 4 is the personal centre, whose reload updates the cached user to is_vip 2.
        click(tabs.getChildAt(4));
        waitFor("member", () -> UserUtil.getUserCache().getIs_vip() == 2);
        click(tabs.getChildAt(0));
        SearchResultActivity member = search(main, "翻页测试");
        waitFor("page 1", () -> results(member).getData().size() == 10);
        // A member gets no footer; load-more brings the 11th company, so the data grows from 10 to
        // 11.
        assertEquals(0, results(member).getFooterLayoutCount());
        assertTrue(((SmartRefreshLayout) member.findViewById(R.id.srl_SearchResultActivity)).autoLoadMore());
        waitFor("page 2", () -> results(member).getData().size() == 11);

        // Recommendations page too: every company book, 10 at a time.
        SearchResultActivity recommended = search(main, "无此企业");
        waitFor("recommended page 1", () -> names(results(recommended)).equals(first(companies(c -> true), 10)));
        assertTrue(((SmartRefreshLayout) recommended.findViewById(R.id.srl_SearchResultActivity)).autoLoadMore());
        waitFor("recommended page 2", () -> names(results(recommended)).equals(first(companies(c -> true), 20)));
    }

    /** Types each key into the AddProductDialog shown last and adds it. */
    private static Dialog addKeys(String... keys) {
        // Takes the latest dialog, so this must follow the click that opens the add dialog. Each
        // key is typed and added in turn, and the dialog is returned so the caller can commit it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String key : keys) {
            ((TextView) dialog.findViewById(R.id.et_key)).setText(key);
            click(dialog.findViewById(R.id.tv_add));
        }
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private static List<String> listed(View root) {
        // rlv_content is the company list id on both the chain tab and AllIndustryMoreActivity, so
        // this serves both.
        return names((BaseQuickAdapter<Company, ?>) ((RecyclerView) root.findViewById(R.id.rlv_content)).getAdapter());
    }

    @Test
    public void industryChainKeysAndCompanies() {
        UserBean user = signIn("13800110004");
        MainActivity main = startMain();
        click(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(1));
        // The chain tab is the fragment tagged main_fragment_index_1 once tab 1 is tapped.
        View chain = main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_1").getView();
        ((TextView) chain.findViewById(R.id.et_product)).setText("芯片");
        click(chain.findViewById(R.id.btn_search));
        waitFor("competitors", () -> startsWith(listed(chain), first(offering("芯片"), 5)));
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_1");
        // pollNames is a private field of the fragment, read by reflection; it must start with
        // every company offering 芯片.
        waitFor("the cooperation ticker", () -> startsWith(field(tab, "pollNames"), offering("芯片")));

        // Upstream keys: an empty one and an 11th are refused.
        click(chain.findViewById(R.id.rl_upstream));
        addKeys("");
        assertEquals("请输入产品名称", lastToast());
        // Eleven keys are added before commit, so the last one is refused and the count stays at
        // 10.
        click(addKeys("电阻", "原料1", "原料2", "原料3", "原料4", "原料5", "原料6", "原料7", "原料8", "原料9", "电机").findViewById(R.id.tv_commit));
        assertEquals("最多只能添加十个", lastToast());
        assertEquals("10个", text(chain.findViewById(R.id.rl_upstream), R.id.tv_tab_num));
        click(chain.findViewById(R.id.rl_downstream));
        click(addKeys("果汁").findViewById(R.id.tv_commit));

        // The downstream companies; a key added there comes back to the tab on Back.
        click(chain.findViewById(R.id.tv_down_more));
        // The intent is peeked before next() consumes it, so receiveResult below can pair the
        // screen's result with it.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        AllIndustryMoreActivity more = next(main, AllIndustryMoreActivity.class);
        View page = more.getWindow().getDecorView();
        waitFor("downstream", () -> startsWith(listed(page), first(offering("果汁"), 5)));
        click(page.findViewById(R.id.rl_downstream));
        click(addKeys("电机").findViewById(R.id.tv_commit));
        click(page.findViewById(R.id.btn_search));
        // offering matches either word, so companies with 电机 or with 果汁 both count.
        waitFor("downstream 电机,果汁", () -> startsWith(listed(page), first(offering("电机", "果汁"), 5)));
        ((TabLayout) page.findViewById(R.id.tab)).getTabAt(0).view.performClick();
        waitFor("upstream", () -> startsWith(listed(page), first(offering("电阻", "原料"), 5)));
        // The downstream keys are recorded as one comma-joined value ending in a comma.
        waitFor("the record", () -> searched(user, "dw_name", "电机,果汁,"));

        click(((TitleLayout) page.findViewById(R.id.tl_SearchResultActivity)).getBackIv());
        // Robolectric does not return results by itself, so the closed screen's result code and
        // intent are handed to main.
        shadowOf(main).receiveResult(opened, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        // The downstream count now holds the original 果汁 plus 电机 from the more screen, and the
        // dialog's flow list shows both.
        assertEquals("2个", text(chain.findViewById(R.id.rl_downstream), R.id.tv_tab_num));
        click(chain.findViewById(R.id.rl_downstream));
        assertEquals(2, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flow_list)).getChildCount());
    }

    /** The view of the dialog fragment shown under tag, or null. */
    private static View shown(FragmentManager fragments, String tag) {
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(tag);
        // Returns null when no fragment has the tag or its dialog is hidden; a found fragment is
        // expected to have its dialog.
        return dialog == null || !dialog.getDialog().isShowing() ? null : dialog.getView();
    }

    /** Taps 加入优质企业 and waits for the dialog it opens. */
    private static View checkQuality(MainActivity main, FragmentManager fragments, String dialog) {
        click(main.findViewById(R.id.ll_join_quality_company));
        // The dialog fragment appears asynchronously, so it is polled in the manager that is
        // passed in before being read again.
        waitFor(dialog, () -> shown(fragments, dialog) != null);
        return shown(fragments, dialog);
    }

    @Test
    public void becomeAQualityCompany() throws Exception {
        UserBean user = signIn("13800110005");
        MainActivity main = startMain();
        FragmentManager activity = main.getSupportFragmentManager();
        // The success dialog lives in the home fragment's child manager, while the certification
        // dialog lives in the activity's manager.
        FragmentManager home = activity.findFragmentByTag("main_fragment_index_0").getChildFragmentManager();
        View check = checkQuality(main, activity, "CompanyCertificationDialog");
        assertEquals("满足以下全部条件后即可申请成为优质企业", text(check, R.id.tv_msg_CompanyCertificationDialog));
        // For a new user all three unmet-condition buttons are shown.
        for (int id : new int[] {R.id.btn_create_company, R.id.btn_open_vip, R.id.btn_pv_num}) {
            assertEquals(View.VISIBLE, check.findViewById(id).getVisibility());
        }
        click(check.findViewById(R.id.tv_toCertification_CompanyCertificationDialog));
        // Applying before the conditions are met shows no success dialog.
        assertNull(shown(home, "SuccessCertificationDialog"));
        click(check.findViewById(R.id.btn_open_vip));
        next(main, OpenVipActivity.class);
        click(checkQuality(main, activity, "CompanyCertificationDialog").findViewById(R.id.btn_create_company));
        next(main, NewCompanyBookActivity.class);

        // The user gets a company book and a membership; the next check finds all three met.
        api(token(user.getPhone()), "business_card/add", "name", "优质申请有限公司");
        // Product 1 is ordered through the user's own token, then confirmed by its order_no,
        // giving the user a membership without the payment screen.
        JsonElement order = api(token(user.getPhone()), "Order/orderCreate", "pay_type", "alipay", "product_id", "1");
        assertTrue(server.confirmPayment(order.getAsJsonObject().get("order_no").getAsString()));
        View met = checkQuality(main, activity, "CompanyCertificationDialog");
        assertEquals("恭喜您，已满足全部条件，可以申请成为优质企业", text(met, R.id.tv_msg_CompanyCertificationDialog));
        // Met conditions hide the membership button.
        assertEquals(View.GONE, met.findViewById(R.id.btn_open_vip).getVisibility());
        click(met.findViewById(R.id.tv_toCertification_CompanyCertificationDialog));
        waitFor("the success dialog", () -> shown(home, "SuccessCertificationDialog") != null);
        assertEquals("恭喜您成为优质企业", lastToast());
        assertNull(shown(activity, "CompanyCertificationDialog"));
        // The server now lists the new company among the quality ones.
        assertTrue(companies(c -> c.get("is_high_quality").getAsInt() == 2).contains("优质申请有限公司"));

        // Once quality, the check shows the success dialog directly.
        click(shown(home, "SuccessCertificationDialog").findViewById(R.id.tv_ok_SuccessCertificationDialog));
        assertNull(shown(home, "SuccessCertificationDialog"));
        // Once quality, the check opens the success dialog in the home manager and no
        // certification dialog.
        checkQuality(main, home, "SuccessCertificationDialog");
        assertNull(shown(activity, "CompanyCertificationDialog"));
    }

    /** The centre pixel of the image, 0 while it has none. */
    private static int pixel(ImageView image) {
        // A missing or non-bitmap drawable returns 0, and so does a fully transparent centre, so 0
        // means no poster yet.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The centre pixel serves as a fingerprint that tells the posters apart.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void dailyPosterSwitchesAndSaves() throws Exception {
        signIn("13800110006");
        MainActivity main = startMain();
        // Child 1 of the middle navigation bar opens the daily poster screen.
        click(((ViewGroup) main.findViewById(R.id.ll_middleNavigationBarGroup_FindCooperationHead)).getChildAt(1));
        View page = next(main, EveryDayPosterActivity.class).getWindow().getDecorView();
        TextView date = page.findViewById(R.id.tv_time);
        ImageView image = page.findViewById(R.id.iv_poster);
        waitFor("poster 1", () -> pixel(image) != 0);
        int first = pixel(image);
        // The date is white on the first poster and #4E4E4E on the second.
        assertEquals(Color.WHITE, date.getCurrentTextColor());
        click(page.findViewById(R.id.tv_switch));
        waitFor("poster 2", () -> pixel(image) != 0 && pixel(image) != first);
        assertEquals(Color.parseColor("#4E4E4E"), date.getCurrentTextColor());
        click(page.findViewById(R.id.tv_switch));
        // Three switches in all bring back the first poster's centre pixel.
        click(page.findViewById(R.id.tv_switch));
        waitFor("poster 1 again", () -> pixel(image) == first);

        click(page.findViewById(R.id.button));
        waitFor("saved", () -> lastToast() != null && lastToast().startsWith("保存成功"));
        // The toast's text after 保存成功 is the saved file's path.
        String path = lastToast().substring("保存成功".length());
        byte[] png = Files.readAllBytes(Paths.get(path));
        // The file must begin with the PNG signature bytes.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        View poster = page.findViewById(R.id.cl_poster);
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved image has the poster view's size, and its centre matches the first poster.
        assertEquals(poster.getWidth() + "x" + poster.getHeight(), saved.getWidth() + "x" + saved.getHeight());
        assertEquals(first, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
