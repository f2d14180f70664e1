package app.feedback.ui;

/**
 * 反馈选择图片的添加item
 */
public final class AddPicItem {
}
