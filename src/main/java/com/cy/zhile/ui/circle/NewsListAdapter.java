/*
 * Binds news entries into item_news_list rows and lets other code raise or lower a row's view,
 * like and comment counters in place. The counters are stored as strings on each DataBean. Each
 * update method finds the first entry whose id matches, parses the string, adds to it, writes it
 * back as a string and redraws the whole list. convert then reads those same strings back when
 * rows are bound again.
 */
package com.cy.zhile.ui.circle;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.zhile.R;
import com.cy.zhile.data.beans.NewsListBean;
import com.cy.zhile.util.GlideUtils;

public class NewsListAdapter extends BaseQuickAdapter<NewsListBean.DataBean, BaseViewHolder> {
    public NewsListAdapter() {
        super(R.layout.item_news_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsListBean.DataBean data) {
        // The title is parsed as HTML, so markup in it is shown as styled text rather than
        // literally.
        holder.setText(R.id.tv_title, Html.fromHtml(data.getTitle()));
        ImageView imageView = (ImageView) holder.getView(R.id.iv_cover_TopicRvItem);
        GlideUtils.loadImagePlaceholder(data.getCover(), imageView, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_CENTER);
        holder.setText(R.id.tv_likeCount_TopicRvItem, "" + data.getPraise_number());
        holder.setText(R.id.tv_comment_num, "" + data.getComment_num());
        // For example, a pv of "12" is shown as 12人看过.
        holder.setText(R.id.tv_viewsCount_TopicRvItem, data.getPv() + "人看过");

    }

    public void updatePv(int id) {
        try {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getId() == id) {
                    // A pv that doesn't parse as a number ends in the catch below, leaving the
                    // entry and the list as they were.
                    long pv = Long.parseLong(getData().get(i).getPv()) + 1;
                    getData().get(i).setPv(pv + "");
                    notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    public void updateLike(int id,int num) {
        try {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getId() == id) {
                    // num is added as given, so a negative num lowers the count; for example, "5"
                    // with num -1 becomes "4".
                    long like = Long.parseLong(getData().get(i).getPraise_number()) + num;
                    getData().get(i).setPraise_number(like + "");
                    notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    public void updateComment(int id) {
        try {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getId() == id) {
                    // Because of the break, only the first entry with this id changes.
                    long comment = 1 + Long.parseLong(getData().get(i).getComment_num());
                    getData().get(i).setComment_num(comment + "");
                    notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {

        }
    }
}
