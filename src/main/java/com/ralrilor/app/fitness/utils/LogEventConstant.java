/*
 * Declares a fixed list of enum constants, one per event key, grouped by section comments into
 * screens or features such as training results, login, sync, reminders, water and custom plans.
 * The constants carry no fields, so each is told apart only by its name() and by its ordinal(),
 * which is its position in this list. Some constants pass a string and two ints to a constructor
 * and the rest use the no-argument one, but neither constructor stores anything, so both forms
 * behave the same.
 */
package com.ralrilor.app.fitness.utils;

/**
 * Each constant's identifier is its key, so renaming one changes what name() and valueOf() use,
 * and moving or inserting one shifts the ordinal() of every constant after it.
 */
public enum LogEventConstant {

    /**
     * Identifiers keep lower_snake_case on purpose, so name() already yields the key text and no
     * mapping table is needed.
     */
    page_main,//进入列表页
    page_modify_level_cancel,//修改等级取消
    page_modify_level_easy,//修改等级为初级
    page_modify_level_normal,//修改等级为中级
    page_modify_level_hard,//修改等级为高级
    page_course_list_index,//废弃
    /**
     * No argument list, so this constant uses the no-argument constructor at the end of the enum.
     */
    page_course_list_all,
    page_action_demo,
    click_course_list_start,
    page_course_detail,//进入课程详情
    click_course_detail_close_voice,
    click_course_detail_action_desc,//进入动作演示页
    click_course_detail_action_switch,//切换详情页不同方式演示并记录upvideoid
    click_course_detail_jump,//进入中插广告取upvideoid
    page_course_detail_exit,//退出详情页或kill时进行记录
    // 训练后结算页
    page_train_result,
    click_train_result_notice,
    click_train_result_share,
    click_train_result_share_fb,
    click_train_result_share_whatsapp,
    click_train_result_share_more,
    click_train_result_share_fb_suc,
    /**
     * These averages are declared here like the other keys; the enum holds no value for them, so
     * any number has to travel alongside the constant.
     */
    course_average_train_time,
    course_average_train_count,
    user_average_train_time,
    user_average_train_count,
    user_average_train_kcal,

    //  训练完成
    page_rest_day,
    /**
     * The training-complete group repeats the share key pattern of the training-result group under
     * a different prefix, so each screen's shares are counted apart.
     */
    page_train_complete,
    click_train_complete_again,
    click_train_complete_share,
    click_train_complete_share_fb,
    click_train_complete_share_whatsapp,
    click_train_complete_share_more,
    click_train_complete_share_fb_suc,

    //训练历史
    page_train_history,
    page_mine,
    click_mine_notice,
    page_mine_notice_suc,
    page_mine_notice_repeat,
    click_update,
    click_about_us,
    click_train_detail_card,
    page_train_course_detail,

    //训练历史详情
    click_train_course_detail_share,
    //谷歌Facebook登录
    page_login_nologin,
    page_login,
    click_login_google,//点击
    click_login_google_suc,//成功
    click_login_facebook,//点击
    click_login_facebook_suc,//成功
    /**
     * login_suc has no provider in its name, unlike the per-provider _suc keys above it.
     */
    login_suc,

    click_login_skip,
    mine_click_login,//点击
    mine_click_login_suc,//成功
    //用户信息
    page_userinfo,
    click_userinfo_logout,
    page_userinfo_bind_other,

    //意见反馈
    mine_nologin_click_feedback_suc,
    page_feedback,
    page_feedback_suc,


    // 第三方跳转课程
    mine_course_to_lose_list_to_detail_all,
    mine_course_to_lose_list_to_detail,
    mine_course_to_lose_detail_to_train,
    mine_course_to_lose_train_to_result,
    mine_course_to_other_detail_to_train,
    mine_course_to_other_train_to_result,
    add_course_to_login_suc, //登录时自动添加第三方跳转课程到课单。

    // 体态评估
    click_body_evaluation,
    /**
     * The three result_evaluation keys stand for the possible outcomes, so one of them can be
     * chosen from the evaluation result.
     */
    page_evaluation,
    click_evaluation,
    finish_evaluation,
    result_evaluation_poor,
    result_evaluation_good,
    result_evaluation_excellent,
    page_history_evaluation,
    click_again_evaluation,
    finish_again_evaluation,
    page_evaluation_recommend,
    click_mine_evaluation,
    click_course_detail_more,
    // 老用户登录成功
    old_account_login_suc,
    old_account_login_custom,

