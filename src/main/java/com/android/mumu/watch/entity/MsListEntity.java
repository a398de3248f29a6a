/*
 * Maps the list of bound watches. The MsInfoList element wraps Msdetail entries, and each entry is
 * read into a Msdetail with its ids, owner details, SOS numbers and step count.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bound watches, one Msdetail each.
 */
@Root(strict = false)
public class MsListEntity extends BaseEntity {
    /**
     * Expects a wrapper element, <MsInfoList> holding <Msdetail> children. The field starts as an
     * empty ArrayList, so a reply without the wrapper leaves an empty list.
     */
    @ElementList(name = "MsInfoList", entry = "Msdetail", required = false)
    private List<Msdetail> MsInfoList = new ArrayList<>();

    public List<Msdetail> getMsInfoList() {
        return MsInfoList;
    }

    /**
     * Stores the given list by reference; passing null makes getMsInfoList return null.
     */
    public void setMsInfoList(List<Msdetail> msInfoList) {
        MsInfoList = msInfoList;
    }

    /**
     * Static, so Simple XML can create entries without an outer instance; strict=false skips
     * unknown child elements.
     */
    @Root(name = "Msdetail", strict = false)
    public static class Msdetail {
        /**
         * Msid, Msimei and Esid are the same three ids as in MsWatchInfo.
         */
        @Element(required = false)
        private String Msid;
        @Element(required = false)
        private String Msimei;
        @Element(required = false)
        private String Esid;
        @Element(required = false)
        private String MsOwnerName;
        @Element(required = false)
        private String OwnerSex;
        @Element(required = false)
        private String RelaxName;
        @Element(required = false)
        private String MsCalled;
        /**
         * SOS1 to SOS3 are three separate optional elements, not a list; each is null when absent.
         */
        @Element(required = false)
        private String SOS1;
        @Element(required = false)
        private String SOS2;
        @Element(required = false)
        private String SOS3;
        /**
         * An int, so a missing StepNum reads 0, the same as a real count of zero.
         */
        @Element(required = false)
        private int StepNum;
        /**
         * The element name includes the underscore, exactly as the field is spelled.
         */
        @Element(required = false)
        private String Sample_type;

        public String getMsid() {
            return Msid;
        }

        public void setMsid(String msid) {
            Msid = msid;
        }

        public String getMsimei() {
            return Msimei;
        }

        public void setMsimei(String msimei) {
            Msimei = msimei;
        }

        public String getEsid() {
            return Esid;
        }

        public void setEsid(String esid) {
            Esid = esid;
        }

        public String getMsOwnerName() {
            return MsOwnerName;
        }

        public void setMsOwnerName(String msOwnerName) {
            MsOwnerName = msOwnerName;
        }

        public String getOwnerSex() {
            return OwnerSex;
        }

        public void setOwnerSex(String ownerSex) {
            OwnerSex = ownerSex;
        }

        public String getRelaxName() {
            return RelaxName;
        }

        public void setRelaxName(String relaxName) {
            RelaxName = relaxName;
        }

        public String getMsCalled() {
            return MsCalled;
        }

        public void setMsCalled(String msCalled) {
            MsCalled = msCalled;
        }

        public String getSOS1() {
            return SOS1;
        }

        public void setSOS1(String sOS1) {
            SOS1 = sOS1;
        }

        public String getSOS2() {
            return SOS2;
        }

        public void setSOS2(String sOS2) {
            SOS2 = sOS2;
        }

        public String getSOS3() {
            return SOS3;
        }

        public void setSOS3(String sOS3) {
            SOS3 = sOS3;
        }

        public int getStepNum() {
            return StepNum;
        }

        public void setStepNum(int stepNum) {
            StepNum = stepNum;
        }

        public String getSample_type() {
            return Sample_type;
        }

        public void setSample_type(String sample_type) {
            Sample_type = sample_type;
        }
    }
}
