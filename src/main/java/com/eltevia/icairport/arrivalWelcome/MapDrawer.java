/*
 * Draws an animated airport map onto a canvas. The map has a terminal-specific background, a gate
 * "line" bitmap, three drifting clouds and a flapping bird, all scaled by the owner view's zoom
 * and offset. Below the line, per-gate queues of flight labels are drawn as outlined text. init
 * loads bitmaps, seeds the animation units and writes the map's base and zoomed size into the
 * owner. Each frame, prepare repositions every destination rect from
 * owner.offsetX/offsetY/zoomRatio and advances the animations against owner.now; draw then paints
 * and records a touch rectangle per label, which onPress and onRelease hit-test.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.Random;

public class MapDrawer extends Drawer {

	Bitmap background;			
	Bitmap line;
	Context context;	

	DRect lineSrcRect;
	DRect lineDstRect;
	
	// 탑승구 대기열
	ArrayList<ExitFlight>[] exitFlights = new ArrayList[7];
	
	// 구름
	Bitmap[] cloud;
	// 새
	Bitmap[] bird;
	/**
	 * Flips between 0 and 1 on each bird step in prepare and picks the bird frame that draw
	 * paints.
	 */
	int birdIndex;

	ArrivalMapView owner;
	
	public String terminal;
	
	/**
	 * One label in a gate queue. name holds the flight public id that removeEntrance matches on,
	 * type -1 reserves a blank row, and touch is refilled by draw.
	 */
	class ExitFlight {
		String name;
		long timeout;
		int type;
		PassengerDrawer drawer;
		DRect touch;
		public ExitFlight(String name, long timeout, int type, PassengerDrawer drawer) {
			super();
			this.name = name;
			this.timeout = timeout;
			this.type = type;
			this.drawer = drawer;
			touch = new DRect();
		}
		
	}

	/**
	 * posX/posY are unscaled map coordinates, timeStamp is the earliest owner.now at which the
	 * next one-pixel step may happen, and delay is the milliseconds between steps.
	 */
	class AnimationUnit {
		long delay;
		DRect srcRect = new DRect();
		DRect dstRect = new DRect();
		float posX, posY;
		long timeStamp;
	}
	
	AnimationUnit[] animationUnits;
	Random random; 
		
	
	public MapDrawer(ArrivalMapView owner, String terminal)
	{
		this.owner = owner;
		context = owner.getContext();
		this.terminal = terminal;
		
		// Runs last because bitmapInit reads terminal and context.
		init();
	}

	@Override
	public void init() {
	
		bitmapInit();
		
		lineSrcRect = new DRect();
		// Must follow bitmapInit, since it reads the loaded line bitmap's size.
		lineSrcRect.set(0, 0, line.getWidth(), line.getHeight());
		
		lineDstRect = new DRect();
		lineDstRect.set(lineSrcRect);
		
		random = new Random(System.currentTimeMillis());
		animationUnits = new AnimationUnit[4];
		
		for (int i = 0; i < exitFlights.length; i++)
		{
			exitFlights[i] = new ArrayList<MapDrawer.ExitFlight>();
		}
		
		long now = System.currentTimeMillis();
		// Indexes 0–2 are clouds that start at x 0–499, y 120–219, with a step delay of 100–599
		// ms; index 3 is the bird.
		for (int i = 0; i < 3; i++)
		{
			animationUnits[i] = new AnimationUnit();
			animationUnits[i].srcRect.set(0, 0, cloud[i].getWidth(), cloud[i].getHeight());
			animationUnits[i].dstRect.set(animationUnits[i].srcRect);
			
			animationUnits[i].posX = random.nextInt(500);
			animationUnits[i].posY = 120 + random.nextInt(100); 
			animationUnits[i].timeStamp = now;
			animationUnits[i].delay = 100 + random.nextInt(500); 
		}
		
		// 새
		animationUnits[3] = new AnimationUnit();
		animationUnits[3].srcRect.set(0, 0, bird[0].getWidth(), bird[0].getHeight());
		animationUnits[3].dstRect.set(animationUnits[3].srcRect);
		// The bird starts further right, at x 500–999, because prepare moves it leftward.
		animationUnits[3].posX = 500 + random.nextInt(500);
		animationUnits[3].posY = random.nextInt(100) + 80; 
		animationUnits[3].timeStamp = now;
		animationUnits[3].delay = 100 + random.nextInt(500); 

		
		srcRect = new DRect();
		srcRect.set(0, 0, background.getWidth(), background.getHeight());
		
		dstRect = new DRect();
		dstRect.set(srcRect);
		
		// 초기 사이즈 설정.
		owner.mapWidth = srcRect.width();
		owner.mapHeight = srcRect.height();

		// Zoomed map size is the base size times zoomRatio, e.g. a 1000-pixel-wide background at
		// zoomRatio 1.5 gives 1500.
		owner.zoomMapWidth = srcRect.width() * owner.zoomRatio;
		owner.zoomMapHeight = srcRect.height() * owner.zoomRatio;
	
		nextState = 1;
	}
	
	private void bitmapInit()
	{
		// bitmapInit runs from init and from every draw. The arrays are allocated only when
		// absent, and each slot's current bitmap is handed to BitmapUtils.createBitmap with its
		// resource id.
		if(cloud == null){
			cloud = new Bitmap[3];
		}
		
		if(bird == null){
			bird = new Bitmap[2];
		}

		cloud[0] = BitmapUtils.createBitmap(cloud[0], context, R.drawable.cloud_01);
		cloud[1] = BitmapUtils.createBitmap(cloud[1], context, R.drawable.cloud_02);
		cloud[2] = BitmapUtils.createBitmap(cloud[2], context, R.drawable.cloud_03);
		bird[0] = BitmapUtils.createBitmap(bird[0], context, R.drawable.move_bird_01);
		bird[1] = BitmapUtils.createBitmap(bird[1], context, R.drawable.move_bird_02);

		// Only the T1 code selects the T1 map and line; any other terminal value uses the T2
		// resources. A null terminal throws NullPointerException here.
		if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())){
			background = BitmapUtils.createBitmap(background, context, R.drawable.img_map_full);
			line = BitmapUtils.createBitmap(line, context, R.drawable.air_table_line);
		}else{
			background = BitmapUtils.createBitmap(background, context, R.drawable.img_map_full_t2);
			line = BitmapUtils.createBitmap(line, context, R.drawable.air_table_line_t2);
		}
	}
	
	/**
	 *  Bitmap Memory Area.
	 */
	private void recyclingBitmap() {
		// Recycles every cloud and bird bitmap, then drops both arrays so the next bitmapInit
		// allocates new ones.
		for (int i = 0; i < cloud.length; i++) {
			cloud[i].recycle();
			cloud[i] = null;
		}

		for (int i = 0; i < bird.length; i++) {
			bird[i].recycle();
			bird[i] = null;
		}

		if (cloud != null) {
			cloud = null;
		}

		if (bird != null) {
			bird = null;
		}

		if (background != null) {
			background.recycle();
			background = null;
		}

		if (line != null) {
			line.recycle();
			line = null;
		}
	}

	/**
	 * Re-initializes the bitmaps if they have been recycled.
	 */
	private void checkBitmapRecycled() {
		background = BitmapUtils.initBitmap(background);
		line = BitmapUtils.initBitmap(line);

		for (int i = 0; i < cloud.length; i++) {
			cloud[i] = BitmapUtils.initBitmap(cloud[i]);
		}

		for (int i = 0; i < bird.length; i++) {
			bird[i] = BitmapUtils.initBitmap(bird[i]);
		}
	}
	
	/**
	 * 게이트별 대기열에 항공편을 추가한다.
	 */
	public void addEntrance(String gate, ArrayList<String> names, long timeout, int type, PassengerDrawer drawer) {
		Logger.d(">> addEntrance");

		if (StringUtil.isEmpty(gate))
			return;

		// indexOf gives the gate's letter position, e.g. "C" → 2. A letter outside A–F, such as
		// "G", gives -1 and falls into the catch-all queue 6.
		int gateIndex = "ABCDEF".indexOf(gate);
		if (gateIndex == -1)
			gateIndex = 6;
		
		if(gate.length() == 0){
			gateIndex = 6;
		}

		synchronized (exitFlights) {
			// The entry is appended at the end with the drawer's flight public id as its name, and
			// duplicates are kept.
			exitFlights[gateIndex].add(new ExitFlight(drawer.data.getFlightPublicId(), timeout, type, drawer));
		}
	}
	
	/**
	 * 게이트별 대기열에서 해당 항공편을 제거한다.
	 */
	public void removeEntrance(String gate, PassengerDrawer drawer)
	{
		if (StringUtil.isEmpty(gate))
			return;		
		
		int gateIndex = "ABCDEF".indexOf(gate);
		if (gateIndex == -1)
			gateIndex = 6;

		if(gate.length() == 0){
			gateIndex = 6;
		}
		
		ArrayList<ExitFlight> list = exitFlights[gateIndex];
        int i = 0;
      	// Linear search for the first entry whose name equals the drawer's flight public id. Only
      	// that one is removed, and nothing changes when no entry matches.
      	while(i < list.size()){
        	if(list.get(i).name.equals(drawer.data.getFlightPublicId())){
        		break;
        	}
        	i++;
        }

      	if (i < list.size()) {
      		synchronized (exitFlights) {
      			exitFlights[gateIndex].remove(i);
      		}
      	}
	}
	
	@Override
	public void prepare() {

		float width = owner.getWidth();
		float height = owner.getHeight();	
		
		dstRect.moveTo((int) owner.offsetX, (int) owner.offsetY);
		dstRect.size((int) owner.zoomMapWidth, (int) owner.zoomMapHeight);
		
		lineDstRect.moveTo((int) owner.offsetX, (int) owner.offsetY);
		
		if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())){
			// The line sits at fixed unscaled map coordinates that differ per terminal, scaled by
			// zoomRatio and shifted by the current offset.
			lineDstRect.move(414 * owner.zoomRatio, 1060 * owner.zoomRatio);
		}else{
			lineDstRect.move(407 * owner.zoomRatio, 1110 * owner.zoomRatio);
		}
		
		lineDstRect.size(lineSrcRect.width() * owner.zoomRatio, lineSrcRect.height() * owner.zoomRatio);

		// For example, with a 1080-wide view, an 1800-wide zoomed map and zoomRatio 1, endOffsetX
		// is 1080 − 1800 + 200 = −520.
		owner.endOffsetX = width - dstRect.width() + (200 * owner.zoomRatio);
		owner.endOffsetY = height - dstRect.height();

		owner.adjustOffset();
		
		// 구름 위치 결정
		for(int i = 0; i < 3; i++)
		{
			// The rect is placed before the step below, so a step shows on the next frame.
			animationUnits[i].dstRect.moveTo(owner.offsetX, owner.offsetY);
			animationUnits[i].dstRect.move(animationUnits[i].posX * owner.zoomRatio, animationUnits[i].posY * owner.zoomRatio);
			animationUnits[i].dstRect.size(animationUnits[i].srcRect.width() * owner.zoomRatio, animationUnits[i].srcRect.height() * owner.zoomRatio);
						
			// With delay 300, a cloud moves at most one map pixel right every 300 ms. Past 1196 it
			// wraps to x 0 with a new height and delay.
			if (animationUnits[i].timeStamp < owner.now)
			{
				animationUnits[i].posX += 1;
				animationUnits[i].timeStamp = owner.now + animationUnits[i].delay;
			
				if (animationUnits[i].posX > 1196)
				{
					animationUnits[i].posX = 0;
					animationUnits[i].posY = 120 + random.nextInt(100);
					animationUnits[i].delay = 100 + random.nextInt(500); 
				}
			}
		}
		
		// 새
		animationUnits[3].dstRect.moveTo(owner.offsetX, owner.offsetY);
		animationUnits[3].dstRect.move(animationUnits[3].posX * owner.zoomRatio, animationUnits[3].posY * owner.zoomRatio);
		// The bird is drawn 10 map units wider and taller than its source bitmap.
		animationUnits[3].dstRect.size((animationUnits[3].srcRect.width() + 10) * owner.zoomRatio, (animationUnits[3].srcRect.height() + 10) * owner.zoomRatio);
		
		if (animationUnits[3].timeStamp < owner.now)
		{
			// Each step moves the bird one pixel left and flips its frame. Below 0 it wraps to x
			// 1196 with a new height and delay.
			animationUnits[3].posX -= 1;
			birdIndex = 1 - birdIndex;
			animationUnits[3].timeStamp = owner.now + animationUnits[3].delay;
			
			// 정상화..
			if (animationUnits[3].posX < 0)
			{
				animationUnits[3].posX = 1196;
				animationUnits[3].posY = random.nextInt(100) + 80;
				animationUnits[3].delay = 100 + random.nextInt(500); 
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) throws IllegalArgumentException {
		
		// Paint order sets stacking: background, a translucent band, the labels, the line bitmap,
		// the clouds, then the bird on top.
		checkBitmapRecycled();
		bitmapInit();
		
		paint.setAlpha(255);
		canvas.drawBitmap(background, srcRect.rect, dstRect.rect, paint);
		
		int fontHeight = 22;
		if (owner.zoomRatio > 2)
			fontHeight = 30;
			
		fontHeight *= owner.zoomRatio;

		if (fontHeight > 45)
			fontHeight  = 45;
		
		paint.setTextSize(fontHeight);
		
		Rect rect = new Rect();
		float cx = lineDstRect.rect.centerX();
		float cy = lineDstRect.top();
		int w = rect.width();
		int h = rect.bottom - rect.top;
		RectF bk = new RectF();
		
		paint.setColor(0xffffffff);
		paint.setTextAlign(Paint.Align.CENTER);	
		
		paint.setStyle(Paint.Style.FILL);
		// Draws a translucent white band across the full view width, from the line's vertical
		// center to the bottom of the view, behind the labels.
		paint.setARGB(0xb2, 0xff, 0xff, 0xff);
		bk.set(lineDstRect.left() - 50, lineDstRect.rect.centerY(), lineDstRect.right() + 50, lineDstRect.bottom() + 400);
		canvas.drawRect(0, lineDstRect.rect.centerY(), owner.getWidth(), owner.getHeight(), paint);
		
		
		// 기존 글씨 크기..
		fontHeight = 22;
		
		// Label font is 22, or 25 when zoomRatio exceeds 2, and is not multiplied by zoom.
		// halfHeight uses integer division, so 25 gives 12.
		if (owner.zoomRatio > 2)
			fontHeight = 25;
		
		paint.setTextSize(fontHeight);
		float halfHeight = fontHeight / 2;
		
		paint.setTextAlign(Paint.Align.CENTER);
		// Column 0 starts 90 zoomed units left of the line's right edge (159 for T2), and each
		// queue moves one step further left. For example, a 600-wide line at zoom 1 gives a step
		// of (600 − 102) / 5 = 99. Queue 6 instead jumps to endx.
		int x = (int) (lineDstRect.right() - 90 * owner.zoomRatio);
		int endx = (int) (lineDstRect.right() - 24 * owner.zoomRatio);
		int step = (int) (lineDstRect.width() - 102 * owner.zoomRatio) / 5;
		
		if(terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())){
			x = (int) (lineDstRect.right() - 159 * owner.zoomRatio);
		}
		
		// 탑승기 대기열
		for (int i = 0; i < 7; i++)
		{
			// Each column restarts one font height below the line. Entries are drawn from the end
			// of the list, so the newest appears at the top.
			int y = lineDstRect.bottom() + fontHeight;
			if (i == 6)
				x = endx;
			
			ArrayList<ExitFlight> list = exitFlights[i];
			
			if (list != null && list.size() > 0)
			{
				for (int j = list.size() - 1; j >= 0; j--)
				{
					ExitFlight exitFlight = list.get(j);
					// A type −1 entry leaves a blank row and its touch rect is not updated.
					if (exitFlight.type == -1)
					{
						y += fontHeight;
						continue;
					}
					
					// Entries the owner filters out take no vertical space.
					if (!owner.filtering(exitFlight.drawer))
						continue;
					
					if (exitFlight.type == PassengerDrawer.TYPE_BLUE)
						paint.setColor(0xff106698);
					else if (exitFlight.type == PassengerDrawer.TYPE_RED)
						paint.setColor(0xff925223);
					else
						paint.setColor(0xffe58d00);
					
					float textWidth;
					textWidth = paint.measureText(exitFlight.name); 
					
					// 이름 목록을 외곽선 글씨로 출력
					exitFlight.drawer.dstRect.centerTo(x, y);
					// Each name is printed one font height below the previous one.
					int yy = y;
					for (String name : exitFlight.drawer.names)
					{
						drawOutlineText(canvas, name, x, yy, paint);
						yy += fontHeight;
					}
					
					// Hit area is x ± the measured width of the flight id. Vertically it runs from
					// half a line above the first name's row to half a line above the row after
					// the last name.
					exitFlight.touch.set(x - textWidth, y - fontHeight - halfHeight, x + textWidth, yy - halfHeight);
					
					// Leaves one empty row between entries.
					y = yy + fontHeight;
				}
			}
			
			paint.setColor(0xff939393);
			x -= step;
		}
		
		// 그래프 오브젝트
		paint.setAlpha(255);
		// Drawn after the labels, so the line bitmap overlays any label it overlaps.
		canvas.drawBitmap(line, lineSrcRect.rect, lineDstRect.rect, paint);
	
		// 구름/새 순서로 애니메이션
		for (int i = 0; i < 3; i++)
		{
			canvas.drawBitmap(cloud[i], animationUnits[i].srcRect.rect, animationUnits[i].dstRect.rect, paint);
		}
		
		canvas.drawBitmap(bird[birdIndex], animationUnits[3].srcRect.rect, animationUnits[3].dstRect.rect, paint);
	}
	
	/**
	 * Four white copies offset by about a pixel form the outline. Two copies in the caller's
	 * color, at x and x+1, thicken the text. The paint color is restored for the caller.
	 */
	private void drawOutlineText(Canvas canvas, String text, float x, float y, Paint paint)
	{
		int color = paint.getColor();
		
		paint.setColor(0xffffffff);
		canvas.drawText(text, x - 1, y - 1, paint);
		canvas.drawText(text, x + 2, y - 1, paint);
		canvas.drawText(text, x - 1, y + 1, paint);
		canvas.drawText(text, x + 2, y + 1, paint);
		
		paint.setColor(color);
		canvas.drawText(text, x, y, paint);
		canvas.drawText(text, x + 1, y, paint);
	}
	
	@Override
	public boolean onPress(int x, int y) {
		for (int i = 0; i < 7; i++)
		{
			ArrayList<ExitFlight> list = exitFlights[i];
			if (list == null || list.size() == 0)
				continue;
			
			for (int j = list.size() - 1; j >= 0; j--)
			{
				ExitFlight exitFlight = list.get(j);
				if (!owner.filtering(exitFlight.drawer))
					continue;
				
				if (exitFlight.touch.contains(x, y))
				{
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public boolean onRelease(int x, int y) {
		for (int i = 0; i < 7; i++)
		{
			ArrayList<ExitFlight> list = exitFlights[i];
			if (list == null || list.size() == 0)
				continue;
			
			for (int j = list.size() - 1; j >= 0; j--)
			{
				ExitFlight exitFlight = list.get(j);
				if (!owner.filtering(exitFlight.drawer))
					continue;
				
				if (exitFlight.touch.contains(x, y))
				{
					owner.addPopup(exitFlight.drawer);
					
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public void release()
	{
		// Bitmaps are recycled after the superclass release.
		super.release();
		recyclingBitmap();
	}
}
