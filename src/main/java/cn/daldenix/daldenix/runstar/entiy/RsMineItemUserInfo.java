/*
 * Bundles a User with a WeightInfo so the two travel as one value. The constructor takes both
 * without checks, so either may be null, and each can be replaced through its setter.
 */
package cn.daldenix.daldenix.runstar.entiy;

import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

public class RsMineItemUserInfo {
    private User user;
    private WeightInfo weightInfo;

    public RsMineItemUserInfo(User user, WeightInfo weightInfo) {
        this.user = user;
        this.weightInfo = weightInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public WeightInfo getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(WeightInfo weightInfo) {
        this.weightInfo = weightInfo;
    }
}
