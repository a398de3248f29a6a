/*
 * Wraps each server request in a Retrofit Call and routes its outcome into a ResponseCallback.
 * Every public method asks HttpUtils for the Call that matches its parameter object, hands it to
 * the private enqueue, and returns it so the caller can keep or cancel it. enqueue tells the
 * callback the request has started and sends it asynchronously. On completion it dismisses the
 * progress dialog and picks onSuccess or onFailure from the reply's error code, the HTTP status or
 * the kind of network error. Each request carries its own callback, so the shared instance keeps
 * no per-request state.
 */
package com.android.mumu.watch.http;

import android.util.Log;
import android.widget.Toast;

import com.android.mumu.watch.MyApplication;
import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseEntity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.entity.BatteryEntity;
import com.android.mumu.watch.entity.BindWatchResultEntity;
import com.android.mumu.watch.entity.ChangeSosEntity;
import com.android.mumu.watch.entity.CheckRegCodeEntity;
import com.android.mumu.watch.entity.DayDataEntity;
import com.android.mumu.watch.entity.FindPwdEntity;
import com.android.mumu.watch.entity.LoginEntity;
import com.android.mumu.watch.entity.MotionEntity;
import com.android.mumu.watch.entity.MsListEntity;
import com.android.mumu.watch.entity.MsLocationEntity;
import com.android.mumu.watch.entity.PhoneListEntity;
import com.android.mumu.watch.entity.RegisterInfoEntity;
import com.android.mumu.watch.entity.ResetPwdParams;
import com.android.mumu.watch.entity.UserInfoEntity;
import com.android.mumu.watch.entity.VersionEntity;
import com.android.mumu.watch.params.BindUserInfoParams;
import com.android.mumu.watch.params.BindWatchParam;
import com.android.mumu.watch.params.ChangePhoneParams;
import com.android.mumu.watch.params.CheckRegCodeParams;
import com.android.mumu.watch.params.FindPwdParams;
import com.android.mumu.watch.params.GetBatteryParams;
import com.android.mumu.watch.params.GetDayDataParams;
import com.android.mumu.watch.params.GetMotionParams;
import com.android.mumu.watch.params.GetMsListParams;
import com.android.mumu.watch.params.GetMsLocationParams;
import com.android.mumu.watch.params.GetOnTimeLocationParams;
import com.android.mumu.watch.params.GetPhoneListParams;
import com.android.mumu.watch.params.GetUserInfoParam;
import com.android.mumu.watch.params.GetVersionParams;
import com.android.mumu.watch.params.LoginParams;
import com.android.mumu.watch.params.RegisterParam;
import com.android.mumu.watch.params.UnbindUserParams;
import com.android.mumu.watch.params.UpdatePwParams;
import com.android.mumu.watch.ui.activity.ModifyMsInfoParams;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api {
    private static final String TAG = "Api";
    /**
     * Created lazily by getInstance; Api has no other fields, so the single instance only spares
     * repeated allocation.
     */
    private static Api mInstance;

    /**
     * Builds the instance on the first call and returns that same object on every later one.
     */
    public static Api getInstance() {
        if (mInstance == null) {
            mInstance = new Api();
        }
        return mInstance;
    }

    /**
     * Every request method follows this pattern: build the Call through HttpUtils, start it
     * through enqueue, return it. The callback's type parameter must match the Call's body type,
     * because enqueue passes the parsed body unchanged to onSuccess.
     */
    public Call login(LoginParams loginParams, ResponseCallback<LoginEntity> callback) {
        Call<LoginEntity> call = HttpUtils.getInstance().login(loginParams);
        enqueue(call, callback);
        return call;
    }

    public Call checkRegCode(CheckRegCodeParams checkRegCodeParams,ResponseCallback<CheckRegCodeEntity> callback) {
        Call<CheckRegCodeEntity> call = HttpUtils.getInstance().checkRegCode(checkRegCodeParams);
        enqueue(call, callback);
        return call;
    }

    public Call registerUserInfo(RegisterParam registerParam, ResponseCallback<RegisterInfoEntity> callback) {
        Call<RegisterInfoEntity> call = HttpUtils.getInstance().registerUserInfo(registerParam);
        enqueue(call, callback);
        return call;
    }

    public Call getUserInfo(GetUserInfoParam getUserInfoParam,ResponseCallback<UserInfoEntity>callback) {
        Call<UserInfoEntity> call =HttpUtils.getInstance().getUserInfo(getUserInfoParam);
        enqueue(call,callback);
        return call;
    }

    public Call getMsList(GetMsListParams getMsListParams, ResponseCallback<MsListEntity> callback) {
        Call<MsListEntity> call = HttpUtils.getInstance().getMsList(getMsListParams);
        enqueue(call, callback);
        return call;
    }

    public Call getMotion(GetMotionParams getMotionParams, ResponseCallback<MotionEntity> callback){
        Call<MotionEntity> call = HttpUtils.getInstance().getMotion(getMotionParams);
        enqueue(call,callback);
        return call;
    }

    public Call getMsLocation(GetMsLocationParams getMsLocationParams,ResponseCallback<MsLocationEntity> callback){
        Call<MsLocationEntity> call = HttpUtils.getInstance().getMsLocation(getMsLocationParams);
        enqueue(call,callback);
        return call;
    }

    public Call getBattery(GetBatteryParams getBatteryParams,ResponseCallback<BatteryEntity> callback){
        Call<BatteryEntity> call = HttpUtils.getInstance().getBattery(getBatteryParams);
        enqueue(call,callback);
        return call;
    }

    public Call bindWatch(BindWatchParam bindWatchParam,ResponseCallback<BindWatchResultEntity> callback){
        Call<BindWatchResultEntity> call = HttpUtils.getInstance().bindWatch(bindWatchParam);
        enqueue(call,callback);
        return call;
    }

    public Call bindUserInfo(BindUserInfoParams bindUserInfoParams,ResponseCallback<BindWatchResultEntity> callback){
        // This goes to the bindWatch overload that takes BindUserInfoParams. Java picks the
        // overload from the argument's static type, so both bind requests share the result type
        // BindWatchResultEntity.
        Call<BindWatchResultEntity> call = HttpUtils.getInstance().bindWatch(bindUserInfoParams);
        enqueue(call,callback);
        return call;
    }

    /**
     * With a BaseEntity reply, onSuccess only tells the caller that the error code was zero or
     * below; the callback receives nothing typed more narrowly.
     */
    public Call modifyMsInfo(ModifyMsInfoParams modifyMsInfoParams,ResponseCallback<BaseEntity> callback){
        Call<BaseEntity> call = HttpUtils.getInstance().modifyMsInfo(modifyMsInfoParams);
        enqueue(call,callback);
        return call;
    }

    public Call unbindUser(UnbindUserParams unbindUserParams,ResponseCallback<BaseEntity> callback){
        Call<BaseEntity> call = HttpUtils.getInstance().unbindUser(unbindUserParams);
        enqueue(call,callback);
        return call;
    }

    public Call getDayData(GetDayDataParams getDayDataParams, ResponseCallback<DayDataEntity> callback) {
        Call<DayDataEntity> call = HttpUtils.getInstance().getDayData(getDayDataParams);
        enqueue(call,callback);
        return call;
    }

    public Call updatepw(UpdatePwParams updatePwParams,ResponseCallback<BaseEntity>callback) {
        Call<BaseEntity> call = HttpUtils.getInstance().updatepw(updatePwParams);
        enqueue(call, callback);
        return call;
    }

    public Call changesos(ChangePhoneParams changePhoneParams,ResponseCallback<ChangeSosEntity> callback) {
        Call<ChangeSosEntity> call = HttpUtils.getInstance().changesos(changePhoneParams);
        enqueue(call, callback);
        return call;
    }

    public Call phonelist(GetPhoneListParams getPhoneListParams,ResponseCallback<PhoneListEntity> callback) {
        Call<PhoneListEntity> call = HttpUtils.getInstance().phonelist(getPhoneListParams);
        enqueue(call, callback);
        return call;
    }

    public Call findPw(FindPwdParams findPwdParams,ResponseCallback<FindPwdEntity> callback) {
        Call<FindPwdEntity> call = HttpUtils.getInstance().findPw(findPwdParams);
        enqueue(call, callback);
        return call;
    }

    public Call resetPwd(ResetPwdParams resetPwdParams,ResponseCallback<BaseEntity> callback) {
        Call<BaseEntity> call = HttpUtils.getInstance().resetPwd(resetPwdParams);
        enqueue(call, callback);
        return call;
    }

    public Call getOnTimeLocation(GetOnTimeLocationParams getOnTimeLocationParams,ResponseCallback<BaseEntity> callback) {
        Call<BaseEntity> call = HttpUtils.getInstance().getOnTimeLocation(getOnTimeLocationParams);
        enqueue(call, callback);
        return call;
    }

    /**
     * The callback receives a VersionEntity, whose UpdateFlag is 0 when the reply leaves that tag
     * out.
     */
    public Call getVerInfo(GetVersionParams getVersionParams,ResponseCallback<VersionEntity> callback) {
        Call<VersionEntity> call = HttpUtils.getInstance().getVerInfo(getVersionParams);
        enqueue(call, callback);
        return call;
    }

    /**
     * callback may be null: the request still runs, but every outcome is then dropped except the
     * toasts and the log line. Raw Call and ResponseCallback types let one method serve every
     * request, at the cost of the unchecked cast of the body below.
     */
    private void enqueue(Call call, final ResponseCallback callback) {
        if (callback != null) {
            // Runs synchronously on the calling thread before the request is queued, so it comes
            // before dismissProgressDialog and before either result callback.
            callback.onStart();
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call,Response response) {
                if (callback != null) {
                    // The dialog is dismissed first on this path and again at the top of
                    // onFailure, so it is closed however the request ends.
                    callback.dismissProgressDialog();
                }
                // Every response type sent through here must extend BaseEntity, or this cast
                // throws ClassCastException inside Retrofit's callback.
                BaseEntity baseEntity = (BaseEntity) response.body();
                // For a 404 reply the body is null, and the callback gets the status code and
                // reason joined by a space, for example "404 Not Found".
                if(baseEntity != null) {
                    // Only a positive error code counts as failure. An error code of 3 sends the
                    // error info to onFailure, while 0 or a negative value such as -1 sends the
                    // whole entity to onSuccess.
                    if(0 < baseEntity.getErrorCode()){
                        String errorInfo = baseEntity.getErrorInfo();
                        if (callback != null) {
                            callback.onFailure(errorInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(baseEntity);
                        }
                    }
                } else if (callback != null) {
                    // An HTTP error status or a reply with no body
                    callback.onFailure(response.code() + " " + response.message());
                }
            }

            @Override
           public void onFailure(Call call,Throwable t) {
                if (callback != null) {
                    callback.dismissProgressDialog();
                }
                // The three recognised network errors only show a toast built from the application
                // context and never call onFailure. For them, the caller learns of the failure
                // only through dismissProgressDialog.
                if(t instanceof UnknownHostException) {
                    Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.unknownhost), Toast.LENGTH_SHORT).show();
                } else if(t instanceof SocketTimeoutException) {
                    Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.sockettimeout), Toast.LENGTH_SHORT).show();
                } else if(t instanceof ConnectException) {
                    Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.connecterror), Toast.LENGTH_SHORT).show();
                } else{
                    // A bare IO error may carry no message; its class name stands in for it
                    String message = t.getMessage() != null ? t.getMessage() : t.toString();
                    // This logs under a fixed tag, not TAG, and then forwards the message. Every
                    // other throwable lands here, including a reply the converter could not parse,
                    // which Retrofit reports as a failure rather than a response.
                    Log.e("error====", message);
                    if (callback != null) {
                        callback.onFailure(message);
                    }
                }
            }
        });
    }
}
