/*
 * Fits and applies 2D affine transforms between image pixel coordinates and latitude/longitude,
 * stored as six parameters {a, b, c, d, e, f} so that out0 = a*x + b*y + c and out1 = d*x + e*y +
 * f. The fitting routines solve least squares over four point pairs with hand-built design
 * matrices, Mat_Product and Mat_Inverse, then refit the result as a rotation plus separate axis
 * scales, setting the shared mapRotation as they go. makeTP2D_XYToLatLng stores a fitted transform
 * and its inverse in static fields that the Transform2D_* methods read, so it must run first.
 * alignXYs and Projection_PointOnLine snap points onto the segment between the farthest-apart
 * pair.
 */
package com.alnedex.util;

import com.alnedex.data.MapImageOverlay;

public class Transformation {
	/**
	 * Shared by every caller and replaced as a pair by each makeTP2D_XYToLatLng call. Until then
	 * all six entries are zero, so Transform2D_LatLgnToXY maps any input to (0, 0).
	 */
	public static double[] TP2D_LatLngToXY = new double[6];
	public static double[] TP2D_XYToLatLng = new double[6];

	public static void makeTP2D_XYToLatLng(double[][] XYPoints, double[][] LatLgnPoints) {
		// The inverse is derived from the fitted forward transform rather than fitted on its own,
		// so the two round-trip whenever the determinant is nonzero.
		TP2D_XYToLatLng = MakeTransformationParameter2D(XYPoints, LatLgnPoints);
		TP2D_LatLngToXY = inverseTP2D_XYToLatLng(TP2D_XYToLatLng);
	}

	/**
	 * Same as the two-argument form, but the fit is rebuilt from the image's corner extents by the
	 * overload of MakeTransformationParameter2D that takes the image size.
	 */
	public static void makeTP2D_XYToLatLng(double[][] XYPoints, double[][] LatLgnPoints, double mapImageX_max, double mapImageY_max) {
		TP2D_XYToLatLng = MakeTransformationParameter2D(XYPoints, LatLgnPoints, mapImageX_max, mapImageY_max);
		TP2D_LatLngToXY = inverseTP2D_XYToLatLng(TP2D_XYToLatLng);
	}

	private static double[] inverseTP2D_XYToLatLng(double[] param) {
		double[] ret = new double[6];
		double det;

		// Determinant of the 2x2 linear part. When it is zero the method returns all zeros, which
		// Transform2D turns into (0, 0) for every point.
		det = param[0] * param[4] - param[1] * param[3];

		if (det != 0) {
			ret[0] = 1 / det * param[4];
			ret[1] = -1 / det * param[1];
			// Inverse translation: solving X = a*x + b*y + c and Y = d*x + e*y + f for x and y
			// gives c' = (b*f - e*c)/det and f' = (d*c - a*f)/det.
			ret[2] = -1 / det * param[4] * param[2] + 1 / det * param[1] * param[5];
			ret[3] = -1 / det * param[3];
			ret[4] = 1 / det * param[0];
			ret[5] = 1 / det * param[3] * param[2] - 1 / det * param[0] * param[5];
		}

		return ret;
	}

	public static void Transform2D_LatLgnToXY(double[] LatLgn, double[] XY) {
		Transform2D(LatLgn, TP2D_LatLngToXY, XY);
	}

	public static void Transform2D_XYToLatLgn(double[] XY, double[] LatLng) {
		Transform2D(XY, TP2D_XYToLatLng, LatLng);
	}

	/**
	 * Map rotation in radians, set as a side effect of each MakeTransformationParameter2D call and
	 * kept in [0, 2π) by the wrap-around there.
	 */
	public static float mapRotation = 0;

