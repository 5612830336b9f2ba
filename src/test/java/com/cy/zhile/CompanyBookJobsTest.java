/*
 * Runs the app under Robolectric through whole journeys around company books. Each test first puts
 * data on the test server through api calls and server helpers, then starts MainActivity by way of
 * LaunchActivity. It then acts on real views and checks both the screens and the server's table
 * rows. Started screens are not launched on their own: helpers such as next, cover and started
 * take the last started Intent off a shadow activity, then build or check it, and receiveResult
 * hands results back. The mainCtl field keeps MainActivity's controller for the whole test, so
 * main must run before cover, backToMain or openLink.
 */
package com.cy.zhile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.ui.company.company_book.BusinessInfoActivity;
import com.cy.zhile.ui.company.company_book.CompanyBookActivity;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.company.company_book.customer.CustomerActivity;
import com.cy.zhile.ui.company.company_book.employees_manage.EmployeesManageActivity;
import com.cy.zhile.ui.company.company_book.qualification_certificate.QualificationCertificateActivity;
import com.cy.zhile.ui.company.company_book.suppliers.SuppliersAct;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.ui.company.posters.CompanyPosterActivity;
import com.cy.zhile.ui.company.posters.ProductPostersActivity;
import com.cy.zhile.ui.company.product_book.NewProductBookActivity;
import com.cy.zhile.ui.launch.LaunchActivity;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.PickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The books tab, creating and editing my company book, viewing company books (user-made and official),
 * employees, and the company / product posters. Other users' books are written through the server's API, as
 * their own phones would.
 */
public class CompanyBookJobsTest extends JobTest {

    /**
     * Set by main in each test that calls it. cover pauses and stops it, backToMain restarts it,
     * and openLink sends it a new Intent. Used before main has run, it is null and those helpers
     * throw.
     */
    private ActivityController<MainActivity> mainCtl;

    @Test
    public void booksTabShowsCardsSharesAndCertificate() throws Exception {
        // Each test signs in with its own mobile number, and one returns the first matching row,
        // so lookups by user_id land on this test's rows. files is the server's file URL prefix
        // used to name seeded images.
        String mobile = "13800130001", files = server.baseUrl() + "files/";
        signIn(mobile);
        MainActivity main = main();
        View tab = booksTab(main);
        // The empty-state layout appears only once the tab has loaded, so this polls instead of
        // asserting at once.
        waitFor("the empty books tab", () -> tab.findViewById(R.id.cl_null).isShown());
        assertTrue(shown(tab, R.id.btn_create_card) && shown(tab, R.id.btn_create_company) && shown(tab, R.id.btn_create_product));
        tap(tab.findViewById(R.id.btn_create_company));
        // The default of true makes the assertion fail if the screen is started without the EXIST
        // extra, as well as with EXIST true.
        assertFalse(started(main, NewCompanyBookActivity.class).getBooleanExtra("EXIST", true));

        // Certified (which creates the company book), then the three books.
        String token = token(mobile);
        // Certification is sent and then approved on the server; business_card/edit then fills in
        // the company book that approval made.
        api(token, "Users/userapprove", "business_name", "北京书卷科技有限公司", "license_pic", files + "seed_license.png",
                "industry_first", "2", "industry_sec", "201", "auth_person", "张三", "auth_phone", mobile);
        server.reviewCertification(mobile, true, "");
        api(token, "business_card/edit", "name", "北京书卷科技有限公司", "phone", "010-88880001", "address", "海淀区1号");
        api(token, "product_card/add", "title", "书卷产品录", "modules", "[{\"name\":\"产品介绍\",\"display\":\"1\",\"content\":\"智能书架\"}]");
        api(token, "personal_card/add", "name", "张三", "station", "经理");
        // The tab was loaded while still empty, so leaving it and coming back is what shows the
        // three books seeded above.
        click(nav(main, 0));
        click(nav(main, 3));
        waitForText(tab, R.id.tv_company_name, "北京书卷科技有限公司");
        assertFalse(shown(tab, R.id.cl_null));
        assertEquals("010-88880001", text(tab, R.id.tv_company_phone));
        assertEquals("书卷产品录", text(tab, R.id.baseTextView15));
        assertEquals("智能书架", text(tab, R.id.tv_product_content));
        // The card ID label uses a full-width colon and the id of this user's row in
        // personal_cards.
        assertEquals("ID：" + idOf("personal_cards", mobile), text(tab, R.id.tv_card_id));
        assertEquals("岗位：经理", text(tab, R.id.tv_card_job));

        // Share: copying the link counts a share.
        String companyId = idOf("business_cards", mobile);
        // The share dialog is found by its fragment tag through dialog.
        click(tab.findViewById(R.id.iv_company_share));
        click(dialog(main, "ShareDialog").findViewById(R.id.nb_copy_ShareDialog));
        assertEquals("网址已复制", lastToast());
        // The count is written by the server after the copy, so this polls until the row's shares
        // reach exactly 1.
        waitFor("the share counted", () -> one("business_cards", "id", companyId).get("shares").getAsInt() == 1);

        // Certified: the certificate image shows the licence in the gallery.
        assertTrue(tab.findViewById(R.id.iv_certificate).isEnabled());
        // tap clears the double-click guard, because the share clicks came only moments before.
        tap(tab.findViewById(R.id.iv_certificate));
        // The gallery must open on exactly one picture: the licence URL sent with the
        // certification.
        assertGallery(main, files + "seed_license.png");
    }

