/*
 * Robolectric tests that drive the app's circle features through taps and typed input, then check
 * what the screens show against the rows the server holds. Each test signs in with its own phone
 * number, opens the circles tab through circlesTab, and moves from screen to screen by clicking
 * rows and taking the next activity. After every action it waits for the UI before asserting,
 * because loads finish asynchronously. The lookup helpers find, rows, top and praise query
 * server.rows tables by key-value pairs, so the expected values come from the data rather than
 * being hard-coded. Views are reached by id, and some private fields of screens and
 * SmartRefreshLayout are read by name.
 */
package com.cy.zhile;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.data.beans.UserBean;
import com.cy.zhile.ui.circle.CircleDetailActivity;
import com.cy.zhile.ui.circle.CircleSearchResultActivity;
import com.cy.zhile.ui.circle.HotTopicDetailActivity;
import com.cy.zhile.ui.circle.NewsDetailActivity;
import com.cy.zhile.ui.circle.ReplyDetailActivity;
import com.cy.zhile.ui.personal_center.JoinTopicActivity;
import com.cy.zhile.ui.personal_center.MyCommentActivity;
import com.cy.zhile.util.UserUtil;
import com.cy.zhile.widget.TitleLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circles tab, circle search and detail, news, hot topics, reply threads and my
 * topics, each run from the app's start against the replacement server.
 */
public class CircleJobsTest extends JobTest {

    /**
     * Titles of the first two hot topics. Later checks rely on TOPIC1 being topic id 1 and TOPIC2
     * topic id 2, as the votes and comments queries show.
     */
    private static final String TOPIC1 = "中小企业该不该自建销售团队？", TOPIC2 = "找供应商，线上还是线下更靠谱？";

    /** Hot circles, topics and banner; hot comments 9 a page by the last id, a topic after each page; a like. */
    @Test
    public void circlesTabShowsHomeAndPagedHotComments() {
        // Each test uses a distinct number, so praises, collections and votes filtered by this
        // user's id belong to this test alone.
        UserBean me = signIn("13800120001");
        View tab = circlesTab();
        // The circle with the highest pv is the one shown as the hot circle. Its id then picks the
        // hot news item among news whose around_id equals that circle.
        JsonObject host = top("circles", null, 0);
        assertEquals(host.get("name").getAsString(), text(tab, R.id.tv_hot_circle));
        assertEquals(top("news", "around_id", host.get("id").getAsInt()).get("title").getAsString(), text(tab, R.id.tv_hot_news_title));
        // The hot circle grid holds exactly three entries.
        assertEquals(3, count(tab.findViewById(R.id.rlv_hot_circle)));
        RecyclerView topics = tab.findViewById(R.id.rlv_hot_topic);
        assertEquals("# " + TOPIC1, text(row(topics, 0), R.id.tv_title));

        // ten comments on the first hot topic, then a pull to refresh on the tab
        click(row(topics, 0));
        // The detail screen is started from the activity that hosts the tab fragment.
        HotTopicDetailActivity topic = next(activity(tab), HotTopicDetailActivity.class);
        // Ten comments are one more than a page of nine, so the hot list needs a second page.
        for (int i = 1; i <= 10; i++)
            comment(topic, "圈子热评" + i);
        RecyclerView hot = tab.findViewById(R.id.rlv);
        // A pull down calls the refresh listener. The wait ends once the newest comment is on top.
        pull(tab.findViewById(R.id.smart), false);
        waitFor("refreshed comments", () -> content(row(hot, 0)).equals("圈子热评10"));
        // Ten rows means nine comments plus one topic row after the page. Row 0 labels its topic
        // in tv_topic, while row 9 is the topic row with tv_title.
        assertEquals(10, count(hot));
        assertEquals("# " + TOPIC1, text(row(hot, 0), R.id.tv_topic));
        assertEquals("# " + TOPIC1, text(row(hot, 9), R.id.tv_title));
        pull(tab.findViewById(R.id.smart), true);
        // Only type 2 comments (topic comments) feed the hot list. The server returns them oldest
        // first, so the newest is the last element.
        List<JsonObject> all = server.rows("comments");
        all.removeIf(c -> c.get("type").getAsInt() != 2);
        // The second page holds up to nine comments. With exactly 10 topic comments, page2 is 1
        // and the list becomes 9 + 1 topic + 1 + 1 topic = 12 rows, which is 11 + page2.
        int page2 = Math.min(9, all.size() - 9);
        waitFor("second page", () -> count(hot) == 11 + page2);
        for (int i = 0; i < 9 + page2; i++) // newest first, the topic row between the pages
            assertEquals(all.get(all.size() - 1 - i).get("content").getAsString(), content(row(hot, i < 9 ? i : i + 1)));
        // The topic row after the second page shows the next topic, TOPIC2.
        assertEquals("# " + TOPIC2, text(row(hot, 10 + page2), R.id.tv_title));

        // Liking the newest comment records a praise of obj_type 2 for that comment's id and this
        // user.
        click(row(hot, 0).findViewById(R.id.ll_like));
        waitFor("like", () -> like(row(hot, 0)).equals("1"));
        assertNotNull(praise(2, all.get(all.size() - 1).get("id").getAsInt(), me));
    }

