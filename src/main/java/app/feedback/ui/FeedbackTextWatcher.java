/*
 * Keeps the feedback character counter current. After each edit it writes the text length and the
 * activity's maxContentLength into the counter view, for example "37/500" for 37 typed characters
 * with a limit of 500.
 */
package app.feedback.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.module.mine.ui.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackActivity activity;

    /**
     * Only the finished text matters, so the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextView tvCharCount = (TextView) activity.getView(R$id.tv_char_count);
        Intrinsics.checkNotNullExpressionValue(tvCharCount, "tv_char_count");
        tvCharCount.setText(new StringBuilder()
                .append(editable != null ? Integer.valueOf(editable.length()) : null).append('/').append(activity.maxContentLength).toString());
    }

    public FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }
}