    @Test
    public void createAndEditMyCompanyBook() throws Exception {
        String mobile = "13800130002", colleague = "13800130012";
        // The colleague's personal card is made through the API before sign-in, so its id can be
        // typed on the employees screen later.
        api(token(colleague), "personal_card/add", "name", "李四", "station", "销售");
        String colleagueCard = idOf("personal_cards", colleague);
        // Writes nine PNGs where the picker lists files; pick later chooses them by name.
        for (String name : new String[] {"logo.png", "h1.png", "h2.png", "q1.png", "q2.png", "q3.png", "q4.png", "q5.png", "q6.png"}) {
            image(name);
        }
        signIn(mobile);
        MainActivity main = main();
        View tab = booksTab(main);
        waitFor("the empty books tab", () -> tab.findViewById(R.id.cl_null).isShown());
        tap(tab.findViewById(R.id.btn_create_company));
        NewCompanyBookActivity book = cover(main, NewCompanyBookActivity.class);
        View form = root(book);

        // The empty form is refused with the server's message.
        click(form.findViewById(R.id.tv_complete_ChangeStyleAndCompleteLayout));
        // Nothing is filled in, so the server refuses the book and no row exists for this user.
        waitToast("请输入企业名称");
        assertNull(one("business_cards", "user_id", userId(mobile)));

        // The logo: picked, cropped 32:17, uploaded.
        click(form.findViewById(R.id.lly_logoPick_NewCompanyBookActivity));
        pick(book, "logo.png");
        // crop checks that the crop screen was asked for 32:17 and sends back a centre cut at that
        // ratio.
        crop(book, 32, 17);
        ImageView logo = book.findViewById(R.id.iv_icon_NewCompanyBookActivity);
        // The logo view's tag holds the uploaded URL, set only once the upload finishes, so
        // polling the tag waits for the upload.
        waitFor("the logo uploaded", () -> logo.getTag() != null);
        String logoUrl = (String) logo.getTag();
        // The file name after the URL's last slash must name a non-empty file in the server's
        // storage.
        assertTrue(server.file(logoUrl.substring(logoUrl.lastIndexOf('/') + 1)).length > 0);

        type(form, R.id.et_companyName_NewCompanyBookActivity, "深圳鹏程电子有限公司");
        type(form, R.id.et_call_NewCompanyBookActivity, "0755-66660002");
        type(form, R.id.et_address_NewCompanyBookActivity, "南山区科技园2号");
        type(form, R.id.et_info_NewCompanyBookActivity, "专注电子元器件。");
        click(form.findViewById(R.id.tv_area_NewCompanyBookActivity));
        // The area dialog's content holds one root. Its child 1 holds the province and city
        // NumberPickers as children 0 and 1, and child 2 of its child 0 is the button that
        // confirms them.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        choose((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0), "广东省");
        choose((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(1), "深圳市");
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        // The area text is the chosen province followed by the city, with nothing between them.
        assertEquals("广东省深圳市", text(form, R.id.tv_area_NewCompanyBookActivity));

        // Honours: 2; qualifications: 6, the most, after which the pick tile is gone.
        RecyclerView honours = book.findViewById(R.id.rv_certificate_NewCompanyBookActivity);
        RecyclerView qualifications = book.findViewById(R.id.rv_qualificationInfo_NewCompanyBookActivity);
        // The tile's text sits two levels below the clickable item, so the tap goes to its
        // grandparent.
        tap((View) withText(honours, "上传荣誉证书").getParent().getParent());
        pick(book, "h1.png", "h2.png");
        // The adapter counts the pick tile as well, so two honours give 1 + 2 rows.
        waitFor("2 honours", () -> honours.getAdapter().getItemCount() == 1 + 2);
        tap((View) withText(qualifications, "上传营业资质").getParent().getParent());
        pick(book, "q1.png", "q2.png", "q3.png", "q4.png", "q5.png", "q6.png");
        // Six qualifications fill the list and the pick tile is dropped, so the count is 6, not 7.
        waitFor("6 qualifications, no pick tile", () -> qualifications.getAdapter().getItemCount() == 6);

        // Skin 2, and the colleague as an employee (added on the manage screen, handed back).
        click(form.findViewById(R.id.tv_changeStyle_ChangeStyleAndCompleteLayout));
        Dialog style = dialog(book, "ChooseStyleDialog");
        // The style at adapter position 2 is chosen; the saved row is later checked for skin "2".
        click(((RecyclerView) style.findViewById(R.id.rv_ChooseStyleDialog)).findViewHolderForAdapterPosition(2).itemView);
        click(style.findViewById(R.id.qBtn_ChooseStyleDialog));
        tap(form.findViewById(R.id.ll_employeesItemTitle_NewCompanyBookActivity));
        // The manage screen is started for a result; it is built here from that request so its
        // result can be handed back.
        ShadowActivity.IntentForResult request = shadowOf(book).getNextStartedActivityForResult();
        EmployeesManageActivity manage = Robolectric.buildActivity(EmployeesManageActivity.class, request.intent).setup().get();
        type(root(manage), R.id.et_id_EmployeesManageActivity, colleagueCard);
        click(manage.findViewById(R.id.qBtn_add_EmployeesManageActivity));
        waitToast("添加成功");
        // The back icon ends the manage screen, and its result code and Intent are then handed to
        // the book through receiveResult.
        click(((TitleLayout) manage.findViewById(R.id.tl_EmployeesManageActivity)).getBackIv());
        shadowOf(book).receiveResult(request.intent, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // The employee from the manage screen now shows as one row in the book's employee list.
        assertEquals(1, count(book, R.id.rv_employees_NewCompanyBookActivity));

        click(form.findViewById(R.id.tv_complete_ChangeStyleAndCompleteLayout));
        waitToast("创建成功");
        // The saved row must carry every choice made above: logo URL, skin, city, both image lists
        // and the employee link.
        JsonObject row = one("business_cards", "user_id", userId(mobile));
        assertEquals(logoUrl, row.get("logo").getAsString());
        assertEquals("2", row.get("skin").getAsString());
        // The city is stored as a number, not as the area text shown on the form.
        assertEquals(440300, row.get("city").getAsInt());
        assertEquals(2, row.getAsJsonArray("honor").size());
        assertEquals(6, row.getAsJsonArray("certificate").size());
        // The employees row links this book's id to the colleague's personal card id.
        assertEquals(colleagueCard, one("employees", "business_id", row.get("id").getAsInt()).get("personal_id").getAsString());
        // Saving sends the app back to MainActivity with VIEW_BOOKS, and the tab reloads with the
        // new book.
        backToMain(book);
        waitForText(tab, R.id.tv_company_name, "深圳鹏程电子有限公司");
        assertEquals("南山区科技园2号", text(tab, R.id.tv_company_address));

        // Edit: the saved book fills the form, and a changed phone goes with business_card/edit.
        tap(tab.findViewById(R.id.ll_company_edit));
        // Editing opens the same screen, covering MainActivity again.
        NewCompanyBookActivity edit = cover(main, NewCompanyBookActivity.class);
        waitForText(root(edit), R.id.et_companyName_NewCompanyBookActivity, "深圳鹏程电子有限公司");
        assertEquals("广东省深圳市", text(root(edit), R.id.tv_area_NewCompanyBookActivity));
        // The employee list loads apart from the form fields, so it is polled on its own.
        waitFor("the employee", () -> count(edit, R.id.rv_employees_NewCompanyBookActivity) == 1);
        type(root(edit), R.id.et_call_NewCompanyBookActivity, "0755-66669999");
        click(edit.findViewById(R.id.tv_complete_ChangeStyleAndCompleteLayout));
        waitToast("保存成功");
        // Only the phone changed; the logo and the six certificates must stay as first saved.
        row = one("business_cards", "user_id", userId(mobile));
        assertEquals("0755-66669999", row.get("phone").getAsString());
        assertEquals(logoUrl, row.get("logo").getAsString());
        assertEquals(6, row.getAsJsonArray("certificate").size());
        backToMain(edit);
        waitForText(tab, R.id.tv_company_phone, "0755-66669999");

        // Saving from the product book prompt opens the product book editor, with no books tab over it.
        tap(tab.findViewById(R.id.ll_company_edit));
        NewCompanyBookActivity toProduct = cover(main, NewCompanyBookActivity.class);
        waitForText(root(toProduct), R.id.et_companyName_NewCompanyBookActivity, "深圳鹏程电子有限公司");
        click(toProduct.findViewById(R.id.lly_productBook_NewCompanyBookActivity));
        // The toast from the earlier save has the same text, so it is cleared first; otherwise
        // waitToast would pass at once.
        ShadowToast.reset();
        click(dialog(toProduct, "CompanyBookDialog").findViewById(R.id.tv_rightBtn_NormalDialog));
        waitToast("保存成功");
        // started pops the next started Intent in order and checks it is NewProductBookActivity,
        // so no MainActivity start came between.
        started(toProduct, NewProductBookActivity.class); // the last screen started
    }

    @Test
    public void viewUserMadeAndOfficialCompanyBooks() throws Exception {
        // Three users: the owner of the book, a visitor who opens its link and a staff member
        // bound as an employee.
        String owner = "13800130003", visitor = "13800130013", staff = "13800130023", files = server.baseUrl() + "files/";
        String token = token(owner);
        api(token, "Users/userapprove", "business_name", "杭州观书文化有限公司", "license_pic", files + "seed_license3.png",
                "industry_first", "3", "industry_sec", "302", "auth_person", "孙七", "auth_phone", owner);
        server.reviewCertification(owner, true, "");
        // honor and certificate are sent as JSON arrays of URLs: two honours and one certificate.
        api(token, "business_card/edit", "name", "杭州观书文化有限公司", "brand", "观书", "skin", "1",
                "honor", "[\"" + files + "seed_h1.png\",\"" + files + "seed_h2.png\"]", "certificate", "[\"" + files + "seed_c1.png\"]");
        api(token, "product_card/add", "title", "观书产品录", "pics", "[{\"name\":\"书签\",\"pic\":\"" + files + "seed_p3.png\"}]");
        api(token(staff), "personal_card/add", "name", "赵六", "station", "编辑");
        String id = idOf("business_cards", owner);
        // Binds the staff member's personal card to the owner's book through the API instead of
        // the manage screen.
        api(token, "business_person/add", "person_id", idOf("personal_cards", staff), "business_id", id);

        // A visitor opens the shared link of the user-made book: images, employees, product book.
        signIn(visitor);
        MainActivity main = main();
        // openLink delivers the shared link to MainActivity, then builds the view screen that
        // MainActivity starts.
        CompanyBookViewActivity book = openLink(main, id);
        // waitText is used because a loading layout may stand in for the name view at first.
        waitText(root(book), R.id.tv_name_CompanyBookViewActivity, "杭州观书文化有限公司");
        // A book made by a user shows the personal group and hides the official group.
        assertTrue(shown(root(book), R.id.lly_personalCompanyBookGroup_CompanyBookViewActivity));
        assertFalse(shown(root(book), R.id.lly_officialCompanyBookGroup_CompanyBookViewActivity));
        // The counts match what was seeded: two honours, one certificate, one employee and one
        // product book.
        assertEquals(2, count(book, R.id.rv_certificate_CompanyBookView));
        assertEquals(1, count(book, R.id.rv_qualificationInfo_CompanyBookView));
        assertEquals(1, count(book, R.id.rv_employees_CompanyBookView));
        assertEquals(1, count(book, R.id.rv_productBook_CompanyBookView));

        // The collect button is the title bar's second right icon; its selected state mirrors
        // whether a collection row exists.
        ImageView collect = ((TitleLayout) book.findViewById(R.id.tl_CompanyBookViewActivity)).getSecondRightIv();
        click(collect);
        waitToast("收藏成功");
        assertTrue(collect.isSelected());
        assertEquals(id, one("collections", "user_id", userId(visitor)).get("collect_id").getAsString());
        // A second click removes the collection, so the icon is no longer selected and the visitor
        // has no collections row.
        click(collect);
        waitToast("已取消收藏");
        assertFalse(collect.isSelected());
        assertNull(one("collections", "user_id", userId(visitor)));
        // The certificate view is enabled because the owner's certification was approved.
        assertTrue(book.findViewById(R.id.iv_certificate_CompanyBookViewActivity).isEnabled());
        tap(book.findViewById(R.id.iv_certificate_CompanyBookViewActivity));
        assertGallery(book, files + "seed_license3.png");

        // An official record (seed 1): business info, customer, supplier, the info dialog and the paged lists.
        CompanyBookViewActivity official = openLink(main, "1");
        View record = root(official);
        waitText(record, R.id.tv_name_CompanyBookViewActivity, "北京华芯电子有限公司");
        assertTrue(shown(record, R.id.lly_officialCompanyBookGroup_CompanyBookViewActivity));
        assertEquals("5000万人民币", text(record, R.id.tv_registeredCapital_CompanyBookViewAct));
        assertEquals("上海智联科技有限公司", text(record, R.id.tv_name_CustomerItem));
        assertEquals("广东硅材料有限公司", text(record, R.id.tv_name_SuppliersItem));
        // The activity's showInfoDialog view is read directly as a field.
        click(official.showInfoDialog);
        // Children 1 and 3 of the dialog's content group are checked for their texts.
        ViewGroup lines = dialog(official, "CompanyInfoDialog").findViewById(R.id.lly_contentGroup_CompanyInfoDialog);
        assertEquals("华芯", ((TextView) lines.getChildAt(1)).getText().toString());
        assertEquals("010-62000001", ((TextView) lines.getChildAt(3)).getText().toString());
        // withText finds the "更多" view inside the more block, and that view takes the click.
        click(withText(record.findViewById(R.id.tv_moreCustomer_CompanyBookView), "更多"));
        CustomerActivity customers = next(official, CustomerActivity.class);
        // Each list screen loads page by page from the server, so its row count is polled.
        waitFor("2 customers", () -> count(customers, R.id.rv_CustomerAct) == 2);
        click(withText(record.findViewById(R.id.tv_moreSuppliers_CompanyBookView), "更多"));
        SuppliersAct suppliers = next(official, SuppliersAct.class);
        waitFor("1 supplier", () -> count(suppliers, R.id.rv_SuppliersAct) == 1);
        click(withText(record.findViewById(R.id.tv_moreQC_CompanyBookView), "更多"));
        QualificationCertificateActivity certs = next(official, QualificationCertificateActivity.class);
        waitFor("2 qualifications", () -> count(certs, R.id.rv_QualificationCertificateActivity) == 2);

        // The older screens (no caller left) open with the extras they read and show the same record.
        CompanyBookActivity old = Robolectric.buildActivity(CompanyBookActivity.class,
                new Intent(main, CompanyBookActivity.class).putExtra("COMPANY_ID", "1")).setup().get();
        waitForText(root(old), R.id.tv_name_CompanyBookActivity, "北京华芯电子有限公司");
        click(old.findViewById(R.id.tv_moreInfo_CompanyBookActivity));
        BusinessInfoActivity business = next(old, BusinessInfoActivity.class);
        // idle runs pending work so the business info list is bound before it is searched.
        idle();
        assertTrue(withText(business.findViewById(R.id.rv_BusinessInfoActivity), "5000万人民币") != null);
    }

    @Test
    public void employeesAddedByIdUnboundAndViewed() throws Exception {
        String mobile = "13800130004", colleague = "13800130014";
        // The company book is created through the API, so the employees screen has a book to
        // attach people to.
        api(token(mobile), "business_card/add", "name", "广州员工管理有限公司");
        api(token(colleague), "personal_card/add", "name", "王五", "station", "工程师");
        String card = idOf("personal_cards", colleague);
        signIn(mobile);
        MainActivity main = main();
        // The bar item at index 4 opens the personal centre fragment, found by its tag.
        click(nav(main, 4));
        View center = main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_4").getView();
        // The second item of the centre's middle bar starts the employees screen, which is polled
        // for since it starts later.
        tap(((ViewGroup) center.findViewById(R.id.lly_middleNavigationBarGroup_PersonalCenterFragment)).getChildAt(1));
        waitFor("the employees screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        EmployeesManageActivity manage = next(main, EmployeesManageActivity.class);
        View screen = root(manage);
        // The count text starts at 0 because no employee is bound yet.
        waitForText(screen, R.id.tv_count_EmployeesManageActivity, "当前企业录已关联 0 个企业员工");

        // With no id typed, the screen refuses at once with a toast, so lastToast is read without
        // waiting.
        click(screen.findViewById(R.id.qBtn_add_EmployeesManageActivity));
        assertEquals("请输入员工的个人录ID", lastToast());
        // An id with no personal card behind it is refused by the server, and no employees row is
        // made.
        type(screen, R.id.et_id_EmployeesManageActivity, "99999");
        click(screen.findViewById(R.id.qBtn_add_EmployeesManageActivity));
        waitToast("该名片ID不存在");
        assertNull(one("employees", "personal_id", card));
        addEmployee(screen, card);
        assertEquals("添加成功", lastToast());
        RecyclerView list = manage.findViewById(R.id.rv_EmployeesManageActivity);
        assertEquals("王五", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name_EmployeesSearchItem));

        // Unbind, confirmed in the dialog.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qBtn_unBind_EmployeesSearchItem));
        click(dialog(manage, "NormalDialog").findViewById(R.id.tv_rightBtn_NormalDialog));
        waitForText(screen, R.id.tv_count_EmployeesManageActivity, "当前企业录已关联 0 个企业员工");
        assertNull(one("employees", "personal_id", card));
        // Unbinding also sets the personal card's business_id back to 0.
        assertEquals(0, one("personal_cards", "id", card).get("business_id").getAsInt());

        // Bound again: the company book's employees open in view mode, and from there the personal book.
        addEmployee(screen, card);
        View tab = booksTab(main);
        waitForText(tab, R.id.tv_company_name, "广州员工管理有限公司");
        // Tapping the company content opens the book in view mode.
        click(tab.findViewById(R.id.cl_company_content));
        CompanyBookViewActivity view = next(main, CompanyBookViewActivity.class);
        waitFor("the employee on the book", () -> count(view, R.id.rv_employees_CompanyBookView) == 1);
        // Opened from the book, the employees screen hides its search layout and the unbind
        // buttons.
        click(view.findViewById(R.id.include_employees_CompanyBookView));
        EmployeesManageActivity viewMode = next(view, EmployeesManageActivity.class);
        assertFalse(shown(root(viewMode), R.id.lly_searchLayout_EmployeesManageActivity));
        RecyclerView viewList = viewMode.findViewById(R.id.rv_EmployeesManageActivity);
        waitFor("the employee listed", () -> viewList.getAdapter().getItemCount() == 1);
        // idle lets the list bind its row, so the unbind button can be checked on it.
        idle();
        assertFalse(shown(viewList.findViewHolderForAdapterPosition(0).itemView, R.id.qBtn_unBind_EmployeesSearchItem));
        click(viewList.findViewHolderForAdapterPosition(0).itemView);
        PersonalBookViewActivity personal = next(viewMode, PersonalBookViewActivity.class);
        waitForText(root(personal), R.id.tv_name_PersonalBookViewActivity, "王五");

        // On the owner's own book the title's second button edits it.
        click(((TitleLayout) view.findViewById(R.id.tl_CompanyBookViewActivity)).getSecondRightIv());
        assertTrue(started(view, NewCompanyBookActivity.class).getBooleanExtra("EXIST", false));
        assertTrue(view.isFinishing());
    }

    @Test
    public void postersShowTheBooksWithTheirQrCodesAndSave() throws Exception {
        String mobile = "13800130005", files = server.baseUrl() + "files/";
        String token = token(mobile);
        // The company book is seeded with skin 2 and the product book with skin 3; each poster's
        // background must follow its skin.
        api(token, "business_card/add", "name", "上海海报印务有限公司", "phone", "021-66660005", "address", "浦东新区5号",
                "logo", files + "seed_logo5.png", "skin", "2");
        api(token, "product_card/add", "title", "印务产品录", "skin", "3",
                "pics", "[{\"name\":\"名片\",\"pic\":\"" + files + "seed_p1.png\"},{\"name\":\"海报\",\"pic\":\"" + files + "seed_p2.png\"}]");
        signIn(mobile);
        MainActivity main = main();
        View tab = booksTab(main);
        waitForText(tab, R.id.tv_company_name, "上海海报印务有限公司");

        click(tab.findViewById(R.id.ll_company_poster));
        CompanyPosterActivity company = next(main, CompanyPosterActivity.class);
        assertEquals("上海海报印务有限公司", text(root(company), R.id.tv_name));
        assertEquals("021-66660005", text(root(company), R.id.tv_phone));
        assertEquals("浦东新区5号", text(root(company), R.id.tv_address));
        // The company poster's background must be the drawable that ViewUtils maps skin 2 to, as
        // the shadow records.
        assertEquals(ViewUtils.getCompanyPosterBySkin(2), shadowOf(company.findViewById(R.id.cl_poster).getBackground()).getCreatedFromResId());
        // The company poster's QR code must hold the book's link with its business_cards id.
        assertPoster(company, "http://h5.app.example/app/business?id=" + idOf("business_cards", mobile));

        click(tab.findViewById(R.id.ll_product_poster));
        ProductPostersActivity product = next(main, ProductPostersActivity.class);
        waitForText(root(product), R.id.tv_title, "印务产品录");
        ViewGroup poster = product.findViewById(R.id.cl_poster);
        // posterName is used because the picture captions share the poster's tv_name id.
        assertEquals("上海海报印务有限公司", posterName(poster));
        assertEquals(2, count(product, R.id.rv_pics));
        RecyclerView pictures = product.findViewById(R.id.rv_pics);
        // Both pictures must have drawables before the poster's QR code is read and the poster
        // saved.
        waitFor("the pictures", () -> ((ImageView) pictures.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable() != null
                && ((ImageView) pictures.getChildAt(1).findViewById(R.id.iv_pic)).getDrawable() != null);
        // Here the skin is passed to ViewUtils as the string "3", unlike the int given for the
        // company poster.
        assertEquals(ViewUtils.getProductPostersBgBySkin("3"), shadowOf(poster.getBackground()).getCreatedFromResId());
        assertPoster(product, "http://h5.app.example/app/product?id=" + idOf("product_cards", mobile));
    }

    // ---- screens

    /** Starts the app to MainActivity, keeping its controller; the user allows what it asks for. */
    private MainActivity main() {
        // Granting these permissions before launch keeps permission requests from holding up
        // LaunchActivity and MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // LaunchActivity chooses where to go, and the Intent it started is what builds
        // MainActivity.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        mainCtl = Robolectric.buildActivity(MainActivity.class, started(launch, MainActivity.class)).setup();
        return mainCtl.get();
    }

    /** Builds the screen main started last, which covers (pauses and stops) MainActivity. */
    private <T extends Activity> T cover(MainActivity main, Class<T> cls) {
        // Pausing and stopping MainActivity puts it through the lifecycle of a covered screen;
        // backToMain later restarts it.
        T screen = next(main, cls);
        mainCtl.pause().stop();
        return screen;
    }

    /** from went back to the books: MainActivity (singleTask) comes to the front with its VIEW_BOOKS intent. */
    private void backToMain(Activity from) {
        // started checks that from's next started screen is MainActivity.
        Intent intent = started(from, MainActivity.class);
        assertTrue(intent.getBooleanExtra("VIEW_BOOKS", false));
        // The new Intent is delivered before restart and resume, so MainActivity sees VIEW_BOOKS
        // as it comes back; it needs cover to have stopped it first.
        mainCtl.newIntent(intent).restart().resume();
    }

    /** The shared link of a company book, opened in the app (MobLink hands MainActivity the scene). */
    private CompanyBookViewActivity openLink(MainActivity main, String id) {
        // The id rides in the link's source_id query parameter; MainActivity reads the Intent and
        // starts the view screen.
        mainCtl.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.app.example/zhiliaoApp/business?source_id=" + id)));
        return next(main, CompanyBookViewActivity.class);
    }

    /**
     * Index 0 is the first tab, 3 the books tab and 4 the personal centre, going by how the tests
     * use them.
     */
    private static View nav(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(index);
    }

    /**
     * The fragment is looked up by tag only after the click, once the books tab has been shown.
     */
    private static View booksTab(MainActivity main) {
        click(nav(main, 3));
        return main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_3").getView();
    }

    /**
     * idle runs queued work first so a pending start is recorded. getNextStartedActivity pops the
     * Intent, so each call consumes one start. If nothing was started, the intent is null and the
     * next line throws.
     */
    private static Intent started(Activity from, Class<?> cls) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The gallery starts after other work, so it is polled for; it must be the album gallery
     * holding exactly the one URL.
     */
    private static void assertGallery(Activity from, String url) {
        waitFor("the gallery", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent gallery = shadowOf(from).getNextStartedActivity();
        assertEquals("com.yanzhenjie.album.app.gallery.GalleryActivity", gallery.getComponent().getClassName());
        assertEquals(Collections.singletonList(url), gallery.getStringArrayListExtra("KEY_INPUT_CHECKED_LIST"));
    }

    /**
     * Dialogs are DialogFragments found by tag; a missing tag gives null and a
     * NullPointerException.
     */
    private static Dialog dialog(FragmentActivity activity, String tag) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * Waits for the count text to read 1, then checks that the employees row holds this card id.
     */
    private static void addEmployee(View screen, String card) {
        type(screen, R.id.et_id_EmployeesManageActivity, card);
        click(screen.findViewById(R.id.qBtn_add_EmployeesManageActivity));
        waitForText(screen, R.id.tv_count_EmployeesManageActivity, "当前企业录已关联 1 个企业员工");
        assertEquals(card, one("employees", "personal_id", card).get("personal_id").getAsString());
    }

    /** The poster's QR code holds link, and saving writes the poster, code included, to a PNG file. */
    private static void assertPoster(Activity poster, String link) throws Exception {
        // The QR image on screen is only the code, so it is decoded as a pure barcode.
        assertEquals(link, qr(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qr)).getDrawable()).getBitmap(), true));
        // Clearing toasts lets the poll below wait for the save's own toast.
        ShadowToast.reset();
        click(poster.findViewById(R.id.button));
        waitFor("the poster saved", () -> lastToast() != null);
        assertTrue(lastToast(), lastToast().startsWith("保存成功"));
        // The save toast is "保存成功" followed directly by the file's path, which is cut off and read
        // back.
        byte[] png = Files.readAllBytes(new File(lastToast().substring("保存成功".length())).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved image must be as tall as the poster view, with a QR code still readable inside
        // it.
        assertEquals(poster.findViewById(R.id.cl_poster).getHeight(), saved.getHeight());
        assertEquals(link, qr(saved, false));
    }

    /** The text of the QR code in an image: the code alone (pure), or somewhere in a picture, as a phone scans it. */
    private static String qr(Bitmap bitmap, boolean pure) throws Exception {
        // Pixels are copied row by row, with the bitmap width as stride, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE expects an image holding only the code; TRY_HARDER searches a larger
        // picture. decode throws if no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(pure ? DecodeHintType.PURE_BARCODE : DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /** An image file where the picker lists them (the app's external files dir). */
    private static void image(String name) throws Exception {
        // A plain 320 by 240 picture is enough for the picker, the crop and the upload.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The red channel comes from the low byte of the name's hash, so files with different
        // names usually differ in colour; a hash of 0x1234 gives red 0x34, which is 52.
        bitmap.eraseColor(Color.rgb(name.hashCode() & 0xff, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** In the picker from opened last: chooses the named files, confirms, and hands the choice back. */
    private static void pick(Activity from, String... names) {
        // idle lets the screen that asked for the picker start it first.
        idle();
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        ViewGroup column = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // In the picker's layout the file list is the second-last child and the confirm button the
        // last.
        ListView list = (ListView) column.getChildAt(column.getChildCount() - 2);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                // Each name is matched against the file at each position, and every match is
                // clicked. A name with no file is passed over without error.
                if (((File) list.getItemAtPosition(i)).getName().equals(name)) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        click(column.getChildAt(column.getChildCount() - 1));
        // The picker's result is handed back to from, then idle lets from act on the chosen files.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * The crop screen from opened last. UCropActivity starts under Robolectric, but its image never loads and its crop
     * is native code, so the result comes back as UCrop delivers it: the centre cut at the asked ratio, in the output Uri.
     */
    private static void crop(Activity from, int x, int y) throws Exception {
        // The crop request must be the next started for a result, and for UCropActivity.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), request.intent.getComponent().getClassName());
        // The missing-extra defaults of 0 and 1 give a ratio of 0, so the check fails if the X
        // extra is absent. For 32:17 the expected ratio is about 1.882.
        assertEquals((float) x / y, request.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / request.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0.001);
        Uri input = request.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output = request.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        byte[] bytes = Files.readAllBytes(new File(input.getPath()).toPath());
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // With integer arithmetic, a 320 by 240 source at 32:17 gives height 320 * 17 / 32 = 170,
        // cut from y = (240 - 170) / 2 = 35. The ratio must not be taller than the source, or the
        // cut starts above the top.
        int height = source.getWidth() * y / x;
        Bitmap cut = Bitmap.createBitmap(source, 0, (source.getHeight() - height) / 2, source.getWidth(), height);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the same extras UCrop sets on success: the output Uri, the ratio and
        // the cut size.
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) x / y)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cut.getWidth()).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cut.getHeight()));
        idle();
    }

    // ---- views

    private static View root(Activity activity) {
        // The decor view covers the whole window, so lookups from it see the full layout.
        return activity.getWindow().getDecorView();
    }

    private static boolean shown(View root, int id) {
        // isShown is false if this view or any of its ancestors is not visible; an id that is not
        // found throws.
        return root.findViewById(id).isShown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The product poster's own tv_name (each picture's caption reuses that id). */
    private static String posterName(ViewGroup poster) {
        // Only direct children of the poster are checked, so a picture caption deeper down cannot
        // be returned. With no matching child, getChildAt returns null and this throws.
        for (int i = 0; ; i++) {
            if (poster.getChildAt(i).getId() == R.id.tv_name) {
                return ((TextView) poster.getChildAt(i)).getText().toString();
            }
        }
    }

    /** The rows of a list, or -1 while a loading layout stands in for it. */
    private static int count(Activity activity, int id) {
        // findViewById gives null while the loading layout replaces the list, which is why -1 is
        // returned.
        RecyclerView list = activity.findViewById(id);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void choose(NumberPicker column, String item) {
        // The item's index among the displayed values becomes the picker's value.
        column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf(item));
    }

    /** The view under root that shows text, or null. */
    private static View withText(View root, String text) {
        // contentEquals compares a String with any CharSequence the TextView holds, including
        // styled text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The search is depth-first, so the first match in layout order is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** As waitForText, while a loading layout may stand in for the view. */
    private static void waitText(View root, int id, String text) {
        // The null check lets the poll go on while the loading layout stands in for the view.
        waitFor(text, () -> root.findViewById(id) != null && text.contentEquals(((TextView) root.findViewById(id)).getText()));
    }

    private static void waitToast(String text) {
        // Only the most recent toast is compared, and it must match exactly.
        waitFor(text, () -> text.equals(lastToast()));
    }

    /** A user's taps are seconds apart: the app's double-click guard takes this one as a new tap. */
    private static void tap(View view) throws Exception {
        // lastClickTime is static, so it is set on null. Setting it to 0 makes the guard see any
        // click as far from the last one.
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(view);
    }

    // ---- server

    private static int userId(String mobile) {
        // Looks the user up on the server by mobile number and returns the row's numeric id.
        return server.user(mobile).get("id").getAsInt();
    }

    private static JsonObject one(String table, String key, Object value) {
        // Rows are scanned in order and the first match is returned. Values are compared as
        // strings, so an int 7 matches a stored "7" or 7. If no row matches, the result is null.
        for (JsonObject row : server.rows(table)) {
            if (row.has(key) && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The id of the user's row in a books table. */
    private static String idOf(String table, String mobile) {
        // Throws if the user has no row in that table, since one returns null.
        return one(table, "user_id", userId(mobile)).get("id").getAsString();
    }

}
