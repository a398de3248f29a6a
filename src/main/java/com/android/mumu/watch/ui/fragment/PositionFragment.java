/*
 * Shows the bound watch's position and battery. initData fires two independent requests, each
 * built from the watch and session ids kept in ConfigUtils, and each success callback updates only
 * its own view. The button sends GetOnTimeLocation and, once the server accepts it, repeats both
 * loads. The callbacks use the map, text and battery views found in initView. The root view is
 * kept across onCreateView calls, so the map and its marker survive when the fragment's view is
 * rebuilt.
 */
package com.android.mumu.watch.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseEntity;
import com.android.mumu.watch.base.BaseFragment;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.entity.BatteryEntity;
import com.android.mumu.watch.entity.MsLocationEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.GetBatteryParams;
import com.android.mumu.watch.params.GetMsLocationParams;
import com.android.mumu.watch.params.GetOnTimeLocationParams;
import com.android.mumu.watch.widget.BatteryView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * Position tab: the stored watch's last reported location on the map and as text, and its
 * battery. The button asks the watch to locate now and then reloads both.
 */
public class PositionFragment extends BaseFragment {
    /**
     * Inflated once and kept for the fragment's lifetime; later onCreateView calls return this
     * same instance.
     */
    private View view;
    private BaiduMap baiduMap;
    private TextView tvLocation;
    private BatteryView batteryView;

    @Override
    protected View onCreateView() {
        // Reused like HomeFragment's view: detached from its old parent first.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_position, null);
        } else {
            // A view can have only one parent, and adding it to a new container while still
            // attached would throw IllegalStateException, so it is removed first.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        // The map controller that the location callback clears, marks and moves.
        baiduMap = ((MapView) view.findViewById(R.id.map_view)).getMap();
        tvLocation = view.findViewById(R.id.tv_location);
        batteryView = view.findViewById(R.id.battery_view);
        view.findViewById(R.id.btn_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locateNow();
            }
        });
    }

    @Override
    protected void initData() {
        // The two loads run in parallel and can finish in either order; neither waits for the
        // other.
        loadLocation();
        loadBattery();
    }

    /**
     * Sends GetMsLocation for the one stored watch, identified by msImei, msId and esId, together
     * with the user id and client key. On success it shows the reported point on the map and the
     * address as text.
     */
    private void loadLocation() {
        // The watch ids are nested two levels deep, an info bean inside a list bean, because that
        // is the shape GetMsLocationParams declares.
        GetMsLocationParams.MsimeiListBean.MsimeiInfoBean info = new GetMsLocationParams.MsimeiListBean.MsimeiInfoBean();
        info.setMsimei(ConfigUtils.getString(getActivity(), "msImei"));
        info.setMsid(ConfigUtils.getString(getActivity(), "msId"));
        info.setEsid(ConfigUtils.getString(getActivity(), "esId"));
        GetMsLocationParams.MsimeiListBean list = new GetMsLocationParams.MsimeiListBean();
        list.setMsimeiInfo(info);

        GetMsLocationParams params = new GetMsLocationParams();
        params.setMsgType("GetMsLocation");
        params.setUserId(ConfigUtils.getString(getActivity(), "userId"));
        params.setClientKey(ConfigUtils.getString(getActivity(), "clientKey"));
        params.setMsimeiList(list);

        // Only onSuccess is overridden, so failures are left to ResponseCallback's default
        // handling.
        Api.getInstance().getMsLocation(params, new ResponseCallback<MsLocationEntity>(getActivity(), false) {
            @Override
            public void onSuccess(MsLocationEntity entity) {
                // Only the latest location is shown: the old marker goes first.
                LatLng latLng = new LatLng(entity.getLat(), entity.getLng());
                baiduMap.clear();
                baiduMap.addOverlay(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.position_marker)));
                // Centres the map on the new point without changing the zoom.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                tvLocation.setText(entity.getAddress());
            }
        });
    }

    /**
     * Unlike loadLocation, this request carries no user id, and the watch ids sit directly in
     * MsInfoBean rather than in a list bean.
     */
    private void loadBattery() {
        GetBatteryParams.MsInfoBean info = new GetBatteryParams.MsInfoBean();
        info.setMsimei(ConfigUtils.getString(getActivity(), "msImei"));
        info.setMsid(ConfigUtils.getString(getActivity(), "msId"));
        info.setEsid(ConfigUtils.getString(getActivity(), "esId"));

        GetBatteryParams params = new GetBatteryParams();
        params.setMsgType("GetBattery");
        params.setClientKey(ConfigUtils.getString(getActivity(), "clientKey"));
        params.setMsInfo(info);

        Api.getInstance().getBattery(params, new ResponseCallback<BatteryEntity>(getActivity(), false) {
            @Override
            public void onSuccess(BatteryEntity entity) {
                // The server's battery value goes to BatteryView unchanged; no scaling happens
                // here.
                batteryView.setPower(entity.getBattery());
            }
        });
    }

    /**
     * Asks the server to have the watch locate itself now. The reply is read only as a BaseEntity,
     * so the fresh position is fetched by repeating both loads.
     */
    private void locateNow() {
        GetOnTimeLocationParams.MsimeiListBean.MsimeiInfoBean info = new GetOnTimeLocationParams.MsimeiListBean.MsimeiInfoBean();
        info.setMsimei(ConfigUtils.getString(getActivity(), "msImei"));
        info.setMsid(ConfigUtils.getString(getActivity(), "msId"));
        info.setEsid(ConfigUtils.getString(getActivity(), "esId"));
        GetOnTimeLocationParams.MsimeiListBean list = new GetOnTimeLocationParams.MsimeiListBean();
        list.setMsimeiInfo(info);

        GetOnTimeLocationParams params = new GetOnTimeLocationParams();
        params.setMsgType("GetOnTimeLocation");
        params.setClientKey(ConfigUtils.getString(getActivity(), "clientKey"));
        params.setMsimeiList(list);

        Api.getInstance().getOnTimeLocation(params, new ResponseCallback<BaseEntity>(getActivity(), false) {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Battery is reloaded as well, so one tap refreshes everything on the tab.
                loadLocation();
                loadBattery();
            }
        });
    }
}
