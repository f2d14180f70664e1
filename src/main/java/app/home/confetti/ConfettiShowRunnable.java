/*
 * Fires a short confetti burst across a KonfettiView for the clock-in dialog, taking its four
 * colours from the dialog's resources.
 */
package app.home.confetti;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.dialog.ClockInDialog;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public final class ConfettiShowRunnable implements Runnable {
    public final KonfettiView konfettiView;
    public final ClockInDialog dialog;

    @Override
    public final void run() {
        KonfettiView view = this.konfettiView;
        if (view == null) {
            throw null;
        }
        ParticleSystem builder = new ParticleSystem(view);
        int[] color = new int[]{this.dialog.getResources().getColor(R.color.FF5D4B), this.dialog.getResources().getColor(R.color.color_FFDF3D), this.dialog.getResources().getColor(R.color.color_52ED70), this.dialog.getResources().getColor(R.color.color_503FD0)};
        builder.addColors(color);
        // A direction range of 0 to 359 degrees scatters particles in every direction.
        builder.setDirection(0.0D, 359.0D);
        builder.setSpeed(4.0F, 7.0F);
        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(1000L);
        builder.addShapes(new Shape[]{Shape.Square.INSTANCE, Shape.Circle.INSTANCE});
        builder.addSizes(new Size(6, 5.0F));
        // The width is read when run executes, so the view must already be laid out. For example,
        // a width of 800 gives an emission band from x 200 to 600, starting 10 px above the top
        // edge.
        float left = this.konfettiView.getWidth() / 4.0F;
        Float right = this.konfettiView.getWidth() * 3 / 4.0F;
        Float top = -10.0F;
        builder.setPosition(left, right, -10.0F, top);
        // streamFor emits 200 particles per second for 1500 ms, and each particle lives 1000 ms
        // before fading out.
        builder.streamFor(200, 1500L);
    }

    public ConfettiShowRunnable(KonfettiView view, ClockInDialog dialog) {
        this.konfettiView = view;
        this.dialog = dialog;
    }
}
