package cn.daldenix.daldenix.util.colorscale;

import android.graphics.Bitmap;

/**
 * One user of the offline-measure pack: ids, nickname and the nickname drawn in the three sizes
 * the colour scale shows.
 */
public class ICAUserInfoModel {
    public long accountId;
    public Long userId;
    public String nickName;
    public Bitmap nickNameLarge;
    public Bitmap nickNameMiddleImg;
    public Bitmap nickNameSmallImg;
}
