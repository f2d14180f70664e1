/*
 * Describes the UserInfo entity to ObjectBox: its name, class and entity id, every property with
 * its column id and converter, the id property, and the customTrain relation to CustomTrainEntity.
 * All of it is built once in the static block and exposed through the EntityInfo getters.
 * UserInfoCursor copies the property ids for its put calls, and the UserInfo constructor uses
 * customTrainRelation to create its relation. IdGetterImpl reads the key from an entity for id
 * lookups.
 */
package com.ralrilor.app.fitness.repository.entity;

import com.ralrilor.app.fitness.arms.dao.converter.CategoryStringConverter;
import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfo_ implements EntityInfo<UserInfo> {

    public static final Class<UserInfo> entityClass;
    public static final CursorFactory<UserInfo> cursorFactory;
    public static final UserInfo_.IdGetterImpl idGetter;
    public static final Property<UserInfo> userIDProperty;
    public static final Property<UserInfo> genderProperty;
    public static final Property<UserInfo> weightAsKGProperty;
    public static final Property<UserInfo> weightAsLBProperty;
    public static final Property<UserInfo> gradeProperty;
    public static final Property<UserInfo> targetWeightAsKGProperty;
    public static final Property<UserInfo> targetWeightAsLBProperty;
    public static final Property<UserInfo> fcmTokenProperty;
    public static final Property<UserInfo> androidIdProperty;
    public static final Property<UserInfo> randomIdProperty;
    public static final Property<UserInfo> weightUnitProperty;
    public static final Property<UserInfo> heightUnitProperty;
    public static final Property<UserInfo> heightAsCMProperty;
    public static final Property<UserInfo> heightAsINProperty;
    public static final Property<UserInfo> nickNameProperty;
    public static final Property<UserInfo> avatarProperty;
    public static final Property<UserInfo> isCurrentAccountProperty;
    public static final Property<UserInfo> isLoginProperty;
    public static final Property<UserInfo> accessTokenProperty;
    public static final Property<UserInfo> openIDProperty;
    public static final Property<UserInfo> isBindGoogleProperty;
    public static final Property<UserInfo> isBindFacebookProperty;
    public static final Property<UserInfo> targetCalorieProperty;
    public static final Property<UserInfo> targetIndexProperty;
    public static final Property<UserInfo> categoryCodeProperty;
    public static final Property<UserInfo> idProperty;
    /**
     * Each Property's position here equals its second constructor argument, 0 through 25, with the
     * id property last.
     */
    public static final Property<UserInfo>[] allProperties;
    /**
     * Passed to each new ToMany in the UserInfo constructor; it describes the link from a user to
     * CustomTrainEntity records.
     */
    public static final RelationInfo<UserInfo, CustomTrainEntity> customTrainRelation;
    public static final UserInfo_ INSTANCE;

    @Override
    public String getEntityName() {
        return "UserInfo";
    }

    @Override
    public Class<UserInfo> getEntityClass() {
        return entityClass;
    }

    /**
     * Same string as getEntityName, so the stored entity name matches the class name.
     */
    @Override
    public String getDbName() {
        return "UserInfo";
    }

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<UserInfo> getIdProperty() {
        return idProperty;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns the fixed id under which the store's model knows this entity type.
     */
    @Override
    public int getEntityId() {
        return 6;
    }

    static {
        entityClass = UserInfo.class;
        cursorFactory = new UserInfoCursor.Factory();
        idGetter = new UserInfo_.IdGetterImpl();
        // INSTANCE must be created before any Property, because each Property constructor receives
        // it; if this line came later, the properties would be built with a null entity.
        INSTANCE = new UserInfo_();
        // The arguments are the entity info, the position in allProperties, the column id that
        // UserInfoCursor uses, the Java type and the name; position and column id differ, for
        // example userID is position 0 but column 2.
        userIDProperty = new Property(INSTANCE, 0, 2, String.class, "userID");
        genderProperty = new Property(INSTANCE, 1, 3, String.class, "gender");
        weightAsKGProperty = new Property(INSTANCE, 2, 14, Float.TYPE, "weightAsKG");
        weightAsLBProperty = new Property(INSTANCE, 3, 15, Float.TYPE, "weightAsLB");
        gradeProperty = new Property(INSTANCE, 4, 8, String.class, "grade");
        targetWeightAsKGProperty = new Property(INSTANCE, 5, 19, Float.TYPE, "targetWeightAsKG");
        targetWeightAsLBProperty = new Property(INSTANCE, 6, 20, Float.TYPE, "targetWeightAsLB");
        fcmTokenProperty = new Property(INSTANCE, 7, 9, String.class, "fcm_token");
        androidIdProperty = new Property(INSTANCE, 8, 10, String.class, "android_id");
        randomIdProperty = new Property(INSTANCE, 9, 11, String.class, "random_id");
        weightUnitProperty = new Property(INSTANCE, 10, 12, String.class, "weightUnit");
        heightUnitProperty = new Property(INSTANCE, 11, 13, String.class, "heightUnit");
        heightAsCMProperty = new Property(INSTANCE, 12, 21, Float.TYPE, "heightAsCM");
        heightAsINProperty = new Property(INSTANCE, 13, 22, Float.TYPE, "heightAsIN");
        // The longer form adds the isId flag (false), the database name, and the converter class
        // with the stored type; UserInfoCursor holds a matching converter instance for each of the
        // five properties declared this way.
        nickNameProperty = new Property(INSTANCE, 14, 24, String.class, "nickName", false, "nickName",
                NullToEmptyStringConverter.class, String.class);
        avatarProperty = new Property(INSTANCE, 15, 25, String.class, "avatar", false, "avatar",
                NullToEmptyStringConverter.class, String.class);
        isCurrentAccountProperty = new Property(INSTANCE, 16, 26, Boolean.TYPE, "isCurrentAccount");
        isLoginProperty = new Property(INSTANCE, 17, 34, Boolean.TYPE, "isLogin");
        accessTokenProperty = new Property(INSTANCE, 18, 27, String.class, "accessToken", false,
                "accessToken", NullToEmptyStringConverter.class, String.class);
        openIDProperty = new Property(INSTANCE, 19, 28, String.class, "openID", false, "openID",
                NullToEmptyStringConverter.class, String.class);
        isBindGoogleProperty = new Property(INSTANCE, 20, 29, Boolean.TYPE, "isBindGoogle");
        isBindFacebookProperty = new Property(INSTANCE, 21, 30, Boolean.TYPE, "isBindFacebook");
        targetCalorieProperty = new Property(INSTANCE, 22, 31, Float.TYPE, "targetCalorie");
        // Declared with the int type, while UserInfoCursor writes it through a long slot.
        targetIndexProperty = new Property(INSTANCE, 23, 32, Integer.TYPE, "targetIndex");
        categoryCodeProperty = new Property(INSTANCE, 24, 36, String.class, "categoryCode", false,
                "categoryCode", CategoryStringConverter.class, String.class);

        // The true flag marks this as the id property; its column id is 1, and getIdProperty
        // returns it.
        idProperty = new Property(INSTANCE, 25, 1, Long.TYPE, "id", true, "id");
        allProperties = new Property[]{userIDProperty, genderProperty, weightAsKGProperty, weightAsLBProperty,
                gradeProperty, targetWeightAsKGProperty, targetWeightAsLBProperty, fcmTokenProperty,
                androidIdProperty, randomIdProperty, weightUnitProperty, heightUnitProperty, heightAsCMProperty,
                heightAsINProperty, nickNameProperty, avatarProperty, isCurrentAccountProperty,
                isLoginProperty, accessTokenProperty, openIDProperty, isBindGoogleProperty,
                isBindFacebookProperty, targetCalorieProperty, targetIndexProperty, categoryCodeProperty, idProperty};
        // The getter lets the store read the customTrain list from any UserInfo; building this
        // relation needs CustomTrainEntity_ initialized, and the last argument is the relation's
        // id in the model.
        customTrainRelation = new RelationInfo(INSTANCE, CustomTrainEntity_.__INSTANCE,
                new ToManyGetter() {
            @Override
            public List getToMany(Object entity) {
                return ((UserInfo) entity).customTrain;
            }
        }, 29);

    }

    /**
     * Handed out by getIdGetter and shared with UserInfoCursor, whose getId delegates to it.
     */
    public static final class IdGetterImpl implements IdGetter {
        @Override
        public long getId(Object object) {
            return ((UserInfo) object).getId();
        }

    }
}
