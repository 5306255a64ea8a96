// Stand-in for the school's API server (stubs/server): surveys, filling them in, and the answers
// kept per object (a clue or a student) (app packages com.welvidor.qualaren.survey, survey_api).
// Tables: "surveys" (Survey rows with their pages and questions, seeded from stubserver/clue.json by
// ClueArea), "surveyAnswers" ({id, surveyId, surveyCode, title, objectId, referId, startAt,
// submits:[{id, name, items}], result}).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SurveyArea implements Area {

    @Override
    public void register(Router router, Store store) {
        Store.Table surveys = store.table("surveys");
        Store.Table answers = store.table("surveyAnswers");

        // ?question=Y&code= -> Survey with its pages and questions
        router.get("api/edu/v1/survey/detailByCode", req -> {
            req.session();
            JsonObject survey = surveys.findBy("code", req.query("code"));
            if (survey == null) {
                throw ApiError.failed("问卷不存在");
            }
            return survey;
        });

        // -> [Survey] that can be filled for a student
        router.get("api/edu/v1/survey/list/student", req -> {
            req.session();
            return surveys.where(s -> "STUDENT".equals(Json.str(s, "applyType")));
        });

        // SurveySubmitReq {referId, surveyCode, surveyId, entSurveyId, answers:[{objectId, submits}]}
        // -> {objectId: answerId}; each object's earlier answer to the same survey and referId is replaced
        router.post("api/edu/v1/survey/submit", req -> {
            req.session();
            JsonObject body = req.body();
            JsonObject survey = surveys.findBy("code", Json.str(body, "surveyCode"));
            if (survey == null) {
                throw ApiError.failed("问卷不存在");
            }
            if (!body.has("answers") || !body.get("answers").isJsonArray() || body.getAsJsonArray("answers").size() == 0) {
                throw ApiError.failed("没有要提交的答案");
            }
            // a student survey filled for one learner answers for a student; a clue survey, or a
            // lesson's trial survey (referId = the lesson), for a clue
            String referId = Json.str(body, "referId");
            boolean ofLesson = referId.matches("\\d+") && store.table("classIns").get(Long.parseLong(referId)) != null;
            Store.Table objects = store.table("STUDENT".equals(Json.str(survey, "applyType")) && !ofLesson ? "students" : "clues");
            JsonObject ids = new JsonObject();
            for (JsonElement e : body.getAsJsonArray("answers")) {
                JsonObject answer = e.getAsJsonObject();
                String objectId = Json.str(answer, "objectId");
                JsonArray submits = answer.has("submits") && answer.get("submits").isJsonArray()
                        ? answer.getAsJsonArray("submits") : new JsonArray();
                String missing = missingMandatory(survey, submits);
                if (missing != null) {
                    throw ApiError.failed("请回答: " + missing);
                }
                for (JsonObject old : answers.where(a -> Json.str(a, "objectId").equals(objectId)
                        && Json.str(a, "surveyCode").equals(Json.str(survey, "code"))
                        && Json.str(a, "referId").equals(Json.str(body, "referId")))) {
                    answers.delete(Json.lng(old, "id", 0));
                }
                JsonObject row = new JsonObject();
                row.addProperty("surveyId", Json.lng(survey, "id", 0));
                row.addProperty("surveyCode", Json.str(survey, "code"));
                row.addProperty("title", Json.str(survey, "title"));
                row.addProperty("objectId", objectId);
                row.addProperty("referId", Json.str(body, "referId"));
                row.addProperty("startAt", Json.now());
                row.addProperty("gmtCreated", Json.now());
                row.addProperty("gmtModified", Json.now());
                row.add("submits", submits);
                row.add("result", result(survey, submits));
                JsonObject who = objects.findBy("id", objectId);
                if (who != null) {
                    row.addProperty("name", Json.str(who, "name"));
                    row.addProperty("phone", Json.str(who, "phone"));
                    row.addProperty("gender", Json.str(who, "gender"));
                }
                ids.addProperty(objectId, Json.lng(answers.insert(row), "id", 0));
            }
            return ids;
        });

        // {objectId?, referId?} -> [SurveyListItem], newest first
        router.post("api/edu/v1/survey/answer/list", req -> {
            req.session();
            JsonObject body = req.body();
            String objectId = Json.str(body, "objectId");
            String referId = Json.str(body, "referId");
            return listItems(answers.where(a -> (objectId.isEmpty() || Json.str(a, "objectId").equals(objectId))
                    && (referId.isEmpty() || Json.str(a, "referId").equals(referId))));
        });

        // {pageSize, currentPage} -> [SurveyListItem] of the student, newest first (a plain list)
        router.post("api/edu/v1/survey/answer/page/list/student/{studentId}", req -> {
            req.session();
            String studentId = req.var("studentId");
            List<JsonObject> items = listItems(answers.where(a -> Json.str(a, "objectId").equals(studentId)));
            JsonObject body = req.body();
            int size = Math.max(1, Json.integer(body, "pageSize", 20));
            int from = (Math.max(1, Json.integer(body, "currentPage", 1)) - 1) * size;
            return items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
        });

        // ?survey=Y&answerId= -> SurveyAnswersDetail {..., survey, pageResult:[{pageOrderNo, submits}]}
        router.get("api/edu/v1/survey/result", req -> {
            req.session();
            JsonObject answer = answers.get(Json.lng(queryObject("answerId", req.query("answerId")), "answerId", 0));
            if (answer == null) {
                throw ApiError.failed("答卷不存在");
            }
            JsonObject detail = Json.without(answer, "submits");
            JsonObject survey = surveys.get(Json.lng(answer, "surveyId", 0));
            detail.add("survey", survey == null ? new JsonObject() : survey);
            JsonArray submits = new JsonArray();
            int order = 1;
            for (JsonElement e : answer.getAsJsonArray("submits")) {
                JsonObject submit = e.getAsJsonObject().deepCopy();
                JsonObject question = question(survey, Json.str(submit, "id"));
                submit.addProperty("orderNo", question == null ? order : Json.integer(question, "orderNo", order));
                submit.addProperty("at", Json.str(answer, "startAt"));
                submits.add(submit);
                order++;
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageOrderNo", 1);
            page.add("submits", submits);
            JsonArray pages = new JsonArray();
            pages.add(page);
            detail.add("pageResult", pages);
            return detail;
        });

        router.delete("api/edu/v1/survey/answer/delete/{id}", req -> {
            req.session();
            return answers.delete(Json.lng(queryObject("id", req.var("id")), "id", 0)) ? 1 : 0;
        });
    }

    private static JsonObject queryObject(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static List<JsonObject> listItems(List<JsonObject> rows) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : rows) {
            items.add(Json.without(row, "submits"));
        }
        Collections.reverse(items);
        return items;
    }

    private static JsonObject question(JsonObject survey, String questionId) {
        if (survey == null || !survey.has("pageInfo")) {
            return null;
        }
        for (JsonElement page : survey.getAsJsonArray("pageInfo")) {
            for (JsonElement q : page.getAsJsonObject().getAsJsonArray("questions")) {
                if (Json.str(q.getAsJsonObject(), "id").equals(questionId)) {
                    return q.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject submitOf(JsonArray submits, String questionId) {
        for (JsonElement e : submits) {
            if (Json.str(e.getAsJsonObject(), "id").equals(questionId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of the first mandatory question without an answer, or null. */
    private static String missingMandatory(JsonObject survey, JsonArray submits) {
        for (JsonElement page : survey.getAsJsonArray("pageInfo")) {
            for (JsonElement q : page.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if ("Y".equals(Json.str(question, "mandatory"))) {
                    JsonObject submit = submitOf(submits, Json.str(question, "id"));
                    if (submit == null || !submit.has("items") || submit.getAsJsonArray("items").size() == 0) {
                        return Json.str(question, "name");
                    }
                }
            }
        }
        return null;
    }

    /** The answer's summary: one Result titled by the survey, a score row per answered question. */
    private static JsonArray result(JsonObject survey, JsonArray submits) {
        JsonArray scores = new JsonArray();
        for (JsonElement page : survey.getAsJsonArray("pageInfo")) {
            for (JsonElement q : page.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                JsonObject submit = submitOf(submits, Json.str(question, "id"));
                if (submit == null || !submit.has("items")) {
                    continue;
                }
                StringBuilder value = new StringBuilder();
                for (JsonElement item : submit.getAsJsonArray("items")) {
                    if (value.length() > 0) {
                        value.append("、");
                    }
                    value.append(Json.str(item.getAsJsonObject(), "value"));
                }
                JsonObject score = new JsonObject();
                score.addProperty("name", Json.str(question, "name"));
                score.addProperty("value", value.toString());
                score.addProperty("orderNo", Json.integer(question, "orderNo", 0));
                scores.add(score);
            }
        }
        JsonArray result = new JsonArray();
        if (scores.size() > 0) {
            JsonObject r = new JsonObject();
            r.addProperty("orderNo", 1);
            r.addProperty("title", Json.str(survey, "title"));
            r.add("scores", scores);
            result.add(r);
        }
        return result;
    }
}
