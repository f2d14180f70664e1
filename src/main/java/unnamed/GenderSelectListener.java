/*
 * Handles clicks on the gender picker. It stores the chosen gender in the UserConfig singleton,
 * then mirrors that choice in the selected state of the two image views. The clicked view argument
 * is ignored, so one instance applies the same choice on every click, whichever view it is
 * attached to.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.fitness.data.UserConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the two gender images exclusive: every branch selects one and deselects the other. Modes 0
 * and 1 select male, modes 2 and 3 female, each setting that gender in UserConfig first; other
 * modes throw.
 */
public final class GenderSelectListener implements View.OnClickListener {
    /**
     * Fixed at construction, and picks the branch on each click.
     */
    public final int mode;
    /**
     * Expected to be an ImageView. It is cast on every click, so another type fails there with
     * ClassCastException.
     */
    public final Object maleView;
    public final Object femaleView;

    public GenderSelectListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.maleView = obj;
        this.femaleView = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            // The gender is stored before the views change. If a view is null, the Kotlin null
            // check throws after the setting has already been saved.
            UserConfig.INSTANCE.setGenderMale();
            ImageView imageView = (ImageView) this.maleView;
            // Fails with a Kotlin exception naming iv_male when the view is null.
            Intrinsics.checkNotNullExpressionValue((Object) imageView, "iv_male");
            imageView.setSelected(true);
            ImageView imageView2 = (ImageView) this.femaleView;
            Intrinsics.checkNotNullExpressionValue((Object) imageView2, "iv_female");
            imageView2.setSelected(false);
        } else if (i == 1) {
            UserConfig.INSTANCE.setGenderMale();
            ImageView imageView3 = (ImageView) this.maleView;
            Intrinsics.checkNotNullExpressionValue((Object) imageView3, "iv_male");
            imageView3.setSelected(true);
            ImageView imageView4 = (ImageView) this.femaleView;
            Intrinsics.checkNotNullExpressionValue((Object) imageView4, "iv_female");
            imageView4.setSelected(false);
        } else if (i == 2) {
            UserConfig.INSTANCE.setGenderFemale();
            ImageView imageView7 = (ImageView) this.maleView;
            Intrinsics.checkNotNullExpressionValue((Object) imageView7, "iv_male");
            imageView7.setSelected(false);
            ImageView imageView8 = (ImageView) this.femaleView;
            Intrinsics.checkNotNullExpressionValue((Object) imageView8, "iv_female");
            imageView8.setSelected(true);
        } else if (i == 3) {
            UserConfig.INSTANCE.setGenderFemale();
            ImageView imageView9 = (ImageView) this.maleView;
            Intrinsics.checkNotNullExpressionValue((Object) imageView9, "iv_male");
            imageView9.setSelected(false);
            ImageView imageView10 = (ImageView) this.femaleView;
            Intrinsics.checkNotNullExpressionValue((Object) imageView10, "iv_female");
            imageView10.setSelected(true);
        } else {
            throw null;
        }
    }
}
