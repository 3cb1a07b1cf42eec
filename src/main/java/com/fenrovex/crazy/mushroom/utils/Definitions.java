/*
 * Holds the game's shared constants as interface fields, which Java makes public, static and
 * final: index numbers that pick entries in the image and sound arrays declared at the end, string
 * tags and keys, sizes for physics and layout, and score limits. Each *_IMG_* constant is a
 * position in the image array of the same screen, so an entry added to or removed from an array
 * must be matched by renumbering its constants. Classes reach the values either through the
 * interface name or by implementing it.
 */
package com.fenrovex.crazy.mushroom.utils;

import com.fenrovex.crazy.mushroom.utils.resource.Images;
import com.fenrovex.crazy.mushroom.utils.resource.SoundManager;

public interface Definitions {
	public final static int ID = 0;
	public final static int NAME = 1;
	public final static int NOT_TOUCH = 0;
	public final static int MOVE_STICK = 1;
	public final static int ROTATION_STICK = 2;
	public final static String FINISH = "FINISH";
	public final static String LAUCH = "lauch";
	public final static String CONTINUE = "flag_continue";
	/**
	 * Sizes in this group are floats, while SCREEN_WIDTH further down is an int; SCREEN_HEIGH 400
	 * against SCREEN_WIDTH 800 is a 2:1 ratio, the same as the 1024 by 512 screen_1_2.png used as
	 * a background.
	 */
	public final static float GROUND = 40;
	public final static float SCREEN_HEIGH = 400;
	public final static float MUSHROOM_RADIUS = 30;
	public final static float STICK_WIDTH = 240;
	public final static float STICK_HEIGHT = 20;

	public final static int SCORE_BY_MUSHROOM = 70;
	public final static int SCORE_BY_TIME = 90;
	public final static int SCORE = 4;

	public final static float JOINT_WIDTH = 20;
	public final static float JOINT_HEIGH = 120;
	public final static float FORCE = 9000;

	public final static int SCREEN_WIDTH = 800;

	public final static float CANON_HEIGHT = 80;
	public final static float CANON_WIDTH = 40;
	public final static float CANON_POS_X = 50;
	public final static float CANON_POS_Y = 295;
	public final static float BACKET_HEIGHT = 40;
	public final static float BACKET_WIDTH = 50;
	public final static float ANCHLE_HEIGHT = 20;
	public final static float ANCHLE_WIDTH = 20;
	public final static float FOUNDATION_HEIGHT = 60;
	/**
	 * The score values are ordered: MIN_SCORE_BY_MUSHROOM 500 < STAR_1 6000 < STAR_2 9000 <
	 * MAX_SCORE_BY_MUSHROOM 10000.
	 */
	public final static int MAX_SCORE_BY_MUSHROOM = 10000;
	public final static int MIN_SCORE_BY_MUSHROOM = 500;
	public final static int MAX_TIME = 30;
	public final static int STAR_1 = 6000;
	public final static int STAR_2 = 9000;
	public final static String MOVING = "MOVING";
	public final static int EFFECT_BUTTON = 1;

	public final static float MOSS_WIDTH = 60;
	public final static float MOSS_HEIGHT = 60;
	/**
	 * Names a preferences file other than ManagePreferences.PREFERENT_NAME ("mush_room").
	 * ManagePreferences only opens that other file, so values stored here under LEVEL or
	 * NUMBER_MUSHROOM cannot be read through its getters.
	 */
	public final static String PREF_FILE = "Ramps_Score";

	public final static String LEVEL = "old_level";
	public final static String NUMBER_MUSHROOM = "old_numberMushroom";
	public final static float BOX_WIDTH = 30;
	public final static float BOX_HEIGHT = 30;
	public final static float BOX_BIG_WIDTH = 70;
	public final static float BOX_BIG_HEIGHT = 70;
	/**
	 * The six object tags STICK, STATIC_BOX, DYNAMIC_BOX, ANCHOR, MUSHROOM and VIC_MUSHROOM are
	 * all different strings, so a comparison with equals tells each kind apart.
	 */
	public final static String STICK = "STICK";
	public final static String STATIC_BOX = "STATIC_BOX";

	public final static String DYNAMIC_BOX = "DYNAMIC_BOX";
	public final static String ANCHOR = "ANCHOR";
	public final static String MUSHROOM = "MUSHROOM";
	public final static float CIRCLR_BIG_RADIUS = 40;
	public final static float CIRCLR_SMALL_RADIUS = 35;
	public final static float CIRCLR_SMALLEST_RADIUS = 25;
	public final static String VIC_MUSHROOM = "VIC_MUSHROOM";
	public final static int NUMBER_FIELD_POISITION = 7;
	public final static String VOLUME = "volume";
	public final static String POSITION = "position";

