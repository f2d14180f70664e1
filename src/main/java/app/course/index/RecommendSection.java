package app.course.index;

import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;

import java.util.ArrayList;

/**
 * The recommend module of the discovery page: its title (subtitle) and the recommended plans, kept
 * by DiscoveryNewViewModel so the joined/not-joined cards can be rebuilt without a new request.
 */
public final class RecommendSection extends DiscoveryBaseBean {
    public ArrayList<RecommendItem> list = new ArrayList<>();

    /**
     * One recommended plan. trainVo is the plan with its courses (null when the server sent none);
     * the three images are the card backgrounds for not joined, one joined and joined; the plan
     * id is trainId, or trainIdFormat with "{grade}" replaced by the user's grade.
     */
    public static final class RecommendItem {
        public String bannerUrl = "";
        public String bannerTitle = "";
        public TrainCategoryEntity trainVo;
        public String bgColor = "#FFFFFF";
        public String categoryCode = "";
        public String trainCode = "";
        public String recordId = "";
        public String trainId = "";
        public String trainIdFormat = "";
        public String sex = "";
        public String noJoinImg = "";
        public String oneJoinImg = "";
        public String joinImg = "";
        public int courseCount;
        public String courseIcon = "";
        public String courseName = "";
        /** The plan's rest days (day indexes on which no reminder is set). */
        public ArrayList<Integer> filterNoticeIndex = new ArrayList<>();
        public boolean need_grade;
    }
}
