package co.evterix.middleware.bean.jiran;

/**
 * A fitness course of the discover page: its name and length (minutes), how full it is, its coach,
 * difficulty and type.
 */
public class Course {
    private int courseId;
    private String courseName;
    private int duration;
    private int applyCount;
    private Coach coach;
    private Tag difficulty;
    private Tag type;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getDuration() {
        return duration;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public Coach getCoach() {
        return coach;
    }

    public Tag getDifficulty() {
        return difficulty;
    }

    public Tag getType() {
        return type;
    }

    public static class Coach {
        private String nick;
        private String faceUrl;

        public String getNick() {
            return nick;
        }

        public String getFaceUrl() {
            return faceUrl;
        }
    }

    /**
     * A named choice, such as a difficulty level or a course type.
     */
    public static class Tag {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
