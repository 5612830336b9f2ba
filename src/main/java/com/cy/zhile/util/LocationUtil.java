/*
 * Wraps one-shot AMap location lookups and a check of the system location providers. getLocation
 * first reports privacy consent to the SDK, then builds a client on the application context rather
 * than the activity. It asks for a single high-accuracy fix with an address and tears the client
 * down after its first callback.
 */
package com.cy.zhile.util;

import android.content.Context;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cy.utils.LogUtil;

/**
 * 高德定位
 */
public class LocationUtil {

    /**
     * 单次定位，结果回调给listener，回调后释放定位客户端
     */
    public static void getLocation(FragmentActivity activity, AMapLocationListener listener) {
        Context context = activity.getApplicationContext();
        // 用户已在首次启动的弹窗中同意隐私政策，高德SDK要求在创建客户端前告知
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        final AMapLocationClient client;
        // If the client cannot be built, the failure is only logged and listener is never called.
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            LogUtil.e("定位初始化失败：" + e);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        // The client is stopped and destroyed right after forwarding, so nothing more from it
        // reaches listener.
        client.setLocationListener(aMapLocation -> {
            listener.onLocationChanged(aMapLocation);
            client.stopLocation();
            client.onDestroy();
        });
        client.startLocation();
    }

    /**
     * 是否开启了定位服务（GPS或网络定位）
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // True if either GPS or network location is on; false also when no LocationManager is
        // returned.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
