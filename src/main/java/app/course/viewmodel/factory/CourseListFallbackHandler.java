/*
 * Coroutine exception handler that, on any failure, posts a fixed fallback list to the view
 * model's course list instead of reporting an error.
 */
package app.course.viewmodel.factory;

import com.ralrilor.app.fitness.module.course.vm.CourseViewModel;

import java.util.List;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CourseListFallbackHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final CourseViewModel viewModel;

   /**
    * The fallback list given at construction; the same reference is posted each time.
    */
   public final List items;

   public CourseListFallbackHandler(CoroutineContext.Key key, CourseViewModel courseViewModel , List items) {
      super(key);
      this.viewModel = courseViewModel;
      this.items = items;

   }

   @Override
   public void handleException( CoroutineContext context,  Throwable exception) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(exception, "exception");
      // The exception is neither logged nor passed on; only the list is posted.
      viewModel.getCourseList().postValue( items);
   }
}
