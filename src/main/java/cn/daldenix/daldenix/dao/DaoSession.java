/*
 * Builds one database session that ties a separate data-access object to each of seventeen entity
 * types, all working over one shared greenDAO Database. The constructor takes a shared map of DAO
 * configurations and clones each one. It sets the requested identity-scope type on each copy,
 * builds each DAO over its copy and this session, then registers each DAO under its entity class.
 * After that, the getters hand out those same DAO instances, and clear() empties every
 * identity-scope cache at once. The configs must be cloned and scoped before the DAOs are built,
 * because each DAO reads its config when it is constructed.
 */
package cn.daldenix.daldenix.dao;

import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.AvgInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.FoodInfo;
import cn.daldenix.daldenix.mvp.model.entity.GravityIno;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.TranslationInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.UserSettingEntity;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionMsg;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds no data of its own beyond the configs and DAOs; the generic entity methods inherited from
 * AbstractDaoSession resolve to the DAOs registered in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configurations; each carries this session's identity scope,
     * which is what clear() empties, so these must stay distinct from the entries in the shared
     * map.
     */
    private final DaoConfig accountInfoDaoConfig;
    private final DaoConfig avgInfoDaoConfig;
    private final DaoConfig balanceDaoConfig;
    private final DaoConfig bindInfoDaoConfig;
    private final DaoConfig bustInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig electrodeInfoDaoConfig;
    private final DaoConfig foodInfoDaoConfig;
    private final DaoConfig gravityInoDaoConfig;
    private final DaoConfig heightInfoDaoConfig;
    private final DaoConfig productInfoDaoConfig;
    private final DaoConfig translationInfoDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userSettingEntityDaoConfig;
    private final DaoConfig weightInfoDaoConfig;
    private final DaoConfig questionInfoDaoConfig;
    private final DaoConfig questionMsgDaoConfig;

    /**
     * One DAO per entity type, each created once in the constructor and never replaced, so every
     * caller of a getter on this session shares the same instance and its cache.
     */
    private final AccountInfoDao accountInfoDao;
    private final AvgInfoDao avgInfoDao;
    private final BalanceDao balanceDao;
    private final BindInfoDao bindInfoDao;
    private final BustInfoDao bustInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final ElectrodeInfoDao electrodeInfoDao;
    private final FoodInfoDao foodInfoDao;
    private final GravityInoDao gravityInoDao;
    private final HeightInfoDao heightInfoDao;
    private final ProductInfoDao productInfoDao;
    private final TranslationInfoDao translationInfoDao;
    private final UserDao userDao;
    private final UserSettingEntityDao userSettingEntityDao;
    private final WeightInfoDao weightInfoDao;
    private final QuestionInfoDao questionInfoDao;
    private final QuestionMsgDao questionMsgDao;

    /**
     * daoConfigMap must hold an entry for every one of the seventeen DAO classes below; a missing
     * key makes get return null, and the following clone call then throws NullPointerException
     * before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database to the base session first, so it is in place before any DAO below is
        // built against this session.
        super(db);

        // Cloning keeps the identity scope set up next private to this session; without it,
        // sessions built from the same map would share one entity cache. With
        // IdentityScopeType.Session, loading the same key twice yields the same object, while None
        // turns that caching off.
        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        accountInfoDaoConfig.initIdentityScope(type);

        avgInfoDaoConfig = daoConfigMap.get(AvgInfoDao.class).clone();
        avgInfoDaoConfig.initIdentityScope(type);

        balanceDaoConfig = daoConfigMap.get(BalanceDao.class).clone();
        balanceDaoConfig.initIdentityScope(type);

        bindInfoDaoConfig = daoConfigMap.get(BindInfoDao.class).clone();
        bindInfoDaoConfig.initIdentityScope(type);

        bustInfoDaoConfig = daoConfigMap.get(BustInfoDao.class).clone();
        bustInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        electrodeInfoDaoConfig = daoConfigMap.get(ElectrodeInfoDao.class).clone();
        electrodeInfoDaoConfig.initIdentityScope(type);

        foodInfoDaoConfig = daoConfigMap.get(FoodInfoDao.class).clone();
        foodInfoDaoConfig.initIdentityScope(type);

        gravityInoDaoConfig = daoConfigMap.get(GravityInoDao.class).clone();
        gravityInoDaoConfig.initIdentityScope(type);

        heightInfoDaoConfig = daoConfigMap.get(HeightInfoDao.class).clone();
        heightInfoDaoConfig.initIdentityScope(type);

        productInfoDaoConfig = daoConfigMap.get(ProductInfoDao.class).clone();
        productInfoDaoConfig.initIdentityScope(type);

        translationInfoDaoConfig = daoConfigMap.get(TranslationInfoDao.class).clone();
        translationInfoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userSettingEntityDaoConfig = daoConfigMap.get(UserSettingEntityDao.class).clone();
        userSettingEntityDaoConfig.initIdentityScope(type);

        weightInfoDaoConfig = daoConfigMap.get(WeightInfoDao.class).clone();
        weightInfoDaoConfig.initIdentityScope(type);

        // The two feedback-related entity types get the same clone-then-scope treatment as the
        // rest, so they follow the same caching rules.
        questionInfoDaoConfig = daoConfigMap.get(QuestionInfoDao.class).clone();
        questionInfoDaoConfig.initIdentityScope(type);

        questionMsgDaoConfig = daoConfigMap.get(QuestionMsgDao.class).clone();
        questionMsgDaoConfig.initIdentityScope(type);

        // Each DAO receives its own scoped config and this session. The order matters: a DAO built
        // from an unscoped config would run without the identity cache chosen by type.
        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        avgInfoDao = new AvgInfoDao(avgInfoDaoConfig, this);
        balanceDao = new BalanceDao(balanceDaoConfig, this);
        bindInfoDao = new BindInfoDao(bindInfoDaoConfig, this);
        bustInfoDao = new BustInfoDao(bustInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        electrodeInfoDao = new ElectrodeInfoDao(electrodeInfoDaoConfig, this);
        foodInfoDao = new FoodInfoDao(foodInfoDaoConfig, this);
        gravityInoDao = new GravityInoDao(gravityInoDaoConfig, this);
        heightInfoDao = new HeightInfoDao(heightInfoDaoConfig, this);
        productInfoDao = new ProductInfoDao(productInfoDaoConfig, this);
        translationInfoDao = new TranslationInfoDao(translationInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userSettingEntityDao = new UserSettingEntityDao(userSettingEntityDaoConfig, this);
        weightInfoDao = new WeightInfoDao(weightInfoDaoConfig, this);
        questionInfoDao = new QuestionInfoDao(questionInfoDaoConfig, this);
        questionMsgDao = new QuestionMsgDao(questionMsgDaoConfig, this);

        // Maps each entity class to its DAO so that inherited calls such as insert(entity) or
        // load(Class, key) can find the right DAO; for example, inserting a User looks up
        // User.class and delegates to userDao. An entity class not registered here cannot be
        // handled by those generic calls.
        registerDao(AccountInfo.class, accountInfoDao);
        registerDao(AvgInfo.class, avgInfoDao);
        registerDao(Balance.class, balanceDao);
        registerDao(BindInfo.class, bindInfoDao);
        registerDao(BustInfo.class, bustInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(ElectrodeInfo.class, electrodeInfoDao);
        registerDao(FoodInfo.class, foodInfoDao);
        registerDao(GravityIno.class, gravityInoDao);
        registerDao(HeightInfo.class, heightInfoDao);
        registerDao(ProductInfo.class, productInfoDao);
        registerDao(TranslationInfo.class, translationInfoDao);
        registerDao(User.class, userDao);
        registerDao(UserSettingEntity.class, userSettingEntityDao);
        registerDao(WeightInfo.class, weightInfoDao);
        registerDao(QuestionInfo.class, questionInfoDao);
        registerDao(QuestionMsg.class, questionMsgDao);
    }

    /**
     * Drops cached entities from every identity scope but leaves the database rows untouched.
     * After this, a load by key reads the row again and returns a new object, so instances held
     * before the call are no longer the ones the DAOs hand out.
     */
    public void clear() {
        accountInfoDaoConfig.clearIdentityScope();
        avgInfoDaoConfig.clearIdentityScope();
        balanceDaoConfig.clearIdentityScope();
        bindInfoDaoConfig.clearIdentityScope();
        bustInfoDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        electrodeInfoDaoConfig.clearIdentityScope();
        foodInfoDaoConfig.clearIdentityScope();
        gravityInoDaoConfig.clearIdentityScope();
        heightInfoDaoConfig.clearIdentityScope();
        productInfoDaoConfig.clearIdentityScope();
        translationInfoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userSettingEntityDaoConfig.clearIdentityScope();
        weightInfoDaoConfig.clearIdentityScope();
        questionInfoDaoConfig.clearIdentityScope();
        questionMsgDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, never a new one, so repeated calls
     * share one identity cache.
     */
    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

    public AvgInfoDao getAvgInfoDao() {
        return avgInfoDao;
    }

    public BalanceDao getBalanceDao() {
        return balanceDao;
    }

    public BindInfoDao getBindInfoDao() {
        return bindInfoDao;
    }

    public BustInfoDao getBustInfoDao() {
        return bustInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public ElectrodeInfoDao getElectrodeInfoDao() {
        return electrodeInfoDao;
    }

    public FoodInfoDao getFoodInfoDao() {
        return foodInfoDao;
    }

    /**
     * Follows the same pattern as the other getters; the DAO serves the entity class GravityIno
     * registered above.
     */
    public GravityInoDao getGravityInoDao() {
        return gravityInoDao;
    }

    public HeightInfoDao getHeightInfoDao() {
        return heightInfoDao;
    }

    public ProductInfoDao getProductInfoDao() {
        return productInfoDao;
    }

    public TranslationInfoDao getTranslationInfoDao() {
        return translationInfoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserSettingEntityDao getUserSettingEntityDao() {
        return userSettingEntityDao;
    }

    public WeightInfoDao getWeightInfoDao() {
        return weightInfoDao;
    }

    /**
     * Serves the feedback entity QuestionInfo; it shares this session's database and is emptied by
     * clear() along with the rest.
     */
    public QuestionInfoDao getQuestionInfoDao() {
        return questionInfoDao;
    }

    /**
     * Last of the getters, for QuestionMsg. Adding an entity type means adding a config field, a
     * DAO field, a clone-and-scope step, a construction, a registration, a clear() line and a
     * getter like this one.
     */
    public QuestionMsgDao getQuestionMsgDao() {
        return questionMsgDao;
    }

}
