/*
 * Animates two copies of the train bitmap on the arrival map on a fixed wall-clock cycle of four
 * phases: wait, move, wait at the far end, move back, each move taking 180 s and each wait 60 s.
 * calcInitPosition places the cycle from System.currentTimeMillis alone, so any instance created
 * at the same moment starts in the same phase. prepare derives positions from owner.now minus
 * timeStamp, requests the next phase through nextState and calls the owner's getOnTrain or
 * getOffTrain when a phase runs out. draw renders both trains and, while moving, the names of
 * boarded passengers, recording touch areas that onPress and onRelease hit-test.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.eltevia.icairport.R;

import java.util.ArrayList;

/**
 * 도착 환영보드 용 지도 그리기 위해서 ArrivalMapView 에서 사용하는 기차 그리기 객체
 */
public class TrainDrawer extends Drawer{
	Bitmap train;
	DRect dstRect2; // 두 번째 기차의 dstRect

	public static final int STATE_WAITING = 0; // 멈춰 있는 상태.
	public static final int STATE_MOVING = 1;
	public static final int STATE_WAITING_BACK = 2; // 도착역에서 멈춰 있는 상태.
	public static final int STATE_MOVING_BACK = 3; // 되돌아가고 있는 상태.
	
	
	
	ArrivalMapView owner;
	Context context;
	ArrayList<PassengerDrawer> passengerDrawers; // 열차에 탄 승객정보

	long lTrainWaitTime = 60000; // 멈춰 있는 시간 60 * 1000ms = 60s
	long lTrainMoveTime = 180000; // 이동시간 180 * 1000 ms = 3분.

	/**
	 * posX/posY and posX2/posY2 are unscaled map coordinates; prepare multiplies them by
	 * owner.zoomRatio and adds the owner's offset.
	 */
	int posX;
	/**
	 * 위에서 이동중일때의 y 좌표 값
	 */
	int posY;
	int posX2;
	/**
	 * 아래에서 이동중일때의 y 좌표 값
	 */
	int posY2;
	
