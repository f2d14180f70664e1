/*
 * Stateless holder; the course mappers just check that an instance is present.
 */
package app.action.list;

public final class CourseSourceHolder {


}
