/*
 * Cleans a series of readings by keeping values in the most populated band and overwriting the
 * rest. smoothWithinRange groups values into Range bands with findRange and picks the band with
 * the highest count via findMostFrequentRange. It then replaces each outlier with the
 * already-processed previous element, or 0 for the first. smoothArray wraps it for float arrays.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

/**
 * 范围平滑处理器
 */
public class RangeSmoother{
    /**
     * A closed band [low, high] that can widen as values join it; count tallies its members.
     */
    public static class Range {
        public float low;
        public float high;
        public int count;

        public Range(float low, float high) {
            this.low = low;
            this.high = high;
        }

        public boolean contains(float value) {
            return value <= high && value >= low;
        }

        @Override
        public String toString() {
            return "{" + low + "," + high + "," + count + "}";
        }
    }

    /**
     * 平滑数组
     *
     * @param rangeability 范围浮动值
     */
    public static List<Float> smoothWithinRange(List<Float> datas, float rangeability) {

       // Works on a copy, so the caller's list is unchanged; an empty list yields an empty result.
       List<Float> copyDatas = new ArrayList<>(datas);
       List<Range> ranges = new ArrayList<>();

        for (float value : copyDatas) {
            //计算范围
            Range range = findRange(value, ranges);
            // A value outside every band opens a new one spanning rangeability on each side; one
            // inside the first matching band widens at most one side, low checked first.
            if (range == null) {
                range = new Range(value - rangeability, value
                        + rangeability);
                ranges.add(range);
            } else {
                if ((value - rangeability) < range.low) {
                    range.low = value - rangeability;
                } else if ((value + rangeability) > range.high) {
                    range.high = value + rangeability;
                }
            }
            range.count++;
        }
       // Ties go to the earliest band. With rangeability 5 and data 60, 62, 100, 61: 60 opens
       // [55,65], 62 raises high to 67, 100 opens [95,105], 61 joins the first band, which wins
       // with 3, giving 60, 62, 62, 61.
       Range biggestCountRange = findMostFrequentRange(ranges);
       float minHr = Float.MAX_VALUE;
        for (int i = 0; i < copyDatas.size(); i++) {
            float current = copyDatas.get(i);
            if (biggestCountRange.contains(current)) {
                if (current < minHr) {
                    minHr = current;//查找最小心率值
                }
            } else {
                if (i > 0) {
                    float value = copyDatas.get(i - 1);
                    // The previous element may itself be a replacement, so a run of outliers all
                    // take the last in-band value.
                    copyDatas.set(i, value);//异常值用前一个正常值替代,非第一个值
                } else if (i == 0){
                    copyDatas.set(i, 0f);//异常值用0替代,第一个值
                }
            }
        }
        return copyDatas;
    }

    /**
     * 寻找范围的最大出现次数
     */
    private static Range findMostFrequentRange(List<Range> ranges) {
       Range frequentRange = null;
        for (Range range : ranges) {
            if (frequentRange == null) {
                frequentRange = range;
            } else if (range.count > frequentRange.count) {
                frequentRange = range;
            }
        }
        return frequentRange;
    }

    /**
     * 根据范围浮动值是否在某一范围内
     */
    private static Range findRange(float value, List<Range> ranges) {
        for (Range range : ranges) {
            if (value <= range.high && value >= range.low) {
                return range;
            }
        }
        return null;
    }
    /**
     * 心率最小值
     */
    public static float minValue(List<Float> datas) {
       float minHr = Float.MAX_VALUE;
        for (float value : datas) {
            if (value < minHr) {
                minHr = value;
            }
        }
        // Float.MAX_VALUE is returned for an empty list.
        return minHr;
    }

    public static float[] smoothArray(float[] rawArray, float rangeability){
        List<Float> values = ListUtils.toFloatList(rawArray);
        return ListUtils.toFloatArray(smoothWithinRange(values,rangeability));
    }
}