    /** The search icon recommends circles under their header; an empty key is refused; a name finds its circle. */
    @Test
    public void searchCirclesByNameOrRecommended() {
        signIn("13800120002");
        View tab = circlesTab();
        // Tapping the search icon with no key lists recommended circles.
        click(tab.findViewById(R.id.iv_search));
        CircleSearchResultActivity search = next(activity(tab), CircleSearchResultActivity.class);
        RecyclerView rv = search.findViewById(R.id.rv_CircleSearchResultActivity);
        // Row 0 is the header, so the count is one more than the number of circles.
        waitFor("recommended circles", () -> count(rv) == 1 + server.rows("circles").size());
        assertEquals("为您推荐以下热门圈子：", text(row(rv, 0), R.id.tv_CircleSearchResultHead));
        // The header's empty-data text stays hidden while results exist.
        assertFalse(row(rv, 0).findViewById(R.id.tv_emptyData_CircleSearchResultHead).isShown());
        assertEquals(top("circles", null, 0).get("name").getAsString(), text(row(rv, 1), R.id.tv_name_CircleRvItem));

        EditText key = search.findViewById(R.id.et_search);
        // A key of only spaces gets the same refusal toast as an empty one, so the input is
        // treated as blank after trimming.
        key.setText("  ");
        click(search.findViewById(R.id.iv_search));
        assertEquals("请输入要搜索的圈子", lastToast());
        // This key matches a single circle, so the list is the header plus one row.
        key.setText("软件");
        click(search.findViewById(R.id.iv_search));
        waitFor("search result", () -> text(row(rv, 0), R.id.tv_CircleSearchResultHead).equals("为您找到以下相关内容："));
        assertEquals(2, count(rv));
        assertEquals("软件开发圈", text(row(rv, 1), R.id.tv_name_CircleRvItem));
        // The activity line is built from circle 2's pv as stored on the server.
        assertEquals("圈子活跃度：" + find("circles", "id", 2).get("pv").getAsString() + "人", text(row(rv, 1), R.id.tv_num));
    }

