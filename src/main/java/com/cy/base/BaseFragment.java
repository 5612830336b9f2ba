/*
 * Fragment counterpart of the base screen. It inflates the subclass layout, binds its views with
 * ButterKnife in onViewCreated, and then runs initView, initEvent and initData. onCreate sets
 * mContext and the CompositeDisposable before any view exists, so observers made in the hooks can
 * add their subscriptions. onDestroyView releases the view bindings on each view teardown, while
 * onDestroy dismisses the dialog, leaves EventBus and clears subscriptions. onHiddenChanged turns
 * show and hide transactions into the onVisible and onInvisible hooks.
 */
package com.cy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cy.utils.Toasty;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    private View mView;
    public StatusLayoutManager statusLayoutManager;
    public CompositeDisposable mCompositeDisposable;
    private Unbinder bind;
    private LoadingDialog dialog;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and without using container, so the root's layout_
        // attributes from the XML are dropped.
        mView = inflater.inflate(getLayout(), null);
        return mView;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, and the Unbinder is kept so that
        // onDestroyView can release it.
        bind = ButterKnife.bind(this, view);

        initView();
        initEvent();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration waits until onStart, and the guard avoids an EventBus exception when
        // onStart runs again after the fragment was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs after the fragment is attached, so this holds the host activity.
        mContext = getActivity();
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Fragment 从隐藏变为显示时回调
     */
    protected void onVisible() {

    }

    /**
     * Fragment 被隐藏时回调
     */
    protected void onInvisible() {

    }

    /**
     * Fragment 隐藏状态 改变是回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is false only when a show transaction reveals the fragment. First display and
        // resume do not pass through here, so onVisible is not called for them.
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }


    /**
     * 空布局设置
     *
     * @param view
     */
    public void setViewStatus(View view) {
        // All three click callbacks call setOnEmptyChildClick, so an override tells error, empty
        // and custom clicks apart by the view it receives.
        statusLayoutManager = new StatusLayoutManager.Builder(view)
                .setLoadingLayout(R.layout.layout_loading_indicator)
                .setEmptyLayout(R.layout.layout_no_content)
                .setErrorLayout(R.layout.layout_no_error)
                .setErrorClickViewID(R.id.tv_error)
                .setEmptyClickViewID(R.id.tv_empty)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        setOnEmptyChildClick(view);

                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        setOnEmptyChildClick(view);

                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        setOnEmptyChildClick(view);
                    }
                })
                .build();
    }

    public void showLoadingDialog() {
        try {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
                dialog.setTouchOutside(true);
            }
            // This value replaces the one set on creation, so this overload never lets a tap
            // outside cancel the dialog.
            dialog.setTouchOutside(false);
            dialog.show();
        } catch (Exception e) {

        }
    }

    public void showLoadingDialog(boolean flag) {
        try {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
                dialog.setTouchOutside(true);
            }
            // flag controls whether a tap outside cancels the dialog, and any failure during
            // creation or show is absorbed by the catch.
            dialog.setTouchOutside(flag);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * 隐藏加载框
     */
    public void dismissLoadingDialog() {
        try {
            if (dialog == null) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment's view can be destroyed and recreated several times. onViewCreated binds
        // again each time, and resetting bind to null keeps a repeated call harmless.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        // The check covers a fragment destroyed before onStart ever registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Disposes every subscription that BaseObserver added for this fragment.
        mCompositeDisposable.clear();
    }

    public void showToast(String data) {
        Toasty.normalShort(getContext(), data);
    }

    public void showToastL(String content) {
        Toasty.normalLong(getContext(), content);
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    public void foldKey() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //状态布局点击回调，默认为空，子类按需重写
    protected void setOnEmptyChildClick(View view) {

    }

    @Subscribe
    public void event(String event) {
    }

}
