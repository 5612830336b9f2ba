/*
 * Runs the book features end to end under Robolectric, driving screens as a user would and then
 * checking both the UI and the rows the test server stored. Each test seeds data through api
 * calls, signs a user in and starts the app through LaunchActivity with main(), which keeps the
 * MainActivity controller in mainCtl for shared-link intents and restart(). Screens are followed
 * by catching each started Intent with started() and building the next activity from it with
 * open(). List rows are reached through row(), which scrolls a position into view and skips
 * adapter headers. Server checks read tables through one(), fields() and modules(), which flatten
 * rows into space-joined strings for single assertions.
 */
package com.cy.zhile;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.ui.circle.CircleDetailActivity;
import com.cy.zhile.ui.company.company_book.CompanyBookViewActivity;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.company.personal_book.NewPersonalBookActivity;
import com.cy.zhile.ui.company.personal_book.PersonalBookViewActivity;
import com.cy.zhile.ui.company.product_book.NewProductBookActivity;
import com.cy.zhile.ui.company.product_book.ProductBookViewActivity;
import com.cy.zhile.ui.launch.LaunchActivity;
import com.cy.zhile.ui.personal_center.customer_contacts.CustomerContactsActivity;
import com.cy.zhile.ui.personal_center.customer_contacts.CustomerContactsVpAdapter;
import com.cy.zhile.util.NoDoubleClickUtils;
import com.cy.zhile.widget.ImageTextItemLayout;
import com.cy.zhile.widget.InputTextLayout;
import com.cy.zhile.widget.TTILayout;
import com.cy.zhile.widget.TitleLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.PickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal and the product book (create, edit, view), the card wallet and sharing a
 * book, from the app's start against the replacement server.
 */
public class BookJobsTest extends JobTest {

    /**
     * Set by main() and replaced on each restart(). It delivers new intents to the running
     * MainActivity.
     */
    private ActivityController<MainActivity> mainCtl;

    @Test
    public void createAndEditMyPersonalBook() throws Exception {
        String mobile = "13800140001";
        signIn(mobile);
        MainActivity main = main();
        View books = tab(main, 3);
        waitFor("the empty books tab", () -> books.findViewById(R.id.btn_create_card).isShown());
        tap(books.findViewById(R.id.btn_create_card));
        NewPersonalBookActivity form = open(main, NewPersonalBookActivity.class);
        // A new book's name field is prefilled. Clearing it checks that saving is refused without
        // a name.
        assertEquals("用户0001", text(form, R.id.et_name_NewPersonalBookActivity));
        set(form, R.id.et_name_NewPersonalBookActivity, "");
        click(form.findViewById(R.id.tv_complete_ChangeStyleAndCompleteLayout));
        // The toast is waited for rather than read at once, because the refusal may come after the
        // click returns.
        waitFor("the refusal", () -> "请输入姓名".equals(lastToast()));

        // The avatar is picked, cropped 1:1 and uploaded; the fields and a skin are filled in.
        tap(form.findViewById(R.id.iv_avatar_NewPersonalBookActivity));
        // pick() asserts that the picker was started for request code 12000, so a changed code
        // fails here.
        pick(form, 12000, image("avatar.png", Color.RED));
        crop(form, 13000);
        View avatar = form.findViewById(R.id.iv_avatar_NewPersonalBookActivity);
        // Once the upload has finished, the avatar view's tag holds the uploaded file's URL, which
        // must point under the test server's files path.
        waitFor("the upload", () -> String.valueOf(avatar.getTag()).startsWith(server.baseUrl() + "files/u"));
        set(form, R.id.et_name_NewPersonalBookActivity, "王五");
        set(form, R.id.et_position_NewPersonalBookActivity, "销售总监");
        set(form, R.id.input_wechat_NewPersonalBookActivity, "wangwu_wx");
        // The skin is chosen by its row in the style sheet, and the same number is expected in the
        // stored card's skin field.
        chooseSkin(form, 3);
        click(form.findViewById(R.id.tv_complete_ChangeStyleAndCompleteLayout));
        // Saving a new book returns to MainActivity with VIEW_BOOKS set.
        assertTrue(started(form, MainActivity.class).getBooleanExtra("VIEW_BOOKS", false));
        assertEquals("创建成功", lastToast());
        JsonObject card = one("personal_cards", "user_id", uid(mobile));
        // The stored avartar field must equal the view's tag, which shows that the uploaded URL is
        // what was saved.
        assertEquals("销售总监 wangwu_wx 3 " + avatar.getTag(), fields(card, "station", "wechat", "skin", "avartar"));

        // A company takes the book on as its employee; the owner sees it bound and unbinds it.
        api(token("13800140002"), "business_card/add", "name", "上海书页贸易有限公司", "personal_ids", card.get("id").getAsString());
        // The books tab is left and entered again before waiting for the card's edit control.
        tab(main, 0);
        View books2 = tab(main, 3);
        waitFor("the personal card", () -> books2.findViewById(R.id.ll_card_edit).isShown());
        tap(books2.findViewById(R.id.ll_card_edit));
        NewPersonalBookActivity edit = open(main, NewPersonalBookActivity.class);
        waitFor("the saved book", () -> "销售总监".equals(text(edit, R.id.et_position_NewPersonalBookActivity)));
        assertEquals("上海书页贸易有限公司", text(edit, R.id.tv_name_companyInfo));
        click(edit.findViewById(R.id.qBtn_unbind_CompanyInfo));
        // The unbind dialog is found by its fragment tag, and its left button confirms the
        // unbinding.
        dialogButton(edit, "UnbindDialog", R.id.tv_leftBtn_NormalDialog);
        waitFor("the unbound card", () -> !edit.findViewById(R.id.lly_companyMsg_companyInfo).isShown());
        // After the unbinding no employees row refers to the card any more.
        assertNull(one("employees", "personal_id", card.get("id").getAsString()));
        // Now unbound, the prompt saves the edit and goes on to create the company book.
        set(edit, R.id.et_position_NewPersonalBookActivity, "副总经理");
        click(edit.findViewById(R.id.qBtn_newCompanyBook_CompanyInfo));
        dialogButton(edit, "CompanyBookDialog", R.id.tv_rightBtn_NormalDialog);
        // EXIST false means the company book screen was started to create a new book.
        assertFalse(started(edit, NewCompanyBookActivity.class).getBooleanExtra("EXIST", true));
        assertEquals("保存成功", lastToast());
        // A business_id of 0 confirms the unbinding, and the new position shows that the edit was
        // saved before moving on.
        assertEquals("王五 副总经理 0", fields(one("personal_cards", "user_id", uid(mobile)), "name", "station", "business_id"));
    }

