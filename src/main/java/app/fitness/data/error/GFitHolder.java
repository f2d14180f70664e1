/*
 * Final class whose two constructors, one taking a GFitInfo, store nothing.
 */
package app.fitness.data.error;

import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo;

public final class GFitHolder {
  public GFitHolder(GFitInfo gFitInfo) {}

  public GFitHolder() {}
}
