/*
 * Runs a touch-driven, paged grid of item backgrounds that scrolls horizontally with fling, snap
 * and edge-bounce motion. The constructor fixes bounds and layout values, construct sizes cells
 * and pages for an item count, and drawBg makes one sprite per item. pointerEvent turns touches
 * into taps or drags, and update, called each frame, advances the scroll state machine through
 * updatePos and setState, then repositions the sprites. All motion states share the offset sMove,
 * velocity v and deceleration ddv. Taps and page changes go out through the GellaryHandler.
 */
package com.fenrovex.crazy.mushroom.model;

import android.content.Context;

import com.fenrovex.crazy.mushroom.MainScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Lam 4 trang
 */
public class Gellary implements Definitions {
	/**
	 * NORMAL follows the finger or rests, MOVE is a slowing fling, SLOW_MOVE and CHANGE_PAGE_MOVE
	 * head for the page offset in destSlow, the two AFTER_HIT states overshoot an end and come
	 * back, INIT_PAGE jumps straight to destSlow.
	 */
	public static final int ID_STATE_NORMAL = 0;
	public static final int ID_STATE_MOVE = 1;
	public static final int ID_STATE_SLOW_MOVE = 2;
	public static final int ID_STATE_AFTER_HIT_1 = 3;
	public static final int ID_STATE_AFTER_HIT_2 = 4;
	public static final int ID_STATE_CHANGE_PAGE_MOVE = 5;
	public static final int ID_STATE_INIT_PAGE = 6;

	public int amountItem;
    private int state, id;
    // sMove di chuyen cua list khi list co theo pages
    private float xLeft, yTop, ddv, sMove, v, endList, destSlow;
    private int cellNum, columnNum, indexV;
    private int elementMenuW = 0, elementMenuH = 0;
    private int itemW = 0, itemH = 0, itemSize = 0;
    // indexSelect = -1 thi khong click vao phan tu nao, lap lai lan nua thi bo qua
    public int indexSelect = -1;
    private GellaryHandler gellaryHandler;
    private boolean isPressedList;

    private float move1, move2;
    private float listPress, pPressX, pPressY;
    private float press, oldPos;
    // gia toc cua list
    private static float DDV_MOVE = 0.5f;
    private static final float LIMIT_V = 40f;
    // van toc lon nhat
    private static final float LIMIT_V_MAX = 80;
    // gioi han vt te nhat
    private static float LIMIT_V_SLOW = 50;
    // van toc bat lai lon nhat
    private static final float LIMIT_V_BACK_MAX = 30;
    private static float DDV_MOVE_1 = 2f;
    private float vMax = 0;
    /**
     * Holds the last five per-frame drag displacements; getMove averages them into the release
     * velocity.
     */
    private float[] vMoveArr = new float[5];
    private float accelRate;
    private int indexItemFocus = -1;
    private Sprite[] itemBg_Nor;
    private boolean isMove;	// Neu la list di chuyen duoc thi = true
    private boolean isVisible = true;
    private int visibleItem = 8;
    private int gellaryHeight = 400;
    private int gellaryWidth = 600;
    private int paddingH = 30;
    private int paddingW = 30;
    private int space = 200;
    private int curPage = 1;
    private int maxPage = 1;
    private int curDirect = 1;
    private boolean moved = false;
    private int newCurPage =0;
    private Context context;
    private int left;
	private int top;
	private int right;
	private int bottom;

	public Gellary(Context context, GellaryHandler aListItemHandler, int aId,
            int left, int top, int right, int bottom, int itemLimit,
			int padW, int padH, int space, int visibleItem, boolean isMove) {
		this.context = context;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		gellaryHandler = aListItemHandler;

		// itemLimit is the number of rows; items fill columns of this height.
		cellNum = itemLimit; // dung de lam tran so phan tu(chia du cho so phan tu)
		this.isMove = isMove;

		id = aId;
		accelRate = 1;
		gellaryHeight = bottom - top;
		gellaryWidth = right - left;
		paddingW = padW;
		paddingH = padH;
		this.space = space;
		this.visibleItem = visibleItem;
	}