    @Test
    public void viewAPersonalBook() throws Exception {
        String owner = "13800140011";
        api(token(owner), "personal_card/add", "name", "赵六", "phone", "13900001111", "wechat", "zhaoliu_wx", "mail", "zl@mail.example");
        // idOf finds the book by its owner's user id, so each owner must have exactly one row in
        // the table.
        String cardId = idOf("personal_cards", owner);
        api(token("13800140012"), "business_card/add", "name", "北京书签商贸有限公司", "personal_ids", cardId);

        // A visitor opens the book from a shared link, likes and collects it.
        String visitor = "13800140013";
        signIn(visitor);
        MainActivity main = main();
        // A VIEW intent for the shared link is delivered to the running MainActivity, which must
        // open the book whose id is given as source_id.
        mainCtl.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.app.example/zhiliaoApp/personal?source_id=" + cardId)));
        PersonalBookViewActivity book = open(main, PersonalBookViewActivity.class);
        waitText(book, R.id.tv_name_PersonalBookViewActivity, "赵六");
        ImageTextItemLayout like = book.findViewById(R.id.item_like_PersonalBookViewActivity);
        click(like);
        waitFor("the like", () -> "1".equals(like.getTv().getText().toString()));
        assertEquals("点赞成功", lastToast());
        // The praise row stores obj_type 1 together with the card's id.
        assertEquals("1 " + cardId, fields(one("praises", "user_id", uid(visitor)), "obj_type", "obj_id"));
        ImageView collect = ((TitleLayout) book.findViewById(R.id.tl_PersonalBookViewActivity)).getSecondRightIv();
        click(collect);
        waitFor("the collection", collect::isSelected);
        assertEquals("收藏成功", lastToast());
        assertEquals("1 " + cardId, fields(one("collections", "user_id", uid(visitor)), "type", "collect_id"));

        // WeChat id and email are copied, the phone opens the dialer, the company card its book.
        for (int id : new int[]{R.id.item_wechat_PersonalBookViewActivity, R.id.item_email_PersonalBookViewActivity}) {
            TTILayout item = book.findViewById(id);
            // The last child of each TTILayout row is its copy control, and each copy replaces the
            // clipboard's content.
            click(item.getChildAt(item.getChildCount() - 1));
            assertEquals("内容已复制", lastToast());
            assertEquals(item.getContent(), clipboard());
        }
        // After the loop the clipboard holds the email, which was the second item copied.
        assertEquals("zl@mail.example", clipboard());
        click(book.findViewById(R.id.item_phone_PersonalBookViewActivity));
        assertEquals("tel:13900001111", started(book, Intent.ACTION_DIAL).getData().toString());
        assertEquals("北京书签商贸有限公司", text(book, R.id.tv_name_companyInfo));
        click(book.findViewById(R.id.lly_companyMsg_companyInfo));
        // The company row opens the book of the company that bound the card, passing that
        // company's business card id.
        assertEquals(idOf("business_cards", "13800140012"), started(book, CompanyBookViewActivity.class).getStringExtra("COMPANY_ID"));

        // The owner, from the books tab, gets the edit button instead.
        MainActivity mine = restart(owner);
        View books = tab(mine, 3);
        waitFor("the personal card", () -> books.findViewById(R.id.cl_card_content).isShown());
        click(books.findViewById(R.id.cl_card_content));
        PersonalBookViewActivity own = open(mine, PersonalBookViewActivity.class);
        waitText(own, R.id.tv_name_PersonalBookViewActivity, "赵六");
        // The owner's view hides the like item.
        assertFalse(own.findViewById(R.id.item_like_PersonalBookViewActivity).isShown());
        click(((TitleLayout) own.findViewById(R.id.tl_PersonalBookViewActivity)).getSecondRightIv());
        // For the owner the second right title icon opens the editor with EXIST true instead of
        // collecting.
        assertTrue(started(own, NewPersonalBookActivity.class).getBooleanExtra("EXIST", false));
    }

