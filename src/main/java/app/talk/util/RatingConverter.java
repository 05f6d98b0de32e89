/*
 * Maps a numeric rating to a star count in half-star steps.
 */
package app.talk.util;

public class RatingConverter {
    public static float toStarRating(double rating) {
        double scale = 0;
        // Each band spans one point, so 8.7 falls in [8.5, 9.5) and gives 4.5 stars. The last
        // band, [2, 2.5), is half as wide and gives 1 star, and anything below 2 matches no branch
        // and returns 0.
        if (rating >= 9.5) {
            scale = 5;
        } else if (rating >= 8.5 && rating < 9.5) {
            scale = 4.5;
        } else if (rating >= 7.5 && rating < 8.5) {
            scale = 4;
        } else if (rating >= 6.5 && rating < 7.5) {
            scale = 3.5;
        } else if (rating >= 5.5 && rating < 6.5) {
            scale = 3;
        } else if (rating >= 4.5 && rating < 5.5) {
            scale = 2.5;
        } else if (rating >= 3.5 && rating < 4.5) {
            scale = 2;
        } else if (rating >= 2.5 && rating < 3.5) {
            scale = 1.5;
        } else if (rating >= 2 && rating < 2.5) {
            scale = 1;
        }

        return (float)scale;
    }
}