    // ham construct nay dung de cho so phan tu tu dong thay doi
    public void construct(int aAmountItem, int curPage) {
		amountItem = aAmountItem;
		columnNum = amountItem / cellNum;
		if (cellNum * columnNum < amountItem)
			columnNum++;

		elementMenuH = gellaryHeight / cellNum;
		elementMenuW = gellaryWidth / (visibleItem / 2);
		setItemSize(0,0,elementMenuW, elementMenuH);
		itemSize = elementMenuW - paddingW*2;
		// These padded sizes replace what setItemSize just stored; the hit test uses them as the
		// touchable area inside each cell.
		itemW = elementMenuW - paddingW*2; // kich thuoc 1 phan tu
		itemH = elementMenuH - paddingH*2;// kich thuoc 1 phan tu

		// A partly filled last page counts as a whole page.
		maxPage = (columnNum + 3) / 4;
		// endList la vi tri dich cuoi cung
		endList = (right - left) - (maxPage * 4 * elementMenuW) - ((maxPage - 1) * space);

		state = ID_STATE_NORMAL; // xet di chuyen
		xLeft = 0;
		yTop = 0;
		sMove = 0;
		v = 0;

		this.curPage = curPage;

		// Clears the velocity samples so an old drag does not feed the next release.
		resetMove();
	}

	public void setItemSize(int padX, int padY, int itemW, int itemH){
		this.itemH = itemH;
		this.itemW = itemW;
	}

	/**
	 * Motion is advanced first and xLeft then takes the new sMove, so getXItem places sprites at
	 * this frame's offset.
	 */
	public void update() {
		updatePos();
		xLeft = sMove;
		yTop = 0;
		updatePosBg();
	}

	// ===========================================================
	// move, tu dong chay sau khi tha ngon tay
	// ===========================================================

	private void checkMove() {
		// While the finger is down in NORMAL, each frame's change in sMove becomes one velocity
		// sample.
		if (isPressedList && isMove) {
			move1 = move2;
			move2 = sMove;
			v = move2 - move1;
			addMove(v);
		}
	}

