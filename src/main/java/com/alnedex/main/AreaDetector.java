/*
 * Decides which polygonal areas contain a GPS fix, after growing each polygon outward by the fix's
 * horizontal accuracy so that a position just past a border still counts. findAreaIdFromGps does
 * the work: it turns the accuracy in meters into degree offsets with Distance2dInMeterFromLatLon,
 * shifts every edge sideways by that offset, rebuilds the vertices from adjacent shifted edges
 * with lineLineIntersection, and tests the point with the ray-crossing isInPolygon. Coordinates
 * are [latitude, longitude] pairs throughout. areTwoPolygonsOverlapping reuses the same point test
 * on two vertex lists.
 */
package com.alnedex.main;

import com.alnedex.data.AreaData;

import java.util.ArrayList;
import java.util.List;

public class AreaDetector {

    // Returns {0} when no area matches, errorCode when the position is missing
    public static int[] findAreaIdFromGps(
            List<AreaData> mAreaData,
            double latitude,
            double longitude,
            float horizontalGpsAccuracy,
            int currentLayer,
            int[] errorCode,
            boolean isReportAllArea
    ) {
        // With isReportAllArea set, the list gets one entry per area in list order, 1 for a hit
        // and 0 otherwise; without it, only the ids of hit areas are added, so several areas can
        // match at once.
        ArrayList<Integer> areaIdList = new ArrayList<>();

        // An exact zero in either coordinate is taken as no fix, and the caller's errorCode array
        // itself is returned.
        if (latitude == 0.0 || longitude == 0.0) {
            return errorCode;
        }

        for (int counterAreas = 0; counterAreas < mAreaData.size(); counterAreas++) {
            boolean isDetected = false;
            AreaData mCurrentArea = mAreaData.get(counterAreas);

            // A ring that repeats its first vertex at the end drops that copy by lowering the
            // count, and the lowered count is written onto the AreaData object itself.
            if (mCurrentArea.areaVertexesLatLng[0][0] == mCurrentArea.areaVertexesLatLng[mCurrentArea.numOfAreaVertexes - 1][0] &&
                    mCurrentArea.areaVertexesLatLng[0][1] == mCurrentArea.areaVertexesLatLng[mCurrentArea.numOfAreaVertexes - 1][1]
            )
                mCurrentArea.numOfAreaVertexes--;

            // Fewer than three distinct vertices enclose nothing, so such areas are skipped; a
            // currentLayer of -10000 matches every layer.
            if (mCurrentArea.numOfAreaVertexes > 2 && (currentLayer == mCurrentArea.layer || currentLayer == -10000)) {
                float MovingRadiusMeter = horizontalGpsAccuracy;

                double[][] reducedAreaVertexesLatLng = new double[mCurrentArea.numOfAreaVertexes][2];
                // Meters per degree at the area's center: one degree north gives distance_lat, one
                // degree east gives distance_lng, so meters divided by these become degrees; with
                // 10 m accuracy and about 111,000 m per degree of latitude, a north-south shift is
                // about 0.00009 degrees.
                double lat_me = mCurrentArea.centerLatLng[0];
                double lng_me = mCurrentArea.centerLatLng[1];
                double lat_1m = lat_me + 1;
                double lng_1m = lng_me + 0;
                double distance_lat = Distance2dInMeterFromLatLon(lat_me, lng_me, lat_1m, lng_1m);
                lat_1m = lat_me + 0;
                lng_1m = lng_me + 1;
                double distance_lng = Distance2dInMeterFromLatLon(lat_me, lng_me, lat_1m, lng_1m);

                int reducedSideIndex, reducedSideIndex_opposite, k1, k2;
                double v1, v2, r, vlat, vlng, dlat, dlng;
                // Indexed [side][edge][endpoint][lat or lng]: side 0 holds each edge moved by
                // +offset, side 1 by -offset.
                double[][][][] reducedOneMeterPerp = new double[2][mCurrentArea.numOfAreaVertexes][2][2];
                int[] number_inside_polygon2 = {0, 0};

                // shift every edge by the GPS accuracy to both sides
                for (reducedSideIndex = 0; reducedSideIndex < mCurrentArea.numOfAreaVertexes; reducedSideIndex++) {
                    k1 = (reducedSideIndex + 1) % mCurrentArea.numOfAreaVertexes;
                    // (v2*vlng, vlng) is perpendicular to the edge in degree space; r scales it so
                    // its length in meters, weighting latitude by distance_lat and longitude by
                    // distance_lng, equals MovingRadiusMeter, and v1 picks its direction.
                    v1 = Math.signum(mCurrentArea.areaVertexesLatLng[reducedSideIndex][0] - mCurrentArea.areaVertexesLatLng[k1][0]);
                    v2 = (mCurrentArea.areaVertexesLatLng[reducedSideIndex][1] - mCurrentArea.areaVertexesLatLng[k1][1]) / (mCurrentArea.areaVertexesLatLng[k1][0] - mCurrentArea.areaVertexesLatLng[reducedSideIndex][0]);
                    r = Math.sqrt(MovingRadiusMeter * MovingRadiusMeter / (v2 * v2 * distance_lat * distance_lat + distance_lng * distance_lng));
                    vlng = v1 * r;
                    vlat = v2 * vlng;
                    if (v1 == 0) {
                        // An edge of constant latitude is shifted along latitude only.
                        vlat = Math.signum(mCurrentArea.areaVertexesLatLng[k1][1] - mCurrentArea.areaVertexesLatLng[reducedSideIndex][1]) * MovingRadiusMeter / distance_lat;
                        vlng = 0;
                    }

                    reducedOneMeterPerp[0][reducedSideIndex][0][0] = mCurrentArea.areaVertexesLatLng[reducedSideIndex][0] + vlat;
                    reducedOneMeterPerp[0][reducedSideIndex][0][1] = mCurrentArea.areaVertexesLatLng[reducedSideIndex][1] + vlng;

                    reducedOneMeterPerp[0][reducedSideIndex][1][0] = mCurrentArea.areaVertexesLatLng[k1][0] + vlat;
                    reducedOneMeterPerp[0][reducedSideIndex][1][1] = mCurrentArea.areaVertexesLatLng[k1][1] + vlng;

                    reducedOneMeterPerp[1][reducedSideIndex][0][0] = mCurrentArea.areaVertexesLatLng[reducedSideIndex][0] - vlat;
                    reducedOneMeterPerp[1][reducedSideIndex][0][1] = mCurrentArea.areaVertexesLatLng[reducedSideIndex][1] - vlng;

                    reducedOneMeterPerp[1][reducedSideIndex][1][0] = mCurrentArea.areaVertexesLatLng[k1][0] - vlat;
                    reducedOneMeterPerp[1][reducedSideIndex][1][1] = mCurrentArea.areaVertexesLatLng[k1][1] - vlng;
                }

                // count on which side the shifted edges fall inside the area
                for (reducedSideIndex = 0; reducedSideIndex < mCurrentArea.numOfAreaVertexes; reducedSideIndex++) {
                    dlat = 0.5 * (reducedOneMeterPerp[0][reducedSideIndex][0][0] + reducedOneMeterPerp[0][reducedSideIndex][1][0]);
                    dlng = 0.5 * (reducedOneMeterPerp[0][reducedSideIndex][0][1] + reducedOneMeterPerp[0][reducedSideIndex][1][1]);
                    if (isInPolygon(mCurrentArea.numOfAreaVertexes, mCurrentArea.areaVertexesLatLng, dlat, dlng))
                        number_inside_polygon2[0]++;
                    dlat = 0.5 * (reducedOneMeterPerp[1][reducedSideIndex][0][0] + reducedOneMeterPerp[1][reducedSideIndex][1][0]);
                    dlng = 0.5 * (reducedOneMeterPerp[1][reducedSideIndex][0][1] + reducedOneMeterPerp[1][reducedSideIndex][1][1]);
                    if (isInPolygon(mCurrentArea.numOfAreaVertexes, mCurrentArea.areaVertexesLatLng, dlat, dlng))
                        number_inside_polygon2[1]++;
                }
                // The side whose shifted-edge midpoints fall inside the original area less often
                // is taken as outward, so the polygon grows; a tie picks side 0. For a square, the
                // counts are 0 for the outward side and 4 for the inward one.
                reducedSideIndex_opposite = number_inside_polygon2[1] < number_inside_polygon2[0] ? 1 : 0;

                // New vertex i is where shifted edge i meets shifted edge i+1, so it matches
                // original vertex i+1; the ring is only rotated by one, which the crossing test
                // ignores.
                for (reducedSideIndex = 0; reducedSideIndex < mCurrentArea.numOfAreaVertexes; reducedSideIndex++) {
                    k2 = (reducedSideIndex + 1) % mCurrentArea.numOfAreaVertexes;
                    lineLineIntersection(
                            reducedOneMeterPerp[reducedSideIndex_opposite][reducedSideIndex][0],
                            reducedOneMeterPerp[reducedSideIndex_opposite][reducedSideIndex][1],
                            reducedOneMeterPerp[reducedSideIndex_opposite][k2][0],
                            reducedOneMeterPerp[reducedSideIndex_opposite][k2][1],
                            reducedAreaVertexesLatLng[reducedSideIndex]
                    );
                }

                if (isInPolygon(mCurrentArea.numOfAreaVertexes, reducedAreaVertexesLatLng, latitude, longitude)) {
                    isDetected = true;

                    if (isReportAllArea)
                        areaIdList.add(1);
                    else
                        areaIdList.add(mAreaData.get(counterAreas).id);
                }
            }

            if (isReportAllArea && !isDetected)
                areaIdList.add(0);
        }

        if (areaIdList.isEmpty()) {
            return new int[]{0};
        } else {
            int[] resultAreaId = new int[areaIdList.size()];
            for (int i = 0; i < areaIdList.size(); i++)
                resultAreaId[i] = areaIdList.get(i);

            return resultAreaId;
        }
    }


