/*
 * An immutable holder for one picked image Uri, whose equality and hash depend only on that Uri.
 */
package app.feedback.ui;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SelectPicBean {
    public final Uri img;

    public SelectPicBean(Uri img) {
        // Throws at construction when the Uri is null, so every instance holds one.
        Intrinsics.checkNotNullParameter(img, "img");
        this.img = img;
    }

    @Override
    public String toString() {
        // Produces "SelectPicBean(img=", then the Uri's own text, then ")".
        return new StringBuilder("SelectPicBean(img=").append(this.img).append(")").toString();
    }

    @Override
    public int hashCode() {
        Uri img = this.img;
        return (img != null ? img.hashCode() : 0);
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        // Equal when it is the same object, or another SelectPicBean whose Uri is equal by
        // areEqual.
        if (this != other) {
            if (other instanceof SelectPicBean) {
                SelectPicBean otherBean = (SelectPicBean) other;
                if (Intrinsics.areEqual(this.img, otherBean.img)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
