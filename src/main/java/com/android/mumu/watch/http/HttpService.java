/*
 * Declares the Retrofit interface behind the requests Api sends: each method turns one parameter
 * object into the POST body and names the entity type the reply is parsed into. Every URL is
 * absolute, so Retrofit uses it as written instead of resolving it against a base URL. As a
 * result, the server can tell requests apart only by the content of the body. Writing bodies and
 * reading replies are left to the converters of the Retrofit instance that builds this interface;
 * the entity classes carry Simple XML annotations.
 */
package com.android.mumu.watch.http;

import com.android.mumu.watch.base.BaseEntity;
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method returns an unstarted Call: nothing is sent until execute or enqueue runs on it, and
 * a Call can run only once.
 */
public interface HttpService {
    // Every request is posted to the same endpoint
    @POST("https://api.watch.example:8888/api/")
    Call<LoginEntity> login(@Body LoginParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<CheckRegCodeEntity> checkRegCode(@Body CheckRegCodeParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<RegisterInfoEntity> registerUserInfo(@Body RegisterParam params);

    @POST("https://api.watch.example:8888/api/")
    Call<UserInfoEntity> getUserInfo(@Body GetUserInfoParam params);

    @POST("https://api.watch.example:8888/api/")
    Call<MsListEntity> getMsList(@Body GetMsListParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<MotionEntity> getMotion(@Body GetMotionParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<MsLocationEntity> getMsLocation(@Body GetMsLocationParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<BatteryEntity>getBattery(@Body GetBatteryParams params);

    /**
     * Overloaded with the next method, which differs only in body type. Retrofit treats each
     * overload as a method of its own, and both parse into the same result entity.
     */
    @POST("https://api.watch.example:8888/api/")
    Call<BindWatchResultEntity>bindWatch(@Body BindWatchParam params);

    @POST("https://api.watch.example:8888/api/")
    Call<BindWatchResultEntity>bindWatch(@Body BindUserInfoParams params);

    /**
     * With BaseEntity as the reply type, the caller receives only what BaseEntity itself declares,
     * such as the error code and error info that Api checks.
     */
    @POST("https://api.watch.example:8888/api/")
    Call<BaseEntity>modifyMsInfo(@Body ModifyMsInfoParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<BaseEntity>unbindUser(@Body UnbindUserParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<DayDataEntity> getDayData(@Body GetDayDataParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<BaseEntity> updatepw(@Body UpdatePwParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<ChangeSosEntity> changesos(@Body ChangePhoneParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<PhoneListEntity> phonelist(@Body GetPhoneListParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<FindPwdEntity> findPw(@Body FindPwdParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<BaseEntity> resetPwd(@Body ResetPwdParams params);

    @POST("https://api.watch.example:8888/api/")
    Call<BaseEntity> getOnTimeLocation(@Body GetOnTimeLocationParams params);

    /**
     * The reply maps to VersionEntity, whose elements are all optional, so a reply missing any of
     * its tags still parses.
     */
    @POST("https://api.watch.example:8888/api/")
    Call<VersionEntity> getVerInfo(@Body GetVersionParams params);

}
