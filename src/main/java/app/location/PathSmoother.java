/*
 * Cleans a GPS track of LatLng points in three stages that smoothTrack chains: dropJitter removes
 * points lying more than noiseThreshold metres off the line from the last kept point to the next
 * raw point, smoothPoints pulls each point toward the previous smoothed one with a per-axis Kalman
 * filter, and dropDeviation thins points lying within distanceThreshold of that line. The filter's
 * variance and gain fields carry over between calls, so interleaving tracks on one instance mixes
 * their state. smoothLocation filters single live points with the same state.
 */
package app.location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PathSmoother {
	private double noiseX, noiseY; // 系统噪音
	private double varianceX, varianceY; // 状态噪音
	private double errorX, errorY; // 状态估计参数
	private double gainX, gainY; // 卡尔曼增益
	private double previousX, previousY;//前值
	private double currentX, currentY; //当前值
	private double filteredX, filteredY; //新的估算值
	
	/**
	 * Passes per point; filterLocation clamps it to 1..5, and setIntensity does no check.
	 */
	private int intensity = 3; //噪音去除强度(1~5)
	/**
	 * Metres; dropDeviation drops interior points closer than this to the line through their
	 * neighbours.
	 */
	private float distanceThreshold = 0.3f; //轨迹抽稀阀值距离(米)，低于阀值的点会被去除
	private float noiseThreshold = 10f; //轨迹去除干扰噪音阀值距离(米)

	/**
	 * Both offsets stay 0 here, so error and gain come straight from the formulas.
	 */
	private double gainOffset = 0d; //增益补偿 处理卡尔曼增益
	private double noiseOffset = 0d; //噪音补偿

	/**
	 * 获取点到线段的距离
	 */
	private static double pointToSegmentDistance(LatLng p, LatLng lineBegin, LatLng lineEnd) {
		// Projects p onto the segment in raw degree space (x = longitude, y = latitude), clamps
		// the projection to the ends, then returns the distance in metres from p to that foot.
		// Example: param 0.5 puts the foot at the midpoint; param -0.2 uses lineBegin.
		double A = lineEnd.longitude - lineBegin.longitude;
		double B = lineEnd.latitude - lineBegin.latitude;
		double C = p.latitude - lineBegin.latitude;
		double D = p.longitude - lineBegin.longitude;

		double dot = A * D + B * C;
		double square = A * A + B * B;
		double param = dot / square;
		double dx, dy;
		
		// A zero-length segment makes square 0 and param NaN, which fails both comparisons, so it
		// is caught here and falls back to lineBegin.
		if (param < 0 || (lineBegin.longitude == lineEnd.longitude && lineBegin.latitude == lineEnd.latitude)) {
			dx = lineBegin.longitude;
			dy = lineBegin.latitude;
		} else if (param > 1) {
			dx = lineEnd.longitude;
			dy = lineEnd.latitude;
		} else {
			dx = lineBegin.longitude + param * A;
			dy = lineBegin.latitude + param * B;
		}
		return AMapUtils.calculateLineDistance(p, new LatLng(dy, dx));
	}

	private static LatLng lastPoint(List<LatLng> oneGraspList) {
		if (oneGraspList == null || oneGraspList.size() == 0)
			return null;
		return oneGraspList.get(oneGraspList.size() - 1);
	}

	/**
	 * 初始化各种噪音参数
	 */
	private void resetNoise() {
		// smoothPoints resets these at the start of each track, and filterLocation resets them
		// when noise is still 0 on a fresh instance.
		noiseX = 1E-3d;
		noiseY = 1E-3d;
		varianceX = 0.0005698402909980532;
		varianceY = 0.0005698402909980532;
	}

	/**
	 * 卡尔曼滤波
	 * @param previousX 上一个点经度
	 * @param curretX 当前点经度
	 * @param previousY 上一个点纬度
	 * @param currentY 当前点纬度
	 * @return LatLng 新的一个经纬度
	 */
	private LatLng filterPoint(double previousX, double curretX, double previousY,double currentY) {
		//=======经度=========
		//上一个点经度
		this.previousX= previousX;
		//当前点经度
		this.currentX= curretX;
		// 状态方差
		this.errorX = Math.sqrt(noiseX * noiseX + varianceX * varianceX) + noiseOffset;
		// 卡尔曼增益
		this.gainX = Math.sqrt((errorX * errorX) / (errorX * errorX + noiseX * noiseX)) + gainOffset;
		//新的估算值
		this.filteredX = previousX + gainX * (curretX - previousX);
		// 下个状态方差
		this.varianceX = Math.sqrt((1 - gainX) * errorX * errorX);
		//=======纬度=========
		//上一个点纬度
		this.previousY= previousY;
		//当前点纬度
		this.currentY= currentY;
		// 状态方差
		this.errorY = Math.sqrt(noiseY * noiseY + varianceY * varianceY) + noiseOffset;
		// 卡尔曼增益
		this.gainY = Math.sqrt((errorY * errorY) / (errorY * errorY + noiseY * noiseY)) + gainOffset;
		//新的估算值
		this.filteredY = previousY + gainY * (currentY - previousY);
		// 下个状态方差
		this.varianceY = Math.sqrt((1 - gainY) * errorY * errorY);

		// With the reset values the first gain is about 0.75 (error² ≈ 1.325e-6 against noise²
		// 1e-6), so the estimate moves three quarters of the way from previous to current, and the
		// new variance comes out almost equal to its reset value.
		return new LatLng(filteredY, filteredX);
	}

	/**
	 * 对轨迹进行噪音去重，平滑
	 *
	 * @param originlist 原始轨迹
	 * @param intensity 去噪强度
	 * @return 平滑后的轨迹
	 */
	private List<LatLng> smoothPoints(List<LatLng> originlist, int intensity) {
		List<LatLng> newlist = new ArrayList<LatLng>();
		// Tracks of two or fewer points give an empty list, not the input.
		if (originlist == null || originlist.size() <= 2)
			return newlist;

		resetNoise();

		LatLng lastPoint = originlist.get(0);
		newlist.add(lastPoint);

		for (int i = 1; i < originlist.size(); i++) {
			LatLng point = originlist.get(i);
			// Filters toward the previously smoothed point, not the previous raw one; a null raw
			// point yields null and is skipped.
			point = filterLocation(lastPoint, point, intensity);
			if (point != null) {
				newlist.add(point);
				lastPoint = point;
			}
		}

		return newlist;
	}

	/**
	 * 对单个点进行卡尔曼滤波器校正。
	 * @param lastPoint 上一个点
	 * @param point 当前点
	 * @param intensity 卡尔曼去噪强度
	 * @return 校正后的点
	 */
	private LatLng filterLocation(LatLng lastPoint, LatLng point, int intensity) {
		// A fresh instance has noise 0, so a live smoothLocation call initialises the filter here.
		if (noiseX == 0 || noiseY == 0)
			resetNoise();

		LatLng newLocation = null;

		if (lastPoint == null || point == null)
			return newLocation;

		if (intensity < 1) {
			intensity = 1;
		} else if (intensity > 5) {
			intensity = 5;
		}

		// Each pass uses the last estimate as the new current point, pulling it closer to
		// lastPoint; with gain near 0.75 and intensity 3 the result lands about 0.43 of the way
		// from lastPoint to the raw point.
		for (int i = 0; i < intensity; ++i) {
			//循环去噪
			newLocation = filterPoint(lastPoint.longitude,
					point.longitude, lastPoint.latitude, point.latitude);
			point = newLocation;

		}

		return newLocation;
	}

	/**
	 * 如果有抖动，则去掉！
	 *
	 * @param inPoints 原始点
	 * @param threshHold  判断阀值
	 * @return 去除抖动后的点
	 */
	private List<LatLng> dropJitter(List<LatLng> inPoints, float threshHold) {
		if (inPoints == null)
			return null;
		if (inPoints.size() <= 2)
			return inPoints;
		LatLng current;
		List<LatLng>  outPoints = new ArrayList<LatLng>();
		// First and last points are always kept; an interior point survives only when it lies
		// under threshHold metres from the segment between the last kept point and the next raw
		// point, so a lone spike far off that line is removed.
		for (int index = 0; index < inPoints.size(); index++) {
			LatLng lastPoint = lastPoint(outPoints);
			current = inPoints.get(index);
			if (lastPoint == null || index == inPoints.size() -1) {
				outPoints.add(current);
				continue;
			}
			LatLng next = inPoints.get(index + 1);
			double dist = pointToSegmentDistance(current, lastPoint, next);

			if (dist < threshHold)
				outPoints.add(current);
		}
		return outPoints;
	}


	/**
	 * 点连贯，会适当去除摇摆的点
	 *
	 * @param inPoints 原始点
	 * @param threshHold 判断阀值
	 * @return 保留的点
	 */
	private List<LatLng> dropDeviation(List<LatLng> inPoints, float threshHold) {
		if (inPoints == null)
			return null;
		if (inPoints.size() <= 2)
			return inPoints;
		LatLng current;
		List<LatLng>  outPoints = new ArrayList<LatLng>();
		for (int index = 0; index < inPoints.size(); index++) {
			LatLng lastPoint = lastPoint(outPoints);
			current = inPoints.get(index);
			if (lastPoint == null || index == inPoints.size() - 1) {
				outPoints.add(current);
				continue;
			}
			LatLng next = inPoints.get(index + 1);
			double dist = pointToSegmentDistance(current, lastPoint, next);

			// Opposite test to dropJitter: a point survives only when it deviates by more than
			// threshHold, so near-straight runs shrink to their ends. Example at 0.3 m: a point
			// 0.1 m off the line is dropped.
			if (dist > threshHold)
				outPoints.add(current);
		}
		return outPoints;
	}


	public int getIntensity() {
		return intensity;
	}

	public float getDistanceThreshold() {
		return distanceThreshold;
	}

	public List<LatLng> smooth(List<LatLng> originlist) {
		return smoothPoints(originlist, intensity);
	}
    /**
     * 卡尔曼滤波器
     * 实时对点的更新，每有新点的时候，就滤波一次，并返回新值
     * @param lastLoc 上一个点
     * @param curLoc 当前点
     * @return 滤波后的点
     */
	public LatLng smoothLocation(LatLng lastLoc, LatLng curLoc) {
		return filterLocation(lastLoc, curLoc, intensity);
	}

	public List<LatLng> smoothTrack(List<LatLng> originlist) {


		// Spikes are removed before filtering so they cannot pull the smoothed path, and thinning
		// runs last on smoothed points. Inputs of two or fewer points end as an empty list.
		List<LatLng>  result = dropDeviation(smoothPoints(filterNoise(originlist), intensity), this.distanceThreshold);
        //结果末点与原始末点不同时，补上原始末点
		if (originlist.size() > 0 && result.size() > 0) {
			LatLng originEnd = originlist.get(originlist.size() - 1);
			LatLng resultEnd = result.get(result.size() - 1);
			// The original end point is appended when its latitude or its longitude
			// differs from the result's last point.
			if (originEnd.latitude != resultEnd.latitude || originEnd.longitude != resultEnd.longitude){
				result.add(originEnd);
			}
		}
		return result;
	}

	public List<LatLng> filterByDistance(List<LatLng> inPoints) {
		// Thinning only, without jitter removal or smoothing.
		return dropDeviation(inPoints, this.distanceThreshold);
	}
    //去除噪音点
	public List<LatLng> filterNoise(List<LatLng> originlist) {
		return dropJitter(originlist, this.noiseThreshold);
	}

	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}

	public void setNoiseThreshold(float mnoiseThreshhold) {
		this.noiseThreshold = mnoiseThreshhold;
	}

	public void setDistanceThreshold(float distanceThreshold) {
		this.distanceThreshold = distanceThreshold;
	}

}