	public final static int MAX_STATE = 24;
	/**
	 * These are this interface's own EFFECT_MUSIC and BG_MUSIC fields. soundsArray names
	 * SoundManager.EFFECT_MUSIC and SoundManager.BG_MUSIC instead, so changing the values here
	 * does not change the sound types.
	 */
	public final static int EFFECT_MUSIC = 1;
	public final static int BG_MUSIC = 0; // position in array music
	public final static int BG_SOUND_MENU = 0; // position in array music
	/**
	 * SPLASH and START both hold 0, and MENU and PLAYING both hold 1; only GAME_PLAY, at 2, has a
	 * value no other state constant shares.
	 */
	public final static int SPLASH = 0; // index state
	public final static int MENU = 1; // index state
	public final static int PLAYING = 1; // index state
	public final static int START = 0; // index state
	public final static int GAME_PLAY = 2; // index state
	public final static int MAX_TEXTURE = 1; // nums of atlas
	public final static boolean ON = true;
	public final static boolean OFF = false;
	// key in preference and handle touch
	public final static int CONFIRM = 2;
	public final static int FIRE = 2;
	/**
	 * Font slots run from 0 to 4 in the order they are declared, and MAX_FONT is the number of
	 * slots, so a new font takes index 5 and MAX_FONT must become 6.
	 */
	public final static int FONT_40 = 0;
	public final static int FONT_60 = 1;
	public final static int FONT_35 = 2;
	public final static int FONT_100 = 3;
	public static final int FONT_20 = 4;
	public static final int MAX_FONT = 5;
	public static final float FONT_SIZE = 30;
	public final static int PARTICLE_FUR = 0;
	public final static int PARTICLE_SMOKE = 1;
	public final static int PARTICLE_FEATHER = 2;
	public final static int PARTICLE_BOMB = 3;

	public final static boolean ENABLE = true;
	public final static boolean DISABLE = false;
	/**
	 * Together with ID 0 and NAME 1, POS_X through ANGLE fill slots 2 to 6, which makes seven
	 * slots, the same count as NUMBER_FIELD_POISITION.
	 */
	public final static int POS_X = 2;
	public final static int POS_Y = 3;
	public final static int VEL_X = 4;
	public final static int VEL_Y = 5;
	public final static int ANGLE = 6;

	// -----------------------------------------------------------
	// start symbolic game play screen
	public final static int PASS_DIALOG_WIDTH = 300;
	public final static int PASS_BUTTON_WIDTH = 55;
	public final static int PASS_STAR_WIDTH = 90;
	public final static int PASS_BLACK_STAR_WIDTH = 70;
	// button for handle of menu option
	public final static int BUTTON_OPTION_WIDTH = 60;
	public final static int BUTTON_OPTION_HEIGHT = 60;
	/**
	 * The HANDLE_* values run from 0 to 3, while ABOUT, HELP, HIGHT and EXIT further down are 5,
	 * 3, 4 and 6, so the two sets do not line up index for index.
	 */
	public final static int HANDLE_ABOUT = 0;
	public final static int HANDLE_HELP = 1;
	public final static int HANDLE_EXIT = 2;
	public final static int HANDLE_HIGHT = 3;
	/**
	 * All four are booleans: LEFT has the same value as NOT_CENTRE (false) and RIGHT the same as
	 * CENTRE (true), so passing one pair where the other is expected still compiles.
	 */
	public final static boolean CENTRE = true;
	public final static boolean NOT_CENTRE = false;
	public final static boolean LEFT = false;
	public final static boolean RIGHT = true;
	public final static int PADDING_W = 10;
	public final static int PADDING_H = 10;
	public final static int LEFT_GELLARY_MARGING = 80;
	public final static int SPACE = 200;
	public final static int BUTTON_PLAY_WIDTH = 150;
	public final static int BUTTON_PLAY_HEIGHT = 150;
	public final static int TOP = 60;
	public final static int WALL_WIDTH = 40;
	public final static int WALL_HEIGHT = 80;
	public static final int VISIBLE_ITEM = 8;
	public static final int ABOUT = 5;
	public static final int EXIT = 6;
	public static final int RATTING = 3;
	public static final int HELP = 3;
	public static final int HIGHT = 4;

	public final static int ROTOR_WIDTH = 150;
	public final static int ROTOR_HEIGHT = 100;
	public final static int CHAIN_WIDTH = 10;
	public final static int CHAIN_HEIGHT = 20;

