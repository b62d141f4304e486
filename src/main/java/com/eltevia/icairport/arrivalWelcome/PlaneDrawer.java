/*
 * Animates one arriving flight's plane icon on the arrival map as a state machine driven by the
 * flight's timestamps. init picks a starting state from the on-block, actual-landing and
 * first-baggage times and builds the PathMeasure for the current leg: sky slot, lamp-in slot or
 * gate. update reacts to fresh data by setting nextState, rebuilding paths and claiming or
 * releasing slots in owner.pathFinder. prepare turns the time elapsed since timeStamp into a
 * position and heading along the active path and runs the blink timers. draw then renders the
 * plane, its flight names and a gate-change bubble.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.ArrivalWelcomeData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class PlaneDrawer extends Drawer {

	/**
	 * States are listed in the order a plane passes through them; update and drawPlane test ranges
	 * such as MOVE_TO_LAMP_IN_BLINK through WAIT_ON_LAMP_IN, so the numeric order matters.
	 */
	public static final int STATE_MOVE_TO_SKY = 0;
	public static final int STATE_HOLD_ON_SKY = 1;
	public static final int STATE_WAIT_ON_SKY = 2;
	public static final int STATE_MOVE_TO_LAMP_IN_BLINK = 3;
	public static final int STATE_MOVE_TO_LAMP_IN = 4;
	public static final int STATE_WAIT_ON_LAMP_IN = 5;
	public static final int STATE_MOVE_TO_GATE_BLINK = 6;
	public static final int STATE_MOVE_TO_GATE = 7;
	public static final int STATE_WAIT_ON_GATE = 8;
	public static final int STATE_GONE_BLINK = 9;
	public static final int STATE_GONE = 10;

	/**
	 * Time a plane may sit at its lamp-in slot after the actual landing time before heading to the
	 * gate: 1,200,000 ms is 20 minutes.
	 */
	public final long GONE_LAMP_IN_TIME = 1200000;
	public final long GONE_WAIT_TIME = 120000;
	public final long MOVING_ANI_TIME = 120000;
	public final long MOVING_ANI_TIME1 = 120000;
	public final long MOVING_ANI_TIME2 = 60000;
	public final long MOVING_ANI_TIME3 = 60000;
	/**
	 * The blinking outline toggles every 500 ms. The lamp-in blink ends once more than
	 * LAMP_IN_BLINK_COUNT toggles have happened, that is, after the seventh toggle.
	 */
	public final long BLINK_TIME = 500;
	public final int LAMP_IN_BLINK_COUNT = 6;

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_BLUE = 1;
	public static final int TYPE_RED = 2;

	/**
	 * bGateChanged stays true for 3 s after update sees a new gate. bLampInReceived is set once a
	 * ramp time is known. bLampInBlink marks that the lamp-in blink sequence has finished.
	 */
	boolean bGateChanged;
	boolean bLampInReceived;
	boolean bLampInBlink;

	int iLampInBlinkCount;

	Context context;

	ArrivalMapView owner;

	public ArrivalWelcomeData.ArrivalWelcome data;
	/**
	 * gate is parsed from the data, with an empty string read as 0. A lampInIndex below 4 puts the
	 * labels and the bubble on the right of the plane. names holds each distinct public id, and
	 * publicId, origin and flightCarousel hold the matching comma-joined values in the same order.
	 */
	public int gate;
	public int oldGate;
	int planeType;
	public int skyPlaceIndex;
	public int lampInIndex;
	public ArrayList<String> names;
	public String id;
	public String publicId;
	public String origin;
	public String flightCarousel;
	public String terminal;

	/**
	 * pos and tan receive getPosTan output on each frame. Index i of pathLength caches the length
	 * of pathMeasures[i]: 0 is the sky leg, 1 the lamp-in leg and 2 the gate leg.
	 */
	float[] pos;
	float[] tan;
	float degree;
	float[] pathLength;

	/**
	 * Top-left corner of the unscaled bitmap in map coordinates, before zoom and offset.
	 */
	int posX;
	int posY;

	PathMeasure skyPathMeasure;
	PathMeasure[] pathMeasures;

	Bitmap plane;
	Bitmap outline;
	Bitmap arrow;

	/**
	 * blinkingTimer holds the owner.now value at which blinker next toggles. The l-prefixed fields
	 * are the active leg durations: lmoving_ani_time for sky to lamp-in, lmoving_ani_time2 for
	 * MOVE_TO_SKY, lmoving_ani_time3 for lamp-in to gate, and lgone_wait_time for the stay at the
	 * gate.
	 */
	boolean blinker;
	long blinkingTimer;
	long lgone_wait_time;
	long lmoving_ani_time;
	long lmoving_ani_time2;
	long lmoving_ani_time3;

	/**
	 * Set to now plus 3000 ms when the gate changes; prepare compares it with owner.now.
	 */
	long showingOutlineTimeout;

	/**
	 * planeType indexes the three plane images in init, so it must be 0 to 2. Bitmaps, rects and
	 * paths are created only in init, which must run before prepare or draw.
	 */
	public PlaneDrawer(ArrivalMapView owner, int planeType, String terminal) {
		super();
		this.owner = owner;
		context = owner.getContext();
		this.planeType = planeType;
		this.terminal = terminal;
	}

	public void init(ArrivalWelcomeData.ArrivalWelcome data) {

		bGateChanged = false;
		bLampInReceived = false;
		bLampInBlink = false;

		iLampInBlinkCount = 0;

		pos = new float[2];
		tan = new float[2];
		pathMeasures = new PathMeasure[3];
		pathLength = new float[3];

		// The outline is drawn into the same srcRect and dstRect as the plane, so it is scaled to
		// the plane bitmap's size.
		outline = ImageFactory.loadImage(context, R.drawable.icon_p_outglow);

		// The order must match TYPE_NORMAL, TYPE_BLUE and TYPE_RED.
		int[] planeTypes = { R.drawable.icon_p_normal, R.drawable.icon_p_blue, R.drawable.icon_p_red };
		plane = ImageFactory.loadImage(context, planeTypes[planeType]);
		srcRect = new DRect();
		srcRect.size(plane.getWidth(), plane.getHeight());
		dstRect = new DRect();
		dstRect.set(srcRect);

		this.data = data;
		id = data.getFimsId();

		String strGate = data.getGate();
		// An empty gate becomes 0, but a non-numeric gate makes parseInt throw
		// NumberFormatException.
		if (strGate.length() == 0)
			strGate = "0";
		gate = Integer.parseInt(strGate);

		names = new ArrayList<String>();
		names.add(data.getFlightPublicId());
		publicId = data.getFlightPublicId();
		origin = data.getOriginCode();
		flightCarousel = data.getCarousel();

		// A ramp time that is already present means the plane is past the lamp-in blink; a count
		// of 7 lets the first prepare call end that sequence at once.
		if (!StringUtil.isEmpty(data.getRampInOutTime())) {
			bLampInReceived = true;
			iLampInBlinkCount = LAMP_IN_BLINK_COUNT + 1;
		}

		// A first-baggage time switches to the short durations; for example, the gate leg takes 20
		// s instead of 60 s.
		if (hasFirstBagTime()) {
			setupFastMoveTime();
		} else {
			setupDefaultMoveTime();
		}

		long curTime = System.currentTimeMillis();

		// The latest milestone is tested first. With default times and on-block at T, the plane is
		// mid-gate-leg before T+60 s, waits at the gate until T+180 s, and is gone after that.
		if (!StringUtil.isEmpty(data.getOnBlockDateTime()) || !StringUtil.isEmpty(data.getFirstBaggageDateTime())) {
			long valTime = TimeUtil.getTimeInMillis(data.getOnBlockDateTime());

			if (curTime > valTime + lmoving_ani_time3 + lgone_wait_time) {
				// gone
				state = nextState = STATE_GONE;
				// A gone plane is handed to the owner as a passenger and gets no path; draw skips
				// STATE_GONE.
				owner.addPassenger(data);
				return;
			} else if (curTime >= valTime + lmoving_ani_time3) {
				// curTime over than (on block time + move ani time)
				// move to gate-wait
				state = nextState = STATE_WAIT_ON_GATE;
				// timeStamp is placed where the gate leg would have ended; WAIT_ON_GATE draws the
				// plane at the path's end anyway.
				timeStamp = valTime + lmoving_ani_time3;

				lampInIndex = owner.pathFinder.getPlaneDirection(gate);
				// Any direction other than 1 maps to index 5, so the gate path starts from lamp-in
				// index 1 or 5.
				if (lampInIndex != 1) {
					lampInIndex = 5;
				}

				Path gatePath = owner.pathFinder.getPlanePathToGate(lampInIndex, gate);
				pathMeasures[2] = new PathMeasure(gatePath, false);
				pathLength[2] = pathMeasures[2].getLength();

				return;
			} else if (curTime < valTime + lmoving_ani_time3) {
				// curTime over than on block time
				// move to gate (exit->gate path)
				state = nextState = STATE_MOVE_TO_GATE;
				// Starting from the on-block time resumes the plane mid-path: 30 s after on-block
				// on a 60 s leg puts it halfway.
				timeStamp = valTime;

				lampInIndex = owner.pathFinder.getPlaneDirection(gate);
				if (lampInIndex != 1) {
					lampInIndex = 5;
				}

				Path gatePath = owner.pathFinder.getPlanePathToGate(lampInIndex, gate);
				pathMeasures[2] = new PathMeasure(gatePath, false);
				pathLength[2] = pathMeasures[2].getLength();

				return;
			}
		}

		if (!StringUtil.isEmpty(data.getActualDateTime()) || !StringUtil.isEmpty(data.getFirstBaggageDateTime())) {
			long valTime = TimeUtil.getTimeInMillis(data.getActualDateTime());

			// Once 20 minutes have passed since landing, the lamp-in slot is released and the gate
			// leg starts with its blink state.
			if (curTime > valTime + GONE_LAMP_IN_TIME) {
				// curTime > (landing time + wait time)
				// move to exit->gate path
				state = nextState = STATE_MOVE_TO_GATE_BLINK;
				timeStamp = valTime + GONE_LAMP_IN_TIME;
				owner.pathFinder.removeLampInIndex(this);

				lampInIndex = owner.pathFinder.getPlaneDirection(gate);
				if (lampInIndex != 1) {
					lampInIndex = 5;
				}

				Path gatePath = owner.pathFinder.getPlanePathToGate(lampInIndex, gate);
				pathMeasures[2] = new PathMeasure(gatePath, false);
				pathLength[2] = pathMeasures[2].getLength();

				return;
			}

			if (curTime >= valTime + lmoving_ani_time) {
				// curTime over than (landing time + move ani time)
				// curTime < (landing time + wait time)
				// move to exit-wait
				state = nextState = STATE_WAIT_ON_LAMP_IN;
				timeStamp = valTime + lmoving_ani_time;

				// No sky slot was claimed on this route, so the sky index is derived from
				// direction as 0 or 3, while the lamp-in slot is claimed from pathFinder.
				skyPlaceIndex = owner.pathFinder.getPlaneDirection(gate) == 1 ? 0 : 3;
				lampInIndex = owner.pathFinder.getLampInIndex(gate, this);

				Path lampInPath = owner.pathFinder.getPlanePathToLampIn(skyPlaceIndex, lampInIndex);
				pathMeasures[1] = new PathMeasure(lampInPath, false);
				pathLength[1] = pathMeasures[1].getLength();

				return;
			} else if (curTime < valTime + lmoving_ani_time) {
				// curTime over than landing time
				// move to exit (sky->exit path)
				state = nextState = STATE_MOVE_TO_LAMP_IN;
				timeStamp = valTime;

				skyPlaceIndex = owner.pathFinder.getPlaneDirection(gate) == 1 ? 0 : 3;
				lampInIndex = owner.pathFinder.getLampInIndex(gate, this);

				Path lampInPath = owner.pathFinder.getPlanePathToLampIn(skyPlaceIndex, lampInIndex);
				pathMeasures[1] = new PathMeasure(lampInPath, false);
				pathLength[1] = pathMeasures[1].getLength();

				return;
			}
		}

		// With no landing data the plane needs a sky slot. A result of -1 means none is free, so
		// it holds with no path built, and update retries on each call.
		skyPlaceIndex = owner.pathFinder.getSkyPlaceIndex(gate, this);
		if (skyPlaceIndex == -1) {
			state = nextState = STATE_HOLD_ON_SKY;
			return;
		}

		state = nextState = STATE_WAIT_ON_SKY;

		Path skyPlacePath = owner.pathFinder.getPlanePathToSkyPlace(skyPlaceIndex);
		pathMeasures[0] = new PathMeasure(skyPlacePath, false);
		pathLength[0] = pathMeasures[0].getLength();
	}

	/**
	 * A duplicate id is ignored. Otherwise all three strings grow together, so "AB1" plus id "CD2"
	 * becomes "AB1,CD2" and origin and carousel stay aligned by position.
	 */
	public void addName(String id, String origin, String flightCarousel) {
		if (names.indexOf(id) == -1) {
			names.add(id);
			publicId = publicId + "," + id;
			this.origin = this.origin + "," + origin;
			this.flightCarousel = this.flightCarousel + "," + flightCarousel;
		}
	}

	/**
	 * Only nextState is set here; state stays fixed during the call, so at most one of the state
	 * blocks below runs, plus the gate-change block.
	 */
	public void update(ArrivalWelcomeData.ArrivalWelcome data) {
		this.data = data;

		String strGate = data.getGate();
		if (strGate.length() == 0)
			strGate = "0";
		int iGate = Integer.parseInt(strGate);
		if (gate != iGate) {
			oldGate = gate;
			gate = iGate;

			// gate changed
			bGateChanged = true;
			showingOutlineTimeout = System.currentTimeMillis() + 3000;

			// During the lamp-in states the new gate path starts at the lamp-in slot; otherwise it
			// goes straight from the sky slot.
			Path gatePath = (state >= STATE_MOVE_TO_LAMP_IN_BLINK && state <= STATE_WAIT_ON_LAMP_IN)
					? owner.pathFinder.getPlanePathToGate(lampInIndex, gate)
					: owner.pathFinder.getPlanePathFromSkyToGate(skyPlaceIndex, gate);
			pathMeasures[2] = new PathMeasure(gatePath, false);
			pathLength[2] = pathMeasures[2].getLength();
		}

		// A holding plane retries for a sky slot. If none is free but landing is known, it skips
		// the sky and goes straight to the lamp-in blink.
		if (state == STATE_HOLD_ON_SKY) {
			skyPlaceIndex = owner.pathFinder.getSkyPlaceIndex(gate, this);
			if (skyPlaceIndex > -1) {
				nextState = STATE_WAIT_ON_SKY;

				Path skyPlacePath = owner.pathFinder.getPlanePathToSkyPlace(skyPlaceIndex);
				pathMeasures[0] = new PathMeasure(skyPlacePath, false);
				pathLength[0] = pathMeasures[0].getLength();
			} else {
				if (!StringUtil.isEmpty(data.getActualDateTime()) || !StringUtil.isEmpty(data.getFirstBaggageDateTime())) {
					skyPlaceIndex = owner.pathFinder.getPlaneDirection(gate) == 1 ? 0 : 3;
					nextState = STATE_MOVE_TO_LAMP_IN_BLINK;
					lampInIndex = owner.pathFinder.getLampInIndex(gate, this);

					Path lampInPath = owner.pathFinder.getPlanePathToLampIn(skyPlaceIndex, lampInIndex);
					pathMeasures[1] = new PathMeasure(lampInPath, false);
					pathLength[1] = pathMeasures[1].getLength();

					// The blink state lasts 3000 ms after this timeStamp in prepare, so an old
					// latest time makes the next prepare move on at once.
					if (!StringUtil.isEmpty(data.getLatestDateTime())) {
						timeStamp = TimeUtil.getTimeInMillis(data.getLatestDateTime());
					} else {
						timeStamp = TimeUtil.getTimeInMillis(data.getFirstBaggageDateTime());
					}
				}
			}
		}

		if (state == STATE_WAIT_ON_SKY) {
			if (!StringUtil.isEmpty(data.getActualDateTime()) || !StringUtil.isEmpty(data.getFirstBaggageDateTime())) {
				nextState = STATE_MOVE_TO_LAMP_IN_BLINK;
				// The sky slot is released before a lamp-in slot is claimed.
				owner.pathFinder.removeSkyPlaceIndex(this);

				lampInIndex = owner.pathFinder.getLampInIndex(gate, this);
				Path lampInPath = owner.pathFinder.getPlanePathToLampIn(skyPlaceIndex, lampInIndex);
				pathMeasures[1] = new PathMeasure(lampInPath, false);
				pathLength[1] = pathMeasures[1].getLength();

				if (!StringUtil.isEmpty(data.getLatestDateTime())) {
					timeStamp = TimeUtil.getTimeInMillis(data.getLatestDateTime());
				} else {
					timeStamp = TimeUtil.getTimeInMillis(data.getFirstBaggageDateTime());
				}
			}
		}

		if (state == STATE_WAIT_ON_LAMP_IN) {
			if (!StringUtil.isEmpty(data.getOnBlockDateTime()) || !StringUtil.isEmpty(data.getFirstBaggageDateTime())) {
				// move to gate
				nextState = STATE_MOVE_TO_GATE_BLINK;

				owner.pathFinder.removeLampInIndex(this);

				Path gatePath = owner.pathFinder.getPlanePathToGate(lampInIndex, gate);
				pathMeasures[2] = new PathMeasure(gatePath, false);
				pathLength[2] = pathMeasures[2].getLength();
			}
		}

		if (state == STATE_WAIT_ON_GATE) {
			if (!StringUtil.isEmpty(data.getOnBlockDateTime()) || !StringUtil.isEmpty(data.getFirstBaggageDateTime())) {
				long curTime = System.currentTimeMillis();
				// This uses the same gone rule as init: on-block time plus the gate leg plus the
				// gate wait.
				if (curTime > TimeUtil.getTimeInMillis(data.getOnBlockDateTime()) + lmoving_ani_time3 + lgone_wait_time) {
					// gone
					nextState = STATE_GONE_BLINK;
				}
			}
		}

		if (!bLampInReceived) {
			if (!StringUtil.isEmpty(data.getRampInOutTime())) {
				// A ramp time counts only while the plane is between the lamp-in blink and the
				// lamp-in wait. Setting blinkingTimer to now makes the next prepare() toggle at
				// once.
				if (state >= STATE_MOVE_TO_LAMP_IN_BLINK && state <= STATE_WAIT_ON_LAMP_IN) {
					bLampInReceived = true;
					blinkingTimer = owner.now;
				}
			}
		}
	}

	@Override
	public void prepare() {

		// passingTime is measured from timeStamp, which each state sets to the start of its own
		// phase.
		long passingTime = owner.now - timeStamp;

		// Short durations take effect as soon as a first-baggage time appears; prepare never
		// switches back to the defaults.
		if (hasFirstBagTime()) {
			setupFastMoveTime();
		}

		if (state == STATE_MOVE_TO_SKY) {
			// The distance grows in proportion to elapsed time: a 400 px path at 30 s of a 60 s
			// leg gives 200. Past the end, PathMeasure pins the distance to the path length.
			float step = (pathLength[0] * passingTime) / lmoving_ani_time2;
			pathMeasures[0].getPosTan(step, pos, tan);
			// The bitmap is centred on the path point, and the tangent angle rotates the icon
			// along its path.
			posX = (int) pos[0] - srcRect.width() / 2;
			posY = (int) pos[1] - srcRect.height() / 2;
			degree = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));
			if (passingTime > lmoving_ani_time2) {
				nextState = STATE_WAIT_ON_SKY;
			}
		} else if (state == STATE_WAIT_ON_SKY) {
			pathMeasures[0].getPosTan(pathLength[0], pos, tan);
			posX = (int) pos[0] - srcRect.width() / 2;
			posY = (int) pos[1] - srcRect.height() / 2;
			degree = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));
		} else if (state == STATE_MOVE_TO_LAMP_IN_BLINK) {

			if (blinkingTimer < owner.now) {
				blinker = !blinker;
				blinkingTimer = owner.now + BLINK_TIME;
			}

			// Blink states last 3000 ms, about six 500 ms toggles, before moving on.
			if (passingTime > 3000) {
				nextState = STATE_MOVE_TO_LAMP_IN;
				owner.pathFinder.removeSkyPlaceIndex(this);
			}
		} else if (state == STATE_MOVE_TO_LAMP_IN) {
			float step = (pathLength[1] * passingTime) / lmoving_ani_time;
			pathMeasures[1].getPosTan(step, pos, tan);
			posX = (int) pos[0] - srcRect.width() / 2;
			posY = (int) pos[1] - srcRect.height() / 2;
			degree = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));
			if (passingTime > lmoving_ani_time) {
				nextState = STATE_WAIT_ON_LAMP_IN;
			}
		} else if (state == STATE_WAIT_ON_LAMP_IN) {
			pathMeasures[1].getPosTan(pathLength[1], pos, tan);
			posX = (int) pos[0] - srcRect.width() / 2;
			posY = (int) pos[1] - srcRect.height() / 2;
			degree = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));
			if (passingTime > GONE_LAMP_IN_TIME) {
				nextState = STATE_MOVE_TO_GATE_BLINK;
			}
		} else if (state == STATE_MOVE_TO_GATE_BLINK) {

			if (blinkingTimer < owner.now) {
				blinker = !blinker;
				blinkingTimer = owner.now + BLINK_TIME;
			}

			if (passingTime > 3000) {
				nextState = STATE_MOVE_TO_GATE;

				// build the gate path if it has not been prepared yet
				owner.pathFinder.removeLampInIndex(this);
				if (pathMeasures[2] == null) {
					Path gatePath = owner.pathFinder.getPlanePathToGate(lampInIndex, gate);
					pathMeasures[2] = new PathMeasure(gatePath, false);
					pathLength[2] = pathMeasures[2].getLength();
				}
			}
		} else if (state == STATE_MOVE_TO_GATE) {
			float step = (pathLength[2] * passingTime) / lmoving_ani_time3;
			pathMeasures[2].getPosTan(step, pos, tan);
			posX = (int) pos[0] - srcRect.width() / 2;
			posY = (int) pos[1] - srcRect.height() / 2;
			degree = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));
			if (passingTime > lmoving_ani_time3) {
				nextState = STATE_WAIT_ON_GATE;
			}
		} else if (state == STATE_WAIT_ON_GATE) {
			pathMeasures[2].getPosTan(pathLength[2], pos, tan);
			posX = (int) pos[0] - srcRect.width() / 2;
			posY = (int) pos[1] - srcRect.height() / 2;
			degree = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));
		} else if (state == STATE_GONE_BLINK) {

			if (blinkingTimer < owner.now) {
				blinker = !blinker;
				blinkingTimer = owner.now + BLINK_TIME;
			}

			if (passingTime > 3000) {
				nextState = STATE_GONE;
			}
		}

		// This blink runs in any state until the seventh toggle and shares blinker and
		// blinkingTimer with the state blinks, so both toggle the same flag. It ends with blinker
		// true, which leaves the lamp-in outline shown steadily.
		if (bLampInReceived && !bLampInBlink) {
			if (blinkingTimer < owner.now) {
				blinker = !blinker;
				blinkingTimer = owner.now + BLINK_TIME;
				iLampInBlinkCount++;
			}

			if (iLampInBlinkCount > LAMP_IN_BLINK_COUNT) {
				bLampInBlink = true;
				blinker = true;
			}
		}

		if (bGateChanged && owner.now > showingOutlineTimeout)
			bGateChanged = false;

		// Screen rect = owner offset + position × zoom; for example, offset 10, posX 100 and zoom
		// 2 give a left edge of 210.
		dstRect.moveTo(owner.offsetX, owner.offsetY);
		dstRect.move(posX * owner.zoomRatio, posY * owner.zoomRatio);
		dstRect.size(srcRect.width() * owner.zoomRatio, srcRect.height() * owner.zoomRatio);
	}

	private boolean hasFirstBagTime() {
		if (!StringUtil.isEmpty(data.getFirstBaggageDateTime())) {
			return true;
		}
		return false;
	}

	private void setupFastMoveTime() {
		lgone_wait_time = 10000;
		lmoving_ani_time = 20000;
		lmoving_ani_time2 = 10000;
		lmoving_ani_time3 = 20000;
	}

	private void setupDefaultMoveTime() {
		lgone_wait_time = 120000;
		lmoving_ani_time = 120000;
		lmoving_ani_time2 = 60000;
		lmoving_ani_time3 = 60000;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// Nothing is drawn once gone. Names and the bubble are drawn after the plane so they sit
		// on top.
		if (state == STATE_GONE) {
			return;
		}

		drawPlane(canvas, paint);
		drawName(canvas, paint);
		drawGateChangeBubble(canvas, paint);
	}

	private void drawPlane(Canvas canvas, Paint paint) {
		paint.setAlpha(255);

		canvas.save();
		// The canvas is rotated about the plane's centre so the bitmap follows the heading;
		// restore undoes this for the later text.
		canvas.rotate(degree, dstRect.rect.centerX(), dstRect.rect.centerY());

		canvas.drawBitmap(plane, srcRect.rect, dstRect.rect, paint);

		// A gate change shows a steady outline, which overrides both blink outlines.
		if (bGateChanged) {
			canvas.drawBitmap(outline, srcRect.rect, dstRect.rect, null);
		} else {
			if ((state == STATE_MOVE_TO_LAMP_IN_BLINK || state == STATE_MOVE_TO_GATE_BLINK || state == STATE_GONE_BLINK) && blinker) {
				canvas.drawBitmap(outline, srcRect.rect, dstRect.rect, null);
			}

			if (bLampInReceived && (state >= STATE_MOVE_TO_LAMP_IN_BLINK) && (state <= STATE_WAIT_ON_LAMP_IN) && blinker) {
				canvas.drawBitmap(outline, srcRect.rect, dstRect.rect, null);
			}
		}

		canvas.restore();
	}

	private void drawGateChangeBubble(Canvas canvas, Paint paint) {
		if (bGateChanged == false) {
			return;
		}

		// The bubble sits right of the plane for lampInIndex below 4, with a small triangle
		// pointing back at it.
		boolean bRight = true;

		if (lampInIndex < 4) {
			bRight = true;
		} else {
			bRight = false;
		}

		String message = context.getString(R.string.arrival_welcome_change_gate);
		String message1 = "G" + oldGate;
		String message2 = "G" + gate;

		if (arrow == null) {
			arrow = ImageFactory.loadImage(context, R.drawable.p6_btn_back);
		}

		paint.setTextSize(16);

		int hMargin = 15;
		int vMargin = 15;

		// r first holds the bubble width, message width plus 2 × 15, and then becomes the right
		// edge: a 100 px message on the right side gives l = plane right + 15 and r = l + 130.
		float r = vMargin + paint.measureText(message) + vMargin;

		float l = bRight ? dstRect.right() + hMargin : dstRect.left() - hMargin - r;
		r += l;
		float y = dstRect.rect.centerY();

		float x = l + (r - l) / 2;

		paint.setARGB(153, 0, 0, 0);
		paint.setStyle(Paint.Style.FILL);

		RectF rectF = new RectF();
		// The bubble is 56 px tall and centred vertically on the plane.
		rectF.set(l, y - 28, r, y + 28);
		canvas.drawRoundRect(rectF, 8, 8, paint);

		Path arrowPath = new Path();
		if (bRight == true) {
			arrowPath.moveTo(l - 10, y);
			arrowPath.lineTo(l, y + 5);
			arrowPath.lineTo(l, y - 5);
		} else {
			arrowPath.moveTo(r + 10, y);
			arrowPath.lineTo(r, y + 5);
			arrowPath.lineTo(r, y - 5);
		}
		arrowPath.close();

		canvas.drawPath(arrowPath, paint);

		paint.setColor(0xFFFFFFFF);
		paint.setTextAlign(Align.CENTER);
		// Each text is drawn twice, 1 px apart, to thicken it. The old gate is right-aligned left
		// of centre, the arrow sits in the middle and the new gate is left-aligned on the right.
		canvas.drawText(message, x, y - 7, paint);
		canvas.drawText(message, x + 1, y - 7, paint);

		paint.setTextSize(18);
		paint.setColor(0xFFFFC000);
		paint.setTextAlign(Align.RIGHT);
		canvas.drawText(message1, x - 17, y + 17, paint);
		canvas.drawText(message1, x - 18, y + 17, paint);
		canvas.drawBitmap(arrow, x - 10, y, paint);
		paint.setTextAlign(Align.LEFT);
		canvas.drawText(message2, x + 16, y + 17, paint);
		canvas.drawText(message2, x + 16 + 1, y + 17, paint);
	}

	private void drawName(Canvas canvas, Paint paint) {
		if (bGateChanged) {
			// The gate-change colour takes priority over the per-type colour.
			paint.setColor(0xFFFF0216);
		} else {
			if (planeType == TYPE_BLUE) {
				paint.setColor(0xFF106698);
			} else if (planeType == TYPE_RED) {
				paint.setColor(0xFF925223);
			} else {
				paint.setColor(0xFFE58D00);
			}
		}

		int textSize = 22;
		if (owner.zoomRatio > 2) {
			textSize = 25;
		}
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.LEFT);

		// Only this sample is measured, so the label box and touch width are fixed, whatever the
		// actual names are.
		String name = "AB0000";
		float width = paint.measureText(name);
		float x = dstRect.rect.centerX() - width / 2;
		float b = dstRect.bottom() + 10;
		float r = x + width;
		// x position the names are drawn at; x/r bound the touch area
		float textX;

		// At the gate, the label side follows the heading, normalised to 0–360. From 315 to 45 the
		// label is right-aligned left of the plane, from 45 to 135 it sits above it, from 135 to
		// 225 it sits right of it, and otherwise below it. For example, -30 becomes 330, which
		// puts the label on the left.
		if (state == STATE_WAIT_ON_GATE || state == STATE_GONE_BLINK) {
			float nDegree = degree;
			if (nDegree < 0) {
				nDegree += 360;
			}
			if (nDegree >= 315 || nDegree < 45) {
				paint.setTextAlign(Align.RIGHT);
				r = dstRect.left() - 5;
				b = dstRect.rect.centerY();
				x = r - width;
				textX = r;
			} else {
				if (nDegree >= 45 && nDegree < 135) {
					b = dstRect.top();
				} else if (nDegree >= 135 && nDegree < 225) {
					x = dstRect.right() + 5;
					b = dstRect.rect.centerY();
					r = x + width;
				}
				textX = x;
			}
		} else if (state == STATE_WAIT_ON_LAMP_IN || state == STATE_MOVE_TO_GATE_BLINK) {
			int margin = 0;
			if (names.size() > 1) {
				// This centres the stack vertically: 3 names at size 22 give a margin of 22, so b
				// = centreY + 5 - 22.
				margin = (names.size() - 1) * textSize / 2;
			}
			b = dstRect.rect.centerY() + 5 - margin;

			if (lampInIndex < 4) {
				textX = dstRect.right() + 5;
				x = textX;
				r = textX + width;
			} else {
				paint.setTextAlign(Align.RIGHT);
				textX = dstRect.left() - 5;
				r = dstRect.right();
				x = textX - 5 - width;
			}
		} else {
			// For headings between 0 and 180 the label moves to the plane's top and lines stack
			// upward.
			if (degree > 0 && degree < 180) {
				b = dstRect.top();
			}
			textX = x;
		}

		float y = b;
		for (String id : names) {
			drawOutlineText(canvas, id, textX, y, paint);
			if (degree > 0 && degree < 180) {
				y -= textSize;
			} else {
				y += textSize;
			}
		}

		// After the loop y lies one line past the last name; swapping keeps b ≤ y so the touch
		// rect, padded by 10, is well-formed.
		if (b > y) {
			float t = b;
			b = y;
			y = t;
		}

		if (touchArea == null)
			touchArea = new DRect();
		touchArea.set(x - 10, b - 10, r + 10, y + 10);
	}

	private void drawOutlineText(Canvas canvas, String message, float x, float y, Paint paint) {
		// Four white copies offset around the text form a halo, then two copies 1 px apart in the
		// caller's colour, which is restored first, are drawn on top.
		int color = paint.getColor();

		paint.setColor(0xFFFFFFFF);
		canvas.drawText(message, x - 1, y - 1, paint);
		canvas.drawText(message, x + 2, y - 1, paint);

		canvas.drawText(message, x - 1, y + 1, paint);
		canvas.drawText(message, x + 2, y + 1, paint);

		paint.setColor(color);
		canvas.drawText(message, x, y, paint);
		canvas.drawText(message, x + 1, y, paint);
	}

	@Override
	public boolean onClick(int x, int y) {
		if (showingPopup) {
			owner.closePopup();
		} else {
			showingPopup = true;
			owner.addPopup(this);
		}
		return true;
	}

	@Override
	public void release() {
	}
}
