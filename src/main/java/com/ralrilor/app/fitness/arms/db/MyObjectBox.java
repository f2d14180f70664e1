/*
 * Describes the whole database schema in code and hands it to ObjectBox. builder() registers each
 * entity's info object with a new BoxStoreBuilder, whose constructor takes the byte array
 * getModel() produces. getModel() calls one build method per entity. Each build method declares
 * the entity's id and uid, the highest property id it has used, a construction flag, every
 * property with its type, id, uid and flags, and any to-many relations, then closes the entity.
 * The 27 entities come in the same order in both lists, and callers add the directory and call
 * build, as DatabaseHolder.init does.
 */
package com.ralrilor.app.fitness.arms.db;

import com.ralrilor.app.fitness.arms.dao.KVBooleanDao_;
import com.ralrilor.app.fitness.arms.dao.KVFloatDao_;
import com.ralrilor.app.fitness.arms.dao.KVLongDao_;
import com.ralrilor.app.fitness.arms.dao.KVStringDao_;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity_;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao_;
import com.ralrilor.app.fitness.module.course.model.entity.Question_;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action_;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Audio_;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.DescAudio_;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Essentials_;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Part_;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity_;
import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo_;
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity_;
import com.ralrilor.app.fitness.module.home.model.dao.ArticleRecordDao_;
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataInfo_;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity_;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity_;
import com.ralrilor.app.fitness.module.step.model.dao.StepInfo_;
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao_;
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao_;
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo_;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity_;
import com.ralrilor.app.fitness.repository.entity.MarkEntity_;
import com.ralrilor.app.fitness.repository.entity.UserInfo_;
import com.ralrilor.app.fitness.repository.entity.WeightInfo_;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The ObjectBox model of every entity, as the ObjectBox build plugin would generate it. Entity,
 * property and relation ids are the ones the entities' _ classes and cursors use; each uid is a
 * fixed 64-bit hash (FNV-1a) of the entity name, "entity.property" or "entity.relation".
 * Starting point for a {@link BoxStore}: {@code MyObjectBox.builder().directory(dir).build()}.
 */
public class MyObjectBox {

