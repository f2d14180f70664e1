package app.home.confetti;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.dialog.ClockInDialog;

import d0.a.a.e.c;

import nl.dionsegijn.konfetti.KonfettiView;

import a0.r.b.g;

public final class ConfettiShowRunnable implements Runnable {
    public final KonfettiView konfettiView;
    public final ClockInDialog dialog;

    /**
     * Four colors are set, an angle range of 0 to 359 and a pair of 4 and 7. Edges are at a
     * quarter and three quarters of the view width. For a width of 400 these are 100 and 300.
     */
    @Override
    public final void run() {
        KonfettiView view = this.konfettiView;
        if (view == null) {
            // A null view ends here with a NullPointerException.
            throw null;
        }
        d0.a.a.b builder = new d0.a.a.b(view);
        int[] color = new int[]{this.dialog.getResources().getColor(R.color.FF5D4B), this.dialog.getResources().getColor(R.color.color_FFDF3D), this.dialog.getResources().getColor(R.color.color_52ED70), this.dialog.getResources().getColor(R.color.color_503FD0)};
        g.d(color, "colors");
        builder.d = color;
        builder.a(0.0D, 359.0D);
        builder.a(4.0F, 7.0F);
        d0.a.a.e.a config = builder.g_3;
        config.a_5 = true;
        config.b = 1000L;
        builder.a(new d0.a.a.e.b[]{d0.a.a.e.b.b_2.a, d0.a.a.e.b.a.b});
        builder.a(new c(6, 5.0F));
        float left = this.konfettiView.getWidth() / 4.0F;
        Float right = this.konfettiView.getWidth() * 3 / 4.0F;
        Float top = -10.0F;
        d0.a.a.f.a position = builder.b_3;
        position.a = left;
        position.b = right;
        position.c = -10.0F;
        position.d = top;
        builder.a(200, 1500L);
    }

    public ConfettiShowRunnable(KonfettiView view, ClockInDialog dialog) {
        this.konfettiView = view;
        this.dialog = dialog;
    }
}
