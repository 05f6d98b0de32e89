/*
 * Ordered track points of one segment, fixed at build time through a Builder.
 */
package co.evterix.app.others.parser.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackSegment {
    private final List<TrackPoint> mTrackPoints;

    public List<TrackPoint> getTrackPoints() {
        return mTrackPoints;
    }

    private TrackSegment(Builder builder) {
        // Copies the builder's list and wraps it read-only, so later edits to the caller's list
        // don't reach the segment and callers of getTrackPoints cannot change it. setTrackPoints
        // must be called before build, since copying a null list throws NullPointerException.
        this.mTrackPoints = Collections.unmodifiableList(new ArrayList<>(builder.mTrackPoints));
    }

    public static class Builder {
        private List<TrackPoint> mTrackPoints;

        public Builder setTrackPoints(List<TrackPoint> trackPoints) {
            this.mTrackPoints = trackPoints;
            return this;
        }

        public TrackSegment build() {
            return new TrackSegment(this);
        }
    }
}
