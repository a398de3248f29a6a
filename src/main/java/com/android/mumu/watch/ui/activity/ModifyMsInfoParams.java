/*
 * Holds the fields of a request that changes a watch's details. The top level has the user id and
 * client key, and a nested MsDetail carries the owner's profile, working and weekend times and
 * three alarm slots. Every member is a plain field with a getter and setter and no checks, so any
 * value set, including null, is kept as given. Every detail value is a String except MsInfo, which
 * holds an MsWatchInfo.
 */
package com.android.mumu.watch.ui.activity;

import com.android.mumu.watch.base.BaseParams;
import com.android.mumu.watch.entity.MsWatchInfo;

public class ModifyMsInfoParams extends BaseParams {

    /**
     * UserId and ClientKey start as null and stay so until a caller sets them. Nothing in this
     * class fills them.
     */
    private String UserId;
    private String ClientKey;
    /**
     * The getter returns the same MsDetail object, so changes made to it after setting show up in
     * this params object.
     */
    private  MsDetail MsInfoDetail;

    public MsDetail getMsInfoDetail() {
        return MsInfoDetail;
    }

    public void setMsInfoDetail(MsDetail msInfoDetail) {
        MsInfoDetail = msInfoDetail;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String clientKey) {
        ClientKey = clientKey;
    }

    /**
     * Static, so a detail can be built and filled before any ModifyMsInfoParams exists and
     * attached later with setMsInfoDetail.
     */
    public static class MsDetail{
        private MsWatchInfo MsInfo;
        //主人姓名
        private String MsOwnerName;
        //主人电话
        private String MsCalled;
        //计步
        private String StepNum;
        //用户类型
        private String MsOwnerType;
        //用户性别
        private String OwnerSex;
        //生日
        private String OwnerBirthday;
        //学校
        private String OwnerSchool;
        //身高
        private String OwnerHeight;
        //体重
        private String OwnerWeight;
        //上班开始时间
        private String WorkBegintime;
        //上班结束时间
        private String WorkEndtime;
        //周末开始时间
        private String WeekenBegintime;
        //周末结束时间
        private String WeekenEndtime;
        //闹铃1
        private String AlarmClock1;
        //闹铃2
        private String AlarmClock2;
        //闹铃3
        private String AlarmClock3;

        /**
         * These RelaxName accessors come before the field they use. Java allows this, since field
         * order in source does not limit access inside the class.
         */
        public String getRelaxName() {
            return RelaxName;
        }

        public void setRelaxName(String relaxName) {
            RelaxName = relaxName;
        }

        //关系
        private String RelaxName;

        public MsWatchInfo getMsInfo() {
            return MsInfo;
        }

        public void setMsInfo(MsWatchInfo msInfo) {
            MsInfo = msInfo;
        }

        /**
         * The owner name, phone, sex and RelaxName here share names with the watch-list entry
         * getters whose values LoginActivity stores as ownerName, ownerPhone, ownerSex and
         * relation.
         */
        public String getMsOwnerName() {
            return MsOwnerName;
        }

        public void setMsOwnerName(String msOwnerName) {
            MsOwnerName = msOwnerName;
        }

        public String getMsCalled() {
            return MsCalled;
        }

        public void setMsCalled(String msCalled) {
            MsCalled = msCalled;
        }

        /**
         * StepNum and the owner height and weight are kept as text, so no number parsing or range
         * check happens here.
         */
        public String getStepNum() {
            return StepNum;
        }

        public void setStepNum(String stepNum) {
            StepNum = stepNum;
        }

        public String getMsOwnerType() {
            return MsOwnerType;
        }

        public void setMsOwnerType(String msOwnerType) {
            MsOwnerType = msOwnerType;
        }

        public String getOwnerSex() {
            return OwnerSex;
        }

        public void setOwnerSex(String ownerSex) {
            OwnerSex = ownerSex;
        }

        public String getOwnerBirthday() {
            return OwnerBirthday;
        }

        public void setOwnerBirthday(String ownerBirthday) {
            OwnerBirthday = ownerBirthday;
        }

        public String getOwnerSchool() {
            return OwnerSchool;
        }

        public void setOwnerSchool(String ownerSchool) {
            OwnerSchool = ownerSchool;
        }

        public String getOwnerHeight() {
            return OwnerHeight;
        }

        public void setOwnerHeight(String ownerHeight) {
            OwnerHeight = ownerHeight;
        }

        public String getOwnerWeight() {
            return OwnerWeight;
        }

        public void setOwnerWeight(String ownerWeight) {
            OwnerWeight = ownerWeight;
        }

        /**
         * Working and weekend times are plain Strings with no format check. Whatever text is set
         * is what the getter returns.
         */
        public String getWorkBegintime() {
            return WorkBegintime;
        }

        public void setWorkBegintime(String workBegintime) {
            WorkBegintime = workBegintime;
        }

        public String getWorkEndtime() {
            return WorkEndtime;
        }

        public void setWorkEndtime(String workEndtime) {
            WorkEndtime = workEndtime;
        }

        public String getWeekenBegintime() {
            return WeekenBegintime;
        }

        public void setWeekenBegintime(String weekenBegintime) {
            WeekenBegintime = weekenBegintime;
        }

        public String getWeekenEndtime() {
            return WeekenEndtime;
        }

        public void setWeekenEndtime(String weekenEndtime) {
            WeekenEndtime = weekenEndtime;
        }

        /**
         * Three fixed alarm slots rather than a list. A fourth alarm would need a new field with
         * its own getter and setter.
         */
        public String getAlarmClock1() {
            return AlarmClock1;
        }

        public void setAlarmClock1(String alarmClock1) {
            AlarmClock1 = alarmClock1;
        }

        public String getAlarmClock2() {
            return AlarmClock2;
        }

        public void setAlarmClock2(String alarmClock2) {
            AlarmClock2 = alarmClock2;
        }

        public String getAlarmClock3() {
            return AlarmClock3;
        }

        public void setAlarmClock3(String alarmClock3) {
            AlarmClock3 = alarmClock3;
        }
    }
}