	private void updatePos() {
		if (state == ID_STATE_NORMAL) { // trang thai di chuyen binh thuong
			checkMove();

		} else {
			// Outside NORMAL the offset moves by v first, then the state decides whether to stop,
			// bounce or change state.
			sMove += v; // di chuyen thi cong van toc vao sMove
			if (state == ID_STATE_SLOW_MOVE) {// cham lam
				// A slow move that passes either end clamps there and bounces; otherwise it stops
				// exactly on destSlow once it reaches or passes it.
				if (v > 0 && sMove > 0) {
					sMove = 0;
					setState(ID_STATE_AFTER_HIT_1);
				} else if (v < 0 && sMove < endList ) {
					sMove = endList;
					setState(ID_STATE_AFTER_HIT_1);
				} else if ((v > 0 && sMove >= destSlow)
						|| (v < 0 && sMove <= destSlow)) {

					sMove = destSlow;
					setState(ID_STATE_NORMAL);
				}
			} else if (state == ID_STATE_CHANGE_PAGE_MOVE) {
				// Unlike SLOW_MOVE, a page jump that passes an end clamps and stops without
				// bouncing.
				if (v > 0 && sMove > 0) {
					sMove = 0;
					setState(ID_STATE_NORMAL);
				} else if (v < 0 && sMove < endList ) {
					sMove = endList;
					setState(ID_STATE_NORMAL);
				} else if ((v > 0 && sMove >= destSlow)
						|| (v < 0 && sMove <= destSlow)) {

					sMove = destSlow;
					setState(ID_STATE_NORMAL);
				}

			} else { // di chuyen thong thuong

				// ddv has the opposite sign to v, so the speed shrinks by |ddv| each frame.
				v += ddv;
				if (state == ID_STATE_MOVE
						|| state == ID_STATE_CHANGE_PAGE_MOVE) {
					// Below 50 px per frame a fling hands over to SLOW_MOVE, which picks the
					// target page.
					if (Math.abs(v) < LIMIT_V_SLOW) {
						setState(ID_STATE_SLOW_MOVE);// di chuyen rat cham,
														// tuc la di chuyen
														// thuong ma den cham
					} else if (v > 0 && sMove > 0) {// danh dau cham cuoi cung
						sMove = 0;
						setState(ID_STATE_AFTER_HIT_1);
					} else if (v < 0 && sMove < endList) {
						sMove = endList;
						setState(ID_STATE_AFTER_HIT_1);
					}
				} else if (state == ID_STATE_AFTER_HIT_1) {
					// v keeps gaining ddv, passes zero and reverses, so the overshoot turns back.
					if (Math.abs(v) < Math.abs(ddv)) {
						setState(ID_STATE_AFTER_HIT_2);
					}
				} else if (state == ID_STATE_AFTER_HIT_2) {
					// On the way back the offset snaps to the end it overshot and motion stops.
					if ((v < 0 && sMove < 0)) {// neu thieu dau va dang o dau
												// thi resset lai
						sMove = 0;
						setState(ID_STATE_NORMAL);
					} else if (v > 0 && sMove > endList) {
						sMove = endList;
						setState(ID_STATE_NORMAL);
					}
				} else if (state == ID_STATE_INIT_PAGE) {
					sMove = destSlow;
					setState(ID_STATE_NORMAL);

				}
			}
		}
	}
    /**
     * Entering a state also sets the motion it needs; pointerEvent overrides v or ddv after some
     * calls.
     */
    public void setState(int aState) {
		state = aState;
		switch (state) {
		case ID_STATE_NORMAL:
			v = 0;
			break;
		case ID_STATE_MOVE:
			// Deceleration is a twentieth of the speed, e.g. v 60 gives ddv -3, so v falls in
			// equal steps and would reach 0 in 20 frames.
			if (Math.abs(v) > 20) {
				DDV_MOVE = (Math.abs(v * accelRate)) / 20;
				ddv = -Math.signum(v) * DDV_MOVE;
			} else {
				// A slow release snaps to the nearest multiple of itemSize when within 80 px;
				// otherwise it sets off toward it at 40 px per frame.
				int near = Math.round(sMove / itemSize);
				if (Math.abs(itemSize * near - sMove) <= (LIMIT_V_MAX)) {
					sMove = (itemSize * near); // ham nay la dat lai khi khong
												// chuyen di quang cach lon
				} else {

					v = (Math.signum(itemSize * near - sMove) * LIMIT_V);
					DDV_MOVE = (Math.abs(v * accelRate)) / 20;
					ddv = -Math.signum(v) * DDV_MOVE;
				}

			}
			break;
		case ID_STATE_SLOW_MOVE:
			// Coming from MOVE, |v| is under 50. Between 20 and 50, positive v goes to the
			// previous page and negative v to the next, kept within 1..maxPage.
			if (Math.abs(v) > 20) {
				if (v > 0) {
					if (curPage > 1) {
						curPage--;
					} else {
						curPage = 1;
					}
					// Page p sits at -(4 * elementMenuW + space) * (p - 1); with 150 px cells and
					// space 200, page 2 is at -800.
					destSlow = -elementMenuW * 4 * (curPage - 1)
							- space * (curPage - 1);

				} else {
					if (curPage < maxPage) {
						curPage++;
					}
					destSlow = -elementMenuW * 4 * (curPage - 1)
							- space * (curPage - 1);
				}
				gellaryHandler.onPageSelect(curPage);
			} else {
				// A gentler stop keeps destSlow and sets v to ±80. Its sign comes from curDirect
				// and from whether the drag since the press covered more than a third of the
				// width.
				if (Math.abs(oldPos - sMove) > gellaryWidth / 3) {
					v = -curDirect * LIMIT_V_MAX;
					DDV_MOVE = (Math.abs(v * accelRate)) / 20;
					ddv = -Math.signum(v) * DDV_MOVE;
				} else {
					v = curDirect * LIMIT_V_MAX;
					DDV_MOVE = (Math.abs(v * accelRate)) / 20;
					ddv = -Math.signum(v) * DDV_MOVE;
				}
			}
			break;
		case ID_STATE_AFTER_HIT_1:
			// Since |v|/4 + 40 is at least 40, this speed is always 30 px per frame with the sign
			// of v; doubling ddv shortens the overshoot.
			v = Math.signum(v)
					* Math.min(Math.abs(v) / 4 + LIMIT_V, LIMIT_V_BACK_MAX);
			ddv *= 2;
			break;
		case ID_STATE_CHANGE_PAGE_MOVE:
			// Relies on setNewCurPage having set the target; moves at 160 px per frame toward it
			// and reports the page at once.
			if (newCurPage > curPage) {
				v = -LIMIT_V_MAX * 2;
			} else {
				v = LIMIT_V_MAX * 2;
			}
			curPage = newCurPage;
			destSlow = -elementMenuW * 4 * (curPage - 1)
					- space * (curPage - 1);
			gellaryHandler.onPageSelect(curPage);
			break;
		default:
			break;
		}
	}