    /**
     * Writes each line as a*lat + b*lng = c and solves the pair by Cramer's rule into
     * intersectionPoint. A zero det means parallel lines, and the midpoint of p2 and p3 (end of
     * the first line, start of the second) is used instead; findAreaIdFromGps ignores the returned
     * flag.
     */
    private static boolean lineLineIntersection(
            double[] p1, double[] p2, double[] p3, double[] p4, double[] intersectionPoint) {
        double v1_a = p2[1] - p1[1];
        double v1_b = p1[0] - p2[0];
        double v1_c = p1[0] * v1_a + p1[1] * v1_b;
        double v2_a = p4[1] - p3[1];
        double v2_b = p3[0] - p4[0];
        double v2_c = p3[0] * v2_a + p3[1] * v2_b;
        double det = v1_a * v2_b - v2_a * v1_b;
        boolean isWellDefined = (det != .0);
        if (isWellDefined) {
            intersectionPoint[0] = (v1_c * v2_b - v1_b * v2_c) / det;
            intersectionPoint[1] = (v1_a * v2_c - v1_c * v2_a) / det;
        } else {
            intersectionPoint[0] = (p2[0] + p3[0]) * .5;
            intersectionPoint[1] = (p2[1] + p3[1]) * .5;
        }
        return isWellDefined;
    }