    /**
     * Returns a new builder on each call, already holding the model and the 27 entity info
     * objects. An entity added to the database needs both a line here and a build method wired
     * into getModel, with the same ids its _ class and cursor use; keeping both lists in one order
     * makes that pairing easy to check.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs again for every builder() call, so the model bytes are rebuilt each time
        // rather than cached.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(RemindListEntity_.INSTANCE);
        builder.entity(WeekEntity_.INSTANCE);
        builder.entity(UserInfo_.INSTANCE);
        builder.entity(TrainCourseEntity_.__INSTANCE);
        builder.entity(Audio_.__INSTANCE);
        builder.entity(Essentials_.__INSTANCE);
        builder.entity(Action_.__INSTANCE);
        builder.entity(Part_.__INSTANCE);
        builder.entity(EvaluationEntity_.__INSTANCE);
        builder.entity(Question_.__INSTANCE);
        builder.entity(EvaluationHistoryDao_.__INSTANCE);
        builder.entity(KVBooleanDao_.INSTANCE);
        builder.entity(KVStringDao_.INSTANCE);
        builder.entity(KVFloatDao_.INSTANCE);
        builder.entity(GFitInfo_.instance);
        builder.entity(KVLongDao_.INSTANCE);
        builder.entity(MarkEntity_.__INSTANCE);
        builder.entity(GoogleFitEntity_.instance);
        builder.entity(WaterInfo_.INSTANCE);
        builder.entity(DailyWaterDao_.INSTANCE);
        builder.entity(CapSwitchDao_.INSTANCE);
        builder.entity(StepInfo_.INSTANCE);
        builder.entity(DescAudio_.__INSTANCE);
        builder.entity(SplashDataInfo_.__INSTANCE);
        builder.entity(ArticleRecordDao_.__INSTANCE);
        builder.entity(CustomTrainEntity_.__INSTANCE);
        builder.entity(WeightInfo_.entityInstance);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id and uid are WeightInfo's, id 54, the highest entity id declared
        // below. Entity ids in use are 3, 4, 6, 28 to 32, 34 to 42, 44 to 49 and 51 to 54. The
        // gaps stay unused, and a new entity takes an id above 54, with this pair moved to it.
        modelBuilder.lastEntityId(54, 2085898416437832993L);
        // No property below carries an index flag, so no index id has been handed out; adding an
        // indexed property means raising this pair too.
        modelBuilder.lastIndexId(0, 0L);
        // Relation 29 is UserInfo.customTrain, the highest relation id below; the other relations
        // use 3 and 24 to 28, so a new relation goes above 29.
        modelBuilder.lastRelationId(29, 2260106860578509247L);
        // This call order sets the order of entities in the model bytes and matches the
        // registration order in builder().
        buildEntityRemindListEntity(modelBuilder);
        buildEntityWeekEntity(modelBuilder);
        buildEntityUserInfo(modelBuilder);
        buildEntityTrainCourseEntity(modelBuilder);
        buildEntityAudio(modelBuilder);
        buildEntityEssentials(modelBuilder);
        buildEntityAction(modelBuilder);
        buildEntityPart(modelBuilder);
        buildEntityEvaluationEntity(modelBuilder);
        buildEntityQuestion(modelBuilder);
        buildEntityEvaluationHistoryDao(modelBuilder);
        buildEntityKVBooleanDao(modelBuilder);
        buildEntityKVStringDao(modelBuilder);
        buildEntityKVFloatDao(modelBuilder);
        buildEntityGFitInfo(modelBuilder);
        buildEntityKVLongDao(modelBuilder);
        buildEntityMarkEntity(modelBuilder);
        buildEntityGoogleFitEntity(modelBuilder);
        buildEntityWaterInfo(modelBuilder);
        buildEntityDailyWaterDao(modelBuilder);
        buildEntityCapSwitchDao(modelBuilder);
        buildEntityStepInfo(modelBuilder);
        buildEntityDescAudio(modelBuilder);
        buildEntitySplashDataInfo(modelBuilder);
        buildEntityArticleRecordDao(modelBuilder);
        buildEntityCustomTrainEntity(modelBuilder);
        buildEntityWeightInfo(modelBuilder);
        // Serializes everything declared above into the byte array the BoxStoreBuilder constructor
        // takes.
        return modelBuilder.build();
    }

    /**
     * Property ids here are 1, 2, 4, 5, 6, 8, 9 and 11. Ids 3, 7 and 10 lie below lastPropertyId
     * yet belong to no property, so they stay unused, and a new property takes an id above 11.
     */
    private static void buildEntityRemindListEntity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("RemindListEntity");
        // The pair given to lastPropertyId is the id and uid of the entity's highest-numbered
        // property, here categoryCode at 11. That holds for every entity below, and the pair must
        // move whenever a property above it is added.
        entityBuilder.id(3, 2027757957729540251L).lastPropertyId(11, 4758261978825052250L);
        // Every entity here sets USE_NO_ARG_CONSTRUCTOR, so ObjectBox creates each object through
        // the class's no-argument constructor and then writes its fields; each entity class has to
        // keep such a constructor.
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // The ID flag marks the Long property that holds the object id ObjectBox assigns on put;
        // in every entity here that property is named id.
        entityBuilder.property("id", PropertyType.Long).id(1, 162713496519334466L)
            .flags(PropertyFlags.ID);
        // NOT_NULL goes with every Bool, Int, Long and Float property other than the object id. No
        // String property carries any flag, so only String values may be stored as null.
        entityBuilder.property("remind", PropertyType.Bool).id(2, 5465551449127128642L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("hour", PropertyType.Int).id(4, 3945168191383670905L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("minute", PropertyType.Int).id(5, 7782237374386549311L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("day", PropertyType.Int).id(6, 3737821006493482731L)
            .flags(PropertyFlags.NOT_NULL);
        // userId here, like the user id column on most entities, is a plain String property with
        // no relation to UserInfo, so rows are tied to a user only by comparing strings.
        entityBuilder.property("userId", PropertyType.String).id(8, 6424607270537241361L);
        entityBuilder.property("startTime", PropertyType.Long).id(9, 6062092559135452868L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("categoryCode", PropertyType.String).id(11, 4758261978825052250L);

        // A standalone to-many relation. The arguments are the relation's name, its own id 3 and
        // uid, then the target entity's id 4 and uid, which are WeekEntity's own pair. The link
        // pairs are kept by the relation itself, so WeekEntity holds no field pointing back to a
        // reminder, and WeekEntity's pair and this call must change together.
        entityBuilder.relation("weekly", 3, 4037786773286200056L, 4, 708963645636049602L);

        // entityDone closes the entity; each build method ends with it before getModel starts the
        // next entity.
        entityBuilder.entityDone();
    }

    /**
     * Target of RemindListEntity.weekly. Property ids are 1, 2, 4 and 5, with 3 unused, and each
     * row keeps its own userId alongside the link.
     */
    private static void buildEntityWeekEntity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("WeekEntity");
        entityBuilder.id(4, 708963645636049602L).lastPropertyId(5, 8447196775126902154L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 3141762604156493577L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("week", PropertyType.Int).id(2, 589252174078797320L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("weekText", PropertyType.String).id(4, 1013272053588036367L);
        entityBuilder.property("userId", PropertyType.String).id(5, 8447196775126902154L);

        entityBuilder.entityDone();
    }

    /**
     * The widest entity, with property ids up to 36, of which 4 to 7, 16 to 18, 23, 33 and 35
     * belong to no property. Weight is stored twice, as weightAsKG and weightAsLB, and height
     * twice, as heightAsCM and heightAsIN, each as its own NOT_NULL Float. The model does not link
     * the members of a pair, so they agree only if the writing code sets both.
     */
    private static void buildEntityUserInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("UserInfo");
        entityBuilder.id(6, 6030657277501725002L).lastPropertyId(36, 1757709180417970833L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 3619804308035198561L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("userID", PropertyType.String).id(2, 8466947699588836322L);
        entityBuilder.property("gender", PropertyType.String).id(3, 130069602892473409L);
        entityBuilder.property("grade", PropertyType.String).id(8, 1197348449813561587L);
        entityBuilder.property("fcm_token", PropertyType.String).id(9, 6130585762432331312L);
        entityBuilder.property("android_id", PropertyType.String).id(10, 5666642529903320321L);
        entityBuilder.property("random_id", PropertyType.String).id(11, 523624285398529657L);
        entityBuilder.property("weightUnit", PropertyType.String).id(12, 3312251349092411714L);
        entityBuilder.property("heightUnit", PropertyType.String).id(13, 469017609014308493L);
        entityBuilder.property("weightAsKG", PropertyType.Float).id(14, 5891321516465876694L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("weightAsLB", PropertyType.Float).id(15, 5884630988209537334L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("targetWeightAsKG", PropertyType.Float).id(19, 1456924124087010347L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("targetWeightAsLB", PropertyType.Float).id(20, 1459937885459369023L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("heightAsCM", PropertyType.Float).id(21, 6330557644602933663L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("heightAsIN", PropertyType.Float).id(22, 6324682953974537640L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("nickName", PropertyType.String).id(24, 552890155026978632L);
        entityBuilder.property("avatar", PropertyType.String).id(25, 1574975297499442453L);
        // isCurrentAccount, isBindGoogle, isBindFacebook and isLogin are each a NOT_NULL Bool on
        // the user row.
        entityBuilder.property("isCurrentAccount", PropertyType.Bool).id(26, 1858097606017766560L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("accessToken", PropertyType.String).id(27, 1519472521523566067L);
        entityBuilder.property("openID", PropertyType.String).id(28, 7709347545602989601L);
        entityBuilder.property("isBindGoogle", PropertyType.Bool).id(29, 6497866660933232556L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isBindFacebook", PropertyType.Bool).id(30, 3958893753263831095L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("targetCalorie", PropertyType.Float).id(31, 1619056419628084568L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("targetIndex", PropertyType.Int).id(32, 5145048482822061371L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isLogin", PropertyType.Bool).id(34, 9053126653481933721L)
            .flags(PropertyFlags.NOT_NULL);
        // The model records only the stored type, String; a converter applied to this field on the
        // entity side leaves this declaration unchanged.
        entityBuilder.property("categoryCode", PropertyType.String).id(36, 1757709180417970833L);

        // customTrain links each user to CustomTrainEntity rows (entity 53), and its relation id
        // 29 is the pair named last in getModel.
        entityBuilder.relation("customTrain", 29, 2260106860578509247L, 53, 3893308258355527759L);

        entityBuilder.entityDone();
    }

    /**
     * Property ids run 1 to 23, with 6 and 10 unused. It keeps three NOT_NULL Long time values
     * (date, customTime and finishTime) and two separate String banners, trainBanner1 and
     * trainBanner. syncId is a NOT_NULL Long here, as in MarkEntity, GoogleFitEntity and
     * WeightInfo.
     */
    private static void buildEntityTrainCourseEntity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("TrainCourseEntity");
        entityBuilder.id(28, 8025766051902867599L).lastPropertyId(23, 6465727410609355989L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 40639760036096478L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("date", PropertyType.Long).id(2, 5430400419356653479L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("courseCode", PropertyType.String).id(3, 9101052069758678779L);
        entityBuilder.property("courseName", PropertyType.String).id(4, 4553584230940898501L);
        entityBuilder.property("introduction", PropertyType.String).id(5, 8077385855945606767L);
        entityBuilder.property("calories", PropertyType.Float).id(7, 3281007536947611495L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("actionCount", PropertyType.Int).id(8, 5149738977332121240L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("courseIndex", PropertyType.Int).id(9, 706082584008609194L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("syncId", PropertyType.Long).id(11, 5741811874888922569L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("time", PropertyType.Int).id(12, 4362496984901687242L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("recordId", PropertyType.String).id(13, 4242686391938612047L);
        entityBuilder.property("trainCode", PropertyType.String).id(14, 2702932036880633930L);
        entityBuilder.property("userId", PropertyType.String).id(15, 7756270001700604589L);
        entityBuilder.property("grade", PropertyType.String).id(16, 868272750115040382L);
        entityBuilder.property("customTime", PropertyType.Long).id(17, 4869782697198997817L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("finishTime", PropertyType.Long).id(18, 4940300806609895485L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("trainBanner1", PropertyType.String).id(19, 6415634987767576428L);
        entityBuilder.property("trainName", PropertyType.String).id(20, 1127950258697817112L);
        entityBuilder.property("categoryCode", PropertyType.String).id(21, 9045630869473286806L);
        entityBuilder.property("trainBackground", PropertyType.String).id(22, 1148638970787079343L);
        entityBuilder.property("trainBanner", PropertyType.String).id(23, 6465727410609355989L);

        // actionList points at Action (entity 31), and the Action rows it links carry two
        // relations of their own, mainPoints and trainingSites.
        entityBuilder.relation("actionList", 24, 6311632918923819725L, 31, 2612655455481022655L);

        entityBuilder.entityDone();
    }

    /**
     * Ids 1 to 5 with no gaps. DescAudio below has the same four fields plus id, but with its own
     * entity id and uids, so the two are separate boxes and their rows never mix.
     */
    private static void buildEntityAudio(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Audio");
        entityBuilder.id(29, 641408458640223161L).lastPropertyId(5, 5356548507540159773L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 7311474061147391216L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("url", PropertyType.String).id(2, 2608932768395599630L);
        entityBuilder.property("title", PropertyType.String).id(3, 2690323551942611833L);
        entityBuilder.property("local", PropertyType.String).id(4, 5011363675722735608L);
        entityBuilder.property("duration", PropertyType.Float).id(5, 5356548507540159773L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * Target of Action.mainPoints. local is declared before title, which is harmless, since each
     * property is identified by its id and uid rather than its position.
     */
    private static void buildEntityEssentials(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Essentials");
        entityBuilder.id(30, 2214325766464022456L).lastPropertyId(4, 1388465499306555012L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 723582394263097199L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("url", PropertyType.String).id(2, 4612863527249601771L);
        entityBuilder.property("local", PropertyType.String).id(3, 1068131908475203417L);
        entityBuilder.property("title", PropertyType.String).id(4, 1388465499306555012L);

        entityBuilder.entityDone();
    }

    /**
     * Here the first declared property, audio, has id 1, and the object id is property 2, so the
     * ID flag, not the number 1, decides which property holds the object id. audio and descAudio
     * are Strings, not links to the Audio and DescAudio entities; the model declares no relation
     * between them.
     */
    private static void buildEntityAction(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Action");
        entityBuilder.id(31, 2612655455481022655L).lastPropertyId(17, 7318692708282891624L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("audio", PropertyType.String).id(1, 8827533185494998063L);
        entityBuilder.property("id", PropertyType.Long).id(2, 7971925679976821678L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("actionCode", PropertyType.String).id(3, 9118956371037966840L);
        entityBuilder.property("actionName", PropertyType.String).id(4, 5795438844373811178L);
        entityBuilder.property("introduction", PropertyType.String).id(5, 9060406342856019263L);
        entityBuilder.property("valueType", PropertyType.Int).id(6, 3512290214355114024L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("value", PropertyType.Int).id(7, 4119499024677886048L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("time", PropertyType.Int).id(8, 6022443215124244026L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("fileType", PropertyType.String).id(9, 2187747608589328469L);
        entityBuilder.property("remoteFile", PropertyType.String).id(10, 7101962232334139343L);
        entityBuilder.property("localFile", PropertyType.String).id(11, 8937499109202680788L);
        entityBuilder.property("playRate", PropertyType.Float).id(12, 6799447348035203723L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("calories", PropertyType.Float).id(13, 78294543861395703L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("tips", PropertyType.String).id(14, 6002443098611059661L);
        entityBuilder.property("faqs", PropertyType.String).id(15, 5590314693198576678L);
        entityBuilder.property("playAngleY", PropertyType.Int).id(16, 8956978418478687991L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("descAudio", PropertyType.String).id(17, 7318692708282891624L);

        // Two relations leave Action: mainPoints (25) to Essentials (entity 30) and trainingSites
        // (26) to Part (entity 32). Each keeps its own id and uid even though both start at the
        // same entity.
        entityBuilder.relation("mainPoints", 25, 2473590307172101813L, 30, 2214325766464022456L);
        entityBuilder.relation("trainingSites", 26, 1076990665584949271L, 32, 3332424142073283508L);

        entityBuilder.entityDone();
    }

    /**
     * Target of Action.trainingSites; its property ids are 1, 3 and 4, with 2 unused.
     */
    private static void buildEntityPart(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Part");
        entityBuilder.id(32, 3332424142073283508L).lastPropertyId(4, 3662304376533859541L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 1589810417073771123L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("url", PropertyType.String).id(3, 1209388851280519327L);
        entityBuilder.property("local", PropertyType.String).id(4, 3662304376533859541L);

        entityBuilder.entityDone();
    }

    /**
     * Ids 1 to 8 with no gaps. pageTitle, pageBg, questionTitle and partName are stored as
     * NOT_NULL Int, not as text, so only numbers round-trip through the store.
     */
    private static void buildEntityEvaluationEntity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("EvaluationEntity");
        entityBuilder.id(34, 3282068333773289256L).lastPropertyId(8, 1129544483263694520L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 1366831775386899391L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("pageTitle", PropertyType.Int).id(2, 4106306077158170453L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("pageBg", PropertyType.Int).id(3, 5950534595254251442L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("questionTitle", PropertyType.Int).id(4, 368459496265332828L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("currentStep", PropertyType.Int).id(5, 2949274465051259441L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("totalStep", PropertyType.Int).id(6, 8002060469180326894L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("partType", PropertyType.Int).id(7, 8449920586150126219L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("partName", PropertyType.Int).id(8, 1129544483263694520L)
            .flags(PropertyFlags.NOT_NULL);

        // questions links an evaluation row to its Question rows (entity 35).
        entityBuilder.relation("questions", 27, 7373464493803275131L, 35, 3816118801342337445L);

        entityBuilder.entityDone();
    }

    /**
     * Target of EvaluationEntity.questions; each row stores desc, a NOT_NULL isChecked and a
     * NOT_NULL Int fraction.
     */
    private static void buildEntityQuestion(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Question");
        entityBuilder.id(35, 3816118801342337445L).lastPropertyId(4, 8587355377490954623L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 4001073478896903940L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("desc", PropertyType.String).id(2, 1380680229238454940L);
        entityBuilder.property("isChecked", PropertyType.Bool).id(3, 1078513104614351938L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("fraction", PropertyType.Int).id(4, 8587355377490954623L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * Top of a three-level chain: a history row links to EvaluationEntity rows through
     * evaluationList (relation 28, target 34), and each of those links to Question rows through
     * questions. evaluationTime and isSync are NOT_NULL.
     */
    private static void buildEntityEvaluationHistoryDao(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("EvaluationHistoryDao");
        entityBuilder.id(36, 5053390421404841231L).lastPropertyId(4, 4641411171511573549L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 5105093945404891998L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("evaluationTime", PropertyType.Long).id(2, 5269567876229400784L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isSync", PropertyType.Bool).id(3, 1427240244032417056L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userId", PropertyType.String).id(4, 4641411171511573549L);

        entityBuilder.relation("evaluationList", 28, 4478013263664370949L, 34, 3282068333773289256L);

        entityBuilder.entityDone();
    }

    /**
     * First of four entities sharing one shape: id, key, value and userID on ids 1 to 4.
     * KVStringDao, KVFloatDao and KVLongDao differ only in the type of value. key carries no index
     * flag, so a query on key has no index to use.
     */
    private static void buildEntityKVBooleanDao(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("KVBooleanDao");
        entityBuilder.id(37, 2033190360933609336L).lastPropertyId(4, 7074491743427575744L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 627822932400060335L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("key", PropertyType.String).id(2, 5475859651917711561L);
        entityBuilder.property("value", PropertyType.Bool).id(3, 7853770775185908235L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userID", PropertyType.String).id(4, 7074491743427575744L);

        entityBuilder.entityDone();
    }

    /**
     * The only one of the four whose value is a String, so its value alone has no NOT_NULL flag
     * and may be null.
     */
    private static void buildEntityKVStringDao(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("KVStringDao");
        entityBuilder.id(38, 3607825475524436075L).lastPropertyId(4, 9040565238235912257L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 3856825189037681138L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("key", PropertyType.String).id(2, 4631476860272156326L);
        entityBuilder.property("value", PropertyType.String).id(3, 3505652755506566900L);
        entityBuilder.property("userID", PropertyType.String).id(4, 9040565238235912257L);

        entityBuilder.entityDone();
    }

    /**
     * Same layout, with a NOT_NULL Float value.
     */
    private static void buildEntityKVFloatDao(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("KVFloatDao");
        entityBuilder.id(39, 2664990899959051454L).lastPropertyId(4, 6636675423801655806L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 4223453572808284909L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("key", PropertyType.String).id(2, 4699690631409831247L);
        entityBuilder.property("value", PropertyType.Float).id(3, 6470617728108014529L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userID", PropertyType.String).id(4, 6636675423801655806L);

        entityBuilder.entityDone();
    }

    /**
     * Ids 1 to 7 with no gaps; time and step are Int, while calories, weight and height are Float.
     */
    private static void buildEntityGFitInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("GFitInfo");
        entityBuilder.id(40, 2425845212437645533L).lastPropertyId(7, 4191135046680990590L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 2175108774872879724L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("time", PropertyType.Int).id(2, 4636492592601998272L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("calories", PropertyType.Float).id(3, 7609561779264446317L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("step", PropertyType.Int).id(4, 3774923975406807795L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userId", PropertyType.String).id(5, 7174268397312967563L);
        entityBuilder.property("weight", PropertyType.Float).id(6, 395330949135103453L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("height", PropertyType.Float).id(7, 4191135046680990590L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * The fourth key-value entity, with a NOT_NULL Long value; its entity id 41 sits between
     * GFitInfo and MarkEntity, matching its place in the call order.
     */
    private static void buildEntityKVLongDao(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("KVLongDao");
        entityBuilder.id(41, 5950174711790573106L).lastPropertyId(4, 7163789380465873818L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 816499107573993113L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("key", PropertyType.String).id(2, 3623646583113574451L);
        entityBuilder.property("value", PropertyType.Long).id(3, 5679047383963663917L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userID", PropertyType.String).id(4, 7163789380465873818L);

        entityBuilder.entityDone();
    }

    /**
     * Property ids 1 and 3 to 8, with 2 unused. The mark's time is kept twice, as markTime (Long)
     * and markDate (String), and the model does not tie the two together.
     */
    private static void buildEntityMarkEntity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("MarkEntity");
        entityBuilder.id(42, 7430388879876281211L).lastPropertyId(8, 8144073728185735189L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 1087972963166359842L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("target", PropertyType.Float).id(3, 5338480182496875826L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("cal", PropertyType.Float).id(4, 2069107015221878601L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("markTime", PropertyType.Long).id(5, 2292187604406945979L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userId", PropertyType.String).id(6, 9194014416806189617L);
        entityBuilder.property("markDate", PropertyType.String).id(7, 4232197275073261182L);
        entityBuilder.property("syncId", PropertyType.Long).id(8, 8144073728185735189L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * Entity id 44; no entity here uses 43. Property ids run 1 to 10 with no gaps and include an
     * email String alongside userId.
     */
    private static void buildEntityGoogleFitEntity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("GoogleFitEntity");
        entityBuilder.id(44, 7627972982093569746L).lastPropertyId(10, 6234995817753677850L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 2858255193651279929L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("date", PropertyType.Long).id(2, 2947594119209213008L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("cal", PropertyType.Float).id(3, 3542355323779652368L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("step", PropertyType.Int).id(4, 4509828307672475622L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("speed", PropertyType.Float).id(5, 1211202354548629503L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("duration", PropertyType.Int).id(6, 5685540836036291932L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("distance", PropertyType.Float).id(7, 3163411972155494207L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("email", PropertyType.String).id(8, 2580465429228013324L);
        entityBuilder.property("userId", PropertyType.String).id(9, 646303255950419866L);
        entityBuilder.property("syncId", PropertyType.Long).id(10, 6234995817753677850L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * The reminder window is stored twice: as the remindPlanStart and remindPlanEnd Strings and as
     * the remindPlanStartMillis and remindPlanEndMillis Longs. The model keeps them as four
     * independent properties.
     */
    private static void buildEntityWaterInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("WaterInfo");
        entityBuilder.id(45, 1573964746496799724L).lastPropertyId(11, 2155809482559738419L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 7346333759430516667L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("userId", PropertyType.String).id(2, 5159020187056202204L);
        entityBuilder.property("remindEnable", PropertyType.Bool).id(3, 7456275302334037908L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("remindPlan", PropertyType.Int).id(4, 948154250705012420L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("remindPlanStart", PropertyType.String).id(5, 7452249172111945512L);
        entityBuilder.property("remindPlanEnd", PropertyType.String).id(6, 2977697656651036473L);
        entityBuilder.property("drinkGoal", PropertyType.Float).id(7, 8993400893028720507L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("drinkUnit", PropertyType.Int).id(8, 6233806435315788950L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("remindPlanIndex", PropertyType.Int).id(9, 2968944403665089536L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("remindPlanStartMillis", PropertyType.Long).id(10, 6615979383676197462L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("remindPlanEndMillis", PropertyType.Long).id(11, 2155809482559738419L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * Only id, date and waterVolume. Unlike most entities here it has no user id property, so the
     * model does not split its rows by user.
     */
    private static void buildEntityDailyWaterDao(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("DailyWaterDao");
        entityBuilder.id(46, 8132360473171400567L).lastPropertyId(3, 1183506272887787644L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 7778564027689472502L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("date", PropertyType.Long).id(2, 8516313907561536623L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("waterVolume", PropertyType.Int).id(3, 1183506272887787644L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * Also without a user id property; capType and capValue are Int and isSelected is Bool, all
     * NOT_NULL.
     */
    private static void buildEntityCapSwitchDao(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("CapSwitchDao");
        entityBuilder.id(47, 8481948988425688993L).lastPropertyId(4, 7380479067181575900L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 4923497492706822344L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("capType", PropertyType.Int).id(2, 6941065534449618939L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("capValue", PropertyType.Int).id(3, 8680955423862613952L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isSelected", PropertyType.Bool).id(4, 7380479067181575900L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * No user id property. stepCount and todayCount are stored as Float, and the time is kept as
     * timeMillis (Long) and as dateTime (String).
     */
    private static void buildEntityStepInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("StepInfo");
        entityBuilder.id(48, 4627745530851111547L).lastPropertyId(5, 737390759218769122L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 7564669769374107170L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("stepCount", PropertyType.Float).id(2, 6632732973869628732L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("todayCount", PropertyType.Float).id(3, 4836505069069088279L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("timeMillis", PropertyType.Long).id(4, 5801439866149334096L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("dateTime", PropertyType.String).id(5, 737390759218769122L);

        entityBuilder.entityDone();
    }

    /**
     * Same fields as Audio under entity id 49, with its own property uids; ids 1 to 5 with no
     * gaps.
     */
    private static void buildEntityDescAudio(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("DescAudio");
        entityBuilder.id(49, 8782792484924604570L).lastPropertyId(5, 8721939702033056372L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 1514572960958075217L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("url", PropertyType.String).id(2, 2305422221113858773L);
        entityBuilder.property("title", PropertyType.String).id(3, 6923485080004423450L);
        entityBuilder.property("local", PropertyType.String).id(4, 431861007507094727L);
        entityBuilder.property("duration", PropertyType.Float).id(5, 8721939702033056372L)
            .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    /**
     * Entity id 51, with 50 used by no entity. Property ids are 1 and 4 to 7, leaving 2 and 3
     * unused, and all four data properties are Strings.
     */
    private static void buildEntitySplashDataInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("SplashDataInfo");
        entityBuilder.id(51, 4536133176231661526L).lastPropertyId(7, 8784779226197923278L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 3243015979324576341L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("url", PropertyType.String).id(4, 8787717129509479737L);
        entityBuilder.property("key", PropertyType.String).id(5, 1894646735910253911L);
        entityBuilder.property("md5", PropertyType.String).id(6, 2952577033073974588L);
        entityBuilder.property("slogan", PropertyType.String).id(7, 8784779226197923278L);

        entityBuilder.entityDone();
    }

    /**
     * Ids 1 to 4, all data properties Strings, and no user id property.
     */
    private static void buildEntityArticleRecordDao(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ArticleRecordDao");
        entityBuilder.id(52, 3651663526299840048L).lastPropertyId(4, 3091007716557316497L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 5389673700908268791L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("courseCode", PropertyType.String).id(2, 5626238476206687302L);
        entityBuilder.property("articleTitle", PropertyType.String).id(3, 2388964891631908150L);
        entityBuilder.property("articleUrl", PropertyType.String).id(4, 3091007716557316497L);

        entityBuilder.entityDone();
    }

    /**
     * Target of UserInfo.customTrain. Property ids are 1, 3 and 9 to 12, so 2 and 4 to 8 stay
     * unused and the next property goes above 12.
     */
    private static void buildEntityCustomTrainEntity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("CustomTrainEntity");
        entityBuilder.id(53, 3893308258355527759L).lastPropertyId(12, 2150845914149114200L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 815202839955155998L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("categoryCode", PropertyType.String).id(3, 3255537163311777750L);
        entityBuilder.property("recordId", PropertyType.String).id(9, 7722370480371101327L);
        entityBuilder.property("trainId", PropertyType.String).id(10, 3014193398617211934L);
        entityBuilder.property("isSyn", PropertyType.Bool).id(11, 6164601735550526147L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("trainName", PropertyType.String).id(12, 2150845914149114200L);

        entityBuilder.entityDone();
    }

    /**
     * Entity id 54 and its uid are the pair named by lastEntityId in getModel, so a new entity
     * must go above it. DatabaseHolder.insertWeight puts rows of this entity, which, like
     * UserInfo, stores weight in both kg and lb as NOT_NULL Floats.
     */
    private static void buildEntityWeightInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("WeightInfo");
        entityBuilder.id(54, 2085898416437832993L).lastPropertyId(6, 8702837640451781127L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 4582010412596372808L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("date", PropertyType.Long).id(2, 3408158101851758129L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("weightAsKG", PropertyType.Float).id(3, 6013560075001942243L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("weightAsLB", PropertyType.Float).id(4, 6016433098885889911L)
            .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("syncId", PropertyType.Long).id(5, 7888254036011763679L)
            .flags(PropertyFlags.NOT_NULL);
        // userId closes WeightInfo at property 6, the pair lastPropertyId names.
        entityBuilder.property("userId", PropertyType.String).id(6, 8702837640451781127L);

        entityBuilder.entityDone();
    }
}