	// ::-------------------------------------------------------
	// : Public functions
	// ::-------------------------------------------------------

	public int getXItem(int index) {
		if (index >= amountItem)
			return 0;
		int row = index/cellNum;
		return (int)(left + xLeft + ((index % visibleItem % (visibleItem/cellNum)) + (visibleItem/cellNum) * (index / visibleItem))* elementMenuW + (row/(visibleItem/cellNum))*space);
	}

	public int getYItem(int index) {
		if(index >= amountItem){
			return 0;
		}
		// e.g. index 5 with visibleItem 8 and cellNum 2 gives (5 % 8) / 4 = row 1.
		return (int)(top + yTop + (index%visibleItem)/(visibleItem/cellNum)*elementMenuH);
	}

	// -----------------------------------------------------------
	// : Xu ly su kien
	// -----------------------------------------------------------
	public void pointerEvent(TouchEvent event) {
		if (isVisible) {
			switch (event.getAction()) {
			case TouchEvent.ACTION_DOWN:

				// A press inside the bounds stops any motion and records where the drag starts.
				isPressedList = containPoint(event.getX(), event.getY());
				if (isPressedList) {
					pPressX = event.getX();
					pPressY = event.getY();
					SetIndexItem(event);
					if (isMove) {
						setState(Gellary.ID_STATE_NORMAL);
						listPress = sMove;
						move2 = sMove;
						moved = false;
						press = event.getX();
						oldPos = sMove;
					}
				}
				break;
			case TouchEvent.ACTION_UP:
				if (isPressedList) {
					isPressedList = false;
					// A tap is reported only when there was no drag; a drag had already reset
					// indexSelect to -1.
					if (indexSelect >= 0) {
						if(!moved)
							gellaryHandler.onGellary(id, indexSelect);
					}
					indexSelect = -1;
					if (isMove && moved) {
						// Averages the five samples, so a short drag with unfilled slots gives a
						// lower speed.
						getMove();

						resetMove();
						// Released past the first page's edge: v is zeroed and ddv -2 pulls the
						// offset back to 0 through AFTER_HIT_2. The right end mirrors this toward
						// endList.
						if (sMove > 0) {
							v = 0;
							setState(Gellary.ID_STATE_AFTER_HIT_2);
							ddv = -DDV_MOVE_1;
							curPage = 1;
							gellaryHandler.onPageSelect(curPage);
						} else if (sMove < endList ) {
							v = 0;
							setState(Gellary.ID_STATE_AFTER_HIT_2);
							ddv = DDV_MOVE_1;
							curPage = maxPage;
							gellaryHandler.onPageSelect(curPage);
						} else {
							// The state is set directly, so setState's MOVE handling does not run,
							// and deceleration is a tenth of the speed. curDirect records the drag
							// direction for SLOW_MOVE.
							state = (Gellary.ID_STATE_MOVE);
							DDV_MOVE = ((Math.abs(v * accelRate)) / 10);
							ddv = -Math.signum(v) * DDV_MOVE;

							if (oldPos < sMove) {
								curDirect = 1;
							} else {
								curDirect = -1;
							}
						}
						vMax = v;
					}
				}
				break;
			case TouchEvent.ACTION_MOVE:
				if (isPressedList && isMove) {
					if(Math.abs(pPressX - event.getX()) >= 10 || Math.abs(pPressY - event.getY()) >= 10){
						indexSelect = -1;
						// The offset is the list position at the press plus the finger's travel
						// since then.
						sMove = event.getX() - press + listPress;
						moved = true;
					}else{
						// Coming back within 10 px clears moved, so release starts no fling;
						// indexSelect stays -1 once cleared.
						moved = false;
					}
				}
				break;
			}
		}
	}