	/**
	 * Only the first four entries of each point array are read, each as {x, y} or {lat, lng};
	 * extra points are ignored, and fewer than four throw ArrayIndexOutOfBoundsException.
	 * Collinear or repeated XY points make the normal matrix singular, and Mat_Inverse then yields
	 * Infinity or NaN rather than throwing.
	 */
	public static double[] MakeTransformationParameter2D(double[][] XYPoints, double[][] LatLgnPoints) {
		double[][] A = new double[8][6];
		double[][] AT = new double[6][8];
		double[][] ATA;
		double[][] Ain;

		double[] L = new double[8];

		double[] V;

		// Each point pair adds two rows: the even row predicts lat from (x, y, 1) in columns 0-2,
		// and the odd row predicts lng from the same terms in columns 3-5. AT is filled alongside
		// as the transpose.
		A[0][0] = AT[0][0] = XYPoints[0][0];
		A[0][1] = AT[1][0] = XYPoints[0][1];
		A[0][2] = AT[2][0] = 1;
		A[0][3] = AT[3][0] = 0;
		A[0][4] = AT[4][0] = 0;
		A[0][5] = AT[5][0] = 0;

		A[1][0] = AT[0][1] = 0;
		A[1][1] = AT[1][1] = 0;
		A[1][2] = AT[2][1] = 0;
		A[1][3] = AT[3][1] = XYPoints[0][0];
		A[1][4] = AT[4][1] = XYPoints[0][1];
		A[1][5] = AT[5][1] = 1;

		A[2][0] = AT[0][2] = XYPoints[1][0];
		A[2][1] = AT[1][2] = XYPoints[1][1];
		A[2][2] = AT[2][2] = 1;
		A[2][3] = AT[3][2] = 0;
		A[2][4] = AT[4][2] = 0;
		A[2][5] = AT[5][2] = 0;

		A[3][0] = AT[0][3] = 0;
		A[3][1] = AT[1][3] = 0;
		A[3][2] = AT[2][3] = 0;
		A[3][3] = AT[3][3] = XYPoints[1][0];
		A[3][4] = AT[4][3] = XYPoints[1][1];
		A[3][5] = AT[5][3] = 1;

		A[4][0] = AT[0][4] = XYPoints[2][0];
		A[4][1] = AT[1][4] = XYPoints[2][1];
		A[4][2] = AT[2][4] = 1;
		A[4][3] = AT[3][4] = 0;
		A[4][4] = AT[4][4] = 0;
		A[4][5] = AT[5][4] = 0;

		A[5][0] = AT[0][5] = 0;
		A[5][1] = AT[1][5] = 0;
		A[5][2] = AT[2][5] = 0;
		A[5][3] = AT[3][5] = XYPoints[2][0];
		A[5][4] = AT[4][5] = XYPoints[2][1];
		A[5][5] = AT[5][5] = 1;

		A[6][0] = AT[0][6] = XYPoints[3][0];
		A[6][1] = AT[1][6] = XYPoints[3][1];
		A[6][2] = AT[2][6] = 1;
		A[6][3] = AT[3][6] = 0;
		A[6][4] = AT[4][6] = 0;
		A[6][5] = AT[5][6] = 0;

		A[7][0] = AT[0][7] = 0;
		A[7][1] = AT[1][7] = 0;
		A[7][2] = AT[2][7] = 0;
		A[7][3] = AT[3][7] = XYPoints[3][0];
		A[7][4] = AT[4][7] = XYPoints[3][1];
		A[7][5] = AT[5][7] = 1;

		L[0] = LatLgnPoints[0][0];
		L[1] = LatLgnPoints[0][1];
		L[2] = LatLgnPoints[1][0];
		L[3] = LatLgnPoints[1][1];
		L[4] = LatLgnPoints[2][0];
		L[5] = LatLgnPoints[2][1];
		L[6] = LatLgnPoints[3][0];
		L[7] = LatLgnPoints[3][1];

		ATA = Mat_Product(AT, A);
		Ain = Mat_Inverse(ATA);

		// Least squares solution V = (AT * A)^-1 * AT * L
		double[][] AinAT = Mat_Product(Ain, AT);
		V = new double[6];
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 8; j++)
				V[i] += AinAT[i][j] * L[j];

