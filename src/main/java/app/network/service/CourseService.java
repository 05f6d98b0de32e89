package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.jiran.ApplyCourse;
import co.evterix.middleware.bean.jiran.Course;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

/**
 * 课程接口
 */
@PriradexHost(PriradexHost.Host.jiran)
public interface CourseService {

    /**
     * 获取跳转的课程列表
     * @return
     */
    @GET("/course/getGotoCourse")
    Observable<List<ApplyCourse>> getGotoCourses();

    /**
     * 获取广场对应的课程列表
     * @return
     */
    @GET("/course/getSquareCourses")
    Observable<List<Course>> getSquareCourses();
}