	/**
	 * Hit-tests against the scrolled content, assuming the touch lands on curPage. The touch must
	 * fall inside the padded part of a cell, or indexSelect is -1. indexX already counts earlier
	 * pages' columns, so only their second rows are added: page 2, row 1, column 1 gives 1*4 + 5 +
	 * 4 = 13.
	 */
	private void SetIndexItem(TouchEvent event) {
		float xPoint = event.getX() - left - xLeft;
		float yPoint = event.getY() - top - yTop;
		float xx = Math.abs(xPoint - (curPage - 1) * space);
		float yy = Math.abs(yPoint);
		int xPadPress = (int) xx % elementMenuW;
		int yPadPress = (int) yy % (elementMenuH);
		int xPad = paddingW;
		if(xPadPress  >= xPad && xPadPress <= xPad + itemW && yPadPress >= paddingH && yPadPress <= paddingH + itemH){
			int indexY = (int) Math.floor(yPoint/elementMenuH);
			int indexX = (int) Math.floor((xPoint - (curPage -1)*space) / elementMenuW);
			indexSelect = indexY*(visibleItem/2) +indexX + (curPage -1)*visibleItem/2;
		}else{
			indexSelect = -1;
		}
	}

	public boolean containPoint(float px, float py) {
		return px >= left && px <= right && py >= top && py <= bottom;
	}

	public void checkIndex(int i, int indexView) {
	}

	// =============================================
	// : move
	// =============================================
	public float GetMaxV() {
		return vMax;
	}

    private void addMove(float vMove) {
		// The first five samples fill in order; after that the oldest is dropped by shifting left
		// and the newest goes last.
		if (indexV >= vMoveArr.length) {
			for (int i = 0; i < vMoveArr.length - 1; i++) {
				vMoveArr[i] = vMoveArr[i + 1];
			}
			vMoveArr[vMoveArr.length - 1] = vMove;
		} else {
			vMoveArr[indexV] = vMove;
			indexV++;
		}
	}

	private void resetMove() {
		indexV = 0;
		for (int i = 0; i < vMoveArr.length; i++) {
			vMoveArr[i] = 0;
		}
	}

	/**
	 * e.g. samples 10, 20, 30, 0, 0 average to 12; the result is clamped to ±80.
	 */
	private void getMove() {
		v = 0;
		for (int i = 0; i < vMoveArr.length; i++) {
			v += vMoveArr[i] / vMoveArr.length;
		}
		v = Math.signum(v) * Math.min(Math.abs(v), LIMIT_V_MAX);
	}

	public float getV() {
		return v;
	}