	public TrainDrawer(ArrivalMapView owner) {
		this.owner = owner;
		context = owner.getContext();
		init();
	}
	@Override
	public void init() {
		train = ImageFactory.loadImage(context, R.drawable.train);
		srcRect = new DRect();
		srcRect.set(0, 0, train.getWidth(), train.getHeight());

		dstRect = new DRect();
		dstRect.set(srcRect);

		dstRect2 =  new DRect();
		dstRect2.set(srcRect);

		passengerDrawers = new ArrayList<PassengerDrawer>();
		
		posX = 581;
		posY = 438;
		
		posX2 = 604;
		posY2 = 790;
		
		nextState = STATE_WAITING;


		calcInitPosition();
	}
	private void calcInitPosition(){
		// One full cycle is 2 × (60000 + 180000) = 480000 ms; with lCurrentTime % 480000 = 100000
		// the cycle began 100 s ago, the checks below fall through to MOVING with timeStamp =
		// start + 60000, so the train is 40 s into its move.
		long lAllTrainTime = lTrainWaitTime + lTrainMoveTime; // 첫번째 멈춰 있는 시간 + 첫번째 기차의 이동 시간
		lAllTrainTime += lTrainWaitTime + lTrainMoveTime; // 두번째 멈춰 있는 시간 + 기차의 이동시간
		long lCurrentTime = System.currentTimeMillis();
	
		// 현재 주기가 끝나는 시각
		long lTime = lCurrentTime - (lCurrentTime % lAllTrainTime) + lAllTrainTime;
		// lCycleEnd keeps the end of the current cycle. Phases are then peeled off backwards from it:
		// MOVING_BACK is the last 180 s, WAITING_BACK the 60 s before that, MOVING the 180 s
		// before that, and WAITING the first 60 s.
		long lCycleEnd = lTime;
		
		lTime -= lTrainMoveTime;
		if(lCurrentTime > lTime){
			timeStamp = lTime;
			nextState = STATE_MOVING_BACK;
			state = STATE_MOVING_BACK;
			return;
		}
		
		lTime -= lTrainWaitTime;
		if(lCurrentTime > lTime){
			timeStamp = lTime;
			nextState = STATE_WAITING_BACK;
			state = STATE_WAITING_BACK;
			return;
		}
		
		lTime -= lTrainMoveTime;
		if(lCurrentTime > lTime){
			timeStamp = lTime;
			nextState = STATE_MOVING;
			state = STATE_MOVING;
			return;
		}
		
		timeStamp = lCycleEnd - lAllTrainTime;
		nextState = STATE_WAITING;
		state = STATE_WAITING;

		return;
	}
	@Override
	public void prepare() {
		// Elapsed ms in the current phase; this method only sets nextState and leaves state and
		// timeStamp unchanged.
		long interVal = owner.now - timeStamp;
		
		if(state == STATE_WAITING){
			posY = 438;
			posY2 = 790;
			if(interVal > lTrainWaitTime){
				nextState = STATE_MOVING;
				owner.getOnTrain();
			}
		}
		else if(state == STATE_MOVING){	
			// Both trains cover the 352 units between y 438 and 790 linearly in opposite
			// directions; interVal is long, so 352 * interVal is computed without int overflow. At
			// interVal 90000: 352 * 90000 / 180000 = 176, both trains at y 614 where they pass.
			posY = (int) ((352 * interVal) / lTrainMoveTime) + 438;
			posY2 = 790 - (int) ((352 * interVal) / lTrainMoveTime);
			
			if(interVal > lTrainMoveTime){
				nextState = STATE_WAITING_BACK;
				owner.getOffTrain();
			}
		}
		else if(state == STATE_WAITING_BACK){
			posY = 790;
			posY2 = 438;
			if(interVal > lTrainWaitTime){
				nextState = STATE_MOVING_BACK;
				owner.getOnTrain();
			}

		}
		else if(state == STATE_MOVING_BACK){
			posY = 790 - (int) ((352 * interVal) / lTrainMoveTime);
			posY2 = 438 + (int) ((352 * interVal) / lTrainMoveTime);
			
			if(interVal > lTrainMoveTime){
				nextState = STATE_WAITING;
				owner.getOffTrain();
			}

		}
		
		// Screen rect = owner offset + map position × zoomRatio, sized to the bitmap × zoomRatio.
		dstRect.moveTo(owner.offsetX, owner.offsetY);
		dstRect.move(posX * owner.zoomRatio, posY * owner.zoomRatio);
		dstRect.size(srcRect.width() * owner.zoomRatio, srcRect.height() * owner.zoomRatio);
		
		dstRect2.moveTo(owner.offsetX, owner.offsetY);
		dstRect2.move(posX2 * owner.zoomRatio, posY2 * owner.zoomRatio);
		dstRect2.size(srcRect.width() * owner.zoomRatio, srcRect.height() * owner.zoomRatio);
	}
	@Override
	public void draw(Canvas canvas, Paint paint) {
		// The bitmap is reloaded if it was recycled, so drawBitmap always gets a usable bitmap.
		if (train == null || train.isRecycled()) {
			train = null;
			train = ImageFactory.loadImage(context, R.drawable.train);
		}
		canvas.drawBitmap(train, srcRect.rect, dstRect.rect, paint);		
		canvas.drawBitmap(train, srcRect.rect, dstRect2.rect, paint);

		if(state == STATE_WAITING || state == STATE_WAITING_BACK){
			return; // 정지 시에는 모든 승객의 이름을 배치하지 않음.
		}
		
		int textSize = (owner.zoomRatio > 2.0f)?25:22;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.RIGHT);
		int textX = dstRect.left() - 10; // 승객 이름을 그릴 좌표
		int textY = dstRect.top() + textSize;
		