    // 游客登录
    visitor_login,

    //sync相关埋点
    page_sync_fail,
    page_sync_retry,
    page_sync_suc,
    page_sync,
    click_train_result_bmi,
    modify_train_result_current_weight,
    response_suc_error,
    response_net_error,
    download_file_error,
    unzip_error,

    //fcm相关
    fcm_jump_gp_click,//fcm可点击跳转  gp并激励
    push_link_click,//push通知栏点击
    rc_fetch_fail,
    // 提醒相关
    local_push_day1,//第一天提醒
    local_push_time_click,//自定义时间手表点击
    local_push_time_show,
    local_push_day1_click,
    local_push_day3,
    local_push_day3_click,
    local_push_day7,
    local_push_day7_click,

    // 授权相关
    gfit_auth_click_home, //首页点击授权
    gfit_auth_guide_go, //授权向导页点击授权
    gfit_auth_suc, //授权向导页点击授权 成功
    gfit_auth_mine, //我的页点击授权
    gfit_auth_mine_suc, //我的页点击授权 成功
    // 运动目标管理
    exercise_goal_undone, // 运动目标未达成
    exercise_goal_undone_click, //运动目标未达成弹窗
    exercise_course_undone, // 课程未完成
    exercise_course_undone_click, //课程未完成弹窗
    exercise_goal_done, //运动目标已达成
    exercise_goal_done_click,  //运动目标已达成弹窗
    //体重 运动 健康
    mine_click_weight,
    mine_click_exercise, //我的页点击健康记录 进入该页面
    mine_click_setting, //目标设置
    mine_click_mark, //我的页健康记录
    page_health_show, //健康记录页面展示
    page_health_weight_edit,
    health_current_weight_suc, //健康本地记录当前体重修改
    health_target_weight_suc,//健康本地记录修改目标体重
    page_health_bmi_edit,
    health_bmi_weight_suc,
    health_bmi_height_suc,

    // 体重 运动 目标
    home_edit_target_show,//首页编辑目标
    /**
     * The edit_target keys are separate constants, one per option, plus edit_target_custom; no
     * value is kept with them.
     */
    edit_target_300,
    edit_target_500,
    edit_target_1000,
    edit_target_custom,
    /**
     * The first constant to use the three-argument constructor; its string matches the identifier,
     * and it behaves no differently from the plain constants around it.
     */
    home_mark_show("home_mark_show", 0, 2),//首页健康记录入口展示
    home_click_clock,//首页卡路里打卡按钮
    page_train_data, //训练数据页面展示
    page_train_data_detail,//训练数据详情页面展示
    click_card_train_data_detail,//训练数据卡片入口点击次数
    card_train_data_detail,//训练数据卡片入口展示机量


    // 体重 身体打卡
    click_mark, // 修改体重界面点击 mark
    click_patch_mark, //健康记录页面点击 补卡
    // 首页卡路里打卡
    home_clock_success,
    /**
     * The home_clock_suc_course keys run show, click, train in order, each with the same
     * arguments.
     */
    home_clock_suc_course_show("home_clock_suc_course_show", 0, 2),
    // 首页推进课程
    home_clock_suc_course_click("home_clock_suc_course_click", 0, 2),
    // 首页推进课程开始训练
    home_clock_suc_course_train("home_clock_suc_course_train", 0, 2),
    // 卡路里打卡失败
    home_clock_fail,
    // 基础关 记录页面 热量消耗 部分
    home_clock_fit_show,
    home_clock_fit_click,
    home_clock_fit_success,

    /**
     * No section comment opens the water group; its keys pair a setting action with a _suc key
     * where a change is saved.
     */
    water_home_enter,
    water_home_drink,
    water_home_remind,
    water_home_remind_finish,
    water_home_target_finish,
    water_home_cap_switch,
    water_setting,
    water_enable_remind,
    water_remind_plan,
    water_remind_plan_suc,
    water_remind_range,
    water_remind_range_suc,
    water_drink_goal,
    water_drink_goal_suc,
    push_drink_tip_show,
    push_drink_tip_click,

    // 身体打卡
    home_clock_train_button_show,
    home_clock_train_button_click,
    course_train_clock_button,
    course_train_clock_button_finish,

