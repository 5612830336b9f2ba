/*
 * Base observer for server replies that unwraps the shared BaseEntry envelope and routes each
 * response by its code. onNext first stops any refresh or load-more animation and records the
 * offset between the server and device clocks. It then calls onSuccess for HTTP_OK, logs out and
 * opens the login screen for an expired login, and turns unknown codes into HttpCodeErrorException
 * for onError. onError stops the same animations, closes the owner's loading dialog and shows a
 * toast chosen by error type.
 */
package com.cy.zhile.net;

import android.content.Intent;

import com.cy.App.Constants;
import com.cy.base.BaseActivity;
import com.cy.base.BaseEntry;
import com.cy.base.BaseFragment;
import com.cy.base.BaseObserver;
import com.cy.utils.DateUtil;
import com.cy.utils.LogUtil;
import com.cy.zhile.App;
import com.cy.zhile.event.BaseEvent;
import com.cy.zhile.ui.login.LoginActivity;
import com.cy.zhile.util.UserUtil;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

public abstract class ZLObserver<T> extends BaseObserver<T> {

    /**
     * Only the two-argument constructors set this; when it is present, both the success and the
     * error paths finish its refresh and load-more states.
     */
    SmartRefreshLayout smartRefreshLayout;


    public ZLObserver(BaseActivity activity, SmartRefreshLayout smartRefreshLayout) {
        super(activity);
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public ZLObserver(BaseFragment fragment, SmartRefreshLayout smartRefreshLayout) {
        super(fragment);
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public ZLObserver(BaseActivity activity) {
        super(activity);
    }

    public ZLObserver(BaseFragment fragment) {
        super(fragment);
    }


    /**
     * Empty by default, so a subclass overrides it to handle a reply whose code is HTTP_OK.
     */
    @Override
    protected void onSuccess(T t) {
    }


    @Override
    public void onNext(T tBaseEntry) {
        try {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
            // T must be a BaseEntry; any other type throws ClassCastException, which the outer
            // catch sends to onError.
            BaseEntry baseEntry = (BaseEntry) tBaseEntry;
            try {
                long nowTime = DateUtil.getCurrentTime();
                // A server_time of 0 leaves the stored difference untouched. Otherwise, for
                // example, a server time of 1000 and a device time of 990 store 10, in whatever
                // unit both values share.
                if (baseEntry.getServer_time() != 0) {
                    Constants.SERVER_TIME_DIFFER = baseEntry.getServer_time() - nowTime;
                }
            } catch (Exception e) {
                Constants.SERVER_TIME_DIFFER = 0;
            }
            switch (baseEntry.getCode()) {
                case NetConstant.HTTP_OK:
                    onSuccess(tBaseEntry);
                    break;
                case NetConstant.HTTP_NO_LOGIN:
                case NetConstant.HTTP_TOKEN_NEED_REFRESH:
                    LogUtil.e("登录失效");
                    showToast(baseEntry.getMsg());
                    UserUtil.loginOut();
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.LOGIN_OUT));
                    // The dialog is closed here because this branch never goes on to onError,
                    // where it is otherwise dismissed.
                    if (weakReferenceF != null)
                        weakReferenceF.get().dismissLoadingDialog();
                    if (weakReferenceA != null) {
                        weakReferenceA.get().dismissLoadingDialog();
                    }
                    // Without a context, the login screen is started through the implicit action
                    // "com.cy.zhile.Login" from the application. That call needs
                    // FLAG_ACTIVITY_NEW_TASK because the application is not an activity context.
                    if (getContext() != null)
                        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    else {
                        Intent intent = new Intent();
                        intent.setAction("com.cy.zhile.Login");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getApp().startActivity(intent);
                    }
                    break;
                // A non-member reply is consumed here with no callback and no toast; only the
                // refresh layout was finished above.
                case NetConstant.HTTP_NO_VIP:
                    break;
                default:
                    // Any other code becomes an HttpCodeErrorException, so onError shows the
                    // server's own message.
                    onError(new HttpCodeErrorException(baseEntry.getMsg(), baseEntry.getCode()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown by a subclass's onSuccess also land here and are reported as
            // request failures.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
        if (weakReferenceF != null)
            weakReferenceF.get().dismissLoadingDialog();
        if (weakReferenceA != null) {
            weakReferenceA.get().dismissLoadingDialog();
        }
        // Checked in this order: malformed JSON, a server error code, an unresolvable host, then a
        // generic failure for everything else.
        if (e instanceof JsonSyntaxException) {
            showToast("json格式异常");
            LogUtil.e("json格式异常" + e.toString());
        } else {
            if (e instanceof HttpCodeErrorException) {
                showToast(((HttpCodeErrorException) e).getMsg());
            } else {
                if (e instanceof UnknownHostException) {
                    showToast("加载失败，请检查网络");
                } else {
                    showToast("请求失败");
                }
            }

        }
    }

    /**
     * Shows the message on whichever owner the superclass holds; if both references are set, both
     * show it.
     */
    private void showToast(String msg) {
        if (weakReferenceF != null)
            weakReferenceF.get().showToast(msg);
        if (weakReferenceA != null)
            weakReferenceA.get().showToast(msg);
    }
}
