package app.mine.evaluation;

import u.p.z_2;

public final class NamedViewModel extends z_2 {
  public final String className;

  public NamedViewModel() {
    // Always "NamedViewModel", the simple name of this class.
    String simpleName = NamedViewModel.class.getSimpleName();
    this.className = simpleName;
  }

}