	/**
	 * These are positions in mapImage and are not declared in array order; for example MAP_IMG_DOT
	 * 6 picks the seventh entry, mass.png, and MAP_IMG_RIGHT 7 picks right_button.png.
	 */
	public final static int MAP_IMG_BACKGROUND = 0;
	public final static int MAP_IMG_BLACK_STAR = 4;
	public final static int MAP_IMG_MAP = 3;
	public final static int MAP_IMG_LOCK = 1;
	public final static int MAP_IMG_STAR = 2;
	public final static int MAP_IMG_BACK = 5;
	public final static int MAP_IMG_LEFT = 8;
	public final static int MAP_IMG_RIGHT = 7;
	public final static int MAP_IMG_DOT = 6;
	/**
	 * Picks the only entry of loadingImage.
	 */
	public final static int LOADING_IMG_BACKGROUND = 0;

	public final static int SPLASH_IMG_LOGO = 0;

	/**
	 * MENU_IMG_* values 0 to 8 cover the nine entries of menuImage; MENU_IMG_PLAY_BUTTON 0 picks
	 * play/mushroom.png.
	 */
	public final static int MENU_IMG_PLAY_BUTTON = 0;
	public final static int MENU_IMG_SOUND_ON = 1;
	public final static int MENU_IMG_EXIT_BUTTON = 2;
	public final static int MENU_IMG_BACKGROUND = 3;
	public final static int MENU_IMG_OK_BUTTON = 4;
	public final static int MENU_IMG_DIALOG = 5;
	public final static int MENU_IMG_BACK = 6;
	public final static int MENU_IMG_MORE = 7;
	public final static int MENU_IMG_FB = 8;

	/**
	 * PLAY_IMG_* values 0 to 30 cover the 31 entries of playGameImage, so every later index moves
	 * when an entry is added or removed; PLAY_IMG_RELAY 10 picks replay_button.png and
	 * PLAY_IMG_BOX_BIG 25 picks box.png.
	 */
	public final static int PLAY_IMG_BACKGROUND = 0;
	public final static int PLAY_IMG_NEXT = 1;
	public final static int PLAY_IMG_BOX = 2;
	public final static int PLAY_IMG_BACKET = 3;
	public final static int PLAY_IMG_BALL = 4;
	public final static int PLAY_IMG_CANON = 5;
	public final static int PLAY_IMG_FOUNDATION = 6;
	public final static int PLAY_IMG_MASS = 7;
	public final static int PLAY_IMG_MENU = 8;
	public final static int PLAY_IMG_P_STICK = 9;
	public final static int PLAY_IMG_RELAY = 10;
	public final static int PLAY_IMG_STATIC_BOX = 11;
	public final static int PLAY_IMG_SOUND = 12;
	public final static int PLAY_IMG_POPUP_BG = 13;
	public final static int PLAY_IMG_L_STICK = 14;
	public final static int PLAY_IMG_MOSS = 15;
	public final static int PLAY_IMG_GROUND = 16;
	public final static int PLAY_IMG_RESULT_MUSHROOM = 17;
	public final static int PLAY_IMG_STAR = 18;
	public final static int PLAY_IMG_FORCE_REAL = 19;
	public final static int PLAY_IMG_FORCE_MAX = 20;
	public final static int PLAY_IMG_CLOCK = 21;
	public final static int PLAY_IMG_BACKET_STATIC = 22;
	public final static int PLAY_IMG_VICTORY = 23;
	public static final int PLAY_IMG_BLACK_STAR = 24;
	public static final int PLAY_IMG_BOX_BIG = 25;
	public static final int PLAY_IMG_CIRCLE = 26;
	public final static int PLAY_IMG_TRIANGLE = 27;
	public final static int PLAY_IMG_TAIL_BUTTON = 28;
	public static final int PLAY_IMG_FUR = 29;
	public static final int PLAY_IMG_FACEBOOK = 30;

