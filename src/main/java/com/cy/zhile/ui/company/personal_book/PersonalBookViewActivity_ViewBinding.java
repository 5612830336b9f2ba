/*
 * Connects PersonalBookViewActivity to its layout. The constructor looks up each view by id under
 * a source view, stores it in the matching activity field, and sets debounced click listeners that
 * call like() and toPhone(). unbind() reverses this once, clearing the fields and both listeners;
 * a second call throws IllegalStateException.
 */
package com.cy.zhile.ui.company.personal_book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.ImageTextItemLayout;
import com.cy.zhile.widget.TitleLayout;

public class PersonalBookViewActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; unbind uses null here to detect a repeated call.
   */
  private PersonalBookViewActivity target;

  /**
   * Kept so unbind can remove the like click listener; phoneClickView below serves the same
   * purpose for the phone row.
   */
  private View likeClickView;

  private View phoneClickView;

  public PersonalBookViewActivity_ViewBinding(PersonalBookViewActivity target) {
    // The window's decor view is used as the root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalBookViewActivity_ViewBinding(PersonalBookViewActivity target, View source) {
    this.target = target;

    View view;
    target.infoMtv = Utils.findRequiredViewAsType(source, R.id.mtv_info_PersonalBookViewActivity, "field 'infoMtv'", BaseTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_PersonalBookViewActivity, "field 'avatarIv'", ImageView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv_PersonalBookViewActivity, "field 'sv'", ScrollView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_PersonalBookViewActivity, "field 'tl'", TitleLayout.class);
    // One view serves as both the likeIt field and the like() click target, so it is looked up
    // once and then cast separately.
    view = Utils.findRequiredView(source, R.id.item_like_PersonalBookViewActivity, "field 'likeIt' and method 'like'");
    target.likeIt = Utils.castView(view, R.id.item_like_PersonalBookViewActivity, "field 'likeIt'", ImageTextItemLayout.class);
    likeClickView = view;
    // The debouncing listener drops rapid repeat clicks before calling like().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'titleBg'", ImageView.class);
    target.companyBookGroup = Utils.findRequiredViewAsType(source, R.id.lly_personalBookCompanyBookItemBg, "field 'companyBookGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_phone_PersonalBookViewActivity, "method 'toPhone'");
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself; toPhone casts it to TTILayout to read the number.
        target.toPhone(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalBookViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoMtv = null;
    target.avatarIv = null;
    target.sv = null;
    target.tl = null;
    target.likeIt = null;
    target.titleBg = null;
    target.companyBookGroup = null;

    // Removing the listeners keeps the detached views from calling back into the activity after
    // unbind.
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
  }
}
