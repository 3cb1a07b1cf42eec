/*
 * Builds the on-screen parts of one level-select entry from the score stored for its index. The
 * constructor reads the score and turns it into a lock state and a star count. setStateLock then
 * creates either a lock sprite, or a number label, a score label and three star sprites. Every one
 * of these is created at x 0, y -500, so callers must attach and position what the getters return.
 */
package com.fenrovex.crazy.mushroom.model;

import android.content.Context;

import com.fenrovex.crazy.mushroom.MainScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;
import com.fenrovex.crazy.mushroom.utils.resource.Fonts;
import com.fenrovex.crazy.mushroom.utils.resource.Images;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

public abstract class BaseItemSelected implements Definitions {
	public static final byte UN_LOCK = 0;
	public static final byte LOCK = 1;
	public static final byte WARNING = 2;
	public static final byte LOCK_WIDTH = 60;
	public static final byte LOCK_HEIGHT = 80;
	public static final byte STAR_WIDTH = 40;

	/**
	 * Only setStateLock's locked branch creates this, so it is null for unlocked entries unless
	 * setImgState supplies one.
	 */
	private Sprite imgState;
	/**
	 * Always three slots, filled only for unlocked entries and left null otherwise.
	 */
	private Sprite[] starSprite = new Sprite[3];
	private Text stateText;
	private Text scoreText;
	protected String strContent;
	protected int score;
	protected int stateLock;
	protected int star;
	protected int index;

	/**
	 * index must be assigned and star worked out before setStateLock runs, because the unlocked
	 * branch labels with index+1 and picks star images by star.
	 */
	protected BaseItemSelected(Context context, int index) {
		score = ManagePreferences.getScoreOfState(context, index);
		this.index= index;
		// A stored score of -1 marks a locked entry; 0 means unlocked but unplayed, shown with
		// three empty stars.
		if (score == -1) {
			stateLock = LOCK;
		} else if (score == 0) {
			stateLock = UN_LOCK;
			star = 0;
		} else {
			stateLock = UN_LOCK;
			// Any positive score earns at least one star: below STAR_1 gives 1, STAR_1 up to below
			// STAR_2 gives 2, STAR_2 or more gives 3.
			if (score < STAR_1) {
				//star 1
				star = 1;
			} else if (score >= STAR_1 && score < STAR_2) {
				//star 2
				star = 2;
			} else if (score >= STAR_2) {
				//star3
				star = 3;
			}
		}
		setStateLock(stateLock);
	}

	public void unloadTextureBuffer() {
		if (imgState != null) {
			MainScreen.unloadTextureBufferSprite(imgState);
		}
	}

	public void draw() {

	}

	public Sprite getImgState() {
		return imgState;
	}

	public Sprite[] getImgStar() {
		return starSprite;
	}

	public Text getText() {
		return stateText;
	}

	public Text getScoreText() {
		return scoreText;
	}

	public void setImgState(Sprite imgState) {
		this.imgState = imgState;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getStrContent() {
		return strContent;
	}

	public void setStrContent(String strContent) {
		this.strContent = strContent;
	}

	public int getStateLock() {
		return stateLock;
	}

	/**
	 * Builds new visuals on each call; WARNING and any other value create nothing.
	 */
	public void setStateLock(int stateLock) {
		this.stateLock = stateLock;
		switch (stateLock) {
		case LOCK:
			// Each sprite gets its own clone of the texture region.
			imgState = new Sprite(0, -500, LOCK_WIDTH, LOCK_HEIGHT,
					Images.getTextureRegionMap(MAP_IMG_LOCK).clone());
			imgState.setAlpha(0.9f);
			break;
		case UN_LOCK:
			// The label is one-based, so index 0 shows "1".
			stateText = new Text(0, -500, Fonts.font[FONT_60], "" + (index+1));
			stateText.setColor(0.0f,0.0f, 0.0f);
			
			scoreText = new Text(0, -500, Fonts.font[FONT_35], ""+score);
			// Filled stars come first and empty ones fill the rest, e.g. star 2 gives STAR, STAR,
			// BLACK_STAR.
			if(star==0){
				starSprite[0] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_BLACK_STAR).clone());
				starSprite[1] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_BLACK_STAR).clone());
				starSprite[2] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_BLACK_STAR).clone());
			}else if(star ==1){
				starSprite[0] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_STAR).clone());
				starSprite[1] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_BLACK_STAR).clone());
				starSprite[2] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_BLACK_STAR).clone());
			}else if(star==2){
				starSprite[0] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_STAR).clone());
				starSprite[1] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_STAR).clone());
				starSprite[2] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_BLACK_STAR).clone());
			}else if(star==3){
				starSprite[0] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_STAR).clone());
				starSprite[1] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_STAR).clone());
				starSprite[2] = new Sprite(0, -500, STAR_WIDTH, STAR_WIDTH,Images.getTextureRegionMap(MAP_IMG_STAR).clone());
			}
			break;
		default:
			break;
		}
	}
}