    @Test
    public void createAndEditMyProductBook() throws Exception {
        String mobile = "13800140031";
        signIn(mobile);
        MainActivity main = main();
        View books = tab(main, 3);
        waitFor("the empty books tab", () -> books.findViewById(R.id.btn_create_product).isShown());
        tap(books.findViewById(R.id.btn_create_product));
        NewProductBookActivity form = open(main, NewProductBookActivity.class);
        // Row 0 is the head with the title and pictures and the last row is the footer with the
        // add control. The rows in between are the modules.
        RecyclerView rv = form.findViewById(R.id.rv_NewProductBookActivity);
        ((EditText) row(rv, 0).findViewById(R.id.et_title_NewProductBookHead)).setText("书页产品录");
        tap(pickCell(row(rv, 0), R.id.rv_NewProductBookHead));
        pick(form, 12000, image("p1.png", Color.BLUE), image("p2.png", Color.GREEN));
        // The head's image count is read from its adapter data, so it checks that both picked
        // files arrived.
        waitFor("the head images", () -> images(row(rv, 0), R.id.rv_NewProductBookHead) == 2);

        // Six modules at most, each added as text; their kind is switched in ProductBookItemPw.
        for (int i = 0; i < 7; i++) {
            click(row(rv, rv.getAdapter().getItemCount() - 1).findViewById(R.id.tv_addModule_NewProductBookFoot));
        }
        assertEquals("最多添加6个模块", lastToast());
        // A newly added module starts as plain text.
        assertEquals("纯文本", text(row(rv, 1), R.id.tv_itemType_NewProductBookItem));
        module(rv, 1, "产品介绍", "手工线装书页");
        kind(rv, 2, "图文结合");
        module(rv, 2, "工艺", "古法造纸");
        tap(row(rv, 2).findViewById(R.id.ipl_NewProductBookItem));
        pick(form, 12002, image("p3.png", Color.YELLOW));
        waitFor("the module image", () -> row(rv, 2).findViewById(R.id.include_image_NewProductBookItem).isShown());
        kind(rv, 3, "纯图片");
        // A picture-only module gets a name but no text.
        module(rv, 3, "样品", null);
        tap(pickCell(row(rv, 3), R.id.rv_NewProductBookItem));
        pick(form, 12003, image("p4.png", Color.CYAN), image("p5.png", Color.MAGENTA));
        waitFor("the module images", () -> images(row(rv, 3), R.id.rv_NewProductBookItem) == 2);
        // A filled module is deleted after a confirmation, empty ones at once.
        module(rv, 4, "旧款", "已停产");
        click(row(rv, 4).findViewById(R.id.tv_delete_NewProductBookItem));
        dialogButton(form, "DeleteModuleDialog", R.id.tv_rightBtn_NormalDialog);
        click(row(rv, 4).findViewById(R.id.tv_delete_NewProductBookItem));
        click(row(rv, 4).findViewById(R.id.tv_delete_NewProductBookItem));
        // The filled module needed a confirmation, while the two empty ones that moved up to row 4
        // went at once. Head, three modules and footer make five rows.
        assertEquals(5, rv.getAdapter().getItemCount());
        click(form.findViewById(R.id.tv_complete_ChangeStyleAndCompleteLayout));
        assertTrue(started(form, MainActivity.class).getBooleanExtra("VIEW_BOOKS", false));
        assertEquals("创建成功", lastToast());
        JsonObject book = one("product_cards", "user_id", uid(mobile));
        // The head's two pictures are stored in the pics array.
        assertEquals("书页产品录 2", fields(book, "title") + " " + book.getAsJsonArray("pics").size());
        // Each entry is name, display, content and picture count. Display 1, 2 and 3 follow the
        // kinds chosen, and the picture-only module's empty content leaves a double space.
        assertEquals("[产品介绍 1 手工线装书页 0, 工艺 2 古法造纸 1, 样品 3  2]", modules(book));

        // The books tab shows it; an edit is saved.
        tab(main, 0);
        View books2 = tab(main, 3);
        waitForText(books2, R.id.baseTextView15, "书页产品录");
        assertEquals("手工线装书页", text(books2, R.id.tv_product_content));
        tap(books2.findViewById(R.id.ll_product_edit));
        NewProductBookActivity edit = open(main, NewProductBookActivity.class);
        RecyclerView rv2 = edit.findViewById(R.id.rv_NewProductBookActivity);
        // The editor fills its list after opening, and five rows again means head, three modules
        // and footer.
        waitFor("the saved modules", () -> rv2.getAdapter().getItemCount() == 5);
        assertEquals("纯图片", text(row(rv2, 3), R.id.tv_itemType_NewProductBookItem));
        module(rv2, 1, "产品介绍", "手工线装书页，可定制");
        click(edit.findViewById(R.id.tv_complete_ChangeStyleAndCompleteLayout));
        waitFor("the saved edit", () -> "保存成功".equals(lastToast()));
        // Only the first module changed, so only the start of the list is compared.
        assertTrue(modules(one("product_cards", "user_id", uid(mobile))).startsWith("[产品介绍 1 手工线装书页，可定制 0"));

        // The style sheet is kept when the screen is turned.
        ActivityController<NewProductBookActivity> turned = Robolectric.buildActivity(NewProductBookActivity.class, edit.getIntent()).setup();
        click(turned.get().findViewById(R.id.tv_changeStyle_ChangeStyleAndCompleteLayout));
        // recreate() destroys and rebuilds the activity as a rotation does, and the fragment
        // manager must restore the sheet under its tag.
        turned.recreate();
        DialogFragment sheet = (DialogFragment) turned.get().getSupportFragmentManager().findFragmentByTag("ChooseStyleDialog");
        assertTrue(sheet.getDialog().isShowing());
        turned.close();
    }

