package app.fitness.gfit;

/**
 * What GuideViewModel keeps for the Google Fit guide. Nothing reads it: GuideAuthActivity stores
 * the guide's flag (has_show_fit_guide_page) itself.
 */
public final class GuideStore {
}