		// Labels go left of the first train, right-aligned, in MOVING and right of the second
		// train, left-aligned, in MOVING_BACK; in both phases that is the train whose y grows from
		// 438 to 790.
		if(state == STATE_MOVING_BACK){
			paint.setTextAlign(Paint.Align.LEFT);
			textX = dstRect2.right() + 10; // 승객 이름을 그릴 좌표
			textY = dstRect2.top() + textSize;
		}
		for(PassengerDrawer drawer: passengerDrawers){
			// 걸러지는 항공기인 경우 목록에서 제외
			if(!owner.filtering(drawer)){
				continue;
			}
			
			if(drawer.planeType == PassengerDrawer.TYPE_BLUE){
				paint.setColor(Color.rgb(0x10, 0x66, 0x98));
			} else if(drawer.planeType == PassengerDrawer.TYPE_RED){
				paint.setColor(Color.rgb(0x92, 0x52, 0x23));
			} else{
				paint.setColor(Color.rgb(0xE5, 0x8D, 0x00));
			}
			int boxTop = textY - textSize;
			int areaWidth = 0;
			// Half the publicId width, negated for right alignment, so drawer.dstRect centres over
			// the publicId span on the first name line; e.g. width 80 right-aligned puts the
			// centre at textX - 40.
			int arrowX = (int) (paint.measureText(drawer.publicId) / 2f);
			if(paint.getTextAlign() == Paint.Align.RIGHT){
				arrowX = -arrowX;
			}
			drawer.dstRect.centerTo(arrowX + textX, textY);
			for(String text: drawer.names){
				int nameWidth = (int) paint.measureText(text);
				areaWidth = Math.max(nameWidth, areaWidth);
				
				drawOutlineText(canvas, text, textX, textY, paint);
				
				textY += textSize;
			}
			// The touch area covers the widest name plus 10 px on each side; right-aligned at
			// textX 500 with a widest name of 120 gives left 370 and right 510.
			int boxBottom = textY - textSize;
			if(state == STATE_MOVING_BACK){
				drawer.touchArea.set(textX - 10, boxTop - 10, areaWidth + textX + 10, boxBottom + 10);
			} else {
				drawer.touchArea.set(textX - areaWidth - 10, boxTop - 10, textX + 10, boxBottom + 10);
			}
			// Leaves one empty line between passengers.
			textY += textSize;
		}
	}
	/**
	 * Four white copies at offsets of ±1 px vertically and -1/+2 px horizontally form a halo, then
	 * the original colour is restored and drawn at x and x + 1 for a bolder stroke.
	 */
	private void drawOutlineText(Canvas canvas, String text, float x, float y, Paint paint){
		int backup = paint.getColor();
		paint.setColor(Color.WHITE);
		canvas.drawText(text, x - 1, y - 1, paint);
		canvas.drawText(text, x + 2, y - 1, paint);
		canvas.drawText(text, x - 1, y + 1, paint);
		canvas.drawText(text, x + 2, y + 1, paint);
		paint.setColor(backup);
		canvas.drawText(text, x, y, paint);
		canvas.drawText(text, x + 1, y, paint);
	}
	public void addPassenger(PassengerDrawer passenger){
		// indexOf uses equals, so a passenger already in the list is not added twice.
		if(passengerDrawers.indexOf(passenger) == -1){
			passengerDrawers.add(passenger);
		}
	}
	
	public void removePassenger(PassengerDrawer passenger){
		passengerDrawers.remove(passenger);
	}
	
	@Override
	public boolean onPress(int x, int y){
		for(PassengerDrawer drawer: passengerDrawers){
			// 걸러지는 항공기인 경우 터치영역에서 제외시킴
			if(!owner.filtering(drawer)){
				continue;
			}
			// touchArea holds what the last draw that laid this passenger out stored, so hits
			// follow the labels as last drawn.
			if(drawer.touchArea.contains(x, y)){
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean onRelease(int x, int y){
		for(PassengerDrawer drawer: passengerDrawers){
			if(!owner.filtering(drawer)){
				continue;
			}
			// The first visible passenger in list order whose area contains the point gets the
			// popup.
			if(drawer.touchArea.contains(x, y)){
				owner.addPopup(drawer);
				return true;
			}
		}
		return false;
	}

	
	@Override
	public void release() {
		super.release();
	}

}