	/**
	 * Each Images.Image takes a path under textures/ and four integers. In every entry the first
	 * two integers are powers of two, and the last two are 1 except for sound.png, whose third
	 * argument is 2 in both arrays that list it.
	 */
	public final static Images.Image[] menuImage = {
			new Images.Image("textures/play/mushroom.png", 256, 256, 1, 1),
			new Images.Image("textures/menu/sound.png", 256, 128, 2, 1),
			new Images.Image("textures/menu/exit_button.png", 128, 128, 1, 1),
			new Images.Image("textures/play/screen_1_2.png", 1024, 512, 1, 1),
			new Images.Image("textures/menu/ok_button.png", 128, 128, 1, 1),
			new Images.Image("textures/menu/dialog.png", 512, 256, 1, 1),
			new Images.Image("textures/choice_map/back_button.png", 128, 128, 1, 1),
			new Images.Image("textures/menu/more_app.png", 128, 128, 1, 1),
			new Images.Image("textures/menu/facebook.png", 128, 128, 1, 1) };
	public final static Images.Image[] loadingImage = { new Images.Image(
			"textures/menu/loading_img.jpg", 512, 1024, 1, 1), };
	public final static Images.Image[] playGameImage = {
			new Images.Image("textures/play/screen_1_2.png", 1024, 512, 1, 1),
			new Images.Image("textures/menu/next_button.png", 128, 128, 1, 1),
			new Images.Image("textures/play/dynamic_box_1_1.png", 64, 64, 1, 1),
			new Images.Image("textures/play/backet.png", 256, 256, 1, 1),
			new Images.Image("textures/play/mushroom.png", 256, 256, 1, 1),
			new Images.Image("textures/play/canon.png", 64, 256, 1, 1),
			new Images.Image("textures/play/foundation.png", 64, 128, 1, 1),
			new Images.Image("textures/play/mass.png", 64, 64, 1, 1),
			new Images.Image("textures/menu/menu_button.png", 128, 128, 1, 1),
			new Images.Image("textures/play/portraid_stick.png", 64, 1024, 1, 1),
			new Images.Image("textures/menu/replay_button.png", 128, 128, 1, 1),
			new Images.Image("textures/play/brick.png", 64, 64, 1, 1),
			new Images.Image("textures/menu/sound.png", 256, 128, 2, 1),
			new Images.Image("textures/play/popup_menu.png", 256, 512, 1, 1),
			new Images.Image("textures/play/lanscape_stick.png", 1024, 64, 1, 1),
			new Images.Image("textures/play/forest/moss_1_1.png", 256, 256, 1, 1),
			new Images.Image("textures/play/forest/ground.png", 1024, 32, 1, 1),

			new Images.Image("textures/play/result_musroom.png", 128, 128, 1, 1),

			new Images.Image("textures/play/star.png", 128, 128, 1, 1),
			new Images.Image("textures/play/force_1.png", 256, 32, 1, 1),
			new Images.Image("textures/play/force_2.png", 256, 32, 1, 1),
			
			
			new Images.Image("textures/play/clock.png", 64, 64, 1, 1),

			new Images.Image("textures/play/backet_static.png", 256, 256, 1, 1),
			new Images.Image("textures/play/victory.png", 64, 128, 1, 1),
			new Images.Image("textures/play/black_star.png", 128, 128, 1, 1),
			new Images.Image("textures/play/box.png", 128, 128, 1, 1),
			new Images.Image("textures/play/circle.png", 256, 256, 1, 1),
			new Images.Image("textures/play/triangle.png", 512, 256, 1, 1),
			new Images.Image("textures/play/tail_button.png", 128, 128, 1, 1),
			new Images.Image("textures/play/fur.png", 32, 32, 1, 1),

			new Images.Image("textures/menu/facebook.png", 128, 128, 1, 1) };

	public final static Images.Image[] mapImage = {
			new Images.Image("textures/play/screen_1_2.png", 1024, 512, 1, 1),
			new Images.Image("textures/choice_map/lock.png", 256, 256, 1, 1),
			new Images.Image("textures/play/star.png", 128, 128, 1, 1),
			new Images.Image("textures/choice_map/map.png", 256, 256, 1, 1),
			new Images.Image("textures/play/black_star.png", 128, 128, 1, 1),
			new Images.Image("textures/choice_map/back_button.png", 128, 128, 1, 1),
			new Images.Image("textures/play/mass.png", 128, 128, 1, 1),
			new Images.Image("textures/choice_map/right_button.png", 64, 128, 1, 1),
			new Images.Image("textures/choice_map/left_button.png", 64, 128, 1, 1), };

	/**
	 * Index 0 is the entry that both BG_MUSIC and BG_SOUND_MENU point at.
	 */
	public final static SoundManager.SoundRes[] soundsArray = {
			new SoundManager.SoundRes("music/main.ogg", SoundManager.BG_MUSIC),
			new SoundManager.SoundRes("sounds/select.ogg", SoundManager.EFFECT_MUSIC),
			new SoundManager.SoundRes("sounds/fire.mp3", SoundManager.EFFECT_MUSIC),
			new SoundManager.SoundRes("sounds/ratting.mp3", SoundManager.EFFECT_MUSIC),
			new SoundManager.SoundRes("sounds/score.mp3", SoundManager.EFFECT_MUSIC), };

	public final static String DATABASE_NAME = "database";
	public final static int DATABASE_VERSION = 1;
}
