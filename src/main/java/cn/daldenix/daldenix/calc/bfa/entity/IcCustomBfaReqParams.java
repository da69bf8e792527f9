/*
 * Bundles everything one custom body-fat request needs: the record, user, language, electrode and
 * bust data, impedance list, current values and ruler parts. It also carries the request type and
 * page that decide what is produced. Some fields are public and read directly; others are private
 * and reached through getters. The nested Builder writes into a single instance and returns it
 * from build; unset fields stay null, 0 or false.
 */
package cn.daldenix.daldenix.calc.bfa.entity;

import android.content.Context;

import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 定制体脂算法的请求参数，由 Builder 组装。
 * reqType: 1 全部结果, 2 颜色, 3 状态, 4 范围, 5 阈值, 6 颜色数组, 7 指定指标的计算值, 9 围度尺结果。
 */
public class IcCustomBfaReqParams {
    /**
     * Public fields can also be changed after build by anyone holding the object.
     */
    public Context context;
    public AccountInfo accountInfo;
    public WeightInfo weight;
    /**
     * 当前指标，取单项结果时使用
     */
    public Integer currentBodyPart;
    /**
     * 所在页面：1 首页, 2 详情, 4 对比/分享, 5 测量后重算
     */
    public int currentPage;
    public boolean isShowRulerUnit;
    public List<RulerPartInfo> listRulerPart;
    /**
     * reqType 为 7 时需要计算的指标
     */
    public List<Integer> needCalResultIndexPart;

    private User user;
    private String lang;
    private ElectrodeInfo electrodeInfo;
    private BustInfo bustInfo;
    /**
     * Stays 0 when setReqType is not called, and 0 is none of the listed request types.
     */
    private int reqType;
    private int customBfaType;
    private HashMap<Integer, Double> curValueMap;
    private List<Double> imp;
    private boolean needReCal;

    /**
     * Private, so instances come only from Builder.
     */
    private IcCustomBfaReqParams() {
    }

    public User getUser() {
        return user;
    }

    public WeightInfo getWeight() {
        return weight;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public ElectrodeInfo getElectrodeInfo() {
        return electrodeInfo;
    }

    public BustInfo getBustInfo() {
        return bustInfo;
    }

    public String getLang() {
        return lang;
    }

    public int getReqType() {
        return reqType;
    }

    public int getCustomBfaType() {
        return customBfaType;
    }

    /**
     * Builder has no setter for this field, so callers assign the public field directly; it stays
     * null otherwise.
     */
    public Integer getCurrentBodyPart() {
        return currentBodyPart;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public HashMap<Integer, Double> getCurValueMap() {
        return curValueMap;
    }

    /**
     * 秤上报的阻抗列表（adc_list）
     */
    public List<Double> getImp() {
        return imp;
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance. build returns the same object each time, and
         * later setter calls change an object already built.
         */
        private final IcCustomBfaReqParams params = new IcCustomBfaReqParams();

        public Builder setWeight(WeightInfo weight) {
            params.weight = weight;
            return this;
        }

        public Builder setUser(User user) {
            params.user = user;
            return this;
        }

        public Builder setLang(String lang) {
            params.lang = lang;
            return this;
        }

        public Builder setAccountInfo(AccountInfo accountInfo) {
            params.accountInfo = accountInfo;
            return this;
        }

        public Builder setReqType(int reqType) {
            params.reqType = reqType;
            return this;
        }

        public Builder setElectrodeInfo(ElectrodeInfo electrodeInfo) {
            params.electrodeInfo = electrodeInfo;
            return this;
        }

        public Builder setContext(Context context) {
            params.context = context;
            return this;
        }

        public Builder setCurrentPage(int currentPage) {
            params.currentPage = currentPage;
            return this;
        }

        /**
         * Stores the caller's map itself, so later changes to that map show through here.
         */
        public Builder setCurValueMap(HashMap<Integer, Double> curValueMap) {
            params.curValueMap = curValueMap;
            return this;
        }

        public Builder setNeedReCal(boolean needReCal) {
            params.needReCal = needReCal;
            return this;
        }

        public Builder setImp(List<Double> imp) {
            params.imp = imp;
            return this;
        }

        public Builder setCustomBfaType(int customBfaType) {
            params.customBfaType = customBfaType;
            return this;
        }

        public Builder setBustInfo(BustInfo bustInfo) {
            params.bustInfo = bustInfo;
            return this;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through here.
         */
        public Builder setListRulerParts(List<RulerPartInfo> listRulerPart) {
            params.listRulerPart = listRulerPart;
            return this;
        }

        public Builder setNeedCalResultIndexPart(List<Integer> needCalResultIndexPart) {
            params.needCalResultIndexPart = needCalResultIndexPart;
            return this;
        }

        public Builder setShowRulerUnit(boolean showRulerUnit) {
            params.isShowRulerUnit = showRulerUnit;
            return this;
        }

        public IcCustomBfaReqParams build() {
            return params;
        }
    }
}
