// Part of the stand-in for the app's servers (see LocalServer): the course catalogue, read from
// catalogue.json next to this file. Trainings there are templates; an instance is named
// <template>_<grade>_<gender> and its courses <course>_<grade>_<gender>, and the grade scales the
// action values. Everything is built in the shapes of the app's entity classes (TrainCategoryEntity,
// Course, CourseList, CourseListEntity, Action, ResponseTrainDetail ...).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    static final String[] GENDERS = {"male", "female"};

    final JsonObject data;
    private final Map<String, JsonObject> actions = new LinkedHashMap<>();
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonObject> trainings = new LinkedHashMap<>();

    Catalogue() {
        try (Reader reader = new InputStreamReader(
                Catalogue.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("localserver/catalogue.json not on the class path", e);
        }
        for (JsonElement e : data.getAsJsonArray("actions")) actions.put(str(e, "code"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("courses")) courses.put(str(e, "code"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("trainings")) trainings.put(str(e, "id"), e.getAsJsonObject());
    }

    static String str(JsonElement object, String name) {
        JsonElement e = object.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    String grade(String grade) {
        return data.getAsJsonObject("grades").has(grade) ? grade : "junior";
    }

    static String gender(String gender) {
        return "female".equals(gender) ? "female" : "male";
    }

    /** [template or course code, grade, gender] of an instance name, or null when it names none. */
    String[] split(String instance, boolean training) {
        String[] parts = instance == null ? new String[0] : instance.split("_");
        if (parts.length < 3) return null;
        String base = instance.substring(0, instance.length() - parts[parts.length - 1].length() - parts[parts.length - 2].length() - 2);
        if (!(training ? trainings : courses).containsKey(base)) return null;
        if (!data.getAsJsonObject("grades").has(parts[parts.length - 2])) return null;
        if (!parts[parts.length - 1].equals(gender(parts[parts.length - 1]))) return null;
        return new String[] {base, parts[parts.length - 2], parts[parts.length - 1]};
    }

    static String instance(String base, String grade, String gender) {
        return base + "_" + grade + "_" + gender;
    }

    /** The template of a category, or null. */
    String template(String category) {
        for (JsonObject t : trainings.values()) if (str(t, "category").equals(category)) return str(t, "id");
        return null;
    }

    /** A training id or a training name (of any instance) as a training instance, or null. */
    String resolveTraining(String key, String grade, String gender) {
        if (split(key, true) != null) return key;
        for (JsonObject t : trainings.values()) {
            if (str(t, "id").equals(key) || str(t, "name").equals(key)) return instance(str(t, "id"), grade, gender);
        }
        return null;
    }

    String categoryName(String category) {
        JsonElement name = data.getAsJsonObject("categories").get(category);
        return name == null ? category : name.getAsString();
    }

    List<String> categories() {
        return new ArrayList<>(data.getAsJsonObject("categories").keySet());
    }

    static String media(String origin, String path) {
        return origin + "/media/" + path;
    }

    private int scaled(JsonObject action, String grade) {
        return Math.round(action.get("value").getAsInt() * data.getAsJsonObject("grades").get(grade).getAsFloat());
    }

    /** Seconds an action takes: its value when timed (types 1, 2), three seconds a repetition otherwise. */
    private static int seconds(JsonObject action, int value) {
        int type = action.get("valueType").getAsInt();
        return type == 1 || type == 2 ? value : value * 3;
    }

    /** An action of a course, in the shape of Action (and DebugAction). */
    JsonObject action(String code, String grade, String gender, String origin) {
        JsonObject a = actions.get(code);
        int value = scaled(a, grade);
        JsonObject out = new JsonObject();
        out.addProperty("actionCode", code);
        out.addProperty("actionName", str(a, "name"));
        out.addProperty("introduction", str(a, "intro"));
        out.addProperty("valueType", a.get("valueType").getAsInt());
        out.addProperty("value", value);
        out.addProperty("time", seconds(a, value));
        out.addProperty("calories", Math.round(a.get("calories").getAsFloat() * seconds(a, value) * 10) / 10f);
        out.addProperty("fileType", "video");
        String video = "action/" + code + "_" + gender + ".mp4";
        out.addProperty("remoteFile", media(origin, video));
        out.addProperty("localFile", video);
        out.addProperty("playRate", 1f);
        out.addProperty("playAngleY", 0);
        out.addProperty("tips", str(a, "tips"));
        out.addProperty("faqs", str(a, "faqs"));
        out.add("audio", audio(origin, "audio/" + code + ".mp3", str(a, "name")));
        out.add("descAudio", audio(origin, "audio/" + code + "_desc.mp3", str(a, "intro")));
        JsonArray sites = new JsonArray();
        for (JsonElement site : a.getAsJsonArray("sites")) {
            JsonObject part = new JsonObject();
            part.addProperty("url", media(origin, "site/" + site.getAsString() + ".png"));
            part.addProperty("local", "site/" + site.getAsString() + ".png");
            sites.add(part);
        }
        out.add("trainingSites", sites);
        JsonArray points = new JsonArray();
        int i = 0;
        for (JsonElement point : a.getAsJsonArray("points")) {
            JsonObject p = audio(origin, "audio/" + code + "_point" + (++i) + ".mp3", point.getAsString());
            p.remove("duration");
            points.add(p);
        }
        out.add("mainPoints", points);
        return out;
    }

    private static JsonObject audio(String origin, String path, String title) {
        JsonObject audio = new JsonObject();
        audio.addProperty("url", media(origin, path));
        audio.addProperty("title", title);
        audio.addProperty("local", path);
        audio.addProperty("duration", 1);
        return audio;
    }

    /** Every action of every gender, in the shape of DebugAction, for /action/list. */
    JsonArray actionList(String gender, String origin) {
        JsonArray list = new JsonArray();
        for (String code : actions.keySet()) list.add(action(code, "junior", gender(gender), origin));
        return list;
    }

    /** A course instance in the shape of CourseListEntity, or null when the code names none. */
    JsonObject course(String instance, String origin) {
        String[] p = split(instance, false);
        if (p == null) return null;
        JsonObject c = courses.get(p[0]);
        JsonArray list = new JsonArray();
        float calories = 0;
        int seconds = 0;
        for (JsonElement code : c.getAsJsonArray("actions")) {
            JsonObject a = action(code.getAsString(), p[1], p[2], origin);
            calories += a.get("calories").getAsFloat();
            seconds += a.get("time").getAsInt() + 10;
            list.add(a);
        }
        JsonObject out = new JsonObject();
        out.add("actionList", list);
        out.addProperty("courseCode", instance);
        out.addProperty("courseName", str(c, "name"));
        out.addProperty("introduction", str(c, "intro"));
        out.addProperty("frequency", str(c, "frequency"));
        out.addProperty("suggest", str(c, "suggest"));
        out.addProperty("courseBanner", media(origin, "course/" + p[0] + "_banner.png"));
        out.addProperty("courseIcon", media(origin, "course/" + p[0] + ".png"));
        out.addProperty("minutes", (seconds + 59) / 60);
        out.addProperty("calories", Math.round(calories));
        out.addProperty("actionCount", list.size());
        return out;
    }

    String actionName(String code) {
        return actions.containsKey(code) ? str(actions.get(code), "name") : "";
    }

    /** The page a course's docUrl opens: the training, its weeks and their courses. */
    String document(String template) {
        JsonObject t = trainings.get(template);
        if (t == null) return null;
        StringBuilder html = new StringBuilder("<html><body><h1>").append(str(t, "name")).append("</h1><p>").append(str(t, "slogan")).append("</p>");
        for (JsonElement w : t.getAsJsonArray("weeks")) {
            html.append("<h2>").append(str(w, "name")).append("</h2><ol>");
            for (JsonElement day : w.getAsJsonObject().getAsJsonArray("days")) {
                html.append("<li>").append(day.getAsString().isEmpty() ? "Rest" : str(courses.get(day.getAsString()), "name")).append("</li>");
            }
            html.append("</ol>");
        }
        return html.append("</body></html>").toString();
    }

    String courseName(String instance) {
        String[] p = split(instance, false);
        return p == null ? "" : str(courses.get(p[0]), "name");
    }

    /**
     * A training instance in the shapes of TrainCategoryEntity and ResponseTrainDetail, with its
     * days as Course items (rest days have courseType 1 and the courseCode "rest"), grouped by week when weeks is given.
     * finished holds the indexes of the days the user has done.
     */
    JsonObject training(String instance, String origin, java.util.Set<Integer> finished, JsonArray weeks) {
        String[] p = split(instance, true);
        if (p == null) return null;
        JsonObject t = trainings.get(p[0]);
        JsonArray courseList = new JsonArray();
        int index = 0;
        int count = 0;
        int check = 0;
        for (JsonElement w : t.getAsJsonArray("weeks")) {
            JsonArray week = new JsonArray();
            boolean locked = check != 0; // the weeks after the one of the next day to do
            for (JsonElement day : w.getAsJsonObject().getAsJsonArray("days")) {
                index++;
                JsonObject course = new JsonObject();
                course.addProperty("courseIndex", index);
                course.addProperty("isLock", locked);
                boolean rest = day.getAsString().isEmpty();
                if (rest) {
                    course.addProperty("courseCode", "rest");
                    course.addProperty("courseName", "");
                    course.addProperty("courseType", 1);
                    course.addProperty("minutes", 0);
                    course.addProperty("actionCount", 0);
                    course.add("dietRecommendList", new JsonArray());
                } else {
                    count++;
                    JsonObject detail = course(instance(day.getAsString(), p[1], p[2]), origin);
                    for (String key : new String[] {"courseCode", "courseName", "courseIcon", "courseBanner", "introduction", "minutes", "actionCount"}) {
                        course.add(key, detail.get(key));
                    }
                    course.addProperty("courseType", 0);
                    course.addProperty("docTitle", str(t, "name"));
                    course.addProperty("docUrl", origin + "/doc/" + p[0] + ".html");
                    course.add("dietRecommendList", diet(index, origin));
                    if (check == 0 && !finished.contains(index)) check = index;
                }
                course.addProperty("isFinish", finished.contains(index));
                courseList.add(course);
                week.add(course);
            }
            if (weeks != null) {
                JsonObject group = new JsonObject();
                group.addProperty("groupName", str(w, "name"));
                group.addProperty("introduction", str(w, "intro"));
                group.addProperty("groupBanner", media(origin, "train/" + p[0] + "_" + str(w, "name").replace(' ', '_') + ".png"));
                group.add("courseList", week);
                weeks.add(group);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", new ArrayList<>(trainings.keySet()).indexOf(p[0]) + 1);
        out.addProperty("trainId", instance);
        out.addProperty("trainCode", instance);
        out.addProperty("trainName", str(t, "name"));
        out.addProperty("slogan", str(t, "slogan"));
        out.addProperty("categoryCode", str(t, "category"));
        out.addProperty("grade", p[1]);
        out.addProperty("trainIcon", media(origin, "train/" + p[0] + ".png"));
        out.addProperty("trainBanner", media(origin, "train/" + p[0] + "_banner.png"));
        out.addProperty("trainBanner1", media(origin, "train/" + p[0] + "_banner.png"));
        out.addProperty("trainBackground", media(origin, "train/" + p[0] + "_bg.png"));
        out.addProperty("courseCount", count);
        out.addProperty("finishCourseCount", finished.size());
        out.addProperty("checkIndex", check);
        out.addProperty("topCount", index);
        out.add("courseList", courseList);
        return out;
    }

    /** The dietary items of a day: two of the list, moving on by one item a day. */
    private JsonArray diet(int day, String origin) {
        JsonArray all = data.getAsJsonArray("diet");
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(2, all.size()); i++) {
            JsonObject item = all.get((day - 1 + i) % all.size()).getAsJsonObject().deepCopy();
            item.addProperty("url", media(origin, "diet/" + str(item, "id") + ".png"));
            out.add(item);
        }
        return out;
    }

    /** Every file the actions name locally, as packed into the resource zip. */
    Map<String, byte[]> resources() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String code : actions.keySet()) {
            for (String gender : GENDERS) {
                JsonObject a = action(code, "junior", gender, "");
                files.put(str(a, "localFile"), Media.file(str(a, "localFile")));
                files.put(str(a.get("audio"), "local"), Media.file(str(a.get("audio"), "local")));
                files.put(str(a.get("descAudio"), "local"), Media.file(str(a.get("descAudio"), "local")));
                for (JsonElement e : a.getAsJsonArray("trainingSites")) files.put(str(e, "local"), Media.file(str(e, "local")));
                for (JsonElement e : a.getAsJsonArray("mainPoints")) files.put(str(e, "local"), Media.file(str(e, "local")));
            }
        }
        return files;
    }
}
