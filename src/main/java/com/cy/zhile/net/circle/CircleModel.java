/*
 * Gives the circle, news, topic and comment screens one entry point to the AllApi endpoints. The
 * constructor fetches an AllApi from the RetrofitServiceManager singleton into movieService. Each
 * method then forwards a parameter map to one endpoint and hands the resulting request, with the
 * caller's observer, to the inherited setSubscribe. No method checks or changes the map it is
 * given, so supplying the keys each endpoint needs is the caller's job. Only getCircleHome builds
 * its own map, and that map is empty.
 */
package com.cy.zhile.net.circle;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.CircleDetailBean;
import com.cy.zhile.data.beans.CircleHome;
import com.cy.zhile.data.beans.CircleHomeHotCommentList;
import com.cy.zhile.data.beans.CircleListBean;
import com.cy.zhile.data.beans.Comment;
import com.cy.zhile.data.beans.CommentListBean;
import com.cy.zhile.data.beans.NewsBean;
import com.cy.zhile.data.beans.NewsListBean;
import com.cy.zhile.data.beans.ReplyDetail;
import com.cy.zhile.data.beans.TopicDetail;
import com.cy.zhile.data.beans.TopicPkBean;
import com.cy.zhile.net.AllApi;

import io.reactivex.rxjava3.core.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleModel extends BaseModel {
    /**
     * Set once in the constructor; it is public, so other code can reach the same API object.
     */
    public AllApi movieService;

    public CircleModel() {
        movieService = RetrofitServiceManager.getInstance().create(AllApi.class);
    }

    public void getCircleHome(Observer<BaseEntry<CircleHome>> observer) {
        // The home call adds no arguments, but the AllApi method takes a map, so a fresh empty one
        // is still passed.
        Map<String, Object> params = new HashMap<>();
        setSubscribe(movieService.getCircleHome(params), observer);
    }

    public void getNewsDetail(Map<String, Object> params, Observer<BaseEntry<NewsBean>> observer) {
        setSubscribe(movieService.getNewsDetail(params), observer);

    }

    public void getCommentList(Map<String, Object> params, Observer<BaseEntry<CommentListBean>> observer) {
        setSubscribe(movieService.getCommentList(params), observer);
    }

    public void addComment(Map<String, Object> params, Observer<BaseEntry<Comment>> observer) {
        setSubscribe(movieService.addComment(params), observer);
    }

    /**
     * The observer is typed with a raw BaseEntry, so the reply's payload is not read as any
     * particular bean.
     */
    public void addReply(Map<String, Object> params, Observer<BaseEntry> observer) {
        setSubscribe(movieService.addReply(params), observer);
    }

    public void getCircleHomeHotComment(Map<String, Object> params, Observer<BaseEntry<CircleHomeHotCommentList>> observer) {
        setSubscribe(movieService.getCircleHomeHotComment(params), observer);
    }

    public void searchCircle(Map<String, Object> params, Observer<BaseEntry<CircleListBean>> observer) {
        setSubscribe(movieService.searchCircle(params), observer);
    }

    public void getTopicDetail(Map<String, Object> params, Observer<BaseEntry<TopicDetail>> observer) {
        setSubscribe(movieService.getTopicDetail(params), observer);
    }

    public void topicPkSel(Map<String, Object> params, Observer<BaseEntry<TopicPkBean>> observer) {
        setSubscribe(movieService.topicPkSel(params), observer);
    }

    public void getCircleDetail(Map<String, Object> params, Observer<BaseEntry<CircleDetailBean>> observer) {
        setSubscribe(movieService.getCircleDetail(params), observer);
    }

    public void getNewsList(Map<String, Object> params, Observer<BaseEntry<NewsListBean>> observer) {
        setSubscribe(movieService.getNewsList(params), observer);
    }
    /**
     * Unlike the list calls that wrap results in a ListBean type, this one delivers the comments
     * as a plain List of Comment.
     */
    public void getMyJoinTopicComment(Map<String, Object> params, Observer<BaseEntry<List<Comment>>> observer){
        setSubscribe(movieService.getMyJoinTopicComment(params), observer);
    }

    /**
     * updatePv and updateCirclePv call separate endpoints with the same shape, and both report
     * back only through a raw BaseEntry.
     */
    public void updatePv(Map<String, Object> params, Observer<BaseEntry> observer) {
        setSubscribe(movieService.updatePv(params), observer);
    }
    public void updateCirclePv(Map<String, Object> params, Observer<BaseEntry> observer) {
        setSubscribe(movieService.updateCirclePv(params), observer);
    }

    public void getReplyDetail(Map<String, Object> params, Observer<BaseEntry<ReplyDetail>> observer){
        setSubscribe(movieService.getReplyDetail(params), observer);
    }


}
