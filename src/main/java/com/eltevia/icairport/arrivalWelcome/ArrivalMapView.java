/*
 * Draws a live arrival map for one terminal and refreshes it about every 100 ms. Each frame draws,
 * in order, a map, a train (only for T1), planes and passengers keyed by flight id, a blind bitmap
 * strip and an optional popup. Setup is lazy: the first onDraw sizes zoom and offsets from the
 * view width, then asks the owning fragment for data. Each data update schedules the next request
 * 30 s later, which forms a polling loop. The update, draw and touch paths all share the planes
 * and passengers tables. Touch input supports one-finger panning, two-finger pinch zoom around the
 * finger midpoint, and press/release clicks that are hit-tested in the order popup, planes,
 * passengers, train, map.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.response.ArrivalWelcomeData.ArrivalWelcome;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ArrivalMapView extends View {

    /**
     * Delay in milliseconds (30 s) before the next data request; every exit of
     * updateArrivalWelcomeInfo posts one request with this delay.
     */
    final long REFRESH_TIME = 30000;

    public String terminal;

    // for movable
    private final int TOUCH_MODE_NONE = 0;
    private final int TOUCH_MODE_MOVE = 1;    // Change Surface
    private final int TOUCH_MODE_PINCH = 2;    // Zoom
    /**
     * Set to MOVE on ACTION_DOWN and to PINCH on ACTION_POINTER_DOWN, read on ACTION_MOVE, and
     * reset to NONE on up, pointer up or cancel.
     */
    int touchMode;
    /**
     * The drawer that accepted the last press; onRelease clicks only this same drawer, and it is
     * cleared at the end of every release.
     */
    Drawer pressedItem;

    /**
     * Wall-clock time taken once at the start of each onDraw, before any drawer runs.
     */
    public long now;

    /**
     * True after init and false once the first non-empty list has been applied.
     */
    public boolean bFirstView;

    protected MapDrawer mapDrawer;
    /**
     * Plane drawers keyed by getFimsId(); entries are added in updateArrivalWelcomeInfo and
     * removed in onDraw once they reach STATE_GONE.
     */
    protected Hashtable<String, PlaneDrawer> planes;
    /**
     * Passenger drawers keyed by the same id; they are created only through addPassenger, and
     * entries in STATE_GONE are skipped while drawing.
     */
    protected Hashtable<String, PassengerDrawer> passengers;
    protected PopupDrawer popupDrawer;
    public TrainDrawer trainDrawer;

    /**
     * The blind is drawn at its own height across the full view width, on top of planes and
     * passengers and below the popup.
     */
    private Rect blindSrc, blindDst;
    private Bitmap blind;
    /**
     * Guards init; release clears it, so the next onDraw runs init again.
     */
    private boolean bInit;

    public float mapWidth, mapHeight;
    public float zoomMapWidth, zoomMapHeight;
    public float offsetX, offsetY;
    /**
     * Lower bounds for offsetX and offsetY, applied in adjustOffset.
     */
    public float endOffsetX, endOffsetY;
    public float zoomRatio, zoomMax, zoomMin;

    public PathFinder pathFinder;

    Context context;
    Paint paint;

    ArrivalWelcomeFragment owner;

    public ArrivalMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrivalMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The only constructor that sets owner and terminal; init and onDraw read terminal, and owner
     * is where data is requested from.
     */
    public ArrivalMapView(Context context, ArrivalWelcomeFragment owner, String terminal) {
        super(context);
        this.owner = owner;
        this.terminal = terminal;
        Logger.d(terminal);
    }

    /**
     * Runs from the first onDraw rather than the constructor, so getWidth() already holds the
     * laid-out width used for zoom, offsets and the blind's width.
     */
    private void init() {
        Logger.d(">> init()");

        context = getContext();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTypeface(Typeface.MONOSPACE);

        blind = ImageFactory.loadImage(context, R.drawable.img_blind);
        blindSrc = new Rect(0, 0, blind.getWidth(), blind.getHeight());
        // The destination keeps the bitmap's height but stretches its width to the whole view.
        blindDst = new Rect(0, 0, getWidth(), blind.getHeight());
        pathFinder = new PathFinder(terminal);

        zoomMax = 5.f;
        // Scales by view width over 720: a 1080 px wide view gives 1.5, and then offsetX is -238 ×
        // 1.5 = -357.
        zoomRatio = getWidth() / 720.f;
        offsetX = -238 * zoomRatio;
        // For example, with dimen_40dp at 120 px and a ratio of 1.5, offsetY = (120 - 205) × 1.5 =
        // -127.5; adjustOffset snaps back to these same values at minimum zoom.
        offsetY = (context.getResources().getDimensionPixelSize(R.dimen.dimen_40dp) - 205) * zoomRatio;
        Logger.d(zoomRatio);
        Logger.d(offsetY);
        planes = new Hashtable<String, PlaneDrawer>();
        passengers = new Hashtable<String, PassengerDrawer>();

        Logger.d(terminal);
        mapDrawer = new MapDrawer(this, terminal);
        // trainDrawer exists only for T1, and onDraw, onPress and onRelease check the same
        // terminal condition before using it.
        if (terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            trainDrawer = new TrainDrawer(this);
        }
        // The starting ratio is the minimum, so the map can't be zoomed out past its width-fitted
        // size.
        zoomMin = zoomRatio;

        bFirstView = true;
        bInit = false;


        // The first data request; after this, each update schedules the next one.
        if (owner != null)
            owner.requestArrivalWelcomeList();
    }

    /**
     * Called at the top of every onDraw, so init runs once per bInit cycle.
     */
    private void prepare() {
        if (!bInit) {
            init();
            bInit = true;
        }
    }

    /**
     * Merges a fetched list into the plane and passenger drawers; each call posts exactly one
     * delayed request, so polling continues after empty responses or failures too.
     */
    public void updateArrivalWelcomeInfo(List<ArrivalWelcome> list) {
        Logger.d(">> updateArrivalWelcomeInfo()");

        if (list == null || list.isEmpty()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (owner != null)
                        owner.requestArrivalWelcomeList();
                }
            }, REFRESH_TIME);
            return;
        }

        // planes stays null until init has run on the first draw; data that arrives earlier is
        // dropped and fetched again after the delay.
        if (planes == null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (owner != null)
                        owner.requestArrivalWelcomeList();
                }
            }, REFRESH_TIME);
            return;
        }

        ArrivalWelcome arrivalWelcome;
        int typeAirline;
        PlaneDrawer plane;
        PassengerDrawer passenger;
        for (ArrivalWelcome item : list) {
            arrivalWelcome = item;
            String fimsId = arrivalWelcome.getFimsId();

            // A known plane gets its slave names added again and its state updated from the new
            // record.
            plane = planes.get(fimsId);
            if (plane != null) {
                addDrawer(arrivalWelcome.getSlaves(), plane, StringUtil.translateString(context, arrivalWelcome.getOrigin()), arrivalWelcome.getCarousel());
                plane.update(arrivalWelcome);
            } else {
                // Airline code "KE" maps to TYPE_BLUE, "OZ" to TYPE_RED, anything else to TYPE_NORMAL.
                // addPassenger uses the same mapping.
                if (item.getAirlineCode().equalsIgnoreCase("KE")) {
                    typeAirline = PlaneDrawer.TYPE_BLUE;
                } else if (item.getAirlineCode().equalsIgnoreCase("OZ")) {
                    typeAirline = PlaneDrawer.TYPE_RED;
                } else {
                    typeAirline = PlaneDrawer.TYPE_NORMAL;
                }
                // A new plane is initialised before names and updates are applied, and is stored
                // only after that.
                plane = new PlaneDrawer(ArrivalMapView.this, typeAirline, terminal);
                plane.init(item);
                addDrawer(arrivalWelcome.getSlaves(), plane, StringUtil.translateString(context, arrivalWelcome.getOrigin()), arrivalWelcome.getCarousel());
                plane.update(arrivalWelcome);
                planes.put(fimsId, plane);
            }

            // Passengers are only updated here, never created; addPassenger creates them.
            passenger = passengers.get(fimsId);
            if (passenger != null) {
                addDrawer(arrivalWelcome.getSlaves(), passenger, StringUtil.translateString(context, arrivalWelcome.getOrigin()), arrivalWelcome.getCarousel());
                passenger.update(arrivalWelcome);
            }
        }

        bFirstView = false;

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (owner != null)
                    owner.requestArrivalWelcomeList();
            }
        }, REFRESH_TIME);
    }

    /**
     * For each entry in slaves, adds its flight public id with the master's translated origin and
     * carousel to the drawer's names; a null or empty list does nothing, and only plane and
     * passenger drawers are handled.
     */
    private void addDrawer(ArrayList<ArrivalWelcome> slaves, Drawer drawer, String origin, String carousel) {
        if (slaves == null || slaves.size() <= 0) return;
        for (int i = 0; i < slaves.size(); i++) {

            if (drawer instanceof PlaneDrawer) {
                ((PlaneDrawer) drawer).addName(slaves.get(i).getFlightPublicId(), origin, carousel);
            } else if (drawer instanceof PassengerDrawer) {
                ((PassengerDrawer) drawer).addName(slaves.get(i).getFlightPublicId(), origin, carousel);
            }
        }
    }

    /**
     * A passenger is drawn and touchable only when it has a public id, an origin and a carousel. A
     * null drawer fails the check.
     */
    public boolean filtering(PassengerDrawer drawer) {
        if (drawer != null &&
                (!StringUtil.isEmpty(drawer.publicId) &&
                        (!StringUtil.isEmpty(drawer.origin) &&
                                (!StringUtil.isEmpty(drawer.flightCarousel)))))
            return true;
        else
            return false;
    }

    /**
     * Same rule as for passengers: a plane needs a public id, an origin and a carousel.
     */
    public boolean filtering(PlaneDrawer drawer) {
        if (drawer != null &&
                (!StringUtil.isEmpty(drawer.publicId) &&
                        (!StringUtil.isEmpty(drawer.origin) &&
                                (!StringUtil.isEmpty(drawer.flightCarousel)))))
            return true;
        else
            return false;
    }

    /**
     * When resume is true, opens a popup for the passenger stored under that id, which is the
     * existing one if it was already present.
     */
    public void addPassenger(ArrivalWelcome arrivalWelcome, boolean resume) {
        Logger.d(">> addPassenger() - %s", arrivalWelcome.getFlightPublicId());

        addPassenger(arrivalWelcome);
        if (resume) {
            PassengerDrawer pd = passengers.get(arrivalWelcome.getFimsId());
            addPopup(pd);
        }
    }

    public void addPassenger(ArrivalWelcome arrivalWelcome) {
        Logger.d(">> addPassenger() - %s", arrivalWelcome.getFlightPublicId());

        // Holds one passenger per id; a repeated call for the same id changes nothing.
        PassengerDrawer pd = passengers.get(arrivalWelcome.getFimsId());
        if (pd != null) return;

        int typeFlight;
        if (arrivalWelcome.getAirlineCode().equalsIgnoreCase("KE")) {
            typeFlight = PassengerDrawer.TYPE_BLUE;
        } else if (arrivalWelcome.getAirlineCode().equalsIgnoreCase("OZ")) {
            typeFlight = PassengerDrawer.TYPE_RED;
        } else {
            typeFlight = PassengerDrawer.TYPE_NORMAL;
        }

        pd = new PassengerDrawer(this, typeFlight);
        pd.init(arrivalWelcome);
        passengers.put(arrivalWelcome.getFimsId(), pd);
    }

    /**
     * Passes through to mapDrawer and does nothing before init has created it.
     */
    public void addEntrance(String gate, ArrayList<String> names, long timeout, int type, PassengerDrawer pd) {
        if (mapDrawer != null) {
            mapDrawer.addEntrance(gate, names, timeout, type, pd);
        }
    }

    public void removeEntrance(String gate, PassengerDrawer pd) {
        if (mapDrawer != null) {
            mapDrawer.removeEntrance(gate, pd);
        }
    }

    /**
     * Sets only nextState (not state) on each passenger in STATE_WAIT_FOR_TRAIN and adds it to the
     * train.
     */
    public void getOnTrain() {
        Enumeration<String> e = passengers.keys();
        String key;
        while (e.hasMoreElements()) {
            key = e.nextElement();
            PassengerDrawer pd = passengers.get(key);
            // waiting passengers board the train
            if (pd.state == PassengerDrawer.STATE_WAIT_FOR_TRAIN) {
                pd.nextState = PassengerDrawer.STATE_MOVE_ON_TRAIN;
                trainDrawer.addPassenger(pd);
            }
        }
    }

    /**
     * The mirror of getOnTrain: passengers in STATE_MOVE_ON_TRAIN get nextState
     * STATE_GET_OFF_TRAIN and are removed from the train.
     */
    public void getOffTrain() {
        Enumeration<String> e = passengers.keys();
        String key;
        while (e.hasMoreElements()) {
            key = e.nextElement();
            PassengerDrawer pd = passengers.get(key);
            // passengers on the train get off and move on
            if (pd.state == PassengerDrawer.STATE_MOVE_ON_TRAIN) {
                pd.nextState = PassengerDrawer.STATE_GET_OFF_TRAIN;
                trainDrawer.removePassenger(pd);
            }
        }
    }

    /**
     * Replaces any open popup, so at most one popup exists.
     */
    public void addPopup(Drawer drawer) {
        popupDrawer = new PopupDrawer(this, drawer);
    }

    /**
     * Clears showingPopup on every plane and passenger before dropping the popup, so no drawer
     * stays marked as showing one.
     */
    public void closePopup() {
        Iterator<PlaneDrawer> iPlane = planes.values().iterator();
        while (iPlane.hasNext()) {
            PlaneDrawer plane = iPlane.next();
            plane.showingPopup = false;
        }

        Iterator<PassengerDrawer> iPassenger = passengers.values().iterator();
        while (iPassenger.hasNext()) {
            PassengerDrawer pd = iPassenger.next();
            pd.showingPopup = false;
        }

        popupDrawer = null;
    }

    /**
     * Draws layers bottom to top, draws the popup after the canvas restore, and then schedules the
     * next frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        prepare();

        canvas.save();

        now = System.currentTimeMillis();

        mapDrawer.prepare();
        mapDrawer.draw(canvas, paint);

        if (terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {

            trainDrawer.prepare();
            trainDrawer.draw(canvas, paint);
            trainDrawer.postDraw();

        }

        // Iterates over a Hashtable key Enumeration, which is not fail-fast, so removing the
        // current plane inside the loop doesn't throw.
        Enumeration<String> e = planes.keys();
        Drawer drawer;
        String key;
        while (e.hasMoreElements()) {
            key = e.nextElement();
            drawer = planes.get(key);

            // Planes that fail filtering are neither drawn nor removed.
            if (!filtering((PlaneDrawer) drawer))
                continue;

            drawer.prepare();
            drawer.draw(canvas, paint);

            // aircraft finished, drop it
            if (drawer.state == PlaneDrawer.STATE_GONE) {
                drawer.release();
                planes.remove(key);
            }

            drawer.postDraw();
        }

		e = passengers.keys();
		while ( e.hasMoreElements() ) {
			key = e.nextElement();
			drawer = passengers.get( key );
			if ( !filtering((PassengerDrawer)drawer) )
				continue;

			// released passengers are no longer drawn
			if ( drawer.state != PassengerDrawer.STATE_GONE ) {
				drawer.prepare();
				drawer.draw( canvas, paint );
				drawer.postDraw();
			}
		}

        // Reloads the blind if it is null or recycled, so drawBitmap never gets a recycled bitmap.
        if (blind == null || blind.isRecycled()) {
            blind = null;
            blind = ImageFactory.loadImage(context, R.drawable.img_blind);
        }
        canvas.drawBitmap(blind, blindSrc, blindDst, paint);

        canvas.restore();

        if (popupDrawer != null)
            popupDrawer.prepare();

        if (popupDrawer != null)
            popupDrawer.draw(canvas, paint);

        // Schedules the next frame in 100 ms; because every draw does this, the view keeps
        // animating without outside invalidation.
        postInvalidateDelayed(100);
    }

    /**
     * Gesture state: the last single-finger point, the pinch midpoint as a fraction of the zoomed
     * map size, the finger spacing and the midpoint itself.
     */
    PointF lastPoint, distPoint;
    float distance;
    PointF centerPoint;

    /**
     * Returns true for ACTION_DOWN and ACTION_POINTER_DOWN so the gesture's later events keep
     * arriving; other actions end by passing to the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        action = action & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_DOWN) {
            if (lastPoint == null) lastPoint = new PointF();
            lastPoint.x = event.getX();
            lastPoint.y = event.getY();
            touchMode = TOUCH_MODE_MOVE;
            onPress((int) event.getX(), (int) event.getY());
            return true;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // The Euclidean distance between the first two pointers is the baseline for the pinch
            // ratio.
            float currDist = (float) Math.sqrt(((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)))
                    + ((event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1))));

            distance = currDist;
            if (centerPoint == null) centerPoint = new PointF();
            centerPoint.x = (event.getX(0) + event.getX(1)) / 2.0f;
            centerPoint.y = (event.getY(0) + event.getY(1)) / 2.0f;

            if (distPoint == null) distPoint = new PointF();
            // The midpoint as a fraction of the zoomed map: with offsetX -357, zoomMapWidth 1800
            // and midpoint x 543, (543 + 357) / 1800 = 0.5.
            distPoint.x = (centerPoint.x - offsetX) / zoomMapWidth;
            distPoint.y = (centerPoint.y - offsetY) / zoomMapHeight;

            touchMode = TOUCH_MODE_PINCH;
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (touchMode == TOUCH_MODE_MOVE) {
                // No panning at minimum zoom, because adjustOffset would snap the offsets straight
                // back.
                if (zoomMin == zoomRatio)
                    return true;

                float dx = event.getX() - lastPoint.x;
                float dy = event.getY() - lastPoint.y;

                offsetX += dx;
                offsetY += dy;

                adjustOffset();

                lastPoint.set(event.getX(), event.getY());

            } else if (touchMode == TOUCH_MODE_PINCH) {

                float distX = event.getX(0) - event.getX(1);
                float distY = event.getY(0) - event.getY(1);
                float currDist = (float) Math.sqrt((distX * distX) + (distY * distY));

                // Scales by the change in spacing and clamps to [zoomMin, zoomMax]; fingers moving
                // from 200 to 300 px at 1.5 give 2.25.
                zoomRatio = zoomRatio * currDist / distance;
                if (zoomRatio > zoomMax) zoomRatio = zoomMax;
                if (zoomRatio < zoomMin) zoomRatio = zoomMin;

                zoomMapWidth = mapWidth * zoomRatio;
                zoomMapHeight = mapHeight * zoomRatio;

                float currX = (event.getX(0) + event.getX(1)) / 2.0f;
                float currY = (event.getY(0) + event.getY(1)) / 2.0f;

                // Finds where the anchored map fraction now lands, then shifts the offsets so it
                // sits under the current midpoint and the map zooms around the fingers.
                float nowX = distPoint.x * (zoomMapWidth) + offsetX;
                float nowY = distPoint.y * zoomMapHeight + offsetY;

                offsetX += currX - nowX;
                offsetY += currY - nowY;

                {
                    // Rebases distance and anchor on this event, so each move applies only the
                    // change since the previous one.
                    distance = currDist;
                    centerPoint.x = (event.getX(0) + event.getX(1)) / 2.0f;
                    centerPoint.y = (event.getY(0) + event.getY(1)) / 2.0f;

                    distPoint.x = (centerPoint.x - offsetX) / zoomMapWidth;
                    distPoint.y = (centerPoint.y - offsetY) / zoomMapHeight;
                }

                adjustOffset();


            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Only ACTION_UP delivers a release or click; pointer up and cancel just end the
            // gesture, and cancel also drops the pressed item.
            touchMode = TOUCH_MODE_NONE;
            onRelease((int) event.getX(), (int) event.getY());
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            touchMode = TOUCH_MODE_NONE;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            touchMode = TOUCH_MODE_NONE;
            pressedItem = null;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Resets bInit so a later draw runs init again, and nulls owner so requests already posted
     * find no owner and stop the polling.
     */
    public void release() {
        ImageFactory.releaseAll();
        bInit = false;
        owner = null;
        if (mapDrawer != null) {
            mapDrawer.release();
        }
    }


    private void onPress(int screenX, int screenY) {
        // While a popup is open, only the popup and its drawer can be pressed; nothing under it is
        // hit-tested.
        if (popupDrawer != null) {
            popupDrawer.onPress(screenX, screenY);
            if (popupDrawer != null && popupDrawer.drawer.onPress(screenX, screenY)) {
                pressedItem = popupDrawer.drawer;
            }
            return;
        }

        Iterator<PlaneDrawer> iPlane = planes.values().iterator();
        while (iPlane.hasNext()) {
            PlaneDrawer drawer = iPlane.next();

            if (!filtering(drawer))
                continue;

            // The first plane that accepts the press wins; Hashtable iteration order is
            // unspecified.
            if (drawer.onPress(screenX, screenY)) {
                pressedItem = drawer;
                break;
            }
        }

        // Planes come before passengers, then the train, then the map.
        if (pressedItem != null)
            return;

        Iterator<PassengerDrawer> iPassenger = passengers.values().iterator();
        while (iPassenger.hasNext()) {
            PassengerDrawer drawer = iPassenger.next();

            if (!filtering(drawer))
                continue;

            if (drawer.onPress(screenX, screenY)) {
                pressedItem = drawer;
                break;
            }
        }

        if (pressedItem != null)
            return;

        if (terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            if (trainDrawer.onPress(screenX, screenY)) {
                pressedItem = trainDrawer;
            }
        }
        if (pressedItem != null)
            return;

        if (mapDrawer.onPress(screenX, screenY)) {
            pressedItem = mapDrawer;
        }
    }

    /**
     * A click fires only when the drawer that took the press also accepts the release.
     */
    private void onRelease(int screenX, int screenY) {
        if (popupDrawer != null) {
            // With a popup open, the popup's own release wins, then a click on its drawer, and a
            // release with nothing pressed closes the popup; any other case falls through to the
            // checks below.
            if (popupDrawer.onRelease(screenX, screenY)) {
                pressedItem = null;
                return;

            } else if (pressedItem == popupDrawer.drawer) {
                if (popupDrawer.drawer.onRelease(screenX, screenY)) {
                    popupDrawer.drawer.onClick(screenX, screenY);
                    pressedItem = null;
                    return;
                }
            } else if (pressedItem == null) {
                closePopup();
                return;
            }
        }

        Iterator<PlaneDrawer> iPlane = planes.values().iterator();
        while (iPlane.hasNext()) {
            PlaneDrawer drawer = iPlane.next();
            if (pressedItem == drawer) {
                if (drawer.onRelease(screenX, screenY)) {
                    drawer.onClick(screenX, screenY);
                    pressedItem = null;
                    break;
                }
            }
        }

        if (pressedItem == null)
            return;

        Iterator<PassengerDrawer> iPassenger = passengers.values().iterator();
        while (iPassenger.hasNext()) {
            PassengerDrawer drawer = iPassenger.next();
            if (pressedItem == drawer) {
                if (drawer.onRelease(screenX, screenY)) {
                    drawer.onClick(screenX, screenY);
                    pressedItem = null;
                    break;
                }
            }
        }

        if (pressedItem == null)
            return;

        if (terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            if (pressedItem == trainDrawer) {
                if (trainDrawer.onRelease(screenX, screenY)) {
                    pressedItem = null;
                }
            }
        }

        if (pressedItem == null)
            return;

        if (pressedItem == mapDrawer) {
            if (mapDrawer.onRelease(screenX, screenY)) {
                pressedItem = null;
            }
        }


        // Always cleared, so the next gesture starts with nothing pressed.
        pressedItem = null;
    }


    /**
     * Clamps offsetX to [endOffsetX, -200 × zoomRatio] and offsetY to [endOffsetY, 0]; the upper
     * bounds are applied first, so the lower bounds win if the two cross, and at minimum zoom the
     * offsets snap back to the values from init.
     */
    public void adjustOffset() {
        // At a zoomRatio of 1.5, offsetX can be no greater than -300.
        if (offsetX > -200 * zoomRatio) offsetX = -200 * zoomRatio;
        if (offsetY > 0.f) offsetY = 0.f;
        if (offsetX < endOffsetX) offsetX = endOffsetX;
        if (offsetY < endOffsetY) offsetY = endOffsetY;

        int appLogoHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
        if (zoomRatio == zoomMin) {
            offsetX = -238 * zoomRatio;
            offsetY = (appLogoHeight - 205) * zoomRatio;
        }
    }
}