	public void setV(float v) {
		this.v = v;
	}

	public float getsMove() {
		return sMove;
	}

	public void setsMove(float aPos) {
		sMove = aPos;
	}

	/**
	 * Needs construct first; each call makes new sprites, hidden until update positions and shows
	 * them.
	 */
	public void drawBg(Scene mScene, TextureRegion bgId_nor, TextureRegion bgId_press) {
		itemBg_Nor = new Sprite[amountItem];
		int i;
		for (i = 0; i < amountItem; i++) {
			itemBg_Nor[i] = new Sprite(left + elementMenuW * i + 20, top + (i%2) * elementMenuH + 20, elementMenuW-paddingW*2, elementMenuH-paddingH*2,bgId_nor);
			itemBg_Nor[i].setVisible(false);
		}
		for (i = 0; i < amountItem; i++) {
			mScene.getTopLayer().addEntity(itemBg_Nor[i]);
		}
	}

    public void removeBg(Scene mScene) {
		for (int i = 0; i < amountItem; i++) {
			mScene.getTopLayer().removeEntity(itemBg_Nor[i]);
		}
	}

    /**
     * The selected or focused item grows to 1.1 only if its stored score is above -1. Every sprite
     * is made visible, so a hidden gallery is hidden again afterwards.
     */
    private void updatePosBg() {
		if (itemBg_Nor != null) {
			for (int i = 0; i < amountItem; i++) {
				itemBg_Nor[i].setPosition(getXItem(i)+ paddingW,
						getYItem(i)+paddingH);
				if(indexSelect == i && ManagePreferences.getScoreOfState(context, indexSelect)>-1){
					itemBg_Nor[i].setVisible(true);
					itemBg_Nor[i].setScale(1.1f);
				}else if(indexItemFocus == i && ManagePreferences.getScoreOfState(context, indexItemFocus)>-1){
					itemBg_Nor[i].setVisible(true);
					itemBg_Nor[i].setScale(1.1f);
				}else{
					itemBg_Nor[i].setVisible(true);
					itemBg_Nor[i].setScale(1f);
				}

			}
		}
		if (!isVisible) {
			setVisible(isVisible);
		}
	}

	/**
	 * Moves the bounds while keeping width and height.
	 */
	public void setPos(int x, int y) {
		this.right += x - left;
		this.bottom += y -top;
		this.left = x;
		this.top = y;
	}

	public void setX(int x) {
		this.right += x -left;
		this.left = x;
	}

	public void setY(int y) {
		this.bottom += y -top;
		this.top = y;
	}

	public void setFocusItem(int index) {
		this.indexItemFocus = index;
	}

	public void removeFocusItem() {
		this.indexItemFocus = -1;
	}

	public int getItemW(){
		return itemW;
	}

	public void setItemW(int itemW){
		this.itemW = itemW;
	}

	public int getItemH(){
		return itemH;
	}

	public void setItemH(int itemH){
		this.itemH  = itemH;
	}

	/**
	 * Needs drawBg to have filled itemBg_Nor.
	 */
	public void setVisible(boolean pVisible) {
		this.isVisible = pVisible;
		for (int i = 0; i < amountItem; i++) {
			itemBg_Nor[i].setVisible(pVisible);
		}

	}

	public int getMaxPage(){
		return maxPage;
	}

	/**
	 * Only sets the target offset and reports the page; the scroll reaches it through a state that
	 * reads destSlow, such as INIT_PAGE.
	 */
	public void setCurPage(int curPage){
		this.curPage = curPage;
		destSlow = -elementMenuW * 4 * (curPage - 1)	- space * (curPage - 1);

		yTop = 0;
		gellaryHandler.onPageSelect(curPage);
	}

	public void setNewCurPage(int page){
		this.newCurPage = page;
	}

	public void unloadTextureBuffer(){
		MainScreen.unloadTextureBufferSpriteArray(itemBg_Nor);
	}
}