    @Test
    public void viewAProductBook() throws Exception {
        String owner = "13800140041";
        // A quoted JSON string holding a file URL on the test server, which is pasted into the
        // pics and modules JSON below.
        String pic = "\"" + server.baseUrl() + "files/seed_product.png\"";
        api(token(owner), "business_card/add", "name", "广州书脊印务有限公司");
        // The three modules have display 1, 2 and 3 with 0, 1 and 2 pictures, which the view
        // checks below.
        api(token(owner), "product_card/add", "title", "书脊产品录", "skin", "1", "pics", "[{\"name\":\"精装\",\"pic\":" + pic + "}]",
                "modules", "[{\"name\":\"简介\",\"display\":\"1\",\"content\":\"专业印刷\",\"pic\":[]},{\"name\":\"设备\",\"display\":\"2\","
                        + "\"content\":\"四色机\",\"pic\":[" + pic + "]},{\"name\":\"样张\",\"display\":\"3\",\"pic\":[" + pic + "," + pic + "]}]");
        String bookId = idOf("product_cards", owner);

        // A visitor opens it from a shared link, sees its modules and collects it.
        String visitor = "13800140042";
        signIn(visitor);
        MainActivity main = main();
        mainCtl.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.app.example/zhiliaoApp/product?source_id=" + bookId)));
        ProductBookViewActivity book = open(main, ProductBookViewActivity.class);
        // While loading, the list stands out of the screen's views.
        Supplier<RecyclerView> list = () -> book.findViewById(R.id.rv_ProductBookViewActivity);
        // The list is looked up again on each poll because it is absent while the book loads, and
        // three items mean all modules arrived.
        waitFor("the book", () -> list.get() != null && list.get().getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) list.get().getAdapter()).getData().size() == 3);
        RecyclerView rv = list.get();
        // The header view holds the title and the head's pictures, so those are found there rather
        // than in the rows.
        View head = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayout();
        assertEquals("书脊产品录", text(head, R.id.tv_title));
        assertEquals(1, images(head, R.id.rv_ProductBookHead));
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"简介", "设备", "样张"}[i], text(row(rv, i), R.id.tv_title_ImageTextLayout));
        }
        // The third module, which shows pictures only, lists both of its pictures.
        assertEquals(2, images(row(rv, 2), R.id.rv_image_ProductBookViewItem));
        ImageView collect = ((TitleLayout) book.findViewById(R.id.tl_ProductBookViewActivity)).getSecondRightIv();
        click(collect);
        waitFor("the collection", collect::isSelected);
        assertEquals("收藏成功", lastToast());
        // A collected product book is stored with type 3.
        assertEquals("3 " + bookId, fields(one("collections", "user_id", uid(visitor)), "type", "collect_id"));
        click(head.findViewById(R.id.lly_companyInfo_ProductBookHead));
        assertEquals(idOf("business_cards", owner), started(book, CompanyBookViewActivity.class).getStringExtra("COMPANY_ID"));

        // The owner, from the books tab, gets the edit button instead.
        MainActivity mine = restart(owner);
        View books = tab(mine, 3);
        waitFor("the product card", () -> books.findViewById(R.id.cl_product_content).isShown());
        click(books.findViewById(R.id.cl_product_content));
        ProductBookViewActivity own = open(mine, ProductBookViewActivity.class);
        // The title view appears only once the loaded head is in place, so waiting on it means the
        // book is shown.
        waitFor("the book", () -> own.findViewById(R.id.tv_title) != null);
        click(((TitleLayout) own.findViewById(R.id.tl_ProductBookViewActivity)).getSecondRightIv());
        Intent edit = started(own, NewProductBookActivity.class);
        // The editor receives the whole book as DATA_JSON, which includes the owner's company
        // name.
        assertTrue(edit.getBooleanExtra("EXIST", false) && edit.getStringExtra("DATA_JSON").contains("广州书脊印务有限公司"));
    }

    @Test
    public void cardWallet() throws Exception {
        String me = token("13800140051");
        for (int i = 0; i < 11; i++) { // eleven people: more than one page
            // 10 + i keeps the number's suffix at two digits for i from 0 to 10. Each person's
            // card is collected by me as type 1.
            String person = "138001406" + (10 + i);
            api(token(person), "personal_card/add", "name", "联系人" + i);
            api(me, "collection/add", "type", "1", "collect_id", idOf("personal_cards", person));
        }
        String maker = token("13800140052");
        api(maker, "business_card/add", "name", "书角文化有限公司");
        api(maker, "product_card/add", "title", "书角产品录");
        // Types 2 and 4 refer to id 1, a row not added here. Tabs 1 and 3 below expect it to show
        // as the named company and circle.
        api(me, "collection/add", "type", "2", "collect_id", "1");
        api(me, "collection/add", "type", "3", "collect_id", idOf("product_cards", "13800140052"));
        api(me, "collection/add", "type", "4", "collect_id", "1");

        signIn("13800140051");
        MainActivity main = main();
        View centre = tab(main, 4);
        // The first control in the personal centre's middle bar opens the card wallet.
        tap(((ViewGroup) centre.findViewById(R.id.lly_middleNavigationBarGroup_PersonalCenterFragment)).getChildAt(0));
        CustomerContactsActivity wallet = open(main, CustomerContactsActivity.class);
        RecyclerView people = page(wallet, 0);
        // The first page holds ten rows with the newest collection first, so row 0 is the person
        // added last.
        waitFor("the first page", () -> people.getAdapter().getItemCount() == 10);
        assertEquals("联系人10", text(row(people, 0), R.id.tv_name_CardWalletItem));
        ((SmartRefreshLayout) people.getParent()).autoLoadMore();
        waitFor("the next page", () -> people.getAdapter().getItemCount() == 11);
        assertEquals("联系人0", text(row(people, 10), R.id.tv_name_CardWalletItem));
        tapRow(people, 0);
        // Row 0 is the person built with i = 10, whose book opens with that personal card's id.
        assertEquals(idOf("personal_cards", "13800140620"), started(wallet, PersonalBookViewActivity.class).getStringExtra("PERSONAL_ID"));
        cancel(people, 0);
        waitFor("the cancelled row", () -> people.getAdapter().getItemCount() == 10);
        // After the cancel the next newest person moves to the top.
        assertEquals("联系人9", text(row(people, 0), R.id.tv_name_CardWalletItem));
        // Thirteen rows remain: eleven people and three other collections, less the one cancelled.
        assertEquals(13, collections("13800140051"));

        String[] rows = {"北京华芯电子", "所属企业：书角文化有限公司", "电子元器件圈"};
        int[] ids = {R.id.tv_name_CompanyBookItem, R.id.tv_company_ProductBookItem, R.id.tv_title_MyCircleItem};
        Class<?>[] screens = {CompanyBookViewActivity.class, ProductBookViewActivity.class, CircleDetailActivity.class};
        // Tab t uses rows[t - 1], ids[t - 1] and screens[t - 1].
        for (int tab = 1; tab <= 3; tab++) {
            click(((TabLayout) wallet.findViewById(R.id.tab_CustomerContactsActivity)).getTabAt(tab).view);
            RecyclerView list = page(wallet, tab);
            waitFor("tab " + tab, () -> list.getAdapter().getItemCount() == 1);
            String row = text(row(list, 0), ids[tab - 1]);
            assertTrue(row, row.startsWith(rows[tab - 1]));
            tapRow(list, 0);
            // Only the start of the screen is checked, and the returned intent is not read.
            started(wallet, screens[tab - 1]);
            cancel(list, 0);
            waitFor("the cancelled row", () -> list.getAdapter().getItemCount() == 0);
        }
        // Each of the three other tabs cancelled its one row, which leaves 13 - 3 = 10.
        assertEquals(10, collections("13800140051"));
    }

    @Test
    public void shareMyBook() throws Exception {
        String mobile = "13800140071";
        api(token(mobile), "personal_card/add", "name", "钱七");
        String id = idOf("personal_cards", mobile);
        // The link the app is expected to share for this personal card.
        String url = "http://h5.app.example/app/personal?id=" + id;
        signIn(mobile);
        MainActivity main = main();
        View books = tab(main, 3);
        waitFor("the personal card", () -> books.findViewById(R.id.iv_card_share).isShown());

        // WeChat is not installed: nothing reaches it (and the app says nothing); the share counts.
        share(main, books, R.id.nb_friends_ShareDialog);
        // The share is counted on the server even though nothing reaches WeChat.
        waitFor("the counted share", () -> "1".equals(fields(one("personal_cards", "id", id), "shares")));
        assertNull(toWeChat());
        // With WeChat, friends and moments get the book's link through its SDK.
        installWeChat();
        share(main, books, R.id.nb_friends_ShareDialog);
        // The friends button sends to the chat scene and the moments button to the timeline, both
        // with the book's link.
        assertEquals(SendMessageToWX.Req.WXSceneSession + " " + url, toWeChat());
        share(main, books, R.id.nb_circle_ShareDialog);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline + " " + url, toWeChat());
        // "Other" hands the link to the system's share sheet.
        share(main, books, R.id.nb_other_ShareDialog);
        Intent send = started(main, Intent.ACTION_SEND);
        assertEquals(Intent.ACTION_SEND + " text/plain " + url, send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        // Every share tap is counted whether or not it reached WeChat, which gives four.
        waitFor("four counted shares", () -> "4".equals(fields(one("personal_cards", "id", id), "shares")));
    }

    // ---- helpers

    /** Starts the app to MainActivity (the user allows what it asks), keeping its controller. */
    private MainActivity main() {
        // The permissions are granted up front so that start-up does not wait on a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // idle() lets the launch screen run until it starts its next screen, and MainActivity is
        // built from that very intent.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        mainCtl = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        return mainCtl.get();
    }

    /**
     * The app is closed and started again by the user of mobile. The old MainActivity is
     * destroyed: with two home pages' tickers alive, idle() could run their frames forever.
     */
    private MainActivity restart(String mobile) throws Exception {
        // The lifecycle is run down in order, pause then stop then destroy, before the process is
        // reset.
        mainCtl.pause().stop().destroy();
        freshProcess();
        signIn(mobile);
        return main();
    }

    private static View tab(MainActivity main, int index) {
        // The tab's fragment is looked up by its tag after the click, so the click must already
        // have added it.
        click(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(index));
        return main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_" + index).getView();
    }

    /** A user's taps are seconds apart: the app's double-click guard takes this one as a new tap. */
    private static void tap(View view) throws Exception {
        // The guard's last click time is a static field, so setLong takes null as its target. Zero
        // puts the previous click far in the past.
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(view);
    }

    /** Runs the app until from starts the screen (a class) or the action (a string), passing over other starts. */
    private static Intent started(Activity from, Object what) {
        // A one-element array carries the match out of the lambda.
        Intent[] hit = new Intent[1];
        waitFor(String.valueOf(what), () -> {
            // Started intents are drained in order, and those that match neither the action nor
            // the class are dropped, so a later call cannot see them.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Because && binds tighter than ||, this is an action match or a class-name match.
                // A Class never equals an action string.
                if (what.equals(i.getAction()) || what instanceof Class && i.getComponent() != null
                        && ((Class<?>) what).getName().equals(i.getComponent().getClassName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    /** Builds the screen from starts (as in next(), passing over other starts). */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Waits until the screen shows the text at id (its content may be swapped for a loading view meanwhile). */
    private static void waitText(Activity a, int id, String text) {
        // The view is checked for null first because the content may be swapped for a loading
        // view.
        waitFor(text, () -> a.findViewById(id) != null && text.equals(text(a, id)));
    }

    private static void dialogButton(FragmentActivity a, String tag, int id) {
        // idle() lets the dialog fragment be committed before it is looked up by tag.
        idle();
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id));
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // An InputTextLayout is read through its inner EditText. Any other view must be a
        // TextView, or the cast fails.
        return (v instanceof InputTextLayout ? ((InputTextLayout) v).getContentEt() : (TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        // The Activity overload searches the whole decor view, which also covers views outside the
        // content area.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void set(Activity a, int id, String value) {
        View v = a.findViewById(id);
        (v instanceof InputTextLayout ? ((InputTextLayout) v).getContentEt() : (EditText) v).setText(value);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so a copy must already have happened or this
        // fails.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A list row's view (header rows of a BaseQuickAdapter not counted), scrolled into view. */
    private static View row(RecyclerView rv, int pos) {
        // Example: with one header, module position 2 becomes adapter position 3.
        int at = pos + (rv.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount() : 0);
        rv.scrollToPosition(at);
        idle();
        // The idle() before this lets layout run after the scroll, because findViewByPosition
        // finds only views that are laid out.
        return rv.getLayoutManager().findViewByPosition(at);
    }

    /**
     * A tap on a row of a BaseQuickAdapter list, given to the app's listener as the adapter's own
     * click wiring would give it: that wiring calls getBindingAdapterPosition, which the build's
     * recyclerview 1.1.0 lacks (BaseRecyclerViewAdapterHelper 3.0.14 needs 1.2.1).
     */
    private static void tapRow(RecyclerView rv, int pos) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The row's view and its position are passed just as a real tap would give them, and
        // idle() then runs what the listener started.
        adapter.getOnItemClickListener().onItemClick(adapter, row(rv, pos), pos);
        idle();
    }

    /** A tap on a card wallet row's cancel button, given to the app's listener as in tapRow. */
    private static void cancel(RecyclerView rv, int pos) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The cancel button's own view is passed, so the listener can tell which child was tapped.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(rv, pos).findViewById(R.id.tv_cancelCollect_CustomerContactsItem), pos);
        idle();
    }

    /** The list of the card wallet's page (0 people, 1 companies, 2 products, 3 circles). */
    private static RecyclerView page(CustomerContactsActivity wallet, int index) {
        // idle() lets the pager create its fragments before one is asked for.
        idle();
        ViewPager vp = wallet.findViewById(R.id.vp_CustomerContactsActivity);
        return ((CustomerContactsVpAdapter) vp.getAdapter()).getItemFragment(index).getView().findViewById(R.id.rv_CustomerContactsFragment);
    }

    /** An image file where the picker looks for them (the app's external files dir). */
    private static File image(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // A solid 64 by 64 PNG. Different colours give each file different content.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** In the picker opened for requestCode the user chooses the files and confirms. */
    private static void pick(Activity from, int requestCode, File... files) {
        idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Class and request code are compared in one string, so a failure shows both.
        assertEquals(PickerActivity.class.getName() + " " + requestCode, started.intent.getComponent().getClassName() + " " + started.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, started.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(root.getChildCount() - 2); // [camera path, empty text,] list, "确定"
        for (File file : files) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // The adapter's items are Files, and each one that equals a requested file is
                // clicked.
                if (file.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        // The last child is the confirm button.
        click(root.getChildAt(root.getChildCount() - 1));
        assertTrue(picker.isFinishing());
        // The picker's result is delivered back to the screen that asked for it, as the system
        // would deliver it.
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * UCrop's screen, opened for requestCode with a 1:1 ratio. Its bitmap task needs java.io
     * opened to Robolectric (--add-opens, not in surefire's argLine), so the result is given as
     * UCrop gives it: the (square) picture written to its output Uri, RESULT_OK with that Uri.
     */
    private static void crop(Activity from, int requestCode) throws Exception {
        idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName() + " " + requestCode, started.intent.getComponent().getClassName() + " " + started.requestCode);
        // The defaults 0 and 1 differ, so a missing ratio fails the check as well as a ratio that
        // is not 1:1.
        assertEquals(started.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), started.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0);
        Uri output = started.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The picked image is already square, so copying it unchanged stands in for the crop.
        Files.copy(new File(((Uri) started.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath()).toPath(), new File(output.getPath()).toPath());
        Intent result = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output).putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
    }

    /** In the style sheet the user picks a skin and saves it. */
    private static void chooseSkin(FragmentActivity a, int skin) {
        click(a.findViewById(R.id.tv_changeStyle_ChangeStyleAndCompleteLayout));
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ChooseStyleDialog");
        // The skin's row in the style list is tapped through its adapter's listener.
        tapRow(sheet.getDialog().findViewById(R.id.rv_ChooseStyleDialog), skin);
        // The sheet's button saves the chosen skin.
        click(sheet.getDialog().findViewById(R.id.qBtn_ChooseStyleDialog));
    }

    /** Sets a product module row's name and (if given) its text. */
    private static void module(RecyclerView rv, int pos, String name, String content) {
        ((EditText) row(rv, pos).findViewById(R.id.et_moduleName_NewProductBookItem)).setText(name);
        if (content != null) {
            ((EditText) row(rv, pos).findViewById(R.id.et_content_NewProductBookItem)).setText(content);
        }
    }

    /** Switches a product module row's display kind in its ProductBookItemPw. */
    private static void kind(RecyclerView rv, int pos, String kind) {
        click(row(rv, pos).findViewById(R.id.lly_itemType_NewProductBookItem));
        // The most recent popup window is the kind menu just opened.
        ViewGroup pw = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < pw.getChildCount(); i++) {
            // The entry whose text matches is clicked, and the assertion below checks that the row
            // took it.
            if (kind.equals(((TextView) pw.getChildAt(i)).getText().toString())) {
                click(pw.getChildAt(i));
            }
        }
        assertEquals(kind, text(row(rv, pos), R.id.tv_itemType_NewProductBookItem));
    }

    /** The "add picture" cell in front of a row's image list. */
    private static View pickCell(View row, int listId) {
        // The picture list's header holds the add cell as its first child.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) row.findViewById(listId)).getAdapter()).getHeaderLayout().getChildAt(0);
    }

    private static int images(View row, int listId) {
        // Counts the pictures held in the adapter's data, which includes ones not yet on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) row.findViewById(listId)).getAdapter()).getData().size();
    }

    /** A product book row's modules as "name display content pictures". */
    private static String modules(JsonObject book) {
        List<String> out = new ArrayList<>();
        for (JsonElement m : book.getAsJsonArray("modules")) {
            JsonObject o = m.getAsJsonObject();
            // A module without a pic array would fail here, so every stored module is expected to
            // carry one, even if empty.
            out.add(fields(o, "name", "display", "content") + " " + o.getAsJsonArray("pic").size());
        }
        return out.toString();
    }

    /** Opens the personal card's share sheet on the books tab and taps one of its buttons. */
    private static void share(MainActivity main, View books, int button) {
        click(books.findViewById(R.id.iv_card_share));
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        click(sheet.getDialog().findViewById(button));
        // The sheet must have closed after the button was tapped.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ShareDialog"));
    }

    /** The next web page the app sent to WeChat, as "scene url", or null. */
    private static String toWeChat() {
        idle();
        Intent intent;
        // All activities started by the app are drained, and only one whose component belongs to
        // the WeChat package counts.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && "com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                // The scene and URL are read from the extras the SDK puts on its intent, with -1
                // when the scene is absent.
                return intent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1) + " " + intent.getStringExtra("_wxwebpageobject_webpageUrl");
            }
        }
        return null;
    }

    // ---- the server

    private static String uid(String mobile) {
        return server.user(mobile).get("id").getAsString();
    }

    /** The id of the user's row in table (a book). */
    private static String idOf(String table, String mobile) {
        return one(table, "user_id", uid(mobile)).get("id").getAsString();
    }

    private static long collections(String mobile) {
        // The user id is looked up again for each row, which is fine for a test's small tables.
        return server.rows("collections").stream().filter(c -> c.get("user_id").getAsString().equals(uid(mobile))).count();
    }

    private static JsonObject one(String table, String key, Object value) {
        for (JsonObject row : server.rows(table)) {
            // Values are compared as strings, so a numeric id matches its text form. The first
            // match wins, and null means there is none.
            if (row.has(key) && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** A row's fields, joined by spaces (an absent one as ""). */
    private static String fields(JsonObject row, String... keys) {
        List<String> out = new ArrayList<>();
        for (String key : keys) {
            // A missing field and a JSON null both become "", so a join can show two spaces in a
            // row.
            out.add(row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "");
        }
        return String.join(" ", out);
    }

}
