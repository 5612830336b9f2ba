/*
 * Base screen that inflates each subclass layout into a shared frame, binds its views with
 * ButterKnife, and then runs the subclass hooks initView, initEvent and initData in that order.
 * onCreate registers the screen with AppManager and creates the CompositeDisposable that
 * BaseObserver adds its subscriptions to. onStart registers the screen with EventBus. onDestroy
 * dismisses the dialog, leaves EventBus, clears subscriptions and unbinds views. Shared helpers
 * provide a lazily built loading dialog, toasts, keyboard hiding and a loading, empty and error
 * status layout whose clicks all reach one overridable hook.
 */
package com.cy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cy.utils.AppManager;
import com.cy.utils.LogUtil;
import com.cy.utils.StatusBarUtil;
import com.cy.utils.Toasty;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public View mView;
    /**
     * Filled by BaseObserver.onSubscribe with every request subscription made for this screen, and
     * cleared in onDestroy so those subscriptions are disposed.
     */
    public CompositeDisposable mCompositeDisposable;
    private Unbinder bind;
    public StatusLayoutManager statusLayoutManager;
    /**
     * Created on the first show call and then reused for every later show and dismiss.
     */
    private LoadingDialog dialog;
    private FrameLayout baselayout;
    private boolean isMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("onCreate");
        AppManager.getInstance().addActivity(this);
        // The base layout must contain a FrameLayout with id baselayout, which init looks up to
        // host the subclass view.
        setContentView(R.layout.activity_base);

        mContext = this;
        // Created before init so that observers subscribed from the subclass hooks already have a
        // container to add to.
        mCompositeDisposable = new CompositeDisposable();

        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // Runs last, after mContext and mCompositeDisposable exist, because the subclass hooks may
        // use both.
        init();
    }

    public void init() {
        baselayout = (FrameLayout) findViewById(R.id.baselayout);
        // Inflated with a null parent, so the root's layout_ attributes from the XML are dropped
        // and the FrameLayout's defaults apply when it is added.
        mView = getLayoutInflater().inflate(getLayout(), null);
        baselayout.addView(mView);
        //绑定butterKnife
        bind = ButterKnife.bind(this, mView);
        // The hooks run after binding, so bound view fields are already set inside them.
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isMain is true from onStart or onResume until onPause, so getBaseObserver ignores events
        // while the screen is paused.
        isMain = true;

        // onStart runs again each time the screen returns from the stopped state, and EventBus
        // throws if an object that is already registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isMain = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isMain = true;
    }

    /**
     * The caller passes the view that gets swapped for the loading, empty or error layout. All
     * three click callbacks, including the error and custom ones, call setOnEmptyChildClick, so an
     * override must tell them apart by the view it receives.
     */
    public void setViewStatus(View layout) {
        statusLayoutManager = new StatusLayoutManager.Builder(layout)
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

    /**
     * EventBus delivers this on the main thread, and the isMain check drops any event that arrives
     * while the screen is paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaseObserver(BaseEntry baseEntry) {
        if (isMain) {
            baseEntry.getCode();
        }
    }

    public void openActivity(Class<? extends Activity> tarActivity) {
        startActivity(new Intent(this, tarActivity));
    }

    public void openActivity(Intent i) {
        startActivity(i);
    }

    /**
     * 展示加载框
     */
    public void showLoadingDialog() {
        try {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
                dialog.setTouchOutside(true);
            }
            // The line below overrides the value set on creation, so this overload always shows a
            // dialog that a tap outside does not cancel.
            dialog.setTouchOutside(false);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * flag decides whether a tap outside cancels the dialog. The try also absorbs a failed show,
     * such as one on a window that is gone.
     */
    public void showLoadingDialog(boolean flag) {
        try {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
                dialog.setTouchOutside(true);
            }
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
            // Returns early when no dialog has ever been shown.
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
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the teardown below so its window does not outlive the
        // activity.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        mCompositeDisposable.clear();
        bind.unbind();
        // Pairs with the addActivity call in onCreate.
        AppManager.getInstance().finishActivity(BaseActivity.this);

    }

    public void showToast(String data) {
        Toasty.normalShort(this, data);
    }

    /**
     * res is a string resource id, resolved here before the toast is shown.
     */
    public void showToast(int res) {
        showToast(getString(res));
    }

    public void showToastL(String content) {
        Toasty.normalLong(this, content);
    }

    public void showToastL(int res) {
        showToastL(getString(res));
    }

    public void foldKey(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token identifies the whole window, so the keyboard hides whichever
            // view in the window has focus.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Layout resource id that init inflates into baselayout.
     */
    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    public BaseActivity getActivity() {
        return this;
    }

    //状态布局点击回调，默认为空，子类按需重写
    protected void setOnEmptyChildClick(View view) {

    }
}