    /** A hot circle's detail: the view counted, the news list paged by the last id, collect and uncollect. */
    @Test
    public void circleDetailCountsViewPagesNewsAndCollects() {
        UserBean me = signIn("13800120003");
        // Ten new news items in circle 2, on top of its existing news, make the detail list span
        // two pages of ten.
        for (int i = 1; i <= 10; i++)
            server.publishNews(2, "软件资讯" + i, "<p>软件资讯正文" + i + "</p>");
        // The pv is read before opening the circle, so the single increment from viewing can be
        // checked.
        long pv = find("circles", "id", 2).get("pv").getAsLong();
        View tab = circlesTab();
        RecyclerView circles = tab.findViewById(R.id.rlv_hot_circle);
        int grid = 0;
        // The grid is ordered by the app, so the test scans its rows for the name instead of
        // assuming a position.
        while (!text(row(circles, grid), R.id.tv_name).equals("软件开发圈"))
            grid++;
        click(row(circles, grid));
        CircleSearchResultActivity search = next(activity(tab), CircleSearchResultActivity.class);
        RecyclerView found = search.findViewById(R.id.rv_CircleSearchResultActivity);
        // Tapping the grid opens a search result screen with the header plus the one circle.
        waitFor("the circle", () -> count(found) == 2);
        click(row(found, 1));
        CircleDetailActivity detail = next(search, CircleDetailActivity.class);
        RecyclerView rv = detail.findViewById(R.id.rv_CircleDetailActivity);
        // Eleven rows are the detail head plus the first page of ten news items, with the newest
        // first.
        waitFor("circle detail", () -> text(row(rv, 0), R.id.tv_circleName_CircleDetailHead).equals("软件开发圈") && count(rv) == 11);
        // Opening the detail raised pv by one, both on the server and in the participant count the
        // head shows.
        assertEquals(pv + 1, find("circles", "id", 2).get("pv").getAsLong());
        assertEquals("共" + (pv + 1) + "人参与", text(row(rv, 0), R.id.tv_attenderCount_CircleDetailHead));
        assertEquals("软件资讯10", text(row(rv, 1), R.id.tv_title));
        SmartRefreshLayout smart = detail.findViewById(R.id.smart);
        pull(smart, true);
        // The second page brings one more, older news item. After that the footer reports no more
        // data and load more is no longer offered.
        waitFor("second page", () -> count(rv) == 12);
        assertEquals("中小企业上云成本再降低", text(row(rv, 11), R.id.tv_title));
        assertFalse(canLoadMore(smart));

        // The same view toggles the collection. The server keeps a type 4 collection row only
        // while it is collected.
        View collect = row(rv, 0).findViewById(R.id.lly_collection_CircleDetailHead);
        click(collect);
        waitFor("collected", () -> text(row(rv, 0), R.id.tv_collect).equals("已收藏"));
        assertEquals("收藏成功", lastToast());
        assertNotNull(find("collections", "type", 4, "collect_id", 2, "user_id", me.getId()));
        click(collect);
        waitFor("uncollected", () -> text(row(rv, 0), R.id.tv_collect).equals("收藏"));
        assertEquals("已取消收藏", lastToast());
        assertNull(find("collections", "type", 4, "collect_id", 2, "user_id", me.getId()));
    }

