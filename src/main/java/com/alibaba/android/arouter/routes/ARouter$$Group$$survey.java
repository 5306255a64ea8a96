/*
 * Registers four "survey" group activity routes: a learner's survey list, filling one survey, a
 * batch audition fill and viewing answers. Every extra, ids included, is STRING (8), so callers
 * put each value with withString.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welvidor.qualaren.survey.LearnerSurveyListActivity;
import com.welvidor.qualaren.survey.SurveyAnswersActivity;
import com.welvidor.qualaren.survey.SurveyAuditionBatchFillActivity;
import com.welvidor.qualaren.survey.SurveyFillActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$survey implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> listParams = new HashMap<>();
        // clueId is STRING here, while /clue/detail declares it LONG, so a value passed between
        // those routes must be converted to text.
        listParams.put("clueId", 8); // TypeKind.STRING.ordinal()
        listParams.put("leanerName", 8);
        atlas.put("/survey/list",
                RouteMeta.build(RouteType.ACTIVITY, LearnerSurveyListActivity.class, "/survey/list", "survey", listParams, -1, -2147483648));
        // The fill route takes five keys. Any key a caller leaves out is simply absent from the
        // Intent extras.
        Map<String, Integer> fillParams = new HashMap<>();
        fillParams.put("title", 8);
        fillParams.put("surveyCode", 8);
        fillParams.put("studentId", 8);
        fillParams.put("referId", 8);
        fillParams.put("clueId", 8);
        atlas.put("/survey/fill",
                RouteMeta.build(RouteType.ACTIVITY, SurveyFillActivity.class, "/survey/fill", "survey", fillParams, -1, -2147483648));
        Map<String, Integer> auditionParams = new HashMap<>();
        // The batch fill is keyed by lessonId and tag, not by a student id or a clue id.
        auditionParams.put("lessonId", 8);
        auditionParams.put("tag", 8);
        atlas.put("/survey/auditionFill",
                RouteMeta.build(RouteType.ACTIVITY, SurveyAuditionBatchFillActivity.class, "/survey/auditionFill", "survey", auditionParams, -1, -2147483648));
        Map<String, Integer> answerParams = new HashMap<>();
        // The answer view needs only answerId.
        answerParams.put("answerId", 8);
        atlas.put("/survey/answerDetail",
                RouteMeta.build(RouteType.ACTIVITY, SurveyAnswersActivity.class, "/survey/answerDetail", "survey", answerParams, -1, -2147483648));
    }
}
