/*
 * Shows a paged level-selection screen: a gallery of MAX_STATE level tiles, and on top of each
 * tile either a lock image or a title, score and three stars. initComponents builds the gallery,
 * the page dots and one ItemSelected overlay per level, then registers a timer that moves each
 * overlay with its tile every 0.02 s. paint must run after initComponents, because it adds to the
 * scene the entities that method created. The static curPage is shared by the arrows, the dot row
 * (onTouch) and gallery swipes (onPageSelect), and it carries the last page into the next instance
 * of this screen.
 */
package com.fenrovex.crazy.mushroom;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.fenrovex.crazy.mushroom.base.BaseScreen;
import com.fenrovex.crazy.mushroom.model.Gellary;
import com.fenrovex.crazy.mushroom.model.GellaryHandler;
import com.fenrovex.crazy.mushroom.model.ItemSelected;
import com.fenrovex.crazy.mushroom.model.PageIndex;
import com.fenrovex.crazy.mushroom.model.PageTouchListener;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;
import com.fenrovex.crazy.mushroom.utils.resource.Images;
import com.fenrovex.crazy.mushroom.utils.resource.SoundManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class ChoiceMap extends BaseScreen implements Definitions,
        GellaryHandler, PageTouchListener {
    /**
     * One-based page number; being static, it outlives this screen and is restored through
     * setCurPage in initComponents, and the arrows keep it between 1 and pages.
     */
    public static int curPage = 1;

    private Gellary myGellary;
    private Sprite bgMap;
    private int pages;
    /**
     * Reset to false each time paint builds the scene.
     */
    public static boolean touch = false;
    int tmp = 0;
    private PageIndex pageIndex;
    private Sprite leftButton;
    private Sprite rightButton;

    /**
     * One overlay per level, indexed the same way as the gallery items, so overlay i always
     * follows gallery item i.
     */
    private ItemSelected[] state;

    /**
     * An ad is requested as soon as the screen object is created, before its textures are loaded
     * or its scene is painted.
     */
    public ChoiceMap(MainScreen gameView, float screenWidth, float screenHeight) {
        super(gameView, screenWidth, screenHeight);
        this.gameView = gameView;
        this.gameView.showAd();
    }

    @Override
    public void initComponents() {
        SoundManager.playSound(gameView, BG_MUSIC, -1);
        // The arrows compare curPage with this fixed count, while the dot row is sized from the
        // gallery's own getMaxPage.
        pages = 3;
        // The gallery is 80 px narrower and 60 px shorter than the screen; on an 800 x 400 screen
        // it gets 720 x 340, which leaves room for the arrows and the bottom row of dots and back
        // button.
        myGellary = new Gellary(gameView, this, 0, LEFT_GELLARY_MARGING, TOP,
                (int) screenWidth - 80, (int) screenHeight - 60, 2, PADDING_W, PADDING_H,
                SPACE, VISIBLE_ITEM, true);
        // Creates MAX_STATE items before the state calls below, which act on those items.
        myGellary.construct(MAX_STATE, 1);
        myGellary.setV(0);
        myGellary.setsMove(0);
        myGellary.setState(Gellary.ID_STATE_INIT_PAGE);

        // The dot row is centred horizontally at y = screenHeight - 40 (360 on a 400 px screen),
        // with one dot per gallery page; this screen is passed in to receive dot taps through
        // onTouch.
        pageIndex = new PageIndex((int) screenWidth / 2, (int) (screenHeight
                - 60 + 20), myGellary.getMaxPage(),
                Images.getTextureRegionMap(MAP_IMG_DOT), this);

        state = new ItemSelected[MAX_STATE];

        for (int i = 0; i < MAX_STATE; i++) {
            // Each overlay is built from its level index alone, and its getStateLock value decides
            // which of its parts the timer and paint use.
            state[i] = new ItemSelected(gameView, i);

        }

        // Keeps the level labels and stars aligned with the scrolling gallery items
        TimerHandler detect = new TimerHandler(0.02f, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        // The gallery is advanced first, so the item positions read below belong
                        // to the same frame.
                        myGellary.update();
                        for (int i = 0; i < MAX_STATE; i++) {
                            // Locked tile: only the lock image is placed, 30 px left of the tile
                            // centre and 20 px down; with item x = 100 and width 200 it lands at
                            // 100 + 10 + 100 - 30 = 180.
                            if (state[i].getStateLock() == 1) {
                                state[i].getImgState().setPosition(
                                        myGellary.getXItem(i)
                                                + 10
                                                + myGellary.getItemW()
                                                / 2
                                                - 30, myGellary.getYItem(i)
                                                + 10 + 10);
                            } else if (state[i].getStateLock() == 0) {
                                // The title is centred on the tile by subtracting half its own
                                // width from the tile centre, so titles of any length stay
                                // centred.
                                state[i].getText().setPosition(
                                        myGellary.getXItem(i)
                                                + 10
                                                + myGellary.getItemW()
                                                / 2
                                                - state[i].getText()
                                                .getWidth() / 2,
                                        myGellary.getYItem(i) + 10 + 2);

                                // The score sits under the title, at the title's height minus 5
                                // px, so it moves when the title font height changes.
                                state[i].getScoreText()
                                        .setPosition(
                                                myGellary.getXItem(i)
                                                        + 10
                                                        + myGellary.getItemW()
                                                        / 2
                                                        - state[i]
                                                        .getScoreText()
                                                        .getWidth() / 2,
                                                myGellary.getYItem(i)
                                                        + 10
                                                        + state[i].getText()
                                                        .getHeight()
                                                        - 5);

                                // Stars sit at the left edge, centre and right edge of the tile;
                                // with x = 100 and width 200 they land at 110, 190 and 270, and
                                // the middle one is 10 px lower (y + 105 against y + 95).
                                for (int j = 0; j < 3; j++) {

                                    if (j == 0) {
                                        state[i].getImgStar()[j].setPosition(
                                                myGellary.getXItem(i) + 10,
                                                myGellary.getYItem(i) + 10 + 5
                                                        + 80);
                                    } else if (j == 1) {
                                        state[i].getImgStar()[j].setPosition(
                                                myGellary.getXItem(i) + 10
                                                        + myGellary.getItemW()
                                                        / 2 - 20,
                                                myGellary.getYItem(i) + 10 + 15
                                                        + 80);
                                    } else if (j == 2) {
                                        state[i].getImgStar()[j]
                                                .setPosition(
                                                        myGellary.getXItem(i)
                                                                + 10
                                                                + myGellary
                                                                .getItemW()
                                                                - 40,
                                                        myGellary.getYItem(i)
                                                                + 10 + 5 + 80);
                                    }
                                }
                            }

                        }

                    }
                });
        // Restores the page kept in the static curPage before the timer starts moving overlays.
        myGellary.setCurPage(curPage);
        mScene.registerUpdateHandler(detect);
    }

    @Override
    public void loadScreen(Context mContext) {
        // Called by MainScreen.setScreen before initComponents, so the map textures exist when the
        // gallery and sprites are built; unloadScreen releases the same array when another screen
        // replaces this one.
        gameView.getcRes().loadArrayTexture(mapImage);
    }

    @Override
    public void unloadScreen() {
        gameView.getcRes().unloadArrayTexture(mapImage);
    }

    @Override
    public void keyEvent(int keyCode, KeyEvent event) {
        // Only BACK on key-down does anything: it returns to the menu.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        gameView.setScreen(new Menu(gameView, screenWidth,
                                screenHeight));
                        break;
                    default:
                        break;
                }
                break;
            case KeyEvent.ACTION_UP:
                break;
            default:
                break;
        }

    }

    @Override
    public void pointerEvent(TouchEvent event) {
        // Every scene touch goes to the gallery, which handles swipes and tile taps and reports
        // back through onGellary and onPageSelect.
        myGellary.pointerEvent(event);
    }

    @Override
    public Scene paint() {
        // Full-screen background, added first so that everything added after it draws on top.
        bgMap = new Sprite(0, 0, screenWidth, screenHeight,
                Images.getTextureRegionMap(MAP_IMG_BACKGROUND).clone());
        touch = false;
        bgMap.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mScene.getTopLayer().addEntity(bgMap);

        // The gallery adds its own tile backgrounds using the map and star textures.
        myGellary.drawBg(mScene, Images.getTextureRegionMap(MAP_IMG_MAP),
                Images.getTextureRegionMap(MAP_IMG_STAR));

        // Uses the same lock split as the timer, so exactly the entities the timer moves are
        // added; a level whose lock value is neither 0 nor 1 gets no overlay.
        for (int i = 0; i < MAX_STATE; i++) {
            if (state[i].getStateLock() == 1) {

                mScene.getTopLayer().addEntity(state[i].getImgState());

            } else if (state[i].getStateLock() == 0) {
                mScene.getTopLayer().addEntity(state[i].getText());
                mScene.getTopLayer().addEntity(state[i].getScoreText());
                for (int j = 0; j < state[i].getImgStar().length; j++) {
                    mScene.getTopLayer().addEntity(state[i].getImgStar()[j]);
                }
            }

        }
        // Each dot is also registered as a touch area, so tapping it reaches PageIndex, which
        // calls onTouch.
        for (int i = 0; i < pageIndex.getDotArr().length; i++) {
            mScene.getTopLayer().addEntity(pageIndex.getDotArr()[i]);
            mScene.registerTouchArea(pageIndex.getDotArr()[i]);
        }
        // Back button in the bottom-left corner; it acts only on touch-up, so dragging a finger
        // across it does nothing.
        Sprite backButton = new Sprite(10, screenHeight - 60, 50, 50,
                Images.getTextureRegionMap(MAP_IMG_BACK)) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    SoundManager.playSound(gameView, 1, 0);
                    gameView.setScreen(new Menu(gameView, screenWidth,
                            screenHeight));
                }

                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                        pTouchAreaLocalY);
            }
        };
        mScene.getTopLayer().addEntity(backButton);
        mScene.registerTouchArea(backButton);

        addNavigationButton();
        return mScene;
    }

    /**
     * Both arrows are 50 x 140 and vertically centred (y = 130 on a 400 px screen); the left one
     * sits at x = 30 and the right one 80 px from the right edge.
     */
    private void addNavigationButton() {
        leftButton = new Sprite(30, screenHeight / 2 - 70, 50, 140,
                Images.getTextureRegionMap(MAP_IMG_LEFT)) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

                    SoundManager.playSound(gameView, 1, 0);
                    // On the first page a press only plays the click sound and the page stays the
                    // same.
                    if (curPage == 1) {
                        return super.onAreaTouched(pSceneTouchEvent,
                                pTouchAreaLocalX, pTouchAreaLocalY);
                    }
                    // The gallery is given the target page and then put into its page-move state;
                    // the dot index is zero-based, hence curPage - 1.
                    curPage--;
                    myGellary.setNewCurPage(curPage);
                    myGellary.setState(Gellary.ID_STATE_CHANGE_PAGE_MOVE);
                    pageIndex.focus(curPage - 1);
                    updateLeftButtonState();
                    return super.onAreaTouched(pSceneTouchEvent,
                            pTouchAreaLocalX, pTouchAreaLocalY);

                } else {
                    return super.onAreaTouched(pSceneTouchEvent,
                            pTouchAreaLocalX, pTouchAreaLocalY);
                }
            }
        };

        mScene.getTopLayer().addEntity(leftButton);
        mScene.registerTouchArea(leftButton);
        rightButton = new Sprite(screenWidth - 80, screenHeight / 2 - 70, 50,
                140, Images.getTextureRegionMap(MAP_IMG_RIGHT)) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

                    SoundManager.playSound(gameView, 1, 0);
                    // On the last page (curPage equals pages) a press only plays the click sound.
                    if (curPage == pages) {
                        return super.onAreaTouched(pSceneTouchEvent,
                                pTouchAreaLocalX, pTouchAreaLocalY);
                    }
                    curPage++;
                    myGellary.setNewCurPage(curPage);
                    myGellary.setState(Gellary.ID_STATE_CHANGE_PAGE_MOVE);
                    pageIndex.focus(curPage - 1);
                    updateRightButtonState();
                    return super.onAreaTouched(pSceneTouchEvent,
                            pTouchAreaLocalX, pTouchAreaLocalY);

                } else {
                    return super.onAreaTouched(pSceneTouchEvent,
                            pTouchAreaLocalX, pTouchAreaLocalY);
                }
            }
        };
        mScene.getTopLayer().addEntity(rightButton);
        mScene.registerTouchArea(rightButton);
        // Sets the arrows' first visibility from the restored curPage.
        updateLeftButtonState();
        updateRightButtonState();
    }

    @Override
    public void onPause() {
        SoundManager.pauseSound(BG_MUSIC);

    }

    @Override
    public void onResume() {
        SoundManager.playSound(gameView, BG_MUSIC, -1);

    }

    @Override
    public void onPressItem(byte type, int index) {
    }

    /**
     * Index is the level number; MainScreen stores -1 for every level on first run and 0 for level
     * 0, so at first only level 0 opens PlayScreen.
     */
    @Override
    public void onGellary(int type, int index) {
        // Only unlocked levels (score > -1) can be opened
        if (ManagePreferences.getScoreOfState(gameView, index) > -1) {
            SoundManager.playSound(gameView, 1, 0);
            gameView.setScreen(new PlayScreen(gameView, screenWidth,
                    screenHeight, index));
        }
    }

    @Override
    public void onTouch(int index) {
        // Dots are numbered from 0 and pages from 1, so tapping the third dot (index 2) moves to
        // page 3.
        myGellary.setNewCurPage(index + 1);
        myGellary.setState(Gellary.ID_STATE_CHANGE_PAGE_MOVE);
        curPage = index + 1;
        updateLeftButtonState();
        updateRightButtonState();
    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Receives a one-based page from the gallery after a swipe, so the dot is focused at
        // pageIndex - 1.
        Log.w("index", pageIndex + "");
        this.pageIndex.focus(pageIndex - 1);
        curPage = pageIndex;
        updateLeftButtonState();
        updateRightButtonState();
    }

    private void updateRightButtonState() {
        // The null check lets page callbacks run before addNavigationButton has created the arrow.
        if (rightButton != null) {
            if (curPage == pages) {
                rightButton.setVisible(false);
            } else {
                rightButton.setVisible(true);
            }
        }
    }

    private void updateLeftButtonState() {
        if (leftButton != null) {
            if (curPage == 1) {
                leftButton.setVisible(false);
            } else {
                leftButton.setVisible(true);
            }
        }
    }

}