    /** The banner's news: content in the WebView, a counted view, comments (an empty one refused) paged, like and unlike. */
    @Test
    public void newsDetailShowsContentCommentsAndLikes() {
        UserBean me = signIn("13800120004");
        View tab = circlesTab();
        // The news item is looked up by the title the tab shows, to get its id, content and pv.
        JsonObject news = find("news", "title", text(tab, R.id.tv_hot_news_title));
        int id = news.get("id").getAsInt();
        // The banner's first child holds the pages. The first child of the first page is the view
        // that is tapped.
        ViewGroup banner = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.fly_banner)).getChildAt(0);
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        NewsDetailActivity detail = next(activity(tab), NewsDetailActivity.class);
        WebView web = detail.findViewById(R.id.web);
        ShadowWebView page = shadowOf(web);
        // The shadow records loadDataWithBaseURL calls, so a non-null record means the content was
        // loaded.
        waitFor("news content", () -> page.getLastLoadDataWithBaseURL() != null);
        // The loaded HTML ends with the news content, so anything the screen adds goes before it.
        assertTrue(page.getLastLoadDataWithBaseURL().data.endsWith(news.get("content").getAsString()));
        // The detail title is the name of the circle the news belongs to.
        assertEquals(text(tab, R.id.tv_hot_circle), ((TitleLayout) detail.findViewById(R.id.title)).getTitle().getText().toString());
        assertEquals(news.get("pv").getAsLong() + 1, find("news", "id", id).get("pv").getAsLong());

        // no page engine here: the test ends the page load and runs the bridge call the screen asks for
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // With no page engine, onPageFinished is called by hand, with a null URL. The screen then
        // asks for App.resize through a javascript: URL.
        page.getWebViewClient().onPageFinished(web, null);
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:App.resize("));
        ((NewsDetailActivity) page.getJavascriptInterface("App")).resize(400f);
        waitFor("comment title", () -> detail.findViewById(R.id.ll_comment_title).isShown());

        // A lone space is refused like an empty comment.
        enter(detail.findViewById(R.id.et_comment), " ");
        assertEquals("评论不能为空！", lastToast());
        // Eleven comments exceed one page of ten.
        for (int i = 1; i <= 11; i++)
            comment(detail, "资讯评论" + i);
        // A news comment is stored as type 1, with the news id as source_id and the news's
        // around_id.
        assertNotNull(find("comments", "type", 1, "source_id", id, "around_id", news.get("around_id").getAsInt(),
                "user_id", me.getId(), "content", "资讯评论11"));
        SmartRefreshLayout smart = detail.findViewById(R.id.smart);
        RecyclerView rv = field(detail, "rlvComment");
        // The total is counted after posting, so it includes any earlier comments on this news
        // item.
        int total = rows("comments", "type", 1, "source_id", id);
        pull(smart, false);
        // The first page shows ten comments, newest first.
        waitFor("first page", () -> count(rv) == 10);
        assertEquals("资讯评论11", content(row(rv, 0)));
        pull(smart, true);
        // Adapter data is compared rather than the item count, since BaseQuickAdapter's item count
        // also counts any header, footer or load-more rows.
        waitFor("second page", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == Math.min(20, total));
        // Row 10 is the eleventh newest comment, which is the first one this test posted.
        assertEquals("资讯评论1", content(row(rv, 10)));
        // Loading more stays offered exactly when more than 20 comments exist.
        assertEquals(total <= 20, !canLoadMore(smart));

        ImageView like = detail.findViewById(R.id.iv_like);
        click(like);
        // The like state is read from the resource id the icon's drawable was created from.
        waitFor("liked", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.ic_like);
        // A news like is a praise of obj_type 3.
        assertNotNull(praise(3, id, me));
        click(like);
        waitFor("unliked", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.ic_un_like);
        assertNull(praise(3, id, me));
    }

    /** Both sides' shares after one vote, a comment (an empty one refused), collect, "next" up to the last topic. */
    @Test
    public void hotTopicVotesCommentsCollectsAndGoesNext() {
        // A second member votes right first, so the right share is above zero when the shares are
        // checked.
        signIn("13800120015"); // another member takes the right side first
        HotTopicDetailActivity other = topic(circlesTab(), 1);
        waitFor("the vote", () -> other.findViewById(R.id.tv_pk_right).isShown());
        click(other.findViewById(R.id.tv_pk_right));
        waitFor("other's vote", () -> other.findViewById(R.id.cl_pk_sel).isShown());

        // The stored user is cleared before signing in as another member.
        UserUtil.USER = null;
        UserBean me = signIn("13800120005");
        // Hot topic index 1 is TOPIC2, topic id 2.
        HotTopicDetailActivity topic = topic(circlesTab(), 1);
        waitFor("the vote", () -> topic.findViewById(R.id.ll_pk_un_sel).isShown());
        assertEquals(TOPIC2, text(topic, R.id.tv_topic_title));
        assertEquals("线上", text(topic, R.id.tv_pk_left));
        click(topic.findViewById(R.id.tv_pk_left));
        ViewGroup pk = topic.findViewById(R.id.cl_pk_sel);
        waitFor("vote shares", pk::isShown);
        assertFalse(topic.findViewById(R.id.ll_pk_un_sel).isShown());
        // select_option 0 is the left side.
        assertNotNull(find("votes", "topic_id", 2, "user_id", me.getId(), "select_option", 0));
        // The counts are floats, so the share below is not computed with integer division.
        float left = rows("votes", "topic_id", 2, "select_option", 0), right = rows("votes", "topic_id", 2, "select_option", 1);
        assertTrue(right > 0);
        // The progress is the left share rounded to two decimals. For example, 1 left and 2 right
        // gives 1/3 * 100 = 33.33, which rounds to 33 and becomes 0.33.
        assertEquals(Math.round(left / (left + right) * 100) / 100f, (Float) field(pk.getChildAt(1), "progress"), 0.0001f);
        // In the vote group, the first child of the first child is the chosen side's label, drawn
        // in bold.
        TextView chosen = (TextView) ((ViewGroup) pk.getChildAt(0)).getChildAt(0);
        assertEquals("线上", chosen.getText().toString());
        assertTrue(chosen.getPaint().isFakeBoldText());

        // An empty string is refused with the same toast as blank input.
        enter(topic.findViewById(R.id.et_comment), "");
        assertEquals("评论不能为空！", lastToast());
        comment(topic, "线上比价更方便");
        assertNotNull(find("comments", "type", 2, "source_id", 2, "user_id", me.getId(), "content", "线上比价更方便"));
        click(topic.findViewById(R.id.iv_collect));
        waitFor("collected", () -> "收藏成功".equals(lastToast()));
        // Collecting a topic stores a collection of type 5.
        assertNotNull(find("collections", "type", 5, "collect_id", 2, "user_id", me.getId()));

        // "Next" finishes the current screen and opens the following topic.
        click(topic.findViewById(R.id.tv_next));
        assertTrue(topic.isFinishing());
        HotTopicDetailActivity last = next(topic, HotTopicDetailActivity.class);
        waitFor("next topic", () -> text(last, R.id.tv_topic_title).equals("分享你今年最大的一笔合作"));
        // The last topic has no vote, so neither the unvoted view nor the shares view is shown.
        assertFalse(last.findViewById(R.id.ll_pk_un_sel).isShown() || last.findViewById(R.id.cl_pk_sel).isShown());
        click(last.findViewById(R.id.tv_next));
        // There is no topic after the last one, so only a toast appears.
        assertEquals("没有更多话题了~", lastToast());
    }

    /** A comment's thread: a reply (an empty one refused), the owner's add-on (empty refused), likes on the comment and a reply. */
    @Test
    public void replyThreadRepliesAddsOnAndLikes() {
        UserBean me = signIn("13800120006");
        // Topic index 2 is the last hot topic.
        HotTopicDetailActivity topic = topic(circlesTab(), 2);
        comment(topic, "今年签下了最大的一单");
        // The comment's id is needed for the reply, add-on and praise lookups.
        int id = find("comments", "content", "今年签下了最大的一单").get("id").getAsInt();
        // The user's comment is the newest, so it is row 0 of the topic's list.
        View mine = row(field(topic, "rlvComment"), 0);
        click(mine.findViewById(R.id.cl_content));
        ReplyDetailActivity thread = next(topic, ReplyDetailActivity.class);
        // The list is read through its field because the empty layout takes its place in the view
        // tree.
        RecyclerView replies = field(thread, "rlv"); // the empty layout stands in for it until the first reply
        TextView title = ((TitleLayout) thread.findViewById(R.id.title)).getTitle();
        // The window's decor view holds the thread head, so content(head) reads the first
        // cl_content, which is the commented text.
        View head = thread.getWindow().getDecorView();
        waitFor("thread", () -> content(head).equals("今年签下了最大的一单"));
        assertEquals("0条回复", title.getText().toString());
        // On the user's own comment, the action part offers "追加" (add-on).
        assertEquals("追加", part(head, 1).getText().toString());

        enter(thread.findViewById(R.id.et_comment), " ");
        assertEquals("评论不能为空！", lastToast());
        enter(thread.findViewById(R.id.et_comment), "恭喜恭喜");
        // The reply count in the title and the list update together after a reply is sent.
        waitFor("reply", () -> title.getText().toString().equals("1条回复") && count(replies) == 1);
        assertEquals("恭喜恭喜", content(row(replies, 0)));
        // Replies are stored in their own table, keyed by comment_id.
        JsonObject reply = find("replies", "comment_id", id, "user_id", me.getId(), "content", "恭喜恭喜");
        assertNotNull(reply);

        // The add-on opens a dialog. An empty commit shows a toast and leaves the dialog open.
        click(part(head, 1));
        Dialog addTo = ShadowDialog.getLatestDialog();
        click(addTo.findViewById(R.id.tv_commit));
        assertEquals("请输入内容", lastToast());
        assertTrue(addTo.isShowing());
        ((EditText) addTo.findViewById(R.id.baseEditText)).setText("金额超过百万");
        click(addTo.findViewById(R.id.tv_commit));
        waitFor("add-on", () -> part(head, 2).getText().toString().equals("追加：金额超过百万"));
        // The add-on is stored in the comment's re_content.
        assertEquals("金额超过百万", find("comments", "id", id).get("re_content").getAsString());
        // the topic's list below follows the thread
        assertEquals("1条回复", part(mine, 3).getText().toString());
        // The row in the topic's list, still held from before, shows the new reply count and
        // add-on without being reopened.
        assertEquals("追加：金额超过百万", part(mine, 2).getText().toString());

        // The comment is liked through ll_like and unliked through iv_like2. Both act on the same
        // obj_type 2 praise.
        click(thread.findViewById(R.id.ll_like));
        waitFor("comment liked", () -> like(head).equals("1"));
        assertNotNull(praise(2, id, me));
        click(thread.findViewById(R.id.iv_like2));
        waitFor("comment unliked", () -> like(head).equals("0"));
        assertNull(praise(2, id, me));
        click(row(replies, 0).findViewById(R.id.ll_like));
        waitFor("reply liked", () -> like(row(replies, 0)).equals("1"));
        // A reply's like is a praise of obj_type 5.
        assertNotNull(praise(5, reply.get("id").getAsInt(), me));
    }

    /** The personal centre's topics: collected and joined lists, removing from each, my comments on a topic. */
    @Test
    public void myTopicsListRemoveAndShowMyComments() {
        UserBean me = signIn("13800120007");
        View tab = circlesTab();
        // Commenting on topic index 0 (TOPIC1) makes it a joined topic. The next topic, TOPIC2, is
        // then collected.
        HotTopicDetailActivity topic = topic(tab, 0);
        comment(topic, "我参与的评论");
        click(topic.findViewById(R.id.tv_next));
        HotTopicDetailActivity second = next(topic, HotTopicDetailActivity.class);
        waitFor("next topic", () -> text(second, R.id.tv_topic_title).equals(TOPIC2));
        click(second.findViewById(R.id.iv_collect));
        waitFor("collected", () -> "收藏成功".equals(lastToast()));

        MainActivity main = (MainActivity) activity(tab);
        // Navigation child 4 shows the personal centre fragment, tagged with index 4.
        click(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(4));
        View centre = main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_4").getView();
        // Child 2 of the centre's middle bar opens the joined and collected topics screen.
        click(((ViewGroup) centre.findViewById(R.id.lly_middleNavigationBarGroup_PersonalCenterFragment)).getChildAt(2));
        JoinTopicActivity topics = next(main, JoinTopicActivity.class);
        RecyclerView rv = topics.findViewById(R.id.rlv);
        // The first tab lists collected topics, so only TOPIC2 appears.
        waitFor("collected topics", () -> count(rv) == 1);
        assertEquals(TOPIC2, text(row(rv, 0), R.id.tv_title));
        click(row(rv, 0).findViewById(R.id.tv_collect_cancel));
        waitFor("collection removed", () -> count(rv) == 0);
        // Cancelling removes the user's only type 5 collection.
        assertNull(find("collections", "type", 5, "user_id", me.getId()));

        ((TabLayout) topics.findViewById(R.id.tab)).getTabAt(1).select();
        waitFor("joined topics", () -> count(rv) == 1 && text(row(rv, 0), R.id.tv_title).equals(TOPIC1));
        click(row(rv, 0));
        MyCommentActivity comments = next(topics, MyCommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.rlv);
        waitFor("my comments", () -> count(list) == 1 && text(comments, R.id.tv_topic_title).equals(TOPIC1));
        assertEquals("我参与的评论", content(row(list, 0)));
        click(row(list, 0).findViewById(R.id.ll_like));
        waitFor("liked", () -> like(row(list, 0)).equals("1"));
        assertNotNull(praise(2, find("comments", "content", "我参与的评论").get("id").getAsInt(), me));
        // btn_add_to opens the same edit dialog used for comments.
        click(comments.findViewById(R.id.btn_add_to));               // one more comment on the topic
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.baseEditText)).setText("再说一句");
        click(add.findViewById(R.id.tv_commit));
        waitFor("the further comment", () -> count(list) == 2);
        // The further comment is posted on TOPIC1, source_id 1.
        assertNotNull(find("comments", "content", "再说一句", "source_id", 1));

        // After returning, the joined list is still held in rv. Deleting records a topic_removed
        // row rather than removing the comments.
        click(row(rv, 0).findViewById(R.id.tv_delete));
        waitFor("joined topic removed", () -> count(rv) == 0);
        assertEquals("删除成功", lastToast());
        assertNotNull(find("topic_removed", "user_id", me.getId(), "topic_id", 1));
    }

    // ---- helpers

    /** Starts the app, opens tab 2 and waits for the circle home; returns the tab's view. */
    private View circlesTab() {
        MainActivity main = startMain();
        // Navigation child 2 is the circles tab, and its fragment is found by the tag for index 2.
        click(((ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildAt(2));
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_fragment_index_2").getView();
        // The home counts as loaded once hot topics are present.
        waitFor("circle home", () -> count(tab.findViewById(R.id.rlv_hot_topic)) > 0);
        return tab;
    }

    /** Taps the tab's hot topic at index and waits for its detail. */
    private HotTopicDetailActivity topic(View tab, int index) {
        click(row(tab.findViewById(R.id.rlv_hot_topic), index));
        HotTopicDetailActivity topic = next(activity(tab), HotTopicDetailActivity.class);
        // The detail counts as loaded once its title is non-empty.
        waitFor("the topic", () -> text(topic, R.id.tv_topic_title).length() > 0);
        return topic;
    }

    private static Activity activity(View view) {
        // This relies on views being inflated with their activity as context.
        return (Activity) view.getContext();
    }

    private static int count(RecyclerView rv) {
        // A null adapter counts as zero, so waits can poll before the list is set up.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // Only laid-out rows have holders. Scrolling and idling first ensures the position is
        // bound.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A CustomCommentTxtView's part: 0 the text, 1 the action ("全文" / "追加"), 2 the add-on, 3 the reply count. */
    private static TextView part(View parent, int index) {
        return (TextView) ((ViewGroup) parent.findViewById(R.id.cl_content)).getChildAt(index);
    }

    private static String content(View row) {
        // Rows without cl_content read as an empty string, so wait conditions can poll safely.
        return row.findViewById(R.id.cl_content) == null ? "" : part(row, 0).getText().toString();
    }

    /** The count a CustomLikeView (ll_like) shows. */
    private static String like(View parent) {
        return ((TextView) ((ViewGroup) parent.findViewById(R.id.ll_like)).getChildAt(1)).getText().toString();
    }

    /** Once the screen's item is loaded, types into its et_comment, presses Enter and waits for the comment on top of its list. */
    private static void comment(Activity screen, String text) {
        // The screen's data field is set once the item is loaded. Sending a comment before then is
        // not checked.
        waitFor("the item commented on", () -> field(screen, "data") != null);
        enter(screen.findViewById(R.id.et_comment), text);
        RecyclerView rv = field(screen, "rlvComment"); // out of the layout while the empty view stands in
        waitFor("comment " + text, () -> count(rv) > 0 && content(row(rv, 0)).equals(text));
    }

    private static void enter(EditText et, String text) {
        et.setText(text);
        // A key down and a key up of Enter send the text. Idling lets the handlers run.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /**
     * SmartRefreshLayout's drag animation does not finish under Robolectric, so the listener is
     * called as the finished pull would; a pull up only where the library offers it.
     */
    private static void pull(SmartRefreshLayout smart, boolean up) {
        if (up) {
            // Pulling up where the library offers no load more fails the test instead of calling
            // the listener.
            assertTrue("load more offered", canLoadMore(smart));
            ((OnLoadMoreListener) field(smart, "mLoadMoreListener")).onLoadMore(smart);
        } else {
            ((OnRefreshListener) field(smart, "mRefreshListener")).onRefresh(smart);
        }
        idle();
    }

    private static boolean canLoadMore(SmartRefreshLayout smart) {
        // Load more is offered only when it is enabled and the footer has not marked no more data.
        return (Boolean) field(smart, "mEnableLoadMore") && !(Boolean) field(smart, "mFooterNoMoreData");
    }

    /** The row with the highest pv (the lowest id among equals), where key == value unless key is null. */
    private static JsonObject top(String table, String key, int value) {
        JsonObject best = null;
        for (JsonObject r : server.rows(table))
            if ((key == null || r.get(key).getAsInt() == value) && (best == null || r.get("pv").getAsLong() > best.get("pv").getAsLong()))
                best = r;
        return best;
    }

    private static JsonObject praise(int type, int id, UserBean user) {
        // Praises are keyed by object type, object id and user.
        return find("praises", "obj_type", type, "obj_id", id, "user_id", user.getId());
    }

    private static JsonObject find(String table, Object... keyValues) {
        for (JsonObject r : server.rows(table))
            if (matches(r, keyValues))
                return r;
        return null;
    }

    private static int rows(String table, Object... keyValues) {
        int n = 0;
        for (JsonObject r : server.rows(table))
            if (matches(r, keyValues))
                n++;
        return n;
    }

    private static boolean matches(JsonObject row, Object... keyValues) {
        for (int k = 0; k < keyValues.length; k += 2)
            if (!row.has((String) keyValues[k]) || !row.get((String) keyValues[k]).getAsString().equals(String.valueOf(keyValues[k + 1])))
                return false;
        return true;
    }
}
