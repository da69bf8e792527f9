/*
 * Carries one scale reading together with its account, user, binding and balance context as a
 * single bundle of public fields. The nested Builder fills one instance field by field, and build
 * returns that instance.
 */
package cn.daldenix.daldenix.calc;

import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;

/**
 * 把秤的一次读数交给 DataUtil 写入记录时用的参数，由 Builder 组装，字段直接读取。
 */
public class IcDataHelper {
    public WeightInfo weightInfo;
    public ICWeightData icWeightData;
    public User user;
    /**
     * 为 true 时记录归到 user 的 suid 下
     */
    public boolean setSuid;
    public AccountInfo accountInfo;
    public BindInfo bindInfo;
    public Balance balance;
    public ICWeightCenterData centerData;

    /**
     * Private, so instances come only from Builder; fields left unset stay null, and setSuid stays
     * false.
     */
    private IcDataHelper() {
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance. build returns the same object each time, and
         * a later setter call still changes an object already handed out.
         */
        private final IcDataHelper helper = new IcDataHelper();

        public Builder setWeightInfo(WeightInfo weightInfo) {
            helper.weightInfo = weightInfo;
            return this;
        }

        public Builder setIcWeightData(ICWeightData icWeightData) {
            helper.icWeightData = icWeightData;
            return this;
        }

        public Builder setUser(User user) {
            helper.user = user;
            return this;
        }

        public Builder setSetSuid(boolean setSuid) {
            helper.setSuid = setSuid;
            return this;
        }

        public Builder setAccountInfo(AccountInfo accountInfo) {
            helper.accountInfo = accountInfo;
            return this;
        }

        public Builder setBindInfo(BindInfo bindInfo) {
            helper.bindInfo = bindInfo;
            return this;
        }

        public Builder setBalance(Balance balance) {
            helper.balance = balance;
            return this;
        }

        public Builder setCenterData(ICWeightCenterData centerData) {
            helper.centerData = centerData;
            return this;
        }

        public IcDataHelper build() {
            return helper;
        }
    }
}