		{
			double angle1 = 0;
			double angle2 = 0;
			double angle = 0;

			// Each row of the linear part implies a rotation angle. Summing their sines and
			// cosines averages them on the circle, so angles near +π and -π average to about π
			// instead of 0.
			angle1 = Math.atan2(-V[1], V[0]);
			angle2 = Math.atan2(V[3], V[4]);

			angle = Math.atan2((Math.sin(angle1) + Math.sin(angle2)), (Math.cos(angle1) + Math.cos(angle2)));

			{
				double cos = Math.cos(angle);
				double sin = Math.sin(angle);

				// Points rotated by the estimated angle, fitted with separate scales and offsets
				double[][] rotXY = new double[4][2];
				for (int i = 0; i < 4; i++) {
					// Counterclockwise rotation by the averaged angle, so the refit below needs
					// only a scale and an offset per axis.
					rotXY[i][0] = XYPoints[i][0] * cos - XYPoints[i][1] * sin;
					rotXY[i][1] = XYPoints[i][0] * sin + XYPoints[i][1] * cos;
				}

				// Unknowns are {lat scale, lng scale, lat offset, lng offset}; lat depends only on
				// rotated x, and lng only on rotated y.
				double[][] _A = { { rotXY[0][0], 0, 1, 0 }, { 0, rotXY[0][1], 0, 1 },
						{ rotXY[1][0], 0, 1, 0 }, { 0, rotXY[1][1], 0, 1 },
						{ rotXY[2][0], 0, 1, 0 }, { 0, rotXY[2][1], 0, 1 },
						{ rotXY[3][0], 0, 1, 0 }, { 0, rotXY[3][1], 0, 1 } };

				double[][] _AT = { { rotXY[0][0], 0, rotXY[1][0], 0, rotXY[2][0], 0, rotXY[3][0], 0 },
						{ 0, rotXY[0][1], 0, rotXY[1][1], 0, rotXY[2][1], 0, rotXY[3][1] }, { 1, 0, 1, 0, 1, 0, 1, 0 },
						{ 0, 1, 0, 1, 0, 1, 0, 1 } };

				double[][] _ATA;
				double[][] _Ain;

				double[] _L = new double[8];
				double[] _V;

				_L[0] = LatLgnPoints[0][0];
				_L[1] = LatLgnPoints[0][1];
				_L[2] = LatLgnPoints[1][0];
				_L[3] = LatLgnPoints[1][1];
				_L[4] = LatLgnPoints[2][0];
				_L[5] = LatLgnPoints[2][1];
				_L[6] = LatLgnPoints[3][0];
				_L[7] = LatLgnPoints[3][1];

				_ATA = Mat_Product(_AT, _A);
				_Ain = Mat_Inverse(_ATA);

				double[][] _AinAT = Mat_Product(_Ain, _AT);
				_V = new double[4];
				for (int i = 0; i < 4; i++)
					for (int j = 0; j < 8; j++)
						_V[i] += _AinAT[i][j] * _L[j];

				// Folds the rotation back in, so V describes a rotation plus independent axis
				// scales with no shear. For example, angle = π/2 gives V0 = 0, V1 = -latScale, V3
				// = lngScale and V4 = 0.
				V[0] = Math.cos(angle) * _V[0];
				V[1] = -_V[0] * Math.sin(angle);
				V[2] = _V[2];
				V[3] = Math.sin(angle) * _V[1];
				V[4] = _V[1] * Math.cos(angle);
				V[5] = _V[3];
			}

			// A fitted angle of π/2 means zero rotation. For example, angle = 0 gives -π/2, which
			// the wrap turns into 3π/2.
			double rotation = angle - Math.PI / 2;

			if (rotation < 0) {
				rotation += 2 * Math.PI;
			}

			mapRotation = (float) rotation;
		}

