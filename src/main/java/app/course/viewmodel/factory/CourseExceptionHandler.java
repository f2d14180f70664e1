/*
 * Coroutine exception handler for the course view model. It turns an uncaught failure into an
 * ApiException posted to the error LiveData and clears the course list.
 */
package app.course.viewmodel.factory;

import com.ralrilor.app.fitness.module.course.vm.CourseViewModel;

import java.util.ArrayList;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import app.fitness.data.error.ApiException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CourseExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final CourseViewModel viewModel;

   // Reports the failure and falls back to an empty course list.
   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(exception, "exception");
      exception.printStackTrace();
      String tag = viewModel.tag;
      exception.getMessage();
      // String.valueOf turns a null message into the text "null", so the ApiException always gets
      // a message. postValue lets this run off the main thread.
      viewModel.getErrorLiveData().postValue(new ApiException(String.valueOf(exception.getMessage()), exception));
      // A new empty list is posted on every failure, replacing whatever list observers held
      // before.
      viewModel.getCourseList().postValue(new ArrayList());
   }

   public CourseExceptionHandler(CoroutineContext.Key key, CourseViewModel courseViewModel) {
      super(key);
      this.viewModel = courseViewModel;
   }
}
