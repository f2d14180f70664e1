/*
 * ViewModel that stores its simple class name, "NamedViewModel", which LoggingExceptionHandler
 * reads as its log tag.
 */
package app.mine.evaluation;

import androidx.lifecycle.ViewModel;

public final class NamedViewModel extends ViewModel {
  public final String className;

  public NamedViewModel() {
    String simpleName = NamedViewModel.class.getSimpleName();
    this.className = simpleName;
  }

}