		return V;
	}

	/**
	 * Performs the same four-point fit, then rebuilds the transform from the image's own corners,
	 * so the result maps the full image rectangle onto a box rotated about its center.
	 * mapImageX_max and mapImageY_max act as the image width and height in pixels. Only
	 * mapRotation is written here, not the static parameter arrays.
	 */
	public static double[] MakeTransformationParameter2D(double[][] XYPoints, double[][] LatLgnPoints, double mapImageX_max,
			double mapImageY_max) {
		double[][] A = new double[8][6];
		double[][] AT = new double[6][8];
		double[][] ATA;
		double[][] Ain;
		double[] L = new double[8];
		double[] V;

		A[0][0] = AT[0][0] = XYPoints[0][0];
		A[0][1] = AT[1][0] = XYPoints[0][1];
		A[0][2] = AT[2][0] = 1;
		A[0][3] = AT[3][0] = 0;
		A[0][4] = AT[4][0] = 0;
		A[0][5] = AT[5][0] = 0;

		A[1][0] = AT[0][1] = 0;
		A[1][1] = AT[1][1] = 0;
		A[1][2] = AT[2][1] = 0;
		A[1][3] = AT[3][1] = XYPoints[0][0];
		A[1][4] = AT[4][1] = XYPoints[0][1];
		A[1][5] = AT[5][1] = 1;

		A[2][0] = AT[0][2] = XYPoints[1][0];
		A[2][1] = AT[1][2] = XYPoints[1][1];
		A[2][2] = AT[2][2] = 1;
		A[2][3] = AT[3][2] = 0;
		A[2][4] = AT[4][2] = 0;
		A[2][5] = AT[5][2] = 0;

		A[3][0] = AT[0][3] = 0;
		A[3][1] = AT[1][3] = 0;
		A[3][2] = AT[2][3] = 0;
		A[3][3] = AT[3][3] = XYPoints[1][0];
		A[3][4] = AT[4][3] = XYPoints[1][1];
		A[3][5] = AT[5][3] = 1;

		A[4][0] = AT[0][4] = XYPoints[2][0];
		A[4][1] = AT[1][4] = XYPoints[2][1];
		A[4][2] = AT[2][4] = 1;
		A[4][3] = AT[3][4] = 0;
		A[4][4] = AT[4][4] = 0;
		A[4][5] = AT[5][4] = 0;

		A[5][0] = AT[0][5] = 0;
		A[5][1] = AT[1][5] = 0;
		A[5][2] = AT[2][5] = 0;
		A[5][3] = AT[3][5] = XYPoints[2][0];
		A[5][4] = AT[4][5] = XYPoints[2][1];
		A[5][5] = AT[5][5] = 1;

		A[6][0] = AT[0][6] = XYPoints[3][0];
		A[6][1] = AT[1][6] = XYPoints[3][1];
		A[6][2] = AT[2][6] = 1;
		A[6][3] = AT[3][6] = 0;
		A[6][4] = AT[4][6] = 0;
		A[6][5] = AT[5][6] = 0;

		A[7][0] = AT[0][7] = 0;
		A[7][1] = AT[1][7] = 0;
		A[7][2] = AT[2][7] = 0;
		A[7][3] = AT[3][7] = XYPoints[3][0];
		A[7][4] = AT[4][7] = XYPoints[3][1];
		A[7][5] = AT[5][7] = 1;

		L[0] = LatLgnPoints[0][0];
		L[1] = LatLgnPoints[0][1];
		L[2] = LatLgnPoints[1][0];
		L[3] = LatLgnPoints[1][1];
		L[4] = LatLgnPoints[2][0];
		L[5] = LatLgnPoints[2][1];
		L[6] = LatLgnPoints[3][0];
		L[7] = LatLgnPoints[3][1];

		ATA = Mat_Product(AT, A);
		Ain = Mat_Inverse(ATA);

		// Least squares solution V = (AT * A)^-1 * AT * L
		double[][] AinAT = Mat_Product(Ain, AT);
		V = new double[6];
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 8; j++)
				V[i] += AinAT[i][j] * L[j];

		double[] result = new double[6];

		{
			double angle1 = 0;
			double angle2 = 0;
			double angle = 0;

			angle1 = Math.atan2(-V[1], V[0]);
			angle2 = Math.atan2(V[3], V[4]);

			angle = Math.atan2((Math.sin(angle1) + Math.sin(angle2)), (Math.cos(angle1) + Math.cos(angle2)));

			{
				double cos = Math.cos(angle);
				double sin = Math.sin(angle);

				// Points rotated by the estimated angle, fitted with separate scales and offsets
				double[][] rotXY = new double[4][2];
				for (int i = 0; i < 4; i++) {
					rotXY[i][0] = XYPoints[i][0] * cos - XYPoints[i][1] * sin;
					rotXY[i][1] = XYPoints[i][0] * sin + XYPoints[i][1] * cos;
				}

				double[][] _A = { { rotXY[0][0], 0, 1, 0 }, { 0, rotXY[0][1], 0, 1 },
						{ rotXY[1][0], 0, 1, 0 }, { 0, rotXY[1][1], 0, 1 },
						{ rotXY[2][0], 0, 1, 0 }, { 0, rotXY[2][1], 0, 1 },
						{ rotXY[3][0], 0, 1, 0 }, { 0, rotXY[3][1], 0, 1 } };

				double[][] _AT = { { rotXY[0][0], 0, rotXY[1][0], 0, rotXY[2][0], 0, rotXY[3][0], 0 },
						{ 0, rotXY[0][1], 0, rotXY[1][1], 0, rotXY[2][1], 0, rotXY[3][1] }, { 1, 0, 1, 0, 1, 0, 1, 0 },
						{ 0, 1, 0, 1, 0, 1, 0, 1 } };

				double[][] _ATA;
				double[][] _Ain;

				double[] _L = new double[8];
				double[] _V;

				_L[0] = LatLgnPoints[0][0];
				_L[1] = LatLgnPoints[0][1];
				_L[2] = LatLgnPoints[1][0];
				_L[3] = LatLgnPoints[1][1];
				_L[4] = LatLgnPoints[2][0];
				_L[5] = LatLgnPoints[2][1];
				_L[6] = LatLgnPoints[3][0];
				_L[7] = LatLgnPoints[3][1];

				_ATA = Mat_Product(_AT, _A);
				_Ain = Mat_Inverse(_ATA);

				double[][] _AinAT = Mat_Product(_Ain, _AT);
				_V = new double[4];
				for (int i = 0; i < 4; i++)
					for (int j = 0; j < 8; j++)
						_V[i] += _AinAT[i][j] * _L[j];

				V[0] = Math.cos(angle) * _V[0];
				V[1] = -_V[0] * Math.sin(angle);
				V[2] = _V[2];
				V[3] = Math.sin(angle) * _V[1];
				V[4] = _V[1] * Math.cos(angle);
				V[5] = _V[3];

				// Center pixel, for example (100, 50) for a 200x100 image, and its lat/lng under
				// the refit transform.
				double[] map_center_pixel = { mapImageX_max / 2, mapImageY_max / 2 };
				double[] map_center_latlon = { V[0] * map_center_pixel[0] + V[1] * map_center_pixel[1] + V[2],
						V[3] * map_center_pixel[0] + V[4] * map_center_pixel[1] + V[5] };

				// Extent of the image around its center before rotation
				double latMinus = -_V[0] * Math.abs(map_center_pixel[1]) + map_center_latlon[0];
				double lngMinus = -_V[1] * Math.abs(map_center_pixel[0]) + map_center_latlon[1];
				double latPlus = _V[0] * Math.abs(map_center_pixel[1]) + map_center_latlon[0];
				double lngPlus = _V[1] * Math.abs(map_center_pixel[0]) + map_center_latlon[1];

				double rotation = angle - Math.PI / 2;
				if (rotation < 0) {
					rotation += 2 * Math.PI;
				}
				mapRotation = (float) rotation;

				// Pixel corners and unrotated corners are listed in the same order, so pixel (0,
				// 0) pairs with (latPlus, lngMinus) and (W, H) pairs with (latMinus, lngPlus).
				double[][] pixelCorners = { { 0, 0 }, { mapImageX_max, 0 }, { mapImageX_max, mapImageY_max },
						{ 0, mapImageY_max } };
				double[][] latLngCorners = new double[4][2];
				double[][] unrotatedCorners = { { latPlus, lngMinus }, { latPlus, lngPlus }, { latMinus, lngPlus },
						{ latMinus, lngMinus } };

				double centerLat = map_center_latlon[0];
				double centerLng = map_center_latlon[1];
				// Longitude offsets are multiplied by cos(centerLat) before rotating and divided
				// by it afterwards, so the rotation acts on roughly equal ground distances. At 60°
				// latitude, a 1° lng offset counts as 0.5.
				double lngScale = Math.cos(centerLat / 180.0 * Math.PI);
				double rotCos = Math.cos(rotation);
				double rotSin = Math.sin(rotation);

				// Rotate the corners around the center, with longitude scaled by the latitude
				for (int i = 0; i < 4; i++) {
					double dLat = unrotatedCorners[i][0] - centerLat;
					double dLng = (unrotatedCorners[i][1] - centerLng) * lngScale;
					latLngCorners[i][0] = rotCos * dLat - rotSin * dLng + centerLat;
					latLngCorners[i][1] = (dLat * rotSin + dLng * rotCos) / lngScale + centerLng;
				}

				DLog.i("MapVertex 1", "\t mapImageX_max = \t" + mapImageX_max + "\t mapImageY_max = \t" + mapImageY_max);

				// Affine fit from the image corners to the rotated corners
				double[][] B = new double[8][6];
				double[][] BT = new double[6][8];
				for (int p = 0; p < 4; p++) {
					B[2 * p][0] = BT[0][2 * p] = pixelCorners[p][0];
					B[2 * p][1] = BT[1][2 * p] = pixelCorners[p][1];
					B[2 * p][2] = BT[2][2 * p] = 1;
					B[2 * p + 1][3] = BT[3][2 * p + 1] = pixelCorners[p][0];
					B[2 * p + 1][4] = BT[4][2 * p + 1] = pixelCorners[p][1];
					B[2 * p + 1][5] = BT[5][2 * p + 1] = 1;
				}

				double[] cornerL = { latLngCorners[0][0], latLngCorners[0][1], latLngCorners[1][0], latLngCorners[1][1],
						latLngCorners[2][0], latLngCorners[2][1], latLngCorners[3][0], latLngCorners[3][1] };

				double[][] BinBT = Mat_Product(Mat_Inverse(Mat_Product(BT, B)), BT);
				for (int i = 0; i < 6; i++)
					for (int j = 0; j < 8; j++)
						result[i] += BinBT[i][j] * cornerL[j];
			}
		}

		return result;
	}

	/**
	 * Builds a lat/lng-to-pixel transform directly from an overlay's bounds and rotation, with no
	 * point pairs and without touching the static fields. If either image dimension is zero, the
	 * all-zero array is returned.
	 */
	public static double[] makeTransformationParameterLatLonToXY(MapImageOverlay overlay, double mapImageX_max,
			double mapImageY_max) {
		double[] ret = new double[6];
		double[][] M = new double[3][3];
		double[] map_center_pixel = { mapImageX_max / 2.0, mapImageY_max / 2.0 };
		double[] map_center_latlon = { (overlay.NELat + overlay.SWLat) / 2.0, (overlay.NELng + overlay.SWLng) / 2.0 };

		if (map_center_pixel[0] != 0 && map_center_pixel[1] != 0) {
			// Adds the same quarter turn that the fit routines subtract when setting mapRotation,
			// here with the overlay's degrees converted to radians.
			double angle = (overlay.rotationInDegree + 90.0) * Math.PI / 180.0;
			// Dividing the span by half the size and then by 2 gives the span per pixel: a 1° lat
			// span over a 100-pixel height is 0.01° per pixel.
			double latScale = (overlay.NELat - overlay.SWLat) / Math.abs(map_center_pixel[1]) / 2.0;
			double lngScale = (overlay.NELng - overlay.SWLng) / Math.abs(map_center_pixel[0]) / 2.0;

			// M maps homogeneous pixel (x, y, 1) to (lat, lng, 1). With rotationInDegree = 0 the
			// angle is π/2, so lat = -latScale*y + offset and lng = lngScale*x + offset, and lat
			// falls as y grows.
			M[0][0] = Math.cos(angle) * latScale;
			M[0][1] = -latScale * Math.sin(angle);
			// Offsets are chosen so the center pixel maps exactly to the center of the bounds.
			M[0][2] = map_center_latlon[0] - M[0][0] * map_center_pixel[0] - M[0][1] * map_center_pixel[1];
			M[1][0] = Math.sin(angle) * lngScale;
			M[1][1] = lngScale * Math.cos(angle);
			M[1][2] = map_center_latlon[1] - M[1][0] * map_center_pixel[0] - M[1][1] * map_center_pixel[1];
			M[2][0] = 0;
			M[2][1] = 0;
			M[2][2] = 1;

			// The inverse maps lat/lng back to pixels
			double[][] Minv = Mat_Inverse(M);
			ret[0] = Minv[0][0];
			ret[1] = Minv[0][1];
			ret[2] = Minv[0][2];
			ret[3] = Minv[1][0];
			ret[4] = Minv[1][1];
			ret[5] = Minv[1][2];
		}

		return ret;
	}

	/**
	 * Writes (a*x + b*y + c, d*x + e*y + f) into Pout, using only the first two entries of each
	 * array. Pin and Pout must be distinct arrays, since Pin[0] is read again after Pout[0] is
	 * written.
	 */
	public static void Transform2D(double[] Pin, double[] Param, double[] Pout) {
		double Px = 0, Py = 0;
		double Pin1 = Pin[1];

		Px = Param[0] * Pin[0];
		Px += Param[1] * Pin1;
		Px += Param[2];

		Pout[0] = Px;

		Py = Param[3] * Pin[0];
		Py += Param[4] * Pin1;
		Py += Param[5];

		Pout[1] = Py;
	}

	/**
	 * Finds the two points farthest apart among the first nSize entries, then replaces every other
	 * point by its projection onto the segment between them, clamped to the segment. Ties keep the
	 * earliest pair because the comparison is strict, and when all points coincide the pair stays
	 * (0, 1).
	 */
	public static double[][] alignXYs(double[][] pXYLatLng, int nSize) {
		int nIndexX = 0;
		int nIndexY = 1;

		double[][] pAdjustmentXY = new double[nSize][2];

		double distance = 0;
		double maxDistance = 0;
		int maxStartIndex = 0;
		int maxEndIndex = 1;

		for (int i = 0; i < nSize; i++) {
			for (int j = i + 1; j < nSize; j++) {
				distance = Math.sqrt((pXYLatLng[i][nIndexX] - pXYLatLng[j][nIndexX])
						* (pXYLatLng[i][nIndexX] - pXYLatLng[j][nIndexX])
						+ (pXYLatLng[i][nIndexY] - pXYLatLng[j][nIndexY])
						* (pXYLatLng[i][nIndexY] - pXYLatLng[j][nIndexY]));

				if (maxDistance < distance) {
					maxDistance = (distance);
					maxStartIndex = i;
					maxEndIndex = j;
				}
			}
		}

		// With nSize below 2 no pair is compared, but every index is then 0 or 1 and is copied
		// unchanged.
		for (int i = 0; i < nSize; i++) {
			if (i != maxStartIndex && i != maxEndIndex) {
				double[] prot = Projection_PointOnLine(pXYLatLng[maxStartIndex][nIndexX],
	                    pXYLatLng[maxStartIndex][nIndexY],
	                    pXYLatLng[maxEndIndex][nIndexX],
	                    pXYLatLng[maxEndIndex][nIndexY],
	                    pXYLatLng[i][nIndexX],
	                    pXYLatLng[i][nIndexY]);
				// The returned two-element array replaces the preallocated row rather than being
				// copied into it.
				pAdjustmentXY[i] = prot;
			} else {
				pAdjustmentXY[i][0] = pXYLatLng[i][nIndexX];
				pAdjustmentXY[i][1] = pXYLatLng[i][nIndexY];
			}
		}

		return pAdjustmentXY;
	}

	/**
	 * With a = dx and c = dy, solves a*x + c*y = x3*a + y3*c (the offset from the line is
	 * perpendicular to it) and -c*x + a*y = a*y1 - c*x1 (the point lies on the line) by Cramer's
	 * rule, where f = a² + c². Example: segment (0,0)-(10,0) and point (3,5) give d = 30 and f =
	 * 100, so the result is (3, 0).
	 */
	public static double[] Projection_PointOnLine(double x1, double y1, double x2, double y2, double x3, double y3) {
		double a, b, c, d, e, f;
		double[] _result = new double[2];

		a = x2 - x1;
		b = y1 - y2;
		c = y2 - y1;
		d = -(-x3 * a - y3 * c);
		e = -(-y1 * a + x1 * c);
		f = a * a - c * b;

		// f is zero only when both endpoints coincide; the first endpoint is returned in that
		// case.
		if (f == 0) {
			_result[0] = x1;
			_result[1] = y1;
		} else {
			_result[0] = a / f * d + -c / f * e;
			_result[1] = -b / f * d + a / f * e;
		}

		if (x1 == x2 && y1 == y2) {
			_result[0] = x1;
			_result[1] = y1;
			return _result;
		} else if (x1 == x2) {
			if (y1 < y2) {
				if (_result[1] < y1) {
					_result[0] = x1;
					_result[1] = y1;
				}
				if (y2 < _result[1]) {
					_result[0] = x2;
					_result[1] = y2;
				}
			} else {
				if (_result[1] < y2) {
					_result[0] = x2;
					_result[1] = y2;
				}
				if (y1 < _result[1]) {
					_result[0] = x1;
					_result[1] = y1;
				}
			}
		} else {
			if (x1 < x2) {
				if (_result[0] < x1) {
					_result[0] = x1;
					_result[1] = y1;
				}
				if (x2 < _result[0]) {
					_result[0] = x2;
					_result[1] = y2;
				}
			} else {
				if (_result[0] < x2) {
					_result[0] = x2;
					_result[1] = y2;
				}
				if (x1 < _result[0]) {
					_result[0] = x1;
					_result[1] = y1;
				}
			}
		}

		return _result;
	}

	/**
	 * A and B must each have at least one row, since the column counts are read from row 0 only.
	 */
	public static double[][] Mat_Product(double[][] A, double[][] B) {
		int aRows = A.length;
		int aColumns = A[0].length;
		int bRows = B.length;
		int bColumns = B[0].length;
		double[][] C = new double[aRows][bColumns];

		// A mismatch between A's columns and B's rows throws before any arithmetic, although the
		// result array is already allocated.
		if (aColumns != bRows)
			throw new IllegalArgumentException("M1:Rows: " + aColumns + " did not match M2:Columns " + bRows + ".");

		for (int i = 0; i < aRows; i++)
			for (int j = 0; j < bColumns; j++)
				for (int k = 0; k < aColumns; k++)
					C[i][j] += A[i][k] * B[k][j];


		return C;
	}

	/**
	 * Gauss-Jordan inversion on the augmented matrix [m | I] without row swaps; m's values are
	 * copied into augmatrix and m itself is only read. A zero on the diagonal during elimination
	 * divides by zero and leaves Infinity or NaN entries instead of throwing.
	 */
	public static double[][] Mat_Inverse(double[][] m) {
		int n = m.length;
		double[][] augmatrix;
		double c, temp;
		double[][] a = m, i = new double[n][n];

		if (a.length != a[0].length)
			throw new IllegalArgumentException("M:Rows: " + a.length + " did not match M:Columns " + a[0].length + ".");

		augmatrix = new double[n][2 * n];

		for (int j = 0; j < n; j++) {
			for (int k = 0; k < n; k++) {
				augmatrix[j][k] = a[j][k];
			}
		}

		for (int j = 0; j < n; j++) {
			for (int k = n; k < 2 * n; k++) {
				if (j == k - n)
					augmatrix[j][k] = 1;
				else
					augmatrix[j][k] = 0;
			}
		}

		// Clears column j in every other row using row j as the pivot, so after this loop the left
		// half is diagonal but not yet the identity.
		for (int j = 0; j < n; j++) {
			for (int k = 0; k < n; k++) {
				if (j != k) {
					c = augmatrix[k][j] / augmatrix[j][j];
					for (int l = 0; l < 2 * n; l++) {
						augmatrix[k][l] -= c * augmatrix[j][l];
					}
				}
			}
		}

		// Scaling each row by its diagonal turns the left half into the identity and the right
		// half into the inverse; for example, [[2,0],[0,4]] ends as [[0.5,0],[0,0.25]].
		for (int j = 0; j < n; j++) {
			temp = augmatrix[j][j];
			for (int k = 0; k < 2 * n; k++) {
				augmatrix[j][k] = augmatrix[j][k] / temp;
			}
		}

		for (int j = 0; j < n; j++) {
			for (int k = 0; k < n; k++) {
				i[j][k] = augmatrix[j][k + n];
			}
		}

		return i;
	}

}
