package co.evterix.middleware.bean.jiran;

/**
 * A course the user signed up for (CourseService.getGotoCourses); its callers pass it on whole.
 */
public class ApplyCourse {
}