    // 首页卡片降低体重
    lose_weight_dec_click,

    /**
     * The fit_auth_page keys cover show, skip, auth and auth success for one page.
     */
    fit_auth_page_show,
    fit_auth_page_skip,
    fit_auth_page_auth,
    fit_auth_page_auth_suc,
    //transformation module discover
    discovery_reduce_show,
    discovery_reduce_click,

    /**
     * The exercise_goal_push keys come in plain and _click pairs; the numbers are part of each
     * identifier and nothing else in this enum reads them.
     */
    exercise_goal_push_15,
    exercise_goal_push_15_click,
    exercise_goal_push_17,
    exercise_goal_push_17_click,
    exercise_goal_push_19,
    exercise_goal_push_19_click,
    exercise_goal_push_20,
    exercise_goal_push_20_click,

    step_count_no_support,

    receive_reboot_event,
    page_home_inter,
    page_custom_inter,

    //定制计划权重
    page_splash("page_splash", 0, 2),//启动页
    page_custom_gender("page_custom_gender", 0, 2),//设置性别
    click_custom_gender_male("click_custom_gender_male", 0, 2),
    click_custom_gender_female("click_custom_gender_female", 0, 2),
    page_custom_level("page_custom_level", 0, 2),//设置目标
    click_custom_level_easy("click_custom_level_easy", 0, 2),
    click_custom_level_normal("click_custom_level_normal", 0, 2),
    click_custom_level_hard("click_custom_level_hard", 0, 2),
    click_home_level_switch("click_home_level_switch", 0, 2),
    switch_home_level_suc("switch_home_level_suc", 0, 2),
    show_home_lose_weight_card("show_home_lose_weight_card", 0, 2),
    click_home_lose_weight_course("click_home_lose_weight_course", 0, 2),
    click_home_lose_weight_rest("click_home_lose_weight_rest", 0, 2),
    page_lose_weight_list("page_lose_weight_list", 0, 2),
    click_lose_weight_list_train("click_lose_weight_list_train", 0, 2),
    finish_lose_weight("finish_lose_weight", 0, 2),
    page_lose_weight_finish("page_lose_weight_finish", 0, 2),
    train_result_no_bmi("train_result_no_bmi", 0, 2),
    modify_train_result_bmi_suc("modify_train_result_bmi_suc", 0, 2),
    show_train_result_remind("show_train_result_remind", 0, 2),
    modify_train_result_remind_suc("modify_train_result_remind_suc", 0, 2),
    /**
     * These two article keys take no arguments, unlike the constants around them.
     */
    exercise_finish_article_show,
    exercise_finish_article_click,
    page_lose_weight_exit("page_lose_weight_exit", 0, 2),
    click_lose_weight_exit_next_time("click_lose_weight_exit_next_time", 0, 2),
    click_lose_weight_exit_continue("click_lose_weight_exit_continue", 0, 2),
    show_home_lose_weight_article("show_home_lose_weight_article", 0, 2),
    click_home_lose_weight_article("click_home_lose_weight_article", 0, 2),
    page_discovery("page_discovery", 0, 2),
    show_discover_recommend("show_discover_recommend", 0, 2),
    click_discover_recommend("click_discover_recommend", 0, 2),
    page_discover_recommend_list("page_discover_recommend_list", 0, 2),
    click_discover_recommend_list_train("click_discover_recommend_list_train", 0, 2),
    page_discover_recommend_finish("page_discover_recommend_finish", 0, 2),
    page_discover_part_exit("page_discover_part_exit", 0, 2),
    click_discover_part_exit_next_time("click_discover_part_exit_next_time", 0, 2),
    click_discover_part_exit_continue("click_discover_part_exit_continue", 0, 2),
    page_discover_scenes_exit("page_discover_scenes_exit", 0, 2),
    click_discover_scenes_exit_next_time("click_discover_scenes_exit_next_time", 0, 2),
    click_discover_scenes_exit_continue("click_discover_scenes_exit_continue", 0, 2),
    local_push_article_show,
    local_push_article_click,
    /**
     * The string given here differs from the identifier, but the constant is still known only by
     * name(), which returns custom_target_page_show.
     */
    custom_target_page_show("custom_target_show", 0, 2),//首页点击
    custom_target_reduce_fat("custom_target_reduce_fat", 0, 2),
    custom_target_Shaping("custom_target_Shaping", 0, 2),
    custom_part_abdomen("custom_part_abdomen", 0, 2),
    custom_part_chest("custom_part_chest", 0, 2),
    custom_part_buttocks("custom_part_buttocks", 0, 2),