    /**
     * Returns true at the first vertex of either polygon found inside the other, checking p1's
     * vertices first; only the first p1_count and p2_count rows are read.
     */
    public static boolean areTwoPolygonsOverlapping(
            int p1_count, double[][] p1, int p2_count, double[][] p2) {
        for (int i = 0; i < p1_count; i++)
            if (isInPolygon(p2_count, p2, p1[i][0], p1[i][1]))
                return true;
        for (int i = 0; i < p2_count; i++)
            if (isInPolygon(p1_count, p1, p2[i][0], p2[i][1]))
                return true;
        return false;
    }

    /**
     * Even-odd ray test: for each edge (j, i) with exactly one end strictly above y, c flips when
     * x lies left of where that edge crosses y, and the straddle check keeps the divisor nonzero.
     * For the unit square and (0.5, 0.5), only the edges at x=1 and x=0 straddle, and only the
     * first flips c, so the point is inside.
     */
    private static boolean isInPolygon(int polySides, double[][] polyCords, double x, double y) {
        int j = polySides - 1;
        boolean c = false;
        for (int i = 0; i < polySides; i++) {
            if ((polyCords[i][1] > y) != (polyCords[j][1] > y))
                if ((x < (polyCords[j][0] - polyCords[i][0]) * (y - polyCords[i][1]) /
                        (polyCords[j][1] - polyCords[i][1]) + polyCords[i][0]))
                    c = !c;
            j = i;
        }
        return c;
    }

    /**
     * Turns both latitudes into reduced latitudes p1 and p2, takes the longitude gap in [0, π],
     * and scales the central angle from atan2 by the equatorial radius a in meters and the
     * correction w.
     */
    public static double Distance2dInMeterFromLatLon(double la1, double lo1, double la2, double lo2) {
        double a = 6378137;
        // 0.9966471893352525: polar to equatorial axis ratio, 0.00167359499753533: a quarter of the squared eccentricity
        double p1 = Math.atan(Math.tan(Math.toRadians(la1)) * 0.9966471893352525);
        double p2 = Math.atan(0.9966471893352525 * Math.tan(Math.toRadians(la2)));
        double dl = Angle_gap_abs(Math.toRadians(lo1), Math.toRadians(lo2));
        double w = Math.sqrt(1 - 0.00167359499753533 * (Math.cos(p1) + Math.cos(p2)) * (Math.cos(p1) + Math.cos(p2)));
        double z = dl / w;
        double y = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(z);
        double x_ = Math.cos(p2) * Math.sin(z);

        double R = w * a * Math.atan2(Math.sqrt(y * y + x_ * x_), Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(z));

        return R;
    }

    /**
     * Adds π, wraps once into [0, 2π], then measures the distance from π, giving the gap in [0,
     * π]: for 350° and 10°, 340° + 180° = 520° wraps to 160°, and |160° − 180°| = 20°.
     */
    private static double Angle_gap_abs(double Ang1, double Ang2) {
        Ang1 = Ang1 - Ang2 + Math.PI;
        if (Ang1 > (2 * Math.PI))
            Ang1 = Ang1 - 2 * Math.PI;
        else if (Ang1 < 0)
            Ang1 = Ang1 + 2 * Math.PI;

        return Math.abs(Ang1 - Math.PI);
    }
}
