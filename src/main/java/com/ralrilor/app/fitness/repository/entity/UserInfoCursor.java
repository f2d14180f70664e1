/*
 * Writes UserInfo objects into an ObjectBox store by packing their fields into fixed-shape native
 * collect calls made one after another on the same cursor. The static block copies the property
 * ids the calls need from UserInfo_, and the Factory lets UserInfo_ hand out a new cursor for a
 * transaction. put opens the object with the first call and adds the remaining strings, numbers
 * and flags. It finishes with a call that returns the stored id, writes that id and the store back
 * onto the entity, and applies pending customTrain changes. getId reads the key through the id
 * getter shared with UserInfo_.
 */
package com.ralrilor.app.fitness.repository.entity;

import com.ralrilor.app.fitness.arms.dao.converter.CategoryStringConverter;
import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserInfoCursor extends Cursor {
    /**
     * Property ids copied from UserInfo_ in the static block; put passes each one next to its
     * value so the store knows which column the value belongs to.
     */
    public static final int userIDPropertyId;
    public static final int genderPropertyId;
    public static final int weightAsKGPropertyId;
    public static final int weightAsLBPropertyId;
    public static final int gradePropertyId;
    public static final int targetWeightAsKGPropertyId;
    public static final int targetWeightAsLBPropertyId;
    public static final int fcmTokenPropertyId;
    public static final int androidIdPropertyId;
    public static final int randomIdPropertyId;
    public static final int weightUnitPropertyId;
    public static final int heightUnitPropertyId;
    public static final int heightAsCMPropertyId;
    public static final int heightAsINPropertyId;
    public static final int nickNamePropertyId;
    public static final int avatarPropertyId;
    public static final int isCurrentAccountPropertyId;
    public static final int isLoginPropertyId;
    public static final int accessTokenPropertyId;
    public static final int openIDPropertyId;
    public static final int isBindGooglePropertyId;
    public static final int isBindFacebookPropertyId;
    public static final int targetCaloriePropertyId;
    public static final int targetIndexPropertyId;
    public static final int categoryCodePropertyId;
    /**
     * Same IdGetterImpl instance as UserInfo_.idGetter; getId delegates to it.
     */
    public static final UserInfo_.IdGetterImpl idGetter;
    /**
     * One converter instance per converted column; put calls them only for non-null values, so a
     * null field is left unwritten instead of being converted.
     */
    public final NullToEmptyStringConverter nickNameConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter avatarConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter accessTokenConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter openIDConverter = new NullToEmptyStringConverter();
    public final CategoryStringConverter categoryConverter = new CategoryStringConverter();

    @Override
    public long getId(Object entity) {
        return UserInfoCursor.idGetter.getId((UserInfo) entity);
    }

    /**
     * Saves the entity in six collect calls: three carrying four strings each, one carrying the
     * category string with the int, boolean and first float values, and two carrying floats. Every
     * call except the last passes key 0, and the last passes the entity's id.
     */
    @Override
    public long put(Object entity) {
        UserInfo userInfo = (UserInfo) entity;
        String userID = userInfo.getUserID();
        // A null string is sent with property id 0 and value null, so that slot is skipped rather
        // than written; every string field below follows the same pattern.
        int userIDPropId = userID != null ? userIDPropertyId : 0;
        String gender = userInfo.getGender();
        int genderPropId = gender != null ? genderPropertyId : 0;
        String grade = userInfo.getGrade();
        int gradePropId = grade != null ? gradePropertyId : 0;
        String fcmToken = userInfo.getFcm_token();
        int fcmPropertyId = fcmToken != null ? fcmTokenPropertyId : 0;
        // Flag 1 marks the first call of this put, so it has to come before the others on the
        // cursor.
        collect400000(this.cursor, 0L, 1, userIDPropId, userID, genderPropId, gender, gradePropId, grade, fcmPropertyId, fcmToken);
        String androidId = userInfo.getAndroid_id();
        int androidIdPropId = androidId != null ? androidIdPropertyId : 0;
        String randomId = userInfo.getRandom_id();
        int randomIdPropId = randomId != null ? randomIdPropertyId : 0;
        String weightUnit = userInfo.getWeightUnit();
        int weightUnitPropId = weightUnit != null ? weightUnitPropertyId : 0;
        String heightUnit = userInfo.getHeightUnit();
        int heightUnitPropId = heightUnit != null ? heightUnitPropertyId : 0;
        // Flag 0 continues the same object; these four strings are stored as given, with no
        // converter.
        collect400000(this.cursor, 0L, 0, androidIdPropId, androidId, randomIdPropId, randomId, weightUnitPropId, weightUnit, heightUnitPropId,
                heightUnit);
        String nickName = userInfo.getNickName();
        int nickNamePropId;
        if (nickName != null) {
            nickNamePropId = nickNamePropertyId;
        } else {
            nickNamePropId = 0;
        }
        String avatar = userInfo.getAvatar();
        int avatarPropId;
        if (avatar != null) {
            avatarPropId = avatarPropertyId;
        } else {
            avatarPropId = 0;
        }
        String accessToken = userInfo.getAccessToken();
        int accessTokenPropId;
        if (accessToken != null) {
            accessTokenPropId = accessTokenPropertyId;
        } else {
            accessTokenPropId = 0;
        }
        String openID = userInfo.getOpenID();
        int openIDPropId;
        if (openID != null) {
            openIDPropId = openIDPropertyId;
        } else {
            openIDPropId = 0;
        }
        // Each converter runs only when its property id is non-zero, so convertToDatabaseValue is
        // never given null here.
        collect400000(this.cursor, 0L, 0, nickNamePropId,
                nickNamePropId != 0 ? this.nickNameConverter.convertToDatabaseValue(nickName) : null, avatarPropId,
                avatarPropId != 0 ? this.avatarConverter.convertToDatabaseValue(avatar) : null, accessTokenPropId,
                accessTokenPropId != 0 ? this.accessTokenConverter.convertToDatabaseValue(accessToken) : null,
                openIDPropId, openIDPropId != 0 ? this.openIDConverter.convertToDatabaseValue((String) openID) : null);

        int categoryCodePropId;
        String categoryCode = userInfo.getCategoryCode();
        if (categoryCode != null) {
            categoryCodePropId = categoryCodePropertyId;
        } else {
            categoryCodePropId = 0;
        }

        // This call has slots for three strings, one byte array, three longs, three ints, one
        // float and one double. Only the first string, all three longs, two ints and the float are
        // filled. targetIndex widens to long, so -1 is stored as -1, and each boolean becomes 1 or
        // 0.
        collect313311(this.cursor, 0L, 0, categoryCodePropId, categoryCodePropId != 0 ?
                        this.categoryConverter.convertToDatabaseValue(categoryCode) : null,
                0, null, 0, null, 0, null, targetIndexPropertyId, (long)
                        userInfo.getTargetIndex(), isCurrentAccountPropertyId, userInfo.isCurrentAccount() ? 1L : 0L, isLoginPropertyId, userInfo.isLogin() ? 1L : 0L, isBindGooglePropertyId, userInfo.isBindGoogle() ? 1 : 0, isBindFacebookPropertyId, userInfo.isBindFacebook() ? 1 : 0, 0, 0, weightAsKGPropertyId, userInfo.getWeightAsKG(), 0, 0);
        // Three more floats go into the float slots; the two long and three double slots are left
        // at id 0.
        collect002033(this.cursor, 0L, 0, 0, 0L, 0, 0L, weightAsLBPropertyId, userInfo.getWeightAsLB(), targetWeightAsKGPropertyId, userInfo.getTargetWeightAsKG(), targetWeightAsLBPropertyId, userInfo.getTargetWeightAsLB(), 0, 0.0D, 0, 0.0D, 0, 0.0D);
        // the last batch carries the entity key and completes the put, returning the stored id
        long id = collect002033(this.cursor, userInfo.getId(), 2, 0, 0L, 0, 0L, heightAsCMPropertyId, userInfo.getHeightAsCM(), heightAsINPropertyId, userInfo.getHeightAsIN(), targetCaloriePropertyId, userInfo.getTargetCalorie(), 0, 0.0D, 0, 0.0D, 0, 0.0D);
        // With the id written back, a later put of the same object updates the stored row instead
        // of inserting another.
        userInfo.setId(id);
        // Attaching the store lets the customTrain relation reach it through this object
        // afterwards.
        userInfo.__boxStore = this.boxStoreForEntities;
        // Runs after setId, so a new user already has its id when the changes collected in
        // customTrain are written within this cursor's transaction.
        this.checkApplyToManyToDb(userInfo.customTrain, CustomTrainEntity.class);
        return id;
    }

    /**
     * Binds the native cursor handle to UserInfo_.INSTANCE as the entity description; boxStore
     * becomes boxStoreForEntities, which put attaches to each saved entity.
     */
    public UserInfoCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, UserInfo_.INSTANCE, boxStore);
    }

    static {
        // Reading UserInfo_ here runs its static block first, so every Property already exists
        // when its id is copied.
        idGetter = UserInfo_.idGetter;
        userIDPropertyId = UserInfo_.userIDProperty.id;
        genderPropertyId = UserInfo_.genderProperty.id;
        weightAsKGPropertyId = UserInfo_.weightAsKGProperty.id;
        weightAsLBPropertyId = UserInfo_.weightAsLBProperty.id;
        gradePropertyId = UserInfo_.gradeProperty.id;
        targetWeightAsKGPropertyId = UserInfo_.targetWeightAsKGProperty.id;
        targetWeightAsLBPropertyId = UserInfo_.targetWeightAsLBProperty.id;
        fcmTokenPropertyId = UserInfo_.fcmTokenProperty.id;
        androidIdPropertyId = UserInfo_.androidIdProperty.id;
        randomIdPropertyId = UserInfo_.randomIdProperty.id;
        weightUnitPropertyId = UserInfo_.weightUnitProperty.id;
        heightUnitPropertyId = UserInfo_.heightUnitProperty.id;
        heightAsCMPropertyId = UserInfo_.heightAsCMProperty.id;
        heightAsINPropertyId = UserInfo_.heightAsINProperty.id;
        nickNamePropertyId = UserInfo_.nickNameProperty.id;
        avatarPropertyId = UserInfo_.avatarProperty.id;
        isCurrentAccountPropertyId = UserInfo_.isCurrentAccountProperty.id;
        isLoginPropertyId = UserInfo_.isLoginProperty.id;
        accessTokenPropertyId = UserInfo_.accessTokenProperty.id;
        openIDPropertyId = UserInfo_.openIDProperty.id;
        isBindGooglePropertyId = UserInfo_.isBindGoogleProperty.id;
        isBindFacebookPropertyId = UserInfo_.isBindFacebookProperty.id;
        targetCaloriePropertyId = UserInfo_.targetCalorieProperty.id;
        targetIndexPropertyId = UserInfo_.targetIndexProperty.id;
        categoryCodePropertyId = UserInfo_.categoryCodeProperty.id;
    }

    /**
     * Returned by UserInfo_.getCursorFactory so the store can create a UserInfoCursor for a
     * transaction.
     */
    public static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(transaction, cursor, boxStore);
        }
    }
}