    /**
     * The home course, action list and finish keys follow one training flow through show, click or
     * finish.
     */
    home_course_list_show("home_course_list_show", 0, 2),
    home_course_list_click("home_course_list_click", 0, 2),
    course_action_list_show("course_action_list_show", 0, 2),
    course_action_list_finish("course_action_list_finish", 0, 2),
    course_page_finish_show("course_page_finish_show", 0, 2),

    home_article_show("home_article_show", 0, 2),
    home_article_click("home_article_click", 0, 2),

    discovery_train_no_join_card_show("discovery_train_no_join_card_show", 0, 2),
    page_train_not_custom("page_train_not_custom", 0, 2),
    click_page_train_not_custom_join("click_page_train_not_custom_join", 0, 2),
    train_not_custom_select_easy("train_not_custom_select_easy", 0, 2),
    train_not_custom_select_normal("train_not_custom_select_normal", 0, 2),
    train_not_custom_select_hard("train_not_custom_select_hard", 0, 2),
    page_train_not_custom_remind("page_train_not_custom_remind", 0, 2),
    click_skip_train_not_custom_remind("click_skip_train_not_custom_remind", 0, 2),
    train_not_custom_remind_suc("train_not_custom_remind_suc", 0, 2),
    page_train_customized("page_train_customized", 0, 2),
    click_train_customized_card("click_train_customized_card", 0, 2),
    page_customized_courselist("page_customized_courselist", 0, 2),
    click_customized_courselist_start("click_customized_courselist_start", 0, 2),
    page_customized_result("page_customized_result", 0, 2),
    page_customized_article("page_customized_article", 0, 2),
    click_customized_article("click_customized_article", 0, 2),

    show_join_train_card("show_join_train_card", 0, 2),
    show_join_train_card_course("show_join_train_card_course", 0, 2),
    click_join_train_course("click_join_train_course", 0, 2),
    page_join_train_courselist("page_join_train_courselist", 0, 2),
    click_join_train_card_course_start("click_join_train_card_course_start", 0, 2),
    page_join_train_result("page_join_train_result", 0, 2),

    /**
     * The part and discover list groups each run card, detail or course list, start, then result,
     * so every step in a flow has its own key.
     */
    show_part_card("show_part_card", 0, 2),
    click_part_card("click_part_card", 0, 2),
    page_part_detail("page_part_detail", 0, 2),
    click_part_detail_train("click_part_detail_train", 0, 2),
    page_part_detail_courselist("page_part_detail_courselist", 0, 2),
    click_part_detail_courselist_start("click_part_detail_courselist_start", 0, 2),
    page_part_train_result("page_part_train_result", 0, 2),
    show_discover_list_card("show_discover_list_card", 0, 2),
    show_discover_list_card_course("show_discover_list_card_course", 0, 2),
    click_discover_list_card_course("click_discover_list_card_course", 0, 2),
    page_discover_list_courselist("page_discover_list_courselist", 0, 2),
    click_discover_list_courselist_start("click_discover_list_courselist_start", 0, 2),
    page_discover_list_result("page_discover_list_result", 0, 2),
    click_discover_list_more("click_discover_list_more", 0, 2),
    page_discover_list_detail("page_discover_list_detail", 0, 2),
    click_discover_list_detail_item("click_discover_list_detail_item", 0, 2),
    page_dis_list_detail_courselist("page_dis_list_detail_courselist", 0, 2),
    click_dis_list_detail_start("click_dis_list_detail_start", 0, 2),
    /**
     * The semicolon ends the constant list; the constructors must follow it, since Java requires
     * all constants to come first in an enum body.
     */
    page_dis_list_detail_result("page_dis_list_detail_result", 0, 2);

    // 事件名与权重参数不保存，仅保留构造签名
    LogEventConstant(String eventName, int weight, int flags) {
        int defaultMask = flags & 2;
    }

    /**
     * Used by every constant declared without an argument list; like the other constructor it sets
     * nothing, so such constants differ only by name and ordinal.
     */
    LogEventConstant() {}
}
