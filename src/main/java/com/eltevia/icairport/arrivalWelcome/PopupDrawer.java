/*
 * Draws a dark rounded info box tied to a plane or passenger marker on ArrivalMapView, with a
 * pointer toward the marker. The box shows passenger names, origin, airline, landing time, gate
 * and carousel, a four-step arrival route, the exit door and a close button. The constructor
 * stores the linked drawer and calls init, which splits the names and origin into lines and loads
 * bitmaps and strings. Each draw recomputes the progress state and baggage flags, then drawHd lays
 * out the box. onPress stamps owner.now, and prepare closes the popup through the owner once more
 * than 300 ms have passed.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.ArrivalWelcomeData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class PopupDrawer extends Drawer {

	/**
	 * Marker this popup belongs to; init and draw read data and names from it, and drawHd anchors
	 * the box to its dstRect.
	 */
	public Drawer drawer;
	ArrivalMapView owner;
	/**
	 * Only the size is set here; drawHd moves closeBtn onto the drawn close image each frame, so
	 * onPress hits the right place only after a draw.
	 */
	DRect closeBtn;
	DRect locationBtn;
	boolean closeBtnPressed;
	boolean locationBtnPressed;
	String name; // 성명
	String otherName; //나머지 성명
	Bitmap route, exit;
	Bitmap[] mark;
	Bitmap[] close; // 닫기버튼
	Bitmap[] location;
	Bitmap line; // 선
	String origin1, origin2; // 원지점 공항
	String landTime; // 착륙시간
	String landing, arriving, packaging, entering, lastBag, entrance, time, gate, carousel;
	int size24, size22, size18, size17;
	int margin5, margin10, margin24;
	int closeBtnSize;
	float scaleDensity;
	ArrivalWelcomeData.ArrivalWelcome data;
	/**
	 * Set in draw for passenger markers only: stateLastBag needs a last-baggage time and state 3
	 * or more, and it colours the last-bag label.
	 */
	boolean stateFirstBag, stateLastBag;

	Context context;
	
	//arrival_welcome 연동
	long lFirstBagTime = 0;
	long lLastBagTime = 0;
	/**
	 * True while baggage counts as still being released; getBagIng refreshes it on each
	 * passenger-marker draw.
	 */
	boolean bBagIng = false;
	ArrayList<String> nameList = null;
	/**
	 * With three or more names, drawHd shows them three at a time and switches every 3 seconds.
	 * iNameDivisionCnt is the group count and iNamePos the next group. lDisplayTime starts at 0,
	 * so the first draw picks a group at once.
	 */
	boolean isCrossDisplay = false;
	private long lDisplayTime = 0;
	int iNameDivisionCnt = 0;
	int iNamePos = 0;

	public PopupDrawer(ArrivalMapView owner, Drawer drawer) {

		this.owner = owner;
		context = owner.getContext();

		this.drawer = drawer;

		closeBtn = new DRect(0, 0, 37, 37);
		locationBtn = new DRect(0, 0, 50, 60);

		// init reads drawer, so drawer must be assigned before this call.
		init();
	}

	@Override
	public void init() {
		
		//dimen 값 적용
		size24 = context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
		size22 = context.getResources().getDimensionPixelSize(R.dimen.dimen_11dp);
		size18 = context.getResources().getDimensionPixelSize(R.dimen.dimen_9dp);		
		size17 = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
		margin5 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_5dp);
		margin10 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
		margin24 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_24dp);
		closeBtnSize = context.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
		scaleDensity = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
		
		ArrayList<String> names = null;

		
		//arrival_welcome
		state = 0;

		// If the drawer is neither type, data stays null and init returns below without loading
		// any images.
		if (drawer instanceof PlaneDrawer) {
			data = ((PlaneDrawer) drawer).data;
			names = ((PlaneDrawer) drawer).names;

			nameList = ((PlaneDrawer) drawer).names;
		} else if (drawer instanceof PassengerDrawer) {
			data = ((PassengerDrawer) drawer).data;
			names = ((PassengerDrawer) drawer).names;
			
			nameList = ((PassengerDrawer) drawer).names;
		}

		// When data or names is null, the bitmaps and strings are never loaded and name stays
		// null.
		if (data == null || names == null)
			return;
		else
			name = names.get(0);
		
		otherName = "";

		// Up to three names are joined into name with " / ". Beyond that, the first three go in
		// name and the rest in otherName, so A,B,C,D,E gives "A / B / C" and "D / E".
		if (names.size() <= 3) {

			for (int i = 1, j = names.size(); i < j; i++)
			name += " / " + names.get(i);
		} else {
			for (int i = 1; i < 3; i++)
				name += " / " + names.get(i);

			otherName += names.get(3);
			for (int i = 4, j = names.size(); i < j; i++)
				otherName += " / " + names.get(i);
		}
		
		// The group count rounds up: 7 names give 7/3 = 2, plus 1 for the remainder, so 3 groups.
		// Exactly 3 names make 1 group, so the rotation keeps showing the same names.
		if (nameList.size() > 2) // 이름이 3개 이상이면 
		{
			isCrossDisplay = true;
			iNameDivisionCnt = nameList.size() / 3;
			if (nameList.size() % 3 > 0) { // 0이 아니면 (3기준의 나머지 값)
				iNameDivisionCnt ++;
			}
		}

		// 폭 180을 넘는 출발지 이름은 두 줄로 나눔
		Paint paint = new Paint();
		// This paint is only used for measuring: text size 20 on views narrower than 500 px, 24
		// otherwise.
		int size = owner.getWidth() < 500 ? 20 : 24;
		paint.setTextSize(size);
		origin1 = StringUtil.translateString(context, data.getOrigin());

		int length = origin1.length();
		float textWidth = paint.measureText(origin1);

		// Drops one character at a time from the end until the width fits in 180 px. The cut-off
		// tail becomes origin2 and is drawn on a second line; if the whole name fits, origin2
		// stays null.
		while (textWidth > 180) {
			origin1 = origin1.substring(0, --length);
			textWidth = paint.measureText(origin1);
		}

		String srcOrigin = StringUtil.translateString(context, data.getOrigin());
		if (length < srcOrigin.length())
			origin2 = srcOrigin.substring(length);
		
		
		landTime = getLandTime();

		// The exit door letter is looked up by its position in "ABCDEF" to pick the matching gate
		// image.
		if (data.getExitDoor().length() > 0) {
			String exitDoorStr = "ABCDEF";
			int index = exitDoorStr.indexOf(data.getExitDoor());
			int[] resId = { R.drawable.img_widget_gate_num_a, R.drawable.img_widget_gate_num_b,
					R.drawable.img_widget_gate_num_c, R.drawable.img_widget_gate_num_d, R.drawable.img_widget_gate_num_e,
					R.drawable.img_widget_gate_num_f };

			exit = ImageFactory.loadImage(context, resId[index]);
		} else
			exit = null;

		route = ImageFactory.loadImage(context, R.drawable.route_guide);
		mark = new Bitmap[2];
		mark[0] = ImageFactory.loadImage(context, R.drawable.route_guide_mark_01);
		mark[1] = ImageFactory.loadImage(context, R.drawable.route_guide_mark_02);

		// The location button images are loaded only when an exit door is known.
		if (data.getExitDoor().length() > 0) {
			location = new Bitmap[2];
			location[0] = ImageFactory.loadImage(context, R.drawable.btn_widget_location_nor);
			location[1] = ImageFactory.loadImage(context, R.drawable.btn_widget_location_pre);
		} else
			location = null;

		close = new Bitmap[2];
		close[0] = ImageFactory.loadImage(context, R.drawable.btn_close_nor);
		close[1] = ImageFactory.loadImage(context, R.drawable.btn_close_pre);

		line = ImageFactory.loadImage(context, R.drawable.img_w_line_deep);

		//arrival_welcome 연동
		landing = context.getResources().getString(R.string.arrival_welcome_landing);
		arriving = context.getResources().getString(R.string.arrival_welcome_arriving);
		packaging = context.getResources().getString(R.string.arrival_welcome_packaging);
		entering = context.getResources().getString(R.string.arrival_welcome_entering);
		lastBag = context.getResources().getString(R.string.arrival_welcome_last_bag);
		entrance = context.getResources().getString(R.string.arrival_welcome_entrance);
		time = context.getResources().getString(R.string.arrival_welcome_popup_time);
		gate = context.getResources().getString(R.string.flight_detail_gate);
		carousel = context.getResources().getString(R.string.arrival_welcome_popup_carousel);
	}
	
	//착륙 시간 (HH:mm)
	private String getLandTime() {
		// Uses the first non-empty time among latest, on-block and estimated. The value is read as
		// yyyyMMddHHmm, so characters 8 to 11 of "…1435" give "14:35".
		String landTime = null;

		if (!StringUtil.isEmpty(data.getLatestDateTime()))
			landTime = data.getLatestDateTime();
		if (landTime == null && !StringUtil.isEmpty(data.getOnBlockDateTime())) {
			landTime = data.getOnBlockDateTime();//온블록
		}
		if (landTime == null && !StringUtil.isEmpty(data.getEstimatedDateTime())) {
			landTime = data.getEstimatedDateTime();
		}

		if (landTime == null){
			return "";
		}
		
		return landTime.substring(8, 10) + ":" + landTime.substring(10, 12);
	}

	@Override
	public void prepare() {
		// timeStamp comes from onPress. Waiting past 300 ms lets the pressed image show before
		// closing; either button closes the popup.
		long diff = owner.now - timeStamp;

		if (closeBtnPressed) {
			if (diff > 300) {
				closeBtnPressed = false;
				close();	
			}
		}

		if (locationBtnPressed) {
			if (diff > 300) {
				locationBtnPressed = false;
				close();
			}
		}
	}

	private void close() {
		owner.closePopup();
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// Plane data is read again each frame, so the box follows updates made to the marker.
		if (drawer instanceof PlaneDrawer) {
			data = ((PlaneDrawer) drawer).data;
		}
		if (data == null) {
			return;
		}
		
		// State only rises: 1 once an actual time exists, 2 once on-block. For passenger markers
		// it becomes 3, 4 or 5 as the passenger state reaches the package wait, entrance wait and
		// gone stages. Later checks overwrite earlier ones, so the highest stage reached wins.
		if(!StringUtil.isEmpty( data.getActualDateTime())){
			state = 1;
		}

		if(!StringUtil.isEmpty( data.getOnBlockDateTime())){
			state = 2;
		}

		if (drawer instanceof PassengerDrawer) {
			if(((PassengerDrawer)drawer).state >= PassengerDrawer.STATE_WAIT_ON_PACKAGE){
				state = 3;
			}

			if(((PassengerDrawer)drawer).state >= PassengerDrawer.STATE_WAIT_ON_ENTRANCE){
				state = 4;
			}

			if(((PassengerDrawer)drawer).state >= PassengerDrawer.STATE_GONE){
				state = 5;
			}

			long now = System.currentTimeMillis();
			
			if(!StringUtil.isEmpty(data.getLastBaggageDateTime()) && !StringUtil.isEmpty(data.getLastBaggageDateTime()) && state >= 3){
				stateLastBag = true;
			}
			else
			{
				stateLastBag = false;
			}
			
			// When stateLastBag is false, lLastBagTime keeps its earlier value.
			if(stateLastBag)
				lLastBagTime = TimeUtil.getTimeInMillis(data.getLastBaggageDateTime());
			stateFirstBag = !StringUtil.isEmpty(data.getFirstBaggageDateTime());
			
			if(stateFirstBag)
				lFirstBagTime = TimeUtil.getTimeInMillis(data.getFirstBaggageDateTime());
			
			bBagIng = getBagIng(now);		
		}
		
		landTime = getLandTime();
		

		drawHd(canvas, paint);
	}


	//수하물 배출 중인지 여부
	private boolean getBagIng(long now)
	{
		// State 3 always counts as releasing, and states 0 to 2 return false. From state 4 with a
		// last-bag time, release lasts until the last bag plus the gate wait plus 8 minutes
		// (600000 − 120000 ms). For gate 120 that is 10 + 8 = 18 minutes after the last bag.
		// Without a last-bag time, lFirstBagTime plus 40 minutes is added to the wait.
		if (state == 3) {
			return true ;
		}
		
		long bagTime1 = lLastBagTime + getWaitTimeOfGate(data.getGate()); // 게이트 대기시간
		long bagTime2 = 0;
		if (state >= 4 && lLastBagTime > 0) // 마지막 수화물 시간 
			bagTime2 = bagTime1 + 600000l - 120000l;
		else if (state >= 4 && lLastBagTime <= 0)
			bagTime2 = bagTime1 + lFirstBagTime + 2400000l;
		else
			return false;
		
		if (bagTime2 > now)
			return true;
		return false;
	}

	//게이트 대기시간
	private long getWaitTimeOfGate(String gate)
	{
		// A gate that is not a number counts as 0. Gates above 100 wait 10 minutes; all others
		// wait 3 minutes.
		int iGate;
		try {
			iGate = Integer.parseInt(gate);
		} catch (NumberFormatException e) {
			iGate = 0;
		}
		if (iGate > 100)
			return 10 * 60 * 1000;
		return 3 * 60 * 1000;
	}

	private boolean isXHDPI() {
		return (scaleDensity >= 3) ? true : false;
	}

	private final void drawHd(Canvas canvas, Paint paint) {
		
		int w, h, x, y;
		boolean top = false;

		// Fixed box size; a second origin line adds one size24 text height.
		w = context.getResources().getDimensionPixelSize(R.dimen.dimen_205dp);
		h = context.getResources().getDimensionPixelSize(R.dimen.dimen_132dp); 

		// 출발지가 두 줄이면 한 줄만큼 높이 추가
		int extraH = 0;
		if (StringUtil.isEmpty(origin2) == false)
			extraH = size24;
		h += extraH;

		int centerX = drawer.dstRect.rect.centerX();
		y = drawer.dstRect.rect.centerY();

		int width = owner.getWidth();

		// For a marker in the upper half, the box sits 35 px below the marker with the pointer on
		// top; otherwise it sits 35 px above. x is centred on the marker, then clamped so the box
		// stays inside the view width.
		if (y < owner.getHeight() / 2) {
			top = false;
			y = drawer.dstRect.bottom() + 5 + 30;
			x = centerX - w / 2;
			x = x < 0 ? 0 : x;
			x = x + w > width ? width - w : x;
		} else {
			top = true;
			y = drawer.dstRect.top() - 5 - 30 - h;
			x = centerX - w / 2;
			x = x < 0 ? 0 : x;
			x = x + w > width ? width - w : x;
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setARGB(153, 0, 0, 0);

		RectF rect = new RectF();
		rect.set(x, y, x + w, y + h);
		canvas.drawRoundRect(rect, 8, 8 , paint);
		
		// The pointer is a triangle 30 px wide and 30 px tall, running from the box edge to the
		// marker centre.
		Path path = new Path();
		
		if (top == false) {
			path.moveTo(centerX, y - 30);
			path.lineTo(centerX - 15, y);
			path.lineTo(centerX + 15, y);
		} else if (top == true) {
			path.moveTo(centerX, y + h + 30);
			path.lineTo(centerX - 15, y + h);
			path.lineTo(centerX + 15, y + h);
		}

		path.close();

		canvas.drawPath(path, paint);
		
		//이름
		int posX, posY;

		posY = 0;

		// name
		// 3개씩 나누어 3초마다 교대로 표시
		if (isCrossDisplay == true)
		{
			// elapsedRealtime is not affected by wall-clock changes. Group iNamePos covers indices
			// 3*pos to 3*pos+2, capped at the list size, so with 7 names position 2 shows only the
			// seventh name. After the last group it wraps to 0.
			long nowTime = SystemClock.elapsedRealtime();
			
			if ((nowTime - lDisplayTime) > 3000)
			{
				int nowName = 0;
				int lastName = 0;
				
				nowName = 3 * iNamePos;
				lastName = (3 * iNamePos) + 3;
				if (nameList.size() < lastName)
					lastName = nameList.size();
				name = nameList.get(nowName);
				nowName++;
				for (; nowName < lastName; nowName++)
					name += " / " + nameList.get(nowName);

				if (iNamePos >= (iNameDivisionCnt - 1))
					iNamePos = 0;
				else
					iNamePos++;
				
				lDisplayTime = nowTime;
			}
		}
		
		
		
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(size24);
		// posY is a running baseline offset measured from the box top y.
		posY += margin5 + size24 ;
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(name.toString(), x + 28, y + posY, paint);

		posY += margin5 + 2;

		drawImage(canvas, line, x + 20, y + posY, w - 20, 2, paint);
		
		posY += margin5 + 2;

		// 경로 안내 시작 위치
		int routeY = posY;
		
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(size24);
		posY += margin5 + size24;
		canvas.drawText(origin1, x + 28, y + posY, paint);
		if (StringUtil.isEmpty(origin2) == false) {
			posY += size24;
			canvas.drawText(origin2, x + 28, y + posY, paint);
		}

		
		paint.setColor(0xFFC5C5C5);
		paint.setTextSize(size18);
		posY += margin5 + size18;
		canvas.drawText(StringUtil.translateString(context, data.getAirline()), x + 28, y + posY, paint);

		paint.setColor(0xFFC5C5C5);
		paint.setTextSize(size18);
		posY += 5 + size18;
		canvas.drawText(time , x + 28, y + posY, paint);

		posY += 5 + size18;
		canvas.drawText(gate, x + 28, y + posY, paint);

		posY += 5 + size18;
		canvas.drawText(carousel, x + 28, y + posY, paint);

		
		
		//3개의 값 (landTime, gate, carousel) 하얀색 글씨
		int valueOffsetX = (int) paint.measureText(carousel) + 15;
		int lineGap = 5 + size18;
		paint.setColor(0xFFFFFFFF);
		canvas.drawText(landTime, x + 28 + valueOffsetX, y + (posY - lineGap * 2), paint);
		canvas.drawText(data.getGate(), x + 28 + valueOffsetX, y + (posY - lineGap), paint);
		canvas.drawText(data.getCarousel(), x + 28 + valueOffsetX, y + posY, paint);

		
		
		// route
		int centerPosX = x + w / 2 + margin10;
		posX = centerPosX - route.getWidth();
		posX -= isXHDPI() ? margin5 : 0;
		posY = y + routeY;
		
		drawImage(canvas, route, posX, posY, paint);

		// mark
		int[] posYS = new int[4];
		// Four checkpoints margin24 apart, matching gap2, the spacing of the step labels.
		posYS[0] = posY;
		posYS[1] = posY + margin24 * 1;
		posYS[2] = posY + margin24 * 2;
		posYS[3] = posY + margin24 * 3;
		
		// 착륙 - 입국심사 있는 경우
		if (state > 0 && state < 4)
			drawImage(canvas, mark[0], posX, posYS[state - 1], paint);
		// 입국 - 수하물 찾기 완료 작 우
		else if(state >= 4)
			drawImage(canvas, mark[1], posX, posYS[3], paint);
		
		
		//바기지 배출 체크
		if(bBagIng == true)
			drawImage(canvas, mark[0], posX, posYS[2], paint); // 세 번째 체크 포인트

		// text
		int gap2 = margin24;

		posX = centerPosX + margin5;
		posY = y + routeY + margin10;
		

		paint.setTextSize(size22);

		paint.setColor(state == 1 ? 0xFFF8C73E : 0xFFC0C0C0);
		canvas.drawText(landing, posX, posY, paint);
		posY += gap2;

		paint.setColor(state == 2 ? 0xFFF8C73E : 0xFFC0C0C0);
		canvas.drawText(arriving, posX, posY, paint);
		posY += gap2;

		if(bBagIng == true)
			paint.setColor(0xFFF8C73E);
		else
			paint.setColor(0xFFC0C0C0);
		
		// The bounds of the packaging text are used to place the smaller last-bag label just under
		// it.
		Rect r = new Rect();
		paint.getTextBounds(packaging, 0, packaging.length(), r);
		canvas.drawText(packaging, posX, posY, paint);
		
		// 수하물 포장 아래에 마지막 배기지 표시
		paint.setTextSize(size17);
		paint.setColor(stateLastBag == true ? 0xFFF8C73E : 0xFFC0C0C0);
		canvas.drawText(lastBag, posX + 10, posY + r.height(), paint);
		posY += gap2;
		paint.setTextSize(size22);

		paint.setColor(state >= 4 ? 0xFFF8C73E : 0xFFC0C0C0);
		canvas.drawText(entering, posX, posY, paint);

		// entrance gate
		paint.setColor(0xFFFCDC00);
		paint.setTextSize(size24);

		// The entrance label sits at the bottom left. The exit image follows its width and is
		// raised by its scaled height, so its bottom rests on the text baseline.
		posX = x + 28;
		posY = y + h - margin5;
		
		r = new Rect();
		paint.getTextBounds(entrance, 0, entrance.length(), r);

		canvas.drawText(entrance, posX, posY, paint);

		if(exit != null) {
			posX += r.width() + (isXHDPI() ? margin10 : 0);
			posY -= getImageDensityHeight(exit);
			drawImage(canvas, exit, posX, posY, paint);
			locationBtn.set(0, 0, 0, 0);

		} else {
			locationBtn.set(0, 0, 0, 0);
		}

		int index;

		index = closeBtnPressed ? 1 : 0;
		
		// The close image is closeBtnSize square, 11 px in from the right and 3 px down; index 1
		// picks the pressed image.
		posX = x + w - 11;
		posY = y + 3;
		
		Bitmap bitmap = close[index];

		drawImage(canvas, bitmap, posX - closeBtnSize , posY, closeBtnSize, closeBtnSize, paint);
		closeBtn.moveTo(posX - closeBtnSize, posY + extraH);
		
		canvas.translate(0, -extraH);
	}

	private int getImageDensityHeight(Bitmap bmImage) {
		// Halves the bitmap height with integer division, then scales by scaledDensity: 45 px at
		// density 3 gives 22 × 3 = 66.
		return (int)(bmImage.getHeight() /2 * scaleDensity);
	}
	
	private int getImageDensityWidth(Bitmap bmImage) {
		return (int)(bmImage.getHeight() /2 * scaleDensity);
	}

	private final void drawImage(Canvas canvas, Bitmap bitmap, int x, int y,
			Paint paint) {

		drawImage(canvas, bitmap, x, y, -1, -1, paint);
	}

	/**
	 * w or h of −1 means that side uses the halved, density-scaled size. Any other value stretches
	 * the whole bitmap to that size.
	 */
	private final void drawImage(Canvas canvas, Bitmap bitmap, int x, int y,
			int w, int h, Paint paint) {
		// w, h 가 -1 이면 밀도에 맞춘 크기 사용
		int bh = bitmap.getHeight();
		int bw = bitmap.getWidth();

		int bh2 = h == -1 ? (int)( bh/2 * scaleDensity ) : h;
		int bw2 = w == -1 ? (int)( bw/2 * scaleDensity ) : w;

		canvas.drawBitmap(bitmap, new Rect(0, 0, bw, bh), new Rect(x, y,
				x + bw2, y + bh2), paint);
	}

	@Override
	public boolean onPress(int x, int y) {
		// The close button is tested before the location one. The time is stored so prepare can
		// act later.
		if (closeBtn.contains(x, y)) {
			closeBtnPressed = true;
			timeStamp = owner.now;

			return true;
		} else if (locationBtn.contains(x, y)) {
			locationBtnPressed = true;
			timeStamp = owner.now;

			return true;
		}

		return false;
	}

	@Override
	public boolean onRelease(int x, int y) {
		// Consumes a release inside either button; the action itself happens in prepare, not here.
		if (closeBtn.contains(x, y)) {

		} else if (locationBtn.contains(x, y)) {

		} else {
			return false;
		}

		return true;
	}

	private int getSoftMenuHeight() {

		// Looks up the platform's navigation_bar_height dimen and returns 0 if it is not defined.
		Resources rs = context.getResources();

		int resourceId = rs.getIdentifier("navigation_bar_height", "dimen",
				"android");

		int height = 0;

		if (resourceId > 0) {
			height = rs.getDimensionPixelSize(resourceId);
		}

		Logger.d(height);

		return height;

	}
}
