package com.eltevia.icairport.arrivalWelcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.ArrivalWelcomeData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class PassengerDrawer extends Drawer {

    final long WAIT_TIME = 2 * 60 * 1000;//2분의 대기시간
    final long WAIT_TIME_IN_MINUTE = 2;
    final long MOVING_ANI_TIME = 2 * 60 * 1000;//2분동안 이동
    final long MOVING_ANI_TIME_IN_MINUTE = 2;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BLUE = 1;
    public static final int TYPE_RED = 2;

    public static final int STATE_GET_OFF_PLANE = 1;
    public static final int STATE_MOVE_TO_TRAIN = 2;
    public static final int STATE_WAIT_FOR_TRAIN = 3;
    public static final int STATE_MOVE_ON_TRAIN = 4;
    public static final int STATE_GET_OFF_TRAIN = 5;
    public static final int STATE_MOVE_TO_IMMIGRATION = 6;
    public static final int STATE_WAIT_ON_IMMIGRATION = 7;
    public static final int STATE_MOVE_TO_PACKAGE = 8;
    public static final int STATE_WAIT_ON_PACKAGE = 9;
    public static final int STATE_MOVE_TO_ENTRANCE = 10;
    public static final int STATE_WAIT_ON_ENTRANCE = 11;
    public static final int STATE_HIDE = 12;
    public static final int STATE_GONE = 13;

    public ArrivalWelcomeData.ArrivalWelcome data;

    public String id;   //fimsId
    public ArrayList<String> names;   //flightPublicId
    public String publicId;   //,를 구분자로 이어붙임
    public String origin;   //,를 구분자로 이어붙임
    int gate;
    public String flightCarousel;
    DRect dstRect2;
    DRect dstRect3;

    ArrivalMapView owner;
    Context context;

    Bitmap passenger;
    Bitmap glow;
    PathMeasure pathMeasures[];
    float pathLength[];
    float pos[];
    int posX, posX2, posX3;
    int posY, posY2, posY3;
    long blinkingTimer;

    boolean blinker;
    boolean bBlinkable;

    int planeType;

    long onBlockTime;
    int carousel;
    long endingTime;

    final long BLINK_TIME = 500;
    final int BLINK_COUNT = 3;
    int blinkerCounter = 0;

    int iTrainWaitTime = 0;
    int iTrainMovingTime = 0;
    int iPassengerMovingSpeed = 0;
    int iImmigrationWaitTime = 0;
    int iPackageWaitTime = 0;
    int iTaxWaitTime = 0;
    int iLastBagCheckTime = 0;
    int iLastBagUnCheckTime = 0;

    long lgetOffPlane = 0;
    long lgetOffTrain = 0;
    long lmoveToImmigraion = 0;
    long lwaitOnImmigration = 0;
    long lmoveToPackage = 0;
    long lwaitOnPackage = 0;

    boolean bModified = false;

    public PassengerDrawer(ArrivalMapView owner, int type)
    {
        this.owner = owner;
        this.context = owner.getContext();
        this.planeType = type;
    }

    public void init(ArrivalWelcomeData.ArrivalWelcome data){
        Logger.d(">> init()");
        // Path slots: 0 plane to train (train gates only), 1 to immigration, 2 immigration to
        // belt, 3 belt to exit.
        pathMeasures = new PathMeasure[4];
        pathLength = new float[4];
        pos = new float[2];

        boolean isTrain = false;
        this.state = 0;

        // planeType indexes this three-entry array, so it must be TYPE_NORMAL, TYPE_BLUE or
        // TYPE_RED.
        passenger = ImageFactory.loadImage(context, (new int[]{R.drawable.icon_dot_normal,R.drawable.icon_dot_blue,R.drawable.icon_dot_red})[planeType]);
        glow = ImageFactory.loadImage(context, R.drawable.icon_dot_glow);

        srcRect = new DRect();
        srcRect.size(passenger.getWidth(), passenger.getHeight());//dot
        dstRect = new DRect();
        dstRect.set(srcRect);

        dstRect2 = new DRect();
        dstRect3 = new DRect();
        touchArea = new DRect();

        this.data = data;
        this.id = data.getFimsId();
        names = new ArrayList<>();
        names.add(data.getFlightPublicId());
        publicId = data.getFlightPublicId();
        origin = data.getOriginCode();
        flightCarousel = data.getCarousel();
        // A gate that is not a number throws NumberFormatException; gates 101 to 199 take the
        // train.
        gate = Integer.parseInt(data.getGate());

        if(!StringUtil.isEmpty(data.getOnBlockDateTime()))
            onBlockTime = TimeUtil.getTimeInMillis(data.getOnBlockDateTime());

        carousel = PathFinder.parseCarousel(data.getCarousel(), data.getExitDoor());

        if(gate > 100 && gate < 200) {
            isTrain = true;
        }

        // Durations must be set before the estimate and state choice below, which read them.
        setupAnimationTime();
        setupPassengerPath(isTrain);
        if(isNotFirstView(isTrain))
            return;

        long currentTime = System.currentTimeMillis();
        long estimatedTime = calculateMovingTime(currentTime, isTrain);

        if(hasFirstBagTime()) {
            changePassengerState();
        }
        else {
            initPassengerState(currentTime, estimatedTime);
        }
    }

    private void setupAnimationTime() {
        iTrainWaitTime = 1;
        iTrainMovingTime = 3;
        iPassengerMovingSpeed = 72;
        iImmigrationWaitTime = 1;
        iPackageWaitTime = 6;
        iTaxWaitTime = 1;

        iLastBagCheckTime = 21;

        iLastBagUnCheckTime = 30;

        lgetOffPlane = WAIT_TIME;
        lgetOffTrain = WAIT_TIME;
        lmoveToImmigraion = MOVING_ANI_TIME;
        lwaitOnImmigration = iImmigrationWaitTime * 60 * 1000;
        lmoveToPackage = MOVING_ANI_TIME;
        lwaitOnPackage = iPackageWaitTime * 60 * 1000;

        bModified = false;
    }

    private void setupPassengerPath(boolean isTrain) {

        int carIdx;
        Path path;

        if(isTrain) {
            path = owner.pathFinder.getPassengerPathForTrain(gate);
            pathMeasures[0] = new PathMeasure(path, false);
            pathLength[0] = pathMeasures[0].getLength();

            path = owner.pathFinder.getPassengerPathOffTrainAndToImmigration(data.getExitDoor(), carousel);
            pathMeasures[1] = new PathMeasure(path, false);
            pathLength[1] = pathMeasures[1].getLength();
        } else {
            carIdx = owner.pathFinder.getPassengerIndexForGate(gate);
            int immIdx = owner.pathFinder.getPassengerImmigrationIndex(carousel);
            path = owner.pathFinder.getPassengerPath(carIdx, immIdx, true);
            pathMeasures[1] = new PathMeasure(path, false);
            pathLength[1] = pathMeasures[1].getLength();
        }

        int immIdx = owner.pathFinder.getPassengerImmigrationIndex(carousel);
        int pkgIdx = owner.pathFinder.getPassengerPackageIndex(carousel);
        path = owner.pathFinder.getPassengerPath(immIdx, pkgIdx);
        pathMeasures[2] = new PathMeasure(path, false);
        pathLength[2] = pathMeasures[2].getLength();

        pkgIdx = owner.pathFinder.getPassengerPackageIndex(carousel);
        int exitIdx = owner.pathFinder.getPassengerEntranceIndex(data.getExitDoor());
        path = owner.pathFinder.getPassengerPath(pkgIdx, exitIdx, false);
        pathMeasures[3] = new PathMeasure(path, false);
        pathLength[3] = pathMeasures[3].getLength();
    }

    private boolean isNotFirstView(boolean isTrain) {
        // After the first view, new passengers skip the time estimate and start at the first
        // stage, timeStamp now. They advance one stage if on-block + 2 min has already passed.
        if( false == owner.bFirstView){
            timeStamp = owner.now;
            if(isTrain) {
                state = STATE_GET_OFF_PLANE;
                nextState = state;
            }
            else {
                state = STATE_GET_OFF_TRAIN;
                nextState = state;
            }
            checkPassengerFirstMovingTime(owner.now);
            return true;
        }
        return false;
    }

    /**
     * Returns on-block time plus the whole walk in minutes: 1 + 2 + 2 + 6 + 2 + 1 + 2 + 2 = 18,
     * plus 3 + 1 + 2 + 2 = 8 more for train gates, 26 in all.
     */
    private long calculateMovingTime(long currentTime, boolean isTrain) {

        // 기본시간 : Taxi Wait Time + Passenger Moving Time + Passenger Moving Time + Package Wait Time
        //                   + Passenger Moving Time + Immigration Wait Time + Passenger Moving Time + Passenger Moving Time

        //TODO Train 대기 이동시간 고려
        long passengerMovingTime = iTaxWaitTime + WAIT_TIME_IN_MINUTE + MOVING_ANI_TIME_IN_MINUTE
                + iPackageWaitTime + MOVING_ANI_TIME_IN_MINUTE
                + iImmigrationWaitTime + MOVING_ANI_TIME_IN_MINUTE + MOVING_ANI_TIME_IN_MINUTE;

        if(isTrain) {
            //TODO passenger 의 gate 위치를 파악해서 gate 별 시간 조정 필요
            passengerMovingTime += (iTrainMovingTime + iTrainWaitTime + WAIT_TIME_IN_MINUTE + MOVING_ANI_TIME_IN_MINUTE);
        }

        // If the on-block time was empty, onBlockTime is still 0. Without a first-baggage time,
        // initPassengerState then sees the estimate long past and marks the passenger GONE.
        long estimatedTime = onBlockTime + passengerMovingTime * 60 * 1000;

        return estimatedTime;
    }

    private void checkPassengerFirstMovingTime(long currenttime) {
        if((state == STATE_GET_OFF_PLANE || state == STATE_GET_OFF_TRAIN)) {
            if(!StringUtil.isEmpty(data.getOnBlockDateTime())) {
                //현재시간이 onblock 시간 후(+2분) 이면 다음 상태로 이동
                if((TimeUtil.getTimeInMillis(data.getOnBlockDateTime()) + WAIT_TIME) < currenttime) {
                    if(state == STATE_GET_OFF_PLANE) {
                        nextState = STATE_MOVE_TO_TRAIN;
                    }
                    else {
                        nextState = STATE_MOVE_TO_IMMIGRATION;
                    }
                }
            }
        }
    }

    /**
     * Walks backwards from the estimated end, subtracting each stage's length. The first stage
     * whose start is already past becomes current, and its start becomes timeStamp, so prepare()
     * resumes partway through it.
     */
    private void initPassengerState(long currentTime, long estimatedTime) {
        Logger.d(">> initPassengerState()");
        if (currentTime > estimatedTime) {
            // After the whole walk the flight stays listed at its exit for 30 minutes, or 21 when
            // a last-baggage time exists, and is then GONE.
            endingTime = estimatedTime + iLastBagUnCheckTime * 60 * 1000;
            if (!StringUtil.isEmpty(data.getLastBaggageDateTime())) {
                endingTime = estimatedTime + iLastBagCheckTime * 60 * 1000;
            }

            if (currentTime > endingTime) {
                state = STATE_GONE;
                nextState = STATE_GONE;
                return;
            }
            state = STATE_HIDE;
            nextState = STATE_HIDE;
            owner.addEntrance(data.getExitDoor(), names, endingTime, planeType, this);
            return;
        }

        estimatedTime -= iTaxWaitTime * 60 * 1000;
        if (currentTime > estimatedTime) {
            state = STATE_WAIT_ON_ENTRANCE;
            nextState = STATE_WAIT_ON_ENTRANCE;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= WAIT_TIME;
        if (currentTime > estimatedTime) {
            state = STATE_MOVE_TO_ENTRANCE;
            nextState = STATE_MOVE_TO_ENTRANCE;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= iPackageWaitTime * 60 * 1000;
        if (currentTime > estimatedTime) {
            state = STATE_WAIT_ON_PACKAGE;
            nextState = STATE_WAIT_ON_PACKAGE;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= MOVING_ANI_TIME;
        if (currentTime > estimatedTime) {
            state = STATE_MOVE_TO_PACKAGE;
            nextState = STATE_MOVE_TO_PACKAGE;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= iImmigrationWaitTime * 60 * 1000;
        if (currentTime > estimatedTime) {
            state = STATE_WAIT_ON_IMMIGRATION;
            nextState = STATE_WAIT_ON_IMMIGRATION;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= MOVING_ANI_TIME;
        if (currentTime > estimatedTime) {
            state = STATE_MOVE_TO_IMMIGRATION;
            nextState = STATE_MOVE_TO_IMMIGRATION;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= MOVING_ANI_TIME;
        if (currentTime > estimatedTime) {
            state = STATE_GET_OFF_TRAIN;
            nextState = STATE_GET_OFF_TRAIN;
            timeStamp = estimatedTime;
            return;
        }

        // Gates outside 101 to 199 have no train leg, so any earlier point is clamped to GET_OFF_TRAIN.
        if (gate <= 100 || gate >= 200) {
            state = STATE_GET_OFF_TRAIN;
            nextState = STATE_GET_OFF_TRAIN;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= iTrainMovingTime * 60 * 1000;
        if (currentTime > estimatedTime) {
            state = STATE_MOVE_ON_TRAIN;
            nextState = STATE_MOVE_ON_TRAIN;
            timeStamp = estimatedTime;
            // A passenger found mid-ride is registered with the train drawer; prepare() returns
            // early and draw() skips it in this state.
            owner.trainDrawer.addPassenger(this);
            return;
        }

        estimatedTime -= iTrainWaitTime * 60 * 1000;
        if (currentTime > estimatedTime) {
            state = STATE_WAIT_FOR_TRAIN;
            nextState = STATE_WAIT_FOR_TRAIN;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= MOVING_ANI_TIME;
        if (currentTime > estimatedTime) {
            state = STATE_MOVE_TO_TRAIN;
            nextState = STATE_MOVE_TO_TRAIN;
            timeStamp = estimatedTime;
            return;
        }

        estimatedTime -= MOVING_ANI_TIME;
        state = STATE_GET_OFF_PLANE;
        nextState = STATE_GET_OFF_PLANE;
        timeStamp = estimatedTime;
        // Only the on-block check can move a passenger on from GET_OFF_PLANE at once.
        checkPassengerFirstMovingTime(currentTime);
    }

    public void addName(String publicId, String origin, String flightCarousel) {
        // Duplicate or empty flight ids are ignored, which keeps names and the comma-joined
        // publicId, origin and carousel strings in the same order.
        if (!StringUtil.isEmpty(publicId) && names.indexOf(publicId) == -1) {
            names.add(publicId); // 항공편 명
            this.publicId += "," + publicId; // 항공편 명
            this.origin += "," + origin;
            this.flightCarousel += "," + flightCarousel;
        }
    }

    public void update(ArrivalWelcomeData.ArrivalWelcome data)
    {
        this.data = data;

        int newCarousel = PathFinder.parseCarousel(data.getCarousel(), data.getExitDoor());

        if( carousel != newCarousel){
            //carousel 이 바뀌면 immigration ~ package, package ~ exit 패스 다시 계산

            int oldCarousel = carousel;

            carousel = newCarousel;
            // The new immigration-to-belt path still starts from the immigration point of the
            // previous carousel.
            int immIdx = owner.pathFinder.getPassengerImmigrationIndex(oldCarousel);
            int pkgIdx = owner.pathFinder.getPassengerPackageIndex(carousel);
            Path path = owner.pathFinder.getPassengerPath(immIdx, pkgIdx);
            pathMeasures[2] = new PathMeasure(path, false);
            pathLength[2] = pathMeasures[2].getLength();

            pkgIdx = owner.pathFinder.getPassengerPackageIndex(carousel);
            int exitIdx = owner.pathFinder.getPassengerEntranceIndex(data.getExitDoor());
            path = owner.pathFinder.getPassengerPath(pkgIdx, exitIdx, false);
            pathMeasures[3] = new PathMeasure(path, false);
            pathLength[3] = pathMeasures[3].getLength();

            // A passenger already waiting at the old belt is sent walking from the old belt to the
            // new one over path 2.
            if(state == STATE_WAIT_ON_PACKAGE){
                // 이전 package 에서 새 package 로 이동
                int oldPkgidx = owner.pathFinder.getPassengerPackageIndex(oldCarousel);
                int newPkgidx = owner.pathFinder.getPassengerPackageIndex(carousel);
                Path pkgToPkg = owner.pathFinder.getPassengerPath(oldPkgidx, newPkgidx);
                pathMeasures[2] = new PathMeasure(pkgToPkg, false);
                pathLength[2] = pathMeasures[2].getLength();
                nextState = STATE_MOVE_TO_PACKAGE;
            }
        }

        // endingTime is only filled in once, the first time a last-baggage time arrives.
        if(endingTime == 0 && !StringUtil.isEmpty(data.getLastBaggageDateTime())) {
            endingTime = TimeUtil.getTimeInMillis(data.getLastBaggageDateTime()) + iLastBagCheckTime * 60 * 1000;
        }
    }

    /**
     * 게이트 위치(concourse / terminal)에 따라 화물까지 도달하는 시간
     * @return 화물까지 도달하는 예측 시간
     */
    private long getReachTimeToPackage() {
        long reachTimeToPackage;

        if (gate > 100) { // concourse
            // Fixed walk time from the gate to the belt: 10 min for gates above 100, 3 min
            // otherwise.
            reachTimeToPackage = 600000; // 10m (concourse)
        }
        else {
            reachTimeToPackage = 180000; // 3m (terminal)
        }

        return reachTimeToPackage;
    }

    /**
     * first baggage 시간이 수신되었을 때, Passenger 의 상태 확인을 통해 수동으로 상태변경하는 함수
     */
    private void changePassengerState() {

        int blickAdjustMin = -3; // (초기값 : -180000)

        long timeGap = getReachTimeToPackage(); // 화물까지 도달 시간
        // 사용자 runtime에서 지나간 내리는 시간 포함
        timeGap += TimeUtil.getTimeInMillis(data.getFirstBaggageDateTime()) - owner.now;

        if (gate > 100) { // concourse
            if (gate >= 200 && timeGap >= 660000L) {
                // Gates outside 101 to 199 have no train leg, so any earlier point is clamped to GET_OFF_TRAIN.
                state = nextState = STATE_GET_OFF_TRAIN; // 초기화
                blickAdjustMin = -13;
            }
            else if (timeGap >= 1140000L && timeGap < 1260000L) {
                // (현재 시간에서 코스별 보행자가 화물까지 이동하는 고정시간) 을 뺀 남은시간이 ~ 대 안에 있을 경우
                state = nextState = STATE_GET_OFF_PLANE; // 초기화
                blickAdjustMin = -21;
            }
            else if (timeGap >= 1020000L && timeGap < 1140000L) {
                state = nextState = STATE_MOVE_TO_TRAIN; // 초기화
                blickAdjustMin = -19;
            }
            else if (timeGap >= 960000L && timeGap < 1020000L) {
                state = nextState = STATE_WAIT_FOR_TRAIN; // 초기화
                blickAdjustMin = -17;
            }
            else if (timeGap >= 780000L && timeGap < 960000L) {
                // 780000L = 13m * 60s * 1000s
                // 960000L = 16m * 60s * 1000s
                state = nextState = STATE_MOVE_ON_TRAIN; // 초기화
                owner.trainDrawer.addPassenger(this);
                blickAdjustMin = -16;
            }
            else if (timeGap >= 660000L && timeGap < 780000L) {
                // 660000L = 11m * 60s * 1000s
                // 780000L = 13m * 60s * 1000s
                state = nextState = STATE_GET_OFF_TRAIN; // 초기화
                blickAdjustMin = -13;
            }
            else if (timeGap >= 540000L && timeGap < 660000L) {
                // 540000L = 9m * 60s * 1000s
                // 660000L = 11m * 60s * 1000s
                state = nextState = STATE_MOVE_TO_IMMIGRATION; // 초기화
                blickAdjustMin = -11;
            }
            else if (timeGap >= 120000L && timeGap < 540000L) {
                // 120000L = 2m * 60s * 1000s
                // 540000L = 9m * 60s * 1000s
                state = nextState = STATE_WAIT_ON_IMMIGRATION; // 초기화
                lwaitOnImmigration = 420000L; // 9m - 2m
                blickAdjustMin = -9;
            }
            else if (timeGap >= 1260000L) {
                state = nextState = STATE_GET_OFF_PLANE; // 초기화
                blickAdjustMin = -21;
            }
            else {
                // Outside every band the state is left as it was and the offset is 0, so timeStamp
                // becomes now + timeGap.
                blickAdjustMin = 0;
            }
        }
        else { // terminal
            if (timeGap >= 180000L) {
                // 180000L = 3m * 60s * 1000s
                lwaitOnImmigration = 60000L; // 요정대기 시간 관련 수정 (stage starts 3m before the belt: 1m wait, 2m move)
                state = nextState = STATE_WAIT_ON_IMMIGRATION; // 초기화
            }
            else if (timeGap >= 120000L && timeGap < 180000L) {
                // 120000L = 2m * 60s * 1000s
                // 180000L = 3m * 60s * 1000s
                lwaitOnImmigration = timeGap - 120000L; // 요정대기 시간 관련 수정
                state = nextState = STATE_WAIT_ON_IMMIGRATION; // 초기화
            }
            else {
                blickAdjustMin = 0;
            }
        }

        // This block runs after the gate-based one and overrides it whenever timeGap is under 2
        // minutes; at 2 minutes or more it changes nothing.
        if (StringUtil.isEmpty(data.getCarousel()) || !data.getCarousel().startsWith("D")) {
            // IB
            // Carousel 정보가 없거나 D(D-01, D-02, D-03)가 아닐 경우
            if (timeGap >= 0 && timeGap < 120000L) {
                // 화물 이동 시간이 남아있으므로 move_to_packet 으로,
                // 2분대로 줄어드는 시간 동안 package 로 이동하기 위해 마이너스 값이 소요 시간을 뺌
                state = nextState = STATE_MOVE_TO_PACKAGE;
                blickAdjustMin = -2;
            }
            else if (timeGap >= -360000L && timeGap < 0) {
                // 현재 시간이 남은 시간보다 크면서, No Carousel 일 경우 wait_on_package
                state = nextState = STATE_WAIT_ON_PACKAGE;
                blickAdjustMin = 0;
            }
            else if (timeGap >= -480000L && timeGap < -360000L) {
                state = nextState = STATE_MOVE_TO_ENTRANCE;
                blickAdjustMin = 6;
            }
            else if (timeGap >= -540000L && timeGap < -480000L) {
                state = nextState = STATE_WAIT_ON_ENTRANCE;
                blickAdjustMin = 8;
            }
            else if (timeGap < -540000L) {
                // More than 9 minutes past the point of reaching the belt: the dot is hidden and
                // the flight is listed at its exit.
                state = nextState = STATE_HIDE;
                addEntranceList();
                blickAdjustMin = 9;
            }
        }
        else {
            // D
            // Carousel 정보가 D일 경우
            if (timeGap >= 0 && timeGap < 120000L) {
                // 화물 이동 시간이 남아있으므로 move_to_packet 으로,
                // 2분대로 줄어드는 시간 동안 package 로 이동하기 위해 마이너스 값이 소요 시간을 뺌
                state = nextState = STATE_MOVE_TO_PACKAGE;
                blickAdjustMin = -2;
            }
            else if (timeGap >= -360000L && timeGap < 0) {
                // 현재 시간이 남은 시간보다 크면서, D번대 Carousel 일 경우 wait_on_package
                state = nextState = STATE_WAIT_ON_PACKAGE;
                // 예외 case
                if(data.getCarousel().length() == 0){ //다음 walk로 가야함 원하는 링크로 가는데 carousel 정보가 없기에 넘어감.
                    state = nextState = STATE_HIDE;
                    addEntranceList();
                }
                blickAdjustMin = 0;
            }
            else if (timeGap < -360000L) {
                // D belts skip the walk to the exit, so anything beyond 6 minutes late is hidden
                // straight away.
                state = nextState = STATE_HIDE;
                addEntranceList();
                blickAdjustMin = 6;
            }
        }

        // Stage start = now + timeGap + blickAdjustMin minutes. Example: concourse gate with the
        // first bag due in 5 min gives timeGap 10 + 5 = 15 min (900000), so MOVE_ON_TRAIN with
        // -16, and timeStamp = now - 1 min, one minute into the 3-minute ride.
        this.timeStamp = blickAdjustMin * 60 * 1000 + owner.now + (timeGap); // 애니메이션 기준 시간
        // Marks the times as corrected so prepare() does not run modifyMoveTime() again.
        bModified = true;
    }

    private boolean hasFirstBagTime() {
        return !StringUtil.isEmpty(data.getFirstBaggageDateTime());
    }

    private void modifyConcourseGetOffTrainTime(long userWaitTime) {
        if(userWaitTime > 240000) { // 화물 첫 도착 잔여시간이 4분 초과일 경우
            // The 9 ms floor only applies when the remaining time is 1 to 8 ms over 4 minutes;
            // otherwise secondMoving is the time left after the two 2-minute moves.
            long secondMoving = ((userWaitTime - 240000) < 9 ? 9 : (userWaitTime - 240000));

            // 내리는 시간 : 대기 시간 = 2 : 7
            this.lgetOffTrain = secondMoving * 200 / 900;
            this.lwaitOnImmigration = secondMoving - this.lgetOffTrain;

            this.lmoveToImmigraion = MOVING_ANI_TIME;
            this.lmoveToPackage = MOVING_ANI_TIME;
        }
        else { // 화물 첫 도착 잔여시간이 4분 이하일 경우
            this.lgetOffTrain = 1000;
            this.lwaitOnImmigration = 1000;
            // 남은 시간을 두 이동 애니메이션에 반씩 배정
            this.lmoveToPackage = this.lmoveToImmigraion = userWaitTime / 2;
        }
    }

    private void modifyConcourseMoveToImmigrationTime(long userWaitTime) {
        this.lgetOffTrain = 100;

        if(userWaitTime > 240000) { // 화물 첫 도착 잔여시간이 4분 초과일 경우
            this.lwaitOnImmigration = userWaitTime - 240000; // 나머지 시간을 대기로 적용
        }
        else { // 화물 첫 도착 잔여시간이 4분 이하일 경우
            this.lwaitOnImmigration = 1000;
            this.lmoveToPackage = this.lmoveToImmigraion = userWaitTime / 2;
        }
    }

    /**
     * first baggage 시간이 갱신되었을 때, Passenger 의 상태 확인을 통한 동적 animation
     * 제어를 수행하는 함수 (concourse)
     * @param time 수신된 first baggage 도착시간
     */
    private void modifyConcourseMoveTime(long time) {

        // Time left until the passenger should reach the belt, measured from now; timeStamp was
        // just reset to now in modifyMoveTime().
        long userWaitTime = (time + getReachTimeToPackage()) - owner.now; // 사용자 첫 화물 도착 잔여시간 및 애니메이션 잔여시간
        if (userWaitTime > 0) {
            // Train-related states and the exit states are not matched here and keep their
            // durations.
            switch(state) {
                case STATE_GET_OFF_TRAIN:
                    this.modifyConcourseGetOffTrainTime(userWaitTime);
                    break;

                case STATE_MOVE_TO_IMMIGRATION:
                    this.modifyConcourseMoveToImmigrationTime(userWaitTime);
                    break;

                case STATE_WAIT_ON_IMMIGRATION:
                    this.modifyWaitOnImmigrationTime(userWaitTime);
                    break;

                case STATE_MOVE_TO_PACKAGE:
                    this.modifyMoveToPackageTime(userWaitTime);
                    break;
            }
        }
        else { // 첫 화물 도착 잔여시간이 지남
            this.decreasePackageWaitTime(userWaitTime);
        }
     }

    /**
     * first baggage 시간이 수신되었을 때 애니메이션의 wait_on_passage 시간
     * 재계산하는 함수
     * @param time 수신된 first baggage 도착시간
     */
    private void modifyWaitOnPackageTime(long time) {
        // The wait at the belt is counted from the first-bag time and lasts the reach time, so it
        // ends reach time after the bag.
        this.timeStamp = time;
        this.lwaitOnPackage = getReachTimeToPackage(); // 화물까지 도달 시간을 wait_on_package로
    }

    /**
     * 불가능한 조건과 가능할 만한 조건으로 나뉘는 후처리 넣어야 한다.
     */
    private boolean isCheckStateToWaitPackage() {
        // Corrections are applied only once, and only between leaving the train (5) and waiting at
        // the belt (9); this relies on the numeric order of the STATE_ constants.
        if (bModified) {
            return false;
        }
        else if (state >= STATE_GET_OFF_TRAIN && state <= STATE_WAIT_ON_PACKAGE) { // 내리는 시간(5) - package 화물 대기장소(9) 까지
            return true;
        }
        return false;
    }

    private boolean isCheckBlinkState() {
        // Relies on the numeric order of the STATE_ constants: from leaving the plane (1) up to
        // moving to the belt (8).
        if (state >= STATE_GET_OFF_PLANE && state <= STATE_MOVE_TO_PACKAGE) { // 비행기에서 내리는 시간(1) - package 로 이동(8) 까지
            return true;
        }
        return false;
    }

    private void blinkReceivedFirstBagTime() {
        if (hasFirstBagTime()) { // first baggage 시간이 수신됨
            // Once the counter reaches BLINK_COUNT the glow is held on instead of toggling.
            if (blinkerCounter >= BLINK_COUNT) { // 이미 3번이상 이나 깜빡였음.
                blinker = true;
                return;
            }
            boolean wasBlinking = blinker;
            changeBlickState();
            if (blinker && !wasBlinking){
                if (blinkerCounter < BLINK_COUNT) { // 현재 3번 미만 깜빡 중
                    blinkerCounter++;
                }
            }
        }
    }

    private void changeBlickState() {
        //도착해서도 계속 깜빡임.
        bBlinkable = true;
        // Toggles the glow at most once per BLINK_TIME (500 ms) of map time.
        if (blinkingTimer < owner.now) {
            blinker = !blinker;
            blinkingTimer = owner.now + BLINK_TIME;
        }
    }

    /**
     * first baggage 시간이 수신되었을 때-현재시간 < 첫화물도착시간 -> 애니메이션 교정
     */
    private void modifyMoveTime() {
        if (hasFirstBagTime()) {
            long time = TimeUtil.getTimeInMillis(data.getFirstBaggageDateTime()); // 수신된 first baggage 도착시간
            bModified = true;
            timeStamp = owner.now;

            if (state == STATE_WAIT_ON_PACKAGE) {
                modifyWaitOnPackageTime(time);
            }
            else {
                if (gate > 100) { // concourse
                    modifyConcourseMoveTime(time);
                }
                else { // terminal
                    modifyTerminalMoveTime(time);
                }
            }
        }
    }

    /**
     * 자동변경된 lastBaggage 시간으로 carousel 에 대해 해당 시간에 대한 entrance 처리
     */
    private void addEntranceList() {
        // The listing at the exit is timed from now, not from the baggage times: 30 minutes, or 21
        // with a last-baggage time.
        endingTime = owner.now + iLastBagUnCheckTime * 60 * 1000;
        if (!StringUtil.isEmpty(data.getLastBaggageDateTime())) {
            endingTime = owner.now + iLastBagCheckTime * 60 * 1000;
        }
        owner.addEntrance(data.getExitDoor(), names, endingTime, planeType, this);
    }

    private void removeEntranceList() {
        owner.removeEntrance(data.getExitDoor(), this);
    }

    @Override
    public void prepare()
    {
        // Elapsed ms in the current stage. Each branch only sets nextState and leaves state
        // unchanged.
        long elapsedTime = owner.now - timeStamp;
        posY3 = posY2 = posX3 = posX2 = 0;
        bBlinkable = true;

        if (isCheckBlinkState()) {
            blinkReceivedFirstBagTime();
        } // first baggage 수신 후 blinking 처리

        if (isCheckStateToWaitPackage()) {
            modifyMoveTime();
            elapsedTime = owner.now - timeStamp;
        } // 후처리 - 사용자 애니메이션 리컨트롤 애니메이션

        if(state == STATE_GET_OFF_PLANE) {
            pathMeasures[0].getPosTan(0, pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;

            if(elapsedTime > lgetOffPlane) {
                nextState = STATE_MOVE_TO_TRAIN;
            }
        }
        else if(state == STATE_MOVE_TO_TRAIN) {
            // Distance grows linearly with elapsed time. Example: path length 300 after 60000 of
            // 120000 ms gives 150. PathMeasure clamps to the path ends, so the two trailing dots 5
            // and 10 units behind start stacked on the head.
            float moved = elapsedTime * pathLength[0] / MOVING_ANI_TIME;
            pathMeasures[0].getPosTan(moved, pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;

            pathMeasures[0].getPosTan(moved - 5, pos, null);
            posX2 = (int) pos[0] - srcRect.width() / 2;
            posY2 = (int) pos[1] - srcRect.height() / 2;

            pathMeasures[0].getPosTan(moved - 5 * 2, pos, null);
            posX3 = (int) pos[0] - srcRect.width() / 2;
            posY3 = (int) pos[1] - srcRect.height() / 2;

            if(elapsedTime > MOVING_ANI_TIME) {
                nextState = STATE_WAIT_FOR_TRAIN;
            }
        }
        else if(state == STATE_WAIT_FOR_TRAIN) {
            // No timer here; the dot stays at the train stop until state is changed elsewhere.
            pathMeasures[0].getPosTan(pathLength[0], pos, null);
            posX = (int)pos[0] - srcRect.width() / 2;
            posY = (int)pos[1] - srcRect.height() / 2;
        }
        else if(state == STATE_MOVE_ON_TRAIN) {
            return;
        }
        else if(state == STATE_GET_OFF_TRAIN) {
            pathMeasures[1].getPosTan(0, pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;

            if(elapsedTime > lgetOffTrain) {
                nextState = STATE_MOVE_TO_IMMIGRATION;
            }
        }
        else if(state == STATE_MOVE_TO_IMMIGRATION) {
            float moved = elapsedTime * pathLength[1] / lmoveToImmigraion;
            pathMeasures[1].getPosTan(moved, pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;

            pathMeasures[1].getPosTan(moved - 5, pos, null);
            posX2 = (int) pos[0] - srcRect.width() / 2;
            posY2 = (int) pos[1] - srcRect.height() / 2;

            pathMeasures[1].getPosTan(moved - 5 * 2, pos, null);
            posX3 = (int) pos[0] - srcRect.width() / 2;
            posY3 = (int) pos[1] - srcRect.height() / 2;

            if(elapsedTime > lmoveToImmigraion) {
                nextState = STATE_WAIT_ON_IMMIGRATION;
            }
        }
        else if(state == STATE_WAIT_ON_IMMIGRATION) {
            pathMeasures[1].getPosTan(pathLength[1], pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;

            if(elapsedTime > lwaitOnImmigration) {
                nextState = STATE_MOVE_TO_PACKAGE;
            }
        }
        else if(state == STATE_MOVE_TO_PACKAGE) {
            float moved = elapsedTime * pathLength[2] / lmoveToPackage;
            pathMeasures[2].getPosTan(moved, pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;

            pathMeasures[2].getPosTan(moved - 5, pos, null);
            posX2 = (int) pos[0] - srcRect.width() / 2;
            posY2 = (int) pos[1] - srcRect.height() / 2;

            pathMeasures[2].getPosTan(moved - 5 * 2, pos, null);
            posX3 = (int) pos[0] - srcRect.width() / 2;
            posY3 = (int) pos[1] - srcRect.height() / 2;

            if(elapsedTime > lmoveToPackage) {
                // carousel 정보가 없으면 walking하지 않도록 처리
                if(data.getCarousel().length() == 0){
                    nextState = STATE_HIDE;
                    addEntranceList();
                    clearRect();
                }
                else{
                    nextState = STATE_WAIT_ON_PACKAGE;
                }
            }
        }
        else if(state == STATE_WAIT_ON_PACKAGE) {
            pathMeasures[2].getPosTan(pathLength[2], pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;
            changeBlickState();

            if(elapsedTime > lwaitOnPackage) {
                // D belt 이면 walking하지 않도록 처리
                if(data.getCarousel().startsWith("D")){
                    nextState = STATE_HIDE;
                    addEntranceList();
                    clearRect();
                }
                else{
                    nextState = STATE_MOVE_TO_ENTRANCE;
                }
            }
        }
        else if(state == STATE_MOVE_TO_ENTRANCE) {
            float moved = elapsedTime * pathLength[3] / MOVING_ANI_TIME;
            pathMeasures[3].getPosTan(moved, pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;

            pathMeasures[3].getPosTan(moved - 5, pos, null);
            posX2 = (int) pos[0] - srcRect.width() / 2;
            posY2 = (int) pos[1] - srcRect.height() / 2;

            pathMeasures[3].getPosTan(moved - 5 * 2, pos, null);
            posX3 = (int) pos[0] - srcRect.width() / 2;
            posY3 = (int) pos[1] - srcRect.height() / 2;
            changeBlickState();

            if(elapsedTime > MOVING_ANI_TIME) {
                nextState = STATE_WAIT_ON_ENTRANCE;
            }
        }
        else if(state == STATE_WAIT_ON_ENTRANCE) {
            pathMeasures[3].getPosTan(pathLength[3], pos, null);
            posX = (int) pos[0] - srcRect.width() / 2;
            posY = (int) pos[1] - srcRect.height() / 2;
            changeBlickState();

            // The exit wait lasts iTaxWaitTime minutes (1).
            if(elapsedTime > iTaxWaitTime * 60 * 1000) {
                nextState = STATE_HIDE;
                addEntranceList();
                clearRect();
                return;
            }
        }
        else if(state == STATE_HIDE) {
            // A hidden passenger is removed from the exit list only once endingTime has passed.
            if(owner.now > endingTime) {
                nextState = STATE_GONE;
                removeEntranceList();
                clearRect();
            }
            return;
        }
        else if(state == STATE_GONE) {
            if(showingPopup)
                owner.closePopup();
            return;
        }

        // Screen position = map offset + map position × zoom; states that returned early keep
        // their last rectangles.
        dstRect.moveTo(owner.offsetX, owner.offsetY);
        dstRect.move(posX * owner.zoomRatio, posY * owner.zoomRatio);
        dstRect.size(srcRect.width() * owner.zoomRatio, srcRect.height() * owner.zoomRatio);

        dstRect2.moveTo(owner.offsetX, owner.offsetY);
        dstRect2.move(posX2 * owner.zoomRatio, posY2 * owner.zoomRatio);
        dstRect2.size(srcRect.width() * owner.zoomRatio, srcRect.height() * owner.zoomRatio);

        dstRect3.moveTo(owner.offsetX, owner.offsetY);
        dstRect3.move(posX3 * owner.zoomRatio, posY3 * owner.zoomRatio);
        dstRect3.size(srcRect.width() * owner.zoomRatio, srcRect.height() * owner.zoomRatio);
    }

    private void clearRect() {
        dstRect.set(0,0,0,0);
        dstRect.moveTo(0,0);
        touchArea.set(0,0,0,0);
    }

    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        // Riding and hidden passengers are not drawn; GONE still draws at its last rectangle,
        // which clearRect() may have zeroed.
        if(state == STATE_MOVE_ON_TRAIN || state == STATE_HIDE)
            return;

        canvas.drawBitmap(passenger, srcRect.rect, dstRect.rect, paint);
        canvas.drawBitmap(passenger, srcRect.rect, dstRect2.rect, paint);
        canvas.drawBitmap(passenger, srcRect.rect, dstRect3.rect, paint);
        if(bBlinkable && blinker) {
            canvas.drawBitmap(glow, srcRect.rect, dstRect.rect, paint);
            canvas.drawBitmap(glow, srcRect.rect, dstRect2.rect, paint);
            canvas.drawBitmap(glow, srcRect.rect, dstRect3.rect, paint);
        }

        drawName(canvas, paint);
    }

    private void drawName(Canvas canvas, Paint paint) {

        if(planeType == TYPE_BLUE) {
            paint.setColor(0xff106698);
        }
        else if(planeType == TYPE_RED) {
            paint.setColor(0xff925223);
        }
        else {
            paint.setColor(0xffE58D00);
        }

        int textHeight = 22;
        // Larger text once zoomed in past 2×.
        if(owner.zoomRatio > 2)
            textHeight = 25;

        float nameYOffset = 0;

        paint.setTextSize(textHeight);
        paint.setTextAlign(Paint.Align.LEFT);
        float fw = paint.measureText(names.get(0));
        nameYOffset = textHeight;

        // The label is shifted left by a quarter of the first name's width. A leader line runs
        // from the dot's centre to the underline beneath the label.
        float left = dstRect.rect.centerX() - fw / 4.0f;
        float top = dstRect.top() - 8;
        float right = left + fw;

        canvas.drawLine(dstRect.rect.centerX(), dstRect.rect.centerY(), left - 5, top + 3, paint);
        canvas.drawLine(left - 5, top + 3, right, top + 3, paint);

        float ypos = top;
        // Further flight ids stack upward, one text height each.
        for(String name : names) {
            drawOutlineText(canvas, name, left, ypos, paint);
            ypos -= textHeight;
        }
        // The touch area spans the label stack down to just below the dot, with a 10 px margin.
        touchArea.set(left - 10, ypos - nameYOffset - 10, right + 10, dstRect.bottom() + 10);
    }

    private void drawOutlineText(Canvas canvas, String text, float x, float y, Paint paint) {
        int color = paint.getColor();
        paint.setColor(0xffffffff);

        // White copies offset by a pixel form an outline; the two colored passes 1 px apart
        // thicken the text.
        canvas.drawText(text, x - 1, y - 1, paint);
        canvas.drawText(text, x + 2, y - 1, paint);
        canvas.drawText(text, x - 1, y + 1, paint);
        canvas.drawText(text, x + 2, y + 1, paint);

        paint.setColor(color);
        canvas.drawText(text, x, y, paint);
        canvas.drawText(text, x + 1, y, paint);
    }

    @Override
    public boolean onClick(int contentX, int contentY) {
        // Each tap toggles this passenger's popup.
        if(showingPopup) {
            owner.closePopup();
        }
        else  {
            showingPopup = true;
            owner.addPopup(this);
        }
        return true;
    }

    private void modifyTerminalGetOffTrainTime(long userWaitTime) {
        this.lgetOffTrain = 1000; // 원하는 웨이트로 적용(별다른 애니메이션 없음 - 처리 방식 추가 필요)

        // With more than 3 minutes left the stages take a fixed 2 min + 1 s + 1 min, regardless of
        // the exact remainder.
        if (userWaitTime > 180000) { // 남은 잔여 시간이 delay됨
            this.lmoveToImmigraion = 120000; // moving time
            this.lwaitOnImmigration = 1000; // wait animation

            this.lmoveToPackage = 60000; // moving time
        }
        else {
            // 1. 50% = STATE_MOVE_TO_IMMIGRATION, 50% = STATE_MOVE_TO_PACKAGE
            this.lmoveToImmigraion = this.lmoveToPackage = (userWaitTime / 2); // 나머지 시간을 이동으로 배정
            // 2. STATE_WAIT_ON_IMMIGRATION
            this.lwaitOnImmigration = 1000; // wait animation
        }
    }

    private void modifyTerminalMoveToImmigration(long userWaitTime) {
        this.lgetOffTrain = 1000; // 원하는 웨이트로 적용(별다른 애니메이션 없음 - 처리 방식 추가 필요)

        if (userWaitTime > 180000) { // 남은 잔여 시간이 delay됨
            // All but the final 1-minute move to the belt is spent walking to immigration.
            this.lmoveToImmigraion = (userWaitTime - 60000); // moving time
            this.lwaitOnImmigration = 1000; // wait animation
            this.lmoveToPackage = 60000; // last animation
        }
        else {
            // 1. 50% = STATE_MOVE_TO_IMMIGRATION, 50% = STATE_MOVE_TO_PACKAGE
            this.lmoveToImmigraion = this.lmoveToPackage = (userWaitTime / 2); // 나머지 시간을 이동으로 배정
            // 2. STATE_WAIT_ON_IMMIGRATION
            this.lwaitOnImmigration = 1000; // wait animation
        }
    }

    /**
     * first baggage 시간이 수신되었을 때 최초 terminal 계산 추가 -> 현재기획은 terminal 계산
     * @param time 수신된 first baggage 도착시간
     */
    private void modifyTerminalMoveTime(long time) {

        // Terminal passengers get a fixed 3-minute margin after the first bag instead of
        // getReachTimeToPackage().
        long userWaitTime = (time + (180000)) - owner.now; // 사용자 첫 화물 도착 잔여시간 및 애니메이션 잔여시간 (현재기획에서는 3분 세팅)
        if (userWaitTime > 0) { // 잔여 시간이 남아있음
            switch(state) {
                case STATE_GET_OFF_TRAIN:
                    this.modifyTerminalGetOffTrainTime(userWaitTime);
                    break;

                case STATE_MOVE_TO_IMMIGRATION:
                    this.modifyTerminalMoveToImmigration(userWaitTime);
                    break;

                case STATE_WAIT_ON_IMMIGRATION:
                    this.modifyWaitOnImmigrationTime(userWaitTime);
                    break;

                case STATE_MOVE_TO_PACKAGE:
                    this.modifyMoveToPackageTime(userWaitTime);
                    break;
            }
        }
        else { // 첫 화물 도착 시간이 3분 지남
            this.decreasePackageWaitTime(userWaitTime);
        }
    }

    private void decreasePackageWaitTime(long userWaitTime) {
        // Minutes overdue, truncated toward zero. Example: -150000 gives 2, so the passenger waits
        // at the belt for 360000 - 150000 = 210000 ms from now.
        long overdueMinutes = -1 * userWaitTime / 60000; // 음수를 양수로 바꾸어서 지난 시간(분) 확인

        //TODO: 지연 변경시 남은 시간에 따른 각 상태별 moving, wait time 추가 및 이동 시간 적용 필요.
        if (overdueMinutes < iPackageWaitTime) {
            nextState = STATE_WAIT_ON_PACKAGE;
            state = STATE_WAIT_ON_PACKAGE;
            this.lwaitOnPackage = (iPackageWaitTime * 60 * 1000) + userWaitTime; // 남아있는 대기 시간 계산
        }
        else if (overdueMinutes < iPackageWaitTime + WAIT_TIME_IN_MINUTE) {
            nextState = STATE_MOVE_TO_ENTRANCE;
            state = STATE_MOVE_TO_ENTRANCE;
        }
        else if (overdueMinutes < iPackageWaitTime + WAIT_TIME_IN_MINUTE + iTaxWaitTime) {
            nextState = STATE_WAIT_ON_ENTRANCE;
            state = STATE_WAIT_ON_ENTRANCE;
        }
        else {
            nextState = STATE_HIDE;
            state = STATE_HIDE;
            addEntranceList();
        }
    }

    private void modifyMoveToPackageTime(long userWaitTime) {

        // Earlier stages are cut to one second each; only the remaining move to the belt carries
        // the time left.
        this.lgetOffTrain = 1000; // 원하는 웨이트로 적용(별다른 애니메이션 없음 - 처리 방식 추가 필요)
        this.lmoveToImmigraion = 1000; // 원하는 웨이트로 적용(별다른 애니메이션 없음 - 처리 방식 추가 필요)
        this.lwaitOnImmigration = 1000; // 원하는 웨이트로 적용(별다른 애니메이션 없음 - 처리 방식 추가 필요)

        this.lmoveToPackage = userWaitTime;
    }

    private void modifyWaitOnImmigrationTime(long userWaitTime) {

        this.lgetOffTrain = 1000; // 원하는 웨이트로 적용(별다른 애니메이션 없음 - 처리 방식 추가 필요)
        this.lmoveToImmigraion = 1000; // 원하는 웨이트로 적용(별다른 애니메이션 없음 - 처리 방식 추가 필요)

        // Example: 5 minutes left gives a 3-minute wait and a 2-minute move; at 2 minutes or less
        // the wait drops to one second.
        if(userWaitTime > 120000) {
            this.lwaitOnImmigration = userWaitTime - 120000; // wait animation
            this.lmoveToPackage = 120000; // moving time
        }
        else {
            // 예외 : 대기시간이 2분 이하로 남으면 남은 시간 전부를 이동 시간으로 적용
            this.lwaitOnImmigration = 1000; // wait time
            this.lmoveToPackage = userWaitTime; // moving time
        }
    }

}
