/*
 * Builds the item lists for the "mine" screen. The account and settings rows are fixed lists, each
 * row tagged with one of the MINE_ ids and a translated label. The user rows are loaded from the
 * local database for one account. getUserList loads the account's users, moves the active one to
 * the front with turnToFirst, then pairs each user with their latest weight record; getUserInList
 * reads a user back out of such a list by position. Every method is static and keeps no state.
 */
package cn.daldenix.daldenix.runstar;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.runstar.entiy.RsMineItemInfo;
import cn.daldenix.daldenix.runstar.entiy.RsMineItemUserInfo;

import java.util.ArrayList;
import java.util.List;

public class RsMineManager {
  /**
   * These ids tag rows; the on-screen order comes from the order rows are added in the list
   * builders, not from these values.
   */
  public static final int MINE_MY_DEVICE = 1;//我的设备
  public static final int MINE_MODIFY_EMAIL = 2;//修改邮箱
  public static final int MINE_CHANGE_PASSWORD = 3;//修改密码
  public static final int MINE_DELETE_ACCOUNT = 4;//删除账号
  public static final int MINE_FAQ = 5;//常见问题
  public static final int MINE_SET_TARGET = 6;//设置目标
  public static final int MINE_SWITCH_UNIT = 7;//切换单位
  public static final int MINE_MEASURING_SOUND = 8;//测量声音
  public static final int MINE_PIN= 9;
  public static final int MINE_GOOGLE_FIT= 10;
  public static final int MINE_FIT_BIT= 11;
  public static final int MINE_LANGUAGE  =  12;
  public static final int MINE_FEEDBACK  =  13;
  //隐私政策
  public static final int MINE_PRIVACY_POLICY = 14;
  public static final int MINE_ABOUT = 15;
  /**
   * The position must be within the list, or List.get throws IndexOutOfBoundsException; a null
   * entry at that position yields null.
   */
  public static User getUserInList(int nPosition, List<RsMineItemUserInfo> userList) {
    RsMineItemUserInfo serverPlunDataInfo = userList.get(nPosition);
    if (serverPlunDataInfo == null) {
      return null;
    }
    return serverPlunDataInfo.getUser();
  }

  /**
   * Rows appear in insertion order, so the privacy policy row sits between change password and
   * delete account.
   */
  public static List<RsMineItemInfo> getAccountList() {
    List<RsMineItemInfo> list = new ArrayList<>();
    list.add(new RsMineItemInfo(MINE_MODIFY_EMAIL,ViewUtil.getTransText(R.string.modify_email_key)));
    list.add(new RsMineItemInfo(MINE_CHANGE_PASSWORD,ViewUtil.getTransText(R.string.change_password)));
    list.add(new RsMineItemInfo(MINE_PRIVACY_POLICY,ViewUtil.getTransText(R.string.privacy_agreement)));
    list.add(new RsMineItemInfo(MINE_DELETE_ACCOUNT,ViewUtil.getTransText(R.string.delete_account)));
    return list;
  }

  public static List<RsMineItemInfo> getSettingList() {
    List<RsMineItemInfo> list = new ArrayList<>();
    list.add(new RsMineItemInfo(MINE_MY_DEVICE,ViewUtil.getTransText(R.string.title_my_device)));
    list.add(new RsMineItemInfo(MINE_LANGUAGE,ViewUtil.getTransText(R.string.language)));
    list.add(new RsMineItemInfo(MINE_SWITCH_UNIT,
      ViewUtil.getTransText(R.string.setting_unit)));
    list.add(new RsMineItemInfo(MINE_SET_TARGET,
      ViewUtil.getTransText(R.string.setting_target_weight)));
    // The Google Fit row is added only when SpHelper.isChinese() is false, giving 11 settings rows
    // in that case and 10 otherwise. Every later row then shifts by one position, so handlers
    // should identify rows by their id rather than their index.
    if(!SpHelper.isChinese()){
      list.add(new RsMineItemInfo(MINE_GOOGLE_FIT,
        ViewUtil.getTransText(R.string.google_fit)));
    }
    list.add(new RsMineItemInfo(MINE_FIT_BIT,
      ViewUtil.getTransText(R.string.fit_bit)));

    list.add(new RsMineItemInfo(MINE_MEASURING_SOUND,
      ViewUtil.getTransText(R.string.key_measure_sounds)));
    list.add(new RsMineItemInfo(MINE_PIN,
      ViewUtil.getTransText(R.string.pin)));
    list.add(new RsMineItemInfo(MINE_FAQ,ViewUtil.getTransText(R.string.FAQ)));
    list.add(new RsMineItemInfo(MINE_FEEDBACK,ViewUtil.getTransText(R.string.feedback)));
    list.add(new RsMineItemInfo(MINE_ABOUT,ViewUtil.getTransText(R.string.setting_about_us)));
    return list;
  }

  public static List<RsMineItemUserInfo> getUserList(AccountInfo accountInfo){
    List<RsMineItemUserInfo> mList = new ArrayList<>();
    // A null account yields an empty list rather than null, so callers can bind it directly.
    if(accountInfo == null){
      return mList;
    }
    List<User> list = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
    // The reorder has to run before the loop so that the active user's row ends up at position 0,
    // which the user adapter draws highlighted.
    turnToFirst(accountInfo.getActive_suid(),list);
    for (User user : list) {
      WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(
        accountInfo.getUid(), user.getSuid());
      mList.add(new RsMineItemUserInfo(user, weightInfo));
    }
    return mList;
  }
  /**
   * Moves the first user whose suid equals lActiveUid to index 0 and keeps the others in their
   * order. For example, suids [5, 8, 9] with active 9 become [9, 5, 8]. If nothing matches, or the
   * list is null or empty, it is left unchanged.
   */
  private static void turnToFirst(long lActiveUid, List<User> userList) {
    if(userList == null || userList.size() < 1){
      return;
    }
    int position = -1;
    for (int i = 0; i < userList.size(); i++) {
      User user = userList.get(i);
      // Because lActiveUid is a primitive long, the suid is unboxed and compared by value.
      if(user.getSuid() == lActiveUid) {
        position = i;
        break;
      }
    }
    if (position != -1) {
      // Removing and then inserting at 0 shifts every entry that was before position down one
      // slot.
      User user = userList.remove(position);
      userList.add(0, user);
    }
  }

}
